/*
 * Base input method service that forwards its lifecycle events to a ServiceLifecycleDispatcher, so
 * that subclasses can expose dispatcher.lifecycle as a LifecycleOwner. The dispatcher's create and
 * destroy hooks run before the matching super calls. The bind hook runs in onBindInput, after
 * super.
 */
package com.pellavio.cherrypic.application.service

import android.content.Intent
import android.inputmethodservice.InputMethodService

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher

abstract class LifecycleInputMethodService : InputMethodService(), LifecycleOwner {

    protected val dispatcher: ServiceLifecycleDispatcher = ServiceLifecycleDispatcher(this)

    override fun onCreate() {
        dispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    override fun onBindInput() {
        super.onBindInput()
        dispatcher.onServicePreSuperOnBind()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        dispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }
}
