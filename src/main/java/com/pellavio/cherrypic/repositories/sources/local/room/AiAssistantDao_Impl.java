/*
 * Stores and reads the AI assistant chat messages of each canvas in one SQLite table through Room.
 * The constructor prepares the insertion adapter and three reusable statements. Each write method
 * acquires one of these, runs it inside its own transaction and releases it. The one-shot reads
 * build a RoomSQLiteQuery per call, and getAiChatMessages returns a Flow that runs its query again
 * whenever the table changes. SQLite matches table names without regard to case, so
 * `AiChatMessage` in the insert and aiChatMessage in the queries name the same table.
 */
package com.pellavio.cherrypic.repositories.sources.local.room;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pellavio.cherrypic.models.room.aiAssistant.AiChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Written by hand in the form of Room 2.6.1's generated code (no annotation processor runs in this
 * build). The SQL of each query is the DAO's own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AiAssistantDao_Impl implements AiAssistantDao {
  // The database whose transactions wrap every write and that every query runs on.
  private final RoomDatabase __db;

  // Built once. Each insert binds one AiChatMessage into the INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<AiChatMessage> __insertionAdapterOfAiChatMessage;

  // A SharedSQLiteStatement hands out one compiled statement for reuse. Every acquire must be
  // matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageText;

  public AiAssistantDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE makes an insert whose id already exists overwrite that row instead of failing.
    // For example, a message with pk 5 replaces row 5.
    this.__insertionAdapterOfAiChatMessage = new EntityInsertionAdapter<AiChatMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0): a key left at 0 lets SQLite assign the next id.
        return "INSERT OR REPLACE INTO `AiChatMessage` (`id`,`canvas_id`,`message`,`created_at`,`is_assistant`,`image`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiChatMessage entity) {
        // Bind indexes 1 to 6 follow the column order of the INSERT.
        statement.bindLong(1, entity.getAiChatMessagePk());
        statement.bindString(2, entity.getCanvasId());
        statement.bindString(3, entity.getMessage());
        statement.bindLong(4, entity.getDateTime());
        // SQLite has no boolean type, so the assistant flag is stored as 1 or 0. hasInitialMessage
        // relies on this when it checks is_assistant = 1.
        final int _tmp = entity.isAssistant() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // image is the only nullable column bound here. Android's bindString rejects null, so a
        // missing image is bound with bindNull.
        if (entity.getImage64() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImage64());
        }
      }
    };
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM aiChatMessage WHERE canvas_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM aiChatMessage WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageText = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only the text. The other columns keep their values, and an unknown id changes no
        // row.
        final String _query = "UPDATE aiChatMessage SET message = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertChatMessage(final AiChatMessage aiChatMessage) {
    // Throws if the calling thread is inside a suspending Room transaction, where this blocking
    // call is not allowed.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. It is committed only if setTransactionSuccessful is
    // reached; an exception ends it without a commit.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAiChatMessage.insert(aiChatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllMessages(final String canvasId) {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so it returns for reuse even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
    _stmt.bindString(1, canvasId);
    try {
      __db.beginTransaction();
      try {
        // The count of removed rows is discarded. A canvas with no messages is simply left with
        // none, and no error is raised.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMessages.release(_stmt);
    }
  }

  // Follows the same acquire, transaction and release order as deleteAllMessages, with the message
  // id bound instead of the canvas id.
  @Override
  public void deleteMessage(final long aiChatMessagePk) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessage.acquire();
    _stmt.bindLong(1, aiChatMessagePk);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMessage.release(_stmt);
    }
  }

  @Override
  public void updateMessageText(final long aiChatMessagePk, final String message) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageText.acquire();
    // Placeholder 1 is the new text and placeholder 2 is the id in the WHERE clause, matching
    // their order in the SQL.
    _stmt.bindString(1, message);
    _stmt.bindLong(2, aiChatMessagePk);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMessageText.release(_stmt);
    }
  }

  @Override
  public String getRecentImage(final String canvasId) {
    // Skips rows with a null image, sorts by created_at newest first and keeps one row, which
    // gives the latest image of the canvas.
    final String _sql = "SELECT image FROM aiChatMessage WHERE canvas_id = ? AND image IS NOT NULL ORDER BY created_at DESC LIMIT 1 ";
    // The second argument is the number of ? placeholders the query holds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, canvasId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row gives null.
      final String _result;
      // The isNull check backs up the WHERE clause, which already excludes null images.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so both happen on return and
      // on exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AiChatMessage> getRecent10Messages(final String canvasId) {
    // The list is newest first. A canvas with 3 messages gives 3 rows, and one with none gives an
    // empty list.
    final String _sql = "SELECT * FROM aiChatMessage WHERE canvas_id = ? ORDER BY created_at DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, canvasId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return __readAiChatMessages(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<AiChatMessage>> getAiChatMessages(final String canvasId) {
    // The whole conversation, oldest first, which is the opposite order to getRecent10Messages.
    final String _sql = "SELECT * FROM aiChatMessage WHERE canvas_id = ? ORDER BY created_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, canvasId);
    // The flow runs the query again whenever the table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"aiChatMessage"}, new Callable<List<AiChatMessage>>() {
      @Override
      @NonNull
      public List<AiChatMessage> call() throws Exception {
        // Unlike the one-shot reads, this does not release the statement, because the flow reruns
        // the same statement on every table change.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readAiChatMessages(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to the pool only when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int hasInitialMessage(final String canvasId) {
    // The result is a count, not a flag: two assistant messages give 2, and none gives 0.
    final String _sql = "SELECT COUNT(*) FROM aiChatMessage WHERE canvas_id = ? AND is_assistant = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, canvasId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always returns one row, so the else branch only serves as a
      // fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Shared by getRecent10Messages and the flow. Column indexes are looked up by name once per
  // cursor, so the column order of SELECT * does not matter. A missing column throws.
  private static List<AiChatMessage> __readAiChatMessages(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfAiChatMessagePk = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfCanvasId = CursorUtil.getColumnIndexOrThrow(_cursor, "canvas_id");
    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
    final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
    final int _cursorIndexOfIsAssistant = CursorUtil.getColumnIndexOrThrow(_cursor, "is_assistant");
    final int _cursorIndexOfImage64 = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    // The list is sized from the cursor's row count, so it does not grow while being filled.
    final List<AiChatMessage> _result = new ArrayList<AiChatMessage>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final String _tmpImage64;
      if (_cursor.isNull(_cursorIndexOfImage64)) {
        _tmpImage64 = null;
      } else {
        _tmpImage64 = _cursor.getString(_cursorIndexOfImage64);
      }
      // The constructor arguments are positional: pk, canvas id, text, created_at, the assistant
      // flag (any nonzero value is true) and the image.
      _result.add(new AiChatMessage(_cursor.getLong(_cursorIndexOfAiChatMessagePk),
          _cursor.getString(_cursorIndexOfCanvasId), _cursor.getString(_cursorIndexOfMessage),
          _cursor.getLong(_cursorIndexOfDateTime), _cursor.getInt(_cursorIndexOfIsAssistant) != 0,
          _tmpImage64));
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because this DAO has no type converters; every column it reads or
    // binds is a plain SQLite type.
    return Collections.emptyList();
  }
}
