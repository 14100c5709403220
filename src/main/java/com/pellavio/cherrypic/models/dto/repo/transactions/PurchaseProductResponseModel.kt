/*
 * Immutable value holding one Boolean, purchased, with data-class equality and copy.
 */
package com.pellavio.cherrypic.models.dto.repo.transactions

data class PurchaseProductResponseModel (val purchased: Boolean)
