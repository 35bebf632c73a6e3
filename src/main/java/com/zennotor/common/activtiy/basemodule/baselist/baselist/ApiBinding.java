/*
 * Pairs a paging request class with the result class its response parses into. Both references are
 * fixed at construction, and neither is checked for null.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

/**
 * 接口RequestApi和ResultApi的绑定
 */

public class ApiBinding {
    private final Class<? extends BaseListApiRequest> requestClass;
    private final Class<? extends BaseListResult> resultClass;

    public ApiBinding(Class<? extends BaseListApiRequest> requestClass, Class<? extends BaseListResult> resultClass) {
        this.requestClass = requestClass;
        this.resultClass = resultClass;
    }

    public Class<? extends BaseListApiRequest> getRequestClass() {
        return requestClass;
    }

    public Class<? extends BaseListResult> getResultClass() {
        return resultClass;
    }
}
