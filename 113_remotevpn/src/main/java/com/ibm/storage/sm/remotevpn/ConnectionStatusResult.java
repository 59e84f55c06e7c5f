package com.ibm.storage.sm.remotevpn;

/**
 * <p> Contains the status for a remote connection or a test connection.
 * <br> It also specifies whether the modem is available for use and if
 * a vpn is connection.
 */

public class ConnectionStatusResult extends Result {
    /**
     * Both flags stay false until the client sets them after parsing a status string.
     */
    private boolean modemAvailable;
    private boolean vpnAvailable;

	public boolean isModemAvailable() {
		return modemAvailable;
	}

	public void setModemAvailable(boolean b) {
		modemAvailable = b;
	}
    
    public boolean isVpnAvailable() {
		return vpnAvailable;
	}

	public void setVpnAvailable(boolean b) {
		vpnAvailable = b;
	}

}
