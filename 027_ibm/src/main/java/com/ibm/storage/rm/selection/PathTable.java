package com.ibm.storage.rm.selection;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.hw.common.GenericPathIdentification;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import com.ibm.storage.hw.results.svc.SVCPathQueryResult;
import com.ibm.storage.management.ec.common.Element;
import com.ibm.storage.mdrm.base.CmdResult;
import com.ibm.storage.rm.base.RMCmdResult;

import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.soap.SOAPException;

import proxy.soap.com.ibm.storage.hw.interfaces.ess.ESSHardwareProxy;
import proxy.soap.com.ibm.storage.hw.interfaces.svc.SVCHardwareProxy;
import proxy.soap.ibm.storage.hw.HardwareProxy;

/**
 * This class creates and maintains a table of the states of the specified paths
 **/


public class PathTable {

	private RASTraceLogger tLog = com.ibm.storage.rm.ejbras.Trace.getTraceLog();

	// a hashtable of all paths
	private Hashtable hashallPaths;
	
	// a hashtable of paths keyed by secondary ESS and LSS
	private Hashtable hashbySecondary;
	
	private ESSHardwareProxy ESShwproxy;
	private SVCHardwareProxy SVChwproxy;
	private HardwareProxy hwproxyESS, hwproxySVC;
	
	/**
	 * Joins the parts of hashPaths keys; the hasPath lookups rely on the same character.
	 */
	private static String SEPARATOR = "~";
	
	public PathTable( HardwareProxy theESSHWproxy, 
					  HardwareProxy theSVCHWproxy, 
					  CmdResult rmresult, 
					  String sessionName) throws PathInfoQueryException {
		tLog.entry(4096L, "PathTable", "PathTable", new Object[] { sessionName });
		
		// keep the hardware proxies
		
		hwproxyESS = theESSHWproxy;
		hwproxySVC = theSVCHWproxy;
		
		// Call Generic Query to get all the paths and state
		Vector allPaths = determineAllPaths(rmresult, sessionName);
		
		hashbySecondary = hashPathsBySecondary(allPaths);
		hashallPaths = hashPaths(allPaths);
		
		tLog.trace(8192L, this, "PathTable", "path information: allpaths, hashallPaths, hashbySecondary",
			new Object [] {allPaths, hashallPaths, hashbySecondary});
		
		tLog.exit(4096L, "PathTable", "PathTable point 1");
 	}

	
	
	/**
	 * Builds a table keyed by target ESS name followed directly by target LSS in decimal, with no
	 * separator, so target "B" with LSS 17 gives "B17". Entries with zero paths are skipped and
	 * only the first path seen for a key is kept.
	 */
	private Hashtable hashPathsBySecondary(Vector allPaths) {
		/* given a list of all paths, create another list using the secondary ESS and LSS
		The difficulty with this list is that it is difficult to extract all of the LUNs for a specific secondary
		The current solution does no further discrimination within a secondary LSS
		*/
		
		Hashtable result = new Hashtable();
		for (int i=0; i < allPaths.size(); i++) {
			pathInfo p = (pathInfo) allPaths.elementAt(i);
			if (p.numpaths != 0) {
				String key = new String(""+p.tgtESS + p.tgtLSS);
				if (! result.containsKey(key))
					result.put(key, p);
			}
		}
		return result;
	}
	/**
	 * Key layout is srcESS~srcLSS~tgtESS~tgtLSS with the LSS values in decimal; source "A:1F" and
	 * target "B:0A" give "A~31~B~10". hasPath_ESS and hasPath_SVC must build their keys in this
	 * same order and with the same separator. Zero-path entries are skipped and the first
	 * duplicate wins.
	 */
	private Hashtable hashPaths(Vector allPaths) {
		/* given a list of all paths, create another list using the ESS and LSS pairs
		*/
		
		Hashtable result = new Hashtable();
		for (int i=0; i < allPaths.size(); i++) {
			pathInfo p = (pathInfo) allPaths.elementAt(i);
			if (p.numpaths != 0) {
				String key = new String(""+p.srcESS+SEPARATOR+p.srcLSS+SEPARATOR+p.tgtESS+SEPARATOR+p.tgtLSS);
				if (! result.containsKey(key))
					result.put(key, p);
			}
		}
		return result;
	}	
	
	private String determineHashKey(Element e) {
		String result = "";
		result = new StringBuffer().append(e.getSpecificType()).append(SEPARATOR).append(
			e.getSuperParentID()).append(SEPARATOR).append(e.getParentID()).toString();
		return result;
	}
	
	/**
	 * Returns only paths that parsed and are in state 1. A non-zero result type sets a warning on
	 * rmresult, which is cleared again if at least one path is kept. A proxy failure is printed,
	 * sets the same warning, and the vector is returned as far as it was filled.
	 */
	private Vector determineAllPaths(CmdResult rmresult, String sessionName) {
		Vector resultv = new Vector();
		GenericPathStateResult gpResult = null;
		try {
			// query all paths through the ESS proxy
			gpResult = hwproxyESS.queryAllGenericPaths();
			
			// Check for a failure 

			if (gpResult != null) {
				if (gpResult.getResultType() !=  0) {	
					rmresult.setMsgKey("IWNR5021W");
					rmresult.setInserts(new String[] {sessionName,
						concatenateAllMsgIDsGen(gpResult)});
				}
			} else {
				rmresult.setMsgKey("IWNR5021W");
				rmresult.setInserts(new String[] {sessionName, ""});
			}

			GenericPathIdentification[] paths = (gpResult != null) ? gpResult.getThePaths() : null;
			if (paths != null && paths.length > 0) {
				for (int i=0; i < paths.length; i++) {
					String srcinfo, tgtinfo;
					// this is a string ESS:LSS
					srcinfo = paths[i].getPathSourceID();
					tgtinfo = paths[i].getPathTargetID();
					
					// now pull out the ESS and LSS information
					// assume that the : is the separator
					int scolon = srcinfo.indexOf(':');
					int tcolon = tgtinfo.indexOf(':');
					String srcess = srcinfo.substring(0, scolon);
					String srclss = srcinfo.substring(scolon+1);
					String tgtess = tgtinfo.substring(0, tcolon);
					String tgtlss = tgtinfo.substring(tcolon+1);

					// Parsing happens before the state check, so an unreadable LSS is logged and
					// that path is skipped whatever its state.
					try {
						pathInfo result = new pathInfo(srcess, Integer.parseInt(
							srclss, 16), tgtess, Integer.parseInt(tgtlss, 16), 
							paths[i].getNumberOfPaths());	
						
						// only paths in state 1 are kept
						if (paths[i].getState() == 1) {
							resultv.add(result);
							tLog.trace(8192L, this, "determineAllPathsNew", new StringBuffer().append(
									"path was added").append(pathdebug(paths[i])).toString());
							
						} else {
							tLog.trace(8192L, this, "determineAllPathsNew", new StringBuffer().append(
								"path not added").append(pathdebug(paths[i])).toString());
							
						}
					} catch (NumberFormatException e) {
							tLog.exception(8L, this, new StringBuffer().append(
								"getESSVolumeID: Exception parsing path ident ").append(srcinfo).append(" ").append(
								tgtinfo).toString(), e);
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			rmresult.setMsgKey("IWNR5021W");
			rmresult.setInserts(new String[] {sessionName, e.toString()});
		} catch (SOAPException e) {
			e.printStackTrace();
			rmresult.setMsgKey("IWNR5021W");
			rmresult.setInserts(new String[] {sessionName, e.toString()});
		}	
		// check to see whether we need to override the rmresult
		if (resultv.size() != 0) {
			// the result is not empty, so it should not be an error
			if (!rmresult.getMsgKey().equals("")) {
				// log this message, otherwise the result is lost
				RMCmdResult logres = new RMCmdResult();
				// The pending warning is copied to a separate result and written to the log before
				// rmresult is reset.
				logres.setMsgKey(rmresult.getMsgKey());
				logres.setInserts(rmresult.getInserts());
				logres.writeToLog();
				// An empty key and empty inserts leave rmresult with no warning, because usable
				// paths were found.
				rmresult.setMsgKey("");
				rmresult.setInserts(new String[0]);
			}
			
		}
		return resultv;
	}	
	
	private String pathdebug(GenericPathIdentification thePath) {
		String result = "";
		result = new StringBuffer().append("PATH: ").append(thePath).append(" NUM: ").append(
			thePath.getNumberOfPaths()).append(" STATE: ").append(thePath.getState()).toString();
		return result;
	}

	/**
	 * A key that cannot be built as an ESS volume ID counts as no path rather than an error.
	 */
	private boolean hasPath_ESS(Element source, Element target) {
		try {
			com.ibm.storage.hw.common.ess.ESSVolumeIdentification ti = new com.ibm.storage.hw.common.ess.ESSVolumeIdentification(
				target.getElementKey());
			com.ibm.storage.hw.common.ess.ESSVolumeIdentification si = new com.ibm.storage.hw.common.ess.ESSVolumeIdentification(
				source.getElementKey());
			
			// construct the hash key to see if this combination is in the hashtable
			String key = new StringBuffer().append(si.getBoxName()).append(SEPARATOR).append(
				si.getLss()).append(SEPARATOR).append(ti.getBoxName()).append(SEPARATOR).append(
				ti.getLss()).toString();
			return hashallPaths.containsKey(key);
		} catch (com.ibm.storage.hw.common.VolumeBuildException e) {
			return false;
		}
		
	}
		
	private boolean hasPath_SVC(Element source, Element target) {
		
		/* The path information comes back in ESS form, so only the system names
		of source and target are checked, with an LSS of 0
		*/
		
		try {
			com.ibm.storage.hw.common.svc.SVCVolumeIdentification ti = new com.ibm.storage.hw.common.svc.SVCVolumeIdentification(
				target.getElementKey());
			com.ibm.storage.hw.common.svc.SVCVolumeIdentification si = new com.ibm.storage.hw.common.svc.SVCVolumeIdentification(
				source.getElementKey());
			
			// construct the hash key to see if this combination is in the hashtable
			String key = new StringBuffer().append(si.getSystemName()).append(SEPARATOR).append(
				0).append(SEPARATOR).append(ti.getSystemName()).append(SEPARATOR).append(
				0).toString();
			// Both LSS parts are 0, so only paths whose IDs parsed with LSS 0 can match, for
			// example "S1~0~T1~0".
			return hashallPaths.containsKey(key);
		} catch (com.ibm.storage.hw.common.VolumeBuildException e) {
			return false;
		}
		
	}
	
	/**
	 * Dispatch looks only at the source type; any source that is not of the ESS device type is
	 * checked as SVC.
	 */
	public boolean hasPath(Element source, Element target) {
		
		if (source.getSpecificType().equals(com.ibm.storage.hw.ec.ess.ESSECConstants.deviceTypeConstant())) {
			return hasPath_ESS(source, target);
		} else {
			return hasPath_SVC(source, target);
		}
	}
	
	/**
	 * LSS values are held as the ints parsed from hexadecimal. Entries with zero paths stay in the
	 * vector but never enter either table.
	 */
	private class pathInfo {
		String srcESS;
		int srcLSS; 
		String tgtESS;
		int tgtLSS; 
		int numpaths;
		pathInfo(String se, int sl, String te, int tl, int np) {
			this.srcESS = se;
			this.srcLSS = sl;
			this.tgtESS = te;
			this.tgtLSS = tl;
			this.numpaths = np;
		}
	}
	
	/**
	 * This returns the live table, so changes made by a caller affect later hasPath results.
	 */
	public Hashtable getHashallPaths() {
		return hashallPaths;
	}
	
	public Hashtable getHashbySecondary() {
		return hashbySecondary;
	}

	private String concatenateAllMsgIDs(ESSPathStateResult psr)
		{
		String result = new String();
		Vector msglist = new Vector();

		if (psr != null)
			{
			if (psr.getResultType() !=  0)
				{
				ESSPathStateResult[] theResults = psr.getTheResults();
				if (theResults != null && theResults.length > 0)
					{
					for (int i=0; i < theResults.length; i++)
						{	
						String msgkey = theResults[i].getMsgKey();
						if (! msglist.contains(msgkey))
							msglist.add(msgkey);
						}
					}
				else
					{
					msglist.add(psr.getMsgKey());	
					}	
				}	
			}

		for (int i=0; i < msglist.size(); i++)
			{
			if (i != 0)
				{
				result = result + ",";
				}
			result = result + msglist.elementAt(i);
			}

		return result;
		}


	/**
	 * Joins the distinct message keys of the failure report with commas in first-seen order; keys
	 * A, B, A give "A,B". An empty report falls back to the top-level key. A null result or result
	 * type 0 gives "".
	 */
	private String concatenateAllMsgIDsGen(GenericPathStateResult psr)
		{
		String result = new String();
		Vector msglist = new Vector();

		if (psr != null)
			{
			if (psr.getResultType() !=  0)
				{
				GenericPathStateResult[] theResults = psr.getFailureReport();
				if (theResults != null && theResults.length > 0)
					{
					for (int i=0; i < theResults.length; i++)
						{	
						String msgkey = theResults[i].getMsgKey();
						if (! msglist.contains(msgkey))
							msglist.add(msgkey);
						}
					}
				else
					{
					msglist.add(psr.getMsgKey());	
					}	
				}	
			}

		for (int i=0; i < msglist.size(); i++)
			{
			if (i != 0)
				{
				result = result + ",";
				}
			result = result + msglist.elementAt(i);
			}

		return result;
		}

	private String concatenateAllMsgIDsSVC(SVCPathQueryResult psr)
		{
		String result = new String();
		Vector msglist = new Vector();

		if (psr != null)
			{
			if (psr.getResultType() !=  0)
				{
				SVCPathQueryResult[] theResults = psr.getTheResults();
				if (theResults != null && theResults.length > 0)
					{
					for (int i=0; i < theResults.length; i++)
						{	
						String msgkey = theResults[i].getMsgKey();
						if (! msglist.contains(msgkey))
							msglist.add(msgkey);
						}
					}
				else
					{
					msglist.add(psr.getMsgKey());	
					}	
				}	
			}

		for (int i=0; i < msglist.size(); i++)
			{
			if (i != 0)
				{
				result = result + ",";
				}
			result = result + msglist.elementAt(i);
			}

		return result;
		}
	
}
