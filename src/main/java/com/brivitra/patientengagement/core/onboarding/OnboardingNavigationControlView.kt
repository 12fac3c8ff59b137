package com.brivitra.patientengagement.core.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The buttons under an onboarding page: back, next, the page's action and play.
 */
class OnboardingNavigationControlView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
