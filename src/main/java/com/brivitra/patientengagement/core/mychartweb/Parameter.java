/*
 * An immutable name/value pair that can be carried in a Parcel between Android components. Both
 * strings are written and read in the same order, name then value, so the Parcel constructor and
 * writeToParcel must stay matched. Either string may be null. Equality and the hash use both
 * fields.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One name/value query parameter passed to a web screen.
 */
public class Parameter implements Parcelable {

    private final String _name;
    private final String _value;

    public Parameter(String name, String value) {
        _name = name;
        _value = value;
    }

    protected Parameter(Parcel in) {
        _name = in.readString();
        _value = in.readString();
    }

    public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel in) {
            return new Parameter(in);
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }
    };

    public String getName() {
        return _name;
    }

    public String getValue() {
        return _value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_name);
        dest.writeString(_value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Parameter)) {
            return false;
        }
        Parameter parameter = (Parameter) other;
        return Objects.equals(_name, parameter._name) && Objects.equals(_value, parameter._value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_name, _value);
    }

    @Override
    public String toString() {
        // No encoding is done: name "a" with value "b c" gives "a=b c", and a null part prints as
        // "null".
        return _name + "=" + _value;
    }
}
