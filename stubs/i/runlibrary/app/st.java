// Stand-in for the app builder's view helper (st, alias 视图): finds or creates views and wraps them, shows dialogs and snackbars.
package i.runlibrary.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import i.runlibrary.app.v.an;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.gjlbj;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.jdt;
import i.runlibrary.app.v.kg;
import i.runlibrary.app.v.kj;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.lb;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.qtgd;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.wgst;
import i.runlibrary.app.v.xdbj;
import i.runlibrary.app.v.xlsxkj;
import i.runlibrary.app.v.xxbj;

public class st {
	private final AppInfo ai;

	public st(AppInfo ai) {
		this.ai = ai;
	}

	// An id (int or Integer) is looked up in the activity; a view or a wrapper is taken as it is.
	private View f(Object x) {
		if (x instanceof kj) return ((kj) x).v;
		if (x instanceof View) return (View) x;
		return ai.act().findViewById(((Number) x).intValue());
	}

	private View f(Object parent, Object id) {
		return f(parent).findViewById(((Number) id).intValue());
	}

	public tx tx(Object id) { return new tx(ai, f(id)); }
	public tx tx(Object p, Object id) { return new tx(ai, f(p, id)); }
	public wb wb(Object id) { return new wb(ai, f(id)); }
	public wb wb(Object p, Object id) { return new wb(ai, f(p, id)); }
	public xdbj xdbj(Object id) { return new xdbj(ai, f(id)); }
	public xdbj xdbj(Object p, Object id) { return new xdbj(ai, f(p, id)); }
	public xxbj xxbj() {
		LinearLayout l = new LinearLayout(ai.act());
		l.setOrientation(LinearLayout.VERTICAL);
		return new xxbj(ai, l);
	}
	public xxbj xxbj(Object id) { return new xxbj(ai, f(id)); }
	public xxbj xxbj(Object p, Object id) { return new xxbj(ai, f(p, id)); }
	public bjk bjk() { return new bjk(ai, new EditText(ai.act())); }
	public bjk bjk(Object id) { return new bjk(ai, f(id)); }
	public bjk bjk(Object p, Object id) { return new bjk(ai, f(p, id)); }
	public v7lb v7lb() { return new v7lb(ai, new RecyclerView(ai.act())); }
	public v7lb v7lb(Object id) { return new v7lb(ai, f(id)); }
	public v7lb v7lb(Object p, Object id) { return new v7lb(ai, f(p, id)); }
	public kp kp(Object id) { return new kp(ai, f(id)); }
	public kp kp(Object p, Object id) { return new kp(ai, f(p, id)); }
	public llq llq(Object id) { return new llq(ai, f(id)); }
	public llq llq(Object p, Object id) { return new llq(ai, f(p, id)); }
	public jdt jdt(Object id) { return new jdt(ai, f(id)); }
	public kg kg(Object id) { return new kg(ai, f(id)); }
	public xlsxkj xlsxkj(Object id) { return new xlsxkj(ai, f(id)); }
	public xlsxkj xlsxkj(Object p, Object id) { return new xlsxkj(ai, f(p, id)); }
	public hdct hdct(Object id) { return new hdct(ai, f(id)); }
	public hdct hdct(Object p, Object id) { return new hdct(ai, f(p, id)); }
	public gjlbj gjlbj(Object id) { return new gjlbj(ai, f(id)); }
	public an an(Object p, Object id) { return new an(ai, f(p, id)); }
	public wgst wgst(Object p, Object id) { return new wgst(ai, f(p, id)); }
	public lb lb(Object id) { return new lb(ai, f(id)); }
	public qtgd qtgd(Object id) { return new qtgd(ai, f(id)); }

	public AlertDialog tc(Object icon, Object title, Object content) {
		return tc(icon, title, content, null, null, null, null, null, null);
	}

	public AlertDialog tc(Object icon, Object title, Object content, Object b1, DialogInterface.OnClickListener l1) {
		return tc(icon, title, content, b1, null, null, l1, null, null);
	}

	public AlertDialog tc(Object icon, Object title, Object content, Object b1, Object b2,
			DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
		return tc(icon, title, content, b1, b2, null, l1, l2, null);
	}

	// Buttons 1, 2, 3 are positive, negative, neutral; a null text gives no button.
	public AlertDialog tc(Object icon, Object title, Object content, Object b1, Object b2, Object b3,
			DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2, DialogInterface.OnClickListener l3) {
		AlertDialog.Builder b = new AlertDialog.Builder(ai.act());
		if (icon != null) b.setIcon(((Number) icon).intValue());
		b.setTitle(String.valueOf(title));
		if (content instanceof View || content instanceof kj) b.setView(f(content));
		else b.setMessage(String.valueOf(content));
		if (b1 != null) b.setPositiveButton(String.valueOf(b1), l1);
		if (b2 != null) b.setNegativeButton(String.valueOf(b2), l2);
		if (b3 != null) b.setNeutralButton(String.valueOf(b3), l3);
		return b.show();
	}

	public AlertDialog 弹窗(Object icon, Object title, Object content, Object b1, Object b2,
			DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
		return tc(icon, title, content, b1, b2, l1, l2);
	}

	public void tctx(Object id, Object text, int len) {
		tctx(id, text, len, null, null);
	}

	// Snackbar on the view with that id (the content view when absent); 0 = short, 1 = long.
	public void tctx(final Object id, final Object text, final int len, final String action, final View.OnClickListener l) {
		gj.ui(() -> {
			Activity a = ai.act();
			View anchor = a.findViewById(((Number) id).intValue());
			if (anchor == null) anchor = a.findViewById(android.R.id.content);
			Snackbar s = Snackbar.make(anchor, String.valueOf(text), len == 0 ? Snackbar.LENGTH_SHORT : len == 1 ? Snackbar.LENGTH_LONG : len);
			if (action != null) s.setAction(action, l);
			s.show();
		});
	}
}
