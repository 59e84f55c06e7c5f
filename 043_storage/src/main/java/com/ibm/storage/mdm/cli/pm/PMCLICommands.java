/*
 * Holds command methods that take a MetaMethod and a MetaClass. lsgaugemetrics reads the
 * DeviceType and SubcomponentType parameters through the shared PMGlobal instance and asks its
 * proxy for the metric list of that device and subcomponent type. mkgauge, rmdev and rmtask take
 * no action.
 */
package com.ibm.storage.mdm.cli.pm;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.storwatch.pmgr.PMFilterInfoBean;

import java.util.Hashtable;
import java.util.Vector;

public class PMCLICommands {

	private static PMCLICommands thisInstance = null;

	public PMCLICommands() {
	}

	/** lists the metrics which are available for a particular device type */
	public MetaInstance[] lsgaugemetrics(MetaMethod mm, MetaClass mc,
			Hashtable hashIn, String[] params) throws MetaProcessException {

		Vector vec = new Vector();

		// Properties are looked up on the class passed in, by the exact names shown.
		MetaProperty nameProp = mc.getPropertyByName("Name");
		MetaProperty thresholdNameProp = mc
				.getPropertyByName("Threshold Name");
		MetaProperty deviceIdProp = mc.getPropertyByName("DeviceId");
		MetaProperty deviceTypeProp = mc.getPropertyByName("DevType");
		MetaProperty valueProp = mc.getPropertyByName("Value");
		MetaProperty statusProp = mc.getPropertyByName("Status");
		mc.getPropertyByName("ThresholdType");

		int iCount = 0;

		MetaInstance[] instances = new MetaInstance[iCount];

		for (int i = 0; i < iCount; i++) {
			PMFilterInfoBean bean = null;

			instances[i] = new MetaInstance(mc, new String[] { "" }, PMGlobal
					.getInstance().getPmObserver());
			instances[i].addProperty(nameProp, bean.getFilterName());
			instances[i]
					.addProperty(thresholdNameProp, bean.getThresholdID());
			instances[i].addProperty(deviceIdProp, bean.getDeviceID());
			instances[i].addProperty(deviceTypeProp, bean.getDeviceType());
			instances[i].addProperty(valueProp, String.valueOf(bean
					.getFilterValue()));
			instances[i].addProperty(statusProp, bean.getStatus());
		}

		// Both values come from the parameters of the invoked method mm, read through PMGlobal and
		// keyed by the names shown.
		String devType = PMGlobal.getInstance().getStringParam(mm,
				"DeviceType");
		String subCompType = PMGlobal.getInstance().getStringParam(mm,
				"SubcomponentType");

		String filterName = null;

		// Any exception from the metric-list call is printed to standard error and swallowed, so
		// it never reaches the caller.
		try {
			PMGlobal.getInstance().getPmProxy().getMetricList(
					devType, subCompType);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public void mkgauge(MetaMethod mm, MetaClass mc) {
		return;
	}

	public void rmdev(MetaMethod mm, MetaClass mc) {
	}

	public void rmtask(MetaMethod mm, MetaClass mc) {
	}
}
