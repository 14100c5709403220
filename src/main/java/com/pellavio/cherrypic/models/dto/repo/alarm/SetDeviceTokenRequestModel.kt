/*
 * Groups token, device type and language; only deviceType has a default value.
 */
package com.pellavio.cherrypic.models.dto.repo.alarm

data class SetDeviceTokenRequestModel(
    val token: String,
    val deviceType: String = "android",
    val language: String
)
