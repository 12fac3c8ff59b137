/*
 * Maps health-reading metadata between string codes and typed enums, and turns some coded values
 * into localized display text. Each nested enum stores its wire value in a field and returns it
 * from toString. Each one resolves a value back with a case-insensitive scan in getEnum, which
 * returns null when nothing matches. StrictMetadataKey and the three coded-value enums use numbers
 * held as strings, while the other enums use readable labels. getLocalizedMetadataValue links a
 * numeric key to its value enum and looks up a string resource.
 */
package epic.mychart.android.library.trackmyhealth.enums;

import android.content.Context;

import epic.mychart.android.library.R;

/**
 * Enumeration class to hold metadata values
 */
public class MetadataValues {
    /**
     * Picks the value enum from the key, then compares metadataValue with each constant's code.
     * For example, key BloodGlucoseMealTime with value "2" matches Postprandial and returns the
     * after-meal string. The comparison is exact and case-sensitive, unlike getEnum. The null
     * check on metadataKey also stops the enum switch from throwing NullPointerException. A null
     * key or value, a key with no case here (such as UUID or ManuallyEntered) and an unmatched
     * value all return null.
     */
    public static String getLocalizedMetadataValue(Context context, StrictMetadataKey metadataKey, String metadataValue) {
        if (metadataKey != null && metadataValue != null) {
            switch(metadataKey) {
                case BloodGlucoseMealTime:
                    if (metadataValue.equals(BloodGlucoseMealTime.Preprandial.toString())) {
                        return context.getString(R.string.wp_trackmyhealth_before_meal);
                    } else if (metadataValue.equals(BloodGlucoseMealTime.Postprandial.toString())) {
                        return context.getString(R.string.wp_trackmyhealth_after_meal);
                    } else if (metadataValue.equals(BloodGlucoseMealTime.Fasting.toString())) {
                        return context.getString(R.string.wp_trackmyhealth_fasting);
                    }
                    // A break, not a return, so an unmatched value falls through to the final
                    // null.
                    break;
                case InsulinDeliveryReason:
                    if (metadataValue.equals(InsulinDeliveryReason.Basal.toString())) {
                        return context.getString(R.string.wp_trackmyhealth_basal);
                    } else if (metadataValue.equals(InsulinDeliveryReason.Bolus.toString())) {
                        return context.getString(R.string.wp_trackmyhealth_bolus);
                    }
                    break;
                case VO2MaxTestType:
                    if (metadataValue.equals(VO2MaxTestType.MaxExercise.toString())) {
                        return context.getString(R.string.wp_trackmyhealth_max_exercise_test);
                    } else if (metadataValue.equals(VO2MaxTestType.PredictionSubMaxExercise.toString())) {
                        return context.getString(R.string.wp_trackmyhealth_submax_exercise_prediction);
                    } else if (metadataValue.equals(VO2MaxTestType.PredictionNonExercise.toString())) {
                        return context.getString(R.string.wp_trackmyhealth_non_exercise_prediction);
                    }
                    break;
            }
        }
        return null;
    }

    /**
     * Keys whose codes are numbers. The constructor stores the int as its decimal string, so UUID
     * has toString "1" and getEnum("7") gives SourceDeviceUUID. From VO2MaxTestType on, ordinal()
     * and the code differ (ordinal 3, code 5), so use toString, not ordinal(), to get the code.
     */
    public enum StrictMetadataKey {
        UUID(1),
        BloodGlucoseMealTime(2),
        InsulinDeliveryReason(3),
        VO2MaxTestType(5),
        ManuallyEntered(6),
        SourceDeviceUUID(7),
        SourceDeviceName(8);

        private final String stringValue;

        StrictMetadataKey(int stringValue) {
            this.stringValue = String.valueOf(stringValue);
        }

        /**
         * Scans values() in declaration order with equalsIgnoreCase, which returns false for a
         * null argument, so a null or unknown code gives null rather than throwing.
         */
        public static StrictMetadataKey getEnum(String stringValue) {
            for (StrictMetadataKey val : StrictMetadataKey.values()) {
                if (val.toString().equalsIgnoreCase(stringValue))
                    return val;
            }
            return null;
        }

        /**
         * Overrides the name-based default, so string concatenation and logging show the code;
         * name() still returns the constant name.
         */
        public String toString() { return this.stringValue; }
    }

    /**
     * Codes follow declaration order from 1, so getEnum("3") returns Fasting; these are the values
     * checked under the BloodGlucoseMealTime key above.
     */
    public enum BloodGlucoseMealTime {
        Preprandial(1),
        Postprandial(2),
        Fasting(3);

        private final String stringValue;

        BloodGlucoseMealTime(int stringValue) {
            this.stringValue = String.valueOf(stringValue);
        }

        public static BloodGlucoseMealTime getEnum(String stringValue) {
            for (BloodGlucoseMealTime val : BloodGlucoseMealTime.values()) {
                if (val.toString().equalsIgnoreCase(stringValue))
                    return val;
            }
            return null;
        }

        public String toString() { return this.stringValue; }
    }

    /**
     * "1" resolves to Basal and "2" to Bolus, matching the InsulinDeliveryReason case above.
     */
    public enum InsulinDeliveryReason {
        Basal(1),
        Bolus(2);

        private final String stringValue;

        InsulinDeliveryReason(int stringValue) {
            this.stringValue = String.valueOf(stringValue);
        }

        public static InsulinDeliveryReason getEnum(String stringValue) {
            for (InsulinDeliveryReason val : InsulinDeliveryReason.values()) {
                if (val.toString().equalsIgnoreCase(stringValue))
                    return val;
            }
            return null;
        }

        public String toString() { return this.stringValue; }
    }

    /**
     * Codes 1 to 3 in declaration order, used by the VO2MaxTestType case above.
     */
    public enum VO2MaxTestType {
        MaxExercise(1),
        PredictionSubMaxExercise(2),
        PredictionNonExercise(3);

        private final String stringValue;

        VO2MaxTestType(int stringValue) {
            this.stringValue = String.valueOf(stringValue);
        }

        public static VO2MaxTestType getEnum(String stringValue) {
            for (VO2MaxTestType val : VO2MaxTestType.values()) {
                if (val.toString().equalsIgnoreCase(stringValue))
                    return val;
            }
            return null;
        }

        public String toString() { return this.stringValue; }
    }

    /**
     * Label-valued enums start here. toString is the readable label, which can differ from the
     * constant name: HeadMounted is "Head mounted". Because matching ignores case, "head MOUNTED"
     * resolves to HeadMounted, but "HeadMounted" returns null.
     */
    public enum DeviceType {
        Watch("Watch"),
        Phone("Phone"),
        Scale("Scale"),
        Ring("Ring"),
        HeadMounted("Head mounted"),
        FitnessBand("Fitness band"),
        ChestStrap("Chest strap"),
        SmartDisplay("Smart display");

        private final String value;

        DeviceType(String stringVal) {
            this.value = stringVal;
        }

        public static DeviceType getEnum(String stringValue) {
            for (DeviceType val : DeviceType.values()) {
                if (val.toString().equalsIgnoreCase(stringValue))
                    return val;
            }
            return null;
        }

        public String toString() {
            return this.value;
        }
    }

    /**
     * Matching is on the spaced label, so getEnum("manual entry") returns ManualEntry, while
     * getEnum("ManualEntry") returns null.
     */
    public enum RecordingMethod {
        ActivelyRecorded ("Actively recorded"),
        AutomaticallyRecorded ("Automatically recorded"),
        ManualEntry ("Manual entry");

        private final String value;

        RecordingMethod(String stringVal) {
            this.value = stringVal;
        }

        public static RecordingMethod getEnum(String stringValue) {
            for (RecordingMethod val : RecordingMethod.values()) {
                if (val.toString().equalsIgnoreCase(stringValue))
                    return val;
            }
            return null;
        }

        public String toString() {
            return this.value;
        }
    }

    /**
     * getEnum("wifi only") returns WiFiOnly; the constant name without spaces does not match.
     */
    public enum NetworkType {
        WiFiOnly ("WiFi Only"),
        WiFiAndCellular ("WiFi and Cellular");

        private final String value;

        NetworkType(String stringVal) {
            this.value = stringVal;
        }

        public static NetworkType getEnum(String stringValue) {
            for (NetworkType val : NetworkType.values()) {
                if (val.toString().equalsIgnoreCase(stringValue))
                    return val;
            }
            return null;
        }

        public String toString() {
            return this.value;
        }
    }

    /**
     * Labels contain spaces, so getEnum("google fit") returns GoogleFit, but "GoogleFit" returns
     * null.
     */
    public enum ExternalSourceName {
        GoogleFit("Google Fit"),
        HealthConnect("Health Connect"),
        BluetoothLowEnergy("Bluetooth Low Energy");

        private final String value;

        ExternalSourceName(String stringVal) {
            this.value = stringVal;
        }

        public static ExternalSourceName getEnum(String stringValue) {
            for (ExternalSourceName val : ExternalSourceName.values()) {
                if (val.toString().equalsIgnoreCase(stringValue))
                    return val;
            }
            return null;
        }

        public String toString() {
            return this.value;
        }
    }

    /**
     * Keys looked up by label, not constant name. ExternalSourceName's label is "SourceName", and
     * HealthDeviceSubSpecializations's label is the singular "HealthDeviceSubSpecialization". So
     * getEnum("ExternalSourceName") returns null. Some constants share names with nested enums
     * above (ExternalSourceName, NetworkType, RecordingMethod), but the two are separate types.
     */
    public enum LooseMetadataKey {
        OriginalSource("OriginalSource"),
        ExternalSourceName("SourceName"),
        NetworkType("NetworkType"),
        EnabledRows("EnabledRows"),
        RecordingMethod("RecordingMethod"),
        SourceDeviceManufacturer("SourceDeviceManufacturer"),
        SourceDeviceModel("SourceDeviceModel"),
        SourceDeviceType("SourceDeviceType"),
        HealthDeviceSpecialization("HealthDeviceSpecialization"),
        HealthDeviceSubSpecializations("HealthDeviceSubSpecialization"),
        TimeSyncSource("TimeSyncSource"),
        FromCurrentTimeline("FromCurrentTimeline");

        private final String value;
        LooseMetadataKey(String stringVal) { value = stringVal; }

        public static LooseMetadataKey getEnum(String stringValue) {
            for (LooseMetadataKey val : LooseMetadataKey.values()) {
                if (val.toString().equalsIgnoreCase(stringValue))
                    return val;
            }
            return null;
        }

        public String toString() {
            return this.value;
        }
    }
}
