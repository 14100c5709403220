/*
 * Lists the three profile image choices: gallery, draw, delete.
 */
package com.pellavio.cherrypic.data.enumData.menu

enum class EMenuProfileImage {
    GALLERY,
    DRAW,
    DELETE,
}
