/*
 * Row view logic for a list. When the layout is loaded, the wb1 text picks a label for wb2 and a
 * background color for xxbj1. A click on xdbj1 takes the value stored under key -1 via
 * sj.lb(v).lbcfsj, parses it into index.tid and calls gj.tz("tzxq").
 */
package com.qm;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import i.app.iActivity;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

public class tjlist extends iActivity {

    public final tjlist lei = this, 类 = this;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tjlist.this.handleClick(v);
        }
    };

    @Override
    public void __layoutIsLoaded(Activity activity, View self) {
        sj.lb(self);
        String bq = st.wb(self, R.id.wb1).zf();
        wb text = st.wb(self, R.id.wb2);
        xxbj beijing = st.xxbj(self, R.id.xxbj1);
        // Checks run in order and the first match wins, so text containing both 公告 and 活动 gets the
        // red 公告 style; text matching none leaves wb2 and xxbj1 unchanged.
        if (zf.cz(bq, "公告")) {
            text.zf("公告");
            beijing.bj("#ffff0000");
        } else if (zf.cz(bq, "活动")) {
            text.zf("活动");
            beijing.bj("#ffecb3ff");
        } else if (zf.cz(bq, "官方")) {
            text.zf("官方");
            beijing.bj("#ff000000");
        }
    }

    private void handleClick(View v) {

        // The concatenation turns a null result into "null", and any non-numeric text makes
        // Integer.parseInt throw NumberFormatException before index.tid or gj.tz is reached.
        String tid = "" + sj.lb(v).lbcfsj(-1);
        index.tid = Integer.parseInt(tid);
        gj.tz("tzxq");


    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View self) {
        ((RelativeLayout) findViewById(activity, self, R.id.xdbj1)).setOnClickListener(clickListener);
        RelativeLayout layout = (RelativeLayout) findViewById(activity, self, R.id.bkdz_v);
        __layoutIsLoaded(activity, self);
    }
}
