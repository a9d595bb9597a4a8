/*
 * Shows the bookmark list inside BookmarkActivity. In normal mode a row tap hands that row's url
 * to the operation listener. In edit mode the list supports drag reordering, multi-select,
 * check-all and delete. bind must be called once after construction: it inflates the layout, wires
 * the views, then loads the adapter from BookmarkManager and registers this view for refreshes,
 * which arrive through onBookmarksRefreshed. Checked state lives in two places, the list view's
 * checked positions and the adapter items' checked flags, and each path that changes selection
 * updates both.
 */
package com.velvotro.browser.bookmark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.callback.ToggleCallback;
import com.velvotro.browser.common.ui.CommonBottomBar3;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.CommonListDialog;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookmarkView extends LinearLayout implements BookmarkRefreshListener, View.OnClickListener {

    /**
     * Decides whether a row tap opens or selects; it is only assigned inside setEditMode.
     */
    private boolean editMode = false;
    private DragSortListView listView;
    private BookmarkAdapter bookmarkAdapter;
    private BookmarkOperationListener actionListener;
    private BookmarkCallback refreshListener;
    private CommonBottomBar3 bottomBar;
    private ToggleCallback editModeController;
    private View importButton;
    private View editButton;
    private View listContainer;
    private View syncLayout;
    private RelativeLayout bottomSyncBar;
    private TextView syncTimeText;
    private DragSortListView.DropListener dropListener;
    private View emptyView;
    /**
     * Set by casting the constructor's context, so constructing this view with anything other than
     * a BookmarkActivity throws ClassCastException.
     */
    private final BookmarkActivity activity;

    public BookmarkView(Context context) {
        super(context);
        activity = (BookmarkActivity) context;
    }

    /**
     * Gathers the urls of items whose adapter flag is checked and asks for confirmation; with
     * nothing checked it only shows a toast, and nothing is deleted until the dialog's ok button
     * is pressed.
     */
    private void deleteSelected() {

        List<String> urls = new ArrayList<>();
        if (hasCheckedItem()) {
            for (int i = 0; i < bookmarkAdapter.getData().size(); i++) {
                if (bookmarkAdapter.getData().get(i).checked) {
                    urls.add(bookmarkAdapter.getData().get(i).url);
                }
            }
            showDeleteDialog(urls);
        } else {
            CustomToast.getInstance().showPlainResText(R.string.delete_not_select);
        }
    }

    /**
     * Touches only the list view's checked positions; callers that also need the adapter flags
     * changed call the adapter separately.
     */
    private void setAllItemsChecked(boolean b) {
        for (int i = 0; i < listView.getCount(); i++) {
            listView.setItemChecked(i, b);
        }
    }

    /**
     * Stops at the first checked item; an empty list returns false, which keeps the delete button
     * disabled.
     */
    private boolean hasCheckedItem() {
        boolean hasChecked = false;
        for (int i = 0; i < bookmarkAdapter.getData().size(); i++) {
            hasChecked = bookmarkAdapter.getData().get(i).checked;
            if (hasChecked) {
                break;
            }
        }
        return hasChecked;
    }

    /**
     * Uses listView and emptyView, so it must run after initViews; registering with
     * BookmarkManager is what routes later reloads to onBookmarksRefreshed.
     */
    private void setupAdapter() {
        bookmarkAdapter = new BookmarkAdapter(getContext(), listView, actionListener, editModeController);
        bookmarkAdapter.swapData(BookmarkManager.getInstance().getBookmarkList());
        listView.setAdapter(bookmarkAdapter);
        BookmarkManager.getInstance().addListener(this);
        updateEmptyState();
    }

    /**
     * The click lands in onClick at the end of this class, which starts login sync.
     */
    private void setupSyncClick() {
        syncLayout.setOnClickListener(this);
    }

    private void initViews() {
        listView = findViewById(R.id.list);
        listContainer = findViewById(R.id.rl_bookmark);
        // Reorders the stored list first, then the adapter. A drop on the same row
        // changes nothing.
        dropListener = new DragSortListView.DropListener() {
            @Override
            public void drop(int from, int to) {
                if (from != to) {
                    BookmarkManager.getInstance().moveBookmark(from, to);
                    bookmarkAdapter.notifyDataSetChanged();
                }
            }
        };
        listView.setDropListener(dropListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, final int position, long id) {
                if (null != actionListener) {
                    // Outside edit mode the tapped row's url is passed to onBookmarkRemoved; in
                    // edit mode the delete button is re-enabled from the adapter flags.
                    if (!editMode) {
                        actionListener.onBookmarkRemoved(bookmarkAdapter.getData().get(position).url);
                        UrlUtils.logPair("收藏和历史",
                                "收藏记录");
                    } else {
                        actionListener.onBookmarksChanged();
                        bottomBar.setDeleteBtnEnabled(hasCheckedItem());
                    }
                }

            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Order matters: setEditMode(true) clears every checked position, so the pressed
                // row is checked afterwards, in both list view and adapter. Returning true
                // consumes the press; in edit mode it is left unhandled.
                if (!editMode) {
                    setEditMode(true);
                    editModeController.onToggled(true);
                    listView.setItemChecked(position, true);
                    bookmarkAdapter.setItemChecked(position);
                    actionListener.onBookmarksChanged();
                    return true;
                } else {
                    return false;
                }
            }
        });

        bottomBar = findViewById(R.id.bottom_bar);
        // Paired with detach in unregisterListeners.
        BookmarkManager2.getInstance().attach(JuziApp.getAppContext(), this);
        importButton = findViewById(R.id.tv_import_bookmark);
        importButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonListDialog dialog = new CommonListDialog(getContext());
                // Array order is the position order that importItemClickListener switches on: 0
                // chrome, 1 system, 2 file.
                String[] items = new String[]{
                        getContext().getString(R.string.add_bookmark_from_chrome),
                        getContext().getString(R.string.add_bookmark_from_system),
                        getContext().getString(R.string.add_bookmark_from_file),

                };
                dialog.setItems(items, -1);
                dialog.setOnItemClickListener(importItemClickListener);
                dialog.show();
            }
        });
        bottomSyncBar = findViewById(R.id.bottom_sync_bar);
        editButton = findViewById(R.id.btn_edit);
        editButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Edit mode is entered through the controller here rather than by calling
                // setEditMode directly.
                editModeController.onToggled(true);
            }
        });

        bottomBar.getDeleteBtn().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        bottomBar.getCheckAllBtn().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles: with 3 rows and 2 checked, allChecked is false, so all 3 become
                // checked; a second press unchecks all. On an empty list isAllItemsChecked is
                // true, so the press sets everything unchecked.
                boolean allChecked = isAllItemsChecked();
                setAllItemsChecked(!allChecked);
                bookmarkAdapter.setAllChecked(!allChecked);
                updateBottomBar();
            }
        });

        // Starts disabled because nothing is checked yet.
        bottomBar.setDeleteBtnEnabled(false);

        bottomBar.getTvComplete().setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                editModeController.onToggled(false);
            }
        });

        emptyView = findViewById(R.id.view_empty);
        syncLayout = findViewById(R.id.view_bookmark_sync_layout);
        syncTimeText = (TextView) findViewById(R.id.view_bookmark_sync_last_time_tv);
        updateSyncTime();
    }

    private AdapterView.OnItemClickListener importItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions match the dialog items built in initViews.
            switch (position) {
                case 0:
                    // Short-circuit means importFromResolvedUri runs only when a bookmarks uri
                    // exists; the toast appears if either step returns false.
                    if (!BookmarkManager2.getInstance().hasBookmarksUri() || !BookmarkManager2.getInstance().importFromResolvedUri()) {
                        CustomToast.getInstance().showPlainText(getContext().getString(R.string.add_bookmark_no_find_chrome));
                    }
                    break;
                case 1:

                    if (!BookmarkManager2.getInstance().importFromGenericBrowser()) {
                        CustomToast.getInstance().showPlainText(getContext().getString(R.string.add_bookmark_system_empty));
                    }
                    break;
                case 2:

                    // Opens the file import screen; the Activity cast holds because the
                    // constructor already required a BookmarkActivity.
                    Intent intent = new Intent(getContext(), BookmarkImportActivity.class);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Reads the list view's checked positions; an empty list returns true because the loop never
     * runs.
     */
    private boolean isAllItemsChecked() {
        boolean allChecked = true;
        for (int i = 0; i < listView.getCount(); i++) {
            allChecked = listView.isItemChecked(i);
            if (!allChecked) {
                break;
            }
        }
        return allChecked;
    }

    /**
     * The url list is captured when the dialog opens. Cancel only dismisses, while ok dismisses
     * and then deletes through BookmarkManager.
     */
    private void showDeleteDialog(final List<String> urls) {
        final CommonDialog dialog = new CommonDialog(getContext(),
                getContext().getString(R.string.tips),
                getContext().getString(R.string.bookmark_delete_content));
        dialog.setCancelButton(getContext().getString(R.string.cancel),
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.setOkButton(getContext().getString(R.string.ok),
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        BookmarkManager.getInstance().deleteBookmarks(urls);

                    }
                });
        dialog.show();
    }

    /**
     * Needs the adapter, so it is only called after setupAdapter has set it.
     */
    private void updateEmptyState() {
        if (bookmarkAdapter.getCount() == 0) {
            emptyView.setVisibility(VISIBLE);
            listContainer.setBackgroundColor(getResources().getColor(R.color.empty_view_background_color));
        } else {
            emptyView.setVisibility(GONE);
            listContainer.setBackgroundColor(getResources().getColor(R.color.common_bg_color_5));
        }
    }

    /**
     * Every switch clears the list view's checked positions. Entering edit mode swaps the sync bar
     * for the edit bar; leaving it hides the edit bar and recomputes its buttons from the cleared
     * state.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        bookmarkAdapter.setEditMode(editMode);
        listView.setDragEnabled(this.editMode);
        setAllItemsChecked(false);
        if (editMode) {
            bottomSyncBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
            updateBottomBar();
            bottomSyncBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes the attach made in initViews and the addListener made in setupAdapter.
     */
    public void unregisterListeners() {
        BookmarkManager2.getInstance().detach();
        BookmarkManager.getInstance().removeListener(this);
    }

    /**
     * Inflation must precede initViews because every findViewById there searches the inflated
     * layout; setupAdapter comes last because it needs the found views.
     */
    public void bind(BookmarkOperationListener actionListener, BookmarkCallback bookmarkCallbackListener, ToggleCallback editModeController) {
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_bookmark, this);
        this.actionListener = actionListener;
        this.refreshListener = bookmarkCallbackListener;
        this.editModeController = editModeController;
        initViews();
        setupSyncClick();
        setupAdapter();
    }

    public void updateSyncTime() {
        String timeStamp = ConfigManager.getInstance().getBookmarkTimeStamp();
        // The sync time is hidden when no stamp is stored or the user is not logged in.
        if (TextUtils.isEmpty(timeStamp) || !LoginManager.getInstance().isLoggedIn()) {
            syncTimeText.setVisibility(View.GONE);
        } else {
            syncTimeText.setVisibility(View.VISIBLE);
            // The stamp is parsed as epoch milliseconds; a non-numeric value throws
            // NumberFormatException.
            String time = DateFormatter.formatWithPattern("yyyy-MM-dd HH:mm", new Date(Long.parseLong(timeStamp)));
            syncTimeText.setText(String.format(getResources().getString(R.string.sync_bookmark_last_time), time));
        }
    }

    /**
     * Returns whether the list is empty and disables the edit button in that case.
     */
    public boolean refreshEditButton() {
        boolean empty = bookmarkAdapter.getCount() == 0;
        editButton.setEnabled(!empty);
        return empty;
    }

    public void updateBottomBar() {
        // Check-all state comes from the list view, while the delete button's state comes from the
        // adapter flags.
        boolean isAllChecked = isAllItemsChecked();
        bottomBar.setCheckAll(isAllChecked);
        boolean hasChecked = hasCheckedItem();
        bottomBar.setDeleteBtnEnabled(hasChecked);
    }

    @Override
    public void onBookmarksRefreshed(boolean success, boolean isDefault) {
        // Posted so the adapter and views are touched on the UI thread whichever thread calls
        // this; success and isDefault are not read, and any reload leaves edit mode.
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                bookmarkAdapter.swapData(BookmarkManager.getInstance().getBookmarkList());
                setEditMode(false);
                if (null != refreshListener) {
                    refreshListener.onUpdated();
                }
                updateEmptyState();
                updateSyncTime();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the sync layout registers this class as its click listener, so other ids fall
        // through.
        if (v.getId() == R.id.view_bookmark_sync_layout) {
            activity.startLoginSync();
        }
    }
}
