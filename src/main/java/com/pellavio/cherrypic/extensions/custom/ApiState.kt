/*
 * Represents a request as Loading, Success, Error or Empty, with message and data defaulting to
 * empty and null.
 */
package com.pellavio.cherrypic.extensions.custom

import android.content.Context
import com.pellavio.cherrypic.R

//to handle api error messages on the Ui
sealed class ApiState<out T> private constructor(val message: String = "", val data: T? = null) {

     class Loading<T> : ApiState<T>()

     class Success<T> (data: T?): ApiState<T>(data = data)

     class Error<T>(message: String): ApiState<T>(message)

     /**
      * Empty reads its message from a string resource, so building it needs a Context.
      */
     class Empty<T>(appContext: Context): ApiState<T>(message = appContext.getString(R.string.message_api_null_response_returned))
}
