/*
 * Activity with no view listeners: its binder only forwards the context and view to
 * __layoutIsLoaded, and the no-argument overload passes this and null.
 */
package com.qm;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;

public class layout_custom extends iActivity{

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }
    

    public final layout_custom lei = this;
    

    public final layout_custom 类 = this;

    @Override
    public void _$_viewAutomaticSettingEvent(Activity context, View xmlView) {
        __layoutIsLoaded(context, xmlView);
    }
    
}
