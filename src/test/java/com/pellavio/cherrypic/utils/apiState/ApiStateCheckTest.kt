/*
 * Builds one state of each kind and checks that the property, member-function and
 * top-level-function forms of the four checks agree with one expected row.
 */
package com.pellavio.cherrypic.utils.apiState

import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.extensions.custom.ApiState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner

/** The four checks on an ApiState, in the three forms callers use. */
@RunWith(CherrypicTestRunner::class)
class ApiStateCheckTest {
    @Test
    fun eachStateAnswersItsChecks() {
        // Empty is built from the application context, which the Robolectric runner provides.
        val states = listOf(
            ApiState.Success(1), ApiState.Error<Int>("no"), ApiState.Empty<Int>(ApplicationProvider.getApplicationContext()),
            ApiState.Loading<Int>()
        )
        // successful, not successful, error, empty
        val expected = listOf(
            listOf(true, false, false, false), listOf(false, true, true, false),
            listOf(false, true, false, true), listOf(false, true, false, false)
        )
        // States and rows pair by position. Loading counts as not successful, yet it is neither an
        // error nor empty.
        states.zip(expected).forEach { (state, checks) ->
            assertEquals(checks, listOf(state.isSuccessFul, state.isNotSuccessFul, state.isError, state.isEmpty))
            // The function forms must give exactly what the properties give.
            assertEquals(checks, listOf(state.isSuccessFul(), state.isNotSuccessFul(), state.isError(), state.isEmpty()))
            assertEquals(checks, listOf(isSuccessFul(state), isNotSuccessFul(state), isError(state), isEmpty(state)))
        }
    }
}
