/*
 * Suspends until the migration callback finishes, doing no work of its own.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

internal suspend fun migrateMessagesAfterMigration(
    afterMigration: suspend () -> Unit,
) { afterMigration() }
