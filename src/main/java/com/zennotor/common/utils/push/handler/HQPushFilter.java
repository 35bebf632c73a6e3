package com.zennotor.common.utils.push.handler;

/**
 * HQ推送拦截过滤方法
 */
public interface HQPushFilter {
    /**
     * @return true表示被拦截
     */
    boolean needFilter(PushMsg pushMsg);
}
