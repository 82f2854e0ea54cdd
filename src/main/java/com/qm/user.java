/*
 * Login screen. A click on xxbj1 reads both boxes on the UI thread, then a worker thread posts
 * them to the login API and parses the JSON reply. A null reply opens weihu and closes. A msg
 * matching 登录成功 or 已经登录 writes three files, sets qd.sfdl and closes. Any other msg is only shown.
 * Back and login are wired in _$_viewAutomaticSettingEvent, which onCreate calls after
 * setContentView.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.zf;

import org.json.JSONObject;

/**
 * 登录: username bjk1 and password bjk2, sent as qd.dl's auto-login sends the saved ones. On
 * success the pair is saved for that auto-login with the account's group, sfdl becomes "s", and
 * the screen closes.
 */
public class user extends iActivity
{
	public final user lei = this;
	public final user 类 = this;

	private View.OnClickListener backClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			gj.gb();
		}
	};

	private View.OnClickListener loginClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			onLoginClick(v);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user);
		_$_viewAutomaticSettingEvent();
	}

	private void onLoginClick(View v)
	{
		// Both texts are read before the thread starts, since widgets are read on the UI thread;
		// the worker sees them through these final locals.
		final String yhm = st.bjk(R.id.bjk1).zf();
		final String mm = st.bjk(R.id.bjk2).zf();
		gj.xc(new Thread() {
				@Override
				public void run() {
					final String loginUrl = qd.url + "/api/login.html/multipart/form-data";
					String[] params = { "user=" + yhm, "pass="+ mm};
					final String sc = wl.hq(loginUrl, params, "utf-8", null, true,
											"User-Agent=jmbbs",
											20000, 20000, null);
					// A null reply skips parsing entirely and goes to the weihu screen.
					if (zf.dy(sc, null)) {
						gj.tz("weihu");
						gj.gb();
					} else {
						try {
							zf.json js = zf.json(sc);
							JSONObject js1 = js.json;
							final Object msg = js.hq(js1, "msg");
							js.hq(js.hq(js.hq(js.hq(js1,"data"),"user"),"avatar"),"a");
							if (zf.cz(msg, "登录成功") || zf.cz(msg, "已经登录")) {
								wj.xrwb("$user.txt", yhm);
								wj.xrwb("$pass.txt", mm);
								// The group id comes from data.user.gid; AccountTest deletes
								// wdgid.txt to mimic a login where it is not yet stored, and then
								// expects 无审核权限!.
								wj.xrwb("$wdgid.txt", js.hq(js.hq(js.hq(js1,"data"),"user"),"gid"));
								qd.sfdl = "s";
								gj.ts(msg);
								gj.gb();
							} else {
								gj.ts(msg);
							}
						} catch (Throwable e) {
							// Catching Throwable routes any parse or lookup failure in the reply
							// to gj.sc instead of ending the worker thread with an uncaught error.
							gj.sc(e);
						}
					}}
			});
	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		((ImageView) findViewById(activity, view, R.id.textinput_helper_text)).setOnClickListener(backClickListener);
		((LinearLayout) findViewById(activity, view, R.id.xxbj1)).setOnClickListener(loginClickListener);
		__layoutIsLoaded(activity, view);
	}
}
