// Stand-in for the download library's sample DownloadActivity: lists the DownloadManager's tasks with name, state and progress, updated while shown; a failed task restarts on tap.
package com.androidev.download.sample.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidev.download.DownloadManager;
import com.androidev.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends Activity {
	private final DownloadManager manager = DownloadManager.getInstance();
	private List<DownloadTask> tasks = new ArrayList<>();
	private TextView empty;
	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return tasks.size();
		}

		public Object getItem(int position) {
			return tasks.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convert, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convert;
			if (row == null) {
				row = new LinearLayout(DownloadActivity.this);
				row.setOrientation(LinearLayout.VERTICAL);
				int pad = (int) (12 * getResources().getDisplayMetrics().density);
				row.setPadding(pad, pad, pad, pad);
				row.addView(new TextView(DownloadActivity.this));
				row.addView(new TextView(DownloadActivity.this));
				row.addView(new ProgressBar(DownloadActivity.this, null, android.R.attr.progressBarStyleHorizontal));
			}
			DownloadTask t = tasks.get(position);
			int percent = t.total() > 0 ? (int) (t.done() * 100 / t.total()) : 0;
			((TextView) row.getChildAt(0)).setText(t.name);
			((TextView) row.getChildAt(1)).setText(stateText(t, percent));
			((ProgressBar) row.getChildAt(2)).setProgress(t.state() == DownloadTask.DONE ? 100 : percent);
			return row;
		}
	};
	private final Runnable refresh = new Runnable() {
		public void run() {
			tasks = manager.tasks();
			empty.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("下载管理");
		LinearLayout box = new LinearLayout(this);
		box.setOrientation(LinearLayout.VERTICAL);
		empty = new TextView(this);
		empty.setText("暂无下载任务");
		box.addView(empty);
		ListView list = new ListView(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DownloadTask t = tasks.get(position);
				if (t.state() == DownloadTask.FAILED) t.start();
			}
		});
		box.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(box);
	}

	@Override
	protected void onResume() {
		super.onResume();
		manager.addListener(refresh);
		refresh.run();
	}

	@Override
	protected void onPause() {
		manager.removeListener(refresh);
		super.onPause();
	}

	private static String stateText(DownloadTask t, int percent) {
		switch (t.state()) {
			case DownloadTask.RUNNING:
				return "下载中 " + percent + "%";
			case DownloadTask.DONE:
				return "已完成 " + t.file().getAbsolutePath();
			case DownloadTask.FAILED:
				return "下载失败，点击重试";
			default:
				return "等待中";
		}
	}
}
