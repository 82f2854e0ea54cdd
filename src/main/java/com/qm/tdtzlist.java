/*
 * Binds one post item in a list; each of its three click targets writes a static field on index
 * before calling gj. The user row (xxbj3) copies wb1's text into index.user. The forum row
 * (xxbj13) stores lbcfsj(-100) in index.bankid and passes bkxq.class to gj.tz. The whole item
 * (list_v) parses lbcfsj(-99) into index.tid and passes tzxq.class. __layoutIsLoaded then sets the
 * item's parts from its data, loads four picture addresses with Glide and puts mipmap pictures
 * over #[name]# tokens in wb4.
 */
package com.qm;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import i.app.iActivity;
import i.runlibrary.app.sj;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class tdtzlist extends iActivity {
    private View.OnClickListener listClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _$_com_qm_tdtzlist_LinearLayout1__click(v);
        }
    };
    private View.OnClickListener forumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _$_com_qm_tdtzlist_xxbj13__click(v);
        }
    };
    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _$_com_qm_tdtzlist_xxbj3__click(v);
        }
    };



    private void _$_com_qm_tdtzlist_xxbj3__click(View v) {
        View dv = sj.lb(v).lbxmst();
        index.user = st.wb(dv, R.id.wb1).zf();

        gj.tz("chakanziliao");
    }

    private void _$_com_qm_tdtzlist_xxbj13__click(View v) {
        sj.lb lb = sj.lb(v);
        View dv = lb.lbxmst();
        index.bankid = lb.lbcfsj(-100);
        gj.sc(index.bankid);
        gj.tz(bkxq.class);
    }

    private void _$_com_qm_tdtzlist_LinearLayout1__click(View v) {
        String a=String.valueOf(sj.lb(v).lbcfsj(-99));
        // parseInt throws NumberFormatException for a non-numeric value, including the text "null"
        // that String.valueOf gives for a missing one.
        index.tid = Integer.parseInt(a);
        gj.tz(tzxq.class);
    }

    @Override
    public void __layoutIsLoaded(Activity self, View v) {
        Object showdata=sj.lb(v).lbcfsj(-1);
        sj.lb(v).lbcfsj(-99);
        xxbj xxbjxx= st.xxbj(v,R.id.xxbj7);
        // Both null and "" count as no data. Since each branch sets xxbj7, its state never carries
        // over from an earlier call.
        if(zf.dy(showdata,null)||zf.dy(showdata,""))
        {
            xxbjxx.kjd("gone");
        }
        else
            xxbjxx.kjd("visible");


        // String.valueOf turns a missing value into the text "null", and that text is what Glide
        // is given to load.
        String tx = String.valueOf(sj.lb(v).lbcfsj(-33));
        String tx2 = String.valueOf(sj.lb(v).lbcfsj(-34));
        String tx3 = String.valueOf(sj.lb(v).lbcfsj(-35));
        String tx4 = String.valueOf(sj.lb(v).lbcfsj(-36));
        // These searches start from v itself rather than the activity, and the assignment casts
        // each found view to ImageView.
        ImageView imagewb = v.findViewById(R.id.textinput_helper_text);
        ImageView imagewb2 = v.findViewById(R.id.tx2);
        ImageView imagewb3 = v.findViewById(R.id.tx3);
        ImageView imagewb4 = v.findViewById(R.id.tx4);

        Glide.with(self).load(tx).into(imagewb );
        Glide.with(self).load(tx2).into(imagewb2 );
        Glide.with(self).load(tx3).into(imagewb3 );
        Glide.with(self).load(tx4).into(imagewb4 );

        wb bq=st.wb(v,R.id.wb4);
        String str=bq.zf();
        if(zf.cz(str,"#["))
        {
            SpannableString expressionString=new SpannableString(bq.zf());
            // For "ok #[a]##[b]#" the lazy pattern matches #[a]# and then #[b]#, and each is
            // handled on its own. A name with no mipmap, where getIdentifier returns 0, stays as
            // text.
            Pattern pattern = Pattern.compile("(\\#\\[[\\w\\W]*?\\]\\#)");
            Matcher matcher = pattern.matcher(bq.zf());
            while (matcher.find())
            {
                String key = matcher.group(0);
                String name = zf.qc(key,"#[","]#");
                Resources res = self.getResources();
                int resId = res.getIdentifier(name, "mipmap", self.getPackageName());
                if(resId != 0)
                {
                    Bitmap bitmap_q=BitmapFactory.decodeResource(res, resId);
                    int bitmap_width = bitmap_q.getWidth();
                    int bitmap_height = bitmap_q.getHeight();
                    int size=55;
                    // 计算缩放比例
                    Matrix matrix = new Matrix();
                    // With size 55, a 220×110 bitmap gets factors 0.25 and 0.5, so every picture
                    // ends up 55×55 whatever its shape.
                    float scaleWidth = (float)size/bitmap_width;
                    float scaleHeight = (float)size/bitmap_height;
                    matrix.postScale(scaleWidth, scaleHeight);
                    // 得到新的图片
                    Bitmap bitmap = Bitmap.createBitmap(bitmap_q, 0, 0, bitmap_width, bitmap_height, matrix, true);

                    ImageSpan imageSpan = new ImageSpan(self, bitmap);

                    // Group 1 covers the whole token, markers included. Its offsets fit
                    // expressionString because both come from the same zf() text.
                    expressionString.setSpan(imageSpan, matcher.start(1), matcher.end(1),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

            }
            bq.st.setText(expressionString);
        }
        wb wb12=st.wb(v,R.id.wb12);
        String hflou=wb12.zf();
        // Each branch sets kp8, so its state depends only on wb12's current text, with null and ""
        // treated alike.
        if(zf.dy(hflou,"")||zf.dy(hflou,null))
        {
            st.kp(v,R.id.kp8).kjd("8");
        }
        else
        {
            st.kp(v,R.id.kp8).kjd("0");
        }
    }



    private void bindEvents() {
        _$_viewAutomaticSettingEvent(this, null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity self, View v) {
        LinearLayout st;
        //这里将官方的 传入一个参数的findViewById 由你传入的j同层级的任意父View或View 进行查找，必须能找到那个view
        st = (LinearLayout) findViewById(self, v, R.id.xxbj3);
        st.setOnClickListener(userClickListener);
        st = (LinearLayout) findViewById(self, v, R.id.xxbj13);
        st.setOnClickListener(forumClickListener);
        CardView cr=(CardView)findViewById(self,v,R.id.kp10);

        LinearLayout st2;
        //这里将官方的 传入一个参数的findViewById 由你传入的j同层级的任意父View或View 进行查找，必须能找到那个view
        st2 = (LinearLayout) findViewById(self, v, R.id.list_v);
        st2.setOnClickListener(listClickListener);

        __layoutIsLoaded(self, v);
    }

    public final tdtzlist lei = this;
    public final tdtzlist 类 = this;

}
