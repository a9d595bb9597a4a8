/*
 * Adapts a list of FileEntry rows to FileItem views. newView builds an item wired to the shared
 * click listener, and bindView fills an item with the entry at its position.
 */
package com.velvotro.browser.folder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.velvotro.browser.base.BaseListAdapter;

public class FileAdapter extends BaseListAdapter<FileEntry> {

 private OnFileClickListener listener;

 public FileAdapter(Context context, OnFileClickListener listener) {
  super(context);
  this.listener = listener;
 }

 @Override
 public View newView(Context context, FileEntry entry, ViewGroup parent, int position) {
  // Every row gets the same listener, so taps from all rows reach one handler.
  return new FileItem(context, listener);
 }

 /**
  * The cast holds because every view comes from newView above.
  */
 @Override
 public void bindView(View v, int position, FileEntry entry) {
  final FileItem item = (FileItem) v;
  item.bind(entry);
 }

}
