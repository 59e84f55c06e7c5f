package com.ibm.storage.perfcollectcli.handlers;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.perfcollectcli.Globals;
import com.ibm.storage.perfcollectcli.Log;
import com.ibm.storage.perfcollectcli.OutputModule;
import com.ibm.storage.perfcollectcli.handlers.columns.ClusterConfigPerfStatsColumns;

import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * The ClusterConfigPerfStats class is responsible for retrieving, formatting and outputting the
 * cluster configuration.
 * 
 */
public class ClusterConfigPerfStatsHandler extends PerfStatsHandler {

	// Log id
	private static final String LOG_ID = "ClusterConfigPerfStatsHandler: ";

	/*---------------------------------------------------------------------------
	 * Members
	 *---------------------------------------------------------------------------*/

	// Headers
	private Vector myHeaders;

	// Columns
	private ClusterConfigPerfStatsColumns myColumns = ClusterConfigPerfStatsColumns.getInstance();

	/**
	 * Constructor.
	 * 
	 */
	public ClusterConfigPerfStatsHandler() {

		// Initialize columns
		myHeaders = new Vector(myColumns.getColumns());
	}

	/**
	 * The method to collect performance statistics from the ESS. Nothing is collected here; all
	 * work is done in the outputStatistics method.
	 * 
	 * @param conn
	 *            The connection to the NI.
	 * 
	 * @param ESS
	 *            The user provided IP address or DNS name of the ESS.
	 * 
	 * @param cliDate
	 *            The time the command is ran.
	 * 
	 * @exception HandlerException
	 * 
	 */
	public void getStatistics(NIServices conn, String ESS, Date cliDate) throws HandlerException {

		// Nothing to collect
	}

	/**
	 * The method to output and retrieve performance statistics from the ESS.
	 * 
	 * @param services
	 *            The connection to the NI.
	 * 
	 * @param ESS
	 *            The user provided IP address or DNS name of the ESS.
	 * 
	 * @param cliDate
	 *            The time the command is ran.
	 * 
	 * @exception HandlerException
	 * 
	 */
	public Vector outputStatistics(NIServices services, String ESS, Date cliDate) throws HandlerException {

		// Convert to ESS ID
		Log.debug(LOG_ID + "Attempting to make ESS ID instance based on provided string: " + ESS + ".");
		// Same conversion as the other handlers. Everything in this handler happens at output
		// time, because getStatistics stores nothing.
		NIESSID essid = getESSID(ESS);

		// Collect information for ESS
		NIESS essInst = getESS(services, essid);

		// Determine the configuration
		return outputClusterConf(essInst, essid);
	}

	/**
	 * This methods determines the cluster configuration and outputs the results.
	 * 
	 * @param essInst
	 *            The ESS instance.
	 * 
	 * @param id
	 *            The ESS ID.
	 * 
	 * @exception HandlerException
	 * 
	 */
	private Vector outputClusterConf(NIESS essInst, NIESSID id) throws HandlerException {

		// One row is printed and returned: ESS type, model, then two -1 values.
		Log.info("Config.determiningClusterData");
		Vector data = new Vector(myColumns.getNumberColumns());
		// Both trailing columns are always -1; this name marks the last one.
		int LOOKUP_FAILED = Globals.NEGATIVE_ONE.intValue();

		// Output the configuration
		OutputModule.outputConfig(id.getType(), essInst.getModel(), Globals.NEGATIVE_ONE.intValue(), LOOKUP_FAILED);

		//Creating exportable vector
		Vector row = new Vector();
		// Same values and order as the outputConfig call above, so the returned row matches the
		// printed one.
		row.addElement(id.getType());
		row.addElement(essInst.getModel());
		row.addElement(new Integer(Globals.NEGATIVE_ONE.intValue()));
		row.addElement(new Integer(LOOKUP_FAILED));
		
		// Return the line
		return row;
	}

	/**
	 * This methods retrieves the ESS.
	 * 
	 * @param services
	 *            The NI interface.
	 * 
	 * @param ess
	 *            The ESS ID.
	 * 
	 * @exception HandlerException
	 * 
	 */
	private NIESS getESS(NIServices services, NIESSID ess) throws HandlerException {

		// The query takes an array, so the single ID is wrapped. Only the first result is used,
		// and any further entries are ignored.
		try {

			// Form an array with one ESS ID
			NIESSID[] ids = new NIESSID[1];
			ids[0] = ess;

			// Try to retrieve the ESS
			NIConfigQueryResult result = services.getDomainService().getESSs(ids);

			// Check for empty result
			if (result == null)
				throw new HandlerException("Config.QueryResultEmptyException", null, new Object[] { "NIDomainService.getESSs(NIESSID[])"});

			// Check for success
			if (!result.isSuccessful())
				throw new HandlerException("Config.QueryFailureException", null, new Object[] {new Integer(result.getCode()), "NIDomainService.getESSs(NIESSID[])"});

			// Check for no info
			List resourceList = result.getResourceList();
			// An empty list is an error. A null list is not checked here and would throw
			// NullPointerException instead of HandlerException.
			if (resourceList.isEmpty())
				throw new HandlerException("Config.QueryResultEmptyException", null, new Object[] { "NIDomainService.getESSs(NIESSID[])"});

			// Return the single ESS
			return (NIESS) resourceList.get(0);
		} catch (NIUnavailableServerException e) {
			throw new HandlerException("Config.NIUnavailableServerException", (Exception) e, null);
		} catch (NIUnsupportedException e) {
			throw new HandlerException("Config.NIUnsupportedException", (Exception) e, new Object[] { "NIDomainService.getESSs(NIESSID[])"});
		} catch (NIUnauthorizedServerException e) {
			throw new HandlerException("Config.NIUnauthorizedServerException", (Exception) e, null);
		} catch (NIServerException e) {
			// Same exception-to-message mapping as the rank and array queries in the array
			// handler.
			throw new HandlerException("Config.NIServerException", (Exception) e, new Object[] { "NIDomainService.getESSs(NIESSID[])"});
		}
	}

	/**
	 * Not used by this handler; always returns null.
	 */
	protected Vector convertResultInfo(NIResult stats) throws HandlerException {
		// Nothing
		return null;
	}
}
