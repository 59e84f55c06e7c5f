/*
 * Reads and updates PM filters through the PM proxy. setfilter resolves the target devices from
 * the known device keys of type "ESS" and checks each requested id against them. It then fetches
 * their filter summary, changes only filters of type "Q_IO_SEQ_PRCT_DG" tied to threshold
 * "Q_SAMP_DEV_UTIL_DG", and sends those back with setFilters. lsfilter fetches filter summaries
 * and looks up each filter's threshold with one more proxy call per filter. It drops filters that
 * fail the status, filter type or threshold name options and returns the rest sorted by device id,
 * then device type.
 */
package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.mdm.cli.common.DeviceManager;
import com.ibm.storage.mdm.cli.common.MetaInstanceFactory;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.storwatch.pmgr.PMFilterInfoBean;
import com.ibm.storage.storwatch.pmgr.PMThresholdInfoBean;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class FilterHandler extends PMHandler {

	public static final String FILTER_NAME = "PM_Filter";				   //$NON-NLS-1$

	public FilterHandler() {
		// Registers the handler with the PMHandler base under the name "PM_Filter".
		super(FILTER_NAME);
	}

	public void setfilter(MetaMethod method, MetaClass cls) throws MetaProcessException {
		try {

			// A null method is accepted and is looked up by the command name "setfilter", so the
			// handler can run without a method passed in.
			if (method == null)
				method = pmGlobal.getPmProviderClient().getProvider().getMethodFromCLICmdName("setfilter");


			PMFilterInfoBean[] t;
			String name;
			String[] deviceID, allDevices;
			String deviceType, status = null;
			double filterValue = 0;


			status = pmGlobal.getStringParam(method, "Status");
			// FilterSeqIo may be absent; a null dvalue leaves filterValue at 0, and the explicit
			// value is then never applied.
			Double dvalue = method.getParamByName("FilterSeqIo").toDouble();

			if (dvalue != null)
				filterValue = dvalue.doubleValue();

			deviceType = pmGlobal.getStringParam(method, "DeviceType");
			pmGlobal.getStringParam(method, "ThresholdType");
			deviceID = pmGlobal.getStringarrayParam(method, "DeviceId");
			DeviceManager devMan = new DeviceManager(method);

			allDevices = devMan.getDevicePKs("ESS");
			List allDevicesList = new ArrayList(Arrays.asList(allDevices));
			Hashtable hash = new Hashtable();
			// replace the allDevicesList items with the device ids (removing the type prefix and "-IBM" suffix)

			for (int i = 0; i < allDevicesList.size(); i++) {
				String devid = (String) allDevicesList.get(i);
				devid = devid.substring(devid.indexOf("-") + 1, devid.lastIndexOf("-")); //$NON-NLS-1$ //$NON-NLS-2$
				hash.put(devid, devid);
				allDevicesList.remove(i);
				allDevicesList.add(i, devid);
			}

			// Only the first requested id is checked for "all", which replaces the whole request
			// with every known id.
			if (deviceID != null && deviceID[0].equals("all")) {
				deviceID = (String[]) allDevicesList.toArray(new String[0]);
			}

			// The first unknown id raises error "1" with that id as its argument, before the proxy
			// is called at all.
			for (int i = 0; i < deviceID.length; i++) {
				if (!hash.containsKey(deviceID[i]))
				    throw new MetaProcessException(method, pmGlobal.formatErrorID(method, new ErrorException("1")), new String[] {
					    deviceID[i]
				    });
			}

			// for all devices, setFilters
			Vector vec = new Vector();
			PMFilterInfoBean tempfilter = null;

			try {
				t = pmGlobal.getPmProxy().getFilterSummary(deviceID, deviceType);
			}
			catch (Exception ex) {
				pmGlobal.logException(ex);
				throw new MetaProcessException(method, pmGlobal.formatErrorID(method, ex), null);
			}

			int i;
			for (i = 0; i < t.length; i++) {
				tempfilter = t[i];
				// A null bean or a filter value of -1.0 stops the scan early; i then stays below
				// t.length, and the error below prevents any filter from being sent.
				if (tempfilter == null || tempfilter.getFilterValue() == -1.0)
					break;

				if (tempfilter.getFilterID().equals("Q_IO_SEQ_PRCT_DG") && tempfilter.getThresholdID().equals("Q_SAMP_DEV_UTIL_DG")) {
					// A Restore value of "true" resets the value to 80 and overrides FilterSeqIo;
					// with neither, the value is left as it is. Status changes only when given,
					// and only the matching filter type and threshold pair is queued in vec.
					if (pmGlobal.getStringParam(method, "Restore").equals("true"))
						tempfilter.setFilterValue(80);
					else if (dvalue != null)
						tempfilter.setFilterValue(filterValue);

					if (status != null)
						tempfilter.setStatus(status);
					vec.add(tempfilter);
				}
			}

			// a missing or unset filter stops the update and is reported
			if (i < t.length) {
				// The reported name is the bean's device id when the bean exists (the -1.0 case),
				// otherwise the requested id at the same index, otherwise "?".
				name = "?";
				if (tempfilter != null)
					name = tempfilter.getDeviceID();
				else if (deviceID != null && i < deviceID.length)
					name = deviceID[i];

				throw new MetaProcessException(method, pmGlobal.formatErrorID(method, new ErrorException("1")), new Object[] {
				    name
				});
			}

			// A return of 0 from setFilters counts as failure; the plain Exception thrown here is
			// logged and wrapped by the catch below.
			if (pmGlobal.getPmProxy().setFilters((PMFilterInfoBean[]) vec.toArray(new PMFilterInfoBean[vec.size()])) == 0)
				throw new Exception("m_pmProxy.setFilters returned unsuccessfully!");
		}

		catch (MetaProcessException mex) {
			throw mex;
		}
		catch (Exception e) {

			if (e instanceof MetaProcessException)
				throw (MetaProcessException) e;

			pmGlobal.logException(e);
			throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
		}
	}

	public MetaInstance[] lsfilter(MetaMethod method, MetaClass cls, Hashtable hashArg, String[] names) throws MetaProcessException {

		final ArrayList instances = new ArrayList();

		MetaInstance filterInstance;

		String deviceType;
		String[] deviceID;
		String thresholdID;
		String filterID;
		String stat;

		// Empty option strings mean no restriction and are turned into null; an empty device list,
		// or a list holding only "all", likewise becomes null before it is passed to
		// getFilterSummary.
		deviceType = method.getParamByName("DeviceType").getValue(); //$NON-NLS-1$
		deviceID = method.getParamByName("DeviceId").toArray(); //$NON-NLS-1$
		thresholdID = method.getParamByName("ThresholdName").getValue(); //$NON-NLS-1$
		filterID = method.getParamByName("FilterType").getValue(); //$NON-NLS-1$
		stat = method.getParamByName("Status").getValue(); //$NON-NLS-1$

		if ("".equals(deviceType))
			deviceType = null;
		if ("".equals(thresholdID))
			thresholdID = null;
		if ("".equals(filterID))
			filterID = null;
		if ("".equals(stat))
			stat = null;

		if (deviceID != null && deviceID.length == 0)
			deviceID = null;
		if (deviceID != null && deviceID.length == 1 && deviceID[0].equals("all"))
			deviceID = null;

		PMFilterInfoBean[] beans;

		try {
			beans = pmGlobal.getPmProxy().getFilterSummary(deviceID, deviceType);
		}
		catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
		}

		// A null summary is treated as empty, so the method then returns an empty array and raises
		// no error.
		if (beans == null)
			beans = new PMFilterInfoBean[0];

		for (int i = 0; i < beans.length; i++) {
			PMFilterInfoBean bean = beans[i];
			bean.getFilterID();
			String deviceID_bean = bean.getDeviceID();
			String deviceType_bean = bean.getDeviceType();
			String thresholdID_bean = bean.getThresholdID();

			// Filter type and status are checked before the threshold lookup, so a bean that fails
			// them does not cost a proxy call.
			if (filterID != null && !filterID.equals(bean.getFilterID()))
				continue;
			if (stat != null && !stat.equals(bean.getStatus()))
				continue;

			PMThresholdInfoBean thresh = null;
			try {
				// The thresholds of the bean's own device and device type are fetched, and the
				// first one whose ID equals the bean's threshold ID is kept; when none matches,
				// the bean is skipped.
				PMThresholdInfoBean[] threshArray = pmGlobal.getPmProxy().getThresholdSummary(new String[] {
					deviceID_bean
				}, deviceType_bean);
				for (int j = 0; j < threshArray.length; j++) {
					if (threshArray[j].getThresholdID().equals(thresholdID_bean)) {
						thresh = threshArray[j];
						break;
					}
				}
			}
			catch (Exception e) {
				pmGlobal.logException(e);
				throw new MetaProcessException(method, pmGlobal.formatErrorID(method, e), null);
			}

			if (thresh == null)
				continue;
			// The ThresholdName option is compared with the matched threshold's ID.
			if (thresholdID != null && !thresholdID.equals(thresh.getThresholdID()))
				continue;
			if (filterID != null && !filterID.equals(bean.getFilterID()))
				continue;
			if (stat != null && !stat.equals(bean.getStatus()))
				continue;

			filterInstance = MetaInstanceFactory.createMetaInstance(cls, pmGlobal.getPmObserver());
			// Null bean fields become empty strings so every property holds text; Value is the
			// double's String.valueOf form, so 80 becomes "80.0".
			filterInstance.addProperty(cls.getPropertyByName("lsDeviceId"), bean.getDeviceID() == null ? "" : bean.getDeviceID()); //$NON-NLS-1$
			filterInstance.addProperty(cls.getPropertyByName("DeviceType"), bean.getDeviceType() == null ? "" : bean.getDeviceType()); //$NON-NLS-1$
			filterInstance.addProperty(cls.getPropertyByName("Name"), bean.getFilterName() == null ? "" : bean.getFilterName()); //$NON-NLS-1$
			filterInstance.addProperty(cls.getPropertyByName("ThresholdName"), thresh.getThresholdName() == null ? "" : thresh.getThresholdName()); //$NON-NLS-1$
			filterInstance.addProperty(cls.getPropertyByName("Value"), String.valueOf(bean.getFilterValue())); //$NON-NLS-1$
			filterInstance.addProperty(cls.getPropertyByName("Status"), bean.getStatus() == null ? "" : bean.getStatus()); //$NON-NLS-1$
			filterInstance.addProperty(cls.getPropertyByName("FilterType"), bean.getFilterID() == null ? "" : bean.getFilterID()); //$NON-NLS-1$

			instances.add(filterInstance);
		}

		// Sorting uses the default locale's Collator on device id and then device type; a
		// RuntimeException while reading a property makes that pair compare as equal instead of
		// stopping the sort.
		final Collator coll = Collator.getInstance();
		Collections.sort(instances, new Comparator() {

			public int compare(Object a, Object b) {
				try {
					MetaInstance aa = (MetaInstance) a;
					MetaInstance bb = (MetaInstance) b;
					int result = coll.compare(aa.getProperty("lsDeviceId").getValue(), bb.getProperty("lsDeviceId").getValue()); //$NON-NLS-1$ //$NON-NLS-2$
					if (result == 0)
						result = coll.compare(aa.getProperty("DeviceType").getValue(), bb.getProperty("DeviceType").getValue()); //$NON-NLS-1$ //$NON-NLS-2$
					return result;
				}
				catch (RuntimeException rex) {
					return 0;
				}
			}
		});
		return (MetaInstance[]) instances.toArray(new MetaInstance[instances.size()]);
	}
}
