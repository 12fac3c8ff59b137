package com.brivitra.patientengagement.todo

import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.IPEPatient
import com.brivitra.patientengagement.core.session.IPEUser
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.todo.component.ToDoComponentAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * Who may open To Do: the patient's To Do security, then the organization's server features.
 */
class ToDoAccessTest {

    /**
     * JUnit creates a new instance of the class for each test method, so every test gets a fresh
     * API object.
     */
    private val api = ToDoComponentAPI()

    /** An interface instance answering identifier, feature and security questions from the given values. */
    private inline fun <reified T> fake(id: String, features: Set<SupportedFeature> = emptySet(), security: Set<String> = emptySet()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "getIdentifier" -> id
                "isFeatureAvailable" -> args!![0] in features
                "hasSecurityPoint" -> args!![0] in security
                "equals" -> proxy === args!![0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> id
                else -> if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as T

    /**
     * Only the organization answers feature questions and only the patient answers security
     * questions; the user answers neither.
     */
    private fun patientContext(features: Set<SupportedFeature>, security: Set<String>): PatientContext {
        val org = fake<IPEOrganization>("org", features)
        val user = fake<IPEUser>("user")
        val patient = fake<IPEPatient>("patient", security = security)
        // The organization is registered first because the user and patient updates name the
        // organization, and the user, they belong to.
        ContextProvider.get().updateOrganization(org)
        ContextProvider.get().updateUser(org, listOf(user))
        ContextProvider.get().updatePatients(org, user, listOf(patient))
        // These identifiers match the ones the proxies return from getIdentifier, which lets the
        // lookup find the registered objects.
        return PatientContext("org", "user", "patient")
    }

    /**
     * Clears the provider so contexts registered in one test cannot satisfy lookups in another.
     */
    @After
    fun clear() = ContextProvider.get().clearContext()

    @Test
    fun noPatientIsNotAuthenticated() {
        assertEquals(ComponentAccessResult.NOT_AUTHENTICATED, api.hasAccessForToDo(null))
        // Identifiers that match no registered patient give the same result as a null context.
        assertEquals(ComponentAccessResult.NOT_AUTHENTICATED, api.hasAccessForToDo(PatientContext("org", "user", "nobody")))
    }

    @Test
    fun securityIsCheckedBeforeTheServerFeature() {
        assertEquals(ComponentAccessResult.MISSING_SECURITY, api.hasAccessForToDo(patientContext(emptySet(), emptySet())))
        assertEquals(ComponentAccessResult.MISSING_SERVER_UPDATE, api.hasAccessForToDo(patientContext(emptySet(), setOf("TODO"))))
        assertEquals(
            ComponentAccessResult.ACCESS_ALLOWED,
            api.hasAccessForToDo(patientContext(setOf(SupportedFeature.TO_DO), setOf("TODOREMINDERS")))
        )
    }

    @Test
    fun progressSecurityCountsOnlyWithoutTheHomePage() {
        assertEquals(
            ComponentAccessResult.ACCESS_ALLOWED,
            api.hasAccessForToDo(patientContext(setOf(SupportedFeature.TO_DO), setOf("TODOPROGRESS")))
        )
        assertEquals(
            ComponentAccessResult.MISSING_SECURITY,
            api.hasAccessForToDo(patientContext(setOf(SupportedFeature.TO_DO, SupportedFeature.HOME_PAGE), setOf("TODOPROGRESS")))
        )
    }

    @Test
    fun changeDetailsReportEveryFailureAsAMissingServerUpdate() {
        // The feature is present but security is absent, and the result is still
        // MISSING_SERVER_UPDATE rather than MISSING_SECURITY.
        assertEquals(
            ComponentAccessResult.MISSING_SERVER_UPDATE,
            api.hasAccessForToDoChangesDetail(patientContext(setOf(SupportedFeature.MO_TO_DO_CHANGE_DETAILS), emptySet()))
        )
        assertEquals(
            ComponentAccessResult.ACCESS_ALLOWED,
            api.hasAccessForToDoChangesDetail(
                patientContext(setOf(SupportedFeature.TO_DO, SupportedFeature.MO_TO_DO_CHANGE_DETAILS), setOf("TODO"))
            )
        )
    }
}
