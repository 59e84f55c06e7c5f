package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NISwitchID extends NIResourceID {
	private static final Logger logger = NILoggerFactory.getLogger(NISwitchID.class);
	private String manufacturer;
	private String type;
	private String model;
	private String sequence;	
	private NIESSID essID; 
	
	
	private static final long serialVersionUID = 1L;
	
	public NISwitchID(String manufacturer, String type, String model, String sequence) {
		this.manufacturer = manufacturer;
		this.type = type;
		this.model = model;
		this.sequence = sequence;
		// This constructor is the only place essID is set, so getESS() is null for every switch.
		essID = null;
	}
	
	/**
	 * @return the manufacturer
	 */
	public String getManufacturer() {
		return manufacturer;
	}
	
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}
	
	/**
	 * @return the sequence
	 */
	public String getSequence() {
		return sequence;
	}
	
	/**
	 * Compares this object with another. Returns a negative integer, zero, or
	 * a positive integer as this object is less than, equal to, or greater
	 * than the specified object.
	 * 
	 * @return a negative integer, zero, or a positive integer as this object
	 *         is less than, equal to, or greater than the specified object.
	 */
	public int compareTo(Object o) {
		int result = -1;
		if (o != null && this.getClass() == (o.getClass())) {
			NISwitchID id = (NISwitchID) o;
			// Compares manufacturer, type, model, then sequence, each as other-to-this, which
			// gives descending order. A non-null field sorts before a null one, and a null or
			// different-class argument gives -1.
			if( null != manufacturer && null != id.manufacturer)
				result= id.manufacturer.compareTo(manufacturer);
			else if(null != manufacturer)
				result = -1;
			else if (null != id.manufacturer)
				result = 1;
			if( result == 0)
			{
				if( null != type && null != id.type)
					result = id.type.compareTo(type);
				else if(null != type)
					result = -1;
				else if (null != id.type)
					result = 1;
			}
			if( result == 0)				
			{
				if( null != model && null != id.model)
					result = id.model.compareTo(model);
				else if(null != model)
					result = -1;
				else if (null != id.model)
					result = 1;
			}
			if( result == 0)				
			{
				if( null != sequence && null != id.sequence)
					result = id.sequence.compareTo(sequence);
				else if(null != sequence)
					result = -1;
				else if (null != id.sequence)
					result = 1;
			}
			return result;
		} else
			return result;
	}	
	
	/**
	 * Returns a hash code value for the object. 
	 * @return a hash code value for the object.
	 */
	public int hashCode() {
		// All four fields must be non-null or this throws NullPointerException, even though
		// compareTo accepts nulls.
		return this.manufacturer.hashCode() + this.type.hashCode() + this.model.hashCode() + this.sequence.hashCode() + this.getClass().hashCode();
	}

	/* (non-Javadoc)
	 * @see com.ibm.storage.ess.ni.identifiers.NIResourceID#getESS()
	 */
	public NIESSID getESS() {
		return this.essID;
	}
}
