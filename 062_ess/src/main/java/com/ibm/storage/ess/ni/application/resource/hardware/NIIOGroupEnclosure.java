/*
 * Hardware resource for an I/O enclosure, adding its connection type, two logical bay numbers,
 * owning rack and facility MTMS strings, parent ID and I/O module count.
 */
package com.ibm.storage.ess.ni.application.resource.hardware;

public interface NIIOGroupEnclosure extends NIHardwareResource {

    public static final int STATE_UNKNOWN = -0x01;
    public static final int STATE_ONLINE = 0x00;
    public static final int STATE_SERVICE_REQUIRED_ONLINE = 0x02;
    public static final int STATE_SERVICE_REQUIRED_OFFLINE = 0x03;
    public static final int STATE_SERVICE_IN_PROGRESS = 0x06;

    /**
     * Bay-one location codes are the even numbers 0x00 to 0x06, and the bay-two codes below are
     * the odd ones, so among the named values the low bit tells the two bays apart.
     */
    public static final int LOCATION_BAY_ONE_NUMBER_ZERO = 0x00;
    public static final int LOCATION_BAY_ONE_NUMBER_TWO = 0x02;
    public static final int LOCATION_BAY_ONE_NUMBER_FOUR = 0x04;
    public static final int LOCATION_BAY_ONE_NUMBER_SIX = 0x06;

    public static final int LOCATION_BAY_TWO_NUMBER_ONE = 0x01;
    public static final int LOCATION_BAY_TWO_NUMBER_THREE = 0x03;
    public static final int LOCATION_BAY_TWO_NUMBER_FIVE = 0x05;
    public static final int LOCATION_BAY_TWO_NUMBER_SEVEN = 0x07;

    /**
     * Module counts for getNumberIOModules: two or four.
     */
    public static final int NUMBER_IO_MODULES_TWO = 0x02;
    public static final int NUMBER_IO_MODULES_FOUR = 0x04;

    String getConnectionType();
    
    int getLogicalBayOneNumber();

    int getLogicalBayTwoNumber();

    String getOwningRackMTMS();

    String getLocationInstalled();

    String getStorageFacilityMTMS();

    String getParentID();

    int getNumberIOModules();
}
