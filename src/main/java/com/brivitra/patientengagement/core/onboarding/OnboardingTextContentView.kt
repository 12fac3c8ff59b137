/*
 * A ScrollView that adds nothing but the three standard view constructors, so it can be built in
 * code or inflated from XML with or without a default style attribute.
 */
package com.brivitra.patientengagement.core.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * The scrolling title and description of an onboarding page.
 */
class OnboardingTextContentView : ScrollView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
