/*
 * Handles a tap on the plus button. It raises the amount by one only while it is below 20, so 19
 * becomes 20. At 20 or above it shows a short toast and leaves the amount unchanged.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.State

import com.pellavio.cherrypic.R

internal class MinimumAmountIncrease(
    private val minimumAmount: State<Int>,
    private val setMinimumAmount: (Int) -> Unit,
    private val context: Context,
) : Function1<Boolean, Unit> {
    override fun invoke(clicked: Boolean) {
        if (minimumAmount.value < 20) {
            setMinimumAmount(minimumAmount.value + 1)
        } else {
            Toast.makeText(context, R.string.party_upload_information_minimum_amount_overflow, Toast.LENGTH_SHORT).show()
        }
    }
}
