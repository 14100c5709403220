/*
 * Turns network failures on each OkHttp call into synthetic JSON responses instead of thrown
 * exceptions. Socket timeouts, unknown hosts and refused connections become a 408 with a localized
 * connect-timeout message. Any other exception becomes a 503 with a localized unknown-error
 * message. Each branch first records a breadcrumb with the request method and URL, then builds the
 * replacement response.
 */
package com.pellavio.cherrypic.repositories.sources.remote.retrofit.interceptor

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal fun getCherrypicTimeoutInterceptor(appContext: Context): Interceptor {
  return object : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
      val request = chain.request()
      var response: Response
      // Built on every call, even when the request succeeds, and shared by the three
      // connection-failure branches; its "error" field reads "TimeOut" whatever the exception was.
      val responseBody = "{\"statusCode\":408,\"message\":\"${appContext.getString(R.string.message_client_intercept_connect_time_out_error)}\",\"error\":\"TimeOut\"}".toResponseBody("application/json; charset=utf-8".toMediaType())
      try {
        response = chain.proceed(request)
      }catch(e: SocketTimeoutException){
        // The breadcrumb is tagged with the exception type and records only the method and URL,
        // not the exception message.
        addInformationBreadCrumb(
          "SocketTimeoutException",
          "method: ${request.method}\nurl: ${request.url}"
        )
        // The synthetic response carries the original request so later interceptors and callers
        // can tell which call failed; HTTP/1.0 and an empty message are fixed values.
        response = Response.Builder()
          .protocol(Protocol.HTTP_1_0)
          .request(request)
          .code(408)
          .message("")
          .body(
            responseBody
          )
          .build()
      }catch(e: UnknownHostException) {
        addInformationBreadCrumb(
          "UnknownHostException",
          "method: ${request.method}\nurl: ${request.url}"
        )
        response = Response.Builder()
          .protocol(Protocol.HTTP_1_0)
          .request(request)
          .code(408)
          .message("")
          .body(
            responseBody
          )
          .build()
      }catch(e: ConnectException) {
        addInformationBreadCrumb(
          "ConnectException",
          "method: ${request.method}\nurl: ${request.url}"
        )
        response = Response.Builder()
          .protocol(Protocol.HTTP_1_0)
          .request(request)
          .code(408)
          .message("")
          .body(
            responseBody
          )
          .build()
      }catch(e: Exception) {
        // Listed last, so it only receives exceptions the three specific catches above did not
        // match.
        addInformationBreadCrumb(
          "Exception",
          "method: ${request.method}\nurl: ${request.url}"
        )
        // Shadows the outer 408 body with a 503 one, though its "error" field still reads
        // "TimeOut".
        val responseBody = "{\"statusCode\":503,\"message\":\"${appContext.getString(R.string.message_client_intercept_unknown_error)}\",\"error\":\"TimeOut\"}".toResponseBody("application/json; charset=utf-8".toMediaType())
        response = Response.Builder()
          .protocol(Protocol.HTTP_1_0)
          .request(request)
          .code(503)
          .message("")
          .body(
            responseBody
          )
          .build()
      }
      // Any exception thrown by chain.proceed has been turned into an ordinary Response by this
      // point.
      return response
    }
  }
}
