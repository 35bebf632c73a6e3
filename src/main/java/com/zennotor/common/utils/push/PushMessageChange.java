/*
 * Rewrites a go_to_nextpage push message in place before validation. The page hint becomes the
 * last non-empty actual_page_name extra, and every extra named id takes the last non-empty
 * actual_id value. Other messages, and messages without extras, pass through as the same object.
 */
package com.zennotor.common.utils.push;

import android.text.TextUtils;

import com.zennotor.common.utils.push.handler.PushExtra;
import com.zennotor.common.utils.push.handler.PushMsg;

import java.util.List;

/**
 * 真实消息转化
 *
 * 如果是go_to_nextpage（前往下一页的消息）：
 1. 将name="actual_page_name" 的数据 提取, 作为pageHint
 2。 将name="actual_id" 的数据 提取，替换name="id"的值。如果没有actual_id, 使用id的值作为最后的 pageId

 */

public class PushMessageChange {
    private static final String ACTUAL_PAGE_NAME = "actual_page_name";
    private static final String ACTUAL_ID = "actual_id";
    private static final String ID = "id";
    private static final String GO_TO_NEXTPAGE = "go_to_nextpage";

    private PushMsg pushMsg;

    public PushMessageChange(PushMsg pushMsg) {
        this.pushMsg = pushMsg;
    }

    public PushMsg getRealPushMsg() {
        // Only go_to_nextpage messages with extra and pushExtras are rewritten, in place on the same
        // object; others pass unchanged to validation.
        if (pushMsg != null && TextUtils.equals(GO_TO_NEXTPAGE, pushMsg.type)
                && pushMsg.extra != null && pushMsg.extra.pushExtras != null) {
            // For example, extras [id=5, actual_id=9, actual_page_name=detail] end with hint
            // detail and id=9. The actual_id and actual_page_name entries stay in the list.
            pushMsg.extra.pageHint = getRealPageHint();
            pushMsg.extra.pushExtras = getRealPushExtras();
        }

        return pushMsg;
    }

    private String getRealPageHint() {
        String actualPageHint = pushMsg.extra.pageHint;

        for (PushExtra pushExtra : pushMsg.extra.pushExtras) {
            // Each legal entry overrides the previous one, so with several the last one wins. If
            // there is none, the original pageHint is kept.
            actualPageHint = isLegalActualPageName(pushExtra) ? pushExtra.value : actualPageHint;
        }

        return actualPageHint;
    }

    private boolean isLegalActualPageName(PushExtra pushExtra) {
        return TextUtils.equals(pushExtra.name, ACTUAL_PAGE_NAME) && !TextUtils.isEmpty(pushExtra.value);
    }

    private List<PushExtra> getRealPushExtras(){
        String actualPageGoid = getRealPageId();

        for (PushExtra pushExtra : pushMsg.extra.pushExtras) {
            // An empty result from getRealPageId leaves every id entry as it was.
            if (!TextUtils.isEmpty(actualPageGoid)&&TextUtils.equals(pushExtra.name, ID)) {
                pushExtra.value = actualPageGoid;
            }
        }
        return pushMsg.extra.pushExtras;
    }

    private String getRealPageId() {
        // Starts empty, so a message with no usable actual_id reports nothing to substitute.
        String actualPageGoid = "";
        for (PushExtra pushExtra : pushMsg.extra.pushExtras) {
            actualPageGoid = isLegalActualId(pushExtra) ? pushExtra.value : actualPageGoid;
        }
        return actualPageGoid;
    }

    private boolean isLegalActualId(PushExtra pushExtra){
        return TextUtils.equals(pushExtra.name, ACTUAL_ID) && !TextUtils.isEmpty(pushExtra.value);
    }
}
