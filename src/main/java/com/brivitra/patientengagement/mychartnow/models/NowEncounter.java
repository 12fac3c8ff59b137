/*
 * Represents the current encounter as received from JSON: identifiers, department and location,
 * start and end times, reasons and features, plus the URI its web service calls use. It implements
 * the shared encounter interface by exposing the contact serial number as the identifier and the
 * unique contact identifier as the universal one, and it delegates display text and icons to its
 * NowContextID. Parcel support writes the fields in a fixed order that the private constructor
 * reads back, nesting the reason and feature lists through their own CREATORs. A custom adapter
 * deserializes the features list and drops entries Gson could not map to a known activity.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.alerts.IPEEncounterAlert;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NowEncounter implements IPEEncounter, Parcelable {

    @SerializedName("NowContextID")
    private NowContextID _nowContextID;

    @SerializedName("ContactSerialNumber")
    private String _contactSerialNumber;

    @SerializedName("DepartmentName")
    private String _departmentName;

    @SerializedName("LocationName")
    private String _locationName;

    @SerializedName("StartInstant")
    private Date _startInstant;

    @SerializedName("EndInstant")
    private Date _endInstant;

    @SerializedName("EncounterURI")
    private String _encounterUri;

    @SerializedName("EncounterReasons")
    private ArrayList<EncounterReason> _encounterReasons;

    @JsonAdapter(FeatureAdapterFactory.class)
    @SerializedName("Features")
    private ArrayList<Feature> _features;

    @SerializedName("UniqueContactIdentifier")
    private String _uniqueContactIdentifier;

    public NowEncounter() {
    }

    private NowEncounter(Parcel in) {
        int tmpNowContextId = in.readInt();
        // -1 marks a null context ID. Other values are ordinals, so the enum's constant order must
        // stay stable between write and read.
        _nowContextID = tmpNowContextId == -1 ? null : NowContextID.values()[tmpNowContextId];
        _contactSerialNumber = in.readString();
        _departmentName = in.readString();
        _locationName = in.readString();
        long tmpStartInstant = in.readLong();
        // Long.MIN_VALUE stands for a null date, so a Date holding exactly that time would come
        // back as null.
        _startInstant = tmpStartInstant == Long.MIN_VALUE ? null : new Date(tmpStartInstant);
        long tmpEndInstant = in.readLong();
        _endInstant = tmpEndInstant == Long.MIN_VALUE ? null : new Date(tmpEndInstant);
        // The lists are read in the same position they were written: reasons, then features, then
        // the two strings. A null list written by writeTypedList reads back as null.
        _encounterReasons = in.createTypedArrayList(EncounterReason.CREATOR);
        _features = in.createTypedArrayList(Feature.CREATOR);
        _encounterUri = in.readString();
        _uniqueContactIdentifier = in.readString();
    }

    public NowContextID getNowContextID() {
        return _nowContextID;
    }

    public ArrayList getFeatures() {
        return _features;
    }

    public ArrayList getEncounterReasons() {
        return _encounterReasons;
    }

    public String getLocationName() {
        return _locationName;
    }

    public CharSequence getStartDisplayText(Context context) {
        // A missing instant, a missing context ID and a missing Context all give an empty string,
        // never null.
        if (_startInstant == null) {
            return "";
        }
        if (_nowContextID != null && context != null) {
            return _nowContextID.getStartDateString(context, _startInstant);
        } else {
            return "";
        }
    }

    public CharSequence getEndDisplayText(Context context) {
        if (_endInstant == null) {
            return "";
        }
        if (_nowContextID != null && context != null) {
            return _nowContextID.getEndDateString(context, _endInstant);
        } else {
            return "";
        }
    }

    public CharSequence getShortDescription(Context context, PatientContext patientContext) {
        // This returns an empty string without a context ID, unlike the welcome texts below, which
        // return null.
        return (_nowContextID != null) ? _nowContextID.getShortDescription(context, patientContext) : "";
    }

    public CharSequence getWelcomeHeader(Context context, PatientContext patientContext) {
        return (_nowContextID == null) ? null : _nowContextID.getWelcomeHeader(context, patientContext, this);
    }

    public CharSequence getWelcomeGreeting(Context context, PatientContext patientContext) {
        return (_nowContextID == null) ? null : _nowContextID.getWelcomeGreeting(context, patientContext, this);
    }

    public int getIcon() {
        // When no context ID is set this returns 0, which is not a valid Android resource ID, so
        // callers must check it before loading a drawable.
        return _nowContextID != null ? _nowContextID.getIcon() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(_nowContextID == null ? -1 : _nowContextID.ordinal());
        out.writeString(_contactSerialNumber);
        out.writeString(_departmentName);
        out.writeString(_locationName);
        out.writeLong(_startInstant == null ? Long.MIN_VALUE : _startInstant.getTime());
        out.writeLong(_endInstant == null ? Long.MIN_VALUE : _endInstant.getTime());
        out.writeTypedList(_encounterReasons);
        out.writeTypedList(_features);
        out.writeString(_encounterUri);
        out.writeString(_uniqueContactIdentifier);
    }

    public static final Creator<NowEncounter> CREATOR = new Creator<NowEncounter>() {
        @Override
        public NowEncounter createFromParcel(Parcel in) {
            return new NowEncounter(in);
        }

        @Override
        public NowEncounter[] newArray(int size) {
            return new NowEncounter[size];
        }
    };

    @Override
    public List getAlerts(IPEPatient patient) {
        List<IPEEncounterAlert> list = new ArrayList<>();
        for (IPEAlert alert : patient.getAlerts()) {
            if (alert instanceof IPEEncounterAlert) {
                list.add((IPEEncounterAlert)alert);
            }
        }
        return list;
    }

    @Override
    public String getIdentifier() {
        return _contactSerialNumber;
    }

    @Override
    public String getNowContext() {
        // The string form comes from NowContextID.getStringFromValue, which is also passed a null
        // ID when none is set.
        return NowContextID.getStringFromValue(_nowContextID);
    }

    @Override
    public String getUniversalIdentifier() {
        return _uniqueContactIdentifier;
    }

    @Override
    public String getWebServiceUrl(UrlType urlType) {
        // The same encounter URI is returned for every URL type.
        return _encounterUri;
    }

    public class FeatureAdapterFactory implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final Type etype = type.getType();
            Class<? super T> cls = type.getRawType();

            if (cls != ArrayList.class || !(etype instanceof ParameterizedType) || ((ParameterizedType)
                    etype).getActualTypeArguments()[0] != TypeToken.get(Feature.class).getType()) {
                return null;
            }

            // Elements are still read and written by Gson's normal Feature adapter; this wrapper
            // only adds the list handling and the filter.
            final TypeAdapter<Feature> elementAdapter = gson.getAdapter(Feature.class);

            return (TypeAdapter<T>)createListAdapter(elementAdapter);
        }

        private TypeAdapter createListAdapter(final TypeAdapter<Feature> elementAdapter) {
            return new TypeAdapter<ArrayList<Feature>>() {
                @Override
                public void write(JsonWriter out, ArrayList<Feature> list) throws IOException {
                    // A null list is written as JSON null, and an empty list becomes [].
                    if (list == null) {
                        out.nullValue();
                        return;
                    }

                    out.beginArray();
                    for (Feature e : list) {
                        elementAdapter.write(out, e);
                    }
                    out.endArray();
                }

                @Override
                public ArrayList<Feature> read(JsonReader in) throws IOException {
                    // JSON null yields a null list, while an empty array yields an empty list.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }

                    ArrayList<Feature> features = new ArrayList<>();
                    in.beginArray();
                    while (in.hasNext()) {
                        // Null results, such as a JSON null element, are dropped, along with
                        // features whose activity Gson mapped to null because its value matched no
                        // constant.
                        Feature feature = elementAdapter.read(in);
                        // Skip features without a known activity
                        if (feature != null && feature.getActivity() != null) {
                            features.add(feature);
                        }
                    }
                    in.endArray();
                    return features;
                }
            };
        }
    }
}
