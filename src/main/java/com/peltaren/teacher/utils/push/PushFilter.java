/*
 * Decides whether an incoming push is dropped: needFilter returns true, logging why, at the first
 * failing check of binding for the current user, push switch, then message userId.
 */
package com.peltaren.teacher.utils.push;

import android.text.TextUtils;

import com.zennotor.common.utils.push.LocationPushConfig;
import com.zennotor.common.utils.push.PushLog;
import com.zennotor.common.utils.push.handler.HQPushFilter;
import com.zennotor.common.utils.push.handler.PushMsg;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.manager.SettingsManager;

class PushFilter implements HQPushFilter {
    @Override
    public boolean needFilter(PushMsg pushMsg) {
        if (!PushStorage.getInstance().isAuthed()) {
            PushLog.e("推送模块没有授权成功，此次信息需要被过滤掉");
            return true;
        }
        if (!LocationPushConfig.isPushOpen(HQApplication.instance)) {
            PushLog.e("推送开关没有打开，此次信息需要被过滤掉");
            return true;
        }

        // TextUtils.equals is null-safe; userId "42" with uid "42" passes, while "42" with "7" is
        // dropped.
        if (!TextUtils.equals(pushMsg.userId, SettingsManager.getInstance().getUId())) {
            PushLog.e("用户UserId不一致，此信息需要被过滤掉");
            return true;
        }
        return false;
    }
}
