/*
 * Full-screen preview of a lesson's images that deletes an image on the server before removing it
 * locally. After the user confirms and the network is available, the ids of every other image are
 * sent through a save task chosen by fromType. Only a successful HttpResult removes the shown
 * image from the shared list, rebuilds the pager and posts a change event on EventBus, at most
 * once per activity. Leaving through back returns RESULT_OK with an empty intent, so the change is
 * reported only by the event.
 */
package com.peltaren.teacher.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hq.hqlib.task.TaskCallback;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.utils.ZoomViewPager;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.task.teacher.lesson.homework.plan.SaveContentTask;
import com.peltaren.teacher.task.teacher.lesson.homework.plan.SaveWritingTask;
import com.zennotor.common.utils.NetworkUtils.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreviewForLessonDetailActivity extends BaseAdaptActivity {
    /**
     * Intent extra key for fromType; its value picks which save task runs and which event is
     * posted.
     */
    public static String FROM_TYPE_KEY = "from_type";
    /**
     * Selects SaveContentTask and the "CHANGE_LESSON_PLAN" event.
     */
    public static int TYPE_CONTENT = 0;
    /**
     * Selects SaveWritingTask and the "CHANGE_TEACH_IMAGE" event.
     */
    public static int TYPE_WRITING = 1;
    @BindView(R.id.viewpager)
    ZoomViewPager viewPager;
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

    private ArrayList<ImageModel> imageList = new ArrayList<>();
    private int currentIndex = 0;
    private int totalCount = 0;
    private PreviewAdapter adapter;
    private String courseLessonId;
    /**
     * True until the first successful deletion; notifyLessonChanged clears it, so later deletions
     * post no further event.
     */
    private boolean eventSent = true;
    /**
     * Defaults to -1 when the extra is absent, and then no save task runs and no event is posted.
     */
    private int fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_detail);
        ButterKnife.bind(this);
        initActionBar();
        // Must come before initAdapter so the adapter wraps the list read from the intent.
        readIntentData();
        updateIndexText(currentIndex + 1 + "");
        initAdapter();
        initViewPager();
    }

    private void initActionBar() {
        LinearLayout.LayoutParams actionBarSeatParams = (LinearLayout.LayoutParams) actionbarSeat.getLayoutParams();
        actionBarSeatParams.height = ScreenUtils.getStatusBarHeight(this);
        actionbarSeat.setLayoutParams(actionBarSeatParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            actionbarSeat.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        adapter = new PreviewAdapter(this, imageList);
    }

    private void readIntentData() {
        currentIndex = getIntent().getIntExtra("index", -1);
        imageList = getIntent().getParcelableArrayListExtra("image_list");
        courseLessonId = getIntent().getStringExtra("course_lesson_id");
        totalCount = imageList.size();
        fromType = getIntent().getIntExtra(FROM_TYPE_KEY, -1);
    }

    /**
     * Launches without asking for a result; the extra keys must match readIntentData.
     */
    public static void start(Activity activity, int index, ArrayList<ImageModel> imageList, String courseLessonId, int fromType) {
        Intent intent = new Intent(activity, PreviewForLessonDetailActivity.class);
        intent.putExtra("index", index);
        intent.putParcelableArrayListExtra("image_list", imageList);
        intent.putExtra("course_lesson_id", courseLessonId);
        intent.putExtra(FROM_TYPE_KEY, fromType);
        activity.startActivity(intent);
    }

    @OnClick(R.id.photo_delete_btn)
    public void deleteImage() {
        showDeleteConfirm();
    }

    private void initViewPager() {
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentIndex, true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                selectIndex.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showDeleteConfirm() {
        ConfirmDialog.create(this, "确定删除照片?", "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                // Checked before any request is built; when offline the image stays and only a
                // toast is shown.
                if (NetworkChecker.isNetworkAvailable(PreviewForLessonDetailActivity.this)) {
                    submitDeletion();
                } else {
                    ToastUtils.showCenterToast(PreviewForLessonDetailActivity.this, getString(R.string.network_error));
                }
            }
        });
    }

    private void submitDeletion() {
        // The request carries the ids that should remain, not the deleted one: with ids [a, b, c]
        // and currentIndex 1 it sends [a, c].
        List<String> ids = collectImageIds();
        saveImageIds(ids);
    }

    private void saveImageIds(List<String> ids) {
        // onTaskStart shows the loading dialog; onCancel hides it, and on completion
        // handleSaveResult hides it.
        TaskCallback taskCallback = new TaskCallback() {
            @Override
            public void onTaskComplete(TaskCallback task, Object result, Exception e) {
                handleResult(task, (HttpResult) result, e);
            }

            @Override
            public void onTaskStart(TaskCallback task) {
                showLoadingDialog();
            }

            public void handleResult(TaskCallback<HttpResult> task, HttpResult result, Exception e) {
                handleSaveResult(result);
            }

            @Override
            public void onCancel() {
                hideLoadingDialog();
            }

        };

        // A fromType other than the two constants starts no task, so confirming a delete then
        // changes nothing.
        if (fromType == TYPE_CONTENT) {
            (new SaveContentTask(this, taskCallback, ids, courseLessonId)).execute();
        } else if (fromType == TYPE_WRITING) {
            (new SaveWritingTask(this, taskCallback, ids, courseLessonId)).execute();
        }
    }

    private void handleSaveResult(HttpResult result) {
        hideLoadingDialog();
        // A null result is reported as a network error; a non-success result keeps the image and
        // shows a failure toast.
        if (result != null) {
            if (result.isSuccess()) {
                removeCurrentImage();
            } else {
                ToastUtils.showToast(this, "删除图片失败");
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.network_error));
        }
    }

    private void removeCurrentImage() {
        // Posted before the list changes, and only on the first successful deletion.
        notifyLessonChanged();
        imageList.remove(currentIndex);
        // With 3 images, removing index 0 keeps index 0, which now shows the former second image.
        // Removing index 2 leaves 2 images, so the pager moves to index 1. Removing the only image
        // empties the list and leaves through back().
        if (imageList.size() > 0) {
            if (imageList.size() > currentIndex) {
                refreshAfterRemove();
            } else {
                moveToLastImage();
            }
        } else {
            back();
        }
    }

    private void notifyLessonChanged() {
        if (eventSent) {
            eventSent = false;
            if (fromType == TYPE_CONTENT) {
                EventBus.getDefault().post("CHANGE_LESSON_PLAN");
            } else if (fromType == TYPE_WRITING) {
                EventBus.getDefault().post("CHANGE_TEACH_IMAGE");
            }
        }
    }

    private void updateIndexText(String newIndex) {
        if (imageList.size() > 1) {
            titleView.setVisibility(View.VISIBLE);
            selectIndex.setText(newIndex);
            totalCountView.setText(totalCount + "");
        } else {
            titleView.setVisibility(View.GONE);
        }

    }


    private void moveToLastImage() {
        PreviewAdapter pagerAdapter = new PreviewAdapter(this, imageList);
        // Setting a new adapter makes the pager drop its pages and rebuild them from the shortened
        // list.
        viewPager.setAdapter(pagerAdapter);
        totalCount = imageList.size();
        currentIndex = totalCount - 1;
        viewPager.setCurrentItem(currentIndex, true);
        // At the last image the one-based index equals the total.
        updateIndexText(totalCount + "");
    }

    private void refreshAfterRemove() {
        PreviewAdapter pagerAdapter = new PreviewAdapter(this, imageList);
        viewPager.setAdapter(pagerAdapter);
        // currentIndex is kept, so the pager shows the image that followed the removed one.
        viewPager.setCurrentItem(currentIndex, true);
        totalCount = imageList.size();
        updateIndexText(currentIndex + 1 + "");
    }

    @NonNull
    private List<String> collectImageIds() {
        List<String> ids = new ArrayList<>();
        for (int index = 0; index < imageList.size(); index++) {
            if (index != currentIndex) {
                // Images with a null or empty id are left out of the request.
                if (imageList.get(index).getImageId() != null && !TextUtils.isEmpty(imageList.get(index).getImageId())) {
                    ids.add(imageList.get(index).getImageId());
                }
            }
        }
        return ids;
    }

    @OnClick(R.id.back_icon)
    public void back() {
        // The result carries no image list; the images' change is announced only through the
        // EventBus post.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onSafeBack() {
        // Sends the base class's back handling to the same RESULT_OK finish as the back icon.
        back();
    }
}
