package com.brivitra.patientengagement.core.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The root of the onboarding activity: the header, the pages and the page dots, top to bottom.
 */
class OnboardingView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
