// Stand-in for Glide (com.github.bumptech.glide), which no registry the build uses serves
// (shared/deps.md "Not served" 1). Only the members the app calls. Images are really loaded:
// OkHttp fetches http(s) models, the ContentResolver opens content/file/resource Uris, and
// BitmapFactory decodes; see RequestBuilder.
package com.bumptech.glide

import android.content.Context

object Glide {
    fun with(context: Context): RequestManager = RequestManager(context.applicationContext ?: context)
}
