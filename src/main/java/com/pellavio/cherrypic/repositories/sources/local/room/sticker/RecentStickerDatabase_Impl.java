/*
 * Builds the SQLite open helper for recent_sticker_database and hands out its DAO. The database
 * has one table, RecentSticker, keyed by sticker and user. RoomOpenHelper drives the delegate
 * below. On a new file it creates the table and stores the identity hash; on an existing one it
 * checks that hash, then the live schema. On every open it binds the database and starts the
 * invalidation tracker that lets the DAO's flow rerun after writes.
 */
package com.pellavio.cherrypic.repositories.sources.local.room.sticker;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form of Room 2.6.1's generated code (no annotation processor runs in this
 * build): the RecentSticker table of recent_sticker_database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentStickerDatabase_Impl extends RecentStickerDatabase {
  // Volatile so that the unlocked first check in getRecentStickerDao sees a DAO fully built by
  // another thread.
  private volatile RecentStickerDao _recentStickerDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Schema version 2. A file at version 1 needs a migration from the builder or a destructive
    // fallback, because no auto-migrations are declared below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The key is the pair (stickerId, userId), so one sticker can be recent for many users;
        // every column is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecentSticker` (`stickerId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `emojiUri` TEXT NOT NULL, `registered` INTEGER NOT NULL, PRIMARY KEY(`stickerId`, `userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first string given to RoomOpenHelper, or the next open
        // rejects the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a4388351aa49940a5ec3b1fadf8eacb')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on a destructive fallback; the callbacks hear of it only after the table is gone.
        db.execSQL("DROP TABLE IF EXISTS `RecentSticker`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is bound and the tracker started before the user callbacks, so they can
        // query and observe at once.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsRecentSticker = new HashMap<String, TableInfo.Column>(4);
        _columnsRecentSticker.put("stickerId", new TableInfo.Column("stickerId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // stickerId is key position 1 and userId position 2. A file whose PRIMARY KEY lists them
        // in the other order fails this check.
        _columnsRecentSticker.put("userId", new TableInfo.Column("userId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSticker.put("emojiUri", new TableInfo.Column("emojiUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentSticker.put("registered", new TableInfo.Column("registered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentSticker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentSticker = new TableInfo("RecentSticker", _columnsRecentSticker, _foreignKeysRecentSticker, _indicesRecentSticker);
        final TableInfo _existingRecentSticker = TableInfo.read(db, "RecentSticker");
        // Equality covers columns, foreign keys and indices, so an added index or a nullable
        // column in the file fails validation with both shapes printed.
        if (!_infoRecentSticker.equals(_existingRecentSticker)) {
          return new RoomOpenHelper.ValidationResult(false, "RecentSticker(com.pellavio.cherrypic.models.room.directMessage.RecentSticker).\n"
                  + " Expected:\n" + _infoRecentSticker + "\n"
                  + " Found:\n" + _existingRecentSticker);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3a4388351aa49940a5ec3b1fadf8eacb", "635f3b900ca190da82e95ea12ee49bda");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker matches table names regardless of case, so the DAO's flow, which names
    // "recentSticker", is notified of writes here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RecentSticker");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RecentSticker`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint writes the committed delete into the main file so VACUUM can shrink it.
      // VACUUM is skipped inside an outer transaction, where SQLite refuses it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RecentStickerDao_Impl lists no converters, so nothing has to be registered on the builder
    // for this DAO.
    _typeConvertersMap.put(RecentStickerDao.class, RecentStickerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration needs a spec instance.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RecentStickerDao getRecentStickerDao() {
    // Double-checked locking: the lock is taken only while no DAO exists, and the inner check
    // stops two racing threads from each building one.
    if (_recentStickerDao != null) {
      return _recentStickerDao;
    } else {
      synchronized(this) {
        if(_recentStickerDao == null) {
          _recentStickerDao = new RecentStickerDao_Impl(this);
        }
        return _recentStickerDao;
      }
    }
  }
}
