/*
 * Builds and immediately shows app dialogs: confirm prompts with one or two buttons, a homework
 * setting picker, a version update notice, a lesson timeout notice, a picture notice, a call
 * prompt and a caller-filled custom dialog. Nearly every factory follows the same steps: inflate a
 * layout, create a platform AlertDialog, call show(), replace the window content with the inflated
 * layout, size the window (usually a fraction of screen width), then bind texts and click
 * handlers. Button clicks reach callers through the small listener interfaces declared here. Most
 * factories return the dialog already showing, so callers can dismiss it or adjust it further; the
 * void ones do not give it back.
 */
package com.zennotor.common.widget;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ToastUtils;

/**
 * Holds no fields; every factory builds its own independent dialog, so calls never share state.
 */
public class ConfirmDialog {
    //包含title和一个确认按钮，点击确认时提交空字符串
    public static Dialog createInputDialog(Context context, String title, String truth,
                                    final OnInputSubmitClick onInputSubmitClick) {
        // The returned dialog is already showing, because getDialog calls show() before attaching
        // the layout.
        final LinearLayout confirmLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.single_confirm_dialog, null, false);
        final Dialog dialog = getDialog(context, confirmLayout);
        TextView titleTv = (TextView) confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(title);

        TextView okButton = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
        okButton.setText(truth);

        // The click only hands "" to the listener and leaves the dialog open; closing it is up to
        // the listener or the caller holding the returned dialog. A null listener makes the button
        // do nothing.
        okButton.setOnClickListener(v -> {
            if (null != onInputSubmitClick) {
                onInputSubmitClick.onSubmit("");
            }
        });
        // Taking effect after show() is fine; it only matters once the user touches outside the
        // window.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Shows the dialog first, then swaps in confirmLayout, because AlertDialog installs its own
     * content the first time it is shown and would replace a view set earlier. The width is 9/10
     * of the screen in integer math, e.g. 1080 px gives 972, and the height wraps the content.
     */
    @NonNull
    private static Dialog getDialog(Context context, LinearLayout confirmLayout) {
        Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        dialog.getWindow().setContentView(confirmLayout);
        int view_width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setLayout(view_width * 9 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Receives the submitted text; createInputDialog always passes an empty string.
     */
    public interface OnInputSubmitClick {
        void onSubmit(String input);
    }

    //创建设置作业弹窗
    public static Dialog showHomeworkSettingDialog(Context context, int subjectPosition, int questionCount,
                                            final OnSaveListener onSaveListener) {
        // Unlike getDialog, this sizes the window before attaching the layout; both orders run
        // after show(), so the layout still ends up as the window content.
        final LinearLayout confirmLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_setting_homework, null, false);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        int view_width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setLayout(view_width * 9 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setContentView(confirmLayout);
        ImageView subButton = (ImageView) confirmLayout.findViewById(R.id.sub_btn);
        ImageView addButton = (ImageView) confirmLayout.findViewById(R.id.add_btn);
        final TextView questionCountTextView = (TextView) confirmLayout.findViewById(R.id.question_count);
        // The TextView itself holds the current count; the +/- handlers and the save handler all
        // parse it back from this text, so it must stay a plain integer.
        questionCountTextView.setText(questionCount + "");

        final SlideSelectPointView pointSelector = (SlideSelectPointView) confirmLayout.findViewById(R.id.point_selector);
        // Decrements by one unless the shown value is exactly 1, e.g. 5 becomes 4 and 1 stays 1.
        subButton.setOnClickListener(v -> {
            int count = Integer.parseInt(questionCountTextView.getText().toString());
            if (count == 1) {
                //do nothing
            } else {
                count--;
                questionCountTextView.setText(count + "");
            }
        });
        // Increments by one unless the shown value is exactly 99, e.g. 98 becomes 99 and 99 stays
        // 99.
        addButton.setOnClickListener(v -> {
            int count = Integer.parseInt(questionCountTextView.getText().toString());
            if (count == 99) {
                //do nothing
            } else {
                count++;
                questionCountTextView.setText(count + "");
            }
        });

        // Preselects the subject; the save handler reads the selector back, so whatever the user
        // slides to is what gets saved.
        pointSelector.setCurrentPosition(subjectPosition);

        TextView cancelBtn = (TextView) confirmLayout.findViewById(R.id.dialog_negative);
        cancelBtn.setOnClickListener(v -> dialog.dismiss());

        TextView okBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
        // Dismisses first, then reads the selector position and the parsed count and hands both to
        // onSaveListener, which is called without a null check and so must be supplied. Cancel
        // only dismisses and reports nothing.
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            int subjectPosition1 = pointSelector.getCurrentPosition();
            int questionCount1 = Integer.parseInt(questionCountTextView.getText().toString());
            onSaveListener.onSave(subjectPosition1, questionCount1);
        });
        return dialog;
    }

    /**
     * Receives the chosen subject position and a question count within the range the +/- buttons
     * allow.
     */
    public interface OnSaveListener {
        void onSave(int subjectPosition, int questionCount);

    }

    //创建确认调课弹窗
    public static Dialog createFineDialog(Context context, String title, String content,
                                   String negative, String positive, final OnFirstButtonClickListener onFirstButtonClickListener,
                                   final OnSecondButtonClickListener onSecondButtonClickListener) {
        // Same two-button layout as create, but the title is built as HTML so the content part
        // stands out in color.
        final LinearLayout confirmLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null, false);
        final Dialog dialog = getDialog(context, confirmLayout);

        TextView titleTv = (TextView) confirmLayout.findViewById(R.id.dialog_title);
        // Joins title, the content wrapped in a red font tag, and a fixed trailing question, e.g.
        // title "A" and content "B" render "A" plainly followed by a red "B" and the question.
        // Both strings go through Html.fromHtml, so any markup inside them is also interpreted.
        titleTv.setText(Html.fromHtml(title + "<font color='#F95A5A'>" + content + "</font>" + "，确定要调课吗？"));

        TextView cancelBtn = (TextView) confirmLayout.findViewById(R.id.dialog_negative);
        cancelBtn.setText(negative);
        // Dismisses before notifying, so the listener runs with the dialog already closed; a null
        // listener just closes it.
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != onFirstButtonClickListener) {
                onFirstButtonClickListener.onFirstClick();
            }
        });

        TextView okBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
        okBtn.setText(positive);
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != onSecondButtonClickListener) {
                onSecondButtonClickListener.onSecondClick();
            }
        });
        return dialog;
    }

    //带取消和确定按钮的简单弹窗
    public static Dialog createSimple(Context context, String content, final OnSecondButtonClickListener onSecondButtonClickListener) {
        // Delegates to create with a fixed negative label, the ensure string resource as the
        // positive label and no negative listener, so cancel only closes.
        return create(context, content, "取消", context.getString(R.string.ensure), null, onSecondButtonClickListener);
    }

    public static Dialog create(Context context, String title, String negative, String positive,
                         final OnFirstButtonClickListener onFirstButtonClickListener,
                         final OnSecondButtonClickListener onSecondButtonClickListener) {
        // Generic two-button confirm; a touch outside the window cancels it without calling either
        // listener.
        final LinearLayout confirmLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null, false);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        // Set before show() so it is in force from the first frame.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.getWindow().setContentView(confirmLayout);

        int view_width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setLayout(view_width * 9 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView titleTv = (TextView) confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(title);

        TextView cancelBtn = (TextView) confirmLayout.findViewById(R.id.dialog_negative);
        cancelBtn.setText(negative);
        // Every path through this handler closes the dialog; the listener, if any, runs afterward.
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != onFirstButtonClickListener) {
                onFirstButtonClickListener.onFirstClick();
            }
        });

        TextView okBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
        okBtn.setText(positive);
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != onSecondButtonClickListener) {
                onSecondButtonClickListener.onSecondClick();
            }
        });
        return dialog;
    }

    public static Dialog createUnCancelable(Context context, String title, String negative, String positive,
                                     final OnFirstButtonClickListener onFirstButtonClickListener,
                                     final OnSecondButtonClickListener onSecondButtonClickListener) {
        // Same as create except that outside touches are ignored; setCancelable is left unchanged,
        // so the back key can still cancel it without calling either listener.
        final LinearLayout confirmLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.confirm_dialog, null, false);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        //不可触摸屏幕外取消
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.getWindow().setContentView(confirmLayout);

        int view_width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setLayout(view_width * 9 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView titleTv = (TextView) confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(title);

        TextView cancelBtn = (TextView) confirmLayout.findViewById(R.id.dialog_negative);
        cancelBtn.setText(negative);
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != onFirstButtonClickListener) {
                onFirstButtonClickListener.onFirstClick();
            }
        });

        TextView okBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
        okBtn.setText(positive);
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != onSecondButtonClickListener) {
                onSecondButtonClickListener.onSecondClick();
            }
        });
        return dialog;
    }

    //有title的confirm弹出框
    public static Dialog createDialogWithTitle(Context context, String title, String description, String negative_button, String positive_button, final OnFirstButtonClickListener onFirstButtonClickListener,
                                        final OnSecondButtonClickListener onSecondButtonClickListener) {
        // Chooses between two layouts from the description length, then shows either a single
        // confirm button or a cancel/ok pair depending on whether a negative label is given.
        LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout confirmLayout;
        // A description shorter than 20 characters uses the short layout, e.g. 12 characters;
        // null, empty or 20 and more characters use the title layout.
        if (!TextUtils.isEmpty(description) && description.length() < 20) {
            confirmLayout = (LinearLayout) inflater.inflate(R.layout.confirm_dialog_with_short_description, null, false);
        } else {
            confirmLayout = (LinearLayout) inflater.inflate(R.layout.confirm_dialog_with_title, null, false);
        }
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        int view_width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setLayout(view_width * 9 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both layouts must contain every id looked up below, since the same lookups run whichever
        // one was chosen.
        dialog.getWindow().setContentView(confirmLayout);

        TextView titleTv = (TextView) confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(title);

        TextView descriptionTv = (TextView) confirmLayout.findViewById(R.id.dialog_description);
        descriptionTv.setText(description);

        LinearLayout doubleButtonLayout = confirmLayout.findViewById(R.id.double_btn_layout);
        TextView confirmButton = confirmLayout.findViewById(R.id.confirm_button);
        // An empty or null negative label switches to single-button mode: the pair is hidden with
        // INVISIBLE, so it still takes up space, and both back and outside touch stop cancelling.
        if (TextUtils.isEmpty(negative_button)) {
            confirmButton.setText(positive_button);
            doubleButtonLayout.setVisibility(View.INVISIBLE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // This handler neither dismisses nor null-checks, so onSecondButtonClickListener must
            // be given in this mode and must close the dialog itself if that is wanted.
            confirmButton.setOnClickListener(v -> onSecondButtonClickListener.onSecondClick());
        } else {
            // In two-button mode, both handlers dismiss before notifying and tolerate null
            // listeners.
            doubleButtonLayout.setVisibility(View.VISIBLE);

            TextView cancelBtn = (TextView) confirmLayout.findViewById(R.id.dialog_negative);
            cancelBtn.setText(negative_button);
            cancelBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (null != onFirstButtonClickListener) {
                    onFirstButtonClickListener.onFirstClick();
                }
            });

            TextView okBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
            okBtn.setText(positive_button);
            okBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (null != onSecondButtonClickListener) {
                    onSecondButtonClickListener.onSecondClick();
                }
            });
        }
        return dialog;
    }

    public static Dialog createWhiteDialogWithTitle(Context context, String title, String description, String negative_button, String positive_button, final OnFirstButtonClickListener onFirstButtonClickListener,
                                             final OnSecondButtonClickListener onSecondButtonClickListener) {
        // White-themed twin of createDialogWithTitle with its own layouts, a narrower window and a
        // different length cut-off.
        LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout confirmLayout;
        // Descriptions shorter than 26 characters get the short layout, e.g. 25 does and 26 does
        // not.
        if (!TextUtils.isEmpty(description) && description.length() < 26) {
            confirmLayout = (LinearLayout) inflater.inflate(R.layout.confirm_white_dialog_with_short_description, null, false);
        } else {
            confirmLayout = (LinearLayout) inflater.inflate(R.layout.confirm_white_dialog_with_title, null, false);
        }
        // The window is 811/1000 of the screen width with integer truncation, e.g. 1080 px gives
        // 875880 / 1000 = 875.
        final Dialog dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogTheme).create();
        dialog.show();
        int view_width = ScreenUtils.getScreenWidth(context);

        dialog.getWindow().setLayout(view_width * 811 / 1000, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(confirmLayout);

        TextView titleTv = (TextView) confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(title);

        TextView descriptionTv = (TextView) confirmLayout.findViewById(R.id.dialog_description);
        descriptionTv.setText(description);

        LinearLayout doubleButtonLayout = confirmLayout.findViewById(R.id.double_btn_layout);
        TextView confirmButton = confirmLayout.findViewById(R.id.confirm_button);
        // Here the hidden part uses GONE so it frees its space, and confirmButton's visibility is
        // set in both branches instead of relying on the layout default.
        if (TextUtils.isEmpty(negative_button)) {
            confirmButton.setText(positive_button);
            confirmButton.setVisibility(View.VISIBLE);
            doubleButtonLayout.setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            confirmButton.setOnClickListener(v -> onSecondButtonClickListener.onSecondClick());
        } else {
            confirmButton.setVisibility(View.GONE);
            doubleButtonLayout.setVisibility(View.VISIBLE);

            TextView cancelBtn = (TextView) confirmLayout.findViewById(R.id.dialog_negative);
            cancelBtn.setText(negative_button);
            cancelBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (null != onFirstButtonClickListener) {
                    onFirstButtonClickListener.onFirstClick();
                }
            });

            TextView okBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
            okBtn.setText(positive_button);
            okBtn.setOnClickListener(v -> {
                dialog.dismiss();
                if (null != onSecondButtonClickListener) {
                    onSecondButtonClickListener.onSecondClick();
                }
            });
        }
        return dialog;
    }

    //不可取消的有title的confirm弹出框
    public static Dialog createUncancelDialogWithTitle(Context context, String title, String description, String negative_button, String positive_button, final OnFirstButtonClickListener onFirstButtonClickListener,
                                                final OnSecondButtonClickListener onSecondButtonClickListener) {
        // Same layouts and thresholds as createDialogWithTitle, but the dialog can never be
        // cancelled by back or outside touch in either mode.
        LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout confirmLayout;
        if (!TextUtils.isEmpty(description) && description.length() < 20) {
            confirmLayout = (LinearLayout) inflater.inflate(R.layout.confirm_dialog_with_short_description, null, false);
        } else {
            confirmLayout = (LinearLayout) inflater.inflate(R.layout.confirm_dialog_with_title, null, false);
        }
        final Dialog dialog = new AlertDialog.Builder(context).create();
        // Applied before show() so the dialog is non-cancelable from the start; the single-button
        // branch sets the same flags again.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        int view_width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setLayout(view_width * 9 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(confirmLayout);

        TextView titleTv = (TextView) confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(title);

        TextView descriptionTv = (TextView) confirmLayout.findViewById(R.id.dialog_description);
        descriptionTv.setText(description);

        LinearLayout doubleButtonLayout = confirmLayout.findViewById(R.id.double_btn_layout);
        TextView confirmButton = confirmLayout.findViewById(R.id.confirm_button);
        // Single-button mode behaves as in createDialogWithTitle: the confirm click calls the
        // listener without dismissing.
        if (TextUtils.isEmpty(negative_button)) {
            confirmButton.setText(positive_button);
            doubleButtonLayout.setVisibility(View.INVISIBLE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            confirmButton.setOnClickListener(v -> onSecondButtonClickListener.onSecondClick());
        } else {
            doubleButtonLayout.setVisibility(View.VISIBLE);

            TextView cancelBtn = (TextView) confirmLayout.findViewById(R.id.dialog_negative);
            cancelBtn.setText(negative_button);
            // Both handlers call their listeners without null checks, so both listeners must be
            // provided when a negative label is given.
            cancelBtn.setOnClickListener(v -> {
                dialog.dismiss();
                onFirstButtonClickListener.onFirstClick();
            });

            TextView okBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
            okBtn.setText(positive_button);
            okBtn.setOnClickListener(v -> {
                dialog.dismiss();
                onSecondButtonClickListener.onSecondClick();

            });
        }
        return dialog;
    }

    /**
     * Fired by the negative or cancel-side button.
     */
    public interface OnFirstButtonClickListener {
        void onFirstClick();
    }

    /**
     * Fired by the positive or confirm button, including the lone button in single-button modes.
     */
    public interface OnSecondButtonClickListener {
        void onSecondClick();
    }

    /**
     * Shows an update notice whose button opens url through openUrl; forceUpdate decides whether
     * the user can leave without updating. Nothing is returned, so callers cannot dismiss this
     * dialog themselves.
     */
    public static void createUpdateDialog(Context context, String title, String content,
                                   String url, boolean forceUpdate, BackPressedListener backPressedListener) {
        LinearLayout confirmLayout =
                (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_for_version_update, null, false);
        Dialog dialog = new AlertDialog.Builder(context).create();

        // In forced mode, back key handling goes to backPressedListener and normal cancellation is
        // off, so the dialog stays up unless the listener acts.
        if (forceUpdate) {
            dialog.setOnKeyListener((DialogInterface dialog1, int keyCode, KeyEvent event) -> {
                // Only the key-up of back is forwarded, so one press reaches the listener once;
                // its boolean becomes the consumed flag and every other key event falls through as
                // unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return backPressedListener.onBackPressed();
                }
                return false;
            });
            dialog.setCancelable(false);
        }

        dialog.show();
        dialog.getWindow().setContentView(confirmLayout);
        // Makes the window background transparent so only the layout's own drawing shows.
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        int view_width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setLayout(view_width * 9 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);

        View closeButton = confirmLayout.findViewById(R.id.close_window_button);
        // In forced mode the close button stays invisible and gets no handler; otherwise it simply
        // dismisses.
        closeButton.setVisibility(forceUpdate ? View.INVISIBLE : View.VISIBLE);
        if (!forceUpdate) {
            closeButton.setOnClickListener(v -> dialog.dismiss());
        }

        TextView titleTextView = (TextView) confirmLayout.findViewById(R.id.title_text);
        titleTextView.setText(title);
        TextView contentTextView = (TextView) confirmLayout.findViewById(R.id.content_text);
        contentTextView.setText(content);

        TextView updateBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
        updateBtn.setText("立即更新");
        // In forced mode the dialog stays open after launching the url, so the user meets it again
        // on returning; otherwise it closes first.
        updateBtn.setOnClickListener(v -> {
            if (!forceUpdate) {
                dialog.dismiss();
            }
            openUrl(url, context);
        });

        // Outside touches never close this dialog in either mode.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Starts an ACTION_VIEW intent for the url; any exception, such as no app able to handle the
     * URI, is printed and turned into a toast instead of propagating.
     */
    private static void openUrl(String downloadUrl, final Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "服务器出错啦");
        }
    }

    /**
     * Return true to consume the back key-up in a forced update dialog, false to let it fall
     * through.
     */
    public interface BackPressedListener {
        boolean onBackPressed();
    }

    /**
     * Shows a notice with an image, subtitle, optional tag and optional content; it can be closed
     * only through its close button or the back key.
     */
    public static void createLessonTimeoutReasonDialog(final Context context,
                                                int titleImageResourceId, String subtitle, String tag, String content
    ) {
        // Returns without building anything when AppUtils.isQuickTap() reports true, so rapid
        // repeated taps do not stack dialogs.
        if (AppUtils.isQuickTap()) {
            return;
        }

        LinearLayout confirmLayout =
                (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_for_lesson_timeout, null, false);
        Dialog dialog = new AlertDialog.Builder(context).create();

        dialog.show();
        dialog.getWindow().setContentView(confirmLayout);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        int view_width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setLayout(view_width * 9 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);

        View closeButton = confirmLayout.findViewById(R.id.close_window_button);
        closeButton.setOnClickListener(v -> dialog.dismiss());
        ImageView imageView = (ImageView) confirmLayout.findViewById(R.id.title_image_view);
        imageView.setImageResource(titleImageResourceId);
        TextView subtitleTextView = (TextView) confirmLayout.findViewById(R.id.subtitle_text);
        subtitleTextView.setText(subtitle);
        TextView tagTextView = (TextView) confirmLayout.findViewById(R.id.tag_tv);
        // The tag view is only made visible and filled when tag is non-empty; otherwise it keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(tag)) {
            tagTextView.setVisibility(View.VISIBLE);
            tagTextView.setText(tag);
        }
        TextView contentTextView = confirmLayout.findViewById(R.id.content_text);
        View contentView = confirmLayout.findViewById(R.id.content_view);
        // An empty or null content hides the whole content container, not just the text view.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentTextView.setText(content);
        }


        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Callback for a single selected subject position.
     */
    public interface OnSubjectSaveListener {
        void onSave(int subjectSelectorPosition);
    }

    /**
     * White-themed single-button prompt at 811/1000 of the screen width; the button dismisses and
     * then notifies, and an outside touch also closes it without notifying.
     */
    public static Dialog createWhiteSingleDialog(Context context, String question, String yes, final OnSecondButtonClickListener onSecondButtonClickListener) {
        LinearLayout confirmLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.single_white_confirm_dialog, null, false);
        Dialog dialog = new AlertDialog.Builder(context, R.style.MyAlertDialogTheme).create();
        dialog.show();
        int view_width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setLayout(view_width * 811 / 1000, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(confirmLayout);

        TextView titleTv = (TextView) confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(question);

        TextView okBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
        okBtn.setText(yes);
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != onSecondButtonClickListener) {
                onSecondButtonClickListener.onSecondClick();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Single-button prompt on the shared getDialog setup; it behaves like createWhiteSingleDialog
     * but uses the default style and 9/10 of the screen width.
     */
    public static Dialog createSingleOptionDialog(Context context, String question, String yes,
                                           final OnSecondButtonClickListener onSecondButtonClickListener) {
        LinearLayout confirmLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.single_confirm_dialog, null, false);
        Dialog dialog = getDialog(context, confirmLayout);

        TextView titleTv = (TextView) confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(question);

        TextView okBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
        okBtn.setText(yes);
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != onSecondButtonClickListener) {
                onSecondButtonClickListener.onSecondClick();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Same as createSingleOptionDialog, except that back and outside touches are disabled, so the
     * button is the only way to close it.
     */
    public static Dialog createUnCancelSingleOptionDialog(Context context, String question, String yes,
                                                   final OnSecondButtonClickListener onSecondButtonClickListener) {
        LinearLayout confirmLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.single_confirm_dialog, null, false);
        Dialog dialog = getDialog(context, confirmLayout);

        TextView titleTv = (TextView) confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(question);

        TextView okBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
        okBtn.setText(yes);
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != onSecondButtonClickListener) {
                onSecondButtonClickListener.onSecondClick();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Two-button dialog at 3/4 of the screen width, e.g. 1080 px gives 810; both buttons are
     * always shown.
     */
    public static Dialog createDialogConfirmBack(Context context, String title, String description, String negative_button,
                                          String positive_button, final OnFirstButtonClickListener onFirstButtonClickListener,
                                          final OnSecondButtonClickListener onSecondButtonClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final LinearLayout confirmLayout = (LinearLayout) inflater.inflate(R.layout.confirm_dialog_confirm_back, null, false);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        int view_width = ScreenUtils.getScreenWidth(context);
        //四分之三的屏幕宽度
        dialog.getWindow().setLayout(view_width * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(confirmLayout);

        TextView titleTv = confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(title);

        TextView descriptionTv = confirmLayout.findViewById(R.id.dialog_description);
        descriptionTv.setText(description);

        LinearLayout doubleButtonLayout = confirmLayout.findViewById(R.id.double_btn_layout);
        doubleButtonLayout.setVisibility(View.VISIBLE);

        TextView cancelBtn = confirmLayout.findViewById(R.id.dialog_negative);
        cancelBtn.setText(negative_button);
        // Here the listener runs before dismiss, the reverse of most factories, and is called
        // without a null check, so both listeners are required.
        cancelBtn.setOnClickListener(v -> {
            onFirstButtonClickListener.onFirstClick();
            dialog.dismiss();
        });

        TextView okBtn = confirmLayout.findViewById(R.id.dialog_positive);
        okBtn.setText(positive_button);
        okBtn.setOnClickListener(v -> {
            onSecondButtonClickListener.onSecondClick();
            dialog.dismiss();
        });
        return dialog;
    }

    /**
     * Shows a prompt leading to another page; the action view forwards its click to
     * goToNextPageListener and then closes, while the close icon and close area only close.
     */
    public static void showGoToNextPageDialog(Context context, final View.OnClickListener goToNextPageListener) {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_study_report, null, false);

        // Uses the support AlertDialog with a theme wrapper, unlike the platform builders used
        // elsewhere; no explicit window width is set, so the theme and layout determine the size.
        final Dialog dialog = new android.support.v7.app.AlertDialog.Builder(
                new ContextThemeWrapper(context, R.style.dialog_no_background)).create();
        // getWindow() is already available before show(), so the decor background is made
        // transparent before the first frame.
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setContentView(dialogLayout);

        View closeLayout = dialogLayout.findViewById(R.id.close_layout);

        ImageView closeDialogImageView = (ImageView) dialogLayout.findViewById(R.id.close_dialog);
        TextView goToStudyReportTv = (TextView) dialogLayout.findViewById(R.id.go_to_study_report);

        // Passes the clicked view to the caller's listener, which must be non-null, before
        // dismissing.
        goToStudyReportTv.setOnClickListener(v -> {
            goToNextPageListener.onClick(v);
            dialog.dismiss();
        });
        closeDialogImageView.setOnClickListener(v -> dialog.dismiss());
        closeLayout.setOnClickListener(v -> dialog.dismiss());
    }

    //创建大的弹窗
    public static Dialog createLargeDialog(Context context, String title, String description, String negative, String positive,
                                    final OnFirstButtonClickListener onFirstButtonClickListener,
                                    final OnSecondButtonClickListener onSecondButtonClickListener) {
        // Two-button dialog that spans the full screen width and ignores outside touches, though
        // back still cancels it.
        final LinearLayout confirmLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.large_dialog, null, false);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(confirmLayout);

        // Uses the whole screen width instead of a fraction.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView titleTv = confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(title);

        TextView descriptionTv = confirmLayout.findViewById(R.id.dialog_description);
        descriptionTv.setText(description);

        TextView okBtn = confirmLayout.findViewById(R.id.dialog_positive);
        okBtn.setText(positive);
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            if (null != onSecondButtonClickListener) {
                onSecondButtonClickListener.onSecondClick();
            }
        });

        TextView cancelBtn = confirmLayout.findViewById(R.id.dialog_negative);
        cancelBtn.setText(negative);
        // Cancel calls its listener before dismissing and without a null check, whereas ok
        // dismisses first and tolerates null.
        cancelBtn.setOnClickListener(v -> {
            onFirstButtonClickListener.onFirstClick();
            dialog.dismiss();
        });
        return dialog;
    }

    //有title 以及大图片的弹窗
    public static Dialog createPictureShowDialog(Context context, String title, String description, String okBtnStr,
                                          int resUrl, boolean addHelpText) {
        // Notice with a title, description, image and one button that only dismisses, at 8/10 of
        // the screen width, e.g. 1080 px gives 864.
        LinearLayout confirmLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.confirm_dialog_with_show_picture, null, false);
        Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        int view_width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setLayout(view_width * 8 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(confirmLayout);

        TextView titleTv = confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(title);

        TextView descriptionTv = confirmLayout.findViewById(R.id.dialog_description);
        descriptionTv.setText(description);
        // When addHelpText is true, the description is centered horizontally within its parent;
        // the cast requires that parent to be a LinearLayout.
        if (addHelpText) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) descriptionTv.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            descriptionTv.setLayoutParams(lp);
        }

        ImageView pictureView = confirmLayout.findViewById(R.id.dialog_picture);
        // resUrl is treated as a drawable resource id.
        pictureView.setImageResource(resUrl);

        Button okBtn = confirmLayout.findViewById(R.id.dialog_button);
        okBtn.setText(okBtnStr);
        okBtn.setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    //创建定制弹窗
    public static Dialog buildCustomDialog(Context context, int dialogRes, @NonNull final OnDialogCreatedListener onDialogCreatedListener) {
        // The layout resource must have a LinearLayout root because of this cast; the window is
        // 8/10 of the screen width with a transparent decor.
        LinearLayout confirmLayout = (LinearLayout) LayoutInflater.from(context).inflate(dialogRes, null, false);
        Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        int view_width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setLayout(view_width * 8 / 10, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(confirmLayout);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        // The callback runs after show() and setContentView, so the views it receives are attached
        // and it can bind them and keep the dialog to close later.
        if (null != onDialogCreatedListener) {
            onDialogCreatedListener.onCreate(confirmLayout, dialog);
        }
        return dialog;
    }

    /**
     * Receives the inflated root view and the showing dialog of buildCustomDialog.
     */
    public interface OnDialogCreatedListener {
        void onCreate(View root, Dialog dialog);
    }

    /**
     * Non-cancelable two-button dialog whose layout must have a FrameLayout root; both handlers
     * dismiss before calling their listeners, which are not null-checked and so must both be
     * given.
     */
    public static Dialog createPrefDialog(Context context, String title, String description, String negative_button, String positive_button, final OnFirstButtonClickListener onFirstButtonClickListener,
                                   final OnSecondButtonClickListener onSecondButtonClickListener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final FrameLayout confirmLayout;
        confirmLayout = (FrameLayout) inflater.inflate(R.layout.pref_confirm_dialog_with_short_description, null, false);
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        // Fixed width of 250 dp converted to pixels, instead of a fraction of the screen.
        dialog.getWindow().setLayout(DisplayUtils.dp2px(context, 250.0), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setContentView(confirmLayout);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // A ColorDrawable created without a color has color 0, which is fully transparent, so the
        // window background no longer shows behind the layout.
        Drawable d = new ColorDrawable();
        dialog.getWindow().setBackgroundDrawable(d);

        TextView titleTv = (TextView) confirmLayout.findViewById(R.id.dialog_title);
        titleTv.setText(title);

        TextView descriptionTv = (TextView) confirmLayout.findViewById(R.id.dialog_description);
        descriptionTv.setText(description);


        LinearLayout doubleButtonLayout = confirmLayout.findViewById(R.id.double_btn_layout);
        doubleButtonLayout.setVisibility(View.VISIBLE);

        TextView cancelBtn = (TextView) confirmLayout.findViewById(R.id.dialog_negative);
        cancelBtn.setText(negative_button);
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
            onFirstButtonClickListener.onFirstClick();
        });

        TextView okBtn = (TextView) confirmLayout.findViewById(R.id.dialog_positive);
        okBtn.setText(positive_button);
        okBtn.setOnClickListener(v -> {
            dialog.dismiss();
            onSecondButtonClickListener.onSecondClick();
        });
        return dialog;
    }

    /**
     * Reuses createDialogWithTitle with the name as title and the number in the description, e.g.
     * an 11-digit number makes a 15-character description and so gets the short layout. The cancel
     * listener is empty.
     */
    public static void createCallDialog(final Context context, String teacherName, final String telNumber) {
        createDialogWithTitle(context, teacherName, "电话: " + telNumber, "取消", "拨打", new OnFirstButtonClickListener() {
            @Override
            public void onFirstClick() {

            }
        }, new OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                // The dialog has already been dismissed by the ok handler; the call intent starts
                // only if CALL_PHONE is granted, otherwise the method returns without feedback and
                // nothing else happens.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNumber));
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                context.startActivity(intent);
            }
        });
    }
}
