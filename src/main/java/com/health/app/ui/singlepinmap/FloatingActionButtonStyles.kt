/*
 * Switches a floating action button between its active and inactive look by changing the tint and
 * the pin icon together.
 */
package com.health.app.ui.singlepinmap

import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.welmevel.mychart.R

fun updateFabState(fab: FloatingActionButton, isEnabled: Boolean) {
    val context = fab.context
    // Enabled uses the maroon tint with the normal pin, and disabled uses black_2 with the
    // deactivated pin.
    if (isEnabled) {

        fab.setColorFilter(ContextCompat.getColor(context, R.color.maroon_primary))

        fab.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_locate_me_pin))
    } else {

        fab.setColorFilter(ContextCompat.getColor(context, R.color.black_2))

        fab.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_locate_me_pin_deactivated
            )
        )
    }
}
