/*
 * Shows one forum post with its replies and lets the user post a reply. onCreate reads the pid and
 * pnnr extras and loads pnnr into the tx4 image with Glide. It then hands gj.xc a thread that
 * fetches page 1 of the post, cuts the author block out of the HTML and fills the header views
 * through a Runnable given to gj.jmxc. Replies come from pl, which both refresh listeners call
 * with the same adapter, and zltzsl is the page number they share. A successful reply post calls
 * autoRefresh, which reloads the replies from page 1.
 */
package com.qm;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

public class hfuxq2 extends iActivity
{
	public static boolean listd = false;
	public SmartRefreshLayout tjhLayout;
	public Object plnianl = null;
	public Object plnr = null;
	public Object dzanname = null;
	/**
	 * Next reply page that pl fetches. It is reset to 1 on pull-to-refresh and raised by one only
	 * after a page parses without throwing, so a failed load-more retries the same page. Example:
	 * a refresh loads /1.html and leaves 2, so the next load-more requests /2.html.
	 */
	public int zltzsl = 1;

	private View.OnClickListener replyClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			onReplyClick(v);
		}
	};

	private View.OnClickListener avatarClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			onAvatarClick(v);
		}
	};

	private View.OnClickListener backClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			onBackClick(v);
		}
	};

	/**
	 * Both aliases point at this activity so the anonymous Runnables can reach its resources and
	 * package name.
	 */
	public final hfuxq2 lei = this;
	public final hfuxq2 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hfuxq2);
		_$_viewAutomaticSettingEvent();

		int ztl = xt.pm().ztl;
		st.xdbj(R.id.xdbj1);
		xt.pm().ztl("#ffffff", 1);

		String pid = sj.hqtz("pid");
		String pnnr = sj.hqtz("pnnr");

		if (!zf.dy(pnnr, null))
		{
			st.xxbj(R.id.xxbj4).kjd("0");
		}

		ImageView imageView = findViewById(R.id.tx4);
		Glide.with(this)
			.load(pnnr)
			.into(imageView);

		v7lb.UserAdapter replyAdapter = st.v7lb(R.id.tag_unhandled_key_event_manager).v7lbspq(huifuxiangqingliebiao2.class, R.layout.huifuxiangqingliebiao2);

		// The post header is always read from page 1, whatever zltzsl holds.
		String postUrl = qd.url + "/?t/post/" + pid + "/1.html";

		gj.xc(new Thread()
				{
					public void run()
					{
						String page = wl.hq(postUrl,null,"utf-8",null,true,"User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest",20000,20000,null);
						// Double quotes are stripped from the page first, which is why every
						// marker below is written without them, such as <div class=thread_user>.
						String html = zf.th(page,"\"","");
						try
						{
							// header holds the author and post block up to where the reply list
							// starts. Name, avatar, sex and time are all cut from it, and the time
							// needs a second cut inside timeBlock.
							final String header = zf.qc(html,"<div class=thread_user>"," <div class=post_nav id=thread_post>");
							final String nr = zf.qc(header,"<article class=thread_content style=padding: 10px;>","<div class=text-center thread_content_foot style=margin-top: 10px;>");
							final String content = zf.qctwkg(nr);
							final String name = zf.qc(header,"<a href=" + qd.url + "/?u/",".html data-pjax>");
							final String avatar = zf.qc(header,"<img src=",">");
							final String sex = zf.qc(header,"<i class=iconfont icon-nan sex-","></i>");
							final String timeBlock = zf.qc(header,"</h2>","</div>");
							final String time = zf.qc(timeBlock,"<p>","</p>");

							// When the body contains an inline image paragraph, zf.qc is given no
							// start marker and that paragraph tag as the end marker; otherwise the
							// whole content is used.
							final String text = zf.cz(content,"<p><img src=") ? 
								zf.qc(content,null,"<p><img src=") : content;

							gj.jmxc(new Runnable()
								{
									public void run()
									{
										//头像性别
										if (zf.cz(sex,"nan"))
										{
											st.tx(R.id.tx3).tx("@ic_login_male.png");
										}
										else
										{
											st.tx(R.id.tx3).tx("@ic_login_girl.png");
										}

										//发表时间
										st.wb(R.id.wb4).zf(time);

										//头像
										st.tx(R.id.tx2).tx(avatar);

										//用户名
										st.wb(R.id.wb2).zf(name);

										//内容
										st.wb(R.id.wb3).zfhtml(text);

										// The emoji pass reads the text the view holds after
										// zfhtml, so it sees the rendered text rather than the raw
										// HTML.
										final wb v = st.wb(R.id.wb3);
										// builder and the matcher both read v.zf(), so match
										// offsets line up with positions in builder.
										SpannableString builder = new SpannableString(v.zf());
										//匹配 #[名称]# 形式的表情
										Pattern pattern = Pattern.compile("(\\#\\[[\\w\\W]*?\\]\\#)");

										Matcher matcher = pattern.matcher(v.zf());
										// The lazy *? stops at the first ]#, so "#[a]# and #[b]#"
										// gives two matches, not one spanning both.
										while (matcher.find())
										{
											Bitmap bitmap;

											String group = matcher.group(0);
											// emoji is the name between #[ and ]#, looked up as a
											// mipmap resource of this package.
											String emoji = zf.qc(group, "#[", "]#");

											Resources resources = lei.getResources();

											//通过名称获取mipmap图片资源标识符，再将其转为Bitmap对象
											bitmap = BitmapFactory.decodeResource(resources, resources.getIdentifier(emoji ,"mipmap", lei.getPackageName()));
											// A name with no matching bitmap leaves its #[...]#
											// text unchanged and moves on to the next match.
											if (bitmap == null)
											{
												continue;
											}

											//设置ImageSpan 大小（此处注意先后顺序）
											int width = bitmap.getWidth();
											int height = bitmap.getHeight();
											Matrix matrix = new Matrix();
											// Each side is scaled to 55 pixels independently, so a
											// 110x220 bitmap gets factors 0.5 and 0.25 and ends up
											// 55x55 whatever its aspect ratio.
											matrix.postScale((float) 55 / width, (float) 55 / height);
											Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

											//为SpannableString 设置 ImageSpan
											ImageSpan imageSpan = new ImageSpan(lei, bitmap2);
											// Group 1 covers the whole match including #[ and ]#,
											// so the image replaces the marker text entirely.
											builder.setSpan(imageSpan, matcher.start(1), matcher.end(1), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
										}
										// With no usable matches, builder still holds the plain
										// text, so the view shows the same text as before.
										v.st.setText(builder);

									}
								});
						}
						catch (Throwable e)
						{}
					}
				});

		// autoRefresh starts the first reply load through the refresh listener.
		tjhLayout = findViewById(R.id.v1);
		tjhLayout.autoRefresh();
		replyAdapter.zs();

		tjhLayout.setOnRefreshListener(new OnRefreshListener()
			{
				public void onRefresh(RefreshLayout refreshlayout)
				{
					// A refresh restarts paging at page 1 before pl refetches; load-more keeps the
					// current page.
					zltzsl = 1;
					replyAdapter.sc();

					pl(replyAdapter, refreshlayout);

				}
			});

		tjhLayout.setOnLoadmoreListener(new OnLoadmoreListener()
			{
				public void onLoadmore(RefreshLayout refreshlayout)
				{

					pl(replyAdapter, refreshlayout);

				}


			});


	}

	/**
	 * Fetches reply page zltzsl on a thread given to gj.xc and adds one adapter row per reply.
	 * Through gj.jmxc it then ends both refresh and load-more, calls adapter.sx() and advances
	 * zltzsl. On any throwable only the two finish calls run, so the spinner stops but the page
	 * number stays.
	 */
	public void pl(v7lb.UserAdapter adapter, RefreshLayout refreshlayout)
	{
		String pid = sj.hqtz("pid");

		gj.xc(new Thread()
				{
					public void run()
					{ 
						// The page number is copied when the thread starts, while the increment
						// happens later in the Runnable passed to gj.jmxc.
						int zltzsl = hfuxq2.this.zltzsl;
						String url = qd.url + "/?t/post/" + pid + "/" + zltzsl + ".html";

						String page = wl.hq(url,null,"utf-8",null,true,"User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest",20000,20000,null);
						String html = zf.th(page,"\"","");
						try
						{
							// Everything after the reply-list marker is taken and then split on
							// each reply's opening div, so each piece holds one reply.
							final String replies = zf.qc(html,"<div class=post_nav id=thread_post>",null);
							for (String reply : zf.fg(replies,"<div class=thread_post>"))
							{
								String name = zf.qc(reply,"<h2>","</h2>");
								String avatar = zf.qc(reply,"<img src=",">");
								// Collapses a doubled base prefix: with qd.url X, X/X/a.png
								// becomes X/a.png.
								avatar = zf.th(avatar, qd.url + "/" + qd.url + "/", qd.url + "/");
								String body = zf.qc(reply,"<div class=post_conent>","</div>");
								String timeBlock = zf.qc(reply,"</h2>","</p>");
								String timeText = zf.qc(timeBlock,"<p>",null);
								String time = zf.qctwkg(timeText);
								String content = zf.qctwkg(body); 

								// Replies missing a name or a body are skipped rather than added
								// as empty rows.
								if (!zf.dy(name,null) && !zf.dy(body,null))
								{
									int id[] = {R.id.textinput_helper_text, R.id.wb1, R.id.wb2, R.id.wb3};
									// Values pair up by position with the ids: avatar goes to
									// textinput_helper_text, name to wb1, time to wb2, and the
									// content prefixed with (html) to wb3.
									String nr[] = {avatar, name, time, "(html)" + content};
									adapter.j(id, nr);
								}

							}

							gj.jmxc(new Runnable()
								{
									public void run()
									{
										// Both finish calls run because pl cannot tell whether a
										// refresh or a load-more started it.
										refreshlayout.finishLoadmore(0);
										refreshlayout.finishRefresh();
										adapter.sx();
										hfuxq2.this.zltzsl++;
									}
								});

						}
						catch (Throwable e)
						{
							gj.jmxc(new Runnable()
								{
									public void run()
									{
										refreshlayout.finishLoadmore(0);
										refreshlayout.finishRefresh();
									}
								});
						}
					}
				});


	}




	private void onBackClick(View v)
	{
		gj.gb();
	}

	/**
	 * Opens llq with index.url set to the pnnr extra, the same value loaded into tx4.
	 */
	private void onAvatarClick(View v)
	{
		index.url = sj.hqtz("pnnr");
		gj.tz(llq.class);
	}
	/**
	 * Posts the bjk1 text as a reply to pid, with newlines turned into <br> before sending. On
	 * success the info field of the JSON reply is shown, the input is emptied and the list reloads
	 * through autoRefresh. If the reply cannot be read, a fixed retry message is shown instead.
	 */
	private void onReplyClick (View v)
	{

		String pid = sj.hqtz("pid");

		//读取id为bjk1的输入框内容
		String input = st.bjk(R.id.bjk1).zf();

		String content = zf.th(input,"\n", "<br>");
		String url = qd.url + "/?post/post_post.html";
		String[] post = new String[] {"pid=" + pid,"content=" + content}; 
		gj.xc(new Thread(){
				
				

				public void run()
				{
					String result = wl.hq(url,post,"utf-8",null,true,"User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest",20000,20000,null);
					
					try
					{
						
						zf.json json = zf.json(result);
						Object nr = json.hq(json.json,"info");
						
						gj.jmxc(new Runnable(){
								public void run()
								{
									gj.ts(nr);
									st.bjk(R.id.bjk1).zf("");
									tjhLayout.autoRefresh();
								}
							});
					}
					catch (Throwable e)
					{
						gj.ts("请稍候在试");
					}
					
					
				}
				
				
			});
			
			  
	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	/**
	 * Binds the back, avatar and reply clicks, then calls __layoutIsLoaded once all three are set.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity __layoutView, View __rootView)
	{
		ImageView textinputHelperTextImageView = (ImageView) findViewById(__layoutView, __rootView, R.id.textinput_helper_text);
		textinputHelperTextImageView.setOnClickListener(backClickListener);
		ImageView tx4ImageView = (ImageView) findViewById(__layoutView, __rootView, R.id.tx4);
		tx4ImageView.setOnClickListener(avatarClickListener);
		LinearLayout xxbj3LinearLayout = (LinearLayout) findViewById(__layoutView, __rootView, R.id.xxbj3);
		xxbj3LinearLayout.setOnClickListener(replyClickListener);
		__layoutIsLoaded(__layoutView, __rootView);
	}
}
