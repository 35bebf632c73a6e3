package com.zennotor.common.async.chain;

/**
 * A converter used to convert a web-response to a expected model
 * returned null will not be stored in the task chain
 */
public interface Converter<R, M> {
    /**
     * A null return leaves no entry for this node in the chain's results.
     */
    M convert(R retValue);
}
