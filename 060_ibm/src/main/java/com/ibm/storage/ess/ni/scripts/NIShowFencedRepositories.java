/*
 * Connects to the management service and, only for connection type 3, fetches the list of ESSs.
 * For each ESS it asks a storage advisor for that ESS's storage records, prints each record whose
 * data state is not 0, and then prints a count. runScript returns 1 when the connection fails or
 * the connection type is unsupported, and 0 otherwise. dataStateToString turns the numeric states
 * into the names that are printed.
 */
package com.ibm.storage.ess.ni.scripts;

import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorage;
import com.ibm.storage.ess.ni.ca.sestg.NISefcStorageAdvisor;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists, for each ESS, the repositories that are not in the normal data state.
 */
public class NIShowFencedRepositories extends NIScript {

	public NIShowFencedRepositories(InetAddress hmc1, InetAddress hmc2,
			String usr, String passwd) throws Exception {
		super(hmc1, hmc2, usr, passwd);

	}

	public int runScript() throws Exception {
		try {
			// The connection is made before any query is sent. Both handled failures print an
			// error and return status 1 without going further.
			services.connect();
		} catch (NIUnavailableServerException e) {
			System.out.println("\nERROR: Server is unavailable at IP address: "
					+ info + "\n");
			return (1);

		} catch (NIAuthenticationFailureException e) {
			System.out
					.println("\nERROR: Unauthorized with given username and password."
							+ "\n");
			return (1);
		}

		List essList = new ArrayList();
		// only connection type 3 is supported
		if (services.getConnectionType() == 3) {
			// Only this branch fills essList. Any other connection type returns 1 before the loop
			// runs.
			NIConfigQueryResult qResult = services.getDomainService()
					.getESSs();
			essList = qResult.getResourceList();
		} else {
			System.out.println("\nERROR: Connection type of "
					+ services.getConnectionType() + " not supported."
					+ "\n");
			return (1);
		}

		for (Iterator essIt = essList.iterator(); essIt.hasNext();) {
			// Each list element is cast to NIESS and its ID to NIESSID, so an element of another
			// type would throw ClassCastException.
			NIESSID ess = (NIESSID) ((NIESS) essIt.next()).getID();
			System.out
					.println("Finding repositories with non-NORMAL dataState"
							+ " (ESS = " + ess + ")...");

			// A new advisor is built for each ESS, and its list is scanned only for that ESS.
			NISefcStorageAdvisor sesa = new NISefcStorageAdvisor(services);
			List sestgList = sesa.getSefcStorage(ess, true);
			List errorRepositories = new ArrayList();

			Iterator it = sestgList.iterator();
			while (it.hasNext()) {
				NISefcStorage sestg = (NISefcStorage) it.next();
				// State 0 is the normal state. Any other value, such as 257, is printed and added
				// to errorRepositories.
				if (sestg.getDataState() != 0) {
					printFailedSESTG(sestg);
					errorRepositories.add(sestg);
				}
			}
			// The count is printed even when it is zero, so each ESS gets a summary line.
			System.out
					.println("  Repositories found in non-NORMAL dataState = "
							+ errorRepositories.size());
		}

		// Status 0 is returned even when non-normal repositories were found.
		return 0;
	}

	/**
	 * Prints a sestg that is not in the DATA_STATE_NORMAL state.
	 * 
	 * @param sestg
	 *            NISefcStorage object
	 */
	private void printFailedSESTG(NISefcStorage sestg) {
		// The extent pool number is given a "P" prefix, so pool 3 prints as "P3".
		System.out.println("  sestg for extent pool P"
				+ sestg.getExtentPoolId().getExtentPoolNumber() + " is in state "
				+ dataStateToString(sestg.getDataState()));
	}

	/**
	 * Cases 257 to 267 repeat cases 1 to 11 with a DEGRADED_WITH prefix: 257 is 256 + 1, the
	 * pinned state.
	 */
	private String dataStateToString(int datastate) {
		switch (datastate) {
		case 0:
			return "DATA_STATE_NORMAL";
		case 1:
			return "DATA_STATE_PINNED";
		case 2:
			return "DATA_STATE_READ_ONLY";
		case 3:
			return "DATA_STATE_INACCESSIBLE";
		case 4:
			return "DATA_STATE_EXTENT_FAULT";
		case 5:
			return "DATA_STATE_INDETERMINATE_DATA_LOSS";
		case 6:
			return "DATA_STATE_RANK_FAILED";
		case 7:
			return "DATA_STATE_RANK_REPAIRING";
		case 8:
			return "DATA_STATE_RANK_REPAIRED";
		case 9:
			return "DATA_STATE_GLOBAL_INACCESSIBLE";
		case 10:
			return "DATA_STATE_GLOBAL_LOST";
		case 11:
			return "DATA_STATE_NVS_DATA_INACCESSIBLE";
		case 257:
			return "DATA_STATE_DEGRADED_WITH_PINNED";
		case 258:
			return "DATA_STATE_DEGRADED_WITH_READ_ONLY";
		case 259:
			return "DATA_STATE_DEGRADED_WITH_INACCESSIBLE";
		case 260:
			return "DATA_STATE_DEGRADED_WITH_EXTENT_FAULT";
		case 261:
			return "DATA_STATE_DEGRADED_WITH_INDETERMINATE_DATA_LOSS";
		case 262:
			return "DATA_STATE_DEGRADED_WITH_RANK_FAILED";
		case 263:
			return "DATA_STATE_DEGRADED_WITH_RANK_REPAIRING";
		case 264:
			return "DATA_STATE_DEGRADED_WITH_RANK_REPAIRED";
		case 265:
			return "DATA_STATE_DEGRADED_WITH_GLOBAL_INACCESSIBLE";
		case 266:
			return "DATA_STATE_DEGRADED_WITH_GLOBAL_LOST";
		case 267:
			return "DATA_STATE_DEGRADED_WITH_NVS_DATA_INACCESSIBLE";
		case 512:
			return "DATA_STATE_UNKNOWN";
		}
		// Values without a case, such as 12 or 256, fall through to "ERROR".
		return "ERROR";
	}

}
