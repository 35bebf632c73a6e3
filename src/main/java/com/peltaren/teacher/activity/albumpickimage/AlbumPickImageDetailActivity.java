/*
 * Full-screen pager for browsing one album's photos, where the user ticks or unticks the photo on
 * screen and then confirms or backs out. onCreate must read the launch extras first, then load the
 * album list and the selection from AlbumPickImageActivity, and only then build the pager, because
 * the adapter and the initial checkmark both index into those lists. A page listener keeps
 * currentIndex and the checkmark in step with the visible page. Each tick checks the running count
 * against the limit before adding. The result sent back carries only an isfinish flag.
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
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.elegantphotos.PhotoSelectModel;

import java.util.ArrayList;

/**
 * 大图预览
 */
public class AlbumPickImageDetailActivity extends BaseAdaptActivity {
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
     * Replaced in getShareIntent by the album's photo list; the pager and the checkmark both index
     * into it by position.
     */
    private ArrayList<PhotoSelectModel> photoList = new ArrayList<>();
    /**
     * Replaced in getShareIntent by the list from AlbumPickImageActivity.SelectedPhotos; whether a
     * photo's URL is in here decides its checkmark.
     */
    private ArrayList<String> photos = new ArrayList<String>();
    private AlbumPickImageDetailAdapter photoDetailAdapter;
    private int imageIndex;
    /**
     * Running count of picked photos, seeded from the selected_image_Num extra and moved by one on
     * each tick or untick.
     */
    private int now_choice_image_num;
    /**
     * Index of the page the checkbox acts on, set from imageIndex at start and updated on each
     * page change.
     */
    private int currentIndex = 0;

    private int max_select_image_num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        ButterKnife.bind(this);
        fitActionbar();
        // Order matters: imageIndex must be read here before getShareIntent uses it, and photoList
        // must be loaded before viewPagerImgCheck builds the adapter over it.
        getViewPagerSelect();
        getShareIntent();
        viewPagerImgCheck();
        imageCheck();
        showView();
    }

    private void fitActionbar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        RelativeLayout.LayoutParams actionBarLp= (RelativeLayout.LayoutParams)actionbarSeat.getLayoutParams();
        // Sizes the placeholder view to the status bar height so the toolbar content sits below
        // the translucent status bar.
        actionBarLp.height= ScreenUtils.getStatusBarHeight(this);
        actionbarSeat.setLayoutParams(actionBarLp);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            // Below KitKat the placeholder is hidden, so no strip is reserved above the toolbar.
            actionbarSeat.setVisibility(View.GONE);
        }
    }

    private void imageCheck() {
        photoCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoSelectModel photo = photoList.get(currentIndex);

                // A photo already selected is unselected; otherwise it is added only while the
                // count is below the limit. With a limit of 9, a count of 8 still adds, while a
                // count of 9 shows the limit dialog and changes nothing.
                if (photos.contains(photo.getImageUrl())) {
                    // Case of unselect;
                    now_choice_image_num--;
                    photos.remove(photo.getImageUrl());
                    photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
                } else if (now_choice_image_num > max_select_image_num - 1) {
                    confirmDialog();
                } else {
                    now_choice_image_num++;
                    photos.add(photo.getImageUrl());
                    photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));

                }
                // Runs after every branch, including a refused tick, so the badge and done button
                // are redrawn.
                showView();
            }
        });
    }

    public void showView() {
        // The badge counts AlbumPickImageActivity.SelectedPhotos, not now_choice_image_num.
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

    private void confirmDialog() {
        // Single-button notice whose callback is empty, so the selection stays as it was.
        ConfirmDialog.createSingleOptionDialog(this,constructSpec(),"我知道了",new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {

            }
        });
    }

    private String constructSpec() {
        StringBuilder builder = new StringBuilder();
        // Builds the limit message from the current maximum, so a limit of 9 puts 9 into the
        // sentence.
        builder.append("您最多只能选择").append(String.valueOf(max_select_image_num)).append("张照片");
        return builder.toString();
    }

    /**
     * 设置大图浏览
     */
    private void viewPagerImgCheck() {
        photoDetailAdapter = new AlbumPickImageDetailAdapter(this, photoList);
        viewPager.setAdapter(photoDetailAdapter);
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
        // Keeps up to three pages on each side alive, so nearby photos need not be reloaded while
        // swiping.
        viewPager.setOffscreenPageLimit(3);
        // The opening page's checkmark comes from getShareIntent, because moving to the current
        // item may not fire onPageSelected.
        viewPager.setCurrentItem(imageIndex);
    }

    private void refreshCheckState(int position) {
        PhotoSelectModel photo = photoList.get(position);
        // Records the visible page, so the next checkbox click acts on the photo now shown.
        currentIndex = position;
        if (photos.contains(photo.getImageUrl())) {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
        } else {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
        }
    }

    private void getShareIntent() {
        //初始化页面
        photoList = AlbumPickImageActivity.getCurrentImages();
        photos = AlbumPickImageActivity.SelectedPhotos.getSelectedPaths();
        currentIndex = imageIndex;

        int position = imageIndex;//这个点击的位置
        //点击的图片是否选中

        if (photos.contains(photoList.get(position).getImageUrl())) {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
        } else {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
        }
    }

    /**
     * 读取传入的图片位置及选择数量
     */
    private void getViewPagerSelect() {
        Bundle bundle = getIntent().getExtras();
        // Each extra falls back to -1 when it is absent.
        imageIndex = bundle.getInt("image_index", -1);
        max_select_image_num = bundle.getInt("can_select_image_num", -1);
        now_choice_image_num = bundle.getInt("selected_image_Num", -1);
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
