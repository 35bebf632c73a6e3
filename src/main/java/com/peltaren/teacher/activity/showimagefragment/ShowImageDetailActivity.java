/*
 * Shows the pictures from the launching intent in a full-screen pager, with a current-of-total
 * counter and a delete button. Swiping updates currentIndex. A confirmed delete removes that
 * picture from the local list and posts an ImageEvent with its index, then a "profileChanged"
 * string, on the default EventBus. It then rebuilds the pager, or leaves when no picture remains.
 * On leaving, the result is RESULT_OK with an empty intent. onCreate must bind the views and read
 * the extras before it sets up the counter, adapter and pager.
 */
package com.peltaren.teacher.activity.showimagefragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ZoomViewPager;
import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.PictureModel;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShowImageDetailActivity extends BaseAdaptActivity {

    @BindView(R.id.photo_delete_btn)
    ImageView photoDeleteBtn;
    @BindView(R.id.select_index)
    TextView selectIndex;
    @BindView(R.id.total_count)
    TextView totalCountView;
    @BindView(R.id.action_bar_seat)
    View actionbarSeat;
    @BindView(R.id.title_view)
    LinearLayout titleView;
    @BindView(R.id.viewpager)
    ZoomViewPager viewPager;
    /**
     * This caches pictures.size() for the counter text and is refreshed after each delete.
     */
    private int totalCount = 0;
    /**
     * This is the zero-based index of the visible page. onPageSelected keeps it current and
     * deletePicture uses it.
     */
    private int currentIndex = 0;
    private ShowImageDetailAdapter pagerAdapter;
    private List<PictureModel> pictures = new ArrayList<PictureModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elegant_detail);
        ButterKnife.bind(this);
        setTranslucentStatus();
        adjustStatusBarSeat();
        loadIntentExtras();
        // The counter is 1-based, so index 0 shows "1".
        updateCounter(currentIndex + 1 + "");
        initAdapter();
        setupViewPager();
        bindDeleteButton();
    }

    /**
     * Starting from a Fragment sends the result, with requestCode, to that fragment's
     * onActivityResult.
     */
    public static void start(Fragment activity, int currentIndex, int requestCode, ArrayList<PictureModel> pictures) {
        Intent intent = new Intent(activity.getActivity(), ShowImageDetailActivity.class);
        intent.putExtra("index", currentIndex);
        intent.putParcelableArrayListExtra("image_list", pictures);
        activity.startActivityForResult(intent, requestCode);
    }

    private void loadIntentExtras() {
        // The index is -1 when the extra is absent.
        currentIndex = getIntent().getIntExtra("index", -1);
        pictures = getIntent().getParcelableArrayListExtra("image_list");
        totalCount = pictures.size();
    }

    private void setTranslucentStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void adjustStatusBarSeat() {
        // The cast requires the seat's parent to be a LinearLayout. The seat's height is set to
        // the status bar height so the content starts below the translucent bar.
        LinearLayout.LayoutParams seatLayoutParams = (LinearLayout.LayoutParams) actionbarSeat.getLayoutParams();
        seatLayoutParams.height = ScreenUtils.getStatusBarHeight(this);
        actionbarSeat.setLayoutParams(seatLayoutParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            // Below KitKat the seat is hidden, so no empty band is left above the title.
            actionbarSeat.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        pagerAdapter = new ShowImageDetailAdapter(this, pictures);
    }

    private void updateCounter(String string) {
        // With one picture or none, the whole counter is hidden.
        if (pictures.size() > 1) {
            titleView.setVisibility(View.VISIBLE);
            selectIndex.setText(string);
            totalCountView.setText("" + totalCount);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void bindDeleteButton() {
        photoDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
    }

    private void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
        // This keeps two pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentIndex, true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentIndex must follow the visible page, because deletePicture removes the
                // picture at that index.
                currentIndex = position;
                selectIndex.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void confirmDelete() {
        ConfirmDialog.create(this, "要删除这张照片吗?", "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                deletePicture();
            }
        });
    }

    private void deletePicture() {
        pictures.remove(currentIndex);
        // currentIndex is not changed until the refresh, so the event carries the removed
        // picture's old position.
        ImageEvent imageEvent = new ImageEvent("remove_image", currentIndex);
        EventBus.getDefault().post(imageEvent);
        refreshAfterDelete();
    }

    private void refreshAfterDelete() {
        // Example with 3 pictures. Deleting index 0 leaves 2, and 2 > 0, so the pager reloads at
        // index 0 and shows the next picture. Deleting index 2 leaves 2, which is not > 2, so the
        // last picture is shown at index 1. Deleting the only picture leaves 0, and the activity
        // goes back.
        if (pictures.size() > 0) {
            if (pictures.size() > currentIndex) {
                reloadAtCurrentIndex();
            } else {
                showLastPicture();
            }
        } else {
            back();
        }
        // This is posted after every delete, including the one that closes the activity.
        EventBus.getDefault().post("profileChanged");
    }

    private void showLastPicture() {
        // A new adapter rebuilds every page. ShowImageDetailAdapter keeps PagerAdapter's default
        // getItemPosition, so notifyDataSetChanged alone would leave existing pages in place.
        viewPager.setAdapter(new ShowImageDetailAdapter(this, pictures));
        totalCount = pictures.size();
        currentIndex = totalCount - 1;
        viewPager.setCurrentItem(currentIndex, true);
        // Here totalCount equals currentIndex + 1, so the counter reads "2" of "2" after deleting
        // the last of three.
        updateCounter("" + totalCount);
    }

    private void reloadAtCurrentIndex() {
        viewPager.setAdapter(new ShowImageDetailAdapter(this, pictures));
        viewPager.setCurrentItem(currentIndex, true);
        totalCount = pictures.size();
        updateCounter(currentIndex + 1 + "");
    }

    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }

    @Override
    protected void onSafeBack() {
        // The result carries no extras, so deletions reach other code only through the EventBus
        // posts.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
