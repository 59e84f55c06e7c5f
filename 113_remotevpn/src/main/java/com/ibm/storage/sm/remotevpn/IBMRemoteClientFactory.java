/*
 * Holds one shared client, created when this class is initialized, and hands it out.
 */
package com.ibm.storage.sm.remotevpn;

public class IBMRemoteClientFactory {

	static IBMRemoteClient irc = new IBMRemoteClientImpl();

	public static IBMRemoteClient getInstance(){
		return irc;
	}
}
