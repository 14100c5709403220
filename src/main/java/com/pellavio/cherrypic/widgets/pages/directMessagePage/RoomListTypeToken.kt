/*
 * Subclassing Gson's TypeToken records the full generic type List<RoomListResponseModel>, so Gson
 * can turn a JSON array into that list.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.models.dto.socket.RoomListResponseModel
import com.google.gson.reflect.TypeToken

class RoomListTypeToken : TypeToken<List<RoomListResponseModel>>()
