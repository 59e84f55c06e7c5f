/*
 * Tracks address and rank counts for one LSS of an ESS in two sets, an original set and a current
 * set. The full constructor fills the original set and then copies it into the current set.
 * allocateAddress draws down only the current counts. applyCurrent makes those counts the new
 * originals, while resetToOriginal throws them away and restores the originals. Every mutator is
 * synchronized on the instance, so the paired updates inside allocateAddress and the reset/apply
 * methods are not interleaved with other setters.
 */
package com.ibm.storage.mdm.pm.config;

import com.ibm.storage.mdm.pm.data.ConfigHelper;

import java.io.Serializable;

public class EssLss implements Cloneable, Serializable
{

	// For serializable objects
    static final long serialVersionUID = 4089443289292248657L;

	//   Maintains the original and the current LUN status per lss
	//   for allocation advices.
    
	// essid
    private String strEssId;
    
    // lss address
    private short sLssAddr;
    
	
	// unused original LUNs
    private short sOrigUnused;
    
    // spare original LUNs
    private short sOrigSpares;
    
    // original disk rank
    private short sOrigRanks;
    
    // current unused LUN
    private short sUnusedAddrs;
    
    // current spare LUN
    private short sSpareAddrs;
    
    // current disk rank
    private short sRemRanks;
    
    
    
	/**
     * Default constructor
     * EssLss:  public constructor
     */
    public EssLss() 
    {
    	strEssId = null;
        sLssAddr = 0;
        sRemRanks = 0;
    	sSpareAddrs = 0;
    	sUnusedAddrs = 0;
    	
    	sOrigRanks = 0;
    	sOrigSpares = 0;
    	sOrigUnused = 0;
    } // constructor
     
    /**
     * EssLss constructor
     */
    public EssLss(final String essId, final short lssAddr, final short unused, final short spares, final short ranks) 
    {
        // ConfigHelper validation of the id and address runs first, so a bad value can throw
        // before any count is stored.
        setEssId(essId);
        setAddress(lssAddr);
    	// The originals must be set before resetToOriginal runs, because that call copies them
    	// into the current counts.
    	setOriginalUnused(unused);
    	setOriginalSpares(spares);
    	setOriginalRanks(ranks);
        
        // Set original on current
        resetToOriginal();         
    } // constructor

    /**
     * Copies both the original and current sets, so the copy keeps any allocations not yet
     * applied.
     */
    public EssLss(final EssLss n) 
    {
        this.strEssId = n.strEssId;
        this.sLssAddr = n.sLssAddr;
        
    	this.sOrigUnused = n.sOrigUnused;
    	this.sOrigSpares = n.sOrigSpares;
    	this.sOrigRanks = n.sOrigRanks;
    	
    	this.sUnusedAddrs = n.sUnusedAddrs;
    	this.sSpareAddrs = n.sSpareAddrs;
    	this.sRemRanks = n.sRemRanks;
    } // constructor
    
    
    // Getters:
       
    public final String getEssId() 
    {
        return strEssId;
    }
    
    public final short getAddress()
    {
    	return sLssAddr;
    }
    
    
    /* 
     * LSS Original information
     */
    public final short getOriginalUnused() 
    {
        return sOrigUnused;
    }
    
    public final short getOriginalSpares() 
    {
        return sOrigSpares;
    }
    
    public final short getOriginalRanks() 
    {
        return sOrigRanks;
    }
    
    
    /*
     * LSS Current information  
     */
    public final short getCurrentUnused()
    {
        return sUnusedAddrs;
    }
    
    public final short getCurrentSpares() 
    {
        return sSpareAddrs;
    }
    
    public final short getCurrentRanks() 
    {
        return sRemRanks;
    }
    
    
    
    
    /*
     * Setters: ess id and address
     */
    public synchronized void setEssId(final String s) 
    {
    	ConfigHelper.validateEssId(s);
    	strEssId = s;
    }
    
    public synchronized void setAddress(final short n) 
    {
    	ConfigHelper.validateEssLssLa(n);
    	sLssAddr = n;
    }
    
    /*
     * LSS Original information 
     */
    public synchronized void setOriginalUnused(final short n) 
    {
    	// Negative counts are clamped to zero rather than rejected, unlike the id and address
    	// setters, which can throw. The same holds for every count setter below.
    	if (n < 0)
    	  sOrigUnused = 0;
    	else
    	  sOrigUnused = n;
    }

    public synchronized void setOriginalSpares(final short n)
    {
    	if (n < 0)
    	  sOrigSpares = 0;
    	else
    	  sOrigSpares = n;
    }
    
    public synchronized void setOriginalRanks(final short n)
    {
    	if (n < 0)
    	  sOrigRanks = 0;
    	else 
    	  sOrigRanks = n;
    }
    
   /*
    * LSS Current information  
    */
    public synchronized void setCurrentUnused(final short n)
    {
    	if (n < 0)
    	  sUnusedAddrs = 0;
    	else 
    	  sUnusedAddrs = n;
    }
    
    public synchronized void setCurrentSpares(final short n)
    {
    	if (n < 0)
      	  sSpareAddrs = 0;
      	else 
      	  sSpareAddrs = n;
    }
    
    public synchronized void setCurrentRanks(final short n)
    {
    	if (n < 0)
      	  sRemRanks = 0;
      	else 
      	  sRemRanks = n;
    }

	// Set current data from the original
    public synchronized void resetToOriginal()
    {
    	// Undoes every allocation made since the last applyCurrent or construction.
    	sUnusedAddrs = sOrigUnused;
    	sSpareAddrs = sOrigSpares;
    	sRemRanks = sOrigRanks;
    }

    // Update original using current
	public synchronized void applyCurrent()
    {
    	// Commits the current counts, so a later resetToOriginal returns to this state instead of
    	// the earlier one.
    	sOrigUnused = sUnusedAddrs;
    	sOrigSpares = sSpareAddrs;
    	sOrigRanks = sRemRanks;
    }
    
    /**
     * Takes an address from the unused pool first and falls back to the spare pool only for spare
     * requests. For example, with unused=3, spares=1, ranks=2 and isSpare true, unused becomes 2,
     * spares stays 1 because 1 < 2, and ranks becomes 1. With unused=0 and isSpare false, it
     * returns false and changes nothing.
     */
    public synchronized boolean allocateAddress(final boolean isSpare)
    {
    	boolean bSuccess = false;
    	
		// Allocate a lun from this NODE
		if (sUnusedAddrs > 0)
		{
			// Allocated using usable space
			sUnusedAddrs--;
			bSuccess = true;
			// Update associated current spare LUN
			if (isSpare)
			{
				// The spare count drops here only while it is at least the remaining rank count.
				if (sSpareAddrs >= sRemRanks)
					sSpareAddrs--;
			}
		}
		else if (isSpare && sSpareAddrs > 0)
		{
			// Allocated using spare space
			sSpareAddrs--;
			bSuccess = true;
		}

		// The rank count drops only for successful spare requests, whichever pool supplied the
		// address.
		if (bSuccess)
		{
			if (isSpare)
			{
				sRemRanks--;
			}
		}
    	
    	return bSuccess;
    }
    
	
	public String toString() 
    {
        StringBuffer sb = new StringBuffer(128);
        
        // The class extends Object, so super.toString() yields the default class-name-and-hash
        // form.
        sb.append(strEssId).append(',').append(sLssAddr).append(" (").append(super.toString()).append(')');
        sb.append(" - ").append(sOrigUnused).append(',').append(sOrigSpares).append(',').append(sOrigRanks);
        sb.append(',').append(sUnusedAddrs).append(',').append(sSpareAddrs).append(',').append(sRemRanks);
        
        return sb.toString();
    } // toString()
	
    
    /**
     * A shallow copy is enough, because every field is a primitive or an immutable String. Since
     * the class implements Cloneable, the catch never fires.
     */
    public Object clone()
    {
        EssLss l = null;
        try 
        {
            l = (EssLss)super.clone();
        } 
        catch (CloneNotSupportedException ex) {}
        
        return (l);
    }
 
} // EssLss
