package com.ibm.storage.ess.ni.application.resource.hardware;

import com.ibm.storage.ess.ni.identifiers.hardware.NIRackID;

import java.net.InetAddress;

public interface NIHMC extends NIHardwareResource {

    public static final int STATE_ONLINE = 0x00;
    public static final int STATE_SERVICE_REQUIRED = 0x01;
    public static final int STATE_SERVICE_IN_PROGRESS = 0x06;
    /**
     * 0x0f is the same number NIDCUPS and NIDwrPSU use for battery service required. Read it as
     * single online only for an HMC.
     */
    public static final int STATE_SINGLE_ONLINE = 0x0f;
    public static final int STATE_SERVICE_REQUIRED_OFFLINE = 0x03;

    /**
     * 0x0c is also NINode.STATE_CODE_UPDATE_INITIATED.
     */
    public static final int STATE_CODE_UPDATE_INITIATED = 0x0c;

    /**
     * 0 means allowed and 1 disallowed. This is the opposite sense of STATUS_OFF/STATUS_ON, where
     * 0 means off.
     */
    public static final int ACCESS_ALLOWED = 0x00;
    public static final int ACCESS_DISALLOWED = 0x01;

    public static final int VPN_STATE_DISCONNECTED = 0x00;
    public static final int VPN_STATE_CONNECTED = 0x01;

    /**
     * Two-valued flag, 0 for off and 1 for on.
     */
    public static final int STATUS_OFF = 0x00;
    public static final int STATUS_ON = 0x01;

    String getLICRelease();
    String getLICBundle();
    String getHostName();
    NIRackID getLocation();
    InetAddress getAddress();

    /**
     * Returns the state of the WUI access allowed flag
     */
    int getWUIAccess();

    /**
     * Returns the state of the modem access
     */
    int getModemAccess();

    /**
     * Returns the state of the commands access
     */
    int getCmdAccess();

    /**
     * Returns the state of the VPN connectivity
     * 
     * @return 0 for disconnected, 1 for connected.
     */
    int getVPNConnection();

    /**
     * Returns the number of the HMC
     */
    int getHMCNum();

    /**
     * Returns the state of the AOS access
     * 
     * @return this method return the AOS state
     */
    int getAOSAccess();

    /**
     * Returns the state of the RSC (remote support console)
     * 
     * @return this method return the RSC state
     */
    int getRSCAccess();

    /**
     * @return the memory size of the HMC
     */
    int getRAMSize();

    /**
     * @return the disk size of the HMC
     */
    int getDiskSize();

    /**
     * @return the machine type, model and serial number of the HMC
     */
    String getMTMS();

    /**
     * @return the machine type of the HMC (the first four characters of its MTMS)
     */
    String getMachineType();

    /**
     * @return the machine model of the HMC (characters five to seven of its MTMS)
     */
    String getMachineModel();

}
