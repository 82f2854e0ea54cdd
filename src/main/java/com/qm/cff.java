/*
 * Turns the HTML text cached in index.syhomedate into grid rows, doing the work inside a Thread
 * handed to gj.xc and handing view work to gj.jmxc. The statics logofc and paec are shared by
 * every instance and set by callers. When logofc equals "下拉", contentAdapter.sc() runs before
 * parsing, and paec goes up by one after each load that ends without an exception. Every path ends
 * both the refresh and the load-more on the given layout, either in the success Runnable or
 * through finish.
 */
package com.qm;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.v7lb;

import ts.ts_2;

public class cff extends iClass {
     public static Object logofc = null;
     public static int paec = 1;
     public Object xbtb = null;
     public final cff lei = this;
     public final cff 类 = this;


     public cff(final AppInfo appInfo) {
          super(appInfo);
        }

     /** Ends the pull, refresh or load-more, that started a load which brought no page. */
     static Runnable finish(final RefreshLayout refreshlayout) {
           return new Runnable() {
                 @Override
                 public void run() {
                   // Both are called because one Runnable serves refresh and load-more callers
                   // alike, dff's included.
                   refreshlayout.finishLoadmore();
                   refreshlayout.finishRefresh();
                  }
               };
          }

     public void c(final v7lb.UserAdapter contentAdapter, final RefreshLayout refreshlayout) {
           gj.xc(new Thread() {
                 public void run() {
                   if(zf.dy(logofc, "下拉")) {
                     contentAdapter.sc();
                    }
                   // When zf.dy(index.syhomedate, null) holds, no parsing is tried: the ts_2.error
                   // message and then finish are queued through gj.jmxc, in that order.
                   if(zf.dy(index.syhomedate, null)) {
                     gj.jmxc(new Runnable() {
                           @Override
                           public void run() {
                             ts_2.error("404～没有网络呕");
                            }
                         });
                     gj.jmxc(finish(refreshlayout));
                   } else {
                     try {
                           // 从首页 HTML 中截取精彩贴图区块，按 </a> 拆分为条目
                           final String block = zf.qc(index.syhomedate,
                               "<!-- 精彩贴图 -->",
                               "<h4>置顶公告</h4>");
                           final String[] jingcai = zf.fg(block,
                               "</a>");
                           for (String item : jingcai) {
                             // The start marker is built from qd.url plus "/?t/", so the cut
                             // depends on qd.url matching the links in the cached HTML.
                             final String nei = zf.qc(item, "<a href=" + qd.url + "/?t/", ".html");
                             final String pic = zf.qc(item, "data-original=", ">");
                             final String tit = zf.qc(item, "<h3 class=list-title>", "</h3>");

                             final String neikg = zf.qctwkg(nei);
                             final String pickg = zf.qctwkg(pic);
                             final String titkg = zf.qctwkg(tit);

                             final String tit1 = zf.th(titkg,
                                 "#MP4-#",
                                 "<font color=#E77471>【视频】</font>");

                             // A piece becomes a row only when zf.dy(tit1, null) is false. Its
                             // three values go to textinput_helper_text, wb1 and -1, and the title
                             // is prefixed with "(html)".
                             if (!zf.dy(tit1, null)) {
             	contentAdapter.j(new int[]{
                  R.id.textinput_helper_text,
                  R.id.wb1,
                  -1},
          new String[] {
                  pickg,
                  "(html)" + tit1,
                  neikg});
                             }
                           }

                           gj.jmxc(new Runnable() {
                                 @Override
                                 public void run() {
                                   // This is the only place paec changes; this method builds no
                                   // URL from it.
                                   ++paec;
                                   contentAdapter.sx();
                                   refreshlayout.finishLoadmore();
                                   refreshlayout.finishRefresh();
                                  }
                               });
                           return;
                          } catch (final Throwable pageException) {
                           gj.sc(pageException);
                           gj.jmxc(finish(refreshlayout));
                         }
                    }
                 }
             });
          }
     }
