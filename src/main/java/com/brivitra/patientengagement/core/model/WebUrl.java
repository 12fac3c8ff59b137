package com.brivitra.patientengagement.core.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents an object containing a url, launchMode and list of allowed hosts
 */
public class WebUrl implements Parcelable {
    @SerializedName("Url")
    private String  _url;
    @SerializedName("LaunchMode")
    private String  _launchMode;
    /**
     * Either JSON key fills this list.
     */
    @SerializedName(value = "allowedHosts", alternate = "whitelistedDomains")
    private List<String>  _allowedHosts;

    /**
     * Checks if the url is a valid url
     * @return Whether the URL is correct formatted;
     */
    public boolean hasValidUrl() {
        // isValidUrl is checked first, so verifyURLEncoding only sees strings that already passed
        // it.
        return URLUtil.isValidUrl(_url) && verifyURLEncoding(_url);
    }

    /**
     * Validates that the url is properly encoded
     */
    private static boolean verifyURLEncoding(String str) {
        int len = str.length();
        // An empty string is rejected.
        if (len == 0) {
            return false;
        }
        int pos = str.indexOf('%');
        while ((pos >= 0) && (pos < len)) {
            // Every '%' needs two characters after it. For example, "a%2" has length 3 and '%' at
            // 1, and 1 >= 1 rejects it.
            if (pos >= (len-2)) {
                return false;
            }
            // The char is cast to byte. Hex digits are ASCII, so the range test below applies to
            // them directly.
            byte b = (byte) str.charAt(1 + pos);
            if (!validEncodedBtye(b)) {
                return false;
            }
            b = (byte) str.charAt(2 + pos);
            if (!validEncodedBtye(b)) {
                return false;
            }
            // The search skips past the checked escape. For "%25%41" it checks positions 0 and 3.
            pos += 3;
            pos = str.indexOf('%', pos);
        }
        return true;
    }

    /**
     * Validates a byte
     * @param b The byte to check
     * @return Whether the byte is valid or invalid
     */
    private static boolean validEncodedBtye(byte b) {
        // Only 0-9, A-F and a-f are accepted.
        return ((b >= 0x30 && b <= 0x39) || (b >= 0x41 && b <= 0x46) || (b >= 0x61 && b <= 0x66));
    }

    /**
     * Get the string URL stored in the object
     * @return The URL string
     */
    public String getUrl() {
        return _url;
    }

    /**
     * Get the android.net.Uri object representing the URL
     * @return The URL
     */
    public Uri getUri() {
        return Uri.parse(_url);
    }

    /**
     * Get the list of allowed hosts
     * @return List of allowed hosts
     */
    public List<String> getAllowedHosts() {
        return _allowedHosts;
    }

    /**
     * Constructor to build the object from a parcel
     * @param in The parcel
     */
    private WebUrl(Parcel in) {
        // These reads must stay in the same order as the writes in writeToParcel.
        _url = in.readString();
        _launchMode = in.readString();
        _allowedHosts = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor.
        dest.writeString(_url);
        dest.writeString(_launchMode);
        dest.writeStringList(_allowedHosts);
    }

    /**
     * Static Creator for the class to create a WebUrl from a a parcel
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public WebUrl createFromParcel(Parcel in) {
            return new WebUrl(in);
        }

        public WebUrl[] newArray(int size) {
            return new WebUrl[size];
        }
    };
}
