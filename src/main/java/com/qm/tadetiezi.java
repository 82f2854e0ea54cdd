/*
 * Mirrors tadehuifu for a second list, using a separate set of static fields on chakanziliao. A
 * change in scroll state first checks that chakanziliao.listd is false and that
 * fnv7lb.lbhddb(list, 10) returns true. Only then does it set listd, call kg(true) on
 * chakanziliao.xlsxkj and pass chakanziliao.v7lbspq to plff.pl. A pull to refresh only calls kg
 * with "false" on xlsxkj. bindEvents attaches both listeners once, from onCreate.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.v5.tool.fn_v7lb;

import i.app.iActivity;

public class tadetiezi extends iActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tadetiezi);
        bindEvents();	}

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            _$_com_qm_tadetiezi_xlsxkj1__refresh();
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            _$_com_qm_tadetiezi_tag_unhandled_key_event_manager__滚动状态被改变后(recyclerView, newState);
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            _$_com_qm_tadetiezi_tag_unhandled_key_event_manager__已经滚动(recyclerView, dx, dy);
        }
    };



    private void _$_com_qm_tadetiezi_tag_unhandled_key_event_manager__滚动状态被改变后(RecyclerView arg1, int arg2) {
        plff userContentLoader = new plff(_APPINFO);
        //创建实例类

        fn_v7lb fnv7lb = new fn_v7lb(_APPINFO);
        // listd is raised before pl is called, so repeated scroll-state events skip the load until
        // listd is false again.
        if (!chakanziliao.listd && fnv7lb.lbhddb(arg1, 10)) {
            chakanziliao.xlsxkj.kg(true);
            chakanziliao.listd = true;
            userContentLoader.pl(chakanziliao.v7lbspq);
        }
    }

    private void _$_com_qm_tadetiezi_tag_unhandled_key_event_manager__已经滚动(RecyclerView arg1, int arg2, int arg3) {
    }

    private void _$_com_qm_tadetiezi_xlsxkj1__refresh() {
        // Refreshing starts no load of its own; only kg on xlsxkj is called.
        chakanziliao.xlsxkj.kg("false");
    }

    private void bindEvents() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    @Override
    public void _$_viewAutomaticSettingEvent(Activity self, View v) {
        RecyclerView st;
        SwipeRefreshLayout st1;
        //这里将官方的 传入一个参数的findViewById 由你传入的j同层级的任意父View或View 进行查找，必须能找到那个view
        st = (RecyclerView) findViewById(self, v, R.id.tag_unhandled_key_event_manager);
        st.addOnScrollListener(scrollListener);
        st1 = (SwipeRefreshLayout) findViewById(self, v, R.id.xlsxkj1);
        st1.setOnRefreshListener(refreshListener);
        __layoutIsLoaded(self, v);
    }

    public final tadetiezi lei = this;
    public final tadetiezi 类 = this;

}
