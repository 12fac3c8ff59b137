/*
 * Holds the details of a download a web page asked for (URI, user agent, Content-Disposition, MIME
 * type and length) as a Parcelable, so they can sit in fragment arguments while the user is asked.
 * Once the download goes ahead, getDownloadRequest turns them into a DownloadManager request and
 * names the file through getFileName.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * A file download a web page started, kept until the user confirms it.
 */
public class FileDownloadArgs implements Parcelable {

    private final Uri _uri;
    private final String _userAgent;
    private final String _contentDisposition;
    private final String _mimeType;
    /**
     * The length is carried through the parcel and read through getContentLength, but the download
     * request does not use it.
     */
    private final long _contentLength;

    public FileDownloadArgs(Uri uri, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        _uri = uri;
        _userAgent = userAgent;
        _contentDisposition = contentDisposition;
        _mimeType = mimeType;
        _contentLength = contentLength;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; a field added or moved in
     * one must be mirrored in the other, or every later field reads the wrong data.
     */
    protected FileDownloadArgs(Parcel in) {
        _uri = in.readParcelable(Uri.class.getClassLoader());
        _userAgent = in.readString();
        _contentDisposition = in.readString();
        _mimeType = in.readString();
        _contentLength = in.readLong();
    }

    public static final Creator<FileDownloadArgs> CREATOR = new Creator<FileDownloadArgs>() {
        @Override
        public FileDownloadArgs createFromParcel(Parcel in) {
            return new FileDownloadArgs(in);
        }

        @Override
        public FileDownloadArgs[] newArray(int size) {
            return new FileDownloadArgs[size];
        }
    };

    public Uri getUri() {
        return _uri;
    }

    public String getMimeType() {
        return _mimeType;
    }

    public long getContentLength() {
        return _contentLength;
    }

    /**
     * @return the name the file is saved under, from its Content-Disposition or URL
     */
    @NonNull
    public String getFileName() {
        // A Content-Disposition of attachment; filename="visit.pdf" gives visit.pdf; without a
        // usable header, the name comes from the URL's last path segment, with an extension that
        // may come from the MIME type.
        return URLUtil.guessFileName(_uri != null ? _uri.toString() : null, _contentDisposition, _mimeType);
    }

    /**
     * A system download of the file into the Downloads folder, sent with the web view's cookies
     * and user agent so the server accepts it as the signed-in user's request.
     */
    @NonNull
    public DownloadManager.Request getDownloadRequest(@NonNull Context context, @Nullable UserContext userContext) {
        DownloadManager.Request request = new DownloadManager.Request(_uri);
        // The web view's cookies for this URL are copied because the download manager makes its
        // own HTTP request and would otherwise lack the session. Each header is added only when it
        // has non-blank content.
        String cookies = _uri != null ? CookieManager.getInstance().getCookie(_uri.toString()) : null;
        if (!StringUtils.isNullOrWhiteSpace(cookies)) {
            request.addRequestHeader("Cookie", cookies);
        }
        if (!StringUtils.isNullOrWhiteSpace(_userAgent)) {
            request.addRequestHeader("User-Agent", _userAgent);
        }
        if (!StringUtils.isNullOrWhiteSpace(_mimeType)) {
            request.setMimeType(_mimeType);
        }
        // The same name serves as the notification title and as the file created in the public
        // Downloads folder.
        String fileName = getFileName();
        request.setTitle(fileName);
        // The notification shows during the download and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        return request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(_uri, flags);
        dest.writeString(_userAgent);
        dest.writeString(_contentDisposition);
        dest.writeString(_mimeType);
        dest.writeLong(_contentLength);
    }
}
