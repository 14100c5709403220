package com.pellavio.cherrypic.utils.sentry

import io.sentry.Breadcrumb
import io.sentry.Sentry

/**
 * Leaves an information breadcrumb (a category and a message) for Sentry's next event; without an
 * initialised Sentry it does nothing.
 */
fun addInformationBreadCrumb(category: String, message: String) {
    Sentry.addBreadcrumb(Breadcrumb.info(message).apply { this.category = category })
}
