/*
 * Base screen for the tree lists. It inflates the chapter list layout, binds its header texts,
 * empty view, expandable list and submit button by id, and then hands over to subclasses. The
 * TreeContract.TreeView methods, initViews and initData are all left for subclasses to implement.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.teacher.R;

public abstract class BaseListFragment extends Fragment implements TreeContract.TreeView{

    /**
     * The fields are public so that the binding class can assign and clear them directly.
     */
    @BindView(R.id.text_right)
    public TextView leftTextView;
    @BindView(R.id.city_location)
    public TextView rightTextView;
    @BindView(R.id.empty_view_text)
    public TextView emptyViewText;
    @BindView(R.id.empty_view)
    public LinearLayout emptyView;
    @BindView(R.id.chapter_list_view)
    public ExpandableListView mTreeView;
    @BindView(R.id.submit_button)
    public Button submitView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initViews and initData run, so both methods can use the annotated
        // fields; this order has to be kept.
        View view = inflater.inflate(R.layout.fragment_chapter_list,null);
        ButterKnife.bind(this,view);
        initViews();
        initData();
        return view;
    }

    public abstract void initViews();
    public abstract void initData();
}
