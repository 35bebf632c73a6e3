/*
 * Base screen for adding lesson-plan or teaching images. On a fresh start it sends the user
 * straight to the camera or an album picker, chosen by an intent extra, and passes the chosen file
 * paths to a hosted ShowImageFragment. Submitting waits until the fragment reports every image
 * uploaded, then hands the images as ImageModel objects to the subclass's onImagesSelected. The
 * pendingUpload flag links the submit button with the fragment's "all_picture_uploaded" EventBus
 * message. imageUri carries the camera output file across activity recreation. Static helpers show
 * the album/camera choice and start the right subclass with the extras this class reads back.
 */
package com.peltaren.teacher.activity.addimage;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.PictureFileUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.OptionsDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.addlessonplan.AddLessonPlanForFeedbackActivity;
import com.peltaren.teacher.activity.addimage.addlessonplan.AddLessonPlanForLessonDetailActivity;
import com.peltaren.teacher.activity.addimage.addteachimage.AddTeachImageForFeedbackActivity;
import com.peltaren.teacher.activity.addimage.addteachimage.AddTeachImageForLessonDetailActivity;
import com.peltaren.teacher.activity.albumpickimage.AlbumPickImageActivity;
import com.peltaren.teacher.activity.showimagefragment.ShowImageFragment;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增教案 /教学图片 的页面
 */

public abstract class BaseAddImageActivity extends BaseAdaptActivity {

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    /**
     * Root layout; showContentLayout makes it visible once album results arrive.
     */
    @BindView(R.id.activity_add_lesson_plan)
    RelativeLayout activityAddLessonPlan;
    /**
     * Created in setupFragment on a fresh start and looked up by FRAGMENT_TAG after recreation.
     */
    private ShowImageFragment imageFragment;
    /**
     * The location where the camera app is asked to write the photo. It is saved under "uri", so
     * the path is still known if the activity is recreated while the camera is in front.
     */
    private Uri imageUri;
    /**
     * Read from TYPE_OF_IMAGE_SIZE (default 0) in initPickSource and passed on to both the album
     * picker and the fragment's arguments.
     */
    private int alreadyUploadImageSize = 0;
    private static final String FRAGMENT_TAG = "baseAddImage";
    /**
     * Set to true when a submit has to wait for uploads. The next all_picture_uploaded event or a
     * back press clears it.
     */
    private boolean pendingUpload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lesson_plan);
        // Registered here and unregistered in onDestroy, so onEvent receives String messages only
        // while the activity exists.
        EventBus.getDefault().register(this);
        // The picker or camera is launched only on a fresh start, so recreating the activity, for
        // example on rotation, does not open it again. initPickSource also sets
        // alreadyUploadImageSize, which setupFragment reads next, so it must run first.
        if (savedInstanceState == null) {
            initPickSource();
        } else {
            imageUri = savedInstanceState.getParcelable("uri");
        }
        setupFragment(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same "uri" key that onCreate reads for a recreated activity.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", imageUri);
    }

    /**
     * Receives every String posted on the default EventBus, on the main thread. Strings other than
     * the two cases, such as "profileChanged" from the teaching-feature presenter, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(String str) {
        switch (str) {
            case "all_picture_uploaded":
                onAllPicturesUploaded();
                break;
            case "flag_image_view":
                exitActivity();
                break;
        }
    }

    private void onAllPicturesUploaded() {
        // The event is acted on only after a submit has set pendingUpload, so uploads that finish
        // with no waiting submit are ignored. The flag is cleared first, so one event completes
        // one submit.
        if (pendingUpload) {
            pendingUpload = false;
            boolean allPicturesUploaded = imageFragment.allPicturesUploaded();
            if (allPicturesUploaded) {
                hideLoadingDialog();
                onImagesSelected(imageFragment.toImageModels());

                imageFragment.refreshAdapter();
            } else {
                // If the uploads still failed after waiting, the dialog closes, a save-failed
                // toast appears and the fragment's selection is cleared.
                hideLoadingDialog();
                ToastUtils.showToast(this, getString(R.string.save_image_fail));
                imageFragment.clearSelection();
            }
        }
    }

    @OnClick(R.id.submit_btn)
    public void onClick() {
        submit();
    }

    public void submit() {
        // An offline submit only shows the network-error toast and leaves pendingUpload unchanged.
        boolean networkConnected = NetworkUtils.isNetworkConnected(this);
        if (networkConnected) {
            boolean allPicturesUploaded = imageFragment.allPicturesUploaded();
            boolean allPicturesFinished = imageFragment.allPicturesFinished();
            // If everything is uploaded, the models are handed over at once. Otherwise the loading
            // dialog is shown and pendingUpload is set. When allPicturesFinished is true, the
            // failed pictures are uploaded again; if not, the uploads still in progress are left
            // to post all_picture_uploaded.
            if (allPicturesUploaded) {
                onImagesSelected(imageFragment.toImageModels());
            } else {
                if (allPicturesFinished) {
                    showLoadingDialog();
                    pendingUpload = true;
                    imageFragment.uploadFailedPictures();
                } else {
                    showLoadingDialog();
                    pendingUpload = true;
                }
            }
        } else {
            ToastUtils.showToast(this, getString(R.string.network_error));
        }
    }

    /**
     * Implemented by each subclass to use the uploaded images; it is called on the main thread
     * from submit or onAllPicturesUploaded.
     */
    public abstract void onImagesSelected(ArrayList<ImageModel> paths);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: camera capture, 1: album picker
        if (requestCode == 2) {
            handleCameraResult(resultCode);
        } else if (requestCode == 1) {
            handleAlbumResult(resultCode, data);
        }
    }

    /**
     * A confirmed capture adds the single file path held in imageUri. A cancelled capture, or a
     * lost imageUri, finishes the activity, since no image was taken.
     */
    private void handleCameraResult(int resultCode) {
        if (resultCode == RESULT_OK && imageUri != null) {
            String imagePath = imageUri.getPath();
            ArrayList<String> paths = new ArrayList<>();
            paths.add(imagePath);
            imageFragment.addImagePaths(paths);
        } else {
            finish();
        }
    }

    /**
     * Cancelling the album picker also closes this activity.
     */
    private void handleAlbumResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            handleSelectedImages(data);
        } else {
            finish();
        }
    }

    private void handleSelectedImages(Intent data) {
        //相册选择图片的结果
        ArrayList<String> selected = data.getStringArrayListExtra("selected");
        // The picker returns its paths under the "selected" extra, and the root layout is made
        // visible before the fragment receives them.
        showContentLayout();
        imageFragment.addImagePaths(selected);
    }

    private void showContentLayout() {
        activityAddLessonPlan.setVisibility(View.VISIBLE);
    }

    private void setupFragment(Bundle savedInstanceState) {
        // On recreation the FragmentManager restores the fragment itself, so adding a new one
        // would leave two; the existing one is found by tag instead.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt("already_upload_image_size",alreadyUploadImageSize);
            // The fragment receives the already-uploaded count and this_is_new_base_activity as
            // its "from" argument.
            bundle.putInt("from",BaseAddImageActivity.this_is_new_base_activity);
            imageFragment = ShowImageFragment.newInstance(bundle);
            transaction.add(R.id.fragment_container, imageFragment, FRAGMENT_TAG);
            transaction.commit();
        } else {
            imageFragment = (ShowImageFragment) getSupportFragmentManager().
                    findFragmentByTag(FRAGMENT_TAG);
        }
    }

    /**
     * Shows a two-option dialog: index 0 opens the album flow and index 1 the camera flow. Both
     * are started from the given fragment, so its onActivityResult receives requestCode.
     */
    public static void showFeedbackPickDialog(final Fragment fragment,
                                              final int imageSize,
                                              final String from,
                                              final String courseLessonId,
                                              final int requestCode) {
        String title = "选择照片";
        String item1 = "相册";
        String item2 = "拍照";
        OptionsDialog optionsDialog =
                new OptionsDialog(fragment.getActivity(), title, item1, item2);
        optionsDialog.setOnClickListener(new OptionsDialog.OnClickListener() {
            @Override
            public void onClick(int which, View v) {
                switch (which) {
                    case 0:
                        launchFeedbackAlbum(fragment,imageSize,from,courseLessonId,requestCode);
                        break;
                    case 1:
                        launchFeedbackCamera(fragment,imageSize, from,courseLessonId,requestCode);
                        break;
                }
            }
        });
    }



    /**
     * Chooses the subclass from the from tag, either the feedback lesson-plan or the feedback
     * teaching-image screen, and marks the pick source as camera. imageSize becomes
     * alreadyUploadImageSize in the new activity.
     */
    public static void launchFeedbackCamera(Fragment fragment,
                                          int imageSize, String from,
                                          String courseLessonId,int requestCode) {
        Intent intent = new Intent();
        if (from.equals("type_from_feed_back_for_add_lesson_plan")) {
            intent = new Intent(fragment.getActivity(), AddLessonPlanForFeedbackActivity.class);
        } else if (from.equals("type_from_feed_back_for_add_teach_plan")) {
            intent = new Intent(fragment.getActivity(), AddTeachImageForFeedbackActivity.class);
        }
        intent.putExtra(TYPE_OF_PICKING_IMAGE_ORIGIN, TYPE_FROM_CAMERA);
        intent.putExtra(TYPE_OF_COURSE_LESSON_ID, courseLessonId);
        intent.putExtra(TYPE_OF_IMAGE_SIZE, imageSize);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as launchFeedbackCamera but marks the source as album; here the class is set on the
     * existing Intent instead of a new one, with the same effect.
     */
    public static void launchFeedbackAlbum(Fragment fragment,
                                          int imageSize, String from,
                                          String courseLessonId,int requestCode) {
        Intent intent = new Intent();
        if (from.equals("type_from_feed_back_for_add_lesson_plan")) {
            intent.setClass(fragment.getContext(), AddLessonPlanForFeedbackActivity.class);
        } else if (from.equals("type_from_feed_back_for_add_teach_plan")) {
            intent.setClass(fragment.getContext(), AddTeachImageForFeedbackActivity.class);
        }
        intent.putExtra(TYPE_OF_PICKING_IMAGE_ORIGIN, TYPE_FROM_ALBUM);
        intent.putExtra(TYPE_OF_COURSE_LESSON_ID, courseLessonId);
        intent.putExtra(TYPE_OF_IMAGE_SIZE, imageSize);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Variant for the lesson-detail page that passes the current ImageModel list instead of a
     * count; 0 opens the album flow and 1 the camera flow.
     */
    public static void showDetailPickDialog(final Fragment fragment,
                                            final ArrayList<ImageModel> imageModels,
                                            final String from,
                                            final String courseLessonId) {
        String title = "选择照片";
        String item1 = "相册";
        String item2 = "拍照";
        OptionsDialog optionsDialog =
                new OptionsDialog(fragment.getActivity(), title, item1, item2);
        optionsDialog.setOnClickListener(new OptionsDialog.OnClickListener() {
            @Override
            public void onClick(int which, View v) {
                switch (which) {
                    case 0:
                        launchDetailAlbum(fragment,imageModels,from,courseLessonId);
                        break;
                    case 1:
                        launchDetailCamera(fragment, imageModels,from,courseLessonId);
                        break;
                }
            }
        });
    }



    /**
     * Sends the existing image list and its size, so with three images TYPE_OF_IMAGE_SIZE is 3. It
     * starts with startActivity, so no result comes back to the fragment.
     */
    public static void launchDetailCamera(Fragment fragment,
                                          ArrayList<ImageModel> imageModels,
                                          String from,
                                          String courseLessonId) {
        Intent intent = new Intent();
        if (from.equals("type_from_lesson_detail_for_add_lesson_plan")) {
            intent = new Intent(fragment.getActivity(), AddLessonPlanForLessonDetailActivity.class);
        } else if (from.equals("type_from_lesson_detail_for_add_teach_image")) {
            intent = new Intent(fragment.getActivity(), AddTeachImageForLessonDetailActivity.class);
        }
        intent.putExtra(TYPE_OF_PICKING_IMAGE_ORIGIN, TYPE_FROM_CAMERA);
        intent.putExtra(TYPE_OF_COURSE_LESSON_ID, courseLessonId);
        intent.putExtra(TYPE_OF_IMAGE_MODEL_LIST, imageModels);
        intent.putExtra(TYPE_OF_IMAGE_SIZE, imageModels.size());
        fragment.startActivity(intent);
    }

    /**
     * Album counterpart of launchDetailCamera, carrying the same extras.
     */
    public static void launchDetailAlbum(Fragment fragment,
                                         ArrayList<ImageModel> imageModels,
                                         String from,
                                         String courseLessonId) {
        Intent intent = new Intent();
        if (from.equals("type_from_lesson_detail_for_add_lesson_plan")) {
            intent.setClass(fragment.getActivity(), AddLessonPlanForLessonDetailActivity.class);
        } else if (from.equals("type_from_lesson_detail_for_add_teach_image")) {
            intent.setClass(fragment.getActivity(), AddTeachImageForLessonDetailActivity.class);
        }
        intent.putExtra(TYPE_OF_PICKING_IMAGE_ORIGIN, TYPE_FROM_ALBUM);
        intent.putExtra(TYPE_OF_COURSE_LESSON_ID, courseLessonId);
        intent.putExtra(TYPE_OF_IMAGE_MODEL_LIST, imageModels);
        intent.putExtra(TYPE_OF_IMAGE_SIZE, imageModels.size());
        fragment.startActivity(intent);
    }

    /**
     * Any source other than TYPE_FROM_CAMERA, including TYPE_FROM_ALBUM, opens the album picker.
     */
    private void initPickSource() {
        String type = getIntent().getStringExtra(BaseAddImageActivity.TYPE_OF_PICKING_IMAGE_ORIGIN);
        alreadyUploadImageSize = getIntent().getIntExtra(BaseAddImageActivity.TYPE_OF_IMAGE_SIZE,0);
        if (type.equals(BaseAddImageActivity.TYPE_FROM_CAMERA)) {
            requestCameraPermission();
        } else {
            launchAlbumPicker();
        }
    }

    private void launchAlbumPicker() {
        // The final argument 1 equals the album request code handled in onActivityResult.
        AlbumPickImageActivity.startFromActivity(this, alreadyUploadImageSize, 20, 1);
    }

    private void launchCamera() {
        // imageUri is set before the camera starts, because handleCameraResult reads the photo's
        // path from it. EXTRA_OUTPUT tells the camera app to write the full image there.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageUri = PictureFileUtils.getPictureUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Tries to open and release the camera; any RuntimeException from Camera.open counts as
     * unavailable.
     */
    private boolean isCameraAvailable() {
        boolean available = false;
        try {
            Camera camera = Camera.open();
            camera.release();
            available = true;
        } catch (RuntimeException e) {
            available = false;
        }
        return available;
    }

    private void requestCameraPermission() {
        // On API 23 and above, a camera that cannot be opened leads to a runtime request for the
        // CAMERA permission under request code 2. Older versions grant permissions at install
        // time, so the camera is launched directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!isCameraAvailable()) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                launchCamera();
            }
        } else {
            launchCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant launches the camera; a denial only shows a toast and leaves the activity open.
        if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                ToastUtils.showToast(this, "拍照权限被拒绝");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onSafeBack() {
        if (pendingUpload) {
            pendingUpload = false;
            hideLoadingDialog();
        } else {
            back();
        }
    }

    @OnClick(R.id.back_icon)
    public void back() {
        confirmDiscard();
    }

    /**
     * Only the second button (确定) leaves, through exitActivity.
     */
    private void confirmDiscard() {
        ConfirmDialog.create(this, "您确定放弃保存吗？", "取消",
                "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        exitActivity();
                    }
                });
    }

    /**
     * Shared exit for the discard dialog and the "flag_image_view" event; the fragment's
     * reserved() is called first when the fragment exists.
     */
    private void exitActivity() {
        if (imageFragment != null) {
            imageFragment.reserved();
        }
        finish();
    }

    /**
     * Intent extra keys and values written by the static launch helpers and read in
     * initPickSource.
     */
    public static final String TYPE_OF_PICKING_IMAGE_ORIGIN = "type_pick_image_from";

    public static final String TYPE_FROM_ALBUM = "type_album";

    public static final String TYPE_FROM_CAMERA = "type_camera";

    public static final String TYPE_OF_COURSE_LESSON_ID = "course_lesson_id";

    public static final String TYPE_OF_IMAGE_MODEL_LIST = "image_model_list";

    public static final String TYPE_OF_IMAGE_SIZE = "image_size";

    /**
     * Passed to ShowImageFragment as its "from" argument.
     */
    private static final int this_is_new_base_activity = 6;

}
