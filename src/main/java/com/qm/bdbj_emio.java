/*
 * Emoji rows for bdbj. As each row is laid out it shows the drawable whose id is in wb1. A tap
 * decodes that drawable and hands it to Expression with the row's name and bdbj's static edit box,
 * so the face lands at the box's cursor.
 */
package com.qm;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;

import i.app.iActivity;

/**
 * Face of bdbj's emoji pages. wb1 holds the face's resource id as a decimal, wb2 its name
 * (write_face_N). A tap puts the face into bdbj's content box, as list_emio does for release.
 */
public class bdbj_emio extends iActivity
{
	public final bdbj_emio lei = this;
	public final bdbj_emio 类 = this;

	private View.OnClickListener sendClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			onSendClick(view);
		}
	};

	private void onSendClick(View view)
	{
		View row = sj.lb(view).lbxmst();
		EditText content = bdbj.edit;
		// wb1 has to hold a valid drawable id in decimal; text that is not a number throws here.
		int id = Integer.parseInt(st.wb(row, R.id.wb1).zf());
		// getSelectionStart is -1 when the box has no cursor, and rt turns that into an append at
		// the end.
		new Expression().rt(view.getContext(), st.wb(row, R.id.wb2).zf(), BitmapFactory.decodeResource(view.getResources(), id), content, content.getText().toString(), content.getSelectionStart());
	}

	@Override
	public void __layoutIsLoaded(Activity activity, View view)
	{
		// This runs from _$_viewAutomaticSettingEvent after the listener is set, so each row shows
		// its face as soon as it is bound.
		st.tx(view, R.id.textinput_helper_text).st.setImageResource(Integer.parseInt(st.wb(view, R.id.wb1).zf()));
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		view.setOnClickListener(sendClickListener);
		__layoutIsLoaded(activity, view);
	}
}
