package epic.mychart.android.library.location.fragments

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.brivitra.patientengagement.core.session.UserContext
import epic.mychart.android.library.R

@Composable
fun PermissionFragmentContainer(context: UserContext?) {
    // The factory runs once, when the view is first created. The cast throws unless the host is an
    // AppCompatActivity. commit() is asynchronous, so the replace needs fragment_container_view
    // attached by the time it runs.
    AndroidView(
        factory = { context1: Context ->
            val view = LayoutInflater.from(context1).inflate(R.layout.wp_fragment_container, null, false)
            val activity = context1 as AppCompatActivity
            val fragmentManager = activity.supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val fragment =
                AppointmentArrivalPermissionsFragment.newInstance(context)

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
