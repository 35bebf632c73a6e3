/*
 * Runnable posted to the UI thread when a share fails; it shows a toast through the application
 * context naming the missing WeChat or QQ client.
 */
package com.peltaren.teacher.utils;

import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.HQApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;

final class ShareErrorRunnable implements Runnable {
    private final Throwable error;
    private final SHARE_MEDIA media;

    private ShareErrorRunnable(Throwable error, SHARE_MEDIA media) {
        this.error = error;
        this.media = media;
    }

    public static Runnable create(Throwable error, SHARE_MEDIA media) {
        return new ShareErrorRunnable(error, media);
    }

    @Override
    public void run() {
        // Only errors whose message contains "2008" produce a toast. WEIXIN and WEIXIN_CIRCLE
        // share one text, QQ and QZONE share another, and other platforms stay silent.
        if (error.getMessage().contains("2008")) {
            switch (media) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    ToastUtils.showToast(HQApplication.getAppContext(), "未安装微信客户端");
                    break;
                case QQ:
                case QZONE:
                    ToastUtils.showToast(HQApplication.getAppContext(), "未安装QQ客户端");
                    break;
                default:
                    break;
            }
        }
    }
}
