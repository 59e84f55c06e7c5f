package com.ibm.storage.console.ess.cfg.openvolumes;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.io.Serializable;

/**
 * This class serves as wrapper for an NIAvailableLss object.
 * 
 */
public class AvailableLssBean implements Comparable, Serializable {

	private NIAvailableLSS lss;

	/**
	 * Constructor for AvailableLssBean.
	 * 
	 * @throws ConsoleException
	 */
	public AvailableLssBean(NIAvailableLSS lss) throws ConsoleException {
		LogUtilities.logEntry(this, "AvailableLssBean( NIAvailableLSS lss )",
				"");
		// A null NIAvailableLSS is reported as a fatal ConsoleException.
		if (null == lss)
			LogUtilities
					.throwError(this, "AvailableLssBean( NIAvailableLSS lss )",
							new ConsoleException(ConsoleConstants.FATAL_ERROR,
									"The reference is NULL"));
		setLss(lss);
		LogUtilities.logExit(this, "AvailableLssBean( NIAvailableLSS lss )", "");
	}

	/**
	 * @param lss
	 *            The lss to set.
	 */
	public void setLss(NIAvailableLSS lss) {
		this.lss = lss;
	}

	/**
	 * @return Returns the lss.
	 */
	public NIAvailableLSS getLss() {
		return lss;
	}

	/**
	 * @see java.lang.Comparable#compareTo(Object)
	 */
	public int compareTo(Object arg0) {
		LogUtilities.logEntry(this, "compareTo( Object arg0 )", "");
		// Between two beans, returns 0 when the LSS addresses match and -1 or 1 by address order
		// otherwise. Every other case, including null and unrelated types, returns -1.
		int ret = -1;
		if (null == arg0) {
			LogUtilities.logError(this, "compareTo( Object arg0 )",
					new ConsoleException(ConsoleConstants.FATAL_ERROR,
							"Received NULL parameter"));
			return ret;
		}
		else {
			if (arg0 instanceof AvailableLssBean
					|| arg0 instanceof com.ibm.storage.ess.ni.application.resource.NILSS) {

				if (arg0 instanceof AvailableLssBean) {
					// Addresses are compared as primitive numbers with ==.
					if (getLss().getLssAddress() == ((AvailableLssBean) arg0)
							.getLss().getLssAddress())
						ret = 0;
					else if (getLss().getLssAddress() > ((AvailableLssBean) arg0)
							.getLss().getLssAddress())
						ret = 1;
				}
				if (arg0 instanceof NILSSID) {
					if (getLss().getLssAddress() == ((NILSSID) arg0)
							.getLSSNumber())
						ret = 0;
				}

			} else {
				LogUtilities
						.logError(
								this,
								"compareTo( Object arg0 )",
								new ConsoleException(
										ConsoleConstants.FATAL_ERROR,
										"Assert: I shouldn't have gotten here - corrupted ( backend ) data"));
			}
		}
		LogUtilities.logExit(this, "compareTo( Object arg0 )", "result"
				+ ret);
		return ret;
	}
}
