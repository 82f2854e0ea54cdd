/*
 * Activity with no listeners of its own; the binder just hands context and view to
 * __layoutIsLoaded, reached with this and null from the no-argument overload.
 */
package com.qm;

import android.app.Activity;
import android.view.View;

import i.app.iActivity;

public class layout_full_login extends iActivity{

    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }
    

    public final layout_full_login lei = this;
    

    public final layout_full_login 类 = this;

    @Override
    public void _$_viewAutomaticSettingEvent(Activity context, View xmlView) {
        __layoutIsLoaded(context, xmlView);
    }
    
}
