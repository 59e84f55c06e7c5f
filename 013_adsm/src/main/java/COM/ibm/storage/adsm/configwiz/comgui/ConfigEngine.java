/*
 * Runs a configuration wizard from an XML page-layout document, one page at a time. The layout
 * comes either from a ConfigurationWizard controller (when pluginName is null) or from an
 * AppCallBack whose result is parsed by ConfigXMLParser. run() shows each page through
 * DrawingEngine and reacts to the button pressed. In controller mode it also swaps option XML with
 * the controller before and after each page. The next page comes from determineNextPage, which
 * tests each CASE through casePassedTest and optionsEqual against the values currently stored in
 * the document. Page ids visited are kept in nextPagesIn, indexed by currentPage, so Back can
 * return along the same path, and cwAppTerm is told whether the user finished or cancelled.
 */
package COM.ibm.storage.adsm.configwiz.comgui;

import COM.ibm.storage.adsm.configwiz.clientgui.DrawingEngine;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.JFrame;

import org.w3c.dom.Document;

public class ConfigEngine implements Constants, GlobalConst, DFcgNLSMsgs
{
     /**
      * A null value selects controller mode and a non-null value selects callback mode; run()
      * tests pluginName == null at every point where the two modes differ.
      */
     private String            pluginName = "";
     
     /**
      * Index of the current step into run()'s nextPagesIn history; Next and any button other than
      * Back, Finish or Cancel raise it by one, and Back lowers it by one.
      */
     private int               currentPage = 0;
     /**
      * Ends run()'s page loop. Finish and Cancel set it; a rejected option list from
      * cwAppSetOptions clears it again so the page is shown once more.
      */
     private boolean           finished = false;     
     private DrawingEngine     drawingEngine;  
     private AppCallBack       cwCallBack;
     private ConfigurationWizard  p_ConfigWizController;

	/**
	 * Set to 0 after Finish and to 1 after Cancel, and otherwise left at -1; it is passed to
	 * cwAppTerm and picks the closing message.
	 */
	private int 				 ACTION_TYPE = -1;
     
     /**
      * Static, so every run() on any instance replaces the layout seen by all instances.
      */
     static Document      document;
     
    /**
      * Define trace ids needed by this class to trace activities.
     */
    private static int[] cwtraceIds = {DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ};
	
//**************************************************************************************
//******************************** CONSTRUCTORS ****************************************
//**************************************************************************************
	public ConfigEngine( String plugin )
	{
		pluginName = plugin;
		// In this mode p_ConfigWizController stays null, which works because run() calls the
		// controller only when pluginName is null.
		cwCallBack = new AppCallBack( pluginName );
		drawingEngine = new DrawingEngine();
	}
	
	public ConfigEngine( ConfigurationWizard control )
	{
		// A null pluginName sends every step of run() through the controller; cwCallBack is not
		// created because run() uses it only when pluginName is non-null.
		pluginName = null;
		
		p_ConfigWizController = control;
		
		drawingEngine = new DrawingEngine();
	}
    
    public ConfigEngine( String plugin, String traceFlags, String commaSeparatef )
    {
    	// traceFlags is used as the trace file path and commaSeparatef as a comma-separated list
    	// of trace flag names.
    	pluginName = plugin;

		cwCallBack = new AppCallBack( pluginName );

	    drawingEngine = new DrawingEngine();
	    
	    /**
         * Consturcts a DFcgTrace object and establishes all static access to DFcgTrace
         * members.
        */
       new DFcgTrace(cwtraceIds);

       //Set the trace file path.
       DFcgTrace.setTraceFile(traceFlags);
       System.out.println("Now start tracing with : " + commaSeparatef + " in file " + traceFlags );
       
       //Enable trace flags.
       StringTokenizer stringTokenizer = new StringTokenizer(commaSeparatef, ",");
    
	    // Each token is upper-cased and trimmed, so "gen_cw, other" turns on DEBUG_GEN_CONFIG_WIZ
	    // and quietly ignores "other".
	    while ( stringTokenizer.hasMoreTokens() )
		{
		   //Get the token removing whitespace.
		   String dbgFlag = stringTokenizer.nextToken().toUpperCase().trim();
		   
		   if ( dbgFlag.equals("GEN_CW") )
		   {
		      DFcgTrace.trSetFlag(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ, true);
		   }
		}

		DFcgTrace.trPrintf("Config Wizard tracing is ON.");

		if ( DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ) )
		{
		   DFcgTrace.trPrintf("Traceflag GEN_CW enabled");
		}


    }
    
    
    public int run()
    {
         int                   actionSelection = 0;
         int                   numOfPagesTraversed = 0;
         int                   duNum = 0;
         // Starts at 1, so the callback branch and the early failure returns report failure unless
         // a controller call sets it.
         int                   RC = 1;
//******************************************************************************************
//********************** INITIALIZE cwAppInit PARAMETERS ***********************************
//******************************************************************************************
       cwAppInitIn_t        cwAppInitIn      = null;
       cwAppInitOut_t       cwAppInitOut     = null;

	   // The get and set request and reply objects are created once and reused for every page the
	   // loop shows.
	   cwAppGetOptionsIn_t  cwAppGetOptIn    = new cwAppGetOptionsIn_t();
	   cwAppGetOptionsOut_t cwAppGetOptOut   = new cwAppGetOptionsOut_t();

	   cwAppSetOptionsIn_t  cwAppSetOptIn    = new cwAppSetOptionsIn_t();
	   cwAppSetOptionsOut_t cwAppSetOptOut   = new cwAppSetOptionsOut_t();

	   cwAppTermIn_t        cwAppTermIn      = null;
	   cwAppTermOut_t       cwAppTermOut     = null;

 
       char[]                nameForHistory   = null;
       char[]                valueForHistory   = null;
       char[]                dataForHistory   = null;

       String                nextPageID = null;
       // When true, the loop asks the controller for fresh options before showing a page. Back and
       // a rejected option list set it to false so the page is shown with the values it already
       // holds.
       boolean               refreshOptions = true;

       
       if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
       {
          DFcgTrace.trPrintf("Entering ConfigEngine.run()");
       }      
       
       if ( pluginName == null )
       {  
//******************************************************************************************
//******************************** Make Function Request cwAppInit()    ********************
//******************************************************************************************
            cwAppInitIn = new cwAppInitIn_t();
            cwAppInitOut = new cwAppInitOut_t();

	        // Structure version sent to the controller with the init request.
	        cwAppInitIn.stVersion = 1;
            
            RC = p_ConfigWizController.cwAppInit( cwAppInitIn, cwAppInitOut );
	        
	        // The controller's message is shown before RC is checked, so a message with RC 0 only
	        // informs and the wizard goes on.
	        if ( cwAppInitOut.Message != null && !cwAppInitOut.Message.equals("") )
	        {       
		       DMessageAlertBox wizAlert = new DMessageAlertBox(new JFrame());
        	   wizAlert.msgAlertBoxString( cwAppInitOut.Message, 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
			}    
			
        	if ( RC != 0 )
			{
		       DMessageAlertBox wizAlert = new DMessageAlertBox(new JFrame());
        	   wizAlert.msgAlertBoxString( "DEBUG: MUST REMOVE. ERROR cwAppInit RC= " + RC, 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
			   drawingEngine.dispose();
		       return RC;
	        }
    
	        document = cwAppInitOut.CWPageLayout;
        }
        else //Plugin is not null
        {
	        // In callback mode the layout returned by cwCallBack.cwAppInit() is parsed here, and
	        // no return code is checked.
	        document = ( new ConfigXMLParser( cwCallBack.cwAppInit() ) ).getParsedDocument();	
	    }
    
         // A null document from either source ends run() with 1 before any page is shown.
         if( document == null )
         {
             if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
             {
                 DFcgTrace.trPrintf("ConfigEngine.run() ERROR Parsing the XML document");
             }             
             System.out.println( "ERROR Parsing the XML document" );
             return 1;
         }
         /*
          *   Call the XML DOM to begin navigating
          *   through the parsed document
          */   
         ConfigWizardNode configNode = new ConfigWizardNode( document, document );

	     int counter = 0;

         // Holds one page id per step, sized by the number of PAGE elements; slot 0 gets the
         // starting page, and Next writes each new page at the raised currentPage.
         String[] nextPagesIn = new String[ configNode.getNumPages() ];

         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
         {
		     DFcgTrace.trPrintf("ConfigEngine.run() Doc node name is: " + configNode.getNodeName());
 		     DFcgTrace.trPrintf("ConfigEngine.run() Num of pages in wizard is: " + configNode.getNumPages());
         }
         // find the initial page
         nextPageID = configNode.getStartingPage();   

         // getPage returns a PageNode built on a separate copy of the PAGE element, so edits to
         // pageNode reach the shared document only through configNode.replacePage.
         PageNode pageNode = configNode.getPage( nextPageID );
         
		 if ( pageNode == null )
		 {

	         System.out.println( "Starting Page " + nextPageID + " was not Found in Document! Exiting ConfigEngine.run" );
    	     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
	         {
		         DFcgTrace.trPrintf("Starting Page " + nextPageID + " was not Found in Document! Exiting ConfigEngine.run");
    	     }
             return 1;
		 }

         nextPagesIn[currentPage] = configNode.getStartingPage();

         drawingEngine.setTitle( configNode.getLabel() );

			// The intro page is shown only when the wizard has non-blank help text. Cancel on it
			// sets finished, so the page loop never runs and cwAppTerm receives Action 1.
			if ( configNode.getHelp() != null && !configNode.getHelp().trim().equals("") )
			{
				drawingEngine.displayInitialPage( configNode.getHelp() );
				// 3 = Cancel button
				if ( drawingEngine.getButtonPressed() == 3 )
				{
		         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
		         {
				     DFcgTrace.trPrintf("ConfigEngine.run() Process Canceled");
				 }
				 ACTION_TYPE = 1;
   			     finished = true;
			  }
			}
//******************************************************************************************
//********************************** BUILD PAGE  *******************************************
//******************************************************************************************
DisplayUnitNode displayDataUnit = null;

       // Closing the window disposes the drawing engine through disposeDrawingEngine instead of
       // leaving it open.
       drawingEngine.addWindowListener( new WindowAdapter() { public void windowClosing(WindowEvent e) { drawingEngine.disposeDrawingEngine(); } } );
         
      while ( !finished )
	  {
         // get new XML from Plugin Container and replace in the pageNode  
         if ( pluginName == null && refreshOptions )
         {
            // Sends the page's option XML so the controller can fill in current values before the
            // page is drawn.
            cwAppGetOptIn.Options = pageNode.getNewXMLForOptionsDoc();

            // function Request cwAppGetOptions and return after displaying error
            RC = p_ConfigWizController.cwAppGetOptions( cwAppGetOptIn, cwAppGetOptOut );
            
	        // Any non-empty message ends run() here and returns RC as the controller set it, which
	        // may be 0.
	        if ( cwAppGetOptOut.Message != null && !cwAppGetOptOut.Message.equals("") )
	        {       
		       DMessageAlertBox wizAlert = new DMessageAlertBox(new JFrame());
        	   wizAlert.msgAlertBoxString( cwAppGetOptOut.Message, 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
			   drawingEngine.dispose();
			   return RC;
			} 
            
            if ( RC != 0  )
			{
		       DMessageAlertBox wizAlert = new DMessageAlertBox(new JFrame());
        	   wizAlert.msgAlertBoxString( "DEBUG: MUST REMOVE. ERROR cwAppGetOptions RC= " + RC, 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
			   drawingEngine.dispose();
		       return RC;
	        }
  
     
            if ( cwAppGetOptOut.Options == null )
			{
			     drawingEngine.dispose();
			     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
			     {
    	        	 DFcgTrace.trPrintf("ConfigEngine.run() ERROR cwAppGetOptOut.Options is NULL");
    	         }	        	 
	        	 return 1;
	        }
    
        // Merges the controller's options into the page copy and then writes the copy back into
        // the document.
        pageNode.replaceGetOptionsInPage( cwAppGetOptOut.Options );

            configNode.replacePage( pageNode );
        }
        
        // Reset before display so the next pass refreshes again, unless a branch below clears it.
        refreshOptions = true;

       		// The page's button is read afterward through getButtonPressed: 0 Back, 1 Next, 2
       		// Finish, 3 Cancel.
       		drawingEngine.displayPage( pageNode );

		    // Stores the shown page back in the document, because casePassedTest reads option
		    // values only through configNode.getPage.
		    configNode.replacePage( pageNode );
	        
    		DisplayUnitNode duTemp = null;
	 		int duCounter = 0;
    		// startGetDUS must come before getNextDU; the data units are walked here only to trace
    		// them.
    		pageNode.startGetDUS();
    		 
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
            {              

				while( ( duTemp = pageNode.getNextDU() ) != null )
		        {
    		    	DFcgTrace.trPrintf("ConfigEngine.run()  \t*** DATA UNIT " + duCounter + " ***"+duTemp );
              
		            duCounter++;
				}
            }

//******************************************************************************************
//***************** BEGIN PROCESSING THE OPTIONS and BRANCHING  **************************** 
//******************************************************************************************
            // Buttons: 0 = Back, 1 = Next, 2 = Finish, 3 = Cancel
            if ( drawingEngine.getButtonPressed() == 2 || drawingEngine.getButtonPressed() == 3 )
            {
		        // Finish and Cancel both end the loop, but only Cancel skips the set-options step
		        // below.
		        finished = true;
		        
                if ( drawingEngine.getButtonPressed() == 3 )
				{
		            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
		            {
				        DFcgTrace.trPrintf("ConfigEngine.run() Process Canceled");
				    }
				    ACTION_TYPE = 1;
				    // With finished true, continue exits the loop, so the controller is never sent
				    // the cancelled page's options.
				    continue;
				}
			    else
			    {
			        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
			        {
				        DFcgTrace.trPrintf("ConfigEngine.run() Process Finished");
				    }
				    ACTION_TYPE = 0;
			    }
            }
            else if ( drawingEngine.getButtonPressed() == 0 )
            {
                // go back to the previously displayed page without refreshing its options
                currentPage--;
                // Example: start page A then Next to B leaves currentPage at 1; Back sets it to 0
                // and reloads A from nextPagesIn[0].
                pageNode = configNode.getPage( nextPagesIn[currentPage] );
                refreshOptions = false;
                continue;
            }
            else if ( drawingEngine.getButtonPressed() != 1 )
            {
                // Any other button value is traced and then handled like Next: options are sent
                // and the wizard moves on.
                if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
                {
                    DFcgTrace.trPrintf("ConfigEngine.run() Possible Infinite Loop");
                }
            }
            	
//*************************************************************************************************
//**************************  BEGIN PROCESSING THE PLUGINS OPTION LIST ****************************
//*************************************************************************************************

       if ( pluginName == null )
       {
         // Sends the page's current option values to the controller to be applied or checked; this
         // also runs on Finish.
         cwAppSetOptIn.Options = pageNode.getXMLForOptionsDoc();
	
	     RC = p_ConfigWizController.cwAppSetOptions( cwAppSetOptIn, cwAppSetOptOut );

            if ( cwAppSetOptOut.Message != null && !cwAppSetOptOut.Message.equals("") )
            {       
		       DMessageAlertBox wizAlert = new DMessageAlertBox(new JFrame());
        	   wizAlert.msgAlertBoxString( cwAppSetOptOut.Message, 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
			   drawingEngine.dispose();
			   return RC;
 		    }
			
			if ( RC != 0 )
			{
		       DMessageAlertBox wizAlert = new DMessageAlertBox(new JFrame());
        	   wizAlert.msgAlertBoxString( "DEBUG: MUST REMOVE. ERROR cwAppSetOptions RC= " + RC, 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
			   drawingEngine.dispose();
               return RC;
		    }               
           
        
            // Non-null options from the controller mean the list is sent back for correction. The
            // page is updated and shown again without a refresh, and finished is cleared so a
            // rejected Finish does not end the wizard.
            if ( cwAppSetOptOut.Options != null )
			{	 
			    if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
			    {
	        	    DFcgTrace.trPrintf("ConfigEngine.run() cwAppSetOptOUt.Options not null!");
	        	}
	            pageNode.replaceSetOptionsInPage( cwAppSetOptOut.Options );

			    configNode.replacePage( pageNode );
                //Rebuild the page if invalid list.
			    refreshOptions = false;
			    finished = false;
			    continue;
			}
	        else
			{
			    // Remove error messages we displayed previously for this page
                pageNode.clearAllErrors();
		
			    // Writes the page back without its earlier error messages once the controller has
			    // accepted the options.
			    configNode.replacePage( pageNode );
            }
		}
//*************************************************************************************************
//***************************  FINISHED PROCESSING THE PLUGINS OPTION LIST ************************
//*************************************************************************************************        
            if ( finished )
			{
		        // Reached only after Finish is accepted, which exits the loop instead of moving to
		        // another page.
		        continue;
		    }
		    
            // The history index is raised before the next page is picked, so the new page id lands
            // in the next slot.
            currentPage++;
            
            //calculate the next page to go to, based on determineNextPage()
            String id = determineNextPage( configNode, pageNode );

            // A next-page id that matches no PAGE element closes the window and ends run() with 1.
            pageNode = configNode.getPage( id );

             if( pageNode == null )
             {
                 drawingEngine.dispose();
		         System.out.println( "Page " + id + " was not Found in Document! Exiting ConfigEngine.run" );
        	     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
		         {
        		     DFcgTrace.trPrintf("Page " + id + " was not Found in Document! Exiting ConfigEngine.run");
        	     }
                 return 1;
             }

            // Records the page id actually found, so Back returns to this page by its own ID
            // attribute.
            nextPagesIn[currentPage] = pageNode.getID();
		
	  } // END OF BUILDING PAGE LOOP  
	  
	  
	  // Callback mode ends with the callback's termination result and skips the controller step
	  // and the closing messages.
	  if ( pluginName != null )
	  {
	  		return cwCallBack.cwAppTerm();
	  }
	  
//*************************************************************************************
//************************** SEND CLOSING STATUS  *************************************
//*************************************************************************************	    
       cwAppTermIn = new cwAppTermIn_t();
	   cwAppTermOut = new cwAppTermOut_t();

	   // Tells the controller how the wizard ended: 0 for Finish, 1 for Cancel, -1 otherwise.
	   cwAppTermIn.Action = ACTION_TYPE;
	   
	   RC = p_ConfigWizController.cwAppTerm( cwAppTermIn, cwAppTermOut );

       // Only one closing message is shown: the controller's own message first, else an error for
       // a non-zero RC, else completed or cancelled by ACTION_TYPE. ACTION_TYPE -1 shows nothing.
       if ( cwAppTermOut.Message != null && !cwAppTermOut.Message.equals("") )
	   {
	        DMessageAlertBox cwAlert = new DMessageAlertBox(new JFrame());
        	cwAlert.msgAlertBoxString( cwAppTermOut.Message, 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
       }	   
       else if ( RC != 0 )
       {
		   DMessageAlertBox wizAlert = new DMessageAlertBox(new JFrame());
           wizAlert.msgAlertBoxString( "DEBUG: MUST REMOVE. ERROR cwAppTerm RC= " + RC, 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
		   drawingEngine.dispose();
   	   }
   	   else if ( ACTION_TYPE == 0 )
   	   {
	        DMessageAlertBox cwAlert = new DMessageAlertBox(new JFrame());
        	cwAlert.msgAlertBoxString( DFcgNLS.nlmessage( DSI_GENERIC_CFGWIZ_COMPLETED ), 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
   	   }
   	   else if ( ACTION_TYPE == 1 )
   	   {
	        DMessageAlertBox cwAlert = new DMessageAlertBox(new JFrame());
        	cwAlert.msgAlertBoxString( DFcgNLS.nlmessage( DSI_GENERIC_CFGWIZ_CANCEL ), 3, DFcgNLS.nlmessage( DSI_GENERIC_TITLE ) );
   	   }
       
       return RC;
//*************************************************************************************
//************************** CLOSING STATUS SENT... WE ARE DONE  **********************
//*************************************************************************************	   
    }
    
   /**
    *   Go through the PageNode looking at the
    *   PageTransitions within the PageNode.
    *   If there are no CASEs within the PageNode, get
    *   the NextPageNodeDefault.
    *   
    *   Otherwise, process each CASE statement from top
    *   to bottom, comparing options within each CASE
    *   to the current options of the pages they refer to.
    *   The first CASE whose options all match gives the
    *   next page.
    *   
    *   If no CASE results are TRUE, the NextPageNodeDefault
    *   is returned.
   */   
   private String determineNextPage( ConfigWizardNode configNode, PageNode displayedNode )
   {
      // Counts the page's CASE transitions; with none, the default next page is used without any
      // testing.
      int numOfResults = displayedNode.getNumNextPageCases();
        
      if ( numOfResults == 0 )
	  {
         return displayedNode.getNextPageDefault();
      }
      else
	  {
	      // startGetCases must come before getNextCASE; CASEs are then tested in document order.
	      displayedNode.startGetCases();
	      
	      CaseNode caseNode = null;
	      
	      while ( ( caseNode = displayedNode.getNextCASE() ) != null )
		  {
             // The first CASE that passes decides the page, even if later CASEs would pass too.
             if ( casePassedTest( configNode, caseNode ) )
			 {
  		        return caseNode.getNextPageID();
			 }
		  }
		  // Reached only when every CASE fails; the page's default id is returned.
		  return displayedNode.getNextPageDefault();
      }                
   } //end of determineNextPage()

    /**
     * A CASE passes only when each of its OPTION elements matches the same option on the page it
     * names; if the iteration gives no OPTION, the loop never runs and the CASE passes. A null
     * page id, a missing page or a missing option makes it fail at once.
     */
    private boolean casePassedTest( ConfigWizardNode configNode, CaseNode caseNode )
	{
		if ( configNode == null || caseNode == null )
		{
			return false;
		}
		
	  	DisplayUnitNode displayDataNode = null;
	  	DisplayUnitNode tempDataNode    = null;
	  	PageNode tempPageNode           = null;
    	String tempPageID = null;
		
		// Builds the OPTION iterator that getNextOption reads; without this call getNextOption has
		// no iterator to use.
		caseNode.startGetOptions();
		while ( ( tempDataNode = caseNode.getNextOption() ) != null ) //For each Option to be tested IN CASE
		{
		  // get the page in which to look for this option
		  tempPageID = tempDataNode.getFromPageID(); // in configNode

          if ( tempPageID == null )
          {
         	  return false;
          }
         
		  // Uses the page as last written back with replacePage, so the values the user entered
		  // are what gets compared.
		  tempPageNode = configNode.getPage( tempPageID ); // get the page
          if ( tempPageNode == null )
          {
	         System.out.println( "Page " + tempPageID + " from CASE Statement was not Found in Document!" );
        	 if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
		     {
        	     DFcgTrace.trPrintf("Page " + tempPageID + " from CASE Statement was not Found in Document!");
        	 }          	 
         	 return false;
          }
          
		  // get the current options from the page with above page id
		  // use the id of the current option
          displayDataNode = tempPageNode.getDU( tempDataNode.getID() );
          
          if ( displayDataNode == null )
          {
	         System.out.println( "Option " + tempDataNode.getID() + " from Page " + tempPageID + " was not Found!" );
        	 if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_GEN_CONFIG_WIZ))
		     {
        	     DFcgTrace.trPrintf("Option " + tempDataNode.getID() + " from Page " + tempPageID + " was not Found!" );
        	 }
         	 return false;
         	 
          }
    	  // One mismatched option is enough to fail the whole CASE.
    	  if ( !optionsEqual( tempDataNode, displayDataNode ) )
    	  {
	         return false;
		  }
		} // end options loop  
     return true;
	}  // end casePassedTEst()
    
    /**
     * Compares the CURRENT_VALUE entries of a CASE option (node1) with the page's option (node2).
     * Both must have the same number of values and at least one, and each node1 value must equal
     * some node2 value by nlsCompareWith. Example: {A,B} against {B,A} passes; {A,A} against {A,B}
     * also passes, because only node1's values are searched for in node2.
     */
    private boolean optionsEqual( DisplayUnitNode node1, DisplayUnitNode node2 )
    {
        if( node1 == null || node2 == null ) return false;
        
        // size of CURRENT_VALUEs are != this is false, don't bother looking further
        if ( node1.getNumDataElementsForCases( "CURRENT_VALUE" ) != node2.getNumDataElements( "CURRENT_VALUE" ) )
        {
        	// A different number of values fails before any value is compared.
        	return false;
        }
    
        Data_t[] node1Data = node1.getDataElementsForCases( "CURRENT_VALUE" );
        Data_t[] node2Data = node2.getDataElements( "CURRENT_VALUE" );

		Arrays.sort( node1Data );
		Arrays.sort( node2Data );        
        // With zero values on both sides the counts agree, but the option is still treated as not
        // matching.
        if ( node1Data.length == 0 )
        {
        	return false;
        }
        
    
        for ( int x = 0; x < node1Data.length ; x++ ) // loop through values in node1Data, orig
        {
           boolean foundMatch = false;
        
            for ( int y = 0; y < node2Data.length ; y++ ) // loop to find current option in node2Data
            {
               if ( node1Data[x].nlsCompareWith( node2Data[y] ) )
               {
                    foundMatch = true;
               }
            }
            // assume this data not found in other current options, return false
            if ( !foundMatch )
        	{
                    return false;
        	}
        }
        return true;
    } // end optionsEqual()
}     // end class ConfigEngine
