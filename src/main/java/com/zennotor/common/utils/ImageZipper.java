/*
 * Compresses a local image on a worker thread into a JPEG of at most about 2 MB and reports the
 * result through a ZipCallback. start() sets running and spawns a thread that calls compressFile.
 * compressFile creates a new file in the public pictures folder, decodes the source downsampled
 * toward 720x1080 and rotates it by the angle from ScreenUtils. It writes the image at quality
 * 100, then rewrites it at lower quality until it fits. cancel() clears running and swaps the
 * callback out, so results that arrive after it are not reported; all callbacks run on the worker
 * thread.
 */
package com.zennotor.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageZipper {

	private String sourcePath;
	/**
	 * Set to null by cancel(), which is how the worker thread learns not to report its result.
	 */
	private ZipCallback callback;
	/**
	 * True from start() until the worker finishes or fails, or until cancel() is called.
	 */
	private boolean running = false;
	private static String TAG = "ZipImageUtil";
	
	public interface ZipCallback{
		void onSuccess(File file);
		void onError(Exception e);
		void onCancel();
	}

	public ImageZipper(String path,ZipCallback call) {
		this.sourcePath=path;
		this.callback=call;
	}

	public void start() {
		running = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The target is 2 * 1024 * 1024 = 2,097,152 bytes.
					File file = ImageZipper.compressFile(sourcePath, 2 * 1024 * 1024L);
					running=false;
					if(callback!=null){
						callback.onSuccess(file);
					}
				} catch (Exception e) {
					e.printStackTrace();
					running=false;
					if(callback!=null){
						callback.onError(e);
					}
				}
			}
		}).start();
	}

	/**
	 * The worker thread is not stopped; the compressed file is still written, only onSuccess or
	 * onError is suppressed. onCancel fires at most once, because the callback is nulled
	 * afterwards.
	 */
	public void cancel() {
		running = false;
		if(callback!=null){
			callback.onCancel();
			callback=null;
		}
	}
	
	public boolean isRunning(){
		return this.running;
	}

	/**
	 * 
	 * @param sourceFilePath
	 *            本地图片地址
	 * @param targetSize
	 *            压缩目标大小,单位B,例如200 * 1024为200K
	 */
	private static File compressFile(String sourceFilePath, long targetSize) throws Exception {
		// The output file is created outside the try, so a failure here reaches the caller as it
		// is rather than as the generic exception below.
		File target = createOutputFile();
		int quality = 100;
		FileOutputStream out = null;
		long time = System.currentTimeMillis();
		File file = new File(sourceFilePath);
		try {
			out = new FileOutputStream(target);
			long originSzie = file.length();
			LogUtils.logDebug(TAG, "原文件大小" + file.getAbsolutePath() + ":::"
					+ (originSzie/ 1024L + "K"));
			BitmapFactory.Options op = new BitmapFactory.Options();
			op.inJustDecodeBounds = true;
			Bitmap bitMap = BitmapFactory.decodeFile(file.getAbsolutePath(), op);
			// Integer division gives the downsample factor, e.g. 4000x3000 gives w=5, h=2 and
			// scale 5; an image within 720x1080 gives 0 for both, and that becomes 1 below.
			int w = op.outWidth / 720;
			int h = op.outHeight / 1080;
			
			int scale = Math.max(w, h);
			LogUtils.logDebug(TAG, "首次设置压缩倍数 " + op.inSampleSize);
			op.inSampleSize = scale>0?scale:1;
			op.inJustDecodeBounds = false;
			bitMap = BitmapFactory.decodeFile(file.getAbsolutePath(), op);
			
			int digree=ScreenUtils.readPictureDegree(sourceFilePath);
			if(digree!=0) bitMap=ScreenUtils.rotateBitmap(digree, bitMap);

			// The first pass uses full quality; the loop below lowers it only if this output is
			// over the target.
			bitMap.compress(Bitmap.CompressFormat.JPEG, 100, out);

			LogUtils.logDebug(TAG, "首次压缩时间" + (System.currentTimeMillis() - time) + "毫秒");
			originSzie = target.length();
			LogUtils.logDebug(TAG, "压缩后文件大小" + file.getAbsolutePath() + ":::"
					+ (originSzie/ 1024L + "K"));

			// Quality drops 100, 90, ... 0, so there are at most ten rewrites; once quality
			// reaches 0 the loop stops even if the file is still larger than targetSize.
			while (originSzie > targetSize) {
				if (quality == 0)
					break;

				quality = quality - 10;

				// Reopening the stream truncates the target, so each pass replaces the previous
				// output instead of appending to it.
				closeQuietly(out);
				out = new FileOutputStream(target);
				bitMap.compress(Bitmap.CompressFormat.JPEG, quality, out);
				LogUtils.logDebug(TAG, "二次压缩时间" + (System.currentTimeMillis() - time) + "毫秒");
				originSzie = target.length();
				LogUtils.logDebug(TAG, "二次压缩后文件大小" + file.getAbsolutePath() + ":::"
						+ (originSzie/ 1024L + "K"));
			}
		} catch (Exception e) {
			LogUtils.logInfo(TAG, "zipImage error " + e.toString());
			throw new Exception("压缩失败");
		} finally {
			closeQuietly(out);
		}
		return target;
	}

	/**
	 * 关闭流
	 * 
	 * @param out
	 */
	private static void closeQuietly(FileOutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * 创建输出文件
	 */
	private static File createOutputFile() throws Exception {
		String foldername = "cacheImage";
		// The folder sits under the shared external pictures directory, and a failed mkdirs aborts
		// the compression.
		File savedir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), foldername);
		if (!savedir.exists()) {
			if (!savedir.mkdirs()) {
				throw new Exception("SD卡空间不足");
			}
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String fileName = "IMG_" + timeStamp + "_";
		// createTempFile inserts a unique part between the prefix and ".jpg", so two calls within
		// the same second still get distinct files.
		File target = File.createTempFile(fileName, ".jpg", savedir);
		return target;
	}
}
