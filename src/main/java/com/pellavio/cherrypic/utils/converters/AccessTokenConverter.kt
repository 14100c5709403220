/*
 * Prefixes an access token with the lowercase "bearer " scheme word.
 */
package com.pellavio.cherrypic.utils.converters

fun accessToken(accessToken: String): String {
	return "bearer $accessToken"
}
