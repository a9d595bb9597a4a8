/*
 * Shows a string array as a single-choice list in a dialog whose only content is a ListView.
 * setItems stores the array and the selected index, then refreshes the adapter, whose getView
 * builds each row through createItemView. Each row is styled by its position and shows a check if
 * it is the selected one. A row tap first goes to the registered listener, then records the new
 * index and dismisses the dialog.
 */
package com.velvotro.browser.common.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvotro.browser.R;

public class CommonListDialog extends BaseDialog implements AdapterView.OnItemClickListener{
    protected String[] items;

    protected boolean selectionEnabled = false;

    protected TextUtils.TruncateAt ellipsize = null;

    protected ListView listView;

    protected StringListAdapter adapter;

    protected AdapterView.OnItemClickListener itemClickListener;
    /**
     * Index of the row that shows the check mark; any value outside 0..items.length-1 leaves every
     * check hidden.
     */
    protected int selectedIndex;

    public CommonListDialog(Context context) {
        super(context, R.style.common_dialog);
        initList();
    }

    /**
     * convertView is not reused, so each call inflates a fresh row. Background and divider follow
     * the list size. A single item gets the one-row background and no line. With four items, row 0
     * gets the top background with a line, and rows 1 and 2 get the middle one with a line. Row 3
     * gets the bottom one, with its line INVISIBLE so it still takes up space.
     */
    protected View createItemView(final int position, View convertView, ViewGroup parent) {
        View listItem = getLayoutInflater().inflate(R.layout.common_dialog_list_row, null);
        View root = listItem.findViewById(R.id.root);
        View line = listItem.findViewById(R.id.line);
        if (items.length == 1){
            root.setBackgroundResource(R.drawable.list_row_one_selector);
            line.setVisibility(View.GONE);
        }else if (items.length == 2){
            if (position == 0){
                root.setBackgroundResource(R.drawable.list_row_top_selector);
                line.setVisibility(View.VISIBLE);
            }else if (position == 1){
                root.setBackgroundResource(R.drawable.list_row_bottom_selector);
                line.setVisibility(View.GONE);
            }
        }else{
            if (position == 0){
                root.setBackgroundResource(R.drawable.list_row_top_selector);
                line.setVisibility(View.VISIBLE);
            }else if (position == items.length-1){
                root.setBackgroundResource(R.drawable.list_row_bottom_selector);
                line.setVisibility(View.INVISIBLE);
            }else{
                root.setBackgroundResource(R.drawable.common_list_row1);
                line.setVisibility(View.VISIBLE);
            }
        }
        TextView title = (TextView) listItem.findViewById(R.id.tv_title);

        title.setText(items[position]);
        if (selectedIndex == position){
            listItem.findViewById(R.id.iv_check).setVisibility(View.VISIBLE);
        }else{
            listItem.findViewById(R.id.iv_check).setVisibility(View.INVISIBLE);
        }
        ImageView checkView = (ImageView) listItem.findViewById(R.id.iv_check);
        checkView.setImageResource(R.drawable.list_check);
        // The text color comes from a color state list, so it follows the row's state as that
        // selector defines it.
        ColorStateList textColor = listItem.getResources().getColorStateList(R.color.common_font_color_selector_2);
        title.setTextColor(textColor);

        return listItem;
    }

    protected void initList()
    {
        listView = new ListView(getContext());
        // No divider and an empty selector, because each row draws its own background and line.
        listView.setDivider(null);
        listView.setSelector(R.drawable.empty_selector);
        adapter = new StringListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    /**
     * The array is kept by reference, not copied; notifyDataSetChanged rebuilds the visible rows
     * with the new selection.
     */
    public void setItems(String[] items, int selection) {
        this.items = items;
        this.selectedIndex = selection;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        this.itemClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
        selectedIndex = position;
        dismiss();
    }

    class StringListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null array counts as empty, so the list stays blank and createItemView is not
            // reached before setItems.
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
            return createItemView(position, convertView, parent);
        }
    }
}
