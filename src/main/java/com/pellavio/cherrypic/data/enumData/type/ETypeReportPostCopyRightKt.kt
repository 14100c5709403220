package com.pellavio.cherrypic.data.enumData.type

val ETypeReportPostCopyRight.reasonCode: String
    get() {
        return when (this) {
            ETypeReportPostCopyRight.SELLING_OTHERS_PRODUCT_FRAUD -> "0"
            ETypeReportPostCopyRight.SELF_MADE_OTHERS_PRODUCT_FRAUD -> "1"
            ETypeReportPostCopyRight.SELLING_OTHERS_POST_FRAUD -> "2"
            ETypeReportPostCopyRight.SELF_MADE_OTHERS_POST_FRAUD -> "3"
        }
    }

/**
 * Without the JvmName, this would clash with the property's compiled getter, getReasonCode.
 */
@JvmName("reasonCodeOf")
fun getReasonCode(type: ETypeReportPostCopyRight): String = type.reasonCode
