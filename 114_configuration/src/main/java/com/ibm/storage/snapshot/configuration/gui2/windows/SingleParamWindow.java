/*
 * Base for the dialogs that edit one profile parameter: a bordered choices panel supplied by a
 * subclass is shown with a read-only help text box, plus Cancel and OK buttons. The constructor
 * builds the help string and calls init(), which recreates the main panel from the subclass hooks
 * and rebuilds the window; subclasses call init() again to redraw after a change. The static
 * createWindow() picks the subclass for a parameter by name first and by style second. OK calls
 * the subclass's setValue(), may revalidate a changed hardware type through the REST client, then
 * refreshes the parent and closes.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.TerminalSize;
import com.googlecode.lanterna.gui2.Borders;
import com.googlecode.lanterna.gui2.Component;
import com.googlecode.lanterna.gui2.Panel;
import com.googlecode.lanterna.gui2.TextBox;
import com.ibm.storage.configuration.profile.ParameterDescriptor;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.oraplain.SingleParamSectionSelectionOracleWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MessageHandler;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SingleParameterWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class SingleParamWindow extends ConfigWindowWithButtons {
	protected  ProfileParameter profileparam;
	protected TextBox paramHelpBox;
	protected String helpString;
	protected Panel mainPanel;
	protected int helpTextColumns;
	protected String section;
	protected String sectionID;
	/**
	 * Names in this list get a text box window even when their style would pick a radio or file
	 * selector window, because createWindow() checks names before styles.
	 */
	protected static List<String> parameterForcedToBeTextFiled = Arrays.asList("MAX_VERSIONS","NEGATIVE_LIST","ORACLE_SID","ORACLE_HOME","MAX_SNAPSHOT_VERSIONS","PROFILE");

	private static final ExtLogger logger = ExtLogger.create(SingleParamWindow.class);

	protected SingleParamWindow(String title, ProfileParameter profileparam, ConfigWindow parantWindow, String section, String sectionID){
		super(title, parantWindow);
		this.profileparam = profileparam;
		// The help text is the prompt without its trailing '=', a blank line, the parameter's help
		// text and another blank line.
		helpString = paramPromtWithoutEqualSign()+System.lineSeparator()+System.lineSeparator();
		helpString += this.profileparam.getHelpText()+ System.lineSeparator()+System.lineSeparator();
		this.section = section;
		this.sectionID = sectionID;
		// init() runs here, before any subclass field initializers, so the subclass overrides it
		// calls must cope with their own fields still being unset.
		init();
	}

	private String paramPromtWithoutEqualSign(){
		String promt = "";
		// Returns "" when the parameter or its prompt is null. After trimming, one trailing '=' is
		// dropped, so " PORT= " becomes "PORT" and "A = " becomes "A " with its inner space kept.
		if(profileparam != null && profileparam.getPrompt() != null){
			promt = profileparam.getPrompt().trim();
			if(!promt.isEmpty() && promt.charAt(promt.length()-1) == '='){
				promt = promt.substring(0, promt.length()-1);
			}
		}
		return promt;
	}

	protected void init(){
		int allColumns = WindowManager.getInstance().getScreen().getTerminalSize().getColumns();
		// The help text gets half the terminal width. Each call builds a fresh main panel, so
		// components from the previous build are dropped.
		helpTextColumns =  allColumns/2 ;
		mainPanel = new Panel();
		setlayoutManagerForMainPanel();
		mainPanel.addComponent(getChoicesPanel().withBorder(Borders.singleLine(SingleParameterWindowStrings.getChoicesString())));
		mainPanel.addComponent(createHelpTextPanel().withBorder(Borders.singleLine(SingleParameterWindowStrings.getDescriptionString())));
		super.buildWindow();
	}

	protected abstract Component getChoicesPanel();
	protected abstract void setlayoutManagerForMainPanel();
	protected abstract TerminalSize getHelpTextSize();
	protected abstract List<String> setValue();

	protected Component createHelpTextPanel() {
		// The help text is formatted to three columns less than the help width, e.g. 37 on an
		// 80-column terminal.
		paramHelpBox = new TextBox(getHelpTextSize(), setMaxHelpTextWidth(helpTextColumns-3));
		paramHelpBox.setCaretWarp(true);
		paramHelpBox.setCaretPosition(0, 0);
		paramHelpBox.setReadOnly(true);
		paramHelpBox.setVerticalFocusSwitching(false);
		return paramHelpBox;
	}

	public static SingleParamWindow createWindow(ProfileParameter param, List<ProfileParameter> allParamsOfSection, ConfigWindow parantWindow, String section, String sectionID) {
		logger.entry();
		try {
			logger.trace(param);
			logger.info("allParamsOfSection.size() = "+allParamsOfSection.size());
			// Order matters: specific parameter names are matched first, then the forced text
			// list, then styles, and a text box window is the fallback for every other style.
			if(param.getParameterName().equals(SingleParamSectionSelectionWindow.SectionType.ORACLE_SECTION_NAME.toString())){
				return new SingleParamSectionSelectionOracleWindow(createWindowTitle(param), param, parantWindow, section, sectionID);
			}
			else if(param.getParameterName().equals(SingleParamSectionSelectionWindow.SectionType.OFFLOAD_SECTION_NAME.toString())){
				return new SingleParamSectionSelectionOffloadWindow(createWindowTitle(param), param, parantWindow, section, sectionID);
			}
			else if(param.getParameterName().equals(SingleParamDeviceClassWindow.DEVICE_CLASS_PARAM_NAME.toString())){
				// The device class parameter gets the cloning variant only in the CLONING section.
				if(section.equals(ProfileValues.SECTION.CLONING.toString())){
					return SingleParamCloningDeviceClassWindow.createSingleParamCloningClassWindow(createWindowTitle(param), param, allParamsOfSection, parantWindow, section, sectionID);
				}
				return SingleParamDeviceClassWindow.createSingleParamDeviceClassWindow(createWindowTitle(param), param, allParamsOfSection, parantWindow, section, sectionID);
			}
			else if(parameterForcedToBeTextFiled.contains(param.getParameterName())){
				return SingleParamTextBoxWindow.createSingleParamTextBoxWindow(createWindowTitle(param), param, allParamsOfSection, parantWindow, section, sectionID);
			}
			else if(param.getParameterStyle().equals(ParameterDescriptor.Type.option.toString())){
				return new SingleParamRadioWindow(createWindowTitle(param), param, parantWindow, section, sectionID);
			}
			else if(param.getParameterStyle().equals(ParameterDescriptor.Type.filename.toString())){
				return new SingleParamFileSelectorWindow(createWindowTitle(param), param, parantWindow, section, sectionID);
			}
			else {
				return SingleParamTextBoxWindow.createSingleParamTextBoxWindow(createWindowTitle(param), param, allParamsOfSection, parantWindow, section, sectionID);
			}
		}
		finally{
			logger.exit();
		}
	}

	public static String createWindowTitle(ProfileParameter param){
		// The title is the parameter name, " - " and the parameter's own section ID.
		return param.getParameterName()+" - "+param.getSectionID();
	}
	@Override
	protected Component getMainComponent() {
		return mainPanel;
	}

	@Override
	protected List<Button> getButtons() {
		List<Button> buttonList = new ArrayList<Button>();
		buttonList.add(new Button(SingleParameterWindowStrings.getCancelString(), new Runnable() {
			@Override
			public void run() {
				// Cancel closes without calling setValue(), so the parameter values are left
				// unchanged.
				close();
			}
		}));
		buttonList.add(new Button(SingleParameterWindowStrings.getOkString(), new Runnable() {
			@Override
			public void run() {
				// Read before setValue(), so the check below can tell whether the value changed.
				List<String> oldValue = profileparam.getValue();
				setValue();

				logger.trace(parentWindow.getClass());
				// a changed hardware type is validated and the section's parameters are reloaded from the API
				if(profileparam.getParameterName().equals("COPYSERVICES_HARDWARE_TYPE")
						&& !oldValue.equals(profileparam.getValue())
						&& !sectionID.isEmpty()){
					// The parent must be a SectionTableWindow here. A RestClientException only
					// shows a dialog, and the parent refresh and close still follow.
					try {
						RestClient.getInstance().setAndValidateProfileParameter(profileparam.getParameterName(),profileparam.getValue(),profileparam.getSection(),profileparam.getSectionID());
						((SectionTableWindow)parentWindow).updateParameterListFromApi();
					} catch (RestClientException e) {
						WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
					}
				}

				// The parent is refreshed before this window closes, and only on OK.
				parentWindow.updateWindow();
				close();
			}
		}));
		return buttonList;
	}

	/**
	 * Formats the help string with the given width limit; createHelpTextPanel() passes the help
	 * width minus three.
	 */
	protected String setMaxHelpTextWidth(int maxLength){
		return MessageHandler.formatMessage(helpString, maxLength);
	}
}
