/*
 * Lists image folders rather than single images and turns a tap into navigation to
 * ImageFolderDetailsActivity for that folder. It parses cursor rows into ImageFolderInfo, shares
 * folders as file URIs with an image/ MIME prefix, and adds a long-press menu whose one entry
 * sends a folder to confirmDelete. If setFilePath stored a path, onDataLoaded opens the folder
 * that holds that file and finishes the host activity. Deleting removes each selected folder's
 * directory except one matching the download directory, then drops the items and returns to list
 * mode.
 */
package com.velvotro.browser.download.view;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.bean.ImageFolderInfo;
import com.velvotro.browser.download.ImageFolderDetailsActivity;
import com.velvotro.browser.download_refactor.filename.FileDeleter;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.MediaListParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListView extends AbstractFileListView<ImageFolderInfo> {

	/**
	 * Optional file whose parent folder is opened once data loads; null or empty turns that jump
	 * off.
	 */
	private String filePath;

	public ImageListView(Context context) {
		this(context, null);
	}

	public ImageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Long presses get the delete menu defined below.
		setOnItemLongClickListener(longClickListener);
	}

	@Override
	public String getFileType() {
		return "image";
	}

	@Override
	protected String getMimeType() {
		return "image/";
	}

	@Override
	protected ArrayList<Uri> toUriList(List<ImageFolderInfo> fileInfoList) {
		ArrayList<Uri> images = new ArrayList<Uri>();
		for (ImageFolderInfo img : fileInfoList) {
			Uri uri = Uri.fromFile(new File(img.getFolderPath()));
			images.add(uri);
		}
		return images;
	}

	@Override
	protected void onDataLoaded() {
		// Each guard ends the jump quietly: no adapter, no folders, no stored path, or a path
		// whose file does not exist.
		if (adapter == null) {
			return;
		}
		if (adapter.isEmpty()) {
			return;
		}
		if (TextUtils.isEmpty(filePath)) {
			return;
		}
		File file = new File(filePath);
		String folderPath = null;
		if (file.exists()) {
			// For /sdcard/DCIM/Camera/a.jpg the folder compared is /sdcard/DCIM/Camera.
			folderPath = file.getParentFile().getAbsolutePath();
		}
		if (TextUtils.isEmpty(folderPath)) {
			return;
		}
		// Jump straight into the folder that holds filePath
		List<ImageFolderInfo> folders = adapter.getData();
		for (ImageFolderInfo info : folders) {
			// TextUtils.equals compares the strings exactly, so a trailing slash or another form
			// of the same path gives no match and no jump.
			if (TextUtils.equals(folderPath, info.getFolderPath())) {
				Intent intent = new Intent(getContext(),
						ImageFolderDetailsActivity.class);
				intent.putExtra("folder_id",
						info.getId());
				intent.putExtra("folder_name",
						info.getName());
				activity.startActivity(intent);
				activity.overridePendingTransition(
						android.R.anim.fade_in, android.R.anim.fade_out);
				// The hosting activity is finished after starting the details screen and setting
				// the fade transition, so this list is not left behind it.
				activity.finish();
				// Only the first matching folder is opened.
				break;
			}
		}
	}

	@Override
	protected void openFile(AdapterView<?> parent, View view, int position,
			long id) {
		UrlUtils.logPair("下载管理","图片文件条目");
		ImageFolderInfo item = adapter.getItem(position);
		Intent intent = new Intent(getContext(),
				ImageFolderDetailsActivity.class);
		intent.putExtra("folder_id", item.getId());
		intent.putExtra("folder_name", item.getName());
		// A tap starts the details screen from the view's Context and, unlike onDataLoaded, leaves
		// the current activity running.
		getContext().startActivity(intent);
	}

	@Override
	protected List<ImageFolderInfo> parseCursor(Cursor cursor) {
		return MediaListParser.parseImageFolders(cursor, queryHandler);
	}

	@Override
	protected View createItemView(Context context,
			ImageFolderInfo itemData, ViewGroup parentView, int position) {
		return new ImageListItem(context);
	}

	@Override
	protected void deleteSelectedFiles(List<ImageFolderInfo> selectedFiles) {
		if (adapter == null) {
			return;
		}
		List<ImageFolderInfo> files = selectedFiles;
		// An empty selection returns early, so removeItems and showListMode are not called.
		if (files.isEmpty()) {
			return;
		}
		for (int i = 0; i < files.size(); i++) {
			ImageFolderInfo item = files.get(i);
			// Folders matching the download directory are not deleted
			if (item != null && !FileDeleter.isSameDir(FileUtils.getDownloadDirectory().toString(),item.getFolderPath())) {
				FileDeleter.deleteDir(selectedFiles.get(i).getFolderPath());
			}

		}
		// removeItems gets the whole selection, so a folder that was kept on disk is still taken
		// out of the list.
		removeItems(selectedFiles);
		activity.showListMode();
	}

	@Override
	protected void bindItemView(View view, int position, ImageFolderInfo itemData,boolean isScrollState) {
		((ImageListItem)view).bindData(itemData);
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}


	AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
			// In edit mode the press is consumed without a menu, leaving selection to the
			// checkboxes.
			if (isEditing()) return true;
			// The pressed row is stored here because the menu callback only receives the index of
			// the chosen menu entry.
			clickedPosition = i;
			String[] menuItems = new String[] {getResources().getString(R.string.delete)};
			showMenu(menuItems, clickListener);
			return true;
		}
	};

	protected AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// clickedPosition is the row set by the long press that opened this menu.
			ImageFolderInfo info = adapter.getItem(clickedPosition);
			List<ImageFolderInfo> infoList = new ArrayList<>();
			infoList.add(info);
			// position is the menu entry index; with Delete as the single entry, 0 is the only
			// case.
			switch (position) {
				case 0:
					confirmDelete(infoList);
					break;
			}
		}
	};
}
