package com.health.app.data.repository

import com.health.ddmfv.data.source.remote.MuleSoftOAuthRestApi
import com.health.ddmfv.data.source.remote.MuleSoftRestApi
import com.health.ddmfv.data.source.remote.util.safeApiCall
import com.health.ddmfv.extension.toBearerToken
import com.health.ddmfv.model.mulesoft.login.MuleSoftLoginRequest
import com.health.app.util.ExecutionGuard

class MuleSoftRepository(
    private val msOAuth: MuleSoftOAuthRestApi,
    private val msAPI: MuleSoftRestApi
) {
    // Every call is bracketed by the guard, which is released even when the call fails.
    suspend fun authenticate() = run {
        ExecutionGuard.enter()
        try {
            safeApiCall { msOAuth.getMSOAuth() }
        } finally {
            ExecutionGuard.exit()
        }
    }

    /**
     * The nullable token goes through toBearerToken inside the lambda, so that conversion happens
     * within the guard whenever safeApiCall invokes it. id and mrn are passed on as given, nulls
     * included, as in the methods below.
     */
    suspend fun getList(token: String?, id: String?, mrn: String?) = run {
        ExecutionGuard.enter()
        try {
            safeApiCall { msAPI.msGetActiveReferrals(authToken = token.toBearerToken(), tokenId = id, mrn = mrn) }
        } finally {
            ExecutionGuard.exit()
        }
    }

    suspend fun getDetails(token: String?, id: String?, orderId: String?, mrn: String?) = run {
        ExecutionGuard.enter()
        try {
            safeApiCall { msAPI.msGetSchedulingTicketDeepLink(authToken = token.toBearerToken(), tokenId = id, orderID = orderId, mrn = mrn) }
        } finally {
            ExecutionGuard.exit()
        }
    }

    suspend fun getSummary(token: String?, id: String?, mrn: String?) = run {
        ExecutionGuard.enter()
        try {
            safeApiCall { msAPI.msGetUserAppointments(authToken = token.toBearerToken(), tokenId = id, mrn = mrn) }
        } finally {
            ExecutionGuard.exit()
        }
    }

    suspend fun login(token: String?, request: MuleSoftLoginRequest?) = run {
        ExecutionGuard.enter()
        try {
            safeApiCall { msAPI.msLogin(authToken = token.toBearerToken(), loginRequest = request) }
        } finally {
            ExecutionGuard.exit()
        }
    }
}
