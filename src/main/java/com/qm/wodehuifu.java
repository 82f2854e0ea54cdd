/*
 * Shows a paged list of timeline items scraped from HTML pages under the user's /post/ path,
 * loaded through SmartRefreshLayout refresh and load-more. onCreate sets up an adapter for
 * tadehuifulist rows, starts a refresh and sets both listeners to call pl. pl takes user from
 * wj.dqwb("$user.txt"), builds the page URL from zltzsl and hands a Thread to gj.xc. That thread
 * picks fields out of each timeline item and passes them to bbss.j, then queues a Runnable through
 * gj.jmxc. The page counter zltzsl is shared by the listeners, pl and that Runnable. A click on
 * textinput_helper_text calls gj.gb.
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

public class wodehuifu extends iActivity  {

    public final wodehuifu lei = this;
    public final wodehuifu 类 = this;
    public static boolean listd = false;
    public SmartRefreshLayout tjhLayout;
    public Object dzanname = null;
    /**
     * zltzsl is the next page number to request. It starts at 1 and is set back to 1 on refresh.
     * It grows by one only after a page is handled without a throw.
     */
    public int zltzsl = 1;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wodehuifu);
        _$_viewAutomaticSettingEvent();

        // The current ztl value goes to wbjsb before the ztl call with "#ffffff" runs.
        int ztl = xt.pm().ztl;

        st.xdbj(R.id.xdbj1).wbjsb(ztl);
        xt.pm().ztl("#ffffff",1);

        v7lb.UserAdapter bbss = st.v7lb(R.id.tag_unhandled_key_event_manager)
                .v7lbspq(tadehuifulist.class, R.layout.tadehuifulist);


        tjhLayout = lei.findViewById(R.id.v1);
        tjhLayout.autoRefresh();

        // Pull-to-refresh and load-more both call pl with the same counter; a refresh first sets it
        // back to page 1 and empties the list, load-more fetches the page after the last one.
        tjhLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                zltzsl = 1;
                bbss.sc();
                pl(bbss,refreshlayout);
            }
        });

        tjhLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pl(bbss,refreshlayout);
            }
        });

    }


    public void pl(v7lb.UserAdapter bbss, RefreshLayout refreshlayout){
        String user = wj.dqwb("$user.txt");
        gj.sc("执行回复");
        // The page number is copied on the calling thread, so the URL is fixed before the worker
        // starts. For zltzsl 3 and user u1, the path is /?u/u1/post/3.html.
        int pageNumber = this.zltzsl;
        String url = qd.url + "/?u/"+user+"/post/" + pageNumber + ".html";

        gj.xc(new Thread() {
            @Override
            public void run() {
                String html = wl.hq(url,"","utf-8",null,true,"User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest",20000,20000,null);
                // Every marker string below is written without double quotes, in line with this
                // zf.th call on html.
                html = zf.th(html,"\"","");
                try {
                    // Only the section between <div class=g-view> and </section> is used. Each
                    // element that zf.fg gives for the <li class=yd-timeline-item> marker is one
                    // candidate row.
                    String lis = zf.qc(html,"<div class=g-view>","</section>");
                    String[] lists = zf.fg(lis,"<li class=yd-timeline-item>");

                    for(String listartric : lists) {
                        // The image is first looked up with the " style=width" end marker. If
                        // zf.dy(img,null) is true for that result, the " style=border" end marker
                        // is tried instead.
                        String img = zf.qc(listartric,"<img src="," style=width");
                        if (zf.dy(img,null)) {
                            img = zf.qc(listartric,"<img src="," style=border");
                        }

                        String replyText = zf.qc(listartric,"<p style=margin-top: 10px;>"," <a href=");
                        String tatitle = zf.qc(listartric,"data-pjax style=color: #0d6fbd;font-size: 14px;>","</a>");
                        // tid is looked up after a link prefix built from qd.url, so qd.url has to
                        // match the host used in the page's links for any tid to be found.
                        String tid = zf.qc(listartric,"<a href="+qd.url+"/?t/",".html");
                        String ptitle = zf.qc(listartric,"<p style=margin-top: 10px;padding: 8px 5px;background: #f7f7f7;border-radius: 5px;>","</p>");

                        img = zf.qctwkg(img);
                        replyText = zf.qctwkg(replyText);
                        tatitle = zf.qctwkg(tatitle);
                        // The #MP4-# marker is paired with a coloured font tag here, which is why
                        // tatitle is later sent with the (html) prefix.
                        tatitle = zf.th(tatitle,"#MP4-#","<font color=#E77471>【视频】</font>");
                        tid = zf.qctwkg(tid);
                        ptitle = zf.qctwkg(ptitle);



                        // A candidate becomes a row only when zf.dy(ptitle,null) is false. tatitle
                        // fills both wb6 and wb4, while tid, img, user, replyText and ptitle go to
                        // -1, textinput_helper_text, wb1, wb2 and wb3.
                        if (!zf.dy(ptitle,null)) {
                            bbss.j(
                                    new int[]{-1,R.id.textinput_helper_text,R.id.wb1,R.id.wb2,R.id.wb6,R.id.wb3,R.id.wb4},
                                    new Object[]{tid,img,user,replyText,"(html)" + tatitle,ptitle,"(html)" + tatitle});
                        }
                    }


                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            // Both finishLoadmore and finishRefresh are called because pl serves
                            // refresh and load-more alike, and this Runnable cannot tell which one
                            // started it.
                            bbss.sx();
                            refreshlayout.finishLoadmore(0);
                            refreshlayout.finishRefresh();
                            // The page advances only here. After a throw the pull ends too, and the
                            // same page is fetched on the next call.
                            zltzsl = zltzsl + 1;
                        }
                    });
                } catch (Throwable e) {
                    // On any throw the pull indicators still end, but bbss.sx is not called from
                    // this branch.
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

    /**
     * Only clicks from textinput_helper_text match a case; any other id leaves the switch with no
     * action.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textinput_helper_text:
            gj.gb();
            break;
        }
    }
    private void _$_viewAutomaticSettingEvent(){
        _$_viewAutomaticSettingEvent(wodehuifu.this,null);
    }

    /**
     * The field is set when the object is constructed, before onCreate runs
     * _$_viewAutomaticSettingEvent, so it is ready when that method attaches it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            wodehuifu.this.onViewClicked(view);
        }
    };

    /**
     * The textinput_helper_text view is cast to ImageView, so the layout must give that id to an
     * ImageView or the cast throws during onCreate.
     */
    @Override public void _$_viewAutomaticSettingEvent(Activity activity,View view) {
        ((ImageView)findViewById(activity,view,R.id.textinput_helper_text)).setOnClickListener(clickListener);


        final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(activity,view,R.id.v1);

        __layoutIsLoaded(activity,view);
    }
}
