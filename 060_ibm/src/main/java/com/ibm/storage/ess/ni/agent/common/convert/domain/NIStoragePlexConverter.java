/*
 * Converts a storage-plex resource to and from RMC attribute arrays for the IBM.EssStoragePlex
 * class. toResource copies the incoming attributes into a table keyed by name, reads each known
 * attribute through NIfromMcConverter, and passes the values in one call to the NIStoragePlexImpl
 * constructor. toMcAttributes_forModify goes the other way and fills a fixed-size array through
 * NItoMcConverter. It writes back fewer attributes than toResource reads: the account name, SMTP
 * server and port, and EKM count are read but never written. toSelectString ignores its id and
 * always selects the class by name.
 */
package com.ibm.storage.ess.ni.agent.common.convert.domain;

import com.ibm.rsct.rmcjni.McAttribute;
import com.ibm.rsct.util.CtArray;
import com.ibm.rsct.util.CtDataType;
import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIResourceModificationConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NIfromMcConverter;
import com.ibm.storage.ess.ni.agent.common.convert.NItoMcConverter;
import com.ibm.storage.ess.ni.application.resource.NIPortInetAddress;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NISMTPSettings;
import com.ibm.storage.ess.ni.application.resource.NIStoragePlex;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIPortInetAddressImpl;
import com.ibm.storage.ess.ni.resource.NISMTPSettingsImpl;
import com.ibm.storage.ess.ni.resource.NIStoragePlexImpl;

import java.net.InetAddress;
import java.util.Hashtable;

/**
 * Provides reading and modifying only; unlike the SCSI host converter, it implements no creation
 * interface.
 */
public class NIStoragePlexConverter implements NIResourceConverter, NIResourceModificationConverter {

    private static final Logger logger = NILoggerFactory.getLogger(NIStoragePlexConverter.class);

    /**
     * The string values must match the attribute names of the RMC class exactly, because
     * toResource looks each value up by this name and toMcAttributes_forModify sends it under this
     * name.
     */
    public interface Constants {
        public static final String CLASS_NAME = "IBM.EssStoragePlex";

        public interface Attr {
            public static final String USER_NAME = "storagePlexUserName";
            public static final String USER_DESCRIPTION = "storagePlexUserDescription";
            public static final String ACCOUNT_NAME = "storagePlexAccountName";
            public static final String SNMP_IP = "storagePlexSnmpIpAddresses";
            public static final String SNMP_ENABLED = "storagePlexSnmpEnabled";
            public static final String EMAIL_ADDRESS = "storagePlexEmailAddresses";
            public static final String EMAIL_ENABLED = "storagePlexEmailAddressesAreEnabled";
            public static final String EMAIL_RELAY_ENABLED = "storagePlexEmailRelayIsEnabled";
            public static final String EMAIL_RELAY_HOSTNAME = "storagePlexEmailRelayHostname";
            public static final String EMAIL_RELAY_IP_ADDRESSES = "storagePlexEmailRelayIpAddresses";
            public static final String SMTP_SERVER = "storagePlexSmtpServer";
            public static final String SMTP_PORT = "storagePlexSmtpPort";
            public static final String ALL_EMAIL_ENABLED = "storagePlexHasAllEmailEnabled";
            public static final String EKM_MANAGERS_SUPPORTED = "EKM_Managers_Supported";
            public static final String GUI_SECURITY_MODE = "SSL_DS_GUI_Server";
            public static final String CIM_SECURITY_MODE = "SSL_DS_SMI_S_Agent";
            public static final String NI_SERVER_SECURITY_MODE = "SSL_DS_NI_Server";
            public static final String WUI_SECURITY_MODE = "SSL_DS_Service_GUI_Server";
        }
    }

    @Override
    public McAttribute[] toMcAttributes_forModify(NIResource resource) throws NIServerException {
        // The size must equal the number of assignments below, which is thirteen. Adding an
        // attribute without raising it throws ArrayIndexOutOfBoundsException, and removing one
        // leaves a null slot in the returned array.
        McAttribute[] attributes = new McAttribute[13];

        // Any resource that is not an NIStoragePlex fails here with a ClassCastException before
        // anything is built.
        NIStoragePlex plex = (NIStoragePlex) resource;
        // The post-incremented index fills the slots in order, so the order of the statements
        // below is the order of the array.
        int i = 0;
        attributes[i++] = new McAttribute(Constants.Attr.USER_NAME, 0,
            NItoMcConverter.fromString(plex.getUserName()));
        attributes[i++] = new McAttribute(Constants.Attr.USER_DESCRIPTION,
            0, NItoMcConverter.fromString(plex
                .getUserDescription()));

        attributes[i++] = new McAttribute(Constants.Attr.SNMP_ENABLED, 0,
            NItoMcConverter.fromBoolean(plex.isSNMPEnabled()));
        attributes[i++] = new McAttribute(Constants.Attr.SNMP_IP, 0,
            NItoMcConverter.fromStringArray(plex.getSNMPAddresses()));

        attributes[i++] = new McAttribute(Constants.Attr.EMAIL_ENABLED,
            0, NItoMcConverter.fromBoolean(plex
                .isEmailNotifyEnabled()));
        attributes[i++] = new McAttribute(Constants.Attr.EMAIL_ADDRESS,
            0, NItoMcConverter.fromStringArray(plex
                .getEmailAddresses()));

        attributes[i++] = new McAttribute(Constants.Attr.EMAIL_RELAY_ENABLED,
            0, NItoMcConverter.fromBoolean(plex
                .isEmailRelayEnabled()));
        // The relay hostname is read as a string array from the plex and is sent as an array, not
        // as a single string.
        attributes[i++] = new McAttribute(Constants.Attr.EMAIL_RELAY_HOSTNAME,
            0, NItoMcConverter.fromStringArray(plex
                .getEmailRelayIPHostname()));
        attributes[i++] = new McAttribute(
            Constants.Attr.EMAIL_RELAY_IP_ADDRESSES, 0,
            NItoMcConverter
                .fromStringArray(plex.getEmailRelayIPAddresses()));

        // security mode types: 1 = GUI, 2 = CIM agent, 3 = NI server, 4 = service GUI
        attributes[i++] = new McAttribute(Constants.Attr.GUI_SECURITY_MODE,
            0, NItoMcConverter.fromInt(plex
                .getSecurityMode(1)));
        // The number passed to getSecurityMode selects the mode type as listed in the comment
        // above. The constant names and these numbers must stay paired.
        attributes[i++] = new McAttribute(Constants.Attr.CIM_SECURITY_MODE,
            0, NItoMcConverter.fromInt(plex
                .getSecurityMode(2)));
        attributes[i++] = new McAttribute(
            Constants.Attr.NI_SERVER_SECURITY_MODE, 0,
            NItoMcConverter.fromInt(plex
                .getSecurityMode(3)));
        attributes[i++] = new McAttribute(
            Constants.Attr.WUI_SECURITY_MODE, 0,
            NItoMcConverter.fromInt(plex
                .getSecurityMode(4)));
        // Every slot is filled at this point, with one attribute per assignment above.
        return attributes;
    }

    @Override
    public NIResource toResource(McAttribute[] attributes)
                    throws NIServerException {
        // A null array is rejected with error code 1. An empty array passes this check, and every
        // lookup below then returns null.
        if (attributes == null) {
            logger
                .error("Attributes were null while querying the NIStoragePlex.");
            throw new NIServerException(
                1,
                "Attributes were null while querying the NIStoragePlex.");
        }

        // If two attributes share a name, the later one wins. Hashtable throws
        // NullPointerException if any name or value is null, so a single null entry makes the
        // whole conversion fail.
        Hashtable hash = new Hashtable();
        for (int i = 0; i < attributes.length; i++) {
            hash.put(attributes[i].getName(), attributes[i].getValue());
        }

        // An attribute that is absent from the input yields null from the table, and that null is
        // what gets passed to the converter.
        String userName = NIfromMcConverter
            .toString((CtDataType) hash.get(Constants.Attr.USER_NAME));
        String userDescription = NIfromMcConverter
            .toString((CtDataType) hash.get(Constants.Attr.USER_DESCRIPTION));
        String account = NIfromMcConverter
            .toString((CtDataType) hash.get(Constants.Attr.ACCOUNT_NAME));

        boolean snmpEnabled = NIfromMcConverter
            .toBoolean((CtDataType) hash.get(Constants.Attr.SNMP_ENABLED));
        // Array-valued attributes are cast to CtArray rather than CtDataType. A value of another
        // type fails here with a ClassCastException.
        String snmpAddresses[] = NIfromMcConverter
            .toStringArray((CtArray) hash.get(Constants.Attr.SNMP_IP));

        boolean emailEnabled = NIfromMcConverter
            .toBoolean((CtDataType) hash.get(Constants.Attr.EMAIL_ENABLED));
        String emailAddresses[] = NIfromMcConverter
            .toStringArray((CtArray) hash.get(Constants.Attr.EMAIL_ADDRESS));

        boolean emailRelayEnabled = NIfromMcConverter
            .toBoolean((CtDataType) hash
                .get(Constants.Attr.EMAIL_RELAY_ENABLED));
        String emailRelayIPHostname[] = NIfromMcConverter
            .toStringArray((CtArray) hash
                .get(Constants.Attr.EMAIL_RELAY_HOSTNAME));
        String emailRelayIPAddresses[] = NIfromMcConverter
            .toStringArray((CtArray) hash
                .get(Constants.Attr.EMAIL_RELAY_IP_ADDRESSES));

        String smtpServer = NIfromMcConverter
            .toString((CtDataType) hash.get(Constants.Attr.SMTP_SERVER));
        int smtpPort = NIfromMcConverter
            .toInteger((CtDataType) hash.get(Constants.Attr.SMTP_PORT));

        int guiSecurityMode = NIfromMcConverter
            .toInteger((CtDataType) hash.get(Constants.Attr.GUI_SECURITY_MODE));
        int cimSecurityMode = NIfromMcConverter
            .toInteger((CtDataType) hash.get(Constants.Attr.CIM_SECURITY_MODE));
        int essniSecurityMode = NIfromMcConverter
            .toInteger((CtDataType) hash.get(Constants.Attr.NI_SERVER_SECURITY_MODE));
        int wuiSecurityMode = NIfromMcConverter
            .toInteger((CtDataType) hash.get(Constants.Attr.WUI_SECURITY_MODE));

        // This stays null whenever the SMTP server cannot be turned into an address, so the plex
        // can be built with no SMTP settings.
        NISMTPSettings smtpSettings = null;
        try {
            // InetAddress.getByName accepts either a hostname, which it resolves, or an address
            // literal. Any exception from the lookup or from the two constructors is caught,
            // logged and then dropped, so a bad SMTP value never fails the whole query.
            NIPortInetAddress smtpPortIP = new NIPortInetAddressImpl(InetAddress.getByName(smtpServer),
                smtpPort);
            smtpSettings = new NISMTPSettingsImpl(smtpPortIP);
        } catch (Exception e) {
            logger.error("Bad SMTP address: " + smtpServer);
        }

        int numEKMSupported = NIfromMcConverter
            .toInteger((CtDataType) hash
                .get(Constants.Attr.EKM_MANAGERS_SUPPORTED));

        // The arguments are positional. The four security modes must stay in the GUI, CIM, NI
        // server and service GUI order, which matches types 1 to 4 used in
        // toMcAttributes_forModify.
        NIStoragePlex storagePlex = new NIStoragePlexImpl(userName, userDescription, account,
            snmpEnabled, snmpAddresses, emailEnabled, emailAddresses, emailRelayEnabled,
            emailRelayIPHostname, emailRelayIPAddresses, smtpSettings, numEKMSupported,
            guiSecurityMode, cimSecurityMode, essniSecurityMode, wuiSecurityMode);
        return storagePlex;
    }

    @Override
    public String toSelectString(NIResourceID id) throws NIServerException {
        // For example, this always yields Name="IBM.EssStoragePlex", whatever id is passed in.
        return "Name=\"" + Constants.CLASS_NAME + "\"";
    }

}
