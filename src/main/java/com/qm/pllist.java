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

/**
 * Binds one list row from values read through sj.lb(view) and wires the row's click handlers; each
 * handler reads its row's values again through sj.lb on the clicked view.
 */
public class pllist extends iActivity{
 public final pllist lei=this;
 public final pllist 类=this;
 
 
 private android.view.View.OnClickListener profileClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onProfileClick(p1);
  }
 };
 private android.view.View.OnClickListener quoteClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onQuoteClick(p1);
  }
 };
 private android.view.View.OnClickListener voteTwoClickListener=new View.OnClickListener(){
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
 private android.view.View.OnClickListener voteOneClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onVoteOneClick(p1);
  }
 };
 private android.view.View.OnClickListener imageClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onImageClick(p1);
  }
 };
 private android.view.View.OnClickListener deleteClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onDeleteClick(p1);
  }
 };
 private android.view.View.OnClickListener replyClickListener=new View.OnClickListener(){
  @Override
  public void onClick(View p1){
   onReplyClick(p1);
  }
 };
 
  
 @Override
 public void __layoutIsLoaded(final Activity activity,View view){
  // onReplyClick inflates its dialog from tzxq.aty, so a row must have been bound before its reply
  // button is used.
  tzxq.aty=(iActivity)activity;
  
  final sj.lb lb5 = sj.lb(view);
  final java.lang.Object lbcfsj$detailid=lb5.lbcfsj(-2);
  st.tx(view, R.id.textinput_helper_text).tx(lbcfsj$detailid);
  
  
  st.wb(view, R.id.plname1);
  final wb plname21=st.wb(view, R.id.plname2);  
  final kp kp61=st.kp(view, R.id.kp6); 
  st.wb(view, R.id.xbnl);  
  final wb yhsf1=st.wb(view, R.id.yhsf);  
  final xdbj xdbj21=st.xdbj(view, R.id.xdbj2); 
  
 
  final java.lang.Object lbcfsj$lvshensetting=lb5.lbcfsj(-999);
  final xxbj xxbj8$lvshensetting= st.xxbj(view, R.id.xxbj8);
  // Null and empty values both fall back to "#ef6d11".
  if(zf.dy(lbcfsj$lvshensetting, null)||zf.dy(lbcfsj$lvshensetting, "")){ 
   xxbj8$lvshensetting.bj("#ef6d11");
  } else { xxbj8$lvshensetting.bj(lbcfsj$lvshensetting);}
  
  
  final java.lang.Object lbcfsj$lvshensetting1=lb5.lbcfsj(-666);
  final xxbj xxbj16$lvshensetting= st.xxbj(view, R.id.xxbj16);
  // Same fallback as above, with "#FF7CBC99" as the default.
  if(zf.dy(lbcfsj$lvshensetting1, null)||zf.dy(lbcfsj$lvshensetting1, "")){ 
   xxbj16$lvshensetting.bj("#FF7CBC99");
  } else { xxbj16$lvshensetting.bj(lbcfsj$lvshensetting1);}
  
  
  final java.lang.Object lbcfsj$xb=lb5.lbcfsj(0);
  final tx tx61 = st.tx(view, R.id.tx6);
  // Only the values 1, 0 and 2 change tx6; any other value leaves it as it was.
  if(zf.dy(lbcfsj$xb,1)){
   tx61.kjd("0");
   tx61.tx("@discover_mate_person_male.png");
  }else if(zf.dy(lbcfsj$xb,0)){
   tx61.kjd("0");
   tx61.tx("@discover_mate_person_female.png");
  }else if(zf.dy(lbcfsj$xb,2)){
   tx61.kjd("8");
  }
  
  final java.lang.Object lbcfsj$isvip=lb5.lbcfsj(-555);
  final java.lang.Object lbcfsj$empty=lb5.lbcfsj(-444);
  // wb5 gets "0" only when zf.dy holds for the -555 and -444 values.
  if(zf.dy(lbcfsj$isvip,lbcfsj$empty)){
   st.wb(view, R.id.wb5).kjd("0");
  }else{
   st.wb(view, R.id.wb5).kjd("8");
  }
  
  
  
  final java.lang.Object lbcfsj$isreply=lb5.lbcfsj(-1);
  // When -1 holds "no", the xdbj21 check is skipped entirely.
  if(zf.dy(lbcfsj$isreply,"no")){
   kp61.kjd("8");
  }else{
   kp61.kjd("0");
   if(zf.dy(plname21.zf(),"")||zf.dy(plname21.zf(),null)){
    xdbj21.kjd("8");
   }else{
    xdbj21.kjd("0");
   }
  }
  
  
  if(zf.dy(yhsf1.zf(),"")||zf.dy(yhsf1.zf(),null)){
   st.kp(view, R.id.plkp5).kjd("8");
  }else{
   st.kp(view, R.id.plkp5).kjd("0");
  }
  
  
  
  final java.lang.Object lbcfsj$emptytp=lb5.lbcfsj(-888);
  // Only a non-null -888 value touches xxbj15; a null leaves it as the layout set it.
  if(!zf.dy(lbcfsj$emptytp, null)){
   st.xxbj(view, R.id.xxbj15).kjd("0");
  }
  ImageView tx5 =(ImageView)view.findViewById(R.id.tx5);
  // load runs even for a null value, in which case Glide cancels any earlier request on tx5 rather
  // than loading one.
  Glide.with(activity).load(lbcfsj$emptytp).into(tx5);
  

  
  
  final wb pnnr1=st.wb(view, R.id.pnnr);
  String biaoqingresult=pnnr1.zf();
  if(zf.cz(biaoqingresult, "#[")){
   // Spans are built on a copy and set once after the loop, so the view's text is replaced only
   // when "#[" occurs in it.
   SpannableString spannableString =new SpannableString(pnnr1.zf());
   // The non-greedy [\w\W]*? matches any character, newlines included, and stops at the first
   // "]#", so "#[a]#hi#[b]#" yields two tags rather than one match over both.
   Pattern pPattern = Pattern.compile("(\\#\\[[\\w\\W]*?\\]\\#)");
 
    Matcher m = pPattern.matcher(pnnr1.zf());
    while (m.find()) {
     String s=m.group(0);
     String mmp=zf.qc(s,"#[","]#");
     Resources resources = activity.getResources();
     
     // The name taken from the tag must match a mipmap resource in this app's package;
     // getIdentifier returns 0 when none does, and that tag stays as plain text.
     int gg= resources.getIdentifier(mmp, "mipmap", activity.getPackageName());//取得图片ID
     if (gg == 0) continue;
     
     Bitmap bitmap = BitmapFactory.decodeResource(resources, gg);  
     //压缩或者放大bitmap
     int width = bitmap.getWidth();  
     int height = bitmap.getHeight();  
     Matrix matrix = new Matrix();
              int widthpixels = 60;
              int heightpixels = 60;
              // Every emoji is scaled to a fixed 60 by 60 pixels whatever its source size; a 120
              // by 90 bitmap gets factors 0.5 and about 0.667.
              matrix.postScale((float)widthpixels/width,(float)heightpixels/height);
     Bitmap resizedBitmap = Bitmap.createBitmap(bitmap,0, 0, width, height, matrix, true);
     
     ImageSpan span=new ImageSpan(activity, resizedBitmap);
     // Group 1 is the whole match, so the span covers the markers too and the image stands in for
     // the entire tag.
     spannableString.setSpan(span, m.start(1), m.end(1), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
   }
   pnnr1.st.setText(spannableString); 
  }
  
 }
  

  private void onProfileClick(final View rvbj){
   View xbnname=sj.lb(rvbj).lbxmst();
   index.user=st.wb(xbnname, R.id.wb1).zf();
   gj.tz("chakanziliao");
  }
  
  private void onDeleteClick(final View tx){
   java.lang.Object lbcfsj$success=qd.sfdl;
   if(!zf.dy(lbcfsj$success,"s")){
 		gj.ts("Failure NO 未登录 ！");
 	}else{
  final sj.lb lb1 = sj.lb(tx);
  final java.lang.Object lbcfsj$yidong=lb1.lbcfsj(-66);
	String url=qd.url +"/?s=post/del";
	String[] post={"id="+lbcfsj$yidong};
  
  // Nothing is sent until the first button is pressed; the second only passes "按钮2" to gj.sc.
  st.tc(R.mipmap.sc, "删除", "你确定要删除内容吗", "确定", "取消",new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int which) {
     gj.sc("按钮1");
    	
    		gj.xc(new Thread(){
					public void run() {
						try {
							final String s=wl.hq(url, post, "utf-8", null, true);
            zf.json str1r=zf.json(s);
            final java.lang.Object info = str1r.hq(str1r.json,"info");
            // Success is judged by info containing "删除成功"; both branches pass info to gj.ts.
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
  
  
  
  private void onImageClick(final View xbnname){
   final sj.lb lb1 = sj.lb(xbnname);
   // String.valueOf turns a null value into the text "null", so index.url is never null here.
   index.url=String.valueOf(lb1.lbcfsj(-888));
   gj.tz(llq.class);
  }
  
  
  private void onReplyClick(final View xbnname){
  final sj.lb lb1 = sj.lb(xbnname);
  final java.lang.Object lbcfsj$pid=lb1.lbcfsj(-66);
  final wb plr7=st.wb(xbnname, R.id.wb1); 
  final java.lang.Object replyuser=plr7.zf();
  final wb plr8=st.wb(xbnname, R.id.pnnr); 
  final java.lang.Object replytext=plr8.zf();
  
  java.lang.Object lbcfsj$success=qd.sfdl;
  if(!zf.dy(lbcfsj$success,"s")){
   gj.ts("Failure NO 未登录 ！");
  }else{
    String title="回复给:"+replyuser;
    View tan = View.inflate(tzxq.aty,R.layout.tc_str,null);
    final AlertDialog builder = st.tc(null,title,tan,"回复", "取消", new DialogInterface.OnClickListener() {
     @Override
     public void onClick(DialogInterface dialog, int which) {
      String multilinetwo=st.bjk(tan, R.id.bjk1).zf();
      final String replycon = zf.th(multilinetwo, "\n", "<br>");
      
     
  gj.xc(new Thread(){
    @Override
    public void run() {
     try {
     final String multipartv="X-UA-Compatible";
     final int timeout=20000;
     final int timeout$2=20000;
     String useragent=null;
     
     String url$abc1=qd.url +"/api/post_post/multipart/form-data";
     String[]post$a2={"pid="+lbcfsj$pid,"content="+replycon};
     String s=wl.hq(url$abc1, post$a2, "utf-8", null, true, multipartv, timeout, timeout$2, useragent);
     zf.json str1r=zf.json(s);
     final JSONObject gg1=str1r.json;
     final java.lang.Object msg$1=str1r.hq(gg1,"msg");
     final java.lang.Object info$1=str1r.hq(gg1, "info");
     final String strvv=String.valueOf(info$1);
     // Success is judged by msg, while a failure reports info instead.
     if(zf.cz(msg$1, "发表成功")){  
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
        ts_2.error(strvv);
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
   
   
   st.bjk(tan, R.id.bjk1).tszf("回复:"+replytext);
   // Back press and outside taps no longer close the dialog; only its two buttons do.
   builder.setCancelable(false);
   builder.getWindow().setBackgroundDrawableResource(R.drawable.tc_like);
   // getButton returns null until the dialog has been shown, so this styling relies on st.tc
   // returning a dialog already on screen.
   Button button = builder.getButton(AlertDialog.BUTTON_POSITIVE);
   button.setTextColor(Color.parseColor("#ff008bff"));
   Button button2 = builder.getButton(AlertDialog.BUTTON_NEGATIVE);
   button2.setTextColor(Color.parseColor("#A2A2A2"));
  }
  }
  
  private boolean onVoteOneTouch(View v,MotionEvent m){
   // Returning false leaves the touch unconsumed, so the view still gets its click and
   // voteOneClickListener runs.
   return false; }
  
  
//点赞功能 
 private void onVoteOneClick(final View xbnname){
  final wb wb87=st.wb(xbnname, R.id.wb2);
  String str=wb87.zf();
  // The count in wb2 must be a plain decimal integer, or parseInt throws before any request is
  // sent.
  final int str1=Integer.parseInt(str);
  // The new count is fixed at click time, so a success shows the value read then plus one, e.g. 41
  // becomes 42, whatever other votes came in meanwhile.
  final int str4=str1+1;
  
  final sj.lb lb1 = sj.lb(xbnname);
  final java.lang.Object lbcfsj$xb=lb1.lbcfsj(-66);
  
  String url=qd.url +"/?s=post/vote";
  String[] post={"type=post1","id="+lbcfsj$xb};
  
  gj.xc(new Thread(){
   public void run() {
    try {
     final String s=wl.hq(url, post, "utf-8", null, true);
     zf.json str1r=zf.json(s);
     final java.lang.Object info = str1r.hq(str1r.json,"info");
     if(zf.cz(info, "投票成功")){
      gj.jmxc(new Runnable(){
       @Override
      public void run() {
       wb87.zf(str4);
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

  private void onVoteTwoClick(final View xbnname){
  final wb wb47=st.wb(xbnname, R.id.wb4);
  String str=wb47.zf();
  // As with the first vote, wb4 must hold a decimal integer, and a success shows the count read at
  // click plus one.
  final int str1=Integer.parseInt(str);
  final int str4=str1+1;
   
  final sj.lb lb1 = sj.lb(xbnname);
  final java.lang.Object lbcfsj$xb=lb1.lbcfsj(-66);

  String url=qd.url +"/?s=post/vote";
  // Both vote handlers post to the same address; only the type field, post1 or post2, tells them
  // apart.
  String[] post={"type=post2","id="+lbcfsj$xb};
  
  gj.xc(new Thread(){
   public void run() {
    try {
     final String s=wl.hq(url, post, "utf-8", null, true);
     zf.json str1r=zf.json(s);
     final java.lang.Object info = str1r.hq(str1r.json,"info");
     if(zf.cz(info, "投票成功")){
      gj.jmxc(new Runnable(){
       @Override
      public void run() {
       wb47.zf(str4);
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

  private void onQuoteClick(final View rvbj){
  final sj.lb lb1 = sj.lb(rvbj);
  final java.lang.Object lbcfsj$xb=lb1.lbcfsj(-66);
  final java.lang.Object lbcfsj$xb6=lb1.lbcfsj(-888);
  // pnnr is passed only when the -888 value is non-null; otherwise hfuxq gets pid alone.
  if(!zf.dy(lbcfsj$xb6, null)){
   String[] ac={"pid","pnnr"};
   java.lang.Object[]bc={lbcfsj$xb,lbcfsj$xb6};
   gj.tz("hfuxq",ac, bc);
  }else{
   String[] ac8={"pid"};
   java.lang.Object[]bc8={lbcfsj$xb};
   gj.tz("hfuxq",ac8, bc8);
  }
 }

  @Override
  public void _$_viewAutomaticSettingEvent(Activity activity,View view){
   ((LinearLayout)findViewById(activity, view, R.id.xxbj3)).setOnClickListener(profileClickListener);
   ((ImageView)findViewById(activity, view, R.id.tx4)).setOnClickListener(deleteClickListener);
   TextView wb5=(TextView)findViewById(activity, view, R.id.pnnr);
   LinearLayout xxbj15=(LinearLayout)findViewById(activity, view, R.id.xxbj15);
   ((ImageView)findViewById(activity, view, R.id.tx5)).setOnClickListener(imageClickListener);
   RelativeLayout xdbj4=(RelativeLayout)findViewById(activity, view, R.id.xdbj4);
   xdbj4.setOnClickListener(voteOneClickListener);
   xdbj4.setOnTouchListener(voteOneTouchListener);
   ((RelativeLayout)findViewById(activity, view, R.id.xdbj5)).setOnClickListener(voteTwoClickListener);
   TextView pltd=(TextView)findViewById(activity, view, R.id.pltd);
   ((RelativeLayout)findViewById(activity, view, R.id.xdbj3)).setOnClickListener(quoteClickListener);
   CardView kp6=(CardView)findViewById(activity, view, R.id.kp6);
   ((LinearLayout)findViewById(activity, view, R.id.xxbj1)).setOnClickListener(replyClickListener);
   CardView kp1=(CardView)findViewById(activity, view, R.id.kp1);
   LinearLayout pl_v=(LinearLayout)findViewById(activity, view, R.id.pl_v);
   // Listeners are attached first, then __layoutIsLoaded binds the row data.
   __layoutIsLoaded(activity, view);
  }

  private void _$_viewAutomaticSettingEvent(){
   // The no-argument form passes this activity and a null view.
   _$_viewAutomaticSettingEvent(this,null);
  }
}
