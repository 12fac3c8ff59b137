/*
 * Embeds a classic Fragment inside Compose. An AndroidView inflates a container layout, and its
 * factory commits an AppointmentArrivalPermissionsFragment into it through the activity's support
 * FragmentManager. The fragment and the manager are kept so that a DisposableEffect can remove the
 * fragment when this composable leaves composition.
 */
package epic.mychart.android.library.location.fragments

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brivitra.patientengagement.core.session.UserContext
import epic.mychart.android.library.R

@Composable
fun PermissionFragmentContainer(context: UserContext?) {
    // Remembered one-slot arrays give the factory and the dispose callback a shared mutable holder
    // that survives recomposition without triggering it.
    val fragmentRef = remember { arrayOfNulls<Fragment>(1) }
    val managerRef = remember { arrayOfNulls<FragmentManager>(1) }
    DisposableEffect(Unit) {
        onDispose {
            val added = fragmentRef[0]
            val manager = managerRef[0]
            if (added != null && manager != null) {
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state, where commit would throw.
                manager.beginTransaction().remove(added).commitAllowingStateLoss()
            }
            fragmentRef[0] = null
            managerRef[0] = null
        }
    }
    // The factory casts its Context to AppCompatActivity, so hosting this outside such an activity
    // throws ClassCastException.
    AndroidView(
        factory = { context1: Context ->
            val view = LayoutInflater.from(context1).inflate(R.layout.wp_fragment_container, null, false)
            val activity = context1 as AppCompatActivity
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val fragment =
                AppointmentArrivalPermissionsFragment.newInstance(context)
            fragmentRef[0] = fragment
            managerRef[0] = fragmentManager

            transaction.replace(
                R.id.fragment_container_view,
                fragment
            )
            transaction.commit()
            view
        },
        modifier = Modifier.fillMaxWidth()
    )
}
