/*
 * Keeps a concurrent registry of post-change observers keyed by their class's simple name and
 * forwards each change to all of them. A second observer of the same class replaces the first.
 */
package com.pellavio.cherrypic.sync

import com.pellavio.cherrypic.models.vo.sync.PostChangesValue

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PostObservable @Inject constructor() {
    private val observers = ConcurrentHashMap<String, PostObserver>()

    fun subscribe(observer: PostObserver) {
        subscribe(observer::class.java.simpleName, observer)
    }

    private fun subscribe(name: String, observer: PostObserver) {
        observers[name] = observer
    }

    fun unsubscribe(observer: PostObserver) {
        // Removal goes by class name, so it drops whichever instance of that class is registered.
        observers.remove(observer::class.java.simpleName)
    }

    /**
     * Handlers run one after another in the caller's coroutine, and a handler that throws stops
     * the ones after it.
     */
    suspend fun notifyObservers(postId: Long, post: PostChangesValue) {
        observers.forEach { (_, observer) ->
            observer.handlePostChanged(postId, post)
        }
    }
}
