/*
 * Reads and writes browsing-history rows through one shared ORMLite Dao, built from the
 * DatabaseHelper on the first getInstance call. recordVisit combines the lookup and write methods:
 * it finds a row by address with findByAddress. It then either bumps that row's count and
 * timestamp through updateHistory or inserts the new record through addHistory. The query methods
 * read those fields back, by ts for recent history and by count for frequent history.
 */
package com.velvotro.browser.vclibrary.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.velvotro.browser.vclibrary.bean.db.HistoryRecord;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class HistoryRecordDao {
    private static volatile HistoryRecordDao instance;
    private Dao<HistoryRecord, Long> dao;

    private HistoryRecordDao(DatabaseHelper helper) throws SQLException {
        dao = helper.getDao(HistoryRecord.class);
    }

    /**
     * The helper passed on the first call builds the Dao; later calls ignore their argument.
     */
    public static HistoryRecordDao getInstance(DatabaseHelper helper) throws SQLException {
        if (instance == null) {
            synchronized (HistoryRecordDao.class) {
                if (instance == null) {
                    instance = new HistoryRecordDao(helper);
                }
            }
        }
        return instance;
    }

    public List<HistoryRecord> getRecentHistory(int size) throws SQLException {
        // Newest first by ts, capped at size rows; distinct removes only rows identical in every
        // selected column.
        return dao.queryBuilder().orderBy("ts", false).limit((long) size).distinct().query();
    }

    public List<HistoryRecord> getFrequentHistory(int size) throws SQLException {
        // Only rows with count of at least 5 qualify, highest count first; a row at count 4 is
        // left out until one more visit.
        return dao.queryBuilder().orderBy("count", false).limit((long) size).where().ge("count", 5).query();
    }

    public List<HistoryRecord> getDistinctHistory(int size) throws SQLException {
        return dao.queryBuilder().limit((long) size).distinct().query();
    }

    public int deleteAll() throws SQLException {
        // Loads every row into memory first, then deletes that list in one call; an empty table
        // yields 0.
        return dao.delete(dao.queryForAll());
    }

    public int deleteByAddress(String address) throws SQLException {
        DeleteBuilder<HistoryRecord, Long> deleteBuilder = dao.deleteBuilder();
        // SelectArg binds the address as a query parameter, so quotes in it need no escaping.
        Where<HistoryRecord, Long> where = deleteBuilder.where();
        where.eq("historyAddr", new SelectArg(address));
        return dao.delete(deleteBuilder.prepare());
    }

    public HistoryRecord addHistory(HistoryRecord record) throws SQLException {
        // createIfNotExists checks by id: a record whose id already exists is returned as stored
        // and not overwritten.
        return dao.createIfNotExists(record);
    }

    public HistoryRecord findByAddress(String address) throws SQLException {
        List<HistoryRecord> records = dao.queryForEq("historyAddr", new SelectArg(address));
        // When several rows share the address, only the first returned is used; none gives null.
        if (records != null && records.size() > 0) {
            return records.get(0);
        }
        return null;
    }

    public int updateHistory(HistoryRecord record) throws SQLException {
        return dao.update(record);
    }

    public void recordVisit(HistoryRecord record) throws SQLException {
        HistoryRecord exists = findByAddress(record.getHistoryAddr());
        if (exists != null) {
            // Example: a stored count of 4 becomes 5, which makes the row eligible for
            // getFrequentHistory, and ts is reset to now.
            exists.setCount(exists.getCount() + 1);
            exists.setTs(new Date());
            updateHistory(exists);
        } else {
            addHistory(record);
        }
    }
}
