// Stand-in for Glide's BitmapTransformation (see com/bumptech/glide/Glide.kt): a change applied to
// the decoded bitmap of a request.
package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap

abstract class BitmapTransformation {
    abstract fun transform(toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap
}
