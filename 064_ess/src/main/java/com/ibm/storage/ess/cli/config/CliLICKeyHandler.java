/*
 * Installs licensed feature keys on a storage image and lists the keys already installed. Listing
 * runs getKeys through createMethodInfoList, and getAuthorizationLevel formats each descriptor's
 * capacity column. Installing reuses the delete path: applykey calls executeDelete, which
 * createMethodInfoDelete routes to installFeatureKeys. Keys come either from a comma-separated
 * -key value or from an XML key file. A SAX parse loads that file into nested maps, keyed first by
 * a facility string and then by image number. The keys matching this image's order machine type
 * and serial are then picked out.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.application.results.NILICFeatureKeyDescriptor;
import com.ibm.storage.ess.ni.application.results.NIQueryLICFeatureKeysResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class CliLICKeyHandler extends CliHandler
{
    /**
     * One feature-key element; keyType and keyValue stay null when the element lacks a type or key
     * attribute.
     */
    private class LMCKey {
        private String keyType;
        private String keyValue;

        public LMCKey(Attributes atts) {
            parse(atts);
        }

        public String getKeyType() {
            return keyType;
        }

        public String getKey() {
            return keyValue;
        }

        /**
         * Any attribute other than type and key is ignored, and a repeated attribute name leaves
         * the last value.
         */
        public void parse(Attributes atts) {
            for (int i = 0; i < atts.getLength(); i++) {
                String name = atts.getLocalName(i);
                if (name.equals("type")) {
                    keyType = atts.getValue(i);
                } else if (name.equals("key")) {
                    keyValue = atts.getValue(i);
                }
            }
        }

    }

    /**
     * Maps a facility key built by addSF to its InfoSF. That map holds images by imageNumber
     * string, and each image's map holds LMCKey entries by key type. infoSF and currentSFI track
     * the element most recently opened, so keys attach to the last image of the last facility
     * seen.
     */
    private class LMCKeyInfo extends HashMap {
        InfoSF infoSF;

        private class InfoSFI extends HashMap {
            String imageID;

            InfoSFI(Attributes atts) {
                parse(atts);
            }

            private void parse(Attributes atts) {
                for (int i = 0; i < atts.getLength(); i++) {
                    String name = atts.getLocalName(i);
                    if (atts.getLocalName(i).equals("imageNumber")) {
                        imageID = atts.getValue(i);
                    }
                }
            }

            void addLMCKey(Attributes atts) {
                LMCKey infoK = new LMCKey(atts);
                // Keyed by type, so a second key of the same type in one image replaces the first.
                put(infoK.getKeyType(), infoK);
            }
        }

        private class InfoSF extends HashMap {
            String mtms;
            InfoSFI currentSFI;

            InfoSF(Attributes atts) {
                parse(atts);
            }

            void addSFI(Attributes atts) {
                currentSFI = new InfoSFI(atts);
                // The imageNumber text is stored as written, while getSFI looks up
                // Integer.toString of the number, so only unpadded decimal text matches: "01" is
                // never found for image 1.
                put(currentSFI.imageID, currentSFI);
            }

            InfoSFI getSFI(int imageNumber) {
                return (InfoSFI) get(Integer.toString(imageNumber));
            }

            private void parse(Attributes atts) {
                for (int i = 0; i < atts.getLength(); i++) {
                    String name = atts.getLocalName(i);
                    if (name.equals("mtms")) {
                        mtms = atts.getValue(i);
                    }
                }
            }
        }

        void addSF(Attributes atts) {
            infoSF = new InfoSF(atts);
            // mtms must have at least ten characters, or substring throws. For "ABC1234XYZ567" the
            // segments are "ABC", "1234", "XYZ" and "567".
            String[] seg  = {infoSF.mtms.substring(0,3),
                             infoSF.mtms.substring(3,7),
                             infoSF.mtms.substring(7,10),
                             infoSF.mtms.substring(10)};
            // Drops the third segment, giving "ABC.1234-567" in the example. This is the same
            // dotted and dashed shape getOrderMTS builds, so the two can be compared with a plain
            // map lookup.
            String key = seg[0] + "." + seg[1] + "-" + seg[3];
            put(key, infoSF);
        }

        void addSFI(Attributes atts) {
            // Requires a storage-facility element before any storage-facility-image; otherwise
            // infoSF is null and this throws.
            infoSF.addSFI(atts);
        }

        void addLMCKey(Attributes atts) {
            // Requires a storage-facility-image element before any feature-key under the current
            // facility, since keys go to currentSFI.
            infoSF.currentSFI.addLMCKey(atts);
        }

        /**
         * Returns null when the facility string or the image number is absent from the file. The
         * keys come back in HashMap iteration order, not file order.
         */
        Object[] getLMCKeys(String mts, int imageNumber) {
            InfoSF infoSF = (InfoSF) get(mts);
            if (infoSF == null) {
                return null;
            }
            InfoSFI infoSFI = infoSF.getSFI(imageNumber);
            if (infoSFI == null) {
                return null;
            }
            return infoSFI.values().toArray();
        }
    }

    /**
     * Element handling depends on document order: a facility, then its images, then each image's
     * feature keys. All other elements are passed over.
     */
    private class LMCKeySAXHandler extends DefaultHandler {
        private LMCKeyInfo info;

        LMCKeySAXHandler(LMCKeyInfo info) {
            this.info = info;
        }

        public void startElement (String uri, String localName, String qName, Attributes atts) throws SAXException {
            if (localName.equals("storage-facility")) {
                info.addSF(atts);
            } else if (localName.equals("storage-facility-image")) {
                info.addSFI(atts);
            } else if (localName.equals("feature-key")) {
                info.addLMCKey(atts);
            }
        }
    }

    public CliLICKeyHandler() {
        super("CliLICKeyHandler");
    }

    /**
     * Runs the generic delete flow, which for this handler installs keys instead of deleting
     * anything.
     */
    public void applykey(MetaMethod mm,
                         MetaClass mc) throws CliException {
        executeDelete(mm, mc);
    }

    protected ServiceClassMethodInfo createMethodInfo(Object obj, String methodName)
    {
        // Only the first resource ID becomes the target of the service call.
        NIResourceID resID[] = idInfo.getResourceID();
        return new ServiceClassMethodInfo(resID[0], obj, methodName);
    }

    protected Object[] getResourceInfo() {
        return new Object[] {NILICFeatureKeyDescriptor.class, NIESSID.class,
                             "sfi_id"};
    }

    protected CliEnumInfo[] getEnumInfo(boolean isMetaProperty) {
        Object[][] str_type = {{new Integer(2), "ckd"},
                               {new Integer(1), "fb"},
                               {new Integer(3), "all"}};
        CliEnumInfo fStrgType = new CliEnumInfo("storage_type", str_type, isMetaProperty);

        Object[][] keyInfo = {{new Integer(16), "base"},
                              {new Integer(35), "flash"},
                              {new Integer(38), "gm"},
                              {new Integer(48), "hyper"},
                              {new Integer(39), "mgm"},
                              {new Integer(37), "mm"},
                              {new Integer(32), "pav"},
                              {new Integer(34), "pprc"},
                              {new Integer(33), "xrc"},
                              {new Integer(64), "oraclehard"},
                              {new Integer(36), "seflc"},
                              {new Integer(40), "rmzresync"},
                              {new Integer(49), "zhpf"},
                              {new Integer(82), "encryptauth"},
                              {new Integer(81), "thinprovisioning"},
                              {new Integer(83), "datarelocation"},
                              {new Integer(50), "zosdatabackup"},
                              {new Integer(84), "ioprioritymanager"},
                              {new Integer(85), "etcc"}};
        CliEnumInfo fKeyKeyType = new CliEnumInfo("key_type", keyInfo, isMetaProperty);

        Object[][] capInfo = {{new Integer(1), "off"},
                              {new Integer(2), "on"}};
        CliEnumInfo fCapacity = new CliEnumInfo("capacity", capInfo, isMetaProperty);

        return new CliEnumInfo[] {fStrgType, fKeyKeyType, fCapacity};
    }

    protected ServiceClassMethodInfo createMethodInfoList() throws CliException
    {
        // Listing calls getKeys on this handler with the first resource ID chosen by
        // createMethodInfo.
        return createMethodInfo(this, "getKeys");
    }

    protected Object[][] getResourceClassMethodInfoList() throws CliException
    {
        // The capacity column is computed here by getAuthorizationLevel; the key type and storage
        // type columns come from descriptor getters mapped through the enums in getEnumInfo.
        return new Object[][] {
            {"key_type", "getFeatureType",      null, CliEnumInfo.class},
            getLocalHandlerGet("capacity", "getAuthorizationLevel", String.class),
            {"storage_type", "getFeatureStorageType", null, CliEnumInfo.class},
        };
    }

    public List getKeys(NIESSID essid) throws NIServerException, CliException
    {
        NIQueryLICFeatureKeysResult res = lService.queryFeatureKeys(essid);
        checkNIResult(res, essid);
        // Returns a fixed-size list backed by the result's descriptor array.
        return Arrays.asList(res.getLICFeatureKeyDescriptors());
    }

    public String getAuthorizationLevel(NILICFeatureKeyDescriptor desc)
        throws NIServerException, CliException
    {
        String ret = null;
        // Status 1 and 2 print as the capacity enum's "off" and "on"; any other status prints the
        // licensed capacity in TB.
        int status = desc.getLICFeatureStatus();
        switch (status) {
        case 1:
        case 2:
            ret = classInfo.getEnumInfo("capacity").getString(new Integer(status));
            break;
        default:
            // For 12.34 TB the pattern "####.#" gives "12.3". When the capacity is truncated to
            // whole TB, the last two characters are cut, leaving "####", which gives "12".
            StringBuffer pat = new StringBuffer("####.#");
            if (desc.isCapacityTruncatedToTB()) {
                pat.setLength(pat.length() - 2);
            }
            DecimalFormat format = new DecimalFormat(pat.toString());
            ret = format.format(desc.getFeatureCapacityTBasDouble());
            break;
        }
        return ret;
    }

    protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException {
        return createMethodInfo(this, "installFeatureKeys");
    }

    public NIConfigResult[] installFeatureKeys(NIESSID essid)
        throws NIServerException, CliException {
        String f = getMMParameter("file");
        String k = getMMParameter("key");

        // At least one of -file and -key must be non-empty. When both are given, -key wins and the
        // file is never read.
        if (dataExist(k) || dataExist(f)) {
        }
        else {
            throw new CliException(359, "-file, -key");
        }

        String keys[] = dataExist(k) ? getInputKeys(k) : getFileKeys(f, essid);
        NIConfigResult[] ret = new NIConfigResult[keys.length];
        // Each key is installed with its own call, and results keep the input order. A server
        // exception stops the loop, and results already gathered are not returned.
        for (int i=0; i<keys.length; i++) {
            ret[i] = lService.installFeatureKey(essid, keys[i]);
        }
        return ret;
    }

    private boolean dataExist(String data) {
        // Only the empty string counts as absent.
        return !data.equals("");
    }

    private String[] getInputKeys(String keys) {
        return CliHandlerCommon.parseString(keys, ",");
    }

    private String[] getFileKeys(String file, NIESSID essid)
        throws NIServerException, CliException {

        FileReader reader = null;
        try {
            // A missing file fails with error 382 before any parsing starts.
            reader = new FileReader(file);
        } catch (FileNotFoundException ex) {
            throw new CliException(ex, 382, file);
        }

        LMCKeyInfo info = new LMCKeyInfo();

        try {
            XMLReader parser = XMLReaderFactory.createXMLReader();
            // Called before parse so that the feature settings apply to this file.
            disableExternalEntities(parser);
            LMCKeySAXHandler handler = new LMCKeySAXHandler(info);
            parser.setContentHandler(handler);
            // One handler serves as content, DTD and error handler. DefaultHandler ignores
            // recoverable errors, while fatal errors throw SAXException and become error 385.
            parser.setDTDHandler(handler);
            parser.setErrorHandler(handler);
            parser.parse(new InputSource(reader));
        } catch (SAXException ex) {
            throw new CliException(ex, 385, file);
        } catch (IOException ioex) {
            throw new CliException(ioex, 383, file);
        } finally {
            try {
                // Runs whether parsing succeeded or failed; a failure to close is ignored.
                reader.close();
            } catch (IOException ex) {
                // nothing more can be done with the reader here
            }
        }

        // Keys are chosen by this image's order machine type and serial plus its image number. A
        // file with no matching facility or image gives error 386.
        Object[] keys = info.getLMCKeys(getOrderMTS(essid), essid.getImageNumber());
        if (keys == null) {
            throw new CliException(386, file);
        }
        String[] keysInStr = new String[keys.length];
        for (int i=0; i<keysInStr.length; i++) {
            keysInStr[i] = ((LMCKey) keys[i]).getKey();
        }
        return keysInStr;
    }

    // Keeps the key file from pulling in external entities
    private void disableExternalEntities(XMLReader parser) {
        String[] features = {"http://xml.org/sax/features/external-general-entities",
                             "http://xml.org/sax/features/external-parameter-entities"};
        // Each feature is tried separately, so a parser lacking one still has the other turned
        // off.
        for (int i=0; i<features.length; i++) {
            try {
                parser.setFeature(features[i], false);
            } catch (SAXException ex) {
                // parser does not support this feature
            }
        }
    }

    private String getOrderMTS(NIESSID essid)
        throws NIServerException, CliException {
        NIConfigQueryResult res;
        String mts;
        // When isMT1750 is true, the facility is fetched by its single ID; otherwise the same ID
        // is wrapped in an array for the list query.
        if (isMT1750()) {
            res = dService.getStorageFacility(essid.getStorageFacility());
        }
        else {
            NIStorageFacilityID sfid[] = {essid.getStorageFacility()};
            res = dService.getStorageFacilities(sfid);
        }
        checkNIResult(res, null);
        if (isResourceAvailable(res)) {
            NIStorageFacility sf = (NIStorageFacility) res.getResourceList().get(0);
            NIStorageFacilityID sfID = (NIStorageFacilityID) (Object) sf.getID();
            StringBuffer buf = new StringBuffer();
            // Builds "IBM.<ORDER TYPE>-<PLANT><SEQUENCE>" in upper case so it can match the
            // facility keys that addSF builds from the file.
            buf.append("IBM.").append(sf.getOrderMachineType().toUpperCase())
                .append("-").append(sfID.getManufacturePlant().toUpperCase())
                .append(sfID.getSequence().toUpperCase());
            mts = buf.toString();
            m_logger.debug("OrderMTS = " + mts);
        }
        else {
            // When the result holds no facility, the ID's own text becomes the lookup key.
            mts = essid.getStorageFacility().toString();
        }
        return mts;
    }
}
