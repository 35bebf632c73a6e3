/*
 * Single entry point for raw push JSON: process parses it with Gson and lets PushMessageChange
 * rewrite it. The message is dropped if it is invalid or if the installed filter rejects it.
 * Otherwise it goes to the handler that PushHandlerFactory creates for its type. process is
 * synchronized, so concurrent messages are handled one at a time on the shared instance.
 */
package com.zennotor.common.utils.push;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennotor.common.utils.push.handler.HQPushFilter;
import com.zennotor.common.utils.push.handler.PushHandlerFactory;
import com.zennotor.common.utils.push.handler.PushMsg;

/**
 * @Description 推送处理中心：
 */


public class PushProcessingCenter {
    private Gson gson = new Gson();
    private static PushProcessingCenter mINSTANCE = new PushProcessingCenter();
    private HQPushFilter filter;//过滤器

    public void setFilter(HQPushFilter filter) {
        this.filter = filter;
    }

    public static PushProcessingCenter getInstance() {
        return mINSTANCE;
    }

    public synchronized void process(String msgJson) {
        PushMsg jsonmsg = parseMsg(msgJson);
        PushMsg pushMsg = new PushMessageChange(jsonmsg).getRealPushMsg();

        if (!isLegalMessage(pushMsg)) {
            PushLog.e("push msg 不合法, 不会在向下传递");
        } else if (filter != null && filter.needFilter(pushMsg)) {//过滤器不为空并且过滤器返回true，过滤器过滤
            PushLog.e("msg 被过滤器过滤掉，不会在向下传递");//被过滤。  任何 msg.type对应的消息都可以在业务层被屏蔽掉
        } else {
            /**
             * 创建handle处理消息
             */
            PushHandlerFactory.createHandler(pushMsg.type)
                    .dealWith(pushMsg);
        }
    }


    private PushMsg parseMsg(String msgJson) {
        PushMsg validMsg = null;
        try {
            // Malformed JSON is logged and becomes null, which isLegalMessage then rejects instead
            // of the call throwing.
            validMsg = gson.fromJson(msgJson, PushMsg.class);
        } catch (Exception e) {
            PushLog.e("解析push msg出错:" + msgJson + "\n" + e.getMessage());
        }

        return validMsg;
    }

    private boolean isLegalMessage(PushMsg pushMsg) {
        // Checks run in order and only the first failing one is logged: a null message, then an
        // empty title, subtitle or type. Type is required because it picks the handler.
        boolean isLegal = true;
        if (pushMsg == null) {
            PushLog.e("空的push msg 对象");
            isLegal = false;
        } else if (TextUtils.isEmpty(pushMsg.title)) {
            PushLog.e("push msg title 为空");
            isLegal = false;
        } else if (TextUtils.isEmpty(pushMsg.subTitle)) {
            PushLog.e("push msg 子标题 为空");
            isLegal = false;
        } else if (TextUtils.isEmpty(pushMsg.type)) {
            PushLog.e("push msg 类型 为空");
            isLegal = false;
        }
        return isLegal;
    }
}
