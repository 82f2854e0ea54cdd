// Stand-in for the app builder's animator wrapper (gj.Animatorx, returned by gj.dh().dl).
package i.runlibrary.app;

import android.animation.Animator;

public class gj$Animatorx {
	private final Animator a;

	gj$Animatorx(Animator a) {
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
