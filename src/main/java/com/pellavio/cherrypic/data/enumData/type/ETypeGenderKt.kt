/*
 * Maps each gender value to its edit-account label resource; the exhaustive when forces a new
 * branch for any added constant.
 */
package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

val ETypeGender.textRes: Int
    get() {
        return when (this) {
            ETypeGender.female -> R.string.edit_account_page_gender_type_female
            ETypeGender.male -> R.string.edit_account_page_gender_type_male
            ETypeGender.unknown -> R.string.edit_account_gender_type_undefined
        }
    }
