@file:JvmName("EMenuMyPageMyPostStatisticKt")

package com.pellavio.cherrypic.data.enumData.menu

/**
 * True for the statistics that only apply to products (sell and usage counts).
 */
fun EMenuMyPageMyPostStatistic.productOnly(): Boolean = when (this) {
  // Any new entry defaults to false through the else branch.
  EMenuMyPageMyPostStatistic.SELL_COUNT,
  EMenuMyPageMyPostStatistic.USAGE_COUNT -> true
  else -> false
}

@JvmName("productOnlyOf")
fun productOnly(menu: EMenuMyPageMyPostStatistic): Boolean = menu.productOnly()
