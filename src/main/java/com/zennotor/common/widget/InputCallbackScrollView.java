/*
 * Reports soft keyboard visibility to an optional listener after each layout pass. The keyboard
 * height comes from a reflective InputMethodManager call. A positive height posts one
 * onInputVisable(true) per showing, guarded by alreadyScrolled. A zero height calls
 * onInputVisable(false) directly on every layout pass and re-arms the flag.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

public class InputCallbackScrollView extends NestedScrollView {
    private OnInputVisable onInputVisable;

    public void setOnInputVisable(OnInputVisable onInputVisable) {
        this.onInputVisable = onInputVisable;
    }

    public InputCallbackScrollView(Context context) {
        super(context);
        initData(context);
    }

    public InputCallbackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public InputCallbackScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }
    Context context;
    boolean alreadyScrolled = false;
    private void initData(Context context) {
        this.context = context;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        //获取键盘高度
        int height = 0;
        try {
            // Every exception is swallowed, so any failure leaves the height at 0 and reads as
            // hidden.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            Class clazz = InputMethodManager.class;
            Method method = clazz.getMethod("getInputMethodWindowVisibleHeight");
            height = (int) method.invoke(imm);
        } catch (Exception e) {
        }
        Log.i("layout", "键盘高度" + height);
        if (height>0){
            if (!alreadyScrolled){
                alreadyScrolled = true;
                // In the layout editor preview the callback is skipped, but the flag is still set.
                if (!isInEditMode()){
                    // Posting runs the listener after the current layout pass instead of inside
                    // it.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (onInputVisable != null){
                                onInputVisable.onInputVisable(true);
                            }

                        }
                    });
                }
            }
        }else{
            // The flag is reset only when a listener is set; without one it stays true after the
            // first showing.
            if (onInputVisable != null){
                onInputVisable.onInputVisable(false);
                alreadyScrolled = false;
            }
        }
    }

    //回调
    public interface OnInputVisable {
        /**
         * Receives true when the measured keyboard height is positive and false when it is zero.
         */
        public void onInputVisable(boolean isShow);
    }


}
