/*
 * Full-screen pager over the photos already selected, where the user can untick or re-tick each
 * one before confirming. The pages come from a copy of AlbumPickImageActivity.SelectedPhotos taken
 * at start. Unticking a photo changes the shared selection but keeps its page, so ticking it again
 * adds it back. Every toggle and page change reads the shared selection to set the checkmark, and
 * showView redraws the badge and done button from its count. The result carries only an isfinish
 * flag.
 */
package com.peltaren.teacher.activity.albumpickimage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;

public class AlbumPickImagePreviewActivity extends BaseAdaptActivity {
    @BindView(R.id.viewpager)
    ZoomViewPager viewPager;
    @BindView(R.id.photo_check_btn)
    ImageView photoCheckBox;

    @BindView(R.id.action_bar_seat)
    View actionbarSeat;
    @BindView(R.id.done_btn)
    TextView doneBtn;
    @BindView(R.id.photo_num_view)
    TextView photoNum;
    /**
     * This activity's own snapshot of the selected paths; pages index into it, and it stays
     * unchanged when photos are unticked.
     */
    private ArrayList<String> selectedUrls = new ArrayList<>();
    private AlbumPickImagePreviewAdapter adapter;
    /**
     * Starts at 0 because the pager opens on the first page.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_album_pick);
        ButterKnife.bind(this);
        fitActionbar();
        // Must run before viewPagerList, so the adapter is built over the filled list.
        getSelectUrls();
        // Every page starts as a selected photo, so the first page is drawn ticked without a
        // lookup; onPageSelected handles later pages.
        showCheckState();
        viewPagerList();
        bindCheckBox();
        showView();
    }

    private void fitActionbar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        RelativeLayout.LayoutParams actionBarLp= (RelativeLayout.LayoutParams)actionbarSeat.getLayoutParams();
        actionBarLp.height= ScreenUtils.getStatusBarHeight(this);
        actionbarSeat.setLayoutParams(actionBarLp);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            actionbarSeat.setVisibility(View.GONE);
        }
    }

    private void bindCheckBox() {
        photoCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the page's URL from the snapshot and toggles it in the shared selection,
                // so the page stays even after its photo is unselected.
                String url = selectedUrls.get(currentIndex);

                if (AlbumPickImageActivity.SelectedPhotos.getSelectedPaths().contains(url)) {
                    AlbumPickImageActivity.SelectedPhotos.removeSelected(url);
                    photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
                } else {
                    AlbumPickImageActivity.SelectedPhotos.addSelected(url);
                    photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
                }
                // When every photo is unticked the count is 0, so the badge hides and the done
                // button is disabled.
                showView();
            }
        });
    }

    private void viewPagerList() {
        adapter = new AlbumPickImagePreviewAdapter(this, selectedUrls);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshCheckState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the shared selection rather than the snapshot, so a photo unticked earlier shows
     * unticked when the user swipes back to it.
     */
    private void refreshCheckState(int position) {
        String url = selectedUrls.get(position);
        currentIndex = position;
        if (AlbumPickImageActivity.SelectedPhotos.getSelectedPaths().contains(url)) {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
        } else {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
        }
    }

    private void showCheckState() {
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
    }

    private void getSelectUrls() {
        selectedUrls.addAll(AlbumPickImageActivity.SelectedPhotos.getSelectedPaths());
    }

    public void showView() {
        int selectedCount = AlbumPickImageActivity.SelectedPhotos.selectedCount();
        if (selectedCount > 0) {
            photoNum.setVisibility(View.VISIBLE);
            photoNum.setText(selectedCount + "");
            doneBtn.setBackgroundResource(R.drawable.selector_butto_done);
            doneBtn.setEnabled(true);
        } else {
            photoNum.setVisibility(View.GONE);
            doneBtn.setBackgroundResource(R.drawable.background_rectangle_blue_done_un);
            doneBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.done_btn)
    public void done() {
        Intent intent=new Intent();
        // Both exits return RESULT_OK; isfinish true tells the caller the user confirmed, and
        // false that the user backed out.
        intent.putExtra("isfinish",true);
        setResult(RESULT_OK,intent);
        finish();
    }

    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }

    @Override
    protected void onSafeBack() {
        // isfinish false lets the caller tell backing out from confirming, since the result code
        // is the same.
        Intent intent=new Intent();
        intent.putExtra("isfinish",false);
        setResult(RESULT_OK,intent);
        finish();
    }
}
