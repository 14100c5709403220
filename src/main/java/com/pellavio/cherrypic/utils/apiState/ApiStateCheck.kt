package com.pellavio.cherrypic.utils.apiState

import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername
import com.pellavio.cherrypic.extensions.custom.ApiState

/**
 * Only Success counts as successful; Loading, Error and Empty do not.
 * Each check is read as a property (state.isError), an extension call (state.isError()) or a
 * plain call (isError(state)).
 */
val ApiState<*>.isSuccessFul: Boolean
    @JvmName("isSuccessFulState") get() = this is ApiState.Success

@JvmName("isSuccessFulCall")
fun ApiState<*>.isSuccessFul(): Boolean = isSuccessFul

fun isSuccessFul(state: ApiState<*>): Boolean = state.isSuccessFul

val ApiState<*>.isNotSuccessFul: Boolean
    @JvmName("isNotSuccessFulState") get() = !isSuccessFul

@JvmName("isNotSuccessFulCall")
fun ApiState<*>.isNotSuccessFul(): Boolean = isNotSuccessFul

fun isNotSuccessFul(state: ApiState<*>): Boolean = state.isNotSuccessFul

val ApiState<*>.isError: Boolean
    @JvmName("isErrorState") get() = this is ApiState.Error

@JvmName("isErrorCall")
fun ApiState<*>.isError(): Boolean = isError

fun isError(state: ApiState<*>): Boolean = state.isError

val ApiState<*>.isEmpty: Boolean
    @JvmName("isEmptyState") get() = this is ApiState.Empty

@JvmName("isEmptyCall")
fun ApiState<*>.isEmpty(): Boolean = isEmpty

fun isEmpty(state: ApiState<*>): Boolean = state.isEmpty

/** The input statuses carry their own isError flag; these read it in call form. */
fun AccountTextFieldStatus.isError(): Boolean = isError

fun EStatusEmail.isError(): Boolean = isError

fun EStatusPassword.isError(): Boolean = isError

fun EStatusRegisterUsername.isError(): Boolean = isError
