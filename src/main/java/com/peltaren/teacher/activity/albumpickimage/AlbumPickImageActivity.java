/*
 * Lets the user pick images from external storage, grouped by folder, and return their paths to
 * the calling screen. onCreate reads the caller's counts, wires the grid and album list, then
 * queries MediaStore on a worker thread. groupImages builds one GalleryEntity per folder plus an
 * all-images entry, and onImagesLoaded hands them to both adapters on the UI thread. The chosen
 * paths live in the static SelectedPhotos list, which the grid adapter reads too, while
 * selectedNum mirrors its size locally and is recounted after each sub-screen returns. Finishing
 * returns the paths under "selected" and clears the shared list.
 */
package com.peltaren.teacher.activity.albumpickimage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.elegantphotos.GalleryEntity;
import com.peltaren.teacher.model.elegantphotos.ImageInGallery;
import com.peltaren.teacher.model.elegantphotos.PhotoSelectModel;
import com.peltaren.teacher.utils.SlideAnimationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AlbumPickImageActivity extends BaseAdaptActivity {
    private static final int CONSTANT_0 = 0;
    private static final int CONSTANT_1 = 1;
    private static final String EXTRA_SELECTED_IMAGE_NUM = "selected_image_Num";
    private static final int REQUEST_CODE_PREVIEW = 0X04;
    private static final String EXTRA_MAX_IMAGE_COUNT = "max_image_count";
    /**
     * Static, so it outlives this instance and is reachable through getCurrentImages.
     * onImagesLoaded and selectAlbum replace it as a whole, and grid positions index into it.
     */
    static private ArrayList<PhotoSelectModel> currentImages = new ArrayList();//当前选中相册的图片
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.icon_change_album)
    ImageView switchIcon;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.preview_btn)
    TextView previewBtn;
    @BindView(R.id.done_btn)
    TextView doneBtn;
    @BindView(R.id.photo_num_view)
    TextView photoNum;
    @BindView(R.id.subject_list_window)
    FrameLayout subjectListWindow;
    @BindView(R.id.pop_window_lv)
    ListView listView;

    private HashMap<String, GalleryEntity> hashMap = new HashMap<>();
    private ArrayList<GalleryEntity> galleryList = new ArrayList<>();
    private AlbumPickImageAdapter adapter;
    private AlbumGridAdapter albumGridAdapter;
    /**
     * Images selected in this session. canSelectImageNum is the room left, maxCount minus
     * selectedInit, where selectedInit is how many the caller already holds.
     */
    private int selectedNum = CONSTANT_0;
    private int canSelectImageNum = CONSTANT_0;
    private int selectedInit = CONSTANT_0;
    private int maxCount = CONSTANT_0;
    /**
     * Records whether the album list is slid in, so the header toggle knows which way to animate.
     */
    private boolean isPopWindowShow = false;

    /**
     * Launches for a result under the caller's request code. selectedImageNum is how many images
     * the caller already has and maxCount the overall cap. The slide-up entry pairs with the
     * push_out_down exit in finishAndClose.
     */
    public static void startFromActivity(Activity activity, int selectedImageNum, int maxCount, int request) {
        Intent intent = new Intent(activity, AlbumPickImageActivity.class);
        intent.putExtra(EXTRA_SELECTED_IMAGE_NUM, selectedImageNum);
        intent.putExtra(EXTRA_MAX_IMAGE_COUNT, maxCount);
        activity.startActivityForResult(intent, request);
        activity.overridePendingTransition(R.anim.push_out_up, R.anim.hold_static);
    }

    /**
     * Same as startFromActivity, but the result goes to the fragment's onActivityResult. The
     * fragment must be attached, since getActivity is dereferenced.
     */
    public static void startFromFragment(Fragment fragment, int selectedImageNum, int maxCount, int request) {
        Intent intent = new Intent(fragment.getActivity(), AlbumPickImageActivity.class);
        intent.putExtra(EXTRA_SELECTED_IMAGE_NUM, selectedImageNum);
        intent.putExtra(EXTRA_MAX_IMAGE_COUNT, maxCount);
        fragment.startActivityForResult(intent, request);
        fragment.getActivity().overridePendingTransition(R.anim.push_out_up, R.anim.hold_static);
    }

    public static ArrayList<PhotoSelectModel> getCurrentImages() {
        return currentImages;
    }

    /**
     * Order matters here. Views are bound before any setup touches them, and the grid adapter
     * exists before setupRecyclerView attaches it. The loading tip is shown before the worker
     * thread starts, because that thread's completion paths are what hide it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_image_pick);
        ButterKnife.bind(this);
        refreshMedia();
        readIntentExtras();
        setupAlbumList();
        createAdapter();
        setupRecyclerView();
        showLoadingTip();
        loadImagesAsync();
    }

    private void readIntentExtras() {
        selectedInit = getIntent().getIntExtra(EXTRA_SELECTED_IMAGE_NUM, CONSTANT_0);
        // With no extra the cap defaults to 20. Example: maxCount 9 with 3 already chosen gives
        // canSelectImageNum 6.
        maxCount = getIntent().getIntExtra(EXTRA_MAX_IMAGE_COUNT, 20);
        canSelectImageNum = maxCount - selectedInit;
    }

    private void showLoadingTip() {
        showLoadingWithTip("加载系统相册中...");
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Four columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void createAdapter() {
        adapter = new AlbumPickImageAdapter(this);
        setupItemClickListener();
    }

    private void setupItemClickListener() {
        /*适配器的监听事件*/
        adapter.setOnItemClickListener(new AlbumPickImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int clickType) {
                // Click type 1 comes from a cell's checkbox area and toggles selection. Type 0
                // comes from the photo itself and opens the detail screen.
                if (clickType == CONSTANT_1) {
                    toggleImage(position);
                } else if (clickType == CONSTANT_0) {
                    openImageDetail(position);
                }
            }
        });
    }

    /**
     * Starts the detail screen with request code 2, which onActivityResult matches literally. It
     * passes the tapped index in currentImages, the room left and the current count.
     */
    private void openImageDetail(int position) {
        Intent intent = new Intent(this, AlbumPickImageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", position);
        bundle.putInt("can_select_image_num", canSelectImageNum);
        bundle.putInt(EXTRA_SELECTED_IMAGE_NUM, selectedNum);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    /**
     * A path that is already selected is always removed, even at the limit. Otherwise the check
     * blocks once selectedNum reaches canSelectImageNum. With room for 6, a pick at selectedNum 5
     * is allowed, but a pick at 6 shows the dialog because 6 > 5.
     */
    private void toggleImage(int position) {
        String currentImagePath = currentImages.get(position).getImageUrl();
        if (SelectedPhotos.getSelectedPaths().contains(currentImagePath)) {
            deselectImage(position, currentImagePath);
        } else if (selectedNum > canSelectImageNum - CONSTANT_1) {
            showLimitDialog();
        } else {
            selectImage(position, currentImagePath);
        }
    }

    /**
     * A single-button notice whose listener does nothing, so tapping it only closes the dialog.
     */
    private void showLimitDialog() {
        String tip = buildLimitMessage();
        ConfirmDialog.createSingleOptionDialog(this, tip, "我知道了", new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
            }
        });
    }

    private String buildLimitMessage() {
        StringBuilder stringBuilder = new StringBuilder();
        // Shows the room left rather than maxCount, so with 3 of 9 already held it reads 6.
        stringBuilder.append("您最多只能选择").append(String.valueOf(canSelectImageNum)).append("张照片");
        return stringBuilder.toString();
    }

    /**
     * Keeps the shared list and selectedNum in step, then redraws only the tapped cell so its
     * checkbox matches, and refreshes the badge and buttons.
     */
    private void deselectImage(int position, String imagePath) {
        SelectedPhotos.removeSelected(imagePath);
        selectedNum--;
        adapter.refreshItem(position);
        photoNum.setText("" + selectedNum);
        updateButtons();
    }

    /**
     * Mirror of deselectImage. The path is appended, so the selection keeps tap order.
     */
    private void selectImage(int position, String imagePath) {
        selectedNum++;
        SelectedPhotos.addSelected(imagePath);
        adapter.refreshItem(position);
        photoNum.setText("" + selectedNum);
        updateButtons();
    }

    private void setupAlbumList() {
        albumGridAdapter = new AlbumGridAdapter(this);
        listView.setAdapter(albumGridAdapter);
        setupAlbumListListener();
    }

    /**
     * Does nothing until onImagesLoaded has filled galleryList. After that, each tap flips between
     * expanding and collapsing the album list.
     */
    @OnClick (R.id.popwindow_down)
    public void showPopWindow() {
        if (galleryList.size() > 0) {
            if (isPopWindowShow) {
                collapseAlbumList();
            } else {
                expandAlbumList();
            }
        }
    }

    private void expandAlbumList() {
        SlideAnimationUtils.slideIn(listView, subjectListWindow);
        isPopWindowShow = true;
        // The icon's rotation follows the open state: 180 degrees while the list is shown and 0
        // when hidden, over 200 ms.
        switchIcon.animate().rotation(180).setDuration(200).start();
    }

    private void collapseAlbumList() {
        SlideAnimationUtils.slideOut(listView, subjectListWindow);
        isPopWindowShow = false;
        switchIcon.animate().rotation(0).setDuration(200).start();
    }

    /**
     * Collapses without checking isPopWindowShow.
     */
    @OnClick (R.id.cancel_view)
    public void cancelPopUpWindow() {
        collapseAlbumList();
    }

    private void setupAlbumListListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectAlbum(position);
            }
        });
    }

    /**
     * albumGridAdapter got a list built from the same map values as galleryList, so position i in
     * the list view must be galleryList entry i. The grid then shows that album, and later grid
     * positions refer to it.
     */
    private void selectAlbum(int position) {
        currentImages = galleryList.get(position).getImages();
        albumName.setText(galleryList.get(position).folderName);
        adapter.setPhotos(currentImages);
        collapseAlbumList();
    }

    private void refreshMedia() {
        broadcastMediaMounted();
    }

    /*低版本系统手动通知媒体库重新扫描存储卡*/
    private void broadcastMediaMounted() {
        // From API 19 apps may not send ACTION_MEDIA_MOUNTED, so newer systems rely on the media
        // scanner alone.
        if (Build.VERSION.SDK_INT < 19) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment
                    .getExternalStorageDirectory().getAbsolutePath())));
        }
    }

    private void loadImagesAsync() {
        // The query runs off the main thread. Exceptions are printed. With no rows or on an
        // exception, onImagesLoaded is never reached, so the loading tip is hidden here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    cursor = queryImages(cursor);
                    // A null cursor and an empty result both only hide the tip, which leaves the
                    // grid empty.
                    if (cursor != null && cursor.getCount() > 0) {
                        groupImages(cursor);
                        onImagesLoaded();
                    } else {
                        hideLoadingOnUi();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    hideLoadingOnUi();
                } finally {
                    // The cursor is closed on every path, including when groupImages throws.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }).start();
    }

    /*查询相册*/
    private Cursor queryImages(Cursor cursor) {
        // Only the file path and row id are read. With no selection, every image on external
        // storage is returned, ordered by ascending _ID.
        String[] projection = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media._ID);
        return cursor;
    }

    /**
     * Posts to the UI thread because the worker thread may not touch the dialog directly.
     */
    private void hideLoadingOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog();
            }
        });
    }

    private void onImagesLoaded() {
        // hashMap is filled on the worker thread and read only inside the posted runnable, so
        // galleryList and both adapters change on the UI thread. The all-images entry is shown
        // first. HashMap keeps no order, so its place in the album list is not fixed.
        if (hashMap.size() > CONSTANT_0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    galleryList = new ArrayList<GalleryEntity>(hashMap.values());
                    albumGridAdapter.setAlbums(new ArrayList<GalleryEntity>(hashMap.values()));
                    currentImages = hashMap.get("全部图片").images;
                    adapter.setPhotos(currentImages);
                }
            });
        }
    }

    /**
     * Walks rows in ascending _ID. The first row creates the all-images entry and each later row
     * is inserted at index 0 of it. Every row, the first included, also goes into its folder's
     * entry the same way, so each list ends in descending _ID order. Example: rows 5, 8 and 12 in
     * one folder give both lists 12, 8, 5.
     */
    private void groupImages(Cursor cursor) {
        GalleryEntity orginalImage = new GalleryEntity();
        boolean isFirst = true;
        while (cursor.moveToNext()) {
            ImageInGallery imageInGallery = new ImageInGallery();
            imageInGallery.sdcardPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            // A path with no separator makes lastIndexOf return -1 and substring throw. That ends
            // grouping and lands in the catch in loadImagesAsync.
            String absolutePath = getFolderPath(imageInGallery.sdcardPath);
            if (isFirst) {
                createAllGallery(orginalImage, imageInGallery, absolutePath);
                isFirst = false;
            } else {
                PhotoSelectModel imgPath = new PhotoSelectModel(imageInGallery.sdcardPath, false);
                orginalImage.images.add(CONSTANT_0, imgPath);
            }
            addToGallery(imageInGallery, absolutePath);
        }
    }

    /**
     * The first image of a folder creates its entry, keyed by folder path. Later images from that
     * folder are prepended.
     */
    private void addToGallery(ImageInGallery imageInGallery, String absolutePath) {
        if (hashMap.containsKey(absolutePath)) {
            GalleryEntity g = hashMap.get(absolutePath);
            PhotoSelectModel imgPath = new PhotoSelectModel(imageInGallery.sdcardPath, false);
            g.images.add(CONSTANT_0, imgPath);
        } else {
            GalleryEntity galleryEntity = new GalleryEntity();
            fillGallery(imageInGallery, absolutePath, galleryEntity);
            hashMap.put(absolutePath, galleryEntity);
        }
    }

    private void fillGallery(ImageInGallery imageInGallery, String absolutePath, GalleryEntity g) {
        g.folderPath = absolutePath;
        g.folderName = getFolderName(absolutePath);
        PhotoSelectModel imgPath = new PhotoSelectModel(imageInGallery.sdcardPath, false);
        g.images.add(CONSTANT_0, imgPath);
    }

    /**
     * The parameter is named like its type, so GalleryEntity here means the instance. Its
     * folderPath is the first image's folder, but the map keys it by its display name instead of a
     * path.
     */
    private void createAllGallery(GalleryEntity GalleryEntity, ImageInGallery imageInGallery, String absolutePath) {
        GalleryEntity.folderPath = absolutePath;
        GalleryEntity.folderName = "全部图片";
        PhotoSelectModel imgPath = new PhotoSelectModel(imageInGallery.sdcardPath, false);
        GalleryEntity.images.add(CONSTANT_0, imgPath);
        hashMap.put("全部图片", GalleryEntity);
    }

    private String getFolderName(String sdcardPath) {
        // Called with a folder path, it keeps what follows the last separator, so
        // /storage/emulated/0/DCIM/Camera gives Camera.
        return sdcardPath.substring(sdcardPath.lastIndexOf(File.separator) + CONSTANT_1);
    }

    private String getFolderPath(String path) {
        // Drops the file name, so /storage/emulated/0/DCIM/Camera/a.jpg becomes
        // /storage/emulated/0/DCIM/Camera.
        return path.substring(CONSTANT_0, path.lastIndexOf(File.separator));
    }

    /**
     * With any path in the shared selection it asks before leaving; otherwise it closes at once.
     */
    @Override
    protected void onSafeBack() {
        if (SelectedPhotos.selectedCount() > CONSTANT_0) {
            confirmDiscard();
        } else {
            finishAndClose();
        }
    }

    @OnClick (R.id.close_icon)
    public void back() {
        onBack();
    }

    /*返回时若已选择图片，弹出对话框确认是否放弃本次选择*/
    private void confirmDiscard() {
        // Only the second button closes; the first has no listener.
        ConfirmDialog.create(this, "是否放弃本次操作?", "取消", "确定", null,
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        finishAndClose();
                    }
                });
    }

    /**
     * Clears the shared selection so the next launch starts empty, and plays the slide-down exit
     * that pairs with the slide-up entry.
     */
    private void finishAndClose() {
        finish();
        SelectedPhotos.clearSelected();
        overridePendingTransition(0, R.anim.push_out_down);
    }

    /**
     * Opens the preview screen with no extras; handlePreviewResult handles what it returns.
     */
    @OnClick (R.id.preview_btn)
    public void preview() {
        Intent intent = new Intent(this, AlbumPickImagePreviewActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    @OnClick (R.id.done_btn)
    public void finishPickPhotos() {
        Intent intent = new Intent();
        ArrayList<String> pathList = SelectedPhotos.getSelectedPaths();
        intent.putStringArrayListExtra("selected", pathList);
        setResult(RESULT_OK, intent);
        finishAndClose();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2 is the literal request code used by openImageDetail.
        if (requestCode == 2) {
            handleDetailResult(resultCode, data);
        } else if (requestCode == REQUEST_CODE_PREVIEW) {
            handlePreviewResult(resultCode, data);
        }
    }

    /**
     * Ignored unless RESULT_OK. When the result sets "isfinish", picking ends with the current
     * selection. Otherwise selectedNum is recounted from the shared list, which may have changed,
     * and every cell is redrawn.
     */
    private void handlePreviewResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        boolean isFinish = data.getBooleanExtra("isfinish", false);
        if (isFinish) {
            finishPickPhotos();
        } else {
            selectedNum = SelectedPhotos.selectedCount();
            adapter.refreshAll();
            photoNum.setText("" + selectedNum);
            updateButtons();
        }
    }

    /**
     * Handles the detail screen's result the same way handlePreviewResult handles the preview's.
     */
    private void handleDetailResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            boolean isFinish = data.getBooleanExtra("isfinish", false);
            if (isFinish) {
                finishPickPhotos();
            } else {
                selectedNum = SelectedPhotos.selectedCount();
                adapter.refreshAll();
                photoNum.setText("" + selectedNum);
                updateButtons();
            }
        }
    }

    /**
     * Visibility and button state follow the shared list's size, while the badge shape follows
     * selectedNum: at 10 or more it switches from the circle to the wider oval. With nothing
     * chosen, both buttons are disabled, so preview and done cannot run on an empty selection.
     */
    public void updateButtons() {
        if (SelectedPhotos.selectedCount() > CONSTANT_0) {
            photoNum.setVisibility(View.VISIBLE);
            if (selectedNum > 9) {
                photoNum.setBackground(getResources().getDrawable(R.drawable.background_oval_red));
            } else {
                photoNum.setBackground(getResources().getDrawable(R.drawable.background_circle_red));
            }
            previewBtn.setTextColor(getResources().getColor(R.color.c1_3));
            previewBtn.setBackgroundResource(R.drawable.selector_butto_preview);
            previewBtn.setEnabled(true);
            doneBtn.setBackgroundResource(R.drawable.selector_butto_done);
            doneBtn.setEnabled(true);
        } else {
            photoNum.setVisibility(View.GONE);
            previewBtn.setTextColor(getResources().getColor(R.color.c80_1_3));
            previewBtn.setBackgroundResource(R.drawable.background_rectangle_grey_stroke_un);
            previewBtn.setEnabled(false);
            doneBtn.setBackgroundResource(R.drawable.background_rectangle_blue_done_un);
            doneBtn.setEnabled(false);
        }
    }

    /**
     * Process-wide list of selected image paths, read by this activity and AlbumPickImageAdapter,
     * which lasts until clearSelected. addSelected does not filter duplicates, so toggleImage
     * checks contains first.
     */
    public static class SelectedPhotos {
        private static final ArrayList<String> selectedPaths = new ArrayList<>();

        public static ArrayList<String> getSelectedPaths() {
            // Returns the live list rather than a copy, so callers see later changes.
            return selectedPaths;
        }

        public static void clearSelected() {
            selectedPaths.clear();
        }

        public static void addSelected(String imageUrl) {
            selectedPaths.add(imageUrl);
        }

        public static void removeSelected(String currentImagePath) {
            // Removes one occurrence; a path that is not present leaves the list unchanged.
            selectedPaths.remove(currentImagePath);
        }

        public static int selectedCount() {
            return selectedPaths.size();
        }
    }
}
