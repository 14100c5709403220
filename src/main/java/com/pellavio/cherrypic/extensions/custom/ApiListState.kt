/*
 * Models a list result as Success, Error or ReachedEnd, and each one exposes data and isSuccess.
 */
package com.pellavio.cherrypic.extensions.custom

//to handle api error messages on the UI
sealed interface ApiListState<T>  {
    val data: List<T>
    val isSuccess: Boolean

    data class Success<T>(
        override val data: List<T>,
        override val isSuccess: Boolean = true,
        val last: Long
    ) : ApiListState<T>


    /**
     * Error defaults to an empty list, so callers reading data get no items.
     */
    data class Error<T>(
        val message: String,
        override val data: List<T> = emptyList(),
        override val isSuccess: Boolean = false
    ) : ApiListState<T>

    data class ReachedEnd<T>(
        override val data: List<T>,
        override val isSuccess: Boolean = true
    ) : ApiListState<T>
}
