// Stand-in for Glide's Key (see com/bumptech/glide/Glide.kt): what a cache key writes into its digest.
package com.bumptech.glide.load

import java.security.MessageDigest
import java.nio.charset.Charset

interface Key {
    fun updateDiskCacheKey(messageDigest: MessageDigest)

    companion object {
        val CHARSET: Charset = Charsets.UTF_8
    }
}
