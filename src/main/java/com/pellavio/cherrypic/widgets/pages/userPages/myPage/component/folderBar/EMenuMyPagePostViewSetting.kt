/*
 * Defines an enum whose only constant is DEFAULT_TAB, so it has one possible value.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar

enum class EMenuMyPagePostViewSetting {
    DEFAULT_TAB,
}
