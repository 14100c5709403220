/*
 * Room entity storing one AI assistant chat message per row, tied to a canvas by its id and
 * flagged as assistant or user, with an optional image string; an id of 0 lets Room generate the
 * key.
 */
package com.pellavio.cherrypic.models.room.aiAssistant

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
@Keep
data class AiChatMessage(
	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = "id") val aiChatMessagePk: Long = 0,
	
	@ColumnInfo(name = "canvas_id") val canvasId: String,
	val message: String,
	@ColumnInfo(name = "created_at") val dateTime: Long,
	@ColumnInfo(name = "is_assistant") val isAssistant: Boolean,
	@ColumnInfo(name = "image") val image64: String?,
)
