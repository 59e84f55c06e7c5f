package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.cli.Table;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.MetaInstanceFactory;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.mdm.pm.client.DevCredService;
import com.ibm.storage.mdm.pm.data.DevCredData;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.FinderException;

/**
 * Handler for the show credentials command
 */
public class ShowCredentialsHandler extends PMHandler {
	/** A shared logger */
	private static final Logger logger = Logger.getLogger("com.ibm.storage.mdm.cli");

	/** Command name */
	public static final String PM_SHOW_CREDENTIALS_NAME = "PM_ShowCredentials";

	public ShowCredentialsHandler() {
		super(PM_SHOW_CREDENTIALS_NAME);
	}

	/**
	 * Shows the stored address, user name and port for one device. For the password it shows only
	 * whether credentials exist, as "true" or "false".
	 */
	public void showcredentials(MetaMethod mMethod, MetaClass mTarget) throws MetaProcessException {
		String devUserId = mMethod.getParamByName("Devid").getValue();

		/*
		 * Convert the given ID to the DM id, and that to the VPA id used
		 * to look up the credentials.
		 */
		String devDMId = pmGlobal.convertDevUserIdToDevDMId(devUserId);
		// These lookups run outside the try below, so exceptions from them propagate unchanged
		// instead of becoming common.serverError.
		String vpaId = pmGlobal.convertDevIdToVPADevId(devDMId, mMethod);

		String DeviceType = pmGlobal.getDeviceType(devDMId);

		DevCredService devCredService = pmGlobal.connectToDevCredService(mMethod);
		try {
			// Build response
			MetaInstance mInstance = MetaInstanceFactory.createMetaInstance(mTarget, pmGlobal.getPmObserver());

			String ip = null;
			String username = null;
			// Stays "false" when no credentials are found. In that case ip, username and port stay
			// null.
			String password = "false";
			String port = null;

			try {
				// The password itself is not shown, only whether credentials exist
				DevCredData credData = devCredService.getCredentials(vpaId);
				ip = credData.getPrimaryAddr();
				username = credData.getUsername();
				password = "true"; // we got credentials
				port = String.valueOf(credData.getPrimaryPort());
			} catch (FinderException e) {
				// If we get here, we have no credentials for this device
				logger.log(Level.SEVERE, "No credentials on device " + devDMId);
			}

			// Stuff return information into Meta
				mInstance.addProperty(mTarget.getPropertyByName("Devid"), devUserId);
				mInstance.addProperty(mTarget.getPropertyByName("Ip"), ip);
				mInstance.addProperty(mTarget.getPropertyByName("Devtype"), DeviceType);
				mInstance.addProperty(mTarget.getPropertyByName("Username"), username);
				mInstance.addProperty(mTarget.getPropertyByName("Password"), password);
				// The Port row is added only for ESS devices.
				if (DeviceType.equals("ESS")) {
					mInstance.addProperty(mTarget.getPropertyByName("Port"), port);
				}

			Table table = Formatter.buildHorizontalTable(mInstance.getProperties(2));
			System.out.println(table.toString());

		} catch (MetaProcessException mpe) {
			throw mpe;
		} catch (Exception e) {
			logger.log(Level.SEVERE, e.getMessage(), e);
			// Any failure other than a missing credential entry is logged and reported as
			// common.serverError.
			throw new MetaProcessException(mMethod, pmGlobal.formatErrorID(mMethod, "common.serverError"), null);
		}
	}
}
