/*
 * Empty Button subclass with only a protected no-argument constructor.
 */
package com.zennotor.common.utils.devswitcher.switchitem;

import android.widget.Button;

public class MockEntranceItem extends Button {
    protected MockEntranceItem() {
        super(null);
    }
}
