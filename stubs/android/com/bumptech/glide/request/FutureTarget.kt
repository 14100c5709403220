// Stand-in for Glide's FutureTarget (see com/bumptech/glide/Glide.kt): the pending result of submit().
package com.bumptech.glide.request

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

class FutureTarget<R> internal constructor(load: Callable<R>) : FutureTask<R>(load)
