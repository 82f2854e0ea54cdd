/*
 * Shows the tc_str layout and attaches no listeners. onCreate sets the content view, then
 * bindEvents passes this activity and a null view straight to __layoutIsLoaded.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class tc_str extends iActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_str);
        bindEvents();	}

    private void bindEvents() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity self, View v) {
        __layoutIsLoaded(self, v);
    }

    public final tc_str lei = this;
    public final tc_str 类 = this;

}
