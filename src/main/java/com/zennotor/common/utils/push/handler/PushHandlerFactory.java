/*
 * Maps a push type to its handler. Only "go_to_nextpage" is accepted, and each call returns a new
 * GoingToNextPageHandler. Any other value, null included, throws IllegalArgumentException.
 */
package com.zennotor.common.utils.push.handler;

/**
 * Desc: 推送广播处理类(工厂)
 */
public class PushHandlerFactory {
    public static PushHandler createHandler(String type) {
        if (!"go_to_nextpage".equals(type)) {
            throw new IllegalArgumentException("msg type = " + type + ", please check push msg from server");
        }
        return new GoingToNextPageHandler();
    }
}
