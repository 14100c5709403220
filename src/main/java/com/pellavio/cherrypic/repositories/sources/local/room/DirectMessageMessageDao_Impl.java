/*
 * Stores and reads direct-message chat messages and their emoji reactions in a Room SQLite
 * database for the Android app. Writes go through insertion adapters, an upsertion adapter or
 * shared prepared statements, and each one runs in its own transaction through CoroutinesRoom so
 * that callers can suspend. Reads decode cursor rows into ChatMessage objects, converting the
 * message type column to and from ETypeDirectMessageMessage text with two private switch helpers.
 * getMessagesFlow also fills in each message's emojis by collecting message keys from a first pass
 * over the cursor and then running one batched IN query before the second pass builds the result.
 */
package com.pellavio.cherrypic.repositories.sources.local.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage;
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage;
import com.pellavio.cherrypic.models.room.directMessage.ChatMessageEmoji;
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DirectMessageMessageDao_Impl implements DirectMessageMessageDao {
  // Database that every adapter and statement below is bound to; each public method opens its
  // transaction on it.
  private final RoomDatabase __db;

  // Plain insert for one message; a row that hits a uniqueness constraint is skipped without error
  // because the SQL uses OR IGNORE.
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  // Emoji insert adapter; like the message adapter, a conflicting row is ignored rather than
  // replaced.
  private final EntityInsertionAdapter<ChatMessageEmoji> __insertionAdapterOfChatMessageEmoji;

  // Shared statements are compiled once and reused: each caller acquires one, binds it, runs it
  // and must release it in a finally block, or later callers cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageBlock;

  private final SharedSQLiteStatement __preparedStmtOfRemoveEmojiByChatMessagePk;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageDeleted;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByChatRoomPk;

  // Tries an insert first and falls back to an update keyed on chat_message_pk when the insert
  // hits a unique constraint, so re-sent messages overwrite older copies.
  private final EntityUpsertionAdapter<ChatMessage> __upsertionAdapterOfChatMessage;

  // Builds every adapter and statement up front so the public methods only bind values and
  // execute; none of them touch the database until a method runs.
  public DirectMessageMessageDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The nine column names must stay in the same order as the bind indexes 1 to 9 below.
        return "INSERT OR IGNORE INTO `ChatMessage` (`chat_room_pk`,`date_time`,`chat_message_pk`,`message_author_id`,`message_type`,`message_body`,`prev_skipped`,`message_deleted`,`message_reported`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatMessage entity) {
        // Nullable String and Long fields are bound as SQL NULL, because the bind methods take
        // only non-null values.
        if (entity.getChatRoomPk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatRoomPk());
        }
        // date_time is a primitive long, so it always has a value and needs no null check.
        statement.bindLong(2, entity.getDateTime());
        if (entity.getChatMessagePk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChatMessagePk());
        }
        if (entity.getMessageAuthorId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMessageAuthorId());
        }
        // The enum is stored as its name text; a null message type would make the switch in the
        // helper throw NullPointerException before anything is written.
        statement.bindString(5, __ETypeDirectMessageMessage_enumToString(entity.getMessageType()));
        if (entity.getMessageBody() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMessageBody());
        }
        // Booleans are stored as 1 or 0 integers, and the readers below treat any non-zero value
        // as true.
        final int _tmp = entity.getPrevSkipped() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.getMessageDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.getMessageReported() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
      }
    };
    // Emoji rows are linked to their message only through the chat_message_pk text column.
    this.__insertionAdapterOfChatMessageEmoji = new EntityInsertionAdapter<ChatMessageEmoji>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `ChatMessageEmoji` (`chat_message_pk`,`self_user_id`,`emoji_type`,`emoji_author`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatMessageEmoji entity) {
        if (entity.getChatMessagePk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatMessagePk());
        }
        // selfUserId and emojiAuthor are primitives and are always bound, with no null case.
        statement.bindLong(2, entity.getSelfUserId());
        if (entity.getEmojiType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmojiType());
        }
        statement.bindLong(4, entity.getEmojiAuthor());
      }
    };
    // Writes the given flag into the message_reported column for every row matching both the room
    // key and the exact date_time; a message is identified here by room plus timestamp, not by its
    // own key.
    this.__preparedStmtOfUpdateMessageBlock = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE ChatMessage SET message_reported = ? WHERE chat_room_pk = ? AND date_time = ? ";
        return _query;
      }
    };
    // Removes all emoji rows for one message key; zero matching rows is not an error.
    this.__preparedStmtOfRemoveEmojiByChatMessagePk = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ChatMessageEmoji WHERE chat_message_pk = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageDeleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Soft delete: the row stays in place with its flag set and its body blanked, so it still
        // appears in getMessagesFlow.
        final String _query = "UPDATE ChatMessage SET message_deleted = 1, message_body = '' WHERE chat_message_pk = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessagesByChatRoomPk = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every message in one room; this statement touches only ChatMessage, not
        // ChatMessageEmoji.
        final String _query = "DELETE FROM ChatMessage WHERE chat_room_pk = ? ";
        return _query;
      }
    };
    // The insert half of the upsert has no OR IGNORE, so a key conflict raises the constraint
    // error that makes the adapter switch to the update half.
    this.__upsertionAdapterOfChatMessage = new EntityUpsertionAdapter<ChatMessage>(new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `ChatMessage` (`chat_room_pk`,`date_time`,`chat_message_pk`,`message_author_id`,`message_type`,`message_body`,`prev_skipped`,`message_deleted`,`message_reported`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatMessage entity) {
        if (entity.getChatRoomPk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatRoomPk());
        }
        statement.bindLong(2, entity.getDateTime());
        if (entity.getChatMessagePk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChatMessagePk());
        }
        if (entity.getMessageAuthorId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMessageAuthorId());
        }
        statement.bindString(5, __ETypeDirectMessageMessage_enumToString(entity.getMessageType()));
        if (entity.getMessageBody() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMessageBody());
        }
        final int _tmp = entity.getPrevSkipped() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.getMessageDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.getMessageReported() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
      }
    }, new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The update rewrites all nine columns and locates the row by chat_message_pk, which is
        // bound a second time as the tenth parameter.
        return "UPDATE `ChatMessage` SET `chat_room_pk` = ?,`date_time` = ?,`chat_message_pk` = ?,`message_author_id` = ?,`message_type` = ?,`message_body` = ?,`prev_skipped` = ?,`message_deleted` = ?,`message_reported` = ? WHERE `chat_message_pk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatMessage entity) {
        if (entity.getChatRoomPk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatRoomPk());
        }
        statement.bindLong(2, entity.getDateTime());
        if (entity.getChatMessagePk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChatMessagePk());
        }
        if (entity.getMessageAuthorId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getMessageAuthorId());
        }
        statement.bindString(5, __ETypeDirectMessageMessage_enumToString(entity.getMessageType()));
        if (entity.getMessageBody() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMessageBody());
        }
        final int _tmp = entity.getPrevSkipped() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.getMessageDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2 = entity.getMessageReported() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
        // Tenth parameter for the WHERE clause; it must match the key bound at index 3, or the
        // update would target another row.
        if (entity.getChatMessagePk() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getChatMessagePk());
        }
      }
    });
  }

  // Returns Object so that Kotlin callers see a suspend function; the true flag tells
  // CoroutinesRoom to run the work on its transaction executor.
  @Override
  public Object insertMessage(final ChatMessage chatMessage, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A message whose key already exists is dropped silently because of OR IGNORE; call
          // upsertMessages instead to overwrite it.
          __insertionAdapterOfChatMessage.insert(chatMessage);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All emojis in the array are inserted inside one transaction, so an exception partway through
  // rolls back the earlier rows in the batch.
  @Override
  public Object insertEmojis(final ChatMessageEmoji[] emoji,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatMessageEmoji.insert(emoji);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Binding is done before the transaction starts. Index 1 receives the flag as 1 or 0, index 2
  // the room key and index 3 the timestamp, matching the placeholder order in the UPDATE text.
  @Override
  public Object updateMessageBlock(final String chatRoomPk, final long datetime, final boolean blocked,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageBlock.acquire();
        int _argIndex = 1;
        final int _tmp = blocked ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (chatRoomPk == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatRoomPk);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, datetime);
        // The outer try exists so the shared statement is released even when beginTransaction or
        // the update throws.
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is not checked, so a call that matches no row completes
            // normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMessageBlock.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the reactions for one message; a null key binds NULL, and because "= NULL" is never
  // true in SQL, that call deletes nothing.
  @Override
  public Object removeEmojiByChatMessagePk(final String chatMessagePk,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveEmojiByChatMessagePk.acquire();
        int _argIndex = 1;
        if (chatMessagePk == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatMessagePk);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRemoveEmojiByChatMessagePk.release(_stmt);
        }
      }
    }, $completion);
  }

  // Marks one message as deleted by key; as with the other key-based statements, a null key
  // matches no row.
  @Override
  public Object updateMessageDeleted(final String chatMessagePk,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageDeleted.acquire();
        int _argIndex = 1;
        if (chatMessagePk == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatMessagePk);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMessageDeleted.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes a whole room's messages in one statement and one transaction, so a concurrent reader
  // sees either all of them or none.
  @Override
  public Object deleteMessagesByChatRoomPk(final String chatRoomPk,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesByChatRoomPk.acquire();
        int _argIndex = 1;
        if (chatRoomPk == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatRoomPk);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMessagesByChatRoomPk.release(_stmt);
        }
      }
    }, $completion);
  }

  // Each message is upserted one by one inside a single transaction; a failure other than a key
  // conflict rolls back the whole batch.
  @Override
  public Object upsertMessages(final ChatMessage[] messages,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfChatMessage.upsert(messages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The query and its argument are bound once here and reused on every re-run of the flow, so the
  // statement is released only in finalize and not after each run.
  @Override
  public Flow<List<ChatMessageWithEmojis>> getMessagesFlow(final String chatRoomPk) {
    // Newest messages come first because rows are sorted by date_time descending.
    final String _sql = "SELECT * FROM ChatMessage WHERE ChatMessage.chat_room_pk = ? ORDER BY date_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatRoomPk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatRoomPk);
    }
    // The flow re-runs the query whenever either table changes, so adding or removing an emoji
    // also emits a fresh message list.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ChatMessageEmoji",
        "ChatMessage"}, new Callable<List<ChatMessageWithEmojis>>() {
      @Override
      @NonNull
      public List<ChatMessageWithEmojis> call() throws Exception {
        // Reading messages and their emojis inside one transaction keeps the two queries
        // consistent with each other if a write lands between them.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfChatRoomPk = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_pk");
            final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
            final int _cursorIndexOfChatMessagePk = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_message_pk");
            final int _cursorIndexOfMessageAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_author_id");
            final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
            final int _cursorIndexOfMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "message_body");
            final int _cursorIndexOfPrevSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_skipped");
            final int _cursorIndexOfMessageDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "message_deleted");
            final int _cursorIndexOfMessageReported = CursorUtil.getColumnIndexOrThrow(_cursor, "message_reported");
            // Maps each message key to the list that will collect its emojis; ArrayMap keeps keys
            // unique, so duplicate keys share one list.
            final ArrayMap<String, ArrayList<ChatMessageEmoji>> _collectionEmojis = new ArrayMap<String, ArrayList<ChatMessageEmoji>>();
            // First pass collects keys only. For example, three rows with keys a, b and NULL
            // produce the map {a: [], b: []}, and the NULL row gets no entry.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfChatMessagePk)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfChatMessagePk);
              }
              if (_tmpKey != null) {
                if (!_collectionEmojis.containsKey(_tmpKey)) {
                  _collectionEmojis.put(_tmpKey, new ArrayList<ChatMessageEmoji>());
                }
              }
            }
            // Rewinds to before the first row so the second pass can read every message again from
            // the start.
            _cursor.moveToPosition(-1);
            // Fills the map's lists in place with one IN query, or with several when there are
            // more than 999 keys.
            __fetchRelationshipChatMessageEmojiAscomPellavioCherrypicModelsRoomDirectMessageChatMessageEmoji(_collectionEmojis);
            // The cursor count is used only as the initial capacity of the list.
            final List<ChatMessageWithEmojis> _result = new ArrayList<ChatMessageWithEmojis>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatMessage _item;
              final String _tmpChatRoomPk;
              if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
                _tmpChatRoomPk = null;
              } else {
                _tmpChatRoomPk = _cursor.getString(_cursorIndexOfChatRoomPk);
              }
              final long _tmpDateTime;
              _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
              final String _tmpChatMessagePk;
              if (_cursor.isNull(_cursorIndexOfChatMessagePk)) {
                _tmpChatMessagePk = null;
              } else {
                _tmpChatMessagePk = _cursor.getString(_cursorIndexOfChatMessagePk);
              }
              final Long _tmpMessageAuthorId;
              if (_cursor.isNull(_cursorIndexOfMessageAuthorId)) {
                _tmpMessageAuthorId = null;
              } else {
                _tmpMessageAuthorId = _cursor.getLong(_cursorIndexOfMessageAuthorId);
              }
              final ETypeDirectMessageMessage _tmpMessageType;
              // message_type is read without a null check; stored text that the helper does not
              // recognise makes it throw, which ends this emission with an error.
              _tmpMessageType = __ETypeDirectMessageMessage_stringToEnum(_cursor.getString(_cursorIndexOfMessageType));
              final String _tmpMessageBody;
              if (_cursor.isNull(_cursorIndexOfMessageBody)) {
                _tmpMessageBody = null;
              } else {
                _tmpMessageBody = _cursor.getString(_cursorIndexOfMessageBody);
              }
              final boolean _tmpPrevSkipped;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPrevSkipped);
              _tmpPrevSkipped = _tmp != 0;
              final boolean _tmpMessageDeleted;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfMessageDeleted);
              _tmpMessageDeleted = _tmp_1 != 0;
              final boolean _tmpMessageReported;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfMessageReported);
              _tmpMessageReported = _tmp_2 != 0;
              // Constructor argument order must match ChatMessage's declared parameters, since
              // every argument is positional.
              _item = new ChatMessage(_tmpChatRoomPk,_tmpDateTime,_tmpChatMessagePk,_tmpMessageAuthorId,_tmpMessageType,_tmpMessageBody,_tmpPrevSkipped,_tmpMessageDeleted,_tmpMessageReported);
              final ArrayList<ChatMessageEmoji> _tmpEmojisCollection;
              final String _tmpKey_1;
              // The key is read again here instead of reusing _tmpChatMessagePk, but both reads
              // give the same value.
              if (_cursor.isNull(_cursorIndexOfChatMessagePk)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfChatMessagePk);
              }
              if (_tmpKey_1 != null) {
                // Every non-null key was added to the map in the first pass, so this lookup finds
                // a list, empty when the message has no emojis.
                _tmpEmojisCollection = _collectionEmojis.get(_tmpKey_1);
              } else {
                // A message with a NULL key cannot be matched to any emoji and gets its own empty
                // list.
                _tmpEmojisCollection = new ArrayList<ChatMessageEmoji>();
              }
              _result.add(new ChatMessageWithEmojis(_item, _tmpEmojisCollection));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the pooled query only when the callable is garbage-collected, since the flow may
      // re-run it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read with no transaction; the cancellation signal lets a cancelled coroutine abort
  // the running query.
  @Override
  public Object getLatestMessageDateTime(final String chatRoomPk,
      final Continuation<? super Long> $completion) {
    // Sorting descending with LIMIT 1 yields the largest timestamp. For example, rows with 100 and
    // 250 give 250.
    final String _sql = "SELECT date_time FROM ChatMessage WHERE chat_room_pk = ? ORDER BY date_time DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatRoomPk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatRoomPk);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // An empty room yields no row, so the result is null rather than zero; a stored NULL
          // also gives null.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the flow, this query runs once, so it is released right after the cursor is
          // closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  // The argument is compared as text with the stored message_type, so callers must pass the stored
  // form produced by the enum helper, such as "not_supported".
  @Override
  public Object getMessagesUnsupported(final String unsupportedType,
      final Continuation<? super List<ChatMessage>> $completion) {
    final String _sql = "SELECT * FROM ChatMessage WHERE message_type = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (unsupportedType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unsupportedType);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Returns plain ChatMessage objects without emojis, in whatever order SQLite returns them,
    // since the query has no ORDER BY.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ChatMessage>>() {
      @Override
      @NonNull
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChatRoomPk = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_pk");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time");
          final int _cursorIndexOfChatMessagePk = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_message_pk");
          final int _cursorIndexOfMessageAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_author_id");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "message_type");
          final int _cursorIndexOfMessageBody = CursorUtil.getColumnIndexOrThrow(_cursor, "message_body");
          final int _cursorIndexOfPrevSkipped = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_skipped");
          final int _cursorIndexOfMessageDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "message_deleted");
          final int _cursorIndexOfMessageReported = CursorUtil.getColumnIndexOrThrow(_cursor, "message_reported");
          // An empty match yields an empty list, never null.
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            final String _tmpChatRoomPk;
            if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
              _tmpChatRoomPk = null;
            } else {
              _tmpChatRoomPk = _cursor.getString(_cursorIndexOfChatRoomPk);
            }
            final long _tmpDateTime;
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            final String _tmpChatMessagePk;
            if (_cursor.isNull(_cursorIndexOfChatMessagePk)) {
              _tmpChatMessagePk = null;
            } else {
              _tmpChatMessagePk = _cursor.getString(_cursorIndexOfChatMessagePk);
            }
            final Long _tmpMessageAuthorId;
            if (_cursor.isNull(_cursorIndexOfMessageAuthorId)) {
              _tmpMessageAuthorId = null;
            } else {
              _tmpMessageAuthorId = _cursor.getLong(_cursorIndexOfMessageAuthorId);
            }
            final ETypeDirectMessageMessage _tmpMessageType;
            // Same decoding as in the flow; an unrecognised stored type throws here as well and
            // fails the call.
            _tmpMessageType = __ETypeDirectMessageMessage_stringToEnum(_cursor.getString(_cursorIndexOfMessageType));
            final String _tmpMessageBody;
            if (_cursor.isNull(_cursorIndexOfMessageBody)) {
              _tmpMessageBody = null;
            } else {
              _tmpMessageBody = _cursor.getString(_cursorIndexOfMessageBody);
            }
            final boolean _tmpPrevSkipped;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPrevSkipped);
            _tmpPrevSkipped = _tmp != 0;
            final boolean _tmpMessageDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfMessageDeleted);
            _tmpMessageDeleted = _tmp_1 != 0;
            final boolean _tmpMessageReported;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfMessageReported);
            _tmpMessageReported = _tmp_2 != 0;
            _item = new ChatMessage(_tmpChatRoomPk,_tmpDateTime,_tmpChatMessagePk,_tmpMessageAuthorId,_tmpMessageType,_tmpMessageBody,_tmpPrevSkipped,_tmpMessageDeleted,_tmpMessageReported);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Writes the enum constant's name as the stored text. Renaming a constant changes what gets
  // written and makes older rows unreadable through the string-to-enum helper.
  private String __ETypeDirectMessageMessage_enumToString(
      @NonNull final ETypeDirectMessageMessage _value) {
    switch (_value) {
      case text: return "text";
      case image: return "image";
      case canvas: return "canvas";
      case not_supported: return "not_supported";
      // Reached only if the enum gains a constant that this switch does not list.
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Fills each list in the map with the emoji rows whose chat_message_pk equals that list's key;
  // it returns nothing and changes only the lists.
  private void __fetchRelationshipChatMessageEmojiAscomPellavioCherrypicModelsRoomDirectMessageChatMessageEmoji(
      @NonNull final ArrayMap<String, ArrayList<ChatMessageEmoji>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to fetch, and running the query would produce an empty IN ()
    // clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in batches to stay under SQLite's bound-variable limit
    if (_map.size() > 999) {
      // RelationUtil splits the map into smaller maps and calls this method again for each one;
      // all of them share their lists with the original map, so results land in the caller's
      // lists.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipChatMessageEmojiAscomPellavioCherrypicModelsRoomDirectMessageChatMessageEmoji(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects only the four emoji columns, in the order the fixed indexes below rely on.
    _stringBuilder.append("SELECT `chat_message_pk`,`self_user_id`,`emoji_type`,`emoji_author` FROM `ChatMessageEmoji` WHERE `chat_message_pk` IN (");
    final int _inputSize = __mapKeySet.size();
    // Adds one placeholder per key. For example, three keys give "IN (?,?,?)", with three
    // arguments bound in key-set order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The zero stands for the fixed arguments this query has besides the IN list, of which there
    // are none.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs inside the caller's transaction; this method opens none of its own.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "chat_message_pk");
      // If the key column were missing from the result, the lists would stay empty instead of
      // failing.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions follow the SELECT list above; reordering the columns there requires
      // changing them here.
      final int _cursorIndexOfChatMessagePk = 0;
      final int _cursorIndexOfSelfUserId = 1;
      final int _cursorIndexOfEmojiType = 2;
      final int _cursorIndexOfEmojiAuthor = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A row whose key is not in this map, for example one belonging to another batch, is
          // skipped.
          final ArrayList<ChatMessageEmoji> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ChatMessageEmoji _item_1;
            final String _tmpChatMessagePk;
            if (_cursor.isNull(_cursorIndexOfChatMessagePk)) {
              _tmpChatMessagePk = null;
            } else {
              _tmpChatMessagePk = _cursor.getString(_cursorIndexOfChatMessagePk);
            }
            final long _tmpSelfUserId;
            _tmpSelfUserId = _cursor.getLong(_cursorIndexOfSelfUserId);
            final String _tmpEmojiType;
            if (_cursor.isNull(_cursorIndexOfEmojiType)) {
              _tmpEmojiType = null;
            } else {
              _tmpEmojiType = _cursor.getString(_cursorIndexOfEmojiType);
            }
            final long _tmpEmojiAuthor;
            _tmpEmojiAuthor = _cursor.getLong(_cursorIndexOfEmojiAuthor);
            _item_1 = new ChatMessageEmoji(_tmpChatMessagePk,_tmpSelfUserId,_tmpEmojiType,_tmpEmojiAuthor);
            // Emojis are appended in cursor order, and the query gives no ORDER BY, so their order
            // within a message is not fixed.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reverses the enum-to-string helper. Any stored text outside the four names throws
  // IllegalArgumentException, and a null argument makes the String switch throw
  // NullPointerException.
  private ETypeDirectMessageMessage __ETypeDirectMessageMessage_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "text": return ETypeDirectMessageMessage.text;
      case "image": return ETypeDirectMessageMessage.image;
      case "canvas": return ETypeDirectMessageMessage.canvas;
      case "not_supported": return ETypeDirectMessageMessage.not_supported;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // No TypeConverter classes are needed, because the only non-primitive column, the message type,
  // is converted by the private helpers above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
