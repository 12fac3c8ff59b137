/*
 * Keeps the current Location and the named awards taken from it as LiveData. setLocation always
 * stores the location, then passes its awards list to filterAwards only when the location, its
 * Awards and the list are all non-null; otherwise the awards value stays as it was. getSearchKey
 * builds a key from the search category and the stored location name.
 */
package com.health.app.ui.awards;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.health.app.base.ErrorViewModel;
import com.health.ddmfv.enums.SearchCategory;
import com.health.ddmfv.model.awards.Awards;
import com.health.ddmfv.model.awards.AwardsList;
import com.health.ddmfv.model.location.Location;

import java.util.List;
import java.util.stream.Collectors;

public final class AwardsViewModel extends ErrorViewModel {
    public final MutableLiveData<Location> locationData;
    public final LiveData<Location> location;

    public final MutableLiveData<List<AwardsList>> awardsData;
    public final LiveData<List<AwardsList>> awards;

    public AwardsViewModel() {
        this.locationData = new MutableLiveData<>();
        this.location = locationData;
        this.awardsData = new MutableLiveData<List<AwardsList>>();
        this.awards = awardsData;
    }

    public LiveData<Location> getLocation() { return location; }
    public LiveData<List<AwardsList>> getAwards() { return awards; }

    /**
     * Gives the category value, a colon, then the location name; with no location stored, the name
     * part is the literal text null.
     */
    public String getSearchKey() {
        Location value = locationData.getValue();
        return SearchCategory.RESOURCE_LOCATION.getValue() + ":" + (value != null ? value.getLocationName() : null);
    }

    public void setLocation(@Nullable Location value) {
        this.locationData.setValue(value);
        if (value != null) {
            Awards awardsData = value.getAwards();
            if (awardsData != null) {
                List<AwardsList> awardsList = awardsData.getAwardsList();
                if (awardsList != null) filterAwards(awardsList);
            }
        }
    }

    // Keeps only awards that have a name
    public void filterAwards(@NonNull List<AwardsList> awardsList) {
        // Builds a new list and leaves the input list unchanged, dropping entries whose name is
        // null or empty.
        awardsData.setValue(awardsList.stream()
                .filter(x -> !(x.getAwardName() == null || x.getAwardName().isEmpty()))
                .collect(Collectors.toList()));
    }
}
