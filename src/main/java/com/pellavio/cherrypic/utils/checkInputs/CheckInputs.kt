package com.pellavio.cherrypic.utils.checkInputs

import android.util.Patterns

/** An address in the usual local@domain form. */
fun validateEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

/** A password is accepted when it is 6 to 15 characters long. */
fun validatePassword(password: String): Boolean = password.length in 6..15

@JvmName("validatePasswordOf")
fun String.validatePassword(): Boolean = validatePassword(this)

/** The repeated password must equal the first one exactly. */
fun validatePasswordRecheck(password: String, passwordRecheck: String): Boolean = password == passwordRecheck

@JvmName("validatePasswordRecheckOf")
fun String.validatePasswordRecheck(passwordRecheck: String): Boolean = validatePasswordRecheck(this, passwordRecheck)
