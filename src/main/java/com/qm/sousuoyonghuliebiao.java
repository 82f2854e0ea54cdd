/*
 * Shows the sousuoyonghuliebiao layout and wires its xdbj1 view. A click takes the view returned
 * by sj.lb(v).lbxmst(), copies that view's wb1 text into index.user, then calls gj.tz with
 * "chakanziliao". Touches on xdbj1 are seen but always passed on.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import i.app.iActivity;

public class sousuoyonghuliebiao extends iActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sousuoyonghuliebiao);
        bindEvents();
    }

    /**
     * Field initializers run when the activity is constructed, so both listeners already exist
     * when onCreate reaches bindEvents.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            _$_com_qm_sousuoyonghuliebiao_xdbj1__click(v);
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return _$_com_qm_sousuoyonghuliebiao_xdbj1__touch(v, event);
        }
    };

    private void _$_com_qm_sousuoyonghuliebiao_xdbj1__click(View v) {
        View dv = sj.lb(v).lbxmst();
        // index.user is assigned before gj.tz is called, so the call runs with this row's value
        // already stored.
        index.user = st.wb(dv, R.id.wb1).zf();

        gj.tz("chakanziliao");

    }

    private boolean _$_com_qm_sousuoyonghuliebiao_xdbj1__touch(View v, MotionEvent event) {

        // Returning false leaves the touch unconsumed, so the click listener on the same view
        // still fires.
        return false;
    }

    private void bindEvents() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity self, View v) {
        RelativeLayout st;
        //这里将官方的 传入一个参数的findViewById 由你传入的j同层级的任意父View或View 进行查找，必须能找到那个view
        st = (RelativeLayout) findViewById(self, v, R.id.xdbj1);
        st.setOnClickListener(clickListener);
        st.setOnTouchListener(touchListener);
        __layoutIsLoaded(self, v);
    }

    public final sousuoyonghuliebiao lei = this;
    public final sousuoyonghuliebiao 类 = this;

}
