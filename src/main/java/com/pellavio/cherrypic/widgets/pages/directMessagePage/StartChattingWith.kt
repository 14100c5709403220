/*
 * Turns another user's id into the shared direct-message room id and selects it; nothing happens
 * when the signed-in user's id is unknown.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import kotlin.math.max
import kotlin.math.min

class StartChattingWith(
    private val userInfo: CherrypicUserInfo,
    private val selectChatRoom: (String) -> Unit,
) : (Long) -> Unit {
    override fun invoke(otherUserId: Long) {
        userInfo.getSelfUserId()?.let { selfUserId ->
            // Room id is both user ids, smaller first, joined by "-"
            val startId = min(otherUserId, selfUserId)
            val endId = max(otherUserId, selfUserId)
            // With self 34 and other 12 this passes "12-34", the same id that either user builds.
            selectChatRoom("$startId-$endId")
        }
    }
}
