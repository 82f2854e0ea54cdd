/*
 * Builds the #[name]# token, covers the whole token with an ImageSpan of the bitmap scaled to
 * 55×55, and inserts it into the box's Editable at the given offset.
 */
package com.qm;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.EditText;

/**
 * 表情插入: puts the token #[name]# of a face into an edit box at the cursor, drawn as the face.
 * The editors read the same tokens back the same way (bdbj loads #[name]# as 55 px faces).
 */
public class Expression
{
	public void rt(Context context, String name, Bitmap bitmap, EditText edit, String text, int start)
	{
		String bq = "#[" + name + "]#";
		SpannableString ss = new SpannableString(bq);
		// The span covers every character of the token, so the box draws only the picture while
		// getText().toString() still returns the token text.
		ss.setSpan(new ImageSpan(context, Bitmap.createScaledBitmap(bitmap, 55, 55, true)), 0, bq.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// With no cursor (-1) the face goes at the end of the text.
		if (start < 0 || start > text.length())
		{
			start = text.length();
		}
		edit.getText().insert(start, ss);
	}
}
