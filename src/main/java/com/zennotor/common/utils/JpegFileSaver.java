/*
 * Copies a local image into a "hqyx_zip" folder under StorageUtil's storage path as a downsampled,
 * recompressed JPEG and returns the new path, or "" on any failure. compressAndSave builds the
 * target name and then calls saveJpgFile. saveJpgFile picks a sample size against a 1212 or 682
 * pixel limit, decodes in RGB_565 and writes at quality 100. It then rewrites the file at falling
 * quality while it exceeds 300 KB. The bytes are always JPEG, even when the kept extension is not.
 */
package com.zennotor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JpegFileSaver {
	
	private Context context;
	private String sourcePath;
	/**
	 * Used as the limit for the longer side: width when landscape, height when portrait.
	 */
	private static int maxWidth=1212;
	private static int maxHeight=682;
	private static String TAG = "ZipImageUtil";
	
	public JpegFileSaver(Context context,String sourcePath){
		this.context=context;
		this.sourcePath=sourcePath;
	}
	
	public String compressAndSave(){
		String newPath="";
		try{
			String folder=StorageUtil.getStoragePath(this.context)+File.separator+"hqyx_zip";
			File file=new File(folder);
			if(!file.exists()) file.mkdirs();
			
			String image= sourcePath;
			// A path with no "." gives index -1, and the substring call throws; the catch below
			// then returns "".
			int index = image.lastIndexOf(".");
			String ext=image.substring(index,image.length()).toLowerCase();
			// For example, "/sdcard/DCIM/Photo.PNG" gives ext ".png" and name "photo", so the copy
			// becomes "photo<millis>.png" in the folder.
			String fileNmae = image.substring(image.lastIndexOf("/")+1,index).toLowerCase();

			String suffix=".jpg";
			if(!TextUtils.isEmpty(ext)) suffix=ext;
			newPath=folder+File.separator+fileNmae+System.currentTimeMillis()+suffix;
			boolean success=saveJpgFile(sourcePath, newPath);
			if(!success){
				newPath="";
			}
		}catch (Exception e){
			LogUtils.logInfo(TAG, "uploadImages error::" + e.toString());
		}
		return newPath;
	}
	
	private boolean saveJpgFile(String imgPath, String targetPath) {
		LogUtils.logDebug(TAG, "saveJpgFile-------" + imgPath + " to " + targetPath);
		long time = System.currentTimeMillis();
		File file = new File(imgPath);
		File target=new File(targetPath);
		int quality = 100;
		int acc=0;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(targetPath);
			long originSize = file.length();
			LogUtils.logDebug(TAG, "原文件大小" + file.getAbsolutePath() + ":::"
					+ (originSize / 1024L + "K"));

			BitmapFactory.Options op = new BitmapFactory.Options();

			op.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getAbsolutePath(), op);
			op.inJustDecodeBounds = false;
			int degW = op.outWidth;
			int degH = op.outHeight;
			// A 4000x3000 landscape image gives 4000/1212 = 3, and a 1080x1920 portrait gives
			// 1920/682 = 2. A square image, or one within its limit, keeps acc 0 and so a sample
			// size of 1.
			if(degW>degH){
				if(degW>maxWidth)acc = op.outWidth / maxWidth;
			}else if(degW<degH){
				if(degH>maxHeight)acc = op.outHeight / maxHeight;
			}
			op.inSampleSize = acc > 0 ? acc : 1;
			// RGB_565 stores two bytes per pixel and no alpha, halving decode memory compared with
			// the default config.
			op.inPreferredConfig=Bitmap.Config.RGB_565;
			op.inPurgeable=true;
			LogUtils.logDebug(TAG, "首次设置压缩倍数 " + op.inSampleSize);
			
			Bitmap bitMap = BitmapFactory.decodeFile(file.getAbsolutePath(), op);
			LogUtils.logDebug(TAG, "" + bitMap + out);
			bitMap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			LogUtils.logDebug(TAG, "首次压缩时间" + (System.currentTimeMillis() - time)
					+ "毫秒");
			originSize = target.length();
			LogUtils.logDebug(TAG, "压缩后文件大小" + file.getAbsolutePath() + ":::"
					+ (originSize/ 1024L + "K"));
			// The first stream is closed here; each loop pass opens a new one on the same path,
			// which truncates the file before rewriting it.
			out.close();
			// The limit is 300 * 1024 = 307,200 bytes; after at most ten passes quality reaches 0
			// and the loop ends whatever the size.
			while (originSize > 300 * 1024 && quality != 0) {
				quality = quality - 10;
				out = new FileOutputStream(targetPath);
				bitMap.compress(Bitmap.CompressFormat.JPEG, quality, out);
				LogUtils.logDebug(TAG, "二次压缩时间" + (System.currentTimeMillis() - time)+ "毫秒");
				originSize = target.length();
				LogUtils.logDebug(TAG, "二次压缩后文件大小" + file.getAbsolutePath()
						+ ":::" + (originSize / 1024L + "K"));
				closeQuietly(out);
			}
			bitMap.recycle();
			System.gc();
		} catch (Exception e) {
			LogUtils.logInfo(TAG, "saveJpgFile error " + e.toString());
			// The caller turns false into an empty path; any partly written target file stays on
			// disk.
			return false;
		} finally {
			closeQuietly(out);
		}
		return true;
	}
	
	private void closeQuietly(FileOutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
}
