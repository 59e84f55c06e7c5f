/*
 * Hardware resource for a PCIe card, adding a card type code and two microbay port strings; its
 * state names carry a STATE_SERVICE_ prefix, with 0x00 for online.
 */
package com.ibm.storage.ess.ni.application.resource.hardware;

public interface NIPCIePCNCard extends NIHardwareResource {

    public static final int STATE_SERVICE_ONLINE = 0x00;
    public static final int STATE_SERVICE_REQUIRED_ONLINE = 0x02;
    public static final int STATE_SERVICE_REQUIRED_OFFLINE = 0x03;
    public static final int STATE_SERVICE_IN_PROGRESS = 0x06;

    int getCardType();

    String getMicrobay1Port();

    String getMicrobay2Port();

}
