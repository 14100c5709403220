/*
 * Remembers whether the badge is cherryPicker and ageVerified is exactly true, with null counting
 * as false; userId acts only as a remember key.
 */
package com.pellavio.cherrypic.utils.user

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pellavio.cherrypic.data.enumData.type.ETypeUserBadge

@Composable
fun rememberCheckCherrypicer(
    userId: Long? = null,
    badge: ETypeUserBadge = ETypeUserBadge.cherryPicker,
    ageVerified: Boolean? = true
) =
    remember(userId, badge, ageVerified) {
        if(badge == ETypeUserBadge.cherryPicker && ageVerified == true) {
            true
        } else {
            false
        }
    }
