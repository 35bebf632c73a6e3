/*
 * Shows a four-column grid of pictures the user adds from an album picker or the camera, and sends
 * each new batch to CompressAndUploadImageService in an intent. Each added PictureModel gets an id
 * from a running counter and starts in WAIT state. The service reports back through a local
 * broadcast, and the receiver copies the returned remote id and state onto the entry with the same
 * id. When every entry is SUCCESS or FAIL, the string event "all_picture_uploaded" is posted on
 * EventBus. The picture list, the id counter and the camera output Uri are saved in the instance
 * state, so ids and a pending capture outlast recreation.
 */
package com.peltaren.teacher.activity.showimagefragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.PictureFileUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.OptionsDialog;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.PictureModel;
import com.peltaren.teacher.activity.albumpickimage.AlbumPickImageActivity;
import com.peltaren.teacher.service.compressanduploadimage.CompressAndUploadImageService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class ShowImageFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ArrayList<String> pathList = new ArrayList<>();
    private CompressResultReceiver compressReceiver;
    private GridLayoutManager layoutManager;
    private ShowImageAdapter adapter;
    private int from;
    /**
     * Count of images uploaded before this fragment, read from the arguments; openAlbum adds it to
     * the local list size when it starts the picker.
     */
    private int alreadyUploadImageSize;

    private Uri imageUri;
    /**
     * Next id to hand out. Ids must stay unique because the receiver matches results by id, and
     * the counter is saved so restored entries and new ones never share an id.
     */
    private int imageIdIndex = 0;
    /**
     * The same list instance is handed to the adapter and to the detail activity, so every change
     * here is the data they show.
     */
    private ArrayList<PictureModel> pictures = new ArrayList<>();

    private class CompressResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // A missing flag reads as -1, and only flag 1 carries results; any other value is
            // ignored.
            int resultFlag = intent.getIntExtra("KEY_COMPRESS_FLAG_TEACHER", -1);
            if (resultFlag == 1) {
                ArrayList<PictureModel> cImages = (ArrayList<PictureModel>) intent
                        .getSerializableExtra("KEY_COMPRESS_RESULT_TEACHER");
                // Matches each local picture against each returned one by id. A null remote id or
                // state in the result leaves the local value as it is. For example, a local entry
                // with id 2 in WAIT and a result with id 2 in SUCCESS leaves that entry in
                // SUCCESS.
                for (PictureModel pic : pictures) {
                    for (PictureModel image : cImages) {
                        if (pic.getId() == image.getId()) {
                            if (image.getImageAlId() != null) {
                                pic.setImageAlId(image.getImageAlId());
                            }
                            if (image.getState() != null) {
                                pic.setState(image.getState());
                            }
                        }
                    }
                }
                // Checked after each broadcast, so the event fires once the last outstanding
                // picture reports, whichever order results come in.
                if (allPicturesFinished()) {
                    EventBus.getDefault().post("all_picture_uploaded");
                }
            }
        }
    }

    public static ShowImageFragment newInstance(Bundle bundle){
        ShowImageFragment fragment = new ShowImageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        // Needs arguments from newInstance; with no arguments the bundle is null. A missing "from"
        // reads as 0.
        from = bundle.getInt("from");
        alreadyUploadImageSize = bundle.getInt("already_upload_image_size",0);
    }

    /**
     * Entry point for the host to add paths. Unlike addAlbumPictures, it does not notify the
     * adapter of the new items.
     */
    public void addImagePaths(ArrayList<String> pathList) {
        addAndUploadPictures(pathList);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_picture, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // Restores before the adapter is built, so the adapter receives the restored list and not
        // the empty initial one.
        restoreState(savedInstanceState);
        compressReceiver = new CompressResultReceiver();
        IntentFilter filter = new IntentFilter("ACTION_COMPRESS_BROADCAST_TEACHER");
        // Registered here and unregistered in onDestroyView, together with EventBus, so both
        // follow the view's lifetime.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(compressReceiver,filter);
        setUpRecyclerView();
        adapter.setPictures(pictures);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if(compressReceiver != null){
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(compressReceiver);
        }
    }

    /**
     * Replaces the pictures reference with the saved list. With no saved state, the current list
     * and counter are kept.
     */
    private void restoreState(@Nullable Bundle savedInstanceState){
        if(savedInstanceState != null){
            imageUri = savedInstanceState.getParcelable("uri");
            pictures = savedInstanceState.getParcelableArrayList("image_list");
            imageIdIndex = savedInstanceState.getInt("imageIdIndex");
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("imageIdIndex", imageIdIndex);
        outState.putParcelable("uri", imageUri);
        outState.putParcelableArrayList("image_list", pictures);
    }

    private void setUpRecyclerView(){
        recyclerView.setHasFixedSize(true);
        // Four columns; the layout manager is built with the application instance's context.
        layoutManager = new GridLayoutManager(HQApplication.instance,4);
        adapter = new ShowImageAdapter(pictures, getActivity(), from, alreadyUploadImageSize);
        setUpAdapterListener();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setUpAdapterListener(){
        adapter.setOnItemClickListener(new ShowImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int code, int action) {
                // Action 3 opens the detail screen at index code with the whole list; action 4
                // opens the source chooser. Other actions do nothing.
                if(action == 3){
                    ShowImageDetailActivity.start(ShowImageFragment.this,code, 3, pictures);
                }else if(action == 4){
                    showSourceOptions();
                }
            }
        });
    }

    /**
     * Runs on the main thread. The event's code is used as a list index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(com.peltaren.teacher.activity.showimagefragment.ImageEvent imageEvent) {
        switch (imageEvent.getAction()) {
            case "remove_image":
                removePicture(imageEvent.getCode());
                break;
            default:
                break;
        }
    }


    /**
     * Builds one ImageModel per picture, in list order, holding the local path as the URL and the
     * remote id. A failed picture is still included, with no id set.
     */
    public ArrayList<ImageModel> toImageModels() {
        ArrayList<ImageModel> images = new ArrayList<>();

        for (PictureModel pic : pictures) {
            ImageModel image = new ImageModel();

            if (pic.getImagePath() != null) {
                image.setImageUrl(pic.getImagePath());
            }
            if (pic.getImageAlId() != null) {
                image.setImageId(pic.getImageAlId());
            }
            images.add(image);
        }
        return images;
    }

    public boolean hasPictures() {
        if (pictures.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * FAIL counts as finished, so this is true once no picture is waiting. An empty list also
     * returns true, since 0 equals 0.
     */
    public synchronized boolean allPicturesFinished() {
        boolean result = false;
        int finished = 0;
        for (PictureModel pic : pictures) {
            if (pic.getState() == PictureModel.UploadState.SUCCESS || pic.getState() == PictureModel.UploadState.FAIL) {
                finished++;
            }
        }
        if (finished == pictures.size()) {
            result = true;
        }
        return result;
    }

    /**
     * Only SUCCESS counts. For example, 3 successes and 1 failure return false. An empty list
     * returns true.
     */
    public synchronized boolean allPicturesUploaded() {
        boolean result = false;
        int uploaded = 0;
        for (PictureModel pic : pictures) {
            if (pic.getState() == PictureModel.UploadState.SUCCESS) {
                uploaded++;
            }
        }
        if (uploaded == pictures.size()) {
            result = true;
        }
        return result;
    }

    public void clearSelection() {
        adapter.showFailures();
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Resends only the FAIL entries, keeping their existing ids so later broadcasts still match
     * them. Their state is not reset here, and with no failures an empty list is still sent to the
     * service.
     */
    public void uploadFailedPictures() {
        ArrayList<PictureModel> failedImages = new ArrayList<>();
        for (PictureModel p : pictures) {
            if (p.getState() == PictureModel.UploadState.FAIL) {
                failedImages.add(p);
            }
        }
        Intent intent = new Intent(getActivity(), CompressAndUploadImageService.class);
        intent.putExtra("COMPRESS_PARAM_TEACHER", failedImages);
        getActivity().startService(intent);
    }

    /**
     * Removes by index, not by id; every later entry shifts down one place.
     */
    public void removePicture(int position) {
        pictures.remove(position);
    }


    public void reserved(){

    }


    /**
     * Models come back without ids; the caller assigns them while adding to the list.
     */
    private ArrayList<PictureModel> createPictureModels(List<String> paths) {
        ArrayList<PictureModel> pics = new ArrayList<>();
        for (String p : paths) {
            PictureModel picModel = new PictureModel();
            picModel.setImagePath(p);
            picModel.setState(PictureModel.UploadState.WAIT);
            pics.add(picModel);
        }
        return pics;
    }


    private PictureModel createPictureModel(String path) {
        PictureModel picModel = new PictureModel();
        picModel.setImagePath(path);
        picModel.setState(PictureModel.UploadState.WAIT);
        return picModel;
    }


    /**
     * 添加图片并启动压缩上传
     *
     * @param paths 图片路径
     */
    private void addAndUploadPictures(ArrayList<String> paths) {
        // Ids follow list order. For example, with the counter at 5, three paths get ids 5, 6 and
        // 7, and the counter ends at 8. Only this batch is sent to the service, not the whole
        // list.
        ArrayList<PictureModel> pics = createPictureModels(paths);
        for (PictureModel p : pics) {
            pictures.add(p);
            p.setId(imageIdIndex);
            imageIdIndex++;
        }

        Intent intent = new Intent(getActivity(), CompressAndUploadImageService.class);
        intent.putExtra("COMPRESS_PARAM_TEACHER", pics);
        getActivity().startService(intent);
    }

    /**
     * Single-path form used for a camera capture. It assigns an id and starts the service with a
     * one-item list.
     */
    private void addAndUploadPicture(String path) {
        PictureModel picture = createPictureModel(path);
        pictures.add(picture);
        picture.setId(imageIdIndex);
        imageIdIndex++;
        ArrayList<PictureModel> pics = new ArrayList<>();
        pics.add(picture);
        Intent intent = new Intent(getActivity(), CompressAndUploadImageService.class);
        intent.putExtra("COMPRESS_PARAM_TEACHER", pics);
        getActivity().startService(intent);
    }


    private void showSourceOptions() {
        new OptionsDialog(getActivity(), "选择照片", "相册", "拍照").setOnClickListener(new OptionsDialog.OnClickListener() {
            @Override
            public void onClick(int code, View view) {
                // Option 0 is the album and option 1 the camera; any other code is ignored.
                switch (code) {
                    case 0:
                        openAlbum();
                        break;
                    case 1:
                       requestCameraAndOpen();
                        break;
                }
            }
        });
    }

    public void openAlbum(){
        // Passes the number of images already taken, list size plus alreadyUploadImageSize, with
        // the constants 20 and 1 the picker takes. For example, 3 local and 2 earlier images give
        // 5.
        AlbumPickImageActivity.startFromFragment(this, pictures.size() + alreadyUploadImageSize, 20, 1);
    }


    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output Uri is kept in a field because handleCameraResult reads the file path from
        // it, not from the result intent. It is saved in the instance state in case the fragment
        // is recreated during capture.
        imageUri = PictureFileUtils.getPictureUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // With no camera app installed, the failure is only printed and no result follows.
            e.printStackTrace();
        }
    }

    /**
     * Request code 2 is shared by the CAMERA permission request and the capture activity, and each
     * result callback routes on it.
     */
    private final int CAMERA_REQUEST_CODE = 2;

    /**
     * check camera is available
     */
    private boolean isCameraAvailable() {
        boolean isCameraAvailable = true;
        Camera camera = null;
        try {
            // Opening and releasing the camera is the probe; any RuntimeException from either call
            // marks the camera unavailable.
            camera = Camera.open();
            camera.release();
        } catch (RuntimeException ex) {
            isCameraAvailable = false;
        }
        return isCameraAvailable;
    }

    /**Android6.0以上未获得权限申请权限
     * Android不足6.0打开相机
     *
     */
    private void requestCameraAndOpen(){
        // On API 23 and up, if the camera cannot be opened, the CAMERA permission is requested and
        // a grant opens the camera through onRequestPermissionsResult. Below 23 the camera opens
        // directly.
        if(Build.VERSION.SDK_INT >= 23){
            if (!isCameraAvailable()) {
                requestPermissions(
                        new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
            }else{
                openCamera();
            }
        }else{
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == CAMERA_REQUEST_CODE){
            // An empty grantResults array is treated the same as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openCamera();
            }else{
                ToastUtils.showToast(getActivity(),"拍照权限被拒绝");
            }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on request code; each handler checks resultCode itself, and unknown codes are
        // ignored.
        if (requestCode == CAMERA_REQUEST_CODE) {
            handleCameraResult(resultCode);
        } else if (requestCode == PHOTO_REQUEST_CODE) {
            handleAlbumResult(resultCode, data);
        } else if (requestCode == SHOW_IMAGE_DETAIL_REQUEST_CODE) {
            handleDetailResult(resultCode, data);
        }
    }


    /**
     * Album picker and detail screen codes; these must differ from the camera's code 2 for the
     * dispatch to work.
     */
    private final int PHOTO_REQUEST_CODE = 1;
    private final int SHOW_IMAGE_DETAIL_REQUEST_CODE = 3;




    private void handleCameraResult(int resultCode) {

        if (resultCode == Activity.RESULT_OK) {
            if (imageUri != null) {
                String imagePath = imageUri.getPath();
                // Taken before adding, so it is the index of the new item. For example, with 4
                // pictures the capture lands at index 4.
                int positionStart = pictures.size();
                addAndUploadPicture(imagePath);
                adapter.updatePictures(pictures, positionStart);
            }
        }
    }

    private void handleAlbumResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            addAlbumPictures(data, pictures.size());
        }
    }

    private void handleDetailResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // An empty list after the detail screen also posts "flag_image_view". Both branches
            // rebind the adapter to the list, which the detail screen may have changed.
            if (pictures.size() == 0) {
                EventBus.getDefault().post("flag_image_view");
                adapter.setPictures(pictures);
            } else {
                adapter.setPictures(pictures);
            }
        }
    }

    private void addAlbumPictures(Intent data, int positionStart) {
        // Paths come back under the "selected" extra. positionStart was read before they are
        // added, so the adapter is told about the new range from that index.
        ArrayList<String> pathList = data.getStringArrayListExtra("selected");
        addAndUploadPictures(pathList);

        adapter.updatePictures(pictures,positionStart);
    }
}
