package com.ibm.storage.rm.selection;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.hw.common.ess.ESSInformation;
import com.ibm.storage.hw.ec.ess.ESSECConstants;
import com.ibm.storage.hw.ec.svc.SVCECConstants;
import com.ibm.storage.hw.results.ess.ESSDetailsResult;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.management.ec.proxy.ElementProviderProxy;
import com.ibm.storage.rm.base.policy.CopyRules;
import com.ibm.storage.rm.base.policy.Sequence;
import com.ibm.storage.rm.ejbras.Trace;

import java.util.Enumeration;
import java.util.Hashtable;

import proxy.soap.com.ibm.storage.hw.interfaces.ess.ESSHardwareProxy;
import proxy.soap.ibm.mdm.BaseSoapProxy;

//***********************************************************************
/**
 * Class which is loaded with rules to establish the degree of physical correspondence between two sets of volumes.  
 * Capable of choosing a set of targets based on the following rules:
 * - sizes
 * - grandparent types, specific types, and device types
 * - paths established between source/pool and target pool in mirror sequences
 */
//***********************************************************************
public class ChooserRules {
	/**
	 * List of need paths, physical connectivity, in mirroring to target storage pool 
	 */
	int numTargets;
	/**
	 * Array slots follow the enumeration order of the sequences table. The getters read only the
	 * _h tables, keyed by sequence name.
	 */
	boolean[] needsPath;
	Hashtable needsPath_h = new Hashtable();
	/**
	 * List of compatible sequences by grand parent type
	 */
	boolean[] sameGrandparent;
	Hashtable sameGrandparent_h = new Hashtable();
	/**
	 * List of compatible sequences by parent type
	 */
	boolean[] sameParent;
	Hashtable sameParent_h = new Hashtable();
	/**
	 * Sequence which includes grand parent as a matching type 
	 */
	private static final int SAME_GRAND = 1;
	/**
	 * Sequence which includes parent as a matching type 
	 */
	private static final int SAME_PARENT = 2;

	private static final int[] d3390 = {1};
	private static final int[] d3380 = {2};

    ESSECConstants ecc;
	SVCECConstants svcc;
	
	//
	//  Specific types target devices must be constrained to
	//
	private static final String SPECIFIC_ESS = ESSECConstants.deviceTypeConstant();
	private static final String SPECIFIC_LODE = SVCECConstants.deviceTypeConstant();

	// isCompatible test constants
	/**
	 * Sources and targets are compatible
	 */
	public static final int MATCH_OK = 1;
	public static final int SKIP_SPECIFIC = 3;
	public static final int NO_MATCH_SIZE = 4;
	public static final int SKIP_PARENT = 5;
	public static final int SKIP_GRANDPARENT = 6;
	public static final int SKIP_PATH = 7;	/* needs established path */
	public static final int SKIP_VOLTYPE = 8;
	
	/**
	 * No remaining targets of the same configuration as sources are available
	 */
    public static final int TARGETS_EXHAUSTED = 9;	
    
    /**
     *  ElementProvider interface
     */
    private ElementProviderProxy eproxy = null;
    
    /**
     * parent id - 1
     */
    private String currentParentID = null;
    /**
     * parent id - 2 ( super )
     */
    private String currentGrandparentID = null;

	/**
	 *  Log class
	 */
	private RASTraceLogger tLog = null;
	/**
	 * constructor
	 *
	 */
	public ChooserRules (CopyRules cr, Element source, ElementProviderProxy theProxy, BaseSoapProxy hwproxy) {
		tLog = Trace.getTraceLog();
        tLog.entry(4096L,"ChooserRules","ChooserRules",new Object[]{cr,source});
		//
		// Set default values; if true, means rule applies
		//
		eproxy = theProxy;
		// One slot per sequence; an empty table gives zero-length arrays and no rules at all.
		Hashtable sequences = cr.getSequences();
		numTargets = sequences.size();
		needsPath = new boolean[numTargets];
		sameGrandparent = new boolean[numTargets];
		sameParent = new boolean[numTargets];
		int i;
		for (i=0; i<numTargets; i++)
			{
				needsPath[i] = false;
				sameGrandparent[i] = false;
				sameParent[i] = false;
			}
		//
        // establish rules for each sequence
		Enumeration enumeration;
		enumeration = sequences.elements();
		i=0;
		Sequence seq;
		String seqtype;
		int parentage;
		while (enumeration.hasMoreElements()) {
			seq = (Sequence) enumeration.nextElement();
			seqtype = seq.getSequenceType();
			// Only the "Continuous" type needs an established path; every other type gets
			// parentage rules instead.
			if (seqtype.equals("Continuous")) {
				// needs established path
				needsPath_h.put(seq.getName(), new Boolean(true));
				needsPath[i] = true;
				// otherwise, default is false
			} 
			else {
				// determine what, if any, type of parent, grandparent typematch is required
				parentage = getParentage(source, hwproxy);
				// Bit 1 demands the same grandparent and bit 2 the same parent; a value of 3 would
				// demand both.
				if ((parentage & 1) != 0) {
					sameGrandparent_h.put(seq.getName(), new Boolean(true));
					sameGrandparent[i] = true;
				}
				if ((parentage & 2) != 0) {
					sameParent_h.put(seq.getName(), new Boolean(true));
					sameParent[i] = true;
				}
			}
			// The index advances for every sequence so array slots stay aligned with enumeration
			// order.
			i++;
		}
		tLog.exit(4096L,"ChooserRules","ChooserRules point 1");
	}										// end constructor

	int getParentage(Element source, BaseSoapProxy hwproxy)
	{
		int parentage = 0;
		// Sources of any other specific type get 0, so neither parent rule applies.
		if ( source.getSpecificType().equals(SPECIFIC_ESS) )
			{
			parentage = getParentageESS(source, (ESSHardwareProxy)(Object)hwproxy);
			}
		else if ( source.getSpecificType().equals(SPECIFIC_LODE) )
			{
			parentage = getParentageLODE(source);
			}
		return parentage;
	}
	
	// Parentage rule derived from the ESS code level
	int getParentageESS(Element source, ESSHardwareProxy hwproxy)
	{
			ESSDetailsResult edr = null;
			String srcid = source.getElementID();
			// The id keeps the "2105." prefix; e.g. "a:2105.123:v" gives "2105.123". Without
			// ":2105." the start is 0 and the id runs up to the first colon.
			int start_essnum_index = srcid.indexOf(":2105.")+1;
			int end_essnum_index = srcid.indexOf(':', start_essnum_index);
			String essid = srcid.substring(start_essnum_index, end_essnum_index);
			System.out.println("elemid " + srcid + " 1st index " + start_essnum_index + " 2nd index " + end_essnum_index + " essid " + essid);
			try
	    	{
	    		edr = hwproxy.queryEssDetails(essid);
	    	}
	    	catch (Exception e1)
	    	{
	    		// return default value
	    		return 1;
	    	}
	    	       	
	    	if (edr != null)
	    	{
	    		ESSInformation einfo = edr.getEssDetails();
	    		if (einfo != null)
	    		{    		
	    			String codelevel = einfo.getCodeLevel();
	    			// The code level needs at least two dots; e.g. "2.3.0" gives version "2" and
	    			// release "3". A level with fewer dots throws StringIndexOutOfBoundsException.
	    			String version = codelevel.substring(0, codelevel.indexOf("."));
	    			String release = codelevel.substring(version.length()+1, codelevel.indexOf(".", version.length()+1));
	    			// Version 1, and version 2 below release 2, require the same parent. Version 2
	    			// release 2 or later, any other version, and a missing result require the same
	    			// grandparent.
	    			if (version.equals("1"))
	    				return 2;  // version 1
	    			else if (version.equals("2"))
	    			{
	    				Integer relnum = new Integer(release);
	    				if (relnum.intValue() >= 2)
	    					return 1;
	    				else
	    					return 2;
	    			} // else if version = 2
	    		}
	    	}
	    	return 1;
	}
	
	// Information from SVC
	int getParentageLODE(Element source) {
			// These sources always get the same-grandparent rule.
			int parentage = 1;
			return parentage;
		}

	/**
	 * target volume compatibility test
	 */
	public int isCompatible(Element source, Element target, Sequence seq, PathTable ptable)
		{
		tLog.entry(4096L,"ChooserRules","isCompatible",new Object[]{source,target,seq.getName(),ptable});
		// Checks run in a fixed order and return the first failing reason, so a target that
		// differs in several ways reports only the earliest.
		if ( ! source.getSpecificType().equals(target.getSpecificType()))
			{
			tLog.exit(4096L,"ChooserRules","isCompatible wrong specific type");
			return SKIP_SPECIFIC;
			}
		// Stored in fields as a side effect; getCurrentParentID and getCurrentGrandparentID read
		// them afterwards.
		currentParentID = source.getParentID();
		currentGrandparentID = source.getSuperParentID();
		if ( getSameParent(seq) && (! currentParentID.equals(target.getParentID())) )
			{
			tLog.exit(4096L,"ChooserRules","isCompatible skip_parent");
			return SKIP_PARENT;
			}
		if ( getSameGrandparent(seq) && (! currentGrandparentID.equals(target.getSuperParentID())) )
			{
			tLog.exit(4096L,"ChooserRules","isCompatible skip_grandparent");
			return SKIP_GRANDPARENT;
			}
		//
		// Additional constraint for ESS
		//
		if (source.getSpecificType().equals(SPECIFIC_ESS))
		{
			String set = source.getElementType();
			String tet = target.getElementType();
			// If either element type is null, the volume type check is skipped.
			if ( (set != null) &&
				 (tet != null) &&
				 (! set.equals(tet)) )
			{
				tLog.exit(4096L,"ChooserRules","isCompatible wrong voltype");
				return SKIP_VOLTYPE;
			}
		}
		if (getNeedsPath(seq))
		{
			boolean haspath = ptable.hasPath(source, target);
			boolean issvc = false;
			boolean issameparent = false;
			if (source.getSpecificType().equals(com.ibm.storage.hw.ec.svc.SVCECConstants.deviceTypeConstant()))
			{
				issvc = true;
				if (currentParentID.equals(target.getParentID()))
					issameparent = true;
			}
			// An SVC pair under the same parent passes without a path table entry.
			if ( (!haspath) && (!(issvc && issameparent)) )
			{
				tLog.exit(4096L,"ChooserRules","isCompatible skip_path");
			return SKIP_PATH;
			}
		}
		// Capacity must match exactly, and it is checked only after all type and path rules pass.
		if (source.getCapacity() != target.getCapacity())
		{
			tLog.exit(4096L,"ChooserRules","isCompatible wrong size");
			return NO_MATCH_SIZE;
		}
		tLog.exit(4096L,"ChooserRules","isCompatible matched ok");
		return MATCH_OK;
	}

	// Return devicetype string as used within ESS  
	public String getDevtypeESS(Element src)
		{
			return src.getElementType();
		}
	
	// getNeedsPath
	public boolean getNeedsPath(Sequence seq) 
	{
		// Looked up by sequence name, not by array index, so sequences sharing a name share their
		// rules.
		return needsPath_h.containsKey(seq.getName());
	}

	/**
	 * Get number of targets
	 * @return
	 */	
	public int getNumTargets()
	{
		return numTargets;
	}

	/**
	 * Get whether the targets in this sequence need to have the same grandparent...
	 * @return
	 */	
	public boolean getSameGrandparent(Sequence seq) 
	{
		return sameGrandparent_h.containsKey(seq.getName());
	}

	/**
	 * Get whether the targets in this sequence need to have the same parent...
	 * @return
	 */
	public boolean getSameParent(Sequence seq) 
	{
		return sameParent_h.containsKey(seq.getName());
	}

	public String getCurrentGrandparentID() {
		return currentGrandparentID;
	}

	public String getCurrentParentID() {
		return currentParentID;
	}
	
	public void setCurrentParentage(Element source) {
		currentParentID = source.getParentID();
        currentGrandparentID = source.getSuperParentID();
	}
}										// end ChooserRules
