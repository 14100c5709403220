/*
 * Declares one Kotlin singleton object with no members, state or behavior.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.component

object UserHeaderScope
