/*
 * Answers the version-show command by deciding from the long and short parameters and the cli,
 * stgmgr and lmc flags which of three groups to report: the local CLI version, the
 * management-console version pair, and a version per storage image. It then builds MetaInstance
 * rows for those groups. The CLI version comes from a resource bundle key, falling back to
 * 0.0.0.0. The console levels come from the domain service, and image LIC and bundle versions come
 * from the physical configuration service. When isMT1750 is true, images are queried one ESS id at
 * a time. getVersion turns each NIVersion integer array into a dotted string.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.EssCliResult;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;

import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CliVersionHandler extends CliHandler {
	/**
	 * This runs during class initialization while ESSCLI_VERSION is still null, so getCliVersion
	 * reads the bundle once. The bundle name and key are compile-time String constants, so they
	 * are already usable even though they are declared below.
	 */
	private static final String ESSCLI_VERSION =  getCliVersion();
	private static final String ESSCLI_VERSION_PROP = "com/ibm/storage/ess/cli/meta/Version";
	private static final String VERSION_KEY = "VRMF";
	private static final String NO_VERSION = "0.0.0.0";
	private static final String CLI_VERSION_FLAG = "cli";
	private static final String HMC_VERSION_FLAG = "stgmgr";
	private static final String CEC_VERSION_FLAG = "lmc";
	private static final String CLI_VERSION_PROP_NAME = "cliver";
	private static final String HMC_VERSION_PROP_NAME = "hmcver";
	private static final String HMC_CLI_VERSION_PROP_NAME = "hmccliver";
	private static final String CEC_VERSION_PROP_NAME = "lmcver";
	private static final String ESS_PROP_NAME = "ess_id";
	private static final String CEC_BUNDLE_PROP_NAME = "bundlever";
	private static final String CLI_MC_SUFFIX = "_CLI";
	private static final String HMC_MC_SUFFIX = "_HMC";
	private static final String CEC_MC_SUFFIX = "_CEC";

	public CliVersionHandler() {
		super("CliVersionHandler");

	}

	/**
	 * Returns at most one row for CLI and console versions, followed by one row per storage image.
	 * If only lmc is requested and no image reports a version, the result is an empty array; it is
	 * never null.
	 */
	public MetaInstance[] showVersion(MetaMethod mm, MetaClass mc) throws CliException, NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, MetaProcessException, NIServerException {
		int ix = 0;
		boolean bVer = false, bHMCVer= false, bCECVer = false;

		this.mm = mm;
		boolean isLongVersion = false;
		String longValue = mm.getParamByName("long").getValue();
		// Only the text "true", in any letter case, enables an option. An absent value or any
		// other text leaves it off.
		if ((longValue != null) && (longValue.compareToIgnoreCase("true") == 0)) {
			isLongVersion = true;
		}
		boolean isShortVersion = false;
		String shortValue = mm.getParamByName("short").getValue();
		if ((shortValue != null) && (shortValue.compareToIgnoreCase("true") == 0)) {
			isShortVersion = true;
		}
		// The long option selects all three groups, and the short option selects only the CLI
		// version. Otherwise the flags decide, and the CLI version is the default when neither
		// stgmgr nor lmc is set. For example, the lmc flag alone gives bVer=false, bHMCVer=false
		// and bCECVer=true, so only image rows are produced.
		if (isLongVersion) {
			bVer = bHMCVer = bCECVer = true;
		}
		else if (isShortVersion) {
			bVer = true;
		}
		else {
			if (getMMFlag(HMC_VERSION_FLAG)) {
				bHMCVer = true;
			}
			if (getMMFlag(CEC_VERSION_FLAG)) {
				bCECVer = true;
			}
			if (getMMFlag(CLI_VERSION_FLAG) || (!bHMCVer && !bCECVer)) {
				bVer = true;
			}
		}

		// set properties here
		MetaInstance[] miClis = null;
		// When CLI and console versions are both wanted, they share one row of class mc. Otherwise
		// the row uses the provider class named mc plus _CLI or _HMC. In every case the property
		// descriptors are looked up on mc.
		if (bVer && bHMCVer) {
			miClis = new MetaInstance[] { 
				new MetaInstance(mc, null, getObserver())
			};
			miClis[0].addProperty(mc.getPropertyByName(CLI_VERSION_PROP_NAME), getCliVersion());
			miClis[0].addProperty(mc.getPropertyByName(HMC_VERSION_PROP_NAME), getHMCVersion());
			miClis[0].addProperty(mc.getPropertyByName(HMC_CLI_VERSION_PROP_NAME), getHMCDSCLIVersion());
		}
		else if (bVer) {
			MetaClass mcli = mm.getMotherProvider().getClassByName(mc.getName() + CLI_MC_SUFFIX);
			miClis = new MetaInstance[] { 
				new MetaInstance(mcli, null, getObserver())
			};
			miClis[0].addProperty(mc.getPropertyByName(CLI_VERSION_PROP_NAME), getCliVersion());
		}
		else {
			if (bHMCVer) {
				MetaClass mhmc = mm.getMotherProvider().getClassByName(mc.getName() + HMC_MC_SUFFIX);
				miClis = new MetaInstance[] { 
					new MetaInstance(mhmc, null, getObserver())
				};
				miClis[0].addProperty(mc.getPropertyByName(HMC_VERSION_PROP_NAME), getHMCVersion());
				miClis[0].addProperty(mc.getPropertyByName(HMC_CLI_VERSION_PROP_NAME), getHMCDSCLIVersion());
			}
		}
		
		
		// Image rows are appended after any CLI or console row. Each row carries the ESS id, the
		// LIC version and the bundle version, taken from columns 0 to 2.
		if (bCECVer) {
			String[][] cecVer;
			NIESSID[] ess_id = null;
			int essCount = 0;
			if (isMT1750()) {
				ess_id = get1750ESSIDs();
				essCount = (ess_id == null) ? 0 : ess_id.length;
				// rows hold ess id, LIC version and bundle version
				cecVer = new String[essCount][3];
				// ecix counts only images whose lookup returned a version, and essCount is cut to
				// that count so later rows are never read. For example, with 3 ids where the
				// second lookup returns null, the rows for ids 0 and 2 fill slots 0 and 1, and
				// essCount becomes 2. Column 2 is never set on this path, so the bundle property
				// is null.
				int ecix = 0;
				for (int i = 0; i < essCount; i++) {
					String cv = get1750StorageManagerVersion(ess_id[i]);
					if (cv != null) {
						cecVer[ecix][0] = CliHandlerCommon.getESSIDText(ess_id[i]);
						cecVer[ecix++][1] = cv;
					}
				}
				essCount = ecix;
			}
			else {
				cecVer = getStorageManagerVersion();
				essCount = (cecVer == null) ? 0 : cecVer.length;
			}
			// At this point miClis holds at most one row, because each earlier branch builds a
			// one-element array. The array is therefore grown by essCount, the single row is kept
			// at index 0, and image rows start at index 1.
			if (miClis == null) {
				miClis = new MetaInstance[essCount];
			}
			else {
				MetaInstance[] mim = new MetaInstance[miClis.length + essCount];
				mim[0] = miClis[0];
				miClis = mim;
				ix = 1;
			}
			// The image class is resolved once and reused, and its own property descriptors are
			// used for the image rows.
			MetaClass mcec = mm.getMotherProvider().getClassByName(mc.getName() + CEC_MC_SUFFIX);
			for (int i = 0; i < essCount; i++) {
				miClis[ix] = new MetaInstance(mcec, null, getObserver());
				miClis[ix].addProperty(mcec.getPropertyByName(ESS_PROP_NAME), cecVer[i][0]);
				miClis[ix].addProperty(mcec.getPropertyByName(CEC_VERSION_PROP_NAME), cecVer[i][1]);
				miClis[ix++].addProperty(mcec.getPropertyByName(CEC_BUNDLE_PROP_NAME), cecVer[i][2]);
			}
		}
		setShowSuccess(false);
		return miClis;
	}
	
	private String getHMCVersion() throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException {
		NIVersion niver = null;
		// Exceptions from the domain service propagate to showVersion's caller, including the
		// unsupported case.
		niver = m_niSvc.getDomainService().getManagementLevel();
		return getVersion(niver);		
	}
	private String getHMCDSCLIVersion() throws NIUnavailableServerException, NIUnauthorizedServerException, NIServerException {
		NIVersion niver = null;
		try {
			// If the DSCLI level is unsupported, the exception is only logged and niver stays
			// null. getVersion then returns null, and the row gets a null hmccliver value.
			niver = m_niSvc.getDomainService().getDSCLILevel();
		}
		catch (NIUnsupportedException niue) {
			m_logger.error(niue.getMessage());
			// eat this if not supported...continue.							
		}
		return getVersion(niver);		
	}
	
	/**
	 * Returns the distinct LIC versions of one ESS's storage servers as a comma-separated string.
	 * It returns an empty string when the resource list is null, and null when the query throws
	 * NIServerException; in that case a message prefixed with the ESS id is queued, and
	 * showVersion skips that ESS.
	 */
	private String get1750StorageManagerVersion(NIESSID em) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException, CliException {
		List reslist = null;
		String cecVersion = null;
		NIConfigQueryResult cqr = null;
		try {
			cqr = m_niSvc.getPhysicalConfigurationService().getStorageServers(em);
		}
		catch (NIServerException nise) {
			setMessagePrefix(em.toString());
			putMessage(EssCliResult.getMessageId(nise), new Object[] { getMessagePrefix() });
			return cecVersion;
		}
		checkNIResult(cqr, null);
		reslist = cqr.getResourceList();
		if (reslist != null) {
			int i = 0;
			Iterator iter = null;
			String[] esscv = null;
			// The first entry always starts the result. A later non-null entry is appended only if
			// no earlier non-null entry matches it, ignoring case. For example, versions 1.2, 1.2
			// and 1.3 give "1.2,1.3"; with a null first entry, a later 1.2 becomes the whole
			// result.
			esscv = new String[reslist.size()];	
			iter = reslist.iterator();
			while (iter.hasNext()) {
				esscv[i] = getVersion(((NIStorageServer)iter.next()).getLICVersion());
				if (i == 0) 
					cecVersion = esscv[i];
				else { 
					if (esscv[i] != null) {
						int t = 0;
						while ((t < i) && ((esscv[t] == null) || (esscv[i].compareToIgnoreCase(esscv[t]) != 0)))
							t++;
						if (t == i)
							cecVersion = (cecVersion == null) ? esscv[i] : cecVersion + "," + esscv[i];
					}
				}
				i++;
			}
		}
		else 
			cecVersion = "";
		return cecVersion;
	}
	/**
	 * Groups all storage servers by upper-cased ESS id text into three parallel vectors that share
	 * an index, in order of first appearance. It returns rows of id, LIC versions and bundle
	 * versions, or null when no server is listed.
	 */
	private String[][] getStorageManagerVersion() throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIServerException, CliException {
		List reslist = null;
		String[][] cecVerArry = null;
		NIConfigQueryResult cqr = null;
		String esscv = null;
		String ess_id = null;
		String ess_bundle = null;
		Vector verVec = new Vector();
		Vector essIdvec = new Vector();
		Vector bndlVec = new Vector();
		cqr = m_niSvc.getPhysicalConfigurationService().getStorageServers();

		this.checkNIResult(cqr, null);
		reslist = cqr.getResourceList();
		if (reslist != null) {
			Iterator iter1 = reslist.iterator();

			while (iter1.hasNext()) {
				NIStorageServer stgv = (NIStorageServer)iter1.next();					
				// Upper-casing the id means ids that differ only in case are merged into a single
				// row.
				ess_id = (CliHandlerCommon.getESSIDText(((NIStorageServerID)stgv.getID()).getESSID())).toUpperCase();
				esscv = getVersion(stgv.getLICVersion());
				ess_bundle = stgv.getBundleVersion();
				int ix = essIdvec.indexOf(ess_id);
				String stVal, ssVal;
				if (ix > -1) {
					stVal = (String)verVec.elementAt(ix);
					ssVal = (String)bndlVec.elementAt(ix);
					// A differing version is appended to the accumulated string for that ESS. For
					// example, two servers of one ESS at 1.0 and 2.0 give "1.0,2.0". If the stored
					// value is null, the new version replaces it. Bundle versions follow the same
					// rule just below.
					if ((esscv != null) && (!esscv.equals((String)verVec.elementAt(ix)))) {
						stVal = (stVal == null) ? esscv : stVal + "," + esscv;
						verVec.setElementAt(stVal, ix);
					}
					if ((ess_bundle != null) && (!ess_bundle.equals(ssVal))) {
						ssVal = (ssVal == null) ? ess_bundle : ssVal + "," + ess_bundle;
						bndlVec.setElementAt(ssVal, ix);
					}
				}
				else {
					verVec.add(esscv);
					essIdvec.add(ess_id);
					bndlVec.add(ess_bundle);
				}
			}
		}
		if (verVec.size() > 0) {
			cecVerArry = new String[verVec.size()][3];
			for (int i = 0; i < verVec.size(); i++) {
				cecVerArry[i][0] = (String)essIdvec.elementAt(i);
				cecVerArry[i][1] = (String)verVec.elementAt(i);
				cecVerArry[i][2] = (String)bndlVec.elementAt(i);
			}
		}
		return cecVerArry;
	}

	public static String getCliVersion() {
		String cliVersion = NO_VERSION;
		if (ESSCLI_VERSION == null) {
			// Get version from property file
			try {
				ResourceBundle essCliVersionProp =  ResourceBundle.getBundle(ESSCLI_VERSION_PROP);
				cliVersion = essCliVersionProp.getString(VERSION_KEY);
			}
			catch (Exception e) {
				// Non-fatal, cliVersion was initialized to a default string.
			}
		}
		else {
			cliVersion = ESSCLI_VERSION;
		}
		return cliVersion;
	}
	private String getVersion(NIVersion niver) {
		String verstr = null;
		if (niver != null) {
			StringBuffer cliVer = new StringBuffer();
			int[] verv = niver.getVersion();
			int i = 0;
			// The loop stops one element short, so no trailing dot is written and i ends on the
			// last index.
			for (i = 0; i < verv.length - 1; i++) {
				cliVer.append(verv[i]).append(".");
			}
			if (verv.length != 0)
				cliVer.append(verv[i]);
			verstr = cliVer.toString();			
		}
		return verstr;
	}
	protected Object[] getResourceInfo() {
		// No resource-info array is supplied for version output.
		return null;
	}
    /**
     * Determines whether this is a 100%-native esscli command, or if operation delegation
     * is to be performed. A delegation is to be performed only if -long is specified
     * or the stgmgr or lmc flag is set. Otherwise, 100%-client is just the default behavior.
     * @return true if this is a 100%-native esscli command
     **/
    public boolean isEssCliNative() 
    {
    	// mm is set from m_mm before getMMFlag is called, as showVersion also does before reading
    	// flags. Neither the short option nor the cli flag affects this result.
    	this.mm = m_mm;
    	if ((!"true".equalsIgnoreCase(m_mm.getParamByName("long").getValue())) &&
    			(!getMMFlag(HMC_VERSION_FLAG)) &&
    			(!getMMFlag(CEC_VERSION_FLAG))) {
    		return true;
    	}
    	return false;
    }
}
