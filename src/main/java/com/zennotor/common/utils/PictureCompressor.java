/*
 * Copies an image into the app's storage as a JPEG-encoded file aimed at under 300K for upload.
 * prepareUploadImage picks a fresh name in the hqyx_zip folder and hands it to saveJpgFile.
 * saveJpgFile reads the bounds first, decodes with a sample size taken from the fixed limits,
 * rotates by the picture's stored degree, writes at quality 100, then rewrites at lower quality
 * until the file is small enough. Failures are logged and surface as an empty path.
 */
package com.zennotor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 压缩上传图片，目标小于300K
 */

public class PictureCompressor {

	/**
	 * Only one limit applies per image: landscape images are checked by width against maxWidth,
	 * portrait ones by height against maxHeight.
	 */
	private static int maxWidth = 1212;
	private static int maxHeight = 682;
	private static String TAG = "UploadPictureService";

	/**
	 * Copies srcPath into the hqyx_zip folder under a new name of its own, keeping its extension in
	 * lower case. Returns the new path, or "" if anything fails.
	 */
	public static String prepareUploadImage(Context context, String srcPath) {
		String newPath = "";
		try {
			String media_dir = StorageUtil.getStoragePath(context) + File.separator + "hqyx_zip";
			File baseDir = new File(media_dir);
			if (!baseDir.exists())
				baseDir.mkdirs();
			String houzhui = srcPath.substring(srcPath.lastIndexOf("."),
					srcPath.length()).toLowerCase();
			if (TextUtils.isEmpty(houzhui)) {
				houzhui = ".jpg";
			}
			// createTempFile adds its own unique part after the timestamp prefix, so two calls in
			// the same millisecond still get distinct files.
			newPath = File.createTempFile(String.valueOf(System.currentTimeMillis()), houzhui, baseDir).getPath();
			if (!saveJpgFile(srcPath, newPath)) {
				newPath = "";
			}
		} catch (Exception ex) {
			LogUtils.logInfo(TAG, "uploadImages error::" + ex.toString());
		}
		return newPath;
	}

	private static boolean saveJpgFile(String oldPath, String newPath) {
		LogUtils.logDebug(TAG, "saveJpgFile-------" + oldPath + " to " + newPath);
		long startTime=System.currentTimeMillis();
		FileOutputStream out = null;
		File old_file = null;
		File new_file = null;

		try {
			old_file = new File(oldPath);
			new_file = new File(newPath);
			out = new FileOutputStream(newPath);

			long length = old_file.length();

			LogUtils.logDebug(TAG, "原文件大小" + old_file.getAbsolutePath()
					+ ":::" + length / (1024) + "K");
			Bitmap bitmap = null;
			// 第一次先获取一下品质大小避免OOM
			int orientation = 0;
			BitmapFactory.Options option = null;
			orientation = ScreenUtils.readPictureDegree(oldPath);
			option = new BitmapFactory.Options();
			// Bounds-only pass: it fills outWidth and outHeight without allocating pixels, and the
			// flag must be cleared before the real decode.
			option.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(old_file.getAbsolutePath(),
					option);
			option.inJustDecodeBounds = false;
			int originalWidth = option.outWidth;
			int originalHeight = option.outHeight;

			int sample = 0;

			// Integer division, e.g. 4000x3000 gives 4000/1212 = 3; square images or ones within
			// the limits leave sample at 0, which becomes 1, meaning no downsampling.
			if (originalWidth > originalHeight && originalWidth > maxWidth) {
				sample = option.outWidth / maxWidth;
			} else if (originalWidth < originalHeight
					&& originalHeight > maxHeight) {
				sample = option.outHeight / maxHeight;
			}
			option.inSampleSize = sample <= 0 ? 1 : sample;
			// RGB_565 stores 2 bytes per pixel with no alpha, halving memory against ARGB_8888.
			option.inPreferredConfig = Bitmap.Config.RGB_565;
			LogUtils.logDebug(TAG, "首次设置压缩倍数 " + option.inSampleSize);
			bitmap = BitmapFactory.decodeFile(old_file.getAbsolutePath(),
					option);

			LogUtils.logDebug(TAG, "" + bitmap + out);
			if (orientation != 0)
				bitmap = ScreenUtils.rotateBitmap(orientation, bitmap);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);


			LogUtils.logDebug(TAG, "首次压缩时间"+(System.currentTimeMillis()-startTime)+"毫秒");
			length = new_file.length();
			LogUtils.logDebug(TAG, "压缩后文件大小" + old_file.getAbsolutePath()
					+ ":::" + length / 1024 + "K");
			out.close();

			/**
			 * 第二次压缩 目标是小于300K 如果第一次压缩后小于300K 则不进行第二次压缩
			 */
			int quality = 100;
			// Each pass rewrites the whole file from the same decoded bitmap with quality 90, 80
			// and so on. For example, a 900K first write keeps looping until a write is at most
			// 300K, and the loop ends after the quality 0 pass whatever the size.
			while ((length > 300 * 1024) && quality != 0) {
				quality -= 10;
				out = new FileOutputStream(newPath);
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
				LogUtils.logDebug(TAG, "二次压缩时间"+(System.currentTimeMillis()-startTime)+"毫秒");
				length = new_file.length();
				LogUtils.logDebug(TAG, "二次压缩后文件大小" + old_file.getAbsolutePath()
						+ ":::" + length / 1024 + "K");
				closeQuietly(out);
			}


			bitmap.recycle();
			System.gc();
			return true;
		} catch (Exception ex) {
			LogUtils.logInfo(TAG, "saveJpgFile error " + ex.toString());
			return false;
		}finally {
			// Closes the stream if an exception left it open; closing an already closed stream has
			// no effect.
			closeQuietly(out);
		}
	}

	private static  void closeQuietly(FileOutputStream out) {
		if (out!=null) {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
