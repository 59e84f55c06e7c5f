/*
 * Turns an AosBean into one CSV row of six columns: localized started or stopped, customer name,
 * customer number, comma-joined groups, proxy and broker list. Empty text becomes "-", and the
 * bean's string getters must not return null.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

public class AosSummaryBean extends JSONAble implements IExport {

	private static final long serialVersionUID = 1L;
	private AosBean aosBean;

	public AosSummaryBean(AosBean aosBean) {
		this.aosBean = aosBean;
	}

	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		resource.add(GemBundles.getString(GemBundles.Export, aosBean.isAosEnabled() ? "started" : "stopped"));
		resource.add(aosBean.getCustomerName().equals("") ? "-" : aosBean.getCustomerName());
		resource.add(aosBean.getCustomerNumber().equals("") ? "-" : aosBean.getCustomerNumber());
		resource.add(aosBean.getAosGroupsStr().equals("") ? "-" : aosBean.getAosGroupsStr());
		// With the proxy enabled the column reads url:port, so h and 8080 give h:8080; otherwise
		// it holds the localized disabled text.
		resource.add(aosBean.isProxyEnabled() ? aosBean.getProxyUrl() + ":" + aosBean.getPort()
				: GemBundles.getString(GemBundles.Export, "disabled"));
		resource.add(aosBean.getBrokerListStr().equals("") ? "-" : aosBean.getBrokerListStr());

		return CSVConverter.toCSV(resource);
	}

}
