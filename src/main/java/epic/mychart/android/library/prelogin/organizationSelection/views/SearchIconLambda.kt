package epic.mychart.android.library.prelogin.organizationSelection.views

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.brivitra.patientengagement.core.R

/**
 * Leading search icon for the organization search bar.
 */
internal object SearchIconLambda {
    @Composable
    operator fun invoke() {
            // The drawable comes from com.brivitra.patientengagement.core.R, not from the library R
            // used by the text lambdas.
            Icon(
                painterResource(R.drawable.wp_ic_search),
                ""
            )
    }
}
