// Stand-in for Glide's RequestManager (see Glide.kt): starts a request for a bitmap, a file or a drawable.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.File

class RequestManager internal constructor(private val context: Context) {
    fun asBitmap(): RequestBuilder<Bitmap> = RequestBuilder(context, Bitmap::class.java)

    fun asFile(): RequestBuilder<File> = RequestBuilder(context, File::class.java)

    fun load(model: Any?): RequestBuilder<Drawable> = RequestBuilder(context, Drawable::class.java).load(model)
}
