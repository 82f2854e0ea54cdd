// Stand-in for FileSelector's FileSelectorActivity: browses folders from "file_root" (external storage when empty) and returns the chosen file paths as an ArrayList<String> under "extra_data"; "multi_select" and "max_select_count" allow several.
package com.android.king.fileselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class FileSelectorActivity extends Activity {
	private final ArrayList<String> chosen = new ArrayList<>();
	private final ArrayList<File> entries = new ArrayList<>();
	private ArrayAdapter<String> adapter;
	private TextView pathView;
	private File dir;
	private boolean multi;
	private int max;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		multi = getIntent().getBooleanExtra("multi_select", false);
		max = getIntent().getIntExtra("max_select_count", 1);
		String root = getIntent().getStringExtra("file_root");
		LinearLayout box = new LinearLayout(this);
		box.setOrientation(LinearLayout.VERTICAL);
		pathView = new TextView(this);
		box.addView(pathView);
		ListView list = new ListView(this);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pick(entries.get(position));
			}
		});
		addList(this, box, list, multi, chosen);
		setContentView(box);
		open(root == null || root.isEmpty() ? Environment.getExternalStorageDirectory() : new File(root));
	}

	private void open(File d) {
		dir = d;
		pathView.setText(d.getAbsolutePath());
		entries.clear();
		adapter.clear();
		if (d.getParentFile() != null) {
			entries.add(d.getParentFile());
			adapter.add("..");
		}
		File[] files = d.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				entries.add(f);
				String mark = chosen.contains(f.getAbsolutePath()) ? "✓ " : "";
				adapter.add(mark + f.getName() + (f.isDirectory() ? "/" : ""));
			}
		}
	}

	private void pick(File f) {
		if (f.isDirectory()) {
			open(f);
			return;
		}
		String path = f.getAbsolutePath();
		if (!multi) {
			chosen.add(path);
			finishWith(this, chosen);
			return;
		}
		if (!chosen.remove(path) && (max <= 0 || chosen.size() < max)) chosen.add(path);
		open(dir);
	}

	/** Adds the list to box and, for a multiple choice, the 确定 button that returns the chosen paths (the photo picker's too). */
	public static void addList(final Activity a, LinearLayout box, ListView list, boolean multi, final ArrayList<String> chosen) {
		box.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		if (multi) {
			Button ok = new Button(a);
			ok.setText("确定");
			ok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finishWith(a, chosen);
				}
			});
			box.addView(ok);
		}
	}

	/** Ends the screen with the chosen paths under "extra_data". */
	public static void finishWith(Activity a, ArrayList<String> chosen) {
		a.setResult(RESULT_OK, new Intent().putStringArrayListExtra("extra_data", chosen));
		a.finish();
	}
}
