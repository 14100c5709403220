/*
 * Defines the two padding modes, vertical and horizontal, as enum constants.
 */
package com.pellavio.cherrypic.widgets.pages.onboardingPages.tutorialPage.pages

enum class EModePadding {
    VERTICAL_PADDING_MODE,
    HORIZONTAL_PADDING_MODE
}
