/*
 * Builds an inline text field for a switch row. The field starts with the stored text and uses the
 * number keyboard when numericInput is set. It asks for the soft keyboard shortly after creation
 * and moves its cursor to the end whenever it gains focus. Both delayed steps run on the main
 * thread, one through the main-looper handler and one through this view's own message queue.
 */
package com.zennotor.common.utils.devswitcher.switchitem;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PopListSwitchItem extends LinearLayout {
    private Context context;
    //数字输入还是文字输入
    private boolean numericInput;
    //显示的文本值
    private String text;
    private Handler handler = new Handler(Looper.getMainLooper());

    private EditText getEditText(){
        EditText editText = new EditText(context);
        if (numericInput) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        editText.setText(text);
        editText.setBackground(null);
        editText.setTextSize(13);
        editText.setGravity(4);

        showSoftKeyboard(editText);
        setCursorMoveEnd(editText);

        return editText;
    }

    private void showSoftKeyboard(final EditText editText){
        // Delayed 200 ms so the request comes after the new field has had a chance to be attached
        // and focused. SHOW_IMPLICIT marks the request as not explicitly made by the user.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager =
                        (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    private void setCursorMoveEnd(final EditText editText){
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            editText.setSelection(editText.getText().length());
                        }
                    }, 50);
                }
            }
        });
    }

    protected PopListSwitchItem() {
        super(null);
    }
}
