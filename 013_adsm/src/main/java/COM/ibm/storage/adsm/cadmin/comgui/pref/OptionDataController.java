package COM.ibm.storage.adsm.cadmin.comgui.pref;

import COM.ibm.storage.adsm.cadmin.comgui.DcgApplicationController;
import COM.ibm.storage.adsm.cadmin.comgui.DcgBaseController;
import COM.ibm.storage.adsm.cadmin.csv.IM;
import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;
import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.framework.ut.DFcgTraceIds;
import COM.ibm.storage.adsm.shared.clientgui.DBaseOptionDataController;
import COM.ibm.storage.adsm.shared.clientgui.DMessageAlertBox;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.DcgBase64Encoder;
import COM.ibm.storage.adsm.shared.comgui.ctConstants;
import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;
import COM.ibm.storage.adsm.shared.csv.SessConst;
import COM.ibm.storage.adsm.shared.csv.XMLProcessor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The Class OptionDataController is used to handle the OptionData objects of the
 * Java GUI. It reads the preferences tree from the agent, translates its
 * elements to the corresponding OptionData objects and writes changed values
 * back into the tree.
 * 
 */
public class OptionDataController extends DBaseOptionDataController implements GlobalConst, RCConst,
        ctConstants, SessConst, dstypes,DFcgNLSMsgs
{
      // The JDOM tree containing all selected option attributes in the format
      // that the client agent is expecting
      private Document prefOptionsTree = null;              	   // preferences tree received from the agent
      /**
       * Both are created together on the first saveConfigData call.
       */
      private Document configOptionsTree = null;            	   // points to special Config Wizard options
      private Element configRoot=null;				   // Root Element for special Config Wizard options

	  private DcgBaseController parentController;
      private DcgApplicationController applController;
      private IM xmlIM=null;
	  private XMLProcessor xmlProc=null;
      final String TRACE_PREFIX = "OptionDataController : ";
      
      /**
       * saveOptionData sets this during its lookup and reads it while writing; loadOptionData only
       * resets it.
       */
      private boolean isBase64 = false;
      private boolean isExpress = false;
      private boolean isApplication = false;
      private boolean isOptionsSaved = false;
		
      // completely init OptionDataController
      public OptionDataController( DcgBaseController  m_control, int l_expressMode)
      {
				// Failures are reported only through the init error flag, so isInitError must be
				// checked after construction. A bad doCheckSess result does not return early, but
				// it is the last step anyway.
				short m_rc=0;

					  if (xmlIM == null)
					  {
						  xmlIM = m_control.getNewIM(m_control, l_expressMode);
						  if (xmlIM == null)
						  {
							  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
								  DFcgTrace.trPrintf(TRACE_PREFIX + "getNewIM returned NULL"); 
							  setInitError( true );
							  return;
						  }
					  }
					  else
					  {
						  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
							  DFcgTrace.trPrintf(TRACE_PREFIX + "xmlIM != null!?!"); 
					  }

					  // With no session, a message box reports the connection failure before the
					  // constructor gives up.
					  if (xmlIM.imGetSess() == null)
					  {
						  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
							  DFcgTrace.trPrintf(TRACE_PREFIX + "theSession == NULL!!!"); 
						  DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
						  msgAlert.msgAlertBoxString(DFcgNLS.nlmessage(DSJ_CONNECT_FAILURE),
														1,
														DFcgNLS.nlmessage(DSI_GENERIC_TITLE));
						  setInitError( true );
						  return;
					  }
					  else
						  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
							  DFcgTrace.trPrintf(TRACE_PREFIX + "theSession != null (expected result)");

					  // check session
					  m_rc=m_control.doCheckSess(xmlIM);
					  if (m_rc != 0)
					  {
						  if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
							  DFcgTrace.trPrintf(TRACE_PREFIX + "doCheckSess returned bad RC = " + m_rc); 
						  setInitError( true );
					  }

      }
      
      /**
       * Sets only the application controller and XMLProcessor, which sendChangedConfigOptions
       * uses. No IM is created, so sendPreferencesToAgent returns -1.
       */
      public OptionDataController( DcgApplicationController applController )
      {
         this.applController = applController;
         xmlProc = new XMLProcessor();
      }
      
      /**
       * The agent tree is fetched once and cached; later calls read the cached copy, including
       * values changed by saveOptionData. Returns null only when the tree cannot be fetched. An
       * option missing from the tree gives an OptionData with constructor defaults.
       */
      public synchronized OptionData loadOptionData( String sPanelName, String sOptionName )
         throws Exception
      {
         // Here we are adding the CategoryName to the private member data:
         //  sPanelName  for the special treatment we still need like Client
         //              Passwords treatment
         OptionData oData = new OptionData( sPanelName, sOptionName );

         if ( prefOptionsTree == null )
         {
     		// get whole OPTIONS tree from agent
     		prefOptionsTree = getPreferencesFromAgent();
     		if (prefOptionsTree == null)
     	    {
     			DFcgTrace.trPrintf("Could not get JDOM tree !!!");
     			return null;
     	    }
         }

         // Check for Base64 encoded
         isBase64 = false;
         
         // Find the element in the whole tree
	     Element rootElement = prefOptionsTree.getRootElement();
	     Element docElem = null;
	     
	     try
	     {
	        // Special handling for SSL/GSKit Prefs
	        // For some options we must get a nested branch (i.e. SSL/GSKit
	        // has an extra level of brackets)   
	        if (sOptionName.indexOf("/") != -1)
	        {
	           // For option "A/B" on panel P the walk is root, then P, then A, then B.
	           StringTokenizer nestedOptionTokens = new StringTokenizer(sOptionName, "/");
	           docElem = rootElement.getChild(sPanelName);
	           
	           while (nestedOptionTokens.hasMoreTokens() && docElem != null)
	           {
	              String nestedOption = nestedOptionTokens.nextToken();
	              docElem = docElem.getChild(nestedOption);
	           }
	        }
	        else if (rootElement.getChild(sPanelName) != null)
	        {
	           docElem = rootElement.getChild(sPanelName).getChild(sOptionName);
	        }
	     }
	     catch (NoSuchElementException error)
	     {
	     	DFcgTrace.trPrintf("Error no such Element :"+sPanelName+" "+sOptionName+" in tree");
	     }
	        
	     if (docElem != null)
	     {
		     List docAtt = docElem.getAttributes();
	
	    	 // Attribute names match in any case and unknown names are ignored; a value that does
	    	 // not convert is traced and the constructor default stays.
	    	 for (int j = 0; j < docAtt.size(); j++)
	    	 {      
	    		 Attribute attr = (Attribute) docAtt.get(j);
	    		 String attName = attr.getName();
	    		 
	    		 if (attName.equalsIgnoreCase("available"))
	    		 {
	    			try
	    			{
	    				// JDOM reads "yes" and "no" as well as "true" and "false", which matters
	    				// because saves write yes or no.
	    				boolean isAvailable = attr.getBooleanValue();
	    				oData.setAvailable(isAvailable);
	    			}
	    			catch (DataConversionException dcError)
	    			{
	    				DFcgTrace.trPrintf("Error setting availablility for "+oData.getOptionName()+": "+dcError.toString());
	    			}
	    		 }
	    		 else if (attName.equalsIgnoreCase("type"))
	    		 {
	    		    oData.setType(attr.getValue());
	    		 }
	    		 else if (attName.equalsIgnoreCase("maxlength"))
	    		 {
	    			try
	    			{
	    				int maxLength = attr.getIntValue();
	    				oData.setMaxLength(maxLength);
	    			}
	    			catch (DataConversionException dcError)
	    			{
	    				DFcgTrace.trPrintf("Error setting max length for "+oData.getOptionName()+": "+dcError.toString());
	    			}
	    		 }
	    		 else if (attName.equalsIgnoreCase("max"))
	    		 {
	    			try
	    			{
	    				long maxVal = attr.getLongValue();
	    				oData.setMaxValue(maxVal);
	    			}
	    			catch (DataConversionException dcError)
	    			{
	    				DFcgTrace.trPrintf("Error setting max value for "+oData.getOptionName()+": "+dcError.toString());
	    			}
	    		 }
	    		 else if (attName.equalsIgnoreCase("min"))
	    		 {
	    			 
	    			 try
	    			 {
	    				 int minVal = attr.getIntValue();
	    				 oData.setMinValue(minVal);
	    			 }
	    			 catch (DataConversionException dcError)
	    			 {
	    				 DFcgTrace.trPrintf("Error setting min value for "+oData.getOptionName()+": "+dcError.toString());
	    		     }
	    		 }
	    	 } //end for loop over attributes

	    	Object val = null;
	        //Handle base64 encoded else return as string
	        if (oData.getType().equalsIgnoreCase("list"))
	        {
	            // A list value becomes a Vector of Strings, one per child element; text,
	            // whitespace and other non-element content is skipped. Each entry is decoded
	            // according to its own encoding attribute.
	            Vector listVal = new Vector();
		        List docElementContent = docElem.getContent();

	            for (int j = 0; j < docElementContent.size(); j++)
	            {      
	            	Object content = docElementContent.get(j);
	            	// This compares the exact class name, so only org.jdom.Element itself matches.
	            	if (content.getClass().getName().equalsIgnoreCase("org.jdom.Element"))
	            	{              
	            		Element docElemEntry = (Element) content;
		        	    String entry = docElemEntry.getText();
		        	    
		        	    if (isBase64Encoded(docElemEntry))
		        	    { 
		        	       entry = decodeFromBase64(entry);
		        	    }
		        	    listVal.addElement(entry); 
	            	}
	            }
	            val = listVal;
	 	    }
	        else
	        {
        	   String strVal = docElem.getText();
        	   
        	   if (isBase64Encoded(docElem))
        	   { 
        	       strVal = decodeFromBase64(strVal);
        	   }
        	   val = strVal;
	        }
	        
	        // Process InfoDisplay in Command line Panel is set in opposite value of
	        // actual value. So here when we are loading oData from prefOptionsTree
	        // we are converting actual value to opposite value and when we will
	        // update value in prefOptionsTree (saveOptionData method) then we will
	        // convert it to actual value 
	        if(sPanelName.equals("CmdLinePanel"))
	        {
	        	// The tree value "false" is shown as "true", and any other value is shown as
	        	// "false".
	        	if(sOptionName.equals("ProcessInfoDisplay"))
	        	{
	        		if(val.equals("false"))
	        			oData.setValue("true");
	        		else
	        			oData.setValue("false");
	        	}
	        	else
	        		oData.setValue(val);
	        }
	        else
	        	oData.setValue(val);

	        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT))
	     	   XMLOptionsTrace.txPrintOptionData( oData, sOptionName, sPanelName);
	     }
	     else if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT))
	     {
	    	 DFcgTrace.trPrintf("***WARNING*** Option: "+sOptionName+" in panel "+sPanelName+" not found in JDOM tree!!!");
	     }
	     
         return oData;
      }

      /**
       * This changes only the cached tree; nothing reaches the agent until sendChangedPreferences.
       * Returns -1 when no tree was loaded yet or the lookup fails, otherwise 0. Synchronized
       * because isBase64 is an instance field used across the lookup and write steps.
       */
      public synchronized short saveOptionData(String nodeName, String option, OptionData optionDataBean)
      {
          if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT))
        	     System.out.println("Option on panel: "+nodeName+" -> "+option+" has been modified to "+optionDataBean.getValue().toString());

          if (prefOptionsTree == null)
             return -1;

	      // Check for base64 encoding
	      isBase64 = false;

          // Find the element in the whole tree
          Element rootElement = prefOptionsTree.getRootElement();
          Element docElem = null;
	     
          try
          {
		     // Special handling for SSL/GSKit Prefs
		     // For some options we must get a nested branche (i.e. SSL/GSKit
		     // has an extra level of brackets)   
	         if (option.indexOf("/") != -1)
	         {
		        StringTokenizer nestedOptionTokens = new StringTokenizer(option, "/");
		        docElem = rootElement.getChild(nodeName);
		     
		        while (nestedOptionTokens.hasMoreTokens() && docElem != null)
		        {
		           String nestedOption = nestedOptionTokens.nextToken();
		           docElem = docElem.getChild(nestedOption);
		        }
	         }
	         else if (rootElement.getChild(nodeName) != null)
	         {
	           docElem = rootElement.getChild(nodeName).getChild(option);
	         }
          }
	      catch (NoSuchElementException error)
	      {
	    	 System.out.println("Error no such Element : "+nodeName+" "+option+" in tree");
		     return -1;
	      }

	      if (docElem == null)
	         return -1;

	      // The encoding is copied from what the agent sent, so a saved value keeps the agent's
	      // form. An empty or missing list gives no sample, so new entries are base64 encoded. For
	      // a list, the first child element is the sample.
	      if (optionDataBean.getType().equalsIgnoreCase("list"))
	      {
	         //for list check first entry
	         List docElementContent = docElem.getChildren();
	         //no entry - always base64
		     if (docElementContent == null || docElementContent.isEmpty())
		     {
		    	isBase64 = true;
		     }
		     else if (isBase64Encoded((Element) docElementContent.get(0)))
		     {
		    	isBase64 = true;
		     }
          }
          else if (isBase64Encoded(docElem))
          { 
        	isBase64 = true;
          }
	      
	      // now create element with data
	      if (optionDataBean.getType().equalsIgnoreCase("list"))
          {
		 	  //replace list content
		 	  String orListEntry = "ListEntry";
		 	  // The list element is rebuilt rather than edited. Only type, available and maxlength
		 	  // are written, so min, max and any other attribute of the old element are dropped.
		 	  // The new element is appended at the end of the category.
		 	  Element listParent = docElem.getParentElement();
		 	  listParent.removeChild(docElem.getName());
			 
		 	  Element newParent = new Element(docElem.getName());
		 	  
		 	  // The value must be a Vector of Strings, as loadOptionData produces for list
		 	  // options; any other type throws ClassCastException.
		 	  Vector data = (Vector)optionDataBean.getValue();

		 	  for(int i=0; i<data.size(); i++)
		 	  {
			     Element newChild = new Element(orListEntry);
			     String entry = (String)data.elementAt(i);
			     // One encoding decision, made above, applies to every entry in the list.
			     if (isBase64)
			     {
			    	 entry = encodeToBase64(entry);
			    	 newChild.setAttribute("encoding","base64");
			     }
		 		 newChild.addContent(entry);
		 		 newParent.addContent(newChild);
			  }

		 	  //set attributes
		 	  newParent.setAttribute("type", "list"); 
		 	  boolean avail = optionDataBean.isAvailable();
		 	  String isAvail = null;
              if (avail)
              {
                 isAvail = "yes";
              }
              else
              {
                 isAvail = "no";
              }
              newParent.setAttribute("available", isAvail); 

			  int maxlength = optionDataBean.getMaxLength();
			  newParent.setAttribute("maxlength", new Integer(maxlength).toString());
			  
			  //add to Tree
			  listParent.addContent(newParent);
	     }
	     else
	     {
		     // update DsmAttribute-data
		     List docAtt = docElem.getAttributes();
	
		     // Only attributes already present on the element are rewritten; an attribute the
		     // agent did not send is not added even if the bean holds a value for it.
		     for (int j = 0; j < docAtt.size(); j++)
		     {      
			        Attribute attr = (Attribute) docAtt.get(j);
			        String attName = attr.getName();
		 				
    			    if ( attName.equalsIgnoreCase("available"))
    			    {
      				   boolean avail = optionDataBean.isAvailable();
	          		   String isAvail = null;
                       if( avail )
                       {
                     	  isAvail = "yes";
                       }
                       else
                       {
                     	  isAvail = "no";
                       }
                       docElem.setAttribute (attName, isAvail); 
    			    }
	  	 		    else if (attName.equalsIgnoreCase("type"))
	  	 		    {
	  	 			   docElem.setAttribute(attName, optionDataBean.getType()); 
	  	 		    }
	  	 		    else if (attName.equalsIgnoreCase("maxlength"))
	  	 		    {
			  		   int maxlength = optionDataBean.getMaxLength();
			           docElem.setAttribute(attName, new Integer(maxlength).toString());
	  	 		    }
	  	 		    else if (attName.equalsIgnoreCase("max"))
	  	 		    {
		  	 		   long maxVal = optionDataBean.getMaxValue();
		  	 		   docElem.setAttribute(attName, new Long(maxVal).toString());
	  	 		    }
	  	 		    else if (attName.equalsIgnoreCase("min"))
	  	 		    {
		  	 		   int minVal = optionDataBean.getMinValue();
		  	 		   docElem.setAttribute(attName, new Integer(minVal).toString());
	  	 		    }
		     }
	
		     String valToSet = optionDataBean.getValue().toString();
		     
		     // Process InfoDisplay in Command line Panel is set in opposite value of
		     // actual value. So here when we are loading oData from prefOptionsTree
		     // we are converting actual value to opposite value and when we will
		     // update value in prefOptionsTree (saveOptionData method) then we will
		     // convert it to actual value 
		     if(nodeName.equals("CmdLinePanel"))
		     {
		    	// This reverses the inversion in loadOptionData: a displayed "true" is stored as
		    	// "false" and anything else as "true". A tree value "false" loads as "true" and,
		    	// saved unchanged, writes "false" back.
		    	if(option.equals("ProcessInfoDisplay"))
		    	{
		    		if(valToSet.equals("true"))
		    			valToSet="false";
		    		else
		    			valToSet="true";
		    	}
		     }
		     // isBase64 is true here only when the element already had the encoding attribute, so
		     // setting it again changes nothing. setText replaces all existing content of the
		     // element.
		     if (isBase64)
		     {
		    	 valToSet = encodeToBase64(valToSet);
		    	 docElem.setAttribute("encoding","base64");
		     }
		     docElem.setText(valToSet);
	
	     }
	     
	     if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT))
	 	    	 XMLOptionsTrace.txShowJDOMTree( prefOptionsTree );
	     
         return 0;
      }

      /**
       * Sends the changed preferences tree to the agent.
       */
      public short sendChangedPreferences()
      {
         if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT))
            System.out.println("==> Sending changed preferences to the agent \n");
         
         // Sends the cached tree as loaded and modified, which is null if loadOptionData never
         // ran. A failing send also shows a message box and sets the init error flag.
         short rc = sendPreferencesToAgent(prefOptionsTree);
         
         if (rc != 0)
             System.out.println("Error sending preferences to agent !");
         
         return rc;
      }
    
 
       /**
        * Builds a separate tree rooted at "Options" for the config wizard, not the agent tree.
        * Unlike saveOptionData it writes all attributes, and it never base64 encodes or inverts
        * ProcessInfoDisplay. Any exception gives -1.
        */
       public short saveConfigData(String nodeName, String option, OptionData optionDataBean)
      {
           try
           {
              if (configOptionsTree == null)
              {
         	    configRoot = new org.jdom.Element("Options");
        	    configOptionsTree = new org.jdom.Document(configRoot);
              }
    	  
              // A category is created on first use and reused by later calls.
              if (configRoot.getChild(nodeName) == null)
    	         configRoot.addContent(new org.jdom.Element(nodeName));
    	  
              org.jdom.Element category = configRoot.getChild(nodeName);
    	  
          	  // Special handling for SSL/GSKit Prefs
              // For some options we must create an extra-level of
              // brackets
              if (option.indexOf("/") != -1)
              {
                StringTokenizer nestedOptionTokens = new StringTokenizer(option, "/");
                 
                while (nestedOptionTokens.hasMoreTokens())
                {
                  String nestedOption = nestedOptionTokens.nextToken();
            
                  if (category.getChild(nestedOption) == null)
                    category.addContent(new org.jdom.Element(nestedOption));
                  category = category.getChild(nestedOption);
                }
              }
              else
              {
                if (category.getChild(option) == null)
                  category.addContent(new org.jdom.Element(option));
                category = category.getChild(option);
              }

              // Write to JDOM Tree
              boolean avail = optionDataBean.isAvailable();
	          String isAvail = null;
              if( avail )
	          {
	            isAvail = "yes";
	          }
	          else
	          {
	            isAvail = "no";
	          }
	          category.setAttribute("available", isAvail);
	          category.setAttribute("type", optionDataBean.getType());

	          int maxlength = optionDataBean.getMaxLength();
	          category.setAttribute("maxlength", new Integer(maxlength).toString());
	  
	          long maxVal = optionDataBean.getMaxValue();
	          category.setAttribute("max", new Long(maxVal).toString());
	  
	          int minVal = optionDataBean.getMinValue();
	          category.setAttribute("min", new Integer(minVal).toString());
	  
			  category.setText(optionDataBean.getValue().toString());
			  return 0;

           }
           catch (Exception e)
           {
              System.out.println("Error creating JDOM tree for ConfigWizard"+e);
              return -1;
           }
      }
      
     /**
      * Sends the changed config wizard options to the wizard
      */
      
     public void sendChangedConfigOptions()
     {
        File tmp = null;
        
        // The login data first receives the XML text. If the temp file is created, the text is
        // replaced by the file path, so the login data holds the text only when createTempFile
        // fails.
        ByteArrayOutputStream configXMLTree = new ByteArrayOutputStream();
        xmlProc.writeDOMTreeToStream(configOptionsTree, configXMLTree);
        String wizOpts = configXMLTree.toString();
        applController.getLoginData().setConfWizardOptions(wizOpts);
        
        // additionally write the options to a temp file
        try
        {
        	tmp = File.createTempFile("javagui",".tmp",null);
            // The file is removed when the JVM exits, so the path is valid only for this run.
            tmp.deleteOnExit();
            // set tempfilename 
            String tempFileName = tmp.getAbsolutePath();
            // The path is set before the file is written, so a failing write leaves it pointing at
            // an empty or partial file.
            applController.getLoginData().setConfWizardOptions(tempFileName);
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT))
               System.out.println("Temp File is : "+tempFileName);
            
            FileWriter fw = new FileWriter(tmp);
            try
            {
               fw.write(wizOpts);
            }
            finally
            {
               fw.close();
            }
        }
        catch (IOException ioe)
        {
        	 System.out.println("Error writing tempfile : "+ioe.toString());
        }
     }
     
     /**
      * The flag is also set by failing agent calls, not only during construction.
      */
     public void setInitError( boolean p_bError ) {
     		this.p_bError = p_bError;
     }

     public boolean isInitError() {
     		return p_bError;
     }
     
     public boolean isExpress()
     {
    	 return isExpress;
     }
     
     /**
      * This can only switch express mode on; a value of zero or less leaves the current setting.
      */
     public void setExpressMode( int isExpress )
     {
    	 if (isExpress > 0)
    		 this.isExpress = true;
     }
     
     public boolean isApplication()
     {
    	 return isApplication;
     }

     public void setApplicationMode( boolean isApplication )
     {
    	 this.isApplication = isApplication;
     }
     
     public boolean isOptionsSaved()
     {
    	 return isOptionsSaved;
     }
     public void setOptionsSaved(boolean b)
     {
    	 isOptionsSaved = b;
     }

     /**
 	  * Calls the IM to get the preferences document.
 	  *
 	  * @return prefTree, or null on failure.
 	  */
 	private Document getPreferencesFromAgent()
 	{
 		// On failure this shows a message box, sets the init error flag and returns null.
 		Document tmp;

 		tmp = xmlIM.imGetPreferences();

 		if (tmp == null) {

 			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 				DFcgTrace.trPrintf(
 					TRACE_PREFIX + "imGetPreferences returned bad RC = ");

 			DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
 			msgAlert.msgAlertBoxString(
 				DFcgNLS.nlmessage(DSJ_COMM_BROWSER_PROTOCOL_ERROR),
 				1,
 				DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

 			setInitError(true);
 		}
 		return tmp;
 	}

 	/**
 	  * Calls the IM to send the preferences document
 	  * to the client agent.
 	  *
 	  * @param prefOptionsTree the options tree to send.
 	  * @return RC.
 	  */
 	private short sendPreferencesToAgent(Document prefOptionsTree)
 	{
 		// Without an IM this returns -1 and shows no message box.
 		short rc = 0;

 		if (xmlIM == null){
 			System.out.println("IM is not present !");
 			return -1;
 		}

 		rc = xmlIM.imSetPreferences(prefOptionsTree);

 		if (rc != 0) {

 			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI))
 				DFcgTrace.trPrintf(
 					TRACE_PREFIX + "imSetPreferences returned bad RC = " + rc);

 			DMessageAlertBox msgAlert = new DMessageAlertBox(new JFrame());
 			msgAlert.msgAlertBoxString(
 				DFcgNLS.nlmessage(DSJ_COMM_BROWSER_PROTOCOL_ERROR),
 				1,
 				DFcgNLS.nlmessage(DSI_GENERIC_TITLE));

 			setInitError(true);
 		}
 		return rc;
 	}

     /**
      * Checks if the element content is base64 encoded
      */
    private boolean isBase64Encoded(Element docElement)
    {
        // The attribute value matches "base64" in any case; an element without the attribute
        // counts as plain text.
        Attribute att = docElement.getAttribute("encoding");

        if ( (att != null) && att.getValue().equalsIgnoreCase("base64"))
        	return true;
        
        return false;
    }

    private String encodeToBase64(String value)
    {
    	// getBytes and new String both use the platform default charset, so encoding and decoding
    	// agree only under the same default.
    	return DcgBase64Encoder.encodeToBase64(value.getBytes());
    }
      
    private String decodeFromBase64(String value)
    {
    	byte[] ret = DcgBase64Encoder.decodeFromBase64(value);
    	return new String(ret);
    }


      /**
       * Opens the XML session with the client agent on the given port, if none is open.
       */
      public void getXMLIM(DcgApplicationController controller, int port)
      {
         applController = controller;
         if (xmlIM == null)
            xmlIM = controller.getNewIM(controller, port);
         if (xmlIM == null)
            setInitError(true);
      }

      /** Runs the first check of the XML session. Returns its return code, -1 without session. */
      public short doFirstCheckSession()
      {
         if (xmlIM == null)
            return -1;
         return xmlIM.imDoFirstCheckSess();
      }

      /** Drops the preferences read from the agent, so the next load reads them again. */
      public void resetPrefOptionsTree()
      {
         prefOptionsTree = null;
      }

      /** Ends the XML session with the client agent. */
      public void resetXmlIm()
      {
         if (xmlIM != null)
            xmlIM.imLogoff();
         xmlIM = null;
      }

}
