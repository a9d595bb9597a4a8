/*
 * Holds two in-memory bookmark lists, one for signed-in use and one for signed-out use, and picks
 * between them from the login state on each call. Each read or change locks the chosen list. Files
 * hold gzip-compressed JSON with a root "bookmark" folder whose children are the bookmarks.
 * writeFile builds that tree, and readFile and loadFile parse it back, either replacing the active
 * list or merging into it. Serialising numbers entries from 2 upward and leaves the last number in
 * maxId, which addItem uses when picking a new id.
 */
package com.velvotro.browser.bookmark;

import android.text.TextUtils;

import com.velvotro.browser.loginassistant.login.LoginManager;
import com.velvotro.browser.utils.CompressUtils;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书签数据的存取管理，供BookmarkManager使用
 */
public class BookmarkStorage {

    /**
     * Starts at 1, the root folder's id, and is overwritten by each serialisation of a non-empty
     * list.
     */
    private Integer maxId = 1;
    /**
     * Each list also serves as the lock for its own contents.
     */
    private final List<BookmarkItem2> localBookmarks = new ArrayList<>();
    private final List<BookmarkItem2> onlineBookmarks = new ArrayList<>();

    /**
     * Ids are written in list order starting at 2, because the root folder is 1. Three items get
     * 2, 3 and 4, and maxId becomes 4. An empty list gives an empty array and leaves maxId
     * unchanged.
     */
    private JSONArray toJsonArray() {
        JSONArray array = new JSONArray();
        synchronized (getActiveList()) {
            if(!getActiveList().isEmpty()){
                int newId = 1;
                for (BookmarkItem2 bookmark : getActiveList()) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("name", bookmark.title);
                        newId++;
                        obj.put("id", newId);
                        obj.put("type", bookmark.type);
                        obj.put("url", bookmark.url);
                        array.put(obj);
                    } catch (JSONException e) {
                        Logger.logException(e);
                    }
                }
                maxId = newId;
            }
        }
        return array;
    }


    private List<BookmarkItem2> getActiveList(){
        // Evaluated on every call, so a login change moves all later reads and writes to the other
        // list.
        return LoginManager.getInstance().isLoggedIn() ? onlineBookmarks : localBookmarks;
    }

    private JSONObject buildRootFolder(){
        JSONObject bar = new JSONObject();
        try {
            bar.put("name","书签");
            bar.put("children",toJsonArray());
            bar.put("id",1);
            bar.put("type","folder");
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return bar;
    }


    private boolean urlsEqual(String url1, String anotherURL) {
        if (!TextUtils.isEmpty(url1)) {
            if (url1.endsWith("/")) {
                url1 = url1.substring(0, url1.length() - 1);
            }
            if (url1.startsWith("http://")) {
                url1 = url1.substring(7, url1.length());
            }
            if (url1.startsWith("https://")) {
                url1 = url1.substring(8, url1.length());
            }
        }
        if (!TextUtils.isEmpty(anotherURL)) {
            if (anotherURL.endsWith("/")) {
                anotherURL = anotherURL.substring(0, anotherURL.length() - 1);
            }
            if (anotherURL.startsWith("http://")) {
                anotherURL = anotherURL.substring(7, anotherURL.length());
            }
            if (anotherURL.startsWith("https://")) {
                anotherURL = anotherURL.substring(8, anotherURL.length());
            }
        }
        if (url1.equals(anotherURL))
            return true;
        return false;
    }

    /**
     * Builds {maxid, roots: {bookmark: folder}}. maxid is read after the folder is built, so it
     * holds the value toJsonArray just set.
     */
    private JSONObject toJsonTree() {
        JSONObject root = new JSONObject();
        JSONObject roots = new JSONObject();
        JSONObject bar = buildRootFolder();
        try {
            roots.put("bookmark", bar);
            root.put("maxid", maxId);
            root.put("roots", roots);
        } catch (JSONException e) {
        }
        Logger.logError("BookmarkStorage", "json格式书签：" + root.toString());
        return root;
    }

    /**
     * A child that lacks id, name, url or type is skipped and makes the result false, but the
     * other children are still added after the existing entries. When merging, a child whose URL
     * already matches an entry is dropped.
     */
    private boolean parseItems(JSONArray children, boolean isMerge) {
        boolean result = false;
        if (children != null) {
            result = true;
            JSONObject item = null;
            for (int i = 0; i < children.length(); i++) {
                try {
                    item = children.getJSONObject(i);
                    BookmarkItem2 localBookmark = new BookmarkItem2();
                    localBookmark.id = item.getInt("id");
                    localBookmark.title = item.getString("name");
                    localBookmark.url = item.getString("url");
                    localBookmark.type = item.getString("type");
                    if(isMerge){
                        if(!containsUrl(localBookmark.url)){
                            synchronized (getActiveList()) {
                                getActiveList().add(localBookmark);
                            }
                        }
                    }else{
                        synchronized (getActiveList()) {
                            getActiveList().add(localBookmark);
                        }
                    }
                } catch (JSONException e) {
                    Logger.logException(e);
                    result = false;
                }
            }
        }
        synchronized (getActiveList()){
            Logger.logError("BookmarkStorage","mLocalBookmarkList:" + getActiveList().toString());
        }
        return result;
    }

    private boolean parseRoots(JSONObject jsonObject,boolean isMerge) {
        // A replacing load clears the list before parsing, so JSON without roots.bookmark.children
        // leaves it empty and returns false.
        if(!isMerge){
            synchronized (getActiveList()) {
                getActiveList().clear();
            }
        }
        boolean result = false;
        if (jsonObject.has("roots")) {
            try {
                JSONObject roots = jsonObject.getJSONObject("roots");
                if (roots.has("bookmark")) {
                    JSONObject bookmarkBar = roots.getJSONObject("bookmark");
                    if (bookmarkBar.has("children")) {
                        JSONArray children = bookmarkBar.getJSONArray("children");
                        result = parseItems(children,isMerge);
                    }
                }
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
        return result;
    }


    private void readFile(File file) {
        // When decompression gives null or no bytes, parsing is skipped and the list is kept. The
        // parse result is not checked.
        byte[] content = CompressUtils.decompressGzip(FileUtils.readFileBytes(file));
        if (content != null && content.length > 0) {
            try {
                JSONObject json = new JSONObject(new String(content));
                parseRoots(json,false);
            } catch (JSONException e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * Compares exactly rather than through urlsEqual, and removes only the first match.
     */
    void removeByUrl(String url){
        synchronized (getActiveList()) {
            Iterator<BookmarkItem2> iterator = getActiveList().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().url.equals(url)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * New items go first. The id is one above the larger of maxId and the highest id in the list.
     */
    void addItem(String title,String url){
        // With maxId 3 and stored ids 5 and 2, maxId is raised to 5 and the new item gets id 6.
        synchronized (getActiveList()) {
            for (BookmarkItem2 item : getActiveList()) {
                if (item.id > this.maxId) {
                    this.maxId = item.id;
                }
            }
            BookmarkItem2 bookmark = new BookmarkItem2();
            bookmark.id = ++this.maxId;
            bookmark.title = title;
            bookmark.url = url;
            bookmark.type = "url";
            getActiveList().add(0, bookmark);
        }
    }

    void moveItem(int fromIndex,int toIndex){
        synchronized (getActiveList()) {
            // An out-of-range fromIndex throws before anything is removed.
            BookmarkItem2 temp = getActiveList().get(fromIndex);
            getActiveList().remove(fromIndex);
            getActiveList().add(toIndex, temp);
        }
    }

    void saveFile(File file) {
        writeFile(file);
    }

    boolean loadFile(File file, boolean isMerge) {
        boolean result = false;
        // A missing file, a file over 524288 bytes, empty content or any parse exception gives
        // false.
        if(file.exists() && file.length() <= 1024 * 512){//文件不超过512KB时才读取
            byte[] bytes = CompressUtils.decompressGzip(FileUtils.readFileBytes(file));
            if (bytes != null && bytes.length > 0) {
                try {
                    result =  parseRoots(new JSONObject(new String(bytes)),isMerge);
                } catch (Exception e) {
                    result = false;//有异常，导入失败
                }
            }
        }
        return result;
    }

    public void loadFromFile(File file) {
        readFile(file);
    }

    boolean containsUrl(String url) {
        synchronized (getActiveList()) {
            for (BookmarkItem2 item : getActiveList()) {
                if (urlsEqual(item.url, url)) {
                    return true;
                }
            }
        }
        return false;
    }

    List<BookmarkItem2> getItems(){
        return getActiveList();
    }

    /**
     * Serialises the full tree, compresses it and writes it, which also updates maxId through
     * toJsonArray.
     */
    void writeFile(File file) {
        byte[] content = CompressUtils.compressGzip(toJsonTree().toString().getBytes());
        FileUtils.writeFileBytes(file,content);
    }

    BookmarkItem2 findByUrl(String url) {
        synchronized (getActiveList()) {
            for (BookmarkItem2 item : getActiveList()) {
                if (urlsEqual(item.url, url)) {
                    return item;
                }
            }
        }
        return null;
    }

    String toJsonString() {
        return toJsonArray().toString();
    }

    void updateItem(int id, String title, String url) {
        synchronized (getActiveList()) {
            for (int i = 0; i < getActiveList().size(); i++) {
                BookmarkItem2 item = getActiveList().get(i);
                // Matches the stored id field, which the renumbering in toJsonArray does not
                // change.
                if (id == item.id) {
                    item.title = title;
                    item.url = url;
                    break;
                }
            }
        }
    }
}
