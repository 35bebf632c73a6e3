/*
 * Contract for acting on one parsed push message; dealWith declares no checked exceptions.
 */
package com.zennotor.common.utils.push.handler;

/**
 * Desc: 推送消息处理
 */
public interface PushHandler {
    void dealWith(PushMsg pushMsg);
}
