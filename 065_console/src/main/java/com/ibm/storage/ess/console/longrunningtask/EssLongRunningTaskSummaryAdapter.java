/*
 * Binds the long-running task summary page to the console adaptor and copies its auto-refresh
 * markup onto the adapter at render time. refresh is reduced to logging, so the base refresh runs
 * only inside refreshAdapter. getOutput calls refreshAdapter before the base rendering.
 * refreshAdapter replaces the adapter's "refreshMarkupID" child with the page's. It drops that
 * child instead when the page's refresh rate is the disable value. Both refresh methods
 * synchronize on the adapter.
 */
package com.ibm.storage.ess.console.longrunningtask;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.storage.console.ess.ras.longrunningtask.LongRunningTaskSummaryPage;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.ess.console.adaptor.EssPsPageAdaptor;

public class EssLongRunningTaskSummaryAdapter extends EssPsPageAdaptor {
    public EssLongRunningTaskSummaryAdapter(){
        super("com.ibm.storage.ess.console.realtime.longrunningtask.LongRunningTaskSummaryPage",-1);
    }
    
    /**
     * Only logs; the base refresh runs only through refreshAdapter.
     */
    public synchronized void refresh() {
        SsgLogUtilities.logEntry(this,"refresh()", null);
        SsgLogUtilities.logExit(this,"refresh()", null);
    }
    
    public synchronized void refreshAdapter() {
    	SsgLogUtilities.logEntry(this,"refreshAdapter()", null);

    	super.refresh();
    	
        LongRunningTaskSummaryPage page = null;
        String refreshRate = null;
        // If the cast fails, page stays null and getRefreshRate below throws NullPointerException.
        try {
    		page = (LongRunningTaskSummaryPage)getEssPage();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The refresh rate must not be null, since equals is called on it.
        refreshRate = page.getRefreshRate();
        
        WComponent essPageMarkupComponent = null;
        essPageMarkupComponent = page.getChildComponent("refreshMarkupID");

        WComponent adapterMarkupComponent = null;
        adapterMarkupComponent = this.getChildComponent("refreshMarkupID");
        
        // Disabled with no adapter markup does not return: the page's markup, if any, is still
        // added below.
        if (refreshRate.equals("RAS_LRT_SUMMARY_PAGE_DISABLE_AUTO_REFRESH") && adapterMarkupComponent!=null){
            remove(adapterMarkupComponent);
            return;
        }

        // The old child is removed first, so the adapter never holds two children with the same
        // ID.
        if (essPageMarkupComponent != null) {
            if (adapterMarkupComponent != null) {
            	remove(adapterMarkupComponent);
            }
            getUser().getConsolePage().getWorkAreaPage().getCanvas().setDirty(true);
            add(essPageMarkupComponent);
            SsgLogUtilities.log(this,"refreshAdapter()", "Add the component");
        }
        SsgLogUtilities.logExit(this,"refreshAdapter()", null);
    }
    
    /**
     * Runs refreshAdapter before rendering so the output reflects the page's current refresh
     * setting.
     */
    public IOutput getOutput(RenderingContext rc) throws RendererException {
        SsgLogUtilities.logEntry(this,"getOutput()", null);
        
        refreshAdapter();
        
        SsgLogUtilities.logExit(this,"getOutput()", null);
        return super.getOutput(rc);
    } 
}
