/*
 * Returns a handler that passes the chosen subcategory to the view model, without tracking or a
 * login check.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome

@Composable
internal fun SetSubcategoryLambda(
    viewModel: NewHomeViewModel,
) = { subcategory: ESubcategoryHome -> viewModel.setSubcategory(subcategory) }
