/*
 * Stores and reads direct-message chat rooms, their membership rows, messages and message emoji in
 * a Room SQLite database, exposing every operation as a suspend call or a Flow. Write paths use
 * adapters and reusable statements built in the constructor, and each suspend write runs through
 * CoroutinesRoom.execute inside its own begin, commit and end transaction. Room reads that include
 * membership first collect the rooms' chat_room_pk keys from the cursor, load all matching
 * ChatRoomUserState rows in one batched query, and then attach a list to each room. Each Flow
 * names the tables it depends on, so a write to any of those tables re-runs its query. Two enum
 * columns are stored as their constant names and mapped back by private switch converters at the
 * end of the class.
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

import com.pellavio.cherrypic.data.enumData.status.EStatusDirectMessageAvailability;
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage;
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage;
import com.pellavio.cherrypic.models.room.directMessage.ChatMessageEmoji;
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom;
import com.pellavio.cherrypic.models.room.directMessage.ChatRoomUserState;
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DirectMessageRoomDao_Impl implements DirectMessageRoomDao {
  // Every adapter and statement below is tied to this database; the methods open and end
  // transactions on it and hand it to CoroutinesRoom so the work runs on Room's executors.
  private final RoomDatabase __db;

  // Deletes a ChatRoom by its chat_room_pk alone; the other fields of the passed entity are
  // ignored, so an outdated object still removes the current row with that key.
  private final EntityDeletionOrUpdateAdapter<ChatRoom> __deletionAdapterOfChatRoom;

  // Deletes a ChatMessage row matched only by chat_message_pk, as deleteChatMessage uses it.
  private final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

  // Reusable compiled statement for the alarm toggle. Like every SharedSQLiteStatement field here,
  // it is acquired, has every placeholder bound again, runs, and is released on each call.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatRoomAlarmByRoomId;

  // Sets the preview columns and resets unread_message_count to 0 in a single statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatRoomLastMessageAndSetUnreadCountZero;

  // Same preview update as the field above, but it adds 1 to unread_message_count inside SQL, so
  // the increment starts from the stored value, e.g. 4 becomes 5.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatRoomLastMessageAndUnreadCount;

  // Preview-only update that leaves unread_message_count as stored.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatRoomLastMessage;

  // Resets only the unread counter for one room_id and self_user_id pair.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatRoomUnreadCountToZero;

  // Clears the preview, zeroes the counter and records last_delete_time for one room.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatRoomToEmpty;

  // Removes the ChatRoom row for one room_id and self_user_id pair; membership and message rows
  // are handled by the two statements that follow.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatRoomByRoomIdAndSelfUserId;

  // Deletes every ChatRoomUserState row with one chat_room_pk, whatever its self_user_id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatRoomUserStateByRoomIdAndSelfUserId;

  // Deletes every ChatMessage row with one chat_room_pk.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatMessageByRoomIdAndSelfUserId;

  // Marks the stored preview as deleted only when its last_message_time equals the given time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatRoomLastMessageDeleted;

  // Stamps a leave time on the members of one room who have not left since their latest join.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatRoomUserStatesToLeaved;

  // Writes the banned status text and the ban date of one room.
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatRoomBanned;

  // Deletes a room row only while its not_created flag is 1.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTempChatRooms;

  // Plain insert used by insertChatRoomUserStates; the OR IGNORE clause makes a row that collides
  // with an existing key be skipped rather than failing or replacing the stored row.
  private final EntityInsertionAdapter<ChatRoomUserState> __insertionAdapterOfChatRoomUserState;

  // Upsert adapters pair an insert with an update: the insert is tried first, and when it fails on
  // a unique constraint the update statement runs for that entity instead, so callers need not
  // know whether the row exists.
  private final EntityUpsertionAdapter<ChatRoom> __upsertionAdapterOfChatRoom;

  // Upserts membership rows; its update step matches rows on chat_room_pk and user_id together.
  private final EntityUpsertionAdapter<ChatRoomUserState> __upsertionAdapterOfChatRoomUserState;

  // Upserts messages; its update step finds the row by chat_message_pk.
  private final EntityUpsertionAdapter<ChatMessage> __upsertionAdapterOfChatMessage;

  // Upserts emoji rows; its update step finds the row by chat_message_pk, emoji_type and
  // emoji_author together.
  private final EntityUpsertionAdapter<ChatMessageEmoji> __upsertionAdapterOfChatMessageEmoji;

  // Builds each adapter and shared statement once. No SQL is compiled here; each statement is
  // compiled when it is first acquired by a DAO method.
  public DirectMessageRoomDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatRoomUserState = new EntityInsertionAdapter<ChatRoomUserState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `ChatRoomUserState` (`chat_room_pk`,`self_user_id`,`user_id`,`leave_time`,`join_time`) VALUES (?,?,?,?,?)";
      }

      // Placeholders bind in the column order of the INSERT above: chat_room_pk may be null, and
      // the four numeric columns follow at indexes 2 to 5.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatRoomUserState entity) {
        if (entity.getChatRoomPk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatRoomPk());
        }
        // Numeric columns bind directly as longs, with no null branch.
        statement.bindLong(2, entity.getSelfUserId());
        statement.bindLong(3, entity.getUserId());
        statement.bindLong(4, entity.getLeaveTime());
        statement.bindLong(5, entity.getJoinTime());
      }
    };
    this.__deletionAdapterOfChatRoom = new EntityDeletionOrUpdateAdapter<ChatRoom>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ChatRoom` WHERE `chat_room_pk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatRoom entity) {
        if (entity.getChatRoomPk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatRoomPk());
        }
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ChatMessage` WHERE `chat_message_pk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatMessage entity) {
        if (entity.getChatMessagePk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatMessagePk());
        }
      }
    };
    this.__preparedStmtOfUpdateChatRoomAlarmByRoomId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders are alarm as 1 or 0, then room_id, then self_user_id;
        // updateChatRoomAlarmByRoomId binds them at indexes 1 to 3.
        final String _query = "UPDATE ChatRoom SET alarm = ? WHERE room_id = ? AND self_user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatRoomLastMessageAndSetUnreadCountZero = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Binding order is last_message, last_message_time, last_message_deleted,
        // last_message_type, room_id, self_user_id; the literal 0 takes no binding, so six values
        // fill six placeholders.
        final String _query = "UPDATE ChatRoom SET last_message = ?, last_message_time = ?, last_message_deleted = ?, unread_message_count = 0, last_message_type = ? WHERE room_id = ? AND self_user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatRoomLastMessageAndUnreadCount = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite evaluates the counter expression on the stored row, so two calls for the same
        // room raise the count by two, e.g. 0 becomes 2.
        final String _query = "UPDATE ChatRoom SET last_message = ?, last_message_time = ?, last_message_deleted = ?, unread_message_count = unread_message_count + 1, last_message_type = ? WHERE room_id = ? AND self_user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatRoomLastMessage = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same six placeholders as the two statements above, with no change to the counter.
        final String _query = "UPDATE ChatRoom SET last_message = ?, last_message_time = ?, last_message_deleted = ?, last_message_type = ? WHERE room_id = ? AND self_user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatRoomUnreadCountToZero = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Two placeholders: room_id, then self_user_id.
        final String _query = "UPDATE ChatRoom SET unread_message_count = 0 WHERE room_id = ? AND self_user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatRoomToEmpty = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Four placeholders: last_delete_time, last_message_type, room_id, self_user_id.
        // last_message becomes NULL and last_message_deleted is forced to 0, so the emptied row
        // carries no deleted flag.
        final String _query = "UPDATE ChatRoom SET last_message = null, unread_message_count = 0, last_delete_time = ?, last_message_type = ?, last_message_deleted = 0 WHERE room_id = ? AND self_user_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatRoomByRoomIdAndSelfUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matching uses both columns, so a row with the same room_id stored under another
        // self_user_id is kept.
        final String _query = "DELETE FROM ChatRoom WHERE room_id = ? And self_user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatRoomUserStateByRoomIdAndSelfUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The only placeholder is chat_room_pk; every membership row with that key is removed,
        // regardless of self_user_id.
        final String _query = "DELETE FROM ChatRoomUserState WHERE chat_room_pk = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatMessageByRoomIdAndSelfUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The only placeholder is chat_room_pk; every message row with that key is removed.
        final String _query = "DELETE FROM ChatMessage WHERE chat_room_pk = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatRoomLastMessageDeleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The last_message_time condition makes the call change nothing once a newer message has
        // replaced the preview: with a stored time of 500, a dateTime of 500 updates the row,
        // while 400 does not.
        final String _query = "UPDATE ChatRoom SET last_message = '', last_message_deleted = 1 WHERE room_id = ? And self_user_id = ? AND last_message_time = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatRoomUserStatesToLeaved = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // leave_time <= join_time selects members whose latest join is not followed by a leave,
        // e.g. join 100 with leave 50 or leave 100 gets the new time, while join 100 with leave
        // 200 is kept. Placeholders are leave_time, then chat_room_pk.
        final String _query = "UPDATE ChatRoomUserState SET leave_time = ? WHERE chat_room_pk = ? AND leave_time <= join_time";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatRoomBanned = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // banned is the status name as text and ban_date may be NULL; both bind before the two key
        // placeholders.
        final String _query = "UPDATE ChatRoom SET banned = ?, ban_date = ? WHERE room_id = ? AND self_user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTempChatRooms = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows with not_created = 0 are never touched, so only rooms still flagged as not created
        // are dropped.
        final String _query = "DELETE FROM ChatRoom WHERE room_id = ? AND self_user_id = ? AND not_created = 1 ";
        return _query;
      }
    };
    // Upsert adapter for ChatRoom: the insert half writes all 13 columns, and the update half
    // rewrites all of them for the row with the same chat_room_pk.
    this.__upsertionAdapterOfChatRoom = new EntityUpsertionAdapter<ChatRoom>(new EntityInsertionAdapter<ChatRoom>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The INSERT has no conflict clause, so a key collision raises the constraint error that
        // makes the upsert fall back to the update statement.
        return "INSERT INTO `ChatRoom` (`room_id`,`self_user_id`,`chat_room_pk`,`last_message`,`last_message_type`,`last_message_time`,`last_message_deleted`,`last_delete_time`,`unread_message_count`,`alarm`,`banned`,`ban_date`,`not_created`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatRoom entity) {
        if (entity.getRoomId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRoomId());
        }
        statement.bindLong(2, entity.getSelfUserId());
        if (entity.getChatRoomPk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChatRoomPk());
        }
        if (entity.getLastMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastMessage());
        }
        // last_message_type binds without a null check, so each ChatRoom must carry a type; a null
        // type makes the converter's switch throw.
        statement.bindString(5, __ETypeDirectMessageMessage_enumToString(entity.getLastMessageType()));
        if (entity.getLastMessageTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastMessageTime());
        }
        // Booleans are stored as 1 or 0; the readers below turn any nonzero value back into true.
        final int _tmp = entity.getLastMessageIsDeleted() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getLastDeleteTime());
        statement.bindLong(9, entity.getUnreadMessageCount());
        final int _tmp_1 = entity.getAlarm() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        // banned is optional and is stored as NULL when absent; otherwise its constant name is
        // written.
        if (entity.getBanned() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, __EStatusDirectMessageAvailability_enumToString(entity.getBanned()));
        }
        if (entity.getBanDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getBanDate());
        }
        final int _tmp_2 = entity.getNotCreated() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
      }
    }, new EntityDeletionOrUpdateAdapter<ChatRoom>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Every column, including chat_room_pk itself, is rewritten. The 14th placeholder repeats
        // chat_room_pk to select the row, so the key that is written and the key that is matched
        // are the same value.
        return "UPDATE `ChatRoom` SET `room_id` = ?,`self_user_id` = ?,`chat_room_pk` = ?,`last_message` = ?,`last_message_type` = ?,`last_message_time` = ?,`last_message_deleted` = ?,`last_delete_time` = ?,`unread_message_count` = ?,`alarm` = ?,`banned` = ?,`ban_date` = ?,`not_created` = ? WHERE `chat_room_pk` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatRoom entity) {
        if (entity.getRoomId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getRoomId());
        }
        statement.bindLong(2, entity.getSelfUserId());
        if (entity.getChatRoomPk() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getChatRoomPk());
        }
        if (entity.getLastMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLastMessage());
        }
        statement.bindString(5, __ETypeDirectMessageMessage_enumToString(entity.getLastMessageType()));
        if (entity.getLastMessageTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLastMessageTime());
        }
        final int _tmp = entity.getLastMessageIsDeleted() ? 1 : 0;
        statement.bindLong(7, _tmp);
        statement.bindLong(8, entity.getLastDeleteTime());
        statement.bindLong(9, entity.getUnreadMessageCount());
        final int _tmp_1 = entity.getAlarm() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        if (entity.getBanned() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, __EStatusDirectMessageAvailability_enumToString(entity.getBanned()));
        }
        if (entity.getBanDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getBanDate());
        }
        final int _tmp_2 = entity.getNotCreated() ? 1 : 0;
        statement.bindLong(13, _tmp_2);
        if (entity.getChatRoomPk() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getChatRoomPk());
        }
      }
    });
    // This insert half is a plain INSERT, unlike the OR IGNORE insert adapter, so a duplicate
    // raises the conflict that triggers the update half.
    this.__upsertionAdapterOfChatRoomUserState = new EntityUpsertionAdapter<ChatRoomUserState>(new EntityInsertionAdapter<ChatRoomUserState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `ChatRoomUserState` (`chat_room_pk`,`self_user_id`,`user_id`,`leave_time`,`join_time`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatRoomUserState entity) {
        if (entity.getChatRoomPk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatRoomPk());
        }
        statement.bindLong(2, entity.getSelfUserId());
        statement.bindLong(3, entity.getUserId());
        statement.bindLong(4, entity.getLeaveTime());
        statement.bindLong(5, entity.getJoinTime());
      }
    }, new EntityDeletionOrUpdateAdapter<ChatRoomUserState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is found by chat_room_pk and user_id; placeholders 6 and 7 repeat those two
        // values after the five SET values.
        return "UPDATE `ChatRoomUserState` SET `chat_room_pk` = ?,`self_user_id` = ?,`user_id` = ?,`leave_time` = ?,`join_time` = ? WHERE `chat_room_pk` = ? AND `user_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatRoomUserState entity) {
        if (entity.getChatRoomPk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatRoomPk());
        }
        statement.bindLong(2, entity.getSelfUserId());
        statement.bindLong(3, entity.getUserId());
        statement.bindLong(4, entity.getLeaveTime());
        statement.bindLong(5, entity.getJoinTime());
        if (entity.getChatRoomPk() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getChatRoomPk());
        }
        statement.bindLong(7, entity.getUserId());
      }
    });
    // Message upsert; the update half rewrites all nine columns and matches on chat_message_pk,
    // which is bound again as the tenth value.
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
        // message_type goes through the same enum converter as the room preview type and must not
        // be null.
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
        if (entity.getChatMessagePk() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getChatMessagePk());
        }
      }
    });
    // Emoji upsert over four columns; the update half needs the three key values after the four
    // SET values, seven placeholders in all.
    this.__upsertionAdapterOfChatMessageEmoji = new EntityUpsertionAdapter<ChatMessageEmoji>(new EntityInsertionAdapter<ChatMessageEmoji>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `ChatMessageEmoji` (`chat_message_pk`,`self_user_id`,`emoji_type`,`emoji_author`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatMessageEmoji entity) {
        if (entity.getChatMessagePk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatMessagePk());
        }
        statement.bindLong(2, entity.getSelfUserId());
        if (entity.getEmojiType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmojiType());
        }
        statement.bindLong(4, entity.getEmojiAuthor());
      }
    }, new EntityDeletionOrUpdateAdapter<ChatMessageEmoji>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `ChatMessageEmoji` SET `chat_message_pk` = ?,`self_user_id` = ?,`emoji_type` = ?,`emoji_author` = ? WHERE `chat_message_pk` = ? AND `emoji_type` = ? AND `emoji_author` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ChatMessageEmoji entity) {
        if (entity.getChatMessagePk() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getChatMessagePk());
        }
        statement.bindLong(2, entity.getSelfUserId());
        if (entity.getEmojiType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getEmojiType());
        }
        statement.bindLong(4, entity.getEmojiAuthor());
        if (entity.getChatMessagePk() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getChatMessagePk());
        }
        if (entity.getEmojiType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEmojiType());
        }
        statement.bindLong(7, entity.getEmojiAuthor());
      }
    });
  }

  // Inserts all given membership rows in one transaction, skipping any row that collides with an
  // existing key because of the OR IGNORE insert. If any row throws, the transaction ends without
  // setTransactionSuccessful, so none of the rows persist.
  @Override
  public Object insertChatRoomUserStates(final ChatRoomUserState[] userState,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatRoomUserState.insert(userState);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the room row with the entity's chat_room_pk in its own transaction; membership and
  // message rows with that key are left in place.
  @Override
  public Object deleteChatRoom(final ChatRoom room, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfChatRoom.handle(room);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes one message by chat_message_pk; if no row has that key, nothing is deleted and no
  // error is raised.
  @Override
  public Object deleteChatMessage(final ChatMessage message, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfChatMessage.handle(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Toggles the alarm flag of one room. The statement is acquired before the transaction and
  // released in the outer finally, so it returns to its shared slot even when execution throws.
  @Override
  public Object updateChatRoomAlarmByRoomId(final String roomId, final long selfUserId,
      final boolean alarm, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatRoomAlarmByRoomId.acquire();
        int _argIndex = 1;
        // alarm is stored as 1 for true and 0 for false.
        final int _tmp = alarm ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null roomId binds NULL, and room_id = NULL is never true in SQL, so such a call
        // updates no row.
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, selfUserId);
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
          __preparedStmtOfUpdateChatRoomAlarmByRoomId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes a new preview and zeroes the unread counter. The parameters come as selfUserId then
  // roomId, unlike the sibling methods; binding follows the SQL placeholder order, so roomId lands
  // at index 5 and selfUserId at index 6.
  @Override
  public Object updateChatRoomLastMessageAndSetUnreadCountZero(final long selfUserId,
      final String roomId, final String lastMessage, final long lastMessageTime,
      final String lastMessageType, final boolean lastMessageIsDeleted,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatRoomLastMessageAndSetUnreadCountZero.acquire();
        int _argIndex = 1;
        if (lastMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMessage);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, lastMessageTime);
        _argIndex = 3;
        final int _tmp = lastMessageIsDeleted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        // lastMessageType is raw text here, not the enum, so it is written as given; the readers
        // later map it through the enum converter, which throws on a string it does not map.
        if (lastMessageType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMessageType);
        }
        _argIndex = 5;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, selfUserId);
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
          __preparedStmtOfUpdateChatRoomLastMessageAndSetUnreadCountZero.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes the preview and adds one to the unread counter, e.g. a room at 2 unread becomes 3, with
  // the same six bindings as the method above.
  @Override
  public Object updateChatRoomLastMessageAndUnreadCount(final String roomId,
      final long selfUserId, final String lastMessage, final long lastMessageTime,
      final String lastMessageType, final boolean lastMessageIsDeleted,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatRoomLastMessageAndUnreadCount.acquire();
        int _argIndex = 1;
        if (lastMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMessage);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, lastMessageTime);
        _argIndex = 3;
        final int _tmp = lastMessageIsDeleted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        if (lastMessageType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMessageType);
        }
        _argIndex = 5;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, selfUserId);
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
          __preparedStmtOfUpdateChatRoomLastMessageAndUnreadCount.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes the preview columns only; unread_message_count keeps its stored value.
  @Override
  public Object updateChatRoomLastMessage(final String roomId, final long selfUserId,
      final String lastMessage, final long lastMessageTime, final String lastMessageType,
      final boolean lastMessageIsDeleted, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatRoomLastMessage.acquire();
        int _argIndex = 1;
        if (lastMessage == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMessage);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, lastMessageTime);
        _argIndex = 3;
        final int _tmp = lastMessageIsDeleted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 4;
        if (lastMessageType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMessageType);
        }
        _argIndex = 5;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, selfUserId);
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
          __preparedStmtOfUpdateChatRoomLastMessage.release(_stmt);
        }
      }
    }, continuation);
  }

  // Zeroes the unread counter of one room; no preview column changes.
  @Override
  public Object updateChatRoomUnreadCountToZero(final String roomId, final long selfUserId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatRoomUnreadCountToZero.acquire();
        int _argIndex = 1;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, selfUserId);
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
          __preparedStmtOfUpdateChatRoomUnreadCountToZero.release(_stmt);
        }
      }
    }, continuation);
  }

  // Empties one room's preview: last_message becomes NULL, the counter and the deleted flag become
  // 0, and lastDeleteTime and deletedMessageType are written as given. The room row and its
  // messages stay in the database.
  @Override
  public Object updateChatRoomToEmpty(final String roomId, final long selfUserId,
      final long lastDeleteTime, final String deletedMessageType,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatRoomToEmpty.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, lastDeleteTime);
        _argIndex = 2;
        if (deletedMessageType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deletedMessageType);
        }
        _argIndex = 3;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, selfUserId);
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
          __preparedStmtOfUpdateChatRoomToEmpty.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes the room row for one room_id under one self_user_id. This statement touches only
  // ChatRoom; the two methods below delete membership and messages by chat_room_pk.
  @Override
  public Object deleteChatRoomByRoomIdAndSelfUserId(final String roomId, final long selfUserId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatRoomByRoomIdAndSelfUserId.acquire();
        int _argIndex = 1;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, selfUserId);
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
          __preparedStmtOfDeleteChatRoomByRoomIdAndSelfUserId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes every membership row of one chat_room_pk. Unlike the room delete, it takes the key
  // column rather than room_id and self_user_id, so the caller must already hold that key.
  @Override
  public Object deleteChatRoomUserStateByRoomIdAndSelfUserId(final String chatRoomPk,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatRoomUserStateByRoomIdAndSelfUserId.acquire();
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
          __preparedStmtOfDeleteChatRoomUserStateByRoomIdAndSelfUserId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes every message of one chat_room_pk, in its own transaction, separate from the room and
  // membership deletes.
  @Override
  public Object deleteChatMessageByRoomIdAndSelfUserId(final String chatRoomPk,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatMessageByRoomIdAndSelfUserId.acquire();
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
          __preparedStmtOfDeleteChatMessageByRoomIdAndSelfUserId.release(_stmt);
        }
      }
    }, continuation);
  }

  // Flags the preview as deleted only if the removed message is still the preview, judged by equal
  // timestamps; dateTime must equal the stored last_message_time exactly.
  @Override
  public Object updateChatRoomLastMessageDeleted(final String roomId, final long selfUserId,
      final long dateTime, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatRoomLastMessageDeleted.acquire();
        int _argIndex = 1;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, selfUserId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, dateTime);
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
          __preparedStmtOfUpdateChatRoomLastMessageDeleted.release(_stmt);
        }
      }
    }, continuation);
  }

  // Gives every still-joined member of the room the given leave time, binding leaveTime at index 1
  // and chatRoomPk at index 2; members already marked as left after their join keep their earlier
  // time.
  @Override
  public Object updateChatRoomUserStatesToLeaved(final String chatRoomPk, final long leaveTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatRoomUserStatesToLeaved.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, leaveTime);
        _argIndex = 2;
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
          __preparedStmtOfUpdateChatRoomUserStatesToLeaved.release(_stmt);
        }
      }
    }, continuation);
  }

  // Records the ban status and date of one room. banned is raw text that the readers decode with
  // the availability converter, so it must be one of its names or null; a null banDate clears
  // ban_date.
  @Override
  public Object updateChatRoomBanned(final String roomId, final long selfUserId,
      final String banned, final Long banDate, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatRoomBanned.acquire();
        int _argIndex = 1;
        if (banned == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, banned);
        }
        _argIndex = 2;
        if (banDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, banDate);
        }
        _argIndex = 3;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, selfUserId);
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
          __preparedStmtOfUpdateChatRoomBanned.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes the room row for this room_id and self_user_id only while it has not_created = 1; a
  // created room with the same pair is kept.
  @Override
  public Object deleteTempChatRooms(final String roomId, final long selfUserId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTempChatRooms.acquire();
        int _argIndex = 1;
        if (roomId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roomId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, selfUserId);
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
          __preparedStmtOfDeleteTempChatRooms.release(_stmt);
        }
      }
    }, continuation);
  }

  // Upserts each room in one transaction. A room whose insert conflicts is updated in place, with
  // every column replaced by the passed values, including unread_message_count and alarm.
  @Override
  public Object upsertChatRooms(final ChatRoom[] room, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The commit flag is set only after all elements are processed, so a failure on any room
          // rolls back the whole batch.
          __upsertionAdapterOfChatRoom.upsert(room);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Upserts membership rows in one transaction; unlike insertChatRoomUserStates, a conflicting row
  // is overwritten rather than kept.
  @Override
  public Object upsertChatRoomUserStates(final ChatRoomUserState[] roomUserState,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfChatRoomUserState.upsert(roomUserState);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Upserts messages in one transaction, overwriting every column of a conflicting message,
  // including its deleted and reported flags.
  @Override
  public Object upsertChatMessages(final ChatMessage[] message, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfChatMessage.upsert(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Upserts emoji rows in one transaction; a failure on any element rolls back all of them.
  @Override
  public Object upsertChatMessageEmojis(final ChatMessageEmoji[] messageEmoji,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfChatMessageEmoji.upsert(messageEmoji);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Emits the room with this chat_room_pk together with its membership rows, or null when no room
  // matches, and emits again whenever ChatRoom or ChatRoomUserState changes.
  @Override
  public Flow<ChatRoomWithUserStates> getChatRoomFlow(final String chatRoomPk) {
    // LIMIT 1 allows at most one row, so the membership map holds at most one key.
    final String _sql = "SELECT * FROM ChatRoom WHERE chat_room_pk = ? LIMIT 1";
    // The query object is bound once here and reused for every re-run of the flow, so it is
    // released in finalize rather than after the first read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatRoomPk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatRoomPk);
    }
    // The table list drives invalidation: a write to either table re-runs call(). The true flag
    // runs each read in a transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ChatRoomUserState",
        "ChatRoom"}, new Callable<ChatRoomWithUserStates>() {
      @Override
      @Nullable
      public ChatRoomWithUserStates call() throws Exception {
        // The transaction keeps the room read and the membership read on one consistent snapshot;
        // it is committed only after both have completed.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            final int _cursorIndexOfSelfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "self_user_id");
            final int _cursorIndexOfChatRoomPk = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_pk");
            final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_type");
            final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
            final int _cursorIndexOfLastMessageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_deleted");
            final int _cursorIndexOfLastDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_time");
            final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
            final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
            final int _cursorIndexOfBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "banned");
            final int _cursorIndexOfBanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_date");
            final int _cursorIndexOfNotCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "not_created");
            // The first pass over the cursor stores each non-null chat_room_pk as a key with an
            // empty list; a repeated key keeps its single entry.
            final ArrayMap<String, ArrayList<ChatRoomUserState>> _collectionUserStates = new ArrayMap<String, ArrayList<ChatRoomUserState>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfChatRoomPk);
              }
              if (_tmpKey != null) {
                if(!_collectionUserStates.containsKey(_tmpKey)) {
                  _collectionUserStates.put(_tmpKey, new ArrayList<ChatRoomUserState>());
                }
              }
            }
            // Rewinds to before the first row so the second pass can read the rows again.
            _cursor.moveToPosition(-1);
            // Fills the lists in the map with matching ChatRoomUserState rows; a key with no
            // members keeps its empty list.
            __fetchRelationshipChatRoomUserStateAscomPellavioCherrypicModelsRoomDirectMessageChatRoomUserState(_collectionUserStates);
            final ChatRoomWithUserStates _result;
            // With at most one row, moveToFirst decides between building one result and returning
            // null.
            if (_cursor.moveToFirst()) {
              final ChatRoom _entity;
              final String _tmpRoomId;
              if (_cursor.isNull(_cursorIndexOfRoomId)) {
                _tmpRoomId = null;
              } else {
                _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
              }
              final long _tmpSelfUserId;
              _tmpSelfUserId = _cursor.getLong(_cursorIndexOfSelfUserId);
              final String _tmpChatRoomPk;
              if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
                _tmpChatRoomPk = null;
              } else {
                _tmpChatRoomPk = _cursor.getString(_cursorIndexOfChatRoomPk);
              }
              final String _tmpLastMessage;
              if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                _tmpLastMessage = null;
              } else {
                _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
              }
              final ETypeDirectMessageMessage _tmpLastMessageType;
              // last_message_type is read without a null check and decoded by the converter, which
              // throws on NULL or on a string it does not map.
              _tmpLastMessageType = __ETypeDirectMessageMessage_stringToEnum(_cursor.getString(_cursorIndexOfLastMessageType));
              final Long _tmpLastMessageTime;
              if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
                _tmpLastMessageTime = null;
              } else {
                _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
              }
              final boolean _tmpLastMessageIsDeleted;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfLastMessageIsDeleted);
              _tmpLastMessageIsDeleted = _tmp != 0;
              final long _tmpLastDeleteTime;
              _tmpLastDeleteTime = _cursor.getLong(_cursorIndexOfLastDeleteTime);
              final int _tmpUnreadMessageCount;
              _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
              final boolean _tmpAlarm;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfAlarm);
              _tmpAlarm = _tmp_1 != 0;
              final EStatusDirectMessageAvailability _tmpBanned;
              if (_cursor.isNull(_cursorIndexOfBanned)) {
                _tmpBanned = null;
              } else {
                _tmpBanned = __EStatusDirectMessageAvailability_stringToEnum(_cursor.getString(_cursorIndexOfBanned));
              }
              final Long _tmpBanDate;
              if (_cursor.isNull(_cursorIndexOfBanDate)) {
                _tmpBanDate = null;
              } else {
                _tmpBanDate = _cursor.getLong(_cursorIndexOfBanDate);
              }
              final boolean _tmpNotCreated;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfNotCreated);
              _tmpNotCreated = _tmp_2 != 0;
              _entity = new ChatRoom(_tmpRoomId,_tmpSelfUserId,_tmpChatRoomPk,_tmpLastMessage,_tmpLastMessageType,_tmpLastMessageTime,_tmpLastMessageIsDeleted,_tmpLastDeleteTime,_tmpUnreadMessageCount,_tmpAlarm,_tmpBanned,_tmpBanDate,_tmpNotCreated);
              final ArrayList<ChatRoomUserState> _tmpUserStatesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfChatRoomPk);
              }
              // The list is looked up with the same key the first pass stored, so a non-null key
              // always finds a list; a null key gets a new empty list.
              if (_tmpKey_1 != null) {
                _tmpUserStatesCollection = _collectionUserStates.get(_tmpKey_1);
              } else {
                _tmpUserStatesCollection = new ArrayList<ChatRoomUserState>();
              }
              _result = new ChatRoomWithUserStates(_entity,_tmpUserStatesCollection);
            } else {
              // When no room matches, the flow emits null.
              _result = null;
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

      // Returns the pooled query object when the flow's callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every created room (not_created = 0) of one self_user_id, newest last_message_time
  // first, each with its membership rows; it re-emits on any change to either table.
  @Override
  public Flow<List<ChatRoomWithUserStates>> getChatRoomsFlow(final Long selfUserId) {
    // In SQLite's descending order, rows whose last_message_time is NULL sort last.
    final String _sql = "SELECT * FROM ChatRoom WHERE self_user_id = ? AND not_created = 0 ORDER BY last_message_time DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null selfUserId binds NULL, which matches no row, so the flow emits an empty list.
    if (selfUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, selfUserId);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ChatRoomUserState",
        "ChatRoom"}, new Callable<List<ChatRoomWithUserStates>>() {
      @Override
      @NonNull
      public List<ChatRoomWithUserStates> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            final int _cursorIndexOfSelfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "self_user_id");
            final int _cursorIndexOfChatRoomPk = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_pk");
            final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_type");
            final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
            final int _cursorIndexOfLastMessageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_deleted");
            final int _cursorIndexOfLastDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_time");
            final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
            final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
            final int _cursorIndexOfBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "banned");
            final int _cursorIndexOfBanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_date");
            final int _cursorIndexOfNotCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "not_created");
            final ArrayMap<String, ArrayList<ChatRoomUserState>> _collectionUserStates = new ArrayMap<String, ArrayList<ChatRoomUserState>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfChatRoomPk);
              }
              if (_tmpKey != null) {
                if(!_collectionUserStates.containsKey(_tmpKey)) {
                  _collectionUserStates.put(_tmpKey, new ArrayList<ChatRoomUserState>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipChatRoomUserStateAscomPellavioCherrypicModelsRoomDirectMessageChatRoomUserState(_collectionUserStates);
            // Presized to the cursor's row count, since every row becomes exactly one item.
            final List<ChatRoomWithUserStates> _result = new ArrayList<ChatRoomWithUserStates>(_cursor.getCount());
            // The second pass builds one ChatRoom per row in cursor order, so the list keeps the
            // ORDER BY.
            while (_cursor.moveToNext()) {
              final ChatRoomWithUserStates _item;
              final ChatRoom _tmpChatRoom;
              final String _tmpRoomId;
              if (_cursor.isNull(_cursorIndexOfRoomId)) {
                _tmpRoomId = null;
              } else {
                _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
              }
              final long _tmpSelfUserId;
              _tmpSelfUserId = _cursor.getLong(_cursorIndexOfSelfUserId);
              final String _tmpChatRoomPk;
              if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
                _tmpChatRoomPk = null;
              } else {
                _tmpChatRoomPk = _cursor.getString(_cursorIndexOfChatRoomPk);
              }
              final String _tmpLastMessage;
              if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                _tmpLastMessage = null;
              } else {
                _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
              }
              final ETypeDirectMessageMessage _tmpLastMessageType;
              _tmpLastMessageType = __ETypeDirectMessageMessage_stringToEnum(_cursor.getString(_cursorIndexOfLastMessageType));
              final Long _tmpLastMessageTime;
              if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
                _tmpLastMessageTime = null;
              } else {
                _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
              }
              final boolean _tmpLastMessageIsDeleted;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfLastMessageIsDeleted);
              _tmpLastMessageIsDeleted = _tmp != 0;
              final long _tmpLastDeleteTime;
              _tmpLastDeleteTime = _cursor.getLong(_cursorIndexOfLastDeleteTime);
              final int _tmpUnreadMessageCount;
              _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
              final boolean _tmpAlarm;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfAlarm);
              _tmpAlarm = _tmp_1 != 0;
              final EStatusDirectMessageAvailability _tmpBanned;
              if (_cursor.isNull(_cursorIndexOfBanned)) {
                _tmpBanned = null;
              } else {
                _tmpBanned = __EStatusDirectMessageAvailability_stringToEnum(_cursor.getString(_cursorIndexOfBanned));
              }
              final Long _tmpBanDate;
              if (_cursor.isNull(_cursorIndexOfBanDate)) {
                _tmpBanDate = null;
              } else {
                _tmpBanDate = _cursor.getLong(_cursorIndexOfBanDate);
              }
              final boolean _tmpNotCreated;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfNotCreated);
              _tmpNotCreated = _tmp_2 != 0;
              _tmpChatRoom = new ChatRoom(_tmpRoomId,_tmpSelfUserId,_tmpChatRoomPk,_tmpLastMessage,_tmpLastMessageType,_tmpLastMessageTime,_tmpLastMessageIsDeleted,_tmpLastDeleteTime,_tmpUnreadMessageCount,_tmpAlarm,_tmpBanned,_tmpBanDate,_tmpNotCreated);
              final ArrayList<ChatRoomUserState> _tmpUserStatesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfChatRoomPk);
              }
              if (_tmpKey_1 != null) {
                _tmpUserStatesCollection = _collectionUserStates.get(_tmpKey_1);
              } else {
                _tmpUserStatesCollection = new ArrayList<ChatRoomUserState>();
              }
              _item = new ChatRoomWithUserStates(_tmpChatRoom,_tmpUserStatesCollection);
              _result.add(_item);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits created rooms of one self_user_id that have a membership row for any of the given user
  // IDs. The join returns one row per matching membership, so a room holding two of the listed
  // users appears twice.
  @Override
  public Flow<List<ChatRoomWithUserStates>> getChatRoomsFlowByUserIds(final Long selfUserId,
      final List<Long> userIds) {
    // The SQL is assembled once, when the flow is created, with one placeholder per element of
    // userIds, so later changes to the list do not affect this flow.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ChatRoom.room_id, ChatRoom.self_user_id, ChatRoom.chat_room_pk, ChatRoom.last_message, ChatRoom.last_message_time, ChatRoom.last_message_deleted, ChatRoom.last_delete_time, ChatRoom.unread_message_count, ChatRoom.alarm, ChatRoom.banned, ChatRoom.ban_date, ChatRoom.not_created, ChatRoom.last_message_type FROM ChatRoom JOIN ChatRoomUserState ON ChatRoom.chat_room_pk = ChatRoomUserState.chat_room_pk WHERE ChatRoom.self_user_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND ChatRoom.not_created = 0 AND ChatRoomUserState.user_id IN (");
    final int _inputSize = userIds.size();
    // Example: userIds [10, 20] appends ?,? to give IN (?,?); the argument count is 1 + 2 = 3,
    // with selfUserId at index 1 and 10 and 20 at indexes 2 and 3. An empty list yields IN (),
    // which SQLite treats as an empty set, so no room matches.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (selfUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, selfUserId);
    }
    _argIndex = 2;
    for (Long _item : userIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Unlike the other room flows, this one reads columns by fixed position because the SELECT
    // names them explicitly: room_id at 0 through not_created at 11, and last_message_type at 12.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ChatRoomUserState",
        "ChatRoom"}, new Callable<List<ChatRoomWithUserStates>>() {
      @Override
      @NonNull
      public List<ChatRoomWithUserStates> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final ArrayMap<String, ArrayList<ChatRoomUserState>> _collectionUserStates = new ArrayMap<String, ArrayList<ChatRoomUserState>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              // Index 2 is chat_room_pk in the SELECT list.
              if (_cursor.isNull(2)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(2);
              }
              if (_tmpKey != null) {
                if(!_collectionUserStates.containsKey(_tmpKey)) {
                  _collectionUserStates.put(_tmpKey, new ArrayList<ChatRoomUserState>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipChatRoomUserStateAscomPellavioCherrypicModelsRoomDirectMessageChatRoomUserState(_collectionUserStates);
            final List<ChatRoomWithUserStates> _result = new ArrayList<ChatRoomWithUserStates>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ChatRoomWithUserStates _item_1;
              final ChatRoom _tmpChatRoom;
              final String _tmpRoomId;
              if (_cursor.isNull(0)) {
                _tmpRoomId = null;
              } else {
                _tmpRoomId = _cursor.getString(0);
              }
              final long _tmpSelfUserId;
              _tmpSelfUserId = _cursor.getLong(1);
              final String _tmpChatRoomPk;
              if (_cursor.isNull(2)) {
                _tmpChatRoomPk = null;
              } else {
                _tmpChatRoomPk = _cursor.getString(2);
              }
              final String _tmpLastMessage;
              if (_cursor.isNull(3)) {
                _tmpLastMessage = null;
              } else {
                _tmpLastMessage = _cursor.getString(3);
              }
              final Long _tmpLastMessageTime;
              if (_cursor.isNull(4)) {
                _tmpLastMessageTime = null;
              } else {
                _tmpLastMessageTime = _cursor.getLong(4);
              }
              final boolean _tmpLastMessageIsDeleted;
              final int _tmp;
              _tmp = _cursor.getInt(5);
              _tmpLastMessageIsDeleted = _tmp != 0;
              final long _tmpLastDeleteTime;
              _tmpLastDeleteTime = _cursor.getLong(6);
              final int _tmpUnreadMessageCount;
              _tmpUnreadMessageCount = _cursor.getInt(7);
              final boolean _tmpAlarm;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(8);
              _tmpAlarm = _tmp_1 != 0;
              final EStatusDirectMessageAvailability _tmpBanned;
              if (_cursor.isNull(9)) {
                _tmpBanned = null;
              } else {
                _tmpBanned = __EStatusDirectMessageAvailability_stringToEnum(_cursor.getString(9));
              }
              final Long _tmpBanDate;
              if (_cursor.isNull(10)) {
                _tmpBanDate = null;
              } else {
                _tmpBanDate = _cursor.getLong(10);
              }
              final boolean _tmpNotCreated;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(11);
              _tmpNotCreated = _tmp_2 != 0;
              final ETypeDirectMessageMessage _tmpLastMessageType;
              // last_message_type comes last in the SELECT, so it is read from index 12 and passed
              // fifth to the constructor.
              _tmpLastMessageType = __ETypeDirectMessageMessage_stringToEnum(_cursor.getString(12));
              _tmpChatRoom = new ChatRoom(_tmpRoomId,_tmpSelfUserId,_tmpChatRoomPk,_tmpLastMessage,_tmpLastMessageType,_tmpLastMessageTime,_tmpLastMessageIsDeleted,_tmpLastDeleteTime,_tmpUnreadMessageCount,_tmpAlarm,_tmpBanned,_tmpBanDate,_tmpNotCreated);
              final ArrayList<ChatRoomUserState> _tmpUserStatesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(2)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(2);
              }
              if (_tmpKey_1 != null) {
                _tmpUserStatesCollection = _collectionUserStates.get(_tmpKey_1);
              } else {
                _tmpUserStatesCollection = new ArrayList<ChatRoomUserState>();
              }
              _item_1 = new ChatRoomWithUserStates(_tmpChatRoom,_tmpUserStatesCollection);
              _result.add(_item_1);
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits a map from room_id to the user_id values of that room's membership rows for one
  // self_user_id, without filtering on not_created. Keys follow descending last_message_time
  // because LinkedHashMap keeps insertion order, e.g. rows (r1,5), (r1,6), (r2,7) give {r1=[5,6],
  // r2=[7]}.
  @Override
  public Flow<Map<String, List<Long>>> getChatRoomUserStateMap(final Long selfUserId) {
    final String _sql = "SELECT ChatRoom.room_id as roomId, ChatRoomUserState.user_id as userId FROM ChatRoom JOIN ChatRoomUserState ON ChatRoomUserState.chat_room_pk = ChatRoom.chat_room_pk WHERE ChatRoom.self_user_id  = ? ORDER BY last_message_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (selfUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, selfUserId);
    }
    // Runs without a transaction because it is a single query with no relation fetch; it still
    // re-runs when ChatRoom or ChatRoomUserState changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ChatRoom", "ChatRoomUserState"}, new Callable<Map<String, List<Long>>>() {
      @Override
      @NonNull
      public Map<String, List<Long>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final Map<String, List<Long>> _result = new LinkedHashMap<String, List<Long>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfRoomId)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfRoomId);
            }
            // The first row of a room_id creates its list and later rows append to it; a NULL
            // room_id collects under a null key.
            List<Long> _tmpList = _result.get(_tmpKey);
            if (_tmpList == null) {
              _tmpList = new ArrayList<Long>();
              _result.put(_tmpKey, _tmpList);
            }
            // NULL user_id values are skipped, though the room's list has already been created, so
            // a room can map to an empty list.
            if (!_cursor.isNull(_cursorIndexOfUserId)) {
              final Long _item;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _item = null;
              } else {
                _item = _cursor.getLong(_cursorIndexOfUserId);
              }
              _tmpList.add(_item);
            }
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

  // Emits the sum of unread_message_count over the user's created rooms, e.g. rooms at 3 and 4
  // unread give 7.
  @Override
  public Flow<Integer> getChatRoomTotalUnreadCountFlow(final Long selfUserId) {
    final String _sql = "SELECT SUM(unread_message_count) FROM ChatRoom WHERE self_user_id = ? AND not_created = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (selfUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, selfUserId);
    }
    // Only ChatRoom is observed, so membership changes do not re-run this query.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"ChatRoom"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
              final Integer _tmp;
              // SUM over no rows is NULL in SQL, so a user with no created rooms gets null rather
              // than 0.
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              _result = _tmp;
            } else {
              _result = null;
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

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend read of the ChatRoom with this chat_room_pk, without membership rows; it
  // returns null when no row matches.
  @Override
  public Object getChatRoom(final String chatRoomPk,
      final Continuation<? super ChatRoom> continuation) {
    final String _sql = "SELECT * FROM ChatRoom WHERE chat_room_pk = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatRoomPk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatRoomPk);
    }
    // The signal is handed to CoroutinesRoom.execute, which cancels it when the calling coroutine
    // is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // No transaction is needed for this single-table read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatRoom>() {
      @Override
      @Nullable
      public ChatRoom call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfSelfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "self_user_id");
          final int _cursorIndexOfChatRoomPk = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_pk");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_type");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
          final int _cursorIndexOfLastMessageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_deleted");
          final int _cursorIndexOfLastDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_time");
          final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
          final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
          final int _cursorIndexOfBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "banned");
          final int _cursorIndexOfBanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_date");
          final int _cursorIndexOfNotCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "not_created");
          final ChatRoom _result;
          if (_cursor.moveToFirst()) {
            final String _tmpRoomId;
            if (_cursor.isNull(_cursorIndexOfRoomId)) {
              _tmpRoomId = null;
            } else {
              _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            }
            final long _tmpSelfUserId;
            _tmpSelfUserId = _cursor.getLong(_cursorIndexOfSelfUserId);
            final String _tmpChatRoomPk;
            if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
              _tmpChatRoomPk = null;
            } else {
              _tmpChatRoomPk = _cursor.getString(_cursorIndexOfChatRoomPk);
            }
            final String _tmpLastMessage;
            if (_cursor.isNull(_cursorIndexOfLastMessage)) {
              _tmpLastMessage = null;
            } else {
              _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            }
            final ETypeDirectMessageMessage _tmpLastMessageType;
            _tmpLastMessageType = __ETypeDirectMessageMessage_stringToEnum(_cursor.getString(_cursorIndexOfLastMessageType));
            final Long _tmpLastMessageTime;
            if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
              _tmpLastMessageTime = null;
            } else {
              _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
            }
            final boolean _tmpLastMessageIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLastMessageIsDeleted);
            _tmpLastMessageIsDeleted = _tmp != 0;
            final long _tmpLastDeleteTime;
            _tmpLastDeleteTime = _cursor.getLong(_cursorIndexOfLastDeleteTime);
            final int _tmpUnreadMessageCount;
            _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
            final boolean _tmpAlarm;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAlarm);
            _tmpAlarm = _tmp_1 != 0;
            final EStatusDirectMessageAvailability _tmpBanned;
            if (_cursor.isNull(_cursorIndexOfBanned)) {
              _tmpBanned = null;
            } else {
              _tmpBanned = __EStatusDirectMessageAvailability_stringToEnum(_cursor.getString(_cursorIndexOfBanned));
            }
            final Long _tmpBanDate;
            if (_cursor.isNull(_cursorIndexOfBanDate)) {
              _tmpBanDate = null;
            } else {
              _tmpBanDate = _cursor.getLong(_cursorIndexOfBanDate);
            }
            final boolean _tmpNotCreated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNotCreated);
            _tmpNotCreated = _tmp_2 != 0;
            _result = new ChatRoom(_tmpRoomId,_tmpSelfUserId,_tmpChatRoomPk,_tmpLastMessage,_tmpLastMessageType,_tmpLastMessageTime,_tmpLastMessageIsDeleted,_tmpLastDeleteTime,_tmpUnreadMessageCount,_tmpAlarm,_tmpBanned,_tmpBanDate,_tmpNotCreated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // A one-shot read releases the pooled query as soon as the cursor is closed, unlike the
          // flows, which keep it for re-runs.
          _statement.release();
        }
      }
    }, continuation);
  }

  // One-shot counterpart of getChatRoomFlow: it reads the room and its membership rows once and
  // returns null when no room matches.
  @Override
  public Object getChatRoomWithUserStates(final String chatRoomPk,
      final Continuation<? super ChatRoomWithUserStates> continuation) {
    final String _sql = "SELECT * FROM ChatRoom WHERE chat_room_pk = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatRoomPk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatRoomPk);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs in a transaction because it performs two reads, the room and then its membership rows.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<ChatRoomWithUserStates>() {
      @Override
      @Nullable
      public ChatRoomWithUserStates call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
            final int _cursorIndexOfSelfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "self_user_id");
            final int _cursorIndexOfChatRoomPk = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_pk");
            final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_type");
            final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
            final int _cursorIndexOfLastMessageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_deleted");
            final int _cursorIndexOfLastDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_time");
            final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
            final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
            final int _cursorIndexOfBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "banned");
            final int _cursorIndexOfBanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_date");
            final int _cursorIndexOfNotCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "not_created");
            final ArrayMap<String, ArrayList<ChatRoomUserState>> _collectionUserStates = new ArrayMap<String, ArrayList<ChatRoomUserState>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfChatRoomPk);
              }
              if (_tmpKey != null) {
                if(!_collectionUserStates.containsKey(_tmpKey)) {
                  _collectionUserStates.put(_tmpKey, new ArrayList<ChatRoomUserState>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipChatRoomUserStateAscomPellavioCherrypicModelsRoomDirectMessageChatRoomUserState(_collectionUserStates);
            final ChatRoomWithUserStates _result;
            if (_cursor.moveToFirst()) {
              final ChatRoom _entity;
              final String _tmpRoomId;
              if (_cursor.isNull(_cursorIndexOfRoomId)) {
                _tmpRoomId = null;
              } else {
                _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
              }
              final long _tmpSelfUserId;
              _tmpSelfUserId = _cursor.getLong(_cursorIndexOfSelfUserId);
              final String _tmpChatRoomPk;
              if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
                _tmpChatRoomPk = null;
              } else {
                _tmpChatRoomPk = _cursor.getString(_cursorIndexOfChatRoomPk);
              }
              final String _tmpLastMessage;
              if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                _tmpLastMessage = null;
              } else {
                _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
              }
              final ETypeDirectMessageMessage _tmpLastMessageType;
              _tmpLastMessageType = __ETypeDirectMessageMessage_stringToEnum(_cursor.getString(_cursorIndexOfLastMessageType));
              final Long _tmpLastMessageTime;
              if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
                _tmpLastMessageTime = null;
              } else {
                _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
              }
              final boolean _tmpLastMessageIsDeleted;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfLastMessageIsDeleted);
              _tmpLastMessageIsDeleted = _tmp != 0;
              final long _tmpLastDeleteTime;
              _tmpLastDeleteTime = _cursor.getLong(_cursorIndexOfLastDeleteTime);
              final int _tmpUnreadMessageCount;
              _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
              final boolean _tmpAlarm;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfAlarm);
              _tmpAlarm = _tmp_1 != 0;
              final EStatusDirectMessageAvailability _tmpBanned;
              if (_cursor.isNull(_cursorIndexOfBanned)) {
                _tmpBanned = null;
              } else {
                _tmpBanned = __EStatusDirectMessageAvailability_stringToEnum(_cursor.getString(_cursorIndexOfBanned));
              }
              final Long _tmpBanDate;
              if (_cursor.isNull(_cursorIndexOfBanDate)) {
                _tmpBanDate = null;
              } else {
                _tmpBanDate = _cursor.getLong(_cursorIndexOfBanDate);
              }
              final boolean _tmpNotCreated;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfNotCreated);
              _tmpNotCreated = _tmp_2 != 0;
              _entity = new ChatRoom(_tmpRoomId,_tmpSelfUserId,_tmpChatRoomPk,_tmpLastMessage,_tmpLastMessageType,_tmpLastMessageTime,_tmpLastMessageIsDeleted,_tmpLastDeleteTime,_tmpUnreadMessageCount,_tmpAlarm,_tmpBanned,_tmpBanDate,_tmpNotCreated);
              final ArrayList<ChatRoomUserState> _tmpUserStatesCollection;
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfChatRoomPk);
              }
              if (_tmpKey_1 != null) {
                _tmpUserStatesCollection = _collectionUserStates.get(_tmpKey_1);
              } else {
                _tmpUserStatesCollection = new ArrayList<ChatRoomUserState>();
              }
              _result = new ChatRoomWithUserStates(_entity,_tmpUserStatesCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // The query is released here, while still inside the transaction; endTransaction in
            // the outer finally still runs if reading throws.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reads the room for one room_id and self_user_id. The query has no LIMIT, so if more than one
  // row matched, only the first row the cursor yields is returned.
  @Override
  public Object getChatRoomByRoomIdAndSelfUserId(final String roomId, final long selfUserId,
      final Continuation<? super ChatRoom> continuation) {
    final String _sql = "SELECT * FROM ChatRoom WHERE ChatRoom.room_id = ? AND ChatRoom.self_user_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, selfUserId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatRoom>() {
      @Override
      @Nullable
      public ChatRoom call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "room_id");
          final int _cursorIndexOfSelfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "self_user_id");
          final int _cursorIndexOfChatRoomPk = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_room_pk");
          final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_type");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_time");
          final int _cursorIndexOfLastMessageIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "last_message_deleted");
          final int _cursorIndexOfLastDeleteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_delete_time");
          final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_message_count");
          final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
          final int _cursorIndexOfBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "banned");
          final int _cursorIndexOfBanDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ban_date");
          final int _cursorIndexOfNotCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "not_created");
          final ChatRoom _result;
          if (_cursor.moveToFirst()) {
            final String _tmpRoomId;
            if (_cursor.isNull(_cursorIndexOfRoomId)) {
              _tmpRoomId = null;
            } else {
              _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
            }
            final long _tmpSelfUserId;
            _tmpSelfUserId = _cursor.getLong(_cursorIndexOfSelfUserId);
            final String _tmpChatRoomPk;
            if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
              _tmpChatRoomPk = null;
            } else {
              _tmpChatRoomPk = _cursor.getString(_cursorIndexOfChatRoomPk);
            }
            final String _tmpLastMessage;
            if (_cursor.isNull(_cursorIndexOfLastMessage)) {
              _tmpLastMessage = null;
            } else {
              _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
            }
            final ETypeDirectMessageMessage _tmpLastMessageType;
            _tmpLastMessageType = __ETypeDirectMessageMessage_stringToEnum(_cursor.getString(_cursorIndexOfLastMessageType));
            final Long _tmpLastMessageTime;
            if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
              _tmpLastMessageTime = null;
            } else {
              _tmpLastMessageTime = _cursor.getLong(_cursorIndexOfLastMessageTime);
            }
            final boolean _tmpLastMessageIsDeleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLastMessageIsDeleted);
            _tmpLastMessageIsDeleted = _tmp != 0;
            final long _tmpLastDeleteTime;
            _tmpLastDeleteTime = _cursor.getLong(_cursorIndexOfLastDeleteTime);
            final int _tmpUnreadMessageCount;
            _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
            final boolean _tmpAlarm;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAlarm);
            _tmpAlarm = _tmp_1 != 0;
            final EStatusDirectMessageAvailability _tmpBanned;
            if (_cursor.isNull(_cursorIndexOfBanned)) {
              _tmpBanned = null;
            } else {
              _tmpBanned = __EStatusDirectMessageAvailability_stringToEnum(_cursor.getString(_cursorIndexOfBanned));
            }
            final Long _tmpBanDate;
            if (_cursor.isNull(_cursorIndexOfBanDate)) {
              _tmpBanDate = null;
            } else {
              _tmpBanDate = _cursor.getLong(_cursorIndexOfBanDate);
            }
            final boolean _tmpNotCreated;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNotCreated);
            _tmpNotCreated = _tmp_2 != 0;
            _result = new ChatRoom(_tmpRoomId,_tmpSelfUserId,_tmpChatRoomPk,_tmpLastMessage,_tmpLastMessageType,_tmpLastMessageTime,_tmpLastMessageIsDeleted,_tmpLastDeleteTime,_tmpUnreadMessageCount,_tmpAlarm,_tmpBanned,_tmpBanDate,_tmpNotCreated);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Deletes the membership rows of one chat_room_pk whose user_id is not in userIds, keeping
  // exactly the listed members. An empty array gives NOT IN (), which is true for every row, so
  // all members are removed; a null element makes NOT IN never true, so nothing is removed.
  @Override
  public Object deleteChatRoomUserStatesExcept(final String chatRoomPk, final Long[] userIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The placeholder count depends on the array length, so the statement is compiled on each
        // call rather than kept as a shared statement.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ChatRoomUserState WHERE chat_room_pk = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND user_id NOT IN (");
        final int _inputSize = userIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (chatRoomPk == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatRoomPk);
        }
        _argIndex = 2;
        // Example: userIds [3, 8] binds chatRoomPk at index 1, 3 at index 2 and 8 at index 3; a
        // stored member 5 is deleted while 3 and 8 remain.
        for (Long _item : userIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The statement is bound before the transaction opens; only the execution runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes the created rooms of one self_user_id whose room_id is absent from roomIds, while
  // rooms with not_created = 1 are kept. An empty array removes every created room of that user.
  @Override
  public Object deleteChatRoomExcept(final long selfUserId, final String[] roomIds,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM ChatRoom WHERE self_user_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND room_id NOT IN (");
        final int _inputSize = roomIds.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The not_created = 0 condition follows the closing parenthesis, so rooms not yet created
        // survive even when they are missing from roomIds.
        _stringBuilder.append(") AND not_created = 0 ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, selfUserId);
        _argIndex = 2;
        // Each room_id binds at the next index after self_user_id, e.g. ids a and b fill indexes 2
        // and 3.
        for (String _item : roomIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Loads the ChatRoomUserState rows for every chat_room_pk key in the map and appends each row to
  // its key's list in place. Callers must fill the map with empty lists beforehand; rows whose key
  // is not in the map are dropped.
  private void __fetchRelationshipChatRoomUserStateAscomPellavioCherrypicModelsRoomDirectMessageChatRoomUserState(
      @NonNull final ArrayMap<String, ArrayList<ChatRoomUserState>> _map) {
    final Set<String> _keySet = _map.keySet();
    // No keys means no rooms were read, so no query runs.
    if (_keySet.isEmpty()) {
      return;
    }
    // More keys than SQLite's bind-parameter limit cannot fit one IN list, so RelationUtil splits
    // the map into batches within the limit and calls this method on each; the true flag marks the
    // values as collections.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipChatRoomUserStateAscomPellavioCherrypicModelsRoomDirectMessageChatRoomUserState(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `chat_room_pk`,`self_user_id`,`user_id`,`leave_time`,`join_time` FROM `ChatRoomUserState` WHERE `chat_room_pk` IN (");
    final int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bound argument per key, e.g. three rooms give IN (?,?,?) and three arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Every caller shown runs this inside its own open transaction; the false flag fits a cursor
    // that is walked only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "chat_room_pk");
      // If the result has no chat_room_pk column, no rows are attached.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the order of the explicit SELECT list above; changing that list
      // means changing these too.
      final int _cursorIndexOfChatRoomPk = 0;
      final int _cursorIndexOfSelfUserId = 1;
      final int _cursorIndexOfUserId = 2;
      final int _cursorIndexOfLeaveTime = 3;
      final int _cursorIndexOfJoinTime = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Rows whose key was not requested find no list and are skipped.
          final ArrayList<ChatRoomUserState> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final ChatRoomUserState _item_1;
            final String _tmpChatRoomPk;
            if (_cursor.isNull(_cursorIndexOfChatRoomPk)) {
              _tmpChatRoomPk = null;
            } else {
              _tmpChatRoomPk = _cursor.getString(_cursorIndexOfChatRoomPk);
            }
            final long _tmpSelfUserId;
            _tmpSelfUserId = _cursor.getLong(_cursorIndexOfSelfUserId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final long _tmpLeaveTime;
            _tmpLeaveTime = _cursor.getLong(_cursorIndexOfLeaveTime);
            final long _tmpJoinTime;
            _tmpJoinTime = _cursor.getLong(_cursorIndexOfJoinTime);
            _item_1 = new ChatRoomUserState(_tmpChatRoomPk,_tmpSelfUserId,_tmpUserId,_tmpLeaveTime,_tmpJoinTime);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The enum columns are converted by the private methods below, so no separate type-converter
  // classes are reported.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes the constant name as stored text. A new constant needs its own case here and in the
  // reverse converter, or writing it throws IllegalArgumentException; a null value makes the
  // switch throw NullPointerException.
  private String __ETypeDirectMessageMessage_enumToString(
      @NonNull final ETypeDirectMessageMessage _value) {
    switch (_value) {
      case text: return "text";
      case image: return "image";
      case canvas: return "canvas";
      case not_supported: return "not_supported";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Writes the availability constant name as stored text; an unmapped constant throws
  // IllegalArgumentException, and callers skip this method for a null status by binding NULL.
  private String __EStatusDirectMessageAvailability_enumToString(
      @NonNull final EStatusDirectMessageAvailability _value) {
    switch (_value) {
      case AVAILABLE: return "AVAILABLE";
      case UNAVAILABLE_BY_BLOCK: return "UNAVAILABLE_BY_BLOCK";
      case UNAVAILABLE_BY_ADMIN_EXIT: return "UNAVAILABLE_BY_ADMIN_EXIT";
      case UNAVAILABLE_BY_REPORT_BAN: return "UNAVAILABLE_BY_REPORT_BAN";
      case UNAVAILABLE_BY_OTHER_SIGN_OUT: return "UNAVAILABLE_BY_OTHER_SIGN_OUT";
      case UNAVAILABLE_DEFAULT: return "UNAVAILABLE_DEFAULT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Maps stored text back to the enum. Matching is exact and case-sensitive, so Text with a
  // capital T throws IllegalArgumentException, and a NULL column read as null makes the string
  // switch throw NullPointerException.
  @NonNull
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

  // Reverse of the availability writer; callers check isNull first, so a NULL banned column
  // becomes a null field and never reaches this switch.
  @NonNull
  private EStatusDirectMessageAvailability __EStatusDirectMessageAvailability_stringToEnum(
      @NonNull final String _value) {
    switch (_value) {
      case "AVAILABLE": return EStatusDirectMessageAvailability.AVAILABLE;
      case "UNAVAILABLE_BY_BLOCK": return EStatusDirectMessageAvailability.UNAVAILABLE_BY_BLOCK;
      case "UNAVAILABLE_BY_ADMIN_EXIT": return EStatusDirectMessageAvailability.UNAVAILABLE_BY_ADMIN_EXIT;
      case "UNAVAILABLE_BY_REPORT_BAN": return EStatusDirectMessageAvailability.UNAVAILABLE_BY_REPORT_BAN;
      case "UNAVAILABLE_BY_OTHER_SIGN_OUT": return EStatusDirectMessageAvailability.UNAVAILABLE_BY_OTHER_SIGN_OUT;
      case "UNAVAILABLE_DEFAULT": return EStatusDirectMessageAvailability.UNAVAILABLE_DEFAULT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
