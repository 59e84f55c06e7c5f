/*
 * Builds one CSV row from the call home flag and customer contact data. The row holds the enabled
 * state, company and customer number, then administrator contact and address columns, then system
 * location columns. When the nopsi flag is set, personal columns are replaced by five asterisks,
 * while company name and customer number are always shown. Column order is fixed by the order of
 * the add calls, so inserting or moving one shifts every later column.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

public class CallHomeSummaryBean extends JSONAble implements IExport {

	private static final long serialVersionUID = 1L;
	private CallHomeBean callHomeBean;
	private CustomerInformationBean customerInfoBean;
	private boolean nopsi;

	public CallHomeSummaryBean(CallHomeBean callHomeBean, CustomerInformationBean customerInfoBean, boolean nopsi) {
		this.callHomeBean = callHomeBean;
		this.customerInfoBean = customerInfoBean;
		this.nopsi = nopsi;
	}

	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		resource.add(GemBundles.getString(GemBundles.Export, callHomeBean.isCallHomeEnabled() ? "enabled" : "disabled"));
		resource.add(customerInfoBean.getCompanyName().equals("") ? "-" : customerInfoBean.getCompanyName());
		resource.add(customerInfoBean.getCustomerNumber().equals("") ? "-" : customerInfoBean.getCustomerNumber());
		// An empty value prints "-" even with nopsi set; only non-empty values are masked. Every
		// getter used here must return non-null text, since equals is called on it.
		resource.add(customerInfoBean.getAdminName().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getAdminName()));
		resource.add(customerInfoBean.getAdminEmail().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getAdminEmail()));
		resource.add(customerInfoBean.getAdminPhone().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getAdminPhone()));
		resource.add(customerInfoBean.getAltPhone().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getAltPhone()));
		resource.add(customerInfoBean.getAdminStreetAddr().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getAdminStreetAddr()));
		resource.add(customerInfoBean.getAdminStreetAddr2().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getAdminStreetAddr2()));
		resource.add(customerInfoBean.getAdminCityLocal().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getAdminCityLocal()));
		// Country and state are looked up as keys in the export bundle, with "-" passed as the
		// default. They are masked under nopsi even when empty, unlike the other columns.
		resource.add(nopsi ? "*****"
				: GemBundles.getStringWithDefault(GemBundles.Export, customerInfoBean.getAdminCountryRegion(), "-",
						new Object[0]));
		resource.add(nopsi ? "*****"
				: GemBundles.getStringWithDefault(GemBundles.Export, customerInfoBean.getAdminStateProvince(), "-",
						new Object[0]));
		resource.add(customerInfoBean.getAdminPostalCode().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getAdminPostalCode()));
		resource.add(customerInfoBean.getSystemPhone().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getSystemPhone()));
		resource.add(customerInfoBean.getSystemStreetAddr().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getSystemStreetAddr()));
		resource.add(customerInfoBean.getSystemStreetAddr2().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getSystemStreetAddr2()));
		resource.add(customerInfoBean.getSystemCityLocal().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getSystemCityLocal()));
		// The system country and state follow the same lookup and masking as the administrator
		// ones above.
		resource.add(nopsi ? "*****"
				: GemBundles.getStringWithDefault(GemBundles.Export, customerInfoBean.getSystemCountryRegion(), "-",
						new Object[0]));
		resource.add(nopsi ? "*****"
				: GemBundles.getStringWithDefault(GemBundles.Export, customerInfoBean.getSystemStateProvince(), "-",
						new Object[0]));
		resource.add(customerInfoBean.getSystemPostalCode().equals("") ? "-"
				: (nopsi ? "*****" : customerInfoBean.getSystemPostalCode()));

		return CSVConverter.toCSV(resource);
	}

}
