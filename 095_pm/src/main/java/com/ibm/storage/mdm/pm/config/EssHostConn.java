package com.ibm.storage.mdm.pm.config;

import com.ibm.storage.mdm.pm.data.ConfigHelper;

import java.io.Serializable;

/**
 * Class representing a host connection to an ESS, with its volume assignment map.
 */
public class EssHostConn implements Cloneable, Serializable {
	// For serializable objects
    static final long serialVersionUID = 274532773178381232L;

    // TYPE:     STRUCT (class)
    // CLASS:    EssHostConn
    // PURPOSE:  maintains each host connection's info.
    // FIELDS:   wwpn:      host wwpn
    //           nickname:  host nickname
    //           sHostType
    //           iNumVols  
    //           baVols
    private String strEssId;
    private String strNickname;
    private String strWwpn;
    private short sHostType;
    private int iNumVols;
    private BitArray baVols;
    
    public EssHostConn() {
        // No validation here. Host type 0 is what getMaxVolumes and toString will index.
        strWwpn = null;
        strNickname = null;
        strEssId = null;
        sHostType = 0;
        iNumVols = 0;
        baVols = null;
    }
    
    public EssHostConn(final String essId, final String nickname, final String wwpn, 
    		final short hosttype, final int nvols) {
        this(essId, nickname, wwpn, hosttype, nvols, null);
    }
    
    /**
     * Constructor for the EssHostConn class. Performs simple checks on parameters.
     * @param essId - ess this object is associated with
     * @param nickname - for display purposes
     * @param wwpn - of host port
     * @param hosttype - of host
     * @param nvols - number of volumes assigned for this connection
     * @param bavols - array of assignments per volume
     */
    public EssHostConn(final String essId, final String nickname, final String wwpn, 
    		           final short hosttype, final int nvols, final BitArray bavols) {
    	setEssId(essId);
    	setNickname(nickname);
        setWwpn(wwpn);
        // Must come before setNumVolumes, because the volume limit is looked up by host type.
        setHostType(hosttype);
        setNumVolumes(nvols);
        setVolumes(bavols);
    }
    
    /**
     * EssHostConn: Copy constructor
     */
    public EssHostConn(final EssHostConn obj) {
        strEssId = obj.strEssId;
        strNickname = obj.strNickname;
        strWwpn = obj.strWwpn;
        sHostType = obj.sHostType;
        iNumVols = obj.iNumVols;
        // The map is copied, so the two objects never share one BitArray.
        baVols = (obj.baVols == null) ? (null) : (new BitArray(obj.baVols));
    }
    
    /**
     * Return the target EssId this objects resides on
     */
    public final String getEssId() {
        return strEssId;
    }
    
    /**
     * Returns the nickname associated with this object.
     * @return nickname associated with this object
     */
    public final String getNickname() {
        return strNickname;
    }
    
    /**
     * Returns the wwpn associated with this object.
     * @return wwpn
     */
    public final String getWwpn() {
      return strWwpn;
    }
    
    /**
     * Returns the host-based (short) type for the wwpn.
     * @return short host type
     */
    public final short getHostType() {
        return sHostType;
    }
    
    /**
     * Returns the number of assigned volumes for this object.
     * @return the number of assigned volumes
     */
    public final int getNumVolumes() {
        return iNumVols;
    }
    
    /**
     * Provides the maximum number of volumes this connection can access
     * (based on the host type).
     */
    public int getMaxVolumes() {
        // The host type indexes ESS_MAX_ASSIGN. setHostType validates it first; the default
        // constructor leaves it at 0.
        return ConfigHelper.ESS_MAX_ASSIGN[sHostType];
    }
    
    /**
     * Returns a copy of the LUN assignment map (or null if not initialized)
     * @return BitArray containing volume LUN assignment map
     */
    public final BitArray getVolumes() {
        // The caller gets a copy; changes to it do not reach this object.
        return (baVols == null) ? (null) : (new BitArray(baVols));
    }
    
    /** 
     * Check the volume assignment.
     * @param sLunId - lun id of the volume
     * @return true if the volume is allowed to be accessed by this
     *  object; false otherwise
     */
    public boolean isVolumeAssigned(String sLunId)
    {
    	boolean bAssigned = false;
    	short[] parts = ConfigHelper.validateEssLunId(sLunId);
    	// The LSS number and volume number form a flat map index: parts {2, 5} give 2*256 + 5 =
    	// 517. An index beyond the map's size reads as unassigned rather than throwing.
    	int index = parts[0] * 256 + parts[1];
    	if (baVols != null && baVols.size() > index)
    	{
    		bAssigned = baVols.getElementAt(index);
    	}
    	
    	return bAssigned;
    }
    
    public boolean isVolumeAssigned(final short lss, final short volNo) 
    {
    	boolean bAssigned = false;
    	
    	ConfigHelper.validateEssLssLa(lss);
    	ConfigHelper.validateEssVolNum(volNo);
    	
        // Same flat index as the LUN-id form: lss*256 + volNo.
        int index = lss * 256 + volNo;
        
    	if (baVols != null && baVols.size() > index)
    	{
    		bAssigned = baVols.getElementAt(index);
    	}
    	
        return bAssigned;
    }
    
    /**
     * Updates the ess id this object is on.
     * @param essid - name of the ess this object is on
     */
    public synchronized void setEssId(final String essid) 
    {
    	ConfigHelper.validateEssId(essid);
        this.strEssId = essid;
    }
    
    /**
     * Updates the nickname associated with the HostConn.
     * @param nickname - for display purposes
     */
    public synchronized void setNickname(final String nickname) {
        this.strNickname = nickname;
    }
    
    /**
     * Updates the wwpn associated with the HostConn.
     * @param wwpn
     */
    public synchronized void setWwpn(final String wwpn) {
    	ConfigHelper.validateWwn(wwpn);
        this.strWwpn = wwpn;
    }
    
    /**
     * Updates the (short) type to be associated with the HostConn.
     * @param hosttype - type of host
     */
    public synchronized void setHostType(final short hosttype) 
    {
    	ConfigHelper.validateEssHostType(hosttype);
        this.sHostType = hosttype;
    }
    
    /**
     * Updates the number of assigned volumes for the HostConn
     * @param nvols
     * @throws IllegalArgumentException If the size is invalid
     */
    public synchronized void setNumVolumes(final int nvols) 
    {
    	// Make sure the numVols (size) is ok.
    	if (nvols < 0 || nvols > getMaxVolumes()) {
    		// The count is checked against the host type's maximum. It is not compared with the
    		// bit map.
    		throw new IllegalArgumentException("Invalid number of assigned volumes specified: " + nvols + ".  The maximum is " + getMaxVolumes() + ".");
    	}
    	else {
    		this.iNumVols = nvols;
    	}
    }
    
    /**
     * Copies the given BitArray into the internal volume map. Any previous
     * assignment map data is overwritten. Note, the number of volumes 
     * for the object is not updated by this method.
     * @param bavols
     * @throws IllegalArgumentException If the input map is larger than 4096 entries.
     */
    public synchronized void setVolumes(final BitArray bavols) 
    {
        // 4096 entries is 16 LSS blocks of 256 volumes each. A null map is allowed and means
        // nothing is assigned.
        if (bavols != null && bavols.size() > 4096)
            throw new IllegalArgumentException("The specified volume assignment map is invalid. (" + bavols.size() + ")");
        
        this.baVols = (bavols == null) ? (null) : (new BitArray(bavols));
    }
    
    
    /**
     * Set the volume connection map entry for the given lun id,
     * growing the map if needed.
     * @param strLunID
     * @param assigned
     */
    public synchronized void setVolumeAssigned(String strLunID, final boolean assigned)
    {
    	short[] lss = ConfigHelper.validateEssLunId(strLunID);
    	int index = lss[0] * 256 + lss[1];
    	// When the index is past the end, the map grows to exactly index+1 entries, and existing
    	// entries are copied over at the same positions.
    	if (baVols == null || baVols.size() <= index)
    	{
    		BitArray newarr = new BitArray(index + 1);
    		if (baVols != null)
                newarr.copyFrom(baVols, 0, 0, baVols.size());
    		baVols = newarr;
    	}
    	baVols.setElementAt(index, assigned);
    }
    
    /**
     * Sets the volume assignment to be enabled or disabled for the specified
     * volume index.
     * @param lss
     * @param volNo
     * @param assigned
     */
    public synchronized void setVolumeAssigned(final short lss, final short volNo, final boolean assigned) 
    {
    	ConfigHelper.validateEssLssLa(lss);
    	ConfigHelper.validateEssVolNum(volNo);
    	
        int index = lss * 256 + volNo;
        
    	// Same growth rule as the LUN-id form.
    	if (baVols == null || baVols.size() <= index)
    	{
    		BitArray newarr = new BitArray(index + 1);
    		if (baVols != null)
                newarr.copyFrom(baVols, 0, 0, baVols.size());
    		baVols = newarr;    		
    	}
    	baVols.setElementAt(index, assigned);
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer(128);
        
        sb.append(strEssId).append(',').append(strNickname).append(" (").append(super.toString()).append(')');
        // The host type also indexes ESS_HOST_TYPES for its display name.
        sb.append(" - ").append(ConfigHelper.ESS_HOST_TYPES[sHostType]).append(',').append(strWwpn).append(',').append(iNumVols);
        
        return sb.toString();
    }
    
    
    public Object clone() 
    {
        EssHostConn h = null;
        try 
        {
            // Object.clone copies fields shallowly, so the map is cloned separately to keep it
            // from being shared. This class is Cloneable, so the catch does not fire in practice.
            h = (EssHostConn)super.clone();
            if (this.baVols != null)
                h.baVols = (BitArray)this.baVols.clone();
        } 
        catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        
        return (h);
    } // clone()
}
