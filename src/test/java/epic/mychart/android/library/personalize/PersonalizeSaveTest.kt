package epic.mychart.android.library.personalize

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPatient
import com.brivitra.patientengagement.core.session.IPEUser
import com.brivitra.patientengagement.core.session.UserContext
import epic.mychart.android.library.R
import epic.mychart.android.library.general.WPPatient
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/**
 * The personalize screen lists the signed-in user's persons; a nickname typed on a person's card
 * is saved to that person when Save is tapped, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PersonalizeSaveTest {

    @After
    fun tearDown() {
        WPUser.updateCurrentUser(null)
        ContextProvider.get().clearContext()
    }

    @Test
    fun typedNicknameIsSavedToThePersonOnSave() {
        val organization = WebServer.getDefault(RuntimeEnvironment.getApplication())
        val user = WPUser().apply { accountId = "user-1" }
        val patient = WPPatient().apply { accountId = "patient-1"; updateNickname("Sam") }
        WPUser.updateCurrentUser(user)
        ContextProvider.get().updateOrganization(organization)
        ContextProvider.get().updateUser(organization, listOf<IPEUser>(user))
        ContextProvider.get().updatePatients(organization, user, listOf<IPEPatient>(patient))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PersonalizeFragment.newInstance(UserContext(organization.identifier, user.identifier))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView() as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val nickname = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.wp_personalize_nickname)
        assertEquals("Sam", nickname.text.toString())
        nickname.setText("Sammy")
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.wp_menu_personalize_save))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Sammy", patient.nickname)
        assertTrue(activity.isFinishing)
    }
}
