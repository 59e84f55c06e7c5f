package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.option.config.NIRequestedPortState;

/**
 * Represents an I/O port.
 * 
 */
public interface NIIOPort
		extends
		NIResource {
	/**
	 * LED controlled Ethernet card, copper transport type.
	 */
	public static final int	PORT_TYPE_ETHERNET_COPPER	= 1;

	/**
	 * LED controlled ESCON card.
	 */
	public static final int	PORT_TYPE_ESCON_LED				= 10;

	/**
	 * LED controlled (longwave) Fiber Channel card and possibly other
	 * types as well.
	 */
	public static final int	PORT_TYPE_FC_LONGWAVE			= 20;

	/**
	 * LED controlled (shortwave) Fiber Channel card and possibly other
	 * types as well.
	 */
	public static final int	PORT_TYPE_FC_SHORTWAVE		= 21;

	/**
	 * LED controlled Fiber Channel card and possibly other types as
	 * well but if the network interface cannot determine the
	 * wavelength (see PORT_TYPE_FC_LONGWAVE and
	 * PORT_TYPE_FC_SHORTWAVE) this type is returned. The network
	 * interface should not return this type if it can determine the
	 * wavelength.
	 */
	public static final int	PORT_TYPE_FC							= 22;

	/* Port states */
	public static final int	STATE_ONLINE							= 0;
	/**
	 * Port state codes are consecutive ints starting at STATE_ONLINE = 0.
	 */
	public static final int	STATE_OFFLINE							= 1;
	public static final int	STATE_RESUMING						= 2;
	public static final int	STATE_QUIESCING						= 3;
	/**
	 * STATE_FENCED (4) ends the first group. The numbering continues at STATE_DECONFIGURED below.
	 */
	public static final int	STATE_FENCED							= 4;
	/**
	 * A String, unlike the state codes around it. It cannot be compared with getState or
	 * getPortSpeed, which return int.
	 */
	public static final String	PORT_SPEED_UNKNOWN			= "Unknown";
	
	/**
	 * Continues the state numbering after STATE_FENCED, so a new state needs a value above 7 to
	 * stay distinct.
	 */
	public static final int STATE_DECONFIGURED			 		= 5;
	public static final int STATE_COMMUNICATION_ESTABLISHED = 6;
	public static final int STATE_NO_LIGHT_DETECTED 		 	 	= 7;
	/**
	 * Obtains the resource's identifier.
	 * 
	 * @return a NIResourceID representing the resource's identifier
	 */
	@Override
	public abstract NIResourceID getID();

	/**
	 * Obtains the unique physical location (within the storage subsystem)
	 * of the I/O resource as a String. The location identifier is examined
	 * from top leftmost node in the hierarchy that make up the storage
	 * system where all physical packaging is set (i.e. its respective cage
	 * or brick followed by the I/O enclosure, adapter and port number).
	 * 
	 * @return physical location identifier as a string of the format "Ixxyy"
	 */
	public abstract String getLocation();

	/**
	 * Obtains the I/O port's interface ID (a unique identifier for the
	 * port):
	 * bits 4-7 are the port card in the enclosure
	 * bits 8-11 are the enclosure number
	 * 
	 * @return the port's id as an int
	 */
	public abstract int getInterfaceId();

	/**
	 * Obtains the type of the port as a int representing one of the following
	 * enumerations:
	 * PORT_TYPE_ETHERNET_COPPER
	 * PORT_TYPE_ESCON_LED
	 * PORT_TYPE_FC_LONGWAVE
	 * PORT_TYPE_FC_SHORTWAVE
	 * PORT_TYPE_FC
	 * This could return -1(UNAVAILABLE_VALUE), if MC returns a non-existing
	 * type of port
	 * 
	 * @return an int representing the port's type or -1
	 */
	public abstract int getPortType();

	/**
	 * Obtains the physical port speed of the I/O resource as an int.
	 * 
	 * @return port speed in megabytes per second as an int
	 */
	public abstract int getPortSpeed();

	/**
	 * Obtains the physical port speed of the I/O resource.
	 * 
	 * @return port speed in megabytes per second as an string
	 */
	public String getPortSpeedString();

	/**
	 * Obtains the state of the I/O resource as an int.
	 * 
	 * @return an int representing the state. Various valid enum values are :
	 *         NIResource.STATE_ACTIVE
	 *         NIResource.STATE_INACTIVE
	 *         NIResource.STATE_REDUNDANT
	 *         NIResource.STATE_DISABLED
	 *         NIResource.STATE_ENABLED
	 *         NIResource.STATE_FAILED
	 *         NIResource.STATE_ONLINE
	 *         NIResource.STATE_OFFLINE
	 *         NIResource.STATE_RESUMING
	 *         NIResource.STATE_QUIESCING
	 */
	public abstract int getState();

	/**
	 * Obtains the port slot index of the I/O resource that is used in the port masking bytes.
	 * 
	 * @return int an int value represents the port slot index.
	 */
	public abstract int getPortMaskBitIndex();

	/**
	 * Obtains the last requested desired state (online or offline).
	 * A requested state may differ from the actual state if the provided
	 * portion of the requested state is unsuccessful.
	 * 
	 * @return NIRequestedPortState which specifies the state (online or
	 *         offline)
	 */
	public NIRequestedPortState getRequestedState();

	/**
	 * Sets the last requested port state (online or offline).
	 * This state indicates the expected state/condition of the port.
	 * The requested state may not have been successfully achieved when
	 * performed as a part of a larger operation unless the success of
	 * the provided requested state is ensured.
	 * 
	 * @param portState NIRequestedPortState that specifies the requested state (online or
	 *            offline).
	 */
	public void setRequestedPortState(NIRequestedPortState portState);

}
