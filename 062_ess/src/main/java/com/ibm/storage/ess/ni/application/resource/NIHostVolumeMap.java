/*
 * Keeps a volume-to-LUN table for a volume group and fills it in the constructor from either a
 * slot map or a mask. For a map, the LUN is the slot index. For a mask, the LUN is computed from
 * the LSS and volume numbers. The add, remove and setVolumeMap calls work only when the wrapped
 * list is an NIVolumeGroupSCSIMap. The local table changes only after that list reports success,
 * so the two stay in step. Only those three mutators are synchronized.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NIHostVolumeMap implements Serializable
{
	/**
	 * the default
	 */
	private static final long serialVersionUID = 1L;
	
	//return codes
	public static final int UNKNOWN_FAILURE = 0;
	public static final int SUCCESS = 1;
	public static final int MAX_REACHED = 2;
	public static final int NULL_PARAMETER = 3;
	public static final int INVALID_SLOT = 4;
	public static final int SLOT_USED = 5;
	public static final int DUPLICATE_VOL = 6;

	/**
	 * Returned by add and setVolumeMap when the wrapped list is not a SCSI map, so callers must
	 * tell it apart from the result codes above.
	 */
	public static final int MASK_VOL_GROUP = 50;
	 
    private NIVolumeGroupVolumeList volumeList;
    private boolean isMask;
    
    /**
     * The map keeps insertion order, so getVolumes lists volumes in the order they were mapped or
     * added.
     */
    private Map volMap = new LinkedHashMap();
    private List privateVolList = new ArrayList();
    
    //the base LUN id
	private static final int BASE_LUN_ID=0x40004000;
    
    public NIHostVolumeMap(NIVolumeGroupVolumeList volumeList)
    {
        this.volumeList = volumeList;
        
        
        // If the list is neither a map nor a mask, the table stays empty and isMask stays false.
        if (volumeList instanceof NIVolumeGroupMap) 
        {
            isMask=false;
            
            NIVolumeGroupMap volumeMap = (NIVolumeGroupMap)volumeList;
            List volContents=volumeMap.getMapContents();
            
            // Null slots are skipped but still counted, so a volume in slot 3 gets LUN 3 however
            // many slots before it are empty.
            for (int i=0; i<volContents.size(); i++) 
            {
                NIVolumeID volid= (NIVolumeID)volContents.get(i);
                //store the map slot as the lun ID
                if (volid!=null) 
                {
                    volMap.put(volid, new Integer(i));
                }
            }
        }
        else if (volumeList instanceof NIVolumeGroupMask) 
        {
            isMask=true;

            NIVolumeGroupMask volumeMask = (NIVolumeGroupMask)volumeList;
            List volVector = volumeMask.getVolumesInVolumeGroup();
            
            for (int i=0; i<volVector.size(); i++) 
            {
                NIVolumeID volid= (NIVolumeID)volVector.get(i);
                            
                //generate the proper lun ID
                // lun id will be computed as 0x40LL40VV, where LL is the lss number
                // and VV is the vol number.
                int lunid = BASE_LUN_ID | ((volid.getLSS().getLSSNumber() << 16) | volid.getVolNumber());
                // For example, LSS 0x12 and volume 0x34 give 0x40004000 | 0x120000 | 0x34 =
                // 0x40124034.
                volMap.put(volid, new Integer(lunid));
            }
        }
    }
    
    //private volume list is for CKD volumes that are alias volumes
    public NIHostVolumeMap(NIVolumeGroupVolumeList volumeList, List privateVolumeList)
    {
    	this(volumeList);
    	// This replaces the empty default list with the caller's list reference, and
    	// getPrivateVolumes copies it on each read.
    	privateVolList = privateVolumeList;
    }
   
    //if CKD, the list will actually be capacity volumes only 
    public List getVolumes()
    {
        // Returns a copy, so callers can change it without touching the table.
        return new ArrayList(volMap.keySet());
    }
    
    //if CKD, the list will be alias volumes only
    public List getPrivateVolumes()
    {
    	return new ArrayList(privateVolList);
    }
    
    //returns -1 if the volume is not mapped
    public int getLun(NIVolumeID volume)
    {
        Integer lun = (Integer) volMap.get(volume);
        if( lun != null )
        	return lun.intValue();
        else
        	return -1;
    }
    
    public synchronized int add(NIVolumeID volume, int lunID)
    {        
        if (!(volumeList instanceof NIVolumeGroupSCSIMap))
            return MASK_VOL_GROUP;
            
        // The wrapped list decides the result code. A rejected LUN, a used slot or a duplicate
        // volume leaves the table unchanged.
        int code = ((NIVolumeGroupSCSIMap) volumeList).add(volume, lunID);
        
        if (code == SUCCESS)
            volMap.put(volume, new Integer(lunID));
        
        return code;
    }
    
    public synchronized boolean remove(NIVolumeID volume)
    {
        if (!(volumeList instanceof NIVolumeGroupSCSIMap))
            return false;
            
        // The entry is dropped from the table only when the wrapped list confirms the removal.
        boolean success = ((NIVolumeGroupSCSIMap) volumeList).remove(volume);
        
        if (success)
            volMap.remove(volume);
        
        return success;
    }
    
    //this method blindly sets the map.
    public synchronized int setVolumeMap(Map volMap)
    {
        if (!(volumeList instanceof NIVolumeGroupSCSIMap))
            return MASK_VOL_GROUP;
            
        // Every volume now in the group is first removed from the SCSI map. If any removal fails,
        // the method returns UNKNOWN_FAILURE before the table is cleared.
        List orgVolList = volumeList.getVolumesInVolumeGroup();
        
        for (int i=0; i<orgVolList.size(); i++)
        {
        	NIVolumeID tmpVol = (NIVolumeID)orgVolList.get(i);        			
        	boolean success = ((NIVolumeGroupSCSIMap) volumeList).remove(tmpVol);
        	if (!success)
        		return UNKNOWN_FAILURE;
        }
        
        // The table is cleared only after every removal has succeeded.
        this.volMap.clear();
        
        
         // deal with the new one
         Iterator iter = volMap.entrySet().iterator();
         while( iter.hasNext() )
         { 
            Map.Entry volEntry = (Map.Entry)iter.next(); 
            
            NIVolumeID vol = (NIVolumeID)volEntry.getKey();
            Integer lun = (Integer)volEntry.getValue();
            int code = ((NIVolumeGroupSCSIMap) volumeList).add(vol, lun.intValue());
            // The first failed add returns its code at once. Entries added before it stay in both
            // the wrapped list and the table, and later entries are not added.
            if (code != SUCCESS)
            	return code;
            
            this.volMap.put(vol, lun);
         }

        return SUCCESS;
    }
    
    public NIVolumeGroupVolumeList getInternalVolumeList()
    {
        return volumeList;
    }
    
    public boolean isMask() 
    {
        return isMask;
    }
    
    
    /**
     * Returns a string representation of this object for audit.
     * @return the audit string
     */
    public String toStringForAudit ()
    {
        StringBuffer buffer = new StringBuffer ("NIHostVolumeMap: [ ");
        
        // Volumes are listed from the wrapped list, so a volume that has no table entry is printed
        // without a LUN.
        Vector volumes = volumeList.getVolumesInVolumeGroup();
        
        if (volumes.size() != 0) { // if volumes present than print them
	        for (int i = 0; i < volumes.size(); i++) {
	        	String lssNum = Integer.toHexString (((NIVolumeID)volumes.elementAt(i)).getLSS().getLSSNumber());
	        	String volNum = Integer.toHexString (((NIVolumeID)volumes.elementAt(i)).getVolNumber());
	        	// Each number is padded to two lowercase hex digits. For example, LSS 0x1 and
	        	// volume 0xa give "010a", and with LUN 3 the entry reads "010a@03".
	        	buffer.append ((lssNum.length()==1?"0":"")+lssNum + (volNum.length()==1?"0":"")+volNum);
	        	Integer lunid = (Integer) volMap.get (volumes.elementAt(i));
	        	
	        	if (lunid != null) {
	        		String lunNum = Integer.toHexString (lunid.intValue());
		        	buffer.append ("@" + (lunNum.length()==1?"0":"")+lunNum);
	        	}
	        	
	        	// A separator is added after every entry except the last.
	        	if (i+1 < volumeList.getVolumesInVolumeGroup().size())
	        		buffer.append (", ");
	        }	
        }
        
        buffer.append(" ]");
        return(buffer.toString());
    }
    
}
