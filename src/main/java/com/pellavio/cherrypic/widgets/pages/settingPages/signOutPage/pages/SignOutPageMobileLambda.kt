package com.pellavio.cherrypic.widgets.pages.settingPages.signOutPage.pages

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

// Back button content: a small gap followed by the "back" label.
internal val signOutPageMobileBackLabel: @Composable () -> Unit = {
      Spacer(modifier = Modifier.width(width = 8.dp))
      CherrypicNewText(
        R.string.edit_account_page_back_button_text,
        color = CHERRYPIC_TRUE_BLACK,
        fontSize = 15f,
        lineHeight = 26f
      )
}
