package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.util.NIByteArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Class to handle Port mask value. Only 2107 and 1750 supported.
 * 
 * 
 */
/** Class NIPortMask provides an abstraction 
 * for representing two or more FibreChannel I/O port .
 * The port mask instance is very useful for setting a single WWPN for more
 * than one I/O port. 
 * 
 */
public class NIPortMask implements Serializable {
	
	private static final Logger logger = NILoggerFactory.getLogger(NIPortMask.class);
	private static final long	serialVersionUID	= 1L;
	/**
	 * Sizes are in bytes: 48 bytes give 384 port bits for 2107, and 4 bytes give 32 for 1750.
	 */
	private static final int	MASK_SIZE_2107		= 48;
	private static final int	MASK_SIZE_1750		= 4;
	
	/** Byte array field of port mask. */
	protected byte[]			portMaskBytes;
	protected NIByteArray		portMaskByteArray;
	protected int				numberOfBytes;
	
	/** Machine type field of port mask ( 1750 / 2107). */
	protected String			machineType;
	
	/** Io port list represented by mask. */
	protected List				ioPortList;
	private boolean				isAllEnabled		= false;
	
	/**
	 * Instantiates a new NIPortMask.
	 * 
	 * @param machineType
	 *            the machine type
	 */
	public NIPortMask(String machineType) {
		
		this.machineType = machineType;
		this.numberOfBytes = MASK_SIZE_2107;
		
		// Any machine type other than "1750", including an unknown one, gets the 2107 size. A null
		// machineType throws NullPointerException here.
		if (machineType.equals("1750"))
			this.numberOfBytes = MASK_SIZE_1750;
		portMaskBytes = new byte[numberOfBytes];
		
		// Java already zero-fills new arrays, so this loop only makes the empty mask explicit.
		for (int i = 0; i < this.numberOfBytes; i++) {
			portMaskBytes[i] = 0;
		}
		// Bit operations, toString and toArray all go through portMaskByteArray.
		portMaskByteArray = new NIByteArray(portMaskBytes);
		ioPortList = new ArrayList();
	}
	
	/**
	 * Instantiates a new port mask with a mask byte array.
	 * 
	 * @param machineType
	 *            the machine type
	 * @param portMaskBytes
	 *            the port mask bytes
	 */
	public NIPortMask(String machineType, byte[] portMaskBytes) {
		this.machineType = machineType;
		// Size comes from the array, not from the machine type. The caller's array is stored
		// without a copy, and clear() later zero-fills it.
		this.numberOfBytes = portMaskBytes.length;
		this.portMaskBytes = portMaskBytes;
		portMaskByteArray = new NIByteArray(portMaskBytes);
		// ioPortList starts empty, so contains() finds no port for a mask built from bytes, even
		// when bits are set.
		ioPortList = new ArrayList();
	}
	
	/**
	 * Instantiates a new port mask with a list of NIIOport.
	 * 
	 * @param machineType
	 *            the machine type
	 * @param portList
	 *            List of NIIOPort objects that specify what ports are represented by
	 *            this mask.
	 */
	public NIPortMask(String machineType, List portList) {
		this(machineType);
		// The caller's list is kept as is, so add(NIIOPort), remove(NIIOPort) and clear() change
		// it, and it must be mutable for them.
		ioPortList = portList;
		setPortMaskByteArray(ioPortList);
	}
	
	/**
	 * Instantiates a new port mask with specification of whether all I/O ports
	 * are included in the mask.
	 * 
	 * @param machineType
	 *            the machine type
	 * @param isAllEnabled
	 *            true if all of the ports are enabled in the mask, false
	 *            otherwise
	 */
	public NIPortMask(String machineType, boolean isAllEnabled) {
		this(machineType);
		// Sets the flag and, when it is true, turns every bit on, as setAllEnabled does.
		setAllEnabled(isAllEnabled);
	}
	
	/**
	 * This sets the port mask byte array given a list of NIIOport objects that
	 * specify which ports are represented by the port mask.
	 * 
	 * @param ioPortList
	 *            the list of NIIOPort objects that specify which ports are represented by
	 *            the mask.
	 */
	private void setPortMaskByteArray(List ioPortList) {
		if (ioPortList != null) {
			Iterator ioPortIterator = ioPortList.iterator();
			while (ioPortIterator.hasNext()) {
				// Sets bits only. The caller has already assigned the list, so ports are not
				// listed twice.
				add(((NIIOPort) ioPortIterator.next()).getPortMaskBitIndex());
			}
		}
	}
	
	/**
	 * Checks if all I/O ports are included in the mask.
	 * 
	 * @return true if all ports are enabled, false otherwise
	 */
	public boolean isAllEnabled() {
		// True if the flag is set or if portMaskByteArray reports every bit set, even when the
		// flag is off.
		return isAllEnabled || portMaskByteArray.allBitsSet();
	}
	
	/**
	 * Specified whether all I/O ports are included in the mask.
	 * 
	 * @param isAllEnabled
	 *            true if all ports are enabled, false otherwise
	 */
	public void setAllEnabled(boolean isAllEnabled) {
		this.isAllEnabled = isAllEnabled;
		// Turning the flag off leaves the bits as they are, so isAllEnabled() stays true while all
		// bits remain set.
		if (isAllEnabled) {
			portMaskByteArray.turnAllBitsOn();
		}
	}
	
	/**
	 * Add a single I/O port to the port mask.
	 * 
	 * @param portMaskBitIndex
	 *            the indicator of a port U'd from bit 0 to (size()*8)-1, where
	 *            size() is the byte size of the current port mask instance.
	 */
	public void add(int portMaskBitIndex) {
		// For example, index 13 gives byte 1, bit 5.
		int byteIndex = portMaskBitIndex / 8;
		int bitIndex = portMaskBitIndex % 8;
		portMaskByteArray.setBit(byteIndex, bitIndex);
	}
	
	/**
	 * Add a single I/O port to the port mask.
	 * 
	 * @param port
	 *            an I/O port to be added to the port mask.
	 */
	public void add(NIIOPort port) {
		// Sets the bit and records the port, so contains() sees it. add(int) alone updates only
		// the bits.
		add(port.getPortMaskBitIndex());
		ioPortList.add(port);
	}
	
	/**
	 * Remove a single I/O port from the port mask.
	 * 
	 * @param portMaskBitIndex
	 *            the indicator of a port U'd from bit 0 to (size()*8)-1, where
	 *            size() is the byte size of the current port mask instance.
	 */
	public void remove(int portMaskBitIndex) {
		int byteIndex = portMaskBitIndex / 8;
		int bitIndex = portMaskBitIndex % 8;
		portMaskByteArray.clearBit(byteIndex, bitIndex);
	}
	
	/**
	 * Remove a single I/O port from the port mask.
	 * 
	 * @param port
	 *            an I/O port to be removed from the port mask.
	 */
	public void remove(NIIOPort port) {
		// Clears the bit and drops the port from ioPortList. remove(int) clears only the bit.
		remove(port.getPortMaskBitIndex());
		ioPortList.remove(port);
	}
	
	/**
	 * Gets all interface IDs for the port.
	 * 
	 * @return int[] an array of interface ID of port instance in the port mask.
	 */
	public int[] getInterfaceIDs() {
		// With a list present, the IDs come from the listed ports in list order, and the bits are
		// ignored. The bit decoding below runs only when ioPortList is null or empty.
		if (ioPortList != null && !ioPortList.isEmpty()) {
			int[] ids = new int[ioPortList.size()];
			int index = 0;
			for (Iterator it = ioPortList.iterator(); it.hasNext();)
				ids[index++] = ((NIIOPort) it.next()).getInterfaceId();
			return ids;
		}
		
		/** Number of ports per adapter in DS. */
		final int PORTS_PER_ADAPTERS = 4;
		/** Number of adapters per Enclosure in DS. */
		final int ADAPTERS_PER_ENCLOSURE = 4;
		/** Number of ports per Enclosure in DS. */
		final int PORTS_PER_ENCLOSURE = PORTS_PER_ADAPTERS * ADAPTERS_PER_ENCLOSURE;
		// One slot per mask bit, so the buffer cannot overflow.
		int[] buffer = new int[portMaskByteArray.getByteArray().length * 8];
		int[] interfaceIdentifiers = null;
		int numOfItemsFound = 0;
		for (int byteIndex = 0; byteIndex < this.portMaskByteArray.getByteArray().length; byteIndex++) {
			for (int bitIndex = 0; bitIndex < 8; bitIndex++) {
				if (portMaskByteArray.bitIsSet(byteIndex, bitIndex)) {
					// Transform bits to enclosure, adapter, port:
					int portMaskBitIndex = (byteIndex * 8) + bitIndex;
					// For example, on 2107, bit 37 gives enclosure 2, adapter 1 and port 1, so the
					// ID is 0x211. Bit 9 gives adapter 2, which is shifted to 3, so the ID is
					// 0x031.
					int enclosure = portMaskBitIndex / PORTS_PER_ENCLOSURE;
					int adapter = (portMaskBitIndex - (enclosure * PORTS_PER_ENCLOSURE)) / PORTS_PER_ADAPTERS;
					int port = portMaskBitIndex -
							(enclosure * PORTS_PER_ENCLOSURE) -
							(adapter * PORTS_PER_ADAPTERS);
					
					if (machineType.equals("2107")) {
						// For 2107, adapters from the third on are shifted up by one.
						adapter += adapter > 1 ? 1 : 0;
					}
					
					// Create interface ID
					int interfaceID = (enclosure << 8) + (adapter << 4) + port;
					buffer[numOfItemsFound] = interfaceID;
					numOfItemsFound++;
				}
				interfaceIdentifiers = new int[numOfItemsFound];
				System.arraycopy(buffer, 0, interfaceIdentifiers, 0, numOfItemsFound);
			}
		}
		return interfaceIdentifiers;
	}
	
	/**
	 * Return a subset of ports in the input port list that are contained
	 * in this port mask.
	 * 
	 * @param specifiedPorts
	 *            List of ports that may or may not be included in
	 *            the port mask.
	 * 
	 * @return Port objects in specifiedPort elements that are contained in the
	 *         port mask. Returns all specifiedPort elements if isAllEnabled is
	 *         true,
	 *         no elements if all list elements are not contained in the port
	 *         mask.
	 *         If the input port list is null, returns an empty list.
	 */
	public List getContainedPorts(List specifiedPorts) {
		// Reads the flag, not isAllEnabled(), and returns the input list itself rather than a
		// copy.
		if (isAllEnabled) {
			return specifiedPorts == null ?
					new ArrayList() :
					specifiedPorts;
		}
		
		int numPorts = specifiedPorts == null ?
				0 :
				specifiedPorts.size();
		List containedPorts = new ArrayList();
		for (int i = 0; i < numPorts; i++) {
			// Elements must be NIFibreChannelPort, or a ClassCastException is thrown.
			NIFibreChannelPort curPort = (NIFibreChannelPort) specifiedPorts.get(i);
			if (contains(curPort)) {
				containedPorts.add(curPort);
			}
		}
		
		return containedPorts;
	}
	
	/**
	 * Indicates whether the given port is contained in the port mask.
	 * 
	 * @param port
	 *            the port (in question)
	 * @return true if the port is contained in the set of ports in the port
	 *         mask.
	 *         false if the port is not so contained.
	 */
	public boolean contains(NIIOPort port) {
		// Membership is decided by ioPortList equality, not by the bits. Ports set only through
		// add(int) or the byte array are not found unless the flag is set.
		return isAllEnabled ?
				true :
				ioPortList.contains(port);
	}
	
	/**
	 * Return the length of port mask byte array.
	 * 
	 * @return the the length of the port mask
	 */
	public int size() {
		// The size is in bytes. The number of port bits is eight times this.
		return numberOfBytes;
	}
	
	@Override
	public String toString() {
		if (this.portMaskByteArray != null) {
			// equals and hashCode compare this hex text, so two masks with the same bits match
			// whatever their port lists are.
			return NIByteArray.toHexString(portMaskByteArray.getByteArray());
		} else {
			return NIByteArray.toHexString(portMaskBytes);
		}
	}
	
	public byte[] toArray() {
		return this.portMaskByteArray.getByteArray();
	}
	
	/**
	 * Clear the byte array of port mask and empty the ioPortList.
	 */
	public void clear() {
		isAllEnabled = false;
		// Clears the list in place, which also empties a list passed to the constructor or to
		// setIOPortList.
		ioPortList.clear();
		// Zero-fills the stored array and hands it back to portMaskByteArray, so the bytes and the
		// bit view agree.
		Arrays.fill(this.portMaskBytes, (byte) 0);
		this.portMaskByteArray.setByteArray(this.portMaskBytes);
	}
	
	/**
	 * @return the ioPortList
	 *         List of NIIOPort objects that specify which ports are
	 *         represented by this mask.
	 */
	public List getIOPortList() {
		return ioPortList;
	}
	
	/**
	 * @param ioPortList
	 *            the ioPortList to set
	 *            List of NIIOPort objects that specify which ports are
	 *            represented by this mask.
	 */
	public void setIOPortList(List ioPortList) {
		// Replaces the list only. The bits are not updated to match it.
		this.ioPortList = ioPortList;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the values Boolean.hashCode uses. The hash is built from the same
		// fields equals compares, so equal masks hash alike.
		result = prime * result + (isAllEnabled ?
				1231 :
				1237);
		result = prime * result + ((machineType == null) ?
				0 :
				machineType.hashCode());
		result = prime * result + numberOfBytes;
		result = prime * result + (this.toString()).hashCode();
		
		return result;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof NIPortMask))
			return false;
		NIPortMask other = (NIPortMask) obj;
		// The masks are compared by their hex text, so ioPortList plays no part in equality.
		if (!this.toString().equals(other.toString()))
			return false;
		if (isAllEnabled != other.isAllEnabled)
			return false;
		if (machineType == null) {
			if (other.machineType != null)
				return false;
		} else if (!machineType.equals(other.machineType))
			return false;
		if (numberOfBytes != other.numberOfBytes)
			return false;
		return true;
	}
}
