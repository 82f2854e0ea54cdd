/*
 * Binds one message row. __layoutIsLoaded reads row data stored under keys -2 and -3 to set the
 * wb1 value, the kp2 setting and the avatar image. The two click listeners read the same row data
 * and pass it to gj.tz. _$_viewAutomaticSettingEvent attaches both listeners before
 * __layoutIsLoaded runs.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj;

public class xiaoxilist extends iActivity {

	@Override
	public void __layoutIsLoaded(Activity activity,View main)
	{
		sj.lb tag=sj.lb(main);
		String tx=String.valueOf(tag.lbcfsj(-2));
		// Integer.parseInt throws NumberFormatException when the value under -3 is not integer
		// text. That includes "null", which String.valueOf gives for a null value.
		int tixing=Integer.parseInt(String.valueOf(tag.lbcfsj(-3)));
		st.wb(main,R.id.wb1).zf(tixing);
		if(tixing==0)
		{
			st.kp(main,R.id.kp2)
				.kjd("8");
		}
		else
		{
			st.kp(main,R.id.kp2)
				.kjd("0");
		}
		// When zf.dy matches the system-notice name, it is set through st.tx. Every other value,
		// such as a URL, is loaded by Glide into the same ImageView.
		if(zf.dy(tx,"@ic_system_notice.png"))
		{
			st.tx(main,R.id.textinput_helper_text)
				.tx("@ic_system_notice.png");
		}
		else
		{
			//设置ImageView加载图片
			ImageView aImageView=(ImageView)main.findViewById(R.id.textinput_helper_text);
			Glide
				.with(activity)
				.load(tx)
				.into(aImageView);
		}
       }

	private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onUserClick(v);
        }
    };
	private void onUserClick(View v)
	{
		View main=sj.lb(v).lbxmst();
		String name=st.wb(main,R.id.wb2).zf();
		if(!zf.dy(name,"系统")){
		index.user=name;
		gj.tz("chakanziliao");
		}
	}
	private View.OnClickListener messageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onMessageClick(v);
        }
    };
	private void onMessageClick(View v)
	{
		sj.lb tag=sj.lb(v);
		Object uid=tag.lbcfsj(-1);
		String user=st.wb(v,R.id.wb2).zf();
		Object xxtx=tag.lbcfsj(-2);
		// slmc and slsj are matched by index: "uid" to uid, "xxtx" to the value under -2, and
		// "xxuser" to the wb2 text.
		String[]slmc={"uid","xxtx","xxuser"};
		Object[]slsj={uid,xxtx,user};
		gj.tz(liaotian.class,slmc,slsj);
	}
	public final xiaoxilist lei=this;
	public final xiaoxilist 类=this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiaoxilist);
		initViewEvents();//自动添加布局相关Listener事件自动调用
    }


	private void initViewEvents()
	{
		_$_viewAutomaticSettingEvent(this, null);//调用监听器
	}


	@Override
	public void _$_viewAutomaticSettingEvent(Activity selfs,View mains)
	{
		((LinearLayout) findViewById(selfs,mains,R.id.xxbj1)).setOnClickListener(userClickListener);
		((RelativeLayout) findViewById(selfs,mains,R.id.xdbj1)).setOnClickListener(messageClickListener);
		__layoutIsLoaded(selfs,mains);

	}

}
