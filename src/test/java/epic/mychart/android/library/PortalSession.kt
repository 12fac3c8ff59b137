package epic.mychart.android.library

import android.os.Looper
import com.brivitra.patientengagement.authentication.login.models.MyChartPatient
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.GsonUtil
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.WPPatient
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A library user signed in to organization 7 with two patients (Alex, the user, and Sam), as
 * sign-in leaves the session: the organization in use, the current user, the contexts pages
 * open for, and the web session done waiting for the login. Start a [LocalWebServer] first, so
 * the user's home address is that server.
 */
object PortalSession {

    /** [userFields] adds fields to the user's JSON, such as the features the server grants. */
    fun signIn(userFields: String = ""): WPUser {
        val organization: WebServer = ObjectXmlParser.parse("<WebServer><OrgID>7</OrgID></WebServer>", "WebServer", WebServer::class.java)
        val user = GsonUtil.getGson(WPUser::class.java).fromJson(
            """{"AccountID":"u1","IsPatient":true,"Name":"Alex","HomeURL":"${MyChartManager.getUrlForWebServices()}"$userFields}""",
            WPUser::class.java
        )
        val patients = listOf("p1" to "Alex", "p2" to "Sam").map { (id, name) ->
            GsonUtil.getGson(MyChartPatient::class.java).fromJson("""{"AccountID":"$id","Name":"$name"}""", WPPatient::class.java)
        }
        user.patientData = patients.toMutableList<MyChartPatient>()
        user.setFullyAuthenticated(true)
        WebServer.currentServer = organization
        WPUser.updateCurrentUser(user)
        ContextProvider.get().updateOrganization(organization)
        ContextProvider.get().updateUser(organization, listOf(user))
        ContextProvider.get().updatePatients(organization, user, patients)
        WebSessionManager.onLoginComplete(RuntimeEnvironment.getApplication(), null)
        return user
    }

    fun signOut() {
        WPUser.updateCurrentUser(null)
        WebServer.currentServer = null
        ContextProvider.get().clearContext()
        WebSessionManager.resetState()
    }

    /** Runs the main looper until [done] holds or [seconds] pass, for work that other threads finish. */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes back the component APIs the app's Application registered, which would outlive the
     * test class in this JVM (the provider has no unregister): later classes expect none.
     */
    fun releaseComponentApis() {
        val apis = ComponentAPIProvider::class.java.getDeclaredField("componentAPIs").apply { isAccessible = true }
        (apis.get(ComponentAPIProvider.getComponentAPIProvider()) as MutableMap<*, *>).clear()
    }

    /**
     * What a library screen test does around each test: before it, the library reads its settings
     * through the test's application; after it, where the test ran a [server], the user is signed
     * out, the server stopped and the library's server address taken back, and where the class runs
     * the app's Application ([ranApp]), Koin is stopped and the component APIs it registered released.
     */
    fun rule(ranApp: Boolean = false, server: () -> LocalWebServer? = { null }): TestRule = object : ExternalResource() {
        override fun before() {
            AppContextHolder.saveContext(RuntimeEnvironment.getApplication())
        }

        override fun after() {
            server()?.let { running ->
                signOut()
                MyChartManager.setServerUrl(null)
                running.stop()
            }
            if (ranApp) {
                stopKoin()
                releaseComponentApis()
            }
        }
    }
}
