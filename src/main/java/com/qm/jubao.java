/*
 * Report screen: six checkboxes build a comma-prefixed reason list in one field, and a text box
 * supplies the description. Submit posts both, with the thread id, to the server in a Thread
 * passed to gj.xc. The reply is read in a Runnable passed to gj.jmxc, where the page title picks
 * the toast. Listener fields are created when the object is constructed, so they exist before
 * onCreate calls the binder that attaches them to the views.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import i.app.iActivity;

public class jubao extends iActivity{
    /**
     * Holds one ",N" token per ticked box, in tick order; ticking 1 then 3 gives ",1,3". It starts
     * empty, which is the case onSubmitClick rejects before any request is built.
     */
    private String reasons="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jubao);
        _$_viewAutomaticSettingEvent();
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, back included, returns false here.
		if(keyCode== KeyEvent.KEYCODE_BACK){
			// Besides the shared false return, the back key also calls gj.gb, the same call the
			// close icon makes.
			gj.gb();
		}
		return false;
	}
	
	
	private void onCloseClick(View view){
	gj.gb();
	}

    /**
     * Ticking appends ",1"; unticking passes the field, ",1" and an empty string to zf.th and
     * keeps the result. The other five handlers repeat this with their own digit, so each box adds
     * only its own token.
     */
    private void onReason1Changed(CompoundButton compoundButton, boolean z)
    {
        if (z) {
            reasons += ",1";
        } else {
            reasons = zf.th(reasons, ",1", "");
        }
    }


    private void onReason2Changed(CompoundButton compoundButton, boolean z)
    {
        if (z) {
            reasons += ",2";
        } else {
            reasons = zf.th(reasons, ",2", "");
        }
    }


    private void onReason3Changed(CompoundButton compoundButton, boolean z)
    {
        if (z) {
            reasons += ",3";
        } else {
            reasons = zf.th(reasons, ",3", "");
        }
    }


    private void onReason4Changed(CompoundButton compoundButton, boolean z)
    {
        if (z) {
            reasons += ",4";
        } else {
            reasons = zf.th(reasons, ",4", "");
        }
    }


    private void onReason5Changed(CompoundButton compoundButton, boolean z)
    {
        if (z) {
            reasons += ",5";
        } else {
            reasons = zf.th(reasons, ",5", "");
        }
    }


    private void onReason6Changed(CompoundButton compoundButton, boolean z)
    {
        if (z) {
            reasons += ",6";
        } else {
            reasons = zf.th(reasons, ",6", "");
        }
    }


    private void onWebClick(View view)
    {
		gj.tz("webllq");
    }


    private void onSubmitClick(View _view) {
		// Two checks run before any network work: an empty reason field gives a prompt to pick a
		// reason, and an empty description gives a prompt to enter one, so a request is only built
		// when both are filled.
		if (zf.dy(reasons, "")) {
			gj.ts("请选择举报原因");
		} else {
			String textStr = st.bjk(R.id.bjk1).zf();
			if (!zf.dy(textStr, "")) {
				// tid is copied from index.tid into a local before the thread starts, so the value
				// sent is the one read at click time.
				int tid = index.tid;
				// The tokens without their leading comma, taken from the field without changing it,
				// so a second submit or a later untick still sees every token.
				final String state = zf.qc(this.reasons, ",", null);

				gj.xc(new Thread() { public void run() {
						// The endpoint is qd.url with "?s=plugins/jubao" appended; the form fields
						// are tid, the reason tokens and the description text as typed.
						String url = String.valueOf(qd.url) + "?s=plugins/jubao";
						String[] post = {
							"tid=" + tid,
							"state=" + state,
							"mess=" + textStr
						};
						// This call runs inside the Thread, and result is only read inside the
						// Runnable given to gj.jmxc, so no view is touched from here.
						final String result = wl.hq(url, 
							post,"utf-8",null,true,"User-Agent=jmbbs",20000,20000,null);

						gj.jmxc(new Runnable() { public void run() {
								if (zf.dy(result, null)) {
									gj.ts("服务器错误");
								} else {
									final String title = zf.qc(result, "<title>", "</title>");
									gj.sc(result);

									// Only two titles end the screen: the success text and the
									// already-reported text each show their toast and call gj.gb.
									// Any other title leaves the form open with no message, so the
									// user can submit again.
									if (zf.cz(title, "举报成功")) {
										gj.ts("举报成功");
										gj.gb();
									} else if (zf.cz(title, "您已举报过该帖子")) {
										gj.ts("您已举报过该帖子");
										gj.gb();
									}
								}
							}});
					}});
			} else {
				gj.ts("请输入举报描述内容");
			}
		}
    }

    /**
     * 设置控件的点击事件处理方法
     */
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this,null);
    }

    public final jubao lei = this;
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onSubmitClick(view);
        }
    };

    private View.OnClickListener webClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onWebClick(view);
        }
    };

    public final jubao 类 = this;

    /**
     * Attaches listeners by id: the textinput_helper_text image to close, dx1 to dx6 to their
     * reason handlers, xxbj3 to the web link and xxbj2 to submit. __layoutIsLoaded is called last,
     * after every listener is in place.
     */
    @Override
    public void _$_viewAutomaticSettingEvent(Activity context, View xmlView) {
        ((ImageView) findViewById(context, xmlView, R.id.textinput_helper_text))
            .setOnClickListener(closeClickListener);
        ((CheckBox) findViewById(context, xmlView, R.id.dx1))
            .setOnCheckedChangeListener(reason1Listener);
        ((CheckBox) findViewById(context, xmlView, R.id.dx2))
            .setOnCheckedChangeListener(reason2Listener);
        ((CheckBox) findViewById(context, xmlView, R.id.dx3))
            .setOnCheckedChangeListener(reason3Listener);
        ((CheckBox) findViewById(context, xmlView, R.id.dx4))
            .setOnCheckedChangeListener(reason4Listener);
        RelativeLayout xdbj5 = (RelativeLayout) findViewById(context, xmlView, R.id.xdbj5);
        ((CheckBox) findViewById(context, xmlView, R.id.dx5))
            .setOnCheckedChangeListener(reason5Listener);
        ((CheckBox) findViewById(context, xmlView, R.id.dx6))
            .setOnCheckedChangeListener(reason6Listener);
        ((LinearLayout) findViewById(context, xmlView, R.id.xxbj3))
            .setOnClickListener(webClickListener);
        ((LinearLayout) findViewById(context, xmlView, R.id.xxbj2))
            .setOnClickListener(submitClickListener);

        __layoutIsLoaded(context, xmlView);
    }

    /**
     * Each reason listener forwards the box and its new state to the matching onReasonNChanged; it
     * is declared below the binder but set at construction, before onCreate runs.
     */
    private CompoundButton.OnCheckedChangeListener reason6Listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onReason6Changed(buttonView, isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener reason5Listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onReason5Changed(buttonView, isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener reason4Listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onReason4Changed(buttonView, isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener reason3Listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onReason3Changed(buttonView, isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener reason2Listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onReason2Changed(buttonView, isChecked);
        }
    };

    private CompoundButton.OnCheckedChangeListener reason1Listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            onReason1Changed(buttonView, isChecked);
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onCloseClick(view);
        }
    };

}
