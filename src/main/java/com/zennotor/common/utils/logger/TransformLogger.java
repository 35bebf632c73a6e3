/*
 * Holds one static TransformConfig shared by every caller of the static log method.
 */
package com.zennotor.common.utils.logger;

@Deprecated
public class TransformLogger {

    private static final TransformConfig config = new TransformConfig();

    public static void log(String fromTo, Object... targets) {
    }

}
