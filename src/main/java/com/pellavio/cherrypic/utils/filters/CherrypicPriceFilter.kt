/*
 * Maps the home price filter to its query value; ALL gives null, which means no price constraint.
 */
package com.pellavio.cherrypic.utils.filters

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice

fun getPriceByPriceFilter(priceFilter: EFilterHomePrice): String? =
    when (priceFilter) {
        EFilterHomePrice.ALL -> null
        EFilterHomePrice.FREE -> "free"
        EFilterHomePrice.NOT_FREE -> "charged"
    }
