/*
 * Wraps loadMoreTags in a scope-taking lambda, and crossinline lets the inlined parameter be
 * captured inside it.
 */
package com.pellavio.cherrypic.stickitUi.view

import kotlinx.coroutines.CoroutineScope

internal inline fun loadMoreTagsAction(crossinline loadMoreTags: (CoroutineScope) -> Unit): (CoroutineScope) -> Unit = { scope -> loadMoreTags(scope) }
