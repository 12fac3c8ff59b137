package com.brivitra.patientengagement.core.utilities;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;

import kotlin.NotImplementedError;

/**
 * Utility class for throwing errors.
 */
public class ErrorUtil {

    /**
     * Use in a case where a code-path should no longer be implemented, and the ideal solution in
     * place of this code path is to refactor the entire case.
     */
    public static void throwInternalAppNotImplementedError() {
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider().get
                (ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // If internal build, throw error so that it gets caught in development.
        if (applicationAPI != null && applicationAPI.isInternalBuild()) {
            throw new NotImplementedError();
        }
    }
}
