/*
 * Supplies the four guidance pages as GuidanceFragments, each built by newInstance with one of
 * four layouts in page order.
 */
package com.peltaren.teacher.activity.guidance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.peltaren.teacher.R;

public class GuidancePagerAdapter extends FragmentStatePagerAdapter {
    public GuidancePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0–3 return null; a getCount of 4 keeps the pager from asking for them.
        switch (position) {
            case 0:
                GuidanceFragment f = new GuidanceFragment();
                return GuidanceFragment.newInstance(R.layout.frament_guidence_one);
            case 1:
                GuidanceFragment f_two = new GuidanceFragment();
                return GuidanceFragment.newInstance(R.layout.frament_guidence_two);
            case 2:
                GuidanceFragment f_three = new GuidanceFragment();
                return GuidanceFragment.newInstance(R.layout.frament_guidence_three);
            case 3:
                GuidanceFragment f_four = new GuidanceFragment();
                return GuidanceFragment.newInstance(R.layout.frament_guidence_four);
            default:;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Must match both the switch cases and the four indicators walked by
        // GuidanceActivity.selectIndicator.
        return 4;
    }
}
