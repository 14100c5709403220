/*
 * Two external-usage choices, each with a tag string; fromBoolean maps true to limit and false to
 * allow.
 */
package com.pellavio.cherrypic.data.enumData.category

enum class ECategoryExternalUsage (val tag: String) {
    allow("category big home recommend"),
    limit("category recent all");
    companion object {
        fun fromBoolean(value: Boolean): ECategoryExternalUsage {
            return if (value) limit else allow
        }
    }
}
