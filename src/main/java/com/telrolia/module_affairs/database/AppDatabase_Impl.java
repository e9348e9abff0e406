/*
 * Backs AppDatabase with two tables, affairs and service, each keyed by a TEXT id with two
 * nullable TEXT columns. The open helper's delegate creates, drops and checks these tables against
 * the schema on disk, and on open passes the connection to the invalidation tracker and any
 * registered callbacks. clearAllTables empties both tables in one transaction. Each DAO is created
 * on first request and then reused.
 */
package com.telrolia.module_affairs.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.telrolia.module_affairs.database.dao.AffairsDao;
import com.telrolia.module_affairs.database.dao.AffairsDao_Impl;
import com.telrolia.module_affairs.database.dao.ServiceDao;
import com.telrolia.module_affairs.database.dao.ServiceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
    // Written under the lock in getAffairsDao and read without it, so volatile makes the finished
    // DAO visible to other threads.
    private volatile AffairsDao _affairsDao;

    private volatile ServiceDao _serviceDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's argument is the schema version, and the two identity strings passed after
        // the delegate are checked by RoomOpenHelper on open; the first must equal the one written
        // into room_master_table when the tables are created, or opening fails.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `affairs` (`id` TEXT NOT NULL, `departmentDataList` TEXT, `townDataList` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `service` (`id` TEXT NOT NULL, `centerDataList` TEXT, `topDataList` TEXT, PRIMARY KEY(`id`))");
                // room_master_table keeps the schema identity string so later opens can confirm
                // the file matches this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7ff59c33fd7808c8dd6fb393ede8ea17\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Called when the tables must be rebuilt, as in destructive migration; only the
                // two entity tables are dropped.
                _db.execSQL("DROP TABLE IF EXISTS `affairs`");
                _db.execSQL("DROP TABLE IF EXISTS `service`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Callbacks registered on the builder, if any, run in order once the tables exist.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the open connection for later queries, then sets up change tracking on it
                // before any callback sees it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected layout of each table and compares it with what
                // TableInfo.read finds on disk after a migration; any difference throws. Column
                // arguments are name, type, not-null flag and primary-key position, so id is NOT
                // NULL and the first key column, while the list columns are nullable and outside
                // the key.
                final HashMap<String, TableInfo.Column> _columnsAffairs = new HashMap<String, TableInfo.Column>(3);
                _columnsAffairs.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsAffairs.put("departmentDataList", new TableInfo.Column("departmentDataList", "TEXT", false, 0));
                _columnsAffairs.put("townDataList", new TableInfo.Column("townDataList", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAffairs = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAffairs = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAffairs = new TableInfo("affairs", _columnsAffairs, _foreignKeysAffairs, _indicesAffairs);
                final TableInfo _existingAffairs = TableInfo.read(_db, "affairs");
                if (!_infoAffairs.equals(_existingAffairs)) {
                    throw new IllegalStateException("Migration didn't properly handle affairs(com.telrolia.module_affairs.database.entry.Affairs).\n"
                            + " Expected:\n" + _infoAffairs + "\n"
                            + " Found:\n" + _existingAffairs);
                }
                final HashMap<String, TableInfo.Column> _columnsService = new HashMap<String, TableInfo.Column>(3);
                _columnsService.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsService.put("centerDataList", new TableInfo.Column("centerDataList", "TEXT", false, 0));
                _columnsService.put("topDataList", new TableInfo.Column("topDataList", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysService = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesService = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoService = new TableInfo("service", _columnsService, _foreignKeysService, _indicesService);
                final TableInfo _existingService = TableInfo.read(_db, "service");
                if (!_infoService.equals(_existingService)) {
                    throw new IllegalStateException("Migration didn't properly handle service(com.telrolia.module_affairs.database.entry.Service).\n"
                            + " Expected:\n" + _infoService + "\n"
                            + " Found:\n" + _existingService);
                }
            }
        }, "7ff59c33fd7808c8dd6fb393ede8ea17", "8573bd6c9623840faecb2114251b8f10");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openHelper).build();
        // The configured factory builds the real SQLite helper, with this RoomOpenHelper receiving
        // its create, upgrade and open callbacks.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only writes to these two tables are reported to observers.
        return new InvalidationTracker(this, "affairs", "service");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `affairs`");
            _db.execSQL("DELETE FROM `service`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, the checkpoint moves the WAL contents into the main
            // file. VACUUM, which SQLite refuses inside a transaction, then rebuilds that file;
            // the inTransaction check skips it while a caller's outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AffairsDao getAffairsDao() {
        // Fast path without locking; the second null check inside the lock stops two threads from
        // each building a DAO. The same lock on this also guards getServiceDao.
        if (_affairsDao != null) {
            return _affairsDao;
        } else {
            synchronized (this) {
                if (_affairsDao == null) {
                    _affairsDao = new AffairsDao_Impl(this);
                }
                return _affairsDao;
            }
        }
    }

    @Override
    public ServiceDao getServiceDao() {
        // Same double-checked scheme as getAffairsDao, sharing its lock.
        if (_serviceDao != null) {
            return _serviceDao;
        } else {
            synchronized (this) {
                if (_serviceDao == null) {
                    _serviceDao = new ServiceDao_Impl(this);
                }
                return _serviceDao;
            }
        }
    }
}
