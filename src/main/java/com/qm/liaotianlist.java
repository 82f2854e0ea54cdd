/*
 * Binds one row of a message-style list and handles taps on it. __layoutIsLoaded reads the row's
 * values through lbcfsj using negative keys, switches two xdbj containers, and loads the -888
 * value into image tx3 with Glide. The three click handlers read values from the same row, write
 * static fields on index (url, tid, user) and then call gj.tz. _$_viewAutomaticSettingEvent
 * attaches the listeners first and then runs the bind step.
 */
package com.qm;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.xdbj;
import i.runlibrary.app.v.xxbj;

public class liaotianlist extends iActivity{ 
	public final liaotianlist lei=this;
	public final liaotianlist 类=this;

	@Override
	public void __layoutIsLoaded(final Activity context, View view){
		sj.lb lb= sj.lb(view);
		Object i=lb.lbcfsj(-2);
		Object r=lb.lbcfsj(-3);
		xdbj bj2=st.xdbj(view, R.id.xdbj2);
		xdbj bj1=st.xdbj(view, R.id.xdbj1);
		// The "空" checks are exclusive. If i matches, bj1 is hidden and bj2 shown. Otherwise, if r
		// matches, the reverse happens. If neither matches, both containers are left in their
		// current state.
		if (zf.dy(i,"空")){
		    bj1.kjd("gone");
			bj2.kjd("visible");
		}else if (zf.dy(r,"空")){
		    bj2.kjd("gone");
			bj1.kjd("visible");
		}
		Object content= lb.lbcfsj(-888);
		// A null -888 value changes nothing here. Any other value passes "0" to xxbj3's kjd.
		if (zf.dy(content,null)){

		}else{
		    xxbj x =st.xxbj(view,R.id.xxbj3);
			x.kjd("0");
		}
		ImageView tx = (ImageView) view.findViewById(R.id.tx3);
		// The Glide load runs whether or not content is null.
		Glide.with(context).load(content).into(tx);
	}

	private   View.OnClickListener  urlClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			onUrlClick( view);
		}
	};


	private  void onUrlClick(View  view) {
		sj.lb lb= sj.lb(view);
		Object content=lb.lbcfsj(-888);
		// String.valueOf turns a null value into the text "null", so index.url is always non-null.
		index.url=String.valueOf(content);
		gj.tz(llq.class);
	}


	private   View.OnClickListener  titleClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			onTitleClick( view);
		}
	};


	private  void onTitleClick(View  view) {
		sj.lb lb= sj.lb(view);
		View zj=lb.lbxmst();
		lb.lbcfsj(-10);
		Object name=lb.lbcfsj(-12);
		Object post=lb.lbcfsj(-8);
		Object content=lb.lbcfsj(-888);
		
			gj.sc(name);
			// A name containing "post" is replaced by the -8 value, and an empty result becomes 0.
			// For example, a name "post" with post = 42 gives tid 42. A non-numeric name throws at
			// parseInt, the catch below logs it, and no gj.tz call follows.
			if (zf.cz(name,"post")){
			name=post;
			}
			if (zf.dy(name,"")){
			name=0;
			}
			gj.sc(name);
		try{
			index.tid=Integer.parseInt(String.valueOf(name));
			String v=st.wb(zj,R.id.wb3).zf();
			String w=st.wb(zj,R.id.wb4).zf();
			gj.sc(v+"name="+w);
			// Only rows whose wb3 text equals "系统" lead anywhere. The wb4 text is tested in a
			// fixed order, so text containing both "通过" and "评论了" takes the first branch.
			if (zf.dy(v,"系统"))
			{
				if (zf.cz(w,"主题")||zf.cz(w,"你的帖子")||zf.cz(w,"通过"))
				{
					gj.tz("tzxq");
				}else if (zf.cz(w,"需要审核"))
				{	
					// The file is read before its existence is checked. Non-numeric contents make
					// parseInt throw, and the outer catch logs the exception.
					String f=wj.dqwb("$wdgid.txt");
					// Only the values 1, 4, 7 and 8 read from $wdgid.txt open shenhe. Any other
					// number, or no stored group yet, shows the prompt instead.
					int g=wj.cz("$wdgid.txt")?Integer.parseInt(f):0;
					if (g==1||g==4||g==7||g==8){
						gj.tz(shenhe.class);
					}else{
						gj.ts("请先申请版主认证");
					}
					
				}else if (zf.cz(w,"评论了")){
					// The key and value arrays pair by index. "pnnr" is sent only when content
					// exists; otherwise only "pid" goes with post.
					if (!zf.dy(content,null)){
						String[] key = new String[]{
								"pid",
								"pnnr"};

						Object[] value = new Object[]{
								post,
								content};
						gj.tz(hfuxq2.class, key, value);
					}else{
						String[] key = new String[]{
								"pid"};

						Object[] value = new Object[]{
								post};
						gj.tz(hfuxq2.class, key, value);
					}
				}
			}
		}catch(Throwable ex){
			gj.sc(ex);
		}

	}


	private   View.OnClickListener  avatarClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			onAvatarClick( view);
		}
	};


	private  void onAvatarClick(View  view) {
		sj.lb lb= sj.lb(view);
		View ze=lb.lbxmst();
		// The name comes from wb3 of the row's root view, not from the tapped avatar. "系统" rows do
		// nothing.
		String user=st.wb(ze,R.id.wb3).zf();
		if (zf.dy(user,"系统"))
		{}else
		{
			index.user=user;
			gj.tz("chakanziliao");
		}
		
	}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(lei,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity context, View view){
		ImageView tx2=(ImageView)findViewById(context,view, R.id.tx2);
		TextView wb4=(TextView)findViewById(context,view, R.id.wb4);
		LinearLayout xxbj2=(LinearLayout)findViewById(context,view, R.id.xxbj2);
		LinearLayout xxbj3=(LinearLayout)findViewById(context,view, R.id.xxbj3);
		ImageView tx3=(ImageView)findViewById(context,view, R.id.tx3);
		CardView kp4=(CardView)findViewById(context,view, R.id.kp4);
		
		tx2.setOnClickListener(avatarClickListener);
		wb4.setOnClickListener(titleClickListener);
		tx3.setOnClickListener(urlClickListener);
		__layoutIsLoaded(context,view);
	}
}
