/*
 * Holds cherryProducts as one string, unlike the typed fields of CherryProductModel.
 */
package com.pellavio.cherrypic.models.dto.repo.meta

data class PriceMapResponseModel (
    val cherryProducts: String
)
