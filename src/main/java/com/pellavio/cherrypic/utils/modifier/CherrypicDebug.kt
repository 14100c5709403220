/*
 * Tags Compose nodes for tests through semantics; the three overloads differ only in where the tag
 * comes from: CherrypicTestTagValue.tag(), a raw string, or CherrypicETestTag.tag.
 */
package com.pellavio.cherrypic.utils.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag
import com.pellavio.cherrypic.data.ui.CherrypicTestTagValue

fun Modifier.cherrypicTag(tagValue: CherrypicTestTagValue, description: String = ""): Modifier {
    // mergeDescendants = true folds the children's semantics into this node, so a test finds the
    // tagged element as a single node.
    return this.semantics(mergeDescendants = true) {
        testTag = tagValue.tag()
        contentDescription = description
    }
}

fun Modifier.cherrypicTag(tag: String): Modifier {
    return this.semantics(mergeDescendants = true) {
        testTag = tag
    }
}

fun Modifier.cherrypicTag(tag: CherrypicETestTag): Modifier {
    return this.semantics(mergeDescendants = true) {
        testTag = tag.tag
    }
}
