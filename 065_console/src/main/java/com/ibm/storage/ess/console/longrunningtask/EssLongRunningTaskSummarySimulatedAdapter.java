/*
 * Binds the simulated long-running task summary page to the console adaptor and copies its
 * auto-refresh markup onto the adapter at render time. refresh only logs, so the base refresh runs
 * solely inside refreshAdapter, which getOutput calls before rendering. refreshAdapter swaps the
 * adapter's "refreshMarkupID" child for the page's. It removes that child instead when the page's
 * refresh rate equals the disable value. Both refresh methods synchronize on the adapter.
 */
package com.ibm.storage.ess.console.longrunningtask;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;
import com.ibm.storage.console.ess.ras.longrunningtask.LongRunningTaskSummaryPage;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.ess.console.adaptor.EssPsPageAdaptor;

public class EssLongRunningTaskSummarySimulatedAdapter extends EssPsPageAdaptor {
    public EssLongRunningTaskSummarySimulatedAdapter(){
        super("com.ibm.storage.ess.console.simulated.longrunningtask.LongRunningTaskSummaryPage",-1);
    }
    
    /**
     * Only logs; the base refresh happens through refreshAdapter instead.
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
        // A failed cast leaves page null, so getRefreshRate below throws NullPointerException.
        try {
            page = (LongRunningTaskSummaryPage)getEssPage();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // equals is called on the rate, so it must be non-null.
        refreshRate = page.getRefreshRate();
        
        WComponent essPageMarkupComponent = null;
        essPageMarkupComponent = page.getChildComponent("refreshMarkupID");

        WComponent adapterMarkupComponent = null;
        adapterMarkupComponent = this.getChildComponent("refreshMarkupID");
        
        // When disabled but the adapter has no markup, execution continues and may still add the
        // page's markup.
        if (refreshRate.equals("RAS_LRT_SUMMARY_PAGE_DISABLE_AUTO_REFRESH") && adapterMarkupComponent!=null){
            remove(adapterMarkupComponent);
            return;
        }

        // The old child is removed first, so two children never share the same ID.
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
     * refreshAdapter runs first so rendering sees the current markup.
     */
    public IOutput getOutput(RenderingContext rc) throws RendererException {
        SsgLogUtilities.logEntry(this,"getOutput()", null);
        
        refreshAdapter();
        
        SsgLogUtilities.logExit(this,"getOutput()", null);
        return super.getOutput(rc);
    } 
}
