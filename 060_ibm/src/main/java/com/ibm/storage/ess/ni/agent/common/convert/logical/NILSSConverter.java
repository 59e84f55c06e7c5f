/*
 * Translates logical subsystem (LSS) resources to and from RMC attribute data for the class named
 * below. For create and modify, the LSS getters are read and their values are wrapped as
 * McAttribute arrays. For query, toResource and toResourceID first index the returned attributes
 * by name, then parse them back into an NILSSImpl or an NILSSID. Select strings filter RMC queries
 * by LSS number or device type, and convertQueryAction sends the one supported resource action to
 * a parser that turns binary bitmaps into NIByteArray results. The converter keeps no instance
 * state; only the static logger is shared.
 */
package com.ibm.storage.ess.ni.agent.common.convert.logical;

import com.ibm.rsct.rmcjni.McActionRsp;
import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtBinary;
import com.ibm.rsct.util.CtDataType;
import com.ibm.rsct.util.CtStructuredData;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceCreationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceQueryActionConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.converters.NIOptionConverter;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIAddressGroupID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.option.config.NIDeviceTypeCKD;
import com.ibm.storage.ess.ni.resource.NILSSImpl;
import com.ibm.storage.ess.ni.results.NIConfigQueryResultImpl;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Converter for NILSS objects
 *
 */
public class NILSSConverter implements NIResourceConverter,
        NIResourceModificationConverter, NIResourceCreationConverter,
        NIResourceQueryActionConverter {
    /**
     * Shared by all instances; used for the error paths and for the debug dump of each returned
     * bitmap.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NILSSConverter.class);

    // CHECKSTYLE:OFF
    public interface Constants {
        public final static String CLASS_NAME = "IBM.EssLogicalSubsystem";

        /**
         * These names serve two purposes: they label the outgoing McAttributes, and they are the
         * keys for looking up incoming values in toResource and toResourceID, so a rename affects
         * both directions.
         */
        public interface Attr {
            public final static String SFI_MTMS = "storageFacilityImageMTMS";
            public final static String DEVICE_TYPE = "deviceType";
            public final static String LSS_GROUP = "lssGroup";
            public final static String ADDRESS_GROUP = "addressGroup";
            public final static String LSS = "logicalSubsystem";
            public final static String CKD_BASE = "ckdBaseCUType";
            public final static String SSID = "subsystemIdentifier";
            public final static String CONFIGURED_DISK = "numberConfiguredDevices";
            public final static String ELB_ENABLED = "extendedLongBusyEnabled";
            public final static String CRITICAL_MODE_ENABLED = "criticalModeEnabled";
            public final static String CC_TIMEOUT = "ccSessionTimeout";
            public final static String XRC_TIMEOUT = "xrcSessionTimeout";
            public final static String ELB_TIME = "extendedLongBusyTime";
            public final static String RESOURCE_GROUP = "resourceGroup";
        }

        /**
         * convertQueryAction compares its action name against this value; any other name yields no
         * result.
         */
        public interface RsrcAct {
            public final static String GET_TRITON_ENABLED_VOLUME_LIST = "queryCooperativeCachingEnabled";
        }

        public interface ClassAct {
        }
    }
    // CHECKSTYLE:ON

    private static final String SET_RESOURCE_GROUP = "setResourceGroup";

    /**
     * {@inheritDoc}
     */
    @Override
    public McAttribute[] toMcAttributes_forCreate(final NIResource resource)
            throws NIServerException {
        // Casts to NILSS, so passing any other resource type fails with a ClassCastException
        // before any attribute is built.
        final NILSS lss = (NILSS) resource;

        final ArrayList attributes = new ArrayList();

        // The LSS number is taken from the resource ID and formatted as a hex string with width
        // argument 2. toSelectString uses the same formatting, so a created LSS can later be
        // selected by the same text.
        attributes.add(new McAttribute(Constants.Attr.LSS, 0, NItoMcConverter
                .hexStringFromLong(((NILSSID) lss.getID()).getLSSNumber(), 2)));
        attributes.add(new McAttribute(Constants.Attr.DEVICE_TYPE, 0,
                NItoMcConverter.fromDeviceType(lss.getDeviceType())));
        attributes.add(new McAttribute(Constants.Attr.SSID, 0, NItoMcConverter
                .hexStringFromLong(lss.getSSID(), 4)));
        attributes.add(new McAttribute(Constants.Attr.CKD_BASE, 0,
                NItoMcConverter.fromCuBaseType(lss.getCUBaseType())));
        // The resource group is optional on create. It is sent only when a group object exists and
        // its number is not -1, so a -1 number leaves the attribute out entirely.
        final NIResourceGroupID resourceGroup = lss.getResourceGroup();
        if (resourceGroup != null
                && resourceGroup.getResourceGroupNumber() != -1) {
            attributes.add(new McAttribute(Constants.Attr.RESOURCE_GROUP, 0,
                    NItoMcConverter.fromInt(resourceGroup
                            .getResourceGroupNumber())));
        }

        // The list is raw, so a presized McAttribute array is passed to get a typed array back
        // rather than Object[].
        return (McAttribute[]) attributes.toArray(new McAttribute[attributes
                .size()]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public McAttribute[] toMcAttributes_forModify(final NIResource resource)
            throws NIServerException {
        // Casts to the implementation class, not just NILSS, because getSetMethods is needed below
        // to tell whether the resource group was explicitly set.
        final NILSSImpl lss = (NILSSImpl) resource;

        final ArrayList attributes = new ArrayList();

        // The SSID, both timeouts, both flags and the ELB time are sent on every modify, whether
        // or not they changed, so each must hold a valid current value.
        attributes.add(new McAttribute(Constants.Attr.SSID, 0, NItoMcConverter
                .hexStringFromLong(lss.getSSID(), 4)));
        // The CKD base control unit type is sent only when the device type is an NIDeviceTypeCKD;
        // for any other device type the attribute is omitted.
        if (lss.getDeviceType() instanceof NIDeviceTypeCKD) {
            attributes.add(new McAttribute(Constants.Attr.CKD_BASE, 0,
                    NItoMcConverter.fromCuBaseType(lss.getCUBaseType())));
        }
        attributes.add(new McAttribute(Constants.Attr.CC_TIMEOUT, 0,
                NItoMcConverter.fromInt(lss.getCCTimeout())));
        attributes.add(new McAttribute(Constants.Attr.XRC_TIMEOUT, 0,
                NItoMcConverter.fromInt(lss.getXRCTimeout())));
        attributes.add(new McAttribute(Constants.Attr.CRITICAL_MODE_ENABLED, 0,
                NItoMcConverter.fromBoolean(lss.isCriticalModeEnabled())));
        attributes.add(new McAttribute(Constants.Attr.ELB_ENABLED, 0,
                NItoMcConverter.fromBoolean(lss.isELBEnabled())));
        attributes.add(new McAttribute(Constants.Attr.ELB_TIME, 0,
                NItoMcConverter.fromInt(lss.getELBActiveTime())));

        // The resource group is sent only if its setter name was recorded. Otherwise the group on
        // the subsystem is not touched by this modify.
        if (lss.getSetMethods().contains(SET_RESOURCE_GROUP)) {
            attributes.add(new McAttribute(Constants.Attr.RESOURCE_GROUP, 0,
                    NItoMcConverter.fromInt(lss.getResourceGroup()
                            .getResourceGroupNumber())));
        }

        return (McAttribute[]) attributes.toArray(new McAttribute[attributes
                .size()]);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NIResource toResource(final McAttribute[] attributes)
            throws NIServerException {
        // A null array is rejected with error code 1 and logged. An empty array passes this check
        // and reaches the lookups with no values.
        if (attributes == null) {
            final String message = "Attributes were null while querying the NIRank.";
            logger.error(message);
            throw new NIServerException(1,
                    message);
        }
        // Maps attribute name to value. If a name appears twice, the later entry overwrites the
        // earlier one.
        final Hashtable hash = new Hashtable(); // String attribute name ->
        // CtDataType value

        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        // Every lookup below uses a Constants.Attr name. An attribute missing from the response
        // gives null from the table, and that null is passed straight to the NIfromMcConverter
        // method.
        final String essMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Constants.Attr.SFI_MTMS));

        final int ssid = NIfromMcConverter.toIntfromHexString((CtDataType) hash
                .get(Constants.Attr.SSID));

        final int lssNum = NIfromMcConverter.toIntfromHexString(
                (CtDataType) hash.get(Constants.Attr.LSS));

        // The ID combines the image MTMS with the LSS number and SSID, both parsed from hex
        // strings, matching the hex form written on create and modify.
        final NILSSID id = new NILSSID(new NIESSID(essMTMS), lssNum, ssid);

        final NIDeviceType deviceType = NIOptionConverter
                .toNIDeviceType(NIfromMcConverter
                        .toString((CtDataType) hash
                                .get(Constants.Attr.DEVICE_TYPE)));

        // The address group ID is built from a new NIESSID made from the same MTMS string, with
        // its number parsed from hex like the LSS number.
        final NIAddressGroupID addrGroupID = new NIAddressGroupID(new NIESSID(
                essMTMS), NIfromMcConverter.toIntfromHexString(
                        (CtDataType) hash.get(Constants.Attr.ADDRESS_GROUP)));

        final int configuredDevices = NIfromMcConverter.toInteger(
                (CtDataType) hash.get(Constants.Attr.CONFIGURED_DISK));

        // The CKD base type arrives as an integer and is mapped to the option object by
        // NIOptionConverter, the reverse of fromCuBaseType on the way out.
        final NICKDBaseCUType cuBaseType = NIOptionConverter
                .toNICKDBaseCUType(NIfromMcConverter
                        .toInteger((CtDataType) hash.get(Constants.Attr.CKD_BASE)));

        final boolean criticalHeavyMode = NIfromMcConverter.toBoolean(
                (CtDataType) hash.get(Constants.Attr.CRITICAL_MODE_ENABLED));

        final boolean lBActive = NIfromMcConverter.toBoolean(
                (CtDataType) hash.get(Constants.Attr.ELB_ENABLED));

        final int ccTimeout = NIfromMcConverter.toInteger((CtDataType) hash
                .get(Constants.Attr.CC_TIMEOUT));

        final int xrcTimeout = NIfromMcConverter.toInteger((CtDataType) hash
                .get(Constants.Attr.XRC_TIMEOUT));

        final int elbTime = NIfromMcConverter.toInteger((CtDataType) hash
                .get(Constants.Attr.ELB_TIME));

        // The resource group number is read like any other integer. The NIResourceGroupID is
        // always created, even when the value is -1.
        final int resourceGroup = NIfromMcConverter.toInteger((CtDataType) hash
                .get(Constants.Attr.RESOURCE_GROUP));

        // The constructor takes elbTime before ccTimeout and xrcTimeout, which is not the order in
        // which they are read above, so keep the argument order when changing it.
        final NILSS lss = new NILSSImpl(id, deviceType, addrGroupID,
                configuredDevices, cuBaseType, criticalHeavyMode, lBActive,
                elbTime, ccTimeout, xrcTimeout, new NIResourceGroupID(
                        id.getESS(), resourceGroup));

        return lss;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NIResourceID toResourceID(final McAttribute[] attributes)
            throws NIServerException {
        // Same validation and name indexing as toResource, but only the MTMS, SSID and LSS number
        // are parsed, which is enough for an ID without building the whole resource.
        if (attributes == null) {
            final String message = "Attributes were null while querying the NIHAPort.";
            logger.error(message);
            throw new NIServerException(1,
                    message);
        }
        final Hashtable hash = new Hashtable(); // String attribute name ->
        // CtDataType value

        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        final String essMTMS = NIfromMcConverter.toString((CtDataType) hash
                .get(Constants.Attr.SFI_MTMS));

        final int ssid = NIfromMcConverter.toIntfromHexString((CtDataType) hash
                .get(Constants.Attr.SSID));

        final int lssNum = NIfromMcConverter.toIntfromHexString(
                (CtDataType) hash.get(Constants.Attr.LSS));

        final NILSSID id = new NILSSID(new NIESSID(essMTMS), lssNum, ssid);

        return id;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toSelectString(final NIResourceID id)
            throws NIServerException {
        // Builds an RMC select expression of the form logicalSubsystem=="<hex>"; for example, if
        // the hex form of the LSS number is 1A, the result is logicalSubsystem=="1A". The cast
        // requires an NILSSID.
        final StringBuffer b = new StringBuffer();
        b.append(Constants.Attr.LSS);
        b.append("==\"");
        b.append(NItoMcConverter.hexStringFromLong(
                ((NILSSID) id).getLSSNumber(), 2).getData());
        b.append("\"");

        return b.toString();
    }

    /**
     * Gets the select string for an NIDeviceType.
     *
     * @param deviceType
     *            The device type to get the select string for.
     * @return The select string.
     * @throws NIServerException
     *             Unable to process the device type.
     */
    public String toSelectStringWithDeviceType(final NIDeviceType deviceType)
            throws NIServerException {
        // Matches on the same device type string that toMcAttributes_forCreate sends, so the
        // filter lines up with the stored attribute value.
        final StringBuffer b = new StringBuffer();
        b.append(Constants.Attr.DEVICE_TYPE);
        b.append("==\"");
        b.append(NItoMcConverter.fromDeviceType(deviceType).getData());
        b.append("\"");

        return b.toString();
    }

    /**
     * Converts the response of the cooperative caching query action into a
     * <code>List</code> of <code>NIByteArray</code> bitmaps.
     *
     * @param response
     *            Responses to convert.
     * @param ess
     *            The ESS the volume list belongs to.
     * @return An <code>NIResult</code> packaging a <code>List</code> of
     *         <code>NIByteArray</code>s for the Triton enabled volume list.
     * @throws NIServerException
     *             If the conversion fails.
     */
    private NIResult fromGetTritonEnabledVolumeList(final McActionRsp[] response, final NIESSID ess)
            throws NIServerException {
        // Each element of the returned structure becomes one NIByteArray, in element order.
        final List results = new ArrayList();

        // Only the first action response and its first structured data item are read; any further
        // responses or data items are ignored.
        final CtStructuredData data = response[0].getData()[0];
        CtDataType element = null;
        int i = 0;
        while (i < data.getElementCount()) {
            try {
                // Any element that is not CtBinary fails the cast. That failure, like an error
                // from getData, is caught below and rethrown with the element index.
                element = data.getData(i);

                logger.debug_general("Triton bitmap is "
                        + NIByteArray.toHexString(((CtBinary) element).getData()));

                // create a byte array using the bit field (byte array)
                // obtained from the rmc action
                final NIByteArray byteArray = new NIByteArray(((CtBinary) element).getData());
                // add the byte array to the result
                results.add(byteArray);

                // The index advances only after the element has been added. A failure leaves the
                // loop by the throw, so the loop cannot repeat the same element.
                i++;
            } catch (final Exception e) {
                logger.error("Caught exception from CtStructuredData.getData(int) on element "
                        + i + ".");
                logger.throwable(e);
                throw new NIServerException(1,
                        "Caught exception from CtStructuredData.getData(int) on element " + i
                                + ".");
            }
        }

        // The collected bitmaps are wrapped in a config query result. An empty structure gives an
        // empty list rather than an error.
        return new NIConfigQueryResultImpl(results, true, 0L);
    }

    /**
     * Converts convertible responses for queries associated with specific
     * resource actions.
     *
     * @param actionName
     *            The action that the response will be associated with.
     * @param response
     *            Responses to convert.
     * @param ess
     *            The ESS ID of the connection.
     * @return An <code>NIResult</code> packaging the appropriate value for the
     *         action.
     * @throws NIServerException
     *             If the conversion fails.
     */
    @Override
    public NIResult convertQueryAction(final String actionName, final McActionRsp[] response,
            final NIESSID ess) throws NIServerException {
        // Stays null for any action name other than the cooperative caching query, so callers
        // receive null for actions this converter does not handle.
        NIResult result = null;

        if (actionName.equals(Constants.RsrcAct.GET_TRITON_ENABLED_VOLUME_LIST)) {
            result = fromGetTritonEnabledVolumeList(response, ess);
        }

        return result;
    }
}
