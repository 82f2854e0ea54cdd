/*
 * Binds one reply item. A click parses the value stored at lbcfsj(-1) into index.tid, then calls
 * gj.tz with "tzxq". __layoutIsLoaded prepares the llq1 page view. When the item data at
 * lbcfsj(-888) contains "<img src=", it passes zf.qc's result for that marker and ">" to llq.zrwz,
 * registers two script objects and calls kjd("0") on xxbj5. It then puts a scaled mipmap picture
 * over every #[name]# token in wb3's text.
 */
package com.qm;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import i.app.iActivity;
import i.runlibrary.app.v.llq;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xxbj;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class tadehuifulist extends iActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tadehuifulist);
		
        bindEvents();	}

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemClick(v);
        }
    };



    private void onItemClick(View v) {
        // parseInt throws NumberFormatException when the stored value is not a decimal integer. A
        // missing value becomes the text "null" through String.valueOf and throws as well.
        String tid=String.valueOf(sj.lb(v).lbcfsj(-1));
        index.tid = Integer.parseInt(tid);
        gj.tz("tzxq");
    }

    @Override
    public void __layoutIsLoaded(Activity self, View v) {
        Object showdata=sj.lb(v).lbcfsj(-888);
        llq llq=st.llq(v,R.id.llq1);
        WebSettings webSettings3 = llq.st.getSettings();
        webSettings3.setJavaScriptEnabled(true);
        webSettings3.setAllowFileAccess(false);
        //支持缩放
        webSettings3.setBuiltInZoomControls(true);
        // webSettings1 and webSettings3 are both read from llq.st.getSettings(); zoom is turned on
        // through both, with the on-screen zoom buttons hidden.
        WebSettings webSettings1 = llq.st.getSettings();
        webSettings1.setBuiltInZoomControls(true);
        webSettings1.setDisplayZoomControls(false);
        llq.csh();
        // The image address may be any page: csh turns scripts on, so they go off again, and that page
        // reaches neither the files nor the bridges added below.
        webSettings3.setJavaScriptEnabled(false);
        if(zf.cz(showdata,"<img src="))
        {
            String url=zf.qc(showdata,"<img src=",">");
            llq.zrwz(url);

            Demo demo=new Demo(_APPINFO);
            img imageInterface=new img(_APPINFO);
            llq.st.addJavascriptInterface(demo, "mos");
            llq.st.addJavascriptInterface(imageInterface, "mod");

            xxbj xxbj= st.xxbj(v,R.id.xxbj5);
            xxbj.kjd("0");
        }
        wb textViewHelper=st.wb(v,R.id.wb3);
        String str=textViewHelper.zf();
        if(zf.cz(str,"#["))
        {
            SpannableString expressionString=new SpannableString(textViewHelper.zf());
            // The lazy *? ends each match at the first "]#". So "a#[x]#b#[y]#" gives two matches,
            // #[x]# and #[y]#, rather than one match spanning both.
            Pattern pattern = Pattern.compile("(\\#\\[[\\w\\W]*?\\]\\#)");
            Matcher matcher = pattern.matcher(textViewHelper.zf());
            while (matcher.find())
            {
                String key = matcher.group(0);
                String name = zf.qc(key,"#[","]#");
                Resources res = self.getResources();
                // getIdentifier returns 0 when no mipmap of that name exists; the token is then
                // left as plain text.
                int resId = res.getIdentifier(name, "mipmap", self.getPackageName());
                if(resId != 0)
                {
                    Bitmap bitmap_q=BitmapFactory.decodeResource(res, resId);
                    int bitmap_width = bitmap_q.getWidth();
                    int bitmap_height = bitmap_q.getHeight();
                    int size=55;
                    // 计算缩放比例
                    Matrix matrix = new Matrix();
                    // Each axis is scaled on its own. A 110×55 bitmap gets factors 0.5 and 1.0 and
                    // ends up 55×55, so the aspect ratio is not kept.
                    float scaleWidth = (float)size/bitmap_width;
                    float scaleHeight = (float)size/bitmap_height;
                    matrix.postScale(scaleWidth, scaleHeight);
                    // 得到新的图片
                    Bitmap bitmap = Bitmap.createBitmap(bitmap_q, 0, 0, bitmap_width, bitmap_height, matrix, true);
                    ImageSpan imageSpan = new ImageSpan(self, bitmap);

                    // The matcher's offsets fit expressionString because both were built from the
                    // same zf() text. Group 1 spans the whole token, so the picture also covers
                    // the #[ and ]# markers.
                    expressionString.setSpan(imageSpan, matcher.start(1), matcher.end(1),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            textViewHelper.st.setText(expressionString);
        }
    }



    private void bindEvents() {
        _$_viewAutomaticSettingEvent(this, null);
    }
    @Override
    public void _$_viewAutomaticSettingEvent(Activity self, View v) {
        try {


            // Any exception from finding llq1 or from csh is caught and ignored, so the item click
            // listener below is still attached.
            llq llq = st.llq(R.id.llq1);
            llq.csh();
        }
        catch (Exception e) {
        }
        LinearLayout item;
        //这里将官方的 传入一个参数的findViewById 由你传入的j同层级的任意父View或View 进行查找，必须能找到那个view
        item = (LinearLayout) findViewById(self, v, R.id.tadehuifulist_v);
        item.setOnClickListener(clickListener);
        __layoutIsLoaded(self, v);
    }

    public final tadehuifulist lei = this;
    public final tadehuifulist 类 = this;

}
