/*
 * Lists, counts, updates and deletes system-news rows through one shared ORMLite Dao, created on
 * the first getInstance call.
 */
package com.velvotro.browser.vclibrary.db;

import com.j256.ormlite.dao.Dao;
import com.velvotro.browser.vclibrary.bean.db.SystemNews;

import java.sql.SQLException;
import java.util.List;

public class SystemNewsDao {
    private static volatile SystemNewsDao instance;
    private Dao<SystemNews, Long> dao;

    private SystemNewsDao(DatabaseHelper helper) throws SQLException {
        dao = helper.getDao(SystemNews.class);
    }

    public static SystemNewsDao getInstance(DatabaseHelper helper) throws SQLException {
        if (instance == null) {
            synchronized (SystemNewsDao.class) {
                if (instance == null) {
                    instance = new SystemNewsDao(helper);
                }
            }
        }
        return instance;
    }

    public int deleteNews(SystemNews news) throws SQLException {
        return dao.delete(news);
    }

    public List<SystemNews> getAllNews() throws SQLException {
        // Newest first by receivedTime, with no limit, so every row is loaded.
        return dao.queryBuilder().orderBy("receivedTime", false).query();
    }

    public long countUnread() throws SQLException {
        // Counts in the database rather than loading rows; a message counts while its read column
        // is false, so saving it through updateNews after marking it read lowers this count.
        return dao.queryBuilder().where()
                .eq("read", false)
                .countOf();
    }

    public int updateNews(SystemNews news) throws SQLException {
        return dao.update(news);
    }
}
