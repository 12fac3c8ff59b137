/*
 * Returns the credentials the auth repository has stored for a given Context as a DataResult,
 * without suspending.
 */
package com.health.ddmfv.domain.covidwidget

import android.content.Context
import com.health.app.data.repository.AuthRepository
import com.health.ddmfv.data.DataResult

class CovidWidgetUseCase(val userRepo: AuthRepository) {

    fun fetchCovidWidget(context: Context): DataResult = userRepo.getStoredCredentials(context)
}
