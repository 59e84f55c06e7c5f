package com.ibm.storage.ess.ni.application.resource;

import java.util.List;

/**
 * NIStoragePlex represents the storage complex.
 * 
 * 
 */
public interface NIStoragePlex extends NIResource {

    /**
     * Length limit for the contact e-mail address string.
     */
    public static final int MAX_CONTACT_EMAIL_ADDRESS_LENGTH = 128;
    /**
     * Length limit for each notification e-mail address. At most MAX_NOTIFY_EMAIL_ADDRESSES of
     * them are allowed.
     */
    public static final int MAX_NOTIFY_EMAIL_ADDRESS_LENGTH = 256;
    /**
     * This is a literal and is not computed from the two constants around it. Raising the
     * per-address length or the count leaves 771 unchanged, so update it by hand whenever either
     * one changes.
     */
    public static final int MAX_NOTIFY_EMAIL_ADDRESSES_TOTAL_LENGTH = 771; // 256*3+3
    /**
     * Maximum number of notification addresses. The 771 total above assumes this stays 3.
     */
    public static final int MAX_NOTIFY_EMAIL_ADDRESSES = 3;

    /**
     * This method returns the name of storage complex.
     * 
     * @return Name of the storage complex.
     */
    public String getUserName();

    /**
     * This method returns an optional description of the storage complex.
     * 
     * @return Description of the storage complex.
     */
    public String getUserDescription();

    /**
     * This method returns the account information.
     * 
     * @return The account.
     */
    public String getAccount();

    /**
     * This method sets the account information.
     * 
     * @param account
     *            The account string to set.
     */
    public void setAccount(String account);

    /**
     * This method tells if the dial home option is enabled.
     * 
     * @return True/False
     */
    public boolean isDialHomeEnabled();

    /**
     * This method returns an array of dial home numbers.
     * 
     * @return Dial home numbers.
     */
    public String[] getDialHomeNumbers();

    /**
     * This method tells if SNMP traps is enabled.
     * 
     * @return True/False
     */
    public boolean isSNMPEnabled();

    /**
     * This method returns the SNMP addresses.
     * 
     * @return SNMP addresses.
     */
    public String[] getSNMPAddresses();

    /**
     * This method returns the email notification info.
     * 
     * @return Array of Email address.
     */
    public String[] getEmailAddresses();

    /**
     * This method sets the user defined name
     * 
     * @param userName
     *            The user defined name.
     */
    public void setUserName(String userName);

    /**
     * This method sets the user defined description
     * 
     * @param userDescription
     *            The user defined description.
     */
    public void setUserDescription(String userDescription);

    /**
     * This method sets the Dial home option
     * 
     * @param enabled
     *            Set to True if Dial home option is enabled.
     */
    public void setDialHomeEnabled(boolean enabled);

    /**
     * This method sets the e-mail notification
     * 
     * @param addresses
     *            Email notification addresses.
     */
    public void setEmailAddresses(String[] addresses);

    /**
     * Returns true if the given set method was invoked on this object.
     * 
     * @param operation
     *            Set method to identify
     * @return True if this set method was invoked.
     */
    public boolean isSetMethodInvoked(String operation);

    /**
     * This method returns the list of set methods for this object.
     * 
     * @return List of set methods for this resource.
     * 
     */
    public List getSetMethods();

    /**
     * This method sets the SNMP traps option
     * 
     * @param enabled
     *            Set to true if SNMP traps option is enabled.
     */
    public void setSNMPEnabled(boolean enabled);

    /**
     * This method sets the SNMP addresses.
     * 
     * @param addresses
     *            SNMP addresses.
     */
    public void setSNMPAddresses(String[] addresses);

    /**
     * This method tells is E-mail notification relay option is enabled.
     * 
     * @return Boolean True when E-mail notification relay is enabled, false otherwise.
     */
    public boolean isEmailRelayEnabled();

    /**
     * This method retrieves the E-mail Notification Relay IP address(es).
     * 
     * @return String[] address(es) when present, null otherwise.
     */
    public String[] getEmailRelayIPAddresses();

    /**
     * Host names for the e-mail notification relay, read back as set by setEmailRelayIPHostname.
     * This is a separate list from getEmailRelayIPAddresses.
     */
    public String[] getEmailRelayIPHostname();

    /**
     * This method enables or disables the E-mail notification relay.
     * 
     * @param bEnabled if true, Enables E-Mail notification relay.
     */
    public void setEmailRelayEnabled(boolean bEnabled);

    /**
     * This method sets the E-mail Notification Relay IP address.
     * 
     * @param addresses
     *            E-Mail Notification Relay IP address(es).
     */
    public void setEmailRelayIPAddresses(String[] addresses);
    
    /**
     * This method sets the E-mail Notification Relay IP Host Name.
     * 
     * @param addresses
     *            E-Mail Notification Relay IP Host Name.
     */
    public void setEmailRelayIPHostname(String[] addresses);    

    /**
     * This method retrieves the primary machine contact information.
     * 
     * @return Main contact.
     */
    public NIContactInformation getContactInformation();

    /**
     * This method set the primary machine contact information.
     * 
     * @param contactInfo
     *            The Contact Information.
     */
    public void setContactInformation(NIContactInformation contactInfo);

    /**
     * This method sets whether rssh is allowed or not.
     * 
     * @param flag
     *            True or False according to whether rssh is allowed.
     */
    public void setAllowRSSH(boolean flag);

    /**
     * This method retrieves the flag indicating if rssh is allowed.
     * 
     * @return True or False according to whether rssh is allowed.
     */
    public boolean getAllowRSSH();

    /**
     * This method tells if e-mail notification is enabled.
     * 
     * @return Boolean True when E-mail notification is enabled, false otherwise.
     */
    public boolean isEmailNotifyEnabled();

    /**
     * This method sets the Dial home numbers.
     * 
     * @param numbers
     *            Dial home numbers.
     */
    public void setDialHomeNumbers(String[] numbers);

    /**
     * This method sets the email notification.
     * 
     * @param emailNotify
     *            The notification flag, true for enable, false for disable.
     */
    public void setEmailNotifyEnabled(boolean emailNotify);

    /**
     * This method returns the SIM Settings.
     * 
     * @return SIM Settings.
     */
    public NISIMSettings getSIMSettings();

    /**
     * This method returns the SNMP Settings.
     * 
     * @return SNMP Settings.
     */
    public NISNMPSettings getSNMPSettings();

    /**
     * This method returns the SMTP Settings.
     * 
     * @return SMTP Settings.
     */
    public NISMTPSettings getSMTPSettings();

    /**
     * This method sets the SIM Settings.
     * 
     * @param simSettings
     *            object.
     */
    public void setSIMSettings(NISIMSettings simSettings);

    /**
     * This method sets the SMTP Settings.
     * 
     * @param smtpSettings
     *            object.
     */
    public void setSMTPSettings(NISMTPSettings smtpSettings);

    /**
     * This method sets the SNMP Settings.
     * 
     * @param snmpSettings
     *            object.
     */
    public void setSNMPSettings(NISNMPSettings snmpSettings);

    /**
     * This method sets whether CALL HOME VIA MODEM option is enabled or not.
     * 
     * @param flag
     *            True or False according to whether CALL HOME VIA MODEM option is enabled.
     */
    public void setCallHomeViaModemEnabled(boolean flag);

    /**
     * This method retrieves the flag indicating if CALL HOME VIA MODEM option is enabled.
     * 
     * @return boolean True or False according to whether CALL HOME VIA MODEM option is enabled.
     */

    public boolean isCallHomeViaModemEnable();

    /**
     * This method returns the number of EKM servers supported.
     * 
     * @return The number of EKM servers supported.
     */
    int getNumberOfEKMSupported();

    /**
     * Sets Security Mode.
     * 
     * @param method
     * @param mode
     */
    public void setSecurityMode(int method, int mode);

    /**
     * Retrieves Security Mode.
     * 
     * @param method
     * @return the security mode
     */
    public int getSecurityMode(int method);

}
