/*
 * Maps each my-party tab to its label resource. The when has no else branch, so adding a tab will
 * not compile until it gets a branch here.
 */
package com.pellavio.cherrypic.data.enumData.tab

import androidx.compose.runtime.Stable
import com.pellavio.cherrypic.R

@Stable
fun ETabMyPartyPage.textRes() : Int {
    return when(this) {
        ETabMyPartyPage.CREATED_PARTY -> R.string.my_party_page_tab_created_party
        ETabMyPartyPage.PARTICIPATED_CONTENT -> R.string.my_party_page_tab_participated_content
    }
}
