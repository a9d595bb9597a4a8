/*
 * Backs a list of stored system news items, keeping a parallel list of checkbox states indexed the
 * same way as the news rows. Rows show a read or unread icon, a title and a relative time. In edit
 * mode a tap toggles the row's check; otherwise it opens the item's content URL and marks it read.
 * Checking changes are reported to a check-all listener and a read-state listener, which the
 * hosting screen uses to sync its own controls. Deleting and marking read run their database
 * writes on the IO handler and report back through an OperationCallback.
 */
package com.velvotro.browser.push;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.server.url.ServerUrls;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.utils.DateFormatter;
import com.velvotro.browser.vclibrary.bean.db.SystemNews;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;
import com.velvotro.browser.vclibrary.db.SystemNewsDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemNewsAdapter extends BaseAdapter {

    /**
     * 新闻数据源列表
     */
    private final List<SystemNews> newsList = new ArrayList<>();

    /**
     * 全选状态监听器
     */
    private CheckAllListener allCheckedListener;

    /**
     * 编辑模式状态标识
     */
    private boolean editMode;

    /**
     * 选择状态监听器
     */
    private SelectionListener selectionListener;

    /**
     * 已读状态监听器
     */
    private ReadStateListener readStateListener;

    /**
     * 复选框状态存储列表
     */
    private ArrayList<Boolean> checkedStates = new ArrayList<>();

    /**
     * 上下文
     */
    private final Context context;

    /**
     * The adapter starts empty; rows arrive through addNews, which also appends one false entry
     * per row to checkedStates, the per-row check list that getView reads instead of the recycled
     * views.
     */
    public SystemNewsAdapter(Context context) {
        this.context = context;
    }

    /**
     * 安全获取选中状态 防止空指针异常
     *
     * @param isChecked - 原始状态
     * @return 选中状态
     */
    private boolean isChecked(Boolean isChecked) {
        return isChecked != null ? isChecked : false;
    }

    /**
     * 检查是否全选
     *
     * @return true-全选，false-非全选
     */
    public boolean isAllChecked() {
        // Walks only up to newsList.size(); with an empty list the loop never runs and the method
        // reports true.
        for (int i = 0; i < newsList.size(); i++) {
            if (!isChecked(checkedStates.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 添加新闻数据到列表
     *
     * @param newsList - 系统新闻信息集合
     */
    public void addNews(List<SystemNews> newsList) {
        // Counts the incoming items, since the parameter hides the field; an empty list adds
        // nothing and skips the refresh.
        int oldSize = newsList.size();
        if (oldSize > 0) {
            this.newsList.addAll(newsList);
            // Adds one unchecked state per new row so checkedStates stays the same length as
            // newsList.
            for (int i = 0; i < oldSize; i++) {
                this.checkedStates.add(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 删除选中的新闻项
     *
     * @param callback - 操作回调接口
     */
    public void deleteSelected(final OperationCallback callback) {
        // The checked rows are collected on the calling thread and deleted from the database on
        // the IO handler, where onError is invoked. Both lists change on the UI thread, where
        // onSuccess is invoked.
        final List<SystemNews> selected = new ArrayList<>();
        // Scans from the last row down, so selected holds the checked items in reverse list order.
        for (int i = checkedStates.size() - 1; i >= 0; i--) {
            if (isChecked(checkedStates.get(i))) {
                selected.add(newsList.get(i));
            }
        }
        ThreadManager.getIoHandler().post(new Runnable() {
            @Override
            public void run() {
                final List<SystemNews> deleted = new ArrayList<>();
                for (SystemNews news : selected) {
                    try {
                        // A failing row is reported through onError and left out of deleted, while
                        // the loop goes on with the remaining rows.
                        SystemNewsDao.getInstance(DatabaseHelper.getInstance(JuziApp.getAppContext()))
                                .deleteNews(news);
                        deleted.add(news);
                    } catch (SQLException e) {
                        e.printStackTrace();
                        callback.onError(e);
                    }
                }
                ThreadManager.postUi(new Runnable() {
                    @Override
                    public void run() {
                        for (SystemNews news : deleted) {
                            // Looks each row up again by indexOf rather than reusing the scanned
                            // index, because each removal shifts later rows down; the same index
                            // is then removed from both lists to keep them aligned.
                            int i = newsList.indexOf(news);
                            if (i >= 0) {
                                newsList.remove(i);
                                checkedStates.remove(i);
                            }
                        }
                        notifyDataSetChanged();
                        // Reached even when some deletes failed; only the rows actually deleted
                        // were removed above.
                        callback.onSuccess();
                    }
                });
            }
        });
    }

    /**
     * 检查是否有选中项
     *
     * @return true-有选中项，false-无选中项
     */
    protected boolean hasCheckedItem() {
        // Like isAllChecked, bounded by newsList.size(); an empty list yields false.
        ArrayList<Boolean> list = this.checkedStates;
        int size = newsList.size();
        for (int i = 0; i < size; ++i) {
            if (isChecked(list.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置全选状态监听器
     *
     * @param listener - 监听器实例
     */
    public void setAllCheckedListener(CheckAllListener listener) {
        this.allCheckedListener = listener;
    }

    /**
     * 将选中的新闻项标记为已读, 无选中项时标记全部
     *
     * @param callback - 操作回调接口
     */
    public void markSelectedAsRead(final OperationCallback callback) {
        // Runs on the IO handler and marks as read every checked row, or every row when none is
        // checked.
        final boolean all = !hasCheckedItem();
        ThreadManager.getIoHandler().post(new Runnable() {
            @Override
            public void run() {
                for (int i = checkedStates.size() - 1; i >= 0; i--) {
                    if (all || isChecked(checkedStates.get(i))) {
                        try {
                            SystemNews sn = newsList.get(i);
                            // Only unread rows are written, so rows already read cost no database
                            // update.
                            if (!sn.isRead()) {
                                sn.setRead(true);
                                SystemNewsDao.getInstance(DatabaseHelper.getInstance(JuziApp.getAppContext()))
                                        .updateNews(sn);
                            }
                            // Writes back the row's current check value unchanged, so marking read
                            // does not clear the selection; callers clear it themselves.
                            checkedStates.set(i, isChecked(checkedStates.get(i)));
                        } catch (SQLException e) {
                            e.printStackTrace();
                            callback.onError(e);
                        }
                    }
                }
                // Called on the IO handler thread, and also after any onError calls, so callbacks
                // that touch views must post to the UI thread.
                callback.onSuccess();
            }
        });
    }

    /**
     * 设置全选状态
     *
     * @param checked - true-全选，false-取消全选
     */
    public void setAllChecked(boolean checked) {
        // Every row gets the same value, then both listeners receive it; the read-state listener
        // gets checked as "has any checked row", which holds for a non-empty list.
        int size = this.checkedStates.size();

        for (int i = 0; i < size; ++i) {
            this.checkedStates.set(i, checked);
        }

        if (allCheckedListener != null) {
            this.allCheckedListener.onAllCheckedChanged(checked);
        }

        if (readStateListener != null) {
            this.readStateListener.onReadStateChanged(checked);
        }

        this.notifyDataSetChanged();
    }

    /**
     * 设置编辑模式状态
     *
     * @param isEdit - true-编辑模式，false-非编辑模式
     */
    public void setEditMode(boolean isEdit) {
        // Only changes checkbox visibility on rebind; the stored check states are kept.
        editMode = isEdit;
        notifyDataSetChanged();
    }

    /**
     * 设置选择状态监听器
     *
     * @param listener - 监听器实例
     */
    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * 设置已读状态监听器
     *
     * @param listener - 监听器实例
     */
    public void setReadStateListener(ReadStateListener listener) {
        this.readStateListener = listener;
    }

    /**
     * 切换指定下标的选中状态
     *
     * @param position - 列表项下标
     */
    public void toggleChecked(int position) {
        ArrayList<Boolean> states = checkedStates;
        // Flips one row, then recomputes the whole-list state for each listener, so both see the
        // result after this change.
        states.set(position, !isChecked(states.get(position)));
        if (allCheckedListener != null) {
            allCheckedListener.onAllCheckedChanged(isAllChecked());
        }
        if (readStateListener != null) {
            readStateListener.onReadStateChanged(hasCheckedItem());
        }
        notifyDataSetChanged();
    }

    /**
     * 触发全选切换方法
     */
    public void toggleAllChecked() {
        // Checks every row unless all already are, in which case it clears them; with no rows
        // isAllChecked is true, so this clears.
        boolean isCheckAll = isAllChecked();
        setAllChecked(!isCheckAll);
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as IDs, so an ID no longer names the same row after rows are removed.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        View rootView;
        // A null view means no recycled row is available; the holder is stored as the tag so later
        // calls skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            rootView = LayoutInflater.from(context).inflate(R.layout.item_system_news, null);
            holder.titleView = rootView.findViewById(R.id.titleTV);
            holder.timeView = rootView.findViewById(R.id.timeTV);
            holder.icon = rootView.findViewById(R.id.image_view);
            holder.checkBox = rootView.findViewById(R.id.check_box);

            rootView.setTag(holder);
        } else {
            rootView = view;
            holder = (ViewHolder) rootView.getTag();
        }

        final SystemNews news = newsList.get(i);
        //新闻已阅读
        if (news.isRead()) {
            holder.icon.setImageResource(R.drawable.push_system_tip_open);
        } else {
            //新闻未阅读
            holder.icon.setImageResource(R.drawable.push_system_tip);
        }

        // Visibility is set on every bind because recycled views keep whatever the previous row
        // left.
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        //复选框选中状态
        holder.checkBox.setChecked(checkedStates.get(i));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the checkbox tap to the row so both paths go through one handler and
                // change state only via toggleChecked.
                rootView.performClick();
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // In edit mode a tap only toggles the check; nothing is opened.
                    toggleChecked(i);
                } else {
                    // Content on the host in ServerUrls.cdnHost opens in BrowserActivity with its
                    // own action, any other URL in loadWebDetailsActivity; NEW_TASK is set because
                    // the context may be a non-activity context.
                    if (news.getContentURL().contains(ServerUrls.cdnHost)) {
                        Intent a = new Intent(context, BrowserActivity.class);
                        a.setAction("ACTION_OPEN_PRODUCT_ABOUT");
                        a.putExtra("system_content_url", news.getContentURL());
                        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(a);
                    } else {
                        Intent intent = new Intent(context, loadWebDetailsActivity.class);
                        intent.setAction("ACTION_OPEN_SYSTEMNEWS_DATA");
                        intent.putExtra("system_content_url", news.getContentURL());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    // The read flag changes in memory at once; the database write and the list
                    // refresh follow on the IO and UI threads, and a failed write is only logged.
                    news.setRead(true);
                    UrlUtils.logPair("系统消息点击", news.getContentURL());
                    ThreadManager.postIo(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                SystemNewsDao dao = SystemNewsDao.getInstance(DatabaseHelper.getInstance(JuziApp.getAppContext()));
                                dao.updateNews(news);
                                ThreadManager.postUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyDataSetChanged();
                                    }
                                });
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        holder.titleView.setText(news.getTitle());

        // Time is shown relative to the moment the row is bound, so the text updates only when the
        // row is rebound.
        String timeStr = DateFormatter.formatRelativeTime(news.getReceivedTime(), new Date());
        holder.timeView.setText(timeStr);
        return rootView;
    }

    /**
     * 列表项视图持有者
     */
    class ViewHolder {
        public CommonCheckBox1 checkBox;

        public TextView titleView;

        public TextView timeView;

        public ImageView icon;
    }

    /**
     * 全选状态变更监听接口
     */
    public interface CheckAllListener {
        /**
         * 全选状态改变时回调
         *
         * @param checked - 全选状态
         */
        void onAllCheckedChanged(boolean checked);
    }

    /**
     * 选择状态监听接口
     */
    public interface SelectionListener {
    }

    /**
     * 选中项状态监听接口
     */
    public interface ReadStateListener {
        /**
         * 是否存在选中项改变时回调
         *
         * @param readable - 是否存在选中项
         */
        void onReadStateChanged(boolean readable);
    }

    /**
     * 操作回调接口
     */
    public interface OperationCallback {
        /**
         * From deleteSelected this runs on the UI thread after both lists are updated; from
         * markSelectedAsRead it runs on the IO handler thread.
         */
        void onSuccess();

        /**
         * Called once per row whose write throws, on the IO handler thread, before the final
         * onSuccess.
         */
        void onError(SQLException e);
    }
}
