/*
 * Horizontal layout holding one TextView. setBackground(int) loads the drawable resource through
 * the stored context and paints it on that inner TextView rather than on the layout itself.
 */
package com.zennotor.common.utils.devswitcher.bottombutton;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogBottomBtn extends LinearLayout {

    private TextView bgView;

    private Context context;
    private Dialog dialog;

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setBackground(int drawableId){
        bgView.setBackground(context.getResources().getDrawable(drawableId));
    }

    protected DialogBottomBtn(Context context) {
        super(context);
        this.context = context;
        bgView = new TextView(context);
        addView(bgView);
    }
}
