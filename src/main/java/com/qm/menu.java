/*
 * Shows the menu layout and runs the shared view setup, which looks up xxbj4 and then calls
 * __layoutIsLoaded; no click handlers are attached here.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import i.app.iActivity;

/**
 *  菜单
 */
public class menu extends iActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu);
    _$_viewAutomaticSettingEvent();
  }

  private void _$_viewAutomaticSettingEvent() {
    _$_viewAutomaticSettingEvent(this, null);
  }

  /**
   * 自动层注入事件
   */
  @Override
  public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
    // The layout is fetched but not used further; __layoutIsLoaded still has to run last.
    LinearLayout layout = (LinearLayout) findViewById(activity, view, R.id.xxbj4);
    __layoutIsLoaded(activity, view);
  }
  
  public final menu lei=this;
  
  public final menu 类=this;
}
