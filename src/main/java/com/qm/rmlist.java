/*
 * Binds one list row and its clicks. __layoutIsLoaded reads the row's values with
 * sj.lb(view).lbcfsj under the integer keys at the end of the class. It applies colours with
 * defaults, shows or hides the mark, loads four images with Glide, swaps #[name]# tokens in the
 * wb4 text for scaled mipmap images, and sets the tx7 icon from the sex value. The view setup
 * attaches three click handlers that copy row data into index statics before calling gj.tz, then
 * binds the row.
 */
package com.qm;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class rmlist extends iActivity {
	
	public final rmlist lei = this;
	public final rmlist 类 = this;


	@Override
	public void __layoutIsLoaded(final  Activity parent,final View view) {
		sj.lb sljb = sj.lb(view);final Object list_mark=sljb.lbcfsj(KEY_MARK);sljb.lbcfsj(KEY_TID);
		xxbj tp = st.xxbj(view, R.id.xxbj7);
		Object colorString = sljb.lbcfsj(KEY_BG_COLOR);
		xxbj bj = st.xxbj(view, R.id.xxbj18);
		// A null or empty background colour falls back to "#ef6d11", and the label colour below
		// falls back to "#FF7CBC99" in the same way.
		if (zf.dy(colorString, null) || zf.dy(colorString, "")) {
			bj.bj("#ef6d11");
		} else {
			bj.bj(colorString);
		}

		colorString = sljb.lbcfsj(KEY_LABEL_COLOR);
		xxbj jys = st.xxbj(view, R.id.xxbj16);
		if (zf.dy(colorString, null) || zf.dy(colorString, "")) {
			jys.bj("#FF7CBC99");
		} else {
			jys.bj(colorString);
		}


		// The mark value drives only the visibility of xxbj7: present gives "visible", null or
		// empty gives "gone".
		if (zf.dy(list_mark, null) || zf.dy(list_mark, "")) {
			tp.kjd("gone");
		} else {
			tp.kjd("visible");
		}

		// String.valueOf turns a missing value into the text "null", which is still passed to
		// Glide as the load target.
		String avatarUrl = String.valueOf(sljb.lbcfsj(KEY_AVATAR));
		String imageUrl1 = String.valueOf(sljb.lbcfsj(KEY_IMAGE_1));
		String imageUrl2 = String.valueOf(sljb.lbcfsj(KEY_IMAGE_2));
		String imageUrl3 = String.valueOf(sljb.lbcfsj(KEY_IMAGE_3));
		ImageView avatar = (ImageView) view.findViewById(R.id.textinput_helper_text);
		ImageView image1 = (ImageView) view.findViewById(R.id.tx2);
		ImageView image2 = (ImageView) view.findViewById(R.id.tx3);
		ImageView image3 = (ImageView) view.findViewById(R.id.tx4);
		Glide.with(parent).load(avatarUrl).into(avatar);
		Glide.with(parent).load(imageUrl1).into(image1);
		Glide.with(parent).load(imageUrl2).into(image2);
		Glide.with(parent).load(imageUrl3).into(image3);
		
		 wb list_内容 = st.wb(view,R.id.wb4);
		
String content=list_内容.zf();
// The span work runs only when the text contains "#[". Text with no tokens keeps what wb4 already
// shows.
if(zf.cz(content,"#[")){ 
	//将 #[名称]# 替换为同名 mipmap 表情图片
				
				SpannableString spannableString = new SpannableString(list_内容.zf());
				// [\w\W]*? matches any characters, newlines included, and stops at the first "]#",
				// so "#[a]# and #[b]#" yields two separate tokens.
				String regex = "(\\#\\[[\\w\\W]*?\\]\\#)";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(list_内容.zf());
				while (matcher.find()) {
					String expname = matcher.group(0);
					expname=zf.qc(expname,"#[","]#");
					Resources res =parent.getResources();
					// getIdentifier returns 0 for a name with no mipmap, such as "#[nosuch]#", and
					// decoding that id gives the null bitmap that the check below skips.
					int imgid=res.getIdentifier(expname,"mipmap", parent.getPackageName());
					Bitmap bitmap =BitmapFactory.decodeResource(res,imgid);
					// unknown emoji names have no bitmap
					if (bitmap == null) {
						continue;
					}
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();

					// Each side is scaled to 55 px regardless of aspect ratio. For example, a 110
					// x 88 bitmap gets factors 0.5 and 0.625 and becomes 55 x 55.
					float scale_x = 55 / (float) width;
					float scale_y = 55 / (float) height;
					Matrix matrix = new Matrix();
					matrix.postScale(scale_x, scale_y);
					// 得到新的图片
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
					// Group 1 spans the whole token, so the image covers the # signs and brackets
					// too and none of the token text shows.
					spannableString.setSpan(new ImageSpan(parent,bitmap), matcher.start(1),matcher.end(1), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				}
				// The text is replaced once, after every token has been spanned; a token whose
				// bitmap is missing stays as plain text.
				list_内容.st.setText(spannableString);
			

			}
//原创标识如果不是就隐藏
		String yuanchuang = st.wb(view,R.id.wb12).zf();

		if(zf.dy(yuanchuang,"")||zf.dy(yuanchuang,null)){
			st.kp(view,R.id.kp8).kjd("8");
		}else{
			st.kp(view,R.id.kp8).kjd("0");}

		Object sex = sljb.lbcfsj(KEY_SEX);

		final tx iv = st.tx(view, R.id.tx7);
		// Only 1, 0 and 2 are handled. Any other value, null included, leaves tx7 exactly as it
		// was.
		if (zf.dy(sex, 1)) {
			iv.kjd("0");
			iv.tx("@discover_mate_person_male.png");
		} else if (zf.dy(sex, 0)) {
			iv.kjd("0");
			iv.tx("@discover_mate_person_female.png");
		} else if (zf.dy(sex, 2)) {
			iv.kjd("8");
		}

	}


	private void _$_viewAutomaticSettingEvent() {
		_$_viewAutomaticSettingEvent(this,null);
	}
	
	@Override
	public void _$_viewAutomaticSettingEvent(final  Activity parent,final View view){
((LinearLayout) findViewById(parent,view,R.id.xxbj3)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				View row= sj.lb(v).lbxmst();
				// The clicked row's wb1 text is stored in index.user before gj.tz("chakanziliao")
				// is called.
				index.user=st.wb(row,R.id.wb1).zf();
				gj.tz("chakanziliao");
			}});
		ImageView tx2View = (ImageView) findViewById(parent,view,R.id.tx2);
		((LinearLayout) findViewById(parent,view,R.id.xxbj13)).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					sj.lb sljb= sj.lb(v);
					sljb.lbxmst();
					index.bankid=sljb.lbcfsj(KEY_BANK_ID);
					gj.sc(index.bankid);
					gj.tz(bkxq.class);
				}	});

		((LinearLayout) findViewById(parent,view,R.id.list_v)).setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// The tid goes through String.valueOf and Integer.parseInt, so "123" gives
					// 123, while a missing or non-numeric value throws NumberFormatException here.
					index.tid = Integer.parseInt(String.valueOf(sj.lb(v).lbcfsj(KEY_TID)));gj.tz("tzxq");
				}	});

__layoutIsLoaded(parent,view);
	}

	// 列表项数据键
	private static final int KEY_MARK = -1;
	/**
	 * Every row value is read with lbcfsj under one of these integers, so the keys must stay
	 * distinct. KEY_TID is read both when binding and in the list_v click.
	 */
	private static final int KEY_TID = -99;
	private static final int KEY_BG_COLOR = -999;
	private static final int KEY_LABEL_COLOR = -666;
	private static final int KEY_AVATAR = -33;
	private static final int KEY_IMAGE_1 = -34;
	private static final int KEY_IMAGE_2 = -35;
	private static final int KEY_IMAGE_3 = -36;
	private static final int KEY_SEX = 0;

 	private static final int KEY_BANK_ID = -100;

}
