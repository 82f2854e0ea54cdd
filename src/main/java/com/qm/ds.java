/*
 * Builds a dslblist list in v7lb2. Its per-position callback writes the position into wb1 and sets
 * a colour on card kp2 that depends on the position. A worker thread posts "tid=" plus index.tid
 * to qd.url + "/api/dslb.php", reads the JSON array "date" and adds one row per element, starting
 * from the last. Through gj.jmxc it then calls rewardAdapter.sx(), updates xxbj2, and writes a
 * summary into wb2. A click on the textinput_helper_text image calls gj.gb.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import org.json.JSONArray;
import org.json.JSONObject;

public class ds extends iActivity
{
    public int bksl = -1;
    public String xxts = "";
    public final ds lei = this;
    public final ds 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ds);
        _$_viewAutomaticSettingEvent();
        // Read before the xt.pm().ztl(...) call on the next line, so wbjsb receives the value from
        // before that call.
        final int  statusBarHeight = xt.pm().ztl;
        xt.pm().ztl("#00000000", 1);
        gj.sc(statusBarHeight);
        st.xdbj(R.id.xdbj1).wbjsb(statusBarHeight);
    }

    @Override
    public void __layoutIsLoaded(final Activity activity, final View widgetView) {
          try {
                final v7lb.UserAdapter rewardAdapter =
                  st.v7lb(R.id.v7lb2).v7lbspq(dslblist.class,
                                             R.layout.dslblist, new v7lb.OnUserAdapterView() {
                                            @Override
                                            public void getView(final v7lb.UserAdapter adapter, final int position, final View view) {
                                                    // The position goes in unchanged and starts at 0.
                                                    st.wb(view, R.id.wb1).zf(position);

                                                    // 前三名使用不同的卡片背景色
                                                    if (position == 0) {
                                                     // Positions 0, 1 and 2 each get their own colour.
                                                     // Every later position gets the last branch, so a
                                                     // recycled view never keeps a top-three colour.
                                                     st.kp(view, R.id.kp2).kpbjys("#fff4fc06");
                                                     } else if (position == 1) {
                                                     st.kp(view, R.id.kp2).kpbjys("#ff06fc27");
                                                     } else if (position == 2) {
                                                     st.kp(view, R.id.kp2).kpbjys("#ff06dffc");
                                                     } else {
                                                     st.kp(view, R.id.kp2).kpbjys("#ffffffff");
                                                    }
                                                  }});

                gj.xc(new Thread() {
                      public void run() {
                          try {
                                final String dsurl = qd.url + "/api/dslb.php";
                                // index.tid is read on the worker thread when the request is
                                // built, not when the screen was created.
                                final String tidParam = "tid=" + index.tid;
                                final String[] params = {tidParam};
                                final String charset = "utf-8";
                                final String  cookie = null;
                                final boolean isPost = true;
                                final String header = "User-Agent=jmbbs";
                                final int connectTimeout = 20000;
                                final int readTimeout = 20000;

                                // Sent with isPost true, a null cookie, the "User-Agent=jmbbs"
                                // header string and 20000 for both timeouts. The raw result is
                                // also passed to gj.sc.
                                final String result = wl.hq(dsurl, params, charset, cookie, isPost, header, connectTimeout, readTimeout, null);
                                gj.sc(result);

                                final zf.json json = zf.json(result);
                                final JSONArray lbarray = json.dxlb(json.json, "date");
                                final int counts = json.cd(lbarray);

                                // count comes from zf.qc on the raw response text, not from the
                                // parsed JSON, and it is used only in the summary.
                                final String count = zf.qc(result, "打赏数量", "打赏数量");

                                // 倒序遍历列表
                                int cnt = counts;
                                while (cnt > 0) {
                                      --cnt;

                                      final JSONObject lbobj = json.dx(lbarray, cnt);
                                      final Object gold = json.hq(lbobj, "gold");
                                      final Object pic = json.hq(lbobj, "avatar");
                                      final Object nikename = json.hq(lbobj, "user");
                                      final Object time = json.hq(lbobj, "time");

                                      rewardAdapter.j(new int[]{
                                        R.id.textinput_helper_text,
                                        R.id.wb3,
                                        R.id.wb2,
                                        R.id.wb5},
                           new Object[] {
                                        pic,
                                        "(html)" + "打赏了 <font color=#FF0000>" + gold + " </font>" + "金币",
                                        nikename,
                                        time});
                                     }
                                     // All view updates wait until every row has been added, so
                                     // rewardAdapter.sx() runs once per load.
                                     gj.jmxc(new Runnable() {
                                           @Override
                                           public void run() {
                                                 rewardAdapter.sx();
                                                 st.xxbj(R.id.xxbj2).kjd("0");

                                                 // counts is the number of elements in the "date"
                                                 // array, shown alongside the count text cut out
                                                 // above.
                                                 st.wb(R.id.wb2).zfhtml("( <font color=#0000FF>" + counts + "</font> 次打赏, 共 <font color=#FF0000>" + count + "</font> 金币)");
                                             }
                                       });
                                     return;
                                 } catch (final Throwable rewardListThrowable) {
                                     gj.sc(rewardListThrowable);
                                }
                            }});
                 } catch (final Throwable throwable) {}
          }

      private void handleClick(View view) {
          gj.gb();
      }

    private View.OnClickListener clickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
        handleClick(v);
    }
    };

    private void _$_viewAutomaticSettingEvent() {
        this._$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        final ImageView returnButton = (ImageView) findViewById(activity, view, R.id.textinput_helper_text);
        // The listener is attached before __layoutIsLoaded runs, and that method starts the list
        // load.
        returnButton.setOnClickListener(clickListener);
        __layoutIsLoaded(activity,view);
    }
}
