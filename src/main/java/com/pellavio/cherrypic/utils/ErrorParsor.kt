/*
 * Turns a failed Retrofit response into an error state that carries one user-facing message. The
 * raw error body is read as a string, parsed with Gson first as a single-message model and, if
 * that throws a syntax error, as a model with a list of messages. A message id is mapped through
 * getErrorMessageRes to a localized string when it has one, and is otherwise shown as received.
 * Missing or unparseable content falls back to the generic parse-error string.
 */
package com.pellavio.cherrypic.utils

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.errorMessages.getErrorMessageRes
import com.pellavio.cherrypic.extensions.custom.ApiListState
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.dto.common.ArrayErrorResponseModel
import com.pellavio.cherrypic.models.dto.common.ErrorResponseModel
import com.pellavio.cherrypic.models.dto.common.SimpleErrorResponseModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import retrofit2.Response

fun <I, O : Any> parseError(response: Response<I>, appContext: Context): ApiState<O> {
    response.code()
    // Is null when the response has no error body; Gson then returns null, so the generic message
    // is used.
    val errorBody = response.errorBody()?.string()

    val parsedError: ErrorResponseModel? = try {
        Gson().fromJson(errorBody, SimpleErrorResponseModel::class.java)
    } catch (e: JsonSyntaxException) {
        try {
            Gson().fromJson(errorBody, ArrayErrorResponseModel::class.java)
        } catch (e: JsonSyntaxException) {
            // Code 0 marks this locally built model; its text still passes through the id lookup
            // below.
            SimpleErrorResponseModel(0, appContext.getString(R.string.message_client_error_response_parse_error))
        }
    }

    val errorMessage = when (parsedError) {
        is SimpleErrorResponseModel -> {
            val messageId = parsedError.message
            if (!messageId.isNullOrEmpty()) {
                val resId = messageId.getErrorMessageRes()
                if (resId != null) appContext.getString(resId) else messageId
            } else {
                appContext.getString(R.string.message_client_error_response_parse_error)
            }
        }

        is ArrayErrorResponseModel -> {
            if (parsedError.message.isNotEmpty()) {
                // Only the first message of the list is shown; the rest are dropped.
                val messageId = parsedError.message.first()
                val resId = messageId.getErrorMessageRes()
                if (resId != null) appContext.getString(resId) else messageId
            } else {
                appContext.getString(R.string.message_client_error_response_parse_error)
            }
        }

        else -> appContext.getString(R.string.message_client_error_response_parse_error)
    }

    return ApiState.Error(errorMessage)
}

/**
 * Follows the same parsing and message steps as parseError, but wraps the result in
 * ApiListState.Error for list requests.
 */
fun <I, O : Any> parseListError(response: Response<I>, appContext: Context): ApiListState<O> {
    response.code()
    val errorBody = response.errorBody()?.string()

    val parsedError: ErrorResponseModel? = try {
        Gson().fromJson(errorBody, SimpleErrorResponseModel::class.java)
    } catch (e: JsonSyntaxException) {
        try {
            Gson().fromJson(errorBody, ArrayErrorResponseModel::class.java)
        } catch (e: JsonSyntaxException) {
            SimpleErrorResponseModel(0, appContext.getString(R.string.message_client_error_response_parse_error))
        }
    }

    val errorMessage = when (parsedError) {
        is SimpleErrorResponseModel -> {
            val messageId = parsedError.message
            if (!messageId.isNullOrEmpty()) {
                val resId = messageId.getErrorMessageRes()
                if (resId != null) appContext.getString(resId) else messageId
            } else {
                appContext.getString(R.string.message_client_error_response_parse_error)
            }
        }

        is ArrayErrorResponseModel -> {
            if (parsedError.message.isNotEmpty()) {
                val messageId = parsedError.message.first()
                val resId = messageId.getErrorMessageRes()
                if (resId != null) appContext.getString(resId) else messageId
            } else {
                appContext.getString(R.string.message_client_error_response_parse_error)
            }
        }

        else -> appContext.getString(R.string.message_client_error_response_parse_error)
    }

    return ApiListState.Error(errorMessage)
}

/**
 * The extension compiles to the same JVM signature as the top-level parseError, so it needs a
 * distinct JVM name to compile.
 */
@JvmName("parseErrorOf")
fun <I, O : Any> Response<I>.parseError(appContext: Context): ApiState<O> = parseError(this, appContext)
