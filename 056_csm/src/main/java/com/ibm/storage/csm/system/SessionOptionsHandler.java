package com.ibm.storage.csm.system;

import com.ibm.csm.client.CSMClient;
import com.ibm.csm.common.options.ESSFCOptions;
import com.ibm.csm.common.options.Options;
import com.ibm.csm.common.options.RPOOption;
import com.ibm.csm.common.policy.flags.CmdFlagOption;
import com.ibm.csm.common.policy.flags.ESSFCFlashCmdOption;
import com.ibm.csm.common.results.query.OptionsInfo;
import com.ibm.storage.csm.gui.comm.CSMConnectionAgent;
import com.ibm.storage.csm.gui.comm.ConnectionFactory;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.util.XMLUtils;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * SessionOptionsHandler - gets the relevant options associated
 * with a session, either as XML or as hashtables.
 * 
 *
 */
 public final class SessionOptionsHandler {

	private static  Logger logs =LoggerFactory.getLogger("ServletLogger", SessionOptionsHandler.class);
	/**
	 * Stays null if the static block fails. Every lookup then throws inside
	 * getSessionOptionsInfo's try and returns null.
	 */
	private static CSMClient client=null;
	
	static {
		try {
		
			// Assumes the default connection is a CSMConnectionAgent. Any other type throws
			// ClassCastException, which is logged and leaves client null.
			client = ((CSMConnectionAgent)ConnectionFactory.getDefaultConnection()).getCSMClient();
		}catch(Exception ex) {
			logs.error("static_initializer",ex.getMessage(),ex);
		}
	}

  private static OptionsInfo getSessionOptionsInfo(Session session) {
	  logs.entry("getSessionOptions<"+session.getSessionName()+">");
	
	  OptionsInfo oi = null;
	  try {
		  // Any exception, including one from a null client, is logged and results in a null
		  // return.
		  oi = client.getSessionMgr().getOptions(session.getSessionName());
    }catch( Exception ex )
	{
		logs.error("getSessionOptions","unable to get policies for session "+session.getSessionName(),ex);
	}
	  logs.exit("getSessionOptions<"+session.getSessionName()+">");
    return oi;

  }
  
  public static int getRPO(Session session) {
    logs.entry("getRPO");
    Options[] options;
    OptionsInfo oi = getSessionOptionsInfo(session);
    
    // -1 means no RPO is available: there is no options info, the result type is not 0, or the
    // list holds no RPOOption.
    if (oi == null || oi.getResultType() != 0) {
      logs.exit("getRPO");
      return -1;
    }
    options = oi.getOptions();
    for (int i=0;i<options.length;i++) {
      // The first RPOOption found is used; later ones are ignored.
      if (options[i] instanceof RPOOption) {
        RPOOption rpoO = (RPOOption)options[i];

        logs.exit("getRPO");     
        return rpoO.getDesiredRPO();
      }
    }
    logs.exit("getRPO");
    return -1;
  }
  
  /**
   * Returns the relevant options associated with session
   * in an XML format.
   * 
   * @param session
   * @return
   */
  public static GUIXMLResult getSessionOptions(Session session) {
	logs.entry("getSessionOptions");
	  
    OptionsInfo oi = null;
    oi = getSessionOptionsInfo(session);

    // The result is built even when oi is null. Its result type decides whether oi is read.
    GUIXMLResult result = new GUIXMLResult(oi);
    
    // This early return is what keeps oi.getOptions() from being reached after a failed lookup.
    if( result.getResultType() != 0 )
    {
    	logs.exit("getSessionOptions","options info was not a valid result!",null);
    	
    	//	Return a non OK result and let the caller
    	//	get the error
    	return(result);
    }
    
    StringBuffer xmlData = new StringBuffer();
    
    Options[] options = oi.getOptions();
    Options option = null;
    
    for (int i=0;i<options.length;i++) {
      
      option = options[i];
    
      // Only ESSFC and RPO options are rendered, and other option types are skipped. Output
      // follows the order of the options array.
      if (option instanceof ESSFCOptions) {
		xmlData.append(SessionOptionsHandler.getESSFCOptionsXML((ESSFCOptions)option));
      } else if (option instanceof RPOOption) {
		xmlData.append(SessionOptionsHandler.getRPOOptionsXML(    (RPOOption)option));
      }
    }   
    logs.debug("getSessionOptions<"+session.getSessionName()+">",xmlData.toString());

	result.setXMLData(xmlData.toString());
	logs.exit("getSessionOptions");
	  
    return( result );
  }


  /**
   * For a generic list of options given as a hashtable of 
   * name-value pairs, return an XML formatted string.
   * 
   * Input/Output:
   * 		
   * 		Input:
   * 			options			- Hashtable of name/value pairs
   * 

   * 		Output:
   * 		
   * 			<option name="option1" value="true"/>
   * 	
   * @param options
   * @return
   */
  public static String getOptionsAsXML(Hashtable options)
  {
  	logs.entry("getOptionsAsXML");
  	StringBuffer xmlString = new StringBuffer();
  	String optionName = null;
  	  	
  	// Hashtable enumeration order is unspecified, so the option elements can come out in a
  	// different order between runs.
  	for (Enumeration e= options.keys();e.hasMoreElements();) {
		optionName = (String)e.nextElement();
		logs.debug("getOptionsAsXML","optionName="+optionName);
		// Values are written with toString(). A Hashtable cannot hold null values, so each value
		// is non-null.
		xmlString.append(XMLUtils.createOpenTag("option", new String[] {"name", optionName, "value", options.get(optionName).toString()}));
		xmlString.append(XMLUtils.createCloseTag("option")).append("\n");		
  	} 	


  	logs.exit("getOptionsAsXML");
  	return(xmlString.toString());  	
  }
    
  /**
   * 
   * Return ESSFCOptions in such a way that they can be    
   * represented to a browser client.
   *  
   * ESS Specific Flash Copy options:
   * 
   * 	INCREMENTAL		whether incremental change recording used/not used
   *  NO_COPY			whether targets are pre-initialized or not
   *  PERSISTENT		whether targets are persistent to failure of source
   * 
   * @param options - ESSFCOptions object
   * @return an XML representation of the possible Flash Copy options and values
   */
  public static String getESSFCOptionsXML(ESSFCOptions options) {
	logs.entry("getESSFCOptions");
	StringBuffer xmlOptions = new StringBuffer();

    //	Default values
    Hashtable FlashCopyOptions = new Hashtable();
    Option optIncremental = new Option(ESSFCFlashCmdOption.INCREMENTAL.getText(), 
                                            Boolean.toString(false));
    Option optCheckpoint = new Option(ESSFCFlashCmdOption.PERSISTENT.getText(), 
                                            Boolean.toString(false));
    Option optNOCopy = new Option(ESSFCFlashCmdOption.NO_COPY.getText(),
                                            Boolean.toString(false));
    
    // All three options start as "false" and are always emitted. A flag only switches its own
    // option to "true", so repeated flags change nothing further.
    CmdFlagOption flags[] = options.getFlags().getCmdOptions();

    //	loop through the enum'ed options looking for relevant ones
    for (int z = 0; z < flags.length; z++) {

        if (flags[z] == ESSFCFlashCmdOption.INCREMENTAL) {
        	optIncremental.setValue(Boolean.toString(true));      			
        } else if (flags[z] == ESSFCFlashCmdOption.PERSISTENT) {
        	optCheckpoint.setValue(Boolean.toString(true));      			
        } else if (flags[z] == ESSFCFlashCmdOption.NO_COPY) {
        	optNOCopy.setValue(Boolean.toString(true));      			
        } else {
        		// Unrecognised flags are logged and otherwise ignored.
        		logs.warn("getESSFCOptions", "Not looking for '" + flags[z].getText() + "' option");        	
        	//	LOG - this is not an option we want to look for
        } 
    	
    }

    // The output order is fixed (incremental, persistent, no-copy) regardless of the order of the
    // flags.
    xmlOptions.append(XMLUtils.createOpenTag("option",
    					new String[] {"name", optIncremental.getName(), "value", optIncremental.getValue()}));
	xmlOptions.append(XMLUtils.createCloseTag("option")).append("\n");		
	
    xmlOptions.append(XMLUtils.createOpenTag("option",
			new String[] {"name", optCheckpoint.getName(), "value", optCheckpoint.getValue()}));
	xmlOptions.append(XMLUtils.createCloseTag("option")).append("\n");		

    xmlOptions.append(XMLUtils.createOpenTag("option",
			new String[] {"name", optNOCopy.getName(), "value", optNOCopy.getValue()}));
	xmlOptions.append(XMLUtils.createCloseTag("option")).append("\n");		
	
	logs.exit("getESSFCOptions");
	
	return(xmlOptions.toString());
  }

  /**
   * Returns a representation of rpo-options in such a way
   * that it can be shown via a browser client to the client for
   * user input.
   * 
   * @param options
   * @return
   */
  public static String getRPOOptionsXML(RPOOption options) {
	logs.entry("getRPOOptions");	  

    StringBuffer xmlOptions = new StringBuffer();
    
    // A single option element carries the sequence name alongside the RPO value.
    xmlOptions.append(XMLUtils.createOpenTag("option",
			new String[] {"name", "RPO",
			"sequence", options.getSequenceName(),
			"value", Integer.toString(options.getDesiredRPO())}));
    xmlOptions.append(XMLUtils.createCloseTag("option")).append("\n");		

	logs.exit("getRPOOptions", "RPO Options = " + xmlOptions.toString(), new Object[0]);	             
    
    return(xmlOptions.toString());
  }

  
/**
 * Option object used to store name/value pairs
 */
private static class Option {

	private String name;
	private String value;
	
	public Option(String n, String v) {
		this.name = n;
		this.value = v;
	}

	/**
	 * Returns the name of the option.
	 * 
	 * @return
	 */
	public String getName()	{
		return(this.name);		
	}

	/**
	 * Returns the value of this opiton.
	 * 
	 * @return
	 */
	public String getValue() {
		return(this.value);		
	}

	/**
	 * Sets the name of this option.
	 * 
	 * @param string
	 */
	public void setName(String string) {
		this.name = string;		
	}

	/**
	 * Sets the value of this option.
	 * 
	 * @param string
	 */
	public void setValue(String string) {
		this.value = string;		
	}

}

  /**
   * Returns a hashtable of flash copy options based
   * on the options value passed in.
   * 
   * Note: each option is always returned as
   * the string "true" or "false".
   * 
   * @param options
   * @return
   */
  public static Hashtable getESSFCOptions(ESSFCOptions options) {
	logs.entry("getESSFCOptions");

	// Default values 
    Hashtable FlashCopyOptions = new Hashtable();
    // The defaults make every key present as "false". A matching flag overwrites its own key with
    // "true", because flags[z] is the same constant whose text is used here.
    FlashCopyOptions.put(ESSFCFlashCmdOption.INCREMENTAL.getText(), 
                                            Boolean.toString(false));
    FlashCopyOptions.put(ESSFCFlashCmdOption.PERSISTENT.getText(), 
                                            Boolean.toString(false));
    FlashCopyOptions.put(ESSFCFlashCmdOption.NO_COPY.getText(), 
                                            Boolean.toString(false));

    CmdFlagOption flags[] = options.getFlags().getCmdOptions();
	
	//	loop through the enum'ed options looking for relevant ones
    for (int z = 0; z < flags.length; z++) {

        if (flags[z] == ESSFCFlashCmdOption.INCREMENTAL) {
        	
          FlashCopyOptions.put(flags[z].getText(), Boolean.toString(true));      			
        } else if (flags[z] == ESSFCFlashCmdOption.PERSISTENT) {
          FlashCopyOptions.put(flags[z].getText(), Boolean.toString(true));      			
        } else if (flags[z] == ESSFCFlashCmdOption.NO_COPY) {
          FlashCopyOptions.put(flags[z].getText(), Boolean.toString(true));      			
        } else {
        		logs.warn("getESSFCOptions", "Not looking for '" + flags[z].getText() + "' option");        	
        	//	LOG - this is not an option we want to look for
        } 
    	
    }
	
	logs.exit("getESSFCOptions");
    
	return(FlashCopyOptions);
  }
  
 public static Hashtable getRPOOptions(RPOOption options) {
	logs.entry("getRPOOptions");
	Hashtable RPOOptions = new Hashtable();

	// A single entry keyed "RPO" whose value is the desired RPO as a decimal string, e.g. 15
	// becomes "15".
	RPOOptions.put("RPO", Integer.toString(options.getDesiredRPO()));
	logs.exit("getRPOOptions");
	  
	return(RPOOptions);
 }

}
