/*
 * Fixed external addresses for help pages, terms and policies, an error form, support and a store
 * subscription page. Unlike the API roots, none of these depend on the runtime mode or on a system
 * property.
 */
package com.pellavio.cherrypic.data.domain

const val CHERRYPIC_MAIN_GUIDELINE = "https://docs.app.example/help-center"

const val CHERRYPIC_COMMNUNITY_GUIDELINE = "https://docs.app.example/community-guideline"

const val CHERRYPIC_DM_OPERATION_PRINCIPLE_URL = "https://docs.app.example/dm-operation-policy"

const val CHERRYPIC_CHARGE_ERROR_GUIDE = "https://docs.app.example/charge-error-guide"

const val CHERRYPIC_SUBSCRIPTION_PAYMENT_GUIDE = "https://docs.app.example/subscription-payment-guide"

const val CHERRYPIC_SUBSCRIPTION_ERROR_GUIDE = "https://docs.app.example/subscription-error-guide"

const val CHERRYPIC_ANNOUNCEMENT_URL = "https://docs.app.example/announcement"

const val ABOUT_CHERRYPIC_URL = "http://about.app.example/"

const val CHERRYPIC_KNOWN_ERROR_URL = "https://docs.app.example/known-errors?v=view"

const val CHERRYPIC_ERROR_FORM_URL = "https://form.typeform.com/to/FORM_ID"

const val CHERRYPIC_PRICE_SERVICE_TERMS = "https://docs.app.example/price-service-terms"

const val CHERRYPIC_UNDER_14_AGE_USAGE_TERMS = "https://docs.app.example/terms-of-use"

const val CHERRYPIC_PERSONAL_INFO_TERMS = "https://docs.app.example/privacy-policy"

const val CHERRYPIC_EMAIL_NOT_RECEIVED_URL = "https://docs.app.example/email-not-received"

const val CHERRYPIC_UPLOAD_PRODUCT_GUIDELINE = "https://docs.app.example/upload-product-guideline"

const val CHERRYPIC_COPY_POST_ADDRESS_GUIDE = "https://docs.app.example/copy-post-address-guide"

const val CHERRYPIC_CUSTOMER_CENTER_URL = "https://support.app.example/home"

/**
 * The query names the subscription sku and app package, so the store opens that subscription's
 * management page.
 */
const val GOOGLE_STORE_SUBSCRIPTION_DEEP_LINK = "https://play.google.com/store/account/subscriptions?sku=cherrypicker&package=com.pellavio.cherrypic"

/**
 * The three STICKIT links carry the same query string. Apart from that query, the privacy and
 * terms links point to the same pages as CHERRYPIC_PERSONAL_INFO_TERMS and
 * CHERRYPIC_UNDER_14_AGE_USAGE_TERMS.
 */
const val STICKIT_PARTY_GUIDE = "https://docs.app.example/party-guide?pvs=4"

const val STICKIT_PRIVACY_POLICY = "https://docs.app.example/privacy-policy?pvs=4"

const val STICKIT_TERMS_OF_USE = "https://docs.app.example/terms-of-use?pvs=4"
