/*
 * Small white popup with a single import entry, shown at the top-right below an anchor view.
 * Tapping the entry opens a CommonListDialog that offers Chrome, the system browser and a local
 * file as sources, and the popup then dismisses itself. Each dialog position maps to one of
 * BookmarkManager2's two import calls or to starting BookmarkImportActivity. The order of the
 * array passed to setItems and the switch cases in itemClickListener must therefore stay in step.
 */
package com.velvotro.browser.bookmark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonListDialog;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DimensionUtils;

/**
 * 弹出导入书签的弹窗
 */
public class ImportBookmarkPopup extends PopupWindow implements View.OnClickListener {
    private View anchorView;
    private final Context context;
    private View importButton;

    /**
     * initView must run before bindClickListener, because initView assigns importButton.
     */
    public ImportBookmarkPopup(Context context, View anchorView) {
        super();
        this.context = context;
        this.anchorView = anchorView;
        initView(context);
        bindClickListener();
    }

    private void bindClickListener() {
        importButton.setOnClickListener(this);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ppwindow_import_bookmark_, null);
        importButton = view.findViewById(R.id.ppwindow_import_bookmark);
        setWidth(DimensionUtils.dpToPx(context, 200.0F));
        setHeight(DimensionUtils.dpToPx(context, 56.0F));
        setFocusable(false);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.white)));
        setContentView(view);
    }

    /**
     * x is 0 from the right edge, and y is the anchor's height plus the status bar height. For
     * example, a 48 px anchor and a 24 px status bar place the popup 72 px down.
     */
    public void showAtAnchor() {
        showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0,  anchorView.getHeight() + DimensionUtils
                .getStatusBarHeight(anchorView.getContext()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ppwindow_import_bookmark) {
            CommonListDialog dialog =
                    new CommonListDialog(context);
            dialog.setItems(new String[]{context.getString(R.string.add_bookmark_from_chrome),
                    context.getString(R.string.add_bookmark_from_system),context.getString(R.string.add_bookmark_from_file)}, -1);
            dialog.setOnItemClickListener(itemClickListener);
            dialog.show();
        }
        // Runs for any click, so the popup closes whichever view was the source.
        dismiss();
    }

    /**
     * Positions follow the array given to setItems: 0 is Chrome, 1 is the system browser, 2 is a
     * local file.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0://chrome导入
                    // Both checks fail in the same cases, namely no context or no resolved URI
                    // yet. This toast therefore covers a probe that is still running as well as
                    // one that found no provider. An empty Chrome result is toasted by
                    // BookmarkManager2 instead.
                    if (!BookmarkManager2.getInstance().hasBookmarksUri() || !BookmarkManager2
                            .getInstance().importFromResolvedUri()) {
                        // 处理chrome中没有查找到书签的情况
                        CustomToast.getInstance().showPlainText(context.getString(R.string
                                .add_bookmark_no_find_chrome));
                    }
                    break;
                case 1://系统导入
                    // Returns false only when no context has been attached; an import that finds
                    // nothing is reported by BookmarkManager2's own toast.
                    if (!BookmarkManager2.getInstance().importFromGenericBrowser()) {
                        // 处理系统的书签中一无所获的情况
                        CustomToast.getInstance().showPlainText(context.getString(R.string
                                .add_bookmark_system_empty));
                    }
                    break;
                case 2: {//本地文件导入
                    Intent importIntent = new Intent(context, BookmarkImportActivity.class);
                    // context must be an Activity: the cast on the next line throws
                    // ClassCastException for any other context.
                    context.startActivity(importIntent);
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    break;
                }
            }
        }
    };


}
