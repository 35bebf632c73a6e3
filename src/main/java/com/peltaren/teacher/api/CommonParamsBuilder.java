/*
 * Shared as a single instance with no state; each call reads the current session id, user id and
 * client id from SettingsManager, so a new login shows up in the next request.
 */
package com.peltaren.teacher.api;

import com.lidroid.xutils.http.RequestParams;
import com.peltaren.teacher.manager.SettingsManager;

/**
 * Adds to an xUtils request the identity headers every request to the server carries (as ApiRequest.setHeader).
 */
public class CommonParamsBuilder {
    private static final CommonParamsBuilder INSTANCE = new CommonParamsBuilder();

    public static CommonParamsBuilder getInstance() {
        return INSTANCE;
    }

    public void addCommonParams(RequestParams params, String relativePath) {
        SettingsManager settings = SettingsManager.getInstance();
        params.addHeader("sessionid", settings.getSession());
        params.addHeader("uid", settings.getUId());
        params.addHeader("clientid", settings.getClientId());
    }
}
