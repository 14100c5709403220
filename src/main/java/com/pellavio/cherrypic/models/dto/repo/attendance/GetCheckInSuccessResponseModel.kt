/*
 * Six String fields, two image URLs and four colors, none of them parsed or validated here.
 */
package com.pellavio.cherrypic.models.dto.repo.attendance

data class GetCheckInSuccessResponseModel(
    val completeTabletImageUrl: String,
    val completeMobileImageUrl: String,
    val fontColor: String,
    val buttonColor: String,
    val stampColor: String,
    val stampFontColor: String,
)
