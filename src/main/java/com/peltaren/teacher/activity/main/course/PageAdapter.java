/*
 * Serves a caller-supplied list of fragments to a ViewPager as its pages, one per entry, in list
 * order.
 */
package com.peltaren.teacher.activity.main.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PageAdapter extends FragmentPagerAdapter{

    private List<Fragment> pages;


    /**
     * Keeps the given list itself rather than a copy, so page i is always pages.get(i).
     */
    protected PageAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int i) {
        return pages.get(i);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
