/*
 * Loads one page of posts for index.bankid and feeds them into a list adapter. d builds the page
 * URL from qd.url, index.bankid and the static counter paed, then hands a Thread to gj.xc. Its run
 * method gets the page from wl.hq, splits it into post blocks, pulls fields out of each block by
 * start and end markers and passes each kept post to adapter.j. Closing work goes to gj.jmxc as
 * Runnables that end both RefreshLayout states; only the success path calls adapter.sx and
 * advances paed.
 */
package com.qm;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.v7lb;

import ts.ToastLogger;

public class huifutie extends iClass
{
	/**
	 * Static flag read at the start of each load; when zf.dy finds it equal to "下拉", adapter.sc()
	 * runs before the page is requested.
	 */
	public static Object logofd = null;
	/**
	 * Shared page counter starting at 1: the first load requests .../btime/1.html and the next
	 * .../btime/2.html. Only the success Runnable increments it, so after a null response the same
	 * page is requested again.
	 */
	public static int paed = 1;
	public Object xbtb = null;
	public Object xl = null;
	public final huifutie lei = this;
    public final huifutie 类 = this;
	public huifutie(final AppInfo appInfo){
		super(appInfo);
	}
	

	/*
	//加载列表
	*/
	public void d(final v7lb.UserAdapter adapter,final RefreshLayout refreshLayout){
		try{
			String url = qd.url + "/?f/" + index.bankid + "/btime/" + paed + ".html";
			/*
			//加载主题列表
			*/
			//异步线程
			Thread loadThread = new Thread(){

				public void run(){
					if (zf.dy(huifutie.logofd, "下拉"))
					adapter.sc();
					String html = wl.hq(url, null, "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);
					// The markers below are written without double quotes because they are matched
					// against str, which is html passed through zf.th with the quote character,
					// not against html itself.
					String str = zf.th(html, "\"", "");
					if (zf.dy(html, null))
					{
						gj.jmxc(new Runnable(){public void run(){
								
								ToastLogger.error("404～加载失败喽");
								refreshLayout.finishLoadmore();
								refreshLayout.finishRefresh();
								}});
						return;
					}
					String r_cz = zf.qc(str, "<!-- 列表 -->", null);
					// Each segment from zf.fg on "<div class=nd_list_1>" is one post; posts
					// carrying "iconfont icon-daishenhe" are skipped before any field is read.
					for (String ch_tw453 : zf.fg(r_cz, "<div class=nd_list_1>"))
					{
						if (zf.cz(ch_tw453, "iconfont icon-daishenhe")){continue;}
						String htmlCode_5 = zf.qc(ch_tw453, "<!-- 性别 -->", " -->");
						String name = zf.qc(ch_tw453, "<i class=iconfont icon-nan1>", "</i>");
						String b_1 = zf.qc(ch_tw453, "<i class=iconfont icon-xingbie>", "</i>");
						String lv_2 = zf.qc(ch_tw453, "<span class=lv group style=", ">");
						String lv_3 = zf.qc(lv_2, "background:", ";box-shadow");
						String lvcolor = zf.qctwkg(lv_3);
						String groupName = zf.qc(ch_tw453, lv_2 + ">", "</span>");
						String lv_22 = zf.qc(ch_tw453, "<span class=lv style=", ">");
						String lv_32 = zf.qc(lv_22, "background:", ";border-radius");
						String lvcolor2 = zf.qctwkg(lv_32);
						String lv_4 = zf.qc(ch_tw453, ";>Lv.", "</span>");
						String uid = zf.qc(ch_tw453, ">ID:", "</span>");
						String img1 = zf.qc(ch_tw453, "<div class=thread_content style=box-shadow: none;>", null);
						String img11 = zf.qc(img1, "data-original=", "alt=");
						// The image lookups chain: img111 and img22 use the raw img11 and img2 as
						// start markers, which is why zf.qctwkg is applied to those three only
						// after every lookup is done.
						String img111 = zf.qc(img1, img11, "-2 >");
						String img2 = zf.qc(img111, "data-original=", "alt=");
						String img22 = zf.qc(img1, img2, "-3 >");
						String img3 = zf.qc(img22, "data-original=", "alt=");
						String tuzhang = zf.qc(ch_tw453, "<img class=tuzhang src=", " alt=>");
						tuzhang = zf.qctwkg(tuzhang);
						if (zf.dy(name, null))
							name = "0";
						if (zf.cz(htmlCode_5, "男"))
							xl = 1;
						else if (zf.cz(htmlCode_5, "女"))
							xl = 0;
						else
						{
							// Neither gender marker matched, so xl becomes 2 and name is replaced
							// by b_1, overriding the "0" default.
							xl = 2;
							name = b_1;
						}
						img11 = zf.qctwkg(img11);
						img2 = zf.qctwkg(img2);
						img3 = zf.qctwkg(img3);
						String img = zf.qc(ch_tw453, "src=", "alt=");
						img = zf.qctwkg(img);
						String r_cz51 = zf.qc(ch_tw453, "<div class=content_img_list>", "<div class=list_footer>");
						r_cz51 = zf.qc(r_cz51, "data-pjax>", "</span>");
						r_cz51 = zf.th(r_cz51, "<span>", "");
						r_cz51 = zf.qctwkg(r_cz51);
						r_cz51 = zf.th(r_cz51, "#MP4-#", "<font color=#E77471>【视频】</font>");
						String r_cz341 = zf.qc(ch_tw453, "<i class=icon-huifu1></i> ", "回复</span>");
						String r_cz342 = zf.qc(ch_tw453, "<i class=iconfont icon-yduizuji></i> ", "人踩过</span>");
						String t = zf.qc(ch_tw453, "data-pjax style=color:;><span>", "</span></a>");
						String r_cz342f = zf.qc(ch_tw453,
														 "<i class=icon-zansel></i> <p>", "</p><span>");
						if (zf.dy(r_cz342f, ""))
							r_cz342f = "0";
						String r_cz343 = zf.qc(ch_tw453, "<a href=" + qd.url + "/?t/", ".html data-pjax>");
						gj.sc(r_cz343);
						String r_cz18 = zf.qc(ch_tw453, "<div class=summary>", "</div>");
						r_cz18 = zf.qctwkg(r_cz18);
						String r_cz344 = zf.qc(ch_tw453, "alt=", ">");
						String textid = zf.qc(ch_tw453, ">ID:", "</span>");
						String bgColor = zf.qctwkg(lvcolor);
						String vote = zf.qc(ch_tw453, "<span id=vote>", "</span>");
						String boardId = zf.qc(ch_tw453, "<!-- 版块ID -->", "<!-- 版块ID -->");
						String boardAvatar = zf.qc(ch_tw453, "<!-- 版块头像 -->", "<!-- 版块头像 -->");
						boardAvatar = zf.qc(boardAvatar, "src=", " alt=");
						String postTime = zf.qc(ch_tw453, "<!-- 发布时间 -->", "<!-- 发布时间 -->");
						String lastReplyUser = zf.qc(ch_tw453, "<!-- 最后回复用户名 -->", "<!-- 最后回复用户名 -->");
						String lastReplyTime = zf.qc(ch_tw453, "<!-- 最后回复时间 -->", "<!-- 最后回复时间 -->");
						// These become "[" + user + ": " + time + "]", e.g. user a and time 2小时前
						// give "[a: 2小时前]"; with no last-reply user both stay empty.
						String replyInfo = "";
						String replyTime = "";
						if (!zf.dy(lastReplyUser, null)) {
							replyInfo = "[" + lastReplyUser + ": ";
							replyTime = lastReplyTime + "]";
						}
						String to = zf.qc(postTime, null, "小时前");
						String tm = zf.qc(postTime, null, "分钟前");
						String ts = zf.qc(postTime, null, "秒前");
						// The value is "8" only when zf.dy reports to, tm and ts all equal to
						// null, and "0" otherwise.
						String isVisible = (zf.dy(to, null)
												 && zf.dy(tm, null)
												 && zf.dy(ts, null)) ? String.valueOf(8) : String.valueOf(0);
						// params and the int array given to adapter.j are paired by position, with
						// 29 entries each. img11, img2 and img3 appear twice, matched with -1, -2,
						// -3 and with -34, -35, -36, so any insertion must go into both arrays at
						// the same index.
						Object[] params = {vote, xl, isVisible, lvcolor2, bgColor, tuzhang,
							"LV" + lv_4, name,
							groupName, r_cz343,
							replyInfo + replyTime,
							r_cz342, r_cz341, r_cz342f, "(html)" + r_cz51,
							r_cz18, img11, img2, img3, r_cz344,
							img, img11, img2, img3,
							postTime,
							boardId, boardAvatar,
							t, "UID:" + uid};
						if (zf.dy(r_cz344, null)
							|| zf.dy(r_cz344, ""))
							continue;
						adapter.j(new int[]{
								  -777, 0, -37, -666, -1888, R.id.tx8, R.id.wb10, R.id.wb11, R.id.wb12,
								  -99, R.id.wb8, R.id.wb5, R.id.wb6, R.id.wb7, R.id.wb2,
								  R.id.wb4, -1, -2, -3, R.id.wb1, -33, -34, -35, -36, R.id.wb3,
								  -100, R.id.tx10,
								  R.id.wb13, R.id.wb15
							  }, params);
					}
					gj.jmxc(new Runnable(){
						@Override
						public void run(){
							//执行你的 UI 操作
							st.xxbj(R.id.xxbjjz).kjd("8");
							st.jdt(R.id.jdt1).kjd("8");
							adapter.sx();
							paed++;
							refreshLayout.finishLoadmore();
							refreshLayout.finishRefresh();
						}
					});
				}
			};
			gj.xc(loadThread);
		}catch(Throwable e){
			//捕获加载异常。并提示
			gj.sc(e);
			gj.jmxc(new Runnable(){
				public void run(){
					st.jdt(R.id.jdt1).kjd("8");

				}
			});
		}

	}
}
