/*
 * Two-valued tag stored for profile and cover image types.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage

enum class SaveImageType {
    canvas,
    img
}
