package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.cli.Table;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.storwatch.pmgr.PMDataRowBean;
import com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;
import com.ibm.storage.storwatch.pmgr.PMGaugeDisplayBean;
import com.ibm.storage.storwatch.pmgr.PMServiceConstants;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Handler for the show gauge command
 */
public class ShowGaugeHandler extends PMHandler {
	/** Command name */
	public static final String SHOW_GAUGE_NAME = "PM_ShowGauge";

	public ShowGaugeHandler() {
		super(SHOW_GAUGE_NAME);
	}

	public void showgauge(MetaMethod mMethod, MetaClass mTarget) throws MetaProcessException {
		MetaInstance mInstance = null;
		MetaInstance[] mInstances = null;
		String errMsg; // Error message text for all problems encountered

		// Get Name parameter
		String name = pmGlobal.getStringParam(mMethod, "Name");
		pmGlobal.validateObject((MetaClass) mMethod.getParent(), name);

		PMGaugeDisplayBean msAMax = null;
		PMDataRowBean[] mstAGData = null;
		try {
			PMGaugeDisplayBean[] mstAMaxes = pmGlobal.getPmProxy().displayGaugeForGName(
					new String[] { name });
			// Only the first result is used. An empty array fails here and is reported through the
			// catch below.
			msAMax = mstAMaxes[0];
			mstAGData = msAMax.getGdata();
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mMethod, pmGlobal.formatErrorID(mMethod, e), null);
		}

		// A null display bean is reported as error 99, and so is a null gauge definition below.
		if (msAMax == null) {
			pmGlobal.logException(new RuntimeException("PSEJBProxy.displayGauge returned null."));
			errMsg = pmGlobal.formatErrorID(mMethod, new ErrorException("99"));
			throw new MetaProcessException(mMethod, errMsg, null);
		}

		// Get Gauge Description
		PMGaugeDefinBean mstAGaugeDef = msAMax.getGbean();

		mInstance = new MetaInstance(mTarget, null, pmGlobal.getPmObserver());
		MetaProperty mpName = mTarget.getPropertyByName("Name");
		MetaProperty mpDesc = mTarget.getPropertyByName("Description");

		MetaProperty mpDeviceId = mTarget.getPropertyByName("DeviceId");
		MetaProperty mpCompLev = mTarget.getPropertyByName("ComponentLevel");
		MetaProperty mpCompId = mTarget.getPropertyByName("ComponentId");

		MetaProperty mpThresholds = mTarget.getPropertyByName("Thresholds");
		MetaProperty mpLastCollect = mTarget.getPropertyByName("LastDataCollection");

		if (mstAGaugeDef == null) {
			pmGlobal.logException(new RuntimeException("PMGaugeDefinBean.getGbean returned null."));
			errMsg = pmGlobal.formatErrorID(mMethod, new ErrorException("99"));
			throw new MetaProcessException(mMethod, errMsg, null);
		}

		String pmDevId = null;
		String compLevel = null;
		String compId = null;
		String lastDataColl = null;

		String gaugeName = mstAGaugeDef.getGaugeName();
		if (gaugeName == null) {
			gaugeName = "";
		}
		String gaugeDesc = mstAGaugeDef.getGaugeDescription();
		if (gaugeDesc == null) {
			gaugeDesc = "";
		}

		// getDeviceId for this gauge
		pmDevId = mstAGaugeDef.getDeviceId();
		if (pmDevId == null) {
			pmDevId = "";
		}

		// get component level
		compLevel = mstAGaugeDef.getSubComponentType();
		if (compLevel == null) {
			compLevel = "";
		}

		// From meta definition, use key syntax of "Gauges.CompLevel.<value_from_pm>"
		// If value isn't in the resource, the value from PM is output as is.
		try {
			compLevel = pmGlobal.getString(mMethod, "Gauges.CompLevel." + compLevel);
		} catch (MetaProcessException mpe) {
		}

		// ///////// Get Component Id (may be null, "" -or- "XYZ") ////////
		String[] pmCompIds = mstAGaugeDef.getSubComponentId();

		// Only the first sub-component id is shown.
		if (pmCompIds != null && pmCompIds.length != 0) {
			compId = pmCompIds[0];
		} else {
			compId = "";
		}
		if (compId == null) {
			compId = "";
		}
		// ///////////////////////////////////////////////////////////////

		PMThresholdInfoBean[] thInfoAMax = null;
		// get threshold information from PM CI
		try {
			// A null summary is treated as a failure, the same way as an exception.
			thInfoAMax = pmGlobal.getPmProxy().getThresholdSummary(new String[] { pmDevId },
					mstAGaugeDef.getDeviceType());

			if (thInfoAMax == null) {
				throw new Exception("m_pmProxy.getThresholdSummary returned null!");
			}
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(mMethod, pmGlobal.formatErrorID(mMethod, e), null);
		}

		StringBuffer threshBuff = new StringBuffer();
		threshBuff.append("");
		for (int i = 0; i < thInfoAMax.length; i++) {
			PMThresholdInfoBean thInfo = thInfoAMax[i];
			// Each threshold goes on its own line. The leading break is removed below, so an empty
			// list gives an empty string.
			threshBuff.append("\n");
			threshBuff.append(thInfo.getThresholdName());
			threshBuff.append("; Warning ");
			threshBuff.append(thInfo.getWarningValue());
			threshBuff.append("; Error ");
			threshBuff.append(thInfo.getCriticalValue());
			threshBuff.append("; Status: ");
			threshBuff.append(thInfo.getStatus());
		}
		// drop the leading line break
		if (threshBuff.length() > 0) {
			threshBuff.deleteCharAt(0);
		}
		String thresholds = threshBuff.toString();

		// get lastDataCollection
		Date lastModifiedDate = mstAGaugeDef.getLastModfiedDate();
		if (lastModifiedDate != null) {
			lastDataColl = lastModifiedDate.toString();
		} else {
			lastDataColl = "";
		}

		// Finally! Set all these properties in the meta-instance.
		mInstance.addProperty(mpName, gaugeName);
		mInstance.addProperty(mpDesc, gaugeDesc);
		mInstance.addProperty(mpDeviceId, pmDevId);
		mInstance.addProperty(mpCompLev, compLevel);
		mInstance.addProperty(mpCompId, compId);
		mInstance.addProperty(mpThresholds, thresholds);
		mInstance.addProperty(mpLastCollect, lastDataColl);

		Table table = Formatter.buildHorizontalTable(mInstance.getProperties(0));
		System.out.println(table.toString());

		// LOAD the GData table
		MetaClass rowClass = mTarget.getMotherProvider().getClassByName("PM_GaugeRow");

		String[] colHeadingsMax = msAMax.getHeadingKeys();
		String[] colData = null;
		String[][] toDisplay = null;

		ResourceBundle bundle = ResourceBundle.getBundle("com.ibm.storage.mdm.cli.pm.meta.meta");
		String value;
		StringTokenizer st;

		Hashtable h = new Hashtable();
		Vector newColHeadings1 = new Vector();
		String s = null;
		// Heading 0 is skipped. Heading i belongs to data column i - 1. Keys ending in #W or #C
		// are looked up without the suffix and get the localized WARNING or CRITICAL text in
		// front.
		for (int i = 1; i < colHeadingsMax.length; i++) {
			try {
				// get value associate with key
				value = colHeadingsMax[i];
				if (value.endsWith("#W")) // #warning
				{
					// strip it down to just the key
					value = value.substring(0, value.lastIndexOf("#"));
					s = bundle.getString(value);
					s = bundle.getString("WARNING") + " " + s;
					newColHeadings1.add(s);
				} else if (value.endsWith("#C")) // #critical
				{
					// strip it down to just the key
					value = value.substring(0, value.lastIndexOf("#"));
					s = bundle.getString(value);
					s = bundle.getString("CRITICAL") + " " + s;
					newColHeadings1.add(s);
				} else {
					s = bundle.getString(value);
					newColHeadings1.add(s);
				}
			} // end try
			catch (MissingResourceException mre) {
				// State it is not to be included in the result
				Integer index = new Integer(i);
				// Headings without a bundle entry are dropped. Their index, stored under a string
				// key, marks which data column to leave out when an ID column is shown.
				h.put(index.toString(), index);
			} // end catch
		} // end for

		try {
			// Gauges with an ID get an extra ID column
			if ((msAMax.getBMax() != null && msAMax.getBMax()[0])) {
				newColHeadings1.add(0, "ID");
			}
			// 2 extra columns for date and time
			colHeadingsMax = new String[newColHeadings1.size() + 2];

			// the date and time headings come from the row class
			colHeadingsMax[0] = rowClass.getPropertyNames()[0];
			// Assumes the row class lists its date and time properties first.
			colHeadingsMax[1] = rowClass.getPropertyNames()[1];

			for (int i = 2; i < colHeadingsMax.length; i++) {
				colHeadingsMax[i] = (String) newColHeadings1.get(i - 2);
			}
			if (mstAGData != null) {
				Date[] dates = msAMax.getSampDateTime();

				// process the gauge data into a table that we can display
				// if there is data along with its date.
				toDisplay = new String[mstAGData.length][colHeadingsMax.length];
				for (int pos = 0; pos < mstAGData.length; pos++) {
					String formattedDate =
							PMServiceConstants.pm_sqlDateFormat.format(dates[pos]);
					String formattedTime =
							PMServiceConstants.pm_sqlTimeFormat.format(dates[pos]);

					colData = mstAGData[pos].getGaugeData();
					toDisplay[pos][0] = formattedDate;
					toDisplay[pos][1] = formattedTime;
					int rowIndex = 2;
					// id
					if (msAMax.getBMax() != null && msAMax.getBMax()[0] && h.size() > 0) {
						Enumeration e = h.elements();
						Integer val1 = (Integer) e.nextElement();
						int count1 = val1.intValue();
						// use the lowest dropped index, whatever order the table yields
						while (e.hasMoreElements()) {
							val1 = (Integer) e.nextElement();
							count1 = Math.min(count1, val1.intValue());
						}
						String piece1 = colData[count1 - 1];

						// the ID is the part before the first '#'
						st = new StringTokenizer(piece1, "#");

						toDisplay[pos][rowIndex++] = (st.nextToken());
					}

					for (int col = 0; col < colData.length; col++) {
						if (msAMax.getBMax() != null && msAMax.getBMax()[0]) {
							// With an ID column, data columns whose heading was dropped are
							// skipped, so the remaining values line up with the kept headings.
							if ((h.get(Integer.toString(col + 1))) == null) {
								toDisplay[pos][rowIndex++] = colData[col];
							}
						} else if ((h.get(Integer.toString(col + 1))) == null) {
							// Without an ID column, data columns whose heading was dropped are also
							// skipped; the rest are shifted right past the date and time columns.
							toDisplay[pos][rowIndex++] = colData[col];
						}
					}
				}
			}

			// merge all table data into one array (with headings)
			String[][] allData = new String[(toDisplay != null ? toDisplay.length + 1 : 1)][];

			// set the headings
			allData[0] = colHeadingsMax;

			// set the table
			if (toDisplay != null) {
				for (int i = 0; i < toDisplay.length; i++) {
					allData[i + 1] = toDisplay[i];
				}
			}

			Table gdatatable = new Table(allData, null, 1, -1, true);
			System.out.println(gdatatable.toString());

		} catch (RuntimeException e1) {
			pmGlobal.logException(e1);
			throw new MetaProcessException(mMethod, pmGlobal.formatErrorID(mMethod, e1), null);
		}
	}

	public boolean hideSuccess(MetaMethod mMethod) {
		// No success message for this command
		return true;
	}
}
