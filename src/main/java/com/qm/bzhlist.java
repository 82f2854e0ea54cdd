/*
 * Attaches one click listener to the xdbj1 layout in the bzhlist layout. A click takes the view
 * returned by sj.lb(view).lbxmst() and copies the text of its wb1 child into the static
 * index.user. It then calls gj.tz with "chakanziliao", so index.user is the only state handed on,
 * and it must be set before that call.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import i.app.iActivity;

public class bzhlist extends iActivity
{
	public final bzhlist lei = this;
	public final bzhlist 类 = this;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bzhlist);
		_$_viewAutomaticSettingEvent();
	}

    private void handleClick(View view) {
          final View li = sj.lb(view).lbxmst();
          // Assigned before gj.tz runs, so whatever that call starts already finds this row's text
          // in index.user.
          index.user = st.wb(li, R.id.wb1).zf();
          gj.tz("chakanziliao");
      }

    private View.OnClickListener clickListener = new View.OnClickListener() {

      @Override
      public void onClick(View v) {
          handleClick(v);
      }
    };

	private void _$_viewAutomaticSettingEvent() {
		this._$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view) {
		((RelativeLayout) findViewById(activity,view,R.id.xdbj1)).setOnClickListener(clickListener);
		__layoutIsLoaded(activity,view);
	}
}
