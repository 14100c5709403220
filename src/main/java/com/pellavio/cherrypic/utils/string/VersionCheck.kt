/*
 * Returns true only when the target version's first three numeric fields compare strictly higher,
 * checked left to right; the extension form treats its receiver as the current version.
 */
package com.pellavio.cherrypic.utils.string

fun isVersionMoreNew(currentVersion: String, target: String): Boolean {
    val splitted1 = currentVersion.split(".", "d")
    // Example: "1.2.3(45)" splits into 1, 2, 3, 45 and an empty tail, and only the first three
    // fields are read.
    val splitted2 = target.split(".", "(", ")")

    // If either side has fewer than three fields, the result is false.
    if(splitted1.size >= 3 && splitted2.size >= 3) {
        val currGreat = splitted1.first().toInt()
        val targetGreat = splitted2.first().toInt()

        if(currGreat < targetGreat) return true
        if(currGreat > targetGreat) return false

        val currMajor = splitted1[1].toInt()
        val targetMajor = splitted2[1].toInt()

        if(currMajor < targetMajor) return true
        if(currMajor > targetMajor) return false

        val currMinor = splitted1[2].toInt()
        val targetMinor = splitted2[2].toInt()

        if(currMinor < targetMinor) return true
    }

    return false
}

@JvmName("isVersionMoreNewOf")
fun String.isVersionMoreNew(target: String): Boolean = isVersionMoreNew(this, target)
