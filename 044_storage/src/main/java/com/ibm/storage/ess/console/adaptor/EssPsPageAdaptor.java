/*
 * Wraps an ESS console page as a PageServer page. create() builds a titled layout, sets the
 * taskbar label and gets the EssPage through getEssPage(). That method builds the page and an
 * optional page model by reflection, using class names from the page's ConsoleResource. Pages
 * without a model are built at once. Pages with a model first show a "please wait" container, and
 * a background thread then populates the model and swaps the finished panel into the layout. The
 * request methods (swap, swapByEvents, refresh) and those threads share layout, displayContainer,
 * initLoad and duringCreate, so create() must run before the others. On every failure path the
 * layout contents are replaced by a message box built from the console resource.
 */
package com.ibm.storage.ess.console.adaptor;

import com.ibm.psw.wcc.taskbar.WccTaskbarButton;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WTitledLayout;
import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.adaptor.SsgPsPage;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.adaptor.IEssConsole;
import com.ibm.storage.console.ess.constants.EssConsoleMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.gui.AdapterMessageBox;
import com.ibm.storage.console.gui.Taskbar;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.AdapterUtilities;
import com.ibm.storage.console.util.DataUtilities;
import com.ibm.storage.console.util.HelpUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgLogger;
import com.ibm.storage.ess.console.AdapterException;
import com.ibm.storage.ess.console.util.xml.ApplicationBean;
import com.ibm.storage.ess.console.util.xml.LaunchedTasksBean;
import com.ibm.storage.ess.console.xml.launched.Task;

import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * PageServer page adaptor for ESS console pages.
 * 
 */

public class EssPsPageAdaptor extends SsgPsPage {
   //class members
   EssPage m_essPage = null;
   /**
    * The launched_from value seen on an earlier refresh, which hasToRefreshModel compares with the
    * current one; it stays null until the first value arrives.
    */
   String m_launchedFrom; 
   String m_pageId;
   /**
    * 1 means realtime and 2 means simulated (see getEssDomainManager); any other value, including
    * the default 0, makes create() work the mode out from the page id.
    */
   int m_mode;
   
   /**
    * Created in create(); swaps and error paths replace its children, so every display change for
    * the page goes through this one container.
    */
   WTitledLayout layout;
   /**
    * Slot 1 is reassigned by the background thread after init(), so the later replace of slot 0 by
    * slot 1 puts the newly built panel into the layout rather than the empty placeholder.
    */
   WContainer []displayContainer = new WContainer[2];  // 0 for pleasewait page; 1 for real page showing panel
   
   /**
    * Set by getEssPage() when a page model is attached. A swap clears it while a background load
    * runs and the thread sets it again on every exit, so false means a load is in progress and
    * true means a new swap may start.
    */
   boolean initLoad=false;
   /**
    * True from the start of create() until the real page is built; the model-load thread reads it
    * to choose between a first populate-and-init and a plain refresh, and refresh() clears it once
    * slot 1 is back in the layout.
    */
   boolean duringCreate=false;
   
   public final String   PLEASE_WAIT_MESSAGE = "Please wait...";
   public final String   PLEASE_WAIT_KEY     = "PLEASE_WAIT";
   /**
    * Seconds placed in the META Refresh tag of the please-wait container, so the browser reloads
    * the page at this interval while a background load runs.
    */
   public final int      DEFAULT_REFRESH_INTERVAL = 5; //5 seconds
   /**
    * Cached by getEssConsoleResource() on first use; later changes to the page id do not reload
    * it.
    */
   ConsoleResource m_consoleResource = null;

   //constructors

   public EssPsPageAdaptor() {
      super();
      // Installs the SsgLogger once (create keeps the first); the page-id constructor does too.
      LogUtilities.create(new SsgLogger());
   }

   /**
    * Constructor.
    * @param pageId Page id
    * @param mode GUI mode
    */
   protected EssPsPageAdaptor( String pageId, int mode ) {
      // Presetting mode 1 or 2 here makes create() keep it; any other mode is recalculated there.
      LogUtilities.create(new SsgLogger());
      setPageId(pageId);
      setMode(mode);
   }

   /**
    * Sets the help page.
    */  
   public void setHelp() {
      // The page help string is expected to start with the help plugin name plus one separator
      // character, which the substring drops; for example a help of "plug/page.html" with plugin
      // "plug" leaves "page.html". A null help, a shorter string or any other failure falls back
      // to the fixed help id in the catch block.
      SsgLogUtilities.logEntry(this, "setHelp()", null);  
      // Set help
      try {
         String help = getEssPage().getHelp();
         SsgLogUtilities.log(this, "setHelp()", ">> pageId = " + getPageId() + "helpFromPage = " + help);

         String plugin = Console.getHelpPluginName();
         SsgLogUtilities.log(this, "setHelp()", "plugin = " + plugin);

         String pageHelp = help.substring(plugin.length() + 1);
         SsgLogUtilities.log(this, "setHelp()", "pageHelp = " + pageHelp);

         HelpUtilities.setHelp(this, plugin, pageHelp);
      }
      catch (Exception e) {
         setHelp("com.ibm.storage.ess.console.404");
         //log the error
         SsgLogUtilities.logUnexpectedError(this, "setHelp()", e.getMessage(), e);
      }
      SsgLogUtilities.logExit(this, "setHelp()", null);  
   }
   

   /**
    * Reads the Boolean cached under "<actionName>.dirty" and returns its value; a missing or
    * non-Boolean entry counts as not dirty. refresh() clears this entry before it swaps.
    */
   public boolean isPageDirty(){
      SsgLogUtilities.logEntry(this, "isPageDirty()", ">> pageId = " + getPageId());
      String actionName = this.getAdaptor().getActionName();
      Object obj = getCachedData( actionName + ".dirty" );
      if (obj!=null && obj instanceof Boolean) {
         SsgLogUtilities.logExit(this, "isPageDirty", ">> pageId = " + getPageId()+ " Is dirty");
         return ((Boolean) obj).booleanValue();
      }
      else {
         //No dirty flag cached: the panel is not dirty
         SsgLogUtilities.logExit(this, "isPageDirty", ">> pageId = " + getPageId()+ " Is not dirty");
         return false;
      }
   }

   /**
    * Sets shared data in the session.
    * @param sparam Data key
    * @param svalue Data value
    */
   public void setSharedData(String sparam, Object svalue) {
      // Stored through DataUtilities under the current user and mode, the same key pair the
      // getSharedData overloads read.
      SsgLogUtilities.logEntry(this, "setSharedData()", ">> pageId = " + getPageId());
      DataUtilities.setSharedData(sparam, svalue, getAdaptor().getUser(), getMode());
      SsgLogUtilities.logExit(this, "setSharedData()", ">> pageId = " + getPageId());
   }

   /**
    * Gets page title.
    * @return Page title
    */
   public synchronized String getTitle() {
		
	  SsgLogUtilities.logEntry( this, "getTitle()", "");
		
	  // An action title that is null or blank falls back to the launched-task definition for the
	  // action name, whose title key is resolved in the user's locale; this fallback assumes such
	  // a task exists.
	  String title = this.getAdaptor().getActionTitle();
	  String taskId=null;
	  if ((title == null) || title.trim().equals("")){
		  taskId = this.getAdaptor().getActionName();
		  SsgLogUtilities.log(this, "getTitle()", "taskId = " + taskId + ">> pageId = " + getPageId());
		  Task task = LaunchedTasksBean.getTask(taskId);
		  SsgConsoleResource resource = new SsgConsoleResource(LaunchedTasksBean.getResource(), this.getAdaptor().getUser().getLocale());
		  title=resource.getMessage(task.getTitleKey());
	   }
	  SsgLogUtilities.logExit( this, "getTitle()", "taskId = " + taskId + ">> pageId = " + getPageId()+">>Title = "+title);
	  return title;
   }

   /**
    * Creates GUI.
    */
    public void create() {
	  
	  SsgLogUtilities.logEntry(this, "create()", ">>Begin Creating a new GUI panel<<");
	   	   
	  HeadMarkupTimeoutNotification.addMarkupTimeoutNotification(this,this.getUser());
		
      //Ensure some defaults
      if (getPageId() == null) {
 		 //Get the ID from the Action Bean and Task bean (using xml file)
		 String actionName = this.getAdaptor().getActionName();
		 // With no page id preset, the id comes from the launched-task entry registered for the
		 // current action name.
		 Task task = LaunchedTasksBean.getTask(actionName);
		 String pageId = task.getPageId();
		 setPageId(pageId);
		 SsgLogUtilities.log(this, "create()", ">> actionName = " + actionName + ">> pageId = " + getPageId());
      }
      // Mode is derived only when it was not preset to 1 or 2. A page id such as
      // "ess.realtime.volumes" contains ".realtime." at index 3, which gives mode 1. An id without
      // it, or one starting with ".realtime." (index 0, not greater than 0), gives mode 2.
      if (getMode() != 1 && getMode() != 2){
		 //Calculate the Mode
		 if (getPageId().indexOf(".realtime.") > 0){
		    SsgLogUtilities.log(this, "create()", ">> pageId = " + getPageId() + ">> mode = realtime");
		    setMode(1);
		 }
		 else{
		    SsgLogUtilities.log(this, "create()", ">> pageId = " + getPageId() + ">> mode = simualted");
		    setMode(2);
		 }
      }
      /**
      *  Get the resource associated with real time or mock up panel
      */
      SsgConsoleResource resource = new SsgConsoleResource( "com.ibm.storage.console.nls.com_ibm_storage_ess_console" , this.getAdaptor().getUser().getLocale());
      // The chosen pattern is run through MessageFormat with the page title as {0}; for example a
      // pattern "{0} (real-time)" and title "Volumes" give "Volumes (real-time)". The result
      // labels both the taskbar button and the layout.
      String title;
      if(getMode()== 1)
    	  title = resource.getMessage("realtime_key");
      else
    	  title = resource.getMessage("simulated_key");
      
      final String RESOURCE_MESSAGE_ARGUMENT_1 = getTitle();
      
      Object[] args = { RESOURCE_MESSAGE_ARGUMENT_1 };
      title=MessageFormat.format(title,args);
      
      changeButtonLabel(title);
      
      layout = new WTitledLayout(title);
      this.add(layout);
      
      try {
    	  // Set before getEssPage() because, for model pages, the background thread started by
    	  // swap reads it to decide that this is the first load.
    	  duringCreate=true;	  
    	  //If there aren't model attached this will instantiate one and create the GUI using real time data
          getEssPage();
    	  if(!initLoad){
    		  //No model attached: build the real page now
    		  displayContainer[1] = getEssPage().init();
    		  // postInit runs only after init() has produced the panel; clearing duringCreate here
    		  // marks a page with no model as fully built.
    		  m_essPage.postInit();
    		  duringCreate=false;
          } else
        	  //Model attached: the real page is built later in the background
        	  displayContainer[1]= new WContainer();
    	  
          // The please-wait container is built on both paths, but only swap and swapByEvents put
          // it into the layout.
          displayContainer[0] = new WContainer();
    	  
    	  SsgConsoleResource pleasewaitResource = new SsgConsoleResource( "com.ibm.storage.console.nls.f2c_ConsoleMessageResources_1tcpp2" , this.getLocale());
    	  // Its content is the localized please-wait text, a head META Refresh tag that reloads
    	  // the browser every DEFAULT_REFRESH_INTERVAL seconds, and a style that shows a wait
    	  // cursor.
    	  WTextComponent wl = PsUtilities.createTextComponent(pleasewaitResource.getMessage(PLEASE_WAIT_KEY));
    	  WHeadMarkup rowhm = new WHeadMarkup();
    	  rowhm.setID("refreshMarkupID");
    	  rowhm.setMarkup("<META http-equiv=\"Refresh\" content=\""+DEFAULT_REFRESH_INTERVAL+"\">",RendererInfo.HTML_ALL);
    	  WHeadMarkup waitcursor = new WHeadMarkup();
    	  waitcursor.setID("waitMarkupID");
    	  waitcursor.setMarkup("<style type=\"text/css\"> <!-- HTML {cursor:wait} --> </style>",RendererInfo.HTML_ALL); 
    	  
    	  displayContainer[0].add(wl);
    	  displayContainer[0].add(rowhm);
    	  displayContainer[0].add(waitcursor);
    	  
    	  // Slot 1 must be in the layout before swap runs, because swap replaces it with the
    	  // please-wait container.
    	  layout.add(displayContainer[1]);  
    	  
    	  //Load the attached model in the background
    	  if(initLoad) 
    		  this.swap(null);
    	  	    	  
      } catch (MultipleConsoleExceptions mce){
         SsgLogUtilities.logUnexpectedError(this, "create()", mce.getMessage(), mce);
         // A failing resource lookup leaves consoleResource null and is ignored; the exception is
         // still handed to the display method.
         ConsoleResource consoleResource = null;
         try { 
            consoleResource = getEssConsoleResource();
         }
         catch(ConsoleException ce ) { ; }
         showMultipleConsoleExceptions(layout, consoleResource, mce);
      }
      catch ( ConsoleException ce ) {
         SsgLogUtilities.logUnexpectedError(this, "create()", ce.getMessage(), ce);
         ConsoleResource consoleResource = null;
         try { 
            consoleResource = getEssConsoleResource();
         }
         catch(ConsoleException eir ) { ; }
         // The console exception is displayed only when the EssPage instance exists; otherwise it
         // is only logged.
         if(m_essPage !=null)
             showConsoleException(layout, consoleResource, ce);
      }
      catch ( AdapterException ae ) {
         SsgLogUtilities.logUnexpectedError(this, "create()", ae.getMessage(), ae);
         ConsoleResource consoleResource = null;
         try { 
            consoleResource = getEssConsoleResource();
         }
         catch(ConsoleException eir ) { ; }
         showAdapterException(layout, consoleResource, ae);
      }
    
      SsgLogUtilities.logExit(this, "create()", ">>>End creating a new GUI panel<<" + "pageId = " + getPageId());
     
   }
 
   
   /**
    * Has two paths. With no page model, the page is refreshed synchronously, using initParams when
    * given. With a model, a load runs on a background thread behind the please-wait container, and
    * only when initLoad shows that no other load is running. Calls made while a load is in
    * progress do nothing.
    */
   public void swap(Hashtable initParams) {
		
	   SsgLogUtilities.logEntry(this, "swap", null);
	   
	   EssPageModel model = m_essPage.getBaseModel();
	   if (model == null) {
		  try
		  {
			 // A null initParams selects the parameterless refreshPage, and refresh() passes
			 // getInitialParameters() here.
			 if (initParams==null)
				m_essPage.refreshPage();
			 else
				m_essPage.refreshPage(initParams);
		  } 
	      catch (ConsoleException ce) {
	         SsgLogUtilities.log(this, "swap", "ConsoleException");
	 		
	         ConsoleResource consoleResource = null;
	         try { consoleResource = getEssConsoleResource(); }
	         catch(ConsoleException eir ) { ; }
	 			
	         layout.removeAll();
	 		
	         showConsoleException(layout, consoleResource, ce);
             // Each failure path empties the layout, shows the message and sets initLoad, so a
             // later refresh() can call swap again.
             initLoad=true;
             return;
	 		
	      } 
	      catch (MultipleConsoleExceptions mce) {
	         SsgLogUtilities.log(this, "swap", "MultipleConsoleExceptions");
	 		
	         layout.removeAll();
		 		
	         ConsoleResource consoleResource = null;
	         try { consoleResource = getEssConsoleResource(); }
	         catch(ConsoleException eir ) { ; }
		 			
	         showMultipleConsoleExceptions(layout, consoleResource, mce);
             initLoad=true;
             return;
	 		
	      }
	      catch ( Exception ex ) {
	         SsgLogUtilities.log(this, "swap", "Exception");
	         SsgLogUtilities.logUnexpectedError(this, "create()", ex.getMessage(), ex);

             ConsoleResource consoleResource = null;
             try { consoleResource = getEssConsoleResource(); }
             catch(ConsoleException eir ) { ; }
        	
        	 // Any exception other than the console ones is shown as the generic fatal-error
        	 // adapter message rather than its own text.
        	 AdapterException ae = new AdapterException(AdapterUtilities.getKey(ConsoleConstants.FATAL_ERROR), ConsoleConstants.CONSOLE_MESSAGE_PATH);
        	 layout.removeAll();
        	 showAdapterException(layout, consoleResource, ae);
             initLoad=true;
        	 return;

	      }
	      return;

	   }
	   
	   // Clearing initLoad at once blocks a second swap or swapByEvents from starting another
	   // thread before this one finishes.
	   if (initLoad) {
		   initLoad=false;

		   // displayContainer[1] is in the layout unless a failure path cleared it; then the
		   // layout is emptied and the please-wait container added.
		   if (layout.contains(displayContainer[1]))
			   layout.replace(displayContainer[1], displayContainer[0]);
		   else {
			   layout.removeAll();
			   layout.add(displayContainer[0]);
		   }
	   
	   // The thread is named after the requesting thread plus the panel title.
	   Thread testThread = new Thread(Thread.currentThread().getName() + " Panel=" + getTitle() ) {
			public void run() {
				SsgLogUtilities.logEntry(this, "Update page 0---------- to pleasewait page ", null);
		
				try {
						// On the first load the thread gets the domain manager for the current
						// mode, gives it to the model, populates the model with the initial
						// parameters and builds the real panel into slot 1. After creation it only
						// refreshes the existing page.
						if(duringCreate) {
							SsgLogUtilities.logEntry(this, "run", "duringCreate=true");
							IEssConsole essConsole = (IEssConsole)m_essPage.getConsole();
							EssDomainManager essDomainManager=null;
							try { 
								essDomainManager = getEssDomainManager(essConsole);
							} catch(ConsoleException e) {
								// After a two-second pause a missing local domain manager is
								// turned into an unavailable-server ConsoleException, which the
								// ConsoleException handler below displays.
								Thread.sleep(2000);
								SsgLogUtilities.logEntry(this, "run", "Connection to Local Domain couldn't be established");
								ConsoleException servetAnavailable = new ConsoleException( EssConsoleMessageConstants.UNAVAILABLE_SERVER_EXCEPTION_CUSTOM, "Local Server anavailable");
								throw servetAnavailable;
							}
				    		
				    
				    		//Retrieve Model and reference Domain Manager from it						
							EssPageModel model = m_essPage.getBaseModel();
							
							//No model attached: nothing to populate
							if(model==null) return;
							
							// The model was built with a null domain manager in getEssPage(), so
							// the domain manager is attached here before populate.
							model.setEssDomainManager(essDomainManager);
						
							// getInitialParameters() also removes the data cached for the action,
							// so those parameters feed only this one populate.
							model.populate(getInitialParameters());
							//Init Page
							displayContainer[1] = getEssPage().init();	
							//Finished 
							m_essPage.postInit();
							
						}
						else //not during create
							if (initParams==null)
								m_essPage.refreshPage();
							else
								m_essPage.refreshPage(initParams);
				} 
			      catch (ConsoleException ce) {
			         SsgLogUtilities.log(this, "run", "ConsoleException");
			         // During creation there is no built page to fall back on, so the whole layout
			         // becomes the error. Later, the error is added to the existing page as a
			         // message and that page is swapped back in.
			         if(duringCreate) {
			         ConsoleResource consoleResource = null;
			         try { consoleResource = getEssConsoleResource(); }
			         catch(ConsoleException eir ) { ; }
				 			
			         layout.removeAll();
				 		
			         showConsoleException(layout, consoleResource, ce);
			         }
			         else {
			        	 m_essPage.addMessage(ce);
			        	 layout.replace(displayContainer[0], displayContainer[1]);
			         }
					 // initLoad is set on every exit of the thread, success or failure, so the
					 // page can be loaded again later.
					 initLoad=true;
			         return;
				 		
			      } 
			      catch (MultipleConsoleExceptions mce) {
			         SsgLogUtilities.log(this, "run", "MultipleConsoleExceptions");
			         
				 	
			         if(duringCreate) {
			         layout.removeAll();
			 		
			         ConsoleResource consoleResource = null;
			         try { consoleResource = getEssConsoleResource(); }
			         catch(ConsoleException eir ) { ; }
				 			
			         showMultipleConsoleExceptions(layout, consoleResource, mce);
			         }
			         else {
			        	 m_essPage.addMessage(mce);
			        	 layout.replace(displayContainer[0], displayContainer[1]);
			         }
					 initLoad=true;
			         return;
				 		
			      }
				    catch (AdapterException e)
				    {
				    	 SsgLogUtilities.logUnexpectedError(this, "create()", e.getMessage(), e);
			    	
			    	 ConsoleResource consoleResource = null;
			    	 try { consoleResource = getEssConsoleResource(); }
			    	 catch(ConsoleException exr) { ; }

			    	 layout.removeAll();
			    	 showAdapterException(layout, consoleResource, e);
					 initLoad=true;
			    	 return;
			    }

			      catch ( Exception ex ) {
			         SsgLogUtilities.logUnexpectedError(this, "create()", ex.getMessage(), ex);
			
			         ConsoleResource consoleResource = null;
			         try { consoleResource = getEssConsoleResource(); }
			         catch(ConsoleException eir ) { ; }
				 	
			        AdapterException ae = new AdapterException(AdapterUtilities.getKey(ConsoleConstants.FATAL_ERROR), ConsoleConstants.CONSOLE_MESSAGE_PATH);
			        layout.removeAll();
			        showAdapterException(layout, consoleResource, ae);
					initLoad=true;
			        return;
			
			      }
			      
				// On success slot 1, which holds the newly built panel after a first load,
				// replaces the please-wait container.
				layout.replace(displayContainer[0],displayContainer[1]);
				initLoad=true;
				SsgLogUtilities.logExit(this, "Update page 1---------- to real page ", null);
			}
			};
		testThread.start();
		}
   }

   /**
    * Event-driven update for model pages only. It returns at once when there is no model or a load
    * is already running. Otherwise it asks the page whether events have queued updates, and only
    * when they have does it show the please-wait container and refresh on a background thread.
    */
   public void swapByEvents() {
		
	   SsgLogUtilities.logEntry(this, "swapByEvents", null);
	   boolean pendingUpdates=false;
	   
	   EssPageModel model = m_essPage.getBaseModel();
	   if (model==null) {
		   return;
	   }
	   SsgLogUtilities.log(this, "swapByEvents", "----------initLoad=" + initLoad);
	   if(!initLoad) 
		   return;
			   
	      try
	      {
	    	 	// A failure while checking for updates replaces the layout with the error and
	    	 	// leaves initLoad true, so a later call can try again.
	    	 	pendingUpdates=m_essPage.checkUpdatesByEvents();
	      } 
	      catch (ConsoleException ce) {
	         SsgLogUtilities.log(this, "run", "ConsoleException");
	 		
	         ConsoleResource consoleResource = null;
	         try { consoleResource = getEssConsoleResource(); }
	         catch(ConsoleException eir ) { ; }
	 			
	         layout.removeAll();
	 		
	         showConsoleException(layout, consoleResource, ce);
			 initLoad=true;
	         return;
	 		
	      } 
	      catch (MultipleConsoleExceptions mce) {
	         SsgLogUtilities.log(this, "run", "MultipleConsoleExceptions");

	         layout.removeAll();
		 		
	         ConsoleResource consoleResource = null;
	         try { consoleResource = getEssConsoleResource(); }
	         catch(ConsoleException eir ) { ; }
		 			
	         showMultipleConsoleExceptions(layout, consoleResource, mce);
			 initLoad=true;
	         return;
		 		
	      }
	      catch ( Exception ex ) {
	         SsgLogUtilities.logUnexpectedError(this, "create()", ex.getMessage(), ex);
	
	         ConsoleResource consoleResource = null;
	         try { consoleResource = getEssConsoleResource(); }
	         catch(ConsoleException eir ) { ; }
		 	
	        AdapterException ae = new AdapterException(AdapterUtilities.getKey(ConsoleConstants.FATAL_ERROR), ConsoleConstants.CONSOLE_MESSAGE_PATH);
	        layout.removeAll();
	        showAdapterException(layout, consoleResource, ae);
			initLoad=true;
	        return;
	
	      }
	      
	      if (!pendingUpdates) {
	    	  SsgLogUtilities.logExit(this, "swapByEvents", "No pending Updates");
	    	  return;
	      }
	      // Clearing initLoad blocks other swaps while the thread runs. Setting duringCreate sends
	      // refresh() into its creation branch until the real panel is back in the layout.
	      initLoad=false;
	      duringCreate=true;

		   // Slot 1 may already be gone if an earlier error emptied the layout; the layout is then
		   // cleared and only the please-wait container added.
		   if (layout.contains(displayContainer[1]))
			   layout.replace(displayContainer[1],displayContainer[0]);
		   else {
			   layout.removeAll();
			   layout.add(displayContainer[0]);
		   }
		   
	   Thread testThread = new Thread(Thread.currentThread().getName() + " Panel=" + getTitle() ) {
			public void run() {
				SsgLogUtilities.logEntry(this, "Update page 0---------- to pleasewaitByEvents page ", null);
				
				try {
							m_essPage.refreshPageByEvents();
						}
				 catch (ConsoleException ce) {
				         SsgLogUtilities.log(this, "run", "ConsoleException");
				 		
				         ConsoleResource consoleResource = null;
				         try { consoleResource = getEssConsoleResource(); }
				         catch(ConsoleException eir ) { ; }
					 			
				         layout.removeAll();
					 		
				         showConsoleException(layout, consoleResource, ce);
						 // Error exits reset both flags, so the page is idle again and refresh()
						 // goes back to its normal path.
						 initLoad=true;
						 duringCreate=false;
				         return;
					 		
				 } 
				 catch (MultipleConsoleExceptions mce) {
				         SsgLogUtilities.log(this, "run", "MultipleConsoleExceptions");
				         
					 	
				         layout.removeAll();
				 		
				         ConsoleResource consoleResource = null;
				         try { consoleResource = getEssConsoleResource(); }
				         catch(ConsoleException eir ) { ; }
					 			
				         showMultipleConsoleExceptions(layout, consoleResource, mce);
						 initLoad=true;
						 duringCreate=false;
				         return;
					 		
				 }
				 catch ( Exception ex ) {
				         SsgLogUtilities.logUnexpectedError(this, "create()", ex.getMessage(), ex);
				
				         ConsoleResource consoleResource = null;
				         try { consoleResource = getEssConsoleResource(); }
				         catch(ConsoleException eir ) { ; }
					 	
				         AdapterException ae = new AdapterException(AdapterUtilities.getKey(ConsoleConstants.FATAL_ERROR), ConsoleConstants.CONSOLE_MESSAGE_PATH);
				         layout.removeAll();
				         showAdapterException(layout, consoleResource, ae);
						 initLoad=true;
						 duringCreate=false;
				         return;
				
				 }
				      
				// The success path leaves duringCreate true; the next refresh() clears it once it
				// finds slot 1 in the layout.
				layout.replace(displayContainer[0],displayContainer[1]);
				initLoad=true;
				SsgLogUtilities.logExit(this, "Update page 1---------- to pleasewaitByEvents ", null);
			}
			};
			testThread.start();
	}

   /**
    * Destroys the page and releases the resources allocated by the ESS page.
    */
   public void destroy() {
      SsgLogUtilities.logEntry(this, "destroy", "pageId = " + getPageId());
      // The superclass is destroyed first; failures in releasing the page's resources are only
      // logged, so destroy always finishes and drops the page reference.
      super.destroy();
      try {
         getEssPage().releaseAllocatedResources();
      }
      catch(Exception ex) {
         SsgLogUtilities.logUnexpectedError(this, "destroy", "Exception thrwon by releaseAllocatedResources", ex);
      }
      m_essPage = null;
      SsgLogUtilities.logExit(this, "destroy", "pageId = " + getPageId());
   }
   
   /**
    * Refreshes the page.
    */
   public synchronized void refresh() {
      // Runs in a fixed order: the creation branch returns early, a dirty page is swapped, a
      // changed launch origin reloads the model, and every call that gets past the creation branch
      // ends with browserRefresh.
      SsgLogUtilities.logEntry(this, "refresh()", "pageId = " + getPageId());
      //
      if (duringCreate) {
    	 	SsgLogUtilities.log(this, "refresh()", "refresh during create");
    	 	
    		// The result is ignored here, but the call still consumes the cached launched_from
    		// value and may record it, so a relaunch during creation is not evaluated again later.
    		hasToRefreshModel();
    		
    	//Real page already shown: creation is finished
    		if(layout.contains(displayContainer[1])) {
             SsgLogUtilities.logExit(this, "refresh()", "refresh during create = false");
    			duringCreate=false;
    		}
            	
            return;
    	}
    	  
      if (isPageDirty()) {
         SsgLogUtilities.log(this, "refresh()", "pageId = " + getPageId()+" is dirty");
         // The dirty flag is removed before swap, so a failing swap does not make every following
         // refresh swap again for the same flag.
         try {
            //Clear flag (dirty)
            unsetCachedData( this.getAdaptor().getActionName() + ".dirty" );
            swap(null);
         }
         catch(Exception e) {
            SsgLogUtilities.logUnexpectedError(this, "refresh()", e.getMessage(), e);
         }
      }
      
      if (hasToRefreshModel() ) {
         SsgLogUtilities.log(this, "refresh()", "pageId = " + getPageId()+" Refresh the model!");
         // swap runs only when the page has no model or no background load is running, which keeps
         // a refresh from starting a second load; the cached action parameters are used and
         // removed here.
         try {   
               // Get properties if any to populate the model
               
               if (initLoad || m_essPage.getBaseModel() == null)
                  swap(getInitialParameters());
               
         }
         catch(Exception e) {
                SsgLogUtilities.logUnexpectedError(this, "refresh()", e.getMessage(), e);
         }
      }
      
      // Every refresh that gets past the creation branch ends by refreshing the displayed panel,
      // even after a failed swap.
      try {
      	//Refresh displayed panel
          getEssPage().browserRefresh(null);
      }
      catch(Exception e) {
          SsgLogUtilities.logUnexpectedError(this, "refresh()", e.getMessage(), e);
      }
 

      SsgLogUtilities.logExit(this, "refresh()", "pageId = " + getPageId());
   }
	
   /**
    * Gets data stored in the session.
    * @param sparam Data key
    * @return Data
    */
   protected Object getCachedData( String sparam ) {
      SsgLogUtilities.logEntry(this, "getCachedData()", null);
      // The cache is keyed by the current user and mode, like the shared data.
      return DataUtilities.getCachedData(sparam, getAdaptor().getUser(), getMode());
   }

   /**
    * Gets the ConsoleResource for this page.
    * @return ConsoleResource for the page
    * @throws ConsoleException If it cannot create the console resource
    */
   protected ConsoleResource getEssConsoleResource() throws ConsoleException {
      // Loaded once for the page id and locale current at the first call.
      if (m_consoleResource == null)
         m_consoleResource = ApplicationBean.getEssConsoleResource(getPageId(), getLocale());

      return m_consoleResource;
   }

   /**
    * Gets ESS page instance.
    * @return EssPage instance
    * @throws AdapterException If page instance is null
    * @throws ConsoleException If ESMessages cannnot be parsed
    * @throws MultipleConsoleExceptions If multiple console exceptions are thrown
    */
   protected EssPage getEssPage()
      throws AdapterException, ConsoleException, MultipleConsoleExceptions {
	  // Builds the page once and returns the cached instance afterwards. The page class named by
	  // the console resource is created through its no-argument constructor. When a page model
	  // name is given, the model is created through its EssDomainManager constructor, attached to
	  // the page, and initLoad is set. Every reflection or other failure is logged and turned into
	  // a fatal-error AdapterException.
	  SsgLogUtilities.logEntry(this, "getEssPage()", "pageId = " + getPageId());

	  if (m_essPage == null) {
		 SsgLogUtilities.log(this, "getEssPage()", "pageId = " + getPageId() + " >>EssPage is created");
    	 ConsoleResource consoleResource = getEssConsoleResource();
    	
    	 EssPageModel pageModel = null;
    	 
    	 //Create the Adaptor Object 
    	 EssPsAdaptor essPsAdaptor = new EssPsAdaptor(this.getAdaptor(), getMode());
    	
    	 try {
    		//Create page Model using reflection

    		String pageModelName = consoleResource.getPageModelName();
    		SsgLogUtilities.log(this, "getEssPage()", "pageModelName = " + pageModelName);

    		String className = consoleResource.getPageClassName();
    		SsgLogUtilities.log(this, "getEssPage", "className = " + className);
    		// The class name must name an EssPage subclass; any other type fails at the cast and
    		// is reported as the fatal error.
    		Class c = Class.forName(className);
    		m_essPage = (EssPage)c.newInstance();
	     	m_essPage.setConsoleResource( consoleResource );
    		//force view
    		if (pageModelName!=null) {
    			// A null domain manager is passed here; the background load in swap attaches the
    			// real one before populate.
    			pageModel = getEssPageModelInstance(pageModelName,null);
    			pageModel.setConsoleResource( consoleResource );
    			m_essPage.setModel(pageModel);
    			initLoad=true;
    		}
  		
    	 }
    	 catch( ClassNotFoundException ccnfe ) {
    	     SsgLogUtilities.logUnexpectedError(this, "getEssPage()", "ClassNotFoundException", ccnfe);
    	     // throwError always throws, so no path continues to the setters below with a null
    	     // page.
    	     throwError(this, "getEssPage()", new AdapterException(AdapterUtilities.getKey(ConsoleConstants.FATAL_ERROR), ConsoleConstants.CONSOLE_MESSAGE_PATH));
    	    
    		}
    	 catch( InstantiationException iee ) {
    	     SsgLogUtilities.logUnexpectedError(this, "getEssPage()", "InstantiationException", iee);
    	     throwError(this, "getEssPage()", new AdapterException(AdapterUtilities.getKey(ConsoleConstants.FATAL_ERROR), ConsoleConstants.CONSOLE_MESSAGE_PATH));
    	      
    	 }
    	 catch( IllegalAccessException iae ) {
    	     SsgLogUtilities.logUnexpectedError(this, "getEssPage()", "IllegalAccessException", iae);
    	     throwError(this, "getEssPage()", new AdapterException(AdapterUtilities.getKey(ConsoleConstants.FATAL_ERROR), ConsoleConstants.CONSOLE_MESSAGE_PATH));
    	      
    	 }
    	 catch ( Exception ex ) { 
    	     SsgLogUtilities.logUnexpectedError(this, "getEssPage()", "Exception", ex);
    	     throwError(this, "getEssPage()", new AdapterException(AdapterUtilities.getKey(ConsoleConstants.FATAL_ERROR), ConsoleConstants.CONSOLE_MESSAGE_PATH));
    	}
     
    	SsgLogUtilities.log(this, "getEssPage()", "mode = " + getMode());
    	// Set some common members
    	
    	m_essPage.setMode(getMode());
    	
    	//console is needed
    	m_essPage.setConsole(essPsAdaptor);
    	//set param
      	m_essPage.setApplicationName(ApplicationBean.getApplicationName());
    	//set param
     	m_essPage.setUserName(this.getAdaptor().getUser().getName());
     	//set param
      	m_essPage.setUserId(this.getAdaptor().getUser().getID());
       	//set param
       m_essPage.setDataRepository(new SsgDataRepository(getUser(),getMode()));
        
      }

      SsgLogUtilities.logExit(this, "getEssPage()", "pageId = " + getPageId());
      return m_essPage;
   }
	
   /**
    * Gets page locale.
    * @return Page locale
    */
   protected Locale getLocale() {
      // The locale comes from the user, so the console resource and the messages follow the user's
      // language.
      return this.getUser().getLocale();
   }

   /**
    * Sets GUI mode of operation.
    * @param mode simulated or realtime
    */
   protected void setMode(int mode) {
      m_mode = mode;
   }

   /**
    * Gets GUI mode of operation.
    * @return GUI mode
    */
   protected int getMode() {
      return m_mode;
   }
	
   /**
    * Sets the page id.
    * @param pageId Page id
    */
   protected void setPageId(String pageId) {
      m_pageId = pageId;
   }

   /**
    * Gets shared data.
    * @return Shared data
    */
   protected Hashtable getSharedData() {
      SsgLogUtilities.logEntry(this, "getSharedData()", null);
      // Returns all shared data for the current user and mode; getInitialParameters() copies it as
      // the base set of parameters.
      return DataUtilities.getSharedData( getAdaptor().getUser(), getMode() );
   }

   /**
    * Gets shared data stored under a key.
    * @param sparam Data key
    * @return Shared data
    */
   protected Object getSharedData(String sparam) {
      SsgLogUtilities.logEntry(this, "getSharedData()", "pageId = " + getPageId());
      return DataUtilities.getSharedData(sparam, getAdaptor().getUser(), getMode());
   }


   /**
    * Displays multiple console exceptions.
    * @param pageLayout WCC layout
    * @param consoleResource ConsoleResource
    * @param mcex Multiple console exceptions
    */
   protected void showMultipleConsoleExceptions( WContainer pageLayout, ConsoleResource consoleResource, MultipleConsoleExceptions mcex) {
      // Adds one message per contained exception, with a description text above the messages; an
      // empty list adds nothing to the layout.
      List exceptions = mcex.getConsoleExceptions();   
      int n = exceptions.size();
	  if (n>0) {
         AdapterMessageBox messageBox = new AdapterMessageBox( null, this.getUser().getLocale() );
         messageBox.setCloseLinkVisible(false);

         for (int i=0; i<n; i++) {
         	ConsoleException ce = (ConsoleException)exceptions.get(i);

         	// Each message's bundle is looked up from its own error key, so one box can mix
         	// messages from different bundles.
         	String msgBundleName = consoleResource.getMsgBundleName(ce.getErrorKey());

         	Object[] inserts = ce.getInserts();
         	// A missing insert array is replaced by one empty string, so the message always gets
         	// an argument array.
         	if (inserts == null)
         		inserts = new String[] { "" };

         	// The first four characters of the error key are dropped to form the message id, so
         	// every key must be at least four characters long.
         	messageBox.addMessage(ce.getErrorKey().substring(4), msgBundleName, inserts);
         }

         //To add description to the message box
         WBoxLayout top = new WBoxLayout("vertical");
         top.setGap(20);

         String ua_text = consoleResource.getString( "CML_FAILED_TO_LOAD_ESS_PAGE" );
         WTextComponent uaTextComponent = PsUtilities.createDescriptionComponent( ua_text );
         top.add(uaTextComponent);
         top.add(messageBox);
      
         pageLayout.add( top );
	  }
   }

   /**
    * Removes cached data stored for a parameter.
    * @param sparam Parameter
    */
   protected void unsetCachedData(String sparam) {
      SsgLogUtilities.logEntry(this, "unsetSharedData()", "pageId = " + getPageId());
      // Removes the entry for the current user and mode only.
      DataUtilities.unsetCachedData(sparam, getAdaptor().getUser(), getMode());
      SsgLogUtilities.logExit(this, "unsetSharedData()", "pageId = " + getPageId());
   }

   /**
    * Removes shared data stored for a parameter.
    * @param sparam Parameter
    */
   protected void unsetSharedData(String sparam) {
      SsgLogUtilities.logEntry(this, "unsetSharedData()", "pageId = " + getPageId());
      DataUtilities.unsetSharedData(sparam, getAdaptor().getUser(), getMode());
      SsgLogUtilities.logExit(this, "unsetSharedData()", "pageId = " + getPageId());
   }

   /**
    * Gets EssDomainManager subsystem.
    * @param console Initialized IEssConsole instance or null if not already initialized
    * @return EssDomainManager instance
    * @throws AdapterException If domain manager instance is null
    */
   final EssDomainManager getEssDomainManager(IEssConsole console)
   	  throws AdapterException, ConsoleException {

		// Mode 1 asks the console for its online domain manager and mode 2 for its offline one.
		// Any other mode, or a null result, ends in a fatal-error AdapterException, so callers
		// never receive null.
		SsgLogUtilities.logEntry(this, "getEssDomainManager()", "pageId = " + getPageId());

		EssDomainManager essDomainManager = null;
		String dmKey="";
		if (getMode() == 1) {
		    SsgLogUtilities.log(this, "getEssDomainManager()", "pageId = " + getPageId() + "REALTIME mode");
		    essDomainManager = console.getEssDomainManagerOnline(null);
		}
		else
		 if (getMode() == 2) {
		     SsgLogUtilities.log(this, "getEssDomainManager()", "pageId = " + getPageId() + "SIMULATED mode");
		     essDomainManager = console.getEssDomainManagerOffline(null);
		 }
		
		if (essDomainManager == null)
		    throwError(this, "getEssDomainManager()", new AdapterException(AdapterUtilities.getKey(ConsoleConstants.FATAL_ERROR), ConsoleConstants.CONSOLE_MESSAGE_PATH));

      SsgLogUtilities.logExit(this, "getEssDomainManager()", "pageId = " + getPageId());
      return essDomainManager;
   }
	
   /**
    * Gets pageModel subsystem.
    * @param className Page model class name
    * @param domainManager Domain manager passed to the page model constructor
    * @return essPageModel instance
    * @throws AdapterException If page model instance cannot be created
    */
   private EssPageModel getEssPageModelInstance( String className, EssDomainManager domainManager ) 
   		throws AdapterException {
   		
   		
   		// The model class must have a public constructor taking one EssDomainManager. Any lookup,
   		// access or construction failure becomes the fatal-error AdapterException.
   		SsgLogUtilities.logEntry(this, "getPageModelInstance()", "pageId = " + getPageId());
   		
   		EssPageModel pageModel = null;
   		try{
   			
   			Class pageModelClass = Class.forName( className );
   		    Class ptypes[] = { EssDomainManager.class };
   		    Object arglist[] = {domainManager};
   		  Constructor pageModelConstructor = pageModelClass.getConstructor( ptypes );
   		  pageModel = (EssPageModel)pageModelConstructor.newInstance(arglist);
   		}
   		catch ( Exception ex ) { throwError(this, "getEssPageInstance()", new AdapterException(AdapterUtilities.getKey(ConsoleConstants.FATAL_ERROR), ConsoleConstants.CONSOLE_MESSAGE_PATH)); }
   		
   		SsgLogUtilities.logExit(this, "getPageModelInstance()", "pageId = " + getPageId());
   		return pageModel;
   }
    
   /**
    * Gets the initial parameters: shared data plus data cached for the action.
    * @return Hashtable instance
    */
   final Hashtable getInitialParameters() {
	   // Shared data is copied first and the action's cached Hashtable second, so cached entries
	   // override shared ones with the same key. For example, shared {a=1} and cached {a=2, b=3}
	   // give {a=2, b=3}. The cached entry is removed after use, so a second call returns only the
	   // shared data.
	   SsgLogUtilities.logEntry(this, "getInitialParameters()", "pageId = " + getPageId());
	 
	 	   
	   Hashtable initialParams = new Hashtable();
	   initialParams.putAll(getSharedData());
	   
	   String actionName = this.getAdaptor().getActionName();
	   SsgLogUtilities.log(this, "getInitialParameters()", "actionName = " + actionName + ">>pageId = " + getPageId());
	   Hashtable cachedData = (Hashtable)getCachedData(actionName);
	   if (cachedData!=null) {
		  SsgLogUtilities.log(this, "getInitialParameters()", "Has initial params! >>pageId = " + getPageId());
		  initialParams.putAll(cachedData);
		  //Reset initial params once used
		  unsetCachedData( actionName );
	   }
	   return initialParams;
   }

   /**
    * Configure internally the action name from where a page has been launched by a panel action.
    * @param launchedFrom String to indicate where the action came from, Panel or Portfolio
    */
   private void setLaunchedFrom(String launchedFrom) {
	   m_launchedFrom = launchedFrom;
   }
    
   /**
    * get internal var launchedFrom.
    */
   private String getLaunchedFrom() {
		  return m_launchedFrom;
   }

   /**
    * Gets page id.
    * @return String page id
    */
   public String getPageId() {
	   return m_pageId;
   }
   
   private void changeButtonLabel(String label)
   {
	   // The taskbar button is found by its Application.taskId property matching the action name;
	   // without such a button the label stays as it is.
	   Taskbar taskbar = this.getUser().getConsolePage().getTaskbar();
		
	   	String taskId=getAdaptor().getActionName();
		
	   	WccTaskbarButton taskbtn =
		 taskbar.findButtonWithProperty("Application.taskId", taskId);

	   	if (taskbtn != null)
	   		taskbtn.setText(label);	   

   }
   
   /**
    * Verify if a page has to be refreshed when it's pressed the refresh button.
    * @return boolean to indicate if the page has to be refreshed
    */
   private boolean hasToRefreshModel() {
	   // Compares where the page was launched from last time with the current launch. The first
	   // value seen is only recorded and gives false. Panel after panel gives true, and portfolio
	   // after portfolio gives false. A change between the two is recorded and gives true. Any
	   // other string gives false.
	   String actionName = this.getAdaptor().getActionName();
	   SsgLogUtilities.logEntry(this, "hasToRefreshModel()", "action=" + actionName + ">>pageId = " + getPageId());
	   // The value is removed from the cache after each read, so each launch is evaluated only
	   // once.
	   String launchedFrom = (String)getCachedData(actionName+".launched_from");
 
	   SsgLogUtilities.log(this, "hasToRefreshModel()", "action=" + actionName + ">>pageId = " + getPageId()+">launchFrom="+launchedFrom);
	    
	   //Launched properties not set, end method and return false.
	   if (launchedFrom == null) 
		   return false;
		
	   //Unset key to start fresh in the next call
	   unsetCachedData( actionName+".launched_from" );
	  
	   //Save the var (was not saved before, then 
	   // there is not any previous launched_from value to compare).
	   if (getLaunchedFrom()==null){
		   // With no earlier value to compare against, the current one is recorded and nothing is
		   // refreshed.
		   setLaunchedFrom(launchedFrom);	
		   return false;
	   }
		
	   //Check previous (internal var) vs current (launched_from)
	   if (getLaunchedFrom().equals("launched_from_panel") && launchedFrom.equals("launched_from_panel")){
		   //Refresh 
		   SsgLogUtilities.logExit(this, "hasToRefreshModel", "pageId = " + getPageId()+ " is to be refreshed");
		   // Relaunching from a panel twice in a row reloads the model; the stored value stays
		   // "launched_from_panel".
		   return true;
	   }
		
	   if (getLaunchedFrom().equals("launched_from_portfolio") && launchedFrom.equals("launched_from_portfolio")){
		   //No need to refresh 
		   SsgLogUtilities.logExit(this, "hasToRefreshModel", "pageId = " + getPageId()+ " Doesn't have to be refreshed");
		   // Relaunching from the portfolio again keeps the current model.
		   return false;
	   }
		
	   // A change of origin is stored, so the next call compares against it; for example a
	   // portfolio origin followed by a panel origin gives true and stores the panel value.
	   if (getLaunchedFrom().equals("launched_from_portfolio") && launchedFrom.equals("launched_from_panel") ||
		   getLaunchedFrom().equals("launched_from_panel") && launchedFrom.equals("launched_from_portfolio")){
		   //Refresh 
		   //Save the value so next time we know where we were launched from before
		   setLaunchedFrom(launchedFrom);	
		   
		   SsgLogUtilities.logExit(this, "hasToRefreshModel", "pageId = " + getPageId()+ " is to be refreshed");
		   return true;
	   }

	   //No need to refresh 
	   SsgLogUtilities.logExit(this, "hasToRefreshModel", "pageId = " + getPageId()+ " Doesn't have to be refreshed");
	   // Values other than the two known origins end here without changing the stored value.
	   return false;
   }
   
   
   final void showAdapterException(WContainer pageLayout, ConsoleResource consoleResource, AdapterException ae) {
		// The message box uses the exception's own resource bundle and message key, not one looked
		// up from the console resource.
		AdapterMessageBox messageBox = new AdapterMessageBox( ae.getResourceBundle(), this.getUser().getLocale() );
		messageBox.setCloseLinkVisible(false);
		messageBox.addMessage(ae.getMessageKey());
			
        //To add description to the message box
		WBoxLayout top = new WBoxLayout("vertical");
		top.setGap(20);

        String ua_text = consoleResource.getString( "CML_FAILED_TO_LOAD_ESS_PAGE" );
        WTextComponent uaTextComponent = PsUtilities.createDescriptionComponent( ua_text );
        top.add(uaTextComponent);
        top.add(messageBox);
  		   
	  pageLayout.add(top);
   }
   
   final void showConsoleException(WContainer pageLayout, ConsoleResource consoleResource, ConsoleException ce) {
    	// The bundle is chosen from the error key through the console resource; as in the
    	// multiple-exception case, the first four key characters are dropped for the message id.
    	String msgBundleName = consoleResource.getMsgBundleName(ce.getErrorKey());

	    AdapterMessageBox messageBox = new AdapterMessageBox( msgBundleName, this.getUser().getLocale() );
	    messageBox.setCloseLinkVisible(false);
	    
		Object[] inserts = ce.getInserts();
		if (inserts == null)
			inserts = new String[] { "" };
       //To add description to the message box
		WBoxLayout top = new WBoxLayout("vertical");
		top.setGap(20);
		messageBox.addMessage(ce.getErrorKey().substring(4), msgBundleName, inserts);	
        String ua_text = consoleResource.getString( "CML_FAILED_TO_LOAD_ESS_PAGE" );
        WTextComponent uaTextComponent = PsUtilities.createDescriptionComponent( ua_text );
        top.add(uaTextComponent);
        top.add(messageBox);
		   
	  pageLayout.add(top);
   }
   
   /**
    * Logs the error before throwing it, so every fatal AdapterException raised through here also
    * appears in the log.
    */
   private void throwError(Object object, String method, AdapterException e) throws AdapterException {
       SsgLogUtilities.logError( object, method, e );
       throw e;
   }

	
	/**
	 * @return Returns the layout.
	 */
	public WTitledLayout getLayout() {
		return layout;
	}
	/**
	 * @param layout The layout to set.
	 */
	public void setLayout(WTitledLayout layout) {
		// Replacing the layout changes where later swaps and error displays act; the containers it
		// holds are not moved across.
		this.layout = layout;
	}
	
}
