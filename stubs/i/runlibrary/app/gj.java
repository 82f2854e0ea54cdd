// Stand-in for the app builder's tools helper (gj): threads, main-thread posts, toasts, log, screen start/finish, notifications, media, animations.
package i.runlibrary.app;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import java.util.Arrays;

import i.runlibrary.app.v.tx;

public class gj {
	private final AppInfo ai;

	public gj(AppInfo ai) {
		this.ai = ai;
	}

	static void ui(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) r.run();
		else new Handler(Looper.getMainLooper()).post(r);
	}

	public void xc(Thread t) {
		t.start();
	}

	public void jmxc(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public void ts(Object x) {
		ts(x, 0);
	}

	public void ts(final Object x, final int len) {
		ui(() -> Toast.makeText(ai.act(), String.valueOf(x), len == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show());
	}

	public void sc(Object x) {
		if (x instanceof Throwable) Log.w("gj", (Throwable) x);
		else Log.i("gj", x instanceof Object[] ? Arrays.toString((Object[]) x) : String.valueOf(x));
	}

	public void tz(Object target) {
		tz(target, null, null);
	}

	public void tz(Object target, String[] keys, Object[] values) {
		final Activity a = ai.act();
		try {
			final Intent i = intent(a, target, keys, values);
			ui(() -> a.startActivity(i));
		} catch (ClassNotFoundException e) {
			sc(e);
		}
	}

	static Intent intent(Context c, Object target, String[] keys, Object[] values) throws ClassNotFoundException {
		Class<?> cls = target instanceof Class ? (Class<?>) target : Class.forName(c.getPackageName() + "." + target);
		Intent i = new Intent(c, cls);
		for (int k = 0; keys != null && k < keys.length; k++) i.putExtra(keys[k], String.valueOf(values[k]));
		return i;
	}

	public void gb() {
		final Activity a = ai.act();
		ui(a::finish);
	}

	public void zt(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	// Argument 5 has no known meaning and is not used.
	public void ftz(Object ticker, Object title, String text, int icon, Object unused, Class<?> target, String[] keys, Object[] values) {
		Context c = ai.act();
		NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel("qm", "消息", NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(c, "qm");
		} else {
			b = new Notification.Builder(c);
		}
		try {
			Intent i = intent(c, target, keys, values);
			b.setContentIntent(PendingIntent.getActivity(c, (int) System.currentTimeMillis(), i,
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		} catch (ClassNotFoundException e) {
			sc(e);
		}
		b.setSmallIcon(icon).setTicker(String.valueOf(ticker)).setContentTitle(String.valueOf(title))
				.setContentText(text).setAutoCancel(true);
		nm.notify((int) System.currentTimeMillis(), b.build());
	}

	public mtbf mtbf(Object src) {
		return new mtbf(ai.act(), src);
	}

	public dh dh() {
		return new dh();
	}

	public static class dh {
		public Animatorx dl(tx w, String prop, int... vals) {
			float[] f = new float[vals.length];
			for (int i = 0; i < vals.length; i++) f[i] = vals[i];
			return new Animatorx(ObjectAnimator.ofFloat(w.st, prop, f));
		}

		public Animationx jbss(int fx, int tx, int fy, int ty, int px, double pxv, int py, double pyv) {
			return new Animationx(new ScaleAnimation(fx, tx, fy, ty, px, (float) pxv, py, (float) pyv));
		}

		public Animationx jbtm(int from, int to) {
			return new Animationx(new AlphaAnimation(from, to));
		}
	}

	public static class Animationx {
		public final Animation a;

		Animationx(Animation a) {
			this.a = a;
		}

		public void cxsc(int ms) {
			a.setDuration(ms);
		}

		public void yczx(int ms) {
			a.setStartOffset(ms);
		}

		public void dhsj(Animation.AnimationListener l) {
			a.setAnimationListener(l);
		}
	}

	public static class mtbf {
		private MediaPlayer p;
		private boolean ready, wanted;

		mtbf(Context c, Object src) {
			try {
				if (src instanceof Integer) {
					p = MediaPlayer.create(c, (Integer) src);
					ready = p != null;
				} else {
					p = new MediaPlayer();
					p.setDataSource(String.valueOf(src));
					p.setOnPreparedListener(m -> {
						ready = true;
						if (wanted) m.start();
					});
					p.prepareAsync();
				}
			} catch (Exception e) {
				Log.w("gj", e);
				p = null;
			}
		}

		public void ks() {
			wanted = true;
			try {
				if (p != null && ready) p.start();
			} catch (IllegalStateException e) {
				Log.w("gj", e);
			}
		}

		public void zt() {
			wanted = false;
			try {
				if (p != null && ready) p.pause();
			} catch (IllegalStateException e) {
				Log.w("gj", e);
			}
		}

		public int bfzt() {
			try {
				return p != null && p.isPlaying() ? 1 : 0;
			} catch (IllegalStateException e) {
				return 0;
			}
		}
	}

	// The app builder's animator wrapper (gj.Animatorx, returned by gj.dh().dl).
	public static class Animatorx {
		private final Animator a;

		Animatorx(Animator a) {
			this.a = a;
		}

		public void cxsc(int ms) {
			a.setDuration(ms);
		}

		public void ks() {
			a.start();
		}

		public void qx() {
			a.cancel();
		}

		public void dhjtsj(Animator.AnimatorListener l) {
			a.addListener(l);
		}
	}
}
