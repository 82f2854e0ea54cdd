/*
 * Builds a paged post list from the HTML returned for one page number at a time. onCreate wires
 * the SmartRefreshLayout so that refresh and load-more both call pl; refresh first sets zltzsl to
 * 1 and calls findlist.sc. pl does the request and the parsing inside a Thread handed to gj.xc and
 * passes one ids/values row per accepted post to findlist.j. It then gives gj.jmxc a Runnable that
 * ends both loading indicators, calls findlist.sx and advances zltzsl. The worker thread reads and
 * writes the fields zltzsl and dzanname.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;

/**
 * Lists the current user's threads page by page; pull-to-refresh and load-more both run pl, which
 * requests page zltzsl. A refresh first sets zltzsl back to 1 and empties the list.
 */
public class wodetiezi extends iActivity {
	public static boolean listd = false;

	//smartrefresh
	public SmartRefreshLayout tjhLayout;

	/**
	 * Rebuilt for each post inside pl. It is reset to an empty string, then each liker name is put
	 * in front with a comma after it, so names A then B give "A," and then "B,A,".
	 */
	public Object dzanname = null;
	//初始页号：
	public int zltzsl = 1;

	// 定义监听器
	private View.OnClickListener imageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v){
			onImageClick(v);
		}
	};

	public final wodetiezi lei = this;
	public final wodetiezi 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wodetiezi);
		initViewEvents();//自动添加布局相关Listener事件自动调用
		//状态栏沉浸式代码变量获取
		int ztl=xt.pm().ztl;
		//浮动aview布局边框变色修改
		st.xdbj(R.id.xdbj1).wbjsb(ztl);
		xt.pm().ztl("#ffffff",1);

		//加载RecyclerView列表对象
		final v7lb.UserAdapter findlist=st.v7lb(R.id.tag_unhandled_key_event_manager).v7lbspq(rmlist.class,R.layout.rmlist);
		//smartrefresh
		tjhLayout = (SmartRefreshLayout) lei.findViewById(R.id.v1);
		tjhLayout.autoRefresh();
		tjhLayout.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(final RefreshLayout lay) {
					// Set before pl runs because pl reads zltzsl only inside its worker thread,
					// when it builds the URL.
					zltzsl = 1;
					findlist.sc();
					pl(findlist,lay);
				}
			});

		tjhLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
				@Override
				public void onLoadmore(final RefreshLayout lay) {
					// Uses the current zltzsl without changing it. Only the success Runnable in pl
					// increments it and the catch path does not, so after a failed parse the next
					// call asks for the same page.
					pl(findlist,lay);
				}});
	}

	/**
	 * Serves both gestures, so it always finishes both indicators. The user value is read on the
	 * calling thread and captured, while zltzsl is read later, in the thread body.
	 */
	public void pl(final v7lb.UserAdapter findlist,final RefreshLayout lay) {
			String user=wj.dqwb("$user.txt");
			gj.xc(new Thread() {
					@Override
					public void run() {
						// 将页码加入URL
						String URL = qd.url + "/?u/" + user + "/thread/" + zltzsl + ".html";
						// With user "abc" and zltzsl 2, the URL is qd.url followed by
						// "/?u/abc/thread/2.html".
						gj.sc(URL);
						String html = wl.hq(URL, null, "utf-8", null, true,"User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest", 20000, 20000, null);

						// 移除双引号
						html = zf.th(html, "\"", "");

						// Any Throwable raised from here on skips the remaining posts and
						// findlist.sx.
						try {
							// 定位主列表部分
							String listHtml = zf.qc(html, "<div  id=list_thread class=user_thread>", "<!--ajax end-->");
							String[]divParts = zf.fg(listHtml, "<div class=nd_list_1>");
							// 遍历div部分
							for (String divPart : divParts) {
								{
									// 提取性别
									String genderText = zf.qc(divPart, "<!-- 性别 -->", " -->");
									String icongeder = zf.qc(divPart, "<i class=iconfont icon-nan1>", "</i>");
									String icongeder2 = zf.qc(divPart, "<i class=iconfont icon-xingbie>", "</i>");

									// 提取等级
									String levelStyle = zf.qc(divPart, "<span class=lv group style=", ">");
									String levelName = zf.qc(divPart, levelStyle + ">", "</span>");
									String level = zf.qc(divPart, ";>Lv.", "</span>");

									// 提取最多三张图片
									String gridHtml = zf.qc(divPart, "<div href=# class=grids-item>", null);
									// Each later image is searched in a slice of gridHtml that
									// starts at the previous image's src text, so these lookups
									// must run in order and each depends on the one before.
									String image1Src = zf.qc(gridHtml, "data-pjax><img src=", "alt=");
									String afterImage1 = zf.qc(gridHtml, image1Src, "-2>");
									String image2Src = zf.qc(afterImage1, "data-pjax><img src=", "alt=");
									String afterImage2 = zf.qc(gridHtml, image2Src, "-3>");
									String image3Src = zf.qc(afterImage2, "data-pjax><img src=", "alt=");

									// 提取图章，待审核时显示待审核图标
									String stampSrc = zf.qc(divPart, "<img class=tuzhang src=", " alt=>");
									String stampUrl = zf.qctwkg(stampSrc);
									String stampIcon = zf.cz(divPart, "iconfont icon-daishenhe") ? "@icon_audit_waiting.png" : stampUrl;

									if (zf.dy(icongeder, null))
										icongeder = "0";

									String icongedermy;
									// The 男 and 女 branches both pick icongeder; any other
									// genderText falls back to icongeder2.
									if (zf.cz(genderText, "男"))
										icongedermy = icongeder;
									else if (zf.cz(genderText, "女"))
										icongedermy = icongeder;
									else
										icongedermy = icongeder2;

									String image1 = zf.qctwkg(image1Src);
									String image2 = zf.qctwkg(image2Src);
									String image3 = zf.qctwkg(image3Src);

									// 提取头像
									String avatarSrc = zf.qc(divPart, "src=", "alt=");
									String avatar = zf.qctwkg(avatarSrc);

									// 提取内容，视频标记替换为彩色文字
									String contentHtml = zf.qc(divPart, "<div class=content_img_list>", "<div class=list_footer>");
									String contentSpan = zf.qc(contentHtml, "data-pjax>", "</span>");
									String contentText = zf.th(contentSpan, "<span>", "");
									String contentPlain = zf.qctwkg(contentText);
									String content = zf.th(contentPlain, "#MP4-#", "<font color=#E77471>【视频】</font>");

									// 提取标题
									String title = zf.qc(divPart, "data-pjax style=color:;><span>", "</span></a>");

									String goodsBlock = zf.qc(divPart, "<div class=goods style=>", "<div class=post>");

									// 提取点赞数量
									String voteSpan = zf.qc(goodsBlock, "<i class=icon-yduihao></i> <span id=vote", "</span>");
									String zan_count = zf.qc(voteSpan, ">", null);
									String []likerLinks = zf.fg(goodsBlock, ".html");
									dzanname = "";
									// A count reading "null" becomes "0" and skips the name loop,
									// so such a post lists no likers.
									if (zf.cz(zan_count, "null") || zf.dy(zan_count, null)) {
									zan_count = "0";
									} else if (!zf.dy(goodsBlock, null)) {
										for (String likerLink : likerLinks) {
											String likerName = zf.qc(likerLink, "data-pjax>", "</a>");
											if (!zf.dy(likerName, null))
												dzanname = likerName + "," + dzanname;
										}
									}
									String likedNames = zf.th(dzanname, "null,", "");

									// 提取帖子id
									String threadId = zf.qc(divPart, "<a href=" + qd.url + "/?t/", ".html data-pjax>");

									// 提取简要
									String jianyao = zf.qc(divPart, "<div class=summary>", "</div>");
									jianyao = zf.qctwkg(jianyao);

									// 提取ID
									String altText = zf.qc(divPart, "alt=", ">");

									zf.qc(divPart, ">ID:", "</span>");

									//0版块ID
									String boardId = zf.qc(divPart, "<!-- 版块ID -->", "<!-- 版块ID -->");

									// 提取版块头像
									String boardAvatarBlock = zf.qc(divPart, "<!-- 版块头像 -->", "<!-- 版块头像 -->");
									String boardAvatar = zf.qc(boardAvatarBlock, "src=", " alt=");

									// 提取时间
									String publishTime = zf.qc(divPart, "<!-- 发布时间 -->", "<!-- 发布时间 -->");

									//------------- 提取最后回复昵称、最后回复时间
									String nickname, lastTime, formattedNickname, postTime;

									nickname = zf.qc(divPart, "<!-- 最后回复用户名 -->", "<!-- 最后回复用户名 -->");
									lastTime = zf.qc(divPart, "<!-- 最后回复时间 -->", "<!-- 最后回复时间 -->");

									// Example: nickname "n" and lastTime "t" give "[n: " and "t]",
									// joined in values as "[n: t]". With no nickname both parts
									// are empty.
									if (zf.dy(nickname,null)) {
										//没有回复时不显示[昵称: 时间]
										formattedNickname = "";
										postTime = "";
									} else {
										formattedNickname = "[" + nickname + ": ";
										postTime = lastTime + "]";}

									// Pairs with values by index. Both hold 22 entries and must
									// stay aligned when either changes. Negative entries are not
									// resource ids.
									int[] ids = {-777, R.id.tx5, R.id.wb5, R.id.wb10, R.id.wb11, R.id.wb12, -99, R.id.wb8, R.id.wb2,
										R.id.wb4, -1, -2, -3, R.id.wb1, -33, -34, -35, -36, R.id.wb3, -100, R.id.tx6, R.id.wb6};
									// Index 2 joins likers and count: likedNames "B,A," with
									// zan_count "2" gives "B,A,等(2)人点赞". image1 to image3 appear
									// twice, under -1 to -3 and under -34 to -36.
									String[]values = {likedNames, stampIcon,
										likedNames + "等(" + zan_count + ")人点赞", "LV" + level, icongedermy, levelName,
										threadId, formattedNickname + postTime, "(html)" + content, jianyao, image1,
										image2, image3, altText, avatar, image1, image2, image3, publishTime, boardId, boardAvatar, title};
									// Posts whose altText is empty are parsed but never added to
									// the list.
									if (!zf.dy(altText, null)&&!zf.dy(altText,"")) {
										findlist.j(ids, values);
									}
								}
								}

								// 刷新UI
								gj.jmxc(new Runnable() {
										@Override
										public void run() {
											// zltzsl advances only here, after this page's rows
											// have gone to findlist.j.
											lay.finishLoadmore(0);
											lay.finishRefresh();
											findlist.sx();
											// 增加页码
											zltzsl++;
										}
									});

						} catch (Throwable e) {
							// Closes the indicators but leaves zltzsl unchanged and does not call
							// findlist.sx.
							gj.jmxc(new Runnable() {
									@Override
									public void run() {
										lay.finishLoadmore(0);
										lay.finishRefresh();
									}
								});
						}
					}
				});

		}

	private void initViewEvents()
	{
		_$_viewAutomaticSettingEvent(lei, null);//调用监听器
	}

	/**
	 * Attaches imageClickListener before __layoutIsLoaded runs. initViewEvents passes a null
	 * mains.
	 */
	@Override
	public void _$_viewAutomaticSettingEvent(Activity selfs,View mains)
	{
		((ImageView) findViewById(selfs,mains,R.id.textinput_helper_text)).setOnClickListener(imageClickListener);
		__layoutIsLoaded(selfs,mains);
	}

	private void onImageClick(View v)
	{
		gj.gb();
	}

}
