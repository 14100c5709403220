// Stand-in for Glide's BitmapTransformation (see com/bumptech/glide/Glide.kt): a change applied to
// the decoded bitmap of a request.
package com.bumptech.glide.load.resource.bitmap

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

abstract class BitmapTransformation : Key {
    abstract fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap
}
