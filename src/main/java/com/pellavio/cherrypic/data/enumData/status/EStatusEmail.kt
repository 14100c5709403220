package com.pellavio.cherrypic.data.enumData.status

/**
 * Email field states; isError keeps submit blocked for every state but EMAIL_OK_SUBMIT.
 */
enum class EStatusEmail(val isError: Boolean) {
    EMAIL_IS_EMPTY(true),
    WRONG_EMAIL_TYPED(true),
    EMAIL_OK_SUBMIT(false);

    companion object {
        fun getStatusByEmail(email: String?): EStatusEmail = getNewEmailStatus(email)
    }
}
