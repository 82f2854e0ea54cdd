/*
 * Fills this screen's list with rows built from a JSON response to the Friend/friend_list path.
 * onCreate reads the current ztl value and passes it on, then sets up an adapter for xiaoxilist
 * rows. It then hands a Thread to gj.xc. That thread sends the request, checks the response text
 * and parses it with zf.json. It passes each kept entry to bbss.j, then queues a Runnable through
 * gj.jmxc that calls bbss.sx and kjd on xxbj2. The fields bksl and xxts are written or read by
 * that thread.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;
import i.runlibrary.app.v.v7lb;
import i.runlibrary.app.zf;

import org.json.JSONObject;

public class wodeguanzhu extends iActivity {

    /**
     * bksl stays -1 until the worker thread sets it to 0. After that it counts each index passed
     * to json.dx, including entries later skipped by the state check.
     */
    public int bksl = -1;
    /**
     * xxts is sent as the value for R.id.wb5 in every row, and nothing shown here changes it from
     * the empty string.
     */
    public String xxts = "";
    public final wodeguanzhu lei = this;
    public final wodeguanzhu 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wodeguanzhu);
        _$_viewAutomaticSettingEvent();

        // The old ztl value is read before the ztl call with "#00000000", so the earlier value is
        // the one passed to gj.sc and wbjsb.
        int ztl = xt.pm().ztl;
        xt.pm().ztl("#00000000",1);
        gj.sc(ztl);
        st.xdbj(R.id.xdbj1).wbjsb(ztl);

        v7lb.UserAdapter bbss = st.v7lb(R.id.tag_unhandled_key_event_manager)
                .v7lbspq(xiaoxilist.class, R.layout.xiaoxilist);

        gj.xc(new Thread() {
            @Override
            public void run() {
                wj.dqwb("$user.txt");
                final String[] datas = new String[] {
                        "user=",
                };
                String url = qd.url + "/?s=Friend/friend_list";
                String html = wl.hq(url,datas,"utf-8",null,true
                        ,"User-Agent=jmbbs||X-Requested-With=XML.HttpRequest",50000,50000,null);

                // A response containing 未登录, or one for which zf.dy(html,null) is true, ends the
                // thread before any parsing, so no rows are added and bbss.sx is not called.
                if (zf.cz(html, "未登录") || zf.dy(html,null)) {
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                    return;
                }

                try {
                    zf.json json = zf.json(html);
                    final JSONObject myJson = json.json;

                    int I = json.cd(myJson);
                    bksl = 0;
                    while (I > 0) {
                        I = I - 1;
                        bksl++;
                        JSONObject jsonObject = json.dx(myJson,bksl);
                        Object state = json.hq(jsonObject,"state");
                        Object name = json.hq(jsonObject,"user");
                        Object qianming = json.hq(jsonObject,"ps");
                        Object uid = json.hq(jsonObject,"uid");
                        Object avatar = json.hq(jsonObject,"avatar");
                        Object a = json.hq(avatar,"a");
                        // The row image is qd.url, a slash, then the value under a in the avatar
                        // object.
                        Object img = qd.url + "/" +a;
                        Object tixing = json.hq(jsonObject,"c");
                        json.hq(jsonObject,"ol");
                        // Only entries whose state is "1" or "2" get a row; any other state goes
                        // straight to the next entry.
                        if (zf.dy(state,"1") || zf.dy(state,"2")) {
                        } else {
                            continue;
                        }
                        // Ids and values pair by position: uid with -1, xxts with wb5, tixing with
                        // -3, img with -2, name with wb2 and qianming with wb3.
                        bbss.j(
                                new int[]{-1,R.id.wb5,-3,-2,R.id.wb2,R.id.wb3},
                                new Object[]{uid,xxts,tixing,img,name,qianming});
                    }

                    // This runs once after the loop, so bbss.sx comes after every row is added. A
                    // throw while parsing skips it and goes to gj.sc(e) instead.
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            bbss.sx();
                            st.xxbj(R.id.xxbj2).kjd("8");
                        }
                    });

                } catch (Throwable e) {
                    gj.sc(e);
                }

            }
        });

    }

    private void _$_viewAutomaticSettingEvent(){
        _$_viewAutomaticSettingEvent(wodeguanzhu.this,null);
    }

    @Override public void _$_viewAutomaticSettingEvent(Activity activity,View view) {
        __layoutIsLoaded(activity,view);
    }
}
