/*
 * Lists browsing history under sticky headers. An edit mode allows selecting several rows for
 * deletion, and in view mode 2 a trash button clears all history. init must be called once after
 * construction: it inflates the layout, stores the callbacks and mode, registers with the event
 * bus, wires up the views and builds the adapter, which loads history unless the mode is 2. Loads
 * and deletes run on the IO handler, and load results come back through the UI handler. Each
 * per-URL delete posts a SyncDatabaseEvent of type 1, which this view receives on the main thread
 * and answers with a reload. unregisterEventBus undoes the registration made in init.
 */
package com.velvotro.browser.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;
import com.velvotro.browser.callback.ToggleCallback;
import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonBottomBar3;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DoubleClickChecker;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.HistoryRecordDao;
import com.velvotro.browser.vclibrary.db.SearchRecordDao;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.bean.events.SyncDatabaseEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryView extends LinearLayout {
    private RelativeLayout background;
    private View separateLine;
    private View titleBar;
    private StickyListHeadersListView listView;
    private CommonBottomBar3 bottomBar;
    private View emptyView;
    private ToggleCallback editListener;

    private HistoryItemListener historyListener;
    private HistoryClearListener changeListener;
    private View trashButton;

    private View editButton;
    private View editLayout;

    private HistoryListAdapter adapter;

    /**
     * Page type passed to init. In mode 1 the empty placeholder shows when there are no rows. Mode
     * 2 shows the trash button and skips the initial load. Any other value takes the non-1 empty
     * branch and hides the trash button.
     */
    private int viewMode = 1;

    public HistoryView(Context context) {
        this(context, null);
    }

    /**
     * Inflates nothing. Views, adapter and listeners exist only after init, and every other method
     * depends on them.
     */
    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyTransparentBackground() {
        background.setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    /**
     * Collects the URLs of all selected rows in list order; rows that share a URL add it more than
     * once. With nothing selected it shows a toast instead of the confirm dialog.
     */
    private void deleteSelected() {
        List<HistoryEntry> data = adapter.getData();
        Iterator<HistoryEntry> iter = data.iterator();
        final List<String> urls = new ArrayList<>();
        while (iter.hasNext()) {
            HistoryEntry entry = iter.next();
            if (entry.selected) {
                urls.add(entry.url);
            }
        }
        if (urls.size() > 0) {
            confirmDelete(urls);
        } else {
            CustomToast.getInstance().showPlainResText(R.string.delete_not_select);
        }
    }

    /**
     * Must run after initViews, because it attaches the adapter to listView. The adapter takes the
     * edit callback when it is built and the item listener right after.
     */
    private void setupAdapter() {
        adapter = new HistoryListAdapter(getContext(), editListener);
        adapter.setItemListener(historyListener);
        listView.setAdapter(adapter);
        Logger.logError("HistoryView", "queryHistoryAsync() begin time:" + String.valueOf(System.currentTimeMillis()));
        // In mode 2 there is no initial query here; the list is filled only when a type-1 sync
        // event triggers loadHistory.
        if (viewMode != 2) {
            loadHistory();
        }
    }

    private void initViews() {
        background = (RelativeLayout) findViewById(R.id.rl_background);
        titleBar = findViewById(R.id.title);
        separateLine = findViewById(R.id.separate_line);
        emptyView = findViewById(R.id.view_empty);

        // list
        trashButton = findViewById(R.id.trash);
        listView = (StickyListHeadersListView) findViewById(R.id.list);
        listView.setDividerHeight(0);
        listView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
                                      boolean currentlySticky) {
                Logger.logError("onHeaderClick", "header");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The sticky-header list can pass a WrapperView around the row, so it is unwrapped
                // to give the adapter the row view itself.
                View targetView = view;
                if (view instanceof WrapperView) {
                    WrapperView wv = (WrapperView) view;
                    targetView = wv.getItem();
                }

                adapter.selectItem(targetView);
                // Delete stays disabled until at least one row is selected.
                bottomBar.setDeleteBtnEnabled(adapter.hasSelection());
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                View targetView = view;
                if (view instanceof WrapperView) {
                    WrapperView wv = (WrapperView) view;
                    targetView = wv.getItem();
                }

                adapter.deselectItem(targetView);
                // Always consumes the long press after passing the row to the adapter.
                return true;
            }
        });
        // bottom bar
        bottomBar = (CommonBottomBar3) findViewById(R.id.bottom_bar);
        bottomBar.getDeleteBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickChecker.isDoubleClick())
                    return;
                deleteSelected();
            }
        });
        bottomBar.getCheckAllBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first updateCheckAll reads the current all-selected state, the opposite is
                // then applied, and the second call refreshes the bar. For example, with 2 of 5
                // rows selected the first call returns false, so setAllSelected(true) is applied.
                boolean isAllSelected = updateCheckAll();
                adapter.setAllSelected(!isAllSelected);
                updateCheckAll();
            }
        });
        bottomBar.setDeleteBtnEnabled(false);
        bottomBar.getTvComplete().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done goes through the owner's edit callback rather than calling setEditMode
                // directly.
                editListener.onToggled(false);
            }
        });

        // 编辑按钮
        editLayout = findViewById(R.id.edit_layout);
        editButton = findViewById(R.id.btn_edit);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editListener.onToggled(true);
            }
        });
        // The trash button exists only in mode 2, where it clears all history after confirmation.
        if (viewMode == 2) {
            trashButton.setVisibility(View.VISIBLE);
            trashButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (DoubleClickChecker.isDoubleClick())
                        return;

                    confirmClearVisited();
                }
            });
        } else {
            trashButton.setVisibility(View.GONE);
        }
    }

    /**
     * On OK the dialog closes, and the deletes then run on the IO handler one URL at a time. A
     * failed delete is printed and the loop moves on to the next URL.
     */
    private void confirmDelete(final List<String> urls) {
        final CommonDialog dialog = new CommonDialog(getContext(), getContext().getString(R.string.tips),
                getContext().getString(R.string.history_clean_content));
        dialog.setCancelButton(getContext().getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(getContext().getString(R.string.ok), new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                ThreadManager.getIoHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!ListUtils.isEmpty(urls)) {
                            for (int i = 0; i < urls.size(); i++) {
                                String url = urls.get(i);
                                try {
                                    HistoryRecordDao.getInstance(DatabaseHelper.getInstance(getContext()))
                                            .deleteByAddress(url);
                                    // The event is posted after each URL, so deleting n URLs posts
                                    // n sync events and each one triggers a reload.
                                    EventBus.getDefault().post(new SyncDatabaseEvent(1));
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
                // This runs on the UI thread and reads the selection as it stood when OK was
                // pressed. If every row was selected, search records are also deleted and the site
                // history cache is cleared, in a task posted after the URL deletes.
                if (updateCheckAll()) {
                    ThreadManager.getIoHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SearchRecordDao.getInstance(DatabaseHelper.getInstance(getContext())).deleteAll();
                                SiteManager.getInstance().setHistoryCache(null);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
                // Edit mode ends at once; the list contents are refreshed later by the sync
                // events.
                setEditMode(false);

            }
        });
        dialog.show();
    }

    /**
     * Reads at most 2000 recent records on the IO handler and maps each to a HistoryEntry with
     * selected false. On the UI handler it then replaces the adapter data, leaves edit mode,
     * enables Edit only when rows exist, notifies the clear listener and updates the empty-state
     * views. An SQLException skips the whole UI update and leaves the previous list in place.
     */
    private void loadHistory() {
        ThreadManager.getIoHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<HistoryRecord> historyRecordsData = HistoryRecordDao.getInstance(DatabaseHelper.getInstance(getContext()))
                            .getRecentHistory(2000);
                    final List<HistoryEntry> entries = new ArrayList<>();
                    if (!ListUtils.isEmpty(historyRecordsData)) {
                        for (int i = 0; i < historyRecordsData.size(); i++) {
                            HistoryEntry entry = new HistoryEntry();
                            HistoryRecord record = historyRecordsData.get(i);
                            entry.id = record.getId();
                            entry.count = record.getCount();
                            entry.source = record.getSource();
                            entry.date = record.getTs();
                            entry.title = record.getHistoryTitle();
                            entry.url = record.getHistoryAddr();
                            entries.add(entry);
                        }
                    }

                    ThreadManager.getUiHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setEntries(entries);
                            adapter.updateData(entries);
                            setEditMode(false);
                            editButton.setEnabled(!ListUtils.isEmpty(entries));
                            if (null != changeListener) {
                                // The clear listener is told after every successful load, not only
                                // after a clear.
                                changeListener.onHistoryCleared();
                            }
                            updateEmptyState();
                        }
                    });
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Deletes every history record and drops the site history cache on the IO handler. Unlike
     * confirmDelete it posts no sync event, so this path does not trigger a reload of this view.
     */
    private void confirmClearVisited() {
        final CommonDialog dialog = new CommonDialog(getContext(), getContext().getString(R.string.tips),
                getContext().getString(R.string.history_clean_visited));
        dialog.setCancelButton(getContext().getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton(getContext().getString(R.string.ok), new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ThreadManager.getIoHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            HistoryRecordDao.getInstance(DatabaseHelper.getInstance(getContext())).deleteAll();

                            SiteManager.getInstance().setHistoryCache(null);

                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
        dialog.show();
    }

    /**
     * With no rows the trash button is hidden. Mode 1 then shows the placeholder on the empty-view
     * color, and other modes show the title bar and separator on a transparent background. With
     * rows, the title, separator and placeholder are hidden, the trash button returns in mode 2,
     * and the background is transparent.
     */
    private void updateEmptyState() {
        if (adapter.getCount() == 0) {
            trashButton.setVisibility(View.GONE);
            if (viewMode == 1) {
                emptyView.setVisibility(View.VISIBLE);
                background.setBackgroundColor(getResources().getColor(R.color.empty_view_background_color));
            } else {
                titleBar.setVisibility(View.VISIBLE);
                separateLine.setVisibility(View.VISIBLE);
                applyTransparentBackground();
            }
        } else {
            titleBar.setVisibility(View.GONE);
            separateLine.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            if (viewMode == 2) {
                trashButton.setVisibility(View.VISIBLE);
            }
            applyTransparentBackground();
        }

    }

    /**
     * Edit mode swaps the Edit button row for the bottom action bar. Leaving it also refreshes the
     * check-all box and the delete button.
     */
    public void setEditMode(boolean b) {
        adapter.setEditMode(b);
        if (b) {
            editLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
            updateCheckAll();
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * viewMode and the listeners must be stored before initViews and setupAdapter run, since those
     * branch on the mode and pass the listeners on.
     */
    public void init(HistoryItemListener listener, HistoryClearListener clearListener, ToggleCallback editListener, int pageType) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_history, this);
        this.historyListener = listener;
        this.changeListener = clearListener;
        this.editListener = editListener;
        this.viewMode = pageType;
        EventBus.getDefault().register(this);
        initViews();
        setupAdapter();
    }

    public boolean isEmpty() {
        return adapter.getCount() == 0;
    }

    /**
     * Brings the check-all box and delete button in line with the adapter and returns whether
     * every row is selected. The check-all toggle and the whole-history cleanup in confirmDelete
     * both rely on that return value.
     */
    public boolean updateCheckAll() {
        boolean isAll = adapter.isAllSelected();
        bottomBar.setCheckAll(isAll);
        boolean hasSelection = adapter.hasSelection();
        bottomBar.setDeleteBtnEnabled(hasSelection);
        return isAll;
    }

    /**
     * Delivered on the main thread because of its subscription mode; only type 1 leads to a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncDatabaseEvent(SyncDatabaseEvent event) {
        if (event.type == 1) {
            loadHistory();
        }
    }
}
