/*
 * Implements the abstract database on Room's runtime, where createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops and checks the three tables searchhistory,
 * newscatgory and newsdata at schema version 1. The delegate runs when the file is created, opened
 * or migrated, and the invalidation tracker watches the same three tables. Each DAO getter builds
 * its implementation once per database instance and returns the cached object after that.
 * clearAllTables empties all three tables in one transaction and then compacts the file.
 */
package com.telrolia.module_news.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.telrolia.module_news.database.dao.NewsCatgoryDao;
import com.telrolia.module_news.database.dao.NewsCatgoryDao_Impl;
import com.telrolia.module_news.database.dao.NewsDataDAO;
import com.telrolia.module_news.database.dao.NewsDataDAO_Impl;
import com.telrolia.module_news.database.dao.SearchHistoryDAO;
import com.telrolia.module_news.database.dao.SearchHistoryDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances; volatile so the unlocked null check in each getter sees an object that
   * was fully built under the lock.
   */
  private volatile SearchHistoryDAO _searchHistoryDAO;

  private volatile NewsCatgoryDao _newsCatgoryDao;

  private volatile NewsDataDAO _newsDataDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate gets version 1, and the two hash strings after it are what RoomOpenHelper
    // compares with the stored identity, so the first must stay equal to the value written in
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These columns must match validateMigration below: id is a TEXT NOT NULL primary key,
        // time is INTEGER NOT NULL, and the other text columns allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchhistory` (`id` TEXT NOT NULL, `userId` TEXT, `phone` TEXT, `keyword` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newscatgory` (`id` TEXT NOT NULL, `userId` TEXT, `phone` TEXT, `data` TEXT, PRIMARY KEY(`id`))");
        // newsdata keys rows by a text id; typeAttribute, page and isPage are NOT NULL integers,
        // and the rest are nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newsdata` (`id` TEXT NOT NULL, `userId` TEXT, `phone` TEXT, `t_key` TEXT, `typeAttribute` INTEGER NOT NULL, `data` TEXT, `page` INTEGER NOT NULL, `isPage` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps the schema identity hash, which Room reads back on later opens
        // to tell whether the schema changed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b0a5ac4296a2b831f798d4f9c1698174\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order does not matter here because none of the tables declares a foreign key.
        _db.execSQL("DROP TABLE IF EXISTS `searchhistory`");
        _db.execSQL("DROP TABLE IF EXISTS `newscatgory`");
        _db.execSQL("DROP TABLE IF EXISTS `newsdata`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Hands creation to each registered callback in registration order, and is skipped when
        // none are registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker set up before any callback runs, so
        // callbacks work against a database whose change tracking is already in place.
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
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // on disk; the last Column argument is the primary-key position, 1 for id and 0 for every
        // other column.
        final HashMap<String, TableInfo.Column> _columnsSearchhistory = new HashMap<String, TableInfo.Column>(5);
        _columnsSearchhistory.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsSearchhistory.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsSearchhistory.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsSearchhistory.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0));
        _columnsSearchhistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchhistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchhistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchhistory = new TableInfo("searchhistory", _columnsSearchhistory, _foreignKeysSearchhistory, _indicesSearchhistory);
        final TableInfo _existingSearchhistory = TableInfo.read(_db, "searchhistory");
        // A mismatch, for example a migration that left out a column, aborts the open with an
        // IllegalStateException that lists the expected and found shapes.
        if (! _infoSearchhistory.equals(_existingSearchhistory)) {
          throw new IllegalStateException("Migration didn't properly handle searchhistory(com.telrolia.module_news.database.model.SearchHistory).\n"
                  + " Expected:\n" + _infoSearchhistory + "\n"
                  + " Found:\n" + _existingSearchhistory);
        }
        final HashMap<String, TableInfo.Column> _columnsNewscatgory = new HashMap<String, TableInfo.Column>(4);
        _columnsNewscatgory.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsNewscatgory.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsNewscatgory.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsNewscatgory.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewscatgory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewscatgory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewscatgory = new TableInfo("newscatgory", _columnsNewscatgory, _foreignKeysNewscatgory, _indicesNewscatgory);
        final TableInfo _existingNewscatgory = TableInfo.read(_db, "newscatgory");
        if (! _infoNewscatgory.equals(_existingNewscatgory)) {
          throw new IllegalStateException("Migration didn't properly handle newscatgory(com.telrolia.module_news.database.model.NewsCatgory).\n"
                  + " Expected:\n" + _infoNewscatgory + "\n"
                  + " Found:\n" + _existingNewscatgory);
        }
        // Capacity 8 matches the eight newsdata columns; a column added to the CREATE statement
        // has to be added here too, or this check fails on every migration.
        final HashMap<String, TableInfo.Column> _columnsNewsdata = new HashMap<String, TableInfo.Column>(8);
        _columnsNewsdata.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsNewsdata.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsNewsdata.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsNewsdata.put("t_key", new TableInfo.Column("t_key", "TEXT", false, 0));
        _columnsNewsdata.put("typeAttribute", new TableInfo.Column("typeAttribute", "INTEGER", true, 0));
        _columnsNewsdata.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsNewsdata.put("page", new TableInfo.Column("page", "INTEGER", true, 0));
        _columnsNewsdata.put("isPage", new TableInfo.Column("isPage", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsdata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsdata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsdata = new TableInfo("newsdata", _columnsNewsdata, _foreignKeysNewsdata, _indicesNewsdata);
        final TableInfo _existingNewsdata = TableInfo.read(_db, "newsdata");
        if (! _infoNewsdata.equals(_existingNewsdata)) {
          throw new IllegalStateException("Migration didn't properly handle newsdata(com.telrolia.module_news.database.model.NewsData).\n"
                  + " Expected:\n" + _infoNewsdata + "\n"
                  + " Found:\n" + _existingNewsdata);
        }
      }
    }, "b0a5ac4296a2b831f798d4f9c1698174", "e824bf17b0791aa01042c3aab4e8b259");
    // The file name comes from the configuration, which AppDatabase builds as news.db, and the
    // callback above drives create, open and migrate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory supplied through the configuration builds the concrete SQLite helper from
    // these settings.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must equal the table names in the CREATE statements, or changes to a misnamed
    // table would never reach observers.
    return new InvalidationTracker(this, "searchhistory","newscatgory","newsdata");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, so callers must run this on a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together; if one throws, endTransaction in finally runs without
      // setTransactionSuccessful and rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `searchhistory`");
      _db.execSQL("DELETE FROM `newscatgory`");
      _db.execSQL("DELETE FROM `newsdata`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint copies write-ahead log pages into the main file, and VACUUM then shrinks
      // it; VACUUM is skipped while an outer transaction is still open because SQLite refuses it
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SearchHistoryDAO getSearchHistoryDAO() {
    // Double-checked lazy creation: the fast path skips the lock once the DAO exists, and the
    // second check under the lock stops two threads from each building one.
    if (_searchHistoryDAO != null) {
      return _searchHistoryDAO;
    } else {
      synchronized(this) {
        if(_searchHistoryDAO == null) {
          _searchHistoryDAO = new SearchHistoryDAO_Impl(this);
        }
        return _searchHistoryDAO;
      }
    }
  }

  @Override
  public NewsCatgoryDao getNewsCatgoryDao() {
    // Same lazy pattern as getSearchHistoryDAO, locking on this database instance.
    if (_newsCatgoryDao != null) {
      return _newsCatgoryDao;
    } else {
      synchronized(this) {
        if(_newsCatgoryDao == null) {
          _newsCatgoryDao = new NewsCatgoryDao_Impl(this);
        }
        return _newsCatgoryDao;
      }
    }
  }

  @Override
  public NewsDataDAO getNewsDataDao() {
    // Same lazy pattern; the lock is shared with the other getters, so first calls for different
    // DAOs briefly wait on each other.
    if (_newsDataDAO != null) {
      return _newsDataDAO;
    } else {
      synchronized(this) {
        if(_newsDataDAO == null) {
          _newsDataDAO = new NewsDataDAO_Impl(this);
        }
        return _newsDataDAO;
      }
    }
  }
}
