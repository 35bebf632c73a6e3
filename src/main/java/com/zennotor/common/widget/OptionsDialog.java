/*
 * Shows a dialog with a title and one clickable row per option, reporting the clicked option's
 * index to a listener. The first option fills a row from the dialog layout, and each further
 * option inflates an item row appended below it. Any click dismisses the dialog before the
 * listener is told. The listener can be set after construction because it is read only when a row
 * is clicked.
 */
package com.zennotor.common.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotor.common.R;

import junit.framework.Assert;

/**
 * 选项弹框
 */
public class OptionsDialog {

    private OptionsDialog.OnClickListener onClickListener;

    public OptionsDialog(Context context, String title, String... options) {
        // Empty options fail this assertion and throw, so no dialog is created.
        Assert.assertTrue("至少给一条选项吧?", options.length > 0);

        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window content is replaced with the custom layout.
        dialog.show();

        final LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.dialog_options, null, false);
        dialog.getWindow().setContentView(ll);

        TextView titleTv = (TextView) ll.findViewById(R.id.options_title_tv);
        titleTv.setText(title);

        TextView firstOptionTv = (TextView) ll.findViewById(R.id.first_option_tv);
        // The first row shows options[0], and a click reports position 0.
        firstOptionTv.setText(options[0]);
        firstOptionTv.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
                onOptionClick(0, v);
            }
        });

        // Rows start at index 1 because options[0] already filled the first row; each captured
        // index matches its position in options.
        for (int i = 1; i < options.length; i++) {
            LinearLayout itemLl = (LinearLayout) inflater.inflate(R.layout.item_option_dialog, ll, false);
            TextView tv = (TextView) itemLl.findViewById(R.id.option_tv);
            tv.setText(options[i]);
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialog.dismiss();
                    onOptionClick(finalI, v);
                }
            });
            // addView appends, so rows appear in the same order as options, below the title and
            // first row.
            ll.addView(itemLl);
        }
    }

    public void setOnClickListener(OptionsDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void onOptionClick(int position, View v) {
        // With no listener set, a click only dismisses the dialog.
        if (onClickListener != null) {
            onClickListener.onClick(position, v);
        }
    }

    public interface OnClickListener {

        //position为option在options中的位置
        void onClick(int position, View v);
    }
}
