/*
 * Receives whether paging is on once the request parameters are set.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

/**
 * 请求参数确定后回调是否启用分页
 */

public interface PagingStateCallback {
    void onConfirmed(boolean paging);
}
