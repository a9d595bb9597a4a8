/*
 * Row view for one file or folder. It inflates its layout into itself and shows the bound entry's
 * name and icon, plus either a child count or a fixed file label. Taps on the row go to the
 * listener given at construction.
 */
package com.velvotro.browser.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.utils.DoubleClickChecker;

/**
 * 文件/目录项
 */
public class FileItem extends RelativeLayout implements View.OnClickListener {
 /**
  * Set by bind. onClick reads its path and folder flag, so bind must run before a tap is handled.
  */
 private FileEntry entry;

 private TextView nameView;

 private TextView childCountView;

 private ImageView iconView;

 private OnFileClickListener listener;

 public FileItem(Context context, OnFileClickListener listener) {
  this(context, null, listener);
 }

 public FileItem(Context context, AttributeSet attrs, OnFileClickListener listener) {
  super(context, attrs);
  this.listener = listener;
  init();
 }

 private void init() {
  initViews();
 }

 private void initViews() {
  LayoutInflater.from(getContext()).inflate(R.layout.item_file, this);
  nameView = (TextView) findViewById(R.id.tv_file_name);
  childCountView = (TextView) findViewById(R.id.tv_child);
  iconView = (ImageView) findViewById(R.id.iv_folder);

  // The whole row is the tap target.
  setOnClickListener(this);
 }

 public void bind(FileEntry entry) {
  this.entry = entry;
  nameView.setText(entry.name);

  if (entry.isFolder) {
   // Folders fill the formatted string's placeholder with childCount; for example, 3 gives that
   // string with 3 in it.
   childCountView.setText(getResources().getString(R.string.file_child_count, entry.childCount));
   iconView.setImageResource(R.drawable.icon_folder);
  } else {
   childCountView.setText(getResources().getString(R.string.bookmark_file));
   iconView.setImageResource(R.drawable.icon_file);
  }
 }

 @Override
 public void onClick(View v) {
  // Fast repeat taps are dropped by the shared checker before the listener is called.
  if (DoubleClickChecker.isDoubleClick())
   return;
  listener.onFileClick(entry.path, entry.isFolder);
 }
}
