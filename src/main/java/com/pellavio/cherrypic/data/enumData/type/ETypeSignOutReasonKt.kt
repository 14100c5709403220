/*
 * Maps each sign-out reason to three outward forms: an integer code, a string resource for the
 * sign-out page and a label for analytics events. The two nullable extensions also handle a
 * missing reason, while toServerInt needs a non-null value.
 */
package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

/**
 * Codes run 0 to 5 in declaration order, and the when is exhaustive, so a new constant will not
 * compile until it gets a code.
 */
fun ETypeSignOutReason.toServerInt() = when (this) {
    ETypeSignOutReason.NO_USE -> 0
    ETypeSignOutReason.TOO_MUCH_USE -> 1
    ETypeSignOutReason.OTHERS_ARE_BETTER -> 2
    ETypeSignOutReason.TOO_MANY_BUGS -> 3
    ETypeSignOutReason.OPERATING_DISAPPOINTED -> 4
    ETypeSignOutReason.ETC -> 5
}

fun ETypeSignOutReason?.getTextRes() = when (this) {
    ETypeSignOutReason.NO_USE -> R.string.sign_out_page_reason_no_use
    ETypeSignOutReason.TOO_MUCH_USE -> R.string.sign_out_page_reason_too_much_use
    ETypeSignOutReason.OTHERS_ARE_BETTER -> R.string.sign_out_page_reason_others_are_better
    ETypeSignOutReason.TOO_MANY_BUGS -> R.string.sign_out_page_reason_too_many_bugs
    ETypeSignOutReason.OPERATING_DISAPPOINTED -> R.string.sign_out_page_reason_operating_disappointed
    ETypeSignOutReason.ETC -> R.string.sign_out_page_reason_etc
    null -> R.string.sign_out_page_reason_null
}

fun ETypeSignOutReason?.amplitudeType(): String {
    return when (this) {
        ETypeSignOutReason.NO_USE -> "no use"
        ETypeSignOutReason.TOO_MUCH_USE -> "too much"
        ETypeSignOutReason.OTHERS_ARE_BETTER -> "substitute"
        ETypeSignOutReason.TOO_MANY_BUGS -> "bug"
        ETypeSignOutReason.OPERATING_DISAPPOINTED -> "CX"
        ETypeSignOutReason.ETC -> "other"
        // A null reason shares the "other" label with ETC, so analytics cannot tell the two apart.
        null -> "other"
    }
}
