/*
 * Chooses and prepares storage folders for the app. Each folder lives under either the internal
 * files directory or the external storage root. The choice depends on whether external storage is
 * mounted and, in getBestStorageDir, on which of the two has more free space. ensureDirectory then
 * creates the PowerWiFi subfolders. getDownloadDir and getCropDir both need
 * WMApplication.getInstance() to return the application object.
 */
package com.mivavik.wifi.utils;

import android.os.Environment;
import android.os.StatFs;

import com.mivavik.wifi.WMApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {
	static List<String> pathList;	
	static {
		pathList = new ArrayList<String>();
	}	

	public static String getExternalStoragePath() {
		String path = "";
		// Any state other than mounted, including read-only, leaves the path empty.
		boolean external = !Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_REMOVED);
		if (external) {
			external = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
			if (external)
				path = Environment.getExternalStorageDirectory().getAbsolutePath();				
		}
		return path;
	}
	
	public static String ensureDirectory(String dirName) {
		File dir = new File(dirName);
		// Only a newly created directory is opened for read, write and execute by all users; an
		// existing one keeps its permissions. The path string is returned in both cases.
		if (!dir.exists()) {
			dir.mkdirs();
			dir.setReadable(true, false);
			dir.setWritable(true, false);
			dir.setExecutable(true, false);			
		}
		return dir.toString();
	}
	
	public static boolean deleteFile(String path, String fileName) {
		boolean ret = false;
		try {
			// Returns false when storage is not mounted or an exception is thrown. A missing
			// directory or a missing file also returns true.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File dir = new File(path);
				if (!dir.exists()) {
					return true;
				} 
				File file = new File(dir, fileName);
				if (file.exists()) {
					file.delete();
				}
				ret = true;
			}
		} catch (Exception ex) {
			ret = false;
		}
		return ret;
	}

	public static String getDownloadDir() {
		String bestStorageDir = getBestStorageDir();
		// Example: with external storage mounted and holding more free space, the result is the
		// external root plus /PowerWiFi/download, each level created if missing.
		String ret = bestStorageDir + File.separator + "PowerWiFi";
		ret = ensureDirectory(ret);
		ret = ret + File.separator + "download";
		return ensureDirectory(ret);
	}

	/**
	 * 检查SDCard是否可用.
	 */
	public static boolean isExternalStorageAvailable() {		
		boolean ret = false;		
		try {			
			ret = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);
			// Mounted storage still counts as unavailable if getExternalStoragePath returns an
			// empty path.
			if (ret && (getExternalStoragePath().equals("") || getExternalStoragePath() == "")  ) {
				ret = false;
			}
		} catch (Exception e) {
			e.printStackTrace();	
			ret = false;
		}		
		return ret;
	}
	
	/**
	 * 从内存卡和内置ROM之间选择容量大的放置数据
	 */
	public static String getBestStorageDir() {
		String bestDir = WMApplication.getInstance().getFilesDir().toString();
		if(isExternalStorageAvailable()){
			// 检查是否还有空间
			StatFs externalStat = new StatFs(Environment.getExternalStorageDirectory().toString());
			// Block counts are widened to long before multiplying so that large volumes do not
			// overflow. A tie in free space goes to external storage.
			long externalSpaceLeft = (long) externalStat.getAvailableBlocks() * externalStat.getBlockSize();

			StatFs internalStat = new StatFs(bestDir);
			long internalSpaceLeft = (long) internalStat.getAvailableBlocks() * internalStat.getBlockSize();

			if (externalSpaceLeft >= internalSpaceLeft) {
				bestDir = Environment.getExternalStorageDirectory().toString();
			}
		}				
		return bestDir;
	}

	/**
	 * 取得目录
	 */
	public static String getCropDir() {		
		// Unlike getBestStorageDir, this uses external storage whenever it is available and does
		// not compare free space.
		String path = WMApplication.getInstance().getFilesDir().toString();
		if (isExternalStorageAvailable()) {
			path = Environment.getExternalStorageDirectory().toString();
		}		
		
		path = StorageUtils.ensureDirectory(path + File.separator + "PowerWiFi");
		path = StorageUtils.ensureDirectory(path + File.separator + "croper");
		
		return path;
	}
}
