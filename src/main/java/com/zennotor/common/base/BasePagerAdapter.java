/*
 * Empty abstract PagerAdapter subclass that pager adapters can share as a base.
 */
package com.zennotor.common.base;

import android.support.v4.view.PagerAdapter;

public abstract class BasePagerAdapter extends PagerAdapter {
}
