/*
 * Moshi JSON value holding a canvas's list of paper strings.
 */
package com.pellavio.cherrypic.models.file

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CanvasValue(
	val papers: List<String>,
)
