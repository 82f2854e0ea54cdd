/*
 * Gates the app on the WRITE_EXTERNAL_STORAGE permission, reads the server's update record, and
 * then tries an automatic login before handing off. onCreate and onRequestPermissionsResult branch
 * the same way. Without the permission, qxsq shows a consent sheet whose agree box starts the
 * request. With it, gx runs. gx reads url + "/Updates.php" inside a Thread passed to gj.xc, copies
 * the notice fields into statics, and then either shows an update dialog or calls dl. dl posts any
 * saved user and pass to the login path and records the outcome in sfdl before calling
 * gj.tz(index.class).
 */
package com.qm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import easypermission.davidinchina.com.easylibrary.EasyPermission;

import i.app.iActivity;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class qd extends iActivity {


	/**
	 * url is the base of every request path built here, and qiandao reads it as qd.url, so it is
	 * shared static state rather than per-activity.
	 */
	public static String url="";
	public static View lsv;
	public static BottomSheetDialog lstc;
	//运行时权限请求码
	public int REQUEST_CODE = 101;
	/**
	 * dl sets sfdl to "s" or "f". The gg* fields and yy below hold values that gx copies from the
	 * update JSON as js.hq returns them, with no conversion.
	 */
	public static Object sfdl = null;
	public static Object ggbt = null;
	public static Object ggnr = null;
	public static	Object ggkg = null;

	public static Object ggzq = null;
	public static Object ggurl = null;
	public static Object ggan1 = null;
	public static Object ggan2 = null;
	public static Object yy = null;

	/**
	 * url1 takes the qm.server system property when it is set, and the default address otherwise.
	 */
	public static String url1 = System.getProperty("qm.server", "https://forum.example");
	public Object content = null;
	public Object title = null;
	public Object link = null;

	public AlertDialog alertDialog;
	/**
	 * lei and 类 both point at this activity so that anonymous listeners can name it, as
	 * EasyPermission.with(lei) does.
	 */
	public final qd lei = this;
	public final qd 类 = this;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.qd);

		// The view setup has to follow setContentView because it looks up views in that layout and
		// ends by calling __layoutIsLoaded.
		_$_viewAutomaticSettingEvent();
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			qxsq();
		} else {
			gx();
		}
	}

	public void qxsq() {
		lstc = new BottomSheetDialog(this);
		lsv = getLayoutInflater().inflate(R.layout.qxxr, null);
		lstc.setContentView(lsv);
		// Neither back nor an outside touch closes the sheet, so the user has to pick one of the
		// two boxes.
		lstc.setCancelable(false);
		lstc.setCanceledOnTouchOutside(false);

		lstc.show();
		// The design_bottom_sheet container is looked up only after show(), once it exists in the
		// dialog window, and its background is set to transparent.
		lstc.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		st.wb(lsv,R.id.wb2).zfhtml("感谢您使用示例论坛<br>我们非常重视您的个人信息和隐私保护。<br>为了更好的保障您的个人权益,在您使用我们的产品前<br><br>请务必仔细阅读<font color=\"#3F51B5\">《用户协议》</font>与<font color=\"#3F51B5\">《隐私协议》</font><br><br>内的全部条款，尤其是:<br><br>1.协议的范围与账号密码安全<br><br>2.个人信息保护，包括但不限于个人信息访问、维护、使用等<br><br>3.个人信息收集，包括但不限于个人信息获取、收集、存储、分享等");
		final xxbj disagreeBox = st.xxbj(lsv, R.id.xxbj4);
		final xxbj agreeBox = st.xxbj(lsv, R.id.xxbj6);
		disagreeBox.sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				gj.gb();
			}});

		agreeBox.sj.dj(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The sheet is dismissed before the request starts. The result arrives in
				// onRequestPermissionsResult, which reopens this sheet if the permission is still
				// missing.
				lstc.dismiss();
				EasyPermission.with(lei)
						.code(REQUEST_CODE)
						.request();//开始请求
			}
		});

	}

	public void dl() {
		// The file is seeded with "0" only when wj.cz returns false for it, so an existing value
		// is never overwritten.
		if (!wj.cz("$lkxxx.txt")) {
			wj.xrwb("$lkxxx.txt", "0");
		}

		// 已保存账号密码时自动登录
		if (wj.cz("$user.txt") && wj.cz("$pass.txt")) {
			final String yhm= wj.dqwb("$user.txt");
			final String mm =wj.dqwb("$pass.txt");
			gj.xc(new Thread() {
					@Override
					public void run() {
						final String loginUrl = url + "/api/login.html/multipart/form-data";
						String[] params = { "user=" + yhm, "pass="+ mm};
						final String sc = wl.hq(loginUrl, params, "utf-8", null, true,
													"User-Agent=jmbbs",
								20000, 20000, null);
						// A null reply takes the same gj.tz("weihu") then gj.gb() exit that gx
						// uses, and sfdl is left unchanged in that case.
						if (zf.dy(sc, null)) {
							gj.tz("weihu");
							gj.gb();
						} else {
							try {
								zf.json js = zf.json(sc);
								JSONObject js1 = js.json;
								Object msg = js.hq(js1, "msg");
								js.hq(js.hq(js.hq(js.hq(js1,"data"),"user"),"avatar"),"a");
								// Either message counts as success: for example, msg "已经登录" gives
								// "s". Any other msg, or a parse failure caught below, gives "f".
								// Every branch assigns sfdl before calling gj.tz(index.class), so
								// the value is already set when that call is made.
								if (zf.cz(msg, "登录成功") || zf.cz(msg, "已经登录")) {
								sfdl = "s";gj.tz(index.class);gj.gb();
								} else {
									sfdl = "f";gj.tz(index.class);gj.gb();
								}
							} catch (Throwable e) {
								sfdl = "f";gj.tz(index.class);gj.gb();
							}
						}}
				});
		} else {
			// Unless both saved files are present, no request is made and the result is "f"
			// straight away.
			sfdl = "f";gj.tz(index.class);gj.gb();
		}

	}


	public void gx() {
				gj.xc(new Thread() {
						@Override
						public void run() {
							String sc = wl.hq(url + "/Updates.php", null, "utf-8", null, true);

							gj.sc("qd更新：" + url);
							// A null reply skips parsing and every field assignment below, so the
							// statics keep their previous values.
							if (zf.dy(sc, null)) {
								gj.tz("weihu");
								gj.gb();
							} else {
								try {
									zf.json js = zf.json(sc);
									JSONObject js1 = js.json;
									gj.sc(js1);
									content = js.hq(js1, "content");
									Object version = js.hq(js1, "version");
									title = js.hq(js1, "title");
									link = js.hq(js1, "link");
									js.hq(js1, "time");
									content = zf.th(content, "\n", "\n");

									ggnr = js.hq(js1, "ggnr");
									ggbt = js.hq(js1, "ggbt");
									ggkg = js.hq(js1, "ggkg");
									ggzq = js.hq(js1, "ggzq");
									ggurl = js.hq(js1, "ggurl");
									ggan1 = js.hq(js1, "ggan1");
									ggan2 = js.hq(js1, "ggan2");
									yy = js.hq(js1, "yy");
									// 服务器版本高于 3.7 时提示更新
									if (Double.parseDouble(String.valueOf(version)) > 3.7) {
										// The version comparison above sits inside the try. A
										// version such as "3.7a" makes Double.parseDouble throw
										// and lands in the catch. "3.8" reaches this dialog, while
										// "3.7" or "3.0" goes straight to dl.
										gj.jmxc(new Runnable() {
												@Override
												public void run() {

													// Both buttons end in gj.gb(), so dl never runs once
													// a newer version is reported. Only "更新" passes the
													// link from the reply to wl.fw.
													gj.mtbf(R.raw.gx).ks();
													st.tc(null, title, content, "更新", "取消", new DialogInterface.OnClickListener(){
															@Override
															public void onClick(DialogInterface dialog, int which) {
																wl.fw(link);
																gj.gb();
															}}, new DialogInterface.OnClickListener(){
															@Override
															public void onClick(DialogInterface dialog, int which) {
																gj.gb();
															}});
												}});
									} else {
										dl();
									}
								} catch (Throwable e) {
									// Any failure in parsing or in reading the fields above takes
									// the same exit as a null reply, and no dialog or login
									// follows.
									gj.sc("gx异常");

									gj.tz("weihu");gj.gb();
								}
							}}

					});
	}

	@Override
	public void __layoutIsLoaded(Activity parent,View view) {
		int zt = xt.pm().ztl;xt.pm().ztl("#00000000",1);

		// onCreate reaches this method through the view setup, so jdt1 is set up after the layout
		// exists.
		st.jdt(R.id.jdt1);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// requestCode is not checked. Whatever request finished, the storage permission is read
		// again: a denial loops back to the consent sheet and a grant starts gx.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			qxsq();
		} else {
			gx();
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without adding any items leaves the options menu empty.
		return true;
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is not called and false is returned, so the base Activity key-down handling is
		// skipped for every key while this screen is shown.
		return false;
	}

	private void _$_viewAutomaticSettingEvent() {
		// The activity itself is passed as parent with a null view, and the two-argument overload
		// forwards both to findViewById and __layoutIsLoaded.
		_$_viewAutomaticSettingEvent(this,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity parent,View view){
		ImageView image = (ImageView) findViewById(parent,view,R.id.textinput_helper_text);
		RelativeLayout v = (RelativeLayout) findViewById(parent,view,R.id.xdbj6);
		LinearLayout v2 = (LinearLayout) findViewById(parent,view,R.id.qd_v);
		__layoutIsLoaded(parent,view);
	}

}
