/*
 * Shows one forum user's profile screen: a collapsing header with avatar, name, badges and counts,
 * over three tabs for details, posts and replies. onCreate sets up the tabs and the two list
 * adapters, then starts a thread that fetches the user's HTML profile page and the /api/user.html
 * JSON, cuts fields out of both, and passes them to a Runnable that fills the views. The follow
 * and message buttons post uid to /friend/friend_state.html. The message path opens the liaotian
 * screen directly, or after a successful follow when friend_state reads false. Static fields hold
 * the list widgets and page counters, and every open copy of this screen shares them.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xlsxkj;
import i.runlibrary.app.zf;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONObject;

import xg.db;

/**
 * Extends iActivity and overrides its _$_viewAutomaticSettingEvent hook below to attach the click
 * and scroll listeners by view id.
 */
public class chakanziliao extends iActivity
{
    /**
     * uid is filled in by the background load in onCreate. Until that finishes, the follow and
     * chat requests send "uid=null". Each profile screen keeps its own.
     */
    public Object uid=null;
    public static int pae=0;
    public static int zltzsl=1;  //帖子列表加载第几页
    public static boolean listd=false;     //帖子列表状态
    public static int zltzsl2 = 1; //回复列表加载第几页
    public static boolean listd2 = false; //回复列表状态
    /**
     * Holds the views for the three tabs, in the order of fragmentClasses in onCreate. Index 0 is
     * the details tab that receives uid, email, age text and city. Indexes 1 and 2 hold the post
     * and reply lists.
     */
    public View[] sz = null;
    /**
     * Static, so one adapter is shared by all instances, and each onCreate replaces it with the
     * adapter for the newest profile screen.
     */
    public static v7lb.UserAdapter v7lbspq;
    public static v7lb.UserAdapter hfv7lbspq;
    public static xlsxkj xlsxkj;//帖子列表组件
    public static xlsxkj xlsxkj2;//回复列表组件
    public static BottomSheetDialog lstc;
    public static View lsv;
    public AlertDialog alertDialog;
	public Object dzanname=null;
	/**
	 * Set by the background load from the avatar "a" field. onAvatarClick and both chat paths read
	 * it, and it stays null until that load finishes.
	 */
	public Object avatar=null;
	/**
	 * Starts as the raw background URL cut from the HTML. It is then rewritten in place, first
	 * without any "?" query and then, for plugin images, with a "$" prefix.
	 */
	public Object imgbackgg=null;
    /**
     * Text after the icon in the user menu's iconfont item. The details tab shows "0" when nothing
     * was found.
     */
    public Object tdnianl = null;
    /**
     * Both aliases point to this activity so the anonymous classes below can name it. onCreate
     * uses lei for the indicator lookup.
     */
    public final chakanziliao lei = this;
    public final chakanziliao 类 = this;
    //初始化自定义事件与初始化变量。
	
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chakanziliao);
        // Must follow setContentView, because the binding looks up kp5, tx4, xxbj12 and the app
        // bar by id in the layout just set.
        this.bindEvents();  //自定义事件
		int ztl = xt.pm().ztl; //获取状态栏
		xt.pm().ztl(true); //设置状态栏颜色反转
		xt.pm().ztl("#00000000", 1); //设置状态栏颜色
		String user = wj.dqwb("$user.txt");
		// Compares the user stored in $user.txt with index.user, the profile being shown. On a
		// match the screen is your own, so xxbj12 (the follow button) and kp5 (the message button)
		// are hidden.
		if (zf.dy(user, index.user))
		{
			st.xxbj(Integer.valueOf(R.id.xxbj12)).kjd("gone");
			st.kp(Integer.valueOf(R.id.kp5)).kjd("gone");
		}
		// These counters are static and survive the previous profile screen. Resetting them to 1
		// here makes both lists start from their first page.
		zltzsl = 1;
		zltzsl2 = 1;
		// Classes, layouts and the titles below share one order: details, posts, replies. A change
		// to one array must be made to all three.
		Class[] fragmentClasses={tadeziliao.class, tadetiezi.class, tadehuifu.class};
        int[] layoutIds = {R.layout.tadeziliao, R.layout.tadetiezi, R.layout.tadehuifu};
		hdct viewPage = st.hdct(Integer.valueOf(R.id.hdct1));
    	sz = viewPage.jm(fragmentClasses, layoutIds);	
		MagicIndicator magicIndicator=(MagicIndicator)lei.findViewById(R.id.xg7);
		String[] titles={"资料","帖子","回复"};
        db.xg6(magicIndicator, viewPage.st, titles, this);
		// Both list widgets use the same id, xlsxkj1. They are told apart only by the tab view
		// passed in, sz[1] for posts and sz[2] for replies.
		xlsxkj = st.xlsxkj(sz[1], Integer.valueOf(R.id.xlsxkj1)); 
		xlsxkj2 = st.xlsxkj(sz[2], Integer.valueOf(R.id.xlsxkj1));  
		v7lbspq = st.v7lb(sz[1], Integer.valueOf(R.id.tag_unhandled_key_event_manager)).v7lbspq(tdtzlist.class, Integer.valueOf(R.layout.tdtzlist));
		// One loader, built from _APPINFO, feeds both lists: pl gets the post adapter and hf gets
		// the reply adapter.
		plff userContentLoader = new plff(_APPINFO);
		userContentLoader.pl(v7lbspq);
		hfv7lbspq = st.v7lb(sz[2], Integer.valueOf(R.id.tag_unhandled_key_event_manager)).v7lbspq(tadehuifulist.class, Integer.valueOf(R.layout.tadehuifulist));
		userContentLoader.hf(hfv7lbspq);
		gj.xc(new Thread(){
			@Override
			public void run()
			{
				// The bundled Plugin.zip is copied to shared storage and extracted to "$".
				// Background images under Plugin/nd_user_img are later loaded from that same "$"
				// root.
				wj.fz("@Plugin.zip", "/storage/emulated/0/蓝溪论坛/Plugin.zip");
				wj.jy("/storage/emulated/0/蓝溪论坛/Plugin.zip", "$");
				String url = qd.url + "/u/" + index.user + ".html";
				// The last header argument packs several request headers as name=value pairs
				// joined by "||", so a new header is added as another "||"-separated pair.
				String profileHtml = wl.hq(url, null, "utf-8", null, true, "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest", 20000, 20000, null);//获取资料页
				// All double quotes are dropped, which is why every marker below is written
				// without quotes, such as <div class=user_ipc>. Markers must be matched against
				// profile, not profileHtml.
				String profile = zf.th(profileHtml, "\"","");
				try
				{
					//----背景图部分
					String userIpc = zf.qc(profile, "<div class=user_ipc>", "<div class=user_info>");
					imgbackgg = zf.qc(userIpc, "<div style=background-image:url(", "); class=forum_thread_header>");//获取到背景
					gj.sc(imgbackgg);
					// Both spellings of the plugin path are checked, with and without a leading
					// slash. The first branch turns the path into a "$"-rooted local path; the
					// else branch keeps the remote URL and only strips its query.
					if (zf.ckt(imgbackgg, "/Plugin/nd_user_img/") || zf.ckt(imgbackgg, "Plugin/nd_user_img/"))
					{
						gj.jmxc(new Runnable(){
								public void run()
								{
									// Removing the slash before "P" and then prefixing "$" gives
									// "$Plugin/nd_user_img/..." for either spelling, matching the
									// "$" target used for the archive.
									imgbackgg = zf.th(imgbackgg, "/P", "P");
									imgbackgg = "$" + imgbackgg;
									gj.sc(imgbackgg);
									// The query is stripped only when it is an "?r=" suffix. For
									// example, "$Plugin/nd_user_img/a.jpg?r=7" loses "?r=7" and
									// keeps "$Plugin/nd_user_img/a.jpg".
									if (zf.cz(imgbackgg, "?r="))
									{
										String str = zf.qc(imgbackgg, "?", null);//截取问号
										str = "?" + str;
										imgbackgg = zf.th(imgbackgg, str, "");
										imgbackgg = zf.qctwkg(imgbackgg);
									}
									gj.sc(imgbackgg);
									st.tx(Integer.valueOf(R.id.textinput_helper_text)).tx(imgbackgg);
								}
							});
					}
					else
					{
						String str = zf.qc(imgbackgg, "?", null);//截取问号
						// The "?" is added back so that the query and its question mark both
						// disappear in the next step. For example, "img/b.png?v=3" becomes
						// "img/b.png".
						str = "?" + str;
						imgbackgg = zf.th(imgbackgg, str, "");
						imgbackgg = zf.qctwkg(imgbackgg);
						gj.jmxc(new Runnable(){
								public void run()
								{
									gj.sc(imgbackgg);
									st.tx(Integer.valueOf(R.id.textinput_helper_text)).tx(imgbackgg);
								}
							});					
					}
					//----用户色部分
					String Usercolor = zf.qc(profile, "<!-- 用户组 -->", "</span>");
					// The group name is the text after the ";>" that closes the group badge's
					// style. The colour code is taken from that same badge's background style.
					String userGroup = zf.qc(Usercolor, ";>", null);//获取到用户组
					String colorRaw = zf.qc(Usercolor, "background:", ";box-shadow");//获取到用户色的色号
					String Colorcode = zf.qctwkg(colorRaw);//获取到用户色的色号
				    String User = zf.qc(profile, "<div class=user_menu>",null);
					//----等级部分
					String levelColor = zf.qc(User, "<!-- 等级 -->", "</span>");//获取等级
					String level = zf.qc(levelColor, ";>Lv.", null);//获取到等级
                    //----关注部分
					String followInfo = zf.qc(profile, "<a href=javascript:; class=actionsheet-item onclick=friend(", "onclick=open_lt(\'");//获取到关注按钮的文本如：,this)>加关注</x
					String followActionText = zf.qc(followInfo, ",this)>", "</a>");
				    String ageItem = zf.qc(User, "<i class=iconfont icon", "</i>");
					tdnianl = zf.qc(ageItem, ">", null);//获取图标后的文本
					//---用户接口获得用户信息
					String[] userParams={"user=" + index.user, "type=index"};
					// The same endpoint and parameters are used again in onMessageClick to read
					// friend_state. The JSON nests the user under data.data.
					String userApi=qd.url + "/api/user.html" + "/multipart/form-data";
					String userJson=wl.hq(userApi, userParams, "utf-8", null, true);
					zf.json userData=zf.json(userJson);
					Object userInfo=userData.hq(userData.hq(userData.json,"data"),"data");
					Object avatarInfo=userData.hq(userInfo,"avatar");
					avatar=userData.hq(avatarInfo,"a");
					Object username=userData.hq(userInfo,"user");
					Object signature=userData.hq(userInfo,"ps");
					Object coins=userData.hq(userInfo,"gold");
					Object follows=userData.hq(userInfo,"follow");
					Object fans=userData.hq(userInfo,"fans");
					Object postCount=userData.hq(userInfo,"threads");
					// Assigned only here; the follow and chat requests depend on this field.
					uid=userData.hq(userInfo,"uid");
					Object email=userData.hq(userInfo,"email");
					Object city=userData.hq(userInfo,"city");
					Object gender=userData.hq(userInfo,"sex");
					Object gid=userData.hq(userInfo,"gid");
					Object banPost=userData.hq(userInfo,"ban_post");
					Object banLogin=userData.hq(userInfo,"ban_login");
					gj.jmxc(new Runnable(){
							public void run()
							{
								// A reply without these values (coins, uid or post count null) reads
								// "null", which no parse takes: say so as the background load does.
								try {
								//---金币大于10000图标显示	
								if (Double.parseDouble(String.valueOf(coins)) > Double.parseDouble("10000"))
								{
									st.tx(Integer.valueOf(R.id.tx18)).kjd("visible");
								}
								//---男女图标显示
	                            if (zf.dy(gender, "1"))
								{
									st.tx(Integer.valueOf(R.id.tx5)).kjd("visible");
									st.tx(Integer.valueOf(R.id.tx5)).tx("@ic_trend_gender_male.png");
								}
								else if (zf.dy(gender, "2"))
								{
									st.tx(Integer.valueOf(R.id.tx5)).kjd("visible");
									st.tx(Integer.valueOf(R.id.tx5)).tx("@ic_trend_gender_female.png");
								}
								//---按uid显示徽章
								tx zht = st.tx(Integer.valueOf(R.id.tx8));
								// Badge bands use strict comparisons. uid 300 gets
								// ic_knight_big_3, 700 gets big_2 and 1800 gets big_1. uid 500,
								// 1000 and anything from 2500 up match no band and get no badge.
								if (Double.parseDouble(String.valueOf(uid)) < Double.parseDouble("500"))
								{
									zht.kjd("visible");
									zht.tx("@ic_knight_big_3.png");
								}
								else if (Double.parseDouble(String.valueOf(uid)) > Double.parseDouble("500") && Double.parseDouble(String.valueOf(uid)) < Double.parseDouble("1000"))
								{
									zht.kjd("visible");
									zht.tx("@ic_knight_big_2.png");
								}
								else if (Double.parseDouble(String.valueOf(uid)) > Double.parseDouble("1000") && Double.parseDouble(String.valueOf(uid)) < Double.parseDouble("2500"))
								{
									zht.kjd("visible");
									zht.tx("@ic_knight_big_1.png");
								}
								tx yhztvp = st.tx(sz[0], Integer.valueOf(R.id.tx3));
								wb yhzwb = st.wb(sz[0], Integer.valueOf(R.id.wb6));
								yhztvp.tx("@831147c1cd1.png");//---显示用户组背景图片
								yhzwb.zf(userGroup);//---显示用户组
								if (zf.cz(userGroup, "版主"))
								{
									st.tx(Integer.valueOf(R.id.tx17)).kjd("visible");
								}
								//---用户组预处理
								if (zf.dy(userGroup, "") || zf.dy(userGroup, signature))
								{
									yhzwb.kjd("gone");
									yhztvp.kjd("visible");
								}
								//---用户色预处理
								if (zf.dy(Colorcode, null) || zf.dy(Colorcode, ""))
								{
									st.kp(Integer.valueOf(R.id.kp6)).kjd("8");
								}
								else
								{
									st.xxbj(Integer.valueOf(R.id.xxbj9)).bj(Colorcode);
									st.wb(Integer.valueOf(R.id.wb10)).zf(userGroup);
									st.kp(Integer.valueOf(R.id.kp6)).kjd("0");
								}
								if (zf.dy(signature, ""))
								{
									st.wb(Integer.valueOf(R.id.wb3)).zf("这家伙暂时还没有签名...");
								}
								else
								{
									st.wb(Integer.valueOf(R.id.wb3)).zf(signature);
								}
								// The three ban cases do not overlap. banPost "1" with banLogin
								// "0" marks the user muted, banLogin "1" without banPost "1" marks
								// login banned, and both "1" gets the combined text. Only the
								// first case posts a further Runnable.
								if (zf.dy(banPost, "1") && zf.dy(banLogin, "0"))
								{
									gj.jmxc(new Runnable(){
											public void run()
											{
												st.wb(Integer.valueOf(R.id.wb12)).zfhtml("禁言中");
												st.xxbj(Integer.valueOf(R.id.xxbj13)).kjd("0");
												gj.sc("禁言中");
											}
										});
								}
								if (zf.dy(banLogin, "1") && ! zf.dy(banPost, "1"))
								{
									st.wb(Integer.valueOf(R.id.wb12)).zf("禁止登录中");
									st.xxbj(Integer.valueOf(R.id.xxbj13)).kjd("0");
									gj.sc("禁止登录");
								}
								if (zf.dy(banPost, "1") && zf.dy(banLogin, "1"))
								{
									st.wb(Integer.valueOf(R.id.wb12)).zf("禁止登录,禁言中");
									st.xxbj(Integer.valueOf(R.id.xxbj13)).kjd("0");
									gj.sc("禁言禁登");
								}
								//---等级处理
								if (zf.dy(level, "1"))
								{
									st.tx(sz[0], Integer.valueOf(R.id.tx2)).tx("@ic_union_room_tag_1.webp");
								}
								else if (zf.cz(level, "2"))
								{
									st.tx(sz[0], Integer.valueOf(R.id.tx2)).tx("@ic_union_room_tag_2.webp");
								}
								else if (zf.cz(level, "3"))
								{
									st.tx(sz[0], Integer.valueOf(R.id.tx2)).tx("@ic_union_room_tag_3.webp");
								}
								else if (zf.cz(level, "4"))
								{
									st.tx(sz[0], Integer.valueOf(R.id.tx2)).tx("@ic_union_room_tag_4.webp");
								}
								else if (zf.cz(level, "5"))
								{
									st.tx(sz[0], Integer.valueOf(R.id.tx2)).tx("@ic_union_room_tag_5.webp");
								}
								else if (zf.cz(level, "6"))
								{
									st.tx(sz[0], Integer.valueOf(R.id.tx2)).tx("@ic_union_room_tag_6.webp");
								}
								else if (zf.cz(level, "7"))
								{
									st.tx(sz[0], Integer.valueOf(R.id.tx2)).tx("@ic_union_room_tag_7.webp");
								}
								else if (zf.cz(level, "8"))
								{
									st.tx(sz[0], Integer.valueOf(R.id.tx2)).tx("@ic_union_room_tag_8.webp");
								}
								else if (zf.cz(level, "9"))
								{
									st.tx(sz[0], Integer.valueOf(R.id.tx2)).tx("@ic_union_room_tag_9.webp");
								}
								else if (zf.cz(level, "10"))
								{
									st.tx(sz[0], Integer.valueOf(R.id.tx2)).tx("@ic_union_room_tag_10.webp");
								}
								// The two post thresholds add up. 80 posts show tx6 only, 150 show
								// both tx6 and tx7, and 50 shows neither.
								if (Double.parseDouble(String.valueOf(postCount)) > Double.parseDouble("50"))
								{
									st.tx(Integer.valueOf(R.id.tx6)).kjd("0");//帖子大于50
								}
								if (Double.parseDouble(String.valueOf(postCount)) > Double.parseDouble("100"))
								{
									st.tx(Integer.valueOf(R.id.tx7)).kjd("0");//帖子大于100
								}
								if (Double.parseDouble(String.valueOf(fans)) > Double.parseDouble("15"))
								{
									st.tx(Integer.valueOf(R.id.tx10)).kjd("0");
								}
								//---判断用户组ID
								if (zf.dy(gid, "1"))
								{
									st.tx(Integer.valueOf(R.id.tx11)).kjd("0");
								}
								if (zf.dy(gid, "1"))
								{
									st.tx(Integer.valueOf(R.id.tx9)).kjd("0");
									st.tx(Integer.valueOf(R.id.tx16)).kjd("0");
								}
								if (zf.dy(gid, "5"))
								{
									st.tx(Integer.valueOf(R.id.tx19)).kjd("0");
								}
								//---未获取到时显示0
								if (zf.dy(tdnianl, null))
								{
									tdnianl = "0";
								}
								//---下面是装填资料到各自的位置
								st.tx(Integer.valueOf(R.id.tx14)).tx(avatar);//标题头像
								st.tx(Integer.valueOf(R.id.tx4)).tx(avatar);//资料头像
								st.wb(Integer.valueOf(R.id.wb9)).zf(username);//标题昵称
								st.wb(Integer.valueOf(R.id.wb2)).zf(username);//资料昵称
								st.wb(Integer.valueOf(R.id.wb8)).zf(followActionText);//关注按钮
								st.wb(Integer.valueOf(R.id.wb4)).zf(String.valueOf(postCount) + " 帖子");//个数
								st.wb(Integer.valueOf(R.id.wb5)).zf(String.valueOf(follows) + " 关注");
								st.wb(Integer.valueOf(R.id.wb6)).zf(String.valueOf(fans) + " 粉丝");
								st.wb(Integer.valueOf(R.id.wb7)).zf(String.valueOf(coins) + " 金币");
								// These four fields go into the details tab's view, sz[0]. The ids
								// wb2, wb8 and wb10 are reused there, separate from the header
								// views with the same ids.
								st.wb(sz[0], Integer.valueOf(R.id.wb2)).zf(uid);
								st.wb(sz[0], Integer.valueOf(R.id.wb8)).zf(email);
								st.wb(sz[0], Integer.valueOf(R.id.wb11)).zf(tdnianl);
								st.wb(sz[0], Integer.valueOf(R.id.wb10)).zf(city);
								// Runs last, after everything else is filled, so xxbjjz is hidden
								// only when no parse above threw.
								st.xxbj(Integer.valueOf(R.id.xxbjjz)).kjd("gone");
								} catch (Throwable e) {
									gj.sc(e);
									gj.ts("异常，请返回重新进入");
								}
							}
						});
				}
				catch (Throwable e)
				{
					gj.sc(e);
					gj.ts("异常，请返回重新进入");
				}
			}
		});

    }
	private void onMessageClick(View view)
	{
		// Uses the same request as the profile load, so the check reflects the current
		// friend_state and not a value cached at screen start.
		final String[] cspq={"user=" + index.user, "type=index"};
		final String url=qd.url + "/api/user.html" + "/multipart/form-data";
		gj.xc(new Thread(){
				public void run()
				{//立即聊天
					String json=wl.hq(url, cspq, "utf-8", null, true);
					zf.json xxljson=zf.json(json);
					Object user=xxljson.hq(xxljson.hq(xxljson.json,"data"),"data");
					Object xxljh=xxljson.hq(user,"friend_state");
					gj.sc(xxljh);

					// Only the boolean false opens the prompt. Any other friend_state value goes
					// straight to the chat screen with uid, avatar and index.user.
					if (zf.dy(xxljh, false))
					{
						gj.jmxc(new Runnable(){
								public void run()
								{
									
									AlertDialog dialog = st.tc(null, "私聊功能需要关注对方，是否继续？", "ps:下次与他(她)聊天则不会弹出此窗口", "发起私聊", "取消" ,new DialogInterface.OnClickListener(){
											@Override public void onClick(DialogInterface dialog, int which)
											{//发起私聊
												final String Url = qd.url + "/friend/friend_state.html";
												// Posting uid to friend_state.html is the same
												// request the follow button sends. The chat opens
												// only if the reply contains "添加成功" (added).
												final String[] qcsj={"uid=" + uid};
												gj.xc(new Thread(){
														public void run()
														{
															String tg=wl.hq(Url, qcsj, "utf-8", null, true);
															JSONObject guanzhu=zf.json(tg).json;
															gj.jmxc(new Runnable(){
																	public void run()
																	{
																		if (zf.cz(guanzhu, "添加成功"))
																		{
																			// wb8 is the follow button's label, so after a
																			// follow from this dialog it reads "取消关注"
																			// (unfollow).
																			st.wb(Integer.valueOf(R.id.wb8)).zf("取消关注");
																		    String[] goToKeys={"uid", "xxtx", "xxuser"};
																			Object[] goToValues={uid, avatar, index.user};
																			gj.tz(liaotian.class, goToKeys, goToValues);
																		}
																		else
																		{
																			gj.ts("请稍候再试一下叭");

																		}
																	}
																});
														}
													});
												
											}
										},new DialogInterface.OnClickListener(){
											@Override
											public void onClick(DialogInterface dialog, int which)
											{
												//其实可以什么都不用写
											}
										});
									// The dialog can only be left through its two buttons; back
									// and outside taps do not close it.
									dialog.setCancelable(false); 
									dialog.getWindow().setBackgroundDrawableResource(R.drawable.tmtc); 
								}
							});
					}
					else
					{
						String[] goToKeys = {"uid", "xxtx", "xxuser"};
						Object[] goToValues = {uid, avatar, index.user};
						gj.tz(liaotian.class, goToKeys, goToValues);
					}
				}
			});
	}
	private void onAvatarClick(View view)
	{
		// Passes the avatar address through the static index.url before opening "llq". Before the
		// profile load finishes, this is the text "null".
		index.url = String.valueOf(avatar);
		gj.tz("llq");
	}
	private void onBackClick(View view)
	{
		gj.gb();
	}
	private void onEmptyClick(View view)
	{

	}
	private void onFollowClick(View view)
	{
		// The same endpoint both follows and unfollows. The reply text decides which label wb8
		// shows: "添加成功" gives "取消关注", "删除" gives "加关注", and any other reply keeps the label and
		// shows a retry message.
		final String url = qd.url + "/friend/friend_state.html";
		final String[] param={"uid=" + uid};
		gj.xc(new Thread(){
				public void run()
				{
					String json=wl.hq(url, param, "utf-8", null, true, "User-Agent=jmbbs", 10000, 10000, null);
					JSONObject guanzhu=zf.json(json).json;
					gj.jmxc(new Runnable(){
							public void run()
							{
								if (zf.cz(guanzhu, "添加成功"))
								{
									gj.ts("关注成功");
									st.wb(Integer.valueOf(R.id.wb8)).zf("取消关注");
								}
								else if (zf.cz(guanzhu, "删除"))
								{
									gj.ts("删除成功");
									st.wb(Integer.valueOf(R.id.wb8)).zf("加关注");
								}
								else
								{
									gj.ts("请稍候再试一下叭");
								}
							}
						});
				}
			});
	}
	private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
	{
		// AppBarLayout reports 0 when fully expanded and more negative values as it collapses. At
		// -700 the compact header (kp4 and the name in wb9) shows and xdbj1 hides; at -600 the
		// full header returns.
		if (verticalOffset < -666)
		{
			st.xdbj(Integer.valueOf(R.id.xdbj1)).kjd("invisible");
			st.kp(Integer.valueOf(R.id.kp4)).kjd("visible");
			st.wb(Integer.valueOf(R.id.wb9)).kjd("visible");
		}
		else
		{
			st.xdbj(Integer.valueOf(R.id.xdbj1)).kjd("visible");
			st.kp(Integer.valueOf(R.id.kp4)).kjd("invisible");
			st.wb(Integer.valueOf(R.id.wb9)).kjd("invisible");
		}
	}

    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener=new AppBarLayout.OnOffsetChangedListener(){
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
        {onAppBarOffsetChanged(appBarLayout, verticalOffset);
        }
    };

    //点击事件自定义
    private View.OnClickListener messageClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view)
        {onMessageClick(view);
        }
    };

    private View.OnClickListener avatarClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view)
        {onAvatarClick(view);
        }
    };

    private View.OnClickListener backClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view)
        {onBackClick(view);
        }
    };

    private View.OnClickListener emptyClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view)
        {onEmptyClick(view);
        }
    };

    private View.OnClickListener followClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view)
        {onFollowClick(view);
        }
    };

    //绑定自定义事件
    private void bindEvents(){
        // Passing null as the view makes every lookup in the hook run against this activity's own
        // layout.
        this._$_viewAutomaticSettingEvent(this, null);
    }

    //自定义事件
    @Override
    public void _$_viewAutomaticSettingEvent(Activity _activity, View _view)
    {
        ((CardView)this.findViewById(_activity, _view, R.id.kp5)).setOnClickListener(messageClickListener);
        ((ImageView)this.findViewById(_activity, _view, R.id.tx4)).setOnClickListener(avatarClickListener);
        ((ImageView)this.findViewById(_activity, _view, R.id.tx12)).setOnClickListener(backClickListener);
        ((LinearLayout)this.findViewById(_activity, _view, R.id.xxbj7)).setOnClickListener(emptyClickListener);
        TextView wb11=(TextView)findViewById(_activity, _view, R.id.wb11);
        LinearLayout xxbj11=(LinearLayout)findViewById(_activity, _view, R.id.xxbj11);
        LinearLayout xxbj10=(LinearLayout)findViewById(_activity, _view, R.id.xxbj10);
        TextView wb8=(TextView)findViewById(_activity, _view, R.id.wb8);
        LinearLayout xxbj8=(LinearLayout)findViewById(_activity, _view, R.id.xxbj8);
        ((LinearLayout)this.findViewById(_activity, _view, R.id.xxbj12)).setOnClickListener(followClickListener);
        ((AppBarLayout)this.findViewById(_activity, _view, R.id.yylbj1)).addOnOffsetChangedListener(onOffsetChangedListener);
        ViewPager hdct1=(ViewPager)this.findViewById(_activity, _view, R.id.hdct1);
        // Called after all listeners are attached, as the last step of the hook.
        __layoutIsLoaded(_activity, _view);
    }
}
