/*
 * Supplies the concrete database behind AppDatabase. createOpenHelper wires a version-1 delegate
 * into the configured SQLite helper factory, and that delegate creates or drops the place_address
 * and slide_show tables. The invalidation tracker watches those same two tables, so observed
 * queries on them can refresh after writes. The two DAO accessors lazily build one AddressDaoImpl
 * and one SlideShowDaoImpl per database, each given this database.
 */
package com.pelvevio.ralrevio.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AddressDaoImpl;
import app.dao.SlideShowDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * What Room's annotation processor would generate for AppDatabase, written by hand.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile AddressDaoImpl _addressDao;

  private volatile SlideShowDaoImpl _slideShowDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version that Room compares with the version stored in the database file.
    final RoomOpenHelper.Delegate _delegate = new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the primary key, so a place can be stored at most once; the conflict rule of the
        // insert decides what a duplicate id does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_address` (`id` INTEGER NOT NULL, `view` INTEGER NOT NULL, `name` TEXT, `location` TEXT, `address` TEXT, `image` TEXT, `category` TEXT, `type` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `slide_show` (`id` INTEGER NOT NULL, `name` TEXT, `photo` TEXT, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `place_address`");
        _db.execSQL("DROP TABLE IF EXISTS `slide_show`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open database and starts invalidation tracking on it; this runs on every open,
        // before observed queries depend on the tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    };
    // identity hash: change it whenever the schema changes
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, _delegate, "ralrevio-v1", "ralrevio-v1");
    // The name and helper factory come from the configuration built by AppDatabase.getInstance, so
    // the file opened is ralrevio.db.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No views and no shadow tables, so both maps are empty; the trailing names are the tables
    // whose writes notify observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "place_address", "slide_show");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. endTransaction in finally rolls back unless
      // setTransactionSuccessful was reached, so a failing delete leaves both tables unchanged.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `place_address`");
      _db.execSQL("DELETE FROM `slide_show`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public AddressDaoImpl addressDao() {
    // Double-checked creation: the volatile field plus the lock on this give concurrent callers
    // one shared DAO.
    if (_addressDao == null) {
      synchronized (this) {
        if (_addressDao == null) {
          _addressDao = new AddressDaoImpl(this);
        }
      }
    }
    return _addressDao;
  }

  @Override
  public SlideShowDaoImpl slideShowDao() {
    // Same pattern as addressDao, with its own field but the same lock.
    if (_slideShowDao == null) {
      synchronized (this) {
        if (_slideShowDao == null) {
          _slideShowDao = new SlideShowDaoImpl(this);
        }
      }
    }
    return _slideShowDao;
  }
}
