/*
 * Abstract container-managed volume entity with getter/setter pairs for capacity, units, two
 * status codes, redundancy, name, name format, assignment flag and element name, plus a link to
 * its storage pool. The one concrete helper turns bracketed, semicolon-separated text into an int
 * array for subclasses.
 */
package com.ibm.storage.mdm.dm.coserver;

import java.util.Vector;

public abstract class DMVolumeBean extends BaseEntityBean {
 
    /**
     * Parses text such as "[3;5;7]" into {3, 5, 7}. The first and last characters are dropped
     * whatever they are, the rest is split on ';', and each piece is parsed as an int. "[]" gives
     * an empty array, while null, a one-character string or a non-numeric piece makes it throw.
     */
    protected int[] createIntArray(String line) {
    	String rString = line.substring(1, line.length() - 1);
    	Vector lVector = new Vector();
    	
    	String wString = null;
    	// Each pass cuts off the text before the next ';'. The last piece has no ';', so the
    	// remainder is set empty and the loop ends; for "3;5" that means "3" with rest "5", then
    	// "5" with rest "". A trailing ';' adds no piece, but two adjacent ';' give an empty piece
    	// that parseInt rejects.
    	while (rString.length() != 0) {
    		int lIndex = rString.indexOf(";");
    		if (lIndex != -1) {
    			wString = rString.substring(0, lIndex);
    			rString = rString.substring(lIndex + 1);
    		}
    		else {
    			wString = rString;
    			rString = "";
    		}
    		lVector.add(wString);
    	}
    	
    	// The array is sized from the collected pieces, and each String is cast back out of the
    	// untyped Vector before parsing.
    	int[] lInts = new int[lVector.size()];
    	for (int i = 0; i < lVector.size(); i++)
    		lInts[i] = Integer.parseInt((String)lVector.elementAt(i));
    	
    	return lInts;
    }    
    /**
     * @ejb:interface-method view-type="local"
     */
    public abstract float getCapacity();
    /**
     * This setter has no interface tag, and the local view below lists no setter for capacity,
     * units or either status.
     */
    public abstract void setCapacity(float value);

    /**
     * @ejb:interface-method view-type="local"
     */
    public abstract java.lang.String getUnits();
    public abstract void setUnits(java.lang.String value);

    /**
     * @ejb:interface-method view-type="local"
     */
    public abstract int getEnabledStatus();
    public abstract void setEnabledStatus(int value);

    /**
     * @ejb:interface-method view-type="local"
     */
    public abstract int getRequestedStatus();
    public abstract void setRequestedStatus(int value);

    /**
     * @ejb:interface-method view-type="local"
     */
    public abstract com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal getDmstoragepool();
    public abstract void setDmstoragepool(com.ibm.storage.mdm.dm.coserver.DMStoragePoolLocal value);

    /**
     * @ejb:interface-method view-type="local"
     */
    public abstract int getPackageRedundancy();
    public abstract void setPackageRedundancy(int value);

	/**
	 * @ejb:interface-method view-type="local"
	 */
	public abstract int getDataRedundancy();
	public abstract void setDataRedundancy(int value);

    /**
     * @ejb:interface-method view-type="local"
     */
    public abstract java.lang.String getName();
    public abstract void setName(java.lang.String value);

    /**
     * @ejb:interface-method view-type="local"
     */
    public abstract int getNameFormat();
    public abstract void setNameFormat(int value);
   
    /**
     * @ejb:interface-method view-type="local"
     */
    public abstract boolean getIsAssigned();
    public abstract void setIsAssigned(boolean value);
      
    /**
     * @ejb:interface-method view-type="local"
     */
    public abstract String getElementName();
    public abstract void setElementName(String value);     
    
}
