package com.qm;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a document, content or file Uri into a filesystem path, or null when no branch resolves
 * it.
 */
public  class getFile{
	
	@SuppressLint("NewApi")
		public static String getPath(final Context context, final Uri uri) {
		
		// DocumentsContract needs API 19, so older devices skip straight to the scheme checks.
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		
		// DocumentProvider
		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			// ExternalStorageProvider 外部存储
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				//把字符串分割成其他的字符串
				final String[] split = docId.split(":");
				// docId has the form type:path, e.g. primary:DCIM/a.jpg gives the external storage
				// directory plus /DCIM/a.jpg.
				final String type = split[0];
				
				// Other volumes fall out of this branch and reach the final return null.
				if ("primary".equalsIgnoreCase(type)) {
					//把拼接好的路径返回
					return Environment.getExternalStorageDirectory() + "/" + split[1];
				}
			} 
			// DownloadsProvider
			else if (isDownloadsDocument(uri)) {
				//得到下载系统目录的id
				final String id = DocumentsContract.getDocumentId(uri);
				// Newer versions give ids such as raw:/storage/.../a.mp4, which hold the path, or
				// msf:12, which is no row of public_downloads: only a plain number is looked up.
				if (id.startsWith("raw:")) return id.substring(4);
				if (!id.matches("\\d+")) return null;
				//创建出下载目录的uri
				final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

				//将这个uri传给getDataColumn 方法 返回其在将其存储卡的路径
				return getDataColumn(context, contentUri, null, null);
			} 
			// MediaProvider
			else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(":");
				//解析出来是哪种多媒体文件
				final String type = split[0];

				// Stays null for types other than image, video or audio, which no branch resolves.
				Uri contentUri = null;
				//选择对应的多媒体 使用MediaStore
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				//按id过滤多媒体文件
				final String selection = "_id=?";
				// For docId image:42 this queries the images table for the row whose _id is 42.
				final String[] selectionArgs = new String[]{
					split[1]
				};
				//真正得到文件路径
				return contentUri == null ? null : getDataColumn(context, contentUri, selection, selectionArgs);
			}
		} 
		// MediaStore (and general) 继续切换
		else if ("content".equalsIgnoreCase(uri.getScheme())) {
			// Content Uris that are not documents are queried for _data as they are.
			return getDataColumn(context, uri, null, null);
		} 
		// File 文件 直接返回文件的路径即可
		else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		
		// Reached for other schemes and for document Uris no branch above resolves.
		return null;
	}
	
	/**
	 * @param uri The Uri to query. 
	 * @param selection (可选的)过滤条件
	 * @param selectionArgs (可选的)过滤参数
	 * @return 真正的外存储路径
	 */
		public static String getDataColumn(Context context, Uri uri, String selection,
			String[] selectionArgs) {
		
		// Declared outside try so the finally block can close it.
		Cursor cursor = null;
		//把自己传进来的列转换成数组
		// media 多媒体存储的是文件的uri  而_data 列存储的是文件的物理路径
		final String column = "_data";
		// Only _data is requested; if the provider lacks it, getColumnIndexOrThrow throws
		// IllegalArgumentException.
		final String[] projection = {
			column
		};
		
		try {
			//上面的数组按照column的物理路径查找具体的信息
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
														null);
			//判断游标是否为空
			if (cursor == null) return null;
			//如果游标不为空就读取第一行
			if (cursor.moveToFirst()) {
				//得到列的索引
				final int index = cursor.getColumnIndexOrThrow(column);
				//利用游标把要解析的东西取出来
				return cursor.getString(index);
			}
		} finally {
			if (cursor != null)
				//关闭游标
				cursor.close();
		}
		// Reached when the cursor has no rows.
		return null;
	}
	
	
	/**
	 * 判断如果是外存储多媒体
	 */
		public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}
	
	/**
	 * 判断是否为下载文档
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}
	
	/**
	 * 判断是否为多媒体文档
	 */
	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}
}
