/*
 * Turns one HTML page into rows for a v7lb.UserAdapter inside a Thread handed to gj.xc. The page
 * text comes from wl.hq for a path built from qd.url, index.bankid and bkxq.pae. It is cut at the
 * "<!-- 列表 -->" marker and split on the nd_list_1 div. Each piece yields 29 values that go to
 * adapter.j, paired by position with view ids or negative keys. Once the loop ends, a Runnable
 * posted through gj.jmxc advances bkxq.pae, calls adapter.sx and clears bkxq.listd.
 */
package com.qm;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.v7lb;

public class tj extends iClass {
    public tj(AppInfo appData) {
        super(appData);
    }

    /**
     * Set for each list entry to the boxed value 1, 0 or 2; after the loop it holds the value from
     * the last entry processed.
     */
    public Object xl = null;
    public final tj lei = this, 类 = this;

    public void loaddata(final v7lb.UserAdapter adapter) {
        // The loop, including every adapter.j call, runs on this thread, while the st calls and
        // adapter.sx run only inside Runnables passed to gj.jmxc.
        gj.xc(new Thread() {
            @Override
            public void run() {
                try {
                    // For example, index.bankid 3 and bkxq.pae 1 give qd.url + "/?f/3/new/1.html";
                    // since bkxq.pae is incremented after each load, the next call builds the path
                    // for 2.
                    String postcode = qd.url + "/?f/" + index.bankid + "/new/" + bkxq.pae + ".html";
                    String mhtml = wl.hq(postcode, null, "utf-8", null, true, "User-Agent=jmbbs", 20000, 20000, null);
                    String html = zf.th(mhtml, "\"", "");
                    // This check looks at the raw mhtml, while every marker below is written
                    // without quote characters and is applied to html, the zf.th result.
                    if (zf.dy(mhtml, null)) {
                        gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                gj.ts("加载失败");
                            }
                        });
                    }

                    String[] strings;
                    html = zf.qc(html, "<!-- 列表 -->", null);
                    strings = zf.fg(html, "<div class=nd_list_1>");
                    for (String string : strings) {
                        // Entries that match the icon-daishenhe marker are skipped and add no
                        // adapter row.
                        if (zf.cz(string, "iconfont icon-daishenhe")) {
                            continue;
                        }
                        String onehtml = string;
                        String zuozhe = zf.qc(onehtml, "<!-- 性别 -->", " -->");
                        String boysex = zf.qc(onehtml, "<i class=iconfont icon-nan1>", "</i>");
                        String girlsex = zf.qc(onehtml, "<i class=iconfont icon-xingbie>", "</i>");
                        String ktqzbhtml = zf.qc(onehtml, "<span class=lv group style=", ">");
                        String ktqzbbj = zf.qc(ktqzbhtml, "background:", ";box-shadow");
                        String ktqzbbj_r = zf.qctwkg(ktqzbbj);
                        // The start marker reuses the exact style text captured in ktqzbhtml, so
                        // the label is taken from that same span.
                        String ktqzb = zf.qc(onehtml, ktqzbhtml + ">", "</span>");
                        String lvbhtml = zf.qc(onehtml, "<span class=lv style=", ">");
                        String lvbbj = zf.qc(lvbhtml, "background:", ";border-radius");
                        String lvbbj_r = zf.qctwkg(lvbbj);
                        String lv = zf.qc(onehtml, ";>Lv.", "</span>");
                        String uid = zf.qc(onehtml, ">ID:", "</span>");
                        String mphoto1 = zf.qc(onehtml, "<div class=thread_content style=box-shadow: none;>", null);
                        String photo1 = zf.qc(mphoto1, "data-original=", "alt=");
                        // Each later photo search starts from the previous photo's value and ends
                        // at the "-2 >" or "-3 >" marker.
                        String mphoto2 = zf.qc(mphoto1, photo1, "-2 >");
                        String photo2 = zf.qc(mphoto2, "data-original=", "alt=");
                        String mphoto3 = zf.qc(mphoto1, photo2, "-3 >");
                        String photo3 = zf.qc(mphoto3, "data-original=", "alt=");
                        String tuzhang = zf.qc(onehtml, "<img class=tuzhang src=", " alt=>");
                        String tuzhang_r = zf.qctwkg(tuzhang);
                        // Maps zuozhe to xl: "男" gives 1, "女" gives 0, and anything else gives 2
                        // and replaces boysex with girlsex.
                        if (zf.dy(boysex, null)) {
                            boysex = "";
                        }
                        if (zf.cz(zuozhe, "男")) {
                            xl = 1;
                        } else if (zf.cz(zuozhe, "女")) {
                            xl = 0;
                        } else {
                            xl = 2;
                            boysex = girlsex;
                        }
                        photo1 = zf.qctwkg(photo1);
                        photo2 = zf.qctwkg(photo2);
                        photo3 = zf.qctwkg(photo3);
                        String touxiang = zf.qc(onehtml, "src=", "alt=");
                        touxiang = zf.qctwkg(touxiang);
                        String photo = zf.qc(onehtml, "<div class=content_img_list>", "<div class=list_footer>");
                        String video = zf.qc(photo, "data-pjax>", "</span>");
                        video = zf.th(video, "<span>", "");
                        video = zf.qctwkg(video);
                        // The "#MP4-#" marker becomes a red 【视频】 label, and the value is later
                        // sent with an "(html)" prefix.
                        video = zf.th(video, "#MP4-#", "<font color=#E77471>【视频】</font>");

                        String huifu = zf.qc(onehtml, "<i class=icon-huifu1></i> ", "回复</span>");
                        String liulan = zf.qc(onehtml, "<i class=iconfont icon-yduizuji></i> ", "人踩过</span>");
                        String biaoti = zf.qc(onehtml, "data-pjax style=color:;><span>", "</span></a>");
                        String zan = zf.qc(onehtml, "<i class=icon-zansel></i> <p>", "</p><span>");
                        // An empty like count is sent as "0".
                        zan = zf.dy(zan, "") ? "0" : zan;
                        // The start marker includes qd.url, so tid is found only when the link in
                        // the page uses that same prefix.
                        String tid = zf.qc(onehtml, "<a href=" + qd.url + "/?t/", ".html data-pjax>");

                        String neirong = zf.qc(onehtml, "<div class=summary>", "</div>");
                        neirong = zf.qctwkg(neirong);
                        String zuozhe2 = zf.qc(onehtml, "alt=", ">");

                        zf.qc(onehtml, ">ID:", "</span>");

                        ktqzbbj_r = zf.qctwkg(ktqzbbj_r);
                        String tiwen = zf.qc(onehtml, "<span id=vote>", "</span>");


                        String ck_id = zf.qc(onehtml, "<!-- 版块ID -->", "<!-- 版块ID -->");
                        String bkztx = zf.qc(onehtml, "<!-- 版块头像 -->", "<!-- 版块头像 -->");
                        bkztx = zf.qc(bkztx, "src=", " alt=");
                        String mhf_time = zf.qc(onehtml, "<!-- 发布时间 -->", "<!-- 发布时间 -->");
                        String hf_user = zf.qc(onehtml, "<!-- 最后回复用户名 -->", "<!-- 最后回复用户名 -->");
                        String hf_time = zf.qc(onehtml, "<!-- 最后回复时间 -->", "<!-- 最后回复时间 -->");
                        // With a last-reply user, the two parts are wrapped so that their
                        // concatenation reads like "[abc: t]"; without one, both are empty.
                        if (zf.dy(hf_user, null)) {
                            hf_user = "";
                            hf_time = "";
                        } else {
                            hf_user = "[" + hf_user + ": ";
                            hf_time = hf_time + "]";
                        }
                        String hf_xiaoshi = zf.qc(mhf_time, null, "小时前");
                        String hf_fz = zf.qc(mhf_time, null, "分钟前");
                        String hf_dd = zf.qc(mhf_time, null, "秒前");
                        String hf_ts = "0";
                        // hf_ts becomes "8" only when zf.dy holds for all three lookups ending in
                        // 小时前, 分钟前 and 秒前 on mhf_time; otherwise it stays "0".
                        if (zf.dy(hf_xiaoshi, null) && zf.dy(hf_fz, null) && zf.dy(hf_dd, null)) {
                            hf_ts = String.valueOf(8);
                        }

                        // A row is added only when zuozhe2 is neither null nor "".
                        if (!zf.dy(zuozhe2, null) && !zf.dy(zuozhe2, "")) {
                            // Both arrays have 29 entries and pair by position, so -99 carries tid
                            // and R.id.wb1 carries zuozhe2. photo1 to photo3 are sent twice, under
                            // -1 to -3 and under -34 to -36.
                            adapter.j(new int[]{-777, 0, -37, -666, -1888, R.id.tx8, R.id.wb10, R.id.wb11, R.id.wb12, -99, R.id.wb8, R.id.wb5, R.id.wb6, R.id.wb7, R.id.wb2, R.id.wb4, -1, -2, -3, R.id.wb1, -33, -34, -35, -36, R.id.wb3, -100, R.id.tx10, R.id.wb13, R.id.wb15},
                                    new Object[]{tiwen, xl, hf_ts, lvbbj_r, ktqzbbj_r, tuzhang_r, "LV" + lv, boysex,
                                            ktqzb, tid, hf_user + hf_time, liulan, huifu, zan, "(html)" + video, neirong, photo1, photo2, photo3, zuozhe2, touxiang, photo1, photo2, photo3, mhf_time, ck_id, bkztx, biaoti, "UID:" + uid});
                        }
                    }
                    // Only this path, reached after the whole loop finishes, changes bkxq.pae and
                    // bkxq.listd.
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            bkxq.pae++;
                            st.xxbj(R.id.xxbjjz).kjd("8");
                            st.jdt(R.id.jdt1).kjd("8");
                            adapter.sx();
                            bkxq.listd = false;
                        }
                    });
                } catch (Throwable e) {
                    // Any Throwable, including one from a single entry, ends the whole loop. Rows
                    // already added stay, and only jdt1 gets kjd("8").
                    gj.sc(e);
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            st.jdt(R.id.jdt1).kjd("8");
                        }
                    });
                }

            }
        });
    }
}
