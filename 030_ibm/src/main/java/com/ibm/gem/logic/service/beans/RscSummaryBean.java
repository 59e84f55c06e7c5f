/*
 * Builds one CSV row summarizing a RscBean together with a RscAccessCodeBean, turning its flags
 * into localized labels from the Export bundle and passing the list to CSVConverter.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

/** Generates comma delimited summary of the resources for the Export function.*/

public class RscSummaryBean extends JSONAble implements IExport {

    private static final long serialVersionUID = 1L;

    private RscBean rscBean;
    private RscAccessCodeBean rscAccessCodeBean;


    public RscSummaryBean(RscBean rscBean, RscAccessCodeBean rscAccessCodeBean) {
        super();
        this.rscBean = rscBean;
        this.rscAccessCodeBean = rscAccessCodeBean;
    }
    
    @Override
    public String toCSV() {
        // Column order is fixed: connection status, session, timeout, access code, debug, then the
        // service systems.
        List<String> resource = new LinkedList<String>();
        resource.add(GemBundles.getString(GemBundles.Export, rscBean.isRscOpened() ? "open" : "closed"));
        resource.add(GemBundles.getString(GemBundles.Export, rscBean.isSessionActive() ? "connected" : "notConnected"));
        // A timeout of -1 selects the no-timeout label with no argument; any other value, such as
        // 15, selects timeout_minute with 15 as its message argument.
        resource.add(GemBundles.getString(GemBundles.Export, rscBean.getConnectionTimeout() == -1 ? "timeout_none" : "timeout_minute",
                rscBean.getConnectionTimeout() == -1 ? null : rscBean.getConnectionTimeout()));
        // The access code counts as enabled only when it is non-null and non-empty.
        resource.add(GemBundles.getString(GemBundles.Export,  rscAccessCodeBean.getAccessCode() != null && !rscAccessCodeBean.getAccessCode().equals("") ? "enabled" : "disabled" ));
        resource.add(GemBundles.getString(GemBundles.Export, rscBean.isDebug() ? "enabled" : "disabled"));
        // An empty system list shows as "-" so the column is never blank.
        resource.add(rscBean.getServiceSystemsStr().equals("") ? "-" : rscBean.getServiceSystemsStr());
        return CSVConverter.toCSV(resource);        
    }
}
