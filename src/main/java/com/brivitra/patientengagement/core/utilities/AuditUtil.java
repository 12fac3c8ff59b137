package com.brivitra.patientengagement.core.utilities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Records what the user did for the organization's audit trail; the MyChart reference component
 * sends the records to the server.
 */
public final class AuditUtil {

    private AuditUtil() {
    }

    /**
     * The kind of action an audit record is filed under.
     */
    public enum LogType {
        DrivingDirections,
        FeatureUse,
        OpenedInBrowser,
        PatientEnteredFlowsheet,
        ProxyEnter,
        ProxyExit,
        SwitchContext,
        SwitchLocale
    }

    /**
     * Whether the audited action read or changed data.
     */
    public enum CommandActionType {
        Get,
        Put
    }

    /**
     * Features whose use is counted.
     */
    public enum FeatureTrackingMetric {
        HEALTH_CONNECT_BACKGROUND_ACCESS_PD_SHOWN,
        HEALTH_CONNECT_BACKGROUND_ACCESS_PD_ACCEPTED,
        HEALTH_CONNECT_BACKGROUND_ACCESS_PERMISSION_REQUESTED,
        HEALTH_CONNECT_BACKGROUND_ACCESS_PERMISSION_GRANTED,
        MOBILE_PRINT
    }

    /**
     * Activity-log events recorded for the patient being viewed.
     */
    public enum E1MEntryType {
        ACTIVITY_OPENED_IN_BROWSER(LogType.OpenedInBrowser, CommandActionType.Get),
        DOCUMENT_DETAILS_DOWNLOADED(LogType.SwitchContext, CommandActionType.Get);

        private final LogType _logType;
        private final CommandActionType _actionType;

        E1MEntryType(LogType logType, CommandActionType actionType) {
            _logType = logType;
            _actionType = actionType;
        }
    }

    /**
     * An activity-log event for the patient being viewed when it was created.
     */
    public static class E1MEntry {
        private final E1MEntryType _type;
        @Nullable
        private final PatientContext _patientContext;
        private final long _timestamp;
        private final java.util.LinkedHashMap<String, String> _mnemonics = new java.util.LinkedHashMap<>();

        E1MEntry(@NonNull E1MEntryType type, @Nullable PatientContext patientContext, long timestamp) {
            _type = type;
            _patientContext = patientContext;
            _timestamp = timestamp;
        }

        @NonNull
        public E1MEntryType getType() {
            return _type;
        }

        @Nullable
        public PatientContext getPatientContext() {
            return _patientContext;
        }

        public long getTimestamp() {
            return _timestamp;
        }

        /**
         * Adds a named value (such as the document ID) recorded with the event.
         */
        public void addMnemonic(@NonNull String mnemonic, @Nullable String value) {
            _mnemonics.put(mnemonic, value);
        }

        /**
         * @return the event name followed by its named values: "TYPE|DCS=123"
         */
        @NonNull
        String describe() {
            StringBuilder builder = new StringBuilder(_type.name());
            for (java.util.Map.Entry<String, String> mnemonic : _mnemonics.entrySet()) {
                builder.append('|').append(mnemonic.getKey()).append('=').append(mnemonic.getValue());
            }
            return builder.toString();
        }
    }

    @NonNull
    public static E1MEntry createEntry(@NonNull E1MEntryType type) {
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        PatientContext patientContext = applicationAPI != null ? applicationAPI.getCurrentPatientContext() : null;
        return new E1MEntry(type, patientContext, System.currentTimeMillis());
    }

    /**
     * Sends the entry to the server's activity log; nothing is sent without the reference
     * component.
     */
    public static void writeEntryToE1M(@NonNull E1MEntry entry) {
        IMyChartRefComponentAPI refAPI = getRefApi();
        if (refAPI != null) {
            refAPI.auditToWpr(entry._type._logType, entry._type._actionType, entry.describe(), true);
        }
    }

    /**
     * Counts one use of the feature.
     */
    public static void logFeatureUse(@NonNull FeatureTrackingMetric metric) {
        IMyChartRefComponentAPI refAPI = getRefApi();
        if (refAPI != null) {
            refAPI.auditToWpr(LogType.FeatureUse, CommandActionType.Put, metric.name(), false);
        }
    }

    @Nullable
    private static IMyChartRefComponentAPI getRefApi() {
        return ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
    }
}
