/*
 * A device record can be filled from the server's XML, carried between Android components as a
 * Parcel, and brought up to date from a freshly parsed copy. parse fills fields from child
 * elements, matching them by lowercased local name, so tag case and namespace prefixes do not
 * matter. update then copies the server-owned fields onto a local instance. hashCode lowercases
 * the id in the US locale to agree with the case-insensitive equals.
 */
package epic.mychart.android.library.accountsettings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Locale;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.ObjectXmlParser;

/**
 * A device registered to the user's account, with its push notification settings.
 * Two devices are the same device when their ids match, ignoring case.
 */
public class Device implements IParcelable {

    /** Whether push notifications are on for the device. */
    public enum PnStatus {
        OFF, ON;

        /**
         * "1", or "on" or "true" in any case, reads as ON; all other text, including null, reads
         * as OFF. For example, "TRUE" gives ON, while "0" and "yes" give OFF.
         */
        static PnStatus from(String value) {
            return "1".equals(value) || "on".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value) ? ON : OFF;
        }
    }

    /** Whether push notifications on the device show their details. */
    public enum DetailedPnStatus {
        OFF, ON;

        /**
         * Reads the same way as PnStatus.from: "On" gives ON and "false" gives OFF.
         */
        static DetailedPnStatus from(String value) {
            return "1".equals(value) || "on".equalsIgnoreCase(value) || "true".equalsIgnoreCase(value) ? ON : OFF;
        }
    }

    /**
     * The fields start empty rather than null because equals and hashCode call methods on
     * deviceId, so deviceId has to stay non-null.
     */
    private String deviceId = "";
    private String deviceKey = "";
    private String name = "";
    private String model = "";
    private String uuid = "";
    private String registrationId = "";
    private String status = "";
    /**
     * Both statuses are OFF until they are parsed or set.
     */
    private PnStatus pnStatus = PnStatus.OFF;
    private DetailedPnStatus detailedPnStatus = DetailedPnStatus.OFF;

    public Device() {
    }

    public Device(@NonNull String deviceId, @NonNull String name, @NonNull String model) {
        this.deviceId = deviceId;
        this.name = name;
        this.model = model;
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them. Changing the order in
     * one method but not in the other would put values into the wrong fields.
     */
    protected Device(Parcel in) {
        deviceId = in.readString();
        deviceKey = in.readString();
        name = in.readString();
        model = in.readString();
        uuid = in.readString();
        registrationId = in.readString();
        status = in.readString();
        // values()[ordinal] turns the written number back into its constant: 0 gives OFF and 1
        // gives ON.
        pnStatus = PnStatus.values()[in.readInt()];
        detailedPnStatus = DetailedPnStatus.values()[in.readInt()];
    }

    public String getDeviceId() { return deviceId; }

    public String getDeviceKey() { return deviceKey; }

    public String getName() { return name; }

    public String getModel() { return model; }

    public String getUuid() { return uuid; }

    public void setUuid(String uuid) { this.uuid = uuid; }

    public String getRegistrationId() { return registrationId; }

    public void setRegistrationId(String registrationId) { this.registrationId = registrationId; }

    /** @return The device's status as the server reports it. */
    public String getStatus() { return status; }

    public void setStatus(String status) { this.status = status; }

    public PnStatus getPnStatus() { return pnStatus; }

    public void setPnStatus(PnStatus pnStatus) { this.pnStatus = pnStatus; }

    public DetailedPnStatus getDetailedPnStatus() { return detailedPnStatus; }

    public void setDetailedPnStatus(DetailedPnStatus detailedPnStatus) { this.detailedPnStatus = detailedPnStatus; }

    /**
     * Takes the server's values for this device. The id and the local push registration stay.
     */
    public void update(@NonNull Device remote) {
        // Only these six fields are copied. When remote was parsed from XML that lacked an
        // element, that field's empty default overwrites the local value.
        deviceKey = remote.deviceKey;
        name = remote.name;
        model = remote.model;
        status = remote.status;
        pnStatus = remote.pnStatus;
        detailedPnStatus = remote.detailedPnStatus;
    }

    @Override
    public void parse(@NonNull XmlPullParser parser, @Nullable String tagName) {
        // The do-while reads an event before the first check, so parsing starts from the event
        // after the parser's current position. It stops once shouldContinueParsing says the
        // element named tagName is over.
        try {
            int eventType;
            do {
                eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG) {
                    // Unknown names hit the default case and are passed over. Their child elements
                    // are still matched by name as the loop walks on.
                    String element = ObjectXmlParser.getElementNameWithoutNamespace(parser).toLowerCase(Locale.US);
                    switch (element) {
                        // nextText returns the element's text and leaves the parser on that
                        // element's end tag.
                        case "deviceid": deviceId = parser.nextText(); break;
                        case "devicekey": deviceKey = parser.nextText(); break;
                        case "name": name = parser.nextText(); break;
                        case "model": model = parser.nextText(); break;
                        case "uuid": uuid = parser.nextText(); break;
                        case "registrationid": registrationId = parser.nextText(); break;
                        case "status": status = parser.nextText(); break;
                        case "pushnotificationstatus": pnStatus = PnStatus.from(parser.nextText()); break;
                        case "detailedpushnotificationstatus": detailedPnStatus = DetailedPnStatus.from(parser.nextText()); break;
                        default: break;
                    }
                }
            } while (ObjectXmlParser.shouldContinueParsing(parser, eventType, tagName));
        } catch (XmlPullParserException | IOException e) {
            // This parse declares no checked exceptions, so parser failures are rethrown
            // unchecked. Fields read before the failure keep their new values.
            throw new IllegalStateException("Device XML could not be read", e);
        }
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // instanceof is false for null, so equals(null) returns false. A subclass instance with
        // the id "ABC" equals a Device with the id "abc".
        return other instanceof Device && deviceId.equalsIgnoreCase(((Device) other).deviceId);
    }

    @Override
    public int hashCode() {
        // The ids "AbC" and "abc" both hash as "abc".hashCode().
        return deviceId.toLowerCase(Locale.US).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // This order has to match the Parcel constructor. The enums are written as their ordinals.
        dest.writeString(deviceId);
        dest.writeString(deviceKey);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(uuid);
        dest.writeString(registrationId);
        dest.writeString(status);
        dest.writeInt(pnStatus.ordinal());
        dest.writeInt(detailedPnStatus.ordinal());
    }

    /**
     * Android uses this to rebuild a Device from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
