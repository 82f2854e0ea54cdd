/*
 * Activity that inflates R.layout.toast_layout in onCreate and attaches no listeners.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import i.app.iActivity;

public class toast_layout extends iActivity {

    public final toast_layout lei = this, 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toast_layout);
        _$_viewAutomaticSettingEvent();


    }


    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity activity, View self) {
        // With activity set to this and self null, this only forwards to __layoutIsLoaded, which
        // this class does not override.
        __layoutIsLoaded(activity, self);
    }
}
