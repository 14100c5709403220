/*
 * Holds a single tag, for the profile introduction, and its string begins with "my page".
 */
package com.pellavio.cherrypic.data.test.uiTag.pages

import com.pellavio.cherrypic.data.test.uiTag.CherrypicETestTag

enum class ETestTagUserProfile(
    override val tag: String
) : CherrypicETestTag {
    INTRODUCTION("my page profile introduction")
}
