/*
 * Shows short toasts through one shared Toast that is created on first use. After that only its
 * text is replaced, so a new message takes over the visible toast instead of queueing behind it.
 */
package com.zennotor.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.zennotor.common.R;

/**
 * <p>
 * 显示Toast提示，复用同一个Toast实例以避免重复显示<br>
 */
public class ToastUtils {

    private static Toast toast;

    public static void showToast(Context context, String message){
        if(TextUtils.isEmpty(message) || context == null){
            return;
        }
        if (toast == null){
            // The application context keeps the static cached toast from holding on to an
            // activity.
            toast = Toast.makeText(context.getApplicationContext(),message, Toast.LENGTH_SHORT);
        }
        toast.setText(message);
        toast.show();
    }

    public static void showNetworkError(Context context){
        showToast(context, context.getString(R.string.network_error));
    }

    @Deprecated
    public static void showMessage(Context context, String message){
        showToast(context, message);
    }

    // 居中显示
    public static void showCenterToast(Context context, String content){
        if (toast == null) {
            toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        }
        toast.setText(content);
        // Gravity stays on the shared toast, so later showToast calls also appear centered.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }



}
