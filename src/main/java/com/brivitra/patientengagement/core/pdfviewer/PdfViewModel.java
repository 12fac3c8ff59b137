package com.brivitra.patientengagement.core.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * PdfViewModel fetches PDF files from the given sources and stores them for display.
 */
public class PdfViewModel extends ViewModel {

    /**
     * Holds a File or null. Null is posted for a null Uri, an unsupported scheme, a malformed URL
     * or a failed download, so observers must handle null.
     */
    private MutableLiveData _pdfFile = new MutableLiveData();  // Holds a File

    /**
     * Non-null only while a download started by doAsyncDownload is running. It is cleared in
     * onPostExecute or when the URL cannot be parsed.
     */
    private PdfDownload _activeDownload;
    /**
     * The temp file written by the last completed download, or null. Only this file is deleted
     * when the model is cleared.
     */
    private File _downloadedFile;
    /**
     * The last Uri accepted by setUri. A later call with an equal Uri is ignored, so the same file
     * is not fetched twice.
     */
    private Uri _fileUri;

    /**
     * Gets the MutableLiveData file holder containing this PdfViewModels desired file.
     * @return A reference, rather than a copy, to _pdfFile
     */
    public MutableLiveData getPdfFileHolder() {
        return _pdfFile;
    }

    /**
     * Sets the active PdfDownload on the given model.
     * @param model Model to set
     * @param activeDownload Active PdfDownload
     */
    public static void setActiveDownload(PdfViewModel model, PdfDownload activeDownload) {
        model._activeDownload = activeDownload;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels a running download and deletes only the downloaded temp file. A file taken
        // directly from a file Uri is left in place.
        if (_activeDownload != null) {
            _activeDownload.cancel(true);
            _activeDownload = null;
        }
        if (_downloadedFile != null && _downloadedFile.exists()) {
            _downloadedFile.delete();
        }
    }

    /**
     * Deletes the current cached Pdf file (File.delete()).
     */
    public void deleteFile() {
        // getValue does not yet show values passed to postValue, which are applied later on the
        // main thread. A file posted just before this call can be missed.
        File curFile = (File) _pdfFile.getValue();
        if (curFile != null && curFile.exists()) {
            curFile.delete();
        }
    }

    /**
     * Sets the Uri to collect a file from. File uris are used directly, http/https uris are
     * downloaded asynchronously. Any other scheme results in no file.
     *
     * @param uri The Uri of the PDF file to download/copy
     */
    public void setUri(Uri uri, Context context) {
        // If the file has vanished and nothing is downloading, forgetting _fileUri lets the
        // equality check below pass, so the same Uri is loaded again instead of skipped.
        if ((_pdfFile.getValue()) != null && !((File) _pdfFile.getValue()).exists() && _activeDownload == null) {
            // The file has been deleted and nothing is downloading, so reset
            _pdfFile.postValue(null);
            _fileUri = null;
        }
        if (uri == null) {
            // Treat like a non-existent URL if we have files already
            _fileUri = null;
            if (_pdfFile.getValue() != null) {
                _pdfFile.postValue(null);
            }
        } else if (!uri.equals(_fileUri)) {
            // Not the same Uri
            _fileUri = uri;
            // A file Uri with no path falls through to the final else branch and posts null. The
            // File is not checked for existence here.
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                // Get File synchronously
                File file = new File(uri.getPath());
                _pdfFile.postValue(file);
            } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                // Fetch the URL
                doAsyncDownload(uri, context);
            } else {
                _pdfFile.postValue(null);
            }
        }
    }

    /**
     * Creates AsyncTask elements to download from the given web uri
     *
     * @param uri The web (https/http) uri to fetch and download
     */
    private void doAsyncDownload(Uri uri, Context context) {
        // The download writes its temp file into the internal cache directory from FileUtil.
        _activeDownload = new PdfDownload(this, FileUtil.getDirectory(context, FileUtil.FileType.MYCHART_INTERNAL_CACHE));
        URL url = null;
        try {
            // If the Uri cannot be turned into a URL, the task never starts. In that case
            // _activeDownload must be cleared, or setUri would keep seeing a download in progress.
            url = new URL(uri.toString());
            _activeDownload.execute(url);
        } catch (MalformedURLException e) {
            _activeDownload = null;
            _pdfFile.postValue(null);
        }
    }

    /**
     * Converts an InputStream to a temporary file
     * @param in Generated input stream
     * @return Uri of the downloaded temp File
     */
    public static Uri byteStreamToTempFile(InputStream in, File cacheDir) {
        BufferedOutputStream bos = null;
        Uri uri = null;

        try {
            // Copies in 16384-byte (16 KB) chunks.
            byte[] buf = new byte[16384];
            int byteRead = 0;

            // A null suffix makes createTempFile use ".tmp", giving names such as
            // "PDF_<random>.tmp".
            final File tmpFile = File.createTempFile("PDF_", null, cacheDir);
            bos = new BufferedOutputStream(new FileOutputStream(tmpFile));

            // read returns -1 at end of stream. Only the first byteRead bytes of buf are valid on
            // each pass.
            while ((byteRead = in.read(buf)) != -1) {
                bos.write(buf, 0, byteRead);
            }

            bos.flush();
            uri = Uri.fromFile(tmpFile);
        } catch (Exception e) {
            // Exception leaves uri as null
        } finally {
            // bos stays null if creating the temp file or its stream failed. The input stream is
            // never closed here; the caller owns it.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
        return uri;
    }

    /**
     * Download task for getting the PDF file from the web
     */
    public static class PdfDownload extends AsyncTask<URL, Void, File> {

        private PdfViewModel _viewModel;
        private File _cacheDirectory;

        public PdfDownload(PdfViewModel model, File cacheDirectory) {
            _viewModel = model;
            _cacheDirectory = cacheDirectory;
        }

        @Override
        public File doInBackground(URL... urls) {
            // With no URL there is nothing to fetch, so the result is no file.
            if (urls.length == 0) return null;
            URL url = urls[0];
            HttpURLConnection urlConnection = null;
            Uri uri = null;
            try {
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                // Sends the cookies WebUtil holds for the URL's domain with the request.
                urlConnection.setRequestProperty("Cookie", WebUtil.getCookiesForDomain(WebUtil.getDomainFromUrl(url.toString())));
                urlConnection.connect();
                // For an HTTP error status, getInputStream throws IOException, so uri stays null
                // and the task returns null.
                uri = byteStreamToTempFile(urlConnection.getInputStream(), _cacheDirectory);
            } catch (IOException e) {

            } finally {
                if (urlConnection != null) {
                    try {
                        // Calls getInputStream again only to close it. Any error is ignored so
                        // that disconnect still runs.
                        urlConnection.getInputStream().close();
                    } catch (IOException e) {
                    }
                    urlConnection.disconnect();
                }
            }
            if (uri == null || uri.getPath() == null) return null;
            return new File(uri.getPath());
        }

        @Override
        public void onPostExecute(File pdfFile) {
            // Runs on the main thread. The active download is cleared before the file is posted,
            // so a later setUri sees nothing pending.
            if (_viewModel != null) {
                setActiveDownload(_viewModel, null);
                _viewModel._downloadedFile = pdfFile;
                _viewModel.getPdfFileHolder().postValue(pdfFile);
            }
        }

        @Override
        public void onCancelled(File pdfFile) {
            if (pdfFile != null && pdfFile.exists()) {
                pdfFile.delete();
            }
        }
    }
}
