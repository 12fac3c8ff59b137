/*
 * Describes one feature of an encounter (its name, kind, activity, image URL, launch URI and
 * optional badge count), read by Gson and copied through Parcels. Display values fall back to the
 * activity enum. A blank name uses the activity's default name, and icons come from the activity
 * or a missing-icon drawable. The badge count is computed from the encounter's alerts unless one
 * was set explicitly. The Parcel constructor must mirror writeToParcel field by field.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.res.ResourcesCompat;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.images.ICacheableImageDataSource;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.mychartnow.R;
import com.google.gson.annotations.SerializedName;

public class Feature implements Parcelable, ICacheableImageDataSource, IImageDataSource {

    @SerializedName("Name")
    private String _name;

    @SerializedName("Type")
    private FeatureType _type;

    @SerializedName("Activity")
    private MyChartNowFeatureType _activity;

    @SerializedName("ImageURL")
    private String _imageURL;

    @SerializedName("LaunchURI")
    private String _launchUri;

    @SerializedName("BadgeCount")
    private Integer _badgeCount;

    /**
     * Marked transient so Gson neither reads nor writes it. writeToParcel also omits it, so an
     * unparceled copy always starts with no cached icon and the icon getters fall back to drawable
     * resources.
     */
    private transient BitmapDrawable _cachedIcon;

    public String getName(Context context, PatientContext patientContext) {
        // A name with text is returned as is. With a null context, a blank name is returned
        // unchanged rather than replaced by the default.
        if (context != null && StringUtils.isNullOrWhiteSpace(_name)) {
            return _activity.getDefaultName(context, patientContext);
        }
        return _name;
    }

    public MyChartNowFeatureType getActivity() {
        return _activity;
    }

    public Drawable getIconDrawable(Context context) {
        if (_cachedIcon != null) {
            return _cachedIcon;
        }
        return (context != null) ? ResourcesCompat.getDrawable(context.getResources(), this.getIcon(), null) : null;
    }

    public Feature() {
        
    }

    private Feature(Parcel in) {
        _name = in.readString();

        int tmpType = in.readInt();
        // -1 is the null marker written by writeToParcel. Any other value is an ordinal, so it
        // only decodes correctly while the enum constants keep their declaration order.
        _type = tmpType == -1 ? null : FeatureType.values()[tmpType];

        int tmpActivity = in.readInt();
        _activity = tmpActivity == -1 ? null : MyChartNowFeatureType.values()[tmpActivity];

        _imageURL = in.readString();
        _launchUri = in.readString();
        // Written with writeSerializable so a null Integer survives; a null badge count means the
        // count is derived from alerts.
        _badgeCount = (Integer)in.readSerializable();

    }

    private int getClassicIconResource() {
        return _activity != null ? _activity.getClassicIcon() : R.drawable.wp_now_icon_missing;
    }

    public Drawable getClassicIconDrawable(Context context) {
        if (_cachedIcon != null) {
            return _cachedIcon;
        }
        return (context != null) ? ResourcesCompat.getDrawable(context.getResources(), this.getClassicIconResource(), null) : null;
    }

    public int getBadgeCount(EncounterContext encounterContext) {
        // An explicit count, from JSON or setBadgeCount, wins even when it is zero. Otherwise the
        // count comes from the encounter's alerts filtered by the activity's encounter-specific
        // alert types, and it is 0 when there is no activity, encounter context or encounter.
        if (_badgeCount != null) {
            return _badgeCount;
        }

        if (_activity != null && encounterContext != null && encounterContext.getEncounter() != null) {
            return IPEAlert.PEAlertType.getEncounterBadgeCountForAlertTypes(encounterContext.getEncounter().getAlerts(encounterContext.getPatient()), _activity.getEncounterSpecificAlertTypes());
        }
        return 0;
    }

    public void setBadgeCount(int count) {
        _badgeCount = count;
    }

    private boolean hasWebOrAndroidIdParam() {
        if (StringUtils.isNullOrWhiteSpace(_launchUri)) {
            return false;
        }
        Uri parsedUri = Uri.parse(_launchUri);
        // True if either the webid or androidid query parameter has non-blank text. For example, a
        // launch URI ending in ?webid=abc passes, while ?webid= with an empty value does not.
        return !StringUtils.isNullOrWhiteSpace(parsedUri.getQueryParameter("webid")) ||
               !StringUtils.isNullOrWhiteSpace(parsedUri.getQueryParameter("androidid"));
    }

    public int getIcon() {
        return _activity != null ? _activity.getIcon() : R.drawable.wp_now_icon_missing;
    }

    public String getLaunchUri() {
        return _launchUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean hasBadgeCount() {
        return _badgeCount != null;
    }

    public boolean isLaunchable() {
        // Every feature is launchable except a CUSTOM type whose activity is also Custom, and that
        // pairing needs a webid or androidid parameter in its launch URI.
        return !(_type == FeatureType.CUSTOM && _activity == MyChartNowFeatureType.Custom) ||
                hasWebOrAndroidIdParam();
    }

    @Override
    public String getImageURL() {
        return _imageURL;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(_name);
        out.writeInt(_type == null ? -1 : _type.ordinal());
        out.writeInt(_activity == null ? -1 : _activity.ordinal());
        out.writeString(_imageURL);
        out.writeString(_launchUri);
        out.writeSerializable(_badgeCount);
    }

    public static final Creator<Feature> CREATOR = new Creator<Feature>() {
        @Override
        public Feature createFromParcel(Parcel in) {
            return new Feature(in);
        }

        @Override
        public Feature[] newArray(int size) {
            return new Feature[size];
        }
    };

    public enum FeatureType {
        /**
         * Gson maps the JSON values "2" and "3" to these constants. Other values leave the type
         * null, which writeToParcel stores as -1.
         */
        @SerializedName("2")
        EPIC_RELEASED,

        @SerializedName("3")
        CUSTOM,
    }
}
