package com.pellavio.cherrypic.data.enumData.type

/**
 * The colour role of a rounded-corner button (as CherrypicButtonColor gives it to text buttons).
 */
enum class ERoundedCornerButtonType {
    TERTIARY_COLOR
}
