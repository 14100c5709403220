/*
 * Names the three app bar actions, each with a readable description string.
 */
package com.pellavio.cherrypic.data.enumData.menu

enum class EMenuAppBarActions(val description: String) {
    CHECK_IN_EVENT("Check In Event Action"),
    DIRECT_MESSAGE("Direct Message Action"),
    NOTIFICATION("Notification Action"),
}
