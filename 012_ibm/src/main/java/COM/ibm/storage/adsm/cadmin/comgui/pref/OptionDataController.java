/*
 * Connects the preference panels to the agent's XML preferences and builds a separate
 * configuration-wizard XML tree. The first loadOptionData fetches the preferences document through
 * the IM and caches it. Each option is then found under its category element by a plain name or a
 * slash-separated path. Its attributes and text, base64-decoded where marked, are copied into an
 * OptionData. saveOptionData writes edits back into the same cached tree, and
 * sendChangedPreferences sends the whole tree to the agent. saveConfigData builds the wizard tree
 * from scratch, and sendChangedConfigOptions serializes it into the login data and a temp file.
 * Load must come before save, and the shared isBase64 flag is reset on each call.
 */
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

public class OptionDataController extends DBaseOptionDataController implements
        GlobalConst, RCConst, ctConstants, SessConst, dstypes, DFcgNLSMsgs
{
    /**
     * Cached preferences document. It is fetched on the first loadOptionData, changed in place by
     * saveOptionData and sent whole by sendChangedPreferences.
     */
    private Document prefOptionsTree = null;
    /**
     * Configuration-wizard document kept apart from the preferences. The first saveConfigData call
     * creates it with the root "Options".
     */
    private Document configOptionsTree = null;
    private Element configRoot = null;

    private DcgBaseController parentController;
    private DcgApplicationController applController;

    // to interact with the agent.
    private IM xmlIM = null;
    /**
     * Assigned only by the application-controller constructor. sendChangedConfigOptions uses it to
     * serialize the wizard tree.
     */
    private XMLProcessor xmlProc = null;

    final String TRACE_PREFIX = "OptionDataController : ";

    // whether the option value currently being saved has to be written base64 encoded
    private boolean isBase64 = false;

    /**
     * Gets an IM for the given thread from the parent controller, then checks that it has a
     * session and that doCheckSess returns 0. Any failure sets the init error and returns early,
     * leaving no usable agent connection. Callers should test isInitError after construction.
     */
    public OptionDataController(DcgBaseController parentController,
            int p_iwsThreadId)
    {
        if (xmlIM == null)
        {
            xmlIM = parentController.getNewIM(parentController, p_iwsThreadId);

            if (xmlIM == null)
            {
                if (DFcgTrace
                        .trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) == true)
                    DFcgTrace.trPrintf(TRACE_PREFIX
                            + "getNewIM returned NULL");
                setInitError(true);
                return;
            }
        } else
        {
            if (DFcgTrace
                    .trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) == true)
                DFcgTrace.trPrintf(TRACE_PREFIX + "xmlIM != null!?!");
        }

        //  Make sure session is active.
        if (xmlIM.imGetSess() == null)
        {
            if (DFcgTrace
                    .trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) == true)
                DFcgTrace.trPrintf(TRACE_PREFIX + "theSession == NULL!!!");
            // The user sees a connect-failure alert before the init error is recorded.
            new DMessageAlertBox(new JFrame())
                    .msgAlertBoxString(
                            DFcgNLS
                                    .nlmessage(DFcgNLSMsgs.DSJ_CONNECT_FAILURE),
                            1,
                            DFcgNLS
                                    .nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            setInitError(true);
            parentController = null;
            return;
        } else
        {
            if (DFcgTrace
                    .trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) == true)
                DFcgTrace.trPrintf(TRACE_PREFIX
                        + "theSession != null (expected result)");
        }

        // Any non-zero return code is treated as a failed session check.
        short sRet = parentController.doCheckSess(xmlIM);

        // check return code
        if (sRet != 0)
        {
            if (DFcgTrace
                    .trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) == true)
                DFcgTrace.trPrintf(TRACE_PREFIX
                        + "doCheckSess returned bad RC = " + sRet);

            setInitError(true);
            return;
        }

    }


    /**
     * Constructor for the configuration-wizard path. It keeps the application controller for its
     * login data and creates an XMLProcessor. It obtains no IM, so sendPreferencesToAgent returns
     * -1 on an instance built this way.
     */
    public OptionDataController(DcgApplicationController applController)
    {
    	this.applController = applController;
    	xmlProc = new XMLProcessor();
    }
    
    /**
     * Returns null only when the preferences tree cannot be fetched. Otherwise it returns an
     * OptionData, which keeps its defaults apart from the two names when the option is not in the
     * tree. Example: name "Cat" with option "Grp/Opt" resolves to root/Cat/Grp/Opt, while "Opt"
     * alone resolves to root/Cat/Opt.
     */
    public synchronized OptionData loadOptionData(String p_sName, String p_sOptionName)
            throws Exception
    {   
        // the object to return.
        OptionData results = new OptionData(p_sName, p_sOptionName);
        
        // Fetched once and reused by later loads and saves. A failed fetch leaves the field null,
        // so the next call tries the agent again.
        if (prefOptionsTree == null)
        {
            // get the tree containing all the preferences
            prefOptionsTree = getPreferencesFromAgent();
            
            if(prefOptionsTree == null)
            {
                System.out.println("Could not get JDOM tree !!!");
                return null;
            }
                
        }
        
        // Resets the flag that saveOptionData shares. Loading decides decoding per element, not
        // from this flag.
        isBase64 = false;
        Element root = prefOptionsTree.getRootElement();
        Element option = null;
        
        try
        {
        	// the option is in a subcategory is will have / in p_sOption
        	// we have to split it into components to get to the right element.
            if(p_sOptionName.indexOf("/") != -1)
            {
                // StringTokenizer skips empty tokens, so "Grp//Opt" and "/Grp/Opt" walk the same
                // path as "Grp/Opt".
                StringTokenizer components = new StringTokenizer(p_sOptionName,"/");
                option = root.getChild(p_sName);
                // The walk stops at the first missing element and leaves option null, which is
                // then reported as not found.
                while(components.hasMoreTokens() && option != null)
                    option = option.getChild(components.nextToken());
            }
            else if (root.getChild(p_sName) != null)
                option = root.getChild(p_sName).getChild(p_sOptionName);
            
        }
        catch (NoSuchElementException nse)
        {
            System.out.println("Error no such Element :"+ p_sName + " " +
    				p_sOptionName + " in tree");
        }
        if (option != null)
        {
            // get and set attributes !
            List attributes = option.getAttributes();
            
            // Attribute names are matched without regard to case. A value that fails boolean or
            // int conversion is ignored, and the matching field keeps its default.
            for (int attcount = 0; attcount < attributes.size(); attcount++)
            {
                Attribute a = (Attribute) attributes.get(attcount);
                String name = a.getName();
                
                if (name.equalsIgnoreCase("available"))
                {
                    try
                    {
                        // maybe set default here as well ?
                        results.setAvailable(a.getBooleanValue());
                    }
                    catch (DataConversionException dcem)
                    {
                            
                    }
                }
                else if (name.equalsIgnoreCase("type"))
                {
                    // maybe set default here as well ?
                    results.setType(a.getValue());

                }
                else if (name.equalsIgnoreCase("maxlength"))
                {
                    try
                    {
                        // maybe set default here as well ?
                        results.setMaxLength(a.getIntValue());

                    }
                    catch (DataConversionException dcem)
                    {
                        
                    }                    
  
                }
                else
                if (name.equalsIgnoreCase("max"))
                {
                    try
                    {
                        // maybe set default here as well ?
                        results.setMaxValue(a.getIntValue());

                    }
                    catch (DataConversionException dcem)
                    {
                            
                    }
                }
                else if (name.equalsIgnoreCase("min"))
                {
                    try
                    {
                        // maybe set default here as well ?
                        results.setMinValue(a.getIntValue());

                    }
                    catch (DataConversionException dcem)
                    {
                            
                    }
                }
                
            }
            
            // now set the actual value
            Object value = null;
            // The type comes from the attribute loop above. An element without a type attribute
            // keeps the empty type and is read as a single text value.
            if(results.getType().equalsIgnoreCase("list"))
            {
                // a list option has lots of children.
                Vector allEntries = new Vector();
                // getContent also returns text and other non-element nodes, such as whitespace
                // between entries. Only org.jdom.Element children are kept, and each one is
                // decoded according to its own encoding attribute.
                List l_allChildren = option.getContent();
                // iterate over the children
                for (int childcount = 0; childcount < l_allChildren.size();childcount++)
                {
                    Object l_currentObject = l_allChildren.get(childcount);
                    if (l_currentObject.getClass().getName().equalsIgnoreCase("org.jdom.Element")){
                    	Element currentElement = (Element) l_currentObject;
                        String currentValue = currentElement.getText();
                        if(isBase64Encoded(currentElement))
                        	currentValue = decodeFromBase64(currentValue);
                        allEntries.addElement(currentValue);
                    }    
                }
                value = (Object) allEntries;
            }
            else
            {
            	// The element's text content, decoded only when the element itself carries
            	// encoding="base64".
            	String stringValue = option.getText();
            	if(isBase64Encoded(option))
            		stringValue = decodeFromBase64(stringValue);
            	value = (Object) stringValue;
            }
            // The value is a Vector of Strings for list options and a String otherwise, matching
            // the casts in saveOptionData.
            results.setValue(value);
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT) == true)
            	XMLOptionsTrace.txPrintOptionData(results, p_sOptionName, p_sName);
            return results;
        }
        else
        {
            // Not found is only logged. The caller still gets a non-null OptionData holding
            // defaults.
            System.out.println("***WARNING*** Option: " + p_sOptionName + " in panel "+ 
                    p_sName + " not found in JDOM tree!!!");
        }
        return (results);
    }    

    /**
     * Returns 0 on success and -1 when the tree has not been loaded yet or the option path does
     * not resolve. Changes stay in the cached tree until sendChangedPreferences is called.
     */
    public synchronized short saveOptionData(String p_sName, String p_sOptionName,
            OptionData p_oData)
    {
        // get node value
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT) == true)
        {
            System.out.println("Option on panel: " + p_sName + " -> " + p_sOptionName
                    + " has been modified to " + p_oData.getValue().toString());
        }
        // loadOptionData must have fetched the tree first. Saving never fetches it.
        if (prefOptionsTree == null)
            return -1;
        
        isBase64 = false;
        Element root = prefOptionsTree.getRootElement();
        Element option = null;  
        try
        {
        	// the option is in a subcategory is will have / in p_sOption
        	// we have to split it into components to get to the right element.
            if(p_sOptionName.indexOf("/") != -1)
            {
                StringTokenizer components = new StringTokenizer(p_sOptionName,"/");
                option = root.getChild(p_sName);
                while(components.hasMoreTokens() && option != null)
                    option = option.getChild(components.nextToken());
            }
            else if (root.getChild(p_sName) != null)
                option = root.getChild(p_sName).getChild(p_sOptionName);
        }
        
        catch (NoSuchElementException nse)
        {
            System.out.println("Error no such Element : " + p_sName + " " +
    				p_sOptionName + " in tree");
            return -1;
        }
        
        if (option == null)
            return -1;
        
        // is the current option encoded with base64 
        if (p_oData.getType().equalsIgnoreCase("list"))
        {
        	// A list keeps the encoding of its first existing entry. An empty list is switched to
        	// base64, and a plain option keeps the encoding of its own element.
        	List l_allChildren = option.getChildren();
        	if(l_allChildren != null && !l_allChildren.isEmpty())
        	{
        		Element firstChild = (Element)l_allChildren.get(0);
        		if (isBase64Encoded(firstChild))
        			isBase64 = true;
        	}
        	else
        	{
        		// no existing list entries: encode all list content with base64
        		isBase64 = true;
        	}
        }
        else
        {
        	if (isBase64Encoded(option))
        		isBase64 = true;
        }
        
        if (p_oData.getType().equalsIgnoreCase("list"))
        {
        	String elementname = "ListEntry";
        	
        	// first delete the existing list element from the JDOM tree.
        	Element parent = (Element) option.getParent();
        	// removeChild by name removes the first child with that name. The rebuilt element is
        	// appended at the end of the parent, so the list moves to the last position among its
        	// siblings. It keeps only the type, available and maxlength attributes written below.
        	parent.removeChild(option.getName());
        	
        	// create a new element for the list option
        	Element optionList = new Element(option.getName());
        			
            // now add the values
        	Vector allValues = (Vector) p_oData.getValue();
            for (int valueCount = 0; valueCount < allValues.size(); valueCount++)
            {
            	// Every entry gets the element name "ListEntry" and, when encoding is on, its own
            	// encoding attribute.
            	Element listEntry = new Element(elementname);
                String listEntryValue = (String) allValues.elementAt(valueCount);
                if(isBase64)
                {
                	listEntryValue = encodeToBase64(listEntryValue);
                	listEntry.setAttribute("encoding", "base64");
                }
                listEntry.addContent(listEntryValue);
            	optionList.addContent(listEntry);   
            }
            
            
            // set the necessary attributes
            optionList.setAttribute("type", "list");
            // available
            boolean bAval = p_oData.isAvailable();
            String sAval = null;
            // Availability is written as "yes" or "no", not as "true" or "false".
            if (bAval)
            {
                sAval = "yes";
            }
            else
            {  
                sAval = "no";
            }                          
            optionList.setAttribute("available",sAval);
            
            // attribute maxlength
            int lMaxLength = p_oData.getMaxLength();
            optionList.setAttribute("maxlength",((Integer) new Integer(lMaxLength)).toString());
            
            // add the new element to the tree.
            parent.addContent(optionList);
        }
        // normal option(s) 
        else
        {
            // Only attributes already on the element are rewritten. A constraint missing from the
            // XML is not added, even when OptionData holds a value for it.
            List attributes = option.getAttributes();
            // get and set attributes !
            for (int attcount = 0; attcount < attributes.size(); attcount++)
            {
                Attribute a = (Attribute) attributes.get(attcount);
                String name = a.getName();
                
             
                if (name.equalsIgnoreCase("available"))
                {
                    // maybe set default here as well ?
                    boolean bAval = p_oData.isAvailable();
                    String sAval = null;
                    if (bAval)
                    {
                        sAval = "yes";
                    }
                    else
                    {  
                        sAval = "no";
                    }                          
                    option.setAttribute(name,sAval);
                }
                else if (name.equalsIgnoreCase("type"))
                {
                    // maybe set default here as well ?
                    option.setAttribute(name,p_oData.getType());
                }
                else if (name.equalsIgnoreCase("maxlength"))
                {
                    int lMaxLength = p_oData.getMaxLength();
                    option.setAttribute(name,((Integer) new Integer(lMaxLength)).toString());               
                }
                else if (name.equalsIgnoreCase("max"))
                {
                    int lMax = p_oData.getMaxValue();
                    option.setAttribute(name,((Integer) new Integer(lMax)).toString());
                }
                else if (name.equalsIgnoreCase("min"))
                {
                    int lMin = p_oData.getMinValue();
                    option.setAttribute(name,((Integer) new Integer(lMin)).toString());
                }
                
            }
            // Replaces the element's text with the value's toString(). Once isBase64 is set, the
            // encoding attribute is set as well, so the element stays marked for the next load.
            String sValue = p_oData.getValue().toString();
            if(isBase64)
            {
            	sValue = encodeToBase64(sValue);
            	option.setAttribute("encoding", "base64");
            }
            option.setText(sValue);
        }
        // With the trace flag on, every save opens a window that shows the whole tree.
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT) == true)
            XMLOptionsTrace.txShowJDOMTree(prefOptionsTree);
        return 0;
    }
    
    /**
     * Sends the entire cached tree, not only the options that changed. The agent's return code is
     * passed through, and non-zero means failure.
     */
    public short sendChangedPreferences()
    {
        if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT) == true)
            System.out.println("==> Sending changed preferences to the agent \n");
        short sReturnCode = sendPreferencesToAgent(prefOptionsTree);
        if(sReturnCode != 0)
            System.out.println("Error sending preferences to agent !");
        return sReturnCode;
    }

    /**
     * Builds or updates the wizard tree, creating any missing category and path elements. It then
     * overwrites all five attributes and the text. Example: "Cat" with "Grp/Opt" produces
     * Options/Cat/Grp/Opt. Any exception is logged and returns -1, and 0 means success.
     */
    public short saveConfigData(String p_sName, String p_sOptionName,
            OptionData p_oData)
    {
        try
        {
            
            if (configOptionsTree == null)
            {
                // Created on the first call and reused afterwards, so each option saved adds to
                // one document.
                configRoot = new Element("Options");
                configOptionsTree = new Document(configRoot);
            }
  
            // if the category node doesn't exist then create it
            if (configRoot.getChild(p_sName) == null)
                configRoot.addContent(new Element(p_sName));
            // The category element, either found or just created above, is where the path walk
            // starts.
            Element configOption = configRoot.getChild(p_sName);
            
            
            if(p_sOptionName.indexOf("/") != -1)
            {
                // We have a hierarchical structure 
                StringTokenizer elements = new StringTokenizer(p_sOptionName,"/");
                
                // Each path step appends a new element only when none with that name exists and
                // then steps into the first child with that name.
                while(elements.hasMoreTokens())
                {
                    String elementName = elements.nextToken();
                    
                    if (configOption.getChild(elementName) == null)
                        configOption.addContent(new Element(elementName));
                    configOption = configOption.getChild(elementName);
                }
            }
            else
            {
                // Add the subtree to the root element
                if (configOption.getChild(p_sOptionName) == null)
                    configOption.addContent(new Element(p_sOptionName));
                // Steps into the first child with that name, whether it existed already or was
                // just added.
                configOption = configOption.getChild(p_sOptionName);
            }
            
            // now complete the settings for: OneOption
            boolean bAval = p_oData.isAvailable();
            String sAval = null;
            if (bAval)
            {
                sAval = "yes";
            }
            else
            {  
                sAval = "no";
            }                          
            configOption.setAttribute("available",sAval);
            configOption.setAttribute("type",p_oData.getType());
            int lMaxLength = p_oData.getMaxLength();
            configOption.setAttribute("maxlength",((Integer) new Integer(lMaxLength)).toString());
            int lMax = p_oData.getMaxValue();
            configOption.setAttribute("max",((Integer) new Integer(lMax)).toString());   
            int lMin = p_oData.getMinValue();
            configOption.setAttribute("min",((Integer) new Integer(lMin)).toString());
            // Unlike the preferences path, the value is written as plain text with no base64
            // handling.
            configOption.setText(p_oData.getValue().toString());
            
        }
        catch (Exception e)
        {
            System.out.println("Error creating JDOM tree for ConfigWizard" + e);
            return -1;
        }   
        return 0;
    }
    
    /**
     * Serializes the wizard tree to an XML string and stores it in the login data. It then writes
     * the string to a temp file and replaces the stored value with that file's absolute path. If
     * the temp file cannot be created, the login data keeps the XML string itself.
     */
    public void sendChangedConfigOptions()
    {
        // stream
        ByteArrayOutputStream stOut = null;
		File myTempFile = null;
		FileWriter w = null;
        stOut = new ByteArrayOutputStream();
        // write the JDOM document (xml configuration wizard options) to stream
        xmlProc.writeDOMTreeToStream(configOptionsTree, stOut);
        // Uses the platform default charset to turn the stream bytes into a String.
        String xmldata = stOut.toString();
        // save the xml data into the login data hash
        applController.getLoginData().setConfWizardOptions(xmldata);
        
        try {
			// create a new temp file
    		myTempFile = File.createTempFile("javagui",".tmp",null);
    		// delete on exit
    		myTempFile.deleteOnExit();
    		// get the name of the temp file
    		String sTempFileName = myTempFile.getAbsolutePath();
    		// store the temp file name in the logind data
    		applController.getLoginData().setConfWizardOptions(sTempFileName);
            if (DFcgTrace.trIsFlagEnabled(DFcgTraceIds.DEBUG_XML_OPT) == true)
    			System.out.println("Temp File is : " + sTempFileName);
    		// write the xml data into it
    		w = new FileWriter(myTempFile);
    		// FileWriter writes with the platform default charset.
    		w.write(xmldata);
    		w.close();
		} catch (IOException e) {
			System.out.println("Error writing tempfile : " + e.toString());
			
		}
		
    }
    
	// --------------------------------------------------------------------------
	// Public methods.
	// --------------------------------------------------------------------------	
	public void setInitError(boolean p_bError)
	{
		// Only true is passed within this class: by the session constructor's checks and by failed
		// agent fetches or sends.
		this.p_bError = p_bError;
	    return;
	}
	
	/**
	 * A true result means the controller has no working agent connection, or that an agent call
	 * has failed since.
	 */
	public boolean isInitError()
	{
	    return (p_bError);
	}
    
    // --------------------------------------------------------------------------
    // Private methods.
    // --------------------------------------------------------------------------	
    private Document getPreferencesFromAgent()
    {
        // get the preferences
        Document prefTree = (Document) xmlIM.imGetPreferences();
        // A null tree alerts the user and sets the init error. loadOptionData then returns null.
        if (prefTree == null)
        {   
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) == true)
                DFcgTrace.trPrintf(TRACE_PREFIX + "imGetPreferences returned bad RC = ");
            DMessageAlertBox msg = new DMessageAlertBox(new JFrame());
            msg.msgAlertBoxString(DFcgNLS
                    .nlmessage(DFcgNLSMsgs.DSJ_COMM_BROWSER_PROTOCOL_ERROR),
                    1,
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            msg = null;
            setInitError(true);
            prefTree = null;
        }
        return prefTree;
    }
    
    /**
     * Returns -1 when no IM exists and otherwise the return code of imSetPreferences. A non-zero
     * code alerts the user and sets the init error.
     */
    private short sendPreferencesToAgent(Document prefTree)
    {
        short sRet = 0;
        if (xmlIM == null){
            System.out.println("IM is not present !");
            return -1;
        }
        
        sRet = xmlIM.imSetPreferences(prefTree);
        
        if (sRet != 0)
        {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_COMGUI) == true)
                DFcgTrace.trPrintf(TRACE_PREFIX + "imSetPreferences returned bad RC = " + sRet);
            DMessageAlertBox msg = new DMessageAlertBox(new JFrame());
            msg.msgAlertBoxString(DFcgNLS
                    .nlmessage(DFcgNLSMsgs.DSJ_COMM_BROWSER_PROTOCOL_ERROR),
                    1,
                    DFcgNLS.nlmessage(DFcgNLSMsgs.DSI_GENERIC_TITLE));
            msg = null;
            setInitError(true);       
        }
        
        return sRet;
    }

    /**
     * The attribute name "encoding" must match exactly, while its value is compared to "base64"
     * without regard to case.
     */
    private boolean isBase64Encoded(Element e)
    {
    	boolean result = false;
    	Attribute a = e.getAttribute("encoding");
    	if(a != null )
    	{
    		if(a.getValue().equalsIgnoreCase("base64"))
    			result = true;
    	}
    	return result;
    }
    
    private String encodeToBase64(String s)
    {
    	// getBytes uses the platform default charset, the same one decodeFromBase64 uses when it
    	// rebuilds the String, so both directions agree on one platform.
    	return DcgBase64Encoder.encodeToBase64(s.getBytes());
    	
    }
    
    private String decodeFromBase64(String s)
    {
    	byte[] stringBytes = DcgBase64Encoder.decodeFromBase64(s);
    	return new String(stringBytes);
    }
}
