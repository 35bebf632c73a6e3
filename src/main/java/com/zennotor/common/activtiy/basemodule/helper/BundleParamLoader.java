/*
 * Reads up to two launch parameters from a Bundle, a String and a Parcelable under keys the caller
 * supplies, and hands each non-null one to a callback.
 */
package com.zennotor.common.activtiy.basemodule.helper;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * @类的功能说明: get params from bundle
 */

public class BundleParamLoader {

    /**
     * A null bundle does nothing. A missing key or a null value is skipped, and the string
     * callback fires before the Parcelable one.
     */
    public void dispatchParams(Bundle extras, String kStringParam, String kParcelableParam, @NonNull ParamCallback callback) {
        if (extras != null) {
            final String stringParam = extras.getString(kStringParam);
            if (stringParam != null) {
                callback.onStringParam(stringParam);
            }
            final Parcelable parcelableParam = extras.getParcelable(kParcelableParam);
            if (parcelableParam != null) {
                callback.onParcelableParam(parcelableParam);
            }
        }
    }

    public interface ParamCallback {
        void onParcelableParam(@NonNull Parcelable param);
        void onStringParam(@NonNull String param);
    }
}
