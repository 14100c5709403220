package com.pellavio.cherrypic

/**
 * A region of the canvas, in canvas pixels, that the native side reports after a change and takes
 * back in nativeUpdateCanvas to redraw only that region.
 */
class NativeBox(val left: Int, val top: Int, val right: Int, val bottom: Int)
