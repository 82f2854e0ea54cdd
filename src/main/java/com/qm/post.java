/*
 * Sets up an item view with three listener fields. _$_viewAutomaticSettingEvent looks up the
 * views, attaches the avatar click and the wb2 click and touch listeners, and then calls
 * __layoutIsLoaded. The avatar tap passes "gg" to gj.sc. The wb2 touch listener returns false, so
 * taps still reach the wb2 click handler, which does nothing.
 */
package com.qm;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import i.app.iActivity;

public class post extends iActivity{
 public final post lei=this;
 public final post 类=this;
 
 private View.OnClickListener avatarClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onAvatarClick(p1);
  }
 };
 private View.OnTouchListener view2TouchListener=new View.OnTouchListener(){
  @Override
  public boolean onTouch(View p1,MotionEvent p2){
   return onView2Touch(p1,p2);
  }
 };
 private View.OnClickListener view2ClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onView2Click(p1);
  }
 };
  
  /**
   * The only effect is passing the fixed string "gg" to gj.sc.
   */
  private void onAvatarClick(final View v){
        gj.sc("gg");
    }
  
  /**
   * Returning false lets the click on wb2 go through to view2ClickListener.
   */
  private boolean onView2Touch(View v,MotionEvent m){
      return false; }
  
  private void onView2Click(final View rvbj){}

  /**
   * Listeners are attached before __layoutIsLoaded is called, the same order pllist uses.
   */
  @Override
  public void _$_viewAutomaticSettingEvent(Activity activity,View view){
   TextView wb1=(TextView)findViewById(activity, view, R.id.wb1);
   TextView wb2=(TextView)findViewById(activity, view, R.id.wb2);
   wb2.setOnClickListener(view2ClickListener);
   wb2.setOnTouchListener(view2TouchListener);
   LinearLayout xxbj2=(LinearLayout)findViewById(activity, view, R.id.xxbj2);
   ((ImageView)findViewById(activity, view, R.id.tx3)).setOnClickListener(avatarClickListener);
   TextView wb3=(TextView)findViewById(activity, view, R.id.wb3);
   TextView wb4=(TextView)findViewById(activity, view, R.id.wb4);
   __layoutIsLoaded(activity, view);
  }

  /**
   * The no-argument form passes this activity and a null view.
   */
  private void _$_viewAutomaticSettingEvent(){
   _$_viewAutomaticSettingEvent(this,null);
  }
}
