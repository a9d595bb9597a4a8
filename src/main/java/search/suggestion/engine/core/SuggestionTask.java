/*
 * Searches browsing history for the keyword and answers through the callback unless the callback
 * is null. It matches the address or the title with LIKE and orders by visit count, then by time,
 * both descending. It reads up to twice the result cap to leave room for duplicates and keeps the
 * first record for each address. When nothing was collected, including for an empty keyword or an
 * early failure, it passes null instead of an empty array.
 */
package search.suggestion.engine.core;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.velvotro.browser.JuziApp;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;
import com.velvotro.browser.vclibrary.db.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Looks up visited sites whose address or title contains the keyword, most visited first, and
 * hands them on as a JSON array of {title, url} objects.
 */
public class SuggestionTask implements Runnable {
    private static final int MAX_RESULTS = 10;

    private final String keyword;
    private final SuggestionCallback callback;

    public SuggestionTask(String keyword, SuggestionCallback callback) {
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            callback.onResult(null);
            return;
        }
        JSONArray array = new JSONArray();
        try {
            Dao<HistoryRecord, Long> dao = DatabaseHelper.getInstance(JuziApp.getAppContext()).getDao(HistoryRecord.class);
            // The pattern is bound through SelectArg, so it is passed as a value rather than
            // spliced into the SQL, but any % or _ in the keyword still acts as a LIKE wildcard.
            String pattern = "%" + keyword + "%";
            // Up to 20 rows are read, so skipped duplicates can still leave room to fill 10
            // results.
            List<HistoryRecord> records = dao.queryBuilder()
                    .orderBy("count", false).orderBy("ts", false)
                    .limit((long) MAX_RESULTS * 2)
                    .where().like("historyAddr", new SelectArg(pattern))
                    .or().like("historyTitle", new SelectArg(pattern))
                    .query();
            Set<String> seen = new HashSet<>();
            for (HistoryRecord record : records) {
                String url = record.getHistoryAddr();
                // HashSet.add returns false for an address already taken, so only the first, most
                // visited record for each address is kept.
                if (TextUtils.isEmpty(url) || !seen.add(url)) {
                    continue;
                }
                JSONObject obj = new JSONObject();
                // An empty title falls back to the address, so every item has a title.
                obj.put("title", TextUtils.isEmpty(record.getHistoryTitle()) ? url : record.getHistoryTitle());
                obj.put("url", url);
                array.put(obj);
                if (array.length() >= MAX_RESULTS) {
                    break;
                }
            }
        } catch (java.sql.SQLException | JSONException | RuntimeException e) {
            // Records added before a failure are still delivered below.
            e.printStackTrace();
        }
        callback.onResult(array.length() == 0 ? null : array.toString());
    }
}
