// Stand-in for Glide's BitmapPool (see com/bumptech/glide/Glide.kt); the stand-in reuses no bitmaps.
package com.bumptech.glide.load.engine.bitmap_recycle

interface BitmapPool
