/*
 * Turns the HTTP response body of an organization's login configuration into a
 * LoginConfigurationFile. The bytes are read in full, decoded as UTF-8 and parsed with a pull
 * parser, and the same text is stored on the result as its cache string. getMimeType names the XML
 * type the request expects. Any failure while reading or parsing surfaces as a response-parsing
 * web service error.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import android.util.Xml;

import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * Parses an organization's XML login configuration file. The file's text is kept on the result
 * so it can be cached.
 */
public class ConfigurationFileProcessor implements IWebResponseProcessor<LoginConfigurationFile> {
    private static final String MIME_TYPE_XML = "text/xml";

    @Override
    public LoginConfigurationFile getResponse(InputStream inputStream, Map<String, List<String>> headers) throws WebServiceFailedException {
        // A missing body yields a null result rather than an error.
        if (inputStream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            String xml = new String(buffer.toByteArray(), StandardCharsets.UTF_8);

            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new StringReader(xml));
            // Skips the prolog, so parsing starts at the root element's start tag.
            parser.nextTag();

            LoginConfigurationFile configFile = new LoginConfigurationFile();
            configFile.parseXML(parser);
            configFile.setCacheString(xml);
            return configFile;
        } catch (Exception e) {
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, e, getClass().getName());
        }
    }

    @Override
    public String getMimeType() {
        return MIME_TYPE_XML;
    }
}
