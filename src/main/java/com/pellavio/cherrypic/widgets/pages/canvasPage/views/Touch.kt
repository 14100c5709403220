package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.graphics.PointF

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Equality compares location, pressure and time, since this is a data class. PointF is not
 * serializable, so the location is written as its x and y.
 */
data class Touch(@Transient var location: PointF, val pressure: Float, val time: Long) : Serializable {
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeFloat(location.x)
        out.writeFloat(location.y)
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        location = PointF(input.readFloat(), input.readFloat())
    }
}
