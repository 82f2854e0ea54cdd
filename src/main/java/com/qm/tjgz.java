/*
 * Activity showing R.layout.tjgz with one click listener on the ImageView textinput_helper_text. A
 * click reads the wb1 text from the view returned by sj.lb(v).lbxmst(), stores it in index.user,
 * passes it to gj.sc and calls gj.tz("chakanziliao").
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import i.app.iActivity;

public class tjgz extends iActivity {

    public final tjgz lei = this, 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjgz);
        // Runs after setContentView so that the view lookups find the inflated layout.
        _$_viewAutomaticSettingEvent();


    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tjgz.this.handleClick(v);
        }
    };

    private void handleClick(View v) {
        View row = sj.lb(v).lbxmst();
        String user = st.wb(row, R.id.wb1).zf();
        // index.user is assigned before gj.tz, so it already holds the clicked row's text when the
        // call runs.
        index.user = user;
        gj.sc(user);
        gj.tz("chakanziliao");
    }

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View self) {
        ((ImageView) findViewById(activity, self, R.id.textinput_helper_text)).setOnClickListener(clickListener);
        LinearLayout layout = (LinearLayout) findViewById(activity, self, R.id.xxbj1);
        __layoutIsLoaded(activity, self);
    }
}
