/*
 * Sets up the dslblist layout as its own activity, with a click listener on xxbj1. A click reads
 * the wb2 text of the view returned by sj.lb(view).lbxmst(). Unless zf.dy matches that text
 * against "系统", it stores the text in index.user and then calls gj.tz("chakanziliao"). kp2 and
 * xdbj1 are also looked up before __layoutIsLoaded runs.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import i.app.iActivity;

public class dslblist extends iActivity
{
	public final dslblist lei = this;
	public final dslblist 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dslblist);
		_$_viewAutomaticSettingEvent();
	}

      private void handleClick(View view) {
            final View li = sj.lb(view).lbxmst();
            final String user = st.wb(li, R.id.wb2).zf();
            // For a row whose wb2 text matches "系统" under zf.dy, a click does nothing and
            // index.user keeps its earlier value.
            if(!zf.dy(user, "系统")) {
              index.user = user;
              gj.tz("chakanziliao");
             }
        }
        private View.OnClickListener clickListener = new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            handleClick(v);
        }
        };


	private void _$_viewAutomaticSettingEvent() {
		this._$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		((LinearLayout) findViewById(activity,view,R.id.xxbj1)).setOnClickListener(clickListener);
		final CardView cardView = (CardView) findViewById(activity,view,R.id.kp2);
		final RelativeLayout bjjt = (RelativeLayout) findViewById(activity,view,R.id.xdbj1);
		__layoutIsLoaded(activity,view);
	}
}
