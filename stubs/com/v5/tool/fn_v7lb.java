// Stand-in for the builder plug-in com.v5.tool.fn_v7lb: list helpers; lbhddb tells whether a RecyclerView has been scrolled to (within the given pixels of) its bottom.
package com.v5.tool;

import android.support.v7.widget.RecyclerView;

import i.app.iClass;
import i.runlibrary.app.AppInfo;

public class fn_v7lb extends iClass {
	public fn_v7lb(AppInfo ai) {
		super(ai);
	}

	public boolean lbhddb(RecyclerView list, int px) {
		return list.computeVerticalScrollOffset() + list.computeVerticalScrollExtent() >= list.computeVerticalScrollRange() - px;
	}
}
