/*
 * Only START_DM_AVAILABLE returns true, and null or any other state returns false.
 */
package com.pellavio.cherrypic.data.enumData.status

fun EStatusDmStartAvailability?.dmAvailable(): Boolean =
    this == EStatusDmStartAvailability.START_DM_AVAILABLE
