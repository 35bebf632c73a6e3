/*
 * An abstract HttpResult base for list responses that also implements Converter; the Parcel
 * constructor simply passes the parcel on to HttpResult.
 */
package com.zennotor.common.activtiy.basemodule.baselist.baselist;

import android.os.Parcel;

import com.hq.hqlib.types.HttpResult;

public abstract class BaseListResult extends HttpResult implements Converter {

    public BaseListResult() {
    }

    protected BaseListResult(Parcel in) {
        super(in);
    }
}
