/*
 * Chooses a cache directory under the external storage root, or under the data directory when that
 * root is unavailable, assigns it to c.d, creates the folder and then clears its files. b simply
 * calls a, and any exception from the clearing is logged rather than thrown.
 */
package com.umeng.socialize.c.b;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.umeng.socialize.utils.SLog;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class a {

	public static void b() {
		a();
	}

	// 外部存储可用空间，单位MB
	private static int c() {
		final StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// Example: 10,000 free blocks of 4,096 bytes is 40,960,000 bytes, about 39.06 MB,
		// truncated to 39, which is below the 40 MB limit used in the cleanup.
		double SDCAEdSize = statFs.getAvailableBlocks() * (double) statFs.getBlockSize() / (1024 * 1024);
		int sdAvailSize = (int) SDCAEdSize;
		return sdAvailSize;
	}

	public static void a() {
		if (Environment.getExternalStorageDirectory() != null
				&& !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getPath())) {
			String cachedDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "umeng_cache"
					+ File.separator;
			c.d = cachedDir;
		} else {
			String cachedDir = Environment.getDataDirectory().getPath() + File.separator + "umeng_cache"
					+ File.separator;
			c.d = cachedDir;
		}
		File dir = new File(c.d);
		if (!dir.exists()) {
			// mkdir creates only the last folder; its parent is the storage or data root.
			dir.mkdir();
		}
		try {
			a(c.d);

		} catch (Exception e) {
			SLog.error(e);
		}
	}

	/**
	 * 清理缓存目录中的文件
	 */
	private static void a(String path) {
		int batchSize = 0;
		File sdPath = new File(path);

		File[] files = sdPath.listFiles();
		if (files == null || files.length == 0) {
			return;
		}
		// 查看缓存资源文件的总大小
		for (int i = 0; i < files.length; i++) {
			batchSize = (int) (batchSize + files[i].length());
		}

		// Any file with a nonzero length makes the sum positive, so files are deleted then. If
		// every file is empty, deletion happens only when less than 40 MB is free.
		if (batchSize > 0 || 40 > c()) {
			// Sorted by ascending modification time, so files are deleted oldest first.
			// File.delete fails on a directory that still holds files.
			Arrays.sort(files, new a_2());
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		}
	}

	public static class a_2 implements Comparator<File> {
		public int compare(File file1, File file2) {
			return a(file1, file2);
		}

		private a_2() {
		}

		public int a(File image1, File image2) {
			if (image1.lastModified() > image2.lastModified()) {
				return 1;
			} else if (image1.lastModified() == image2.lastModified()) {
				return 0;
			} else {
				return -1;
			}
		}
	}

}
