// Stand-in for Glide's ObjectKey (see com/bumptech/glide/Glide.kt): a cache signature.
package com.bumptech.glide.signature

data class ObjectKey(val key: Any)
