/*
 * Holds a customer's contact, address, phone and service account values as strings, together with
 * three boolean flags recording whether a notebook tab changed its part of the data. Every
 * accessor logs through LogUtilities: setters log an entry with the new value and then an exit,
 * while getters log only an entry with the current value. The account tab reads the company name
 * and account number here to fill its text entries. In validate it copies back any text that
 * differs and stores the outcome in the customer-account flag. The two getLogs methods render
 * either the flags or all values as text for tracing.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.storage.console.util.LogUtilities;

public class CustomerContactBean {

/**
 * The account tab's validate calls this only when the entered text differs from the stored value.
 * A null argument is stored as is and logged as the string "null", and that tab's equals call on
 * getAccountNum would then throw a NullPointerException.
 */
public void setAccountNum( String accountNum ) {
	LogUtilities.logEntry(this, "setAccountNum( String accountNum )", "" + accountNum);
	m_accountNum = accountNum;
	LogUtilities.logExit(this, "setAccountNum( String accountNum )", null);
}

/**
 * Unlike the setters, getters log an entry but no exit. The account tab calls this both to
 * pre-fill its service account field and to compare the stored value against the field text.
 */
public String getAccountNum(  ) {
	LogUtilities.logEntry(this, "getAccountNum(  )", "" + m_accountNum);
	return m_accountNum;
}

/**
 * One of four alternate phone parts (country code, area code, number, extension), each stored on
 * its own; nothing here checks their format or length.
 */
public void setAltAreaCode( String altAreaCode ) {
	LogUtilities.logEntry(this, "setAltAreaCode( String altAreaCode )", "" + altAreaCode);
	m_altAreaCode = altAreaCode;
	LogUtilities.logExit(this, "setAltAreaCode( String altAreaCode )", null);
}

public String getAltAreaCode() {
	LogUtilities.logEntry(this, "getAltAreaCode(  )", "" + m_altAreaCode);
	return m_altAreaCode;
}

public void setAltCountryCode(String altCountryCode ) {
	LogUtilities.logEntry(this, "setAltCountryCode( String altCountryCode )", "" + altCountryCode);
	m_altCountryCode = altCountryCode;
	LogUtilities.logExit(this, "setAltCountryCode( String altCountryCode )", null);
}

public String getAltCountryCode() {
	LogUtilities.logEntry(this, "getAltCountryCode(  )", "" + m_altCountryCode);
	return m_altCountryCode;
}

public void setAltExt(String altExt ) {
	LogUtilities.logEntry(this, "setAltExt( String altExt )", "" + altExt);
	m_altExt = altExt;
	LogUtilities.logExit(this, "setAltExt( String altExt )", null);
}

public String getAltExt() {
	LogUtilities.logEntry(this, "getAltExt(  )", "" + m_altExt);
	return m_altExt;
}

public void setAltTeleNum(String altTeleNum ) {
	LogUtilities.logEntry(this, "setAltTeleNum( String altTeleNum )", "" + altTeleNum);
	m_altTeleNum = altTeleNum;
	LogUtilities.logExit(this, "setAltTeleNum( String altTeleNum )", null);
}

public String getAltTeleNum() {
	LogUtilities.logEntry(this, "getAltTeleNum(  )", "" + m_altTeleNum);
	return m_altTeleNum;
}

public void setAreaCode( String areaCode ) {
	LogUtilities.logEntry(this, "setAreaCode( String areaCode )", "" + areaCode);
	m_areaCode = areaCode;
	LogUtilities.logExit(this, "setAreaCode( String areaCode )", null);
}

public String getAreaCode() {
	LogUtilities.logEntry(this, "getAreaCode(  )", "" + m_areaCode);
	return m_areaCode;
}

/**
 * Printed by getLogsForContactInfoValues under the label "Bfr location".
 */
public void setBfrLocation( String bfrLoc ) {
	LogUtilities.logEntry(this, "setBfrLocation( String bfrLoc ) ", "" + bfrLoc);
	m_bfrLocation = bfrLoc;
	LogUtilities.logExit(this, "setBfrLocation( String bfrLoc ) ", null);
}

public String getBfrLocation(  ) {
	LogUtilities.logEntry(this, "getBfrLocation(  )", "" + m_bfrLocation);
	return m_bfrLocation;
}

public void setCity( String city ) {
	LogUtilities.logEntry(this, "setCity( String city )", "" + city);
	m_city = city;
	LogUtilities.logExit(this, "setCity( String city )", null);
}

public String getCity(  ) {
	LogUtilities.logEntry(this, "getCity(  )", "" + m_city);
	return m_city;
}

/**
 * Kept in its own field, separate from m_mailingAddr1 and m_mailingAddr2. Nothing in this class
 * joins the two mailing addresses into it, although its log label describes it that way.
 */
public void setCompanyAddress( String companyAddress ) {
	LogUtilities.logEntry(this, "setCompanyAddress( String companyAddress )", "" + companyAddress);
	m_companyAddress = companyAddress;
	LogUtilities.logExit(this, "setCompanyAddress( String companyAddress )", null);
}

public String getCompanyAddress() {
	LogUtilities.logEntry(this, "getCompanyAddress(  )", "" + m_companyAddress);
	return m_companyAddress;
}

/**
 * The account tab's validate writes this when the company name entry differs from this value.
 * Before that comparison, the tab adds a required-field validator to the entry.
 */
public void setCompanyName( String companyName ) {
	LogUtilities.logEntry(this, "setCompanyName( String companyName )", "" + companyName);
	m_companyName = companyName;
	LogUtilities.logExit(this, "setCompanyName( String companyName )", null);
}

public String getCompanyName(  ) {
	LogUtilities.logEntry(this, "getCompanyName(  )", "" + m_companyName);
	return m_companyName;
}

public void setContactEmail( String contactEmail ) {
	LogUtilities.logEntry(this, "setContactEmail( String contactEmail )", "" + contactEmail);
	m_contactEmail = contactEmail;
	LogUtilities.logExit(this, "setContactEmail( String contactEmail )", null);
}

public String getContactEmail(  ) {
	LogUtilities.logEntry(this, "getContactEmail(  )", "" + m_contactEmail);
	return m_contactEmail;
}

public void setContactName( String contactName ) {
	LogUtilities.logEntry(this, "setContactName( String contactName )", "" + contactName);
	m_contactName = contactName;
	LogUtilities.logExit(this, "setContactName( String contactName )", null);
	}

public String getContactName(  ) {
	LogUtilities.logEntry(this, "getContactName(  ) ", "" + m_contactName);
	return m_contactName;
}

public void setCountry( String aCountry ) {
	LogUtilities.logEntry(this, "setCountry( String aCountry )", "" + aCountry);
	m_country = aCountry;
	LogUtilities.logExit(this, "setCountry( String aCountry )", null);
}

public String getCountry(  ) {
	LogUtilities.logEntry(this, "getCountry(  )", "" + m_country);
	return m_country;
}

public void setCountryCode( String countryCode ) {
	LogUtilities.logEntry(this, "setCountryCode( String countryCode )", "" + countryCode);
	m_countryCode = countryCode;
	LogUtilities.logExit(this, "setCountryCode( String countryCode )", null);
}

public String getCountryCode(  ) {
	LogUtilities.logEntry(this, "getCountryCode(  )", "" + m_countryCode);
	return m_countryCode;
}

/**
 * Distinct from m_primExt and m_altExt; the contact log prints all three under separate labels.
 */
public void setExtension( String ext ) {
	LogUtilities.logEntry(this, "setExtension( String ext )", "" + ext);
	m_extension = ext;
	LogUtilities.logExit(this, "setExtension( String ext )", null);
}

public String getExtension() {
	LogUtilities.logEntry(this, "getExtension(  )", "" + m_extension);
	return m_extension;
}

/**
 * Like the other two flags, this is plain storage. Each flag is set by whichever tab owns that
 * part of the data, and none is reset here.
 */
public void setIsValueChangedForContactInf( boolean isValueChanged ) {
	LogUtilities.logEntry(this, "setIsValueChangedForContactInf( boolean isValueChanged )", "" + isValueChanged);
	m_isValueChangedForContactInf = isValueChanged;
	LogUtilities.logExit(this, "setIsValueChangedForContactInf( boolean isValueChanged )", null);
}

public boolean getIsValueChangedForContactInf(  ) {
	LogUtilities.logEntry(this, "getIsValueChangedForContactInf(  )", "" + m_isValueChangedForContactInf);
	return m_isValueChangedForContactInf;
}

/**
 * The account tab overwrites this on every validate, so it reflects only the latest pass. If the
 * company name changed on one pass and nothing differed on the next, the second pass stores false,
 * even though the bean still holds the changed name.
 */
public void setIsValueChangedForCustomerAccount( boolean isValueChanged ) {
	LogUtilities.logEntry(this, "setIsValueChangedForCustomerAccount( boolean isValueChanged )", "" + isValueChanged);
	m_isValueChangedForCustomerAccount = isValueChanged;
	LogUtilities.logExit(this, "setIsValueChangedForCustomerAccount( boolean isValueChanged )", null);
}

public boolean getIsValueChangedForCustomerAccount(  ) {
	LogUtilities.logEntry(this, "getIsValueChangedForCustomerAccount(  )", "" + m_isValueChangedForCustomerAccount);
	return m_isValueChangedForCustomerAccount;
}

public void setIsValueChangedForShipping( boolean isValueChanged ) {
	LogUtilities.logEntry(this, "setIsValueChangedForShipping( boolean isValueChanged )", "" + isValueChanged);
	m_isValueChangedForShipping = isValueChanged;
	LogUtilities.logExit(this, "setIsValueChangedForShipping( boolean isValueChanged )", null);
}

public boolean getIsValueChangedForShipping(  ) {
	LogUtilities.logEntry(this, "getIsValueChangedForShipping(  )", "" + m_isValueChangedForShipping);
	return m_isValueChangedForShipping;
}

/**
 * Builds three entries, each beginning with the platform line separator, so the result starts with
 * a newline and has no trailing one. With only shipping changed it reads
 * "IsValueChangedForShipping = true", then false for the customer-account and contact flags.
 * Because it calls the getters rather than reading the fields, their entry logs also appear in the
 * trace.
 */
public String getLogsForApplyValidation(  ) {
	LogUtilities.logEntry(this, "getLogsForApplyValidation(  ) ", null);
	StringBuffer sb = new StringBuffer();
	String newLine = System.getProperty("line.separator");

	sb.append(newLine).append("\t IsValueChangedForShipping = ").append(getIsValueChangedForShipping());
	sb.append(newLine).append("\t IsValueChangedForCustomerAccount = ").append(getIsValueChangedForCustomerAccount());
	sb.append(newLine).append("\t IsValueChangedForContactInf= ").append(getIsValueChangedForContactInf());

	LogUtilities.logExit(this,"getLogsForApplyValidation(  ) ", "" + sb.toString());

	return sb.toString();
}

/**
 * Lists 22 values, one per entry in the same leading-separator form, in the order written here
 * rather than field order; null values print as "null" through StringBuffer.append. The first and
 * second mailing addresses are not printed on their own; only the company address field appears,
 * under the combined label.
 */
public String getLogsForContactInfoValues(  ) {
	LogUtilities.logEntry(this, "getLogsForContactInfoValues(  ) ", null);
	StringBuffer sb = new StringBuffer();
	String newLine = System.getProperty(("line.separator"));

	sb.append(newLine).append("\tAlternate area code: ").append(getAltAreaCode());
	sb.append(newLine).append("\tAlternate country code: ").append(getAltCountryCode());
	sb.append(newLine).append("\tAlternate extention: ").append(getAltExt());
	sb.append(newLine).append("\tAlternate phone no: ").append(getAltTeleNum());
	sb.append(newLine).append("\tArea code: ").append(getAreaCode());
	sb.append(newLine).append("\tService account no: ").append(getAccountNum());
	sb.append(newLine).append("\tBfr location: ").append(getBfrLocation());
	sb.append(newLine).append("\tCity: ").append(getCity());
	sb.append(newLine).append("\tCompany name: ").append(getCompanyName());
	sb.append(newLine).append("\tMailing address (Mailing addr 1 + Mailing addr 2) :").append(getCompanyAddress());
	sb.append(newLine).append("\tContact email: ").append(getContactEmail());
	sb.append(newLine).append("\tContact name: ").append(getContactName());
	sb.append(newLine).append("\tCountry: ").append(getCountry());
	sb.append(newLine).append("\tCountry code: ").append(getCountryCode());
	sb.append(newLine).append("\tZip code: ").append(getZipCode());
	sb.append(newLine).append("\tPrimary area code: ").append(getPrimAreaCode());
	sb.append(newLine).append("\tPrimary country code: ").append(getPrimCountryCode());
	sb.append(newLine).append("\tPrimary extention: ").append(getPrimExt());
	sb.append(newLine).append("\tPrimary phone no: ").append(getPrimTeleNum());
	sb.append(newLine).append("\tState/Province: ").append(getState());
	sb.append(newLine).append("\tExtention: ").append(getExtension());
	sb.append(newLine).append("\tPhone no: ").append(getTeleNum());

	LogUtilities.logExit(this,"getLogsForContactInfoValues(  ) ", "" + sb.toString());

	return sb.toString();
}

/**
 * Stored separately from m_companyAddress, so setting it does not change the value printed under
 * the mailing address label.
 */
public void setMailAddr1( String mailAddr1 ) {
	LogUtilities.logEntry(this, "setMailAddr1( String mailAddr1 )", "" + mailAddr1);
	m_mailingAddr1 = mailAddr1;
	LogUtilities.logExit(this, "setMailAddr1( String mailAddr1 )", null);

}

public String getMailAddr1(  ) {
	LogUtilities.logEntry(this, "getMailAddr1(  )", "" + m_mailingAddr1);
	return m_mailingAddr1;
}

public void setMailAddr2( String mailAddr2 ) {
	LogUtilities.logEntry(this, "setMailAddr2( String mailAddr2 )", "" + mailAddr2);
	m_mailingAddr2 = mailAddr2;
	LogUtilities.logExit(this, "setMailAddr2( String mailAddr2 )", null);
}

public String getMailAddr2(  ) {
	LogUtilities.logEntry(this, "getMailAddr2(  )", "" + m_mailingAddr2);
	return m_mailingAddr2;
}

public void setPrimAreaCode( String primAreaCode ) {
	LogUtilities.logEntry(this, "setPrimAreaCode( String primAreaCode )", "" + primAreaCode);
	m_primAreaCode = primAreaCode;
	LogUtilities.logExit(this, "setPrimAreaCode( String primAreaCode )", null);
}

public String getPrimAreaCode(  ) {
	LogUtilities.logEntry(this, "getPrimAreaCode(  )", "" + m_primAreaCode);
	return m_primAreaCode;
}

public void setPrimCountryCode( String primCountryCode ) {
	LogUtilities.logEntry(this, "setPrimCountryCode( String primCountryCode )", "" + primCountryCode);
	m_primCountryCode = primCountryCode;
	LogUtilities.logExit(this, "setPrimCountryCode( String primCountryCode )", null);
}

public String getPrimCountryCode(  ) {
	LogUtilities.logEntry(this, "getPrimCountryCode(  )", "" + m_primCountryCode);
	return m_primCountryCode;
}

public void setPrimExt( String primExt ) {
	LogUtilities.logEntry(this, "setPrimExt( String primExt )", "" + primExt);
	m_primExt = primExt;
	LogUtilities.logExit(this, "setPrimExt( String primExt )", null);
}

public String getPrimExt(  ) {
	LogUtilities.logEntry(this, "getPrimExt(  )", "" + m_primExt);
	return m_primExt;
}

public void setPrimTeleNum( String primTeleNum ) {
	LogUtilities.logEntry(this, "setPrimTeleNum( String primTeleNum )", "" + primTeleNum);
	m_primTeleNum = primTeleNum;
	LogUtilities.logExit(this, "setPrimTeleNum( String primTeleNum )", null);
}

public String getPrimTeleNum(  ) {
	LogUtilities.logEntry(this, "getPrimTeleNum(  )", "" + m_primTeleNum);
	return m_primTeleNum;
}

/**
 * Backed by m_stateProvince and printed with the label "State/Province".
 */
public void setState( String state ) {
	LogUtilities.logEntry(this, "setState( String state )", "" + state);
	m_stateProvince = state;
	LogUtilities.logExit(this, "setState( String state )", null);
}

public String getState() {
	LogUtilities.logEntry(this, "getState(  )", "" + m_stateProvince);
	return m_stateProvince;
}

public void setTeleNum( String teleNum ) {
	LogUtilities.logEntry(this, "setTeleNum( String teleNum )", "" + teleNum);
	m_teleNum = teleNum;
	LogUtilities.logExit(this, "setTeleNum( String teleNum )", null);
}

public String getTeleNum(  ) {
	LogUtilities.logEntry(this, "getTeleNum(  )", "" + m_teleNum);
	return m_teleNum;
}

public void setZipCode( String zipCode ) {
	LogUtilities.logEntry(this, "setZipCode( String zipCode )", "" + zipCode);
	m_zipCode = zipCode;
	LogUtilities.logExit(this, "setZipCode( String zipCode )", null);
}

public String getZipCode(  ) {
	LogUtilities.logEntry(this, "getZipCode(  )", "" + m_zipCode);
	return m_zipCode;
}

/**
 * Every value starts as an empty string, so a new bean returns "" rather than null. Equals
 * comparisons such as those in the account tab therefore work before any setter runs.
 */
private String m_accountNum = "",
		       m_altAreaCode = "",
		       m_altCountryCode = "",
		       m_altExt = "",
		       m_altTeleNum = "",
		       m_areaCode = "",
		       m_bfrLocation = "",
		       m_city = "",
		       m_companyAddress = "",
               m_companyName = "",
               m_contactEmail = "",
               m_contactName = "",
               m_country = "",
               m_countryCode = "",
               m_extension = "",
               m_mailingAddr1 = "",
               m_mailingAddr2 = "",
               m_primAreaCode = "",
               m_primCountryCode = "",
               m_primExt = "",
               m_primTeleNum = "",
               m_stateProvince = "",
               m_teleNum = "",
               m_zipCode = "";

    /**
     * All three flags start false, so getLogsForApplyValidation on a new bean reports false for
     * each until a tab records a change.
     */
    private boolean m_isValueChangedForContactInf = false,
    				m_isValueChangedForCustomerAccount = false,
    				m_isValueChangedForShipping = false;
}
