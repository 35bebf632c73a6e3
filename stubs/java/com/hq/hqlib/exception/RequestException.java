/* Replacement of the maker's library com.hq.hqlib (not served by any registry): the server refused a
 * request; getMessage() is its message. Root of one chain, so a refusal is every one of the five types. */
package com.hq.hqlib.exception;

public class RequestException extends Exception {
    private final int state;

    public RequestException(int state, String message) {
        super(message);
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
