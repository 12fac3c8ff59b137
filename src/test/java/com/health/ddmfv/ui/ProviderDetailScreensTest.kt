/*
 * Tests the view models behind the provider and location detail screens, feeding them models
 * parsed from JSON literals with a plain Moshi instance. Some tests only read the LiveData a
 * loadProvider or loadLocation call sets. Others inflate the real layouts, bind the view model and
 * flush the bindings to see what the adapters receive. One test round-trips navigation arguments
 * through a Parcel to show the scheduling list survives being saved and read back.
 */
package com.health.ddmfv.ui

import android.app.Application
import android.os.Looper
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.app.ui.providerdetails.ProviderDetailsFragmentDirections
import com.health.app.ui.providerdetails.SpecialitiesRecyclerViewAdapter
import com.health.app.ui.providerdetails.SpecialitySelectListener
import com.health.ddmfv.AppServices
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.enums.SlidingAnimType
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.Speciality
import com.health.ddmfv.model.openscheduling.Category
import com.health.ddmfv.model.openscheduling.Scheduler
import com.health.ddmfv.model.openscheduling.Schedulers
import com.health.ddmfv.ui.openscheduling.CareCategoryRecyclerViewAdapter
import com.health.ddmfv.ui.openscheduling.CategoryPickListener
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.provider.ProviderLocation
import com.health.ddmfv.ui.providerdetailsmapview.ProviderDetailsMapRecyclerViewAdapter
import com.health.ddmfv.ui.providerdetailsmapview.ProviderMapListener
import com.health.ddmfv.ui.providerdetailsmapview.ProviderDetailsMapViewModel
import com.health.ddmfv.ui.locationopenscheduling.CareCategoryType
import com.health.ddmfv.ui.locationopenscheduling.LocationOpenSchedulingViewModel
import com.health.ddmfv.ui.providereducationtraining.ProviderEducationTrainingViewModel
import com.health.ddmfv.ui.provideropenscheduling.ProviderSchedulingDetailsViewModel
import com.health.mychart.databinding.LocationOpenSchedulingBinding
import com.health.mychart.databinding.ProviderDetailsBinding
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/**
 * The provider and location detail screens: the education lists, the scheduling categories a
 * provider offers, and a location's scheduling categories and specialties as its screen binds them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ProviderDetailScreensTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Built with no added adapters or factories; every model here is parsed by what this default
     * instance provides.
     */
    private val moshi = Moshi.Builder().build()

    @get:Rule
    val services = AppServices.rule()

    /**
     * The `!!` makes a JSON null literal fail at once with NullPointerException instead of passing
     * null to the view model.
     */
    private fun provider(json: String) = moshi.adapter(Provider::class.java).fromJson(json)!!

    @Test
    fun educationListsShowOnlyTheCertificationsTheProviderHas() {
        val viewModel = ProviderEducationTrainingViewModel()
        // trimMargin strips the "|" margin from the second line, leaving one JSON object.
        viewModel.loadProvider(provider("""{"firstName":"Ann","lastName":"Lee","credentials":"MD",
            |"educationTrainingCertifications":{"medicalSchools":["State Medical School"],"residencies":[]}}""".trimMargin()))

        // The full name is first name, last name, then a comma and the credentials.
        assertEquals("Ann Lee, MD", viewModel.fullName.value)
        assertEquals(listOf("State Medical School"), viewModel.medicalSchools.value?.items)
        // A non-empty list is visible; an empty list (residencies) and a missing one (fellowships)
        // are both hidden.
        assertTrue(viewModel.medicalSchools.value!!.shouldViewVisible)
        assertFalse(viewModel.residencies.value!!.shouldViewVisible)
        assertFalse(viewModel.fellowships.value!!.shouldViewVisible)

        // A provider listed without a first name is shown by the rest of the name.
        viewModel.loadProvider(provider("""{"lastName":"Lee","credentials":"MD"}"""))
        assertEquals("Lee", viewModel.displayName.value)
    }

    @Test
    fun providerSchedulingOffersItsKnownCategoriesInItsOrderWithTheFirstChosen() {
        val viewModel = ProviderSchedulingDetailsViewModel()
        // categoryIds is one comma-separated string. "dermatology" is dropped while the other two
        // keep their given order, and the first kept one becomes the selection.
        viewModel.loadProvider(provider("""{"id":"p-1","categoryIds":"office_visit,dermatology,primary_care"}"""))

        assertEquals(listOf("office_visit", "primary_care"), viewModel.categories.value?.map { it.key })
        assertEquals("office_visit", viewModel.selectedCategory.value?.key)
        // The chosen category gives a single visit type, "direct_scheduling".
        assertEquals(listOf("direct_scheduling"), viewModel.visitTypes.value?.map { it.type })
    }

    @Test
    fun openSchedulingVisitTypesOutliveTheSheetsSavedArguments() {
        val visitTypes = Schedulers().apply { add(Scheduler("Schedule without an account.", "Video visit", "virtual_visit", null, null, null, null, false)) }
        val parcel = Parcel.obtain()
        // The Bundle the Directions build is written to a Parcel, the same form saved fragment
        // arguments take.
        parcel.writeBundle(ProviderDetailsFragmentDirections.actionToOpenScheduling(visitTypes, QuickMenuType.PROVIDER, null).arguments)
        // The read must start at position 0, where writeBundle began.
        parcel.setDataPosition(0)
        // Schedulers' class loader is passed so the Parcelable inside the Bundle can be rebuilt
        // when it is read.
        val arguments = parcel.readBundle(Schedulers::class.java.classLoader)!!
        // recycle returns the Parcel to the pool; the Bundle read from it stays usable.
        parcel.recycle()

        assertEquals(visitTypes.toList(), arguments.getParcelable<Schedulers>("visitsTypeList")?.toList())
    }

    @Test
    fun theProviderMapCardsShowANewLocationListOnceItIsBound() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The layout is inflated with the app theme so the binding's views are built as they would
        // be on screen.
        val binding = DataBindingUtil.inflate<ProviderDetailsBinding>(
            LayoutInflater.from(ContextThemeWrapper(activity, R.style.AppTheme)), R.layout.fragment_provider_map_view, null, false)
        val cards = binding.providerList
        // Without a layout manager the RecyclerView would create no child rows to read.
        cards.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        cards.adapter = ProviderDetailsMapRecyclerViewAdapter(object : ProviderMapListener {
            override fun onMarkerClick(location: ProviderLocation) = Unit
            override fun onMarkerSlide(type: SlidingAnimType, provider: ProviderLocation) = Unit
            override fun onInfoClick(provider: ProviderLocation) = Unit
        })
        // lifecycleOwner lets LiveData-backed expressions update the views when the values change;
        // it must be set before the view model's data changes.
        binding.lifecycleOwner = activity
        // Attaching the root to the activity lets the RecyclerView lay out and create its rows.
        activity.setContentView(binding.root)
        val viewModel = ProviderDetailsMapViewModel()
        binding.setProviderViewModel(viewModel)
        viewModel.loadProvider(provider("""{"firstName":"Ann","lastName":"Lee","allLocations":[{"locationName":"North Clinic"}]}"""))
        // Flushes the bindings and then idles the main looper, so the first location list reaches
        // the adapter and gets laid out before the second load.
        binding.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idle()

        // The second load replaces the list, and the rows must then show only the new location.
        viewModel.loadProvider(provider("""{"firstName":"Ann","lastName":"Lee","allLocations":[{"locationName":"South Clinic"}]}"""))
        binding.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idle()

        // Walks every visible row and collects all the text it shows.
        val shown = (0 until cards.childCount).flatMap { row -> texts(cards.getChildAt(row)) }
        // The collected texts are the failure message, so a failed run shows what was actually on
        // screen.
        assertTrue(shown.toString(), "South Clinic" in shown && "North Clinic" !in shown)
    }

    @Test
    fun aLocationWithoutADistanceTextStillListsTheProvidersLocations() {
        val viewModel = ProviderDetailsMapViewModel()
        // An empty distanceFrom is not a reason to drop a location: both entries are kept in their
        // given order.
        viewModel.loadProvider(provider("""{"firstName":"Ann","lastName":"Lee","allLocations":[
            |{"locationName":"North Clinic","distanceFrom":""},{"locationName":"South Clinic","distanceFrom":"2.5 mi"}]}""".trimMargin()))

        assertEquals(listOf("North Clinic", "South Clinic"),
            (viewModel.locations.value as List<*>).map { (it as ProviderLocation).locationName })
    }

    /**
     * TextView subclasses such as buttons count as text; other leaf views add nothing, and view
     * groups are searched recursively.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun locationSchedulingFollowsItsDepartmentsAndAddsOtherSpecialtiesForItsClinics() {
        // Two departments and two clinics: the women's health department has only an adult id,
        // primary care has both, and only the clinic named "Allergy" lists a phone.
        val location = moshi.adapter(Location::class.java).fromJson(
            """{"id":"loc-1","locationName":"Riverside","departments":[
            |{"categoryName":"${CareCategoryType.WOMENS_HEALTH.value}","adultDeptId":"12"},
            |{"categoryName":"${CareCategoryType.PRIMARY_CARE.value}","adultDeptId":"1","pediatricDeptId":"2"}],
            |"clinics":[{"name":"sleep lab"},{"name":"Allergy","phone":[{"phoneName":"Main","phoneNumber":"555-0100"}]}]}""".trimMargin()
        )!!
        val viewModel = LocationOpenSchedulingViewModel()

        viewModel.loadLocation(location)

        val categories = viewModel.categories.value!!
        // The departments keep their order, and an "other specialties" category is added third for
        // the clinics.
        assertEquals(
            listOf(CareCategoryType.WOMENS_HEALTH.value, CareCategoryType.PRIMARY_CARE.value, CareCategoryType.OTHER_SPECIALITIES.value),
            categories.map { it.key }
        )
        // Every visit type of the adult-only department is an external link; none of the
        // primary-care visit types are.
        assertTrue(categories[0].visitTypes!!.all { it.isExternalLink })
        assertTrue(categories[1].visitTypes!!.none { it.isExternalLink })
        // The clinics come out in the opposite of their JSON order, and only the one with a phone
        // is tappable.
        assertEquals(listOf("Allergy", "sleep lab"), viewModel.specialities.value?.map { it.name })
        assertEquals(listOf(true, false), viewModel.specialities.value?.map { it.isTappable })

        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        // The binding is built directly from the inflated root view with a null binding component.
        val binding = LocationOpenSchedulingBinding(null, inflater.inflate(R.layout.fragment_location_open_scheduling_fragment, null, false))
        val chips = CareCategoryRecyclerViewAdapter(object : CategoryPickListener {
            override fun onCategoryPicked(category: Category, position: Int) = Unit
        })
        val specialities = SpecialitiesRecyclerViewAdapter(object : SpecialitySelectListener {
            override fun onSpecialitySelected(specialty: Speciality) = Unit
        })
        binding.timesList.adapter = chips
        binding.dayList.adapter = specialities
        // The adapters are set before the view model is bound, so executePendingBindings fills
        // them: three category chips and two specialties.
        binding.setScheduleModel(viewModel)
        binding.executePendingBindings()
        assertEquals(3, chips.itemCount)
        assertEquals(2, specialities.itemCount)
        assertEquals("Riverside", binding.priceText.text.toString())

        // Choosing the added third category turns isOtherSpecialty on; choosing primary care again
        // turns it off.
        viewModel.selectCategory(categories[2], 2)
        assertTrue(viewModel.isOtherSpecialty.value!!)
        viewModel.selectCategory(categories[1], 1)
        assertFalse(viewModel.isOtherSpecialty.value!!)
    }
}
