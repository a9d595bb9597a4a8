/*
 * Shows a full-screen grid of web page images. onCreate builds a three-column RecyclerView, parses
 * the JSON passed in the "image_list" extra into ImageInfo items, and wires the back button and a
 * scroll listener. Scrolling near the end injects a script into the current tab's WebView and sets
 * the loading flag; onNewIntent later replaces the items and clears that flag. Tapping an image
 * opens the gallery activity at that position with the whole list. initRecyclerView must run
 * before loadImagesFromIntent and initListeners, because both use the RecyclerView and layout
 * manager it creates.
 */
package com.velvotro.browser.imagebrowse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.Statistics;
import com.velvotro.browser.manager.JsInjector;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageBrowseActivity extends Activity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private ImageBrowseAdapter adapter;
    private List<ImageInfo> imageList;
    private GridLayoutManager layoutManager;
    /**
     * Set when a load-more script is injected and cleared in onNewIntent, so further scrolling in
     * between does not inject it again.
     */
    private boolean loading;

    /**
     * Expects {"imgs":[{url,width,height,profPic,username},...]}. Missing fields become "" or 0. A
     * JSON error stops parsing and returns the items read so far, which is an empty list for input
     * that is not valid JSON.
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

    private void initListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int itemCount = adapter.getItemCount();
                // Fires when scrolling down while the last visible index is within the final five
                // items. For example, with 30 items the test is index > 24, so indices 25 to 29
                // trigger it.
                if (dy > 0 && lastVisiblePosition > itemCount - 6 && !loading) {
                    Logger.logError("onScrolled", "will load more -- - -- - ");
                    JsInjector.injectAlbumIns(TabViewManager.getInstance().getCurrentTab().getWebView().getWebView());
                    loading = true;
                }
            }
        });
    }

    private void loadImagesFromIntent() {
        Intent intent = getIntent();
        String imagesJsonString = intent.getStringExtra("image_list");
        // Without a non-empty extra, no adapter is set and the grid stays empty.
        if (TextUtils.isEmpty(imagesJsonString)){
            return;
        }
        imageList = parseImages(imagesJsonString);
        adapter = new ImageBrowseAdapter(this,imageList);
        recyclerView.setAdapter(adapter);
        // The click wraps the full current list in an ImageListData extra, so the gallery can page
        // through every image, starting at the tapped position.
        adapter.setOnItemClickListener(new ClickableListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ImageBrowseActivity.this, ImageBrowseGalleryActivity.class);
                intent.putExtra("position", position);
                ImageListData data = new ImageListData(imageList);
                intent.putExtra("image_list", data);
                ImageBrowseActivity.this.startActivity(intent);
                Statistics.logPair("网页操作","看图模式内具体图片");
                ImageBrowseActivity.this.overridePendingTransition(R.anim.alpha_scale_in, 0);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_images);
        layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        Statistics.logPair("网页操作","进入看图模式");
        initRecyclerView();
        loadImagesFromIntent();
        initListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra("image_list")) {
            String src = intent.getStringExtra("image_list");
            if (TextUtils.isEmpty(src)){
                return;
            }
            List<ImageInfo> parsed = parseImages(src);
            // The list object given to the adapter is cleared and refilled in place. The parsed
            // JSON replaces every item rather than being added to the existing ones.
            imageList.clear();
            imageList.addAll(parsed);
            adapter.notifyDataSetChanged();
            // Clearing the flag lets the next scroll near the end inject the script again.
            loading = false; //加载完成
            Logger.logError("onScrolled", "load more complete ~~~ ");
        }
    }
}
