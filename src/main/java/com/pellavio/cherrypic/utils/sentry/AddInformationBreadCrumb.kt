package com.pellavio.cherrypic.utils.sentry

import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel

/**
 * Leaves an information-level trail entry in Sentry, e.g. ("homePage", "selectMenu: home"), so an
 * error report shows the steps that led to it.
 */
fun addInformationBreadCrumb(category: String, message: String) {
    Sentry.addBreadcrumb(Breadcrumb().apply {
        this.category = category
        this.message = message
        level = SentryLevel.INFO
    })
}
