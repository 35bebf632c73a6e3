/*
 * Helpers that return the given fragment, optionally after attaching a string parameter under the
 * key FRAGMENT_STRING_PARAM.
 */
package com.zennotor.common.activtiy.basemodule.support;

import android.os.Bundle;

import com.zennotor.common.activtiy.basemodule.basefragment.BaseCommonFragment;

public class FragmentArgs {
    public static BaseCommonFragment asFragment(BaseCommonFragment fragment, String param) {
        return putStringParam(fragment, param);
    }

    public static BaseCommonFragment asFragment(BaseCommonFragment fragment) {
        return fragment;
    }

    protected static <T extends BaseCommonFragment> T putStringParam(T fragment, String param) {
        // A fresh Bundle replaces any arguments the fragment already had, so only this one key
        // remains.
        Bundle args = new Bundle();
        args.putString("FRAGMENT_STRING_PARAM", param);
        fragment.setArguments(args);
        return fragment;
    }
}
