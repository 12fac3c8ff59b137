package com.brivitra.patientengagement.authentication.login.models

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.authentication.login.utilities.IOrganizationUpdateListener
import com.brivitra.patientengagement.authentication.login.utilities.OrganizationLoginHelper
import com.brivitra.patientengagement.authentication.login.utilities.OrganizationLoginLoader
import com.brivitra.patientengagement.authentication.login.utilities.authHostingApi
import com.brivitra.patientengagement.authentication.models.LoadPhonebookEntriesResponse
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.model.LiveModel
import com.brivitra.patientengagement.core.utilities.LocaleUtil
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LoginLiveModel(application: Application) : LiveModel(application), IOrganizationUpdateListener {

    // Region: Public Properties

    var isEditingOrganizations: Boolean = false
    var phonebookOrgs = listOf<OrganizationLogin>()
        /**
         * Every assignment, including clearing to empty, rebuilds favoriteOrgs and raises the
         * preferred-organizations notification. The MyChart Central list has no favorites.
         */
        private set(value) {
            field = value
            rebuildFavoriteOrgs()
        }
    var myChartCentralPhonebookOrgs = listOf<OrganizationLogin>()
        private set(value) {
            field = value
        }
    var favoriteOrgs: List<OrganizationLogin> = listOf()

    // Region: Private members

    private val fetchOrganizationsMutex = Mutex()
    private val orgUpdateListeners = mutableMapOf<String, MutableList<WeakReference<IOrganizationUpdateListener>>>()
    /**
     * This starts empty, so until listenForOrgUpdates is called only per-organization listeners
     * receive updates.
     */
    private var mainOrgUpdateListener = WeakReference<IOrganizationUpdateListener>(null)

    // Region: Public Methods

    /**
     * Fetches the organization information if they have not been fetched yet from the app servers.
     * @param context The app context
     * @param lifecycleOwner A LifecycleOwner to run the organization fetch coroutine with
     * @param phonebookInvalidated True if the phonebook should be refreshed. False to use the cached values.
     */
    @JvmOverloads
    fun fetchOrganizations(context: Context?,
                           lifecycleOwner: LifecycleOwner,
                           phonebookInvalidated: Boolean = false) {
        // The fetch runs in the owner's lifecycleScope, so it is cancelled if the owner is
        // destroyed. Its result is discarded.
        lifecycleOwner.lifecycleScope.launch {
            fetchOrganizations(context, phonebookInvalidated = phonebookInvalidated)
        }
    }

    /**
     * Result of a FetchOrganizations call.
     */
    enum class FetchResult {
        /**
         * Successfully fetched the organizations.
         */
        SUCCESS,

        /**
         * Failed to fetch the organizations.
         */
        FAILURE,

        /**
         * The fetch operation was canceled.
         */
        CANCELED
    }

    /**
     * Fetches the organization information from the app servers asynchronously. This function is mutex protected
     * to prevent multiple threads from fetching the organizations at the same time.
     * @param context The app context
     * @param phonebookInvalidated True if the phonebook should be refreshed. False to use the cached values.
     * @param fetchOnlyMyChartCentralPhonebook Whether the PE instance expects that only MyChart Central organizations
     * should be loaded.
     * @return The result of the fetch operation
     */
    suspend fun fetchOrganizations(
        context: Context?,
        phonebookInvalidated: Boolean = false,
        fetchOnlyMyChartCentralPhonebook: Boolean = false
    ): FetchResult {
        fetchOrganizationsMutex.withLock {
            // load all organizations
            val api = authHostingApi ?: return FetchResult.FAILURE
            // Each phonebook keeps its own status, so loading one never marks the other as loaded.
            val curLoadingStatus: () -> LoadingStatus = {
                if (fetchOnlyMyChartCentralPhonebook) myChartCentralLoadingStatus else loadingStatus
            }
            val setLoadingStatus: (LoadingStatus) -> Unit = {
                if (fetchOnlyMyChartCentralPhonebook) myChartCentralLoadingStatus = it else loadingStatus = it
            }
            // Only a completed SUCCESS is reused. LOADING, FAILURE and CANCELED all trigger a new
            // load, as does an explicit invalidation.
            if (curLoadingStatus() != LoadingStatus.SUCCESS || phonebookInvalidated) {
                setLoadingStatus(LoadingStatus.LOADING)

                // The mutex stays held until the callback resumes this continuation, so a
                // concurrent fetch waits and then usually skips the reload. handlePhonebookResult
                // resumes exactly once on every path.
                val result = suspendCoroutine<FetchResult> {
                    if (fetchOnlyMyChartCentralPhonebook) {
                        api.loadMyChartCentralPhonebookEntries(
                            context,
                            MyChartCentralPhonebookCallback(this, it)
                        )
                    } else {
                        api.loadPhonebookEntries(
                            context,
                            PhonebookCallback(this, it)
                        )
                    }
                }

                // This local shadows the property. The stored status is written through
                // setLoadingStatus.
                val loadingStatus = when(result) {
                    FetchResult.SUCCESS -> LoadingStatus.SUCCESS
                    FetchResult.FAILURE -> LoadingStatus.FAILURE
                    FetchResult.CANCELED -> LoadingStatus.CANCELED
                }
                setLoadingStatus(loadingStatus)
                return result
            }
            return FetchResult.SUCCESS
        }
    }

    internal fun handlePhonebookResult(
        isForMyChartCentralPhonebook: Boolean,
        data: LoadPhonebookEntriesResponse?,
        continuation: Continuation<FetchResult>
    ) {
        val getCurrentPhonebook: () -> List<OrganizationLogin> = {
            if (isForMyChartCentralPhonebook) myChartCentralPhonebookOrgs else phonebookOrgs
        }
        val setCurrentPhonebook: (List<OrganizationLogin>) -> Unit = {
            if (isForMyChartCentralPhonebook) myChartCentralPhonebookOrgs = it else phonebookOrgs = it
        }

        // A null response empties the phonebook and reports FAILURE.
        if (data == null) {
            setCurrentPhonebook(listOf())
            continuation.resume(FetchResult.FAILURE)
            return
        }

        // A changed cache source empties the list first, so the emptiness check below accepts
        // entries even if they came from the cache.
        if (data.cacheSourceChanged) {
            setCurrentPhonebook(listOf())
        }

        // Cached entries never replace a non-empty list. Network entries always do.
        if (getCurrentPhonebook().isEmpty() || !data.retrievedFromCache) {
            // we still do not have any orgs, or we have orgs but loaded them from the network, so it is ok to refresh
            if (data.phonebookEntries.isNotEmpty()) {
                // The locale's language code is read once and shared by every organization built
                // from this response.
                val language = LocaleUtil.currentPELocale().language.code
                // create organizations for each phonebookEntry
                setCurrentPhonebook(data.phonebookEntries.map {
                    OrganizationLoginLoader.getOrganizationLoginInstance(
                        getApplication(),
                        it,
                        language,
                        this
                    )
                })
                continuation.resume(FetchResult.SUCCESS)
            } else {
                // An empty cached response is not kept, so the next fetch does not accept it
                // again.
                if (data.retrievedFromCache) { //cache is invalid
                    refApi?.clearPhonebookCache()
                }
                // no orgs, just return back a failure
                setCurrentPhonebook(listOf())
                continuation.resume(FetchResult.FAILURE)
            }
        } else {
            //we have orgs and loaded them from the cache, so we do not need to update
            continuation.resume(FetchResult.SUCCESS)
        }
    }

    /**
     * Adds a listener to listen for updates to an Organization's configuration resources.
     * @param organization the organization to update
     * @param listener the listener to invoke when an update of the organization has loaded.
     */
    fun addListener(organization: OrganizationLogin, listener: IOrganizationUpdateListener) {
        // Listeners are held weakly and grouped by orgId. Collected references stay in the list
        // and are skipped when notifying.
        orgUpdateListeners.computeIfAbsent(organization.orgId) { mutableListOf() }.add(WeakReference(listener))
    }

    /**
     * Fetches the configuration for the favorite organizations.
     */
    fun fetchConfigurationsForFavoriteOrgs(context: Context?) {
        val language = LocaleUtil.currentPELocale().language.code
        // Each favorite reports back through onOrgUpdated on this model, which forwards the update
        // to registered listeners.
        favoriteOrgs.forEach { it.loadRemoteResources(context, language, this) }
    }

    /**
     * Retrieves the MyChart Central organization for a given orgId. If there is no matching organization
     * with the given orgId, this function will return null
     * @param orgId The orgId to match against
     */
    fun getMyChartCentralOrganization(orgId: String?): OrganizationLogin? {
        // The orgId match ignores case, and the first match wins.
        return myChartCentralPhonebookOrgs.firstOrNull {it.orgId.equals(orgId, true) }
    }

    /**
     * Retrieves the organization for a given orgId. If there is no matching organization with the given orgId,
     * this function will return null.
     * @param orgId The orgId to match against
     */
    fun getOrganization(orgId: String?) : OrganizationLogin?
    {
        // The orgId match ignores case and only searches the regular phonebook, not the MyChart
        // Central one.
        return phonebookOrgs.firstOrNull{ it.orgId.equals(orgId, true) }
    }

    /**
     * Listens for any update's to an organization's configuration resources.
     * This function will only hold a weak reference to the listener.
     * @param listener the listener to invoke once an organization has updated.
     */
    fun listenForOrgUpdates(listener: IOrganizationUpdateListener) {
        // Only one main listener is kept, and a new call replaces the previous one.
        mainOrgUpdateListener = WeakReference(listener)
    }

    // Region: IOrganizationUpdateListener

    /**
     * Called after an organization update is complete
     * @param org organization that is updated.
     */
    override fun onOrgUpdated(org: OrganizationLogin) {
        // Per-organization listeners are notified before the main listener.
        orgUpdateListeners[org.orgId]?.forEach { it.get()?.onOrgUpdated(org) }
        mainOrgUpdateListener.get()?.onOrgUpdated(org)
    }

    /**
     * Populates favoriteOrgs with the entries in phonebookOrgs that have a favorite order, sorted by that order.
     */
    fun rebuildFavoriteOrgs() {
        // rebuild the list of faved orgs.
        // And order by favorite index.
        favoriteOrgs = phonebookOrgs.filterNot { OrganizationLoginHelper.getFavoriteOrder(getApplication<Application>().applicationContext, it) == -1 }
            .sortedBy { OrganizationLoginHelper.getFavoriteOrder(getApplication<Application>().applicationContext, it) }

        // favoriteOrgs already holds only entries whose favorite order is not -1, sorted by
        // ascending order.
        refApi?.handlePreferredOrganizationsChanged()
    }
}
