package com.brivitra.patientengagement.core.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The top of an onboarding screen: the logo and the skip button.
 */
class OnboardingHeaderView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
