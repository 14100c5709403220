package com.pellavio.cherrypic.utils.string

import org.junit.Assert.assertEquals
import org.junit.Test

/** A post's text keeps its words and lines, and gives up to three distinct tags. */
class TagListFromStringTest {
    @Test
    fun upToThreeTagsAreTakenIgnoringCase() {
        val text = "Nice #Cat #cat\tday\n#Dog #bird #fish"
        val (description, tags) = getDescriptionAndTagListFromString(text)
        assertEquals(text, description)
        assertEquals(listOf("cat", "dog", "bird"), tags)
    }
}
