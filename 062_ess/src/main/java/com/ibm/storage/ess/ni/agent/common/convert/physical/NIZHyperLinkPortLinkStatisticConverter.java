package com.ibm.storage.ess.ni.agent.common.convert.physical;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtString;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.application.results.NIZHyperLinkPortLinkStatisticResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.results.NIZHyperLinkPortLinkStatisticResultImpl;

/**
 * The Class NIZHyperLinkPortLinkStatisticConverter implements NIResourceQueryActionConverter
 * and is used to convert the information from managed resource EssIOBaySlot into the result
 * class NIZHyperLinkPortLinkStatisticResultImpl.
 */
public class NIZHyperLinkPortLinkStatisticConverter implements NIResourceConverter, NIResourceQueryActionConverter {

    /**
     * Shared by all instances of this converter.
     */
    private static final Logger logger = NILoggerFactory
        .getLogger(NIZHyperLinkPortLinkStatisticConverter.class);

    /**
     * The CLASS_NAME is used to identify the MC resource
     * 
     */

    public interface Constants {

        /**
         * The MC resource class whose instances carry the zHyperLink statistics action.
         */
        String CLASS_NAME = "IBM.EssIOBaySlot";

        public interface Attr {

            /**
             * Identifies the Hyper Link location code.
             */
            String Z_HYPER_LINK_LOCATION_CODE = "locationCode";

            /**
             * Identifies the Hyper Link Speed.
             */
            String Z_HYPER_LINK_Speed = "zHyperLinkSpeed";
            /**
             * Identifies the Hyper Link Width.
             */
            String Z_HYPER_LINK_WIDTH = "zHyperLinkWidth";

            /**
             * Identifies the Hyper Link Status.
             */

            String Z_HYPER_LINK_STATUS = "zHyperLinkStatus";

            /**
             * Identifies the Hyper Link Bad TLP Count number.
             */

            String Z_HYPER_LINK_BAD_TLP_COUNT = "zHyperLinkBadTLPCount";

            /**
             * Identifies the Hyper Link Bad DLP Count.
             */

            String Z_HYPER_LINK_BAD_DLP_COUNT = "zHyperLinkBadDLPCount";
            /**
             * Identifies the Hyper Link Port Receive Error count.
             */
            String Z_HYPER_LINK_PORT_RECEIVE_ERROR_COUNT = "zHyperLinkPortReceiveErrorCount";

            /**
             * Identifies the Hyper Link Receiver Optical Power.
             */
            String Z_HYPER_LINK_RECEIVE_OPTICAL_POWER = "zHyperLinkReceiverOpticalPower";

            /**
             * Identifies the Hyper Link Transmitter Optical Power.
             */
            String Z_HYPER_LINK_TRANSMITTER_OPTICAL_POWER = "zHyperLinkTransmitterOpticalPower";

            /**
             * Identifies the Hyper Link Statistic TimeStamp.
             */
            String Z_HYPER_LINK_STATISTICS_TIME_STAMP = "zHyperLinkStatisticsTimestamp";

            /**
             * Identifies the Hyper Link LANE ID.
             */
            String Z_HYPER_LINK_LANE_ID = "zHyperLinkLaneId";

            /**
             * Identifies the Hyper Link Oversubscription Status.
             */
            String Z_HYPER_LINK_OVERSUBSCRIPTION_STATUS = "zHyperLinkOverSubscriptionStatus";

            /**
             * Identifies the Hyper Link Local Link ID.
             */
            String Z_HYPER_LINK_LOCAL_LINK_ID = "localLinkId";

            /**
             * Identifies the Hyper Link Remote Link ID.
             */
            String Z_HYPER_LINK_REMOTE_LINK_ID = "remoteLinkId";

            /**
             * Identifies the Hyper Link local Link WWNN.
             */
            String Z_HYPER_LINK_LOCAL_LINK_Wwnn = "localLinkWwnn";

            /**
             * Identifies the Hyper Link Remote Link WWNN.
             */
            String Z_HYPER_LINK_REMOTE_LINK_Wwnn = "remoteLinkWwnn";
        }

        /**
         * Identifies the caller as a customer.
         */
        public interface CallerType {

            String CUSTOMER = "customer";
        }

        /**
         * The QUERY_Z_HYPER_LINK_STATISTICS is the MC Resource action name to query the
         * statistics of Z Hyper Link Port.
         * 
         */
        public interface RsrcAct {

            String QUERY_Z_HYPER_LINK_STATISTICS = "queryZHyperLinkStatistics";
        }

    }

    /**
     * 
     * The method toSelectString is not supported by this converter and always returns null.
     * Instances of IBM.EssIOBaySlot are selected with toSelectStringWithLocationCode.
     * 
     */
    @Override
    public String toSelectString(final NIResourceID id) throws NIServerException {
        return null;
    }

    /**
     * toSelectStringWithLocationCode is used for building the select string using the LocationCode.
     * This is used to get the correct instance of the IBM.EssIOBaySlot MC resource.
     * 
     * @param locatonCode the location code of the slot
     * @return the MC select string
     */
    public String toSelectStringWithLocationCode(final String locatonCode) {
        StringBuffer buffer = new StringBuffer();
        // Builds a select string such as locationCode=="abc" for the location code abc. The value
        // is inserted as-is between the double quotes.
        buffer.append(Constants.Attr.Z_HYPER_LINK_LOCATION_CODE)
            .append("==\"")
            .append(locatonCode)
            .append("\"");
        return buffer.toString();
    }

    /**
     * 
     * The method convertQueryAction converts the response for action
     * queryZHyperLinkStatistics; other actions yield null.
     * 
     */

    @Override
    public NIResult convertQueryAction(
        final String actionName,
        final McActionRsp[] response,
        final NIESSID ess) throws NIServerException {
        NIResult result = null;
        // Only queryZHyperLinkStatistics is converted. Any other action name returns null.
        if (actionName.equals(Constants.RsrcAct.QUERY_Z_HYPER_LINK_STATISTICS)) {
            result = fromQueryZHyperLinkLinkStatisticsAction(response, ess);
        }
        return result;
    }

    /**
     * 
     * The method toQueryZHyperLinkLinkStatisticsAction builds the input of action
     * queryZHyperLinkStatistics with the customer caller type.
     * 
     */
    public CtStructuredData toQueryZHyperLinkLinkStatisticsAction() {
        // The action input is a single string element holding the caller type "customer".
        return new CtStructuredData(new CtDataType[] { new CtString(Constants.CallerType.CUSTOMER) });
    }

    /**
     * Assigns each element of the first response data to the matching attribute of the
     * statistic result, by element position.
     */
    private NIZHyperLinkPortLinkStatisticResult fromQueryZHyperLinkLinkStatisticsAction(
        final McActionRsp[] response,
        final NIESSID ess) throws NIServerException {

        // These defaults remain when the response has fewer than 15 elements. Strings and arrays
        // stay null, and ints stay 0.
        String zHyperLinkSpeed = null;
        int zHyperLinkWidth = 0;
        int zHyperLinkStatus = 0;
        int zHyperLinkBadTLPCount = 0;
        int zHyperLinkBadDLPCount = 0;
        int zHyperLinkPortReceiveErrorCount = 0;
        String[] zHyperLinkTransmitterOpticalPower = null;
        String[] zHyperLinkReceiverOpticalPower = null;
        String zHyperLinkStatisticsTimestamp = null;
        int[] zHyperLinkLaneId = null;
        int zHyperLinkOverSubscriptionStatus = 0;

        String localLinkId = null;
        String remoteLinkId = null;

        String localLinkWwnn = null;
        String remoteLinkWwnn = null;

        // Only the first response and its first data are read. An empty response or data array
        // throws ArrayIndexOutOfBoundsException, not NIServerException.
        final CtStructuredData data = response[0].getData()[0];

        // The element position is the contract with the action output. Positions 0 to 14 map to
        // the fields below, and any element beyond 14 is ignored by the default branch.
        for (int i = 0; i < data.getElementCount(); i++) {
            CtDataType element = null;

            try {
                // Any failure reading an element is rethrown as NIServerException with code 1, and
                // the message names the element index.
                element = data.getData(i);
            } catch (Exception e) {
                logger.error(
                    "Caught exception from CtStructuredData.getData(int) on element " + i + ".");
                logger.throwable(e);
                throw new NIServerException(
                    1,
                    "Caught exception from CtStructuredData.getData(int) on element "
                        + i
                        + ".");
            }

            // Reordering these cases would silently assign values to the wrong fields, because
            // nothing checks attribute names.
            switch (i) {
            case 0:
                zHyperLinkSpeed = NIfromMcConverter.toString(element);
                break;
            case 1:
                zHyperLinkWidth = NIfromMcConverter.toInteger(element);
                break;
            case 2:
                zHyperLinkStatus = NIfromMcConverter.toInteger(element);
                break;
            case 3:
                zHyperLinkBadTLPCount = NIfromMcConverter.toInteger(element);
                break;
            case 4:
                zHyperLinkBadDLPCount = NIfromMcConverter.toInteger(element);
                break;
            case 5:
                zHyperLinkPortReceiveErrorCount = NIfromMcConverter.toInteger(element);
                break;
            case 6:
                // Elements 6, 7 and 9 are cast to CtArray. A non-array element at one of these
                // positions throws ClassCastException.
                zHyperLinkReceiverOpticalPower = NIfromMcConverter.toStringArray((CtArray) element);
                break;
            case 7:
                zHyperLinkTransmitterOpticalPower = NIfromMcConverter
                    .toStringArray((CtArray) element);
                break;
            case 8:
                zHyperLinkStatisticsTimestamp = NIfromMcConverter.toString(element);
                break;
            case 9:
                zHyperLinkLaneId = NIfromMcConverter.toIntegerArray((CtArray) element);
                break;
            case 10:
                zHyperLinkOverSubscriptionStatus = NIfromMcConverter.toInteger(element);
                break;
            case 11:
                localLinkId = NIfromMcConverter.toString(element);
                break;
            case 12:
                remoteLinkId = NIfromMcConverter.toString(element);
                break;
            case 13:
                localLinkWwnn = NIfromMcConverter.toString(element);
                break;
            case 14:
                remoteLinkWwnn = NIfromMcConverter.toString(element);
                break;
            default:
                break;
            }

        }

        // Arguments follow the constructor's order, not the element order. Transmitter power is
        // passed before receiver power here.
        return new NIZHyperLinkPortLinkStatisticResultImpl(
            true,
            0L,
            zHyperLinkSpeed,
            zHyperLinkWidth,
            zHyperLinkStatus,
            zHyperLinkBadTLPCount,
            zHyperLinkBadDLPCount,
            zHyperLinkPortReceiveErrorCount,
            zHyperLinkTransmitterOpticalPower,
            zHyperLinkReceiverOpticalPower,
            zHyperLinkStatisticsTimestamp,
            zHyperLinkLaneId,
            zHyperLinkOverSubscriptionStatus,
            localLinkId,
            remoteLinkId,
            localLinkWwnn,
            remoteLinkWwnn);

    }

    /**
     * 
     * The method toResource is not supported by this converter and always returns null.
     * Use toSelectStringWithLocationCode to build the select string.
     * 
     */
    @Override
    public NIResource toResource(final McAttribute[] attributes) throws NIServerException {

        return null;

    }

}
