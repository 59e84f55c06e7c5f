/*
 * Holds a transfer id, return code, stage, and either a progress value with an optional NIResult
 * or a list of deletion ids, filled by whichever constructor or setter is used. Integer fields
 * never assigned read as UNDEFINED and object fields as null. getListenerTypes lazily builds one
 * class-wide array that lists NICLEventListener ahead of the parent's listener types.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NICLEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NICLEventListener;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.event.NIEventImpl;

import java.util.List;

public class NICLEventImpl extends NIEventImpl implements NICLEvent
{
    private static final long serialVersionUID = 1L; 

    private static Class[] listenerTypes = null;
    
    /**
     * Returned by getProgress, getRc and getStage when no constructor or setter has assigned that
     * value.
     */
    private static final int UNDEFINED = -1;
    
    private String strTransferId = null;
    
    private int iProgress = UNDEFINED;
    
    private int iRc = UNDEFINED;
    
    private int iStage = UNDEFINED;
    
    private List lstDeletionIds = null;
    
    private NIResult niResult = null;
    
	public NICLEventImpl()
	{
		super();
	}
	
	public NICLEventImpl(String transferId, int rc, int stage,  
			int progress)
	{
		super();
		strTransferId = transferId;
		iRc = rc;
		iProgress = progress;
		iStage = stage;
	}
	
	public NICLEventImpl(String transferId, int rc, int stage,   
			int progress, NIResult result)
	{
		super();
		strTransferId = transferId;
		iRc = rc;
		iProgress = progress;
		iStage = stage;
		niResult = result;
	}
	
	/**
	 * This form leaves iProgress at UNDEFINED and niResult null, so callers can tell a deletion
	 * event from a progress one.
	 */
	public NICLEventImpl(String transferId, int rc, int stage,   
			List deletionIds)
	{
		super();
		strTransferId = transferId;
		iRc = rc;
		lstDeletionIds = deletionIds;
		iStage = stage;
	}
	
	public NIResult getAssociatedResult()
	{
		return niResult;
	}
	
    public Class[] getListenerTypes()
    {
    	// The cache is static, so it is built once for the class and the same array object is
    	// handed to every caller.
    	if (listenerTypes == null)
    		buildListenerTypes();
    	
    	return listenerTypes;
    }
    
    private void buildListenerTypes()
    {
    	Class[] parentListeners = super.getListenerTypes();

    	// Example: if the parent yields two types, the result has three, with NICLEventListener at
    	// index 0 and the parent's at 1 and 2.
    	listenerTypes = new Class[parentListeners.length + 1];
        listenerTypes[0] = NICLEventListener.class;
        System.arraycopy(parentListeners, 0, listenerTypes, 1, parentListeners.length);
    }
	
	public List getDeletionIds()
	{
		return lstDeletionIds;
	}
	
	public int getProgress() 
	{
		return iProgress;
	}
	
	public int getRc() 
	{
		return iRc;
	}
	
	public int getStage()
	{
		return iStage;
	}
	
	public String getTransferId()
	{
		return strTransferId;
	}
	
	public void setDeletionIds(List origList)
	{
		// The caller's list is stored by reference, so later changes to it show through
		// getDeletionIds.
		lstDeletionIds = origList;
	}
	
	public void setIProgress(int origProgress) 
	{
		iProgress = origProgress;
	}
	
	public void setRc(int origRc) 
	{
		iRc = origRc;
	}
	
	public void setStrTransferId(String origTransferId)
	{
		strTransferId = origTransferId;
	}
	
	public void setStage(int origStage)
	{
		iStage = origStage;
	}
}
