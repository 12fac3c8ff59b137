/*
 * Orders ServiceFields by title using Kotlin's compareValues, which ranks a null title below any
 * non-null title and otherwise uses the title's natural ordering.
 */
package com.health.ddmfv.ui.additionalservices;

import com.health.ddmfv.model.location.ServiceFields;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ServiceTitleComparator implements Comparator<ServiceFields>
{
    @Override
    public int compare(ServiceFields serviceFields, ServiceFields otherServiceFields)
    {
        return ComparisonsKt.compareValues(serviceFields.getTitle(), otherServiceFields.getTitle());
    }
}
