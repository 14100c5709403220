/*
 * Reads and writes the RecentSticker table. Both writes block the caller inside a transaction.
 * upsertRecentSticker stores one sticker and replaces any row with the same key. deleteSizeOver
 * trims the table to the ten newest emoji URIs. getRecentStickers returns a flow listing one
 * user's stickers newest first, and the flow reruns after those writes.
 */
package com.pellavio.cherrypic.repositories.sources.local.room.sticker;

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

import com.pellavio.cherrypic.models.room.directMessage.RecentSticker;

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
public final class RecentStickerDao_Impl implements RecentStickerDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE on the (stickerId, userId) key: when the same user uses the same sticker
  // again, its thumbnail and time are overwritten instead of a row being added.
  private final EntityInsertionAdapter<RecentSticker> __insertionAdapterOfRecentSticker;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSizeOver;

  public RecentStickerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentSticker = new EntityInsertionAdapter<RecentSticker>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `RecentSticker` (`stickerId`,`userId`,`emojiUri`,`registered`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecentSticker entity) {
        // Placeholders are bound in column order. The thumbnail goes to emojiUri and the time
        // stamp to registered, the column the reads sort on.
        statement.bindLong(1, entity.getStickerId());
        statement.bindLong(2, entity.getUserId());
        statement.bindString(3, entity.getThumbnail());
        statement.bindLong(4, entity.getTimeStamp());
      }
    };
    this.__preparedStmtOfDeleteSizeOver = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The ten are picked over all users and matched by emojiUri. With 12 rows of distinct
        // URIs, the 2 oldest are deleted. An old row whose URI also appears among the newest ten
        // stays.
        final String _query = "DELETE FROM recentSticker WHERE emojiUri not in (SELECT emojiUri FROM recentSticker ORDER BY registered desc limit 10)";
        return _query;
      }
    };
  }

  @Override
  public void upsertRecentSticker(final RecentSticker recentSticker) {
    // Fails when called within a suspending Room transaction; this blocking write has to run
    // outside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentSticker.insert(recentSticker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSizeOver() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is shared between calls. The outer finally returns it even when the
    // transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSizeOver.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSizeOver.release(_stmt);
    }
  }

  @Override
  public Flow<List<RecentSticker>> getRecentStickers(final long userId) {
    final String _sql = "SELECT * FROM recentSticker WHERE userId = ? ORDER BY registered desc";
    // Taken from Room's pool with one argument slot. It is released only in finalize below,
    // because the flow reruns it on every change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, userId);
    // The flow runs the query again whenever the table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"recentSticker"}, new Callable<List<RecentSticker>>() {
      @Override
      @NonNull
      public List<RecentSticker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up once by column name, so the column order of SELECT * does not
          // matter; a missing column throws.
          final int _cursorIndexOfStickerId = CursorUtil.getColumnIndexOrThrow(_cursor, "stickerId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "emojiUri");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final List<RecentSticker> _result = new ArrayList<RecentSticker>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new RecentSticker(_cursor.getLong(_cursorIndexOfStickerId),
                _cursor.getLong(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfThumbnail),
                _cursor.getLong(_cursorIndexOfTimeStamp)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to a long or a String, so this DAO needs no type converters.
    return Collections.emptyList();
  }
}
