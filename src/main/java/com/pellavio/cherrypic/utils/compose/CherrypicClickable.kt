/*
 * Provides click modifiers that turn off the ripple indication, one deprecated and one that
 * applies a tag before the click handling; each keeps its own interaction source across
 * recompositions.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.pellavio.cherrypic.utils.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import com.pellavio.cherrypic.utils.modifier.cherrypicTag

@Deprecated(message = "use stickitClickable instead")
fun Modifier.cherrypicClickable(
    enabled: Boolean = true,
    role: Role? = null,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit
) = this.composed {
    // Remembered inside composed, so each modified element gets one source that survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Modifier.combinedClickable(
        interactionSource = interactionSource,
        indication = null, //ripple effect 자체를 비활성
        enabled = enabled,
        onClickLabel = null,
        role = role,
        onLongClick = onLongClick,
        onClick = onClick
    )
}

/**
 * Same click behavior as cherrypicClickable; long clicks are handled only when onLongClick is
 * given.
 */
fun Modifier.stickitClickable(
    tag: String,
    enabled: Boolean = true,
    role: Role? = null,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit
) = this.composed {
    val interactionSource = remember { MutableInteractionSource() }

    // The tag modifier is applied first, then combinedClickable is chained onto that result, so
    // both end up in the returned modifier.
    cherrypicTag(tag).run {
        combinedClickable(
            interactionSource = interactionSource,
            indication = null, //ripple effect 자체를 비활성
            enabled = enabled,
            onClickLabel = null,
            role = role,
            onLongClick = onLongClick,
            onClick = onClick
        )
    }
}
