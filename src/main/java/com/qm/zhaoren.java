/*
 * Activity that shows the zhaoren layout and makes its zhaoren_v view clickable; a click reads a
 * value through the clicked item's wb1 view into index.user, then calls gj.tz with "chakanziliao".
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import i.app.iActivity;

public class zhaoren extends iActivity {

    public final zhaoren lei = this;
    public final zhaoren 类 = this;

    /**
     * One listener instance, created with the activity, serves every view it is attached to.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        public void onClick(View view) {
            handleClick(view);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhaoren);
        // Runs after setContentView, so the zhaoren_v lookup searches the inflated layout.
        initViews();
    }

    private void handleClick(View v) {
        View itemView = sj.lb(v).lbxmst();
        // Assigned before gj.tz runs, so index.user already holds the new value during that call.
        index.user = st.wb(itemView, R.id.wb1).zf();
        gj.tz("chakanziliao");
    }

    private void initViews() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
        RelativeLayout zhaoren_v = (RelativeLayout) findViewById(activity, view, R.id.zhaoren_v);
        zhaoren_v.setOnClickListener(clickListener);

        __layoutIsLoaded(activity, view);
    }
}
