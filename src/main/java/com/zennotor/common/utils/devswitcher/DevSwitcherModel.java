/*
 * Static accessors for developer switches: mock API host, mock H5 host, mock user name and
 * timeout. Each switch call builds a fresh SwitchItemSaveToFileModel from a file key, a default
 * on/off state and default values, so state is read from stored files, and the first read seeds
 * them with the defaults. Password, captcha code and timeout value are fixed constants.
 */
package com.zennotor.common.utils.devswitcher;

import android.content.Context;

public class DevSwitcherModel {
    final public static String FILENAME_HOST_OPTIONS = "FILENAME_HOST_OPTIONS";
    final public static String[] DEFAULT_HOST_LIST = {"http://develop.api.mockapp.example",
                                                      "http://test.api.mockapp.example",
                                                      "http://feature.api.mockapp.example",
                                                      "http://sim.api.mockapp.example",
                                                       ""};
    final public static boolean DEFAULT_ALLOW_MOCK_HOST = false;

    final public static String FILENAME_H5_HOST_OPTIONS = "FILENAME_H5_HOST_OPTIONS";
    final public static boolean DEFAULT_ALLOW_MOCK_H5_HOST = false;

    final public static String FILENAME_USER_NAME_OPTIONS = "FILENAME_USER_NAME_OPTIONS";
    /**
     * Five empty strings, so before any name is set the current mock user name reads back as the
     * empty string.
     */
    final public static String[] DEFAULT_USER_NAME_OPTIONS = {"",
                                                              "",
                                                              "",
                                                              "",
                                                              "",};

    /**
     * Returned by the getters below; never written to or read from any file.
     */
    final private static String MOCK_PASSWORD = "123456";
    final private static String MOCK_CAPTCHA_CODE = "9527";

    final public static String FILENAME_TIME_OUT = "FILENAME_TIME_OUT";
    final public static boolean DEFAULT_ALLOW_MOCK_USER = true;
    final public static boolean DEFAULT_ALLOW_MOCK_TIME_OUT = true;
    /**
     * 10 * 60 * 1000 = 600000; also passed as the mock string of the timeout switch model.
     */
    final private static int MOCK_TIME_OUT = 10 * 60 * 1000;

    /**
     * The host switch file holds a single boolean; when it is missing it is first written with
     * false.
     */
    public static boolean isCurrentAllowMockHost(Context context) {
        SwitchItemSaveToFileModel hostModel = getHostModel(context);
        return hostModel.getMockState();
    }

    public static String getCurrentMockHost(Context context) {
        SwitchItemSaveToFileModel hostModel = getHostModel(context);
        return hostModel.getCurrentMockString();
    }

    private static SwitchItemSaveToFileModel getHostModel(Context subscriberActivity) {
        return new SwitchItemSaveToFileModel(subscriberActivity, DevSwitcherModel.FILENAME_HOST_OPTIONS, DEFAULT_ALLOW_MOCK_HOST, DEFAULT_HOST_LIST);
    }

    public static boolean isCurrentAllowMockH5Host(Context context) {
        SwitchItemSaveToFileModel hostModel = getH5HostModel(context);
        return hostModel.getMockState();
    }

    public static String getCurrentMockH5Host(Context context) {
        SwitchItemSaveToFileModel hostModel = getH5HostModel(context);
        return hostModel.getCurrentMockString();
    }

    /**
     * Shares DEFAULT_HOST_LIST with the API host but keys its files under a different name, so the
     * two selections are saved apart.
     */
    private static SwitchItemSaveToFileModel getH5HostModel(Context subscriberActivity) {
        return new SwitchItemSaveToFileModel(subscriberActivity, FILENAME_H5_HOST_OPTIONS, DEFAULT_ALLOW_MOCK_H5_HOST, DEFAULT_HOST_LIST);
    }

    public static boolean isCurrentAllowMockTimeOut(Context context) {
        // Only the switch state is read here, default true; the timeout value itself comes from
        // the constant.
        SwitchItemSaveToFileModel model = new SwitchItemSaveToFileModel(context, DevSwitcherModel.FILENAME_TIME_OUT, DEFAULT_ALLOW_MOCK_TIME_OUT, Integer.toString(MOCK_TIME_OUT));
        return model.getMockState();
    }

    public static int getCurrentMockTimeOut() { return MOCK_TIME_OUT; }

    public static boolean isCurrentAllowMockUserName(Context context) {
        SwitchItemSaveToFileModel userNameModel = getUserNameModel(context);
        return userNameModel.getMockState();
    }

    public static String getCurrentMockUserName(Context context) {
        SwitchItemSaveToFileModel userNameModel = getUserNameModel(context);
        return userNameModel.getCurrentMockString();
    }

    /**
     * Saves the name as current and appends it to the stored option list only if it is not already
     * there.
     */
    public static void setCurrentAndAddMockUserName(Context context, String userName) {
        SwitchItemSaveToFileModel userNameModel = getUserNameModel(context);
        userNameModel.setCurrentAndAddMockOption(userName);
    }

    public static String getCurrentMockPassword() { return MOCK_PASSWORD; }

    public static String getCurrentMockCaptchaCode() { return MOCK_CAPTCHA_CODE; }

    private static SwitchItemSaveToFileModel getUserNameModel(Context context) {
        return new SwitchItemSaveToFileModel(context, DevSwitcherModel.FILENAME_USER_NAME_OPTIONS, DEFAULT_ALLOW_MOCK_USER, DEFAULT_USER_NAME_OPTIONS);
    }
}
