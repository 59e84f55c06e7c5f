/*
 * Hooks a storage-monitoring application into a host framework through the Application interface.
 * The constructor fetches the registration, path-name and message APIs from APIFactory, and the
 * other methods depend on them. initialize registers the request processors from reqProcs,
 * discovery and purge helpers, user authorities and help items. It then loads several lookup
 * tables from XML files under the template path and starts one shared background rollup thread.
 * addNavTreeItems builds the navigation containers and task items, and terminate stops the rollup
 * thread that initialize started.
 */
package COM.ibm.storage.storwatch.vts;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Application;
import com.ibm.storage.storwatch.core.Context;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;
import com.ibm.storage.storwatch.core.NavTreeAPI;
import com.ibm.storage.storwatch.core.NavTreeContainerItem;
import com.ibm.storage.storwatch.core.NavTreeDrawer;
import com.ibm.storage.storwatch.core.NavTreeException;
import com.ibm.storage.storwatch.core.NavTreeItem;
import com.ibm.storage.storwatch.core.PathNameAPI;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import com.ibm.storage.storwatch.core.RequestProcessor;
import com.ibm.storage.storwatch.core.UserAssistanceAPI;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * VTSApplication is the access point for Magstar VTS application.
 * In this class, we register request processors and helpers, load caches;
 * set up basic application related information.
 */
public class VtsApplication implements Application
{

	/**
	 * Each row is a name followed by its processor, cast to String and RequestProcessor in
	 * initialize; those casts sit outside its try, so a malformed row throws out of initialize.
	 * Because the array is static, the processor objects are built once when the class loads and
	 * are shared by every instance. Names such as VTSCommonReqProc and VTSHealthReqProc appear as
	 * the request parameter in the servlet URLs built in addNavTreeItems.
	 */
	public static final Object [][] reqProcs =
	{
		{"VTSCommonReqProc", new VtsCommonReqProc()},
		{"TSELPanelProc", new TSelPanelProc()},
		{"CORECustETL",new CompCustETLRequestProc()},
        {"VTSHealthReqProc",new VtsHealthReqProc()},
		{"VTSHealthThresholdReqProc", new VtsHealthThresholdReqProc()},
	};

    /**
     * Used as the key for the template path and URL, the help URL, the SWapp help parameter and
     * the user assistance items.
     */
    public static final String VTS_SHORTNAME      =	"Vts";
    public static final String LAUNCH_HEALTH_OBJ_ID  =  "MPVtsLaunchHealth";

	/**
	 * Set once in the constructor; initialize uses it for the template path, addNavTreeItems for
	 * template and help URLs.
	 */
	private PathNameAPI pn;
	/**
	 * Built with the installed locale, not the per-request locale, so trace and error messages
	 * follow the server's language.
	 */
	private MessageWriter	mw;
	RegistrationAPI regAPI;
	final static String fsep = System.getProperty("file.separator");


	public static final String copyright = "(c) Copyright IBM Corporation 2000";
    /**
     * Static, so it is shared across instances; it is only assigned inside the synchronized
     * startRollupThread and is never set back to null here.
     */
    protected static TRollupThread rollupThread = null;

	public VtsApplication()
	{
		regAPI = (RegistrationAPI)APIFactory.getAPI("RegistrationAPI");
		pn = (PathNameAPI)APIFactory.getAPI("PathNameAPI");
		Locale locale = APIFactory.getInstalledLocale();
		mw = ((MessagesAPI)APIFactory.getAPI("MessagesAPI")).createMessageWriter(locale,"VTS", "COM.ibm.storage.storwatch.vts.resources.VtsApplication");
	}

	/**
	 * Class-level synchronization lets only one caller test and create at a time, so at most one
	 * thread is started; after terminate the field stays non-null and a later call does not start
	 * a new one.
	 */
	protected static synchronized void startRollupThread()
	{
		if (rollupThread == null) {
            rollupThread = new TRollupThread();
            rollupThread.start();
		}
	}

	/**
	 * Top-level management containers are looked up by id first and created only when missing. The
	 * customize-ETL container and every child task item are created on each call. Labels come from
	 * the bundle for the BUI locale taken from the context.
	 */
	public void addNavTreeItems(NavTreeDrawer drawer,Context context) {
		String fieldhelpURL;
		mw.traceEntry("VtsApplication.addNavTreeItems");
		Locale locale = context.getBUILocale();

		// The trailing slash lets page names be appended directly: a template URL of T gives
		// T/CompCust_ETL_Expla.jsp.
		String SWtemplate = pn.getTemplateURL(VTS_SHORTNAME) + "/";
		String helpURL = pn.getHelpURL(VTS_SHORTNAME,locale)+"/";
		String SWhelp = helpURL + "field/";
		String SWhelpIdx = "/StorWatch/Apps/sw_Help.jsp?SWtype=i&SWapp="+ VTS_SHORTNAME;
		// Topic pages are appended after SWfn=hdi/, e.g. ...&SWfn=hdi/vts_h_custmdatacoll.html.
		String SWhelpTopics = "/StorWatch/Apps/sw_Help.jsp?SWtype=t&SWapp="+VTS_SHORTNAME+"&SWfn=hdi/";
		// A missing bundle or key throws MissingResourceException, which is unchecked and not
		// caught below, so traceExit would be skipped.
		ResourceBundle rb = ResourceBundle.getBundle("COM.ibm.storage.storwatch.vts.resources.VtsApplication",locale);

		String title = "";
		String label;
		String subtitle = rb.getString("VtsApplication.subtitle");
		NavTreeAPI navapi = (NavTreeAPI)APIFactory.getAPI("NavTreeAPI");

		NavTreeContainerItem ntci;
		NavTreeItem nti;

		try
		{
		     ntci = navapi.createContainerItem("CORECustETL");
			 label = rb.getString("CoreApplication.CompCust_ETL");
			 ntci.setLabel(label);
			 ntci.setTitle(label);
			 ntci.setSubtitle(subtitle);
			 fieldhelpURL = SWhelp + "vts_f_customizeetl.html";
			 ntci.setFieldhelpURL(fieldhelpURL);
			 ntci.setHelpIndexURL(SWhelpIdx);
			 ntci.setFilenameURL(SWtemplate + "CompCust_ETL_Expla.jsp");
			 ntci.nonTask();
		     // The drawer must already hold MgStorWatchContainer; a null result would make the
		     // insert throw NullPointerException, which escapes the NavTreeException handler.
		     NavTreeContainerItem ntciMgStorWatch = (NavTreeContainerItem)drawer.findItem("MgStorWatchContainer");
			 // Insert before "Launch Web Client" panel.
			 ntciMgStorWatch.insertItemBefore(ntci,ntciMgStorWatch.findItem("launchWeb")) ;

			 // - Create and add the child items
			 nti = navapi.createItem("custEtlDataColl");
			 // The children are added to ntci after it is already in the tree; it is the same
			 // object, so they show under it.
			 label = rb.getString("CoreApplication.CompCust_ETL_DataColl");
			 nti.setLabel(label);
			 nti.setTitle(label);
			 nti.setSubtitle(subtitle);
			 fieldhelpURL = SWhelp + "vts_f_custmdatacoll.html";
			 nti.setFieldhelpURL(fieldhelpURL);
			 nti.setHelpIndexURL(SWhelpIdx);
			 fieldhelpURL = SWhelpTopics + "vts_h_custmdatacoll.html";
			 nti.setHelpTopicsURL(fieldhelpURL);
			 nti.setFilenameURL(SWtemplate + "CompCustEtlDataColl.jsp");
			 nti.task();
			 ntci.addItem(nti);

			 // - Create and add the child items
			 nti = navapi.createItem("custEtlThresh");
			 label = rb.getString("CoreApplication.CompCust_ETL_Thresholds");
			 nti.setLabel(label);
			 nti.setTitle(label);
			 nti.setSubtitle(subtitle);
			 fieldhelpURL = SWhelp + "vts_f_custmthreshld.html";
			 nti.setFieldhelpURL(fieldhelpURL);
			 nti.setHelpIndexURL(SWhelpIdx);
			 fieldhelpURL = SWhelpTopics + "vts_h_custmthreshld.html";
			 nti.setHelpTopicsURL(fieldhelpURL);
			 nti.setFilenameURL(SWtemplate + "CompCustEtlThresh.jsp");
			 nti.task();
			 ntci.addItem(nti);

			// **** MGMT VTS Top Container ****
			ntci = (NavTreeContainerItem)drawer.findItem("MgtVtsContainer");
			if ( ntci == null ) {
			   ntci = navapi.createContainerItem("MgtVtsContainer");
			   label = rb.getString("VtsApplication.MgtVtsTopContainer");
			   ntci.setLabel(label);
			   ntci.setTitle(label);
			   ntci.setSubtitle(subtitle);
			   fieldhelpURL = SWhelp + "vts_f_health.html";
			   ntci.setFieldhelpURL(fieldhelpURL);
			   ntci.setHelpIndexURL(SWhelpIdx);
			   fieldhelpURL = SWhelpTopics + "vts_h_viewreports.html";
			   ntci.setHelpTopicsURL(fieldhelpURL);
			   fieldhelpURL = "/servlet/StorWatch?request=VTSHealthReqProc&reportName=RHealthSummaryReport&manageEtlPage=true";
			   ntci.setFilenameURL(fieldhelpURL);
			   ntci.nonTask();
			   NavTreeItem nti1 = (NavTreeItem)drawer.findItem("contactIBM");
			   // When first created, the top container is placed directly in the drawer, ahead of
			   // the item found by its contact id.
			   drawer.insertItemBefore(ntci,nti1) ;
			}

			// **** MGTVTS ASSETS CONTAINER ****
			NavTreeContainerItem ntciAssets = (NavTreeContainerItem)drawer.findItem("MgtVtsAssets");
			// An existing assets container is reused as is and not added to ntci again; only a new
			// one is attached.
			if( ntciAssets == null ){
			   ntciAssets = navapi.createContainerItem("MgtVtsAssets");
			   label = rb.getString("VtsApplication.MgtVtsAssets");
			   ntciAssets.setLabel(label);
			   ntciAssets.setTitle(label);
			   ntciAssets.setSubtitle(subtitle);
			   fieldhelpURL = SWhelp + "vts_f_assetssummary.html";
			   ntciAssets.setFieldhelpURL(fieldhelpURL);
			   ntciAssets.setHelpIndexURL(SWhelpIdx);
			   fieldhelpURL = SWhelpTopics + "vts_h_viewreports.html";
			   ntciAssets.setHelpTopicsURL(fieldhelpURL);
			   fieldhelpURL = "/servlet/StorWatch?request=VTSCommonReqProc&reportName=RAssetSummaryReport&level=H&sysID=ALL_SYSTEMS";
			   ntciAssets.setFilenameURL(fieldhelpURL);
			   ntciAssets.nonTask();
			   ntci.addItem(ntciAssets);
            }

			// - Create and add the child items, tasks

			nti = navapi.createItem("MAVtsViewReports");
			label = rb.getString("VtsApplication.MgtVtsViewReports");
			nti.setLabel(label);
			nti.setTitle(label);
			nti.setSubtitle(subtitle);
			fieldhelpURL = SWhelp + "vts_f_assetssummary.html";
			nti.setFieldhelpURL(fieldhelpURL);
			nti.setHelpIndexURL(SWhelpIdx);
			fieldhelpURL = SWhelpTopics + "vts_h_viewreports.html";
			nti.setHelpTopicsURL(fieldhelpURL);
			// Same report URL as its container, so the container and its task open the same asset
			// summary, across all systems.
			fieldhelpURL = "/servlet/StorWatch?request=VTSCommonReqProc&reportName=RAssetSummaryReport&level=H&sysID=ALL_SYSTEMS";
			nti.setFilenameURL(fieldhelpURL);
			nti.task();
            ntciAssets.addItem(nti);

			// **** MGMT VTS CAPACITIES CONTAINER ****
			NavTreeContainerItem ntciCapacity = (NavTreeContainerItem)drawer.findItem("MgtVtsCap");
			if( ntciCapacity == null ){
			   ntciCapacity = navapi.createContainerItem("MgtVtsCap");
			   label = rb.getString("VtsApplication.MgtVtsCap");
			   ntciCapacity.setLabel(label);
			   ntciCapacity.setTitle(label);
			   ntciCapacity.setSubtitle(subtitle);
			   fieldhelpURL = SWhelp + "vts_f_capacitysummary.html";
			   ntciCapacity.setFieldhelpURL(fieldhelpURL);
			   ntciCapacity.setHelpIndexURL(SWhelpIdx);
			   fieldhelpURL = SWhelpTopics + "vts_h_viewreports.html";
			   ntciCapacity.setHelpTopicsURL(fieldhelpURL);
			   // Capacity and performance reports use sysID ALL_VTS, while the asset reports use
			   // ALL_SYSTEMS.
			   fieldhelpURL = "/servlet/StorWatch?request=VTSCommonReqProc&reportName=RCapcSummaryReport&level=H&sysID=ALL_VTS";
			   ntciCapacity.setFilenameURL(fieldhelpURL);
			   ntciCapacity.nonTask();
			   ntci.addItem(ntciCapacity);
            }

			// - Create and add the child items, tasks

			nti = navapi.createItem("MCVtsViewReports");
			label = rb.getString("VtsApplication.MgtVtsViewReports");
			nti.setLabel(label);
			nti.setTitle(label);
			nti.setSubtitle(subtitle);
			fieldhelpURL = SWhelp + "vts_f_capacitysummary.html";
			nti.setFieldhelpURL(fieldhelpURL);
			nti.setHelpIndexURL(SWhelpIdx);
			fieldhelpURL = SWhelpTopics + "vts_h_viewreports.html";
			nti.setHelpTopicsURL(fieldhelpURL);
			fieldhelpURL = "/servlet/StorWatch?request=VTSCommonReqProc&reportName=RCapcSummaryReport&level=H&sysID=ALL_VTS";
			nti.setFilenameURL(fieldhelpURL);
			nti.task();
            ntciCapacity.addItem(nti);

			// **** MGTVTS PERFORMANCE CONTAINER ****
			NavTreeContainerItem ntciPerformance = (NavTreeContainerItem)drawer.findItem("MgtVtsPerform");
			if( ntciPerformance == null ){
			   ntciPerformance = navapi.createContainerItem("MgtVtsPerform");
			   label = rb.getString("VtsApplication.MgtVtsPerform");
			   ntciPerformance.setLabel(label);
			   ntciPerformance.setTitle(label);
			   ntciPerformance.setSubtitle(subtitle);
			   fieldhelpURL = SWhelp + "vts_f_performancesummary.html";
			   ntciPerformance.setFieldhelpURL(fieldhelpURL);
			   ntciPerformance.setHelpIndexURL(SWhelpIdx);
			   fieldhelpURL = SWhelpTopics + "vts_h_viewreports.html";
			   ntciPerformance.setHelpTopicsURL(fieldhelpURL);
			   fieldhelpURL = "/servlet/StorWatch?request=VTSCommonReqProc&reportName=RPerfSummaryReport&level=H&sysID=ALL_VTS";
			   ntciPerformance.setFilenameURL(fieldhelpURL);
			   ntciPerformance.nonTask();
			   ntci.addItem(ntciPerformance);
			}

			// - Create and add the child items, tasks

			nti = navapi.createItem(LAUNCH_HEALTH_OBJ_ID);
			label = rb.getString("VtsApplication.MgtPerformLaunchHealth");
			nti.setLabel(label);
			nti.setTitle(label);
			nti.setSubtitle(subtitle);
			fieldhelpURL = SWhelp + "vts_f_health.html";
			nti.setFieldhelpURL(fieldhelpURL);
			nti.setHelpIndexURL(SWhelpIdx);
			fieldhelpURL = SWhelpTopics + "vts_h_healthmonitor.html";
			nti.setHelpTopicsURL(fieldhelpURL);
			nti.setFilenameURL(SWtemplate + "VTSViewHealthMonit.jsp");
			nti.task();
            ntciPerformance.addItem(nti);

			nti = navapi.createItem("MPVtsViewReports");
			label = rb.getString("VtsApplication.MgtVtsViewReports");
			nti.setLabel(label);
			nti.setTitle(label);
			nti.setSubtitle(subtitle);
			fieldhelpURL = SWhelp + "vts_f_performancesummary.html";
			nti.setFieldhelpURL(fieldhelpURL);
			nti.setHelpIndexURL(SWhelpIdx);
			fieldhelpURL = SWhelpTopics + "vts_h_viewreports.html";
			nti.setHelpTopicsURL(fieldhelpURL);
			fieldhelpURL = "/servlet/StorWatch?request=VTSCommonReqProc&reportName=RPerfSummaryReport&level=H&sysID=ALL_VTS";
			nti.setFilenameURL(fieldhelpURL);
			nti.task();
            ntciPerformance.addItem(nti);

		} catch (NavTreeException e)
		{
			mw.writeMsg("VtsApplication.NavTreeError");
			mw.writeException(e);
		}
		mw.traceExit("VtsApplication.addNavTreeItems");
	}

	public String info(Locale locale)
	{
		// Returns the class name followed by a fixed identification string; the locale is not
		// used.
		return this.getClass().getName()+" @(#)FVT_04-08-99a:3 1999/04/07 10:59:31$-ABC;";
	}

	public void initialize()
	{
		APIFactory.getInstalledLocale();

		// Each registration has its own try, so one failing processor is printed to standard error
		// and the rest are still registered.
		for (int i=0;i<VtsApplication.reqProcs.length;i++)
		{
		    Object [] item = VtsApplication.reqProcs[i];
		    String procName = (String)item[0];
		    RequestProcessor reqProc = (RequestProcessor)item[1];
		    try { regAPI.addRequestProc(procName, reqProc); }
		    catch (Exception e) { e.printStackTrace(System.err); }
		}

	    try {
	    	// One helper instance is registered under both the LS and GS keys. A failure at any
	    	// step in this block skips the steps after it, e.g. an LS failure also skips GS, the
	    	// purge helper and the authorities.
	    	TDiscoveryHelper dh = new TDiscoveryHelper();
			regAPI.addDiscoveryHelper("LS",dh);
			regAPI.addDiscoveryHelper("GS",dh);
			regAPI.addDBConsolidationHelper(new TDatabasePurgeTask());
			// The authority name and its description are read from the application bundle under
			// the keys VTS.auth and VTS.authdesc.
			regAPI.addUserAuthorities("COM.ibm.storage.storwatch.vts.resources.VtsApplication",
									  "VTS.auth", "VTS.authdesc");
	    } catch (Exception e) {
			e.printStackTrace(System.err);
	    }

		try
		{
			// Get handle to User Assitance
			UserAssistanceAPI userHelpAPI = (UserAssistanceAPI) APIFactory.getAPI("UserAssistanceAPI");
			// Add User Assitance properties files
			userHelpAPI.addUserAssistanceItems(VTS_SHORTNAME);
		}catch (Exception e){
			e.printStackTrace(System.err);
		}

		// Read header and column heading info from XML file
		//
        String pathStr = pn.getTemplatePath(VTS_SHORTNAME);
        // Each table's getInstance is called before its static loadInfo; a template path P gives
        // P/xml/HeadingInfoHash.xml. These loads have no try of their own, so an unchecked
        // exception here stops the rest of initialize.
        THeadingInfoVector.getInstance();
   		THeadingInfoVector.loadInfo(pathStr + "/xml/HeadingInfoHash.xml");
        TRColumnTable.getInstance();

        TRColumnTable.loadInfo(pathStr+"/xml/RColumnHash.xml");
        TMetricInfoTable.getInstance();
        TMetricInfoTable.loadInfo(pathStr+"/xml/MetricInfoHash.xml");

//------------------------------- Load report data
        TReportInfoTable.getInstance();
        TReportInfoTable.loadInfo(pathStr+"/xml/ReportInfoHash.xml");

// ---------------------
        TReportGroupTable.getInstance();
        TReportGroupTable.loadInfo(pathStr+"/xml/ReportGroupHash.xml");

 //-------------------------------  Load reporting table data.
        TDBTableInfoTable.getInstance();
        TDBTableInfoTable.loadInfo(pathStr+"/xml/DBTableInfoHash.xml");

    	TThresholdTable.initialize();
    	TAssetTable.initialize();
		TDataSourceTable.initialize();

        // Started last, after every table above has been loaded and initialized.
        startRollupThread();
      }

	/**
	 * Does nothing if the thread was never started or has already ended. The enabled flag is
	 * cleared before the interrupt, so it is already false when the thread is woken; the field
	 * keeps its reference afterwards.
	 */
	public void terminate() {
      if ( rollupThread != null && rollupThread.isAlive() ) {
         rollupThread.setEnabled(false);
         rollupThread.interrupt();
      }
   }

}
