/*
 * Builds a border factory that yields no border for either flag value.
 */
package com.pellavio.cherrypic.widgets.keyboard

import androidx.compose.foundation.BorderStroke

val noBorderStroke: (Boolean) -> BorderStroke? = { null }
