/*
 * Border provider that returns null for any flag, so callers never receive a border stroke.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.foundation.BorderStroke

private object NullBorderStroke : (Boolean) -> BorderStroke? {
    override fun invoke(enabled: Boolean): BorderStroke? {
        return null
    }
}
