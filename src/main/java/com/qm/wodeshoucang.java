/*
 * Shows a paged list of post blocks scraped from HTML pages under the user's /collection/ path,
 * with SmartRefreshLayout refresh and load-more both driving pl. Refresh sets zltzsl to 1 and
 * calls bbss.sc before pl, while load-more calls pl alone. pl hands a Thread to gj.xc, which
 * builds the page URL and passes the text after <div class=g-view> to zf.fg with the <div
 * class=nd_list_1> marker. It reads many fields from each block and passes twenty id-value pairs
 * to bbss.j for blocks with a usable lz. A Runnable queued through gj.jmxc then ends both pull
 * indicators, calls bbss.sx and advances zltzsl; on a throw, only the indicators end.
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

public class wodeshoucang extends iActivity  {
    public final wodeshoucang lei = this;
    public final wodeshoucang 类 = this;
    public static boolean listd = false;
    public SmartRefreshLayout tjhLayout;
    public Object dzanname = null;
    /**
     * zltzsl is the next collection page to request. Refresh sets it to 1, and each page handled
     * without a throw adds one.
     */
    public int zltzsl = 1;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wodeshoucang);
        _$_viewAutomaticSettingEvent();

        // The current ztl value goes to wbjsb before the ztl call with "#ffffff" runs.
        int ztl = xt.pm().ztl;
        st.xdbj(R.id.xdbj1).wbjsb(ztl);
        xt.pm().ztl("#ffffff",1);


        v7lb.UserAdapter bbss = st.v7lb(R.id.tag_unhandled_key_event_manager)
                .v7lbspq(rmlist.class, R.layout.rmlist);


        tjhLayout = lei.findViewById(R.id.v1);
        tjhLayout.autoRefresh();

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

    public void pl(v7lb.UserAdapter bbss, RefreshLayout refreshlayout) {
        String user = wj.dqwb("$user.txt");
        gj.xc(new Thread() {
            @Override
            public void run() {
                // The page number is read on the worker thread when it runs, not when pl is
                // called. For zltzsl 2 and user u1, the path is /?u/u1/collection/2.html.
                int pageNumber = wodeshoucang.this.zltzsl;
                String url = qd.url + "/?u/"+user+"/collection/" + pageNumber + ".html";
                gj.sc(url);
                String html = wl.hq(url,null,"utf-8",null,true,"User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest",20000,20000,null);
                // Every marker string below is written without double quotes, in line with this
                // zf.th call on html.
                html = zf.th(html,"\"","");
                try {
                    String lis = zf.qc(html,"<div class=g-view>",null);
                    String[] lists = zf.fg(lis,"<div class=nd_list_1>");
                    // Each element from zf.fg is one post block, and every field below is looked
                    // up within that block or a piece of it.
                    for(String listartric : lists) {
                        String genderText = zf.qc(listartric,"<!-- 性别 -->"," -->");
                        String nanIconText = zf.qc(listartric,"<i class=iconfont icon-nan1>","</i>");
                        String genderIconText = zf.qc(listartric,"<i class=iconfont icon-xingbie>","</i>");
                        String levelStyle = zf.qc(listartric,"<span class=lv group style=",">");
                        // The level name's start marker is the levelStyle text plus ">", so
                        // levelStyle must be found first. If levelStyle comes back empty, the
                        // start marker is just ">".
                        String levelName = zf.qc(listartric,levelStyle + ">","</span>");
                        String level = zf.qc(listartric,";>Lv.","</span>");
                        // gridBlock is the piece the three image lookups work in. image1 is found
                        // in it directly, and image2 and image3 are found in the pieces built from
                        // the previous image.
                        String gridBlock = zf.qc(listartric,"<div href=# class=grids-item>",null);
                        String image1 = zf.qc(gridBlock,"data-pjax><img src=","alt=");
                        // Each image lookup starts at the previous image's src text. afterImage1
                        // runs from image1 to "-2>", and afterImage2 runs from image2 to "-3>".
                        // Both values are used here as markers before they are reassigned below.
                        String afterImage1 = zf.qc(gridBlock,image1,"-2>");

                        String image2 = zf.qc(afterImage1,"data-pjax><img src=","alt=");
                        String afterImage2 = zf.qc(gridBlock,image2,"-3>");
                        String image3 = zf.qc(afterImage2,"data-pjax><img src=","alt=");

                        String iconText = genderIconText;
                        if(zf.cz(genderText,"男")) {
                            iconText = nanIconText;
                        }else if(zf.cz(genderText,"女")) {
                            iconText = nanIconText;

                        }
                        image1 = zf.qctwkg(image1);
                        image2 = zf.qctwkg(image2);
                        image3 = zf.qctwkg(image3);
                        // avatar is looked up in the whole block with the src= and alt= markers,
                        // not in gridBlock, so it takes the first match in the block.
                        String avatar = zf.qc(listartric,"src=","alt=");
                        avatar = zf.qctwkg(avatar);
                        String contentBlock = zf.qc(listartric,"<div class=content_img_list>","<div class=list_footer>");
                        // The title is looked up inside the content block between content_img_list
                        // and list_footer. It passes through zf.th with "<span>" and with the
                        // #MP4-# marker before it is sent with the (html) prefix.
                        String ptitle = zf.qc(contentBlock,"data-pjax>","</span>");
                        ptitle = zf.th(ptitle,"<span>","");
                        ptitle = zf.qctwkg(ptitle);

                        ptitle = zf.th(ptitle,"#MP4-#","<font color=#E77471>【视频】</font>");

                        String linkText = zf.qc(listartric,"data-pjax style=color:;><span>","</span></a>");
                        String goodsBlock = zf.qc(listartric,"<div class=goods style=>","<div class=post>");
                        // zdzhi is taken in two zf.qc steps: first with the vote span markers,
                        // then with ">" as start and null as end.
                        String zdzhi = zf.qc(goodsBlock,"<i class=icon-yduihao></i> <span id=vote","</span>");
                        zdzhi = zf.qc(zdzhi,">",null);
                        String tzid = zf.qc(listartric,"<a href="+ qd.url + "/?t/",".html data-pjax>");
                        String zdtx = zf.qc(listartric,"<div class=summary>","</div>");
                        zdtx = zf.qctwkg(zdtx);
                        String[] dzannames = zf.fg(goodsBlock,".html");
                        // dzanname is an instance field reset to "" for each block, so liker names
                        // from one block never carry into the next.
                        dzanname = "";
                        // Liker names are gathered only when zdzhi is neither null-like nor
                        // contains "null"; otherwise zdzhi becomes "0" and dzanname stays "". Each
                        // name is put in front, so links for A then B give "B,A,".
                        if (!zf.cz(zdzhi,"null") && !zf.dy(zdzhi,null)) {
                            if (!zf.dy(goodsBlock,null)) {
                                for (String likerLink : dzannames) {
                                    String likerName = zf.qc(likerLink,"data-pjax>","</a>");
                                    if (!zf.dy(likerName,null)) {
                                        dzanname = likerName + ","+ dzanname;
                                    }
                                }
                            }
                        }else {
                            zdzhi = "0";

                        }
                        String likeNames = zf.th(dzanname,"null,","");
                        // lz is read with the first alt= in the block as its start. It decides at
                        // the end whether this block becomes a row.
                        String lz = zf.qc(listartric,"alt=",">");
                        zf.qc(listartric,">ID:", "</span>");
                        // The board id, board avatar, publish time and last-reply name each sit
                        // between a pair of identical HTML comment markers, used as both start and
                        // end.
                        String boardId = zf.qc(listartric,"<!-- 版块ID -->", "<!-- 版块ID -->");
                        String boardAvatar = zf.qc(listartric,"<!-- 版块头像 -->", "<!-- 版块头像 -->");
                        // boardAvatar is narrowed a second time to the src value inside the
                        // board-avatar piece.
                        boardAvatar = zf.qc(boardAvatar,"src="," alt=");

                        String fbtime = zf.qc(listartric,"<!-- 发布时间 -->", "<!-- 发布时间 -->");
                        String zhhf = zf.qc(listartric,"<!-- 最后回复用户名 -->", "<!-- 最后回复用户名 -->");





                        String lastReplyName = "";
                        String lastReplyTime = "";
                        // The last-reply text is built only when a last-reply name was found, as
                        // in "[name: time]". Otherwise lastReplyName + lastReplyTime stays "".
                        if (!zf.dy(zhhf,null)) {
                            lastReplyName = "[" + zhhf + ": ";
                            lastReplyTime = zf.qc(listartric,"<!-- 最后回复时间 -->", "<!-- 最后回复时间 -->") + "]";
                        }


                        // ids and values are paired by position and both hold 20 entries.
                        // Reordering one without the other puts text in the wrong slot. image1,
                        // image2 and image3 each fill two slots.
                        int[] ids = new int[] {
                                R.id.wb5,
                                R.id.wb10,
                                R.id.wb11,
                                R.id.wb12,
                                -99,
                                R.id.wb8,
                                R.id.wb2,
                                R.id.wb4,
                                -1,
                                -2,
                                -3,
                                R.id.wb1,
                                -33,
                                -34,
                                -35,
                                -36,
                                R.id.wb3,
                                -100,
                                R.id.tx6,
                                R.id.wb6
                        };

                        // The first value shows likers and count. With likeNames "B,A," and zdzhi
                        // 2, it reads "B,A,等(2)人点赞", and a level of 5 gives "LV5".
                        String[] values = new String[] {
                                likeNames + "等"+ "(" + zdzhi + ")人点赞",
                                "LV" + level,
                                iconText,
                                levelName,
                                tzid,
                                lastReplyName + lastReplyTime,
                                "(html)" + ptitle,
                                zdtx,
                                image1,
                                image2,
                                image3,
                                lz,
                                avatar,
                                image1,
                                image2,
                                image3,
                                fbtime,
                                boardId,
                                boardAvatar,
                                linkText
                        };

                        // A block becomes a row only when zf.dy gives false for lz against both
                        // null and "". Empty values in other fields do not stop the row.
                        if (!zf.dy(lz,null) && !zf.dy(lz,"")) {
                            bbss.j(ids,values);
                        }
                    }


                    // zltzsl grows only here, after every block of the page has been handled. A
                    // throw leaves it unchanged, so the next load-more requests the same page.
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            refreshlayout.finishLoadmore(0);
                            refreshlayout.finishRefresh();
                            bbss.sx();
                            wodeshoucang.this.zltzsl = wodeshoucang.this.zltzsl + 1;
                        }
                    });



                } catch (Throwable e) {
                    // Rows already passed to bbss.j before the throw are kept, but bbss.sx is not
                    // called from this branch.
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
        _$_viewAutomaticSettingEvent(wodeshoucang.this,null);
    }

    /**
     * The field is set when the object is constructed, before onCreate runs
     * _$_viewAutomaticSettingEvent, so it is ready when that method attaches it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            wodeshoucang.this.onViewClicked(view);
        }
    };

    /**
     * The textinput_helper_text view is cast to ImageView, so the layout must give that id to an
     * ImageView or the cast throws during onCreate.
     */
    @Override public void _$_viewAutomaticSettingEvent(Activity activity,View view) {
        ((ImageView)findViewById(activity,view,R.id.textinput_helper_text)).setOnClickListener(clickListener);

        __layoutIsLoaded(activity,view);
    }
}
