/*
 * A bookmark list row that shows a title, a URL and a cached icon, and in edit mode also shows a
 * checkbox and an operation area. Toggling the checkbox writes the new state into the bound
 * bookmark, marks the row's position as checked in the ListView and notifies the click delegate.
 * The Checkable methods forward to the same checkbox view, but setChecked and toggle do nothing
 * outside edit mode. The edit button opens EditBookmarkActivity with the bookmark's fields and
 * reports false to the edit-state observer. Both listeners read bookmark, listView and
 * clickDelegate, so bind, setListPosition and setClickDelegate must run before the user can
 * interact.
 */
package com.velvotro.browser.bookmark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.ToggleCallback;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.UrlUtils;

/**
 * pic/name/checkbox
 */
public class BookmarkItem extends RelativeLayout implements Checkable {

    private BookmarkOperationListener clickDelegate;
    private BookmarkItem2 bookmark;
    private ListView listView;
    private int position;
    private boolean editMode = false;
    /**
     * This is the same common_check view as checkBox, looked up again as a Checkable.
     */
    private Checkable checkable;

    // Views
    private TextView titleView;
    private TextView summaryView;
    private ImageView iconView;
    private CommonCheckBox1 checkBox;
    private View operateLayout;
    private ImageView editButton;
    private ImageView dragHandle;

    private ToggleCallback editStateObserver;

    public BookmarkItem(Context context) {
        this(context, null);
    }

    public BookmarkItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so every lookup waits until this point.
        checkable = (Checkable) findViewById(R.id.common_check);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.common_tv_title);
        summaryView = (TextView) findViewById(R.id.common_tv_summary);
        iconView = (ImageView) findViewById(R.id.icon);
        checkBox = (CommonCheckBox1) findViewById(R.id.common_check);
        operateLayout = findViewById(R.id.ll_operate);
        editButton = (ImageView) findViewById(R.id.edit_handle);
        dragHandle = (ImageView) findViewById(R.id.drag_handle);

        checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(View checkBox, boolean checked) {
                Logger.logError("BookmarkItem","onCheckChanged:" + checked);
                // The list and delegate are updated only when the box differs from the model, so
                // applying the model's own value again does nothing.
                if(bookmark.checked != checked) {
                    bookmark.checked = checked;

                    // listView and position come from setListPosition, so a recycled row must have
                    // them updated before it is reused.
                    listView.setItemChecked(position, checked);
                    clickDelegate.onBookmarksChanged();
                }
            }
        });

        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), EditBookmarkActivity.class);
                intent.putExtra("id", bookmark.id);
                intent.putExtra("name", bookmark.title);
                intent.putExtra("type", bookmark.type);
                intent.putExtra("url", bookmark.url);
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                if(editStateObserver != null) {
                    // After the editor is launched, the observer is told that edit state is now
                    // off.
                    editStateObserver.onToggled(false);
                }
            }
        });
    }

    public void bind(BookmarkItem2 bookmark) {
        this.bookmark = bookmark;
        String url = bookmark.url;
        this.summaryView.setText(url);
        this.titleView.setText(bookmark.title);

        // Load icon
        Bitmap icon = FileUtils.loadBitmap(String.format("%s/%s/%s", 
                getContext().getFilesDir().toString(), "icon", UrlUtils.getIconFileName(bookmark.url)));
        if (icon != null) {
            iconView.setImageBitmap(icon);
        }else {
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.icon_default));
        }

        // The box is reset from the model on every bind, so a recycled row does not keep the
        // previous row's state.
        checkBox.setChecked(bookmark.checked);
        findViewById(R.id.layout).setBackgroundResource(R.drawable.common_list_row1);
        titleView.setTextColor(getResources().getColorStateList(R.color.common_font_color_selector_2));
        summaryView.setTextColor(getResources().getColor(R.color.common_font_color_10));
    }

    public void setListPosition(ListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            checkBox.setVisibility(View.VISIBLE);
            operateLayout.setVisibility(View.VISIBLE);
            // Entering edit mode removes any touch listener from the drag handle.
            dragHandle.setOnTouchListener(null);
            postInvalidate();
        } else {
            checkBox.setVisibility(View.GONE);
            operateLayout.setVisibility(View.GONE);
            postInvalidate();
        }
    }

    @Override
    public boolean isChecked() {
        // This reads the view in any mode, while setChecked and toggle act only in edit mode, so
        // check changes the ListView makes outside edit mode are dropped.
        return checkable.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        if (editMode) {
            checkable.setChecked(checked);
        }
    }

    @Override
    public void toggle() {
        if (editMode) {
            checkable.toggle();
        }
    }

    public void setClickDelegate(BookmarkOperationListener delegate) {
        clickDelegate = delegate;
    }

    public void setEditStateObserver(ToggleCallback callback) {
        this.editStateObserver = callback;
    }
}
