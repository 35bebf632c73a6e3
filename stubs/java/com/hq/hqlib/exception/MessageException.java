/* Replacement of the maker's library com.hq.hqlib (not served by any registry): one link of the chain
 * RequestException > ApiException > ServerException > BusinessException > MessageException. */
package com.hq.hqlib.exception;

public class MessageException extends BusinessException {
    public MessageException(int state, String message) {
        super(state, message);
    }
}
