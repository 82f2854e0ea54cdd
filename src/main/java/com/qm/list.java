/*
 * Binds one post row and reacts to taps on its parts. __layoutIsLoaded reads row values by
 * negative lbcfsj keys and colours two bars, falling back to fixed hex colours. It picks a gender
 * icon from key 0, toggles the kp cards, loads the avatar and three photos with Glide, and
 * replaces #[name]# markers in wb4 with scaled mipmap images. The vote icon depends on whether a
 * "$."+id file exists, and onVoteClick writes that file after a successful vote, so later binds
 * show the filled icon. The other handlers set static fields on index and call gj.tz with a
 * target.
 */
package com.qm;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.heyongrui.fireworkanim.BezierFireworkAnim;
import com.qintong.library.InsLoadingView;
import com.wx.goodview.GoodView;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;
import i.runlibrary.app.zf;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class list extends iActivity {
	public final list lei=this;
	public final list 类=this;
	public BezierFireworkAnim bezierFireworkAnim ;
	public GoodView mg;

	@Override
	public void __layoutIsLoaded(final Activity context, View view){
		// Both objects are rebuilt on every bind, so the fields hold those of the most recently
		// bound row. onVoteClick uses this bezierFireworkAnim.
		bezierFireworkAnim = new BezierFireworkAnim(context);
		mg = new GoodView(context);
		sj.lb lb= sj.lb(view);
		Object bq =lb.lbcfsj(-1);
		Object id=lb.lbcfsj(-99);
		Object cc=lb.lbcfsj(-1888);
		xxbj bj=st.xxbj(view, R.id.xxbj7);
		xxbj mi=st.xxbj(view, R.id.xxbj18);
		// A null or empty -1888 value falls back to "#ef6d11". Any other value is passed to bj as
		// it is. The -666 check below follows the same pattern with "#FF7CBC99".
		if ( zf.dy(cc,null)|| zf.dy(cc, "") )
		{
			mi.bj("#ef6d11");
		}else {
			 mi.bj(cc) ;
		}
		Object sz=lb.lbcfsj(-666);
		xxbj mz=st.xxbj(view, R.id.xxbj16);
		if ( zf.dy(sz,null)|| zf.dy(sz, "") )
		{
			mz.bj("#FF7CBC99");
		}else {
			 mz.bj(sz) ;
		}
		Object ys =lb.lbcfsj(0);
		tx ze =st.tx(view, R.id.tx11);
		// Key 0 selects the icon: 1 gives the male image, 0 the female image, and 2 passes "8" to
		// kjd. Any other value leaves tx11 untouched.
		if (zf.dy(ys, 1)) {
			ze.kjd("0");
			ze.tx("@discover_mate_person_male.png");
		} 
		else if(zf.dy(ys, 0)) {
			ze.kjd("0");
			ze.tx("@discover_mate_person_female.png");
		}
		else if(zf.dy(ys, 2)) {
			ze.kjd("8");
		}
		Object dz=lb.lbcfsj(-37);
		if (zf.dy(dz,"0")){
			st.kp(view, R.id.kp10).kjd("0");
			
		}else{
			st.kp(view, R.id.kp10).kjd("8");
		}
		String re=st.wb(view, R.id.wb6).zf();
		// parseDouble throws on empty or non-numeric wb6 text, and nothing here catches it. For
		// example, "100" passes "0" to kp12, while "99.5" passes "8".
		if (Double.parseDouble(re)>=100){
			st.kp(view, R.id.kp12).kjd("0");
		}else{
			st.kp(view, R.id.kp12).kjd("8");
		}
		if ( zf.dy(bq,null)|| zf.dy(bq, "") )
		{
			bj.kjd("gone");
		}else {
			 bj.kjd("visible") ;
		}
		// String.valueOf turns missing values into the text "null". The photo click handlers
		// compare against exactly that text.
		String touxiang=String.valueOf(lb.lbcfsj(-33));

		String photo1=String.valueOf(lb.lbcfsj(-34));
		String photo2=String.valueOf(lb.lbcfsj(-35));
		String photo3=String.valueOf(lb.lbcfsj(-36));
		InsLoadingView v1=(InsLoadingView) view.findViewById(R.id.v1);
		// Only the avatar gets a placeholder, a 0.2 thumbnail and dontAnimate. The photos below
		// load with default options.
		Glide.with(context).load(touxiang).dontAnimate().placeholder(R.mipmap.i).thumbnail(0.2f).into(v1);
		ImageView tx2 = (ImageView) view.findViewById(R.id.tx2);
		ImageView tx3 = (ImageView) view.findViewById(R.id.tx3);
		ImageView tx4 = (ImageView) view.findViewById(R.id.tx4);
		Glide.with(context).load(photo1).into(tx2);
		Glide.with(context).load(photo2).into(tx3);
		Glide.with(context).load(photo3).into(tx4);
		wb wb=st.wb(view, R.id.wb4);
		String c=wb.zf();
		if (zf.cz(c,"#[")){
			//表情包
			final String a = "(\\#\\[[\\w\\W]*?\\]\\#)";
			SpannableString spannable = new SpannableString(wb.zf());
			Pattern emoji = Pattern.compile(a);
			Matcher m = emoji.matcher(wb.zf());
			while(m.find()){
				String d=m.group(0);
				String f=zf.qc(d,"#[","]#");
				Resources res = context.getResources();
				int imgid = res.getIdentifier(f, "mipmap", context.getPackageName());
				Bitmap bitmap  = BitmapFactory.decodeResource(res,imgid);
				// unknown emoji names have no bitmap
				if (bitmap == null) {
					continue;
				}
				// Every emoji is stretched to 55x55 whatever its aspect ratio. A 110x55 source
				// scales by 0.5 horizontally and 1.0 vertically.
				int width = 55;
				int height = 55;
				int sourceWidth = bitmap.getWidth();
				int sourceHeight = bitmap.getHeight();
				Matrix matrix = new Matrix();
				matrix.postScale((float) width / sourceWidth, (float) height / sourceHeight);

				Bitmap bm2 = Bitmap.createBitmap(bitmap, 0, 0, sourceWidth, sourceHeight, matrix,
						true);
				ImageSpan imageSpan = new ImageSpan(context,bm2);
				// Group 1 wraps the whole pattern, so the image span covers the full marker,
				// including both delimiters.
				spannable.setSpan(imageSpan,m.start(1),m.end(1),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			wb.st.setText(spannable);
		}
		wb wb12 =st.wb(view, R.id.wb12);
		String tph=wb12.zf();
		// A null or empty wb12 text passes "8" to kp8. Any other text passes "0".
		if (zf.dy(tph,"")||zf.dy(tph,null))
		{
			st.kp(view, R.id.kp8).kjd("8");
		}else {
			st.kp(view, R.id.kp8).kjd("0");
		}
		
		//投票状态判断start
		tx tx7=st.tx(view, R.id.tx7);
		// The local marker file "$."+id is written by the vote handler after a successful request.
		boolean vote=wj.cz("$."+id);
		if (vote){
			tx7.tx(R.mipmap.png_topic_vote1_fill);
		}else{
			tx7.tx(R.mipmap.png_topic_vote1_not);
		}
		//投票状态判断end
	}

	private   View.OnClickListener  image1ClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			onImage1Click( view);
		}
	};


	private  void onImage1Click(View  view) {
		sj.lb lb= sj.lb(view);
		View ze=lb.lbxmst();
		String u=st.wb(ze, R.id.wb1).zf();
		index.user=u;
		gj.tz("chakanziliao");
	}

	private   View.OnClickListener  popupClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			onPopupClick( view);
		}
	};


	/**
	 * The -110 value is read and discarded. Only the post id reaches showPopWindows.
	 */
	private  void onPopupClick(View  view) {
		sj.lb lb= sj.lb(view);
		lb.lbxmst();
		Object id=lb.lbcfsj(-99);
		lb.lbcfsj(-110);
		new tieziguanlifangfa(_APPINFO).showPopWindows(view,id);
	}


	private   View.OnClickListener  image2ClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			sj.lb lb= sj.lb(view);

			String photo1=String.valueOf(lb.lbcfsj(-34));

			// A null -34 value arrives as "null". In that case the post id from -99 is parsed into
			// index.tid instead of setting a URL. The next two listeners repeat this logic with
			// keys -35 and -36.
			if (!zf.dy(photo1,"null")){
				index.url=photo1;
				gj.tz("llq");
			}else{
				index.tid=Integer.parseInt(String.valueOf(lb.lbcfsj(-99)));
				gj.tz("tzxq");
			}
		}
	};



	private   View.OnClickListener  image3ClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			sj.lb lb= sj.lb(view);

			String photo2=String.valueOf(lb.lbcfsj(-35));

			if (!zf.dy(photo2,"null")){
				index.url=photo2;
				gj.tz("llq");
			}else{
				index.tid=Integer.parseInt(String.valueOf(lb.lbcfsj(-99)));
				gj.tz("tzxq");
			}
		}
	};


	private   View.OnClickListener  image4ClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			sj.lb lb= sj.lb(view);

			String photo3=String.valueOf(lb.lbcfsj(-36));

			if (!zf.dy(photo3,"null")){
				index.url=photo3;
				gj.tz("llq");
			}else{
				index.tid=Integer.parseInt(String.valueOf(lb.lbcfsj(-99)));
				gj.tz("tzxq");
			}
		}
	};


	private   View.OnClickListener  bankClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			onBankClick( view);
		}
	};


	private  void onBankClick(View  view) {
		sj.lb lb= sj.lb(view);
		lb.lbxmst();
		// The raw -100 object is stored without conversion, then logged.
		index.bankid=lb.lbcfsj(-100);
		gj.sc(index.bankid);
		gj.tz(bkxq.class);
	}


	private   View.OnClickListener  voteClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			onVoteClick( view);
		}
	};


	private  void onVoteClick(View  view) {
		wb dw7 = st.wb(view, R.id.wb7);
		bezierFireworkAnim.startAnim(dw7.st);
		final tx tx7=st.tx(view, R.id.tx7);
		final wb wb7=st.wb(view, R.id.wb7);
		// The new count is computed before the request, for example "5" becomes 6. It is shown
		// only on success, and non-numeric wb7 text throws here, outside the thread's catch.
		final int dzanssl=Integer.parseInt(wb7.zf())+1;
		sj.lb lb= sj.lb(view);
		final Object id=lb.lbcfsj(-99);
		final String url=qd.url+"/?s=post/vote";
		final String[] post={"type=thread1",
				"id="+id};
		// The request runs inside the Thread given to gj.xc. Icon, marker file and count changes
		// are wrapped in a Runnable handed to gj.jmxc, not applied directly from this thread.
		gj.xc(new Thread(){
				@Override
				public void run() {
					try {
						String s=wl.hq(url,post,"utf-8",null,true);
						zf.json json= zf.json(s);
						final Object info= json.hq(json.json, "info");
						// Success is recognised only when info contains "投票成功". Any other reply is
						// logged with a "no" prefix.
						if (zf.cz(info,"投票成功")){
							
							gj.jmxc(new Runnable() {
									@Override
									public void run() {
										tx7.tx(R.mipmap.png_topic_vote1_fill);
										wj.xrwb("$."+id,"");
										wb7.zf(dzanssl);
										gj.sc("点赞成功"+info);
									}});
						}else{
							gj.sc("no"+info);
						}
					} catch (Throwable ex) {
						gj.sc(ex);
					}
				}
			});
	}


	private   View.OnClickListener  cardClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			onCardClick( view);
		}
	};


	private  void onCardClick(View  view) {
		sj.lb lb= sj.lb(view);
		lb.lbxmst();
		index.tid=Integer.parseInt(String.valueOf(lb.lbcfsj(-99)));
		Object img=lb.lbcfsj(-777);
		// An empty or null -777 value calls gj.tz with tzxq alone. Otherwise it is passed under
		// the key "vote".
		if (zf.dy(img,"") ||zf.dy(img,null)){
			gj.tz(tzxq.class);

		}else{
			String[] ss= new String[]{"vote"};
			Object[] ssq= new Object[]{img};
			gj.tz(tzxq.class,ss,ssq);
		}
	}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(lei,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity context, View view){
		InsLoadingView v1=(InsLoadingView)findViewById(context,view, R.id.v1);
		LinearLayout xxbj3=(LinearLayout)findViewById(context,view, R.id.xxbj3);
		ImageView tx9=(ImageView)findViewById(context,view, R.id.tx9);
		TextView dw8=(TextView)findViewById(context,view, R.id.wb8);
		ImageView tx2=(ImageView)findViewById(context,view, R.id.tx2);
		LinearLayout xxbj8=(LinearLayout)findViewById(context,view, R.id.xxbj8);
		ImageView tx3=(ImageView)findViewById(context,view, R.id.tx3);
		ImageView tx4=(ImageView)findViewById(context,view, R.id.tx4);
		LinearLayout xxbj20=(LinearLayout)findViewById(context,view, R.id.xxbj20);
		ImageView  tx7= (ImageView)findViewById(context,view, R.id.tx7);
		LinearLayout xxbj15=(LinearLayout)findViewById(context,view, R.id.xxbj15);
		LinearLayout xxbj1=(LinearLayout)findViewById(context,view, R.id.xxbj1);
		LinearLayout w=(LinearLayout)findViewById(context,view, R.id.list_v);
		
		v1.setOnClickListener(image1ClickListener);
		tx9.setOnClickListener(popupClickListener);
		tx2.setOnClickListener(image2ClickListener);
		tx3.setOnClickListener(image3ClickListener);
		tx4.setOnClickListener(image4ClickListener);
		xxbj20.setOnClickListener(bankClickListener);
		xxbj15.setOnClickListener(voteClickListener);
		w.setOnClickListener(cardClickListener);
		__layoutIsLoaded(context,view);
	}

	public static Object cone=null;


}
