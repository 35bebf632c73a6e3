/*
 * Base for the pages of a tabbed pager; each subclass returns its own tab text.
 */
package com.zennotor.common.widget;

import android.support.v4.app.Fragment;

/**
 * A page of ViewpagerContainIndicator; setTitle gives the text of its tab.
 */
public abstract class SimpleViewFragment extends Fragment {
    public abstract CharSequence setTitle();
}
