/*
 * Builds the two list pages of one user's profile, their threads and their replies, and hands each
 * parsed entry to a v7lb.UserAdapter. Each public method passes a URL built from qd.url,
 * index.user and a page counter in chakanziliao to wl.hq inside a Thread given to gj.xc. It then
 * cuts the response into entries with zf string calls. Each kept entry goes to adapter.j as a pair
 * of same-length arrays of view IDs and values. After the loop, a Runnable passed to gj.jmxc calls
 * adapter.sx, advances that page counter and resets the list flags, so each call moves to the next
 * page.
 */
package com.qm;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.v7lb;

public class plff extends iClass {

    /**
     * Holds the comma-joined liker names of the entry being parsed; it is a field shared across
     * loop passes, so it is reset for each entry.
     */
    public Object dzanname = null;
    /**
     * Set to 1, 0 or 2 per entry from the gender markers and passed as the first value of each
     * thread row.
     */
    public Object xl = null;
    public Object tdnianl = null;
    public final plff lei = this;
    public final plff 类 = this;

    public plff(AppInfo ai) {
        super(ai);
    }

    /**
     * Reads chakanziliao.zltzsl inside the worker thread, so the page number is taken when the
     * thread runs, not when pl is called.
     */
    public void pl(v7lb.UserAdapter adapter) {
        gj.xc(new Thread() {
            @Override
            public void run() {
                try {
                    int zltzsl = chakanziliao.zltzsl;
                    // With index.user "42" and zltzsl 3 this gives qd.url +
                    // "/?u/42/thread/3.html".
                    String url = qd.url + "/?u/" + index.user + "/thread/" + zltzsl + ".html";
                    // The header argument packs name=value pairs separated by "||".
                    String response = wl.hq(url, null, "utf-8", null, true,
                            "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest",
                            20000, 20000, null);
                    // The markers below are written without double quotes (for example
                    // class=nd_list_1) and are matched against the response as returned by this
                    // call.
                    response = zf.th(response, "\"", "");

                    String hx = zf.qc(response, "<div  id=list_thread class=user_thread>", "<!--ajax end-->");
                    // Each element of jg is handled as one thread entry in the loop below.
                    String[] jg = zf.fg(hx, "<div class=nd_list_1>");

                    for (String values : jg) {

                        // User info parsing
                        String genderText = zf.qc(values, "<!-- \u6027\u522b -->", " -->");
                        String text = zf.qc(values, "<i class=iconfont icon-nan1>", "</i>");
                        String genderIconText = zf.qc(values, "<i class=iconfont icon-xingbie>", "</i>");
                        String levelStyle = zf.qc(values, "<span class=lv group style=", ">");
                        // Uses the levelStyle text from the line above as its start marker, so the
                        // two must stay in this order.
                        String levelName = zf.qc(values, levelStyle + ">", "</span>");
                        String level = zf.qc(values, ";>Lv.", "</span>");
                        zf.qc(values, ">ID:", "</span>");

                        // Image grid parsing
                        String gridBlock = zf.qc(values, "<div href=# class=grids-item>", null);
                        String image1 = zf.qc(gridBlock, "data-pjax><img src=", "alt=");
                        // Each later image is searched for in text that begins at the previous
                        // image's value, so image2 depends on image1 and image3 on image2.
                        String afterImage1 = zf.qc(gridBlock, image1, "-2>");
                        String image2 = zf.qc(afterImage1, "data-pjax><img src=", "alt=");
                        String afterImage2 = zf.qc(gridBlock, image2, "-3>");
                        String image3 = zf.qc(afterImage2, "data-pjax><img src=", "alt=");

                        // iconText falls back to "0" when zf.dy holds for text; it is fixed here
                        // before text is reused for the body below.
                        String iconText = zf.dy(text, null) ? "0" : text;
                        // xl becomes 1 or 0 depending on which gender marker zf.cz finds;
                        // otherwise it is 2, and the icon text comes from the other gender icon
                        // element.
                        if (zf.cz(genderText, "\u7537")) {
                            xl = 1;
                        } else if (zf.cz(genderText, "\u5973")) {
                            xl = 0;
                        } else {
                            xl = 2;
                            iconText = genderIconText;
                        }

                        String imageUrl1 = zf.qctwkg(image1);
                        String imageUrl2 = zf.qctwkg(image2);
                        String imageUrl3 = zf.qctwkg(image3);

                        // Stamp and avatar image parsing
                        String medalTag = zf.qc(values, "<img class=tuzhang src=", " alt=>");
                        String medal = zf.qctwkg(medalTag);
                        String avatarTag = zf.qc(values, "src=", "alt=");
                        String avatar = zf.qctwkg(avatarTag);

                        // Thread body parsing
                        String contentBlock = zf.qc(values, "<div class=content_img_list>", "<div class=list_footer>");
                        String contentSpan = zf.qc(contentBlock, "data-pjax>", "</span>");
                            // Reassigning text here does not affect iconText, which already holds
                            // its own copy of the earlier value.
                            text = zf.th(contentSpan, "<span>", "");
                            text = zf.qctwkg(text);
                        String content = zf.th(text, "#MP4-#", "<font color=#E77471>\u3010\u89c6\u9891\u3011</font>");
                        String linkText = zf.qc(values, "data-pjax style=color:;><span>", "</span></a>");

                        // Like text parsing
                        String goodsBlock = zf.qc(values, "<div class=goods style=>", "<div class=post>");
                        String voteSpan = zf.qc(goodsBlock, "<i class=icon-yduihao></i> <span id=vote", "</span>");
                        String voteCount = zf.qc(voteSpan, ">", null);
                        String[] likerLinks = zf.fg(goodsBlock, ".html");

                        // Without this reset, names from the previous entry would be carried into
                        // this one.
                        dzanname = "";
                        // The vote count becomes "0" when it contains the text "null" or when
                        // zf.dy holds for it; liker names are collected only when neither case
                        // applies and a goods block was found.
                        if (zf.cz(voteCount, "null")) {
                            voteCount = "0";
                        } else if (zf.dy(voteCount, null)) {
                            voteCount = "0";
                        } else if (!zf.dy(goodsBlock, null)) {
                            for (String likerLink : likerLinks) {
                                String likerName = zf.qc(likerLink, "data-pjax>", "</a>");
                                if (!zf.dy(likerName, null)) {
                                    // Each name is prepended with a trailing comma, so links for A
                                    // then B give "B,A,".
                                    dzanname = likerName + "," + dzanname;
                                }
                            }
                        }

                        String _like_ = zf.th(dzanname, "null,", "");

                        // Thread id parsing
                        String threadId = zf.qc(values, "<a href=" + qd.url + "/?t/", ".html data-pjax>");

                        // Summary parsing
                        String summary = zf.qc(values, "<div class=summary>", "</div>");
                        summary = zf.qctwkg(summary);

                        // Board info parsing
                        String altText = zf.qc(values, "alt=", ">");
                        zf.qc(values, ">ID:", "</span>");
                        String boardId = zf.qc(values, "<!-- \u7248\u5757ID -->", "<!-- \u7248\u5757ID -->");
                        String boardAvatarBlock = zf.qc(values, "<!-- \u7248\u5757\u5934\u50cf -->", "<!-- \u7248\u5757\u5934\u50cf -->");
                        String boardAvatar = zf.qc(boardAvatarBlock, "src=", " alt=");
                        String publishTime = zf.qc(values, "<!-- \u53d1\u5e03\u65f6\u95f4 -->", "<!-- \u53d1\u5e03\u65f6\u95f4 -->");
                        String lastReplyUser = zf.qc(values, "<!-- \u6700\u540e\u56de\u590d\u7528\u6237\u540d -->", "<!-- \u6700\u540e\u56de\u590d\u7528\u6237\u540d -->");
                        String lastReplyTime = zf.qc(values, "<!-- \u6700\u540e\u56de\u590d\u65f6\u95f4 -->", "<!-- \u6700\u540e\u56de\u590d\u65f6\u95f4 -->");
                        // With user "Tom" and time "5m" the reply time becomes "[Tom: 5m]";
                        // without a last reply user, only the time is kept.
                        if (!zf.dy(lastReplyUser, null)) {
                            lastReplyTime = "[" + lastReplyUser + ": " + lastReplyTime + "]";
                        }

                        // 0 when the publish time is relative (hours/minutes/seconds ago), 8 otherwise
                        String xs = zf.qc(publishTime, null, "\u5c0f\u65f6\u524d");
                        String fz = zf.qc(publishTime, null, "\u5206\u949f\u524d");
                        String miao = zf.qc(publishTime, null, "\u79d2\u524d");
                        String timeFlag;
                        if (!zf.dy(xs, null) || !zf.dy(fz, null) || !zf.dy(miao, null)) {
                            timeFlag = "0";
                        } else {
                            timeFlag = "8";
                        }

                        // Entries with no alt text are skipped without a row, and the loop goes on
                        // to the next entry.
                        if (!zf.dy(altText, null) && !zf.dy(altText, "")) {
                            // Parallel to the ID array below: both hold 23 entries, and the value
                            // at index i is bound to the ID at index i. For example, xl pairs with
                            // 0 and threadId with -99. Any insertion must be made at the same
                            // position in both arrays.
                            Object[] objArr = {
                                xl, timeFlag, medal,
                                _like_ + "\u7b49(" + voteCount + ")\u4eba\u70b9\u8d5e",
                                "LV" + level, iconText, levelName,
                                threadId, linkText, "(html)" + content, summary,
                                imageUrl1, imageUrl2, imageUrl3,
                                altText, avatar, imageUrl1, imageUrl2, imageUrl3,
                                publishTime, boardId, boardAvatar, linkText
                            };
                            adapter.j(new int[] {
                                0, -37, R.id.tx5, R.id.wb5, R.id.wb10, R.id.wb11,
                                R.id.wb12, -99, R.id.wb8, R.id.wb2, R.id.wb4,
                                -1, -2, -3, R.id.wb1, -33, -34, -35, -36,
                                R.id.wb7, -100, R.id.tx6, R.id.wb6
                            }, objArr);
                        }
                    }

                    // Reached only if every entry parsed without throwing. The page counter
                    // advances, so the next pl call requests the following page.
                    gj.jmxc(new Runnable() {

                        @Override
                        public void run() {
                            adapter.sx();
                            chakanziliao.zltzsl += 1;
                            chakanziliao.listd = false;
                            chakanziliao.xlsxkj.kg("false");
                        }
                    });

                } catch (Throwable e) {
                    // On failure the page counter and listd are left unchanged, so a later call
                    // requests the same page again; only the xlsxkj control is reset.
                    gj.sc(e);
                    chakanziliao.xlsxkj.kg("false");
                }
            }
        });
    }

    /**
     * Unlike pl, reads chakanziliao.zltzsl2 and builds the URL on the calling thread, for example
     * "/?u/42/post/3.html", and the worker thread captures both.
     */
    public void hf(v7lb.UserAdapter adapter) {
        int zltzsl2 = chakanziliao.zltzsl2;
        String url = qd.url + "/?u/" + index.user + "/post/" + zltzsl2 + ".html";

        gj.xc(new Thread() {

            @Override
            public void run() {
                String response = wl.hq(url, "", "utf-8", null, true,
                        "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest",
                        20000, 20000, null);
                response = zf.th(response, "\"", "");

                try {
                    String view = zf.qc(response, "<div class=g-view>", "</section>");
                    String[] jg2 = zf.fg(view, "<li class=yd-timeline-item>");

                    for (String values : jg2) {
                        // The icon is first looked for with a width style and, if zf.dy holds for
                        // that result, again with a border style.
                        String tubiao = zf.qc(values, "<img src=", " style=width");
                        if (zf.dy(tubiao, null)) {
                            tubiao = zf.qc(values, "<img src=", " style=border");
                        }

                        String replyText = zf.qc(values, "<p style=margin-top: 10px;>", " <a href=");
                        String titleText = zf.qc(values, "data-pjax style=color: #0d6fbd;font-size: 14px;>", "</a>");
                        // The thread id is the text between the site's "/?t/" prefix and ".html".
                        String threadLink = zf.qc(values, "<a href=" + qd.url + "/?t/", ".html");
                        String quoteBlock = zf.qc(values, "<p style=margin-top: 10px;padding: 8px 5px;background: #f7f7f7;border-radius: 5px;>", "</p>");

                        String icon = zf.qctwkg(tubiao);
                        String reply = zf.qctwkg(replyText);
                        String title = zf.qctwkg(titleText);
                        String titleHtml = zf.th(title, "#MP4-#", "<font color=#E77471>\u3010\u89c6\u9891\u3011</font>");
                        String threadId = zf.qctwkg(threadLink);
                        String quote = zf.qctwkg(quoteBlock);

                        String quoteText = null;
                        // When the quote contains an image tag, the text before that tag becomes
                        // the row's quote text; otherwise the whole quote is used.
                        if (zf.cz(quote, "<img src=")) {
                            quoteText = zf.qc(quote, null, "<img src=");
                        } else {
                            quoteText = quote;
                        }

                        // Rows are added only when zf.dy does not hold for quoteText.
                        if (!zf.dy(quoteText, null)) {
                            // Eight IDs matched by index to eight values. index.user goes to wb1,
                            // and titleHtml is bound twice, to wb2 and wb4.
                            adapter.j(new int[] {
                                -888, -1, R.id.textinput_helper_text,
                                R.id.wb1, R.id.wb2, R.id.wb6,
                                R.id.wb3, R.id.wb4
                            }, new Object[] {
                                quote, threadId, icon, index.user, reply,
                                "(html)" + titleHtml, quoteText, "(html)" + titleHtml
                            });
                        }
                    }

                    // Mirrors the thread list's ending, using the second counter, flag and
                    // control: zltzsl2, listd2 and xlsxkj2.
                    gj.jmxc(new Runnable() {

                        @Override
                        public void run() {
                            adapter.sx();
                            chakanziliao.zltzsl2 += 1;
                            chakanziliao.listd2 = false;
                            chakanziliao.xlsxkj2.kg("false");
                        }
                    });

                } catch (Throwable e2) {
                    // The post page counter is not advanced here, so the next hf call requests the
                    // same page.
                    gj.sc(e2);
                    chakanziliao.xlsxkj2.kg("false");
                }
            }
        });
    }
}
