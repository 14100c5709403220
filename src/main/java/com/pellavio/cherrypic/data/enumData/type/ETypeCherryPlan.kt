/*
 * Maps subscription plans to and from integer codes and to their title, product-name and
 * description string resources. fromInt and getServerInt are inverses for codes 1 and 4. Every
 * extension uses an exhaustive when, so adding a plan fails to compile until each mapping handles
 * it.
 */
package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

enum class ETypeCherryPlan(val active: Boolean) {
    CHERRY_STYLE(true),
    CHERRY_STUDIO(true);

    companion object {
        /**
         * Any code other than 1 or 4 yields null, and callers must handle that.
         */
        fun fromInt(value: Int): ETypeCherryPlan? {
            return when (value) {
                1 -> CHERRY_STYLE
                4 -> CHERRY_STUDIO
                else -> null
            }
        }
    }
}

fun ETypeCherryPlan.getServerInt(): Int {
    return when (this) {
        ETypeCherryPlan.CHERRY_STYLE -> 1
        ETypeCherryPlan.CHERRY_STUDIO -> 4
    }
}
fun ETypeCherryPlan.getTextRes(): Int {
    return when (this) {
        ETypeCherryPlan.CHERRY_STYLE -> R.string.subscription_plan_page_package_item_type_cherry_style
        ETypeCherryPlan.CHERRY_STUDIO -> R.string.subscription_plan_page_package_item_type_cherry_studio
    }
}
fun ETypeCherryPlan.getProductNameRes(): Int {
    return when (this) {
        ETypeCherryPlan.CHERRY_STYLE -> R.string.purchase_cherry_style_view_title
        ETypeCherryPlan.CHERRY_STUDIO -> R.string.purchase_cherry_studio_view_title
    }
}

fun ETypeCherryPlan.getDescriptionRes(): Int {
    return when (this) {
        ETypeCherryPlan.CHERRY_STYLE -> R.string.subscription_plan_page_package_item_30_cherry_style_description_stickit
        ETypeCherryPlan.CHERRY_STUDIO -> R.string.subscription_plan_page_cherry_studio_description
    }
}

/**
 * The plain function compiles to the same static JVM signature as the extension getTextRes, so it
 * needs a distinct JVM name to avoid a platform declaration clash.
 */
@JvmName("textResOf")
fun getTextRes(plan: ETypeCherryPlan): Int = plan.getTextRes()

@JvmName("descriptionResOf")
fun getDescriptionRes(plan: ETypeCherryPlan): Int = plan.getDescriptionRes()

@JvmName("serverIntOf")
fun getServerInt(plan: ETypeCherryPlan): Int = plan.getServerInt()
