/*
 * Supplies, as a no-argument function, the display language of the locale that getLocale returns
 * for the activity.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView

import androidx.appcompat.app.AppCompatActivity
import com.pellavio.cherrypic.utils.locale.getLocale

class CurrentLanguageNameProvider(private val activity: AppCompatActivity) : () -> String {
    override fun invoke(): String {
        return getLocale(activity).displayLanguage
    }
}
