// Stand-in for com.scwang.smartrefresh's RefreshLayout: what the refresh and load-more callbacks get to end their state.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
	void finishRefresh();

	void finishRefresh(int delayed);

	void finishLoadmore();

	void finishLoadmore(int delayed);
}
