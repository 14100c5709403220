/*
 * Builds the SQLite open helper for the one-table AiChatMessage database and hands out its single
 * DAO. RoomOpenHelper drives the delegate below. On a new file the delegate creates the table and
 * stores the identity hash. On an existing file it checks that hash, then the live schema. On
 * every open it binds the database and starts the invalidation tracker, so queries that observe
 * AiChatMessage rerun after writes.
 */
package com.pellavio.cherrypic.repositories.sources.local.room;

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
 * build): the AiChatMessage table of ai_assistant_database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AiAssistantDatabase_Impl extends AiAssistantDatabase {
  // Volatile so that the unlocked first check in getAiAssistantDao sees a DAO fully built by
  // another thread.
  private volatile AiAssistantDao _aiAssistantDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version. The two strings after the delegate are the identity hash that
    // createAllTables writes and a legacy hash. RoomOpenHelper compares them with the hash stored
    // in room_master_table before it accepts an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Must agree with onValidateSchema. image is the only nullable column, and id is the
        // AUTOINCREMENT key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AiChatMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `canvas_id` TEXT NOT NULL, `message` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `is_assistant` INTEGER NOT NULL, `image` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; it has to equal the first string given to
        // RoomOpenHelper, or the next open rejects the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a70ebae8da82afeb75016f2c75d3cd3')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AiChatMessage`");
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
        // The database is bound and the tracker started before any user callback runs, so a
        // callback that queries or observes finds both ready.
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
        // Rebuilds the expected table. In each Column the boolean is NOT NULL and the number is
        // the primary key position: 1 for id, 0 for the others.
        final HashMap<String, TableInfo.Column> _columnsAiChatMessage = new HashMap<String, TableInfo.Column>(6);
        _columnsAiChatMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("canvas_id", new TableInfo.Column("canvas_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("is_assistant", new TableInfo.Column("is_assistant", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAiChatMessage.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAiChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAiChatMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiChatMessage = new TableInfo("AiChatMessage", _columnsAiChatMessage, _foreignKeysAiChatMessage, _indicesAiChatMessage);
        final TableInfo _existingAiChatMessage = TableInfo.read(db, "AiChatMessage");
        // TableInfo equality covers columns, foreign keys and indices, so a nullable message
        // column or an extra index in the file is enough to fail; the message prints both shapes.
        if (!_infoAiChatMessage.equals(_existingAiChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "AiChatMessage(com.pellavio.cherrypic.models.room.aiAssistant.AiChatMessage).\n"
                  + " Expected:\n" + _infoAiChatMessage + "\n"
                  + " Found:\n" + _existingAiChatMessage);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6a70ebae8da82afeb75016f2c75d3cd3", "565ed22b275c9e33a15dc57c295a58c8");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are declared, so both maps are empty and AiChatMessage is
    // the only watched table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AiChatMessage");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AiChatMessage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint writes the committed delete into the main file so VACUUM can
      // shrink it. VACUUM is skipped while an outer transaction is still open, because SQLite
      // refuses it inside one.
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
    _typeConvertersMap.put(AiAssistantDao.class, AiAssistantDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist, so a version change needs a migration
    // given to the builder or a destructive fallback.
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
  public AiAssistantDao getAiAssistantDao() {
    // Double-checked locking: the lock is taken only while no DAO exists, and the inner check
    // keeps two racing threads from building two.
    if (_aiAssistantDao != null) {
      return _aiAssistantDao;
    } else {
      synchronized(this) {
        if(_aiAssistantDao == null) {
          _aiAssistantDao = new AiAssistantDao_Impl(this);
        }
        return _aiAssistantDao;
      }
    }
  }
}
