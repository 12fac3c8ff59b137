/*
 * Holds a search term and an AdditionalDetail as LiveData, set through setSearchTerm and
 * setDetail; getSearchKey joins the search category value and the stored term with a colon.
 */
package com.health.ddmfv.ui.additionalitemdetails;

import androidx.lifecycle.MutableLiveData;

import com.health.app.base.ErrorViewModel;
import com.health.ddmfv.enums.SearchCategory;
import com.health.ddmfv.model.location.AdditionalDetail;

public final class AdditionalItemDetailsViewModel extends ErrorViewModel
{
    public final MutableLiveData<String> searchTermData;
    /**
     * In each pair both fields refer to the same object, so a write through either name updates
     * both, and the getters return the writable MutableLiveData.
     */
    public final MutableLiveData<String> searchTerm;
    public final MutableLiveData<AdditionalDetail> detailData;
    public final MutableLiveData<AdditionalDetail> detail;

    public AdditionalItemDetailsViewModel()
    {
        this.searchTermData = new MutableLiveData<>();
        this.searchTerm = searchTermData;
        this.detailData = new MutableLiveData<>();
        this.detail = detailData;
    }

    public MutableLiveData<String> getSearchTerm() { return searchTerm; }
    public MutableLiveData<AdditionalDetail> getDetail() { return detail; }

    public String getSearchKey()
    {
        // If no term is set, the text null appears after the colon.
        return SearchCategory.RESOURCE_LOCATION.getValue() + ":" + searchTerm.getValue();
    }

    public void setSearchTerm(String value) { this.searchTermData.setValue(value); }
    public void setDetail(AdditionalDetail value) { this.detailData.setValue(value); }
}
