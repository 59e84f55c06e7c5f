package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.json.java.JSONObject;

import java.io.IOException;

/**
 * Class is a JSONAble bean representing a HMC customer information system JSON object
 *
 */
public class CustomerInformationBean extends JSONAble {

	/**
	 * The JSON constructor overwrites every field below with whatever the lookup returns, so these
	 * "" defaults hold only for beans built with the no-arg constructor. A key missing from the
	 * input leaves its field null.
	 */
	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private String companyName = "";
	
	@JSONSerializable
	private String customerNumber  = "";
	
	@JSONSerializable
	private String serviceBranchOffice  = "";
	
	@JSONSerializable
	private String adminName  = "";
	
	@JSONSerializable
	private String adminEmail  = "";
	
	@JSONSerializable
	private String adminPhone   = "";
	
	@JSONSerializable
	private String altPhone  = "";
	
	@JSONSerializable
	private String adminStreetAddr  = "";
	
	@JSONSerializable
	private String adminStreetAddr2  = "";
	
	@JSONSerializable
	private String adminCityLocal  = "";
	
	@JSONSerializable
	private String adminCountryRegion  = "";
	
	@JSONSerializable
	private String adminStateProvince   = "";
	
	@JSONSerializable
	private String adminPostalCode  = "";
	
	@JSONSerializable
	private String systemPhone  = "";
	
	@JSONSerializable
	private String systemStreetAddr  = "";
	
	@JSONSerializable
	private String systemStreetAddr2  = "";
	
	@JSONSerializable
	private String systemCityLocal   = "";
	
	@JSONSerializable
	private String systemCountryRegion  = "";
	
	@JSONSerializable
	private String systemStateProvince  = "";
	
	@JSONSerializable
	private String systemPostalCode  = "";
	
	/**
	 * Leaves every field as "". serialize then writes empty strings for all keys, including both
	 * address objects.
	 */
	public CustomerInformationBean(){};
		
	/**
	 * Constructor parses the JSON Object representing the customer information
	 * 
	 * @param customerInfoObj customer information JSON object
	 */
	public CustomerInformationBean(JSONObject customerInfoObj) {
		this.companyName = (String) customerInfoObj.get("CompanyName");
		this.customerNumber = (String) customerInfoObj.get("CustomerNumber");
		this.serviceBranchOffice = (String) customerInfoObj.get("ServiceBranchOffice");
		this.adminName = (String) customerInfoObj.get("AdminName");
		this.adminEmail = (String) customerInfoObj.get("AdminEmail");
		this.adminPhone = (String) customerInfoObj.get("AdminPhone");
		this.altPhone = (String) customerInfoObj.get("AltPhone");
		
		// "AdminAddr" is required, unlike "SystemAddr". If it is absent, adminAddrObj is null and
		// the next line throws NullPointerException.
		JSONObject adminAddrObj = (JSONObject) customerInfoObj.get("AdminAddr");
		this.adminStreetAddr = (String) adminAddrObj.get("StreetAddr");
		this.adminStreetAddr2 = (String) adminAddrObj.get("StreetAddr2");
		this.adminCityLocal = (String) adminAddrObj.get("CityLocal");
		this.adminCountryRegion = (String) adminAddrObj.get("CountryRegion");
		// The key is read as "StateProvice", the same spelling serialize writes for both address
		// objects, so reading and writing must change together.
		this.adminStateProvince = (String) adminAddrObj.get("StateProvice");
		this.adminPostalCode = (String) adminAddrObj.get("PostalCode");
		
		JSONObject systemAddrObj = (JSONObject) customerInfoObj.get("SystemAddr");
		// When there is no "SystemAddr", the system location copies the admin address and admin
		// phone. A top-level "SystemPhone" is then ignored even if present.
		if (systemAddrObj == null) {
			this.systemStreetAddr = this.adminStreetAddr;
			this.systemStreetAddr2 = this.adminStreetAddr2;
			this.systemCityLocal = this.adminCityLocal;
			this.systemCountryRegion = this.adminCountryRegion;
			this.systemStateProvince = this.adminStateProvince;
			this.systemPostalCode = this.adminPostalCode;
			this.systemPhone = this.adminPhone;
		} else {
			this.systemStreetAddr = (String) systemAddrObj.get("StreetAddr");
			this.systemStreetAddr2 = (String) systemAddrObj.get("StreetAddr2");
			this.systemCityLocal = (String) systemAddrObj.get("CityLocal");
			this.systemCountryRegion = (String) systemAddrObj.get("CountryRegion");
			this.systemStateProvince = (String) systemAddrObj.get("StateProvice");
			this.systemPostalCode = (String) systemAddrObj.get("PostalCode");
			// "SystemPhone" sits at the top level, not inside "SystemAddr", and serialize writes
			// it there too. It is read only when "SystemAddr" exists.
			this.systemPhone = (String) customerInfoObj.get("SystemPhone");			
		}
		
	}

	/**
	 * @return the companyName
	 */
	public String getCompanyName() {
		return companyName;
	}

	/**
	 * @param companyName the companyName to set
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * @return the customerNumber
	 */
	public String getCustomerNumber() {
		return customerNumber;
	}

	/**
	 * @param customerNumber the customerNumber to set
	 */
	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}

	/**
	 * @return the serviceBranchOffice
	 */
	public String getServiceBranchOffice() {
		return serviceBranchOffice;
	}

	/**
	 * @param serviceBranchOffice the serviceBranchOffice to set
	 */
	public void setServiceBranchOffice(String serviceBranchOffice) {
		this.serviceBranchOffice = serviceBranchOffice;
	}

	/**
	 * @return the adminName
	 */
	public String getAdminName() {
		return adminName;
	}

	/**
	 * @param adminName the adminName to set
	 */
	public void setAdminName(String adminName) {
		this.adminName = adminName;
	}

	/**
	 * @return the adminEmail
	 */
	public String getAdminEmail() {
		return adminEmail;
	}

	/**
	 * @param adminEmail the adminEmail to set
	 */
	public void setAdminEmail(String adminEmail) {
		this.adminEmail = adminEmail;
	}

	/**
	 * @return the adminPhone
	 */
	public String getAdminPhone() {
		return adminPhone;
	}

	/**
	 * @param adminPhone the adminPhone to set
	 */
	public void setAdminPhone(String adminPhone) {
		this.adminPhone = adminPhone;
	}

	/**
	 * @return the altPhone
	 */
	public String getAltPhone() {
		return altPhone;
	}

	/**
	 * @param altPhone the altPhone to set
	 */
	public void setAltPhone(String altPhone) {
		this.altPhone = altPhone;
	}

	/**
	 * @return the adminStreetAddr
	 */
	public String getAdminStreetAddr() {
		return adminStreetAddr;
	}

	/**
	 * @param adminStreetAddr the adminStreetAddr to set
	 */
	public void setAdminStreetAddr(String adminStreetAddr) {
		this.adminStreetAddr = adminStreetAddr;
	}

	/**
	 * @return the adminStreetAddr2
	 */
	public String getAdminStreetAddr2() {
		return adminStreetAddr2;
	}

	/**
	 * @param adminStreetAddr2 the adminStreetAddr2 to set
	 */
	public void setAdminStreetAddr2(String adminStreetAddr2) {
		this.adminStreetAddr2 = adminStreetAddr2;
	}

	/**
	 * @return the adminCityLocal
	 */
	public String getAdminCityLocal() {
		return adminCityLocal;
	}

	/**
	 * @param adminCityLocal the adminCityLocal to set
	 */
	public void setAdminCityLocal(String adminCityLocal) {
		this.adminCityLocal = adminCityLocal;
	}

	/**
	 * @return the adminCountryRegion
	 */
	public String getAdminCountryRegion() {
		return adminCountryRegion;
	}

	/**
	 * @param adminCountryRegion the adminCountryRegion to set
	 */
	public void setAdminCountryRegion(String adminCountryRegion) {
		this.adminCountryRegion = adminCountryRegion;
	}

	/**
	 * @return the adminStateProvince
	 */
	public String getAdminStateProvince() {
		return adminStateProvince;
	}

	/**
	 * @param adminStateProvince the adminStateProvince to set
	 */
	public void setAdminStateProvince(String adminStateProvince) {
		this.adminStateProvince = adminStateProvince;
	}

	/**
	 * @return the adminPostalCode
	 */
	public String getAdminPostalCode() {
		return adminPostalCode;
	}

	/**
	 * @param adminPostalCode the adminPostalCode to set
	 */
	public void setAdminPostalCode(String adminPostalCode) {
		this.adminPostalCode = adminPostalCode;
	}

	/**
	 * @return the systemPhone
	 */
	public String getSystemPhone() {
		return systemPhone;
	}

	/**
	 * @param systemPhone the systemPhone to set
	 */
	public void setSystemPhone(String systemPhone) {
		this.systemPhone = systemPhone;
	}

	/**
	 * @return the systemStreetAddr
	 */
	public String getSystemStreetAddr() {
		return systemStreetAddr;
	}

	/**
	 * @param systemStreetAddr the systemStreetAddr to set
	 */
	public void setSystemStreetAddr(String systemStreetAddr) {
		this.systemStreetAddr = systemStreetAddr;
	}

	/**
	 * @return the systemStreetAddr2
	 */
	public String getSystemStreetAddr2() {
		return systemStreetAddr2;
	}

	/**
	 * @param systemStreetAddr2 the systemStreetAddr2 to set
	 */
	public void setSystemStreetAddr2(String systemStreetAddr2) {
		this.systemStreetAddr2 = systemStreetAddr2;
	}

	/**
	 * @return the systemCityLocal
	 */
	public String getSystemCityLocal() {
		return systemCityLocal;
	}

	/**
	 * @param systemCityLocal the systemCityLocal to set
	 */
	public void setSystemCityLocal(String systemCityLocal) {
		this.systemCityLocal = systemCityLocal;
	}

	/**
	 * @return the systemCountryRegion
	 */
	public String getSystemCountryRegion() {
		return systemCountryRegion;
	}

	/**
	 * @param systemCountryRegion the systemCountryRegion to set
	 */
	public void setSystemCountryRegion(String systemCountryRegion) {
		this.systemCountryRegion = systemCountryRegion;
	}

	/**
	 * @return the systemStateProvince
	 */
	public String getSystemStateProvince() {
		return systemStateProvince;
	}

	/**
	 * @param systemStateProvince the systemStateProvince to set
	 */
	public void setSystemStateProvince(String systemStateProvince) {
		this.systemStateProvince = systemStateProvince;
	}

	/**
	 * @return the systemPostalCode
	 */
	public String getSystemPostalCode() {
		return systemPostalCode;
	}

	/**
	 * @param systemPostalCode the systemPostalCode to set
	 */
	public void setSystemPostalCode(String systemPostalCode) {
		this.systemPostalCode = systemPostalCode;
	}

	/**
	 * Builds the nested layout by hand: PascalCase keys, with the address fields grouped under
	 * "AdminAddr" and "SystemAddr". "SystemAddr" is always written, so a bean whose system fields
	 * were copied from the admin address serializes with an explicit "SystemAddr" equal to
	 * "AdminAddr". Reading that output back gives the same field values.
	 */
	public String serialize() throws IOException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("CompanyName", companyName);
		jsonObj.put("CustomerNumber", customerNumber);
		jsonObj.put("ServiceBranchOffice", serviceBranchOffice);
		jsonObj.put("AdminName", adminName);
		jsonObj.put("AdminEmail", adminEmail);
		jsonObj.put("AdminPhone", adminPhone);
		jsonObj.put("AltPhone", altPhone);
		// Written at the top level, matching where the constructor reads it.
		jsonObj.put("SystemPhone", systemPhone);
		JSONObject adminAddrObj = new JSONObject();
		adminAddrObj.put("StreetAddr", adminStreetAddr);
		adminAddrObj.put("StreetAddr2", adminStreetAddr2);
		adminAddrObj.put("CityLocal", adminCityLocal);
		adminAddrObj.put("CountryRegion", adminCountryRegion);
		// Same "StateProvice" key the constructor reads; renaming it on one side only loses the
		// state on a round trip.
		adminAddrObj.put("StateProvice", adminStateProvince);
		adminAddrObj.put("PostalCode", adminPostalCode);
		JSONObject systemAddrObj = new JSONObject();
		systemAddrObj.put("StreetAddr", systemStreetAddr);
		systemAddrObj.put("StreetAddr2", systemStreetAddr2);
		systemAddrObj.put("CityLocal", systemCityLocal);
		systemAddrObj.put("CountryRegion", systemCountryRegion);
		systemAddrObj.put("StateProvice", systemStateProvince);
		systemAddrObj.put("PostalCode", systemPostalCode);
		jsonObj.put("AdminAddr", adminAddrObj);
		jsonObj.put("SystemAddr", systemAddrObj);
		return jsonObj.serialize();
	}

	@Override
	public String toString() {
		return "CustomerInformationBean [companyName=" + companyName + ", customerNumber=" + customerNumber
				+ ", serviceBranchOffice=" + serviceBranchOffice + ", adminName=" + adminName + ", adminEmail="
				+ adminEmail + ", adminPhone=" + adminPhone + ", altPhone=" + altPhone + ", adminStreetAddr="
				+ adminStreetAddr + ", adminStreetAddr2=" + adminStreetAddr2 + ", adminCityLocal=" + adminCityLocal
				+ ", adminCountryRegion=" + adminCountryRegion + ", adminStateProvince=" + adminStateProvince
				+ ", adminPostalCode=" + adminPostalCode + ", systemPhone=" + systemPhone + ", systemStreetAddr="
				+ systemStreetAddr + ", systemStreetAddr2=" + systemStreetAddr2 + ", systemCityLocal=" + systemCityLocal
				+ ", systemCountryRegion=" + systemCountryRegion + ", systemStateProvince=" + systemStateProvince
				+ ", systemPostalCode=" + systemPostalCode + "]";
	}
	
	
}
