/*
 * Stores and queries search-history rows through one shared ORMLite Dao, created on the first
 * getInstance call. Lookup and deletion are keyed by the searchAddr column.
 */
package com.velvotro.browser.vclibrary.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.velvotro.browser.vclibrary.bean.db.SearchRecord;

import java.sql.SQLException;
import java.util.List;

public class SearchRecordDao {
    private static volatile SearchRecordDao instance;
    private Dao<SearchRecord, Long> dao;

    private SearchRecordDao(DatabaseHelper helper) throws SQLException {
        dao = helper.getDao(SearchRecord.class);
    }

    public static SearchRecordDao getInstance(DatabaseHelper helper) throws SQLException {
        if (instance == null) {
            synchronized (SearchRecordDao.class) {
                if (instance == null) {
                    instance = new SearchRecordDao(helper);
                }
            }
        }
        return instance;
    }

    public List<SearchRecord> getRecentSearches(int size) throws SQLException {
        // Newest first by ts, capped at size rows; distinct removes only rows identical in every
        // selected column.
        return dao.queryBuilder().orderBy("ts", false).limit((long) size).distinct().query();
    }

    public int deleteAll() throws SQLException {
        // Loads all rows, then deletes that list; returns how many were removed, 0 for an empty
        // table.
        return dao.delete(dao.queryForAll());
    }

    public int deleteByAddress(String address) throws SQLException {
        DeleteBuilder<SearchRecord, Long> deleteBuilder = dao.deleteBuilder();
        // SelectArg binds the address as a query parameter, so quotes in it need no escaping.
        Where<SearchRecord, Long> where = deleteBuilder.where();
        where.eq("searchAddr", new SelectArg(address));
        return dao.delete(deleteBuilder.prepare());
    }

    public SearchRecord addSearch(SearchRecord record) throws SQLException {
        // createIfNotExists checks by id: a record whose id already exists is returned as stored
        // and not overwritten.
        return dao.createIfNotExists(record);
    }

    public SearchRecord findByAddress(String address) throws SQLException {
        // queryForFirst gives the first matching row, or null when no row has this address.
        SearchRecord record = dao.queryBuilder()
                .where().eq("searchAddr", new SelectArg(address))
                .queryForFirst();
        return record;
    }
}
