// Stand-in for androidx.compose.ui:ui-viewbinding, which no registry serves (shared/deps.md "Not
// served" 7). Only the member the app calls: AndroidViewBinding(factory, modifier, update), which
// inflates the binding through its factory inside an AndroidView and runs update on it.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

private class BindingHolder<T : ViewBinding> {
    var binding: T? = null
}

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    val holder = remember { BindingHolder<T>() }
    AndroidView(
        factory = { context ->
            factory(LayoutInflater.from(context), FrameLayout(context), false).also { holder.binding = it }.root
        },
        modifier = modifier,
        update = { holder.binding?.update() }
    )
}
