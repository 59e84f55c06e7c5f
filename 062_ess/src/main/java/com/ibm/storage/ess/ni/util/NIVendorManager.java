/*
 * Holds one process-wide set of vendor attributes that other code reads through getVendorMgr:
 * vendor and product names, abbreviation, mail sender and subject prefix, and SNMP enterprise and
 * trap identifiers. The single instance is built when the class loads. Its constructor first fills
 * every field with built-in defaults. Then, depending on the agent type, it reads an OEM
 * properties file if one exists and overrides only the keys that carry non-blank values. The
 * fields are plain and unsynchronized, and the public setters change the shared instance for every
 * caller.
 */
package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NIVendor;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIVendorImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The NIVendorManager class manages vendor attribute files.
 */

public class NIVendorManager {

    /**
     * Must stay declared above mgr: static fields initialize in textual order and the constructor
     * logs, so moving this below mgr would leave it null during construction.
     */
    private static final Logger logger = NILoggerFactory.getLogger(NIVendorManager.class);
    
    private static final String OEM_FILE_CEC = "/usr/lpp/searas/etc/oem";
    
    private static final String OEM_FILE_HMC = "/opt/hmc/gui/oem/oem.properties";
    
    /**
     * Eager singleton created during class initialization, so the file check and read in
     * initVendorInfo run on whichever thread first touches this class.
     */
    private static NIVendorManager mgr = new NIVendorManager();
    
    private static final String IBM_MANUFACTURER = "IBM";
    
    private static final String DS8000_PRODUCT   = "DS8000";
    
    private static final String MAIL_ADDRESS = "DS8000-Notification@IBM.com";
    
    private static final String SNMP_ENT_OID = "1.3.6.1.4.1.2.6.130";
    
    private static final String SNMP_TRAP_OID = "1.3.6.1.4.1.2.6.130.3.2";
    
    /**
     * True for the default vendor; while true, getVendorAbbr and getVendorAbbrPrefix ignore
     * abbreviation and return the default vendor name.
     */
    private boolean ibmProduct = false;
    
    private String vendorName;
    
    private String productName;
    
    private String emailSender;
    
    private String emailSubjectPrefix;
    
    private String enterpriseId;
    
    private String trapOid;
    
    private String abbreviation;

    /**
     * Set true by setDefaultVendor and cleared only when reading the OEM file fails with something
     * other than FileNotFoundException; setVendor and the setters leave it unchanged.
     */
    private boolean valid;
    
    public boolean isValid()
    {
    	return valid;
    }
    
    private NIVendorManager()
    {
        initVendorInfo();
    }
    
    /**
     * Default vendor methods.
     */
    
    public void setDefaultVendor()
    {
        ibmProduct = true;
        vendorName = IBM_MANUFACTURER;
        productName = DS8000_PRODUCT;
        abbreviation = IBM_MANUFACTURER;
        emailSender = MAIL_ADDRESS;
        emailSubjectPrefix = "";
        enterpriseId = SNMP_ENT_OID;
        trapOid = SNMP_TRAP_OID;
        valid = true;
    }

    /**
     * Changes only the three identity fields, so the mail, subject and SNMP fields keep their
     * current values. The vendor test ignores letter case, and a null vendorName makes ibmProduct
     * false.
     */
    public void setVendor(String vendorName, String productName, String abbreviation) {
        this.vendorName = vendorName;
        this.productName = productName;
        this.abbreviation = abbreviation;
        if (IBM_MANUFACTURER.equalsIgnoreCase(vendorName)) {
            ibmProduct = true;
        } 
        else {
            ibmProduct = false;
        }
    }
    
    public String getVendorAbbr() {
        if (ibmProduct) {
            return IBM_MANUFACTURER;
        }
        else {
            return abbreviation;
        }
    }
    
    /**
     * For a non-default vendor with abbreviation "XY" this gives "XY."; a null or empty
     * abbreviation gives "" rather than a lone dot, so callers can prepend the result
     * unconditionally.
     */
    public String getVendorAbbrPrefix() {
        if (ibmProduct) {
            return IBM_MANUFACTURER + ".";
        }
        else {
            if (abbreviation == null || abbreviation.length() <= 0)
                return "";
            else
                return abbreviation + ".";
        }
    }
    
    public static NIVendorManager getVendorMgr()
    {
        return mgr;
    }
    
    private void initVendorInfo()
    {
    	// Defaults go in first so that every field has a value even when no OEM file exists or the
    	// file lacks some keys.
    	setDefaultVendor();
        // agent type 2 runs on the CEC
        if (NIAgentProperties.getAgentType() == 2) {
            // A file that vanishes or cannot be opened after this check is still handled inside
            // loadProperties, which keeps the defaults.
            if ((new File(OEM_FILE_CEC)).exists())
            {
                loadProperties(OEM_FILE_CEC);
                logger.debug_general("Configuration loaded." + this.toString());
            }
            else
            	logger.debug_general("IBM Configuration loaded." + this.toString());
        }
        else {
            if ((new File(OEM_FILE_HMC)).exists())
            {
                loadProperties(OEM_FILE_HMC); 
                logger.debug_general("Configuration loaded." + this.toString());
            }
            else
            {
                logger.debug_general("IBM Configuration loaded." + this.toString());
            }
        }
    }
    
    public boolean isIBMProduct()
    {
        return ibmProduct;
    }
    
    /**
     * Builds a new NIVendorImpl from the current field values on each call.
     */
    public NIVendor getVendor()
    {
    	return new NIVendorImpl(vendorName, productName, abbreviation);
    }
    
    
    /**
     * Overrides defaults key by key, and a key that is missing or blank after trimming keeps the
     * earlier value; stored values are not trimmed. On FileNotFoundException the defaults stand
     * and valid stays true. Any other exception, such as one from Properties.load on malformed
     * input, sets valid to false. Because load fails before any field is assigned, the defaults
     * still stand.
     */
    private void loadProperties(String filename)
    {
        Properties properties = new Properties();
        InputStream propertyStream = null;
        try {
            try {
                propertyStream = new FileInputStream(filename);
                properties.load(propertyStream);

                String value;

                value = properties.getProperty("vendorName");
                if (value != null && value.trim().length() > 0)
                {
                    // A vendor other than the default clears abbreviation, so without a
                    // productAbbreviation key the prefix methods yield "" instead of the default
                    // name; a matching vendor name leaves ibmProduct as it was.
                    if (value.compareToIgnoreCase("IBM") != 0)
                    {
                        ibmProduct = false;
                        abbreviation = "";
                    }
                    vendorName = value;
                }

                value = properties.getProperty("productName");
                if (value != null && value.trim().length() > 0)
                    productName = value;

                value = properties.getProperty("productAbbreviation");
                if (value != null && value.trim().length() > 0)
                    abbreviation = value;

                value = properties.getProperty("emailSender");
                if (value != null && value.trim().length() > 0)
                    emailSender = value;

                value = properties.getProperty("emailSubjectPrefix");
                if (value != null && value.trim().length() > 0)
                    emailSubjectPrefix = value;

                // Vendor MIB
                value = properties.getProperty("privateEnterpriseId");
                if (value != null && value.trim().length() > 0)
                    enterpriseId = value;
                value = properties.getProperty("trapOid");
                if (value != null && value.trim().length() > 0)
                    trapOid = value;
            } catch (FileNotFoundException e) {
            	logger.throwable(e);
            	
            	logger.debug_general("IBM Configuration loaded." + this.toString());
            } catch (Exception e) {
            	valid = false;
            	logger.throwable(e);
            }
        } finally {
            // Closing is attempted whenever the stream was opened, including after a failed load.
            if (propertyStream != null)
            {
                try
                {
                    propertyStream.close();
                } catch (IOException e)
                {
                    logger.throwable(e);
                }
            }
        }
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getEmailSender() {
        return emailSender;
    }

    public void setEmailSender(String emailSender) {
        this.emailSender = emailSender;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getTrapOid() {
        return trapOid;
    }

    public void setTrapOid(String trapOid) {
        this.trapOid = trapOid;
    }

    public String getEmailSubjectPrefix() {
        return emailSubjectPrefix;
    }

    public String getAbbreviation() {
        return abbreviation;
    }
    
    /**
     * Used in the debug messages written after initialization; lists every field except ibmProduct
     * and valid.
     */
    @Override
    public String toString()
    {
    	StringBuffer sb = new StringBuffer("Vendor Manager : [ "); 
    	sb.append("Vendor=" + vendorName + ",");
    	sb.append("Product=" + productName + ",");
    	sb.append("Abbreviation=" + abbreviation + ",");
    	sb.append("EmailSender=" + emailSender + ",");
    	sb.append("EmailSubjectPrefix=" + emailSubjectPrefix + ",");
    	sb.append("EnterpriseId=" + enterpriseId + ",");
    	sb.append("TrapOid=" + trapOid + "]");
    	return sb.toString();
    }
}
