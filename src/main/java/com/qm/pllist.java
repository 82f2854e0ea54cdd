/*
 * Binds one comment row of a list view and handles its taps. _$_viewAutomaticSettingEvent attaches
 * the listener fields to the row's views and then calls __layoutIsLoaded. That method reads the
 * row's values from sj.lb by numeric key, applies colours with fallbacks, sets kjd flags on
 * sub-views, loads an image with Glide and turns #[name]# tags in the text into inline bitmaps.
 * The tap handlers read the same keys again (-66 for the id sent to the server, -888 for the
 * image) and run their network requests through gj.xc, passing results back through gj.jmxc.
 * Delete and reply first require qd.sfdl to equal "s".
 */
package com.qm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.kp;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xdbj;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import ts.ts_2;

public class pllist extends iActivity{
 public final pllist lei=this;
 public final pllist 类=this;
 
 
 /**
  * Each listener field forwards to one private handler below; the fields are built once per
  * instance, and _$_viewAutomaticSettingEvent attaches them.
  */
 private View.OnClickListener profileClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onProfileClick(p1);
  }
 };
 private View.OnClickListener quoteClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onQuoteClick(p1);
  }
 };
 private View.OnClickListener voteTwoClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onVoteTwoClick(p1);
  }
 };
 private View.OnTouchListener voteOneTouchListener=new View.OnTouchListener(){
  @Override
  public boolean onTouch(View p1,MotionEvent p2){
   return onVoteOneTouch(p1,p2);
  }
 };
 private View.OnClickListener voteOneClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onVoteOneClick(p1);
  }
 };
 private View.OnClickListener imageClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onImageClick(p1);
  }
 };
 private View.OnClickListener deleteClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onDeleteClick(p1);
  }
 };
 private View.OnClickListener replyClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onReplyClick(p1);
  }
 };
 
  
 @Override
 public void __layoutIsLoaded(final Activity activity,View view){
  // onReplyClick inflates its dialog from tzxq.aty, so this assignment has to happen before any
  // reply tap.
  tzxq.aty=(iActivity)activity;
  
  final sj.lb lb = sj.lb(view);
  final Object avatar=lb.lbcfsj(-2);
  st.tx(view, R.id.textinput_helper_text).tx(avatar);
  
  
  st.wb(view, R.id.plname1);
  final wb plname2=st.wb(view, R.id.plname2);  
  final kp kp6=st.kp(view, R.id.kp6); 
  st.wb(view, R.id.xbnl);  
  final wb yhsf=st.wb(view, R.id.yhsf);  
  final xdbj xdbj2=st.xdbj(view, R.id.xdbj2); 
  
 
  // A null or empty value at key -999 falls back to the fixed colour; any other value is passed to
  // bj unchanged.
  final Object groupColor=lb.lbcfsj(-999);
  final xxbj xxbj8= st.xxbj(view, R.id.xxbj8);
  if(zf.dy(groupColor, null)||zf.dy(groupColor, "")){ 
   xxbj8.bj("#ef6d11");
  } else { xxbj8.bj(groupColor);}
  
  
  final Object levelColor=lb.lbcfsj(-666);
  final xxbj xxbj16= st.xxbj(view, R.id.xxbj16);
  if(zf.dy(levelColor, null)||zf.dy(levelColor, "")){ 
   xxbj16.bj("#FF7CBC99");
  } else { xxbj16.bj(levelColor);}
  
  
  // Only 1, 0 and 2 are handled: 1 and 0 set kjd "0" and choose different icons, 2 sets kjd "8",
  // and any other value leaves tx6 as it was.
  final Object xb=lb.lbcfsj(0);
  final tx tx6 = st.tx(view, R.id.tx6);
  if(zf.dy(xb,1)){
   tx6.kjd("0");
   tx6.tx("@discover_mate_person_male.png");
  }else if(zf.dy(xb,0)){
   tx6.kjd("0");
   tx6.tx("@discover_mate_person_female.png");
  }else if(zf.dy(xb,2)){
   tx6.kjd("8");
  }
  
  final Object replyUser=lb.lbcfsj(-555);
  final Object threadUser=lb.lbcfsj(-444);
  // wb5 gets kjd "0" only when the values at keys -555 and -444 are equal by zf.dy, and "8"
  // otherwise.
  if(zf.dy(replyUser,threadUser)){
   st.wb(view, R.id.wb5).kjd("0");
  }else{
   st.wb(view, R.id.wb5).kjd("8");
  }
  
  
  
  final Object hasReplies=lb.lbcfsj(-1);
  // When -1 holds "no", the xdbj2 check is skipped entirely.
  if(zf.dy(hasReplies,"no")){
   kp6.kjd("8");
  }else{
   kp6.kjd("0");
   if(zf.dy(plname2.zf(),"")||zf.dy(plname2.zf(),null)){
    xdbj2.kjd("8");
   }else{
    xdbj2.kjd("0");
   }
  }
  
  
  // plkp5 follows yhsf's text: kjd "8" when it is empty or null, "0" otherwise.
  if(zf.dy(yhsf.zf(),"")||zf.dy(yhsf.zf(),null)){
   st.kp(view, R.id.plkp5).kjd("8");
  }else{
   st.kp(view, R.id.plkp5).kjd("0");
  }
  
  
  
  // xxbj15 is set only when an image value exists; with no value this code leaves it as it was,
  // and Glide is still handed the value.
  final Object image=lb.lbcfsj(-888);
  if(!zf.dy(image, null)){
   st.xxbj(view, R.id.xxbj15).kjd("0");
  }
  ImageView tx5 =(ImageView)view.findViewById(R.id.tx5);
  Glide.with(activity).load(image).into(tx5);
  

  
  
  final wb pnnr=st.wb(view, R.id.pnnr);
  String biaoqingresult=pnnr.zf();
  // The span work runs only when the text holds "#["; otherwise the text shown is left untouched.
  if(zf.cz(biaoqingresult, "#[")){
   SpannableString spannableString =new SpannableString(pnnr.zf());
   // The lazy [\w\W]*? stops at the first "]#", so "#[a]# and #[b]#" yields two matches rather
   // than one span over both tags.
   Pattern pPattern = Pattern.compile("(\\#\\[[\\w\\W]*?\\]\\#)");
 
    Matcher m = pPattern.matcher(pnnr.zf());
    while (m.find()) {
     String s=m.group(0);
     String name=zf.qc(s,"#[","]#");
     Resources resources = activity.getResources();
     
     // The name taken from the tag must match a mipmap resource in this app's package;
     // getIdentifier returns 0 when none does, and that tag stays as plain text.
     int resId= resources.getIdentifier(name, "mipmap", activity.getPackageName());//取得图片ID
     if (resId == 0) continue;
     
     Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);  
     //压缩或者放大bitmap
     int width = bitmap.getWidth();  
     int height = bitmap.getHeight();  
     Matrix matrix = new Matrix();
              // Each tag image is forced to 60x60 px whatever its source size; a 120x90 bitmap is
              // scaled by 0.5 and about 0.667 to reach it.
              int widthpixels = 60;
              int heightpixels = 60;
              matrix.postScale((float)widthpixels/width,(float)heightpixels/height);
     Bitmap resizedBitmap = Bitmap.createBitmap(bitmap,0, 0, width, height, matrix, true);
     
     ImageSpan span=new ImageSpan(activity, resizedBitmap);
     // Group 1 spans the whole tag, so the image covers every character of "#[name]#"; offsets
     // match because spannableString was built from the same text the matcher reads.
     spannableString.setSpan(span, m.start(1), m.end(1), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
   }
   // Tags with no matching resource were skipped, so they still show as text in the result.
   pnnr.st.setText(spannableString); 
  }
  
 }
  

  /**
   * The profile tap reads wb1 from the tapped row's view and stores it in index.user before
   * calling gj.tz.
   */
  private void onProfileClick(final View v){
   View row=sj.lb(v).lbxmst();
   index.user=st.wb(row, R.id.wb1).zf();
   gj.tz("chakanziliao");
  }
  
  /**
   * Deletion needs qd.sfdl to equal "s"; otherwise gj.ts gets a message and nothing is sent.
   */
  private void onDeleteClick(final View v){
   Object sfdl=qd.sfdl;
   if(!zf.dy(sfdl,"s")){
 		gj.ts("Failure NO 未登录 ！");
 	}else{
  final sj.lb lb = sj.lb(v);
  final Object pid=lb.lbcfsj(-66);
	String url=qd.url +"/?s=post/del";
	// The id from key -66 is the only field posted.
	String[] post={"id="+pid};
  
  st.tc(R.mipmap.sc, "删除", "你确定要删除内容吗", "确定", "取消",new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {
     gj.sc("按钮1");
    	
    		gj.xc(new Thread(){
					public void run() {
						try {
							// This request runs only after the first dialog button is pressed; the
							// second button just passes "按钮2" to gj.sc.
							final String s=wl.hq(url, post, "utf-8", null, true);
            zf.json json=zf.json(s);
            final Object info = json.hq(json.json,"info");
            // Both branches pass the server's info to gj.ts through gj.jmxc; only the failing
            // branch also passes it to gj.sc with a "no" prefix.
            if(zf.cz(info, "删除成功")){  
              gj.jmxc(new Runnable(){
              @Override
             public void run() {
              gj.ts(info);
            }
                });
            }else{
              gj.sc("no"+info);
              gj.jmxc(new Runnable(){
              @Override
             public void run() {
              gj.ts(info);
            }
                });
            }
          }catch(Throwable th){
						 gj.sc(th);
					  }
					}
				});
				
			}
		}, new DialogInterface.OnClickListener() {
		 @Override
		 public void onClick(DialogInterface dialog, int which) {
		  gj.sc("按钮2");
		 }
		});
	}
  }
  
  
  
  private void onImageClick(final View v){
   final sj.lb lb = sj.lb(v);
   index.url=String.valueOf(lb.lbcfsj(-888));
   gj.tz(llq.class);
  }
  
  
  /**
   * pid, the user name and the comment text are read before the qd.sfdl check, so they come from
   * the tapped view even when the check fails.
   */
  private void onReplyClick(final View v){
  final sj.lb lb = sj.lb(v);
  final Object pid=lb.lbcfsj(-66);
  final Object replyuser=st.wb(v, R.id.wb1).zf();
  final Object replytext=st.wb(v, R.id.pnnr).zf();
  
  Object sfdl=qd.sfdl;
  if(!zf.dy(sfdl,"s")){
   gj.ts("Failure NO 未登录 ！");
  }else{
    String title="回复给:"+replyuser;
    // tan is the dialog's content view; its bjk1 field is pre-filled below and read again when the
    // positive button is pressed.
    View tan = View.inflate(tzxq.aty,R.layout.tc_str,null);
    final AlertDialog tc = st.tc(null,title,tan,"回复", "取消", new DialogInterface.OnClickListener() {
     @Override
     public void onClick(DialogInterface dialog, int which) {
      String input=st.bjk(tan, R.id.bjk1).zf();
      // The input goes to zf.th with "\n" and "<br>" before it is posted as content.
      final String replycon = zf.th(input, "\n", "<br>");
      
     
  gj.xc(new Thread(){
    @Override
    public void run() {
     try {
     final String headers="X-UA-Compatible";
     // Both timeouts are 20000 ms, passed to wl.hq with the "X-UA-Compatible" header value and a
     // null user agent.
     final int connectTimeout=20000;
     final int readTimeout=20000;
     String useragent=null;
     
     String url=qd.url +"/api/post_post/multipart/form-data";
     String[]post={"pid="+pid,"content="+replycon};
     String s=wl.hq(url, post, "utf-8", null, true, headers, connectTimeout, readTimeout, useragent);
     zf.json json=zf.json(s);
     final JSONObject root=json.json;
     final Object msg=json.hq(root,"msg");
     final Object info=json.hq(root, "info");
     final String infoText=String.valueOf(info);
     // Success is judged by the "msg" field, but the error toast shows "info", so a failure with
     // no info shows "null".
     if(zf.cz(msg, "发表成功")){  
      gj.jmxc(new Runnable(){
       @Override
      public void run() {
        ts_2.success("回复成功", 0, true).show();
      }
         });
     }else{
      gj.jmxc(new Runnable(){
       @Override
      public void run() {
        ts_2.error(infoText);
      }
         });
     }
                 }catch(Throwable th){
      
     }
    }
   });
      
      
      
     }
    }, new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
   });
   
   
   // The input is pre-filled with "回复:" and the quoted text; the user edits it before pressing
   // "回复".
   st.bjk(tan, R.id.bjk1).tszf("回复:"+replytext);
   tc.setCancelable(false);
   tc.getWindow().setBackgroundDrawableResource(R.drawable.tc_like);
   Button button = tc.getButton(AlertDialog.BUTTON_POSITIVE);
   button.setTextColor(Color.parseColor("#ff008bff"));
   Button button2 = tc.getButton(AlertDialog.BUTTON_NEGATIVE);
   button2.setTextColor(Color.parseColor("#A2A2A2"));
  }
  }
  
  /**
   * Returning false leaves the touch unconsumed, so the view still delivers the click to
   * voteOneClickListener.
   */
  private boolean onVoteOneTouch(View v,MotionEvent m){
   return false; }
  
  
//点赞功能 
 private void onVoteOneClick(final View v){
  // The count shown in wb2 must be a decimal integer: parseInt throws on anything else before any
  // request is made.
  final wb wb2=st.wb(v, R.id.wb2);
  String str=wb2.zf();
  // newCount is computed up front, e.g. "12" gives 13, and is written back only after the server
  // confirms.
  final int count=Integer.parseInt(str);
  final int newCount=count+1;
  
  final sj.lb lb = sj.lb(v);
  final Object pid=lb.lbcfsj(-66);
  
  String url=qd.url +"/?s=post/vote";
  String[] post={"type=post1","id="+pid};
  
  gj.xc(new Thread(){
   public void run() {
    try {
     final String s=wl.hq(url, post, "utf-8", null, true);
     zf.json json=zf.json(s);
     final Object info = json.hq(json.json,"info");
     if(zf.cz(info, "投票成功")){
      gj.jmxc(new Runnable(){
       @Override
      public void run() {
       // This update runs only when info passes the "投票成功" check; on failure the displayed count
       // stays as it was.
       wb2.zf(newCount);
     gj.sc("点赞成功"+info);
       gj.ts(info);
      }
         });
     }else{
    gj.sc("no"+info);
      gj.jmxc(new Runnable(){
       @Override
      public void run() {
        gj.ts(info);
      }
         });
     }
                 }catch(Throwable th){
      gj.sc(th);
                 }
  }
 });
  
 }

  /**
   * Same flow as onVoteOneClick, but it reads and updates wb4 and posts type "post2" instead of
   * "post1" to the same URL.
   */
  private void onVoteTwoClick(final View v){
  final wb wb4=st.wb(v, R.id.wb4);
  String str=wb4.zf();
  final int count=Integer.parseInt(str);
  final int newCount=count+1;
   
  final sj.lb lb = sj.lb(v);
  final Object pid=lb.lbcfsj(-66);

  String url=qd.url +"/?s=post/vote";
  String[] post={"type=post2","id="+pid};
  
  gj.xc(new Thread(){
   public void run() {
    try {
     final String s=wl.hq(url, post, "utf-8", null, true);
     zf.json json=zf.json(s);
     final Object info = json.hq(json.json,"info");
     if(zf.cz(info, "投票成功")){
      gj.jmxc(new Runnable(){
       @Override
      public void run() {
       wb4.zf(newCount);
    gj.sc("点赞成功"+info);
       gj.ts(info);
      }
         });
     }else{
    gj.sc("no"+info);
      gj.jmxc(new Runnable(){
       @Override
      public void run() {
        gj.ts(info);
      }
         });
     }
                         }catch(Throwable th){
      gj.sc(th);
                         }
  }
 });
  
 }

  /**
   * Opens "hfuxq" with the row's pid, adding the image value under "pnnr" only when key -888 holds
   * one.
   */
  private void onQuoteClick(final View v){
  final sj.lb lb = sj.lb(v);
  final Object pid=lb.lbcfsj(-66);
  final Object image=lb.lbcfsj(-888);
  if(!zf.dy(image, null)){
   String[] keys={"pid","pnnr"};
   Object[]values={pid,image};
   gj.tz("hfuxq",keys, values);
  }else{
   String[] keys={"pid"};
   Object[]values={pid};
   gj.tz("hfuxq",keys, values);
  }
 }

  /**
   * Attaches the listeners to the row's views and then binds the row, so the handlers are in place
   * before __layoutIsLoaded runs.
   */
  @Override
  public void _$_viewAutomaticSettingEvent(Activity activity,View view){
   ((LinearLayout)findViewById(activity, view, R.id.xxbj3)).setOnClickListener(profileClickListener);
   ((ImageView)findViewById(activity, view, R.id.tx4)).setOnClickListener(deleteClickListener);
   TextView wb5=(TextView)findViewById(activity, view, R.id.pnnr);
   LinearLayout xxbj15=(LinearLayout)findViewById(activity, view, R.id.xxbj15);
   ((ImageView)findViewById(activity, view, R.id.tx5)).setOnClickListener(imageClickListener);
   RelativeLayout xdbj4=(RelativeLayout)findViewById(activity, view, R.id.xdbj4);
   xdbj4.setOnClickListener(voteOneClickListener);
   // xdbj4 gets both a click and a touch listener; the touch one returns false, so clicks still
   // arrive.
   xdbj4.setOnTouchListener(voteOneTouchListener);
   ((RelativeLayout)findViewById(activity, view, R.id.xdbj5)).setOnClickListener(voteTwoClickListener);
   TextView pltd=(TextView)findViewById(activity, view, R.id.pltd);
   ((RelativeLayout)findViewById(activity, view, R.id.xdbj3)).setOnClickListener(quoteClickListener);
   CardView kp6=(CardView)findViewById(activity, view, R.id.kp6);
   ((LinearLayout)findViewById(activity, view, R.id.xxbj1)).setOnClickListener(replyClickListener);
   CardView kp1=(CardView)findViewById(activity, view, R.id.kp1);
   LinearLayout pl_v=(LinearLayout)findViewById(activity, view, R.id.pl_v);
   __layoutIsLoaded(activity, view);
  }

  /**
   * The no-argument form passes this activity and a null view.
   */
  private void _$_viewAutomaticSettingEvent(){
   _$_viewAutomaticSettingEvent(this,null);
  }
}
