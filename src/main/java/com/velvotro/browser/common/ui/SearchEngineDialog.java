/*
 * Shows a list of search engines in a dialog whose content comes from the search_engine_popup
 * layout. Each row has a name, an icon and a check on the selected engine. setEngines stores the
 * list and the selected index, then refreshes the adapter, whose rows are built by createItemView.
 * Tapping a row notifies the registered listener, then records the index and dismisses the dialog.
 * Each engine is a SearchEngine carrying either a drawable resource or a URL for its icon.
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
import com.velvotro.browser.utils.SearchEngineIcons;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchEngineDialog extends BaseDialog implements AdapterView.OnItemClickListener{
    private static final String TAG = SearchEngineDialog.class.getSimpleName();

    protected List<SearchEngine> engines;

    /**
     * Row that shows the check; a value outside the list range shows no check at all.
     */
    protected int selectedIndex;

    protected boolean selectionEnabled = false;

    protected TextUtils.TruncateAt ellipsize = null;

    protected ListView listView;

    protected SearchEngineAdapter adapter;

    protected AdapterView.OnItemClickListener itemClickListener;

    public SearchEngineDialog(Context context) {
        super(context, R.style.common_dialog);
        initList();
    }

    /**
     * A new row is inflated on every call. Background and divider depend on list size and
     * position. With three engines, row 0 gets the top background with a line and row 1 the middle
     * one with a line. Row 2 gets the bottom one, with its line INVISIBLE.
     */
    protected View createItemView(final int position, View convertView, ViewGroup parent) {
        View listItem = getLayoutInflater().inflate(R.layout.select_engin_item_layout, null);
        View root = listItem.findViewById(R.id.root);
        View line = listItem.findViewById(R.id.line);
        if (engines.size() == 1){
            root.setBackgroundResource(R.drawable.list_row_one_selector);
            line.setVisibility(View.GONE);
        }else if (engines.size() == 2){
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
            }else if (position == engines.size()-1){
                root.setBackgroundResource(R.drawable.list_row_bottom_selector);
                line.setVisibility(View.INVISIBLE);
            }else{
                root.setBackgroundResource(R.drawable.common_list_row1);
                line.setVisibility(View.VISIBLE);
            }
        }
        TextView title = (TextView) listItem.findViewById(R.id.tv_title);
        ImageView searchIcon = (ImageView)listItem.findViewById(R.id.search_engine_icon);
        SearchEngine searchEngine = engines.get(position);
        title.setText(searchEngine.name);
        // -1 marks an engine built from a URL. The icon then goes through ImageLoader, which is
        // passed the URL, a default background drawable and the icon id that SearchEngineIcons
        // returns for the engine name.
        if(searchEngine.iconRes != -1) {
            searchIcon.setImageResource(searchEngine.iconRes);
        } else
        {
            int resId = SearchEngineIcons.getIconResId(searchEngine.name);
            ImageLoader.loadFadeImage(getContext(), searchEngine.url, searchIcon, R.drawable.engin_default_bg,resId);
        }

        if (selectedIndex == position){
            listItem.findViewById(R.id.iv_check).setVisibility(View.VISIBLE);
        }else{
            listItem.findViewById(R.id.iv_check).setVisibility(View.INVISIBLE);
        }
        ImageView checkView = (ImageView) listItem.findViewById(R.id.iv_check);
        checkView.setImageResource(R.drawable.list_check);
        ColorStateList textColor = listItem.getResources().getColorStateList(R.color.common_font_color_selector_2);
        title.setTextColor(textColor);

        return listItem;
    }

    protected void initList()
    {
        // The ListView sits inside the inflated container, and the whole container becomes the
        // dialog content.
        View container = View.inflate(getContext(), R.layout.search_engine_popup, null);
        listView = (ListView)container.findViewById(R.id.list);
        listView.setDivider(null);
        listView.setSelector(R.drawable.empty_selector);
        adapter = new SearchEngineAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(container);
    }

    /**
     * The list is kept by reference, not copied; notifyDataSetChanged rebuilds the visible rows
     * with the new selection.
     */
    public void setEngines(ArrayList<SearchEngine> engines, int selection) {
        this.engines = engines;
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

    class SearchEngineAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as empty, so no row is built before setEngines.
            return engines == null ? 0 : engines.size();
        }

        @Override
        public Object getItem(int position) {
            return engines == null ? null : engines.get(position);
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

    /**
     * As an inner class, a SearchEngine can only be created through an existing dialog instance.
     * The name-and-resource constructor leaves url null. The name-and-URL constructor leaves
     * iconRes at -1, which sends createItemView to the loading path.
     */
    public class SearchEngine {
        public int iconRes = -1;
        public String name;
        public String url;

        public SearchEngine(String name,int iconRes){
            this.name = name;
            this.iconRes = iconRes;
        }
        public SearchEngine(String name,String url){
            this.name = name;
            this.url = url;
        }
    }
}
