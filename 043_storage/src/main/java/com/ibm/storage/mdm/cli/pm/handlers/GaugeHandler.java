package com.ibm.storage.mdm.cli.pm.handlers;

import com.ibm.storage.common.cli.CLIProviderClient;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.client.MetaProperty;
import com.ibm.storage.mdm.cli.common.MetaInstanceFactory;
import com.ibm.storage.mdm.cli.pm.ErrorException;
import com.ibm.storage.mdm.cli.pm.PMGlobal;
import com.ibm.storage.mdm.cli.pm.PMHandler;
import com.ibm.storage.storwatch.pmgr.PMGaugeDefinBean;

import java.text.Collator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Serves the gauge CLI commands against the PMGR proxy. lsgauge lists gauges, rmgauge deletes one,
 * and the static findGaugeByName looks one up without a handler instance.
 */
public class GaugeHandler extends PMHandler {

	public final static String GAUGE_NAME = "PM_Gauge";


	/**
	 * This constructor calls the base-class (PMHandler) constructor with the gauge class name.
	 */
	public GaugeHandler() {
		super(GAUGE_NAME);
	}


	/**
	 * The following method furnishes handling for "lsgauge".
	 *
	 * @param meth The incoming MetaMethod.
	 * @param mclass The MetaClass associated with the method.
	 * @param args Hash-table of "arg"="value" pairs.
	 * @param objectNames Optional string-array of object names providing additional filtering criteria.
	 */
	public MetaInstance[] lsgauge(MetaMethod meth, MetaClass mclass, Hashtable args,
			String[] objectNames) throws MetaProcessException {
		PMGaugeDefinBean[] gauges = null;
		MetaInstance[] mInsts = null;
		MetaProperty mNameProp = null, mTypeProp = null, mDeviceTypeProp = null, mDeviceIdProp = null, mDateModifiedProp = null,
		mDescrProp = null;
		String name = null, type = null, deviceType = null, deviceId = null, descr = null;
		Date dateModified = null;
		PMGaugeDefinBean gaugeBean = null;

		// When no MetaMethod is passed, it is looked up from the CLI command name, so the error
		// formatting below always has a method to report against.
		if (meth == null) {
			meth = mclass.getMotherProvider().getMethodFromCLICmdName("lsgauge");
		}

		//
		//	  Query PMGR for data.

		try {
			// Both filters are null, so all gauges are fetched and any narrowing happens on this
			// side.
			gauges = pmGlobal.getPmProxy().getGauges(null, null);
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth, e), null);
		}//try

		//
		//	  Keep only the gauges whose names match the given object names.

		Collator userChecker = Collator.getInstance();
		String n1 = null, n2 = null;

		if(objectNames!=null && objectNames.length>0) {
			Vector selectedGauges = new Vector();
			for(int i=0;i<gauges.length;i++) {
				gaugeBean = gauges[i];
				for(int j=0;j<objectNames.length;j++) {
					n1 = gaugeBean.getGaugeName();
					n2 = objectNames[j];
					if(userChecker.compare(n1, n2) == 0) {
						selectedGauges.add(gaugeBean);
						// Stop at the first matching name so a gauge is added only once, even when
						// several object names match it.
						break;
					}//if
				}//for
			}//for
			int sz = selectedGauges.size();
			// If no gauge matched, this is an empty array, which ends in the "no results" error
			// below.
			gauges = (PMGaugeDefinBean[])selectedGauges.toArray(new PMGaugeDefinBean[sz]);
			gaugeBean = null;
		}//if

		mNameProp = mclass.getPropertyByName("Name");
		mTypeProp = mclass.getPropertyByName("Type");
		mDeviceTypeProp = mclass.getPropertyByName("DeviceType");
		mDeviceIdProp = mclass.getPropertyByName("DeviceId");
		mDateModifiedProp = mclass.getPropertyByName("DateModified");
		mDescrProp = mclass.getPropertyByName("Description");

		mInsts = new MetaInstance[gauges.length];

		for (int i = 0; i < mInsts.length; i++) {
			gaugeBean = gauges[i];
			name = gaugeBean.getGaugeName();
			type = gaugeBean.getGaugeType();
			deviceType = gaugeBean.getDeviceType();
			deviceId = gaugeBean.getDeviceId();
			dateModified = gaugeBean.getLastModfiedDate();
			descr = gaugeBean.getGaugeDescription();

			mInsts[i] = MetaInstanceFactory.createMetaInstance(mclass, pmGlobal.getPmObserver());
			// Null bean fields become "", so every instance carries all six properties.
			mInsts[i].addProperty(mNameProp, (name == null) ? "" : name);
			mInsts[i].addProperty(mTypeProp, (type == null) ? "" : type);
			mInsts[i].addProperty(mDeviceTypeProp, (deviceType == null) ? "" : deviceType);
			mInsts[i].addProperty(mDeviceIdProp, (deviceId == null) ? "" : deviceId);
			// The date is shown in Date.toString() form, using the JVM's default time zone.
			mInsts[i].addProperty(mDateModifiedProp, (dateModified == null) ? "" : dateModified.toString());
			mInsts[i].addProperty(mDescrProp, (descr == null) ? "" : descr);
		}//for

		//
		//    Client-Side Filtering

		//    -> The filter-by-arguments is applied before the one for names.

		if (args != null) {
			mInsts = pmGlobal.getPmProviderClient().filterByArguments(meth, args, mInsts);
		}

		if (objectNames != null && objectNames.length > 0) {
			// Names are checked a second time, now on the built instances through the provider
			// client.
			mInsts = pmGlobal.getPmProviderClient().filterByNames(meth, objectNames, mInsts);
		}

		//    No Results?
		if ((mInsts == null) || (mInsts.length == 0)) {
			// An empty result, whether from PMGR or from filtering, is reported as error "1"
			// rather than returned as an empty array.
			throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth, new ErrorException("1")), null);
		}//if

		return mInsts;
	}//meth


	/**
	 * The following method furnishes handling for "rmgauge".
	 *
	 * @param meth The incoming MetaMethod.
	 * @param mclass The MetaClass associated with the method.
	 */
	public void rmgauge(MetaMethod meth, MetaClass mclass) throws MetaProcessException {
		String gaugeName = null;

		gaugeName = pmGlobal.getStringParam(meth, "Name");

		//
		//    1. Validate that a userId has been supplied.
		//    2. Call the PMGR's delete method, which takes care of most of the work.
		//
		String userId = System.getProperty("user.name");
		// The delete is recorded against the JVM's OS user. A missing or blank user.name is
		// rejected with error "3" before PMGR is contacted.
		if ((userId == null) || userId.equals("")) {
			throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth, new ErrorException("3")), null);
		}//if

		int ret = -1;
		try {
			ret = pmGlobal.getPmProxy().deleteGauge(gaugeName, System.getProperty("user.name"));
		} catch (Exception e) {
			pmGlobal.logException(e);
			throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth, e), null);
		}//try

		//    Interpret result code: 1 = deleted, 0 = gauge not found.
		switch (ret) {
		case 1:
			break;    //default... return

		case 0:
			// Result 0 reports error "1" with the gauge name as the message argument.
			throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth, new ErrorException("1")), new Object[]{gaugeName});

		default:
			// Any other code is logged and mapped to the generic error "99".
			pmGlobal.logException(new RuntimeException("Unknown result from PSEJBProxy.deleteGauge: " + ret + "."));
			throw new MetaProcessException(meth, pmGlobal.formatErrorID(meth, new ErrorException("99")), null);
		}//switch

		return; // no results expected from delete!
	}//meth

	/**
	 * Returns the first gauge whose name is exactly equal to the given one (String.equals, not the
	 * Collator used by lsgauge). Returns null when there is no match or when PMGR returns null.
	 * Proxy failures become a "common." plus message key, using the provider's error properties.
	 */
	public static Object findGaugeByName(CLIProviderClient client, String name) throws MetaProcessException {
		PMGaugeDefinBean retVal = null;
		PMGaugeDefinBean[] xList = null;

		//    Call PMGR to try and locate the gauge.
		try {
			xList = PMGlobal.getInstance().getPmProxy().getGauges(null, null);
		} catch (Exception e) {
			PMGlobal.getInstance().logException(e);
			throw new MetaProcessException("common."+e.getMessage(), null, client.getProvider().getErrorProperties());
		}

		if (xList == null) {
			return retVal;
		}

		for (int i = 0; i < xList.length; i++) {
			if (xList[i].getGaugeName().equals(name)) {
				return xList[i];
			}
		}

		return retVal;
	}//meth

}
