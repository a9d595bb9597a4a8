/*
 * Provides an in-page grid overlay for browsing images, built as a view rather than an activity.
 * The constructor inflates the layout, sets up a three-column grid over a list that always exists,
 * and wires the back button and scrolling. Reaching the last item while scrolling down sets
 * loading and, after 500 ms, injects a script into the current tab's WebView. appendImages then
 * receives a full JSON list, adds only the items past the current count, and clears loading. reset
 * hides the view and empties the list, while back only hides it.
 */
package com.velvotro.browser.imagebrowse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.Statistics;
import com.velvotro.browser.manager.JsInjector;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageBrowseView extends RelativeLayout implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ImageBrowseAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Created with the field so the adapter always has a list; appendImages and reset change it in
     * place.
     */
    private List<ImageInfo> imageList =  new ArrayList<>();
    private boolean loading;

    public ImageBrowseView(Context context) {
        this(context, null);
    }

    /**
     * Uses the same format and fallbacks as the activity's parser: defaults for missing fields,
     * and a partial result on JSON errors.
     */
    private List<ImageInfo> parseImages(String json) {
        Logger.logError("getImageList", "imgs = " + json);
        List<ImageInfo> imgs = new ArrayList<>();
        if (json != null && json.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.has("imgs")) {
                    JSONArray array = jsonObject.optJSONArray("imgs");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String url = obj.optString("url", "");
                        int width = obj.optInt("width", 0);
                        int height = obj.optInt("height", 0);
                        String profPic = obj.optString("profPic", "");
                        String username = obj.optString("username", "");
                        imgs.add(new ImageInfo(url, width, height, profPic, username));
                    }
                }
            } catch (JSONException e) {
                // ignore
            }
        }
        return imgs;
    }

    public ImageBrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Order matters: the RecyclerView must be looked up first, because the adapter and the
     * listeners both use it.
     */
    private void init() {
        RelativeLayout.inflate(getContext(), R.layout.view_image_browse, this);
        initRecyclerView();
        initAdapter();
        initListeners();
    }

    private void initAdapter() {
        adapter = new ImageBrowseAdapter(getContext(),imageList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ClickableListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(),ImageBrowseGalleryActivity.class);
                intent.putExtra("position", position);
                ImageListData data = new ImageListData(imageList);
                intent.putExtra("image_list", data);
                getContext().startActivity(intent);
                ((Activity)getContext()).overridePendingTransition(R.anim.alpha_scale_in, 0);
                Statistics.logPair("网页操作","看图模式内具体图片");
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_images);
        layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration());
    }

    private void initListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // Fires only once the very last item is visible; with 30 items that is index 29.
                // loading is set before the delay, so scrolling during the 500 ms wait does not
                // queue more injections.
                if (dy > 0 && !loading && lastVisiblePosition >= adapter.getItemCount() - 1) {
                    loading = true;
                    ThreadManager.postUiDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JsInjector.injectAlbumIns(TabViewManager.getInstance().getCurrentTab().getWebView().getWebView());
                        }
                    }, 500);
                }
                
            }
        });
    }

    /**
     * Leaves loading unchanged; the next appendImages clears it.
     */
    public void reset(){
        setVisibility(GONE);
        imageList.clear();
        adapter.notifyDataSetChanged();
    }


    public void appendImages(String src) {
        // Cleared first, so even an empty or unchanged result allows the next load attempt.
        loading = false;   //加载完成
        if (TextUtils.isEmpty(src)) {
            return;
        }
        List<ImageInfo> imgs = parseImages(src);
        // An empty parse, or one with as many items as are already shown, means there is nothing
        // new.
        if (imgs.isEmpty() || imgs.size() == imageList.size()) {
            return;
        }
        // The JSON is treated as the whole list so far. With 30 shown and 45 parsed, items 30 to
        // 44 are appended; a parsed list shorter than the current one adds nothing.
        for (int i = imageList.size(); i < imgs.size(); i++) {
            imageList.add(imgs.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    public ImageBrowseAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onClick(View v) {
        // Back only hides the overlay and keeps the list, unlike reset.
        if (v.getId() == R.id.back) {
            setVisibility(GONE);
        }
    }
}
