/*
 * Room type converters that store the two direct-message enums as their names and read them back
 * through each enum's own lookup.
 */
package com.pellavio.cherrypic.models.room.converters

import androidx.room.TypeConverter
import com.pellavio.cherrypic.data.enumData.status.EStatusDirectMessageAvailability
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage

class DirectMessageEnumConverters {
    /**
     * Reads a stored name back through fromName, the counterpart of fromDirectMessageAvailability.
     */
    @TypeConverter
    fun toDirectMessageAvailability(value: String) = EStatusDirectMessageAvailability.fromName(value)

    @TypeConverter
    fun fromDirectMessageAvailability(value: EStatusDirectMessageAvailability) = value.name

    @TypeConverter
    fun toDirectMessageMessageType(value: String) = ETypeDirectMessageMessage.fromString(value)

    @TypeConverter
    fun fromDirectMessageMessageType(value: ETypeDirectMessageMessage) = value.name
}
