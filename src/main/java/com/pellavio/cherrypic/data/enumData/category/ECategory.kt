package com.pellavio.cherrypic.data.enumData.category

/**
 * The category of an uploaded product item; items are sent uncategorised (NONE).
 */
enum class ECategory {
    NONE
}
