/*
 * Shows a tabbed screen of order lists. onCreate inflates the layout, sets up the back button and
 * title, then builds a ViewPager of four OrderListFragment pages and hands it to HQTabLayout,
 * which takes its tab labels from the adapter's page titles. The pages differ only in the
 * filterFlag given to newInstance, and each tab's label comes from the same index in
 * OrderFragmentAdapter.titles. initViewPager must run before initTabLayout, because
 * setupWithViewPager reads the pager's adapter.
 */
package com.peltaren.teacher.activity.order.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.widget.HQTabLayout;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.main.MainActivity;
import com.peltaren.teacher.activity.order.orderlist.fragments.OrderListFragment;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单，包括 [全部][进行中][已完成][已退课]
 */
public class OrderListActivity extends BaseAdaptActivity {

    @BindView(R.id.back_btn_view)
    ImageButton imageBackView;
    @BindView(R.id.title_view)
    TextView title;

    private HQTabLayout tabLayout;
    private ViewPager viewPager;
    private OrderFragmentAdapter fragmentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        // ButterKnife.bind needs the content view set above, since it looks up back_btn_view and
        // title_view inside it.
        ButterKnife.bind(this);
        initView();
        initViewPager();
        initTabLayout();
    }

    private void initView() {
        imageBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without finishing this one, so this screen stays on the back
                // stack below it.
                Intent intent = new Intent(OrderListActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        title.setText("我的订单");
    }

    private void initViewPager() {
        // The list index is the tab index, and the flags 0, 2, 3, 4 are paired with titles by
        // position, so reordering these lines changes which label each list gets.
        List<Fragment> list = new ArrayList<>();
        list.add(OrderListFragment.newInstance(0));
        list.add(OrderListFragment.newInstance(2));
        list.add(OrderListFragment.newInstance(3));
        list.add(OrderListFragment.newInstance(4));

        fragmentAdapter = new OrderFragmentAdapter(list);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(fragmentAdapter);
        // With four pages, a limit of 3 keeps every fragment alive whichever tab is shown, so
        // switching tabs does not recreate a page or rerun its first load.
        viewPager.setOffscreenPageLimit(3);

        viewPager.setCurrentItem(0, false);
    }

    private void initTabLayout() {
        tabLayout = (HQTabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    public class OrderFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Must have at least as many entries as there are fragments, since getPageTitle indexes it
         * directly; a fifth fragment would make position 4 throw.
         */
        private String[] titles = {"全部", "进行中", "已完成", "已退课"};

        private List<Fragment> fragments;

        public OrderFragmentAdapter(List<Fragment> fragments) {
            super(getSupportFragmentManager());
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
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
}
