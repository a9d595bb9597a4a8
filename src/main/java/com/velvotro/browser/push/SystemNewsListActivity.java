/*
 * Shows the stored system news in a list and lets the user enter an edit mode to check rows, then
 * delete them or mark them read. The news query runs on the IO handler, and its result comes back
 * to the UI thread as a message to the handler, which fills the adapter or shows the empty view.
 * The activity listens to the adapter's check-all and read-state callbacks to keep the header
 * checkbox and the mark-read and delete buttons in step with the selection. Two bottom bars swap
 * in and out: bottomBar while editing and bottomLayout otherwise.
 */
package com.velvotro.browser.push;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.vclibrary.bean.db.SystemNews;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.SystemNewsDao;

import java.sql.SQLException;
import java.util.List;

public class SystemNewsListActivity extends LemonBaseActivity
        implements SystemNewsAdapter.CheckAllListener, SystemNewsAdapter.ReadStateListener,
        SystemNewsAdapter.SelectionListener, View.OnClickListener {
    /**
     * Codes the IO query posts to the handler: failure and empty both end in the empty view, while
     * success fills the list.
     */
    private static final int MSG_NEWS_QUERY_FAILURE = -1;
    private static final int MSG_NEWS_QUERY_EMPTY = 0;
    private static final int MSG_NEWS_QUERY_SUCCESS = 1;

    private ListView newsListView;
    private CommonCheckBox1 commonCheckBox;
    private SystemNewsAdapter newsAdapter;
    private RelativeLayout emptyView;
    private LinearLayout bottomBar;
    private LinearLayout bottomLayout;
    private TextView editButton;
    private TextView readButton;
    private TextView checkAllButton;
    private TextView markAsReadButton;
    private TextView deleteButton;
    private boolean isEditMode;


    /**
     * Posted to the UI handler because the adapter's callbacks can arrive on the IO thread;
     * setEditMode(false) also refreshes the rows, so new read icons show.
     */
    private void resetEditState() {
        ThreadManager.getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                //新闻数据变更 重置编辑状态
                newsAdapter.setEditMode(false);
                //全选未选中
                commonCheckBox.setChecked(false);
                //删除按钮禁用
                deleteButton.setEnabled(false);
            }
        });
    }

    /**
     * 绑定视图点击事件监听器
     */
    private void bindClickListeners() {
        readButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        checkAllButton.setOnClickListener(this);
        commonCheckBox.setOnClickListener(this);
        markAsReadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * 加载新闻列表数据
     */
    private void loadNewsList() {
        // The adapter and its listeners are set up before the query is posted, so a result message
        // always finds an adapter to fill.
        newsAdapter = new SystemNewsAdapter(getApplicationContext());
        newsAdapter.setAllCheckedListener(this);
        newsAdapter.setReadStateListener(this);
        newsAdapter.setSelectionListener(this);
        newsListView.setAdapter(newsAdapter);

        ThreadManager.getIoHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    List<SystemNews> newsList = queryNews();
                    // A null or empty result is sent as EMPTY, so the handler never calls addNews
                    // with nothing.
                    if (newsList != null && newsList.size() > 0) {
                        Message message = handler.obtainMessage(MSG_NEWS_QUERY_SUCCESS);
                        message.obj = newsList;
                        message.sendToTarget();
                    } else {
                        Message message = handler.obtainMessage(MSG_NEWS_QUERY_EMPTY);
                        message.obj = newsList;
                        message.sendToTarget();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    Message message = handler.obtainMessage(MSG_NEWS_QUERY_FAILURE);
                    message.obj = e;
                    message.sendToTarget();
                }
            }
        });
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        newsListView = findViewById(R.id.list);
        bottomBar = findViewById(R.id.bottom_bar);
        readButton = findViewById(R.id.tv_read);
        emptyView = findViewById(R.id.list_empty);
        bottomLayout = findViewById(R.id.bottom);
        editButton = findViewById(R.id.btn_edit);
        checkAllButton = findViewById(R.id.tv_check_all);
        commonCheckBox = findViewById(R.id.common_check);
        markAsReadButton = findViewById(R.id.mark_as_read);
        deleteButton = findViewById(R.id.btn_delete);
        // Delete starts disabled; it is enabled only by the adapter listeners once a row is
        // checked in edit mode.
        deleteButton.setEnabled(false);

    }

    /**
     * 查询所有新闻数据
     *
     * @return 新闻数据列表
     */
    private List<SystemNews> queryNews() throws SQLException {
        SystemNewsDao systemNewsDao = SystemNewsDao.getInstance(DatabaseHelper.getInstance(JuziApp.getAppContext()));
        List<SystemNews> list = systemNewsDao.getAllNews();
        return list;
    }

    /**
     * 切换编辑模式状态
     */
    private void toggleEditMode() {
        // Flips the flag and passes it to the adapter, which shows or hides the row checkboxes.
        isEditMode = !isEditMode;
        bottomLayout.setVisibility(View.GONE);
        bottomBar.setVisibility(View.VISIBLE);
        newsAdapter.setEditMode(isEditMode);
    }

    @Override
    public void onAllCheckedChanged(boolean z) {
        // Outside edit mode the controls are left alone, since setAllChecked is also called while
        // leaving edit mode.
        if (isEditMode) {
            commonCheckBox.setChecked(z);
            markAsReadButton.setEnabled(z);
            deleteButton.setEnabled(z);
        }
    }

    @Override
    public void onReadStateChanged(boolean z) {
        if (isEditMode) {
            // z is true while at least one row is checked, so both actions are enabled only with a
            // selection.
            markAsReadButton.setEnabled(z);
            deleteButton.setEnabled(z);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Delete is disabled before the asynchronous delete so further taps are ignored until
            // a listener enables it again.
            case R.id.btn_delete:
                //删除选中项
                deleteButton.setEnabled(false);
                if (isEditMode) {
                    newsAdapter.deleteSelected(new SystemNewsAdapter.OperationCallback() {
                        @Override
                        public void onSuccess() {
                            // onSuccess already runs on the UI thread; when the last row is gone
                            // the screen returns to the normal bar and disables the edit and read
                            // buttons.
                            if (newsAdapter.getCount() == 0) {
                                ThreadManager.postUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        bottomBar.setVisibility(View.GONE);
                                        bottomLayout.setVisibility(View.VISIBLE);
                                        commonCheckBox.setChecked(false);
                                        deleteButton.setEnabled(false);
                                        editButton.setEnabled(false);
                                        readButton.setEnabled(false);
                                        newsAdapter.setAllChecked(false);
                                        newsAdapter.setEditMode(isEditMode);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(SQLException e) {
                            // Called once per failed row, each posting its own reset.
                            resetEditState();//重置状态
                        }
                    });
                }
                break;
            case R.id.btn_edit:
                toggleEditMode();//切换编辑模式
                break;
            case R.id.common_check:
                // The local toggle is then overwritten: toggleAllChecked calls setAllChecked,
                // whose onAllCheckedChanged sets this box to the new all-checked value while in
                // edit mode.
                commonCheckBox.toggle();//切换复选框状态
                newsAdapter.toggleAllChecked();//同步更新列表全选
                break;
            case R.id.mark_as_read:
                // Delete is disabled when no row is checked, so here mark-read just leaves edit
                // mode without writing anything.
                if (!deleteButton.isEnabled()) {
                    bottomBar.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    newsAdapter.setEditMode(false);
                    isEditMode = false;
                    return;
                }
                // The adapter writes only those rows whose box is checked.
                newsAdapter.markSelectedAsRead(new SystemNewsAdapter.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        resetEditState();
                        ThreadManager.postUi(new Runnable() {
                            @Override
                            public void run() {
                                // resetEditState only resets the adapter; this also clears the
                                // activity's flag and every row's check.
                                isEditMode = false;
                                newsAdapter.setEditMode(isEditMode);
                                newsAdapter.setAllChecked(false);
                            }
                        });
                    }

                    @Override
                    public void onError(SQLException e) {
                        resetEditState();
                    }
                });
                // The bars swap at once, without waiting for the writes to finish.
                bottomBar.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_check_all:
                // Routes through the header checkbox so the label and the box share the
                // common_check case.
                commonCheckBox.performClick();
                break;
            case R.id.tv_read:
                // With no row checked the adapter marks every row read; errors are ignored here.
                newsAdapter.markSelectedAsRead(new SystemNewsAdapter.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        resetEditState();
                    }

                    @Override
                    public void onError(SQLException e) {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening the list clears the system-news hint flag kept by ConfigManager.
        ConfigManager.getInstance().setFcmSystemNewsHintState(false);
        setContentView(R.layout.activity_system_news_list);
        UrlUtils.logPair("系统消息推送", "系统消息列表");
        // initViews must run first, because the listeners and the query result handler use the
        // view fields it sets.
        initViews();//初始化UI组件
        bindClickListeners();//绑定点击事件
        loadNewsList();//加载数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any query result already queued, so it is not handled after destroy.
        handler.removeCallbacksAndMessages(null); // 移除所有消息
    }

    /**
     * Built with no Looper argument, so it handles messages on the thread that constructs the
     * activity, the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NEWS_QUERY_EMPTY:
                case MSG_NEWS_QUERY_FAILURE:
                    // Failure is shown the same way as no news: edit and read are disabled and the
                    // empty view replaces the list.
                    editButton.setEnabled(false);
                    readButton.setEnabled(false);
                    newsListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                case MSG_NEWS_QUERY_SUCCESS:
                    // The cast relies on loadNewsList putting the query's List<SystemNews> in obj
                    // for this code.
                    newsAdapter.addNews((List<SystemNews>) msg.obj);
                    editButton.setEnabled(true);
                    readButton.setEnabled(true);
                    break;
            }
        }
    };
}
