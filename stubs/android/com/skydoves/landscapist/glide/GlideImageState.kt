// Stand-in for Landscapist-glide's GlideImageState (see ../ImageOptions.kt): the state of a
// GlideImage request.
package com.skydoves.landscapist.glide

sealed interface GlideImageState {
    data object Loading : GlideImageState

    data class Success(val data: Any?) : GlideImageState

    data class Failure(val reason: Throwable?) : GlideImageState
}
