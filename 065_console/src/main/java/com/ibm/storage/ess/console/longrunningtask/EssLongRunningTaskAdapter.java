/*
 * Binds a long-running task indicator page to the console adaptor and keeps its auto-refresh
 * markup in step with the task's thread. create reads three values, the indicator mode, the mode
 * and the task runnable, then hands them to the page after super.create. It reads them from
 * request parameters when present, otherwise from data cached under the task id. refresh reads the
 * runnable's thread status and moves the page's "refreshMarkupID" child onto the adapter, or takes
 * it off. getTitle triggers refresh, so every title request updates that markup.
 */
package com.ibm.storage.ess.console.longrunningtask;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.storage.console.ess.longrunningtask.LongRunningTaskRunnable;
import com.ibm.storage.console.ess.ras.longrunningtask.LongRunningTaskIndicatorPage;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.ess.console.adaptor.EssPsPageAdaptor;

import java.util.Hashtable;

public class EssLongRunningTaskAdapter extends EssPsPageAdaptor {
    
    /**
     * Passes the indicator page class name to the base adaptor, with -1 as the second value.
     */
    public EssLongRunningTaskAdapter() {
        super("com.ibm.storage.console.ess.ras.longrunningtask.LongRunningTaskIndicatorPage", -1);
    }
    /**
     * The LONG_RUNNING_TASK_INDICATOR_MODE parameter picks the path: present means all three
     * values come from parameters, absent means they come from the cached Hashtable.
     */
    public void create() {
        SsgLogUtilities.logEntry(this,"create()", null);
       
        String indicator_mode = null;
        if (getParameter("LONG_RUNNING_TASK_INDICATOR_MODE") != null) {
            indicator_mode = getParameter("LONG_RUNNING_TASK_INDICATOR_MODE");
            // Integer.parseInt throws NumberFormatException on a missing or non-numeric
            // LONG_RUNNING_TASK_MODE parameter, and this line sits outside the try.
            setMode(Integer.parseInt(getParameter("LONG_RUNNING_TASK_MODE")));
            LongRunningTaskRunnable longRunningTaskRunnable = (LongRunningTaskRunnable) getParameterObject("LONG_RUNNING_TASK");
            super.create();
            // A page that is not a LongRunningTaskIndicatorPage fails the cast; the stack trace is
            // printed and create still returns normally.
            try {
                ((LongRunningTaskIndicatorPage) getEssPage()).setLongRunningTaskIndicatorMode(indicator_mode);
                ((LongRunningTaskIndicatorPage) getEssPage()).setLongRunningTaskRunnable(longRunningTaskRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String taskID = getTaskId();
            // realtime tasks use mode 1, all others mode 2
            if (taskID.indexOf(".realtime.") > 0) {
                setMode(1);
            } else {
                setMode(2);
            }
            super.create();
            // getCachedData must hold a Hashtable for this task id; a null result makes the next
            // line throw NullPointerException, which nothing here catches.
            Hashtable params = (Hashtable) getCachedData(taskID);
            indicator_mode = (String) params.get("LONG_RUNNING_TASK_INDICATOR_MODE");
            // Replaces the mode chosen from the task id with the cached value, after super.create
            // has already run.
            setMode(Integer.parseInt((String)params.get("LONG_RUNNING_TASK_MODE")));
            LongRunningTaskRunnable longRunningTaskRunnable = (LongRunningTaskRunnable) params.get("LONG_RUNNING_TASK");
            try {
                ((LongRunningTaskIndicatorPage) getEssPage()).setLongRunningTaskIndicatorMode(indicator_mode);
                ((LongRunningTaskIndicatorPage) getEssPage()).setLongRunningTaskRunnable(longRunningTaskRunnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Any exception in the body is swallowed, so the exit log is still written, except on the
     * early return for a missing runnable.
     */
    public void refresh(){
        SsgLogUtilities.logEntry(this,"refresh()", null);
        super.refresh();
        try {
            LongRunningTaskIndicatorPage page = (LongRunningTaskIndicatorPage)getEssPage();
            if (page.getLongRunningTaskRunnable() == null){
                return;
            }
            int threadStatus = page.getLongRunningTaskRunnable().getThreadStatus();
            SsgLogUtilities.log(this,"refresh()", "ThreadStatus="+threadStatus);
            WComponent component = null;
            // Statuses 0, 2 and 3 count as in progress; any other value takes the removal branch.
            switch (threadStatus) {
                case 0:
                case 2:
                case 3:
                    SsgLogUtilities.log(this,"refresh()", "In progress");
                    component = page.getChildComponent("refreshMarkupID");
                    //remove it from the page first to avoid a duplicate ID on refresh
                    page.remove(component);
                    if (component != null) {
                        // The canvas is marked dirty only when the page's markup is moved onto the
                        // adapter.
                        getUser().getConsolePage().getWorkAreaPage().getCanvas().setDirty(true);
                        add(component);
                        SsgLogUtilities.log(this,"refresh()", "Add the component");
                    }
                    break;
                default:
                    SsgLogUtilities.log(this,"refresh()", "Not In progress");
                    SsgLogUtilities.log(this,"refresh()", "Not in progress");
                    // This branch looks for the markup on the adapter itself, where the
                    // in-progress branch placed it, not on the page.
                    component = getChildComponent("refreshMarkupID");
                    if (component != null) {
                        SsgLogUtilities.log(this,"refresh()", "Remove the component");
                        remove(component);
                        getUser().getConsolePage().getWorkAreaPage().getCanvas().setDirty(false);
                    }
                    break;
            }
        } catch (Exception ex) {}
        SsgLogUtilities.logExit(this,"refresh()", null);
    }
    
    /**
     * Calls refresh before reading the title, so each title request re-checks the thread status.
     */
    public String getTitle() {
        refresh();
        String title = super.getTitle();
        return title;
    }
    
}
