/* Replacement of the maker's library com.hq.hqlib (not served by any registry): one link of the chain
 * RequestException > ApiException > ServerException > BusinessException > MessageException. */
package com.hq.hqlib.exception;

public class ApiException extends RequestException {
    public ApiException(int state, String message) {
        super(state, message);
    }
}
