/*
 * Shows one forum thread, chosen by the static index.tid, and lets the reader reply, vote,
 * collect, reward, share, buy locked content and download its attachment, with moderation for some
 * group ids. onCreate starts two Thread objects through gj.xc. One reads the thread's HTML page
 * for the author header and the other reads the thread API JSON for counts, body and attachment,
 * and each hands its view changes to gj.jmxc runnables. Comment pages come from loaddata or
 * loaddata2, chained through lastLoad, numbered by page and added to the v7lbspq adapter as
 * parallel key/value arrays. The comment sheet lives in the static lstc and lsv, which onRestart
 * and onActivityResult read when another screen returns. Static fields and index.tid are shared by
 * every open instance, so onRestart puts back this instance's copies.
 */
package com.qm;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.v5.tool.fn_v7lb;

import i.app.iActivity;
import i.runlibrary.app.gj;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import ts.ts_2;

public class tzxq extends iActivity {
	public static iActivity aty;
	//发评论
	public static BottomSheetDialog lstc;
	/**
	 * Root view inflated from R.layout.post for the sheet. onRestart, onActivityResult and the
	 * sheet's own handlers find the mention labels and the image preview inside it, so they depend
	 * on onCommentClick having run first.
	 */
	public static View lsv;
	/**
	 * Raw text of the thread API response, assigned by the second Thread in onCreate before its
	 * null check, so it can hold null. threadEditdate takes the same value, so onRestart can put
	 * it back after another thread screen has replaced it.
	 */
	public static Object editdate = null;
	/**
	 * Forum name taken from the thread page footer. It is set together with threadEditflname
	 * inside the first Thread's view runnable, not on the parsing Thread.
	 */
	public static Object editflname = null;
	// this thread's own id and edit data: a thread opened from here overwrites the statics above and index.tid, onRestart puts them back
	private final int threadId = index.tid;
	/**
	 * Per-instance copies of editdate and editflname, written at the same moments as the statics
	 * and read back only by onRestart.
	 */
	private Object threadEditdate = null, threadEditflname = null;
	//评论框
	public static EditText edit = null;
	/**
	 * Body HTML built in onCreate from the API content field. The label-span markers, the image "
	 * src=" attribute and every #[name]# emoji token pass through zf.th before the result fills
	 * the "$content" slot of the index.html template.
	 */
	public static Object Emojiimg = null;
	public AlertDialog alertDialog;
	public RelativeLayout boxPassword;
	public RelativeLayout boxUserName;
	public TextView btnTipDialog;
	//评论框
	public wb contents;
	public EditText editPassword;
	public EditText editUserName;
	public AlertDialog tcsj;
	public tx image = null;
	//图片URI
	public String realPath = null;
	/**
	 * Server path returned by the image upload. onCommentClick sets it to null whenever a sheet
	 * opens, so the publish button sends an img= field only for an image uploaded while the
	 * current sheet was open.
	 */
	public Object file_path = null;
	public int nun_img_size = 1;
	//表情状态
	public int bq_ztai = 0;
	//图片状态
	public int tp_ztai = 0;
	//链接状态
	public int lj_ztai = 0;
	//文件状态
	public int file_ztai = 0;
	//输入文本框状态
	public int srf_ztai = 0;
	//文件的jsonData
	public Object fileid = null;
	/**
	 * filename, filegold, sizefile and filedowns, like fileid, hold the fields of the filelist
	 * entry that onCreate visits last. fileid builds the buy and download URLs, filegold above 0
	 * selects the paid download path, and filename names the saved file through downloadPath.
	 */
	public Object filename = null;
	public Object filegold = null;
	public Object sizefile = null;
	public Object filedowns = null;
	//文件基本信息
	public Object tfj = null;
	/**
	 * Author uid from thread_data. onRewardClick sends it as the reward target id to aReward.html
	 * and again to dsup.php.
	 */
	public Object uid = null;
	/**
	 * Image src found in the text of the reply parsed last, or null. Every row array in loaddata
	 * and loaddata2 carries it as its second value.
	 */
	public Object pnnr = null;
	public Object tut2 = null;
	/**
	 * Reply count from thread_data.posts. onAuthorOnlyClick parses it to decide how many pages to
	 * request at once.
	 */
	public Object postl = null;
	/**
	 * Thread author's name. loaddata2 keeps only replies whose name equals it, and the login
	 * checks in onCreate compare it with the name stored in $user.txt. Every comment row also
	 * carries it as its third value.
	 */
	public Object user = null;
	/**
	 * Forum id of the opening post, handed to index.bankid before bkxq is opened.
	 */
	public Object fid = null;
	public String hqdz = null;
	/**
	 * Gender code of the reply being parsed in loaddata and loaddata2. It is 1 when the sex block
	 * holds 男, 0 for 女 and 2 otherwise. onCreate uses a local of the same name for the author
	 * header instead.
	 */
	public Object xl = null;
	/**
	 * Price in gold of the locked body, stored as the text of thread_data.gold. Every reader
	 * passes it through Double.parseDouble, so it must hold a number once the API Thread has run.
	 */
	public String fftie = "";

	/**
	 * Comment order. "f" asks for pages with order=desc and "z" asks without the order parameter.
	 * "l" sends loaddata on to loaddata2, which keeps only the author's replies. Each order
	 * handler changes this together with sc() and page = 0.
	 */
	private String sortMode = "f";
	//循环
	public boolean dhjt = true;
	//收藏图片
	public Object scimg = null;
	private String genderText = "";
	private String userTitle = "";
	//年龄
	private String nianl = "";
	private String followText = "";
	private String avatarUrl = "";
	private Object replyContent = null;
	private Object plname1 = null;
	private Object plname2 = null;
	private Object plnrnco1 = null;
	private Object plnrnco2 = null;
	private Object replyCountText = null;
	private Object plnianl = null;

	public fn_v7lb fnv7lb = null;
	public v7lb.UserAdapter v7lbspq = null;
	public int listi = 1;
	/**
	 * Guard for loading on scroll. The bottom-of-scroll listener calls loaddata only while this is
	 * "false", and it sets the flag to "true" first. Only the success runnables in loaddata and
	 * loaddata2 set it back.
	 */
	public String listd = "false";
	//记录页码
	private int page = 0;
	// the comment load started last: the next one waits for it, so pages are numbered and appended in turn
	private Thread lastLoad = null;
	/**
	 * URL of the comment page being fetched. Each load rebuilds it after it has advanced page.
	 */
	private Object plurl = null;

	private Object txid7 = null;

	//楼主内容ID
	public String pid = "";
	//锁定状态
	public String suodin = "no";

	/**
	 * Each listener field below only forwards to the private on... method of the same purpose.
	 * _$_viewAutomaticSettingEvent attaches them to views by id, so a new handler needs both a
	 * field here and a line there.
	 */
	private View.OnClickListener loadingBoxClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onLoadingBoxClick(view);
		}
	};
	private View.OnClickListener bottomCollectClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onBottomCollectClick(view);
		}
	};
	private View.OnClickListener dislikeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onDislikeClick(view);
		}
	};
	private View.OnClickListener bottomLikeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onBottomLikeClick(view);
		}
	};
	private View.OnClickListener commentClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onCommentClick(view);
		}
	};
	private View.OnClickListener downloadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onDownloadClick(view);
		}
	};
	private RecyclerView.OnScrollListener commentListScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView view, int newState) {
			tzxq.this.onCommentListScrollStateChanged(view, newState);
		}

		@Override
		public void onScrolled(RecyclerView view, int dx, int dy) {
			tzxq.this.onCommentListScrolled(view, dx, dy);
		}
	};
	private View.OnKeyListener containerKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			return tzxq.this.onContainerKey(view, keyCode, event);
		}
	};
	private View.OnLongClickListener refreshLayoutLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View view) {
			return tzxq.this.onRefreshLayoutLongClick(view);
		}
	};
	private View.OnTouchListener refreshLayoutTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return tzxq.this.onRefreshLayoutTouch(view, event);
		}
	};
	private View.OnClickListener authorOnlyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onAuthorOnlyClick(view);
		}
	};
	private View.OnClickListener ascendingSortClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onAscendingSortClick(view);
		}
	};
	private View.OnTouchListener descendingSortTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return tzxq.this.onDescendingSortTouch(view, event);
		}
	};
	private View.OnClickListener descendingSortClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onDescendingSortClick(view);
		}
	};
	private View.OnClickListener sortToggleClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onSortToggleClick(view);
		}
	};
	private View.OnTouchListener buyTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return tzxq.this.onBuyTouch(view, event);
		}
	};
	private View.OnClickListener buyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onBuyClick(view);
		}
	};
	private View.OnTouchListener contentTipTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return tzxq.this.onContentTipTouch(view, event);
		}
	};
	private View.OnClickListener rewardListClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onRewardListClick(view);
		}
	};
	private View.OnClickListener shareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onShareClick(view);
		}
	};
	private View.OnClickListener rewardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onRewardClick(view);
		}
	};
	private View.OnTouchListener favoriteIconTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return tzxq.this.onFavoriteIconTouch(view, event);
		}
	};
	private View.OnClickListener collectClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onCollectClick(view);
		}
	};
	private View.OnClickListener likeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onLikeClick(view);
		}
	};
	private WebChromeClient webChromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			tzxq.this.onWebProgressChanged(view, progress);
		}
	};
	/**
	 * Attached to llq1 in _$_viewAutomaticSettingEvent. URL loads stay inside the WebView because
	 * shouldOverrideWebUrlLoading returns false, and every certificate error ends in
	 * handler.cancel().
	 */
	private WebViewClient webViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return tzxq.this.shouldOverrideWebUrlLoading(view, url);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			tzxq.this.onWebSslError(view, handler, error);
		}
	};
	private View.OnClickListener webViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onWebViewClick(view);
		}
	};
	private View.OnClickListener authorCardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onAuthorCardClick(view);
		}
	};
	private View.OnTouchListener infoTextTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return tzxq.this.onInfoTextTouch(view, event);
		}
	};
	private View.OnClickListener infoBoxClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onInfoBoxClick(view);
		}
	};
	private View.OnClickListener forumClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onForumClick(view);
		}
	};
	private View.OnTouchListener toolbarTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return tzxq.this.onToolbarTouch(view, event);
		}
	};
	private View.OnClickListener manageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onManageClick(view);
		}
	};
	private View.OnClickListener reportClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onReportClick(view);
		}
	};
	private View.OnClickListener backClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			tzxq.this.onBackClick(view);
		}
	};

	/**
	 * lei and 类 both refer to this activity. Code inside anonymous listeners and runnables, where
	 * this means the inner object, uses them to reach the activity, for example for
	 * LinearLayoutManager and startActivityForResult.
	 */
	public final tzxq lei = this;
	public final tzxq 类 = this;

	/** Called when the activity is created.  */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first. _$_viewAutomaticSettingEvent looks every view up by id,
		// attaches the listeners and ends by calling __layoutIsLoaded, which starts the reward
		// list request.
		setContentView(R.layout.tzxq);
		_$_viewAutomaticSettingEvent();

		// The ztl value is read before xt.pm().ztl(color, 1) runs and is then passed to wbjsb on
		// the xdbj1 layout.
		int statusBarHeight = xt.pm().ztl;
		String color = "#ffffffff";

		xt.pm().ztl(color, 1);
		st.xdbj(R.id.xdbj1).wbjsb(statusBarHeight);
		fnv7lb = new fn_v7lb(this._APPINFO);

		// Comment list adapter: rows of pllist with R.layout.pllist on the RecyclerView whose id
		// is tag_unhandled_key_event_manager. loaddata and loaddata2 add rows with j and refresh
		// with sx, and the order handlers call sc before starting again at page 1.
		v7lbspq = st.v7lb(R.id.tag_unhandled_key_event_manager).v7lbspq(pllist.class, R.layout.pllist);
		// Thread API address for page 1 in ASC order, used by the second Thread below. Comment
		// pages come from the HTML pages that loaddata builds instead.
		final String url = qd.url + "/api/article.html?tid=" + index.tid + "&pageid=" + 1 + "&order=" + "ASC";
		// The first comment page is requested before the thread itself. It runs as its own Thread,
		// and every later load waits for it through lastLoad.
		loaddata();

		// These three wj calls run on the calling thread before either Thread below starts. The
		// $index.html name is the one the API Thread later passes to wj.xrwb and the WebView then
		// loads.
		wj.fz("@index.html", "$index.html");
		wj.fz("@emotion.zip", "/storage/emulated/0/jiezi/emotion.zip");
		wj.jy("/storage/emulated/0/jiezi/emotion.zip", "$");
		// First Thread: reads the thread's HTML page and looks up the author header, badge, forum,
		// favourite state and share count by fixed markup markers. It then sets the views in one
		// gj.jmxc runnable. A page still in review closes the screen instead.
		gj.xc(new Thread() {
			@Override
			public void run() {
				try {
					final String ox = qd.url + "/?t/" + index.tid + ".html";
					final String hci = wl.hq(ox, null, "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);

					// zf.th is called on the whole page with "\"" and "", and every marker below
					// is written without quotes, for example <div class=shenhe>. loaddata treats
					// its pages the same way, so a marker copied from raw HTML with its quotes
					// belongs in neither place.
					String html = zf.th(hci, "\"", "");
					String shejiao = zf.qc(html, "<div class=shenhe>", "<script>");

					// A review block holding 点击审核 or 审核中 stops here. The reader gets a notice and
					// gj.gb is called, the same call the back button makes, and nothing else on
					// the page is read.
					if (zf.cz(shejiao, "点击审核") || zf.cz(shejiao, "审核中")) {
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								gj.ts("帖子审核中，无法查看");
								gj.gb();
							}
						});
					} else {
						String footer = zf.qc(html, "<footer class=m-tabbar tabbar-fixed footer>", "</footer>");
						// postLink is the footer text ahead of the favourites icon. Whether it
						// holds style=color:#F44336 decides below between the filled and the
						// outline star image for scimg.
						String postLink = zf.qc(footer, null, "<i class=icon-shoucang1>");
						String threadFooter = zf.qc(html, "<div class=thread_footer>", "<!-- 楼主帖子 -->");
						// flname and flimg are the forum name and image shown in the header.
						// flname also becomes editflname.
						final String flname = zf.qc(threadFooter, "<h2>", "</h2>");
						final String flimg = zf.qc(threadFooter, "<img src=", " onerror=this.src");

						String reply = zf.qc(html, "<div class=g-view container style=height: auto;>", " <div class=text-center thread_content_foot>");
						String sexBlock = zf.qc(reply, "<!-- 性别 -->", "-->");
						String sexText = zf.qc(sexBlock, "<!--", null);
						nianl = zf.qc(reply, "<i class=iconfont icon-nv1>", "</i>");
						String genderIconText = zf.qc(reply, "<i class=iconfont icon-xingbie>", "</i>");
						String levelStyle = zf.qc(reply, "<span class=lv style=", ">");
						String levelBackground = zf.qc(levelStyle, "background:", ";box-shadow");
						final String lvsf = zf.qctwkg(levelBackground);

						final String tdfxsl = zf.qc(html, "'}><div><i class=iconfont icon-fenxiang></i></div><p>", "</p></a>");
						//用户等级
						final String lv = zf.qc(reply, ">Lv.", "</span>");
						//用户UID
						final String plid = zf.qc(reply, ">ID:", "</span>");
						//时间和版块
						String timeBloodtext = zf.qc(html, "<div class=thread_header>", "<div class=thread_user>");
						String bloodt = zf.qc(timeBloodtext, "data-pjax>", "</a>");
						// pltimeb3, the part of the time-and-forum link text after its first
						// space, goes to wb29. The whole link text bloodt is joined with the view
						// count into tsd, which later decides kp18.
						final String pltimeb3 = zf.qc(bloodt, " ", null);
						String groupSpan = zf.qc(reply, "<span class=lv group style=", "</span>");
						String groupBackground = zf.qc(groupSpan, "background:", ";box-shadow");
						final String sdm = zf.qctwkg(groupBackground);
						String group = zf.qc(groupSpan, ">", null);
						followText = zf.qc(reply, "this) class=btn_gz jcenter>", "</a>");
						String look = zf.qc(html, "<div class=thread_header>", "</div>");
						String looktext = zf.qc(look, "浏览", "</span>");
						userTitle = group;
						String badgeImageTemporary = zf.qc(reply, "<img class=tuzhang src=", " alt=>");
						tut2 = zf.qctwkg(badgeImageTemporary);
						//徽章
						if (!zf.dy(tut2, null)) {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									st.tx(R.id.tx11).tx(tut2);
								}
							});
						} else {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									st.tx(R.id.tx11).tx(null);
								}
							});
						}

						String post = zf.qc(html, "<div class=text-center thread_content_foot>", " <div class=thread_footer>");
						final String scs = zf.qc(post, "class=iconfont icon-shoucang></i></div><p>", "</p></a>");
						if (zf.cz(postLink, "style=color:#F44336")) {
							scimg = "@ic_star_grey600_24dp.png";
						} else {
							scimg = "@ic_star_outline_grey600_36dp.png";
						}

						// These defaults keep null out of the views. Missing follow text becomes
						// "" and a missing age becomes "0".
						if (zf.dy(followText, null)) {
							followText = "";
						}
						if (zf.dy(nianl, null)) {
							nianl = "0";
						}
						final String tsd = bloodt + " 浏览量" + looktext;
						final String xbll;
						final Object xl;
						// Gender rule, shared with loaddata. A sex block holding 男 gives code 1
						// and one holding 女 gives 0, and both keep the age in xbll. Anything else
						// gives code 2: the gender icon text replaces the age and the icon view is
						// hidden. These locals shadow the xl field.
						if (zf.cz(sexText, "男")) {
							xbll = nianl;
							xl = 1;
						} else if (zf.cz(sexText, "女")) {
							xbll = nianl;
							xl = 0;
						} else {
							nianl = genderIconText;
							xbll = nianl;
							xl = 2;
						}

						// This one runnable makes every view change from this Thread, after
						// parsing has finished. editflname is set here too, not on the parsing
						// Thread.
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								editflname = threadEditflname = flname;
								// When sj.hqtz("vote") is empty or null, wb12 gets "8". Otherwise
								// wb12 shows the value followed by ",等人点赞" (and others liked) and
								// gets "0".
								final String hg = sj.hqtz("vote");
								if (zf.dy(hg, "") || zf.dy(hg, null)) {
									st.wb(R.id.wb12).kjd("8");
								} else {
									st.wb(R.id.wb12).zf(hg + ",等人点赞");
									st.wb(R.id.wb12).kjd("0");
								}
								st.wb(R.id.wb20).zf(tdfxsl);
								st.tx(R.id.tx17).tx(scimg);
								st.tx(R.id.tx6).tx(scimg);
								st.wb(R.id.wb19).zf(scs);
								st.wb(R.id.wb35).zf(scs);
								st.wb(R.id.wb9).zf(flname);
								st.wb(R.id.wb3).zf(flname);
								st.tx(R.id.tx9).tx(flimg);

								// With no user group text, kp4 gets "8" and wb6 is given an empty
								// string.
								if (zf.dy(userTitle, null)) {
									userTitle = "";
									st.kp(R.id.kp4).kjd("8");
								}

								xxbj userGroupLinearLayout = st.xxbj(R.id.xxbj5);
								// Both badge backgrounds fall back to #ef6d11 when the page gave
								// no colour.
								if (zf.dy(sdm, null) || zf.dy(sdm, "")) {
									userGroupLinearLayout.bj("#ef6d11");
								} else {
									userGroupLinearLayout.bj(sdm);
								}

								xxbj userLevelLinearLayout = st.xxbj(R.id.xxbj3);
								if (zf.dy(lvsf, null) || zf.dy(lvsf, "")) {
									userLevelLinearLayout.bj("#ef6d11");
								} else {
									userLevelLinearLayout.bj(lvsf);
								}

								st.wb(R.id.wb6).zf(userTitle);

								st.wb(R.id.wb5).zf(xbll);
								// The male or female icon is shown for codes 1 and 0. Code 2 gives
								// "8" to the icon view.
								final tx genderIcon = st.tx(R.id.tx23);
								if (zf.dy(xl, 1)) {
									genderIcon.kjd("0");
									genderIcon.tx("@discover_mate_person_male.png");
								} else if (zf.dy(xl, 0)) {
									genderIcon.kjd("0");
									genderIcon.tx("@discover_mate_person_female.png");
								} else if (zf.dy(xl, 2)) {
									genderIcon.kjd("8");
								}
								st.xxbj(R.id.xxbjjz).kjd("8");
								st.wb(R.id.wb4).zf("LV" + lv);
								st.wb(R.id.wb29).zf(pltimeb3);
								st.wb(R.id.wb33).zf("UID:" + plid);

								// kp18 gets "0" when tsd holds 小时前, 分钟前 or 秒前 (hours, minutes or
								// seconds ago) after a space. A post dated "3天前" (three days ago)
								// leaves all three lookups null, so kp18 gets "8".
								String xs = zf.qc(tsd, " ", "小时前");
								String fz = zf.qc(tsd, " ", "分钟前");
								String mz = zf.qc(tsd, " ", "秒前");
								if (zf.dy(xs, null) && zf.dy(fz, null) && zf.dy(mz, null)) {
									st.kp(R.id.kp18).kjd("8");
								} else {
									st.kp(R.id.kp18).kjd("0");
								}
							}
						});
					}
				} catch (Throwable ex) {
					// A failure while parsing is only logged with gj.sc. Views set before the
					// failure keep their values.
					gj.sc(ex);
				}
			}
		});

		//滚动到底部时加载更多评论
		st.qtgd(R.id.qtgd1).st.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView view, int i1, int i2, int i3, int i4) {
				if (listd == "false" && i2 == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
					listd = "true";
					loaddata();
				}
			}
		});

		// Second Thread: reads the thread API JSON for counts, title, body, author and attachment.
		// It builds the page HTML for the WebView and decides whether the body is shown or locked
		// behind a reply or a price.
		gj.xc(new Thread() {
			@Override
			public void run() {
				try {
					// fwk and fwe are the names that a successful reply and a successful purchase
					// write with wj.xrwb. wj.cz on them below decides whether the lock box still
					// shows.
					final String fwk = "$hide/" + index.tid;
					final String fwe = "$gold/id=" + index.tid;
					String data = wl.hq(url, "utf-8");
					String emo = wj.dqwb("@Emoji", "utf-8");
					String emHtml = wj.dqwb("@index.html", "utf-8");
					editdate = threadEditdate = data;
					zf.json dsdata = zf.json(data);
					JSONObject root = dsdata.json;
					if (zf.dy(data, null)) {
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								gj.ts("数据加载失败");
								gj.gb();
							}
						});
					} else if (!zf.cz(root, "不存在该主题")) {
						Object dataObject = dsdata.hq(root, "data");
						Object postData = dsdata.hq(dataObject, "post_data");
						Object threadData = dsdata.hq(dataObject, "thread_data");
						// pid is the id of the opening post. The author's edit choice in
						// onManageClick passes it to the bdbj screen.
						pid = String.valueOf(dsdata.hq(postData, "pid"));
						Object content = dsdata.hq(postData, "content");
						fid = dsdata.hq(postData, "fid");
						Object titleText = dsdata.hq(threadData, "title");
						Object avatar = dsdata.hq(threadData, "avatar");
						user = dsdata.hq(threadData, "user");
						avatarUrl = String.valueOf(dsdata.hq(avatar, "a"));
						uid = dsdata.hq(threadData, "uid");
						final String title = zf.th(titleText, "#MP4-#", "");
						final Object views = dsdata.hq(threadData, "views");
						final Object posts = dsdata.hq(threadData, "posts");
						postl = posts;
						final Object goods = dsdata.hq(threadData, "goods");
						final Object nos = dsdata.hq(threadData, "nos");
						final Object state = dsdata.hq(threadData, "state");
						final Object hide = dsdata.hq(threadData, "hide");
						fftie = String.valueOf(dsdata.hq(threadData, "gold"));
						final Object files = dsdata.hq(threadData, "files");
						// files is the attachment count. A value that is not a number makes
						// Double.parseDouble throw, and the catch below logs it. This includes a
						// missing value, which String.valueOf turns into "null".
						if (Double.parseDouble(String.valueOf(files)) > 0) {
							JSONArray jsonListos = dsdata.dxlb(dataObject, "filelist");
							if (!zf.dy(jsonListos, "[]") && !zf.dy(jsonListos, null)) {
								int size = dsdata.cd(jsonListos);
								// The loop walks the list from its last entry down to index 0 and
								// overwrites the same fields each time. With several attachments
								// the fields end with entry 0's values, and only that entry is
								// offered.
								while (size > 0) {
									--size;
									JSONObject jsonListosItems = dsdata.dx(jsonListos, size);
									fileid = dsdata.hq(jsonListosItems, "fileid");
									filegold = dsdata.hq(jsonListosItems, "gold");
									filename = dsdata.hq(jsonListosItems, "name");
									filedowns = dsdata.hq(jsonListosItems, "downs");
									sizefile = dsdata.hq(jsonListosItems, "size");
								}

								// size is in bytes, and dividing it by 1024 twice gives MB.
								// Math.round of the MB value times 100, divided by 100.0, keeps
								// two decimals. For example, 1572864 bytes gives 1.5, and 2000000
								// gives 1.9073486, shown as 1.91. A size that does not parse as an
								// int throws here.
								float plsj = Integer.parseInt(String.valueOf(sizefile)) / 1024f / 1024f;
								float langs = (float) (Math.round(plsj * 100) / 100.0);
								tfj = "文件大小" + langs + "MB" + "(" + "下载: " + filedowns + ")";
							}
						}

						// The content goes through zf.th three times: for the closing </span>, for
						// the label-primary opening span and for " src=". The last call is paired
						// with text carrying width="100%" and an onclick that calls img(this.src),
						// and its result starts Emojiimg.
						String withoutSpanEnd = zf.th(content, "</span>", "");
						String withoutLabel = zf.th(withoutSpanEnd, "<span class=\"label label-primary\">", "");
						Emojiimg = zf.th(withoutLabel, " src=", " width=\"100%\" onclick=\"img(this.src)\" src= ");

						// When zf.ckt(avatarUrl, "http") is false, the avatar gets qd.url and a
						// slash in front of it.
						if (!zf.ckt(avatarUrl, "http")) {
							avatarUrl = qd.url + "/" + avatarUrl;
						}

						// Emoji tokens appear in the content as #[name]#. "#[" is given to zf.th
						// with "@#[" and the result is given to zf.fg with "@". For each piece,
						// name3 is found between #[ and ]# and builds emotion/name3.png. That path
						// fills the @ in the @Emoji template, which is then paired with the token
						// #[name3]# in Emojiimg.
						String html2 = zf.th(content, "#[", "@#[");
						final String[] emojiArray = zf.fg(html2, "@");
						for (String emojiValue : emojiArray) {
							final String name3 = zf.qc(emojiValue, "#[", "]#");

							String body = "#[" + name3 + "]#";
							String name1 = "emotion/" + name3 + ".png";
							name1 = zf.th(emo, "@", name1);
							Emojiimg = zf.th(Emojiimg, body, name1);
						}
						// The prepared body fills the "$content" slot of the index.html template.
						// The view runnable below writes the file just before the WebView loads
						// it.
						final String emojiBackHtml = zf.th(emHtml, "$content", Emojiimg);

						// View runnable: sets the counts and header, then decides what the body
						// area shows. The order matters: the reply lock and the price lock may
						// show the lock box first, and the login block after them can show the
						// body again for the author and some group ids.
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								final wb contentTip = st.wb(R.id.wb14);
								final i.runlibrary.app.v.llq contentWeb = st.llq(R.id.llq1);
								final xxbj buyBox = st.xxbj(R.id.xxbj24);
								final xxbj contentBox = st.xxbj(R.id.xxbj22);
								st.wb(R.id.allwb9).zf(posts);
								st.wb(R.id.wb32).zf(posts);
								st.wb(R.id.wb11).zfhtml("评论: <font color=#ff000000>" + String.valueOf(posts) + "</font> ");
								st.wb(R.id.wb10).zf(goods);
								st.wb(R.id.wb13).zf(goods);
								st.wb(R.id.wb31).zf(goods);
								st.wb(R.id.wb17).zf(nos);
								st.wb(R.id.wb30).zf(views);
								st.tx(R.id.tx2).tx(avatarUrl);
								st.wb(R.id.wb2).zf(user);
								st.wb(R.id.wb1).zf(title);
								// kp20 is shown for threads with 100 or more replies and gets "8"
								// below that.
								if (Double.parseDouble(String.valueOf(posts)) >= 100) {
									st.kp(R.id.kp20).kjd("0");
								} else {
									st.kp(R.id.kp20).kjd("8");
								}
								// hide equal to "1" locks the body until $hide/<tid> exists, which
								// a successful reply in onCommentClick writes. A price above 0
								// locks it until $gold/id=<tid> exists, which a purchase writes.
								// When both apply, the price text stays because it is set last.
								if (zf.dy(hide, "1") && !wj.cz(fwk)) {
									contentTip.zfhtml("内容需要回复可见");
									buyBox.kjd("0");
									contentBox.kjd("8");
									contentWeb.kjd("8");
								}
								if (Double.parseDouble(fftie) > Double.parseDouble("0") && !wj.cz(fwe)) {
									contentTip.zfhtml("内容你需要付费可见<font color=#3300ff> (点击购买) </font>售价:<font color=#dc3023> " + fftie + " </font>金币");
									buyBox.kjd("0");
									contentBox.kjd("8");
									contentWeb.kjd("8");
								}
								final Object sfdl = qd.sfdl;
								//判断登陆
								if (zf.dy(sfdl, "s")) {
									// gid is the int stored in $wdgid.txt, or 0 when that file is
									// absent. Text that is not an int makes Integer.parseInt
									// throw. The author or gid 1, 4 or 7 get the manage icon tx13,
									// and the author or gid 1, 4, 7 or 5 see the body whatever the
									// locks say.
									final int gid = wj.cz("$wdgid.txt") ? Integer.parseInt(wj.dqwb("$wdgid.txt")) : 0;
									final String ouser = wj.dqwb("$user.txt");
									if (zf.dy(user, ouser) || gid == 1 || gid == 4 || gid == 7) {
										st.tx(R.id.tx13).kjd("0");
									}
									if (zf.dy(ouser, user) || gid == 1 || gid == 4 || gid == 7 || gid == 5) {
										buyBox.kjd("8");
										contentBox.kjd("0");
										contentWeb.kjd("0");
									}
								}

								// The template must be written before zrwz loads $index.html.
								// Otherwise the view loads whatever that file held before.
								wj.xrwb("$index.html", emojiBackHtml, "utf-8");
								// state "1" sets suodin to "ok". onCommentClick then refuses the
								// sheet, and onManageClick refuses its dialog to users other than
								// gid 1 or 4.
								if (zf.dy(state, "1")) {
									suodin = "ok";
									st.wb(R.id.wb8).zf("已锁定，禁止评论");
								}
								final i.runlibrary.app.v.llq webView = st.llq(R.id.llq1);
								webView.csh();
								webView.zrwz("$index.html");
								// addJavascriptInterface exposes the Demo and img objects to the
								// page's scripts under the names mos and mod.
								final Demo demo = new Demo(_APPINFO);
								final img imageInterface = new img(_APPINFO);
								webView.st.addJavascriptInterface(demo, "mos");
								webView.st.addJavascriptInterface(imageInterface, "mod");
								// The attachment panel kp10 is shown only when files is above 0,
								// with filename and the size text tfj.
								if (Double.parseDouble(String.valueOf(files)) > 0) {
									st.kp(R.id.kp10).kjd("0");
									st.wb(R.id.wb15).zf(filename);
									st.wb(R.id.wb16).zf(tfj);
								}
							}
						});
					} else {
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								gj.ts("主题已被清理或还在审核，换一个试试吧~");
								gj.gb();
							}
						});
					}
				} catch (Throwable ex) {
					gj.sc("异常");
					gj.sc(ex);
				}
			}
		});
	}

	public void openImage(String url) {

	}

	/**
	 * Runs the moderator choice picked in onManageClick's menu, by its index: 0 lock, 1 forum top,
	 * 2 site-wide top, 3 delete, 4 edit screen, 5 stamp menu, and 6 a menu whose items only show a
	 * toast. Each server call posts the thread id to a ?s= endpoint with the headers below and
	 * shows the info field of the JSON reply.
	 */
	public void glmb(final int menu) {
		// tid is captured once here, so the dialogs keep acting on this thread even if index.tid
		// changes before a button is pressed.
		final int tid = index.tid;
		final String referer = qd.url + "/?t/" + tid + ".html";
		// Header list of Name=value pairs joined by ||, the same form as the single User-Agent
		// strings elsewhere in this class. The Referer is this thread's page.
		final String headers = "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest||Origin=" + qd.url +
				"||Sec-Fetch-Site=same-origin||Sec-Fetch-Mode=cors||Sec-Fetch-Dest=empty||Referer=" + referer;
		if (menu == 0) {
			gj.sc("锁定帖子");
			// The three buttons post state=0, post state=1, or do nothing.
			st.tc(null, "提示", "你或许需要?", "锁定帖子", "取消锁定", "取消操作",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gj.xc(new Thread() {
								@Override
								public void run() {
									try {
										final String[] params = {"id=" + tid, "state=0"};
										final String apiUrl = qd.url + "/?s=thread/set_state";
										final String data = wl.hq(apiUrl, params, "utf-8", null, true, headers, 20000, 20000, null);
										zf.json json = zf.json(data);
										final JSONObject root = json.json;
										gj.sc(root);
										final Object error = json.hq(root, "error");
										final Object msg = json.hq(root, "info");
										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												// Reply handling shared by every moderator call.
												// error true shows info; otherwise a null reply
												// shows the connection failure text, and any other
												// reply also shows info. An exception ends the
												// Thread without any message.
												if (zf.dy(error, true)) {
													gj.ts(msg);
												} else if (zf.dy(data, null)) {
													gj.ts("服务器连接失败,请稍候再试");
												} else {
													gj.ts(msg);
												}
											}
										});
									} catch (Throwable ex) {}
								}
							});
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gj.xc(new Thread() {
								@Override
								public void run() {
									try {
										final String[] params = {"id=" + tid, "state=1"};
										final String apiUrl = qd.url + "/?s=thread/set_state";
										final String data = wl.hq(apiUrl, params, "utf-8", null, true, headers, 20000, 20000, null);
										zf.json json = zf.json(data);
										final JSONObject root = json.json;
										final Object error = json.hq(root, "error");
										final Object msg = json.hq(root, "info");
										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												if (zf.dy(error, true)) {
													gj.ts(msg);
												} else if (zf.dy(data, null)) {
													gj.ts("服务器连接失败,请稍候再试");
												} else {
													gj.ts(msg);
												}
											}
										});
									} catch (Throwable ex) {}
								}
							});
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
		} else if (menu == 1) {
			// Forum top and site-wide top use the same endpoint with type=on or type=off. top=1
			// applies to the forum and top=2 to the whole site.
			st.tc(null, "提示", "你或许需要?", "板块顶置", "取消顶置", "取消操作",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gj.xc(new Thread() {
								@Override
								public void run() {
									try {
										final String[] params = {"id=" + tid, "type=on", "top=1"};
										final String apiUrl = qd.url + "/?s=thread/top";
										final String data = wl.hq(apiUrl, params, "utf-8", null, true, headers, 20000, 20000, null);
										zf.json json = zf.json(data);
										final JSONObject root = json.json;
										gj.sc(root);
										final Object error = json.hq(root, "error");
										final Object msg = json.hq(root, "info");
										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												if (zf.dy(error, true)) {
													gj.ts(msg);
												} else if (zf.dy(data, null)) {
													gj.ts("服务器连接失败,请稍候再试");
												} else {
													gj.ts(msg);
												}
											}
										});
									} catch (Throwable ex) {}
								}
							});
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gj.xc(new Thread() {
								@Override
								public void run() {
									try {
										final String[] params = {"id=" + tid, "type=off", "top=1"};
										final String apiUrl = qd.url + "/?s=thread/top";
										final String data = wl.hq(apiUrl, params, "utf-8", null, true, headers, 20000, 20000, null);
										zf.json json = zf.json(data);
										final JSONObject root = json.json;
										final Object error = json.hq(root, "error");
										final Object msg = json.hq(root, "info");
										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												if (zf.dy(error, true)) {
													gj.ts(msg);
												} else if (zf.dy(data, null)) {
													gj.ts("服务器连接失败,请稍候再试");
												} else {
													gj.ts(msg);
												}
											}
										});
									} catch (Throwable ex) {}
								}
							});
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
		} else if (menu == 2) {
			gj.sc("全站顶置");
			st.tc(null, "提示", "你或许需要?", "全站顶置", "取消顶置", "取消操作",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gj.xc(new Thread() {
								@Override
								public void run() {
									try {
										final String[] params = {"id=" + tid, "type=on", "top=2"};
										final String apiUrl = qd.url + "/?s=thread/top";
										final String data = wl.hq(apiUrl, params, "utf-8", null, true, headers, 20000, 20000, null);
										zf.json json = zf.json(data);
										final JSONObject root = json.json;
										gj.sc(root);
										final Object error = json.hq(root, "error");
										final Object msg = json.hq(root, "info");
										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												if (zf.dy(error, true)) {
													gj.ts(msg);
												} else if (zf.dy(data, null)) {
													gj.ts("服务器连接失败,请稍候再试");
												} else {
													gj.ts(msg);
												}
											}
										});
									} catch (Throwable ex) {}
								}
							});
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gj.xc(new Thread() {
								@Override
								public void run() {
									try {
										final String[] params = {"id=" + tid, "type=off", "top=2"};
										final String apiUrl = qd.url + "/?s=thread/top";
										final String data = wl.hq(apiUrl, params, "utf-8", null, true, headers, 20000, 20000, null);
										zf.json json = zf.json(data);
										final JSONObject root = json.json;
										final Object error = json.hq(root, "error");
										final Object msg = json.hq(root, "info");
										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												if (zf.dy(error, true)) {
													gj.ts(msg);
												} else if (zf.dy(data, null)) {
													gj.ts("服务器连接失败,请稍候再试");
												} else {
													gj.ts(msg);
												}
											}
										});
									} catch (Throwable ex) {}
								}
							});
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
		} else if (menu == 3) {
			gj.sc("删除帖子");
			// Delete offers only confirm and cancel, and its request sends just the id.
			st.tc(null, "是否删除", "删除帖子无法恢复,谨慎操作?", "删除帖子", "取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					gj.xc(new Thread() {
						@Override
						public void run() {
							try {
								final String[] params = {"id=" + tid};
								final String apiUrl = qd.url + "/?s=thread/del";
								final String data = wl.hq(apiUrl, params, "utf-8", null, true, headers, 20000, 20000, null);
								zf.json json = zf.json(data);
								final JSONObject root = json.json;
								gj.sc(root);
								final Object error = json.hq(root, "error");
								final Object msg = json.hq(root, "info");
								gj.jmxc(new Runnable() {
									@Override
									public void run() {
										if (zf.dy(error, true)) {
											gj.ts(msg);
										} else if (zf.dy(data, null)) {
											gj.ts("服务器连接失败,请稍候再试");
										} else {
											gj.ts(msg);
										}
									}
								});
							} catch (Throwable ex) {}
						}
					});
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
		} else if (menu == 4) {
			// Opens the bdbj screen with no parameters, unlike the author's edit choice in
			// onManageClick, which passes pid.
			gj.tz("bdbj");
		} else if (menu == 5) {
			// DialogSettings.style is static, so the style set here stays in force for later
			// dialogs that do not set their own.
			DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
			// The position in this array is what yzsz sends as type: 普通 is 0, 精华 is 1, and so on
			// up to 版主推荐 at 9.
			String[] stamp = {"普通", "精华", "热帖", "美图", "优秀", "推荐", "原创", "爆料", "版主认证", "版主推荐"};
			BottomMenu.show(this, stamp, new OnMenuItemClickListener() {
				@Override
				public void onClick(String text, int which) {
					yzsz(text, which);
				}
			}).setCustomView(R.layout.layout_custom, new BottomMenu.OnBindView() {
				@Override
				public void onBind(BottomMenu dialog, View v) {
					v.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							gj.ts("点击了自定义布局");
						}
					});
				}
			});
		} else if (menu == 6) {
			DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
			BottomMenu.show(this, new String[]{"缓存文件(Tmp)",
							"多语言缓存文件(Tmp/Lang)",
							"清理数据缓存(慎用)",
							"清理日志"},
					new OnMenuItemClickListener() {
						@Override
						public void onClick(String menuText, int which) {
							gj.ts("点击了：" + menuText);
						}
					}).setTitle("这里是标题文字");
		}
	}

	/**
	 * Asks for confirmation, then posts tid and the chosen stamp index as type to plugins/stamp.
	 * It uses the same headers and reply handling as glmb.
	 */
	public void yzsz(String stamp, final int id) {
		final int tid = index.tid;
		final String referer = qd.url + "/?t/" + tid + ".html";
		final String headers = "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest||Origin=" + qd.url +
				"||Sec-Fetch-Site=same-origin||Sec-Fetch-Mode=cors||Sec-Fetch-Dest=empty||Referer=" + referer;

		st.tc(null, "操作提示", "是否将该帖设置为:" + stamp, "确定操作", "取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						gj.xc(new Thread() {
							@Override
							public void run() {
								try {
									final String[] params = {"tid=" + tid, "type=" + id};
									final String apiUrl = qd.url + "/?s=plugins/stamp";
									final String data = wl.hq(apiUrl, params, "utf-8", null, true, headers, 20000, 20000, null);
									zf.json json = zf.json(data);
									final JSONObject root = json.json;
									final Object error = json.hq(root, "error");
									final Object msg = json.hq(root, "info");
									gj.jmxc(new Runnable() {
										@Override
										public void run() {
											if (zf.dy(error, true)) {
												gj.ts(msg);
											} else if (zf.dy(data, null)) {
												gj.ts("服务器连接失败,请稍候再试");
											} else {
												gj.ts(msg);
											}
										}
									});
								} catch (Throwable ex) {}
							}
						});
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
	}

	/**
	 * Shows a dialog that neither back nor an outside tap can close, and keeps it in tcsj. The
	 * download Threads call tcsj.dismiss at each outcome.
	 */
	public void xztc(Object text) {
		tcsj = st.tc(null, "提示", text);
		tcsj.setCancelable(false);
		tcsj.setCanceledOnTouchOutside(false);
	}

	/**
	 * Loads the next comment page in "z" or "f" order and adds its replies to the list, while any
	 * other sortMode goes to loaddata2. Calls can come faster than pages arrive, from scrolling or
	 * onAuthorOnlyClick's loop. Each Thread therefore first joins the one started before it, so
	 * pages are numbered and added in call order.
	 */
	public void loaddata() {
		if (zf.dy(sortMode, "z") || zf.dy(sortMode, "f")) {
			// xdbj13 and the refresh control are switched on here, on the calling thread. Every
			// exit of the Thread switches them off again in a runnable.
			st.xdbj(R.id.xdbj13).kjd("0");
			st.xlsxkj(R.id.xlsxkj1).kg(true);

			// before is the load started last, read before lastLoad is pointed at the new Thread,
			// so the loads form a chain. An interrupt while waiting only cuts the wait short.
			final Thread before = lastLoad;
			gj.xc(lastLoad = new Thread() {
				@Override
				public void run() {
					try {
						if (before != null) before.join();
					} catch (InterruptedException e) {}
					// page advances only after the previous load has ended. Three quick calls
					// after a reset therefore ask for pages 1, 2 and 3 in that order.
					int sd = page + 1;
					page = sd;
					// "z" builds /?t/<tid>/<n>/.html with no order parameter, and "f" appends
					// ?order=desc.
					if (zf.dy(sortMode, "z")) {
						plurl = qd.url + "/?t/" + index.tid + "/" + sd + "/.html";
					} else {
						plurl = qd.url + "/?t/" + index.tid + "/" + sd + "/.html?order=desc";
					}

					String plhtml = wl.hq(plurl, "", "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);
					// Quotes are handled as in onCreate, so the markers below are written
					// unquoted.
					plhtml = zf.th(plhtml, "\"", "");

					try {
						// infoline is the summary between post_info and post_sort. listHtml starts
						// after the first thread_post marker, and zf.fg on the same marker gives
						// plj, whose entries the loop treats one reply each.
						String infoline = zf.qc(plhtml, "<div class=post_info>", "<div class=post_sort>");
						String listHtml = zf.qc(plhtml, "<div class=thread_post>", null);
						String[] plj = zf.fg(listHtml, "<div class=thread_post>");
						//对得到的各个评论进行循环解析提取，一条一条的加入列表适配器中:
						boolean ok = true;
						// The text 共有0条评论 (zero comments in total) skips the loop and shows the
						// empty state xxbj21.
						if (zf.cz(infoline, "共有0条评论")) {
							ok = false;
						}
						if (ok) {
							for (String replyItem : plj) {
								// The name is first looked for in a span with an empty style. When
								// that gives null, the lookup is repeated on a span with a style
								// value, taking the text after its closing >.
								String replyUser = zf.qc(replyItem, "<span class=user_name style=>", "</span>");
								if (zf.dy(replyUser, null)) {
									String userSpan = zf.qc(replyItem, "<span class=user_name style=", "</span>");
									replyUser = zf.qc(userSpan, ">", null);
								}
								// Avatars come in two markups, the plain 35px one and one with a
								// border style. The zf.th call after that is given the base
								// address written twice and the base written once.
								String imgUrl = zf.qc(replyItem, "<img style=width:35px;height:35px; src=", " alt=");
								if (zf.dy(imgUrl, null)) {
									imgUrl = zf.qc(replyItem, "<img style=border:2px solid #FF5722;width:35px;height:35px; src=", " alt=");
								}
								imgUrl = zf.th(imgUrl, qd.url + "/" + qd.url + "/", qd.url + "/");
								String replyId = zf.qc(replyItem, ">ID:", "</span>");
								String levelStyle = zf.qc(replyItem, "<span class=lv style=", ">");
								String levelBackground = zf.qc(levelStyle, "background:", ";box-shadow");
								String levelColor = zf.qctwkg(levelBackground);
								String levelTextTemporary = zf.qc(replyItem, ">Lv.", "</span>");
								String groupStyle = zf.qc(replyItem, "<span class=lv group style=", ">");
								String groupBackground = zf.qc(groupStyle, "background:", ";box-shadow");
								String groupColor = zf.qctwkg(groupBackground);
								String sdmText = zf.qc(replyItem, groupStyle + ">", "</span>");
								String userGroupBlock = zf.qc(replyItem, "<!-- 用户组 -->", "前");
								String extraInfo = zf.qc(userGroupBlock, "</div>", "|");
								// fbsj is the text between the first | and the first 前. It becomes
								// the shown time, with 前 added back.
								String fbsj = zf.qc(replyItem, "|", "前");
								plnianl = zf.qc(replyItem, "<i class=iconfont icon-nan1>", "</i>");
								String genderIconText = zf.qc(replyItem, "<i class=iconfont icon-xingbie>", "</i>");
								String sexBlock = zf.qc(replyItem, "<!-- 性别 -->", " -->");
								String reply1 = zf.qc(replyItem, "<span><a href=" + qd.url + "/?t/post/", ".html data-pjax>");
								// The up and down counts follow tp('post1' and tp('post2'. Each
								// passes two more zf.qc steps, and an empty result becomes "0".
								String dianz = zf.qc(replyItem, "tp('post1'", "</p></span>");
								dianz = zf.qc(dianz, "inherit");
								dianz = zf.qc(dianz, ">");
								String cainz = zf.qc(replyItem, "tp('post2'", "</p></span>");
								cainz = zf.qc(cainz, "inherit");
								cainz = zf.qc(cainz, ">");

								if (zf.dy(dianz, "")) {
									dianz = String.valueOf(0);
								}
								if (zf.dy(cainz, "")) {
									cainz = String.valueOf(0);
								}
								if (zf.dy(plnianl, null)) {
									plnianl = "0";
								}
								String xbll;
								if (zf.cz(sexBlock, "男")) {
									xbll = String.valueOf(plnianl);
									xl = 1;
								} else if (zf.cz(sexBlock, "女")) {
									xbll = String.valueOf(plnianl);
									xl = 0;
								} else {
									plnianl = genderIconText;
									xbll = String.valueOf(plnianl);
									xl = 2;
								}
								// A group name holding the text null is shown as empty.
								if (zf.cz(sdmText, "null")) {
									sdmText = "";
								}
								String plno = zf.qctwkg(replyUser);
								String timeText = zf.qctwkg(fbsj);
								String paths = zf.qctwkg(imgUrl);
								String groupName = zf.qctwkg(sdmText);
								String extraText = zf.qctwkg(extraInfo);
								// Only blocks that yield both a user name and a level text become
								// rows.
								if (!zf.dy(plno, null) && !zf.dy(levelTextTemporary, null)) {
									replyContent = zf.qc(replyItem, "<div class=post_conent>", "<div class=post_footer>");
									// A reply with nested replies holds the thread_post_post_list
									// marker. Its own text is taken from the part ahead of that
									// marker. The first two list items give the names and texts of
									// two nested replies, and the 查看N条回复 (view N replies) text is
									// built from the count.
									if (zf.cz(replyContent, "<div class=thread_post_post_list style=>")) {
										replyContent = zf.qc(replyContent, null, "<div class=thread_post_post_list style=>");
										String subReplyHtml = zf.qc(replyItem, "<div class=thread_post_post_list style=>", "</div>");
										String[] subReplies = zf.fg(subReplyHtml, "</li>");
										String firstReply = subReplies[0];
										String secondReply = subReplies[1];
										zf.qc(replyItem, "<span><a href=", " data-pjax><i class=icon-huaban>");
										String replyCount = zf.qc(replyItem, "><i class=icon-huaban></i> ", "</a></span>");
										replyCountText = "查看" + replyCount + "条回复";
										plname1 = zf.qc(firstReply, "data-pjax>", "<");
										plname2 = zf.qc(secondReply, "data-pjax>", "<");
										String firstText = zf.qc(firstReply, "</a>:", null);
										String secondText = zf.qc(secondReply, "</a>:", null);
										plnrnco1 = zf.qctwkg(firstText);
										plnrnco2 = zf.qctwkg(secondText);
										String noParagraphStart = zf.th(replyContent, "<p>", "");
										String noParagraphEnd = zf.th(noParagraphStart, "</p>", "");
										replyContent = zf.qctwkg(noParagraphEnd);
										// An image in the reply text goes to pnnr and the text is
										// cut before it. Without an image pnnr is set to null, so
										// a row never carries the previous reply's image.
										if (zf.cz(replyContent, "<img src=")) {
											pnnr = zf.qc(replyContent, "<img src=", ">");
											replyContent = zf.qc(replyContent, null, "<img src=");
										} else {
											pnnr = null;
										}
										// dez and fesf are parallel arrays that j reads in pairs
										// by index. The first nine keys are the numbers 0, -888,
										// -444, -555, -666, -999, -66, -2 and -1, paired with xl,
										// pnnr, user, plno, levelColor, groupColor, reply1, paths
										// and "yes". The rest are view ids. Both arrays hold 24
										// entries, so a new field must go into both at the same
										// position.
										final int[] dez = {0, -888, -444, -555, -666, -999, -66, -2, -1,
												R.id.xbnl, R.id.yhsf, R.id.plnr1, R.id.plnr2, R.id.plname1, R.id.plname2, R.id.pltd,
												R.id.pnnr, R.id.wb3, R.id.wb1, R.id.wblv, R.id.wb8, R.id.wb2, R.id.wb4, R.id.wb6};
										// R.id.pnnr takes the "(html)"-prefixed reply text, not
										// pnnr. wb3 gets the time plus 前, wb1 the name, wblv the
										// level, wb8 the extra text, wb2 and wb4 the up and down
										// counts, and wb6 the UID.
										final Object[] fesf = {xl, pnnr, user, plno, levelColor,
												groupColor, reply1, paths, "yes", xbll, groupName, plnrnco1, plnrnco2,
												plname1, plname2, replyCountText, "(html)" + String.valueOf(replyContent), timeText + "前",
												plno, "LV" + levelTextTemporary, extraText, dianz, cainz, "UID:" + replyId};
										v7lbspq.j(dez, fesf);
									} else {
										// Without nested replies, the text ends at the first
										// </div>. The arrays then hold 19 entries, and the ninth
										// value is "no" instead of "yes".
										replyContent = zf.qc(replyContent, null, "</div>");
										String noParagraphStart = zf.th(replyContent, "<p>", "");
										String noParagraphEnd = zf.th(noParagraphStart, "</p>", "");
										replyContent = zf.qctwkg(noParagraphEnd);
										if (zf.cz(replyContent, "<img src=")) {
											pnnr = zf.qc(replyContent, "<img src=", ">");
											replyContent = zf.qc(replyContent, null, "<img src=");
										} else {
											pnnr = null;
										}
										int[] dez = {0, -888, -444, -555, -666, -999, -66, -2, -1,
												R.id.xbnl, R.id.yhsf, R.id.pnnr, R.id.wb3, R.id.wb1, R.id.wblv, R.id.wb8, R.id.wb2, R.id.wb4, R.id.wb6};
										final Object[] fesf = {xl, pnnr, user,
												plno, levelColor,
												groupColor, reply1, paths, "no", xbll, groupName, "(html)" + String.valueOf(replyContent), timeText + "前",
												plno, "LV" + levelTextTemporary, extraText, dianz, cainz, "UID:" + replyId};
										v7lbspq.j(dez, fesf);
									}
								}
							}
							// Success: the refresh control and xdbj13 are switched off and the
							// adapter is refreshed with sx. listd goes back to "false", so the
							// next bottom scroll can load again.
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									st.xlsxkj(R.id.xlsxkj1).kg(false);
									v7lbspq.sx();
									listd = "false";
									st.xdbj(R.id.xdbj13).kjd("8");
									st.xxbj(R.id.xxbj21).kjd("8");
									st.xxbj(R.id.xxbjjz).kjd("8");
								}
							});

						} else {
							// Empty page: xxbj21 is shown, and listd stays "true".
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									st.xlsxkj(R.id.xlsxkj1).kg(false);
									st.xxbj(R.id.xxbj21).kjd("0");
									st.xxbj(R.id.xxbjjz).kjd("8");
								}
							});
						}
					} catch (Throwable s) {
						// A parse failure is logged and the loading views are hidden. listd stays
						// "true" here as well.
						gj.sc(s);
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								st.xlsxkj(R.id.xlsxkj1).kg(false);
								st.xdbj(R.id.xdbj13).kjd("8");
								st.xxbj(R.id.xxbj21).kjd("8");
							}
						});
					}
				}
			});
		} else {
			loaddata2();
		}
	}

	/**
	 * Author-only form of loaddata, with the same chaining through lastLoad, page numbering and
	 * row arrays. A reply becomes a row only when its name equals user. Since few replies may pass
	 * the filter, onAuthorOnlyClick calls loaddata, and through it this method, several times in a
	 * row.
	 */
	public void loaddata2() {
		st.xdbj(R.id.xdbj13).kjd("0");
		st.xlsxkj(R.id.xlsxkj1).kg(true);

		final Thread before = lastLoad;
		gj.xc(lastLoad = new Thread() {
			@Override
			public void run() {
				try {
					if (before != null) before.join();
				} catch (InterruptedException e) {}
				int sd = page + 1;
				page = sd;
				// "l" asks for pages without the order parameter, and any other value appends
				// order=desc.
				if (zf.dy(sortMode, "l")) {
					plurl = qd.url + "/?t/" + index.tid + "/" + sd + "/.html";
				} else {
					plurl = qd.url + "/?t/" + index.tid + "/" + sd + "/.html?order=desc";
				}

				String plhtml = wl.hq(plurl, "", "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);
				plhtml = zf.th(plhtml, "\"", "");

				try {
					String infoline = zf.qc(plhtml, "<div class=post_info>", "<div class=post_sort>");
					String listHtml = zf.qc(plhtml, "<div class=thread_post>", null);
					String[] plj = zf.fg(listHtml, "<div class=thread_post>");
					if (zf.cz(infoline, "共有0条评论")) {
						gj.jmxc(new Runnable() {
							@Override
							public void run() {
								st.xlsxkj(R.id.xlsxkj1).kg(false);
								st.xxbj(R.id.xxbj21).kjd("0");
								st.xxbj(R.id.xxbjjz).kjd("8");
							}
						});
					} else {
						//只保留楼主的评论
						for (String replyItem : plj) {
							String replyUser = zf.qc(replyItem, "<span class=user_name style=>", "</span>");
							if (zf.dy(replyUser, null)) {
								String userSpan = zf.qc(replyItem, "<span class=user_name style=", "</span>");
								replyUser = zf.qc(userSpan, ">", null);
							}
							String plno = zf.qctwkg(replyUser);
							// The filter compares the name, after zf.qctwkg, with the author name
							// read from the API.
							if (zf.dy(plno, user)) {
								String imgUrl = zf.qc(replyItem, "<img style=width:35px;height:35px; src=", " alt=");
								if (zf.dy(imgUrl, null)) {
									imgUrl = zf.qc(replyItem, "<img style=border:2px solid #FF5722;width:35px;height:35px; src=", " alt=");
								}
								imgUrl = zf.th(imgUrl, qd.url + "/" + qd.url + "/", qd.url + "/");
								String replyId = zf.qc(replyItem, ">ID:", "</span>");
								String levelStyle = zf.qc(replyItem, "<span class=lv style=", ">");
								String levelBackground = zf.qc(levelStyle, "background:", ";box-shadow");
								String levelColor = zf.qctwkg(levelBackground);
								String levelTextTemporary = zf.qc(replyItem, ">Lv.", "</span>");
								String groupStyle = zf.qc(replyItem, "<span class=lv group style=", ">");
								String groupBackground = zf.qc(groupStyle, "background:", ";box-shadow");
								String groupColor = zf.qctwkg(groupBackground);
								String sdmText = zf.qc(replyItem, groupStyle + ">", "</span>");
								String userGroupBlock = zf.qc(replyItem, "<!-- 用户组 -->", "前");
								String extraInfo = zf.qc(userGroupBlock, "</div>", "|");
								String fbsj = zf.qc(replyItem, "|", "前");
								plnianl = zf.qc(replyItem, "<i class=iconfont icon-nan1>", "</i>");
								String genderIconText = zf.qc(replyItem, "<i class=iconfont icon-xingbie>", "</i>");
								String sexBlock = zf.qc(replyItem, "<!-- 性别 -->", " -->");
								String reply1 = zf.qc(replyItem, "<span><a href=" + qd.url + "/?t/post/", ".html data-pjax>");
								String dianz = zf.qc(replyItem, "tp('post1'", "</p></span>");
								dianz = zf.qc(dianz, "inherit");
								dianz = zf.qc(dianz, ">");
								String cainz = zf.qc(replyItem, "tp('post2'", "</p></span>");
								cainz = zf.qc(cainz, "inherit");
								cainz = zf.qc(cainz, ">");

								if (zf.dy(dianz, "")) {
									dianz = String.valueOf(0);
								}
								if (zf.dy(cainz, "")) {
									cainz = String.valueOf(0);
								}
								if (zf.dy(plnianl, null)) {
									plnianl = "0";
								}
								String xbll;
								if (zf.cz(sexBlock, "男")) {
									xbll = String.valueOf(plnianl);
									xl = 1;
								} else if (zf.cz(sexBlock, "女")) {
									xbll = String.valueOf(plnianl);
									xl = 0;
								} else {
									plnianl = genderIconText;
									xbll = String.valueOf(plnianl);
									xl = 2;
								}
								if (zf.cz(sdmText, "null")) {
									sdmText = "";
								}
								String timeText = zf.qctwkg(fbsj);
								String paths = zf.qctwkg(imgUrl);
								String groupName = zf.qctwkg(sdmText);
								String extraText = zf.qctwkg(extraInfo);
								if (!zf.dy(plno, null) && !zf.dy(levelTextTemporary, null)) {
									replyContent = zf.qc(replyItem, "<div class=post_conent>", "<div class=post_footer>");
									if (zf.cz(replyContent, "<div class=thread_post_post_list style=>")) {
										replyContent = zf.qc(replyContent, null, "<div class=thread_post_post_list style=>");
										String subReplyHtml = zf.qc(replyItem, "<div class=thread_post_post_list style=>", "</div>");
										String[] subReplies = zf.fg(subReplyHtml, "</li>");
										String firstReply = subReplies[0];
										String secondReply = subReplies[1];
										zf.qc(replyItem, "<span><a href=", " data-pjax><i class=icon-huaban>");
										String replyCount = zf.qc(replyItem, "><i class=icon-huaban></i> ", "</a></span>");
										replyCountText = "查看" + replyCount + "条回复";
										plname1 = zf.qc(firstReply, "data-pjax>", "<");
										plname2 = zf.qc(secondReply, "data-pjax>", "<");
										String firstText = zf.qc(firstReply, "</a>:", null);
										String secondText = zf.qc(secondReply, "</a>:", null);
										plnrnco1 = zf.qctwkg(firstText);
										plnrnco2 = zf.qctwkg(secondText);
										String noParagraphStart = zf.th(replyContent, "<p>", "");
										String noParagraphEnd = zf.th(noParagraphStart, "</p>", "");
										replyContent = zf.qctwkg(noParagraphEnd);
										if (zf.cz(replyContent, "<img src=")) {
											pnnr = zf.qc(replyContent, "<img src=", ">");
											replyContent = zf.qc(replyContent, null, "<img src=");
										} else {
											pnnr = null;
										}
										final int[] dez = {0, -888, -444, -555, -666, -999, -66, -2, -1,
												R.id.xbnl, R.id.yhsf, R.id.plnr1, R.id.plnr2, R.id.plname1, R.id.plname2, R.id.pltd,
												R.id.pnnr, R.id.wb3, R.id.wb1, R.id.wblv, R.id.wb8, R.id.wb2, R.id.wb4, R.id.wb6};
										final Object[] fesf = {xl, pnnr, user, plno, levelColor,
												groupColor, reply1, paths, "yes", xbll, groupName, plnrnco1, plnrnco2,
												plname1, plname2, replyCountText, "(html)" + String.valueOf(replyContent), timeText + "前",
												plno, "LV" + levelTextTemporary, extraText, dianz, cainz, "UID:" + replyId};
										v7lbspq.j(dez, fesf);
									} else {
										replyContent = zf.qc(replyContent, null, "</div>");
										String noParagraphStart = zf.th(replyContent, "<p>", "");
										String noParagraphEnd = zf.th(noParagraphStart, "</p>", "");
										replyContent = zf.qctwkg(noParagraphEnd);
										if (zf.cz(replyContent, "<img src=")) {
											pnnr = zf.qc(replyContent, "<img src=", ">");
											replyContent = zf.qc(replyContent, null, "<img src=");
										} else {
											pnnr = null;
										}
										int[] dez = {0, -888, -444, -555, -666, -999, -66, -2, -1,
												R.id.xbnl, R.id.yhsf, R.id.pnnr, R.id.wb3, R.id.wb1, R.id.wblv, R.id.wb8, R.id.wb2, R.id.wb4, R.id.wb6};
										final Object[] fesf = {xl, pnnr, user,
												plno, levelColor,
												groupColor, reply1, paths, "no", xbll, groupName, "(html)" + String.valueOf(replyContent), timeText + "前",
												plno, "LV" + levelTextTemporary, extraText, dianz, cainz, "UID:" + replyId};
										v7lbspq.j(dez, fesf);
									}
								}
							}
							// This runnable is posted inside the loop, once for each reply block,
							// whether or not the block matched. Each one shows xxbj21 when zs() on
							// the adapter returns 0 and hides it otherwise.
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									st.xlsxkj(R.id.xlsxkj1).kg(false);
									v7lbspq.sx();
									listd = "false";
									st.xdbj(R.id.xdbj13).kjd("8");
									st.xxbj(R.id.xxbjjz).kjd("8");
									if (v7lbspq.zs() > 0) {
										st.xxbj(R.id.xxbj21).kjd("8");
									} else {
										st.xxbj(R.id.xxbj21).kjd("0");
									}
								}
							});
						}
					}
				} catch (Throwable s) {
					gj.sc(s);
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							st.xlsxkj(R.id.xlsxkj1).kg(false);
							st.xdbj(R.id.xdbj13).kjd("8");
							st.xxbj(R.id.xxbj21).kjd("8");
						}
					});
				}
			}
		});
	}

	/**
	 * Called at the end of _$_viewAutomaticSettingEvent, once the views are wired. It hides the
	 * soft keyboard, tints three icons with #ffffffff and loads this thread's rewards into the
	 * v7lb2 list.
	 */
	@Override
	public void __layoutIsLoaded(final Activity activity, final View view) {

		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0); //隐藏虚拟键盘

		ImageView mx15 = (ImageView) findViewById(R.id.tx16);
		ImageView mx15w = (ImageView) findViewById(R.id.tx18);

		ImageView mx1w = (ImageView) findViewById(R.id.tx17);
		mx15.setColorFilter(Color.parseColor("#ffffffff"));
		mx1w.setColorFilter(Color.parseColor("#ffffffff"));
		mx15w.setColorFilter(Color.parseColor("#ffffffff"));
		// Reward rows use dslist with R.layout.dslist. The Thread posts tid to api/dslb.php and
		// reads the date array.
		final v7lb.UserAdapter dsspq = st.v7lb(R.id.v7lb2).v7lbspq(dslist.class, R.layout.dslist);
		gj.xc(new Thread() {
			@Override
			public void run() {
				try {
					final String dsurl = qd.url + "/api/dslb.php";
					final String[] dsya = {"tid=" + index.tid};
					final String dsjson = wl.hq(dsurl, dsya, "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);
					zf.json dsdata = zf.json(dsjson);
					JSONArray dsl = dsdata.dxlb(dsdata.json, "date");
					final int dsc = dsdata.cd(dsl);
					// ds is the part of the raw response text between two 打赏数量 markers. It is
					// shown as the gold total.
					final String ds = zf.qc(dsjson, "打赏数量", "打赏数量");
					int dsz = dsc;
					// Rows are added from the last array entry to the first. Each row pairs
					// avatar, gold and user with the ids textinput_helper_text, wb1 and wb2.
					while (dsz > 0) {
						--dsz;
						JSONObject dszl = dsdata.dx(dsl, dsz);
						Object dsgold = dsdata.hq(dszl, "gold");
						Object dsavatar = dsdata.hq(dszl, "avatar");
						Object dsuser = dsdata.hq(dszl, "user");
						dsdata.hq(dszl, "time");

						int[] dez = {R.id.textinput_helper_text, R.id.wb1, R.id.wb2};
						Object[] dest = {dsavatar, dsgold, dsuser};
						dsspq.j(dez, dest);
					}
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							dsspq.sx();
							// With no entries, wb27 shows 暂无打赏 (no rewards) and xxbj43 gets "8".
							// Otherwise, with 3 entries and ds of 50, wb27 reads "3 次打赏, 共 50 金币",
							// wb21 shows 3 and xxbj43 gets "0".
							if (dsc == 0) {
								gj.jmxc(new Runnable() {
									@Override
									public void run() {
										st.wb(R.id.wb27).zfhtml("暂无打赏");
										st.xxbj(R.id.xxbj43).kjd("8");
									}
								});
							} else {
								st.wb(R.id.wb27).zfhtml(" <font color=#0000FF>" + dsc + "</font> " + "次打赏, 共 <font color=#FF0000>" + ds + "</font> 金币");
								st.wb(R.id.wb21).zf(dsc);
								st.xxbj(R.id.xxbj43).kjd("0");
							}

							// The horizontal layout manager is set on v7lb2 after sx, inside the
							// same runnable.
							v7lb rewardList = st.v7lb(R.id.v7lb2);
							final LinearLayoutManager _lm = new LinearLayoutManager(lei);
							_lm.setOrientation(LinearLayoutManager.HORIZONTAL);
							rewardList.st.setLayoutManager(_lm);
						}
					});
				} catch (Throwable ex) {
					gj.sc(ex);
				}
			}
		});
	}

	/**
	 * Back clears the pending mention text in atlist.at and calls gj.gb, like onBackClick. The
	 * method returns false for every key, back included.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			atlist.at = "";
			gj.gb();
		}
		return false;
	}

	/**
	 * When this activity restarts after another screen opened from it, it puts back index.tid,
	 * editdate and editflname from this instance, because a thread opened meanwhile may have
	 * replaced them. A non-empty atlist.at is shown in the sheet's wb5, with "(点击取消)" (tap to
	 * cancel) in wb6 and xxbj5 shown. Tapping xxbj5 clears the mention again.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		index.tid = threadId;
		editdate = threadEditdate;
		editflname = threadEditflname;
		if (!zf.dy(atlist.at, "")) {
			gj.jmxc(new Runnable() {
				@Override
				public void run() {
					st.wb(lsv, R.id.wb5).zfhtml(atlist.at);
					st.wb(lsv, R.id.wb6).zf("(点击取消)");
					st.xxbj(lsv, R.id.xxbj5).kjd("0");
				}
			});
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem p1) {
		return false;
	}

	/**
	 * Request code 1 is the image picker started by the sheet's tx3 button. The picked file is
	 * previewed in that tx3 and then uploaded under a dialog that cannot be cancelled. The
	 * returned file_path is what the publish button later sends as img=.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {

			try {
				realPath = uri.getByIntent(lei, data);
			} catch (Throwable ex) {}

			image = st.tx(lsv, R.id.tx3);
			if (!zf.dy(realPath, null)) {
				image.tx(realPath);
				final AlertDialog tc2 = st.tc(null, "提示", "努力上传中...", null, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface p1, int p2) {
					}
				});
				tc2.setCancelable(false);
				// wl.scwj receives the form field and the local path as one string: "photo[]", a
				// newline, then the path.
				final String[] path = {"photo[]\n" + realPath};
				gj.xc(new Thread() {
					@Override
					public void run() {
						try {
							final String cookie = "User-Agent=jmbbs/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||Cookie=" + wl.hq(qd.url) + "||accept-language=zh-CN";
							final String fzurl = qd.url + "/?post/upload.html";
							final String[] im = {"name=photo", "filename=icon.png"};
							final String result = wl.scwj(fzurl, im, path, "utf-8", cookie);
							zf.json json = zf.json(result);
							final JSONObject plus = json.json;
							json.hq(plus, "success");
							file_path = json.hq(plus, "file_path");
							final Object msg = json.hq(plus, "msg");
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									// Both branches do the same thing: they close the upload
									// dialog and show msg.
									if (zf.cz(result, "上传成功")) {
										tc2.dismiss();
										gj.ts(msg);
									} else {
										tc2.dismiss();
										gj.ts(msg);
									}
								}
							});
						} catch (Throwable ix) {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									gj.ts("异常");
								}
							});
						}
					}
				});
			}
		}
	}

	private void onBackClick(View v) {
		atlist.at = "";
		gj.gb();
	}

	private void onReportClick(View v) {
		gj.tz(jubao.class);
	}

	/**
	 * Only for users who pass the login check. gid 4 gets a five-entry menu and gid 1 a six-entry
	 * menu ending in 印章设置 (stamp settings). The picked position goes to glmb, so the entries must
	 * stay in glmb's order. Other users get a three-button dialog unless the thread is locked: its
	 * buttons do nothing, delete the thread, or open bdbj with this pid.
	 */
	private void onManageClick(View v) {
		final Object sfdl = qd.sfdl;
		//判断登陆
		if (zf.dy(sfdl, "s")) {
			// gid is read as in onCreate, and is 0 without $wdgid.txt.
			final int gid = wj.cz("$wdgid.txt") ? Integer.parseInt(wj.dqwb("$wdgid.txt")) : 0;
			if (gid == 4) {
				DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
				String[] zx = {"锁定帖子", "板块置顶", "全局置顶", "删除帖子", "编辑帖子"};
				BottomMenu.show(this, zx, new OnMenuItemClickListener() {
					@Override
					public void onClick(String text, int which) {
						glmb(which);
					}
				}).setCustomView(R.layout.layout_custom, new BottomMenu.OnBindView() {
					@Override
					public void onBind(BottomMenu dialog, View v) {
						v.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								gj.ts("点击了自定义布局");
							}
						});
					}
				});

			} else if (gid == 1) {
				DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
				String[] zx = {"锁定帖子", "板块置顶", "全站置顶", "删除帖子", "编辑帖子", "印章设置"};
				BottomMenu.show(this, zx, new OnMenuItemClickListener() {
					@Override
					public void onClick(String text, int which) {
						glmb(which);
					}
				}).setCustomView(R.layout.layout_custom, new BottomMenu.OnBindView() {
					@Override
					public void onBind(BottomMenu dialog, View v) {
						v.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								gj.ts("点击了自定义布局");
							}
						});
					}
				});

			} else if (zf.dy(suodin, "ok")) {
				gj.ts("已锁定，禁止编辑");
			} else {
				st.tc(null, "提示", "你或许需要?\n删除帖子无法恢复，请认真考虑", "取消", "删除帖子", "编辑帖子",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								gj.xc(new Thread() {
									@Override
									public void run() {
										try {
											// This delete sends a shorter header list than glmb's
											// and shows info whatever the outcome.
											final String url = qd.url + "/?s=thread/del";
											final String[] params = {"id=" + index.tid};
											final String result = wl.hq(url, params, "utf-8", null, true, "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest", 20000, 20000, null);
											zf.json json = zf.json(result);
											JSONObject root = json.json;
											gj.sc(root);
											final Object msg = json.hq(root, "info");
											gj.jmxc(new Runnable() {
												@Override
												public void run() {
													gj.ts(msg);
												}
											});
										} catch (Throwable ex) {}
									}
								});
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								final String[] content2 = {"pid"};
								final String[] values = {pid};
								gj.tz("bdbj", content2, values);
							}
						});
			}
		} else {
			gj.ts("Failure NO 未登录 ！");
		}
	}

	private boolean onToolbarTouch(View v, MotionEvent event) {
		return false;
	}

	private void onForumClick(View v) {
		// index.bankid carries the forum id over to bkxq.
		index.bankid = fid;
		gj.tz(bkxq.class);
	}

	private void onInfoBoxClick(View v) {
	}

	private boolean onInfoTextTouch(View v, MotionEvent event) {
		return false;
	}

	private void onAuthorCardClick(View v) {
		// The author name shown in wb2 is passed on through index.user.
		index.user = st.wb(R.id.wb2).zf();
		gj.tz("chakanziliao");
	}

	private void onWebViewClick(View v) {
	}

	private boolean shouldOverrideWebUrlLoading(WebView v, String url) {
		return false;
	}

	private void onWebSslError(WebView v, SslErrorHandler handler, SslError e) {
		// A certificate error stops that load, and nothing is shown to the reader.
		handler.cancel();
	}

	private void onWebProgressChanged(WebView v, int p) {
	}

	/**
	 * Votes the thread up. The new count is computed from wb10 before the request and written to
	 * wb10 and wb13 only when info contains 投票成功 (vote succeeded); otherwise only info is shown.
	 * wb10's text must parse as an int.
	 */
	private void onLikeClick(View v) {
		final Object sfdl = qd.sfdl;
		//判断登陆
		if (zf.dy(sfdl, "s")) {
			final wb wb10 = st.wb(R.id.wb10);
			final wb wb13 = st.wb(R.id.wb13);
			final int dzanssl = Integer.parseInt(wb10.zf()) + 1;
			final String agreeUrl = qd.url + "/?s=post/vote";
			final String[] agreeC = {"type=thread1", "id=" + index.tid};
			gj.xc(new Thread() {
				@Override
				public void run() {
					try {
						final String dsjson = wl.hq(agreeUrl, agreeC, "utf-8", null, true);
						zf.json dszf = zf.json(dsjson);
						JSONObject dsobject = dszf.json;
						final Object mgs = dszf.hq(dsobject, "info");
						if (zf.cz(mgs, "投票成功")) {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									wb10.zf(dzanssl);
									wb13.zf(dzanssl);
									gj.ts(mgs);
								}
							});
						} else {
							gj.sc("no" + mgs);
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									gj.ts(mgs);
								}
							});
						}
					} catch (Throwable ex) {
						gj.sc(ex);
					}
				}
			});
		} else {
			gj.ts("Failure NO 未登录 ！");
		}
	}

	/**
	 * Toggles the collection on the server. A reply containing 收藏成功 (collected) raises wb19 by one
	 * and sets the filled star on tx17 and tx6. Any other reply takes the removal branch, lowering
	 * the count by one and setting the outline star. With 12 shown, the results are 13 or 11.
	 */
	private void onCollectClick(View v) {
		final Object sfdl = qd.sfdl;
		//判断登陆
		if (zf.dy(sfdl, "s")) {
			final wb wb19 = st.wb(R.id.wb19);
			final int dzanssl = Integer.parseInt(wb19.zf()) + 1;
			final int dzanssl2 = Integer.parseInt(wb19.zf()) - 1;
			final String agreeUrl = qd.url + "/plugins/collection";
			final String[] agreeC = {"tid=" + index.tid};
			gj.xc(new Thread() {
				@Override
				public void run() {
					try {
						final String dsjson = wl.hq(agreeUrl, agreeC, "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);
						gj.sc("收藏=" + dsjson);
						if (zf.cz(dsjson, "收藏成功")) {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									wb19.zf(dzanssl);
									gj.ts("收藏成功");
									st.tx(R.id.tx17).tx("@ic_star_grey600_24dp.png");
									st.tx(R.id.tx6).tx("@ic_star_grey600_24dp.png");
								}
							});
						} else {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									wb19.zf(dzanssl2);
									gj.ts("已取消收藏");
									st.tx(R.id.tx17).tx("@ic_star_outline_grey600_36dp.png");
									st.tx(R.id.tx6).tx("@ic_star_outline_grey600_36dp.png");
								}
							});
						}
					} catch (Throwable ex) {
						gj.sc(ex);
					}
				}
			});
		} else {
			gj.ts("Failure NO 未登录 ！");
		}
	}

	private boolean onFavoriteIconTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Builds the reward dialog from the dashang layout. The amount typed in its bjk1 box is posted
	 * with the author uid to Thread/aReward.html. When success is "true", the same amount, tid,
	 * uid and the local user name are also posted to api/dsup.php.
	 */
	private void onRewardClick(View v) {
		final Object sfdl = qd.sfdl;
		//判断登陆
		if (zf.dy(sfdl, "s")) {
			final xxbj mbkj = st.xxbj();
			mbkj.jm(new Class<?>[]{dashang.class}, new int[]{R.layout.dashang});
			st.tc(null, "打赏楼主", mbkj, "确定打赏", "取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							final String bjknr = st.bjk(mbkj, R.id.bjk1).zf();
							final String url = qd.url + "/?Thread/aReward.html";
							final String[] cs = {"id=" + uid, "num=" + bjknr};
							final String ouser = wj.dqwb("$user.txt");

							gj.xc(new Thread() {
								@Override
								public void run() {
									try {
										final String dsjson = wl.hq(url, cs, "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);
										zf.json dszf = zf.json(dsjson);
										JSONObject dsobject = dszf.json;
										final Object succ = dszf.hq(dsobject, "success");
										final Object msg = dszf.hq(dsobject, "msg");
										if (zf.dy(succ, "true")) {
											final String dsurl = qd.url + "/api/dsup.php";
											final String[] dsz = {"tid=" + index.tid, "uid=" + uid, "user=" + ouser, "gold=" + bjknr};
											wl.hq(dsurl, dsz, "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);
										}

										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												// success "true" shows msg; otherwise a null reply
												// shows the failure text, and any other reply shows
												// msg.
												if (zf.dy(succ, "true")) {
													gj.ts(msg);
												} else if (zf.dy(dsjson, null)) {
													gj.ts("打赏失败,服务器链接失败");
												} else {
													gj.ts(msg);
												}
											}
										});
									} catch (Throwable cgx) {}
								}
							});
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gj.sc("按钮2");
						}
					});
		} else {
			gj.ts("Failure NO 未登录 ！");
		}
	}

	/**
	 * Registers a share with plugins/share. Here error true counts as success: it raises wb20 by
	 * one and sends the thread link as plain text through ACTION_SEND. Because the intent names
	 * one fixed component and carries FLAG_ACTIVITY_NEW_TASK, no chooser appears.
	 */
	private void onShareClick(View v) {
		final wb wb20 = st.wb(R.id.wb20);
		final int dqsl = Integer.parseInt(wb20.zf());
		final String url = qd.url + "/plugins/share";
		final String[] cs = {"share=" + index.tid};
		gj.xc(new Thread() {
			@Override
			public void run() {
				try {
					final String dsjson = wl.hq(url, cs, "utf-8", null, true, "X-Requested-With=XMLHttpRequest", 20000, 20000, null);
					zf.json shareJson = zf.json(dsjson);
					final Object error = shareJson.hq(shareJson.json, "error");
					gj.sc(error);
					gj.jmxc(new Runnable() {
						@Override
						public void run() {
							if (zf.dy(error, true)) {
								final int dzanssl = dqsl + 1;
								wb20.zf(dzanssl);
								//分享
								String shareurl = qd.url + "/?t/" + index.tid + ".html";
								Intent intent = new Intent(Intent.ACTION_SEND);
								intent.setType("text/plain");
								intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
								intent.putExtra(Intent.EXTRA_TEXT, shareurl);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
								startActivity(intent);
							}
						}
					});
				} catch (Throwable as) {}
			}
		});
	}

	private void onRewardListClick(View v) {
		gj.xc(new Thread() {
			@Override
			public void run() {
				gj.tz("ds");
			}
		});
	}

	private boolean onContentTipTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Without login only a notice is shown, and with a price of 0 nothing happens. With a price
	 * above 0 the reader confirms, and a spinner dialog then runs while a Thread first asks for
	 * the user's group and then buys the thread unless gid is "5".
	 */
	private void onBuyClick(View v) {
		final Object sfdl = qd.sfdl;
		//判断登陆
		if (!zf.dy(sfdl, "s")) {
			gj.ts("Failure NO 未登录 ！");
		} else if (Double.parseDouble(fftie) > Double.parseDouble("0")) {

			String tips = "你将花费 " + fftie + " 金币购买,购买过则无需扣费";
			st.tc(R.mipmap.i, "提示", tips, "购买",
					"取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							final xxbj wjpl = st.xxbj();
							wjpl.jm(new Class<?>[]{jiazai.class}, new int[]{R.layout.jiazai});

							final AlertDialog ww = st.tc(null, "支付中", wjpl);
							tx gth = st.tx(wjpl, R.id.textinput_helper_text);
							gj.dh dh = gj.dh();
							// The spinner turns from 0 to 720 degrees in 3000 ms, which is two
							// full turns. Its end listener starts it again while dhjt is true.
							final gj.Animatorx gjd = dh.dl(gth, "rotation", new int[]{0, 720});
							gjd.cxsc(3000);
							gjd.ks();
							gjd.dhjtsj(new Animator.AnimatorListener() {

								@Override
								public void onAnimationEnd(Animator p1) {
									if (dhjt) {
										gjd.ks();
										gj.sc("End");
									} else {
										gjd.qx();
									}
								}

								@Override
								public void onAnimationRepeat(Animator p1) {
									gj.sc("Repeat");
								}

								@Override
								public void onAnimationStart(Animator p1) {
									gj.sc("Start");
								}

								@Override
								public void onAnimationCancel(Animator p1) {
									gj.sc("Cancel");
								}
							});
							ww.setCancelable(false);
							ww.setCanceledOnTouchOutside(false);
							final String user = wj.dqwb("$user.txt");
							final i.runlibrary.app.v.llq jbjt = st.llq(R.id.llq1);
							final xxbj buyBox = st.xxbj(R.id.xxbj24);
							final xxbj contentBox = st.xxbj(R.id.xxbj22);
							gj.xc(new Thread() {
								@Override
								public void run() {

									final String ory = qd.url + "/api/user.html/multipart/form-data";
									final String gmurl = qd.url + "/?s=ajax/buythread";
									final String[] ya = {"user=" + user, "type=index"};
									final String[] cs = {"id=" + index.tid};

									// The user record is requested with the name from $user.txt,
									// and gid is read from data.data.gid.
									final String dsjson = wl.hq(ory, ya, "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);
									final zf.json dszf = zf.json(dsjson);
									final Object gid = dszf.hq(dszf.hq(dszf.hq(dszf.json, "data"), "data"), "gid");
									// gid "5" skips the purchase. The $gold/id=<tid> name is
									// written so later visits skip the price lock, and the body is
									// shown at once.
									if (zf.dy(gid, "5")) {
										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												dhjt = false;
												final String goldKey = "$gold/id=" + index.tid;
												wj.xrwb(goldKey, "");
												buyBox.kjd("8");
												contentBox.kjd("0");
												jbjt.kjd("0");
												gj.ts("已开启会员免付费特权");
												ww.dismiss();
											}
										});
									} else {

										// The outcome follows info. Text containing 成功 (success)
										// or 购买过了 (already bought) writes the $gold name and shows
										// the body. A null reply shows the network failure text.
										// Each branch stops the spinner and closes the dialog.
										final String gm = wl.hq(gmurl, cs, "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);
										final Object info = dszf.hq(zf.json(gm).json, "info");
										gj.jmxc(new Runnable() {
											@Override
											public void run() {

												if (zf.cz(info, "成功")) {
													dhjt = false;
													final String goldKey = "$gold/id=" + index.tid;
													wj.xrwb(goldKey, "");
													buyBox.kjd("8");
													contentBox.kjd("0");
													jbjt.kjd("0");
													gj.ts("购买成功");
													ww.dismiss();
												} else if (zf.dy(gm, null)) {
													dhjt = false;
													gj.ts("网络连接失败，请稍候再试！");
													ww.dismiss();
												} else if (zf.cz(info, "购买过了")) {
													dhjt = false;
													final String goldKey = "$gold/id=" + index.tid;
													wj.xrwb(goldKey, "");
													buyBox.kjd("8");
													contentBox.kjd("0");
													jbjt.kjd("0");
													gj.ts("购买过无需付费");
													ww.dismiss();
												} else {
													// not enough gold (你并没足够的金币购买), or any other answer such as a login or server error
													dhjt = false;
													gj.ts(info);
													ww.dismiss();
												}
											}
										});
									}
								}
							});
						}

					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							gj.ts("已取消购买");
						}
					});
		}
	}

	private boolean onBuyTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Flips between "z" and "f" and calls sc on the adapter. page is set to 0, so the next load
	 * asks for page 1, tx7 shows the icon of the new order, and the load starts. From "l" the
	 * toggle goes to "z".
	 */
	private void onSortToggleClick(View v) {
		final tx sx = st.tx(R.id.tx7);
		if (zf.dy(sortMode, "z")) {
			sortMode = "f";
			v7lbspq.sc();
			page = 0;
			sx.tx(R.mipmap.g5o);
			loaddata();
		} else {
			v7lbspq.sc();
			page = 0;
			sx.tx(R.mipmap.g5n);
			sortMode = "z";
			loaddata();
		}
	}

	/**
	 * Chooses "f" and shows only kp15 of the three order markers. xxbjjz stays shown until a load
	 * runnable hides it.
	 */
	private void onDescendingSortClick(View v) {
		sortMode = "f";
		v7lbspq.sc();
		page = 0;
		st.kp(R.id.kp15).kjd("0");
		st.kp(R.id.kp16).kjd("8");
		st.kp(R.id.kp17).kjd("8");
		st.xxbj(R.id.xxbjjz).kjd("0");
		loaddata();
	}

	private boolean onDescendingSortTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Chooses "z", shows only kp16 and then loads from page 1.
	 */
	private void onAscendingSortClick(View v) {
		sortMode = "z";
		v7lbspq.sc();
		page = 0;
		st.kp(R.id.kp15).kjd("8");
		st.kp(R.id.kp16).kjd("0");
		st.kp(R.id.kp17).kjd("8");
		st.xxbj(R.id.xxbjjz).kjd("0");
		loaddata();
	}

	private void onAuthorOnlyClick(View v) {
		sortMode = "l";
		v7lbspq.sc();
		page = 0;
		st.kp(R.id.kp15).kjd("8");
		st.kp(R.id.kp16).kjd("8");
		st.kp(R.id.kp17).kjd("0");
		st.xxbj(R.id.xxbjjz).kjd("0");
		//按评论数决定一次加载的页数
		int dw = 1;
		// dw is the number of pages requested up front, chosen by reply count: above 300 gives 20,
		// 101 to 299 gives 15, 61 to 99 gives 7, 31 to 59 gives 5, 11 to 29 gives 3, and below 10
		// gives 1. With 45 replies, five loads are chained and pages 1 to 5 are fetched in order.
		if (Double.parseDouble(String.valueOf(this.postl)) > Double.parseDouble("300")) {
			dw = 20;
		}
		if (Double.parseDouble(String.valueOf(this.postl)) > Double.parseDouble("100") && Double.parseDouble(String.valueOf(this.postl)) < Double.parseDouble("300")) {
			dw = 15;
		}
		if (Double.parseDouble(String.valueOf(this.postl)) > Double.parseDouble("60") && Double.parseDouble(String.valueOf(this.postl)) < Double.parseDouble("100")) {
			dw = 7;
		}
		if (Double.parseDouble(String.valueOf(this.postl)) > Double.parseDouble("30") && Double.parseDouble(String.valueOf(this.postl)) < Double.parseDouble("60")) {
			dw = 5;
		}
		if (Double.parseDouble(String.valueOf(this.postl)) > Double.parseDouble("10") && Double.parseDouble(String.valueOf(this.postl)) < Double.parseDouble("30")) {
			dw = 3;
		}
		if (Double.parseDouble(String.valueOf(this.postl)) < Double.parseDouble("10")) {
			dw = 1;
		}
		gj.sc(dw);
		// Each call joins the previous load through lastLoad, so the pages are fetched and
		// filtered one after another.
		for (int i1 = 0; i1 < dw; i1++) {
			loaddata();
		}
	}

	private boolean onRefreshLayoutTouch(View v, MotionEvent event) {
		return false;
	}

	private boolean onRefreshLayoutLongClick(View v) {
		return false;
	}

	private boolean onContainerKey(View v, int k, KeyEvent e) {
		return false;
	}

	private void onCommentListScrollStateChanged(RecyclerView r, int p) {
	}

	private void onCommentListScrolled(RecyclerView r, int x, int y) {
	}

	/**
	 * Only for users who pass the login check. downloadPath gives the target in the fixed Download
	 * folder, or null when the file name would lead outside it. A filegold above 0 adds a purchase
	 * step through ajax/buyfile. Both paths then ask ajax/downfile for the file and, when its
	 * error is true, pass info to wl.xz with the path and the cookie text.
	 */
	private void onDownloadClick(View v) {
		final Object sfdl = qd.sfdl;
		//判断登陆
		if (zf.dy(sfdl, "s")) {
			final String savePath = downloadPath(filename); //下载路径
			if (savePath == null) {
				gj.ts("下载失败,请稍候再试!");
				return;
			}
			final String downloadUrl = qd.url + "/?s=ajax/downfile/id/" + fileid; //下载链接
			if (Double.parseDouble(String.valueOf(filegold)) > 0) {
				final String buyTips = "是否付费:" + filegold + "金币购买下载\n如果您之前购买过，不会再重复收费";
				final String buyUrl = qd.url + "/?s=ajax/buyfile";
				final String[] buyParams = {"id=" + fileid};
				st.tc(null, "购买附件", buyTips, "立即购买",
						"取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								xztc("正在努力下载中...");
								gj.xc(new Thread() {
									@Override
									public void run() {
										wl.hq(downloadUrl, "utf-8");
										// The cookie text from wl.hq(qd.url) is what wl.xz
										// receives later.
										final String cookie = wl.hq(qd.url);
										final String buyResult = wl.hq(buyUrl, buyParams, "utf-8", null, true, "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest", 20000, 20000, null);
										final zf.json buyJson = zf.json(buyResult);
										final JSONObject buyRoot = buyJson.json;
										final Object info = buyJson.hq(buyRoot, "info");
										gj.sc(buyRoot);
										// When info holds neither 已经购买过了 (already bought) nor 成功
										// (success), the download stops here and info is shown.
										// Otherwise the file request runs in another Thread.
										if (!zf.cz(info, "已经购买过了") && !zf.cz(info, "成功")) {
											gj.jmxc(new Runnable() {
												@Override
												public void run() {
													gj.ts(info);
													tcsj.dismiss();
												}
											});
										} else {
											gj.xc(new Thread() {
												@Override
												public void run() {
													String timeUrl = xt.sj(4);
													// xt.sj(4) is appended as the _ query value of the
													// downfile URL.
													final String url1 = qd.url + "/?s=ajax/downfile/id/" + fileid + "&_=" + timeUrl; //下载链接
													final String downif = wl.hq(url1, null, "utf-8", null, true, "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest", 20000, 20000, null);
													final zf.json downj = zf.json(downif);
													final JSONObject go = downj.json;
													final Object downError = downj.hq(go, "error");
													final Object downMsg = downj.hq(go, "info");
													// error true means the request worked. wl.xz
													// returning 0 or 1 counts as saved and any other
													// value as a failure. tcsj is closed in every
													// branch.
													if (zf.dy(downError, true)) {
														final int xz = wl.xz(downMsg, savePath, true, null, "utf-8", cookie, true, "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest");
														gj.jmxc(new Runnable() {
															@Override
															public void run() {
																if (xz != 0 && xz != 1) {
																	gj.ts("下载失败,请稍候再试!");
																	tcsj.dismiss();
																} else {
																	gj.ts("下载成功至:" + savePath);
																	tcsj.dismiss();
																}
															}
														});
													} else {
														gj.jmxc(new Runnable() {
															@Override
															public void run() {
																gj.ts(downMsg);
																tcsj.dismiss();
															}
														});
													}
												}
											});
										}
									}
								});
							}
						}, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								gj.sc("取消购买");
							}
						});

			} else {
				gj.sc("免费下载");
				xztc("努力下载中...");
				gj.xc(new Thread() {
					@Override
					public void run() {
						wl.hq(downloadUrl, "utf-8");
						final String cookie = wl.hq(qd.url);
						String timeUrl = xt.sj(4);
						final String url1 = qd.url + "/?s=ajax/downfile/id/" + fileid + "&_=" + timeUrl; //下载链接
						final String downif = wl.hq(url1, null, "utf-8", null, true, "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest", 20000, 20000, null);
						final zf.json downj = zf.json(downif);
						final JSONObject go = downj.json;
						final Object downError = downj.hq(go, "error");
						final Object downMsg = downj.hq(go, "info");
						// The free path handles the reply in the same way as the paid path after
						// its purchase step.
						if (zf.dy(downError, true)) {
							final int xz = wl.xz(downMsg, savePath, true, null, "utf-8", cookie, true, "User-Agent=jmbbs||X-Requested-With=XMLHttpRequest");
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									if (xz != 0 && xz != 1) {
										gj.ts("下载失败,请稍候再试!");
										tcsj.dismiss();
									} else {
										gj.ts("下载成功至:" + savePath);
										tcsj.dismiss();
									}
								}
							});

						} else {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									gj.ts(downMsg);
									tcsj.dismiss();
								}
							});
						}
					}
				});
			}

		} else {
			gj.ts("Failure NO 未登录 ！");
		}
	}

	/**
	 * Joins the name to the Download folder and compares canonical paths. "a.zip" gives the folder
	 * followed by a.zip, while "../a.zip" resolves outside the folder and gives null, as does an
	 * IOException. The returned text is the plain folder plus name, not the canonical form.
	 */
	private static String downloadPath(Object name) {
		final String dir = "/storage/emulated/0/芥末社区/Download/";
		File base = new File(dir);
		File target = new File(base, String.valueOf(name));
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			if (!target.getCanonicalPath().startsWith(basePath)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		return dir + name;
	}

	/**
	 * Opens a new comment sheet. A locked thread shows a warning and no sheet, and users who fail
	 * the login check get a notice. The sheet and its root view are stored in the static lstc and
	 * lsv, and file_path is cleared, so an image from an earlier sheet is never sent.
	 */
	private void onCommentClick(View v) {

		if (zf.dy(suodin, "ok")) {
			ts_2.warning("已锁定，禁止评论");
		} else {
			final Object sfdl = qd.sfdl;
			//判断登陆
			if (zf.dy(sfdl, "s")) {

				lstc = new BottomSheetDialog(this);
				lsv = getLayoutInflater().inflate(R.layout.post, null);
				file_path = null;
				lstc.setContentView(lsv);
				lstc.setCancelable(true);
				lstc.setCanceledOnTouchOutside(true);
				lstc.show();
				//评论框容器透明
				lstc.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
				final v7lb.UserAdapter postlis_emojiv = st.v7lb(lsv, R.id.tag_unhandled_key_event_manager).v7lbspq(postlist_emio.class, R.layout.postlist_emio);
				final v7lb postList_emojiRecyclerView = st.v7lb(lsv, R.id.tag_unhandled_key_event_manager);
				final LinearLayoutManager plmioj_manager = new LinearLayoutManager(lei);

				plmioj_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
				postList_emojiRecyclerView.st.setLayoutManager(plmioj_manager);

				final bjk ed = st.bjk(lsv, R.id.bjk1);
				edit = ed.st;
				contents = st.bjk(lsv, R.id.bjk1);
				//评论框部分

				int[] rr = new int[158];
				// Resource ids for write_face_1 to write_face_158 in mipmap are looked up by name,
				// and getIdentifier gives 0 for a name without a resource. Only indexes 0 to 93,
				// faces 1 to 94, become rows, each with sj.zh of the id and the face name.
				for (int i = 0; i < 158; i++) {
					String faces = "write_face_" + (i + 1);
					rr[i] = lei.getResources().getIdentifier(faces, "mipmap", lei.getPackageName());
				}

				for (int i = 0; i < 158; i++) {

					String mg = "write_face_" + (i + 1);

					if (i >= 0 && i <= 93) {
						postlis_emojiv.j(new int[]{R.id.wb1, R.id.wb2},
								new String[]{sj.zh(rr[i]).zstring(), mg});
					}
				}
				postlis_emojiv.sx();
				try {
					final tx bq = st.tx(lsv, R.id.tx2);
					// The emoji button toggles the strip. When kjd() returns 8, the strip gets "0"
					// and the selected icon; any other value gives "8" and the grey icon.
					bq.sj.dj(new View.OnClickListener() {
						@Override
						public void onClick(View p1) {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									//  显示表情
									if (st.v7lb(lsv, R.id.tag_unhandled_key_event_manager).kjd() == 8) {
										st.v7lb(lsv, R.id.tag_unhandled_key_event_manager).kjd("0");
										st.tx(lsv, R.id.tx2).tx(R.mipmap.ic_emoticon_s);
									} else {
										st.v7lb(lsv, R.id.tag_unhandled_key_event_manager).kjd("8");
										st.tx(lsv, R.id.tx2).tx(R.mipmap.ic_emoticon_grey600_48dp);
									}
								}
							});
						}
					});
				} catch (Throwable ex) {}
				final tx jkl = st.tx(lsv, R.id.textinput_helper_text);
				// The mention button checks login again before opening the at screen.
				jkl.sj.dj(new View.OnClickListener() {
					@Override
					public void onClick(View p1) {

						final Object sfdl = qd.sfdl;
						//判断登陆
						if (zf.dy(sfdl, "s")) {
							gj.tz("at");
						} else {
							gj.ts("Failure NO 未登录 ！");
						}
					}
				});
				final xxbj bv = st.xxbj(lsv, R.id.xxbj5);
				// Tapping the mention bar clears atlist.at and both labels, so the next post
				// carries no mention.
				bv.sj.dj(new View.OnClickListener() {
					@Override
					public void onClick(View p1) {
						atlist.at = "";
						st.wb(lsv, R.id.wb5).zf("");
						st.wb(lsv, R.id.wb6).zf("");
					}
				});
				final tx pickImage = st.tx(lsv, R.id.tx3);
				pickImage.sj.dj(new View.OnClickListener() {
					@Override
					public void onClick(View p1) {
						// Request code 1 must match the check in onActivityResult.
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("image/*");
						lei.startActivityForResult(intent, 1);
					}
				});
				//发布
				final wb fb = st.wb(lsv, R.id.wb2);
				// Publish: the box text, with "\n" given to zf.th alongside <br>, followed by
				// atlist.at, becomes the content field. The two branches differ only in the img=
				// field, which is sent when file_path is not null, so a change to one branch
				// belongs in both.
				fb.sj.dj(new View.OnClickListener() {
					@Override
					public void onClick(View p1) {

						if (zf.dy(file_path, null)) {
							gj.sc("没带图=" + file_path);
							gj.xc(new Thread() {
								@Override
								public void run() {
									final String html = ed.zf();
									final String html2 = zf.th(html, "\n", "<br>");
									final String hs = qd.url + "/post/post.html/multipart/form-data";
									final String ya[] = {"id=" + index.tid, "content=" + html2 + atlist.at};
									final String result = wl.hq(hs, ya, "utf-8", null, true);
									try {
										zf.json json = zf.json(result);
										final JSONObject abd = json.json;
										final String info = String.valueOf(json.hq(abd, "info"));
										final String hide_read = "$hide/" + index.tid;
										final String gold = "$gold/id=" + index.tid;
										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												final i.runlibrary.app.v.llq jbjt = st.llq(R.id.llq1);
												final xxbj buyBox = st.xxbj(R.id.xxbj24);
												final xxbj contentBox = st.xxbj(R.id.xxbj22);
												final wb contentTip = st.wb(R.id.wb14);
												// On 发表成功 (posted), the list starts again in "f"
												// order from page 1, the mention is cleared and the
												// sheet is closed. Posting also settles the body
												// lock. With a price and no $gold/id=<tid>, the
												// price lock shows again. Otherwise $hide/<tid> is
												// written, which lifts the reply lock now and on
												// later visits.
												if (zf.cz(info, "发表成功")) {
													ts_2.success("评论成功", 0, true).show();
													sortMode = "f";
													atlist.at = "";
													v7lbspq.sc();
													page = 0;
													loaddata();
													lstc.dismiss();
													st.xxbj(R.id.xxbj21).kjd("8");
													//判断正文是否需要付费可见
													if (Double.parseDouble(fftie) > Double.parseDouble("0")) {

														if (!wj.cz(gold)) {

															contentTip.zfhtml("内容你需要付费可见<font color=#1E90FF> (点击购买) </font>售价：" + fftie + " 金币");
															buyBox.kjd("0");
															contentBox.kjd("8");
															jbjt.kjd("8");

														} else {
															wj.xrwb(hide_read, "");

															buyBox.kjd("8");
															contentBox.kjd("0");
															jbjt.kjd("0");
														}

													} else {
														wj.xrwb(hide_read, "");

														buyBox.kjd("8");
														contentBox.kjd("0");
														jbjt.kjd("0");
													}
												} else if (zf.dy(info, null)) {
													ts_2.error("评论异常,请换一个姿势吧");
												} else {
													ts_2.error(info);
												}
											}
										});
									} catch (Throwable ec) {
										gj.sc(ec);
									}
								}
							});
						} else {
							gj.sc("带图=" + file_path);
							gj.xc(new Thread() {
								@Override
								public void run() {
									final String html = ed.zf();
									final String html2 = zf.th(html, "\n", "<br>");
									final String hs = qd.url + "/post/post.html/multipart/form-data";
									final String ya[] = {"id=" + index.tid, "content=" + html2 + atlist.at, "img=" + file_path};
									final String result = wl.hq(hs, ya, "utf-8", null, true);
									try {
										zf.json json = zf.json(result);
										final JSONObject abd = json.json;

										final String info = String.valueOf(json.hq(abd, "info"));
										final String hide_read = "$hide/" + index.tid;
										final String gold = "$gold/id=" + index.tid;
										gj.jmxc(new Runnable() {
											@Override
											public void run() {
												final i.runlibrary.app.v.llq jbjt = st.llq(R.id.llq1);
												final xxbj buyBox = st.xxbj(R.id.xxbj24);
												final xxbj contentBox = st.xxbj(R.id.xxbj22);
												final wb contentTip = st.wb(R.id.wb14);
												if (zf.cz(info, "发表成功")) {
													ts_2.success("评论成功", 0, true).show();
													sortMode = "f";
													atlist.at = "";
													v7lbspq.sc();
													page = 0;
													loaddata();
													lstc.dismiss();
													st.xxbj(R.id.xxbj21).kjd("8");
													if (Double.parseDouble(fftie) > Double.parseDouble("0")) {

														if (!wj.cz(gold)) {

															contentTip.zfhtml("内容你需要付费可见<font color=#1E90FF> (点击购买) </font>售价：" + fftie + " 金币");
															buyBox.kjd("0");
															contentBox.kjd("8");
															jbjt.kjd("8");
														} else {
															wj.xrwb(hide_read, "");

															buyBox.kjd("8");
															contentBox.kjd("0");
															jbjt.kjd("0");
														}
													} else {
														wj.xrwb(hide_read, "");

														buyBox.kjd("8");
														contentBox.kjd("0");
														jbjt.kjd("0");
													}
												} else if (zf.dy(info, null)) {
													ts_2.error("评论异常,请换一个姿势吧");
												} else {
													ts_2.error(info);
												}
											}
										});
									} catch (Throwable ec) {
										gj.sc(ec);
									}
								}
							});
						}

					}
				});
			} else {
				gj.ts("Failure NO 未登录 ！");
			}
		}
	}

	/**
	 * Same request and count update as onLikeClick, bound to the bottom bar.
	 */
	private void onBottomLikeClick(View v) {
		final Object sfdl = qd.sfdl;
		//判断登陆
		if (zf.dy(sfdl, "s")) {
			final wb wb10 = st.wb(R.id.wb10);
			final wb wb13 = st.wb(R.id.wb13);
			final int dzanssl = Integer.parseInt(wb10.zf()) + 1;
			final String agreeUrl = qd.url + "/?s=post/vote";
			final String[] agreeC = {"type=thread1", "id=" + index.tid};
			gj.xc(new Thread() {
				@Override
				public void run() {
					try {
						final String dsjson = wl.hq(agreeUrl, agreeC, "utf-8", null, true);
						zf.json dszf = zf.json(dsjson);
						JSONObject dsobject = dszf.json;
						final Object mgs = dszf.hq(dsobject, "info");
						if (zf.cz(mgs, "投票成功")) {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									wb10.zf(dzanssl);
									wb13.zf(dzanssl);
									gj.ts(mgs);
								}
							});
						} else {
							gj.sc("no" + mgs);
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									gj.ts(mgs);
								}
							});
						}
					} catch (Throwable ex) {
						gj.sc(ex);
					}
				}
			});
		} else {
			gj.ts("Failure NO 未登录 ！");
		}
	}

	/**
	 * Votes the thread down with type=thread2. On 投票成功 only wb17 is raised by one.
	 */
	private void onDislikeClick(View v) {
		final Object sfdl = qd.sfdl;
		//判断登陆
		if (zf.dy(sfdl, "s")) {
			final wb jh = st.wb(R.id.wb17);
			final int dzanssl = Integer.parseInt(jh.zf()) + 1;

			final String agreeUrl = qd.url + "/?s=post/vote";
			final String[] agreeC = {"type=thread2", "id=" + index.tid};
			gj.xc(new Thread() {
				@Override
				public void run() {
					try {
						final String dsjson = wl.hq(agreeUrl, agreeC, "utf-8", null, true);
						zf.json dszf = zf.json(dsjson);
						JSONObject dsobject = dszf.json;
						final Object mgs = dszf.hq(dsobject, "info");
						if (zf.cz(mgs, "投票成功")) {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									jh.zf(dzanssl);
									gj.ts(mgs);
								}
							});
						} else {
							gj.sc("no" + mgs);
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									gj.ts(mgs);
								}
							});
						}
					} catch (Throwable ex) {
						gj.sc(ex);
					}
				}
			});
		} else {
			gj.ts("Failure NO 未登录 ！");
		}
	}

	/**
	 * Same toggle as onCollectClick, from the bottom bar.
	 */
	private void onBottomCollectClick(View v) {
		final Object sfdl = qd.sfdl;
		//判断登陆
		if (zf.dy(sfdl, "s")) {
			final wb wb19 = st.wb(R.id.wb19);
			final int dzanssl = Integer.parseInt(wb19.zf()) + 1;
			final int dzanssl2 = Integer.parseInt(wb19.zf()) - 1;
			final String agreeUrl = qd.url + "/plugins/collection";
			final String[] agreeC = {"tid=" + index.tid};
			gj.xc(new Thread() {
				@Override
				public void run() {
					try {
						final String dsjson = wl.hq(agreeUrl, agreeC, "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);
						gj.sc("收藏=" + dsjson);
						if (zf.cz(dsjson, "收藏成功")) {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									wb19.zf(dzanssl);
									gj.ts("收藏成功");
									st.tx(R.id.tx17).tx("@ic_star_grey600_24dp.png");
									st.tx(R.id.tx6).tx("@ic_star_grey600_24dp.png");
								}
							});
						} else {
							gj.jmxc(new Runnable() {
								@Override
								public void run() {
									wb19.zf(dzanssl2);
									gj.ts("已取消收藏");
									st.tx(R.id.tx17).tx("@ic_star_outline_grey600_36dp.png");
									st.tx(R.id.tx6).tx("@ic_star_outline_grey600_36dp.png");
								}
							});
						}
					} catch (Throwable ex) {
						gj.sc(ex);
					}
				}
			});
		} else {
			gj.ts("Failure NO 未登录 ！");
		}
	}

	private void onLoadingBoxClick(View v) {
	}

	/**
	 * Form without arguments, used by onCreate: views are looked up on this activity with no root
	 * view.
	 */
	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this, null);
	}

	/**
	 * Looks each view up by id and attaches the listener fields. llq1's csh runs inside a try
	 * whose catch drops any exception, before the WebView gets its clients. __layoutIsLoaded,
	 * called last, relies on all of this having run.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(final Activity activity, final View view) {
		((ImageView) findViewById(activity, view, R.id.textinput_helper_text)).setOnClickListener(backClickListener);
		RelativeLayout xdbj1 = (RelativeLayout) findViewById(activity, view, R.id.xdbj1);
		((ImageView) findViewById(activity, view, R.id.tx8)).setOnClickListener(reportClickListener);
		ImageView tx9 = (ImageView) findViewById(activity, view, R.id.tx9);
		LinearLayout xxbj18 = (LinearLayout) findViewById(activity, view, R.id.xxbj18);
		((ImageView) findViewById(activity, view, R.id.tx13)).setOnClickListener(manageClickListener);
		((CollapsingToolbarLayout) findViewById(activity, view, R.id.zdgjlbj1)).setOnTouchListener(toolbarTouchListener);
		((LinearLayout) findViewById(activity, view, R.id.xxbj54)).setOnClickListener(forumClickListener);
		TextView wb6 = (TextView) findViewById(activity, view, R.id.wb6);
		LinearLayout xxbj5 = (LinearLayout) findViewById(activity, view, R.id.xxbj5);
		CardView kp4 = (CardView) findViewById(activity, view, R.id.kp4);
		((LinearLayout) findViewById(activity, view, R.id.xxbj6)).setOnClickListener(infoBoxClickListener);
		((TextView) findViewById(activity, view, R.id.wb7)).setOnTouchListener(infoTextTouchListener);
		TextView wb33 = (TextView) findViewById(activity, view, R.id.wb33);
		TextView wb4 = (TextView) findViewById(activity, view, R.id.wb4);
		LinearLayout xxbj4 = (LinearLayout) findViewById(activity, view, R.id.xxbj4);
		((CardView) findViewById(activity, view, R.id.kp1)).setOnClickListener(authorCardClickListener);
		//帖子内容
		try {
			st.llq(R.id.llq1).csh();
		} catch (Exception ibk) {

		}
		WebView llq1 = (WebView) findViewById(activity, view, R.id.llq1);
		llq1.setOnClickListener(webViewClickListener);
		llq1.setWebViewClient(webViewClient);
		llq1.setWebChromeClient(webChromeClient);
		TextView wb12 = (TextView) findViewById(activity, view, R.id.wb12);
		LinearLayout xxbj22 = (LinearLayout) findViewById(activity, view, R.id.xxbj22);
		((LinearLayout) findViewById(activity, view, R.id.xxbj23)).setOnClickListener(likeClickListener);
		((LinearLayout) findViewById(activity, view, R.id.xxbj28)).setOnClickListener(collectClickListener);
		((ImageView) findViewById(activity, view, R.id.tx17)).setOnTouchListener(favoriteIconTouchListener);
		CardView kp12 = (CardView) findViewById(activity, view, R.id.kp12);
		((LinearLayout) findViewById(activity, view, R.id.xxbj27)).setOnClickListener(rewardClickListener);
		CardView kp11 = (CardView) findViewById(activity, view, R.id.kp11);
		LinearLayout xxbj32 = (LinearLayout) findViewById(activity, view, R.id.xxbj32);
		((LinearLayout) findViewById(activity, view, R.id.xxbj30)).setOnClickListener(shareClickListener);
		ImageView tx18 = (ImageView) findViewById(activity, view, R.id.tx18);
		CardView kp13 = (CardView) findViewById(activity, view, R.id.kp13);
		LinearLayout xxbj34 = (LinearLayout) findViewById(activity, view, R.id.xxbj34);
		((ImageView) findViewById(activity, view, R.id.tx19)).setOnClickListener(rewardListClickListener);
		((TextView) findViewById(activity, view, R.id.wb14)).setOnTouchListener(contentTipTouchListener);
		LinearLayout xxbj24 = (LinearLayout) findViewById(activity, view, R.id.xxbj24);
		xxbj24.setOnClickListener(buyClickListener);
		xxbj24.setOnTouchListener(buyTouchListener);
		((ImageView) findViewById(activity, view, R.id.tx7)).setOnClickListener(sortToggleClickListener);
		TextView wb23 = (TextView) findViewById(activity, view, R.id.wb23);
		LinearLayout xxbj36 = (LinearLayout) findViewById(activity, view, R.id.xxbj36);
		CardView kp15 = (CardView) findViewById(activity, view, R.id.kp15);
		TextView wb22 = (TextView) findViewById(activity, view, R.id.wb22);
		LinearLayout xxbj37 = (LinearLayout) findViewById(activity, view, R.id.xxbj37);
		xxbj37.setOnClickListener(descendingSortClickListener);
		xxbj37.setOnTouchListener(descendingSortTouchListener);
		TextView wb25 = (TextView) findViewById(activity, view, R.id.wb25);
		LinearLayout xxbj39 = (LinearLayout) findViewById(activity, view, R.id.xxbj39);
		CardView kp16 = (CardView) findViewById(activity, view, R.id.kp16);
		((LinearLayout) findViewById(activity, view, R.id.xxbj38)).setOnClickListener(ascendingSortClickListener);
		LinearLayout xxbj35 = (LinearLayout) findViewById(activity, view, R.id.xxbj35);
		TextView wb24 = (TextView) findViewById(activity, view, R.id.wb24);
		LinearLayout xxbj41 = (LinearLayout) findViewById(activity, view, R.id.xxbj41);
		CardView kp17 = (CardView) findViewById(activity, view, R.id.kp17);
		((LinearLayout) findViewById(activity, view, R.id.xxbj40)).setOnClickListener(authorOnlyClickListener);
		AppBarLayout yylbj1 = (AppBarLayout) findViewById(activity, view, R.id.yylbj1);
		SwipeRefreshLayout xlsxkj1 = (SwipeRefreshLayout) findViewById(activity, view, R.id.xlsxkj1);
		xlsxkj1.setOnTouchListener(refreshLayoutTouchListener);
		xlsxkj1.setOnLongClickListener(refreshLayoutLongClickListener);
		((RelativeLayout) findViewById(activity, view, R.id.xdbj12)).setOnKeyListener(containerKeyListener);
		((RecyclerView) findViewById(activity, view, R.id.tag_unhandled_key_event_manager)).addOnScrollListener(commentListScrollListener);
		((RelativeLayout) findViewById(activity, view, R.id.xdbj14)).setOnClickListener(downloadClickListener);
		((RelativeLayout) findViewById(activity, view, R.id.xdbj7)).setOnClickListener(commentClickListener);
		ImageView tx4 = (ImageView) findViewById(activity, view, R.id.tx4);
		RelativeLayout xdbj8 = (RelativeLayout) findViewById(activity, view, R.id.xdbj8);
		((RelativeLayout) findViewById(activity, view, R.id.xdbj9)).setOnClickListener(bottomLikeClickListener);
		((RelativeLayout) findViewById(activity, view, R.id.xdbj15)).setOnClickListener(dislikeClickListener);
		((RelativeLayout) findViewById(activity, view, R.id.xdbj10)).setOnClickListener(bottomCollectClickListener);
		LinearLayout xxbj20 = (LinearLayout) findViewById(activity, view, R.id.xxbj20);
		ImageView tx11 = (ImageView) findViewById(activity, view, R.id.tx11);
		((LinearLayout) findViewById(activity, view, R.id.xxbjjz)).setOnClickListener(loadingBoxClickListener);

		__layoutIsLoaded(activity, view);
	}
}
