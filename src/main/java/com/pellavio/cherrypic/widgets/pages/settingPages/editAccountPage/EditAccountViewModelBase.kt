/*
 * Declares the read-only view of the edit-account screen's state: Compose State holders for the
 * account fields, plus a plain email string.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.data.enumData.type.ETypeLogin
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue

interface EditAccountViewModelBase {
    val loginType: State<ETypeLogin?>
    val emailVerified: State<Boolean>
    val birthDate: State<CherrypicDateValue?>
    val gender: State<ETypeGender?>
    val marketingAgreement: State<Boolean>
    /**
     * Unlike the other members this is a plain String, not State, so reading it does not by itself
     * trigger recomposition.
     */
    val email: String
}
