/*
 * Lists the downloadable videos for the page URL passed in the launching Intent and shows the
 * first one's cover and title above the list. onCreate builds the views and the adapter over
 * videoList, then loadIntentData fills the list from BrowserActivity.sniffedResources, expanding
 * m3u8 master playlists on a worker thread that reports back through handler. Tapping the error
 * layout runs startDownload, which picks a site parser by URL substring. Parsers answer through
 * onResult, and an empty result or an unmatched URL falls back to fetchDownloadUrl, a Retrofit
 * request. Every path appends to videoList and then must refresh the adapter.
 */
package com.velvotro.browser.ytbdownload;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.util.OooO0OO_2;
import com.m3u8down.util.M3u8Utils;
import com.m3u8down.util.PlaylistFetcher;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.activity.help.HelpActivity;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.download.parser.ContentUrlParser;
import com.velvotro.browser.download.parser.FlashVarsParser;
import com.velvotro.browser.download.parser.GenericVideoParser;
import com.velvotro.browser.download.parser.MediaDefinitionParser;
import com.velvotro.browser.download.parser.QualityJsonParser;
import com.velvotro.browser.download.parser.ResultCallback;
import com.velvotro.browser.download.parser.VideoUrlParser;
import com.velvotro.browser.list.adapter.HolderAdapter;
import com.velvotro.browser.list.holder.VideoItemHolder;
import com.velvotro.browser.list.holder.ViewHolder;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.DebugLog;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;
import com.velvotro.browser.vclibrary.util.UrlBuilder;
import com.velvotro.browser.vclibrary.network.api.SiteApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the downloadable videos found for a page.
 */

public class YtbVideoActivity extends LemonBaseActivity implements View.OnClickListener, ResultCallback {

    /**
     * Backing data for the list view; every loading path appends to it, and nothing in this class
     * clears it.
     */
    private ArrayList<VideoModel> videoList = new ArrayList<>(); // listview
    private String downUrl;
    private String videoTitle;//video title intent
    private HolderAdapter<VideoModel> videoAdapter;
    private ImageView loadingImage; //loading view
    private ObjectAnimator loadingAnimator;
    private ImageView adBannerView; //cover img
    private TextView titleTextView;
    private ListView contentListView;
    private View errorLayout;
    private Button helpButton;

    private TextView notFoundText;

    /**
     * Handed to every row holder; its callback does nothing here, and onDestroy drops the
     * reference.
     */
    private VideoActionListener downloadListener = new VideoActionListener() {
        @Override
        public void onDownloadClicked() {

        }
    };

    private VideoTaskState taskState;
    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * thread's Looper; the m3u8 worker sends it message 0 so the view updates happen there rather
     * than on the worker.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoading();
            // Any message does the same thing: the error state is shown when no models arrived,
            // otherwise the adapter is told about the models the worker already appended.
            if (videoList == null || videoList.isEmpty() || contentListView == null || null == videoAdapter) {
                showErrorIfEmpty("");
            } else {
                videoAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Last request started by fetchDownloadUrl, kept so onDestroy can cancel it; a newer request
     * replaces it without cancelling the older one.
     */
    Call<String> currentCall;

    /**
     * Appends whatever the browser already sniffed for this page URL without clearing the list
     * first; a missing or empty entry leaves the list unchanged.
     */
    private void loadCachedVideos(String url) {
        CopyOnWriteArrayList<VideoModel> videos = BrowserActivity.sniffedResources.get(url);
        if (videos != null && videos.size() > 0) {
            videoList.addAll(videos);
            videoAdapter.notifyDataSetChanged();
        }
    }


    /**
     * dismiss loading view
     */
    private void dismissLoading() {
        Logger.logMessage("dismissLoadingView");
        loadingImage.setVisibility(View.GONE);
        loadingAnimator.end();
    }


    /**
     * Stops at the first model whose downUrl M3u8Utils recognises, so one m3u8 link anywhere sends
     * the whole list down the background expansion path in loadIntentData.
     */
    private boolean hasM3u8Link(List<VideoModel> modList) {
        for (int i = 0; i < modList.size(); i++) {
            VideoModel model = modList.get(i);

            if (M3u8Utils.isM3u8Url(model.downUrl)) {
                return true;
            }

        }

        return false;
    }

    /**
     * Server fallback used when no site parser applies or a parser found nothing. The page URL is
     * combined with JuziApp.defaultString by UrlBuilder and sent with the base URL from UrlUtils
     * to SiteApi.parseUrl2. On Android, Retrofit runs enqueue callbacks on the main thread, so
     * both callbacks touch views directly.
     */
    private void fetchDownloadUrl(String url){
        DebugLog.log("our down");
        showLoading();
        errorLayout.setVisibility(View.GONE);
        DebugLog.log(url);
        String base64Url = UrlBuilder.build(url,
                JuziApp.defaultString);

        Call<String> call = SiteApi.getInstance().parseUrl2(UrlUtils.getBaseUrl(), base64Url);
        currentCall =call;
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Shows the error only if nothing is listed yet.
                showErrorIfEmpty(downUrl);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Loading stops before parsing, so each failing branch below only has to show the
                // error state.
                dismissLoading();
                VideoModel selectedModel = null;
                try {
                    String res = response.body();
                    if (!TextUtils.isEmpty(res)) {
                        // The reply is split on "###" and the JSON array is read from the second
                        // segment; for example "ok###[{...},{...}]" gives two models, while a body
                        // without "###" has one segment and counts as no result.
                        String[] dats = res.split("###");
                        if (dats.length > 1) {
                            JSONArray jsonArray = new JSONArray(dats[1]);
                            for (int i = 0; i < jsonArray.length(); i++) {

                                // A non-object element gives null, the VideoModel constructor then
                                // throws, and the catch below shows the error state; models added
                                // before that element stay in the list.
                                JSONObject obj = jsonArray.optJSONObject(i);

                                VideoModel model = new VideoModel(obj);
                                videoList.add(model);

                                // The first model of this reply supplies the header image and
                                // title, even when cached models were already listed before it.
                                if (i == 0) {
                                    selectedModel = model;
                                }
                            }
                            if (selectedModel != null && videoList.size() > 0) {
                                showVideoInfo(selectedModel.imageUrl, null, selectedModel.title); //use first item as default image
                                videoAdapter.notifyDataSetChanged();
                            } else {
                                showErrorIfEmpty(downUrl);

                            }

                        } else {
                            showErrorIfEmpty(downUrl);

                        }
                    } else {
                        showErrorIfEmpty(downUrl);

                    }

                } catch (Throwable e) {
                    Logger.logMessage("getDownUrlFromNet catch:" + e.toString());
                    showErrorIfEmpty(downUrl);

                }
            }
        });
    }

    /**
     * Reloads cached models, then tests the URL for markers in a fixed order. The first match
     * wins, so a URL containing several markers goes to the earliest branch. Each parser gets this
     * activity as its ResultCallback and answers through onResult. An empty URL does nothing after
     * the cache lookup.
     */
    private void startDownload(String url) {
        loadCachedVideos(url);
        if (!TextUtils.isEmpty(url)) {
            // Each marker string comes from OooO0OO_2.OooO00o at run time; some parser classes
            // appear in two branches, so reordering branches changes which parser an overlapping
            // URL gets.
            if (url.contains(new String(OooO0OO_2.OooO00o("")))
                    || url.contains(new String(OooO0OO_2.OooO00o("")))) {
                showLoading();
                new GenericVideoParser(this, videoTitle).load(url);
            } else if (url.contains(new String(OooO0OO_2.OooO00o("")))) {
                showLoading();
                new FlashVarsParser(this, videoTitle).load(url);
            } else if (url.contains(new String(OooO0OO_2.OooO00o("")))) {
                showLoading();
                new MediaDefinitionParser(this, videoTitle).load(url);
            } else if (url.contains("facebook.com")) {
                showLoading();
                new ContentUrlParser(this, videoTitle).load(url);
            } else if (url.contains("instagram.com")) {
                showLoading();
                new VideoUrlParser(this, videoTitle).load(url);
            } else if (url.contains("dailymotion.com")) {
                // Takes the alphanumeric id after "/video/"; for ".../video/x7abc9?list=1" the id
                // is "x7abc9", because the match stops at the first character outside [a-zA-Z0-9].
                // That id is then placed in the player metadata URL passed to QualityJsonParser.
                java.util.regex.Matcher m = java.util.regex.Pattern
                        .compile("/video/([a-zA-Z0-9]+)").matcher(url);
                if (m.find()) {
                    String videoId = m.group(1);
                    if (!TextUtils.isEmpty(videoId)) {
                        showLoading();
                        new QualityJsonParser(this, videoTitle).load("https://www.dailymotion.com/player/metadata/video/" + videoId);
                    }
                } else {
                    // fetchDownloadUrl starts the loading animation itself, so this branch calls
                    // no showLoading.
                    fetchDownloadUrl(url);
                }
            } else if (url.contains(new String(OooO0OO_2.OooO00o("")))) {
                showLoading();
                new FlashVarsParser(this, videoTitle).load(url);
            } else if (url.contains(new String(OooO0OO_2.OooO00o("")))
                    || url.contains(new String(OooO0OO_2.OooO00o("")))) {
                showLoading();
                new GenericVideoParser(this, videoTitle).load(url);
            } else {
                fetchDownloadUrl(url);
            }
        }
    }

    /**
     * Expands one m3u8 master playlist into one model per variant stream, using the text returned
     * by PlaylistFetcher.fetch; it is called from the worker thread in parseM3u8InBackground. For
     * each variant the parent's title is also appended to titles. Any exception ends the scan and
     * returns the variants collected so far, possibly none, and a playlist without
     * #EXT-X-STREAM-INF yields an empty list.
     */
    public static CopyOnWriteArrayList<VideoModel> parseM3u8Streams(List<String> titles, VideoModel videoModel) {
        CopyOnWriteArrayList<VideoModel> streams = new CopyOnWriteArrayList<>();
        try {
            String origin = M3u8Utils.getOrigin(videoModel.downUrl);
            String baseUrl = M3u8Utils.getBaseDirectory(videoModel.downUrl);
            String m3u8Content = PlaylistFetcher.fetch(videoModel.downUrl);
            if (m3u8Content.indexOf("#EXT-X-STREAM-INF") != -1) {
                // Groups 2 and 3 are the width and height from RESOLUTION, and group 4 is the next
                // line when it contains "m3u8". BANDWIDTH must come before RESOLUTION on the tag
                // line, and RESOLUTION must be followed by a comma, so a tag that ends with
                // RESOLUTION=WxH is not matched. MULTILINE lets $ match at each line end.
                Pattern pattern = Pattern.compile("#EXT-X-STREAM-INF.*?(BANDWIDTH=\\d+).*?RESOLUTION=(\\d+)x(\\d+),[^\\n]*\\n(.*m3u8.*)$", Pattern.MULTILINE);
                Matcher m = pattern.matcher(m3u8Content);
                while (m.find()) {
                    String m3u8Url = m.group(4);
                    // Relative URIs are resolved: a leading "/" joins the playlist's origin O,
                    // giving O + "/hls/720.m3u8", and anything else joins the base directory B
                    // with a slash, giving B + "/720.m3u8".
                    if (!m3u8Url.startsWith("http://") && !m3u8Url.startsWith("https://")) {
                        if (m3u8Url.startsWith("/")) {
                            m3u8Url = origin + m3u8Url;
                        } else {
                            m3u8Url = baseUrl + "/" + m3u8Url;
                        }

                    }
                    FileUtils.touchFile(m3u8Url);
                    if (!TextUtils.isEmpty(m3u8Url)) {
                        VideoModel vm = new VideoModel();
                        vm.downUrl = m3u8Url;
                        // The variant URL doubles as the image URL, and the size is unknown, so it
                        // is 0.
                        vm.imageUrl = m3u8Url;
                        vm.filesize = 0l;
                        vm.ext = "";
                        // The title is the resolution plus the parent title; RESOLUTION=1280x720
                        // with title "clip" gives "1280x720_clip".
                        String resolutionTitle = m.group(2) + "x" + m.group(3);
                        vm.title = resolutionTitle + "_" + videoModel.title;
                        titles.add(videoModel.title);
                        streams.add(vm);
                    }
                }

            }
        } catch (Throwable e) {

        }
        return streams;
    }

    /**
     * Expands m3u8 master playlists into their variant streams on a background thread.
     */
    private void parseM3u8InBackground(final List<VideoModel> modList) {
        showLoading();
        // Only the expanded variants reach videoList; the models passed in, including any that are
        // not m3u8 links, are not added on this path.
        final List<VideoModel> streams = new ArrayList<>();
        final List<String> titles = new ArrayList<>();
        new Thread() {

            @Override
            public void run() {
                for (int i = 0; i < modList.size(); i++) {
                    VideoModel model = modList.get(i);

                    CopyOnWriteArrayList<VideoModel> streamArray = parseM3u8Streams(titles, model);
                    if (streamArray.size() > 0) {
                        streams.addAll(streamArray);
                    }
                }
                if (streams.size() != 0) {
                    // The list is appended from this worker thread, and the adapter learns of it
                    // only when handler runs on the main thread.
                    videoList.addAll(streams);
                }
                // Sent even when no variant was found, so loading always stops and an empty list
                // shows the error layout.
                handler.sendEmptyMessage(0);
            }
        }.start();


    }

    /**
     * Reads the page URL and title extras. Models cached for that URL are listed directly, or
     * expanded first when any is an m3u8 link. When no cache entry exists, this method starts no
     * loading or request. Exceptions thrown while filling the list are swallowed.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            downUrl = intent.getStringExtra("downUrl");
            videoTitle = intent.getStringExtra("title");
            // Parsers receive this title, so a missing one becomes "default".
            if (TextUtils.isEmpty(videoTitle)) {
                videoTitle = "default";
            }
            if (!TextUtils.isEmpty(downUrl)) {
                List<VideoModel> modList = BrowserActivity.sniffedResources.get(downUrl);
                if (modList != null) {
                    try {
                        if (hasM3u8Link(modList)) {
                            parseM3u8InBackground(modList);
                        } else {
                            videoList.addAll(modList);
                            if (videoList.isEmpty()) {
                                showErrorIfEmpty(downUrl);
                            } else {
                                dismissLoading();
                                videoAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {

                    }

                }

            }

        }

    }

    /**
     * A ready bitmap takes precedence over the URL; with neither, the current image stays, while
     * the title is set in every case.
     */
    private void showVideoInfo(String picUrl, Bitmap bitmap, String title) {

        if (bitmap != null) {
            adBannerView.setImageBitmap(bitmap);
        } else if (!TextUtils.isEmpty(picUrl)) {
            ImageLoader.loadFadeImage(YtbVideoActivity.this, picUrl,
                    adBannerView, R.drawable.video_default, 0);
        }
        titleTextView.setText(title);
    }


    private void initViews() {


        errorLayout = (View) findViewById(R.id.error_layout);
        helpButton = (Button) findViewById(R.id.help_action);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YtbVideoActivity.this, HelpActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

            }
        });
        errorLayout.setVisibility(View.GONE);
        errorLayout.setOnClickListener(this);
        notFoundText = (TextView) findViewById(R.id.tv_not_find_video);
        adBannerView = (ImageView) findViewById(R.id.video_ad_banner);
        titleTextView = (TextView) findViewById(R.id.video_title_tv);
        // loadIntentData runs after initViews in onCreate, so the list is normally still empty
        // here and this header block has no effect.
        if (videoList != null && videoList.size() > 0) {

            VideoModel first = videoList.get(0);
            if (first != null) {
                ImageLoader.loadFadeImage(YtbVideoActivity.this, first.imageUrl,
                        adBannerView, R.drawable.video_default, 0);
                titleTextView.setText(first.title);
            }

        }
        contentListView = (ListView) findViewById(R.id.lg_video_content_listview);
        // Each row holder is built with downloadListener.
        videoAdapter = new HolderAdapter<VideoModel>(this, videoList,
                R.layout.ytb_video_item, new HolderAdapter.HolderFactory() {
            @Override
            public ViewHolder createHolder(View item) {
                return new VideoItemHolder(YtbVideoActivity.this,
                        item, downloadListener);
            }
        });
        contentListView.setAdapter(videoAdapter);

        loadingImage = (ImageView) findViewById(R.id.imageview_loading);
        loadingImage.setImageDrawable(getResources().getDrawable(
                R.drawable.login_loading));
        // One full turn every 700 ms, repeated without end at constant speed; showLoading starts
        // it and dismissLoading ends it.
        loadingAnimator = ObjectAnimator.ofFloat(loadingImage, "rotation", 0f,
                360f);
        loadingAnimator.setDuration(700);
        loadingAnimator.setInterpolator(new LinearInterpolator());
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * Acts only when no models are listed. It posts through ThreadManager.postUi, so network and
     * parser callbacks can call it; the posted task stops loading and reveals the error layout,
     * whose click retries startDownload.
     */
    private void showErrorIfEmpty(String url) {
        if (null == videoList || videoList.size() == 0) {
            ThreadManager.postUi(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    errorLayout.setVisibility(View.VISIBLE);
                    helpButton.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void showLoading() {
        loadingImage.setVisibility(View.VISIBLE);
        loadingAnimator.start();
        // The help button stays hidden while loading and is shown again only by showErrorIfEmpty.
        helpButton.setVisibility(View.GONE);
    }

    /**
     * Callback from the site parsers started in startDownload. Results are appended, and the
     * header comes from the first item of the whole list, which may be a cached model rather than
     * one of these results. A null or empty result falls back to fetchDownloadUrl with the page
     * URL from the Intent.
     */
    @Override
    public void onResult(ArrayList<VideoModel> models) {

        if (models != null && models.size() > 0) {
            videoList.addAll(models);
            videoAdapter.notifyDataSetChanged();

            //show
            if (videoList != null && videoList.size() > 0) {

                VideoModel first = videoList.get(0);
                if (first != null) {
                    ImageLoader.loadFadeImage(YtbVideoActivity.this, first.imageUrl,
                            adBannerView, R.drawable.video_default, 0);
                    titleTextView.setText(first.title);

                }

            }

            dismissLoading();
        } else {//if not find use default parse flow
            fetchDownloadUrl(downUrl);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the exit animation so the screen slides out downward.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            // Only the error layout is wired to this listener; tapping it retries the whole lookup
            // for the page URL from the Intent.
            case R.id.error_layout:
                startDownload(downUrl);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_video_activity);
        initViews();
        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        if (null != taskState) {
            throw null;
        }
        if (null != downloadListener) {
            downloadListener = null;
        }

        // Cancels only the last request from fetchDownloadUrl, if one was started.
        if(null!=currentCall){
            currentCall.cancel();
        }
        super.onDestroy();
    }
}
