/*
 * Passes the returned Intent's data Uri to getFile.getPath; data must not be null, since getData
 * is called on it directly.
 */
package com.qm;

import android.app.Activity;
import android.content.Intent;

/**
 * The file path of the picture an ACTION_GET_CONTENT pick returned, or null when getFile cannot
 * resolve it.
 */
public class uri
{
	public static String getByIntent(Activity activity, Intent data)
	{
		return getFile.getPath(activity, data.getData());
	}
}
