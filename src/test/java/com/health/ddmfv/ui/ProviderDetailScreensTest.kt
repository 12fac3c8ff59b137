package com.health.ddmfv.ui

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import com.health.app.util.ProviderHelper
import com.health.app.util.StringResolver
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.ui.locationopenscheduling.CareCategoryType
import com.health.ddmfv.ui.locationopenscheduling.LocationOpenSchedulingViewModel
import com.health.ddmfv.ui.providereducationtraining.ProviderEducationTrainingViewModel
import com.health.ddmfv.ui.provideropenscheduling.ProviderSchedulingDetailsViewModel
import com.health.mychart.databinding.ProviderEducationBinding
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/**
 * The provider and location detail screens: the education screen's lists and name line, the
 * scheduling categories a provider offers, and a location's scheduling categories and specialties.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ProviderDetailScreensTest {
    private lateinit var app: Application
    private val moshi = Moshi.Builder().build()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        startKoin {
            modules(module {
                single { ProviderHelper(app) }
                single { StringResolver(app) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun provider(json: String) = moshi.adapter(Provider::class.java).fromJson(json)!!

    @Test
    fun educationScreenShowsTheProviderNameAndOnlyTheListsWithEntries() {
        val viewModel = ProviderEducationTrainingViewModel()
        viewModel.loadProvider(provider("""{"firstName":"Ann","lastName":"Lee","credentials":"MD",
            |"educationTrainingCertifications":{"medicalSchools":["State Medical School"],"residencies":[]}}""".trimMargin()))
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val binding = ProviderEducationBinding(null, inflater.inflate(R.layout.fragment_provider_education, null, false))

        binding.setProviderEducationViewModel(viewModel)
        binding.executePendingBindings()

        assertEquals("Ann Lee, MD", binding.subtitleText.text.toString())
        assertEquals(View.VISIBLE, binding.thirdBulletList.visibility)
        assertEquals(View.GONE, binding.fifthBulletList.visibility)
        assertEquals(View.GONE, binding.firstBulletList.visibility)
    }

    @Test
    fun providerSchedulingOffersItsKnownCategoriesInItsOrderWithTheFirstChosen() {
        val viewModel = ProviderSchedulingDetailsViewModel()
        viewModel.loadProvider(provider("""{"id":"p-1","categoryIds":"office_visit,dermatology,primary_care"}"""))

        assertEquals(listOf("office_visit", "primary_care"), viewModel.categories.value?.map { it.key })
        assertEquals("office_visit", viewModel.selectedCategory.value?.key)
        assertEquals(listOf("direct_scheduling"), viewModel.visitTypes.value?.map { it.type })
    }

    @Test
    fun locationSchedulingFollowsItsDepartmentsAndAddsOtherSpecialtiesForItsClinics() {
        val location = moshi.adapter(Location::class.java).fromJson(
            """{"id":"loc-1","locationName":"Riverside","departments":[
            |{"categoryName":"${CareCategoryType.WOMENS_HEALTH.value}","adultDeptId":"12"},
            |{"categoryName":"${CareCategoryType.PRIMARY_CARE.value}","adultDeptId":"1","pediatricDeptId":"2"}],
            |"clinics":[{"name":"sleep lab"},{"name":"Allergy","phone":"555-0100"}]}""".trimMargin()
        )!!
        val viewModel = LocationOpenSchedulingViewModel()

        viewModel.loadLocation(location)

        val categories = viewModel.categories.value!!
        assertEquals(
            listOf(CareCategoryType.WOMENS_HEALTH.value, CareCategoryType.PRIMARY_CARE.value, CareCategoryType.OTHER_SPECIALITIES.value),
            categories.map { it.key }
        )
        assertTrue(categories[0].visitTypes!!.all { it.isExternalLink })
        assertTrue(categories[1].visitTypes!!.none { it.isExternalLink })
        assertEquals(listOf("Allergy", "sleep lab"), viewModel.specialities.value?.map { it.name })
        assertEquals(listOf(true, false), viewModel.specialities.value?.map { it.isTappable })

        viewModel.selectCategory(categories[2], 2)
        assertTrue(viewModel.isOtherSpecialty.value!!)
        viewModel.selectCategory(categories[1], 1)
        assertFalse(viewModel.isOtherSpecialty.value!!)
    }
}
