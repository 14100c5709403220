package com.pellavio.cherrypic.widgets.pages.postPages.postPage.page.dialog

import androidx.compose.runtime.Composable

// Compose ComposableSingletons entry point refers to the existing lambda singleton.
internal val lambda_1: @Composable () -> Unit =
    @Composable {
        // Delegates to the singleton, so every use shares one dialog lambda.
        PostReportFinishedDialogLambda()
    }
