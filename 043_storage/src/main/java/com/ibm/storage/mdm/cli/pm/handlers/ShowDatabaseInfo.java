/*
 * Fetches database information through the PM proxy held by pmGlobal and prints it as a one-row
 * table of alias, percent full, used space and free space. A failed fetch is logged and reported
 * as error ID "1".
 */
package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.cli.Table;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.storwatch.pmgr.PMDBInfoBean;
import com.ibm.storage.storwatch.pmgr.PMDBInfoResult;

/**
 * Handler for the show database info command.
 */
public class ShowDatabaseInfo extends PMHandler {
	/**
	 * Command name
	 */
	public static final String PM_SHOW_DATABASE_INFO_NAME = "PM_ShowDatabaseInfo";

	public ShowDatabaseInfo() {
		super(PM_SHOW_DATABASE_INFO_NAME);
	}

	public void showdbinfo(MetaMethod method, MetaClass mTarget) throws MetaProcessException {
		PMDBInfoResult info = new PMDBInfoResult();
		PMDBInfoBean pmDB = new PMDBInfoBean();
		try {
			info = pmGlobal.getPmProxy().getDb2Info();
			pmDB = info.getPMDBInfoBean();
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(method, pmGlobal.formatErrorID(method, new ErrorException("1")), null);
		}

		// Percentage of the database space in use, at least 1
		int full = 1, used, free, percentfull;

		// Both sizes arrive as strings and must hold decimal ints, or Integer.valueOf throws
		// NumberFormatException, which is not caught here.
		used = Integer.valueOf(pmDB.getDbSpaceUsed()).intValue();

		free = Integer.valueOf(pmDB.getSpaceAvailable()).intValue();

		// Widening to long before multiplying keeps used * 100 from overflowing; e.g. used 250,
		// free 750 gives 25000 / 1000 = 25, while used 3, free 997 gives 0 and is raised to 1
		// below. A total of 0 throws ArithmeticException.
		percentfull = (int) ((long) used * 100 / (used + free));

		if (percentfull < full) {
			percentfull = full;
		}

		// Names and values alternate; the space figures are shown as the original strings, not the
		// parsed ints.
		String[] ret = new String[] { "name", pmDB.getDbAlias(), "full", String.valueOf(percentfull),
				"used", pmDB.getDbSpaceUsed(), "free", pmDB.getSpaceAvailable() };

		MetaInstance mInstance = createMetaInstance(method, mTarget, ret);
		Table table = Formatter.buildHorizontalTable(mInstance.getProperties(0));
		System.out.println(table.toString());
	}
}
