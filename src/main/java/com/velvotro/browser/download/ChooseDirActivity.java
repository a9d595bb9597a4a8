/*
 * Lets the user browse the subfolders under a starting folder from the launching intent and hands
 * the chosen folder back. readIntentArgs takes that folder as both current path and root.
 * showFolder lists and sorts its visible subfolders, then rebuilds the breadcrumb through
 * updatePathDisplay and setPathSegments. List taps, breadcrumb taps and the root label all lead
 * back into showFolder, and back climbs one level until it reaches the root. Confirm returns the
 * current path, always ending in a separator.
 */
package com.velvotro.browser.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotro.browser.R;
import com.velvotro.browser.base.BaseListAdapter;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.folder.FileEntry;
import com.velvotro.browser.folder.FileItem;
import com.velvotro.browser.folder.OnFileClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseDirActivity extends LemonBaseActivity implements View.OnClickListener {
	private static final String LOG_TAG = ChooseDirActivity.class.getSimpleName();
	private ListView folderList;
	private TextView rootText;
	private TextView confirmButton;
	private List<FileEntry > folders;
	private FileAdapter folderAdapter;

	/**
	 * Every click opens the path as a folder; isFolder is ignored because listFolders only yields
	 * directories.
	 */
	private OnFileClickListener folderListener = new OnFileClickListener() {
		@Override
		public void onFileClick(String path, boolean isFolder) {

			Log.d(LOG_TAG,"refreshListItems path = "+ path);
			showFolder(path);
		}
	};

	private void showFolder(String path) {
		// currentPath must end in a separator: navigateUp compares it with rootPath, and
		// onDirSelected needs it so that the last segment matches "/name/".
		if (!path.endsWith(File.separator)) {
			path += File.separator;
		}
		currentPath = path;
		folders = listFolders(path);
		sortFolders(folders);
		folderAdapter.swapData(folders);
		folderList.setAdapter(folderAdapter);
		folderList.setSelection(0);
		updatePathDisplay();
	}

	private List<FileEntry > listFolders(String path) {
		File tmpFolder = new File(path);
		// listFiles gives null for a path that is not a readable directory, which shows an empty
		// list.
		File[] entries = tmpFolder.listFiles();
		List<FileEntry > folders = new ArrayList<FileEntry >();
		if (entries == null) {
			return folders;
		}

		for (File child : entries) {
			FileEntry  folder = new FileEntry ();
			folder.isFolder = child.isDirectory();
			folder.name = child.getName();
			if (!folder.isFolder) {
				continue;
			}

			// Dot-named folders are hidden here, though countSubFolders still counts them in
			// childCount.
			if (folder.name.startsWith(".")) {
				continue;
			}

			folder.path = child.getPath();
			folder.childCount = countSubFolders(child);
			folders.add(folder);
		}

		return folders;
	}

	private void initViews() {
		folderList = (ListView) findViewById(R.id.lv_folders);
		confirmButton = (TextView) findViewById(R.id.btn_confirm);
		rootText = (TextView) findViewById(R.id.tv_root);
		rootText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rootPath != null) {
					showFolder(rootPath);
				}
			}
		});

		pathRecycler = (RecyclerView) findViewById(R.id.recyclerview_choose_path);
		LinearLayoutManager horizontalLayoutManagaer =  new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		pathRecycler.setLayoutManager(horizontalLayoutManagaer);

		pathAdapter = new ChooseDirAdapter(null, getApplicationContext());
		pathRecycler.setAdapter(pathAdapter);

		pathAdapter.setOnDirSelectListener(new ChooseDirAdapter.OnDirSelectListener() {
			@Override
			public void onDirSelected(String dir) {
				if (dir == null) {
					return;
				}

				// Keeps currentPath up to the end of the first whole segment matching the tapped name
				// below rootPath, e.g. "/sdcard/Download/a/" with "Download" gives "/sdcard/Download/".
				String marker = File.separator + dir + File.separator;
				// Starting at the root's trailing separator skips names inside rootPath itself.
				// With root "/sdcard/a/" and current "/sdcard/a/x/a/", tapping "a" searches from
				// index 9, matches at 11 and gives "/sdcard/a/x/a/" rather than "/sdcard/a/".
				int start = currentPath.indexOf(marker, rootPath.length() - 1);
				if (start < 0) {
					return;
				}
				String tmpPath = currentPath.substring(0, start + marker.length());
				showFolder(tmpPath);
			}
		});

		confirmButton.setOnClickListener(this);
		findViewById(R.id.common_img_back).setOnClickListener(this);
		folderAdapter = new FileAdapter(this, folderListener);
	}

	private void updatePathDisplay() {
		String tmpPath = currentPath;
		String tmpRootPath = rootPath;
		if (tmpRootPath.endsWith("/")) {
			tmpRootPath = tmpRootPath.substring(0, tmpRootPath.length() - 1);
		}

		// downType 0, the intent default, labels the root as phone storage and 1 as SD card; other
		// values keep the raw path. For example, root "/sdcard/Download/" and current
		// "/sdcard/Download/a/" become the phone label followed by "/a/".
		if (downType == 0) {
			tmpPath = tmpPath.replace(tmpRootPath, getString(R.string.download_folder_phone));
		} else if (downType == 1) {
			tmpPath = tmpPath.replace(tmpRootPath, getString(R.string.download_folder_sd));
		}

		setPathSegments(tmpPath);
	}

	private void setPathSegments(String path) {
		// split drops trailing empty strings, so "label/a/" gives ["label", "a"]: the first piece
		// goes to rootText and the rest to the breadcrumb. A path made only of slashes gives no
		// pieces and changes nothing.
		String[] items = path.split("/");
		if (items == null || items.length <= 0) {
			return;
		}

		String[] tmpItems = new String[items.length - 1];

		for (int i = 1; i < items.length; i++) {
			tmpItems[i - 1] = items[i];
		}

		rootText.setText(items[0]);
		pathAdapter.setDirs(tmpItems);
	}

	private boolean navigateUp() {
		if (currentPath == null) {
			return false;
		}
		// File drops the trailing separator, so "/sdcard/Download/a/" has parent
		// "/sdcard/Download" and showFolder adds the separator back. Returning false at the
		// filesystem top or at rootPath lets onBackPressed close the screen.
		File tmpFolder = new File(currentPath).getParentFile();
		if (tmpFolder == null) {
			return false;
		}

		if (TextUtils.equals(rootPath, currentPath)) {
			return false;
		}

		currentPath = tmpFolder.getAbsolutePath();
		showFolder(currentPath);
		return true;
	}

	/**
	 * Builds one FileItem per entry with the click listener passed in. Its own folderListener
	 * field hides the activity's field of the same name, and the constructor sets that inner
	 * field.
	 */
	private class FileAdapter extends BaseListAdapter<FileEntry > {
		public FileAdapter(Context context, OnFileClickListener listener) {
			super(context);
			folderListener = listener;
		}

		private OnFileClickListener folderListener;

		@Override
		public View newView(Context context, FileEntry  item, ViewGroup parent, int type) {
			return new FileItem(context, folderListener);
		}

		@Override
		public void bindView(View view, int position, FileEntry  item) {
			((FileItem)view).bind(item);
		}
	}

	private int countSubFolders(File folder) {
		int total = 0;
		File[] files = folder.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					total++;
				}
			}
		}
		return total;
	}

	private void sortFolders(List<FileEntry > folders) {
		// String.compareTo is case-sensitive, so "Zed" sorts before "apps".
		Collections.sort(folders, new Comparator<FileEntry >() {
			@Override
			public int compare(FileEntry  folder1, FileEntry  folder2) {
				return folder1.name.compareTo(folder2.name);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			if (currentPath == null) {
				break;
			}
			if (!currentPath.endsWith(File.separator)) {
				currentPath += File.separator;
			}

			Intent intent = new Intent();
			intent.putStringArrayListExtra("old_paths", oldPaths);
			intent.putExtra("dest_path", currentPath);
			// Result code is 200, not RESULT_OK, so the caller must test for 200; old_paths goes
			// back as it arrived.
			setResult(200,intent);
			overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
			finish();
			break;
		case R.id.common_img_back:
			onBackPressed();
			break;
		}
	}

	private RecyclerView pathRecycler;

	private int downType;
	private ArrayList<String> oldPaths;
	private String currentPath;
	private String rootPath;
	private String fromSource;
	private ChooseDirAdapter pathAdapter;

	public void readIntentArgs() {
		// Called from onResume, so each resume rereads the intent and shows the starting folder
		// again, dropping any earlier browsing.
		oldPaths = getIntent().getStringArrayListExtra("old_paths");
		fromSource = getIntent().getStringExtra("from");
		currentPath = getIntent().getStringExtra("key_current_down_folder");
		downType = getIntent().getIntExtra("key_down_type", 0);
		if (currentPath != null) {
			if (!currentPath.endsWith(File.separator)) {
				currentPath += File.separator;
			}
		}

		// The starting folder doubles as root, where navigateUp stops and where updatePathDisplay
		// puts the storage label; with none given, nothing is listed.
		rootPath = currentPath;
		if (rootPath == null || TextUtils.isEmpty(rootPath)) {
			return;
		}

		showFolder(currentPath);
	}

	@Override
	public void onBackPressed() {
		if (!navigateUp()) {
			super.onBackPressed();
			overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_dir);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		readIntentArgs();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only stores the intent; the next onResume reads its extras.
		setIntent(intent);
	}
}
