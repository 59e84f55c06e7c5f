/*
 * Enumerates GUI connection protocols, each with a display text that toString returns in place of
 * the constant name.
 */
package com.ibm.storage.ess.ni.application.resource;

public enum NIGuiProtocols  {
	
	DEFAULT_CONNECTION_INFO ("None"),
	TLS_V1_2("TLSv1.2"),
	SSL_TLS_V2("SSL_TLSv2"),
	UNKNOWN("-");
	
	
	private String text;
	
	
	NIGuiProtocols( String text) {
		
		this.text=text;
	}
	
	@Override
	public String toString() {
		return text;
	}

}
