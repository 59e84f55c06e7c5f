package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.resource.NIContactInformation;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIPortInetAddress;
import com.ibm.storage.ess.ni.application.resource.NISIMSettings;
import com.ibm.storage.ess.ni.application.resource.NISMTPSettings;
import com.ibm.storage.ess.ni.application.resource.NISNMPSettings;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;

import java.util.Vector;

/**
 * The information target implementation for a StoragePlex resource.
 */
public class NIStoragePlexImpl extends NIResourceImpl implements NIOfflineStoragePlex {
	/**
	 * The SNMP, SMTP and SIM settings objects are kept next to the flat address arrays. After
	 * construction, no setter keeps the two forms in step.
	 */
	private static final long serialVersionUID = 1L;

	protected NIContactInformation contactInfo;
    protected boolean allowRSSH;

	protected String userName;
    protected String userDescription;
    protected String account;
    protected boolean dialHomeEnabled;
    protected String[] dialHomeNumbers;

    protected boolean snmpEnabled;
    protected String[] snmpAddresses;

    protected boolean emailNotifyEnabled;
    protected String[] emailIPAddresses;

	protected boolean emailRelayEnabled;
	protected String[] emailRelayIPHostname;
	protected String[] emailRelayIPAddresses;
	protected boolean callHomeViaModemEnabled = false;

	protected NISMTPSettings smtpSettings;
	protected NISIMSettings simSettings;
	protected NISNMPSettings snmpSettings;

  	protected NIStoragePlexID id;
    protected boolean online;
    protected NIServicesInfo servicesInfo;
    /**
     * All four security modes start at 1 unless a constructor passes other values. This differs
     * from the 0 that getSecurityMode returns for an unknown component.
     */
    protected int guiSecurityMode = 1;
    protected int cimSecurityMode = 1;
    protected int essniSecurityMode = 1;
    protected int wuiSecurityMode = 1;
    /**
     * This is set only by the full constructor and has no setter, so it stays 0 for every other
     * constructor.
     */
    private int numEKMSupported;

    /**
	 * Private constructor shared by the public constructors.
	 */
	private NIStoragePlexImpl(String userName, String userDescription, String account,
			boolean snmpEnabled, String[] snmpAddresses) {
    	// This sets only the shared identity and SNMP fields. Each public constructor fills in the
    	// rest, so any field it skips keeps its Java default.
    	this.userName = userName;
    	this.userDescription = userDescription;
    	this.account = account;
    	this.snmpEnabled = snmpEnabled;
    	this.snmpAddresses = snmpAddresses;
    }

	public NIStoragePlexImpl(String userName, String userDescription, String account,
			boolean snmpEnabled, String[] snmpAddresses,
			boolean emailNotifyEnabled, String[] emailIPAddresses, boolean emailRelayEnabled,
			String[] emailRelayIPHostname, String[] emailRelayIPAddresses, NISMTPSettings smtpSettings,
			int numEKMSupported,
			int guiSecurityMode, int cimSecurityMode, int essniSecurityMode, int wuiSecurityMode) {

		// This chains first, so the email, SMTP, EKM and security fields below are laid over the
		// shared base values.
		this(userName, userDescription, account, snmpEnabled, snmpAddresses);
		this.emailNotifyEnabled = emailNotifyEnabled;
		this.emailIPAddresses = emailIPAddresses;
		this.emailRelayEnabled = emailRelayEnabled;
		this.emailRelayIPHostname = emailRelayIPHostname;
		this.emailRelayIPAddresses = emailRelayIPAddresses;
		this.smtpSettings = smtpSettings;
		this.numEKMSupported = numEKMSupported;
		this.guiSecurityMode = guiSecurityMode;
	    this.cimSecurityMode = cimSecurityMode;
	    this.essniSecurityMode = essniSecurityMode;
	    this.wuiSecurityMode = wuiSecurityMode;
	}

	public NIStoragePlexImpl(NIStoragePlexID id, boolean online, String userName, String userDescription) {
		// The fixed arguments give defaults: no account, SNMP and email features off, null address
		// arrays, 0 EKM and security mode 1 for all four components. The id and online state are
		// set only after the chain returns.
		this(userName, userDescription, null, false, null, false, null, false, null, null, null, 0, 
				1, 1,
				1, 1);
		this.id = id;
		this.online = online;
	}

	/**
	 * Every reference field stays null and every boolean false. The security modes keep their
	 * initial value of 1.
	 */
	public NIStoragePlexImpl() {
	}

    /*
     * Builds the legacy SNMP address list from the SNMP settings.
     */
    public NIStoragePlexImpl(String userName,
                           String userDescription,
                           String account,
                           boolean snmpEnabled,
                           boolean dialHomeEnabled,
                           String[] dialHomeNumbers,
                           NIContactInformation contactInfo,
                           boolean allowRSSH,
                           NISMTPSettings smtpSettings,
						   NISIMSettings simSettings,
                           NISNMPSettings snmpSettings) {
        // Null is passed for the SNMP addresses because they are rebuilt below from the SNMP
        // settings. The snmpEnabled flag is taken as given and not derived from those settings.
        this(userName, userDescription, account, snmpEnabled, null);
        this.snmpSettings = snmpSettings;
        Vector tempIPs = new Vector();

        if (snmpSettings != null){
              NIPortInetAddress[] portIPs = snmpSettings.getSNMPPortIP();
              if (portIPs != null){
                    for (int i = 0; i < portIPs.length; i++){
				    	// Null ports, and ports with no IP, are skipped. For example, three ports
				    	// with one null give a two-element address array.
				    	if (portIPs[i] != null && portIPs[i].getIP() != null) {	
						    tempIPs.add(portIPs[i].getIP().getHostAddress());
						}
				    }
			   }
        }
        
        // After this constructor the SNMP address array is never null. With no settings, no ports,
        // or only skipped ports, it is empty.
        if (tempIPs.isEmpty()){
		       this.snmpAddresses = new String[0];
		} else {
		       this.snmpAddresses = (String[])tempIPs.toArray(new String[0]);
		}

        this.dialHomeEnabled = dialHomeEnabled;
        this.contactInfo = contactInfo;
        this.allowRSSH = allowRSSH;
        this.dialHomeNumbers = dialHomeNumbers;
        this.smtpSettings = smtpSettings;
        this.simSettings = simSettings;
    }

    /*
     * Builds the legacy SNMP address list from the SNMP settings.
     */
    public NIStoragePlexImpl(String userName,
                       String userDescription,
                       String account,
                       boolean snmpEnabled,
                       boolean dialHomeEnabled,
                       String[] dialHomeNumbers,
                       NIContactInformation contactInfo,
                       boolean allowRSSH,
                       NISMTPSettings smtpSettings,
			           NISIMSettings simSettings,
                       NISNMPSettings snmpSettings,
                       boolean emailNotifyEnabled,
                       String[] emailIPAddresses) {
        // Same SNMP derivation as the shorter constructor above, plus the two email notification
        // fields assigned at the end.
        this(userName, userDescription, account, snmpEnabled, null);
        this.snmpSettings = snmpSettings;
        Vector tempIPs = new Vector();

        if (snmpSettings != null){
              NIPortInetAddress[] portIPs = snmpSettings.getSNMPPortIP();
              if (portIPs != null){
                    for (int i = 0; i < portIPs.length; i++){
				    	if (portIPs[i] != null && portIPs[i].getIP() != null) {	
						    tempIPs.add(portIPs[i].getIP().getHostAddress());
						}
				    }
			   }
        }
        
        // As above, the result is an empty array, never null, when no usable port IP is found.
        if (tempIPs.isEmpty()){
		       this.snmpAddresses = new String[0];
		} else {
		       this.snmpAddresses = (String[])tempIPs.toArray(new String[0]);
		}

        this.dialHomeEnabled = dialHomeEnabled;
        this.contactInfo = contactInfo;
        this.allowRSSH = allowRSSH;
        this.dialHomeNumbers = dialHomeNumbers;
        this.smtpSettings = smtpSettings;
        this.simSettings = simSettings;
        this.emailNotifyEnabled = emailNotifyEnabled;
        this.emailIPAddresses = emailIPAddresses;
    }

    /**
     * Only id and online are set. Names, addresses and settings stay null, and the security modes
     * stay 1.
     */
    public NIStoragePlexImpl(NIStoragePlexID id, boolean online) {
          this.id = id;
        this.online = online;
    }

    /**
     * Return user's name associated with storage-plex
     *
     * @return User's name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Return user's description for storage-plex
     *
     * @return User's description
     */
    public String getUserDescription() {
        return userDescription;
    }

    /**
     * Return Account associated with storage-plex
     *
     * @return Account string
     */
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }


    /**
     * Returns an indication of whether DIAL Home is enabled, or not.
     *
     * @return True if DIAL Home is enabled, otherwise false
     */
    public boolean isDialHomeEnabled() {
        return dialHomeEnabled;
    }

    /**
     * Returns an indication of whether SNMP is enabled, or not.
     *
     * @return True if SNMP is enabled, otherwise false
     */
    public boolean isSNMPEnabled() {
        return snmpEnabled;
    }

    /**
     * Return the SNMP addresses
     *
     * @return The ip addresses for the snmp servers, can be null if none
     */
    public String[] getSNMPAddresses() {
        // This returns the held array itself, so a change to an element by the caller changes this
        // object's state.
        return snmpAddresses;
    }


	/**
	 * Return the EMail addresses
	 *
	 * @return The ip addresses for the email servers, can be null if none
	 */
	public String[] getEmailAddresses() {
		return emailIPAddresses;
	}

    /**
     * Set the user's name for storage-plex
     *
     * @param userName The user's name
     */
    public void setUserName(String userName) {
        // Each setter records its own method name before assigning the new value.
        addChangedMethod("setUserName");
        this.userName = userName;
    }

    /**
     * Set the user's description for storage-plex
     *
     * @param userDesc The user's description
     */
    public void setUserDescription(String userDesc) {
        addChangedMethod("setUserDescription");
        this.userDescription = userDesc;
    }

    /**
     * Set whether DIAL Home is enabled for this xml machine or not.
     *
     * @param enabled True indicates DIAL Home is enabled, false disabled
     */
    public void setDialHomeEnabled(boolean enabled) {
        addChangedMethod("setDialHomeEnabled");
        this.dialHomeEnabled = enabled;
    }

    /**
     * Set the email addresses that this xml machine is to send
     * email alerts to.
     *
     * @param emailIPAddresses Email IP addresses
     */
    public void setEmailAddresses(String[] emailIPAddresses) {
        addChangedMethod("setEmailAddresses");
        this.emailIPAddresses = emailIPAddresses;
    }

    /**
     * Set whether SNMP is enabled for this xml machine or not.
     *
     * @param enabled True indicates SNMP is enabled, false disabled
     */
    public void setSNMPEnabled(boolean enabled) {
        addChangedMethod("setSNMPEnabled");
        this.snmpEnabled = enabled;
    }

    /**
     * Set the SNMP addresses.
     *
     * @param snmpIPAddresses SNMP IP addresses that XMLs are added to
     */
    public void setSNMPAddresses(String[] snmpIPAddresses) {
        addChangedMethod("setSNMPAddresses");
        // This replaces only the flat address list. The SNMP settings object is left unchanged.
        this.snmpAddresses = snmpIPAddresses;
    }

    /**
     * Returns this main NI resource identifier
     *
     * @return This main NI resource identifier
     */
    public NIResourceID getID() {
        return id;
    }


    /**
     * Sets identifier for this storage plex.
     * @param id Resource ID
     */
    public void setID(NIResourceID id) {
    	// An id that is not an NIStoragePlexID throws ClassCastException. Null is stored as null.
    	this.id = (NIStoragePlexID)id;
    }

    /**
     * Returns an indication of whether this NI resource is online
     *
     * @return True if this NI resource online, otherwise false if offline
     */
    public boolean isOnline() {
        return online;
    }

    /**
     * Return the xml services info object
     *
     * @return the NIServicesInfo for this storage plex.  This can be null if
     * no services info is provided.
     */
    public NIServicesInfo getServicesInfo() {
        return servicesInfo;
    }

    /**
     * Set the xml services info object
     *
     * @param servicesInfo the NIServicesInfo object
     */
    public void setServicesInfo(NIServicesInfo servicesInfo) {
        addChangedMethod("setServicesInfo");
        this.servicesInfo = servicesInfo;
    }


    /**
     * Return the Contact Information
     *
     * @return the NIContactInformation for this storage plex.  This can be null if
     * no contact information is provided.
     */
    public NIContactInformation getContactInformation() {
        return contactInfo;
    }

    /**
    * Set the contact information object
    *
    * @param contactInfo the Contact info object
    */
    public void setContactInformation(NIContactInformation contactInfo) {
       addChangedMethod("setContactInformation");
       this.contactInfo = contactInfo;
    }


    /**
     * Set whether this xml machine is setup to allow
     * remote sessions (RSSH) or not.
     *
     * @param allowRSSH True indicates RSSH is enabled,
     * false- disabled
     */
   public void setAllowRSSH(boolean allowRSSH) {
       addChangedMethod("setAllowRSSH");
       this.allowRSSH = allowRSSH;
   }

   /**
    * Returns an indication of whether allow remote sessions (RSSH) is
    * enabled, or not.
    *
    * @return True if RSSH is enabled, otherwise false
    */
   public boolean getAllowRSSH() {
       return this.allowRSSH;
   }

   /**
    * Returns an indication of whether Email Relay is
    * enabled, or not.
    *
    * @return True if Email Relay is enabled, otherwise false
    */
   public boolean isEmailRelayEnabled() {
	   return emailRelayEnabled;
   }

   /**
    * Returns the Email Relay IP addresses
    *
    * @return Email Relay IP addresses
    */
   public String[] getEmailRelayIPAddresses() {
	   return emailRelayIPAddresses;
   }

   /**
    * Returns the Email Relay Hostnames
    *
    * @return Email Relay Hostnames
    */
   public String[] getEmailRelayIPHostname() {
	   return emailRelayIPHostname;
   }

   /**
    * Set whether Email Relay is enabled for this xml machine or not.
    *
    * @param enable True indicates Email Relay is enabled, false disabled
    */
   public void setEmailRelayEnabled(boolean enable) {
	   addChangedMethod("setEmailRelayEnabled");
	   emailRelayEnabled = enable;

   }

   /**
    * Set the email relay ip addresses that this xml machine is to send
    * email alerts to.
    *
    * @param addresses Relay Email IP addresses
    */
   public void setEmailRelayIPAddresses(String[] addresses) {
	   addChangedMethod("setEmailRelayIPAddresses");
	   emailRelayIPAddresses = addresses;
   }

   /**
    * Set the email relay hostnames that this xml machine is to send email alerts to
    *
    * @param addresses email relay hostnames
    */
   public void setEmailRelayIPHostname(String[] addresses) {
	   addChangedMethod("setEmailRelayIPHostname");
	   emailRelayIPHostname = addresses;
   }

    public String[] getDialHomeNumbers() {
        return dialHomeNumbers;
    }

    public boolean isEmailNotifyEnabled() {
        return emailNotifyEnabled;
    }

    public void setDialHomeNumbers( String[] strings) {
       addChangedMethod("setDialHomeNumbers");
       dialHomeNumbers = strings;
    }

    public void setEmailNotifyEnabled(boolean b) {
       addChangedMethod("setEmailNotifyEnabled");
       emailNotifyEnabled = b;

    }

	public NISIMSettings getSIMSettings() {
		return simSettings;
	}

	public NISNMPSettings getSNMPSettings() {
		return snmpSettings;
	}

	public NISMTPSettings getSMTPSettings() {
		return smtpSettings;
	}

	public void setSIMSettings(NISIMSettings settings) {
		addChangedMethod("setSIMSettings");
		this.simSettings = settings;
	}

	public void setSNMPSettings(NISNMPSettings settings) {
		addChangedMethod("setSNMPSettings");
		// Replacing the settings does not rebuild the SNMP addresses. Those were derived only in
		// the constructors.
		this.snmpSettings = settings;
	}

	public void setSMTPSettings(NISMTPSettings settings) {
		addChangedMethod("setSMTPSettings");
		this.smtpSettings = settings;
	}

	public String toString() {
    	StringBuffer buffer = new StringBuffer("NIStoragePlex: [");

    	buffer.append("userName = " + userName + ", ");
    	buffer.append("userDescription = " + userDescription + ", ");
    	buffer.append("account = " + account + ", ");
    	buffer.append("dialHomeEnabled = " + dialHomeEnabled + ", ");
    	buffer.append("snmpEnabled = " + snmpEnabled + ", ");
    	// Array fields go through getArrayString, so a null array prints as "null" and an empty
    	// one as "[]".
    	buffer.append("snmpAddresses[]: " + getArrayString("snmpAddresses", snmpAddresses) + ", ");
    	buffer.append("emailNotifyEnabled = " + emailNotifyEnabled + ", ");
    	buffer.append("emailIPAddresses[]: " + getArrayString("emailIPAddresses", emailIPAddresses) + ", ");
	buffer.append("emailRelayEnabled = " + emailRelayEnabled + ", ");
	buffer.append("emailRelayIPHostname[]: " + getArrayString("emailRelayIPHostname", emailRelayIPHostname) + ", ");
    	buffer.append("dialHomeNumbers[]: " + getArrayString("dialHomeNumbers:", dialHomeNumbers) + ", ");
    	buffer.append("contactInfo = " + contactInfo + ", ");
    	buffer.append("allowRSSH = " + allowRSSH + ", ");
    	buffer.append("simSettings = " + simSettings + ", ");
    	buffer.append("snmpSettings = " + snmpSettings + ", ");
    	buffer.append("smtpSettings = " + smtpSettings + ", ");
    	buffer.append("numEKMSupported = " + numEKMSupported + ", ");
    	buffer.append("guiSecurityMode = " + guiSecurityMode + ", ");
    	buffer.append("cimSecurityMode = " + cimSecurityMode + ", ");
    	buffer.append("wuiSecurityMode = " + wuiSecurityMode + ", ");
    	buffer.append("essniSecurityMode = " + essniSecurityMode + "] ");

    	return buffer.toString();
    }

	/**
	 * This formats an array with each element labelled by desc and its index. For desc "x" and
	 * {"a","b"} it yields "[x[0] = a, x[1] = b], ". A null array gives "null" and an empty one
	 * gives "[]".
	 */
	private String getArrayString(String desc, Object[] objArray) {
	StringBuffer buffer = new StringBuffer();
	if(objArray != null) {
		buffer.append("[");
		if (objArray.length == 0) {
			buffer.append("]");

		} else {
			int i=0;
			// The loop stops one element early so the last element can be written with the closing
			// bracket. After the loop, i holds length - 1.
			for (i=0; i< objArray.length-1; i++) {
				buffer.append(desc+"["+i+"] = "+objArray[i]+", ");
			}
			buffer.append(desc+"["+i+"] = "+objArray[i]+"], ");
        	}
		} else {
		buffer.append("null");
		}
    	return buffer.toString();
    }

	@Override
	public void setCallHomeViaModemEnabled(boolean value) {
		callHomeViaModemEnabled = value;		
	}

	@Override
	public boolean isCallHomeViaModemEnable() {
		return callHomeViaModemEnabled;
	}

	@Override
	public int getNumberOfEKMSupported() {
		return numEKMSupported;
	}

	// Components: 1 = GUI, 2 = CIM, 3 = ESSNI, 4 = WUI
	@Override
	public void setSecurityMode(int component, int securityMode) {
		// A component outside 1 to 4 is ignored, and no mode changes.
		switch (component) {
			case 1:
				guiSecurityMode = securityMode;
			break;
			case 2:
				cimSecurityMode = securityMode;
			break;
			case 3:
				essniSecurityMode = securityMode;
			break;
			case 4:
				wuiSecurityMode = securityMode;
			break;
				default:
		}
	}

	@Override
	public int getSecurityMode(int component) {
		// A component outside 1 to 4 returns 0, which no constructor assigns as a default.
		int result = 0;
        switch (component) {
			case 1:
				result = guiSecurityMode;
			break;
			case 2:
				result = cimSecurityMode;
			break;
			case 3:
				result = essniSecurityMode;
			break;
			case 4:
				result = wuiSecurityMode;
			break;
			default:
		}
		
		return result;
	}
	
}
