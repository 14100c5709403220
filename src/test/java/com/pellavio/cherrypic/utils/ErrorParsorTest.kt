/*
 * Feeds Retrofit error responses built from raw bodies to parseError and parseListError, and
 * checks the message each gives. It runs under the app's runner, so the R.string resources
 * resolve.
 */
package com.pellavio.cherrypic.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.extensions.custom.ApiListState
import com.pellavio.cherrypic.extensions.custom.ApiState
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import retrofit2.Response

/** A failed response becomes an error whose message the user can read. */
@RunWith(CherrypicTestRunner::class)
class ErrorParsorTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every single-item case is a 400 response; only the body changes. The cast fails the test if
     * the result is not ApiState.Error.
     */
    private fun messageOf(body: String) = (parseError<Any, Unit>(Response.error(400, body.toResponseBody()), context) as ApiState.Error).message

    @Test
    fun aKnownCodeIsLocalizedAndAnUnknownOneShownAsIs() {
        // The body's message names a string resource, so the expected text is that resource's
        // translated string.
        assertEquals(context.getString(R.string.c403_unauthorized), messageOf("""{"statusCode":403,"message":"c403_unauthorized"}"""))
        // No resource has this name, so the raw code comes back unchanged.
        assertEquals("c999_new_code", messageOf("""{"statusCode":400,"message":"c999_new_code"}"""))
        // the array form shows its first message
        assertEquals(context.getString(R.string.c403_unauthorized), messageOf("""{"statusCode":400,"message":["c403_unauthorized","x"]}"""))
    }

    @Test
    fun aBodyThatIsNoErrorGivesTheParseErrorMessage() {
        val parseError = context.getString(R.string.message_client_error_response_parse_error)
        assertEquals(parseError, messageOf("not json"))
        // An empty message is treated like unreadable JSON.
        assertEquals(parseError, messageOf("""{"statusCode":500,"message":""}"""))
        // The list variant, given an empty body, falls back to the same parse-error text.
        val listError = parseListError<Any, Int>(Response.error(500, "".toResponseBody()), context)
        assertEquals(parseError, (listError as ApiListState.Error).message)
    }
}
