/*
 * Has no onCreate; its bindEvents only hands this activity and a null view to __layoutIsLoaded.
 */
package com.qm;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;

public class tadeziliao extends iActivity {
    private void bindEvents() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity self, View v) {
        __layoutIsLoaded(self, v);
    }

    public final tadeziliao lei = this;
    public final tadeziliao 类 = this;

}
