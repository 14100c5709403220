/*
 * Extension helpers map each home post category to its label resource, its description resource
 * and a fixed text label. Each uses an exhaustive when, so a new enum constant will not compile
 * until every helper covers it.
 */
@file:JvmName("ECategoryHomePostKt")

package com.pellavio.cherrypic.data.enumData.category

import com.pellavio.cherrypic.R

fun ECategoryHomePost.textRes() = when (this) {
    ECategoryHomePost.recommendation -> R.string.home_page_category_recommend
    ECategoryHomePost.decoration -> R.string.home_page_category_deco
    ECategoryHomePost.paint -> R.string.home_page_category_creative
    ECategoryHomePost.story -> R.string.home_page_category_story
    ECategoryHomePost.communication -> R.string.home_page_category_communication
    ECategoryHomePost.recent -> R.string.home_page_recent
    ECategoryHomePost.idol -> R.string.home_page_category_idol
}

/**
 * The receiver is nullable, so callers can pass an unresolved category directly. Null,
 * recommendation and recent all share home_page_category_null, because only the five upload
 * categories have their own description.
 */
fun ECategoryHomePost?.descriptionRes(): Int = when (this) {
    ECategoryHomePost.decoration -> R.string.home_page_category_deco_description_stickit
    ECategoryHomePost.paint -> R.string.home_page_category_creative_description_stickit
    ECategoryHomePost.story -> R.string.home_page_category_story_description_stickit
    ECategoryHomePost.communication -> R.string.home_page_category_communication_description_stcikit
    ECategoryHomePost.idol -> R.string.home_page_category_idol_description
    null, ECategoryHomePost.recommendation, ECategoryHomePost.recent -> R.string.home_page_category_null
}

/**
 * Most labels equal the constant's name. The exceptions are recommendation, which gives
 * "recommend", and recent, which gives "live", so replacing this with name would change those two
 * values.
 */
fun ECategoryHomePost.amplitudeText(): String = when (this) {
    ECategoryHomePost.recommendation -> "recommend"
    ECategoryHomePost.decoration -> "decoration"
    ECategoryHomePost.paint -> "paint"
    ECategoryHomePost.story -> "story"
    ECategoryHomePost.communication -> "communication"
    ECategoryHomePost.recent -> "live"
    ECategoryHomePost.idol -> "idol"
}
