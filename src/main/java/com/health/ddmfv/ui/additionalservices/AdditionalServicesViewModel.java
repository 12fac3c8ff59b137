/*
 * Keeps the current Location and its titled additional services as LiveData. setLocation always
 * stores the location, then follows the location, its additional services and the service list.
 * Only when all three are non-null does filterServices replace the services value; otherwise the
 * value stays as it was. getSearchKey builds a key from the search category and the stored
 * location name.
 */
package com.health.ddmfv.ui.additionalservices;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.health.app.base.ErrorViewModel;
import com.health.ddmfv.enums.SearchCategory;
import com.health.ddmfv.model.location.Location;
import com.health.ddmfv.model.location.Service;
import com.health.ddmfv.model.location.ServiceFields;

import java.util.List;
import java.util.stream.Collectors;

public final class AdditionalServicesViewModel extends ErrorViewModel
{
    public final MutableLiveData<Location> locationData;
    public final LiveData<Location> location;
    public final MutableLiveData<List<ServiceFields>> servicesData;
    public final LiveData<List<ServiceFields>> services;

    public AdditionalServicesViewModel()
    {
        this.locationData = new MutableLiveData<>();
        this.location = locationData;
        this.servicesData = new MutableLiveData<>();
        this.services = servicesData;
    }

    public LiveData<Location> getLocation() { return location; }
    public LiveData<List<ServiceFields>> getServices() { return services; }

    public String getSearchKey()
    {
        Location value = locationData.getValue();
        // With no location stored, the name part becomes the text null.
        return SearchCategory.RESOURCE_LOCATION.getValue() + ":" + (value != null ? value.getLocationName() : null);
    }

    public void setLocation(Location value)
    {
        this.locationData.setValue(value);
        if (value != null)
        {
            Service addnlServices = value.getAdditionalServices();
            if (addnlServices != null)
            {
                List<ServiceFields> services = addnlServices.getServices();
                if (services != null) filterServices(services);
            }
        }
    }

    // Keeps only services with a title, sorted by title
    public void filterServices(@NonNull List<ServiceFields> services)
    {
        // Services with a null or empty title are dropped before sorting, so the comparator never
        // sees a null title; the result is a new list in ascending title order, for example titles
        // B, empty, A give A, B.
        servicesData.setValue(services.stream()
            .filter(x -> !(x.getTitle() == null || x.getTitle().isEmpty()))
            .sorted(new ServiceTitleComparator())
            .collect(Collectors.toList()));
    }
}
