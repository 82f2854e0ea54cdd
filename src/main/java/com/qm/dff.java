/*
 * Loads one page of the "/?coterie/lookfor/" listing with wl.hq inside a Thread handed to gj.xc
 * and turns its "</li>" pieces into rows of four values. It shares the statics logofd and paed
 * with d: logofd decides whether contentAdapter.sc() runs first, and paed picks the page and goes
 * up after each load that ends without an exception. Errors and empty results end the refresh
 * layout through cff.finish.
 */
package com.qm;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.v.v7lb;

import ts.ts_2;

public class dff extends iClass {
  public static Object logofd = null;
  public static int paed = 1;
  public Object xbtb = null;
  public final dff lei = this;
  public final dff 类 = this;


  public dff(final AppInfo appInfo) {
    super(appInfo);
  }

  public void d(final v7lb.UserAdapter contentAdapter,final RefreshLayout refreshlayout) {
    // The URL is built on the calling thread before the worker starts, so it uses paed as it
    // stands at call time. After a refresh (paed 1) that succeeds, paed is 2, so the next
    // load-more requests a URL ending in "/2.html".
    final String gdurl = qd.url + "/?coterie/lookfor/" + paed + ".html";
    gj.xc(new Thread() {
          public void run() {
            if(zf.dy(logofd, "下拉")) {
              contentAdapter.sc();
             }
            final String html = wl.hq(gdurl,null,"utf-8",null,true,"User-Agent=jmbbs",50000,50000,null);
            // Every double quote is removed, which is why the markers below are written without
            // quotes, such as "<img src=" and " alt=>".
            final String text = zf.th(html,"\"","");
            // When zf.dy(text, null) holds, this is handled as in cff: the ts_2.error message,
            // then cff.finish, both through gj.jmxc.
            if(zf.dy(text, null)) {
              gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                      ts_2.error("404～没有网络呕");
                     }
                  });
              gj.jmxc(cff.finish(refreshlayout));
            } else {
              try {

                    final String coterie = zf.qc(text,
                        "<!--ajax start-->", "<!--ajax end-->");

                    final String[] huati = zf.fg(coterie,
                        "</li>");
                    for (String item : huati) {
                      final String name = zf.qc(item, "<span class=user_name style=>", "</span>");
                      final String bio = zf.qc(item, "<p>", "</p>");
                      final String pic = zf.qc(item, "<img src=", " alt=>");
                      final String icon = zf.qc(item, "i class=iconfont icon-", "></i>");


                      final String namkg = zf.qctwkg(name);
                      final String biokg = zf.qctwkg(bio);
                      final String pickg = zf.qctwkg(pic);
                      final String iconkg = zf.qctwkg(icon);

                      // 根据 icon 设置性别图标

                      if (zf.cz(iconkg, "nan")) {

                        // xbtb is one instance field overwritten for each item. zf.cz checks "nan"
                        // first, then "nv", and "@null" is used otherwise. The value is copied
                        // into the row's array right away, so each row keeps its own value.
                        dff.this.xbtb = "@ic_trend_gender_male.png";// 男
                       } else if (zf.cz(iconkg, "nv")) {

                        dff.this.xbtb = "@ic_trend_gender_female.png";// 女
                       } else {
                        dff.this.xbtb = "@null";// 无

                       }

                      // A row is added only when zf.dy(namkg, null) is false. Its four values go
                      // to textinput_helper_text, wb1, wb2 and tx2 in that order.
                      if (!zf.dy(namkg, null)) {
                  contentAdapter.j(new int[]{
                      R.id.textinput_helper_text,
                      R.id.wb1,
                      R.id.wb2,
                      R.id.tx2},
              new Object[] {
                      pickg,
                      namkg,
                      biokg,
                      dff.this.xbtb});
              }
                          }

                    gj.jmxc(new Runnable() {
                          @Override
                          public void run() {
                            // paed goes up only after a pass with no exception, and that is what
                            // lets the next load-more request the following page.
                            ++paed;
                            contentAdapter.sx();
                            refreshlayout.finishLoadmore();
                            refreshlayout.finishRefresh();
                           }
                        });
                    return;
                   } catch (final Throwable pageException) {
                    // On failure paed is unchanged and rows added before the throw stay, but
                    // contentAdapter.sx() is not called.
                    gj.sc(pageException);
                    gj.jmxc(cff.finish(refreshlayout));
                  }
             }
          }
      });
  }
}
