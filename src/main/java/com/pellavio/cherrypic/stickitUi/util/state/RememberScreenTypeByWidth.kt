/*
 * Turns the box's maximum width into a screen-type category that callers can read as state.
 */
package com.pellavio.cherrypic.stickitUi.util.state

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth

@Composable
fun BoxWithConstraintsScope.rememberScreenTypeByWidth(): State<ETypeScreenByWidth> {
    // The same State object is kept across recompositions, and its value is refreshed from the
    // current maxWidth on each one.
    return rememberUpdatedState(newValue = ETypeScreenByWidth.fromWidth(maxWidth))
}
