/*
 * Decodes a downloaded image stream into a BitmapUtil.DecodedBitmap for the web service layer,
 * aiming at a requested size. ImageLoader builds one carrying a partial result when a first decode
 * yielded only a sample size, then reruns the request so decoding can finish. Decode errors and
 * null results both surface as ResponseParsingError, giving callers one failure path.
 */
package com.brivitra.patientengagement.core.images;

import android.util.Size;

import com.brivitra.patientengagement.core.utilities.BitmapUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

class ImageResponseProcessor implements IWebResponseProcessor<BitmapUtil.DecodedBitmap> {
    private static final String MIME_TYPE_IMAGE = "image/*";

    private final Size _desiredSize;
    private BitmapUtil.DecodedBitmap _partiallyDecodedBitmap;

    public ImageResponseProcessor(Size desiredSize) {
        if (desiredSize != null) {
            _desiredSize = desiredSize;
        } else {
            // A null size becomes 0 by 0, so getResponse can read width and height without a null
            // check.
            _desiredSize = new Size(0, 0);
        }
    }

    public ImageResponseProcessor(BitmapUtil.DecodedBitmap partiallyDecodedBitmap, Size desiredSize) {
        this(desiredSize);
        // The one-argument constructor leaves this null; when set, it is handed to
        // decodeBitmapStream on the next decode.
        _partiallyDecodedBitmap = partiallyDecodedBitmap;
    }

    @Override
    public BitmapUtil.DecodedBitmap getResponse(InputStream inputStream, Map<String,List<String>> headers) throws WebServiceFailedException {
        BitmapUtil.DecodedBitmap downloadedImage = null;
        try {
            // Wraps the raw stream in a 16 KB buffer (1024 * 16 = 16384 bytes).
            BufferedInputStream buffInStream = new BufferedInputStream(inputStream, 1024 * 16);
            downloadedImage = BitmapUtil.decodeBitmapStream(buffInStream, _desiredSize.getWidth(), _desiredSize.getHeight(), _partiallyDecodedBitmap);
        } catch (Exception e) {
            // Any exception from decoding, unchecked ones included, is rethrown as a parsing
            // failure naming this class.
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, e, getClass().getName());
        }

        // A null decode is also reported as a parsing failure rather than returned.
        if (downloadedImage == null) {
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, "Image could not be decoded");
        }

        return downloadedImage;
    }

    /**
     *  Gets the MIME type/media type string this processor accepts
     *
     *  @return mimeType
     */
    @Override
    public String getMimeType() {
        return MIME_TYPE_IMAGE;
    }
}
