/*
 * Pairs each navigation result key with the string value "true" that marks its outcome.
 */
package com.pellavio.cherrypic.data.navigationResults

val REPORT_POST_RESULT_REPORTED = "true"
val REPORT_POST_RESULT_KEY = "REPORT_POST_RESULT"
val LOG_OUT_RESULT_LOGGED_OUT = "true"
val LOG_OUT_RESULT_KEY = "LOG_OUT_RESULT"
