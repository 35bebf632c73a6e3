/*
 * Builds and shows custom-laid-out dialogs on top of one AlertDialog created in the constructor,
 * so each show call on an instance reuses the same dialog and replaces its content. Each public
 * show method inflates or builds a layout and fills its containers with the caller's views or
 * text. It then wires close actions to dismiss that dialog and ends in showBaseDialog, which shows
 * the dialog, installs the layout as the window content and sizes the window. The standard
 * variants combine a header, a height-limited scrolling body and a row of bottom buttons, and the
 * closable variant wraps content in a frame with a close button.
 */
package com.zennotor.common.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;
import com.zennotor.common.utils.devswitcher.bottombutton.DialogBottomBtn;
import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.widget.divider.HorizontalDivider;

public class HQConfirmDialog {
    private Context context;
    /**
     * Created once and shared by every show method. The close listeners dismiss this same
     * instance, and the bottom buttons are handed it.
     */
    private Dialog dialog;

    public HQConfirmDialog(Context context) {
        this.context = context;
        dialog = new android.app.AlertDialog.Builder(context).create();
    }

    private View getLayout(int layout) {
        // Inflates without a parent, so the XML root's layout params are not applied until the
        // view is attached to the window.
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    public Dialog showBaseDialog(View layout, boolean canceledOnTouchOutside, float width) {
        // show() comes first because AlertDialog builds its own content when first shown, which
        // would replace a content view set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        // With no window the dialog is still returned, shown but with none of the layout or sizing
        // applied.
        if (window == null) {
            return dialog;
        }
        window.setContentView(layout);
        configDialogWindow(window, canceledOnTouchOutside, width);
        return dialog;
    }

    private void configDialogWindow(Window window, boolean canceledOnTouchOutside, float width) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Width is a fraction of the screen width; 1 means full width. For example, 0.8 on a 1080
        // px screen gives 864 px, and the height always wraps the content.
        if (width == 1) {
            window.setLayout(ScreenUtils.getScreenWidth(context), WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            window.setLayout((int) (ScreenUtils.getScreenWidth(context) * width), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // A transparent decor background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        window.getDecorView()
                .setBackgroundResource(android.R.color.transparent);
        // AlertDialog may mark its window as not wanting the input method when it finds no text
        // field. Clearing these flags lets the soft keyboard appear for text fields inside the
        // custom layout.
        window.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to be shown when the window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void showBaseClosableDialog(View contentLayout, boolean canceledOnTouchOutside,
                                       float width) {
        // The caller's content goes into the content_container of a frame that has a close button
        // wired to dismiss the dialog.
        View view = getLayout(R.layout.dialog_closable_base);
        initCloseBtn(view);
        addContentView(contentLayout, view);
        showBaseDialog(view, canceledOnTouchOutside, width);
    }

    private void initCloseBtn(View layout) {
        layout.findViewById(R.id.close_window_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
    }

    private void addContentView(View contentLayout, View layout) {
        FrameLayout contentContainer = (FrameLayout) layout.findViewById(R.id.content_container);
        // Only the container's own children are cleared. A view that still has another parent
        // makes addView throw IllegalStateException, so callers must pass detached views.
        contentContainer.removeAllViews();
        contentContainer.addView(contentLayout);
    }

    public void showStandardDialog(boolean canceledOnTouchOutside, boolean fixed, int height,
                                   float width, View titleView, View customContentView,
                                   DialogBottomBtn... dialogBottomBtns) {
        // Header, body and buttons are all filled before showBaseDialog installs the layout as the
        // window content.
        View layout = getLayout(R.layout.dialog_hq_base_layout);
        initHeaderView(titleView, layout);
        initScrollView(fixed, height, layout);
        initCustomContentView(customContentView, layout);
        initBottomBtns(dialog, layout, dialogBottomBtns);
        showBaseDialog(layout, canceledOnTouchOutside, width);
    }

    private void initHeaderView(View titleView, View layout) {
        FrameLayout titleLayout = (FrameLayout) layout.findViewById(R.id.header_container);
        titleLayout.removeAllViews();
        titleLayout.addView(titleView);
    }

    private void initScrollView(boolean fixed, int height, View layout) {
        MaximumHeightScrollView maxHeightScrollView =
                (MaximumHeightScrollView) layout.findViewById(R.id.hq_scrollview);
        // The same height value is applied as a maximum when fixed is true, and through setHeight
        // otherwise.
        if (fixed) {
            maxHeightScrollView.setMaxHeight(height);
        } else {
            maxHeightScrollView.setHeight(height);
        }
    }

    private void initCustomContentView(View customContentView, View layout) {
        ScrollView parentScrollView = (ScrollView) layout.findViewById(R.id.hq_scrollview);
        // A ScrollView accepts only one direct child, so any existing child is removed before the
        // caller's view is added.
        parentScrollView.removeAllViews();
        parentScrollView.addView(customContentView);
    }

    private void initBottomBtns(Dialog dialog, View layout, DialogBottomBtn[] dialogBottomBtns) {
        LinearLayout btnsContainer = (LinearLayout) layout.findViewById(R.id.btns_container);
        btnsContainer.removeAllViews();
        // A null or empty button array leaves the row empty. Each button is handed the dialog
        // before being added in the given order.
        if (dialogBottomBtns != null && dialogBottomBtns.length > 0) {
            for (DialogBottomBtn dialogBottomBtn : dialogBottomBtns) {
                dialogBottomBtn.setDialog(dialog);
                btnsContainer.addView(dialogBottomBtn);
            }
            // A single button gets both bottom corners of the drawable. With three buttons, the
            // first gets the left corner, the third gets the right corner, and the middle one
            // keeps its own background.
            if (dialogBottomBtns.length == 1) {
                dialogBottomBtns[0].setBackground(R.drawable.clickable_white_rectangle_bottom_left_right_5dp);
            } else {
                dialogBottomBtns[0].setBackground(R.drawable.clickable_white_rectangle_bottom_left_5dp);
                dialogBottomBtns[dialogBottomBtns.length - 1].setBackground(R.drawable.clickable_white_rectangle_bottom_right_5dp);
            }
        }
    }

    public void showStandardTitleDialog(boolean canceledOnTouchOutside, boolean fixed, int height,
                                        float width, String title, View customContentView,
                                        DialogBottomBtn... dialogBottomBtns) {
        // Same as showStandardDialog, with a header built from the title text above a divider.
        showStandardDialog(
                canceledOnTouchOutside, fixed, height, width, getTitleHeader(title), customContentView, dialogBottomBtns);
    }

    private View getTitleHeader(String title) {
        // Full-width vertical column holding the title text and a horizontal divider beneath it.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(getTextView(title));
        linearLayout.addView(new HorizontalDivider(context));
        return linearLayout;
    }

    private TextView getTextView(String title) {
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setTextSize(18);
        // The same 14dp padding, converted to pixels, is used on all four sides.
        int dip2px = DisplayUtils.dip2px(context, 14);
        textView.setPadding(dip2px, dip2px, dip2px, dip2px);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.getPaint()
                .setFakeBoldText(true);
        textView.setTextColor(context.getResources()
                .getColor(R.color.color333));
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return textView;
    }

    public void showCloseInBottomDialog(String title, String content,
                                        boolean canceledOnTouchOutside) {
        // Shown at full screen width, since 1f takes the full-width branch of configDialogWindow.
        View layout = getLayout(R.layout.close_in_bottom_dialog_view);
        initContent(title, content, layout);
        setListener(dialog, layout);
        showBaseDialog(layout, canceledOnTouchOutside, 1f);
    }

    private void setListener(final Dialog dialog, View layout) {
        // The layout's dialog_close view dismisses the dialog passed in, which is the shared
        // instance.
        layout.findViewById(R.id.dialog_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
    }

    private void initContent(String title, String content, View layout) {
        ((TextView)layout.findViewById(R.id.dialog_title)).setText(title);
        ((TextView)layout.findViewById(R.id.dialog_content)).setText(content);
    }
}
