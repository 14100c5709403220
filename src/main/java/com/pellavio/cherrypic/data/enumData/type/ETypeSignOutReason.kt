/*
 * Enumerates sign-out reasons, ending with a catch-all ETC constant.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypeSignOutReason {
    NO_USE,
    TOO_MUCH_USE,
    OTHERS_ARE_BETTER,
    TOO_MANY_BUGS,
    OPERATING_DISAPPOINTED,
    ETC
}
