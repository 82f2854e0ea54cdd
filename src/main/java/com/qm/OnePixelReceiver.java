/*
 * On a screen-off broadcast it starts Screen as a new task; on any other action it finishes the
 * last Screen recorded in the static field screen. Screen stores itself in that field in onCreate,
 * and this field is the only link between the two.
 */
package com.qm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Screen on/off and unlock receiver that main registers: while the screen is off the app shows
 * its own one-pixel screen, which screen on or unlock closes.
 */
public class OnePixelReceiver extends BroadcastReceiver
{
	/**
	 * Set by Screen.onCreate and not reset here, so it keeps pointing at the last Screen created.
	 */
	static Activity screen;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity.
			context.startActivity(new Intent(context, Screen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else if (screen != null) {
			screen.finish();
		}
	}

	/** The one-pixel screen, in the top left corner. */
	public static class Screen extends Activity
	{
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			getWindow().setGravity(Gravity.START | Gravity.TOP);
			WindowManager.LayoutParams p = getWindow().getAttributes();
			// After the gravity pins the window to the top-left corner, this shrinks it to 1×1
			// pixel.
			p.width = p.height = 1;
			getWindow().setAttributes(p);
			screen = this;
		}
	}
}
