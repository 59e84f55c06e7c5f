package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ButtonCmdInfo;
import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.ConsoleLog;
import com.ibm.storage.mdm.console.cmn.ConsoleMsgBoxPanel;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionEvent;
import com.ibm.storage.mdm.console.cmn.ConsolePanelActionListener;
import com.ibm.storage.mdm.console.cmn.MdmPanel;
import com.syrerio.twg.engine.TWGConsoleServiceNode;
import com.syrerio.twg.engine.TWGGetAttributeCommand;
import com.syrerio.twg.engine.TWGTaskActivator;
import com.syrerio.twg.guilibs.BrowserLauncher;
import com.syrerio.twg.libs.LongValueSet;
import com.syrerio.twg.libs.ServiceNodeException;
import com.syrerio.twg.libs.TWGString;
import com.syrerio.twg.libs.TWGStringArray;
import com.syrerio.twg.log.TWGOutput;

import java.awt.Dimension;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A user task that launches the web interface of the selected managed object in a browser.
 * No task panel is shown.
 */
public class DmLaunchTask extends DmTask 
{

   
    /**
     * Default constructor.
     */
    public DmLaunchTask() 
    {
        super(true);
        
    }//default initializer
    
    
    /**
     * This method is the implementation for the getting the ip for an object. <br>
     */
    public String getCIMOMIp()
    {
        return m_ip;
    } // getCIMOMIp
    
    /**
     * This method is the implementation for the getting the cluster ip 
     * associated with a mos. <br>
     */
    public String getClusterIp()
    {
        return m_clusterIp;
    }//getClusterIp
    
    
    public Dimension getFrameSize() 
    {
        return new Dimension (400,400);
    }//getFrameSize
    
  
    /**
     * This routine will return the numeric type for this mo
     */
    public String getNumericType()
    {
        
        return m_numType;
        
    }//getNumericType
    
    
    /**
     * This routine returns the password used to access this resource
     */
    public String getPassword()
    {
        return m_pwd;
        
    }//getPassword
    
    /**
     * This routines returns whether we are doing server authentication or not
     */
    public boolean isServerAuthNeeded()
    {
        return m_serverAuthNeeded;
    }//isServerAuthNeeded
    
    
    public String getTrustPwd()
   {
        return m_trustpwd;
    }//getTrustPwd()
    
    public String getTrustStore()
    {
        return m_truststore;
    }//getTrustStore
    
    
    /**
     * This routine will return the type of cluster we are dealing with
     */
    public String getClusterType()
    {
        return m_type;
        
    }//getClusterType
    
    
    
    /**
     * This routines returns the username used to access this resource
     */
    public String getUsername()
    {
        return m_user;
        
    }//getUsername
    
    
    /**
     * Reads the attributes of the selected mo and launches its web interface in a browser.
     * @return always false, no panel is shown
     */
    public boolean panelInit() throws com.ibm.storage.mdm.console.cmn.ConsoleException
    {
            
        String methodName = "panelInit",
        		debugText = "";
              

        TWGTaskActivator taskActivator = getTaskActivator();
        LongValueSet loids = taskActivator.getMoid();
        TWGString val = null;
        
        // Only the first moid is read below, so selecting two or more is refused with a message
        // instead of launching the first one. An empty selection passes this check.
        if (1 < loids.Length())
        {
        	// We don't support launching on more than one mo.
        	
        	// Prepare message to indicate that multiple mo selection is not allowed
       		ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("COMMIT_BUTTON", null));
    		msgBox.invoke("LAUNCH_MORE_THAN_ONE_MO_MSG");
			return false;
        
        } // more than 1 moid selected
        
		try
        {
		    long mosMoid = loids.GetValue(0);
		    
		    debugText = "Looking for attribute: MDM.VPD";
		    ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
		    // The first three attributes are required. A null value aborts with
		    // LAUNCH_MO_DOES_NOT_SUPPORT_LAUNCHING, which the DMConsoleException handler at the
		    // end shows.
		    val = retrieveMoAttr(mosMoid,"MDM.VPD");
		    if (val == null)
		    	throw new DMConsoleException("LAUNCH_MO_DOES_NOT_SUPPORT_LAUNCHING");
		    setVpd(val.getValue());
		
		    debugText = "Looking for attribute: MDM.DMTypeString";
		    ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
		    val = retrieveMoAttr(mosMoid,"MDM.DMTypeString");
		    if (val == null)
		    	throw new DMConsoleException("LAUNCH_MO_DOES_NOT_SUPPORT_LAUNCHING");
		    // The type must be set before setUrl and the SVC check below, since both read
		    // getClusterType().
		    setType(val.getValue());
		    
		    debugText = "Looking for attribute: MDM.DMType";
		    ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
		    val = retrieveMoAttr(mosMoid,"MDM.DMType");
		    if (val == null)
		    	throw new DMConsoleException("LAUNCH_MO_DOES_NOT_SUPPORT_LAUNCHING");
		    setNumericType(val.getValue());
		
		    debugText = "Looking for attribute: MDM.CIM_RemoteServiceAccessPoint";
		    ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
		    // The value may be a semicolon separated list of urls. retrieveMoAttr reduces a string
		    // array to its first element.
		    val = retrieveMoAttr(mosMoid,"MDM.CIM_RemoteServiceAccessPoint");
		    String propUrls = null;
		    if (val != null)
		    	propUrls = val.toString();
		    if (propUrls == null)
				throw new DMConsoleException("LAUNCH_MO_DOES_NOT_SUPPORT_LAUNCHING");
		    // If no entry is active, m_url stays "" on a new task, so the comma loop below finds
		    // no token and LAUNCH_NOT_A_VALID_URL is shown.
		    setUrl(propUrls);
		    

	 	    debugText = "Browser Properties File: BrowserLauncher.properties";
            ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
            // The cluster ip is only read for SVC. For other types m_clusterIp stays "".
            if (getClusterType().equals("SVC"))
            {
                val = retrieveMoAttr(mosMoid, "CIM_Cluster.Name:IP");
                if (val == null)
                	throw new DMConsoleException("LAUNCH_MO_DOES_NOT_SUPPORT_LAUNCHING");
                setClusterIp(val.toString());
            } // svc
            

            
            val = retrieveMoAttr(mosMoid,"MDM.CIM_ServiceName");
            if (val == null)
            	throw new DMConsoleException("LAUNCH_MO_DOES_NOT_SUPPORT_LAUNCHING");
			StringTokenizer st = new StringTokenizer(val.getValue());
            
			// only the first token is used as the CIMOM address
			val = new TWGString(st.nextToken());
            setCIMOMIp(val.toString());
            
		    // Retrieve the MDM CIMOM credentials
		    
		    try
		    {
		    	// Any exception here, including a runtime one, shows
		    	// LAUNCH_MO_DOES_NOT_SUPPORT_LAUNCHING and returns without launching.
		    	retrieveCredentials();	
		    }
		    catch (Exception exc)
		    {
		        TWGOutput.println("Unable to retrieve MDM credentials");
		        ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("COMMIT_BUTTON", null));
				msgBox.invoke("LAUNCH_MO_DOES_NOT_SUPPORT_LAUNCHING");
		        return false;
		    }
			// Launch the browser
			
 	        debugText = "Browser Properties File: BrowserLauncher.properties";
            ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);

            // get the url, it might consist of multiple urls
            
            StringTokenizer tok = new StringTokenizer(getUrl(), ",");
            String nextUrl = null;
            while (tok.hasMoreTokens()) {
                nextUrl = tok.nextToken();
                DMDefaultLogger.logDebug(this, methodName, "check url active [" + nextUrl + "]");
                if (DmLaunchConnMgr.isUrlActive(nextUrl, this)) {
                    break;
                } // url is active
                else {
                    nextUrl = null;
                } //next url
                
            } // read urls
            // nextUrl is reset to null for every inactive entry, so null here means no entry was
            // active or the list was empty. The message shows the raw attribute value, not the
            // rewritten url.
            if (null == nextUrl) {
                ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("COMMIT_BUTTON", null));
                msgBox.invoke("LAUNCH_NOT_A_VALID_URL", new Object[] { propUrls });
                return false;
                
            } // no url found
            
            // This is a final copy so the anonymous listener below can capture it.
            final String originalUrl = nextUrl;
            String finalUrl = DmLaunchConnMgr.adjustUrl(nextUrl, this);
            
            // When adjustUrl leaves the url unchanged and token login is supported, the browser is
            // not opened here. The user sees NO_LOGIN_TOKEN, and the launch is attached to that
            // box's commit button.
            if (finalUrl.equals(originalUrl) && DmLaunchConnMgr.supportsTokenLogin(this)){
                
                ConsolePanelActionListener cpal = new ConsolePanelActionListener()
                {
                    public void actionPerformed(ConsolePanelActionEvent e) 
                    {
                        try
                        {
                            
                            BrowserLauncher.launchURL(originalUrl);
                        
                        }   //try
                        catch (IOException ie)
                        {
                            ConsoleLog.logDebug(DmPkg.LOG_ID, this, "panelInit", ie);        
                            // Inside the listener, this refers to the listener, so
                            // DmLaunchTask.this is needed to reach createMsgBox.
                            ConsoleMsgBoxPanel msgBox = DmLaunchTask.this.createMsgBox(new ButtonCmdInfo("COMMIT_BUTTON", null));
                		    msgBox.invoke("LAUNCH_FAILURE_LAUNCHING_BROWSER");

                        }   //try
                    }   //actionPerformed
                };  //new ConsolePanelActionListener
                
    			ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("COMMIT_BUTTON", cpal));
                msgBox.invoke("NO_LOGIN_TOKEN");                
                //TODO handle onPanelDismissed and action events
                
                return false;
	               
	        } // Token bit set
			
			// The url is launched directly when adjustUrl changed it or token login is not
			// supported.
			BrowserLauncher.launchURL(finalUrl);
			
        }   //try
       
        catch (ServiceNodeException snx)
        {
            // Every handler shows a message box and falls through to the final return false.
            ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, snx);        
            ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("COMMIT_BUTTON", null));
		    msgBox.invoke("CANT_COMMUNICATE_WITH_DIRECTOR");
        }   //catch 
        catch (InterruptedException ix)
        {
            ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, ix);        
            ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("COMMIT_BUTTON", null));
		    msgBox.invoke("CANT_COMMUNICATE_WITH_DIRECTOR");
        }   //catch
        catch (IOException ie)
        {
            ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, ie);        
            ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("COMMIT_BUTTON", null));
		    msgBox.invoke("LAUNCH_FAILURE_LAUNCHING_BROWSER");
        }   //catch
        catch (DMConsoleException dce)
    	{
    		ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, dce);        
    		ConsoleMsgBoxPanel msgBox = createMsgBox(new ButtonCmdInfo("COMMIT_BUTTON", null));
			// The exception's error key selects the message, e.g.
			// LAUNCH_MO_DOES_NOT_SUPPORT_LAUNCHING or SERVICE_NODE_CMD_ERROR.
			msgBox.invoke(dce.getErrorKey());
    	}
       
		// no panel needed!!
        return false;
      
    }//panelInit

 
   /**
     * There's no panel to return.
     */
    protected MdmPanel getPanel()
    {
        // panelInit always returns false, so no panel is ever requested.
        return null;
    }
    
 
    
    /**
     * This method is the implementation for the setting the ip for an object. <br>
     * param - ip represents the ip for a given cluster.
     */
    private void setCIMOMIp(String ip)
    {
        String methodName = "setCIMOMIp",
		    debugText = "setCIMOMIp:  " + ip;
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
        m_ip = ip;
       
    	
    }//setCIMOMIp
    
    
    /**
     * This method is the implementation for the setting the cluster ip 
     * associated with a mos. <br>
     * param - ip represents the ip for a given mos.
     */
    private void setClusterIp(String clusterIp)
    {
        String methodName = "setClusterIp",
        	   debugText = "setClusterIp:  " + clusterIp;
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
        m_clusterIp = clusterIp;
       
    	
    }//setClusterIp
	
	
    
    /**
     * This routine will set the type of cimom we are connecting to
     * type - string representation of the numeric type of cluster we are "logging" in to
     */
    private void setNumericType(String numType)
    {
        m_numType = numType;
    }//setNumericType
    
    
    /**
     * This routine will set the password for this MO
     * @param pwd
     */
    private void setPassword(String pwd)
    {
        String methodName = "setPassword(String)";
        DMDefaultLogger.logEntryExit(this, methodName);
        m_pwd = pwd;
    }//setPassword
    
    
    /**
     * This method will set whether we should do server authentication when we are attempting to login
     * using SSL
     * @param serverAuthNeeded
     */
    private void setServerAuthNeeded(boolean serverAuthNeeded)
    {
        String methodName = "setServerAuthNeeded",
        	   debugText = "setServerAuthNeeded:  " + serverAuthNeeded;
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
        m_serverAuthNeeded = serverAuthNeeded;
    }//setServerAuthNeeded
    
    
    /**
     * Sets the trust store password; the value itself is not logged.
     * @param pwd
     */
    private void setTrustPwd(String pwd)
    {
        String methodName = "setTrustPwd",
			debugText = "setTrustPwd:  ****";
    	ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
    	m_trustpwd = pwd;
    }//setTrustPwd
    
    /**
     * @param store
     */
    private void setTrustStore(String store)
    {
        String methodName = "setTrustStore",
			debugText = "setTrustStore:  " + store;
    	ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
    	m_truststore = store;
    }//setTrustStore

    
    /**
     * This routine will set the type of cluster we are dealing with
     * type - string representation of the type of cluster we are "logging" in to
     */
    private void setType(String moType)
    {
        String methodName = "setType",
        	   debugText = "setType: " + moType;
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
        m_type = moType;
    }//setType

    /**
     * Stores the first active url of the semicolon separated list
     */
    private void setUrl(String url)
    {
        // The url is part of the method name, so it appears in both the entry and the exit log
        // lines.
        String methodName = "setUrl(" + url + ")";
        DMDefaultLogger.logEntry(this,methodName);

        // find the active url out of the array
        
        StringTokenizer tok = new StringTokenizer(url, ";");
        String nextUrl = null;
        while (tok.hasMoreTokens()) {
            nextUrl = tok.nextToken();
            // Entries are separated by ';', and the first one DmLaunchConnMgr reports active wins.
            if (DmLaunchConnMgr.isUrlActive(nextUrl, this)) {
                break;
            } // url is active
            else {
                nextUrl = null;
            } //next url
        } // more tokens

        DMDefaultLogger.logDebug(this, methodName, "active url = " + nextUrl);

        // If none is active, m_url keeps its previous value.
        if (nextUrl != null) {
        
            // find the webbrowser admin url to launch
            // e.g. from https://host/ica to  https://host/svc
            // and       https://host/ica/ to https://host/svc
            
	        if (getClusterType().equals("SVC"))
	        {
	            int len = nextUrl.length();
	            
	            if (nextUrl.endsWith("/ica/")) {
	                nextUrl = nextUrl.substring(0, len - 4) + "svc"; //hardcoded for SVC
	            } // ends with / ica/
	            else if (nextUrl.endsWith("/ica")) {
	                nextUrl = nextUrl.substring(0, len - 3) + "svc"; //hardcoded for SVC
	            } // ends with ica
	        } // svc
	        
            m_url = nextUrl;
            
        } // active url found
        else {
            DMDefaultLogger.logDebug(this, methodName,"No active url found!");
        } // no active url found

        DMDefaultLogger.logExit(this, methodName);

    } // setUrl    
    
    /**
     * Get URL to launch
     */
    private String getUrl() 
    {
        return m_url;
        
    } // getUrl
    
    
    /**
     * This routine will set the username for the given MO 
     * @param user
     */
    private void setUsername(String user)
    {
        String methodName = "setUsername",
        	   debugText = "setUsername:  " + user;
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
        m_user = user;
    }//setUsername
    
    
    /**
     * Checks that the given url is not empty.
     * @param url
     */
    private boolean isValidUrl(String url)
    {
        String methodName = "isValidUrl",
        	   debugText = "URL: \"" + url + "\"";
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
        // url must not be null. Only the empty string counts as invalid.
        if (!url.equals(""))
            return true;
		else
		    return false;
    }//isValidUrl

    /**
     * This method sets the vpd associated with this task
      */
    
    private void setVpd(String vpd)
    {
        String methodName = "setVpd",
        	   debugText = "setVpd: " + vpd;;
        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, debugText);
 		m_vpd = vpd;
    }//setVpd
    
   
    /**
     * The routine will return the vpd associated with this task...
     */
    private String getVpd()
    {
        return m_vpd;
    }//getVpd
   
    
    
    /**
     * This routine will retrieve the MDM CIMOM credentials
     * @throws ConsoleException
     */
    private void retrieveCredentials() throws ConsoleException
    {
        String methodName = "retrieveCredentials";
        
        
        ConsoleLog.logEntry(DmPkg.LOG_ID, this, methodName);

        
        // Need to get the MDM-CIMOM username and password
        UICIMOM arbitraryCimom = UICIMOM.getInstance();
        Vector allCimoms = arbitraryCimom.listCIMOMs();
        
        UICIMOM cimomWithMosUrl = null;
        
        for (int i = 0; i < allCimoms.size(); i++)
        {
            UICIMOM cimom = (UICIMOM) allCimoms.elementAt(i);
            
            String url = cimom.getProtocol() + "://" + cimom.getIPAddress() + ":" + cimom.getPort();
            
            if (url.equals(getCIMOMIp()))
            {
                cimomWithMosUrl = cimom;
                break;
            } // if
        } // for i
        
        // With no match, GET_UN_PW_FAILED is thrown, which panelInit shows as
        // LAUNCH_MO_DOES_NOT_SUPPORT_LAUNCHING.
        if (cimomWithMosUrl == null)
        {
            ConsoleLog.logDebug(DmPkg.LOG_ID, this, "getData", "Could not find a CIMOM with the same ip as this MO!");
            throw new ConsoleException("GET_UN_PW_FAILED");
        } // if
        
        setUsername(cimomWithMosUrl.getUser());
        setPassword(cimomWithMosUrl.getPassword());
    }//retrieveCredentials()
    
    /**
     * This method will get an attribute with a specific name associated with an given mo id.
     * @param mosMoid
     * @param attr
     * @return the attribute value, or null if it is not set
     * @throws ServiceNodeException
     * @throws InterruptedException
     * @throws DMConsoleException
     */
    private TWGString retrieveMoAttr(long mosMoid, String attr) throws ServiceNodeException, InterruptedException, DMConsoleException
    {
        TWGGetAttributeCommand cmd = null;
        TWGString            val = null;
        String methodName = "retrieveMoAttr";

        ConsoleLog.logDebug(DmPkg.LOG_ID, this, methodName, "looking for attribute: " +  attr);

        cmd = new TWGGetAttributeCommand(mosMoid,attr);
        TWGConsoleServiceNode.getConsoleServiceNode().SendCommand(cmd);
        
        // A nonzero return code throws SERVICE_NODE_CMD_ERROR instead of returning null, so
        // callers can tell a failed query from an unset attribute.
        if (0 == cmd.ReturnCode())
        {
        	Object obj = cmd.getAttributeValue(mosMoid, attr);
            // attribute not set
        	if (obj == null)
        	{
        		return null;
        	} // if
        	else
        	{
        	    // A TWGString is returned as is. Any other value is treated as a string array and
        	    // reduced to its first element.
        	    if (obj instanceof TWGString)
        	    {
        	        val = (TWGString) cmd.getAttributeValue(mosMoid, attr);
        	    } // if
        	    else
        	    {
        	        TWGStringArray array = (TWGStringArray) obj;
        	        val = new TWGString(array.getValueAt(0));
        	    } // else
        	} // else

        } // if
        else
        {
        	throw new DMConsoleException("SERVICE_NODE_CMD_ERROR");
        }
     
        return val;
    } //retrieveMoAttr
    
    
	/**
	 * Fields start as "" so the getters return "" rather than null before the setters run.
	 */
	private String m_clusterIp = "";
	private String m_ip = "";
	private String m_numType = "";
    private String m_pwd = "";
    private String m_trustpwd = "";
    private String m_truststore = "";
    private String m_type = "";
    private String m_url = "";
    private String m_user = "";
    private String	m_vpd = "";
    
    private boolean	m_serverAuthNeeded = false;

}//class DmLaunchTask
