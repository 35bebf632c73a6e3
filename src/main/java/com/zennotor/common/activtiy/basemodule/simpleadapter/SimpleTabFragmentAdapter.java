/*
 * Pager adapter over a fixed list of fragments with a matching array of tab titles. The same
 * position indexes both, so titles needs at least as many entries as fragments, or getPageTitle
 * throws.
 */
package com.zennotor.common.activtiy.basemodule.simpleadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SimpleTabFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	private String titles[];

	public SimpleTabFragmentAdapter(List<Fragment> fragments,
			FragmentManager fm, String[] titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int arg0) {
		return fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
