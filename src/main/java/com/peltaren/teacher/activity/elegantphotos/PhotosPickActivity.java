/*
 * Lets the user pick images from the device's external MediaStore, grouped into one album per
 * folder plus one album holding every image, with a cap on how many can be chosen. On create it
 * reads the limits from the launching intent, builds the album popup and a four-column grid, then
 * queries images on a worker thread and posts the grouped albums back to the UI thread. Selected
 * paths live in the static SelectedPhotoStore list, which the detail and preview screens also read
 * and change, so when either returns the local count is read again from that store. The done
 * button returns the store's paths as the "selected" extra and then empties the store.
 */
package com.peltaren.teacher.activity.elegantphotos;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.elegantphotos.GalleryEntity;
import com.peltaren.teacher.model.elegantphotos.ImageInGallery;
import com.peltaren.teacher.model.elegantphotos.PhotoSelectModel;
import com.zennotor.common.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PhotosPickActivity extends BaseAdaptActivity {

    /**
     * The photo list the grid is showing. It is static so getCurrentPhotos can hand it to other
     * screens, and it is replaced whenever an album is chosen or the albums are first published.
     */
    private static ArrayList<PhotoSelectModel> currentPhotos = new ArrayList<>();

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.icon_change_album)
    ImageView albumChangeIcon;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.preview_btn)
    TextView previewBtn;
    @BindView(R.id.done_btn)
    TextView doneBtn;
    @BindView(R.id.photo_num_view)
    TextView photoNum;
    @BindView(R.id.popwindow_down)
    LinearLayout popwindowTransfer;
    @BindView(R.id.num_ten)
    ImageView numTen;

    private String limitTip = "";

    private PhotoAdapter photoAdapter;

    private View popupView;

    private PopupWindow albumPopupWindow;
    private ListView albumListView;
    private GalleryAdapter albumAdapter;
    /**
     * Tracks the arrow's rotation: flipped once when the popup is opened from the header and again
     * by the popup's dismiss listener.
     */
    private boolean albumListExpanded = false;

    /**
     * Keyed by folder path, plus the "全部图片" key for the album of every image. It is filled on the
     * worker thread and only read on the UI thread after the scan loop has finished.
     */
    private HashMap<String, GalleryEntity> galleryMap = new HashMap<>();
    /**
     * Built from the same values() call as the album adapter's list, so an album row position
     * indexes straight into it.
     */
    private ArrayList<GalleryEntity> galleries = new ArrayList<>();

    /**
     * Counts photos picked on this screen. It is moved up or down on each grid click and replaced
     * by the store's size after the detail or preview screen returns RESULT_OK.
     */
    private int selectedCount = 0;
    /**
     * Set once in readIntentExtras; a new pick is refused once selectedCount reaches it.
     */
    private int maxSelectable = 0;

    private int preSelectedNum = 0;
    private int fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_pick);
        ButterKnife.bind(this);
        // Below API 19 this sends a media-mounted broadcast before querying; from 19 on it does
        // nothing.
        scanMediaIfNeeded();

        readIntentExtras();
        // The album and photo adapters must exist before loadGalleries starts, because the
        // worker's posted block writes into both.
        initAlbumPopup();
        initPhotoAdapter();
        initRecyclerView();
        showLoadingTip();
        loadGalleries();
    }

    private void showLoadingTip() {
        showLoadingWithTip("加载系统相册中...");
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(photoAdapter);
    }

    private void initPhotoAdapter() {
        photoAdapter = new PhotoAdapter(this);
        setPhotoItemClickListener();
    }

    private void setPhotoItemClickListener() {
        photoAdapter.setOnItemClickListener(new PhotoAdapter.PhotoActionListener() {
            @Override
            public void onItemAction(int pos, int action) {
                // 1: toggle selection, 0: open detail
                if(action == 1) {
                    handlePhotoClick(pos);
                } else if(action == 0) {
                    openPhotoDetail(pos);
                }
            }
        });
    }

    /**
     * Returns the live static list, not a copy, so callers see later album switches.
     */
    public static ArrayList<PhotoSelectModel> getCurrentPhotos() {
        return currentPhotos;
    }

    /**
     * Passes the tapped position within currentPhotos together with the limits. Request code 2
     * routes the result to onDetailResult.
     */
    private void openPhotoDetail(int pos) {
        Intent intent = new Intent(this, PhotoDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", pos);
        bundle.putInt("canselectnum", maxSelectable);
        bundle.putInt("preSelectedPhotoNum", preSelectedNum);
        bundle.putInt("from", fromSource);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    /**
     * A path already in the store is always deselected, even at the cap. Otherwise the pick is
     * refused once selectedCount >= maxSelectable. Example: 3 pre-selected on a normal source
     * gives a max of 7; with 7 picked, 7 > 6 shows the limit dialog.
     */
    private void handlePhotoClick(int pos) {
        String path = currentPhotos.get(pos).getImageUrl();
        if (SelectedPhotoStore.getSelectedPaths().contains(path)) {
            deselectPhoto(pos, path);
            return;
        }
        if (selectedCount > maxSelectable - 1) {
            showLimitDialog();
            return;
        }
        selectPhoto(pos, path);
    }

    /**
     * The dialog's only button closes it with no further action.
     */
    private void showLimitDialog() {
        ConfirmDialog.createSingleOptionDialog(this, limitTip, "我知道了", new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
            }
        });
    }

    /**
     * Updates the store first, then the model flag and its grid cell, then the count label, and
     * finally the button states. refreshSelectionUi reads the store, so the store must already
     * hold the path.
     */
    private void selectPhoto(int pos, String path) {
        selectedCount++;
        SelectedPhotoStore.addSelected(path);
        currentPhotos.get(pos).setSelected(true);
        photoAdapter.refreshItem(pos);
        photoNum.setText(selectedCount + "");
        refreshSelectionUi();
    }

    private void deselectPhoto(int pos, String path) {
        SelectedPhotoStore.removeSelected(path);
        selectedCount--;
        currentPhotos.get(pos).setSelected(false);
        photoAdapter.refreshItem(pos);
        photoNum.setText(selectedCount + "");
        refreshSelectionUi();
    }

    /**
     * Inflates the popup content once. The same popupView is handed to every PopupWindow created
     * later.
     */
    private void initAlbumPopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.album_popupwindow, null, false);
        albumListView = (ListView) popupView.findViewById(R.id.pop_window_lv);
        albumAdapter = new GalleryAdapter(this);
        albumListView.setAdapter(albumAdapter);
        setAlbumItemClickListener();
    }

    private void setAlbumItemClickListener() {
        albumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                switchAlbum(pos);
            }
        });
    }

    /**
     * Replacing the static currentPhotos means the detail screen indexes into the album now shown.
     * The window is dismissed but not nulled, so the next open reuses it.
     */
    private void switchAlbum(int pos) {
        currentPhotos = galleries.get(pos).getImages();
        albumName.setText(galleries.get(pos).folderName);
        photoAdapter.setPhotos(currentPhotos);
        albumPopupWindow.dismiss();
    }

    /**
     * When from is 5, the cap comes from the two helpers below. Otherwise the cap is 10 minus the
     * pre-selected count; for example, 3 pre-selected leaves 7.
     */
    private void readIntentExtras() {
        preSelectedNum = getIntent().getIntExtra("selected_photo_num", 0);
        fromSource = getIntent().getIntExtra("from", -1);
        if (fromSource == 5) {
            limitTip = getLimitMessage();
            maxSelectable = getMaxSelectable();
            return;
        }
        limitTip = "资料照片已达到10张上限";
        maxSelectable = 10 - preSelectedNum;
    }

    private String getLimitMessage() {
        // From 20 pre-selected upward the message names the overall 30 cap; below that it names
        // the per-pick cap of 10.
        return preSelectedNum >= 20 ? "个人风采照片已达30张上限" : "单次最多只能选择10张照片";
    }

    private int getMaxSelectable() {
        // Example: 25 pre-selected gives 30 - 25 = 5. At 20 or fewer the result is 10.
        return preSelectedNum > 20 ? 30 - preSelectedNum : 10;
    }

    private void scanMediaIfNeeded() {
        sendMediaMountedBroadcast();
    }

    /**
     * Below API 19 it broadcasts MEDIA_MOUNTED for the external storage root; on newer versions
     * nothing is sent.
     */
    private void sendMediaMountedBroadcast() {
        if (Build.VERSION.SDK_INT < 19) {
            sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED",
                    Uri.parse("file://" + Environment.getExternalStorageDirectory().getAbsolutePath())));
        }
    }

    /**
     * Runs the query and grouping off the UI thread. The finally block closes the cursor on every
     * exit path: the early return, an exception, or success.
     */
    private void loadGalleries() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    cursor = queryImages(null);
                    // With no cursor or no rows, only the loading tip is hidden, so the album list
                    // and grid stay empty.
                    if (cursor == null || cursor.getCount() <= 0) {
                        hideLoadingOnUi();
                        return;
                    }
                    groupImagesByFolder(cursor);
                    publishGalleries();
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoadingOnUi();
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
        }).start();
    }

    private Cursor queryImages(final Cursor cursor) {
        // Asks only for the file path and the row id, with no selection filter, sorted by id in
        // ascending order.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        return getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media._ID);
    }

    private void hideLoadingOnUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog();
            }
        });
    }

    /**
     * Posts nothing when no image was grouped. galleries and the adapter list come from
     * galleryMap.values() in the same UI-thread block, so their orders match, but that order
     * follows the HashMap and is not fixed.
     */
    private void publishGalleries() {
        if (galleryMap.size() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoadingDialog();
                    galleries = new ArrayList<>(galleryMap.values());
                    albumAdapter.setEntities(new ArrayList<GalleryEntity>(galleryMap.values()));
                    // The "全部图片" entry exists whenever the map is non-empty, because the first
                    // scanned image creates it.
                    currentPhotos = galleryMap.get("全部图片").images;
                    photoAdapter.setPhotos(currentPhotos);
                }
            });
        }
    }

    /**
     * Every image goes into both the all-images album and its folder's album. Rows arrive in
     * ascending id order and each is inserted at index 0, so each list ends newest id first: ids
     * 1, 2, 3 yield [3, 2, 1].
     */
    private void groupImagesByFolder(Cursor cursor) {
        // The all-images entity is created here but only put into galleryMap when the first row is
        // processed.
        GalleryEntity imageEntity = new GalleryEntity();
        boolean isFirst = true;
        while (cursor.moveToNext()) {
            ImageInGallery image = new ImageInGallery();
            image.sdcardPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String folderPath = getFolderPath(image.sdcardPath);
            // The flag is passed and returned because Java passes booleans by value; the loop must
            // keep the returned value.
            isFirst = addImageToAllGallery(imageEntity, isFirst, image, folderPath);
            addImageToFolder(image, folderPath);
        }
    }

    /**
     * An existing folder gets the image prepended. An unseen folder gets a new entity that starts
     * with this image.
     */
    private void addImageToFolder(ImageInGallery image, String folderPath) {
        if (galleryMap.containsKey(folderPath)) {
            GalleryEntity entity = galleryMap.get(folderPath);
            PhotoSelectModel photoSelectModel = new PhotoSelectModel(image.sdcardPath, false);
            entity.images.add(0, photoSelectModel);
            return;
        }
        GalleryEntity imageEntity = new GalleryEntity();
        initFolderEntity(image, folderPath, imageEntity);
        galleryMap.put(folderPath, imageEntity);
    }

    private void initFolderEntity(ImageInGallery image, String folderPath, GalleryEntity imageEntity) {
        imageEntity.folderPath = folderPath;
        imageEntity.folderName = getFolderName(folderPath);
        PhotoSelectModel photoSelectModel = new PhotoSelectModel(image.sdcardPath, false);
        imageEntity.images.add(0, photoSelectModel);
    }

    private boolean addImageToAllGallery(GalleryEntity imageEntity, boolean isFirst,
                                         ImageInGallery image, String folderPath) {
        if (isFirst) {
            initAllGallery(imageEntity, image, folderPath);
            isFirst = false;
        } else {
            PhotoSelectModel photoSelectModel = new PhotoSelectModel(image.sdcardPath, false);
            imageEntity.images.add(0, photoSelectModel);
        }
        return isFirst;
    }

    /**
     * The entity's folderPath is the first scanned image's folder, while its name is fixed to
     * "全部图片".
     */
    private void initAllGallery(GalleryEntity imageEntity, ImageInGallery image, String folderPath) {
        imageEntity.folderPath = folderPath;
        imageEntity.folderName = "全部图片";
        PhotoSelectModel photoSelectModel = new PhotoSelectModel(image.sdcardPath, false);
        imageEntity.images.add(0, photoSelectModel);
        galleryMap.put("全部图片", imageEntity);
    }

    /**
     * Takes what follows the last separator: "/sdcard/DCIM/Camera" gives "Camera".
     */
    private String getFolderName(String folderPath) {
        return folderPath.substring(folderPath.lastIndexOf(File.separator) + 1);
    }

    /**
     * Drops the file name: "/sdcard/DCIM/Camera/a.jpg" gives "/sdcard/DCIM/Camera". A path with no
     * separator makes substring throw, which ends the scan through the catch in loadGalleries.
     */
    private String getFolderPath(String path) {
        return path.substring(0, path.lastIndexOf(File.separator));
    }

    @OnClick(R.id.back_icon)
    public void back() {
        onBack();
    }

    /**
     * Leaving while the store still holds paths asks for confirmation. Choosing cancel keeps both
     * the screen and the store as they are.
     */
    @Override
    protected void onSafeBack() {
        int count = SelectedPhotoStore.getSelectedCount();
        if (count > 0) {
            confirmDiscard();
        } else {
            finish();
        }
    }

    /**
     * Confirming finishes and empties the static store, so the next visit starts with nothing
     * selected.
     */
    private void confirmDiscard() {
        ConfirmDialog.create(this, "是否放弃本次操作?", "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
            @Override
            public void onSecondClick() {
                finish();
                SelectedPhotoStore.clearSelected();
            }
        });
    }

    /**
     * The arrow is flipped here on open; the dismiss listener flips it back.
     */
    @OnClick(R.id.popwindow_down)
    public void showPopWindow() {
        toggleArrow();
        setPopupWindow(titleBar);
    }

    /**
     * Request code 4 routes the result to onPreviewResult.
     */
    @OnClick(R.id.preview_btn)
    public void preview() {
        startActivityForResult(new Intent(this, PreviewActivity.class), 4);
    }

    /**
     * Without a network connection, it shows a toast and keeps the selection. Otherwise it sets
     * the result from the store, finishes, and then clears the store.
     */
    @OnClick(R.id.done_btn)
    public void finishPickPhotos() {
        if (!NetworkUtils.NetworkChecker.isConnected(this)) {
            ToastUtils.showToast(this, getString(R.string.network_error));
            return;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selected", SelectedPhotoStore.getSelectedPaths());
        setResult(RESULT_OK, intent);
        finish();
        SelectedPhotoStore.clearSelected();
    }

    /**
     * An existing window is toggled between shown and dismissed. A null window, on first use or
     * after a touch dismissal, is created fresh.
     */
    public void setPopupWindow(View mHeaderView) {
        if (albumPopupWindow != null) {
            if (albumPopupWindow.isShowing()) {
                albumPopupWindow.dismiss();
                return;
            } else if (!albumPopupWindow.isShowing()) {
                albumPopupWindow.showAsDropDown(mHeaderView);
                return;
            }
        }
        showAlbumPopup(mHeaderView, popupView);
    }

    /**
     * Touching the content while the window is showing dismisses it and nulls the field. Returning
     * false leaves the touch event unconsumed.
     */
    private void showAlbumPopup(View mHeaderView, View contentView) {
        createAlbumPopup(mHeaderView, contentView);

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (albumPopupWindow != null && albumPopupWindow.isShowing()) {
                    dismissAlbumPopup();
                }
                return false;
            }
        });
    }

    /**
     * Nulling forces the next open to build a new PopupWindow around the same popupView.
     */
    private void dismissAlbumPopup() {
        albumPopupWindow.dismiss();
        albumPopupWindow = null;
    }

    /**
     * The window is full width and focusable. Its dismiss listener restores the arrow however the
     * window closes, including from switchAlbum.
     */
    private void createAlbumPopup(View mHeaderView, View contentView) {
        albumPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, 915, true);
        albumPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleArrow();
            }
        });
        albumPopupWindow.showAsDropDown(mHeaderView);
    }

    /**
     * Rotates the icon over 200 ms between 0 and 180 degrees and records which way it now points.
     */
    public void toggleArrow() {
        if (!albumListExpanded) {
            albumChangeIcon.animate().rotation(180).setDuration(200).start();
            albumListExpanded = true;
        } else {
            albumChangeIcon.animate().rotation(0).setDuration(200).start();
            albumListExpanded = false;
        }
    }

    /**
     * Only request codes 2 (detail) and 4 (preview) are handled; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            onDetailResult(resultCode);
        } else if (requestCode == 4) {
            onPreviewResult(resultCode);
        }
    }

    /**
     * The preview screen replaces the store on back, so the count is recomputed from it rather
     * than kept. A non-OK result changes nothing.
     */
    private void onPreviewResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            selectedCount = SelectedPhotoStore.getSelectedCount();
            photoAdapter.reloadSelection();
            photoNum.setText("" + selectedCount);
            refreshSelectionUi();
        }
    }

    /**
     * Same recount as after preview, because the detail screen may have changed the store.
     */
    private void onDetailResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            selectedCount = SelectedPhotoStore.getSelectedCount();
            photoAdapter.reloadSelection();
            photoNum.setText("" + selectedCount);
            refreshSelectionUi();
        }
    }

    /**
     * The enabled state depends on the store's size. The separate image replaces the numeric label
     * only when selectedCount is exactly 10.
     */
    public void refreshSelectionUi() {
        if (SelectedPhotoStore.getSelectedCount() > 0) {
            if (selectedCount == 10) {
                photoNum.setVisibility(View.GONE);
                numTen.setVisibility(View.VISIBLE);
            } else {
                photoNum.setVisibility(View.VISIBLE);
                numTen.setVisibility(View.GONE);
            }
            previewBtn.setTextColor(getResources().getColor(R.color.c1_3));
            previewBtn.setBackgroundResource(R.drawable.selector_butto_preview);
            previewBtn.setEnabled(true);
            doneBtn.setBackgroundResource(R.drawable.selector_butto_done);
            doneBtn.setEnabled(true);
            return;
        }
        photoNum.setVisibility(View.GONE);
        numTen.setVisibility(View.GONE);
        previewBtn.setTextColor(getResources().getColor(R.color.c80_1_3));
        previewBtn.setBackgroundResource(R.drawable.background_rectangle_grey_stroke_un);
        previewBtn.setEnabled(false);
        doneBtn.setBackgroundResource(R.drawable.background_rectangle_blue_done_un);
        doneBtn.setEnabled(false);
    }

    /**
     * A process-wide static list of chosen file paths, shared by this screen, the detail screen
     * and PreviewActivity. getSelectedPaths hands out the live list itself, so callers that keep
     * it see every later change.
     */
    public static class SelectedPhotoStore {
        private static final ArrayList<String> selectedPaths = new ArrayList<>();

        public static ArrayList<String> getSelectedPaths() {
            return selectedPaths;
        }

        public static void clearSelected() {
            selectedPaths.clear();
        }

        /**
         * Clears before copying. PreviewActivity passes its own separate list, so its entries
         * survive the clear.
         */
        public static void replaceSelected(ArrayList<String> list) {
            selectedPaths.clear();
            selectedPaths.addAll(list);
        }

        public static void addSelected(String path) {
            // Appends with no duplicate check. handlePhotoClick only adds paths that contain()
            // reports absent.
            selectedPaths.add(path);
        }

        public static void removeSelected(String path) {
            // Removes the first matching path only.
            selectedPaths.remove(path);
        }

        public static int getSelectedCount() {
            return selectedPaths.size();
        }

    }
}
