// Stand-in for Glide's RequestOptions (see com/bumptech/glide/Glide.kt). centerCrop changes the
// result; the cache options are kept and not acted on (the stand-in keeps no cache).
package com.bumptech.glide.request

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey

class RequestOptions {
    internal var isCenterCrop = false
    private var diskCacheStrategy = DiskCacheStrategy.AUTOMATIC
    private var signature: ObjectKey? = null
    private var skipMemoryCache = false

    fun centerCrop(): RequestOptions = apply { isCenterCrop = true }

    fun diskCacheStrategy(strategy: DiskCacheStrategy): RequestOptions = apply { diskCacheStrategy = strategy }

    fun signature(key: ObjectKey): RequestOptions = apply { signature = key }

    fun skipMemoryCache(skip: Boolean): RequestOptions = apply { skipMemoryCache = skip }

    internal fun merge(other: RequestOptions): RequestOptions = RequestOptions().also {
        it.isCenterCrop = isCenterCrop || other.isCenterCrop
        it.diskCacheStrategy = other.diskCacheStrategy
        it.signature = other.signature ?: signature
        it.skipMemoryCache = skipMemoryCache || other.skipMemoryCache
    }
}
