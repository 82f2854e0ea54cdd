// Stand-in for the app builder's ImageView wrapper (tx): URLs through Glide, "@name" assets, resource ids, file paths.
package i.runlibrary.app.v;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

import i.runlibrary.app.AppInfo;

public class tx extends kj {
	public final ImageView st;
	public final Ev sj;

	public tx(AppInfo ai, View v) {
		super(ai, v);
		st = (ImageView) v;
		sj = new Ev(v);
	}

	public void tx(final Object src) {
		ui(() -> img(st, src));
	}

	public void kjd(Object x) {
		vis(x);
	}

	static void img(ImageView iv, Object src) {
		String s = String.valueOf(src);
		if (src == null) iv.setImageDrawable(null);
		else if (src instanceof Number || s.matches("\\d+")) iv.setImageResource(Integer.parseInt(s));
		else if (s.startsWith("http")) {
			// A screen that has closed takes no late image load.
			Context c = iv.getContext();
			while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
			if (!(c instanceof Activity) || !((Activity) c).isDestroyed()) Glide.with(iv.getContext()).load(s).into(iv);
		}
		else if (s.startsWith("@")) {
			try (InputStream in = iv.getContext().getAssets().open(s.substring(1))) {
				iv.setImageBitmap(BitmapFactory.decodeStream(in));
			} catch (IOException e) {
				Log.w("tx", e);
			}
		} else iv.setImageBitmap(BitmapFactory.decodeFile(s));
	}
}
