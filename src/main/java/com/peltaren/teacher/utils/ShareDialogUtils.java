/*
 * Shares an invite link through the Umeng social SDK. shareTo maps a numeric code to a platform;
 * any other code opens a custom dialog whose buttons call shareTo again with codes 1 to 5 and then
 * close it. buildShareAction packs the invite URL, title, description and the app logo thumbnail
 * into one web share, and routes share errors to ShareErrorRunnable on the UI thread.
 */
package com.peltaren.teacher.utils;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zennotor.common.model.invite.InviteParameter;
import com.peltaren.teacher.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareDialogUtils {
    /**
     * Codes: 1 SINA, 2 WEIXIN, 3 WEIXIN_CIRCLE, 4 QQ, 5 QZONE. Code 6 and every other value open
     * the chooser dialog instead of sharing directly.
     */
    public static void shareTo(int shareType, final Activity activity, InviteParameter parameter) {
        ShareAction shareAction = buildShareAction(activity, parameter);
        switch (shareType) {
            case 1://sina
                shareAction.setPlatform(SHARE_MEDIA.SINA).share();
                break;
            case 2://wx
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case 3://wxCircle
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
            case 4://qq
                shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                break;
            case 5://qzone
                shareAction.setPlatform(SHARE_MEDIA.QZONE).share();
                break;
            case 6:
                showShareDialog(activity, parameter);
                break;
            default:
                showShareDialog(activity, parameter);
                break;
        }
    }

    private static ShareAction buildShareAction(final Activity activity, InviteParameter parameter) {
        // The thumbnail is always the bundled logo; only the URL, title and description vary with
        // the parameter.
        UMImage image = new UMImage(activity, R.drawable.ic_tea_logo);
        UMWeb web = new UMWeb(parameter.getUrl());
        web.setTitle(parameter.getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(parameter.getContent());//描述
        ShareAction shareAction = new ShareAction(activity);
        shareAction.withMedia(web);
        // Only onError acts; start, result and cancel are ignored, so a successful or cancelled
        // share shows nothing to the user.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Posted with runOnUiThread so the toast in ShareErrorRunnable runs on the main
                // thread, whichever thread the SDK calls back on.
                activity.runOnUiThread(ShareErrorRunnable.create(throwable, share_media));

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        });
        return shareAction;
    }

    private static void showShareDialog(Activity activity, InviteParameter parameter) {

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.share_dialog_view, null, false);
        // The themed wrapper and the transparent decor background leave only the inflated layout
        // visible.
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.dialog_no_background)).create();
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Set after show() because the AlertDialog installs its own layout when it is first shown,
        // which would replace a content view set before.
        dialog.getWindow().setContentView(layout);

        bindShareButtons(activity, parameter, layout, dialog);

    }

    private static void bindShareButtons(Activity activity, InviteParameter parameter, LinearLayout layout,
                                         Dialog dialog) {
        View qq = layout.findViewById(R.id.qq_layout);
        View wx = layout.findViewById(R.id.wx_layout);
        View wxCircle = layout.findViewById(R.id.wx_circle_layout);
        View sina = layout.findViewById(R.id.sina_layout);
        View qzone = layout.findViewById(R.id.qzone_layout);
        View dismiss = layout.findViewById(R.id.dismiss_share);

        // Every platform button shares with the same parameter and then dismisses this same
        // dialog; the dismiss view only closes it.
        qq.setOnClickListener(QqShareClickListener.create(activity, parameter, dialog));
        wx.setOnClickListener(WeixinShareClickListener.create(activity, parameter, dialog));
        wxCircle.setOnClickListener(WeixinCircleShareClickListener.create(activity, parameter, dialog));
        sina.setOnClickListener(SinaShareClickListener.create(activity, parameter, dialog));
        qzone.setOnClickListener(QzoneShareClickListener.create(activity, parameter, dialog));
        dismiss.setOnClickListener(DismissClickListener.create(dialog));
    }
}
