/*
 * Holds the connection settings for two interfaces to one storage system, ESSNI and CIM, built
 * from a single address, port, user and password.
 */
package com.ibm.hsg.sra.ds;

public class DSConfig {

	
	private String essniIP ;
	private String cimURL = null;
	private String cimPort ;
	
	private String essniUser ;
	private String essniPass ;
	private String cimUser ;
	private String cimPass ;
	
	
	/**
	 * The same address serves as the ESSNI IP and, prefixed with the https scheme, as the CIM URL.
	 * The port is stored only as the CIM port, and the user and password are copied into both the
	 * ESSNI and the CIM credentials.
	 */
	public DSConfig(String userConfIP , String userConfPort, String ess, String pass){
		setEssniIP(userConfIP);
		setCimURL("https://" + userConfIP);
		setCimPort(userConfPort);
		setEssniUser(ess);
		setCimUser(ess);
		setEssniPass(pass);
		setCimPass(pass);
		
	}


	public String getEssniIP() {
		return essniIP;
	}


	public void setEssniIP(String essniIP) {
		this.essniIP = essniIP;
	}


	public String getCimURL() {
		return cimURL;
	}


	public void setCimURL(String cimURL) {
		this.cimURL = cimURL;
	}


	public String getCimPort() {
		return cimPort;
	}


	public void setCimPort(String cimPort) {
		this.cimPort = cimPort;
	}


	public String getEssniUser() {
		return essniUser;
	}


	public void setEssniUser(String essniUser) {
		this.essniUser = essniUser;
	}


	public String getEssniPass() {
		return essniPass;
	}


	public void setEssniPass(String essniPass) {
		this.essniPass = essniPass;
	}


	public String getCimUser() {
		return cimUser;
	}


	public void setCimUser(String cimUser) {
		this.cimUser = cimUser;
	}


	public String getCimPass() {
		return cimPass;
	}


	public void setCimPass(String cimPass) {
		this.cimPass = cimPass;
	}
	
}
