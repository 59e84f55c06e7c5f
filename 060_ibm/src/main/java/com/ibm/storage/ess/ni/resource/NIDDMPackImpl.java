/*
 * Describes a group of identical disk packs by capacity, rotation speed, count and disk class. Two
 * packs are equal, hash alike and sort against each other by capacity and rpm alone, so quantity
 * and diskClass take no part in equals, hashCode or compareTo. setQuantity and setDiskClass report
 * their names through the inherited addChangedMethod before storing the new value. On
 * deserialization, a stored diskClass of 0 becomes 1.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.io.IOException;
import java.io.ObjectInputStream;

public class NIDDMPackImpl extends NIResourceImpl
	implements NIDDMPack, Comparable 
{
	private static final long serialVersionUID = 1L;

	/** The disk pack's capacity */
	protected double capacity;

	/** The disk pack's rotations per minute */
	protected double rpm;

	/** The number of disk packs represented by this instance */
	protected int quantity;
	/**
	 * The disk class for this disk pack.
	 */
	protected int diskClass = -1;

	public NIDDMPackImpl(double capacity, double rpm, int quantity, int diskClass) {
		this.capacity = capacity;
		this.rpm = rpm;
		this.quantity = quantity;
		this.diskClass = diskClass;
	}

	public NIDDMPackImpl() { }

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.NIDDMPack#getCapacity()
	 */
	@Override
	public double getCapacity() {
		return capacity;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.NIDDMPack#getRPM()
	 */
	@Override
	public double getRPM() {
		return rpm;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.NIDDMPack#getQuantity()
	 */
	@Override
	public int getQuantity() {
		return quantity;
	}

	@Override
	public int getDiskClass() {
		return diskClass;
	}

	/**
	 * @see com.ibm.storage.ess.ni.application.resource.NIDDMPack#setQuantity(int)
	 */
	@Override
	public void setQuantity(int newQuant) {
		addChangedMethod("setQuantity");
		quantity = newQuant;
	}

	public void setDiskClass(int diskClass) {
		this.addChangedMethod("setDiskClass");
		this.diskClass = diskClass;
	}

	@Override
	public NIResourceID getID() {
		return null;
	}

	/**
	 * Casts the argument to NIDDMPack, so any other type throws ClassCastException. The capacity
	 * difference is truncated to int before rpm is consulted: capacities 10.5 and 10.2 differ by
	 * 0.3, which truncates to 0, so the order falls to rpm, where 15000 against 10000 gives 5000.
	 */
	@Override
	public int compareTo(Object o) {
		NIDDMPack rhs = (NIDDMPack)o;
		int result =(int) (this.capacity - rhs.getCapacity());
		if (result == 0){
			result = (int) (this.rpm - rhs.getRPM()); 
		}
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// Requires an NIDDMPackImpl, then compares capacity and rpm by their bit patterns,
		// matching the values that hashCode mixes.
		if ((obj == null) || !(obj instanceof NIDDMPackImpl)) return false;
		NIDDMPackImpl rhs = (NIDDMPackImpl)obj;
		return
		    Double.doubleToLongBits(this.capacity) == Double.doubleToLongBits(rhs.capacity) &&
		    Double.doubleToLongBits(this.rpm) == Double.doubleToLongBits(rhs.rpm);
	}

	@Override
	public int hashCode() {
		// Folds each 64-bit pattern into an int by XORing its high and low halves, then combines
		// the two with the multiplier 31.
		long c = Double.doubleToLongBits(this.capacity);
		long r = Double.doubleToLongBits(this.rpm);
		return 31 * (int) (c ^ (c >>> 32)) + (int) (r ^ (r >>> 32));
	}
	
	/** 
	 * Overriding default implementation to set the diskClass attribute to 1
	 * if it has the value 0 after deserialization.
	 */
	private void readObject(java.io.ObjectInputStream in)
	throws IOException, ClassNotFoundException {
		// The default fields must be read first, so the check below sees the diskClass value that
		// came from the stream.
		in.defaultReadObject();
		if (this.diskClass == 0) {
			this.diskClass = 1;
		}
	}
	
	/**
	 * Lists all four fields, including quantity and diskClass, which equality ignores.
	 */
	@Override
	public String toString()
	{
		StringBuffer buffer = new StringBuffer("NIDDMPack: [");
		buffer.append("capacity = "+capacity+", ");
		buffer.append("rpm = "+rpm+", ");
		buffer.append("quantity = "+quantity+", ");
		buffer.append("diskClass = "+diskClass+"]");
		
		return buffer.toString();
	}
}
