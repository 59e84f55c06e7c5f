package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WLabelComponent;
import com.ibm.psw.wcl.core.form.WTextArea;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WGridLayout;
import com.ibm.psw.wcl.core.layout.cell.GridLayoutCell;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.resource.PathResource;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.adaptor.EssNotebookTab;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Notebook tab that shows an image, instructions and buttons for the resource chosen in the filter
 * combo boxes. Each widget is built on its first get and reused after that, and create() puts them
 * together.
 */
public class PropertiesMaintenanceTab extends EssNotebookTab implements IPropertiesComboFilter{

	// The place order button opens the IBM support site in a new window
	private static String PROPERTIES_MAINTENANCE_PLACE_ORDER_URL = 
		"http://www.ibm.com/support/electronic/navpage?category=2";
	
	/** Help bundle used by the view effects button. */
	private static String HELP_BUNDLE_NAME = "com.ibm.storage.smric.help.doc";
	/**
	 * This inner class is the listener associated with the View Animation button, which launches the animation page as a task in context.
	 */
	private class OrderButtonListener implements ICommandListener 
	{
		/** 
		 * This method gets the url of the animation file, organize a parameter and launch an animation page with this parameter. 
		 * @param CommandEvent a click command event.
		 */
		public void commandPerformed(CommandEvent cEvent)
		{
			LogUtilities.logEntry(this, "commandPerformed( CommandEvent cEvent )", null);

			try
			{
				// An empty exe url means the current selection has no animation, so the click does
				// nothing beyond logging.
				if (!getModel().getExeFileUrl().equals(""))
				{
					Hashtable params = new Hashtable();
					params.put("url", getModel().getExeFileUrl());
					LogUtilities.log(this, "OrderButtonListener.commandPerformed parameter sent to animation page: " , getModel().getExeFileUrl());
					// The animation adapter gets the exe url under the key "url".
					getPage().launchTaskInContext(cEvent, "properties.PropertiesMaintenanceAnimationAdapter", params);
				}
			}
			catch (ConsoleException e)
			{
				e.printStackTrace();
			}

			
			LogUtilities.logExit(this, "commandPerformed( CommandEvent cEvent )", null);
		}
	}
	
	/**
	 * This inner class is the listener associated with View->exe Animation button, which will launch an Animation file 
	 * which will explain how to execute the view command. This listener is launched when the application is running 
	 * in the local machine.  
	 */
	private class ViewExeAnimationButtonListener implements ICommandListener {
		final static String DOWNLOAD_SERVLET = "Download";
		final static String FILENAME_PARAMETER = "filename";

		/** 
		 * This method gets the name of the animation file, and if the application is running 
		 * in the local machine, execute the file. If the application is running in a remote machine
		 * only the request headers are logged. 
		 * @param CommandEvent a click command event.
		 */
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed( CommandEvent cEvent )", null); 
			
			// Starts empty; if the model throws, the click ends here and nothing is launched.
			String exeFileName = "";
			try
			{
				exeFileName = getModel().getExeFileUrl();
			}
			catch (ConsoleException e)
			{
				e.printStackTrace();
				LogUtilities.logExit(this, "commandPerformed( CommandEvent cEvent )", null);
				return;
			} 
			
			/*
			 * Get the client and server addresses and calculate if the client and server are the same machine
			 */
			
			// determine the client's address
			TriggerContext tc = cEvent.getTriggerContext();
			// The request's remote address is compared with the local address the request came in
			// on. A match means the browser runs on the server host, so a process started here is
			// on the user's own machine.
			String clientHost = tc.getRequest().getRemoteAddr();
			try {
				InetAddress clientAddr = InetAddress.getByName(clientHost);
				String serverHost = tc.getRequest().getLocalAddr();
				// A host name can resolve to several addresses, and a match with any one of them
				// counts.
				InetAddress[] serverAddresses = InetAddress.getAllByName(serverHost);

				boolean sameMachine = false;
				for(int i=0; i<serverAddresses.length; i++) {
					// InetAddress.equals compares raw IP addresses, not host names.
					if (serverAddresses[i].equals(clientAddr)) {
						sameMachine = true;
						break;
					}
				}

				if (sameMachine) {
					String osName = System.getProperty("os.name");
					
					LogUtilities.log(this,"Local operating system: " + osName, null); 
					
					// os.name values starting with "Windows" or "WinNT" get the cmd form; every
					// other system gets the /bin/sh form.
					String [] cmd = new String[3];
					
					if (osName.startsWith("Windows") || osName.startsWith("WinNT")) {
						cmd[0] = "cmd";
						cmd[1] = "/C";
						// The file name is taken relative to the root of drive C and wrapped in
						// double quotes. For example, "demo\run.exe" becomes "C:\demo\run.exe"
						// with the quotes included.
						cmd[2] = "\"" + "C:\\" + exeFileName + "\"";
					}
					else {
						
						cmd[0] = "/bin/sh";
						cmd[1] = "-c";
						// The same file name is taken relative to the filesystem root, quoted as
						// on Windows.
						cmd[2] = "\"" + "/" +exeFileName + "\"";
						
					}
					
					// execute the command
					try {
						Runtime run = Runtime.getRuntime();

						// The process is started without waiting for it and without reading its
						// output.
						run.exec(cmd);
					} catch (IOException ex) {
						LogUtilities.log(this,"Did not launch file, executing <" + cmd + ">:" + ex.getMessage(), null);
						ex.printStackTrace();
					}
				}
				
				else {
					
					// For a remote client nothing is launched; only the request headers are
					// logged.
					Enumeration headerNames = cEvent.getTriggerContext().getHeaderNames();
					while(headerNames.hasMoreElements()) {
						String headerText = (String) headerNames.nextElement();
						LogUtilities.log(this,headerText + " = " + cEvent.getTriggerContext().getHeader(headerText), null);
					}
				}
			} catch (UnknownHostException ex) {
				// If the client or server name cannot be resolved, the click ends with a stack
				// trace and nothing is launched.
				ex.printStackTrace();
			}			

			LogUtilities.logExit(this, "commandPerformed( CommandEvent cEvent )", null); 
		}
	}

	/**
	 * This inner class is the listener associated with View->gif animation button, which shows the animation in place of the image of the tab. 
	 */
	private class ViewGifAnimationButtonListener implements ICommandListener {

		/** 
		 * This method gets the name of the animation file, and sets the image display in the main panel of 
		 * the properties maintenance tab by calling setReplaceImage() 
		 * @param CommandEvent a click command event.
		 */
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed( CommandEvent cEvent )", null); 
			{
				try {
					// The exe url replaces the image url so the tab's image area shows the
					// animation file. The next changeInfo sets the image url back from the
					// selected resource.
					getModel().setImageURL(getModel().getExeFileUrl());
					// setReplaceImage reads the path from the model's image url, so the model must
					// be updated before this call.
					setReplaceImage(getModel().getImageText(), getModel().getImageURL());
				} catch (ConsoleException e) {
					e.printStackTrace();
				}
			}
			LogUtilities.logExit(this, "commandPerformed( CommandEvent cEvent )", null); 
		}
	}

	/**
	 * This inner class is the listener associated with View->swf animation button, which redirects to the demo page of the web application. 
	 */
	private class ViewSwfAnimationButtonListener implements ICommandListener {

		/** 
		 * This method builds the url of the demo page from the request url and redirects to it. 
		 * @param CommandEvent a click command event.
		 */
		public void commandPerformed(CommandEvent cEvent) {
			LogUtilities.logEntry(this, "commandPerformed( CommandEvent cEvent )", null); 
			
			// Names of the animation files are calculated by the model getting the chosen selections.
			String exeFileName = "";
			try {
				exeFileName = getModel().getExeFileUrl();
			} catch (ConsoleException e) {
				e.printStackTrace();
			}
			String redirectPath = "";
			LogUtilities.log(this, "showDownloadDialog()", "request url:" + cEvent.getTriggerContext().getRequestURL());
			String scheme = cEvent.getTriggerContext().getRequest().getScheme();
			String server = cEvent.getTriggerContext().getRequest().getServerName();
			String port = String.valueOf(cEvent.getTriggerContext().getRequest().getServerPort());

			String url = scheme + "://" + server + ":" + port + "/";
			String requestURL = cEvent.getTriggerContext().getRequestURL().toString();
			// The first path segment after the server is the context name
			String contextName = requestURL.substring(requestURL.indexOf('/', scheme.length() + 3) + 1);
			if (-1 != contextName.indexOf('/')) {
				contextName = contextName.substring(0, contextName.indexOf('/'));
			}
			// The redirect target is fixed; the selected animation file does not change it.
			redirectPath = url+contextName+ "/images/REEF_demo_test.html";

			cEvent.setRedirectPath(redirectPath);
			
			LogUtilities.logExit(this, "commandPerformed( CommandEvent cEvent )", null); 
		}
	}	
	
	
	/**
	 * Creates the tab.
	 */
	public PropertiesMaintenanceTab()
	{
		super();
	}

	/**
	 * This getter gets the center box layout of the Properties Maintenance Tab. 
	 * It contains the Image layout and the Instructions Layout.
	 */	
	public WBoxLayout getCenterLayout() throws ConsoleException
	{
		LogUtilities.logEntry(this,"getCenterLayout()", null);

		// Built once; later calls return the same layout.
		if( centerLayout == null ) {
			centerLayout = new WBoxLayout();
			centerLayout.setGap(20);
			centerLayout.setOrientation("horizontal");
			// Added in this order, so the image sits before the instructions in the horizontal
			// box.
			centerLayout.add(getImageLayout());
			centerLayout.add(getInstructionLayout());
		}
	
		LogUtilities.logExit(this,"getCenterLayout()", null);
	    return centerLayout;
	}

	/**
	 * This getter gets the filter combo box layout of the Properties Maintenance Tab.
	 */
	public WBoxLayout getComboLayout()  throws ConsoleException
	{
		LogUtilities.logEntry(this,"getComboLayout()", null);

		// Each setter below appends its combo box to this same layout, so the boxes appear in call
		// order: storage complex, storage unit, enclosure, resource. getGeneralComp creates the
		// combo boxes on its first call.
		if (null == comboLayout){
			comboLayout = new WBoxLayout("horizontal");
			comboLayout.setGap(5);

			//The following method will add all combo boxes according to
			//automatic filter content.
			getGeneralComp().setSPlexComboBoxLayout( comboLayout );			
			getGeneralComp().setSUnitComboBoxLayout(comboLayout);
			getGeneralComp().setEnclosureComboBoxLayout(comboLayout);
			getGeneralComp().setResourceComboBoxLayout(comboLayout);

		}
		LogUtilities.logExit(this,"getComboLayout()", null);
		return comboLayout;
	}

	/**
	 * This getter gets the Image Layout of the Properties Maintenance Tab.
	 * It contains the image graphic, the "View" text and the view button
	 */
	public WGridLayout getImageLayout() throws ConsoleException
	{
		
		LogUtilities.logEntry(this, "getImageLayout()",null ); 

		if( imageLayout==null ) {
			// Only three cells of the 3x3 grid are filled; the rest stay empty.
			imageLayout = new WGridLayout(3,3);
			imageLayout.setGap(10);
			imageLayout.add( getReplaceImage(),
				new GridLayoutCell(0, 1, 1, 1, "center"));
			imageLayout.add(PsUtilities.createLabel("", getPage().getString("RUA_PROPERTIES_MAINTENANCE_UA_VIEW_ANIMATION_TEXT")),
				new GridLayoutCell(1, 1, 1, 1, "center"));
			imageLayout.add(getViewAnimationButton(),
				new GridLayoutCell(2, 1, 1, 1, "center"));
		}

		LogUtilities.logExit(this, "getImageLayout()",null ); 
		return imageLayout ;
	}

	/**
	 * This getter gets the layout Instruction of the Properties Maintenance Tab.
	 * It contains the Effects Text, View Effects Button, Instructions Text 
	 */
	public WGridLayout getInstructionLayout() throws ConsoleException
	{

		LogUtilities.logEntry(this, "getInstructionLayout()", null);

		if( instructionLayout==null )
		{
			// Index 0 of the first cell coordinate is left empty, so the content starts one step
			// in.
			instructionLayout = new WGridLayout(4,3);
			instructionLayout.setGap(10);
			instructionLayout.add( PsUtilities.createLabel("serviceEfect", getPage().getString("RAS_PROPERTIES_MAINTENANCE_VIEW_EFFECTS")),
			new GridLayoutCell(1, 1, 1, 1, "center"));
			instructionLayout.add(getViewEffectServiceButton(),
				new GridLayoutCell(2, 1, 1, 1, "center"));
			instructionLayout.add(getInstructionText(),
				new GridLayoutCell(3, 1, 1, 1, "center"));
		}

		LogUtilities.logExit(this, "getInstructionLayout()", null);
		return instructionLayout;
	}

	/**
	 * The entry log reads the argument's text, so a null argument throws before the field is
	 * assigned.
	 */
	public void setInstructionText(WTextArea instructionText){
		LogUtilities.logEntry(this, "setInstructionText( WTextArea instructionText)", "text = " + instructionText.getText());
		this.instructionText = instructionText;
		LogUtilities.logExit(this, "setInstructionText( WTextArea instructionText)", null);
	}

	public void setInstructionText(String text){
		LogUtilities.logEntry(this, "setInstructionText( String text)", "text = " + text );
		// getInstructionText creates the text area if needed, so this works before the layouts
		// exist.
		getInstructionText().setText(text);
		LogUtilities.logExit(this, "setInstructionText( String text)", null);
	}
	
	/**
	 * This getter gets the read-only text area with the step by step maintenance instructions. 
	 */
	public WTextArea getInstructionText() {
		
		LogUtilities.logEntry(this,"getInstructionText", null);

		if (null == instructionText) {
			
			instructionText = PsUtilities.createTextArea("instructionText", "", 12, 45);
			
			instructionText.setText(getPage().getString("RUA_PROPERTIES_MAINTENANCE_UA_STEP_BY_STEP"));
			// Read-only because the text is the model's instructions for the selected resource,
			// not user input.
			instructionText.setReadOnly(true);
			
			LogUtilities.log(this, "Created TextArea instructionText", "Text=" + instructionText.getText());
		}

		LogUtilities.logExit(this, "getInstructionText", "Text=" + instructionText.getText());
		return instructionText;
	}

	/**
	 * This getter gets the main or base layout of the Properties Maintenance Tab.
	 * It contains the Filter Combo Layout, the Center Layout and the Order Layout.
	 */	
	public WBoxLayout getMainLayout()
	{
		LogUtilities.logEntry(this, "getMainLayout()",null ); 

		if( mainLayout==null ) {
			mainLayout = new WBoxLayout();
			// mainLayout is already assigned on the line above, so these calls return it and do
			// not create it again.
			getMainLayout().setGap(20);
			getMainLayout().setOrientation("vertical");
		}

		LogUtilities.logExit(this, "getMainLayout()",null ); 
		return mainLayout;
	}

	/**
	 * This getter gets the message label of the Properties Maintenance Tab.
	 */
	public WLabelComponent getMessageLabel(){

		LogUtilities.logEntry(this, "getMessageLabel(  )", null);

		if (null == messageLabel){
			messageLabel = PsUtilities.createLabel("message", getPage().getString("RUA_PROPERTIES_MAINTENANCE_NOT_SELECTED"));
			// Hidden at first; changeInfo decides whether it is shown.
			messageLabel.setVisible(false);
		}

		LogUtilities.logExit(this, "getMessageLabel(  )", null);
		return messageLabel;
	}

	/**
	 * This setter is called when we need to set the message label visible or not.
	 *
	 * @param isVisible boolean value for visibility of the label
	 *
	 */
	public void setMessageVisible( boolean isVisible ){
		LogUtilities.logEntry(this, "setMessageVisible( boolean isVisible )", (isVisible?"isVisible=true":"isVisible=false"));
		// messageLabel must already exist. create() adds it through getMessageLabel before the
		// first changeInfo, which is what calls this method; before that a call throws
		// NullPointerException.
		messageLabel.setVisible(isVisible);
	}	
	/**
	 * This getter of the model mediator object
	 */
	public PropertiesModel getModel() throws ConsoleException 
	{
		// The owning page must be a PropertiesNotebook, or this cast throws ClassCastException.
		return( (PropertiesNotebook) (getPage()) ).getModel();
	}
	
	/**
	 * This getter gets the order button, which opens the order page in a new browser window.  
	 */
	public WButton getOrderButton()
	{
		LogUtilities.logEntry(this, "getOrderButton", null);

		if (null == orderButton){
			orderButton = PsUtilities.createButton("orderButton",
					getPage().getString("RAS_PROPERTIES_MAINTENANCE_ORDER"), false);
			// The order page opens through client-side script in a new browser window, with no
			// command sent to the server.
			String onClickString = "javascript:window.open(\"" +
					PROPERTIES_MAINTENANCE_PLACE_ORDER_URL + "\")";
			orderButton.setOnClick( onClickString  );
			LogUtilities.log(this, "Created WButton orderButon", "OnClick=" + onClickString);
		}

		LogUtilities.logExit(this, "getOrderButton", null);
		return orderButton;
	}
	
	/**
	 * This getter gets the order layout, which contains the order button. 
	 */
	public WGridLayout getOrderLayout()
	{
		LogUtilities.logEntry(this, "getOrderLayout", null);
		if( orderLayout==null )
		{
			orderLayout = new WGridLayout( 1, 1);
			orderLayout.setGap(10);		
			orderLayout.setWidth("100%");
			orderLayout.add( getOrderButton(),
				new GridLayoutCell(0, 0, 1, 1, "center") );
		}

		
		LogUtilities.logExit(this, "getOrderLayout", null);
		return orderLayout;
	}

	/**
	 * This getter gets the path resource of the image displayed on the page.
	 * It is created from the image url of the model mediator.
	 */
	public PathResource getPathResource() throws ConsoleException {

		LogUtilities.logEntry(this, "getPathResource(  )", null);

		if (null == urlRes)
		{
			// Created once from the image url current at that time. Later image changes go through
			// setPath on this same object.
			urlRes = new PathResource(getModel().getImageURL());
			LogUtilities.log(this, "Created PathResource object", "path=" + urlRes.getPath() + ", url=" + getModel().getImageURL());
		}

		LogUtilities.logExit(this, "getPathResource(  )", "path resource = " + urlRes.getPath());
		return urlRes;
	}

	/**
	 * This setter sets the image displayed on the Properties Maintenance Tab.
	 */
	public void setReplaceImage(String altText, String url) throws ConsoleException
	{
		LogUtilities.logEntry(this, "setReplaceImage( String altText, String url )", "altText=" + altText + ", url=" + url);

		getReplaceImage().setAltText( altText );

		// The path comes from the model's image url, not from the url argument.
		getPathResource().setPath(getModel().getImageURL());

		LogUtilities.logExit(this, "setReplaceImage", "On exit: alttext=" + getReplaceImage().getAltText()
				+ ", url=" + getPathResource().getPath() );
	}

	/**
	 * This getter gets the image displayed on the Properties Maintenance Tab.
	 */
	public WImage getReplaceImage() throws ConsoleException
	{
		LogUtilities.logEntry(this, "getReplaceImage", null); 

		if (null == replaceImage)
		{
			// The image is built on the shared path resource, so setPath on that resource is how
			// later calls change the image.
			replaceImage = new WImage(getPathResource());

			//This is the standard border of a WImage object
			replaceImage.setBorder("1");

			//This is the standard alt text for the image before changing by click on combolists
			replaceImage.setAltText( getModel().getImageText() );
			LogUtilities.log(this, "Created WImage object replaceImage ", "path=" + getPathResource().getPath());
		}

		LogUtilities.logExit(this, "getReplaceImage", "path=" + getPathResource().getPath());
		return  replaceImage;
	}

	/**
	 * This setter sets the path resource of the image. 
	 */
	public void setUrlResource(PathResource res) { 
		
		LogUtilities.logEntry(this, "setUrlResource( PathResource res )", "res=" + res);
		// From now on getPathResource returns res, and later path updates go to it.
		urlRes=res;
	}

	/**
	 * This getter gets the view animation button. When is clicked, it launches the animation page as an task in context. 
	 */
	public WButton getViewAnimationButton() 
	{
		LogUtilities.logEntry(this, "getViewAnimationButton", "");
		
		if (null == viewAnimationButton){
			viewAnimationButton = PsUtilities.createButton("viewAnimationButton", getPage().getString("RAS_PROPERTIES_MAINTENANCE_VIEW"), true);
			// This View button uses OrderButtonListener, which launches the animation page. The
			// order button has only its onClick script and no command listener.
			viewAnimationButton.addCommandListener( new OrderButtonListener() );
			LogUtilities.log(this, "Created WButton object viewAnimationButton", viewAnimationButton.getText() + ", OrderButtonListener" );
		}
		LogUtilities.logExit(this, "getViewAnimationButton", "");
		return viewAnimationButton ;
	}
	
	/**
	 * This getter gets the button, which allows to get help about the effects of the service. 
	 * When pressed it shows the related help in info center.
	 */
	public WButton getViewEffectServiceButton() throws ConsoleException
	{
		
		LogUtilities.logEntry(this, "getViewEffectServiceButton", null);
		if (null == viewEffectServiceButton)
		{
			viewEffectServiceButton = PsUtilities.createButton("viewEffectServiceButton",
					getPage().getString("RAS_PROPERTIES_MAINTENANCE_VIEW"), false);
			// Implements the OnClick function based on Model's infoCenterURL
			// An empty url provokes an empty onClick
			if(getModel().getInfoCenterURL().equals("")) {
				viewEffectServiceButton.setOnClick(""); 
			}
			else{
				// For example, an info center url "svc1" gives showHelp with this class's help
				// bundle and 'svc1.html'.
				String onClickString = "javascript:findHelpController().showHelp('" +
				HELP_BUNDLE_NAME + "', '" +
				getModel().getInfoCenterURL() + ".html'" + ")";
				viewEffectServiceButton.setOnClick(onClickString); 
			}
			
			LogUtilities.log(this, "Created WButton object viewEffectServiceButton", "onClick=" + viewEffectServiceButton.getOnClick() );
		}
		
		LogUtilities.logExit(this, "getViewEffectServiceButton", "onClick=" + viewEffectServiceButton.getOnClick());
		return viewEffectServiceButton ;
	}

	/**
	 * This setter sets the onClick function of the view effects button to show the given info center page.
	 * @param infoCenter name of the info center page, or an empty string for no action
	 */
	public void setVieweffectServiceButton(String infoCenter) throws ConsoleException {

		LogUtilities.logEntry(this, "setViewEffectServiceButton( String infoCenter)", "infoCenter=" + infoCenter);
		
		// Implements the onClick function based on infoCenterURL
		// An empty url provokes an empty onClick
		if(infoCenter.equals("")) {
			// An empty string removes the button's action. A null infoCenter throws
			// NullPointerException at equals.
			getViewEffectServiceButton().setOnClick("");
		}
		else {
			String onClickString = "javascript:findHelpController().showHelp('" +
			HELP_BUNDLE_NAME + "', '" +
			infoCenter + ".html'" + ")";
			getViewEffectServiceButton().setOnClick(onClickString);
		}

		LogUtilities.logExit(this,  "setViewEffectServiceButton( String infoCenter)", "On exit: onClick=" + getViewEffectServiceButton().getOnClick());
	}
	
	/**
	 * This create method builds the content of the tab.
	 * First of all, the titles of various objects (tab and user assistance) are setup. 
	 * Then a VBoxLayout containing all the parts is created and returned.
	 */
	public WContainer create() throws ConsoleException{
		
		LogUtilities.logEntry(this, "create()", null);

		setTabText(getPage().getString("RAS_PROPERTIES_MAINTENANCE_TAB_TITLE"));
		setNotebookTabTitle("RAS_PROPERTIES_MAINTENANCE_TAB_TITLE");
		setUserAssistanceText("RUA_PROPERTIES_MAINTENANCE_UA_INSTRUCTIONS");
		// Added first, so the message label sits above the filters.
		getMainLayout().add(getMessageLabel());
		
		//Setting consoleResource
		getModel().setConsoleResource(getPage().getConsoleResource());
		
		// Runs before the combo, center and order layouts are added. It creates the instruction
		// text, image and effects button on demand, so they already hold the current selection's
		// content when the layouts take them in.
		changeInfo();
		getMainLayout().add(getComboLayout());
		getMainLayout().add(getCenterLayout());
		getMainLayout().add(getOrderLayout());

		LogUtilities.logExit(this, "create()", null);
		return getMainLayout();
	}
	
	/**
	 * This method refreshes the data from the selections of the filter combo boxes.
	 */
	public void refresh() {
		LogUtilities.logEntry(this, "refresh()", null);
		
		// Only non-null selections are stored, because Hashtable throws NullPointerException on a
		// null value.
		Hashtable params = new Hashtable();
		String text = null;
		try {
			Comparable idPlex = null;
			idPlex = getModel().getPropertiesFilterComboBoxModel().getSelectedStorageComplex();
			if (idPlex != null)
				params.put("STORAGECOMPLEXES", (EssDomainID)idPlex);
			
			Comparable idUnit = null;
			idUnit = getModel().getPropertiesFilterComboBoxModel().getSelectedStorageUnit2();
			if (idUnit != null)
				params.put("STORAGEUNIT", (SUnitBean)idUnit);
			
			Comparable idEncl = null;
			idEncl = getModel().getPropertiesFilterComboBoxModel().getSelectedEnclosure2();
			if (idEncl != null)
				params.put("ENCLOSURE", (EnclosureBean)idEncl);
			
			Comparable idRes = null;
			idRes = getModel().getPropertiesFilterComboBoxModel().getSelectedResource2();
			if (idRes != null)
				params.put("RESOURCE", (ResourceBean)idRes);

			getModel().setParams(params);
			MultipleConsoleExceptions mEx = getGeneralComp().getMultipleConsoleExceptions();
			// Errors gathered by the combo boxes are shown to the user, and the refresh still goes
			// on.
			if (mEx != null && mEx.getSize()>0)	
				addMessage(mEx);
			
			changeInfo();
		} catch (ConsoleException e) 
		{
			// A failure at any step skips changeInfo, so the tab keeps its previous content.
			addMessage(e);
			LogUtilities.logError(this, "refreshData( int i, CommandEvent cEvent )", e);
		}
		
		LogUtilities.logExit(this,  "refresh()", null);
	}

	/**
	 * This overridden method refreshes data.
	 */
	public void refreshData( int i, CommandEvent cEvent){
		
		LogUtilities.logEntry(this, "refreshData( int i, CommandEvent cEvent )", "i=" + i + "cEvent command name=" + cEvent.getCommandName());
		
		refresh();
		LogUtilities.logExit(this, "refreshData( int i, CommandEvent cEvent )", null);

	}

	/**
	 * This method return the filter component.
	 */
	protected PropertiesFilterComboBox getGeneralComp() throws ConsoleException {
		
		LogUtilities.logEntry(this, "getGeneralComp()", null);
		if (null == generalComp) {
			generalComp = new PropertiesFilterComboBox(this, getModel().getPropertiesFilterComboBoxModel());
			generalComp.createSPlexComboBox(
					getPage().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX"),
					getPage().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SCOMPLEX"),
					getModel().getPropertiesFilterComboBoxModel().getSPlexComboModelPrivate());
			generalComp.createSUnitComboBox(
						getPage().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT"),
						getPage().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_SUNIT"),
						getModel().getPropertiesFilterComboBoxModel().getSUnitComboModelPrivate());
			generalComp.createEnclosureComboBox(
					getPage().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_ENCLOSURE"),
					getPage().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_ENCLOSURE"),
					getModel().getPropertiesFilterComboBoxModel().getEnclosureComboModelPrivate());
			generalComp.createResourceComboBox(
					getPage().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_RESOURCE"),
					getPage().getString("RAS_MONITOR_SYSTEM_STATUS_COMBOBOX_RESOURCE"),
					getModel().getPropertiesFilterComboBoxModel().getResourceComboModelPrivate());

			LogUtilities.log(this, "Created PropertiesFilterComboBox object generalComp", "");
		}
		
		LogUtilities.logExit(this, "getGeneralComp()", null);
		return generalComp;
	}
	
	/**
	 * This method is called when any of the filter combo boxes has been changed by clicking in an object of the list and 
	 * that change requires to change the image and the  animation or instructions text.
	 * Values of resource, enclosure and text of a selected enclosure are stored in the model mediator object and 
	 * used to update the properties maintenance panel.
	 */
	protected void changeInfo() throws ConsoleException{

		LogUtilities.logEntry(this, "changeInfo()", null);
		
		// With no resource selected, resource stays null and the model's ...ForResource getters
		// below are called with null.
		Comparable idRes = getModel().getPropertiesFilterComboBoxModel().getSelectedResource2();
		String resource = null;
		if (null != idRes)
			resource = getPage().getString(((ResourceBean)idRes).getResource());
		
		LogUtilities.log(this, "changeInfo()", "Resource=" + resource);
		
		//Getting the texts and urls related to the selected resource and storing
		//them in the model mediator properties.

		getModel().setImageText(getModel().getImageTextForResource(resource));
		getModel().setImageURL(getModel().getImageUrlForResource(resource));
		getModel().setInstructionsText(getModel().getInstructionsForResource(resource));
		getModel().setExeFileUrl(getModel().getExeFileUrlForResource(resource));
		getModel().setInfoCenterURL(getModel().getInfoCenterUrlForResource(resource));
		
		
		//The message label is visible whenever there is no selected enclosure
		//or no selected resource.

		setInstructionText(getModel().getInstructionsText());
		// Must come after the model's image url is set above, because setReplaceImage reads it
		// from the model.
		setReplaceImage(getModel().getImageText(), getModel().getImageURL());
		setVieweffectServiceButton(getModel().getInfoCenterURL());
		// The message is shown when no enclosure is selected or the resource text is null.
		if ((null == getModel().getPropertiesFilterComboBoxModel().getSelectedEnclosure2())
				|| (null == resource)){
			setMessageVisible(true);
		}
		else
			setMessageVisible(false);
		
		LogUtilities.logExit(this, "changeInfo()", null);
	}
	
	/**
	 * Path of the displayed image; replaceImage is built on this same object.
	 */
	protected PathResource urlRes = null;
	
	/** Layout containing the image layout and the instruction layout of the Properties Maintenance Tab */
	protected WBoxLayout centerLayout = null;

	/** Layout containing the filter combo box of the Properties Maintenance Tab. */
	protected WBoxLayout comboLayout = null;

	/** Base layout containing all the layouts of the Properties Maintenance Tab. */
	protected WBoxLayout mainLayout = null;
	
	/** Button opening the order page of the Properties Maintenance Tab. */
	protected WButton orderButton = null;

	/** Button containing a view Animation link of the Properties Maintenance Tab. */
	protected WButton viewAnimationButton = null;

	/** Button containing a view effect help link for the Properties Maintenance Tab. */
	protected WButton viewEffectServiceButton = null;
	
	/** Grid layout containing the animation image of the Properties Maintenance Tab. */
	protected WGridLayout imageLayout = null;
	
	/** Grid layout containing the view effects label and button and the instruction text of the Properties Maintenance Tab. */
	protected WGridLayout instructionLayout = null;

	/** Layout containing the order button.*/
	protected WGridLayout orderLayout = null;

	/** Image displayed on the Properties Maintenance Tab.  */
	protected WImage replaceImage = null;

	/** Label with explanatory text of the Properties Maintenance Tab.  */
	protected WLabelComponent messageLabel = null;
	
	/**
	 * Read-only instructions text area; built on first use by getInstructionText.
	 */
	protected WTextArea instructionText = null;
		
	/** This is the filter component box to allow the user perform several actions with
	 * filter content.
	 */
	PropertiesFilterComboBox generalComp = null;
}
