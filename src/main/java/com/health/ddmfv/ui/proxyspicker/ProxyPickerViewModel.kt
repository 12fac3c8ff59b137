/*
 * Holds the state of the proxy picker screen. loadProxies requests a session for the primary user
 * and publishes that user followed by its proxies, sorted by nickname. setUserList stores a user
 * list, and updateVisibleUsers derives the shown rows and the more-button flag from that list and
 * isExpanded, so setExpanded only takes effect on the next updateVisibleUsers call. Loading,
 * in-progress and error states are exposed as LiveData.
 */
package com.health.ddmfv.ui.proxyspicker

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welmevel.mhealthfairview.enums.ContextType
import com.welmevel.mhealthfairview.model.Proxy
import com.welmevel.mhealthfairview.model.ProxyResponse
import com.welmevel.mhealthfairview.model.UserContext
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.login.SessionUseCase
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.menu.Feature
import com.health.ddmfv.model.proxy.ProfileMoreState
import com.health.app.util.Resource
import kotlinx.coroutines.launch
import kotlin.comparisons.compareValues

class ProxyPickerViewModel(
    private val userDataCase: SessionUseCase
) : ErrorViewModel() {

    private val userListLive = MutableLiveData<List<UserContext>>()
    private val userList: LiveData<List<UserContext>> = userListLive
    private val visibleUsersLive = MutableLiveData<List<Any>>()
    val visibleUsers: MutableLiveData<List<Any>> = visibleUsersLive
    private val proxiesLive = MutableLiveData<List<UserContext>>()
    val visibleProxiesLive: LiveData<List<UserContext>> = proxiesLive
    private var proxyList: List<Feature>? = null
    private var isExpanded: Boolean = true
    var primaryUserId: String? = null
    private val loadingLive = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingLive
    private val moreButtonVisibleLive = MutableLiveData(false)
    val moreButtonVisible: LiveData<Boolean> = moreButtonVisibleLive
    private val errorLive = MutableLiveData<Resource<AppError>>()
    val errorEvents: LiveData<Resource<AppError>> = errorLive
    private val inProgressLive = MutableLiveData(false)
    val inProgress: LiveData<Boolean> = inProgressLive

    companion object {
        /**
         * Number of users shown before the rest fold into a ProfileMoreState row. Lists of up to
         * MAX_VISIBLE + 1 users are shown whole.
         */
        const val MAX_VISIBLE = 8
    }

    fun getProxies() = proxyList
    fun setProxies(list: List<Feature>?) {
        // A null list is ignored and the previous proxies are kept.
        list?.let { proxyList = it }
    }

    fun isExpanded() = isExpanded
    fun setExpanded(value: Boolean) {
        isExpanded = value
    }

    // Set when a proxy request failed with an error the picker reports: inProgress shows the
    // error view with its retry button.
    private var showError = false
    /**
     * Also drives inProgress, so clearing the error clears the in-progress state too.
     */
    fun setShowError(show: Boolean) {
        showError = show
        setInProgress(show)
    }

    fun setInProgress(inProgress: Boolean) {
        inProgressLive.value = inProgress
    }

    fun loadProxies(context: Context, primaryUser: UserContext) {
        // Cleared before the request so an earlier error state does not stay shown during the
        // reload.
        setInProgress(false)
        viewModelScope.launch {
            loadingLive.value = true
            // The primary user always comes first, and it stays the only entry when the request
            // fails or returns no proxies.
            val list: ArrayList<UserContext> = ArrayList()
            list.add(primaryUser)
            val session = userDataCase.createSession(context, primaryUser.id.toString())
            when (session) {
                is DataResult.Success -> (session.data as ProxyResponse).data?.proxies
                    ?.sortedWith(LoadProxiesTask.NickNameComparator())?.forEach { proxy ->
                        list.add(
                            UserContext(
                                firstName = proxy.firstName,
                                id = proxy.id,
                                lastName = proxy.lastName,
                                nickName = proxy.nickName,
                                color = proxy.color,
                                imageUrl = proxy.imageUrl,
                                contextType = ContextType.PROXY,
                                trackMyHealth = proxy.trackMyHealth,
                                careCompanion = proxy.careCompanion
                            )
                        )
                    }
                is DataResult.Error -> {
                    // Only an ApiError is posted to errorEvents; any other error just leaves the
                    // list with the primary user.
                    val error = session.error
                    if (error is AppError.ApiError) {
                        errorLive.value = Resource(error)
                    }
                }
                else -> Unit
            }
            // Published on every path once the request finishes, and only then is loading cleared.
            proxiesLive.value = list
            loadingLive.value = false
        }
    }

    fun updateVisibleUsers() {
        val visible = mutableListOf<Any>()
        // Does nothing when no user list has been set, so visibleUsers and moreButtonVisible keep
        // their values.
        userList.value?.let { users ->
            if (users.size > 1) {
                // For example, 12 users with the primary at index 10 give the first 8 users plus
                // ProfileMoreState(true, 4). With the primary at index 2, or not found (-1), the
                // first argument is false.
                if (users.size > (MAX_VISIBLE + 1)) {
                    val primaryIndex = users.indexOfFirst { it.id == primaryUserId }
                    val showPrimary = primaryIndex >= MAX_VISIBLE
                    val remaining = users.size - MAX_VISIBLE
                    val more = ProfileMoreState(showPrimary, remaining)
                    visible.addAll(users.take(MAX_VISIBLE))
                    visible.add(more)
                } else {
                    visible.addAll(users.take(MAX_VISIBLE + 1))
                }
            }
            moreButtonVisibleLive.value = !isExpanded
            // When isExpanded is false, the full userList is published and the more button is
            // shown. Otherwise the capped list is published.
            visibleUsersLive.value = if (!isExpanded) userList.value else visible
        }
    }

    fun setUserList(users: ArrayList<UserContext>) {
        userListLive.value = users
        updateVisibleUsers()
    }

    private object LoadProxiesTask {
        /**
         * Used by loadProxies to order proxies by nickName. compareValues sorts a null nickname
         * before any non-null one.
         */
        class NickNameComparator : Comparator<Proxy> {
            override fun compare(a: Proxy, b: Proxy): Int {
                return compareValues(a.nickName, b.nickName)
            }
        }
    }
}
