/*
 * Keeps the browser's bookmark list for the current login state, sends every change through one
 * BookmarkStorage, saves it to a gzip file, and pushes the flattened list to the native query
 * index. Login state is read on every call. Signed-in users get files prefixed with the user id,
 * and signed-out users get fixed names under the app files directory. setBookmarkFile or
 * backupBookmarkFile fill the matching File fields. Adds, deletes and id edits are posted as IO
 * tasks that update storage, write the file and then rebuild native data. While the stored sync
 * result is "false", new bookmarks wait in a pending map until syncPendingBookmarks replays them.
 */
package com.velvotro.browser.bookmark;

import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.jni.NativeManager;
import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.BookmarkIconUtils;
import com.velvotro.browser.utils.ConfigWrapper;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;
import com.velvotro.browser.utils.UrlUtils;
import com.velvotro.browser.vclibrary.bean.Site;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BookmarkManager {

    /**
     * Bookmarks parked while the sync result is "false", keyed by title, so a second pending
     * bookmark with the same title replaces the first one's URL.
     */
    private Map<String,String> pendingBookmarks = new ConcurrentHashMap<>();

    /**
     * Copy-on-write, so each notification loop walks a snapshot and a listener can add or remove
     * itself during its callback.
     */
    private List<BookmarkRefreshListener> listeners = new CopyOnWriteArrayList<>();
    public boolean syncing;
    private BookmarkStorage storage = new BookmarkStorage();
    /** 本地文件 */
    private File localFile;

    /**
     * Backup file for the current login state; it stays null until backupBookmarkFile has
     * succeeded for that state.
     */
    private File getCurrentFile() {
        return LoginManager.getInstance().isLoggedIn() ? onlineBackupFile : backupFile;
    }

    /** 远程文件 */
    private File onlineFile;
    /** 本地备份文件 */
    private File backupFile;
    /** 远程备份文件 */
    private File onlineBackupFile;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile BookmarkManager instance;
    public boolean loaded;

    private BookmarkManager() {}

    private void addToPending(String title, String url) {
        Logger.logError("BookmarkManager","==========addToTemp===========title="+title+"===url="+url);
        pendingBookmarks.put(title,url);
    }

    /**
     * Signed-in backups are per user, so user id 42 gives "42bookmark_backup_online". Signed-out
     * users share one name.
     */
    private String getBackupFileName() {
        return LoginManager.getInstance().isLoggedIn() ? getOnlineBackupPath() : "bookmark_backup";
    }

    /**
     * Returns at once when no current file is set or either string is empty, so a file must have
     * been loaded for this login state first.
     */
    private void addBookmarkInternal(String title, String url, boolean disableWriteFile) {
        if (storage == null || getBookmarkFile() == null || TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            return;
        }
        Logger.logWarning("BookmarkManager","addbookmark: url"+ url);
        byte[] bytes = null;
        String iconName = "";
        if (title != null && title.length() > 0) {
            storage.addItem(title, url);
            bytes = FileUtils.getStringBytes(title);
        } else if (!TextUtils.isEmpty(url)) {
            storage.addItem(url, url);
            bytes = FileUtils.getStringBytes(url);
        }
        // When true, the change stays in memory until a later saveBookmarks, saveToFile or other
        // write.
        if (!disableWriteFile) {
            storage.writeFile(getBookmarkFile());
        }

        iconName = FileUtils.getIconName(url);
        // Uses the same type code 2 as refreshNativeData. The native entry is skipped when no icon
        // name can be derived from the URL.
        if (bytes != null && !TextUtils.isEmpty(iconName)) {
            NativeManager.addItem(2, bytes, iconName, 0, System.currentTimeMillis());
        }
    }

    private void addBookmarkAsync(final String title, final String url) {
        // The whole add, including the file write, runs as a task on ThreadManager's IO queue.
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                BookmarkManager.this.addBookmarkInternal(title, url, false);
            }
        });
    }

    public static BookmarkManager getInstance() {
        if (instance == null) {
            synchronized (BookmarkManager.class) {
                if (instance == null) {
                    instance = new BookmarkManager();
                }
            }
        }
        return instance;
    }

    public static void resetHistoryConfig() {
        ConfigWrapper.putInt("DEFAULT_BOOKMARK_HISTORY", 1);
        ConfigWrapper.apply();
    }

    /**
     * 从文件加载书签到当前数据并刷新原生数据
     * 会覆盖现有数据，不合并
     * @param filePath 文件路径
     */
    private synchronized void importFromFile(String filePath) {
        // Loads the file into the active list, or writes current data to it if it is absent, and
        // records it as the current file.
        setBookmarkFile(filePath);
        List<BookmarkItem2> bookmarks = getBookmarkList();
        List<String> urls = new ArrayList<>();
        // Gathers the icon file name of every URL for BookmarkIconUtils, and then rebuilds the
        // native index from the new list.
        for (int i = 0; i < bookmarks.size(); i++) {
            urls.add(UrlUtils.getIconFileName(bookmarks.get(i).url));
        }
        BookmarkIconUtils.loadIcons(urls);
        refreshNativeData();
    }

    private void setBookmarkFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            //文件不存在时，用当前数据创建
            storage.saveFile(file);
        } else {
            // Replaces the active list with the file contents. Empty or undecodable content leaves
            // the list as it was.
            storage.loadFromFile(file);
        }
        // Uses the same login test that getBookmarkFile applies when it reads the field back.
        if (LoginManager.getInstance().isLoggedIn()) {
            onlineFile = file;
        } else {
            localFile = file;
        }
    }

    private String getOnlineBackupPath() {
        return ConfigManager.getInstance().getUserId() + "bookmark_backup_online";
    }

    private String getOnlinePath() {
        return ConfigManager.getInstance().getUserId() + "bookmark_online";
    }

    /**
     * 添加书签
     *
     * @param title 标题
     * @param url   链接
     */
    public void addBookmark(String title, String url) {
        addBookmarkChecked(title,url,true);
    }

    public void addBookmarkChecked(String title, String url, boolean needCheckExist) {
        //同步结果为false时，先保存在临时列表中
        if ("false".equals(ConfigManager.getInstance().getSyncResult())) {
            BookmarkManager.getInstance().addToPending(title,url);
            return;
        }

        if (containsUrl(url) && needCheckExist) {
            CustomToast.getInstance().showIconResText(R.string.already_add_bookmark_tips,
                    R.drawable.address_bookmark_star_added);
            return;
        }
        addBookmarkAsync(title, url);
        // A user add reports (true, true), and a replay from syncPendingBookmarks reports (true,
        // false).
        notifyListeners(true,needCheckExist);
    }

    /**
     * 同步临时列表的书签
     */
    public synchronized void syncPendingBookmarks(){
        // Nothing is done unless entries are pending and the user is signed in, and the map is
        // kept for a later call.
        if(pendingBookmarks.isEmpty()){
            return;
        }
        boolean isLogin = LoginManager.getInstance().isLoggedIn();
        if(!isLogin){
            return;
        }
        for (String s : pendingBookmarks.keySet()) {
            // Passing needCheckExist false means pending entries are not filtered as duplicates
            // and no toast appears.
            addBookmarkChecked(s,pendingBookmarks.get(s), false);
        }
        // The map is emptied after the loop, and then listeners get one (false, false) refresh.
        clearPending();
        notifyListeners(false,false);
    }

    /**
     * 如果书签中没有，则加书签，不弹toast，不写文件
     */
    public void addBookmarkIfAbsent(String title, String url) {
        //书签中已存在
        if(containsUrl(url)){
            return;
        }
        addBookmarkInternal(title,url,true);
    }

    /**
     * 把当前书签文件复制为备份文件
     */
    public void backupBookmarkFile() {
        String sourcePath = BookmarkManager.getInstance().getBookmarkFilePath();
        // Copies to filesDir/<backup name>, for example filesDir/bookmark_backup when signed out.
        String backupPath = String.format("%s/%s", JuziApp.getAppContext().getFilesDir(), getBackupFileName());
        File file = new File(backupPath);
        InputStream inputStream = null;
        try {
            // With no current file, the source path is empty and the FileNotFoundException is only
            // logged, so the backup field keeps its old value.
            inputStream = new FileInputStream(sourcePath);
            FileUtils.copyToFile(inputStream, new File(backupPath));
            if (LoginManager.getInstance().isLoggedIn()) {
                onlineBackupFile = file;
            } else {
                backupFile = file;
            }
        } catch (FileNotFoundException e) {
            Logger.logException(e);
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            FileUtils.closeQuietly(inputStream);
        }
    }


    public void clearPending() {
        pendingBookmarks.clear();
    }

    /**
     * 刷新online数据
     */
    public synchronized void refreshOnlineBookmarks() {
        if(!LoginManager.getInstance().isLoggedIn()){
            return;
        }
        // Replaces the signed-in list with the user's online file, and creates that file from
        // current data if it does not exist yet.
        importFromFile(getOnlineFilePath());
        notifyListeners(false,false);
    }

    /**
     * 根据url删除一组书签
     *
     * @param urls 书签地址列表
     */
    public void deleteBookmarks(final List<String> urls) {
        // One task removes each URL by exact match, writes the file once, notifies listeners with
        // (false, true) and rebuilds the native index.
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    storage.removeByUrl(url);
                }
                storage.writeFile(getBookmarkFile());
                notifyListenersRefresh(false);
                refreshNativeData();
            }
        });
    }

    /**
     * 根据url删除一条书签
     *
     * @param url 书签地址
     */
    public void deleteBookmark(final String url) {
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                storage.removeByUrl(url);
                storage.writeFile(getBookmarkFile());
                // Unlike deleteBookmarks, this does not notify listeners.
                refreshNativeData();
            }
        });
    }

    /**
     * 根据登录+用户得到书签文件名
     *
     * @return 根据用户区分
     */
    String getBookmarkFileName() {
        return LoginManager.getInstance().isLoggedIn() ? getOnlinePath() : "bookmark";
    }

    boolean loadFile(File file) {
        // Merges the file into the active list and, on success, writes the result to the current
        // bookmark file.
        return loadBookmarkFile(file,true);
    }

    public void saveBookmarks(){
        storage.writeFile(getBookmarkFile());
    }

    public String getBookmarkFilePath() {
        return getBookmarkFile() != null ? getBookmarkFile().getAbsolutePath() : "";
    }

    /**
     * 读取当前用户的书签文件
     */
    public void reloadLocalBookmarks(){
        // Same steps as importFromFile, but for the login state's default file under filesDir, and
        // the method is not synchronized.
        setBookmarkFile(String.format("%s/%s", JuziApp.getAppContext()
                .getFilesDir(), getBookmarkFileName()));
        List<BookmarkItem2> bookmarks = getBookmarkList();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < bookmarks.size(); i++) {
            urls.add(UrlUtils.getIconFileName(bookmarks.get(i).url));
        }
        BookmarkIconUtils.loadIcons(urls);
        refreshNativeData();
    }

    public boolean loadBookmarkFile(File file, boolean isMerge) {
        if(storage != null){
            boolean b = storage.loadFile(file, isMerge);
            if(b){
                // Saves only on success, so a failed load does not change the file on disk.
                saveToFile();
            }
            return b;
        }
        return false;
    }

    public void refreshNativeData() {
        // Sends the active list as a flat JSON array whose ids are a fresh sequence from 2, not
        // the stored ids. Building that array also sets storage's maxId.
        NativeManager.initNativeQueryData(2, getBookmarkJson());
    }

    public boolean isSyncing() {
        return syncing;
    }

    public boolean containsUrl(String url){
        return storage.containsUrl(url);
    }

    /**
     * 更新书签
     *
     * @param newTitle 修改后的标题
     * @param newUrl   修改后的url
     */
    public void updateBookmark(String newTitle, String newUrl) {
        // An entry with the same URL is deleted first so the edited bookmark is stored once, and
        // the new one goes to the top.
        if (containsUrl(newUrl)) {
            deleteBookmark(newUrl);
        }
         addBookmarkAsync(newTitle, newUrl);
    }
    /**
     * 修改书签顺序
     *
     * @param fromIndex 修改前的位置
     * @param toIndex   修改后的位置
     */
    public void moveBookmark(final int fromIndex, final int toIndex) {
        // Runs on the caller's thread. toIndex counts positions after the removal, so moving 0 to
        // 2 in [A, B, C] gives [B, C, A].
        storage.moveItem(fromIndex,toIndex);
        storage.writeFile(getBookmarkFile());
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }

    public void loadExistingFile() {
        // Restores from the backup for this login state without merging, and on success saves the
        // result to the current bookmark file.
        if(getCurrentFile() != null && getCurrentFile().exists()) {
            loadBookmarkFile(getCurrentFile(),false);
        }
    }

    public void saveToFile(){
        storage.writeFile(getBookmarkFile());
    }

    /**
     * 添加刷新事件监听
     */
    public void addListener(BookmarkRefreshListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除刷新事件监听
     */
    public void removeListener(BookmarkRefreshListener listener) {
        listeners.remove(listener);
    }

    public synchronized void syncOnline(final RxFragmentActivity mActivity, final boolean isLoginAction) {
        //如果没有登陆，则同步没有意义
        if(!LoginManager.getInstance().isLoggedIn()){
            return;
        }
        BookmarkService.syncBookmarks(mActivity, isLoginAction,
                ConfigManager.getInstance().getToken(),
                ConfigManager.getInstance().getUserAccount());
    }


    /**
     * 按id修改一条书签
     *
     * @param id    书签id
     */
    public void updateBookmarkAt(final int id, final String title, final String mNewUrl) {
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                // Edits the first item whose stored id matches. An unknown id changes nothing, but
                // the file is still rewritten and the native index rebuilt.
                storage.updateItem(id,title,mNewUrl);
                storage.writeFile(getBookmarkFile());
                refreshNativeData();
            }
        });
    }

    public String getBookmarkJson() {
        return storage.toJsonString();
    }

    public String getDefaultFilePath() {
        // Always the signed-out path, whatever the login state.
        return String.format("%s/%s", JuziApp.getAppContext().getFilesDir(), "bookmark");
    }

    public void notifyListenersRefresh(boolean isSync) {
        for (BookmarkRefreshListener refreshListener : listeners) {
            // Always reports isAdd true, unlike notifyListeners.
            refreshListener.onBookmarksRefreshed(isSync,true);
        }
    }
    public void notifyListeners(boolean isSync,boolean isAdd) {
        for (BookmarkRefreshListener refreshListener : listeners) {
            refreshListener.onBookmarksRefreshed(isSync,isAdd);
        }
    }

    /**
     * 获取online文件路径
     *
     * @return online文件的绝对路径
     */
    public String getOnlineFilePath() {
        return String.format("%s/%s", JuziApp.getAppContext().getFilesDir(), getOnlinePath());
    }

    public List<BookmarkItem2> getBookmarkList(){
        // Returns storage's active list itself, not a copy.
        return storage.getItems();
    }

    /**
     * 获取书签文件
     *
     * @return 获取当前登陆的用户的bookmark文件
     */
    File getBookmarkFile() {
        // Null until setBookmarkFile has run for the current login state.
        return LoginManager.getInstance().isLoggedIn() ? onlineFile : localFile;
    }


    public void ensureFileLoaded() {
        // setBookmarkFile stores the result in onlineFile only if the user is signed in at that
        // moment.
        if(onlineFile == null || !onlineFile.exists()){
            setBookmarkFile(getOnlineFilePath());
        }
    }

    /**
     * 按url在书签中查找一条
     */
    public BookmarkItem2 findBookmark(String url){
       return storage.findByUrl(url);
    }

    public List<Site> getSites() {
        List<Site> list = new ArrayList<>();
        List<BookmarkItem2> bookmarkList = storage.getItems();
        Site site;
        BookmarkItem2 bookmarkItem;
        for (int i = 0; i < bookmarkList.size(); i++) {
            bookmarkItem = bookmarkList.get(i);
            // Points at filesDir/icon/<icon file name from UrlUtils>, whether or not that file
            // exists.
            String iconUrl = String.format("%s/%s/%s", JuziApp.getAppContext().getFilesDir().toString(), "icon",
                    UrlUtils.getIconFileName(bookmarkItem.url));
            site = new Site(bookmarkItem.title,bookmarkItem.url,iconUrl);
            list.add(site);
        }
        return list;
    }
}
