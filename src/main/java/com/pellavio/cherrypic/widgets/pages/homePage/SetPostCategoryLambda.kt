/*
 * Returns a handler that logs the category's amplitudeText to Amplitude, then stores the category
 * in the view model, without any login check.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.Composable
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.category.amplitudeText

@Composable
internal fun SetPostCategoryLambda(
    amplitude: Amplitude,
    viewModel: NewHomeViewModel,
) = { category: ECategoryHomePost ->
    amplitude.track(
        "post_category",
        mapOf("body" to category.amplitudeText())
    )
    viewModel.setPostCategory(category)
}
