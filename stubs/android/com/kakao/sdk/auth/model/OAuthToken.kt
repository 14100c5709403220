// Stand-in for the Kakao SDK (com.kakao.sdk, not served by the registries the build uses;
// shared/deps.md "Not served" 3). A sign-in service, so a plain stand-in: Kakao sign-in is not
// available here, and every login or profile call answers with an error. Only the members the app
// calls.
package com.kakao.sdk.auth.model

data class OAuthToken(val accessToken: String, val idToken: String?)
