/*
 * Shows a four-column grid of feedback images, adds new ones from the album picker or the camera,
 * and sends each new or failed picture to CompressAndUploadImageService for compression and
 * upload. Every added picture gets WAIT state and the next id from nextImageId, and the service's
 * local broadcasts are matched back to the shared pictures list by that id. When every picture is
 * SUCCESS or FAIL, the string "all_picture_uploaded" is posted on EventBus. The list is shared
 * with the adapter and the detail screen, and is kept across recreation together with cameraUri
 * and nextImageId. The EventBus and broadcast registrations made in onCreateView are undone in
 * onDestroyView.
 */
package com.peltaren.teacher.activity.feedback.feedbackimagefragent;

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
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.PictureFileUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.OptionsDialog;
import com.peltaren.teacher.HQApplication;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addimage.PictureModel;
import com.peltaren.teacher.activity.albumpickimage.AlbumPickImageActivity;
import com.peltaren.teacher.activity.showimagefragment.ImageEvent;
import com.peltaren.teacher.activity.showimagefragment.ShowImageDetailActivity;
import com.peltaren.teacher.service.compressanduploadimage.CompressAndUploadImageService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackImageFragment extends Fragment{

    /**
     * Listener code that the adapter click callback must pass for the photo-source dialog to open.
     */
    public static final int TEACHER_LISTENER_CODE_CHOOSE_PHOTO=4;
    /**
     * Action the compress receiver filters on.
     */
    public static final String ACTION_COMPRESS_BROADCAST = "ACTION_COMPRESS_BROADCAST_TEACHER";
    /**
     * Request codes told apart in onActivityResult; code 3 is the detail-screen request.
     */
    private static final int REQUEST_IMAGE_PICK = 1;
    private static final int REQUEST_TAKE_PHOTO = 2;
    private static final String TAG_IMAGE_MODEL_LIST = "image_list";
    /**
     * Extras read by CompressResultReceiver; the result list is only read when the flag equals 1.
     */
    public static final String KEY_COMPRESS_RESULT = "KEY_COMPRESS_RESULT_TEACHER";
    public static final String KEY_COMPRESS_FLAG = "KEY_COMPRESS_FLAG_TEACHER";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.full_screen_container)
    FrameLayout fullScreenContainer;
    private ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Id handed to the next added picture and then incremented; it is saved with the instance
     * state so ids stay distinct after recreation, which the receiver's id matching relies on.
     */
    private int nextImageId = 0;
    private GridLayoutManager layoutManager;
    /**
     * Shared list: the adapter, the detail screen, the saved state and the upload service all
     * receive this same list.
     */
    private ArrayList<PictureModel> pictures = new ArrayList<>();
    /**
     * Output file for the camera; it is saved with the instance state so handleCameraResult can
     * still find the photo if the fragment is recreated meanwhile.
     */
    private Uri cameraUri;
    /**
     * Count from the arguments, default 0, added to the local count when the album picker opens.
     */
    private int alreadyUploadedSize;
    private FeedbackImageAdapter adapter;
    private CompressResultReceiver compressReceiver;

    public static FeedbackImageFragment newInstance(Bundle bundle) {
        FeedbackImageFragment feedbackImageFragment=new FeedbackImageFragment();
        feedbackImageFragment.setArguments(bundle);
        return feedbackImageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be non-null, so the fragment has to be built through
        // newInstance with a bundle.
        alreadyUploadedSize=getArguments().getInt("already_upload_image_size",0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feedback_image, container, false);
        ButterKnife.bind(this,v);
        // Each registration made here is matched by the unregister calls in onDestroyView, so a
        // recreated view does not register twice.
        EventBus.getDefault().register(this);
        // Restoring before setupRecyclerView lets the adapter be built from the restored list.
        restoreFromBundle(savedInstanceState);
        compressReceiver = new CompressResultReceiver();
        IntentFilter filter = new IntentFilter(ACTION_COMPRESS_BROADCAST);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(compressReceiver, filter);
        setupRecyclerView();
        adapter.setPictures(pictures);
        AppUtils.setupHideKeyboard(fullScreenContainer, getActivity());
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (compressReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(compressReceiver);
        }
    }

    private void restoreFromBundle(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("uri");
            pictures = savedInstanceState.getParcelableArrayList(TAG_IMAGE_MODEL_LIST);
            nextImageId = savedInstanceState.getInt("imageIdIndex");
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreFromBundle(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("imageIdIndex", nextImageId);
        outState.putParcelable("uri", cameraUri);
        outState.putParcelableArrayList(TAG_IMAGE_MODEL_LIST, pictures);
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Four images per row.
        layoutManager = new GridLayoutManager(HQApplication.instance, 4);
        adapter = new FeedbackImageAdapter(pictures,getActivity(),alreadyUploadedSize);
        setupAdapterListener();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setupAdapterListener() {
        adapter.setOnItemClickListener(new FeedbackImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position,int listenerCode) {
                // Code 3 opens the detail screen with request code 3, whose result comes back to
                // handleImageViewResult.
                if (listenerCode == 3) {
                    ShowImageDetailActivity.start(
                            FeedbackImageFragment.this,
                            position,
                            3,
                            pictures);
                } else if (listenerCode == TEACHER_LISTENER_CODE_CHOOSE_PHOTO) {
                    showPhotoSourceDialog();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(ImageEvent event) {
        switch (event.getAction()) {
            case "remove_image":
                removePicture(event.getCode());
                break;
            default:
                break;
        }
    }

    /**
     * 获取上传的图片id
     */
    public ArrayList<ImageModel> getImageModels(){
        // Builds one ImageModel per picture in list order; the url and id are copied only when
        // non-null, so a picture that has no upload id yet still appears with its local path.
        ArrayList<ImageModel> list = new ArrayList<>();
        for (PictureModel picture : pictures) {
            ImageModel imageModel = new ImageModel();
            if (picture.getImagePath() != null) {
                imageModel.setImageUrl(picture.getImagePath());
            }
            if (picture.getImageAlId() != null) {
                imageModel.setImageId(picture.getImageAlId());
            }
            list.add(imageModel);
        }
        return list;
    }

    /**
     * 全部压缩或者上传结束
     */
    public synchronized boolean isAllProcessed(){
        // Counts pictures in a final state; WAIT or any other state keeps the result false, and an
        // empty list returns true because 0 equals 0.
        int processedSize = 0;
        for (PictureModel imageModel : pictures) {
            if(imageModel.getState() == PictureModel.UploadState.SUCCESS || imageModel.getState() == PictureModel.UploadState.FAIL){
                processedSize+=1;
            }
        }
        return processedSize == pictures.size();
    }

    public synchronized boolean isAllUploaded() {
        // Only SUCCESS counts, so one FAIL makes this false even though isAllProcessed is true; an
        // empty list returns true.
        int successSize = 0;
        for (PictureModel imageModel : pictures) {
            if (imageModel.getState() == PictureModel.UploadState.SUCCESS) {
                successSize += 1;
            }
        }
        return successSize == pictures.size();
    }

    public void showFailureOverlay() {
        adapter.enableFailureLayer();
    }

    public void refreshAdapter(){
        adapter.notifyDataSetChanged();
    }


    public void retryFailedUploads() {

        // The failed pictures keep their ids, so results for the retry update the existing entries
        // rather than adding new ones.
        ArrayList<PictureModel> failureFiles = new ArrayList<>();

        for (PictureModel image : pictures) {
            if (image.getState() == PictureModel.UploadState.FAIL) {
                failureFiles.add(image);
            }
        }

        Intent intent = new Intent(getActivity(), CompressAndUploadImageService.class);
        intent.putExtra("COMPRESS_PARAM_TEACHER", failureFiles);
        getActivity().startService(intent);

    }

    public void removePicture(int position) {
        // Removes by index and throws IndexOutOfBoundsException for an index outside the list; the
        // adapter is not notified here.
        pictures.remove(position);
    }

    private ArrayList<PictureModel> toPictureModels(List<String> paths) {
        ArrayList<PictureModel> pictureModels = new ArrayList<>();
        for (String path : paths) {
            PictureModel image = new PictureModel();
            image.setImagePath(path);
            image.setState(PictureModel.UploadState.WAIT);
            pictureModels.add(image);
        }
        return pictureModels;
    }

    private PictureModel createPictureModel(String path) {
        PictureModel image = new PictureModel();
        image.setImagePath(path);
        image.setState(PictureModel.UploadState.WAIT);
        return image;
    }

    private void addPicturesAndUpload(ArrayList<String> imagePaths) {
        // The local list shadows the field, hence this.pictures below.
        ArrayList<PictureModel> pictures = toPictureModels(imagePaths);
        for (PictureModel picture : pictures) {
            this.pictures.add(picture);
            // Example: with nextImageId 5 and two paths, the pictures get ids 5 and 6 and
            // nextImageId ends at 7.
            picture.setId(nextImageId);
            nextImageId++;
        }
        // Only the new pictures go to the service, not the whole list.
        Intent intent = new Intent(getActivity(), CompressAndUploadImageService.class);
        intent.putExtra("COMPRESS_PARAM_TEACHER", pictures);
        getActivity().startService(intent);
    }

    private void addPictureAndUpload(String imagePath) {
        // Same steps as addPicturesAndUpload, for one camera photo.
        PictureModel image = createPictureModel(imagePath);
        pictures.add(image);
        image.setId(nextImageId);
        nextImageId++;
        ArrayList<PictureModel> list = new ArrayList<>();
        list.add(image);
        Intent intent = new Intent(getActivity(), CompressAndUploadImageService.class);
        intent.putExtra("COMPRESS_PARAM_TEACHER", list);
        getActivity().startService(intent);
    }

    private void showPhotoSourceDialog() {
         new OptionsDialog(getActivity(),"选择照片","相册","拍照")
                .setOnClickListener(new OptionsDialog.OnClickListener() {
                    @Override
                    public void onClick(int which, View v) {
                        // Option 0 is the album, option 1 the camera; anything else is ignored.
                        switch (which){
                            case 0:
                                openAlbum();
                                break;
                            case 1:
                                checkCameraPermissionAndOpen();
                                break;
                        }
                    }
                });
    }

    public void openAlbum() {
        // The picker is told how many images are already used, for example 2 local plus 1 already
        // uploaded gives 3, and its result returns under REQUEST_IMAGE_PICK.
        AlbumPickImageActivity.startFromFragment(
                this,
                pictures.size() + alreadyUploadedSize,
                3,
                REQUEST_IMAGE_PICK);
    }

    public void openCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The uri is stored before launching so the result handler knows where the camera wrote
        // the photo.
        cameraUri = PictureFileUtils.getPictureUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        try {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            // With no camera app installed the failure is only logged and no result will arrive.
            e.printStackTrace();
        }

    }

    // Opening the camera fails with a RuntimeException when the permission is missing
    private boolean hasCameraPermission(){
        try {
            // The camera is released immediately so the probe does not keep it locked for the
            // camera app.
            Camera.open().release();
            return true;
        }catch(RuntimeException e){
            return false;
        }
    }

    private void checkCameraPermissionAndOpen() {
        // Below API 23 permissions are granted at install time, so the camera opens directly.
        if(Build.VERSION.SDK_INT >= 23) {
            if (!hasCameraPermission()) {
                // Request code 2 is checked in onRequestPermissionsResult; it is a separate
                // channel from REQUEST_TAKE_PHOTO.
                requestPermissions(
                        new String[]{
                            Manifest.permission.CAMERA},
                        2);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 2) {
            // An empty result array means the request was cancelled, which is treated like a
            // denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast(getActivity(),"拍照权限被拒绝");
            } else {
                openCamera();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are routed by request code; RESULT_OK is checked inside each handler, so
        // cancelled screens change nothing.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            handleCameraResult(resultCode);
        } else if (requestCode == REQUEST_IMAGE_PICK) {
            handleAlbumResult(resultCode, data);
        } else if (requestCode == 3) {
            handleImageViewResult(resultCode, data);
        }

    }

    private void handleCameraResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK && cameraUri != null) {
            String imagePath = cameraUri.getPath();
            // The index is taken before adding, so the adapter updates from the first new entry;
            // with 3 pictures it updates from index 3.
            int getReadyToUploadIndex = pictures.size();
            addPictureAndUpload(imagePath);
            adapter.updatePicturesFrom(pictures, getReadyToUploadIndex);
        }
    }

    private void handleAlbumResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            int getReadyToUploadIndex = pictures.size();
            handleAlbumPicks(data, getReadyToUploadIndex);
        }
    }

    private void handleImageViewResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The list may have shrunk through remove_image events while the detail screen was
            // open, so the adapter is handed it again; when it became empty, flag_image_view is
            // posted first.
            if (pictures.size() == 0) {
                EventBus.getDefault().post("flag_image_view");
                adapter.setPictures(pictures);
            } else {
                adapter.setPictures(pictures);
            }
        }
    }

    private void handleAlbumPicks(Intent data, int updateFrom) {
        // The picker returns the chosen file paths in the "selected" extra.
        ArrayList<String> imagePaths = data.getStringArrayListExtra("selected");
        addPicturesAndUpload(imagePaths);
        adapter.updatePicturesFrom(pictures, updateFrom);
    }



    /**
     * Applies batch results from the service to the matching entries of pictures.
     */
    private class CompressResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Missing flag defaults to -1, so broadcasts without a flag are ignored.
            int flag = intent.getIntExtra(KEY_COMPRESS_FLAG, -1);
            if (flag == 1) {

                ArrayList<PictureModel> compressResult = (ArrayList<PictureModel>) intent.getSerializableExtra(KEY_COMPRESS_RESULT);

                // Each local picture is compared with each result by id; a result whose id matches
                // nothing is dropped, and null ids or states in a result never overwrite existing
                // values.
                for (PictureModel image : pictures) {
                    for (PictureModel cResult : compressResult) {
                        if (image.getId() == cResult.getId()) {
                            // 检查是否上传成功
                            if (cResult.getImageAlId() != null) {
                                image.setImageAlId(cResult.getImageAlId());
                            }
                            if (cResult.getState() != null) {
                                image.setState(cResult.getState());
                            }
                        }
                    }
                }
                // Checked after every batch, so the event is posted once the last picture leaves
                // WAIT, e.g. 3 pictures with 2 SUCCESS and 1 FAIL.
                if (isAllProcessed()) {
                    EventBus.getDefault().post("all_picture_uploaded");
                }
            }
        }

    }

}
