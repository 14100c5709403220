// Stand-in for Glide's DiskCacheStrategy (see com/bumptech/glide/Glide.kt); the stand-in keeps no disk cache.
package com.bumptech.glide.load.engine

enum class DiskCacheStrategy { ALL, NONE, RESOURCE, AUTOMATIC }
