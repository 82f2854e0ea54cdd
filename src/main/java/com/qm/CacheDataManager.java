/*
 * Measures and empties the two cache directories the Context reports. getTotalCacheSize sums both
 * trees recursively through dx and formats the total as text. clearAllCache runs sc on each
 * directory. The two methods share no state, so the size reflects the files only at the moment of
 * the call.
 */
package com.qm;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存: size and clearing of the app's internal and external cache directories (设置 → 清理缓存).
 */
public class CacheDataManager
{
	public static String getTotalCacheSize(Context context)
	{
		// getExternalCacheDir returns null when external storage is unavailable; dx counts null as
		// 0, so the total is then the internal cache alone.
		long size = dx(context.getCacheDir()) + dx(context.getExternalCacheDir());
		// 1 MB and up in MB, smaller sizes in KB, e.g. "1.50MB" or "12.00KB".
		if (size >= 1024 * 1024)
		{
			return String.format(Locale.US, "%.2fMB", size / 1048576.0);
		}
		// Locale.US keeps a dot as the decimal mark on any device; AccountTest expects a 3072-byte
		// cache to read 3.00KB (3072 / 1024.0).
		return String.format(Locale.US, "%.2fKB", size / 1024.0);
	}

	public static void clearAllCache(Context context)
	{
		sc(context.getCacheDir());
		sc(context.getExternalCacheDir());
	}

	private static long dx(File file)
	{
		if (file == null || !file.exists())
		{
			return 0;
		}
		if (file.isFile())
		{
			return file.length();
		}
		long size = 0;
		// listFiles gives null for an unreadable directory or on an I/O error, and such a
		// directory then counts as 0.
		File[] files = file.listFiles();
		if (files != null)
		{
			for (File f : files)
			{
				size += dx(f);
			}
		}
		return size;
	}

	// Deletes what the directory holds; the directory itself stays.
	private static void sc(File dir)
	{
		if (dir == null)
		{
			return;
		}
		File[] files = dir.listFiles();
		if (files != null)
		{
			for (File f : files)
			{
				// Each child is emptied before delete, because File.delete fails on a non-empty
				// directory; a file that cannot be removed stays and counts in the next size.
				sc(f);
				f.delete();
			}
		}
	}
}
