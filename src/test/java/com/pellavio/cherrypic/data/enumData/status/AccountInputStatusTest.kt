/*
 * Checks the account forms' input rules (email shape, password length and exact repeat, nickname
 * length) and the field statuses derived from them, including which statuses count as errors
 * through isError.
 */
package com.pellavio.cherrypic.data.enumData.status

import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.checkInputs.validatePassword
import com.pellavio.cherrypic.utils.checkInputs.validatePasswordRecheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner

/** The input checks of the account forms and the field statuses read from them. */
@RunWith(CherrypicTestRunner::class)
class AccountInputStatusTest {
    @Test
    fun emailStatus() {
        assertEquals(EStatusEmail.EMAIL_IS_EMPTY, EStatusEmail.getStatusByEmail(null))
        // Empty text from getNewEmailStatus counts as mistyped; only a null passed to
        // getStatusByEmail gives the empty status.
        assertEquals(EStatusEmail.WRONG_EMAIL_TYPED, getNewEmailStatus(""))
        assertEquals(EStatusEmail.WRONG_EMAIL_TYPED, getNewEmailStatus("user@"))
        assertEquals(EStatusEmail.EMAIL_OK_SUBMIT, getNewEmailStatus("user@example.com"))
        // Text with no @ is an error status.
        assertTrue(getNewEmailStatus("user").isError())
        assertFalse(getNewEmailStatus("user@example.com").isError())
    }

    @Test
    fun passwordsTakeSixToFifteenCharactersAndMustBeRepeatedExactly() {
        assertEquals(EStatusPassword.NEW_PASSWORD_EMPTY, getNewPasswordStatus(null))
        // Five characters is one short of the six-character minimum.
        assertEquals(EStatusPassword.NEW_PASSWORD_WRONG_LENGTH, getNewPasswordStatus("abcde"))
        assertEquals(EStatusPassword.NEW_PASSWORD_CONFIRMED, getNewPasswordStatus("abcdef"))
        assertTrue("a".repeat(15).validatePassword())
        // Fifteen characters is the most allowed; sixteen fails.
        assertFalse("a".repeat(16).validatePassword())
        assertTrue("secret1".validatePasswordRecheck("secret1"))
        // The repeat check is case-sensitive: one changed capital fails.
        assertFalse(validatePasswordRecheck("secret1", "Secret1"))
    }

    @Test
    fun nicknameStatus() {
        assertEquals(EStatusRegisterUsername.NAME_NOT_YET_INPUT, EStatusRegisterUsername.getStatusByUsername(null))
        assertEquals(EStatusRegisterUsername.NAME_ZERO_LENGTH, EStatusRegisterUsername.getStatusByUsername(""))
        // A name exactly NAME_LENGTH_LIMIT long passes, and one more character overflows.
        assertEquals(EStatusRegisterUsername.NAME_CONFIRMED, EStatusRegisterUsername.getStatusByUsername("a".repeat(NAME_LENGTH_LIMIT)))
        assertEquals(EStatusRegisterUsername.NAME_OVERFLOW, EStatusRegisterUsername.getStatusByUsername("a".repeat(NAME_LENGTH_LIMIT + 1)))
        // A name not yet typed still counts as an error.
        assertTrue(EStatusRegisterUsername.NAME_NOT_YET_INPUT.isError())
    }
}
