/*
 * Lists the modes of the my-page post statistics, each pairing a label string resource with an
 * icon drawable taken from the R class of a different package.
 */
package com.pellavio.cherrypic.data.enumData.menu

import com.pellavio.cherrypic.R

enum class EMenuMyPageMyPostStatistic(
  val tabName: Int,
  val iconRes: Int,
) {
  VIEW_COUNT(
      tabName = R.string.my_page_statistic_mode_view_count,
      iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_stats_view
  ),
  /**
   * SELL_COUNT and USAGE_COUNT are the only modes the productOnly extension reports as true.
   */
  SELL_COUNT(
      tabName = R.string.my_page_statistic_mode_sell_count,
      iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_stats_sell
  ),
  USAGE_COUNT(
      tabName = R.string.my_page_statistic_mode_sticker_usage_count,
      iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_stats_sticker_layer2
  ),
  LIKE_COUNT(
      tabName = R.string.my_page_statistic_mode_like_count,
      iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_stats_like
  ),
  COMMENT_COUNT(
      tabName = R.string.my_page_statistic_mode_comment_count,
      iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_stats_comment
  ),
}
