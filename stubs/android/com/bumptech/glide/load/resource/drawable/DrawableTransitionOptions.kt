// Stand-in for Glide's DrawableTransitionOptions (see com/bumptech/glide/Glide.kt): the image
// appears without a cross-fade.
package com.bumptech.glide.load.resource.drawable

class DrawableTransitionOptions private constructor() {
    companion object {
        fun withCrossFade(): DrawableTransitionOptions = DrawableTransitionOptions()
    }
}
