package com.ibm.storage.mdm.pm.config;

import com.ibm.storage.mdm.pm.advimpl.PerfConsts;
import com.ibm.storage.mdm.pm.advimpl.WorkloadPerfUtil;
import com.ibm.storage.mdm.pm.data.ConfigHelper;

import java.io.Serializable;

public class EssDa extends ConfigNode implements Cloneable, Serializable
{

	// For serializable objects
    static final long serialVersionUID = 5095407174735949223L;

	// essid
    private String strEssId;
    
	// cluster Id
    private String strClusterId;
    
    // da pair number
    private short sDaPairNum;
    
	/**
     * Default constructor
     * EssDa:  public constructor
     */
    public EssDa() 
    {
    	strClusterId = null;
    	strEssId = null;
        sDaPairNum = 1;
    } // constructor
    
     
    /**
     * EssDa constructor for valid fields
     * 
     * @param ct parent node (the cluster)
     * @param essId ess id
     * @param clusterId cluster id
     * @param nDaNum da pair number
     */
    public EssDa(final EssCluster ct, final String essId, final String clusterId, final short nDaNum) 
    {
        // The parent is the cluster; the remaining base-node values are fixed defaults.
        super(ct, null, (short) 0, 0, false, true);
        
        setEssId(essId);
        setClusterId(clusterId);
        setDaNum(nDaNum);
              
    } // constructor

    public EssDa(final EssDa n) 
    {
        super(n);
        
        this.strEssId = n.strEssId;
        this.strClusterId = n.strClusterId;
        this.sDaPairNum = n.sDaPairNum;
    } // constructor
    
    
    // Getters:
    
    public final String getEssId() 
    {
        return strEssId;
    }
    
    public final String getClusterId() 
    {
        return this.strClusterId;
    }
    
    
    public final short getDaNum()
    {
    	return sDaPairNum;
    }
    
    public final String getDaPairId()
    {
    	// Derived from the pair number on each call, not stored.
    	return ConfigHelper.mapDaToDaId(sDaPairNum);
    }
    
       
    // Setters:
    public synchronized void setEssId(final String s) 
    {
    	ConfigHelper.validateEssId(s);
	    strEssId = s;
    }
    
    public synchronized void setClusterId(final String s) 
    {
    	ConfigHelper.validateEssClusterId(s);
	    strClusterId = s;
    }
    
    public synchronized void setDaNum(final short nDaPairNum)
    {
    	ConfigHelper.validateEssDaNum(nDaPairNum);
    	sDaPairNum = nDaPairNum;
    }
    
    
    public boolean insertNode(final EssSystem root)
    {
        boolean found = false;
        
        // Needs strEssId to be set; the default constructor leaves it null. Returns false when the
        // ESS differs or no cluster matches. Otherwise the node is attached to the first matching
        // cluster only.
        if (strEssId.equals(root.getEssId())) 
        {
        	for (int i = 0; !found && i < root.getNumberOfChildren(); i++)
        	{
        		if (root.getChildAt(i) instanceof EssCluster)
        		{
        			// The stored cluster id string is compared with the id each cluster maps from
        			// its number.
        			if (strClusterId.equals(((EssCluster)root.getChildAt(i)).getClusterId()))
        			{
        				root.getChildAt(i).addChild(this);
        				found = true;
            		} // if
        		} // if
        	} // for
        } // if
        
        return found;
    } // insertNode()
    
    /**
     * Compute a relative cost measurment for this da pair.
     * @param ts - timestamp to calculate for
     * @param intType - interval type
     * @param wkld - workload perf statistics
     * @return the computed cost
     * @see com.ibm.storage.mdm.pm.config.ConfigNode#computeCost(long, short, com.ibm.storage.mdm.pm.advimpl.WorkloadPerfUtil)
     */
    public double computeCost(long ts, short intType, WorkloadPerfUtil wkld) {
        // The cost is the larger of two load fractions: random iops plus sequential traffic
        // against the interval's iops limits, or throughput against its MB/s limits. Sequential
        // MB/s is divided by 0.064 and charged at the random read rate, so 6.4 MB/s counts as 100
        // ops. The limits depend on intType through PerfConsts.
        double dblCost = 0.0;
        
        // Get the constants to use
        int ratein = PerfConsts.getDaRanRdIops(intType);
        int rateout = PerfConsts.getDaRanWrIops(intType);
        int mbpsin = PerfConsts.getDaSeqRdMbps(intType);
        int mbpsout = PerfConsts.getDaSeqWrMbps(intType);
        
        // Get the workload stats from utilities
        double rdmiops = wkld.getRdMissIops(ts);
        double wrmiops = wkld.getWrMissIops(ts);
        double rdmperfs = wkld.getRdMissMbps(ts);
        double wrmperfs = wkld.getWrMissMbps(ts);
        double rdseqmbps = wkld.getSeqRdMbps(ts);
        double wrseqmbps = wkld.getSeqWrMbps(ts);
        
        // Calculate the da pair costs
        dblCost = Math.max(	
                (rdmiops/ratein) + (wrmiops/rateout) + ((rdseqmbps+wrseqmbps)/0.064/ratein),
                ((rdseqmbps + rdmperfs)/mbpsin) + ((wrseqmbps + wrmperfs)/mbpsout) );

        // Return the overall cost (as a pct)
        return dblCost * 100;
    }
	
	public String toString() 
    {
        StringBuffer sb = new StringBuffer(128);
        
        sb.append(strEssId).append(',').append(strClusterId).append(',').append(getDaPairId()).append(" (").append(super.toString()).append(')');
        
        return sb.toString();
    } // toString()
	
    
    public Object clone()
    {
        EssDa eda;
        eda = (EssDa)super.clone();
        return(eda);
    } // clone
 
} // EssDa
