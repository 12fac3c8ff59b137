/*
 * Immutable Gson-mapped record of one context entry, carrying a type, name and value string plus
 * an encryption flag, each serialized under the capitalized key given in its annotation.
 */
package com.brivitra.patientengagement.core.extensibility.models;

import com.google.gson.annotations.SerializedName;

public class ExtensibilityContextItem {

    @SerializedName("Type")
    private final String _type;
    @SerializedName("Name")
    private final String _name;
    @SerializedName("Value")
    private final String _value;
    @SerializedName("IsEncrypted")
    private final boolean _isEncrypted;

    /**
     * Delegates to the four-argument constructor, so items built this way always report
     * IsEncrypted as false.
     */
    public ExtensibilityContextItem(String type, String name, String value) {
        this(type, name, value, false);
    }
  
    public ExtensibilityContextItem(String type, String name, String value, boolean isEncrypted) {
        _type = type;
        _name = name;
        _value = value;
        _isEncrypted = isEncrypted;
    }

    public boolean getIsEncrypted() { return _isEncrypted; }

    public String getName() { return _name; }

    public String getType() { return _type; }

    public String getValue() { return _value; }
  }
