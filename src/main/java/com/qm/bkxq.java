/*
 * Board screen with a three-page hdct pager. onCreate inflates the emio, huifu and jinghua pages,
 * binds the first page's list to a tj loader and requests page one; scrolling to the end requests
 * the next page. pae and listd are static and shared with tj: pae is the next page number, and
 * listd blocks overlapping loads. The other two pages refresh through the static
 * SmartRefreshLayouts that their own classes set. Each is refreshed once, on its first showing,
 * tracked by hfsx and jhsx.
 */
package com.qm;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.v5.tool.fn_v7lb;

import i.app.iActivity;
import i.runlibrary.app.v.hdct;
import i.runlibrary.app.v.v7lb;

/**
 * 版块: the threads of board index.bankid in three pages. 最新 is loaded by tj a page at a time as
 * the list reaches its end; 回复 (huifu + huifutie) and 精华 (jinghua + jinghuatie) pull and load
 * more themselves and are first loaded when their tab is shown.
 */
public class bkxq extends iActivity
{
	/** The next 最新 page tj requests; tj raises it after each page. */
	public static int pae = 1;
	/** True while tj is loading; tj clears it when the page is in. */
	public static boolean listd = false;
	/** Set by the huifu and jinghua pages. */
	public static SmartRefreshLayout xlasxhuifu, xlasxjinghua;

	public final bkxq lei = this;
	public final bkxq 类 = this;

	private hdct ym;
	/**
	 * Per-instance flags recording that page 1 or page 2 has had its first autoRefresh; later
	 * visits keep what was loaded.
	 */
	private boolean hfsx = false, jhsx = false;

	private View.OnClickListener backClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			gj.gb();
		}
	};

	private View.OnClickListener tabClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Tabs wb2, wb3, wb4 show pages 0, 1, 2.
			ym.zsjm(v.getId() == R.id.wb2 ? 0 : v.getId() == R.id.wb3 ? 1 : 2);
		}
	};

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener()
	{
		@Override
		public void onPageSelected(int position)
		{
			if (position == 1 && !hfsx)
			{
				// The flag is set before the refresh, so selecting the page again during the
				// refresh does not start a second one.
				hfsx = true;
				xlasxhuifu.autoRefresh();
			}
			else if (position == 2 && !jhsx)
			{
				jhsx = true;
				xlasxjinghua.autoRefresh();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bkxq);
		_$_viewAutomaticSettingEvent();
		ym = st.hdct(R.id.hdct1);
		// An emio page only holds a list, which is bound here; huifu and jinghua bind theirs.
		View[] yms = ym.jm(new Class[]{emio.class, huifu.class, jinghua.class},
						   new int[]{R.layout.emio, R.layout.huifu, R.layout.jinghua});
		ym.st.addOnPageChangeListener(pageChangeListener);
		// The list is looked up in yms[0], the first page's view, not in the activity.
		final v7lb zx = st.v7lb(yms[0], R.id.tag_unhandled_key_event_manager);
		final v7lb.UserAdapter zxlb = zx.v7lbspq(list.class, R.layout.list);
		final tj jz = new tj(_APPINFO);
		final fn_v7lb lbgj = new fn_v7lb(_APPINFO);
		zx.st.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState)
			{
				// 滑到底部时加载下一页
				if (!listd && lbgj.lbhddb(recyclerView, 10))
				{
					listd = true;
					st.xxbj(R.id.xxbjjz).kjd("0");
					st.jdt(R.id.jdt1).kjd("0");
					jz.loaddata(zxlb);
				}
			}
		});
		// pae and listd are static and outlive earlier board screens, so they are reset here. pae
		// goes back to 1 for the new board. listd is set true so the scroll listener cannot start
		// a duplicate while the first page loads.
		pae = 1;
		listd = true;
		jz.loaddata(zxlb);
	}

	private void _$_viewAutomaticSettingEvent()
	{
		_$_viewAutomaticSettingEvent(this, null);
	}

	@Override
	public void _$_viewAutomaticSettingEvent(Activity activity, View view)
	{
		((ImageView) findViewById(activity, view, R.id.textinput_helper_text)).setOnClickListener(backClickListener);
		((TextView) findViewById(activity, view, R.id.wb2)).setOnClickListener(tabClickListener);
		((TextView) findViewById(activity, view, R.id.wb3)).setOnClickListener(tabClickListener);
		((TextView) findViewById(activity, view, R.id.wb4)).setOnClickListener(tabClickListener);
		__layoutIsLoaded(activity, view);
	}
}
