/*
 * Names three layer kinds, with no parsing or resources attached.
 */
package com.pellavio.cherrypic.data.enumData.type

enum class ETypeLayer {
    NORMAL_LAYER,
    ITEM_DRAFT_LAYER,
    STICKER_LAYER
}
