/*
 * Keeps a permission-request callback and draws the mobile no-gallery-access view, centered
 * horizontally with 24dp horizontal and 16dp vertical padding. Content is a ColumnScope extension
 * because horizontal align exists only inside a Column, so callers must invoke it there.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep.addDecoration

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.NoGalleryAccessViewMobile

class NoGalleryMobileContent(
    private val requestPermission: () -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        NoGalleryAccessViewMobile(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 24.dp, vertical = 16.dp),
            requestPermission = requestPermission,
        )
    }
}
