/*
 * Drives a profile screen activity. The no-argument _$_viewAutomaticSettingEvent passes this
 * activity and a null layout to the two-argument version, which finds the layout's views, attaches
 * one listener field to each, and last calls __layoutIsLoaded. When the zf.dy check of qd.sfdl
 * against "s" holds, __layoutIsLoaded starts two worker threads: one posts the API's profile
 * fields and group label to the views, and the other posts a header image value through the shared
 * field imgbackgg. Click handlers repeat the same "s" gate before handing a name or class to gj.tz
 * or building a dialog filled by another thread. The group id file written by the first thread
 * later gates the audit handler.
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.bjk;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

/**
 * Every listener field below only forwards to a private handler with the same name stem, so
 * behaviour lives in the handlers and the wiring lives in _$_viewAutomaticSettingEvent.
 */
public class my extends iActivity {

    /**
     * Both lei and 类 refer to this same activity instance; they are final and set when the object
     * is constructed.
     */
    public final my lei = this;

    public final my 类 = this;

    /**
     * Runs after every listener is attached, because _$_viewAutomaticSettingEvent calls it as its
     * last statement. Nothing is requested and the views keep their layout contents unless the
     * zf.dy check of qd.sfdl against "s" holds, the same test that guards most handlers below.
     */
    @Override
    public void __layoutIsLoaded(Activity _activity,View _layout){

        Object sfdl = qd.sfdl;

        if(zf.dy(sfdl,"s")){

            // user is read once here and captured by both threads. Inside the first thread a local
            // of the same name taken from the JSON shadows it, while the second thread builds its
            // page URL from this file value.
            String user = wj.dqwb("$user.txt");
            // Form fields are passed as "name=value" strings, the same shape the recharge handler
            // uses for the card.
            String[] post = new String[]{"user="+user, "type=index"};
            String url = qd.url+"/api/user.html/multipart/form-data";
            // Views are looked up before the thread starts and declared final, because an
            // anonymous class in Java may only read effectively final locals.
            final wb wb1 = st.wb(_layout,R.id.wb1);
            final wb wb4 = st.wb(_layout,R.id.wb4);
            final wb wb5 = st.wb(_layout,R.id.wb5);
            final wb wb7 = st.wb(_layout,R.id.wb7);
            final wb wb9 = st.wb(_layout,R.id.wb9);
            final tx tx2 = st.tx(_layout,R.id.tx2);
            // tx1 is bound to R.id.textinput_helper_text, the same id _$_viewAutomaticSettingEvent
            // casts to ImageView, and it is the view that receives imgbackgg from the second
            // thread.
            final tx tx1 = st.tx(_layout,R.id.textinput_helper_text);
            final xxbj xxbj23 = st.xxbj(_layout,R.id.xxbj23);
            final wb wb26 = st.wb(_layout,R.id.wb26);
            final kp kp7 = st.kp(_layout,R.id.kp7);
            gj.xc(new Thread(){
                @Override public void run() {
                    String result = null;
                    try {
                        // hq is applied with the key "data" twice in a row and all profile values
                        // are then taken from that inner object; avatar goes one step further,
                        // through "avatar" and then "a".
                        result = wl.hq(url, post,"utf-8",null,true);
                        zf.json dataJson = zf.json(result);
                        Object outerData = dataJson.hq(dataJson.json, "data");
                        Object data = dataJson.hq(outerData, "data");
                        Object avatar = dataJson.hq(dataJson.hq(data, "avatar"), "a");
                        Object user = dataJson.hq(data, "user");
                        Object uid = dataJson.hq(data, "uid");
                        Object ps = dataJson.hq(data, "ps");
                        Object gold = dataJson.hq(data, "gold");
                        Object follow = dataJson.hq(data, "follow");
                        Object fans = dataJson.hq(data, "fans");
                        Object gid = dataJson.hq(data, "gid");
                        // A second request is made with the uid; string concatenation turns a null
                        // uid into the text "null" in the query.
                        String gurl = qd.url + "//ajax/userjson.html/?uid=" + uid;
                        String gres = wl.hq(gurl,"utf-8");
                        Object groupan = dataJson.hq(zf.json(gres).json,"groupname");
                        // zf.th receives the quote character and an empty string first, and the
                        // markers later given to zf.qc contain no quotes, e.g. "font color=" and
                        // "style= >", so these steps depend on that order.
                        String groupname = zf.th(groupan,"\"","");
                        String gcolor = zf.qc(groupname,"font color=", " style=");
                        final String gname = zf.qc(groupname,"style= >","</font>");

                        // Every view update and the file write sit inside this Runnable, created
                        // only after both requests return. Any throw before this point goes to the
                        // catch, which passes the Throwable to gj.ts, and the Runnable is never
                        // created.
                        gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                wb1.zf(user);
                                tx2.tx(avatar);
                                wb4.zf(ps);
                                wb5.zf(follow);
                                wb7.zf(fans);
                                wb9.zfhtml("<u>"+gold);
                                // gid is stored in $wdgid.txt, which onAuditClick later reads and
                                // parses as an int to decide access.
                                wj.xrwb("$wdgid.txt",gid);
                                // An empty gcolor selects the first branch, which only calls
                                // kp7.kjd with "8"; otherwise the colour and group name are
                                // applied and kp7.kjd receives "0".
                                if(zf.dy(gcolor,"")){
                                    kp7.kjd("8");
                                }else {
                                    xxbj23.bj(gcolor);
                                    wb26.zf(gname);
                                    kp7.kjd("0");
                                }
                            }
                        });

                    }catch (Throwable e){ gj.ts(e); }
                }});


            // loads the profile background image from the user's home page
            gj.xc(new Thread(){
                // This thread and the one above are started back to back and share no state, so
                // their results may reach the views in either order.
                @Override public void run() {
                    try {
                        // Concatenation uses the $user.txt value captured from the enclosing
                        // method, e.g. a stored name alice gives qd.url + "/u/alice.html".
                        String url = qd.url+"/u/"+user+".html";
                        // The header argument packs several name=value pairs separated by "||";
                        // the two 20000 values are passed alongside it.
                        String result = wl.hq(url, null,"utf-8",null,true,"User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest",20000,20000,null);
                        String flat = zf.th(result,"\"","");
                        String userIpc = zf.qc(flat,"<div class=user_ipc>","<div class=user_info>");
                        // imgbackgg is a field rather than a local because the Runnables below
                        // reassign it, which an anonymous class cannot do to a captured local.
                        imgbackgg = zf.qc(userIpc,"<div style=background-image:url(","); class=forum_thread_header>");
                        // zf.ckt is tried with the fragment both with and without a leading slash.
                        // Only in this branch do the "/P" replacement, the "$" prefix and the
                        // zf.cz check for "?r=" run inside the posted Runnable.
                        if(zf.ckt(imgbackgg,"/Plugin/nd_user_img/")||zf.ckt(imgbackgg,"Plugin/nd_user_img/")){
                            gj.jmxc(new Runnable() {
                                @Override public void run() {
                                    // The worker thread does not touch imgbackgg again after
                                    // posting, so these reassignments are the only writes from
                                    // here on.
                                    imgbackgg = zf.th(imgbackgg,"/P","P");
                                    imgbackgg = "$" + imgbackgg;
                                    if(zf.cz(imgbackgg,"?r=")){
                                        // f is "?" joined to the zf.qc result; zf.th then takes f
                                        // and an empty string before zf.qctwkg is applied.
                                        String f = "?"+zf.qc(imgbackgg,"?",null);
                                        imgbackgg = zf.th(imgbackgg,f,"");
                                        imgbackgg = zf.qctwkg(imgbackgg);
                                    }
                                    tx1.tx(imgbackgg);
                                }});
                        }else{
                            // Outside the path match, the same "?" handling runs without the "?r="
                            // test and without the "$" prefix. It runs on the worker thread before
                            // the Runnable is posted.
                            String f = "?"+zf.qc(imgbackgg,"?",null);
                            imgbackgg = zf.th(imgbackgg,f,"");
                            imgbackgg = zf.qctwkg(imgbackgg);
                            gj.jmxc(new Runnable() {
                                @Override public void run() {
                                    tx1.tx(imgbackgg);
                                }});
                        }
                    }catch (Throwable e){}
                }});


        }



    }

    /**
     * Listener fields are created with the activity and reused; each forwards its arguments
     * unchanged and returns whatever the handler returns.
     */
    private View.OnClickListener onProfileClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onProfileClick(_view);
        }};

    private View.OnTouchListener onHeaderTouchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return onHeaderTouch(view, event);
        }};

    private View.OnTouchListener onLayout2TouchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return onLayout2Touch(view, event);
        }};

    private View.OnLongClickListener onLayout2LongClickListener = new View.OnLongClickListener(){
        @Override
        public boolean onLongClick(View view) {
            return onLayout2LongClick(view);
        }};

    private View.OnKeyListener onLayout2KeyListener = new View.OnKeyListener(){
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            return onLayout2Key(view, i, keyEvent);
        }};

    private View.OnTouchListener onLayout1TouchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return onLayout1Touch(view, event);
        }};

    private View.OnClickListener onFollowClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onFollowClick(_view);
        }};

    private View.OnClickListener onFansClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onFansClick(_view);
        }};

    private View.OnClickListener onGoldClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onGoldClick(_view);
        }};

    private View.OnTouchListener onGoldTouchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return onGoldTouch(view, event);
        }};

    private View.OnClickListener onScoreClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onScoreClick(_view);
        }};

    private View.OnClickListener onXxbj7ClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onXxbj7Click(_view);
        }};

    private View.OnClickListener onPostClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onPostClick(_view);
        }};

    private View.OnLongClickListener onPostLongClickListener = new View.OnLongClickListener(){
        @Override
        public boolean onLongClick(View view) {
            return onPostLongClick(view);
        }};

    private View.OnClickListener onReplyClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onReplyClick(_view);
        }};

    private View.OnLongClickListener onReplyLongClickListener = new View.OnLongClickListener(){
        @Override
        public boolean onLongClick(View view) {
            return onReplyLongClick(view);
        }};

    private View.OnTouchListener onXdbj6TouchListener = new View.OnTouchListener(){
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return onXdbj6Touch(view, event);
        }};

    private View.OnClickListener onFavoriteClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onFavoriteClick(_view);
        }};

    private View.OnClickListener onInviteClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onInviteClick(_view);
        }};

    private View.OnClickListener onRechargeClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onRechargeClick(_view);
        }};

    private View.OnClickListener onAuditClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onAuditClick(_view);
        }};

    private View.OnLongClickListener onAuditLongClickListener = new View.OnLongClickListener(){
        @Override
        public boolean onLongClick(View view) {
            return onAuditLongClick(view);
        }};

    private View.OnClickListener onSettingsClickListener = new View.OnClickListener(){
        @Override public void onClick(View _view) {
            onSettingsClick(_view);
        }};

    private View.OnLongClickListener onSettingsLongClickListener = new View.OnLongClickListener(){
        @Override
        public boolean onLongClick(View view) {
            return onSettingsLongClick(view);
        }};

    /**
     * Unlike the other handlers, a failed gate passes no string to gj.ts; gj.tz gets "user"
     * instead. On success index.user is assigned before gj.tz is called, so it already holds the
     * stored name at that call.
     */
    private void onProfileClick(View _view) {
        Object sfdl = qd.sfdl;
        String user = wj.dqwb("$user.txt");
        if (zf.dy(sfdl, "s")) {
            index.user = user;
            gj.tz("chakanziliao");
        } else {
            gj.tz("user");
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so Android still runs the view's own click and
     * long-click handling.
     */
    private boolean onHeaderTouch(View view, MotionEvent event) {
        return false;
    }

    private boolean onLayout2Touch(View view, MotionEvent event) {
        return false;
    }

    /**
     * Returning false reports the long press as unhandled, so the view may still deliver a normal
     * click afterwards.
     */
    private boolean onLayout2LongClick(View view) {
        return false;
    }

    /**
     * Returning false lets key events continue to the view's default handling.
     */
    private boolean onLayout2Key(View view, int i, KeyEvent keyEvent) {
        return false;
    }

    private boolean onLayout1Touch(View view, MotionEvent event) {
        return false;
    }

    /**
     * The gate mirrors __layoutIsLoaded: when zf.dy(sfdl, "s") fails, a fixed string goes to gj.ts
     * and gj.tz is never called. The score, post, reply, favorite, invite, recharge and audit
     * handlers repeat this pattern.
     */
    private void onFollowClick(View _view) {
        Object sfdl = qd.sfdl;
        if (!zf.dy(sfdl, "s")) {
            gj.ts("Failure NO \u672a\u767b\u5f55 \uff01");
        } else {
            gj.tz("wodeguanzhu");
        }
    }

    private void onFansClick(View _view) {
        Object sfdl = qd.sfdl;
        if (!zf.dy(sfdl, "s")) {
            gj.ts("Failure NO \u672a\u767b\u5f55 \uff01");
        } else {
            gj.tz("wodefensi");
        }
    }

    /**
     * st.tc is called with the still empty list before the worker thread fills the adapter. No
     * login gate applies here, so the log URL is built from whatever $user.txt holds.
     */
    private void onGoldClick(View _view) {
        v7lb goldList = st.v7lb();
        // The four dp values go to goldList.nbj in the order given.
        goldList.nbj("25dp", "5dp", "25dp", "0dp");
        // adapter is final so both the thread and the Runnable it posts can reach it; rows use the
        // jinbiliushui class with the layout of the same name.
        final v7lb.UserAdapter adapter = goldList.v7lbspq(jinbiliushui.class, R.layout.jinbiliushui);
        st.tc(null, "\u91d1\u5e01\u6d41\u6c34", goldList, "\u77e5\u9053\u4e86", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {}
        });
        String user = wj.dqwb("$user.txt");
        gj.xc(new Thread(){
            @Override public void run() {
                try {
                    String logUrl = qd.url + "/?u/" + user + "/log.html";
                    String page = wl.hq(logUrl, null, "utf-8", null, true,
                            "Mozilla/jmbbs5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 Safari/537.36",
                            20000, 20000, null);
                    String flat = zf.th(page, "\"", "");
                    String table = zf.qc(flat, "<tbody class=the-list>", "<div class=pagination>");
                    // each table row holds gold, points, reason and time cells
                    for (String row : zf.fg(table, "<tr>")) {
                        // Extraction order matters: scoreCell is looked up after the text gold +
                        // "</td>", and timeCell after reason + "</td>", so changing the gold or
                        // reason lookup shifts where score and time are read from.
                        String gold = zf.qc(row, "<td style=color:forestgreen>", "</td>");
                        String scoreCell = zf.qc(row, gold + "</td>", "</td>");
                        String score = zf.qc(scoreCell, "<td style=color:forestgreen>", null);
                        String reason = zf.qc(row, "<td>", "</td>");
                        String timeCell = zf.qc(row, reason + "</td>", "</td>");
                        String time = zf.qc(timeCell, "<td>", null);
                        // Rows for which zf.dy(reason, null) holds are skipped entirely, while a
                        // missing gold or score alone falls back to "0"; time gets no such
                        // default.
                        if (!zf.dy(reason, null)) {
                            if (zf.dy(gold, null)) {
                                gold = "0";
                            }
                            if (zf.dy(score, null)) {
                                score = "0";
                            }
                            // ids and texts are parallel arrays: wb1 gets the reason line and wb2
                            // the combined gold, score and time line, so their lengths and order
                            // must match.
                            int[] ids = {R.id.wb1, R.id.wb2};
                            String[] texts = {"\u539f\u56e0:" + reason,
                                    "\u91d1\u5e01:" + gold + "  \u79ef\u5206:" + score + "  \u65f6\u95f4:" + time};
                            adapter.j(ids, texts);
                        }
                    }
                    // adapter.sx is posted once, after the loop has added every row. Any throw
                    // before this point skips it, since the catch is empty.
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            adapter.sx();
                        }
                    });
                } catch (Throwable e) {}
            }
        });
    }

    private boolean onGoldTouch(View view, MotionEvent event) {
        return false;
    }

    private void onScoreClick(View _view) {
        Object sfdl = qd.sfdl;
        if (!zf.dy(sfdl, "s")) {
            gj.ts("Failure NO \u672a\u767b\u5f55 \uff01");
        } else {
            gj.tz("jifenrizhi");
        }
    }

    private void onXxbj7Click(View _view) {}

    private void onPostClick(View _view) {
        Object sfdl = qd.sfdl;
        if (!zf.dy(sfdl, "s")) {
            gj.ts("Failure NO \u672a\u767b\u5f55 \uff01");
        } else {
            gj.tz("wodetiezi");
        }
    }

    private boolean onPostLongClick(View view) {
        return false;
    }

    private void onReplyClick(View _view) {
        Object sfdl = qd.sfdl;
        if (!zf.dy(sfdl, "s")) {
            gj.ts("Failure NO \u672a\u767b\u5f55 \uff01");
        } else {
            gj.tz("wodehuifu");
        }
    }

    /**
     * Returning true consumes the long press, so onReplyClick does not also run. gj.tz gets
     * "shenhe" here with no login or group check, unlike onAuditClick, which checks the group id
     * before passing shenhe.class.
     */
    private boolean onReplyLongClick(View view) {
        gj.tz("shenhe");
        return true;
    }

    private boolean onXdbj6Touch(View view, MotionEvent event) {
        return false;
    }

    private void onFavoriteClick(View _view) {
        Object sfdl = qd.sfdl;
        if (!zf.dy(sfdl, "s")) {
            gj.ts("Failure NO \u672a\u767b\u5f55 \uff01");
        } else {
            gj.tz("wodeshoucang");
        }
    }

    /**
     * Only a passing gate reaches the request. The page is read before the try, and the pieces are
     * cut from the quote-free copy, so every marker below is written without quotes.
     */
    private void onInviteClick(View _view) {
        Object sfdl = qd.sfdl;
        if (!zf.dy(sfdl, "s")) {
            gj.ts("Failure NO \u672a\u767b\u5f55 \uff01");
        } else {
            String url = qd.url + "/?u/spreadPlugin.html";
            gj.xc(new Thread(){
                @Override public void run() {
                    String page = wl.hq(url, null, "utf-8", null, true,
                            "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest",
                            20000, 20000, null);
                    try {
                        String flat = zf.th(page, "\"", "");
                        // tgurl and kzmb are locals assigned once, so the Runnable and button
                        // listener can capture them; that listener passes tgurl to xt.jqbxr and a
                        // fixed string to gj.ts.
                        String tgurl = zf.qc(flat, "class=form-control readonly>", "</textarea>");
                        // kzmb joins three zf.qc results, each taken between a label marker and a
                        // closing span, with fixed labels and "\n" separators between them.
                        String kzmb = "\u9080\u8bf7\u6210\u529f:" + zf.qc(flat,
                                "\u4f60\u5f53\u524d\u5df2\u6210\u529f\u9080\u8bf7\u6ce8\u518c\u7684\u4eba\u6570\u4e3a\uff1a<span class=label label-badge label-success>",
                                "</span>\u4eba</h3>") + "\n\u94fe\u63a5\u8bbf\u95ee:" + zf.qc(flat,
                                "\u4f60\u7684\u9080\u8bf7\u94fe\u63a5\u5f53\u524d\u5171\u88ab\u8bbf\u95ee<span class=label label-badge label-success>",
                                "</span>\u6b21</h3>")
                                + "\n\n\u6bcf\u5f15\u5bfc\u4e00\u4e2aIP\u6ce8\u518c\uff0c\u60a8\u53ef\u4ee5\u83b7\u5f97:"
                                + zf.qc(flat,
                                "\u6bcf\u5f15\u5bfc\u4e00\u4e2aIP\u6ce8\u518c\uff0c\u60a8\u53ef\u4ee5\u83b7\u5f97<span class=label label-badge label-success>",
                                "</span>") + "\u91d1\u5e01";
                        gj.jmxc(new Runnable() {
                            @Override
                            public void run() {
                                // st.tc receives a title, the text, two button labels and one
                                // listener per button, the second empty. getWindow() is called on
                                // the returned dialog to set the tmtc drawable as its background.
                                st.tc(null, "\u63a8\u5e7f\u8d5a\u91d1\u5e01", kzmb, "\u590d\u5236\u94fe\u63a5",
                                        "\u53d6\u6d88", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        xt.jqbxr(tgurl);
                                        gj.ts("\u9080\u8bf7\u94fe\u63a5\u590d\u5236\u6210\u529f");
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {}
                                }).getWindow().setBackgroundDrawableResource(R.drawable.tmtc);
                            }
                        });
                    } catch (Throwable e) {}
                }
            });
        }
    }

    /**
     * tc is created and tc.id() is called before the dialog is built around it. tc.wbj, tc.tszf
     * and setCancelable run after st.tc returns, on that same dialog.
     */
    private void onRechargeClick(View _view) {
        Object sfdl = qd.sfdl;
        if (!zf.dy(sfdl, "s")) {
            gj.ts("Failure NO \u672a\u767b\u5f55 \uff01");
        } else {
            final bjk tc = st.bjk();
            tc.id();
            AlertDialog dialog = st.tc(null, "\u5145\u503c", tc, "\u5145\u503c", "\u53d6\u6d88",
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The card is read only when the positive button is pressed, through
                    // st.bjk(tc).zf(). The URL and post array are built before the emptiness test
                    // but used only when card is not empty.
                    String card = st.bjk(tc).zf();
                    String url = qd.url + "/?user/paygold.html";
                    String[] post = {"card=" + card};
                    if (zf.dy(card, "")) {
                        gj.ts("\u8bf7\u8f93\u5165\u5361\u5bc6");
                    } else {
                        gj.xc(new Thread(){
                            @Override public void run() {
                                String result = wl.hq(url, post, "utf-8", null, true,
                                        "User-Agent=jmbbs/5.0 (Linux; Android 10; HarmonyOS; COL-AL10; HMSCore 6.6.0.332; GMSCore 20.15.16) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.105 HuaweiBrowser/12.1.1.321 Mobile Safari/537.36||accept=*/*||accept-language=zh-CN,zh;q=0.9,en-US;q=0.8,en;q=0.7||content-type=application/x-www-form-urlencoded;charset=UTF-8||X-Requested-With=XMLHttpRequest",
                                        20000, 20000, null);
                                // When zf.dy(result, null) fails, the result goes to st.tctx with
                                // R.id.xxbj1 and an "OK" action whose listener calls gj.sc("go");
                                // otherwise a fixed string goes to gj.ts.
                                if (!zf.dy(result, null)) {
                                    st.tctx(R.id.xxbj1, result, 0, "OK", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            gj.sc("go");
                                        }
                                    });
                                } else {
                                    gj.ts("\u670d\u52a1\u5668\u8fde\u63a5\u5f02\u5e38");
                                }
                            }
                        });
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {}
            });
            tc.wbj("20dp", "20dp", "20dp", "20dp");
            tc.tszf("\u8f93\u5165\u5361\u5bc6");
            // setCancelable(false) stops the back key and outside touches from closing the dialog,
            // so it closes only through one of its two buttons.
            dialog.setCancelable(false);
        }
    }

    private void onAuditClick(View _view) {
        Object sfdl = qd.sfdl;
        if (!zf.dy(sfdl, "s")) {
            gj.ts("Failure NO \u672a\u767b\u5f55 \uff01");
        } else {
            // only these user groups may open the review page
            int groupId = wj.cz("$wdgid.txt") ? Integer.parseInt(wj.dqwb("$wdgid.txt")) : 0;
            // The value comes only from the file written by __layoutIsLoaded. When wj.cz returns
            // false, groupId is 0 and refused; 4 passes and 2 is refused. Integer.parseInt throws
            // NumberFormatException on text that is not a plain int.
            if (groupId != 1 && groupId != 4 && groupId != 7 && groupId != 8) {
                gj.ts("\u65e0\u5ba1\u6838\u6743\u9650!");
            } else {
                gj.tz(shenhe.class);
            }
        }
    }

    /**
     * gj.tz receives jubaogl.class with no login or group check, and returning true keeps
     * onAuditClick from also running.
     */
    private boolean onAuditLongClick(View view) {
        gj.tz(jubaogl.class);
        return true;
    }

    /**
     * gj.tz("appsz") runs whether or not qd.sfdl passes the login test.
     */
    private void onSettingsClick(View _view) {
        gj.tz("appsz");
    }

    /**
     * keys and values are parallel arrays, so "lj" is paired with qd.url when both go to gj.tz
     * with "WebViewActivity". Returning true keeps the settings click from also running.
     */
    private boolean onSettingsLongClick(View view) {
        String[] keys = {"lj"};
        String[] values = {qd.url};
        gj.tz("WebViewActivity", keys, values);
        return true;
    }

    /**
     * Convenience overload that passes this activity and a null layout to the two-argument version
     * below.
     */
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    /**
     * Each lookup is cast to the widget type it must have in the layout. A different type throws
     * ClassCastException, and a null result makes the next setOn call throw NullPointerException.
     */
    @Override
    public void _$_viewAutomaticSettingEvent(Activity _activity,View _layout){

        final ImageView textinputHelperText;
        final ImageView tx2;
        CardView kp1;

        final LinearLayout xxbj1;
        final RelativeLayout xdbj2;

        final RelativeLayout xdbj1;
        LinearLayout xxbj5;

        LinearLayout xxbj6;

        final TextView wb9;
        TextView wb10;

        LinearLayout xxbj8;
        LinearLayout xxbj7;

        RelativeLayout xdbj3;
        RelativeLayout xdbj4;

        LinearLayout xxbj11;

        ImageView tx9;

        RelativeLayout xdbj6;

        LinearLayout xxbj14;

        RelativeLayout xdbj5;
        RelativeLayout xdbj7;

        RelativeLayout xdbj8;

        RelativeLayout xdbj10;

        RelativeLayout xdbj9;

        textinputHelperText = (ImageView)findViewById(_activity,_layout,R.id.textinput_helper_text);
        tx2 = (ImageView)findViewById(_activity,_layout,R.id.tx2);

        kp1 = (CardView)findViewById(_activity,_layout,R.id.kp1);
        kp1.setOnClickListener(onProfileClickListener);

        xxbj1 = (LinearLayout)findViewById(_activity,_layout,R.id.xxbj1);
        // The same id R.id.xxbj1 is what onRechargeClick passes to st.tctx.
        xxbj1.setOnTouchListener(onHeaderTouchListener);
        xdbj2 = (RelativeLayout)findViewById(_activity,_layout,R.id.xdbj2);
        xdbj2.setOnTouchListener(onLayout2TouchListener);
        xdbj2.setOnLongClickListener(onLayout2LongClickListener);
        xdbj2.setOnKeyListener(onLayout2KeyListener);

        xdbj1 = (RelativeLayout)findViewById(_activity,_layout,R.id.xdbj1);
        xdbj1.setOnTouchListener(onLayout1TouchListener);
        xxbj5 = (LinearLayout)findViewById(_activity,_layout,R.id.xxbj5);
        xxbj5.setOnClickListener(onFollowClickListener);

        xxbj6 = (LinearLayout)findViewById(_activity,_layout,R.id.xxbj6);
        xxbj6.setOnClickListener(onFansClickListener);

        // wb9 gets both a touch listener returning false and a click listener, so the click still
        // fires. __layoutIsLoaded also writes the gold value into this same view.
        wb9 = (TextView)findViewById(_activity,_layout,R.id.wb9);
        wb9.setOnClickListener(onGoldClickListener);
        wb9.setOnTouchListener(onGoldTouchListener);

        wb10 = (TextView)findViewById(_activity,_layout,R.id.wb10);
        wb10.setOnClickListener(onScoreClickListener);

        xxbj8 = (LinearLayout)findViewById(_activity,_layout,R.id.xxbj8);
        xxbj7 = (LinearLayout)findViewById(_activity,_layout,R.id.xxbj7);
        xxbj7.setOnClickListener(onXxbj7ClickListener);

        xdbj3 = (RelativeLayout)findViewById(_activity,_layout,R.id.xdbj3);
        xdbj3.setOnClickListener(onPostClickListener);
        xdbj3.setOnLongClickListener(onPostLongClickListener);

        xdbj4 = (RelativeLayout)findViewById(_activity,_layout,R.id.xdbj4);
        xxbj11 = (LinearLayout)findViewById(_activity,_layout,R.id.xxbj11);
        // xxbj11 carries the reply click and a long click that consumes the press.
        xxbj11.setOnClickListener(onReplyClickListener);
        xxbj11.setOnLongClickListener(onReplyLongClickListener);

        tx9 = (ImageView)findViewById(_activity,_layout,R.id.tx9);
        xdbj6 = (RelativeLayout)findViewById(_activity,_layout,R.id.xdbj6);
        xdbj6.setOnTouchListener(onXdbj6TouchListener);

        xxbj14 = (LinearLayout)findViewById(_activity,_layout,R.id.xxbj14);
        xxbj14.setOnClickListener(onFavoriteClickListener);

        xdbj5 = (RelativeLayout)findViewById(_activity,_layout,R.id.xdbj5);
        xdbj5.setOnClickListener(onInviteClickListener);

        xdbj7 = (RelativeLayout)findViewById(_activity,_layout,R.id.xdbj7);
        xdbj8 = (RelativeLayout)findViewById(_activity,_layout,R.id.xdbj8);
        xdbj8.setOnClickListener(onRechargeClickListener);

        xdbj10 = (RelativeLayout)findViewById(_activity,_layout,R.id.xdbj10);
        xdbj10.setOnClickListener(onAuditClickListener);
        xdbj10.setOnLongClickListener(onAuditLongClickListener);

        xdbj9 = (RelativeLayout)findViewById(_activity,_layout,R.id.xdbj9);
        xdbj9.setOnClickListener(onSettingsClickListener);
        xdbj9.setOnLongClickListener(onSettingsLongClickListener);

        // Called last, so every listener is attached before the network threads are started.
        this.__layoutIsLoaded(_activity,_layout);
    }
    /**
     * Shared between the second worker thread in __layoutIsLoaded and the Runnables it posts; it
     * stays null until that thread assigns it, and each new load overwrites it.
     */
    public Object imgbackgg = null;
}
