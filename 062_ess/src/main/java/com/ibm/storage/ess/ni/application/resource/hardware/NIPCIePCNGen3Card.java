package com.ibm.storage.ess.ni.application.resource.hardware;

public interface NIPCIePCNGen3Card extends NIHardwareResource {

    /**
     * Same state codes as NIPCIePCNCard.
     */
    public static final int STATE_SERVICE_ONLINE = 0x00;
    public static final int STATE_SERVICE_REQUIRED_ONLINE = 0x02;
    public static final int STATE_SERVICE_REQUIRED_OFFLINE = 0x03;
    public static final int STATE_SERVICE_IN_PROGRESS = 0x06;

    /**
     * Card type
     */
    int getCardType();

    /**
     * PCIe port connected to CEC 0
     */
    String getCec0PCIePort();

    /**
     * PCIe port connected to CEC 1, the counterpart of getCec0PCIePort().
     */
    String getCec1PCIePort();

    /**
     * MicroBay plugged location
     */
    String getModulePosition();

    /**
     * MicroBay owning enclosure MTMS
     */
    String getOwningEnclosureMTMS();

    /**
     * MicroBay owning LogicalBay number
     */
    String getOwningLogicalBayNumber();
}
