package com.ibm.storage.mdm.pm.config;

import com.ibm.storage.mdm.pm.advimpl.WorkloadPerfUtil;
import com.ibm.storage.mdm.pm.data.ConfigHelper;

import java.io.Serializable;

public class EssCluster extends ConfigNode implements Cloneable, Serializable
{

	// For serializable objects
    static final long serialVersionUID = 5285310253234798670L;

    // essid
    private String strEssId;
    
    // cluster number
    private short sClustNum;
    
    private int iRamMem;
    private int iNvsMem;
    
	/**
     * Default constructor
     * EssCluster:  public constructor
     */
    public EssCluster() 
    {
    	// No validation runs here. The ess id stays null, which prints as "null" in toString.
    	strEssId = null;
        sClustNum = 1;
        iNvsMem = 0;
        iRamMem = 0;
    } // constructor
    
     
    /**
     * EssCluster constructor for valid fields
     * 
     * @param ct parent node (the ess system)
     * @param essId ess id
     * @param cluster cluster number
     * @param ramMem amount of RAM
     * @param nvsMem amount of NVS
     */
    public EssCluster(final EssSystem ct, final String essId, final short cluster, 
                      final int ramMem, final int nvsMem) 
    {
        // Field values pass through the setters, so ESS id and cluster number get ConfigHelper
        // validation and negative memory sizes throw.
        super(ct, null, (short) 0, 0, false, true);
        
        setEssId(essId);
        setClusterNum(cluster);
        setRamMem(ramMem);
        setNvsMem(nvsMem);
              
    } // constructor

    /**
     * Copies the fields directly, without running the setter checks.
     */
    public EssCluster(final EssCluster n) 
    {
        super(n);
        
        this.strEssId = n.strEssId;
        this.sClustNum = n.sClustNum;
        this.iRamMem = n.iRamMem;
        this.iNvsMem = n.iNvsMem;
    } // constructor
    
    
    // Getters:
    
    public final String getEssId() 
    {
        return strEssId;
    }
    
    /**
     * Number of the cluster.
     */
    public final short getClusterNum() 
    {
        return sClustNum;
    }
    
    /**
     * Id for the cluster, mapped from the cluster number
     */
    public final String getClusterId()
    {
    	// Derived from the cluster number on each call, not stored.
    	return ConfigHelper.mapClusterToClusterId(sClustNum);
    }
    
    public final int getRamMem() 
    {
        return iRamMem;
    }
    
    public final int getNvsMem() 
    {
        return iNvsMem;
    }
       
    // Setters:
    public synchronized void setEssId(final String s) 
    {
    	ConfigHelper.validateEssId(s);
        strEssId = s;
    }
    
    public synchronized void setClusterNum(final short n) 
    {
    	ConfigHelper.validateEssClusterNum(n);
        sClustNum = n;
    }

    public synchronized void setRamMem(final int n) 
    {
        // Zero is accepted; only negative sizes are rejected.
        if (n >= 0)
  	      iRamMem = n;
        else 
        {
          throw new IllegalArgumentException("Invalid amount or RAM specified:" + " " + n);
        }

    }

    public synchronized void setNvsMem(final int n) 
    {
        if (n >= 0)
	      iNvsMem = n;
        else 
        {
          throw new IllegalArgumentException("Invalid amount of NVS specified:" + " " + n);
        }
    }
    
    /**
     * Compute a relative cost measurment for this cluster.
     * @param ts - timestamp to calculate for
     * @param intType - interval type
     * @param wkld - workload perf statistics
     * @return the computed cost
     * @see com.ibm.storage.mdm.pm.config.ConfigNode#computeCost(long, short, com.ibm.storage.mdm.pm.advimpl.WorkloadPerfUtil)
     */
    public double computeCost(long ts, short intType, WorkloadPerfUtil wkld) {
        // The cost is the larger of two load fractions: the random I/O mix against per-cluster
        // iops limits, or the throughput mix against MB/s limits. The result is scaled to a
        // percent. For example, 25000 read-hit iops alone gives 25000/50000 = 0.5, so 50.
        double dblCost = 0.0;
        
        // Constants to convert workload stats to costs
        final int ESS_CLUSTER_RHI = 50000;                  // cluster read hit iops
        // The limits are ints, but every numerator is a double, so each division is floating point
        // and never truncates.
        final int ESS_CLUSTER_WHI = 17000;                  // cluster write hit iops
        final int ESS_CLUSTER_RMIPS = 12500;          // cluster read miss iops
        final int ESS_CLUSTER_WMIPS = 5500;           // cluster write miss iops
        final int ESS_CLUSTER_OPS = 280;           // cluster read mbps
        final int ESS_CLUSTER_IPS = 180;           // cluster write mbps
        
        // Gather stats from perf utilities
        double rdhiops = wkld.getRdHitIops(ts);
        double whiops = wkld.getWrHitIops(ts);
        double rdmiops = wkld.getRdMissIops(ts);
        double wrmiops = wkld.getWrMissIops(ts);
        double rdmperfs = wkld.getRdMissMbps(ts);
        double wrmperfs = wkld.getWrMissMbps(ts);

        // Calculate cluster iops and mbps costs
        dblCost = (Math.max(
                (rdmiops/ESS_CLUSTER_RMIPS) + (wrmiops/ESS_CLUSTER_WMIPS) + 
                (rdhiops/ESS_CLUSTER_RHI) + (whiops/ESS_CLUSTER_WHI),
                ((wkld.getSeqRdMbps(ts)+rdmperfs)/ESS_CLUSTER_OPS) + 
                ((wkld.getSeqWrMbps(ts)+wrmperfs)/ESS_CLUSTER_IPS)));

        // Return the overall cost (as a pct)
        return dblCost * 100;
    }
    
    public void prune()
    {
    	// The base prune runs first; then any child left with no children of its own is dropped.
    	// The loop walks from the last index down, so a removal cannot shift a child that has not
    	// been checked yet.
    	super.prune();
    	
    	// Prune those children with no load:
		for (int i = getNumberOfChildren()-1; i >= 0; i--)
			if (getChildAt(i).getNumberOfChildren() == 0)
				removeChildAt(i);
    }

    public String toString() 
    {
        StringBuffer sb = new StringBuffer(128);
        
        sb.append(strEssId).append(',').append(getClusterId()).append(" (").append(super.toString()).append(')');
        sb.append(" - ").append(iRamMem).append(',').append(iNvsMem);
        
        return sb.toString();
    } // toString() 

	/**
	 * EssCluster:  clone
	 */
    public Object clone()
    {
        EssCluster eclust;
        // Besides what ConfigNode copies, this class holds only a String and primitives, so a
        // field-by-field copy covers them.
        eclust = (EssCluster)super.clone();
        return(eclust);
    } // clone
 
} // EssCluster
