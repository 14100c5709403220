/*
 * Supplies the content of the tablet edit-account back button: an 8dp gap followed by the themed
 * back-button label.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.EDIT_ACCOUNT_PAGE_BACK_BUTTON_TEXT_COLOR
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * Same spacing, string, color and text sizes as the mobile lambda, so a style change must be made
 * in both places.
 */
internal val EditAccountTabletPageBackButtonLambda: @Composable () -> Unit = {
    Spacer(Modifier.width(8.dp))
    CherrypicNewText(
        resourceString = R.string.edit_account_page_back_button_text,
        color = EDIT_ACCOUNT_PAGE_BACK_BUTTON_TEXT_COLOR,
        fontSize = 15f,
        lineHeight = 26f
    )
}
