package com.brivitra.patientengagement.core.component;

import android.content.Context;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEEncounter;

import java.util.List;

/**
 * API of the MyChart Now (bedside) component.
 */
public interface IMyChartNowComponentAPI extends IComponentAPI {

    /**
     * A widget that reloads its content when the component asks it to.
     */
    interface AutoRefreshWidgette {
        void performAutoRefresh();
    }

    void onPatientContextChanged();

    void invalidateFeatureBadge(@Nullable Context context, @Nullable EncounterContext encounterContext, String featureKey);

    @Nullable
    List<?> getListOfProblems(@Nullable IPEEncounter encounter);
}
