/*
 * Shows a dialog anchored to the bottom of the screen whose content is a ListView of string rows.
 * setItems or setItemsWithSelection stores the array and refreshes the inner adapter, which builds
 * each row through createRowView. A row click first calls the optional external listener, then
 * records the position and dismisses; dismissing while selectedIndex is still -1 marks the dialog
 * cancelled. show widens the window to the display width and needs the constructor's context to be
 * an Activity.
 */
package com.velvotro.browser.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.BaseDialog;

public class ListDialog extends BaseDialog implements AdapterView.OnItemClickListener {
    protected boolean autoDismiss = false;
    protected ListDialogAdapter adapter;
    protected String[] items;
    protected TextUtils.TruncateAt ellipsize = null;
    protected int selectedIndex;
    protected Context activityContext;
    protected ListView listView;
    protected AdapterView.OnItemClickListener itemClickListener;

    /**
     * The context must be an Activity, because show casts activityContext to Activity to reach its
     * window manager.
     */
    public ListDialog(Context context) {
        super(context, R.style.common_dialog);
        activityContext = context;

        initList();

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        window.setWindowAnimations(R.style.dialog_anim_show_from_bottom);

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * All rows get the same background; the cases differ only in the divider line and the blank
     * spacer. One item hides the line, and two items show it only under row 0; in both cases the
     * spacer keeps its layout default. With three or more items, the second-to-last row shows the
     * spacer and hides the line while keeping its space, the last row hides the line too, and
     * every other row shows it. For example, with 3 items, row 0 has the line, row 1 has the
     * spacer and row 2 has neither.
     */
    protected View createRowView(int position, View convertView, ViewGroup parent) {

        //当前视图
        View view = getLayoutInflater().inflate(R.layout.common_dialog_list_row2, null);
        View root = view.findViewById(R.id.root);
        View line = view.findViewById(R.id.line);
        View blank = view.findViewById(R.id.blank);
        if (items.length == 1) {
            root.setBackgroundResource(R.drawable.common_list_row1);
            line.setVisibility(View.GONE);
        } else if (items.length == 2) {
            if (position == 0) {
                root.setBackgroundResource(R.drawable.common_list_row1);
                line.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                root.setBackgroundResource(R.drawable.common_list_row1);
                line.setVisibility(View.GONE);
            }
        } else {
            if (position == 0) {
                root.setBackgroundResource(R.drawable.common_list_row1);
                blank.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
            } else if (position == items.length - 1) {
                root.setBackgroundResource(R.drawable.common_list_row1);
                blank.setVisibility(View.GONE);
                line.setVisibility(View.INVISIBLE);
            } else if (position == items.length - 2) {
                root.setBackgroundResource(R.drawable.common_list_row1);
                blank.setVisibility(View.VISIBLE);
                line.setVisibility(View.INVISIBLE);
            } else {
                root.setBackgroundResource(R.drawable.common_list_row1);
                blank.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
            }
        }

        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText(items[position]);
        titleView.setTextColor(view.getResources().getColorStateList(R.color.common_font_color_selector_2));

        return view;
    }

    /**
     * The divider is null because each row draws its own line view. The adapter reads the items
     * field on every call, so items can be supplied after construction.
     */
    protected void initList() {
        listView = new ListView(getContext());
        listView.setDivider(null);
        listView.setSelector(R.drawable.empty_selector);
        adapter = new ListDialogAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        this.setContentView(listView);

    }

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setItems(String[] items) {
        this.setItemsWithSelection(items, -1);
    }

    /**
     * A selection of -1 means nothing is chosen yet, and dismiss treats that as a cancellation.
     * Passing a non-negative selection makes a dismiss without any click count as not cancelled.
     */
    public void setItemsWithSelection(String[] items, int selection) {
        this.items = items;
        this.selectedIndex = selection;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        // Only the unchosen state sets cancelled; no method here clears it back to false.
        if (selectedIndex == -1) {
            cancelled = true;
        }
        super.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The external listener runs before selectedIndex is updated, so inside it selectedIndex
        // still holds the earlier value. Setting selectedIndex before dismiss keeps cancelled
        // false after a click.
        if (null != itemClickListener) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
        selectedIndex = position;
        dismiss();
    }


    class ListDialogAdapter extends BaseAdapter {

        public int getCount() {
            // A null array yields zero rows, so the dialog can be shown before setItems is called.
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createRowView(position, convertView, parent);
        }
    }

    @Override
    public void show() {
        // The width is applied after super.show, on the attributes of the shown window, and is set
        // to the full display width.
        super.show();
        WindowManager wm = (WindowManager) ((Activity) activityContext).getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();

        getWindow().setAttributes(params);
    }
}
