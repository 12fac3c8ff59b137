package com.brivitra.patientengagement.onboarding.views

import kotlin.jvm.internal.Lambda

/**
 * Maps a list index to the value the given mapper returns for the item at that index.
 */
internal class ListItemMapper(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * An index outside items throws IndexOutOfBoundsException before the mapper runs.
     */
    override fun invoke(index: Int): Any? {
        return mapper.invoke(items[index])
    }

}
