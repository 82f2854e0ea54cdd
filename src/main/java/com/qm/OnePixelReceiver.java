package com.qm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen on/off and unlock receiver that main registers. The app takes no action on these
 * broadcasts.
 */
public class OnePixelReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
	}
}
