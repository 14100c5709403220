package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

/**
 * imageRes and textRes are fixed per constant, so adding a reason needs both a drawable and a
 * string resource.
 */
enum class ETypeReportPostCopyRight(
    val imageRes: Int,
    val textRes: Int,
) {
    SELLING_OTHERS_PRODUCT_FRAUD(
        R.drawable.new_ic_report_post_copy_right_selling_others_product_fraud,
        R.string.post_report_copy_right_selling_others_product_fraud
    ),
    SELF_MADE_OTHERS_PRODUCT_FRAUD(
        R.drawable.new_ic_report_post_copy_right_self_made_others_product_fraud,
        R.string.post_report_copy_right_self_made_others_product_fraud
    ),
    SELLING_OTHERS_POST_FRAUD(
        R.drawable.new_ic_report_post_copy_right_selling_others_post_fraud,
        R.string.post_report_copy_right_selling_others_post_fraud
    ),
    SELF_MADE_OTHERS_POST_FRAUD(
        R.drawable.new_ic_report_post_copy_right_self_made_others_post_fraud,
        R.string.post_report_copy_right_self_made_others_post_fraud
    ),
    ;

    companion object {
        /**
         * The default is also the constant whose reasonCode is "0".
         */
        fun default() = SELLING_OTHERS_PRODUCT_FRAUD
    }
}
