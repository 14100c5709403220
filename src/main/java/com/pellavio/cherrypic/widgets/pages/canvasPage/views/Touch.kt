package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.graphics.PointF

import java.io.Serializable

/**
 * Equality compares location, pressure and time, since this is a data class.
 */
data class Touch(val location: PointF, val pressure: Float, val time: Long) : Serializable
