package com.pellavio.cherrypic.models.room.aiAssistant

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room assigns the primary key on insert when it is left at the default 0.
 */
@Entity
@Keep
data class AiChatMessage(
	@PrimaryKey(autoGenerate = true)
	val aiChatMessagePk: Long = 0,
	
	val canvasId: String,
	val message: String,
	val dateTime: Long,
	val isAssistant: Boolean,
	val image64: String?,
)
