/*
 * LinearLayout subclass whose protected constructor passes a null Context to the superclass.
 */
package com.zennotor.common.utils.devswitcher;

import android.widget.LinearLayout;

public class DevSwitcherView extends LinearLayout{

    protected DevSwitcherView() {
        super(null);
    }
}
