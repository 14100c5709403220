/*
 * Three states a membership subscription attempt can be in.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.data

enum class EStatusMembershipSubscription {
    READY_TO_SUBSCRIBE,
    SUBSCRIBING,
    CANNOT_SUBSCRIBE_ERROR;
}
