/*
 * Empty LinearLayout subclass with only a protected no-argument constructor.
 */
package com.zennotor.common.utils.devswitcher.switchitem;

import android.widget.LinearLayout;

public class SimpleSwitchItem extends LinearLayout {
    protected SimpleSwitchItem() {
        super(null);
    }
}
