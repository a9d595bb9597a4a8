/*
 * Implements a full-screen search overlay for a browser: the user types into one edit box and sees
 * either live search results with suggestions or a list of recent searches. After each edit,
 * afterTextChanged sorts the text into "same as current page", "address", "search words" or
 * "empty" and relabels the action button as cancel, go or search. The IME Go key and a button tap
 * both act on that label. Pages are opened only through openUrl, which sends an event to the
 * IndexedEventListener given to bindControllers and then hides the frame. History rows are read
 * and written through SearchRecordDao on the IO handler and pushed to the list on the UI handler
 * via setListView. A global layout listener treats a shrunken root view as "keyboard up" and shows
 * or hides the quick input bar. bindControllers and then onItemAction must run before the user
 * types, because later steps use searchController, quickInputView, pageUrl and lastGoText.
 */
package com.velvotro.browser.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.Analytics;
import com.velvotro.browser.callback.IndexedEventListener;
import com.velvotro.browser.callback.Marker;
import com.velvotro.browser.callback.QuickInputBar;
import com.velvotro.browser.callback.VoidCallback;
import com.velvotro.browser.callback.ViewItemListener;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.SearchEngineDialog;
import com.velvotro.browser.config.ConfigKeys;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.history.HistoryChangeListener;
import com.velvotro.browser.history.HistoryItemListener;
import com.velvotro.browser.history.SearchRecordAdapter;
import com.velvotro.browser.history.SearchSelectListener;
import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.SearchEngineIcons;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.common.TimestampHolder;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.SearchRecordDao;
import com.velvotro.browser.vclibrary.imageloader.ImageLoader;
import com.velvotro.browser.vclibrary.bean.SearchEngineList;
import com.velvotro.browser.vclibrary.bean.db.SearchRecord;
import com.velvotro.business.search.view.QuickInputView;
import com.velvotro.business.search.view.SearchResultView;
import search.suggestion.engine.core.FillInputListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SearchFrame extends RelativeLayout implements View.OnClickListener, ViewItemListener, SearchSuggestionView.OpenUrlDelegate {


    /**
     * Parses the saved engine list JSON in loadSearchEngines.
     */
    private Gson gson;

    //删除popup
    private PopupWindow recordPopup;
    /**
     * Address of the history row last long-pressed; the popup's delete button removes the record
     * with this address.
     */
    private String longPressedUrl;
    private SearchSuggestionView suggestionView;
    private LinearLayout clearHistoryLayout;
    /**
     * Raw text of the last non-address query, spaces kept; also set by setSearchKey.
     * loadSearchContent URL-decodes it and runs it again on a newly chosen engine.
     */
    private String searchContent;
    /**
     * Keywords held in memory; recordSearchKeyword writes them in batches of five and
     * flushPendingRecords writes what is left.
     */
    private ArrayList<String> pendingRecords = new ArrayList<>();


    /**
     * The value is later passed through URLDecoder.decode, so a '+' in it becomes a space and
     * percent escapes are expanded.
     */
    public void setSearchKey(String content) {
        searchContent = content;
    }


    public void setHideListener(VoidCallback callback) {
        hideListener = callback;
    }

    /**
     * Posted to the UI thread at the end of hideSelf, so it runs after the frame is already gone.
     */
    private VoidCallback hideListener;
    private RelativeLayout rootLayout;
    /**
     * Reset to an empty string by every onItemAction; afterTextChanged compares typed text with
     * it.
     */
    private String lastGoText;

    /**
     * Receives open-page events: code 5 for engine searches and 2 for other addresses. It stays
     * null until bindControllers.
     */
    private IndexedEventListener searchController;
    private QuickInputBar quickInputView;
    private ListView historyListView;
    private View clearButton;

    public EditText editText;


    /**
     * Cached top margin of the quick input bar for landscape, loaded from ConfigWrapper in init;
     * zero means no margin has been measured yet, and showSelf then sets adjust-resize at once.
     */
    private int horizontalTopMargin;


    /**
     * Portrait counterpart of horizontalTopMargin, saved by updateQuickInputMargin under its own
     * key.
     */
    private int verticalTopMargin;
    private static String horizontalTopMarginKey = "HORIZONTAL_TOP_MARGIN";
    private static String verticalTopMarginKey = "VERTICAL_TOP_MARGIN";
    private TextView searchButton;
    private View anchorView;
    /**
     * Address of the page shown behind the frame, set by onItemAction; when the typed text equals
     * it, afterTextChanged labels the button cancel.
     */
    private String pageUrl;
    /**
     * Tracks whether the quick input bar is visible, so the layout listener acts only on a change
     * of keyboard state and not on every layout pass.
     */
    private boolean quickInputShown;
    private InputMethodManager inputMethodManager;
    private ImageView searchEngineIcon;
    private SearchEngineDialog searchEngineDialog;
    /**
     * Text to prefill when the frame opens; restorePendingText selects all of it, and a null value
     * clears the box.
     */
    private String pendingText;
    // setListView方法产生的adapter
    private SearchRecordAdapter historyAdapter;
    private SearchResultView searchResultView;
    private QuickInputView.OnTextSelectListener quickInputListener = new QuickInputView.OnTextSelectListener() {
        @Override
        public void onTextSelect(String content) {
            Editable editable = editText.getText();
            int index = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            // The selection is deleted before inserting, so index still points where the removed
            // text began.
            if (end - index != 0) {
                editable.delete(index, end);
            }

            // The check is on the whole text ending with '.', not on the character just before the
            // cursor.
            if (content.startsWith(".")
                    && editable.toString().endsWith(".")) {
                content = content.substring(1);
            }

            editable.insert(index, content);
        }
    };
    /**
     * Fills the clicked suggestion into the box with the cursor at the end; it does not open it.
     */
    private FillInputListener suggestionClickListener = new FillInputListener() {

        @Override
        public void onFillInput(String url) {
            editText.setText(url);
            editText.setSelection(url.length());
        }
    };
    private HistoryItemListener searchListener = new HistoryItemListener() {
        @Override
        public void onSelectionChanged() {

        }

        @Override
        public void openUrl(String address) {
            if (!address.contains("://")) {
                address = "https://" + address;
            }
            loadUrl(address);

            if (address.endsWith("/")) {
                saveSearchRecord(address, 2);
            } else {
                saveSearchRecord(address + "/", 2);
            }
        }
    };

    private SearchEngineList searchEngineList;
    /**
     * Given to searchResultView so that interaction with its results hides the keyboard.
     */
    private HistoryChangeListener keyboardHideListener = new HistoryChangeListener() {
        @Override
        public void onHistoryChanged() {
            hideKeyboard();
        }
    };
    /**
     * Detects the soft keyboard by height: a root shorter than 4/5 of the screen counts as
     * keyboard up. Example: with a 1920 px screen the limit is 1536 px, so a root of 1100 px shows
     * the bar.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Layout passes while the frame is hidden are ignored, so quickInputShown keeps its
            // state.
            if (!SearchFrame.this.isShown()) {
                return;
            }
            // 键盘弹出时显示快捷输入栏
            if (rootLayout.getHeight() < AppEnv.screenHeight * 4 / 5) {
                if (!quickInputShown) {
                    quickInputView.setVisibility(View.VISIBLE);
                    clearHistoryLayout.setVisibility(View.GONE);
                    quickInputShown = !quickInputShown;
                    // The margin is measured in a posted runnable, so it reads the visible frame
                    // after this layout pass has finished.
                    ThreadManager.postUi(layoutRunnable);
                }

            } else {
                if (quickInputShown) {
                    quickInputView.setVisibility(View.GONE);
                    // The clear-history row comes back only when the history has rows; otherwise
                    // it stays hidden.
                    if (historyAdapter !=null && historyAdapter.getCount() != 0) {
                        ThreadManager.postUiDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearHistoryLayout.setVisibility(View.VISIBLE);
                            }
                        },10);
                    }else{
                        clearHistoryLayout.setVisibility(View.GONE);
                    }
                    quickInputShown = !quickInputShown;
                }

            }
        }
    };
    private Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            updateQuickInputMargin();
        }
    };
    private Marker emptyListener = new Marker() {
    };


    /**
     * Given to SearchRecordAdapter; it copies a record's text into the box with the cursor at the
     * end instead of opening it. The analytics event is logged even for empty content.
     */
    private SearchSelectListener historyItemListener = new SearchSelectListener() {
        @Override
        public void onSearchSelected(String content) {
            if (!TextUtils.isEmpty(content)) {
                //这里是把内容填入搜索栏
                editText.setText(content);
                editText.setSelection(content.length());
            }
            Analytics.logPair("搜索栏", "点击填入");
        }
    };

    public SearchFrame(Context context) {
        this(context, null);
    }

    /**
     * init inflates the layout and wires every view, so all fields from findViewById are ready
     * once construction returns.
     */
    public SearchFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }





    /**
     * 用当前搜索引擎重新搜索已输入的内容
     */
    private void loadSearchContent(boolean reloadContent) {

        if (reloadContent) {

            if (!TextUtils.isEmpty(searchContent)) {
                try {
                    String  newSearchContent = SearchEngineIcons.buildSearchUrl(URLDecoder.decode(searchContent, "UTF-8"), getContext());


                    loadUrl(newSearchContent);
                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 记录搜索关键词
     */
    private void recordSearchKeyword(String keyword) {

        // Example: the fifth call writes all five keywords to the record file, stamped with
        // TimestampHolder.startTimestamp, and empties the buffer; calls one to four only buffer.
        pendingRecords.add(keyword);

        //存满5条就写入文件，并清空记录
        if (pendingRecords.size() >= 5) {
            FileUtils.writeRecords(
                    FileUtils.getRecordFile("skgadskfala"),
                    TimestampHolder.startTimestamp, pendingRecords);
            pendingRecords.clear();
        }

    }


    /**
     * Fallback engine list built from ConfigKeys.DEFAULT_ENGINES: value[1] is a string resource
     * used as the label and value[0] is passed as the icon. Entries with fewer than two ints are
     * skipped, and order follows the map's iteration. searchEngineDialog must already be set,
     * because SearchEngine is an inner class created through that instance.
     */
    private ArrayList<SearchEngineDialog.SearchEngine> buildEngineItems() {

        ArrayList<SearchEngineDialog.SearchEngine> itemInfo = new ArrayList<>();
        for (Map.Entry<String, int[]> map : ConfigKeys.DEFAULT_ENGINES.entrySet()) {
            if (map != null && map.getValue() != null && map.getValue().length >= 2) {

                itemInfo.add(searchEngineDialog.new SearchEngine(getResources().getString(map.getValue()[1]), map.getValue()[0]));
            }
        }
        return itemInfo;
    }

    /**
     * Opens the typed text as an address with the same scheme and trailing-slash rules as
     * searchListener.openUrl; the text is used as typed, spaces included.
     */
    private void goToTypedUrl() {
        String address = editText.getText().toString();
        if (!address.contains("://")) {
            address = "https://" + address;
        }
        loadUrl(address);

        if (address.endsWith("/")) {
            saveSearchRecord(address, 2);
        } else {
            saveSearchRecord(address + "/", 2);
        }
    }

    private void hideKeyboard() {

        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Order matters: the layout must be inflated before initViews looks up views, and
     * registerListeners needs rootLayout and searchButton, which initViews sets.
     */
    private void init() {

        gson = new Gson();
        Logger.logError("", "MyLog_searchFrame_init");
        LayoutInflater.from(getContext()).inflate(R.layout.activity_search, this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        horizontalTopMargin = ConfigWrapper.getInt(horizontalTopMarginKey, 0);
        verticalTopMargin = ConfigWrapper.getInt(verticalTopMarginKey, 0);
        loadSearchEngines();
        initViews();
        registerListeners();

    }

    /**
     * Re-reads the saved JSON on every call. Gson returns null for a null string, leaving
     * searchEngineList null, so callers check for both null and an empty data list.
     */
    private void loadSearchEngines() {


        String lastSearchEngineList = ConfigManager.getInstance().getSearchEngineLastList();
        searchEngineList = gson.fromJson(lastSearchEngineList, SearchEngineList.class);


    }

    private void registerListeners() {
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                globalLayoutListener);
        // Button taps go to onClick, which acts on the button's current label.
        searchButton.setOnClickListener(this);

    }

    /**
     * Attaches the text watcher and the IME action handler, then applies the pending text so that
     * afterTextChanged sets the first button label.
     */
    private void bindInputListeners() {


        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Spaces are removed before every comparison. Text made only of spaces therefore
                // takes the empty branch and shows the history list; searchContent keeps the text
                // as typed.
                String sString = String.valueOf(editable.toString());
                sString = sString.replace(" ", "");

                if (UrlUtils.isUrl(sString)
                        && pageUrl.equalsIgnoreCase(sString)) { //是网址并且和当前加载的网址相同
                    searchButton.setText(getContext().getString(
                            R.string.cancel));
                    showSuggestions(sString, false);

                } else if (UrlUtils.isUrl(sString)
                        && lastGoText.equalsIgnoreCase(sString)) {
                    //是网址并且和last GoText相同
                    searchButton.setText(getContext().getString(R.string.go));
                    showSuggestions(sString, false);

                } else if (UrlUtils.isUrl(sString)
                        && !pageUrl.equalsIgnoreCase(sString)
                        && !lastGoText.equalsIgnoreCase(sString)) { //是网址而且不是当前界面的网址

                    searchButton.setText(getContext().getString(R.string.go));
                    showSuggestions(sString, false);

                } else if (sString.length() > 0
                        && !sString.equalsIgnoreCase(pageUrl)
                        && !sString.equalsIgnoreCase(lastGoText)) { //非空，而且不是当前加载的网址，也不是goText时

                    searchButton.setText(getContext().getString(
                            R.string.search));
                    searchContent = editable.toString();
                    showSuggestions(sString, true);

                } else {    //为空，或者是内容为pageUrl或goText

                    searchResultView.clear();
                    searchButton.setText(getContext().getString(
                            R.string.cancel));
                    clearButton.setVisibility(View.GONE); /* 隐藏清除按钮 */

                    showHistoryList();
                }

            }
        });

        // Only IME_ACTION_GO is consumed; any other action returns false so the default handling
        // still runs.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId,
                                          KeyEvent event) {

                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String buttonText = searchButton.getText().toString();

                    if (buttonText.equals(getContext().getString(
                            R.string.search))) {
                        String content = editText.getText().toString();
                        //html格式的搜索网址
                        String requestUrl = SearchEngineIcons.buildSearchUrl(content, JuziApp.getAppContext());
                        // openSearchResult hides the frame first; the keyword is then buffered and
                        // saved as a type 1 record.
                        openSearchResult(requestUrl, content);
                        recordSearchKeyword(content);

                        saveSearchRecord(content, 1);


                    } else if (buttonText.equals(getContext().getString(
                            R.string.cancel))) {


                        // Unlike a tap on cancel, the Go key with blank text shows a toast and
                        // keeps the frame open.
                        if (TextUtils.isEmpty(editText.getText().toString().replace(" ", ""))) {
                            CustomToast.getInstance().showPlainResText(R.string.edittext_empty_tip);
                        } else {
                            hideSelf(true);
                        }
                        editText.requestFocus();
                    } else if (buttonText
                            .equals(getContext().getString(R.string.go))) {
                        goToTypedUrl();

                    }

                    ret = true;
                }

                return ret;
            }
        });


        restorePendingText();
    }

    /**
     * A square screen is neither landscape nor portrait, so updateQuickInputMargin saves no margin
     * and showSelf skips its early mode change.
     */
    private boolean isLandscape() {
        return (AppEnv.screenWidth > AppEnv.screenHeight);
    }

    private void initViews() {
        Logger.logError("SearchFrame", "MyLog_sercher_initView");
        // The frame itself is the root whose height the layout listener measures.
        rootLayout = this;
        searchResultView = ((SearchResultView) findViewById(R.id.search_result_view));

        searchResultView.setListeners(this.searchListener, this.suggestionClickListener, this.keyboardHideListener);
        historyListView = ((ListView) findViewById(R.id.often_history_listview));

        searchEngineIcon = (ImageView) findViewById(R.id.search_engine_icon);

        // The engine icon is refreshed 300 ms after setup, reading the engine index saved in
        // ConfigManager.
        ThreadManager.getUiHandler().postDelayed(new Runnable() {

            @Override
            public void run() {

                refreshSearchEngineUI(ConfigManager.getInstance().getSearchEngine());
            }
        }, 300);
        //点击搜索栏检索图标
        searchEngineIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {


                // The keyboard is hidden while the dialog is up; the dialog's dismiss listener
                // brings it back.
                hideKeyboard();
                showEngineSwitcher(false);
            }
        });
        clearHistoryLayout = (LinearLayout) findViewById(R.id.tv_clear);
        //点击清除历史记录的布局
        clearHistoryLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {

                // Confirming deletes every record on the IO thread, then setListView(null) empties
                // the list and hides the clear row.
                final CommonDialog dialog = new CommonDialog(getContext(),
                        getContext().getString(R.string.tips),
                        getContext().getString(R.string.clear_all));
                dialog.setCancelButton(getContext().getString(R.string.cancel),
                        new OnClickListener() {

                            @Override
                            public void onClick(View cancelView) {

                                dialog.dismiss();

                            }
                        });
                dialog.setOkButton(getContext().getString(R.string.ok),
                        new OnClickListener() {

                            @Override
                            public void onClick(View okView) {

                                dialog.dismiss();
                                ThreadManager.getIoHandler().post(
                                        new Runnable() {


                                            @Override
                                            public void run() {


                                                try {
                                                    SearchRecordDao.getInstance(
                                                            DatabaseHelper.getInstance(getContext())).deleteAll();
                                                    setListView(null);
                                                } catch (SQLException e) {

                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                                // Logged when OK is pressed, before the deletion on the IO thread
                                // has finished.
                                Analytics.logPair("搜索栏", "成功清楚输入历史");

                            }
                        });
                dialog.show();
            }

        });
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view,
                                    int position, long id) {

                // Stored keywords are not addresses, so they are rebuilt into a search URL for the
                // current engine; stored addresses open as they are. The open itself adds no new
                // record.
                String address = historyAdapter.getItem(position).getSearchAddr();
                //html格式的搜索记录地址
                if (!UrlUtils.isUrl(address)) {

                    address = SearchEngineIcons.buildSearchUrl(address, JuziApp.getAppContext());
                }
                loadUrl(address);
                Analytics.logPair("搜索栏", "再次访问输入历史");

            }
        });

        historyListView.setOnItemLongClickListener(
                new AdapterView.OnItemLongClickListener() {

                    @Override
                    public boolean onItemLongClick(AdapterView<?> adpter,
                                                   View view, int pos, long id) {

                        longPressedUrl = historyAdapter.getItem(pos)
                                .getSearchAddr();
                        SearchFrame.this.showRecordPopup(view);

                        // Returning true consumes the long press, so the normal item click does
                        // not also fire.
                        return true;
                    }
                });


        //listview滑动时隐藏键盘
        historyListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Every scroll state change, idle included, hides the keyboard.
                hideKeyboard();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });

        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);
        searchButton = (TextView) findViewById(R.id.btn_search);

        editText = (EditText) findViewById(R.id.edit_text);
        //增加suggestionView
        suggestionView = new SearchSuggestionView(getContext());
        searchResultView.addHeader(suggestionView);
        // Must come after the lookups above, since the listeners and restorePendingText use
        // editText, searchButton, clearButton and searchResultView.
        bindInputListeners();
    }

    private boolean isPortrait() {
        return (AppEnv.screenWidth < AppEnv.screenHeight);
    }


    /**
     * Sends the address as a search event (fromSearch true), which reaches the controller as code
     * 5.
     */
    private void openSearchResult(String address, String content) {

        openUrl(address, true);

    }

    /**
     * Sorts the stored list in place before building items, so dialog positions match indices into
     * searchEngineList, which sendEngineSwitchStatistics and refreshSearchEngineUI use. If no list
     * is stored, the default engines are used.
     */
    private ArrayList<SearchEngineDialog.SearchEngine> buildEngineItemsFromList() {

        ArrayList<SearchEngineDialog.SearchEngine> itemInfo = new ArrayList<>();
        if (searchEngineList == null || ListUtils.isEmpty(searchEngineList.getDataList())) {
            return buildEngineItems();
        } else {
            Collections.sort(searchEngineList.getDataList());
            for (SearchEngineList.DataListBean bean : searchEngineList.getDataList()) {
                if (bean != null && bean.getEngineName() != null) {
                    itemInfo.add(searchEngineDialog.new SearchEngine(SearchEngineIcons.getEngineDisplayName(bean.getEngineName()), bean.getEnginePic()));
                }
            }

            return itemInfo;
        }
    }


    /**
     * The code sent is 5 for searches and 2 otherwise, and the flag is passed on too. The frame
     * then hides without restoring the anchor view.
     */
    private void openUrl(String address, boolean fromSearch) {

        if (fromSearch) {
            searchController.onEvent(5, address, fromSearch);
        } else {
            searchController.onEvent(2, address, fromSearch);
        }

        hideSelf(false);
    }


    /**
     * Top margin = bottom of the visible frame − status bar − 40 dp bar height; in full screen the
     * status bar is not subtracted. Example: bottom 1200, status bar 72, 40 dp at 3x = 120 gives
     * 1008, or 1080 in full screen.
     */
    private void updateQuickInputMargin() {

        Rect rect = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = DimensionUtils
                .getStatusBarHeight(getContext());
        int height = DimensionUtils.dpToPx(getContext(),
                40.0F);
        int topMargin = rect.bottom - statusBarHeight - height;
        if (ConfigManager.getInstance().isFullScreen()) {
            topMargin = rect.bottom - height;
        }

        Logger.logWarning("OnGlobalLayoutListener",
                "mQuickInputIsShown == " + quickInputShown);

        Logger.logWarning("OnGlobalLayoutListener",
                "topMargin == " + topMargin);

        Logger.logWarning("OnGlobalLayoutListener",
                "mQuickInputView.getTopMargin() == "
                        + quickInputView.getTopMargin());

        // Changes under 10 px while the bar is shown are ignored, so small layout shifts don't
        // clear the bar's input or rewrite the saved margin.
        if (quickInputShown
                && (Math.abs(quickInputView.getTopMargin() - topMargin) < 10)) {
            return;
        }
        quickInputView.setTopMargin(topMargin);

        quickInputView.clearInput();

        // The new margin is saved under the key for the current orientation and cached in the
        // matching field.
        if (isPortrait()) {
            ConfigWrapper.putInt(verticalTopMarginKey,
                    topMargin);
            ConfigWrapper.apply();
            verticalTopMargin = topMargin;
        } else if (isLandscape()) {
            ConfigWrapper.putInt(horizontalTopMarginKey,
                    topMargin);
            ConfigWrapper.apply();
            horizontalTopMargin = topMargin;
        }

    }

    /**
     * position indexes the sorted stored list, so it matches the dialog only when the dialog was
     * built from that list. The engine name is lowercased for the analytics label.
     */
    private void sendEngineSwitchStatistics(int position) {

        if (searchEngineList != null && !ListUtils.isEmpty(searchEngineList.getDataList())) {
            try {
                String searchEngineName = searchEngineList.getDataList().get(position).getEngineName();
                if (searchEngineName != null && !searchEngineName.isEmpty()) {
                    Logger.logError("SearchFrame", "sendStatistics setSearchEngine = 搜索引擎切换为" + searchEngineName.toLowerCase());
                    Analytics.logPair("切换搜索引擎", "搜索引擎切换为" + searchEngineName.toLowerCase());

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Hiding resets the clear-history row from the history size, like the layout listener; showing
     * recomputes the margin before the flag is set, so updateQuickInputMargin never skips the
     * update.
     */
    private void setQuickInputVisible(boolean visible) {

        if (!visible) {
            quickInputView.setVisibility(View.GONE);
            if (historyAdapter!=null && historyAdapter.getCount() != 0) {
                ThreadManager.postUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearHistoryLayout.setVisibility(View.VISIBLE);
                    }
                },10);
            }else{
                clearHistoryLayout.setVisibility(View.GONE);
            }
            quickInputShown = false;
        } else {
            this.clearHistoryLayout.setVisibility(View.GONE);

            updateQuickInputMargin();
            quickInputShown = true;
        }

    }

    /**
     * If no margin has been saved for this orientation, adjust-resize is set at once. After 400 ms
     * it is set again in every case and the keyboard is forced up, once the frame is visible and
     * focused.
     */
    private void showSelf() {
        Logger.logError("", "MyLog_showSelf(显示搜索页面)");

        if (isLandscape() && (horizontalTopMargin == 0)) {
            ((Activity) getContext()).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else if (isPortrait() && (verticalTopMargin == 0)) {
            ((Activity) getContext()).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        editText.requestFocus();

        setVisibility(View.VISIBLE);
        ThreadManager.postUiDelayed(new Runnable() {
            @Override
            public void run() {
                ((Activity) getContext()).getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        },400);

    }

    /**
     * autoSuggestion is true only for non-address text; even then the suggestion header is shown
     * only when the user setting allows it. The history list is always hidden here.
     */
    private void showSuggestions(String keyword, boolean autoSuggestion) {
        //在检索关键词的时候显示正常结果
        searchResultView.search(keyword, false);
        historyListView.setVisibility(GONE);
        clearButton.setVisibility(View.VISIBLE);
        searchResultView.setVisibility(View.VISIBLE);
        if (autoSuggestion) {
            if (ConfigManager.getInstance().isSearchShowSuggestion()) {
                suggestionView.setVisibility(View.VISIBLE);
                searchResultView.addHeader(suggestionView);
                suggestionView.resetSuggestions(keyword);
            } else {
                suggestionView.setVisibility(View.GONE);
                searchResultView.removeHeader(suggestionView);
            }
        } else {
            suggestionView.setVisibility(View.GONE);
            searchResultView.removeHeader(suggestionView);
        }
    }

    /**
     * The 20 most recent records load on the IO thread and reach the list through setListView's UI
     * post. The text and the frame are shown without waiting for them.
     */
    private void showSearchPage(String pageUrl) {
        if (anchorView != null) {
            anchorView.setVisibility(View.GONE);
        }

        pendingText = pageUrl; //修改搜索框内的内容


        ThreadManager.getIoHandler().post(new Runnable() {
            @Override
            public void run() {

                List<SearchRecord> recordList = null;
                try {
                    recordList = SearchRecordDao.getInstance(DatabaseHelper.getInstance(getContext())).getRecentSearches(20);
                    setListView(recordList);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });

        restorePendingText();
        showSelf();

    }

    /**
     * Scrolling to position 0 makes the newest rows visible each time the list reappears.
     */
    private void showHistoryList() {


        searchResultView.setVisibility(View.GONE);
        suggestionView.setVisibility(View.GONE);
        searchResultView.removeHeader(suggestionView);
        historyListView.setVisibility(View.VISIBLE);
        historyListView.smoothScrollToPosition(0);
    }


    /**
     * 弹出键盘
     */
    private void showKeyboardDelayed() {

        if (inputMethodManager != null) {
            ThreadManager.postUiDelayed(
                    new Runnable() {

                        @Override
                        public void run() {

                            editText.requestFocus();
                            inputMethodManager.showSoftInput(editText, 0);
                        }
                    }, 100);
        }

    }

    /**
     * Nothing is stored in privacy mode. An existing record with the same address is deleted and
     * added again, so it gets the new date and type; type 1 marks search words and 2 marks
     * addresses.
     */
    private void saveSearchRecord(final String keyword, final int type) {

        if (ConfigManager.getInstance().isPrivacyMode()) {
            return;
        }
        ThreadManager.getIoHandler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    if (SearchRecordDao.getInstance(DatabaseHelper.getInstance(getContext())).findByAddress(keyword) == null) {
                        SearchRecordDao.getInstance(DatabaseHelper.getInstance(getContext())).addSearch(new SearchRecord(keyword, type, new Date()));
                    } else {
                        SearchRecordDao.getInstance(DatabaseHelper.getInstance(getContext())).deleteByAddress(keyword);
                        SearchRecordDao.getInstance(DatabaseHelper.getInstance(getContext())).addSearch(new SearchRecord(keyword, type, new Date()));
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Selecting all means the first key typed replaces the prefilled address; the clear button
     * shows only when there is text.
     */
    private void restorePendingText() {

        if (pendingText != null) {
            editText.setText(pendingText);
            editText.selectAll();
            if (pendingText.isEmpty()) {
                clearButton.setVisibility(GONE);
            } else {
                clearButton.setVisibility(VISIBLE);
            }

        } else {
            editText.setText("");
            clearButton.setVisibility(GONE);
        }
    }

    private void loadUrl(String address) {
        openUrl(address, false);
    }

    /**
     * Runs on the UI handler because callers are on the IO thread. A null or empty list still
     * creates or updates the adapter, but hides the clear-history row.
     */
    private void setListView(final List<SearchRecord> results) {
        ThreadManager.getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                if (results != null && results.size() > 0) {
                    if (historyAdapter == null) {
                        historyAdapter = new SearchRecordAdapter(JuziApp.getAppContext(), results,historyItemListener);
                        historyListView.setAdapter(historyAdapter);
                        clearHistoryLayout.setVisibility(View.VISIBLE);

                    } else {
                        historyAdapter.setRecords(results);
                        historyAdapter.notifyDataSetChanged();
                        clearHistoryLayout.setVisibility(View.VISIBLE);

                    }

                } else {
                    if (historyAdapter == null) {
                        historyAdapter = new SearchRecordAdapter(JuziApp.getAppContext(),results,historyItemListener);
                        historyListView.setAdapter(historyAdapter);
                        clearHistoryLayout.setVisibility(View.GONE);
                    } else {
                        historyAdapter.setRecords(results);
                        historyAdapter.notifyDataSetChanged();
                        clearHistoryLayout.setVisibility(View.GONE);
                    }
                }

            }
        });


    }

    /**
     * Actions 3 and 5 open the frame empty; action 4 prefills the current page address. Action 4
     * with empty data only resets pageUrl and does not show the frame. The anchor is kept so
     * hideSelf can show it again, and exceptions are logged rather than thrown.
     */
    @Override
    public void onItemAction(int action, String data, View anchor) {

        try {
            anchorView = anchor;
            lastGoText = "";
            switch (action) {
                case 3:
                    pageUrl = "";
                    showSearchPage("");
                    break;
                case 4:
                    if (!TextUtils.isEmpty(data)) {
                        pageUrl = data;
                        showSearchPage(data);
                    } else {
                        pageUrl = "";
                    }
                    Logger.logError("SearchFrame", "mPageUrl==" + pageUrl);
                    break;
                case 5:
                    pageUrl = "";
                    showSearchPage("");
                    break;

            }
        } catch (Exception e) {
            Logger.logException(e);
        }


    }

    public void refreshSuggestions() {
        suggestionView.unregisterEvents();
    }

    /**
     * Only showBottomBar true restores the anchor view. Results are cleared and the quick bar
     * hidden before hideListener runs in a posted runnable.
     */
    public void hideSelf(boolean showBottomBar) {
        Logger.logError("SearchFrame", "MyLog_隐藏搜索页面");
        if (showBottomBar) {
            if (anchorView != null) {
                anchorView.setVisibility(View.VISIBLE);
            }
        }


        hideKeyboard();
        setVisibility(View.GONE);
        searchResultView.clear();
        setQuickInputVisible(false);
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                if (hideListener != null) {
                    hideListener.onInvoke();
                }
            }
        });
    }

    /**
     * Must be called before the frame is used: openUrl calls searchController, and the layout
     * listener and hideSelf call quickInputView.
     */
    public void bindControllers(IndexedEventListener c, QuickInputBar quickInput) {
        searchController = c;
        quickInputView = quickInput;
        quickInput.setSuggestionListener(quickInputListener);
        suggestionView.setOpenUrlDelegate(this);
    }


    /**
     * Clamps an index past the end of the list to the last engine and saves it. Example: with 6
     * engines a saved index of 7 becomes 5. The icon loads from the engine's picture, with the
     * default background and a bundled icon as fallbacks.
     */
    public void refreshSearchEngineUI(int searchEngine) {
        loadSearchEngines();
        if (searchEngineList == null || ListUtils.isEmpty(searchEngineList.getDataList())) {
            return;
        }
        Logger.logError("SearchFrame", "SearchFrame refreshSearchEngineUI engineList!=null --- ");
        if (searchEngine >= searchEngineList.getDataList().size()) {
            searchEngine = searchEngineList.getDataList().size() - 1;
            ConfigManager.getInstance().setSearchEngine(searchEngine, false);
        }

        try {
            int name = SearchEngineIcons.getEngineIconRes(searchEngineList.getDataList().get(searchEngine).getEngineName());
            ImageLoader.loadFadeImage(getContext(), searchEngineList.getDataList().get(searchEngine).getEnginePic(), searchEngineIcon, R.drawable.engin_default_bg, name);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }


    public void resetQuickInput() {
        quickInputView.dismiss();
    }

    /**
     * 把剩余的没有写入文件的条目写入文件
     */
    public void flushPendingRecords() {
        if (pendingRecords.size() > 0) {
            FileUtils.writeRecords(
                    FileUtils.getRecordFile("skgadskfala"),
                    TimestampHolder.startTimestamp, pendingRecords);
            pendingRecords.clear();
        }
    }

    /**
     * A new dialog is built on each call and assigned before buildEngineItemsFromList, which
     * creates its items through this instance. fromLoadTapped true makes a pick rerun the last
     * query on the new engine.
     */
    public void showEngineSwitcher(final boolean fromLoadTapped) {
        //切换搜索引擎按钮的总的点击次数的数据统计
        Analytics.logPair("切换搜索引擎", "切换搜索引擎按钮点击次数");

        searchEngineDialog = new SearchEngineDialog(getContext());
        int searchEngine = ConfigManager.getInstance().getSearchEngine();
        searchEngineDialog.setEngines(buildEngineItemsFromList(), searchEngine);


        searchEngineDialog.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                        itemView.findViewById(R.id.iv_check).setVisibility(
                                ConfigManager.getInstance()
                                        .getSearchEngine() == position ? View.VISIBLE
                                        : View.GONE);
                        ConfigManager.getInstance().setSearchEngine(
                                position, true);
                        ConfigManager.getInstance().markSearchEngineModified();
                        //点击切换不同搜索引擎按钮的次数的数据统计
                        sendEngineSwitchStatistics(position);

                        // Runs after setSearchEngine, so buildSearchUrl inside it already uses the
                        // engine just picked.
                        loadSearchContent(fromLoadTapped);


                        // Dismissing fires the dismiss listener below, which brings the keyboard
                        // back after 100 ms.
                        if (searchEngineDialog.isShowing()) {
                            searchEngineDialog.dismiss();
                        }
                    }
                });

        // 切换完搜索引擎后，需要重新获得焦点及弹出键盘
        searchEngineDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showKeyboardDelayed();
            }
        });

        searchEngineDialog.show();

    }

    /**
     * The popup is focusable and shown at a fixed x of half the screen width minus 50 px, level
     * with the top of the pressed row.
     */
    public void showRecordPopup(View view) {
        if (recordPopup == null) {
            View v = LayoutInflater.from(getContext()).inflate(
                    R.layout.search_record_popup, null, false);
            v.findViewById(R.id.search_record_del_btn).setOnClickListener(
                    this);
            recordPopup = new PopupWindow(v,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            recordPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            recordPopup.setOutsideTouchable(false);
            recordPopup.setBackgroundDrawable(new BitmapDrawable());
        }

        int width = recordPopup.getWidth();
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        recordPopup.showAtLocation(view, Gravity.NO_GRAVITY,
                AppEnv.screenWidth / 2 - 50,
                location[1]); // 弹出框显示的坐标

    }

    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.btn_search) {
            String buttonText = searchButton.getText().toString();
            // Same label dispatch as the IME Go key, except that here the record is saved before
            // opening and cancel always hides, even with blank text.
            if (buttonText.equals(getContext().getString(R.string.search))) {
                String content = editText.getText().toString();
                Logger.logError("zcontent", "content=" + content);

                saveSearchRecord(content, 1);
                // html格式的搜索内容地址。
                String requestUrl = SearchEngineIcons.buildSearchUrl(content, JuziApp.getAppContext());

                openSearchResult(requestUrl, content);
                recordSearchKeyword(content);

            } else if (buttonText.equals(getContext().getString(
                    R.string.cancel))) {
                hideSelf(true);

            } else if (buttonText.equals(getContext().getString(R.string.go))) {
                goToTypedUrl();

            }

        } else if (v.getId() == R.id.btn_clear) {
            Analytics.logPair("搜索栏", "点击清除按钮");
            // Setting empty text already sends afterTextChanged to its empty branch, which shows
            // the history; the direct call repeats that.
            editText.setText("");


             showHistoryList();

        } else if (v.getId() == R.id.search_record_del_btn) {
            recordPopup.dismiss();
            ThreadManager.getIoHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // After deleting, the 20 most recent records are read again so the list
                        // shows the removal.
                        SearchRecordDao.getInstance(DatabaseHelper.getInstance(getContext())).deleteByAddress(longPressedUrl);
                        List<SearchRecord> records = SearchRecordDao.getInstance(DatabaseHelper.getInstance(getContext())).getRecentSearches(20);
                        setListView(records);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            });
            //删除单个历史记录
            Analytics.logPair("搜索栏", "删除单条记录");
        }

    }

}
