/*
 * Sets up a SQLite database for direct-message chat with four tables: rooms, messages, per-user
 * room membership state, and emoji reactions on messages. It also hands out the two data-access
 * objects that read and write those tables. When the database file is opened, the delegate built
 * in createOpenHelper creates the schema, checks an existing schema against the expected column
 * and index layout, and stores the open handle before any registered callbacks run. The
 * invalidation tracker watches the same four tables, so observers hear about writes to any of
 * them. clearAllTables empties every table in one transaction and then compacts the file.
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DirectMessageDatabase_Impl extends DirectMessageDatabase {
  // Holds the single lazily built room DAO; volatile lets the unlocked read in the getter see an
  // instance that another thread finished building under the lock.
  private volatile DirectMessageRoomDao _directMessageRoomDao;

  // Same lazy single-instance scheme as the room DAO field, used by the message DAO getter.
  private volatile DirectMessageMessageDao _directMessageMessageDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version. The first string passed after the delegate must equal the hash
    // written into room_master_table below, because RoomOpenHelper compares the stored hash with
    // it when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Rows are keyed by chat_room_pk, not room_id, so one room_id can appear once per
        // self_user_id. The composite index on the next line serves lookups by that pair. Any
        // column change here must be mirrored in onValidateSchema, or the schema check fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatRoom` (`room_id` TEXT NOT NULL, `self_user_id` INTEGER NOT NULL, `chat_room_pk` TEXT NOT NULL, `last_message` TEXT, `last_message_type` TEXT NOT NULL, `last_message_time` INTEGER, `last_message_deleted` INTEGER NOT NULL, `last_delete_time` INTEGER NOT NULL, `unread_message_count` INTEGER NOT NULL, `alarm` INTEGER NOT NULL, `banned` TEXT, `ban_date` INTEGER, `not_created` INTEGER NOT NULL, PRIMARY KEY(`chat_room_pk`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatRoom_room_id_self_user_id` ON `ChatRoom` (`room_id`, `self_user_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatRoom_self_user_id` ON `ChatRoom` (`self_user_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatRoom_last_message_time` ON `ChatRoom` (`last_message_time`)");
        // No foreign keys are declared here or in the other tables, so messages are tied to rooms
        // only by equal chat_room_pk values, and deleting a room leaves its messages in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessage` (`chat_room_pk` TEXT NOT NULL, `date_time` INTEGER NOT NULL, `chat_message_pk` TEXT NOT NULL, `message_author_id` INTEGER, `message_type` TEXT NOT NULL, `message_body` TEXT NOT NULL, `prev_skipped` INTEGER NOT NULL, `message_deleted` INTEGER NOT NULL, `message_reported` INTEGER NOT NULL, PRIMARY KEY(`chat_message_pk`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessage_date_time` ON `ChatMessage` (`date_time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessage_chat_room_pk_date_time` ON `ChatMessage` (`chat_room_pk`, `date_time`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessage_chat_room_pk` ON `ChatMessage` (`chat_room_pk`)");
        // The composite key allows one state row per user per room: re-inserting the same
        // chat_room_pk and user_id pair hits a key conflict rather than adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatRoomUserState` (`chat_room_pk` TEXT NOT NULL, `self_user_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `leave_time` INTEGER NOT NULL, `join_time` INTEGER NOT NULL, PRIMARY KEY(`chat_room_pk`, `user_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatRoomUserState_chat_room_pk` ON `ChatRoomUserState` (`chat_room_pk`)");
        // The three-column key lets one author put several different emoji types on a message, but
        // only one row for each type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChatMessageEmoji` (`chat_message_pk` TEXT NOT NULL, `self_user_id` INTEGER NOT NULL, `emoji_type` TEXT NOT NULL, `emoji_author` INTEGER NOT NULL, PRIMARY KEY(`chat_message_pk`, `emoji_type`, `emoji_author`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ChatMessageEmoji_chat_message_pk` ON `ChatMessageEmoji` (`chat_message_pk`)");
        // Records the schema identity hash. INSERT OR REPLACE with a fixed id keeps exactly one
        // row, overwritten on each create.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58a9d9506ff868fcafc64b71b09685dd')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the four data tables; room_master_table stays. After the drops, each callback
        // is told that a destructive migration happened.
        db.execSQL("DROP TABLE IF EXISTS `ChatRoom`");
        db.execSQL("DROP TABLE IF EXISTS `ChatMessage`");
        db.execSQL("DROP TABLE IF EXISTS `ChatRoomUserState`");
        db.execSQL("DROP TABLE IF EXISTS `ChatMessageEmoji`");
        // mCallbacks is null when no callbacks were registered, so it is checked before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // RoomOpenHelper runs createAllTables before this method, so callbacks see the full schema
        // already in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored before the tracker is initialised and before callbacks run, because
        // both may use the database through this object.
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
        // Removes full-text-search sync triggers before a migration runs. None of the tables
        // declared here use full-text search.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs to run after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // In each expected column, the third argument is the not-null flag. The fourth is the
        // column's position in the primary key, where 0 means it is not part of the key. For
        // example, ChatRoomUserState gives chat_room_pk 1 and user_id 2, matching PRIMARY
        // KEY(chat_room_pk, user_id).
        final HashMap<String, TableInfo.Column> _columnsChatRoom = new HashMap<String, TableInfo.Column>(13);
        _columnsChatRoom.put("room_id", new TableInfo.Column("room_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("self_user_id", new TableInfo.Column("self_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("chat_room_pk", new TableInfo.Column("chat_room_pk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("last_message", new TableInfo.Column("last_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("last_message_type", new TableInfo.Column("last_message_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("last_message_time", new TableInfo.Column("last_message_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("last_message_deleted", new TableInfo.Column("last_message_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("last_delete_time", new TableInfo.Column("last_delete_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("unread_message_count", new TableInfo.Column("unread_message_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("alarm", new TableInfo.Column("alarm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("banned", new TableInfo.Column("banned", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("ban_date", new TableInfo.Column("ban_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoom.put("not_created", new TableInfo.Column("not_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRoom = new HashSet<TableInfo.Index>(3);
        // The false marks a non-unique index, and each listed column is sorted ascending, matching
        // the CREATE INDEX statements above.
        _indicesChatRoom.add(new TableInfo.Index("index_ChatRoom_room_id_self_user_id", false, Arrays.asList("room_id", "self_user_id"), Arrays.asList("ASC", "ASC")));
        _indicesChatRoom.add(new TableInfo.Index("index_ChatRoom_self_user_id", false, Arrays.asList("self_user_id"), Arrays.asList("ASC")));
        _indicesChatRoom.add(new TableInfo.Index("index_ChatRoom_last_message_time", false, Arrays.asList("last_message_time"), Arrays.asList("ASC")));
        final TableInfo _infoChatRoom = new TableInfo("ChatRoom", _columnsChatRoom, _foreignKeysChatRoom, _indicesChatRoom);
        final TableInfo _existingChatRoom = TableInfo.read(db, "ChatRoom");
        // TableInfo.read inspects the real table, and equals compares names, columns, foreign keys
        // and indices. The first table that differs ends the check with a message showing the
        // expected and found layouts; later tables are not inspected.
        if (!_infoChatRoom.equals(_existingChatRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatRoom(com.pellavio.cherrypic.models.room.directMessage.ChatRoom).\n"
                  + " Expected:\n" + _infoChatRoom + "\n"
                  + " Found:\n" + _existingChatRoom);
        }
        // Expected ChatMessage layout: chat_message_pk is the only key column, and
        // message_author_id is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsChatMessage = new HashMap<String, TableInfo.Column>(9);
        _columnsChatMessage.put("chat_room_pk", new TableInfo.Column("chat_room_pk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("date_time", new TableInfo.Column("date_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("chat_message_pk", new TableInfo.Column("chat_message_pk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("message_author_id", new TableInfo.Column("message_author_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("message_type", new TableInfo.Column("message_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("message_body", new TableInfo.Column("message_body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("prev_skipped", new TableInfo.Column("prev_skipped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("message_deleted", new TableInfo.Column("message_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessage.put("message_reported", new TableInfo.Column("message_reported", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessage = new HashSet<TableInfo.Index>(3);
        _indicesChatMessage.add(new TableInfo.Index("index_ChatMessage_date_time", false, Arrays.asList("date_time"), Arrays.asList("ASC")));
        _indicesChatMessage.add(new TableInfo.Index("index_ChatMessage_chat_room_pk_date_time", false, Arrays.asList("chat_room_pk", "date_time"), Arrays.asList("ASC", "ASC")));
        _indicesChatMessage.add(new TableInfo.Index("index_ChatMessage_chat_room_pk", false, Arrays.asList("chat_room_pk"), Arrays.asList("ASC")));
        final TableInfo _infoChatMessage = new TableInfo("ChatMessage", _columnsChatMessage, _foreignKeysChatMessage, _indicesChatMessage);
        final TableInfo _existingChatMessage = TableInfo.read(db, "ChatMessage");
        if (!_infoChatMessage.equals(_existingChatMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMessage(com.pellavio.cherrypic.models.room.directMessage.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessage + "\n"
                  + " Found:\n" + _existingChatMessage);
        }
        // Expected ChatRoomUserState layout, with a two-column primary key and a single index on
        // chat_room_pk.
        final HashMap<String, TableInfo.Column> _columnsChatRoomUserState = new HashMap<String, TableInfo.Column>(5);
        _columnsChatRoomUserState.put("chat_room_pk", new TableInfo.Column("chat_room_pk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomUserState.put("self_user_id", new TableInfo.Column("self_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomUserState.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomUserState.put("leave_time", new TableInfo.Column("leave_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRoomUserState.put("join_time", new TableInfo.Column("join_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRoomUserState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRoomUserState = new HashSet<TableInfo.Index>(1);
        _indicesChatRoomUserState.add(new TableInfo.Index("index_ChatRoomUserState_chat_room_pk", false, Arrays.asList("chat_room_pk"), Arrays.asList("ASC")));
        final TableInfo _infoChatRoomUserState = new TableInfo("ChatRoomUserState", _columnsChatRoomUserState, _foreignKeysChatRoomUserState, _indicesChatRoomUserState);
        final TableInfo _existingChatRoomUserState = TableInfo.read(db, "ChatRoomUserState");
        if (!_infoChatRoomUserState.equals(_existingChatRoomUserState)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatRoomUserState(com.pellavio.cherrypic.models.room.directMessage.ChatRoomUserState).\n"
                  + " Expected:\n" + _infoChatRoomUserState + "\n"
                  + " Found:\n" + _existingChatRoomUserState);
        }
        // Expected ChatMessageEmoji layout; key positions 1, 2 and 3 follow the column order of
        // its three-column primary key.
        final HashMap<String, TableInfo.Column> _columnsChatMessageEmoji = new HashMap<String, TableInfo.Column>(4);
        _columnsChatMessageEmoji.put("chat_message_pk", new TableInfo.Column("chat_message_pk", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageEmoji.put("self_user_id", new TableInfo.Column("self_user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageEmoji.put("emoji_type", new TableInfo.Column("emoji_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessageEmoji.put("emoji_author", new TableInfo.Column("emoji_author", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessageEmoji = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessageEmoji = new HashSet<TableInfo.Index>(1);
        _indicesChatMessageEmoji.add(new TableInfo.Index("index_ChatMessageEmoji_chat_message_pk", false, Arrays.asList("chat_message_pk"), Arrays.asList("ASC")));
        final TableInfo _infoChatMessageEmoji = new TableInfo("ChatMessageEmoji", _columnsChatMessageEmoji, _foreignKeysChatMessageEmoji, _indicesChatMessageEmoji);
        final TableInfo _existingChatMessageEmoji = TableInfo.read(db, "ChatMessageEmoji");
        if (!_infoChatMessageEmoji.equals(_existingChatMessageEmoji)) {
          return new RoomOpenHelper.ValidationResult(false, "ChatMessageEmoji(com.pellavio.cherrypic.models.room.directMessage.ChatMessageEmoji).\n"
                  + " Expected:\n" + _infoChatMessageEmoji + "\n"
                  + " Found:\n" + _existingChatMessageEmoji);
        }
        // Reached only when all four tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "58a9d9506ff868fcafc64b71b09685dd", "1c9c01095f47dec0f02e3d160493d836");
    // The open helper uses the configured name and context, with the RoomOpenHelper above as its
    // callback. That callback runs the create, validate and open steps whenever the file is
    // opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text-search shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches these four table names; a table missing from this list would not notify
    // observers when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatRoom","ChatMessage","ChatRoomUserState","ChatMessageEmoji");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database is configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes run in one transaction, so either every table is emptied or, if a delete
      // throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ChatRoom`");
      _db.execSQL("DELETE FROM `ChatMessage`");
      _db.execSQL("DELETE FROM `ChatRoomUserState`");
      _db.execSQL("DELETE FROM `ChatMessageEmoji`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, after the transaction ends, so the log checkpoint happens even when
      // a delete failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // endTransaction leaves it open, and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation reports needing, so the
    // converters can be supplied when the DAOs are built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DirectMessageRoomDao.class, DirectMessageRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DirectMessageMessageDao.class, DirectMessageMessageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty: the database declares no auto-migration specs.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, so no automatic migrations apply for any version change.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DirectMessageRoomDao getDirectMessageRoomDao() {
    // Fast path with no locking once the DAO exists.
    if (_directMessageRoomDao != null) {
      return _directMessageRoomDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // unlocked check and acquiring the lock; this keeps a single instance.
        if(_directMessageRoomDao == null) {
          _directMessageRoomDao = new DirectMessageRoomDao_Impl(this);
        }
        return _directMessageRoomDao;
      }
    }
  }

  @Override
  public DirectMessageMessageDao getDirectMessageMessageDao() {
    // Same double-checked scheme as the room DAO getter: an unlocked read first, then a locked
    // re-check before building.
    if (_directMessageMessageDao != null) {
      return _directMessageMessageDao;
    } else {
      synchronized(this) {
        if(_directMessageMessageDao == null) {
          _directMessageMessageDao = new DirectMessageMessageDao_Impl(this);
        }
        return _directMessageMessageDao;
      }
    }
  }
}
