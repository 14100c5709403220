/*
 * Whether a direct message can be started; fromInt maps codes 0 to 3 and returns null for every
 * other code.
 */
package com.pellavio.cherrypic.data.enumData.status

enum class EStatusDmStartAvailability {
    START_DM_AVAILABLE,
    DM_NOT_AVAILABLE1,
    DM_NOT_AVAILABLE2,
    DM_NOT_AVAILABLE3,
    DM_NOT_AVAILABLE_ADMIN;

    companion object {
        fun fromInt(value: Int): EStatusDmStartAvailability? = when (value) {
            0 -> START_DM_AVAILABLE
            1 -> DM_NOT_AVAILABLE1
            2 -> DM_NOT_AVAILABLE2
            3 -> DM_NOT_AVAILABLE3
            else -> null
        }
    }
}
