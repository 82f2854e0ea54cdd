/*
 * Binds one emoji cell whose wb1 text holds a numeric drawable resource id and shows that image in
 * textinput_helper_text. Tapping bitch_v decodes the same resource into a bitmap. It passes the
 * bitmap to Expression.rt together with wb2's text and the current text and cursor of the shared
 * release.edit field.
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

public class list_emio extends iActivity{ 
	public final list_emio lei=this;
	public final list_emio 类=this;

	@Override
	public void __layoutIsLoaded(final Activity context, View view){
		wb wb1=st.wb(view, R.id.wb1);
		tx face=st.tx(view, R.id.textinput_helper_text);
		// parseInt throws if wb1 text is not a number, so the cell must carry a resource id.
		face.st.setImageResource(Integer.parseInt(wb1.zf()));
	}

	private   View.OnClickListener  sendClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View  view) {
			onSendClick( view);
		}
	};


	private  void onSendClick(View  view) {
		final wb wb2=st.wb(view, R.id.wb2);
		final wb wb1=st.wb(view, R.id.wb1);

		final Resources res = view.getContext().getResources();
		// release.edit is a static field set elsewhere, and it must be non-null before any tap,
		// since getText is called on it.
		final EditText content =release.edit;
		final Bitmap bitmap  = BitmapFactory.decodeResource(res,Integer.parseInt(wb1.zf()));
				Expression zx =new Expression();
				// getSelectionStart returns -1 when the field has no cursor, and that value is
				// passed on unchanged.
				zx.rt(view.getContext(),wb2.zf(),bitmap,content,content.getText().toString(), content.getSelectionStart());
			}

	private void _$_viewAutomaticSettingEvent(){
		_$_viewAutomaticSettingEvent(lei,null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(final Activity context, View view){
		TextView wb1=(TextView)findViewById(context,view, R.id.wb1);
		RelativeLayout bitch_v=(RelativeLayout)findViewById(context,view, R.id.bitch_v);
		
		bitch_v.setOnClickListener(sendClickListener);
		__layoutIsLoaded(context,view);
	}
}
