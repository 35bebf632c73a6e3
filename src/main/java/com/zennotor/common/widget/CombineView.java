/*
 * Exposes one @IdRes view id for implementers to supply.
 */
package com.zennotor.common.widget;

import android.support.annotation.IdRes;

public interface CombineView {
    @IdRes
    int getCombinedViewId();
}
