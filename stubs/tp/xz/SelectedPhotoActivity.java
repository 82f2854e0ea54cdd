// Stand-in for the photo picker tp.xz.SelectedPhotoActivity: lists the device's images (MediaStore, then the DCIM and Pictures folders) and returns the chosen paths as an ArrayList<String> under "extra_data", with the file picker's list and 确定 button.
package tp.xz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.king.fileselector.FileSelectorActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import tp.xz.bean.ImgOptions;

public class SelectedPhotoActivity extends Activity {
	private static final String OPTIONS = "img_options";
	private final ArrayList<String> photos = new ArrayList<>();
	private final ArrayList<String> chosen = new ArrayList<>();
	private ImgOptions options;
	private BaseAdapter adapter;

	public static Intent makeIntent(Context context, ImgOptions options) {
		return new Intent(context, SelectedPhotoActivity.class).putExtra(OPTIONS, options);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		options = (ImgOptions) getIntent().getSerializableExtra(OPTIONS);
		if (options == null) options = new ImgOptions(0, false);
		findPhotos();
		LinearLayout box = new LinearLayout(this);
		box.setOrientation(LinearLayout.VERTICAL);
		TextView empty = new TextView(this);
		empty.setText("没有找到图片");
		empty.setVisibility(photos.isEmpty() ? View.VISIBLE : View.GONE);
		box.addView(empty);
		ListView list = new ListView(this);
		adapter = new BaseAdapter() {
			public int getCount() {
				return photos.size();
			}

			public Object getItem(int position) {
				return photos.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convert, ViewGroup parent) {
				LinearLayout row = (LinearLayout) convert;
				int size = (int) (64 * getResources().getDisplayMetrics().density);
				if (row == null) {
					row = new LinearLayout(SelectedPhotoActivity.this);
					row.addView(new ImageView(SelectedPhotoActivity.this), new LinearLayout.LayoutParams(size, size));
					row.addView(new TextView(SelectedPhotoActivity.this));
				}
				String path = photos.get(position);
				Glide.with(SelectedPhotoActivity.this).load(new File(path)).into((ImageView) row.getChildAt(0));
				((TextView) row.getChildAt(1)).setText((chosen.contains(path) ? "✓ " : "") + new File(path).getName());
				return row;
			}
		};
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pick(photos.get(position));
			}
		});
		FileSelectorActivity.addList(this, box, list, options.multi, chosen);
		setContentView(box);
	}

	private void findPhotos() {
		try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
			while (c != null && c.moveToNext()) add(new File(c.getString(0)));
		} catch (RuntimeException e) {
			// no media provider or no read permission: the folders below are still scanned
		}
		scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
		scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
	}

	private void scan(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) return;
		for (File f : files) {
			if (f.isDirectory()) scan(f);
			else add(f);
		}
	}

	private void add(File f) {
		String n = f.getName().toLowerCase();
		boolean image = n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif") || n.endsWith(".webp") || n.endsWith(".bmp");
		if (image && f.isFile() && !photos.contains(f.getAbsolutePath())) photos.add(f.getAbsolutePath());
	}

	private void pick(String path) {
		if (!options.multi) {
			chosen.add(path);
			FileSelectorActivity.finishWith(this, chosen);
			return;
		}
		if (!chosen.remove(path) && (options.limit <= 0 || chosen.size() < options.limit)) chosen.add(path);
		adapter.notifyDataSetChanged();
	}
}
