/*
 * Stand-in for androidx.compose.ui:ui-viewbinding's AndroidViewBinding, which Maven Central does not
 * serve: it inflates a view binding into the composition through AndroidView, keeps the binding with
 * its root view, and runs the update block on each recomposition. Fragments that the layout names
 * (FragmentContainerView android:name) are created by the inflater of the host activity, as with the
 * library.
 */
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding



@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    AndroidView(
        factory = { context ->
            val parent = FrameLayout(context)
            val binding = factory(LayoutInflater.from(context), parent, false)
            binding.root.setTag(BINDING_TAG_KEY, binding)
            binding.root
        },
        modifier = modifier,
        update = { view ->
            @Suppress("UNCHECKED_CAST")
            (view.getTag(BINDING_TAG_KEY) as T).update()
        }
    )
}

/** A framework id used only as a tag key here, so no resource id of the app can clash with it. */
private val BINDING_TAG_KEY = android.R.id.custom
