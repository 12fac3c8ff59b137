/*
 * Issues the asynchronous flowsheet web calls and turns each reply into a call on the caller's
 * listener. Each public method wraps an anonymous ResultCallback in a CustomAsyncTask, sets the
 * same service namespace on it, then sends either a list request or an XML request that carries
 * the user's session token. Replies come back through onSuccess or onPhonebookError, and each is
 * mapped to a loaded, empty, partial or failed callback. The two private builders produce the XML
 * bodies for the GetReadings and GetFlowsheetInfo calls; if building fails, the listener hears
 * about it at once and no task is sent. The class has no fields, so no state is kept between
 * calls.
 */
package epic.mychart.android.library.trackmyhealth.supportclasses;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.customobjects.DeviceListData;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.general.WPUser;
import epic.mychart.android.library.trackmyhealth.listeners.AddReadingsListener;
import epic.mychart.android.library.trackmyhealth.listeners.FlowsheetInfoListener;
import epic.mychart.android.library.trackmyhealth.listeners.FlowsheetLoadListener;
import epic.mychart.android.library.trackmyhealth.listeners.ReadingsListener;
import epic.mychart.android.library.trackmyhealth.models.Flowsheet;
import epic.mychart.android.library.trackmyhealth.models.GetFlowsheetInfoResponse;
import epic.mychart.android.library.trackmyhealth.models.GetReadingsResponse;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.ObjectXmlParser;
import epic.mychart.android.library.utilities.ResultCallback;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public final class FlowsheetService {

    private FlowsheetService() {
        // Don't allow instantiation
    }

    /**
     * Loads the patient's flowsheet list. The listener gets onFlowsheetsLoaded with a non-empty
     * list, onNoFlowsheets when the list is null or empty, or onFlowsheetsFailed for a transport
     * error or a status other than success.
     */
    public static void getFlowsheets(final FlowsheetLoadListener listener) {
        CustomAsyncTask task = new CustomAsyncTask(new ResultCallback<DeviceListData>() {
            @Override
            public void onSuccess(DeviceListData result) {
                processFlowsheets(result);
            }

            private void processFlowsheets(DeviceListData result) {
                // A null result, or any Status metadata other than exactly SUCCESS, counts as
                // failure. nullToEmpty turns a null status into an empty string, so the comparison
                // is not made against null. The failure passes a null ErrorInfo because there is
                // no transport error to report.
                if (result == null || !StringUtil.nullToEmpty((String) result.getMetadata().get("Status")).equals("SUCCESS")) {
                    listener.onFlowsheetsFailed(null);
                } else {
                    List<Flowsheet> flowsheets = result.getObjectList();
                    // Null and empty lists both go to onNoFlowsheets, so onFlowsheetsLoaded only
                    // ever receives a list with at least one flowsheet.
                    if (flowsheets == null || flowsheets.isEmpty()) {
                        listener.onNoFlowsheets();
                    } else {
                        listener.onFlowsheetsLoaded(flowsheets);
                    }
                }
            }

            @Override
            public void onPhonebookError(ErrorInfo error) {
                listener.onFlowsheetsFailed(error);
            }
        });
        // The namespace is set on the task before sending, so the request goes out under it.
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        // Sends the Flowsheets list request with no body. The last two arguments name the class
        // and the element tag from which the list items are built.
        task.sendListRequest("Flowsheets", null, Flowsheet.class, "Flowsheet");
    }

    /**
     * Fetches the readings of one episode between two instants. The listener gets onReadingsLoaded
     * with the parsed response, or onReadingsFailed.
     */
    public static void getReadings(String episodeId, Date startInstant, Date endInstant, final ReadingsListener listener) {
        CustomAsyncTask task = new CustomAsyncTask(new ResultCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                processReadings(response);
            }

            private void processReadings(String response) {
                // A null, empty or whitespace-only body counts as failure before any parsing is
                // tried.
                if (StringUtils.isNullOrWhiteSpace(response)) {
                    listener.onReadingsFailed(null);
                } else {
                    // Parses from the GetReadingsResponse root element. Success is then judged by
                    // the response's own flag, not just by a reply having arrived.
                    GetReadingsResponse readingsResponse = ObjectXmlParser.parseObject(response, "GetReadingsResponse", GetReadingsResponse.class);
                    if (!readingsResponse.isSuccessful()) {
                        listener.onReadingsFailed(null);
                    } else {
                        listener.onReadingsLoaded(readingsResponse);
                    }
                }
            }

            @Override
            public void onPhonebookError(ErrorInfo error) {
                listener.onReadingsFailed(error);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        String xml;
        // If building the body throws, the IOException is wrapped in ErrorInfo and reported
        // through the same failure callback. The return stops the task from being sent without a
        // body.
        try {
            xml = buildReadingsRequest(episodeId, startInstant, endInstant);
        } catch (IOException e) {
            listener.onReadingsFailed(new ErrorInfo(e));
            return;
        }
        // The session token is read at send time, so it is the one for the current session.
        task.sendRequest("Flowsheets/GetReadings", xml, WPUser.getSessionToken());
    }

    /**
     * Sends a caller-built XML body as it is. The Status in the reply decides between full
     * success, partial success and failure.
     */
    public static void addReadings(String xml, final AddReadingsListener listener) {
        CustomAsyncTask task = new CustomAsyncTask(new ResultCallback<String>() {
            @Override
            public void onSuccess(final String xml) {
                processAddResult(xml);
            }

            private void processAddResult(String xml) {
                // Only the Status value is read. The match below is exact and case-sensitive, so a
                // null status (made empty here) or any other text ends in onAddReadingsFailed with
                // a null error.
                String status = ObjectXmlParser.readValue(xml, "Status");
                status = StringUtil.nullToEmpty(status);

                if ("SUCCESS".equals(status)) {
                    listener.onReadingsAdded();
                } else if ("PARTIAL-SUCCESS".equals(status)) {
                    listener.onReadingsPartiallyAdded();
                } else {
                    listener.onAddReadingsFailed(null);
                }
            }

            @Override
            public void onPhonebookError(ErrorInfo error) {
                listener.onAddReadingsFailed(error);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        task.sendRequest("Flowsheets/AddReadings", xml, WPUser.getSessionToken());
    }

    /**
     * Fetches flowsheet info for one episode. It follows the same flow as getReadings, but hands
     * the listener only getFlowsheetInfo() from the parsed response.
     */
    public static void getFlowsheetInfo(String episodeId, final FlowsheetInfoListener listener) {
        CustomAsyncTask task = new CustomAsyncTask(new ResultCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                processFlowsheetInfo(response);
            }

            private void processFlowsheetInfo(String response) {
                // Blank or null replies fail without parsing, just as in getReadings.
                if (StringUtils.isNullOrWhiteSpace(response)) {
                    listener.onFlowsheetInfoFailed(null);
                } else {
                    GetFlowsheetInfoResponse infoResponse = ObjectXmlParser.parseObject(response, "GetFlowsheetInfoResponse", GetFlowsheetInfoResponse.class);
                    if (!infoResponse.isSuccessful()) {
                        listener.onFlowsheetInfoFailed(null);
                    } else {
                        listener.onFlowsheetInfoLoaded(infoResponse.getFlowsheetInfo());
                    }
                }
            }

            @Override
            public void onPhonebookError(ErrorInfo error) {
                listener.onFlowsheetInfoFailed(error);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        String xml;
        try {
            // A build failure is reported as an ErrorInfo, and the early return keeps the request
            // from being sent.
            xml = buildFlowsheetInfoRequest(episodeId);
        } catch (IOException e) {
            listener.onFlowsheetInfoFailed(new ErrorInfo(e));
            return;
        }
        task.sendRequest("Flowsheets/GetFlowsheetInfo", xml, WPUser.getSessionToken());
    }

    /**
     * Writes EpisodeID, StartInstant and EndInstant, in that order, inside one GetReadingsRequest
     * root. The document has to be started before the elements are written and ended after them,
     * before toString.
     */
    private static String buildReadingsRequest(String episodeId, Date startInstant, Date endInstant) throws IOException {
        XmlRequestBuilder xmlBuilder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2014_Service);

        xmlBuilder.startDocument();
        xmlBuilder.startElement("GetReadingsRequest");

        xmlBuilder.writeElement("EpisodeID", episodeId);
        // Both instants use the SERVER format type, so the server receives them in one fixed form
        // whatever the device locale is.
        xmlBuilder.writeElement("StartInstant", DateUtil.formatDate(null, startInstant, DateUtil.DateFormatType.SERVER));
        xmlBuilder.writeElement("EndInstant", DateUtil.formatDate(null, endInstant, DateUtil.DateFormatType.SERVER));

        xmlBuilder.endElement("GetReadingsRequest");
        xmlBuilder.endDocument();

        return xmlBuilder.toString();
    }

    /**
     * Same shape as buildReadingsRequest, with only EpisodeID inside a GetFlowsheetInfoRequest
     * root.
     */
    private static String buildFlowsheetInfoRequest(String episodeId) throws IOException {
        XmlRequestBuilder xmlBuilder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2014_Service);

        xmlBuilder.startDocument();
        xmlBuilder.startElement("GetFlowsheetInfoRequest");

        xmlBuilder.writeElement("EpisodeID", episodeId);

        xmlBuilder.endElement("GetFlowsheetInfoRequest");
        xmlBuilder.endDocument();

        return xmlBuilder.toString();
    }
}
