/*
 * Base activity that records itself in the inherited activity field and cancels its own pending
 * ApiRequest calls on request.
 */
package com.peltaren.teacher.basemodule;

import android.os.Bundle;

import com.peltaren.teacher.api.ApiRequest;

@Deprecated
public abstract class BaseActivity extends com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    @Override
    protected final boolean cancelAllRequests() {
        // Returns true only when requests for this activity existed and were cancelled.
        if (ApiRequest.isActivityHasRequesting(this)) {
            ApiRequest.cancelActivityAllRequests(this);
            return true;
        }
        return false;
    }
}
