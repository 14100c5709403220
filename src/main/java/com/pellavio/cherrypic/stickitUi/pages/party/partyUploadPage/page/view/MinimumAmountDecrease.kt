/*
 * Handles a tap on the minus button. It lowers the amount by one only while it is above 2, so 3
 * becomes 2. At 2 or below it shows a short toast and leaves the amount unchanged.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.State

import com.pellavio.cherrypic.R

internal class MinimumAmountDecrease(
    private val minimumAmount: State<Int>,
    private val setMinimumAmount: (Int) -> Unit,
    private val context: Context,
) : Function1<Boolean, Unit> {
    override fun invoke(clicked: Boolean) {
        if (minimumAmount.value > 2) {
            setMinimumAmount(minimumAmount.value - 1)
        } else {
            Toast.makeText(context, R.string.party_upload_information_minimum_amount_overflow, Toast.LENGTH_SHORT).show()
        }
                                    
    }
}
