/*
 * Shows one post and its replies. onCreate sets up the layout and click listeners and loads the
 * header image into tx4 with Glide. It then hands wl.hq the page-1 post URL, built from qd.url and
 * the pid value, inside a Thread given to gj.xc, and parses the header fields. Those fields are
 * applied to the views in a Runnable given to gj.jmxc. Replies come from pl, which the
 * SmartRefreshLayout refresh and load-more listeners call with one shared adapter. onSubmitClick
 * sends the edit box text with the pid, then calls autoRefresh so the list is rebuilt.
 */
package com.qm;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.zf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class hfuxq extends iActivity {

	public SmartRefreshLayout tjhLayout;
	public Object plnianl = null;
	public Object plnr = null;
	public Object dzanname = null;
	public static boolean listd = false;

	/**
	 * Next reply page for pl. It starts at 1, is set back to 1 on refresh, and rises only in pl's
	 * success Runnable, so a failed load asks for the same page again.
	 */
	public int zltzsl = 1;
	private View.OnClickListener submitClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			hfuxq.this.onSubmitClick(view);
		}
	};

	private View.OnClickListener browserClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) { 
			hfuxq.this.onBrowserClick(view); 
		} 
	};

	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			hfuxq.this.onBackClick(view);
		} 
	};
	/**
	 * Both aliases point at this activity, so anonymous classes can reach it where this would mean
	 * the inner object; 类 is what the no-argument listener setup passes on.
	 */
	public final hfuxq lei = hfuxq.this;

	public final hfuxq 类 = hfuxq.this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hfuxq);
		// Must follow setContentView, because the listener setup looks up views by id in the
		// layout set here.
		_$_viewAutomaticSettingEvent();

			//沉浸式状态栏
			int ztl =xt.pm().ztl;
			st.xdbj(R.id.xdbj1);
			xt.pm().ztl("#ffffff",1);
		final String pid =sj.hqtz("pid");
		String pnnr = sj.hqtz("pnnr");
		if (!zf.dy(pnnr, null))
		{
			st.xxbj(R.id.xxbj4).kjd("0");
		}
		ImageView images = (ImageView)  lei.findViewById(R.id.tx4);
		Glide.with(lei).load(pnnr).into(images);
		// The one adapter for the reply list, with rows of class huifuxiangqingliebiao; the
		// refresh listener, the load-more listener and every pl call all use it.
		final v7lb.UserAdapter replyAdapter = st.v7lb(R.id.tag_unhandled_key_event_manager).v7lbspq(huifuxiangqingliebiao.class,R.layout.huifuxiangqingliebiao);
		// With pid "42" this is qd.url + "/?t/post/42/1.html", the same page-1 URL that pl builds
		// when zltzsl is 1.
		final String postUrl =  qd.url + "/?t/post/" +pid+ "/1.html";
		gj.xc(new Thread() {
				public void run() {
					String page = wl.hq(postUrl, null, "utf-8", null, true
							, "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest"
							, 20000, 20000,null);
					// The marker strings below have no double quotes, which matches text after
					// this zf.th call with a quote and an empty string.
					final String html = zf.th(page, "\"", "");
					// Any Throwable thrown while parsing the header ends this load with no change
					// to the views.
					try {
						final String postplnr =  zf.qc(html , "<div class=thread_user>", " <div class=post_nav id=thread_post>");
						String content =zf.qc(postplnr, "<article class=thread_content style=padding: 10px;>", "<div class=text-center thread_content_foot style=margin-top: 10px;>");
						content = zf.qctwkg(content);
						String  name = zf.qc(postplnr, "<a href="+ qd.url + "/?u/", ".html data-pjax>");
						String  pnnr = zf.qc(postplnr, "<img src=", ">");
						String sex = zf.qc(postplnr, "<i class=iconfont icon-nan sex-", "></i>");
						String date = zf.qc(postplnr, "</h2>", "</div>");
						String xx = zf.qc(date, "<p>", "</p>");
						if(zf.cz(content, "<p><img src=")){
							content = zf.qc(content, null, "<p><img src=");
						}
						// content is reassigned above, so the Runnable cannot capture it directly;
						// final copies are taken of every value the Runnable reads.
						final String xx1 = xx;
						final String text = content;
						final String  name1 = name;
						final String  pnnr1 = pnnr;
						final String sex1 = sex;
						gj.jmxc(new Runnable() {
								@Override
								public void run() {
									// The else branch covers every case where zf.cz is false,
									// including an empty or missing sex value.
									if (zf.cz(sex1, "nan")) {
										st.tx(R.id.tx3).tx("@" + "ic_login_male.png");
									}else {
										st.tx(R.id.tx3).tx("@" + "ic_login_girl.png");
									}
									st.wb(R.id.wb4).zf(xx1);
									st.tx(R.id.tx2).tx(pnnr1);
									st.wb(R.id.wb2).zf(name1);
									st.wb(R.id.wb3).zfhtml(text);
									


									wb txtHelper = st.wb(R.id.wb3);

									{
										// The spannable and the matcher both start from
										// txtHelper.zf(), so match offsets index into the same
										// text that is set back at the end.
										SpannableString spanStr = new SpannableString(txtHelper.zf());
										// Non-greedy, so "#[a]# x #[b]#" gives two matches,
										// "#[a]#" and "#[b]#". The whole pattern is group 1, so
										// group 1 spans the same range as group 0.
										String patter = "(\\#\\[[\\w\\W]*?\\]\\#)";
										Pattern pattern = Pattern.compile(patter);
										Matcher matcher = pattern.matcher(txtHelper.zf());
										while (matcher.find())
										{  
											// group(0), 即return the entire match from the previous match operation.
											// group(1), 即return the first capture group

											String findedText = matcher.group(0);
											String id = zf.qc(findedText,"#[","]#");
											//resources

											Resources resources = lei.getResources();

											// The name taken from between "#[" and "]#" is looked
											// up as a mipmap resource in this package. An unknown
											// name gives id 0, decodeResource returns null, and
											// the token stays as plain text.
											Bitmap bitmap=BitmapFactory.decodeResource(resources, resources.getIdentifier(id,
											"mipmap", lei.getPackageName()));
											// 没有对应的表情资源时跳过
											if (bitmap == null) {
												continue;
											}
											// 计算缩放比例
											int width = bitmap.getWidth();
											int height = bitmap.getHeight();
											//想要缩放的目标尺寸
											float newWidth=55f;
											float newHeight=55f;
											//计算宽高缩放率
											float scaleWidth=(newWidth)/width;
											float scaleHeight=(newHeight)/height;
											//缩放图片动作
											Matrix matrix=new Matrix();
											matrix.postScale(scaleWidth, scaleHeight);

											Bitmap bitmapNew=Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

								
											ImageSpan span = new ImageSpan(lei, bitmapNew);
											// The span covers the whole "#[...]#" token, so the
											// image is drawn in place of those characters.
											spanStr.setSpan(span, matcher.start(1), matcher.end(1),
											Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
									

										}
										txtHelper.st.setText(spanStr);


									}
									
								}
							});
					} catch (Throwable e) {
					}
					
				}
			});

	tjhLayout = (SmartRefreshLayout)lei.findViewById(R.id.v1);
	tjhLayout.autoRefresh();
	replyAdapter.zs();
	tjhLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout p1) {
				// Page is reset before pl runs, because pl reads zltzsl only once its thread
				// starts.
				zltzsl=1;
				replyAdapter.sc();
				pl(replyAdapter, p1);

			}
	});
	tjhLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
			@Override
			public void onLoadmore(RefreshLayout p1) { pl(replyAdapter, p1); }
	});

	}

	/**
	 * Loads page zltzsl of the post's replies into adapter on a gj.xc thread, then ends
	 * refreshlayout's refresh and load-more states. The refresh and load-more listeners both call
	 * it.
	 */
	public void pl(final  v7lb.UserAdapter adapter, final RefreshLayout refreshlayout) {

		final String pid =sj.hqtz("pid");
		gj.xc(new Thread() {
				public void run() { 
					int page = zltzsl;
		
					// With pid "42" and page 3 this is qd.url + "/?t/post/42/3.html".
					final String hfxqUrl = qd.url + "/?t/post/" + pid + "/"+page+".html";
					String hfxqhtml = wl.hq(hfxqUrl, null, "utf-8", null, true
					, "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest"
					, 20000, 20000,null);
					hfxqhtml = zf.th(hfxqhtml, "\"", "");
					try {
						 hfxqhtml = zf.qc(hfxqhtml, "<div class=post_nav id=thread_post>", null);
						for (final String reply:zf.fg(hfxqhtml, "<div class=thread_post>")) {
							String name = zf.qc(reply, "<h2>", "</h2>");
							String headImage = zf.qc(reply, "<img src=", ">");
							// zf.th is given the doubled prefix qd.url/qd.url/ and the single
							// qd.url/, for avatar paths that carry the base address twice.
							String avatar = zf.th(headImage, qd.url+"/"+qd.url+"/", qd.url+"/");
							String body = zf.qc(reply, "<div class=post_conent>", "</div>");
							String timeBlock = zf.qc(reply, "</h2>", "</p>");
							String timeText = zf.qc(timeBlock, "<p>", null);
							String time = zf.qctwkg(timeText);
							String content =zf.qctwkg(body);
							
							// Replies whose name or body pass the zf.dy null check add no row.
							if (zf.dy(name, null) || zf.dy(body, null)) {
								//跳过执行

							} else {
								// ids and texts pair up by index: avatar goes to
								// textinput_helper_text, name to wb1, time to wb2 and the
								// "(html)"-prefixed content to wb3. Keep both arrays the same
								// length and order.
								final int[] ids = {R.id.textinput_helper_text, R.id.wb1, R.id.wb2, R.id.wb3};
								final String[] texts= {avatar, name, time, "(html)" + content};
								adapter.j(ids, texts);

							}
						}
						gj.jmxc(new Runnable() {
								@Override
								public void run() {
									// Both listeners use pl, so both states are ended here
									// whichever one started the load.
									refreshlayout.finishLoadmore(0);
									refreshlayout.finishRefresh();

									adapter.sx();
									// The page advances only after every reply block on it has
									// been parsed without a throw.
									zltzsl++;

								}
							});

					} catch (Throwable e) {
						// On failure only the indicators stop, and zltzsl keeps its value.
						gj.jmxc(new Runnable() {
								@Override
								public void run() {
									refreshlayout.finishLoadmore(0);
									refreshlayout.finishRefresh();
								}
							});
					}

				}
		});
	}
	private void onBackClick(View view) {
		gj.gb();
	}
	private void onBrowserClick(View view) {
		// llq gets the pnnr value through the static index.url field, so the field must be set
		// before gj.tz is called.
		index.url =sj.hqtz("pnnr"); 
		gj.tz(llq.class);
	}
	

	private void onSubmitClick(View view) {
		final String pid=sj.hqtz("pid");
		String huifu = st.bjk(R.id.bjk1).zf();
		huifu = zf.th(huifu, "\n", "<br>"); 
		final String submitUrl = qd.url + "/?post/post_post.html";

		// Form fields as "key=value" strings, passed where the page loads pass null.
		final String[] params ={
			"pid=" + pid,
			"content=" + huifu

		};
		gj.xc(new Thread() {
				public void run() {  
					final String submitJsonStr = wl.hq(submitUrl, params, "utf-8", null, true
					, "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest"
					, 20000, 20000,null);
					try {
						// The "info" value from the JSON reply is what the user is shown. After
						// that the edit box is cleared, and autoRefresh reloads the list starting
						// from page 1.
						final zf.json jsonObject = zf.json(submitJsonStr);
						final Object info=jsonObject.hq(jsonObject.json, "info");
						gj.jmxc(new Runnable() {
								@Override
								public void run() {
									gj.ts(info); 

									st.bjk(R.id.bjk1).zf("");
									tjhLayout.autoRefresh();

								}
							});


					} catch (Throwable e) {
						// A retry-later message, called straight from the catch rather than
						// through gj.jmxc.
						gj.ts("请稍候在试");
					}
				}
			});

	}

	/**
	 * Binds through the activity itself, passing a null view.
	 */
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(类, null);
	}
	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		((ImageView)  findViewById(activity, view, R.id.textinput_helper_text))
		.setOnClickListener(backClickListener);

		((ImageView)  findViewById(activity, view, R.id.tx4))
		.setOnClickListener(browserClickListener);

		((LinearLayout)  findViewById(activity, view, R.id.xxbj3)).setOnClickListener(submitClickListener);
		// Wires back to textinput_helper_text, the browser action to tx4 and submit to xxbj3, then
		// hands over to __layoutIsLoaded.
		__layoutIsLoaded(activity, view);
	}
}
