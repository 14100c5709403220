/*
 * Splits free text into a description and up to three lowercase hashtags. The text is walked line
 * by line, then by tab segment, then by space-separated word. Every word is copied back into the
 * description, so hashtags stay in the text. A word starting with '#' also fills a tag buffer,
 * which is flushed at the end of the word into a shared set capped at three distinct tags. Line
 * breaks in the description come out as '\n'.
 */
package com.pellavio.cherrypic.utils.string

import com.pellavio.cherrypic.utils.web.isUrl

fun getDescriptionAndTagListFromString(text: String): Pair<String, List<String>> {
    val tagsSet = mutableSetOf<String>()
    val stringBuilderTag = StringBuilder()
    val stringBuilderDescription = StringBuilder()
    // Each level appends its separator after every piece and then drops the last one, which
    // rebuilds the original spacing. Because split always yields at least one piece, each removal
    // deletes a separator that was just added, so empty text gives an empty description.
    text.split(*arrayOf("\r\n", "\n", "\r")).forEach { paragraph ->
        paragraph.split('\t').forEach { textCollections ->
            textCollections.split(' ').forEach { word ->
                if (word.isUrl()) {
                    stringBuilderDescription.append(word)
                } else if (!word.startsWith('#')) {
                    stringBuilderDescription.append(word)
                } else {
                    word.forEachIndexed { indexLetter, letter ->
                        if (indexLetter == 0 && letter == '#') {
                            // Once three distinct tags exist, later hashtags are copied as plain
                            // text and never start a buffer.
                            if (tagsSet.tagSize() < 3) {
                                stringBuilderTag.append('#')
                            } else {
                                stringBuilderDescription.append('#')
                            }
                        } else {
                            when {
                                stringBuilderTag.isNotEmpty() && letter.isTagAvailable() -> {
                                    stringBuilderTag.append(letter)
                                }
                                // A non-tag character copies the buffered text into the
                                // description without recording it, so "#cat!" yields no tag.
                                stringBuilderTag.isNotEmpty() && !letter.isTagAvailable() -> {
                                    val tag = stringBuilderTag.toString()
                                    stringBuilderTag.clear()
                                    stringBuilderDescription.append(tag)
                                    stringBuilderDescription.append(letter)
                                }
                                else -> {
                                    stringBuilderDescription.append(letter)
                                }
                            }
                        }
                    }
                    if (stringBuilderTag.isNotEmpty()) {
                        val tag = stringBuilderTag.toString()
                        stringBuilderTag.clear()
                        // A lone "#" has length 1 and is not recorded.
                        if (tag.length > 1) {
                            if (tagsSet.tagSize() < 3) tagsSet.add(tag.replace("#", ""))
                        }
                        stringBuilderDescription.append(tag)
                    }
                }
                stringBuilderDescription.append(' ')
            }
            stringBuilderDescription.setLength(((stringBuilderDescription.length)-1))
            stringBuilderDescription.append('\t')
        }
        stringBuilderDescription.setLength(((stringBuilderDescription.length)-1))
        stringBuilderDescription.append('\n')
    }
    stringBuilderDescription.setLength(((stringBuilderDescription.length)-1))
    if (stringBuilderTag.length > 1) {
        val tag = stringBuilderTag.toString()
        stringBuilderTag.deleteCharAt(0)
        val tagString = stringBuilderTag.toString()
        if (tagsSet.tagSize() < 3) tagsSet.add(tagString)
        if (tagsSet.contains(tagString)) {
            stringBuilderDescription.append(tag)
        } else {
            stringBuilderDescription.append(tagString)
        }
        stringBuilderTag.clear()
    }
    // tagSize counts case-insensitively. For "#Cat #cat #dog #x #y" the set records Cat, cat, dog
    // and x, "#y" stays as text, and the result is [cat, dog, x] in first-seen order.
    return Pair(stringBuilderDescription.toString(), tagsSet.map {
        it.lowercase()
    }.toSet().toList())
}

// Number of distinct tags, ignoring case
private fun Set<String>.tagSize(): Int = this.map {
    it.lowercase()
}.toSet().size
