/*
 * Holds logging settings: a tag, per-thread name and count slots, a level starting at Log.VERBOSE
 * and an enabled flag starting false.
 */
package com.zennotor.common.utils.logger;

import android.util.Log;

/**
 * 模型转换
 */
@Deprecated
public class TransformConfig {

    private static String tag = "ModelTransform";

    private static final ThreadLocal<String> nameLocal = new ThreadLocal<>();

    private static final ThreadLocal<Integer> countLocal = new ThreadLocal<>();

    private int level = Log.VERBOSE;

    private boolean enabled = false;
}
