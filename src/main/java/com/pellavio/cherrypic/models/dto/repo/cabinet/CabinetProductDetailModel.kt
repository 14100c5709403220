/*
 * Product detail nested in a cabinet entry: its id plus item details.
 */
package com.pellavio.cherrypic.models.dto.repo.cabinet

data class CabinetProductDetailModel(
    val id: Long,
    val items: List<ItemDetailModel>
)
