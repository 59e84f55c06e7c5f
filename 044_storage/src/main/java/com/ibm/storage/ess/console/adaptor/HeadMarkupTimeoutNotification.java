/*
 * Builds a head-section JavaScript snippet that counts minutes after a page loads. After 110
 * minutes it brings the window to the front and shows an alert made of a localized application
 * title, the current date and a localized logout message. addMarkupTimeoutNotification adds this
 * markup to a page and appends the start call to the page's onLoad handler. The two localized
 * strings are looked up once and then kept in static fields shared by every instance.
 */
package com.ibm.storage.ess.console.adaptor;

import com.ibm.psw.wcl.core.markup.WHeadMarkup;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.adaptor.SsgPsPage;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.ess.console.util.xml.ApplicationBean;

/**
 * Inactive user logout alert.
 *****************************************************************************************
 * This markup has the timer to check if the application has been timeout.  If the application
 * has been timeout, a message will be shown in a pop up window alerting the user what happens.
 * 
 ****************************************************************************************
 */
public class HeadMarkupTimeoutNotification extends WHeadMarkup
{
    /**
     * Filled on first use with the first caller's locale and reused by all later callers, whatever
     * their locale.
     */
    static String appTitle = null;
    static String alertMessage = null;
    
    static final int delaySeconds = 6000;
    
    private static String getAppTitle (User user)
    {
        if (appTitle == null)
        {
            SsgConsoleResource resource = new SsgConsoleResource(
                Console.getAppAttributeValue("resource_xml"), user.getLocale());
            
            String appName = null;
			try {
				appName = ApplicationBean.getApplicationName();
			} catch (ConsoleException e) {
				e.printStackTrace();
			}
    
            // If the name lookup throws, appName stays null and the ESS title is used.
            if ("DS6000".equals(appName)) 
    	            appTitle = resource.getMessage("REEF_TITLE");
            else
    	            appTitle = resource.getMessage("ESS_TITLE");
        }
        
        return appTitle;
    }
    
    private static String getAllertMessage (User user)
    {
        if (alertMessage == null)
        {
            SsgConsoleResource resource = new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources",user.getLocale());
            alertMessage =resource.getMessage("LOGOUT_ALERT_MESSAGE");
        }
        
        return alertMessage;
    }
    
    private static String jsEscape (String s)
    {
        if (s == null)
            return s;
        // Backslashes are doubled before apostrophes are escaped, so it's becomes it\'s and the
        // backslash just added is not doubled again.
        return s.replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'");
    }
    
    public static void addMarkupTimeoutNotification(SsgPsPage page, User user)
    {
        HeadMarkupTimeoutNotification markup = new HeadMarkupTimeoutNotification(user);
        page.add (markup);
        
        String onLoad = page.getOnLoad();
        if (onLoad == null )
        {
            onLoad = "logoutalert();";
        }
        else
        {
            // The start call is appended directly to the existing handler text, with no separator
            // added between them.
            onLoad = onLoad + "logoutalert();";
        }

        page.setOnLoad(onLoad);
    }
    /**
     * Constructs a <code>HeadMarkupTimeoutNotification</code> object.
     *
     */
    public HeadMarkupTimeoutNotification(User user)
    {
        // Runtime resource
        String alertM = getAllertMessage(user);
        String appT = getAppTitle(user);
        
        StringBuffer js = new StringBuffer();

		// create the javascript
		js.append("<SCRIPT LANGUAGE=\"javascript\"> ");
		js.append("var curTimer=0; \n");
		
		js.append("function logoutalert() \n {\n ");
		// The onLoad call raises curTimer to 1, and each later call runs a minute after the one
		// before. The else branch is therefore reached on the 111th call, about 110 minutes after
		// load; it resets the counter and schedules no further call.
		js.append("\tif (curTimer<110) \n");
		js.append("\t{ \n");
		js.append("\t\tcurTimer++; \n");
		js.append("\t\tsetTimeout('logoutalert()',60000); \n");
		js.append("\t} \n");
		js.append("\telse \n");
		js.append("\t{ \n");
		js.append("\t\tcurTimer=0; self.focus(); \n");
		js.append("\t\talert('" + jsEscape(appT) + "'+' ' + Date()+'"+jsEscape(alertM)+"'); \n ");
		js.append("\t} \n");
		js.append("} \n");
		js.append("\n</SCRIPT>");

		setMarkup(js.toString(), RendererInfo.HTML_ALL);
    }

}
