package com.health.ddmfv.model.openscheduling

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A list of Scheduler that can also be used wherever a Parcelable is required.
 */
@Parcelize
class Schedulers : ArrayList<Scheduler>(), Parcelable
