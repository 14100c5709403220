/*
 * Home feed post categories, each carrying a tag string. Two lists are built from them. The home
 * list has all seven categories, with idol placed before communication, unlike the declaration
 * order. The upload list leaves out recommendation and recent.
 */
package com.pellavio.cherrypic.data.enumData.category

enum class ECategoryHomePost (val tag: String) {
    recommendation("category big home recommend"),
    recent("category recent all"),
    decoration("category big home deco"),
    paint("category big home creative"),
    story("category big home story"),
    communication("category big home communication"),
    idol("category big home idol");

    companion object {
        fun homeCategories() = listOf(
            recommendation,
            recent,
            decoration,
            paint,
            story,
            idol,
            communication,
        )
        fun uploadCategories() = listOf(
            decoration,
            paint,
            story,
            idol,
            communication,
        )
        /**
         * Only the five names of the upload categories are matched, case-sensitively. Null input,
         * "recommendation", "recent" and any other string all give null.
         */
        fun fromString(string: String?) = when (string) {
            "decoration" -> decoration
            "paint" -> paint
            "story" -> story
            "communication" -> communication
            "idol" -> idol
            else -> null
        }
    }
}
