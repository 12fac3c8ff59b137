package com.brivitra.patientengagement.authentication.login.models

import java.util.EnumSet
import kotlin.enums.EnumEntries

sealed class FeatureBit<T : Enum<T>>(
    val entries: EnumEntries<T>
) where T : IFeatureBit {
    // Returns the entries whose bits are set in the given bit field.
    fun toEnumSet(value: Long): EnumSet<T> = entries.filter { it.value and value > 0L }.let {
        // EnumSet.copyOf throws on an empty collection, so with no match an empty set is built
        // from the class.
        if (it.isEmpty()) EnumSet.noneOf(entries.first().declaringJavaClass) else EnumSet.copyOf(it)
    }
}
