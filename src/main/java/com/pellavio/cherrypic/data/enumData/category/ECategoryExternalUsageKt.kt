/*
 * Gives each external-usage choice its title and description string resources and converts it back
 * to a boolean.
 */
@file:JvmName("ECategoryExternalUsageKt")

package com.pellavio.cherrypic.data.enumData.category

import com.pellavio.cherrypic.R

fun ECategoryExternalUsage.textRes() = when (this) {
    ECategoryExternalUsage.allow -> R.string.cavas_page_upload_external_usage_allow_title
    ECategoryExternalUsage.limit -> R.string.cavas_page_upload_external_usage_limit_title
}

fun ECategoryExternalUsage.descriptionRes() = when (this) {
    ECategoryExternalUsage.allow -> R.string.cavas_page_upload_external_usage_allow_content
    ECategoryExternalUsage.limit -> R.string.cavas_page_upload_external_usage_limit_content
}

/**
 * Reverses ECategoryExternalUsage.fromBoolean, so a round trip keeps the value: limit is true and
 * allow is false.
 */
fun ECategoryExternalUsage.toBoolean() = when (this) {
    ECategoryExternalUsage.allow -> false
    ECategoryExternalUsage.limit -> true
}
