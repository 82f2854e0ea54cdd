/*
 * Shows one emoticon item and inserts it into an edit field when tapped. wb1's text is used as an
 * integer resource ID twice: __layoutIsLoaded sets it as the image of the helper view, and the tap
 * handler decodes it into a Bitmap. The tap passes that bitmap, wb2's text, tzxq.edit, its current
 * text and its cursor position to Expression.rt.
 */
package com.qm;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;

public class postlist_emio extends iActivity{
 public final postlist_emio lei=this;
 public final postlist_emio 类=this;
 
 private View.OnClickListener bitchClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View v){
   onBitchClick(v);
  }
 };

 
 
 /**
  * wb1's text must parse as an integer resource ID; a non-numeric value makes parseInt throw while
  * the row is bound.
  */
 @Override
 public void __layoutIsLoaded(final Activity activity,View view){
  
  final wb wb1=st.wb(view, R.id.wb1);
  final tx textinputhelpertext1= st.tx(view, R.id.textinput_helper_text);
  
  final String id=wb1.zf();
  textinputhelpertext1.st.setImageResource(Integer.parseInt(id));
  
 }
 
  private void onBitchClick(final View v){
      final wb wb2=st.wb(v, R.id.wb2);
      final wb wb1=st.wb(v, R.id.wb1);
      Resources res=v.getContext().getResources();
      // tzxq.edit must refer to an EditText before a tap, because its text and selection are read
      // just below.
      EditText mEditText =tzxq.edit;
   
   
   // The same wb1 ID used for the preview image is decoded here, so the inserted bitmap matches
   // what the item shows.
   Bitmap bmp= BitmapFactory.decodeResource(res,Integer.parseInt( wb1.zf()));
   Expression mExpression=new Expression();
   // getSelectionStart returns -1 when the field has no cursor, and that value is passed to rt as
   // it is.
   mExpression.rt(v.getContext(), wb2.zf(), bmp, mEditText, mEditText.getText().toString(), mEditText.getSelectionStart());
  }
  

  @Override
  public void _$_viewAutomaticSettingEvent(Activity activity,View view){
   TextView wb1=(TextView)findViewById(activity, view, R.id.wb1);
   ((RelativeLayout)findViewById(activity, view, R.id.bitch_v)).setOnClickListener(bitchClickListener);
   // The click listener is attached before the row is bound.
   __layoutIsLoaded(activity, view);
  }

  private void _$_viewAutomaticSettingEvent(){
   _$_viewAutomaticSettingEvent(this,null);
  }
}
