/*
 * Declares the read-only login form state a view model exposes as Compose State: nullable email
 * and password, their statuses and an optional Int error message.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.login

import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword

interface LoginViewModelBase {
	
	val email : State<String?>
	val emailError : State<EStatusEmail>
	val password : State<String?>
	val passwordError : State<EStatusPassword>
	val errorMessage : State<Int?>
}
