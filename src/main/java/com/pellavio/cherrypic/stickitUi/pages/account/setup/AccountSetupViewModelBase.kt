/*
 * Read-only view of account setup form state: keyword lists, chosen birth date and gender, and a
 * flag gating the next step.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.setup

import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue

interface AccountSetupViewModelBase {
    val keywords: List<String>
    val keywordSelected: State<Boolean>
    val selectedKeywords: List<String>
    val birthDate: State<CherrypicDateValue?>
    val gender: State<ETypeGender?>

    /**
     * Observed as Compose State, so readers recompose when it flips.
     */
    val nextAvailable: State<Boolean>
}
