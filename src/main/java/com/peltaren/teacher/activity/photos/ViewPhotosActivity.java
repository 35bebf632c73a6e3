/*
 * Shows one photo from a URL passed in the launching intent and lets the user leave or ask to
 * delete it. onCreate binds the views, then reads and checks the URL, then loads it into the bound
 * image view, so binding must come first. Confirming deletion ends the screen with RESULT_OK and
 * an empty URL extra. Back ends it without setting a result.
 */
package com.peltaren.teacher.activity.photos;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;

import junit.framework.Assert;

public class ViewPhotosActivity extends Activity {

	@BindView(R.id.photo)
	ImageView photosVp;
	private String photoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status bar flag exists only from API 19, so older devices keep their
		// default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(R.layout.activity_view_photos);
		ButterKnife.bind(this);
		loadPhotoUrl();

		showPhoto();
	}

	private void loadPhotoUrl() {
		photoUrl = getIntent().getStringExtra("EXTRA_PHOTO_URL");
		// A missing extra fails here with an assertion error, before any image loading starts.
		Assert.assertNotNull("图片列表不可以为空", photoUrl);
	}

	private void showPhoto() {
		ImageLoader.load(this, photoUrl, photosVp);
	}

	@OnClick(R.id.back)
	public void onExitEditing() {
		finish();
	}

	@OnClick(R.id.option)
	public void onOptionClick() {
		confirmDelete();
	}

	private void confirmDelete() {
		// Only the second button's listener reacts here; dismissing any other way leaves the
		// screen open.
		ConfirmDialog.create(this, getString(R.string.warn_delete_photo), "取消", "确定", null, new ConfirmDialog.OnSecondButtonClickListener() {
			@Override
			public void onSecondClick() {
				finishWithEmptyResult();
			}
		});
	}

	private void finishWithEmptyResult() {
		// The caller gets back the same extra key it sent, now holding an empty string.
		Intent intent = new Intent();
		intent.putExtra("EXTRA_PHOTO_URL", "");
		setResult(RESULT_OK, intent);
		finish();
	}
}
