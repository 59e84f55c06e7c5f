/*
 * Runs the terminal configuration GUI. The private constructor opens a Lanterna terminal screen
 * and a MultiWindowTextGUI, and each show method reads profile data through RestClient, wraps it
 * in a ConfigWindow and adds that window to the shared GUI. The field currentWindow records the
 * window opened last, and several show methods pass it on as the parent of the next window, so
 * call order shapes the window chain. The blocking entry points startConfigGui and startMigartion
 * open a first window, wait for it to close and then end the process through stop. Daemon start
 * and GSKit setup run on worker threads while the calling thread keeps repainting the screen. REST
 * failures mostly become error dialogs, but the migration lookups end the process with code 2.
 */
package com.ibm.storage.snapshot.configuration.gui2.logic;

import com.googlecode.lanterna.TextColor;
import com.googlecode.lanterna.gui2.DefaultWindowManager;
import com.googlecode.lanterna.gui2.EmptySpace;
import com.googlecode.lanterna.gui2.MultiWindowTextGUI;
import com.googlecode.lanterna.gui2.dialogs.WaitingDialog;
import com.googlecode.lanterna.screen.Screen;
import com.googlecode.lanterna.screen.TerminalScreen;
import com.googlecode.lanterna.terminal.DefaultTerminalFactory;
import com.googlecode.lanterna.terminal.Terminal;
import com.ibm.storage.configuration.profile.ParameterDescriptor.Type;
import com.ibm.storage.configuration.profile.ProfileParameterDetails.ParameterType;
import com.ibm.storage.snapshot.configuration.gui2.DialogBuilder;
import com.ibm.storage.snapshot.configuration.gui2.migration.MainMigration;
import com.ibm.storage.snapshot.configuration.gui2.migration.MigrationInstanceDetail;
import com.ibm.storage.snapshot.configuration.gui2.migration.MigrationInstanceListWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.AddSectionWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.GlobalConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.RemoteSystemDetailsWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.RemoteSystemsSelectorWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.SectionTableWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.SingleParamSectionSelectionWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.SingleParamWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.TextWithButtonsWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.oraplain.ProtectedAppsSelectorOraPlainWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.orasap.FileContentViewer;
import com.ibm.storage.snapshot.configuration.gui2.windows.orasap.ProtectedOraSapDBWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.orasap.SectionTableUtlFileWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.AddSectionStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.DialogTextStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.GlobalConfigWindowStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MessageHandler;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MessageNotFoundException;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.MigrationStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.ProtectedAppsSelectorWindowStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.ProtectedCloningAppsSelectorWindowStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.RemoteSystemDetailsWindowStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.RemoteSystemsSelectorWindowStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SelectTableStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.WelcomeWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.api.InstanceMigrationContainer;
import com.ibm.storage.snapshot.configuration.restserver.api.RemoteSystemPropertiesContainer;
import com.ibm.storage.snapshot.configuration.restserver.daemonhandling.Daemon;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.CommandFailedException;
import com.ibm.storage.snapshot.configuration.restserver.host.Host;
import com.ibm.storage.snapshot.configuration.restserver.host.LocalHost;
import com.ibm.storage.snapshot.configuration.restserver.instancehandling.OraFlavor;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues.SECTION;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * Reached only through getInstance; because the constructor opens the terminal, the first
 * getInstance call is what takes over the screen.
 */
public class WindowManager {

	/**
	 * User's answer to the daemon startup question: start every daemon including offload, only the
	 * required ones without offload, or none.
	 */
	public enum DaemonStartupMode {NO_DAEMONS, DAEMONS_EXCL_OFFLOAD, DAEMONS_INCL_OFFLOAD}
	/**
	 * Static and shared by every caller; null means no choice has been made yet. It is written
	 * only by DaemonStartupModeChooser.run when a button in the startup dialog is pressed.
	 */
	private static DaemonStartupMode chosenDaemonStartupMode = null;

	/**
	 * Lazily created singleton, guarded by the class lock in getInstance.
	 */
	private static WindowManager instance = null;
	private MultiWindowTextGUI multiWindowGui = null;
	private Screen screen = null;
	private DialogBuilder dialogBuilder = null;
	/**
	 * Window opened most recently by this manager or set through setCurrentWindow; several show
	 * methods hand it to the new window as its parent before replacing it, so it must be set
	 * first.
	 */
	private ConfigWindow currentWindow = null;
	/**
	 * Filled by getInstanceListTableContent and searched by getInstanceFromList, so detail lookups
	 * see only the instances from the last table refresh.
	 */
	List<InstanceMigrationContainer> migrationInstanceList= new ArrayList<InstanceMigrationContainer>();
	
	/**
	 * Defaults to true; this class only stores it through its getter and setter.
	 */
	private boolean validateRESTServer = true;

	private static final ExtLogger logger = ExtLogger.create(WindowManager.class);

	/**
	 * Any failure while opening the terminal prints the stack trace and ends the process with exit
	 * code 2, so getInstance never returns a manager without a screen.
	 */
	private WindowManager(){
		try {
			initTerminal();
		} catch (Exception e) {
			e.printStackTrace();
			stop(2);
		}
	}
	
	public static DaemonStartupMode getChosenDaemonStartupMode() {
		return chosenDaemonStartupMode;
	}

	/**
	 * Writes the profile that RestClient holds back to RestClient's own profile path, given in
	 * absolute form.
	 */
	public void saveProfile() throws RestClientException {
		Path profile = RestClient.getInstance().getProfilePath();
		RestClient.getInstance().saveProfile(profile.toAbsolutePath().toString());
	}

	public void showSetPassword(SECTION section){
		dialogBuilder.showNotificationDialog("Password", "Password");
	}

	/**
	 * The screen must be resized to the terminal and started before the MultiWindowTextGUI is
	 * built on it; the GUI fills free space with blue, and the DialogBuilder is bound to this same
	 * GUI so dialogs stack with the other windows.
	 */
	private void initTerminal() throws IOException{
		Terminal terminal = new DefaultTerminalFactory().createTerminal();
		screen = new TerminalScreen(terminal);
		screen.doResizeIfNecessary();
		screen.startScreen();
		multiWindowGui = new MultiWindowTextGUI(screen, new DefaultWindowManager(),
				new EmptySpace(TextColor.ANSI.BLUE));
		dialogBuilder = new DialogBuilder(multiWindowGui);
	}

	/**
	 * Creation and lookup both sit inside the class lock, so concurrent first calls still build
	 * only one manager and open the terminal once.
	 */
	public static WindowManager getInstance() {
		synchronized (WindowManager.class) {
			if (instance == null) {
				instance =  new WindowManager();
			}
			return instance;
		}
	}

	public DialogBuilder getDialogBuilder() {
		return dialogBuilder;
	}

	public Screen getScreen() {
		return screen;
	}

	/**
	 * Shows an existing named CLIENT section with its APPLICATION_TYPE parameter left out; a REST
	 * failure shows an error dialog and opens no window.
	 */
	public void showClientSectionTable(ConfigWindow parentWindow, String sectionID) {
		try {
			List<ProfileParameter> clientProfilParams = createClientParamListToShow(sectionID);
			showSectionTable(parentWindow, sectionID, clientProfilParams,SECTION.CLIENT, false);
		} catch (RestClientException e) {
			dialogBuilder.showErrorDialog(e.getMessage());
		}
	}

	/**
	 * Handles the CLIENT section whose ID is the string "null", which the instance tables skip.
	 */
	public void showOrAddUnnamedClientSection(ConfigWindow parentWindow) {
		try {
			List<ProfileParameter> clientProfilParams = createClientParamListToShow("null");
			if(clientProfilParams.isEmpty()) {
				// If the section does not exist yet, it is created and the parameters it returns
				// are shown instead, so the window opens either way.
				clientProfilParams = RestClient.getInstance().addClientSection("null",false, false);
			}
			// The table receives "" as the section ID and isNew false, even when the section was
			// created just above.
			showSectionTable(parentWindow, "", clientProfilParams,SECTION.CLIENT, false);
		} catch (RestClientException e) {
			dialogBuilder.showErrorDialog(e.getMessage());
		}
	}
	
	/**
	 * Loads the CLIENT parameters of the given utl file rather than the main profile, and the
	 * title is built from the file name.
	 */
	public void showUtlFileSectionTable(ConfigWindow parentWindow, File utlFile) {
		try {
			List<ProfileParameter> params = RestClient.getInstance().getProfileSectionParametersOfUtl(utlFile, SECTION.CLIENT);
			currentWindow = new SectionTableUtlFileWindow(SelectTableStrings.getDbConnectionString(utlFile.getName()),SECTION.CLIENT, utlFile, params, parentWindow);
			multiWindowGui.addWindow(currentWindow);
		} catch (RestClientException e) {
			dialogBuilder.showErrorDialog(e.getMessage());
		}
	}

	public void showCloningSectionTable(ConfigWindow parentWindow, String sectionID) {
		try {
			List<ProfileParameter> cloningProfilParams = createCloningParamListToShow(sectionID);
			showSectionTable(parentWindow, sectionID, cloningProfilParams,SECTION.CLONING, false);
		} catch (RestClientException e) {
			dialogBuilder.showErrorDialog(e.getMessage());
		}
	}
	
	/**
	 * Shared by the client and cloning table methods; the title is built from sectionID, and the
	 * caller's parameter list is passed on to the window without copying.
	 */
	public void showSectionTable(ConfigWindow parentWindow, String sectionID,
			List<ProfileParameter> clientProfilParams, SECTION section, boolean isNew) {
		currentWindow = new SectionTableWindow(SelectTableStrings.getDbConnectionString(sectionID), section, sectionID, clientProfilParams, parentWindow, isNew);
		multiWindowGui.addWindow(currentWindow);
		
	}

	/**
	 * Builds the form for a new CLIENT section from three mandatory fields: a free text name with
	 * empty default, VOLUME_MANAGER as an option with default LVM, and USE_FOR_OFFLOAD as an
	 * option with default NO. Nothing is written to the profile here.
	 */
	public void showAddClientSectionOraPlainWindow(ConfigWindow parentWindow) {
		List<ProfileParameter> clientProfilParams = new LinkedList<ProfileParameter>();
		clientProfilParams.add(new ProfileParameter(false, SECTION.CLIENT.toString(), "CLIENT_SECTION_NAME", AddSectionStrings.getClientSectionNamePrompt(), "", Arrays.asList(""), Arrays.asList(""), ParameterType.mandatory.toString(),Type.string.toString(),1,""));
		clientProfilParams.add(new ProfileParameter(false, SECTION.CLIENT.toString(), "VOLUME_MANAGER", AddSectionStrings.getClientSectionVolumeManagerPrompt(), "", Arrays.asList("LVM"), ProfileValues.CLIENT_VOLUME_MANAGER_VALUES, ParameterType.mandatory.toString(),Type.option.toString(),1,""));
		clientProfilParams.add(new ProfileParameter(false, SECTION.CLIENT.toString(), "USE_FOR_OFFLOAD", AddSectionStrings.getClientSectionOffloadPrompt(), "", Arrays.asList("NO"), ProfileValues.CLIENT_USE_FOR_OFFLOAD_VALUS, ParameterType.mandatory.toString(),Type.option.toString(),1,""));
		currentWindow = new AddSectionWindow(AddSectionStrings.getAddDBtoSPS(), SECTION.CLIENT, clientProfilParams, parentWindow);
		multiWindowGui.addWindow(currentWindow);
		
	}

	/**
	 * Same form as for a new CLIENT section without the offload field, filed under CLONING; it
	 * reuses the client volume manager prompt and choices.
	 */
	public void showAddCloningSectionWindow(ConfigWindow parentWindow) {
		List<ProfileParameter> cloningProfilParams = new LinkedList<ProfileParameter>();
		cloningProfilParams.add(new ProfileParameter(false, SECTION.CLONING.toString(), "CLONING_SECTION_NAME", AddSectionStrings.getCloningSectionNamePrompt(), "", Arrays.asList(""), Arrays.asList(""), ParameterType.mandatory.toString(),Type.string.toString(),1,""));
		cloningProfilParams.add(new ProfileParameter(false, SECTION.CLONING.toString(), "VOLUME_MANAGER", AddSectionStrings.getClientSectionVolumeManagerPrompt(), "", Arrays.asList("LVM"), ProfileValues.CLIENT_VOLUME_MANAGER_VALUES, ParameterType.mandatory.toString(),Type.option.toString(),1,""));
		currentWindow = new AddSectionWindow(AddSectionStrings.getAddCloneDBtoSPS(), SECTION.CLONING, cloningProfilParams, parentWindow);
		multiWindowGui.addWindow(currentWindow);
	}
	
	/**
	 * New ORACLE section form: a mandatory name and USE_FOR_CLONING, an option that defaults to
	 * NO.
	 */
	public void showAddOracleSectionWindow(ConfigWindow parentWindow) {
		List<ProfileParameter> clientProfilParams = new LinkedList<ProfileParameter>();
		clientProfilParams.add(new ProfileParameter(false, SECTION.ORACLE.toString(), "NAME_OF_ORACLE_SECTION", AddSectionStrings.getOracleSectionNamePrompt(), AddSectionStrings.getOracleSectionNameHelp(), Arrays.asList(""), Arrays.asList(""), ParameterType.mandatory.toString(),Type.string.toString(),1,""));
		clientProfilParams.add(new ProfileParameter(false, SECTION.ORACLE.toString(), "USE_FOR_CLONING", AddSectionStrings.getOracleSectionCloningPrompt(), AddSectionStrings.getOracleSectionCloningHelp(), Arrays.asList("NO"), ProfileValues.ORACLE_USE_FOR_CLONING_VALUS, ParameterType.mandatory.toString(),Type.option.toString(),1,""));
		currentWindow = new AddSectionWindow(AddSectionStrings.getAddOracleSection(), SECTION.ORACLE, clientProfilParams, parentWindow);
		multiWindowGui.addWindow(currentWindow);
		
	}

	/**
	 * The allowed COPYSERVICES_HARDWARE_TYPE values are read from the server rather than listed
	 * here, so a throwaway DEVICE_CLASS section is created just to ask for that parameter's
	 * options.
	 */
	public void showAddDeviceClassSectionWindow(ConfigWindow parentWindow) {
		List<ProfileParameter> clientProfilParams = new LinkedList<ProfileParameter>();
		try {
			// A random UUID, upper-cased, serves as the section name, so it is unlikely to match
			// an existing device class.
			String uniqueDevClassName = UUID.randomUUID().toString().toUpperCase();
			RestClient.getInstance().addDeviceClass(uniqueDevClassName, ProfileValues.STORAGE_TYPES.GENERIC.toString());
			List<String> values;
			try {
				ProfileParameter profileParameter = RestClient.getInstance().getProfileParameter(SECTION.DEVICE_CLASS.toString(),uniqueDevClassName, "COPYSERVICES_HARDWARE_TYPE");
				values = profileParameter.getOptions();
			} finally {
				RestClient.getInstance().deleteSection(SECTION.DEVICE_CLASS, uniqueDevClassName);
			}
			clientProfilParams.add(new ProfileParameter(false, SECTION.DEVICE_CLASS.toString(), "DEVICE_CLASS_SECTION_NAME", AddSectionStrings.getDeviceClassNamePrompt(), AddSectionStrings.getDeviceClassNameHelp(), Arrays.asList(""), Arrays.asList(""), ParameterType.mandatory.toString(),Type.string.toString(),1,""));
			clientProfilParams.add(new ProfileParameter(false, SECTION.DEVICE_CLASS.toString(), "COPYSERVICES_HARDWARE_TYPE", AddSectionStrings.getDeviceClassTypePrompt(), AddSectionStrings.getDeviceClassTypeHelp(), Arrays.asList(""), values, ParameterType.mandatory.toString(),Type.option.toString(),1,""));
		} catch (RestClientException e) {
			dialogBuilder.showErrorDialog(e.getMessage());
		}


		// Runs on both paths, after success and after a caught error.
		currentWindow = new AddSectionWindow(AddSectionStrings.getAddDeviceClass(), SECTION.DEVICE_CLASS, clientProfilParams, parentWindow);
		multiWindowGui.addWindow(currentWindow);
	}

	/**
	 * Offload sections are added with a name as their only field.
	 */
	public void showAddOffloadSectionWindow(ConfigWindow parentWindow) {
		List<ProfileParameter> clientProfilParams = new LinkedList<ProfileParameter>();
		clientProfilParams.add(new ProfileParameter(false, SECTION.OFFLOAD.toString(), "NAME_OF_OFFLOAD_SECTION", AddSectionStrings.getOffloadSectionNamePrompt(), AddSectionStrings.getOffloadSectionNameHelp(), Arrays.asList(""), Arrays.asList(""), ParameterType.mandatory.toString(),Type.string.toString(),1,""));
		currentWindow = (new AddSectionWindow(AddSectionStrings.getAddOffloadSection(), SECTION.OFFLOAD, clientProfilParams, parentWindow));
		multiWindowGui.addWindow(currentWindow);
		
	}

	/**
	 * Copies the section's parameters in server order and drops each one named APPLICATION_TYPE,
	 * so that field never shows in client tables. The cloning variant below does the same for
	 * CLONING.
	 */
	private List<ProfileParameter> createClientParamListToShow(String sectionID) throws RestClientException{
		List<ProfileParameter> paramsToShow = new ArrayList<>();
		List<ProfileParameter> profileParams = RestClient.getInstance().getProfileSectionParameters(SECTION.CLIENT.toString(), sectionID);
		for (ProfileParameter profileParameter : profileParams) {
			if(profileParameter.getParameterName().equals("APPLICATION_TYPE")) {
				continue;
			}
			paramsToShow.add(profileParameter);
		}
		return paramsToShow;
	}
	
	private List<ProfileParameter> createCloningParamListToShow(String sectionID) throws RestClientException{
		List<ProfileParameter> paramsToShow = new ArrayList<>();
		List<ProfileParameter> profileParams = RestClient.getInstance().getProfileSectionParameters(SECTION.CLONING.toString(), sectionID);
		for (ProfileParameter profileParameter : profileParams) {
			if(profileParameter.getParameterName().equals("APPLICATION_TYPE")) {
				continue;
			}
			paramsToShow.add(profileParameter);
		}
		return paramsToShow;
	}

	/**
	 * Opens a named OFFLOAD section; REST errors become a dialog and no window.
	 */
	public void showOffloadSectionTable(ConfigWindow parentWindow, String sectionID) {
		try {
			List<ProfileParameter> profileParams = RestClient.getInstance().getProfileSectionParameters(SECTION.OFFLOAD.toString(), sectionID);
			currentWindow = new SectionTableWindow(SelectTableStrings.getManageOffloadSectionString(), SECTION.OFFLOAD, sectionID, profileParams, parentWindow, false);
			multiWindowGui.addWindow(currentWindow);
		} catch (RestClientException e) {
			dialogBuilder.showErrorDialog(e.getMessage());
		}
	}
	
	/**
	 * Looks up the OFFLOAD section with the empty ID; if it has no parameters,
	 * addOffloadSection("null") creates it and the window is flagged new (the first boolean true),
	 * otherwise not. The trailing true is passed on both branches.
	 */
	public void showOrAddUnnamedOffloadSectionTable(ConfigWindow parentWindow) {
		try {
			List<ProfileParameter> profileParams = RestClient.getInstance().getProfileSectionParameters(SECTION.OFFLOAD.toString(), "");
			if(profileParams.isEmpty()) {
				profileParams = RestClient.getInstance().addOffloadSection("null");
				currentWindow = new SectionTableWindow(SelectTableStrings.getManageOffloadSectionString(), SECTION.OFFLOAD, "", profileParams, parentWindow, true,true);
			} else {
				currentWindow = new SectionTableWindow(SelectTableStrings.getManageOffloadSectionString(), SECTION.OFFLOAD, "", profileParams, parentWindow, false,true);
			}
			multiWindowGui.addWindow(currentWindow);
		} catch (RestClientException e) {
			dialogBuilder.showErrorDialog(e.getMessage());
		}
	}
	
	/**
	 * Same flow as the unnamed offload table, for the CLONING section with the empty ID, created
	 * through addCloningSection("null", false) when missing.
	 */
	public void showOrAddUnnamedCloningtSectionTable(ConfigWindow parentWindow) {
		try {
			List<ProfileParameter> profileParams = RestClient.getInstance().getProfileSectionParameters(SECTION.CLONING.toString(), "");
			if(profileParams.isEmpty()) {
				profileParams = RestClient.getInstance().addCloningSection("null",false);
				currentWindow = new SectionTableWindow(SelectTableStrings.getManageCloningSectionString(), SECTION.CLONING, "", profileParams, parentWindow, true,true);
			} else {
				currentWindow = new SectionTableWindow(SelectTableStrings.getManageCloningSectionString(), SECTION.CLONING, "", profileParams, parentWindow, false,true);
			}
			multiWindowGui.addWindow(currentWindow);
		} catch (RestClientException e) {
			dialogBuilder.showErrorDialog(e.getMessage());
		}
	}

	/**
	 * Opens a DEVICE_CLASS section by ID; REST errors become a dialog and no window.
	 */
	public void showDeviceClassSectionTable(ConfigWindow parentWindow, String sectionID) {
		try {
			List<ProfileParameter> profileParams = RestClient.getInstance().getProfileSectionParameters(SECTION.DEVICE_CLASS.toString(), sectionID);
			currentWindow = new SectionTableWindow(SelectTableStrings.getManageDeviceClassSectionString(), SECTION.DEVICE_CLASS, sectionID, profileParams, parentWindow, false);
			multiWindowGui.addWindow(currentWindow);
		} catch (RestClientException e) {
			dialogBuilder.showErrorDialog(e.getMessage());
		}
	}

	/**
	 * If SingleParamSectionSelectionWindow refuses to build the window with IllegalStateException,
	 * only the stack trace is printed and nothing opens.
	 */
	public void showDeviceClassManageAndAddWindow(ConfigWindow parentWindow, ProfileParameter param,
			String section, String sectionID) {
		try {
			currentWindow = SingleParamSectionSelectionWindow.createDeviceClassAddAndManageWindow(param, parentWindow, section, sectionID);
			multiWindowGui.addWindow(currentWindow);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * The newSystem flag chooses the add or edit title and is also passed on to the window.
	 */
	public void showRemoteSystemDetails(ConfigWindow parentWindow, RemoteSystemPropertiesContainer remoteSystem, boolean newSystem) {
		if(newSystem) {
			currentWindow = new RemoteSystemDetailsWindow(RemoteSystemDetailsWindowStrings.getTitleAddString(), remoteSystem, parentWindow, newSystem);
		} else {
			currentWindow = new RemoteSystemDetailsWindow(RemoteSystemDetailsWindowStrings.getTitleEditString(), remoteSystem, parentWindow, newSystem);
		}
		multiWindowGui.addWindow(currentWindow);
	}

	/**
	 * Opens an ORACLE section by ID; REST errors become a dialog and no window.
	 */
	public void showOracleSectionTable(ConfigWindow parentWindow, String sectionID) {
		try {
			List<ProfileParameter> profileParams = RestClient.getInstance().getProfileSectionParameters(SECTION.ORACLE.toString(), sectionID);
			currentWindow = new SectionTableWindow(SelectTableStrings.getManageOracleSectionString(), SECTION.ORACLE, sectionID, profileParams, parentWindow,false);
			multiWindowGui.addWindow(currentWindow);
		} catch (RestClientException e) {
			dialogBuilder.showErrorDialog(e.getMessage());
		}
	}

	public void setCurrentWindow(ConfigWindow currentWindow) {
		this.currentWindow = currentWindow;
	}

	/**
	 * The remote systems are fetched before any window is built, so a REST failure shows the error
	 * and returns without changing currentWindow.
	 */
	public void showRemoteSystemsTable() {
		List<RemoteSystemPropertiesContainer> remoteSystems = null;
		try {
			remoteSystems = RestClient.getInstance().getRemoteSystems();
		} catch (RestClientException e) {
			getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
			return;
		}

		// currentWindow is read as the parent before it is replaced by the new selector.
		currentWindow = new RemoteSystemsSelectorWindow(RemoteSystemsSelectorWindowStrings.getTitle(),RemoteSystemsSelectorWindowStrings.getTableHeaders(), remoteSystems, currentWindow);
		multiWindowGui.addWindow(currentWindow);
	}

	/**
	 * Lists the named CLIENT sections as rows of section ID and ORACLE SID, with the current
	 * window as parent.
	 */
	public void showProtectedAppTableOraPlain() {
		logger.entry();
		List<List<String>> tableContent = new ArrayList<>();
		getAllInstancesAsTableContent(tableContent);
		logger.trace("tableContent.size() = " + tableContent.size());
		currentWindow = new ProtectedAppsSelectorOraPlainWindow(ProtectedAppsSelectorWindowStrings.getTitle(),ProtectedAppsSelectorWindowStrings.getTableHeaders(), tableContent, currentWindow);
		multiWindowGui.addWindow(currentWindow);
		logger.exit();
	}
	
	/**
	 * The window gets only its parent; it loads its own content.
	 */
	public void showProtectedOraSap() {
		logger.entry();
		currentWindow = new ProtectedOraSapDBWindow(currentWindow);
		multiWindowGui.addWindow(currentWindow);
		logger.exit();
	}

	/**
	 * create the tableContent for all cloning-instances
	 * @param tableContent to be filled with clone instances from profile
	 */
	public void getAllCloningInstancesAsTableContent(List<List<String>> tableContent) {
		getAllTypeInstancesAsTableContent(tableContent, SECTION.CLONING);
	}

	/**
	 * Clears tableContent and fills it with one row per section of sectionType: the section ID,
	 * then its ORACLE_SID. Example: IDs ["null", "DB1"] where DB1 has ORACLE_SID ["ABC"] give the
	 * single row ["DB1", "ABC"].
	 */
	public void getAllTypeInstancesAsTableContent(List<List<String>> tableContent, SECTION sectionType) {
		logger.entry();
		try {
			// The list is emptied first, so rows from an earlier fill never mix with new ones.
			tableContent.clear();
			List<String> sectionIDs = RestClient.getInstance().getProfileSectionsOfType(sectionType);
			for (String section : sectionIDs) {
				// The section with ID "null" is the unnamed one handled by the showOrAddUnnamed
				// methods and never gets a row.
				if(section.equals("null")) {
					continue;
				}
				List<String> tableRow = new ArrayList<String>();
				tableRow.add(section);
				// Shown as is when the section has no usable ORACLE_SID.
				String sid = "UNKOWN";
				List<ProfileParameter> sectionParams =RestClient.getInstance().getProfileSectionParameters(sectionType.toString(),section);
				for (ProfileParameter profileParameter : sectionParams) {
					// Only a non-null, non-empty value list counts, and only its first entry is
					// taken; if several ORACLE_SID parameters qualify, the last one wins.
					if(profileParameter.getParameterName().equals("ORACLE_SID") && (profileParameter.getValue()!=null) && !profileParameter.getValue().isEmpty()) {
						sid = profileParameter.getValue().get(0);
					}
				}
				tableRow.add(sid);

				tableContent.add(tableRow);

			}
		} catch (RestClientException e) {
			getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}
		logger.exit();
	}

	/**
	 * Cloning counterpart of showProtectedAppTableOraPlain, listing CLONING sections.
	 */
	public void showProtectedCloningAppTable() {
		logger.entry();
		List<List<String>> tableContent = new ArrayList<>();
		getAllCloningInstancesAsTableContent(tableContent);
		logger.trace("tableContent.size() = " + tableContent.size());
		currentWindow =new ProtectedCloningAppsSelectorWindow(ProtectedCloningAppsSelectorWindowStrings.getTitle(),ProtectedCloningAppsSelectorWindowStrings.getTableHeaders(), tableContent, currentWindow);
		multiWindowGui.addWindow(currentWindow);
		logger.exit();
	}

	public void getAllInstancesAsTableContent(List<List<String>> tableContent) {
		getAllTypeInstancesAsTableContent(tableContent, SECTION.CLIENT);
	}

	/**
	 * Merges the first ACSD section's parameters and then the first GLOBAL section's into one list
	 * for a single settings window.
	 */
	public void showGlobalSettingsTable() {
		List<String> acsdSectionIds = new ArrayList<String>();
		List<String> globalSectionIds = new ArrayList<String>();

		try {
			acsdSectionIds = RestClient.getInstance().getProfileSectionsOfType(SECTION.ACSD);
			globalSectionIds.addAll(RestClient.getInstance().getProfileSectionsOfType(SECTION.GLOBAL));
			// get(0) expects at least one section of each type; an empty list throws
			// IndexOutOfBoundsException, which the RestClientException handler does not catch.
			List<ProfileParameter> allParams = RestClient.getInstance().getProfileSectionParameters(SECTION.ACSD.toString(),acsdSectionIds.get(0));
			allParams.addAll(RestClient.getInstance().getProfileSectionParameters(SECTION.GLOBAL.toString(),globalSectionIds.get(0)));
			// Built with the old currentWindow as parent, and only then made current.
			GlobalConfigWindow globalConfigWindow = new GlobalConfigWindow(GlobalConfigWindowStrings.getTitle(), allParams,
					currentWindow);
			currentWindow = globalConfigWindow;
			multiWindowGui.addWindow(globalConfigWindow);
		} catch (RestClientException e) {
			getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}
	}

	/**
	 * Requires currentWindow to be set, because getClass is called on it for the trace before the
	 * new window is built; the old value also becomes the parent of the new one.
	 */
	public void showSingleParamWindow(ProfileParameter param, List<ProfileParameter> allParamsOfSection, String section, String sectionID) {
		logger.trace( currentWindow.getClass());
		currentWindow = SingleParamWindow.createWindow(param, allParamsOfSection, currentWindow, section, sectionID);
		logger.trace( currentWindow.getClass());
		multiWindowGui.addWindow(currentWindow);
	}

	/**
	 * The window title is the localized "content of" text followed by the file name.
	 */
	public void showFileContent(File fileToShow) {
		currentWindow = new FileContentViewer(SelectTableStrings.getContentOfString() + " " + fileToShow.getName(), currentWindow, fileToShow);
		multiWindowGui.addWindow(currentWindow);
	}

	/**
	 * MessageHandler must be initialized before the welcome window is created, because the window
	 * texts come from it.
	 */
	public void startConfigGui() throws RestClientException, MessageNotFoundException {
		MessageHandler.initialize();
		ConfigWindow firstWindow = FlavoredWindowFactory.getInstance().createWelcomeWindow();
		currentWindow = firstWindow;
		multiWindowGui.addWindow(firstWindow);
		// Blocks the calling thread until the welcome window closes; the GUI keeps handling input
		// meanwhile.
		multiWindowGui.waitForWindowToClose(firstWindow);
		// Ends the process with exit code 0, so the method does not return normally.
		stop();
	}

	public void stop() {
		stop(0);
	}

	/**
	 * The screen is stopped before exiting so the terminal is restored; if stopping throws
	 * IOException, the trace is printed and the process still exits with the same code RC.
	 */
	public void stop(int RC) {
		try {
			if (screen != null) {
				screen.stopScreen();
			}
			System.exit(RC);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(RC);
		}
	}

	public boolean isValidateRESTServer() {
		return validateRESTServer;
	}

	public void setValidateRESTServer(boolean validateRESTServer) {
		this.validateRESTServer = validateRESTServer;
	}

	/**
	 * Shows a modal choice with three buttons and blocks until the window closes; the button's
	 * chooser writes chosenDaemonStartupMode and closes the window.
	 */
	public DaemonStartupMode askForDaemonStartup(ConfigWindow parentWindow) {
		TextWithButtonsWindow textWithButtonsWindow = new TextWithButtonsWindow(DialogTextStrings.getDaemonStartupDialogTitle(), DialogTextStrings.getDaemonStartupDialogText(), parentWindow);
		
		//build Button from button pane content:
		List<Button> buttonList = new ArrayList<Button>();
		// Button order and mapping: all daemons to DAEMONS_INCL_OFFLOAD, required daemons to
		// DAEMONS_EXCL_OFFLOAD, none to NO_DAEMONS.
		buttonList.add(new Button(DialogTextStrings.getDaemonStartupAllDaemonsText(), new DaemonStartupModeChooser(DaemonStartupMode.DAEMONS_INCL_OFFLOAD, textWithButtonsWindow)));
		buttonList.add(new Button(DialogTextStrings.getDaemonStartupRequiredDaemonsText(), new DaemonStartupModeChooser(DaemonStartupMode.DAEMONS_EXCL_OFFLOAD, textWithButtonsWindow)));
		buttonList.add(new Button(DialogTextStrings.getDaemonStartupNoDaemonsText(), new DaemonStartupModeChooser(DaemonStartupMode.NO_DAEMONS, textWithButtonsWindow)));
		textWithButtonsWindow.setButtonList(buttonList);

		currentWindow = textWithButtonsWindow;
		multiWindowGui.addWindow(currentWindow);
		// Waiting ends only when the window closes, which each button triggers after storing its
		// mode.
		multiWindowGui.waitForWindowToClose(currentWindow);
		// If the window closes without a button press, this returns whatever the static field held
		// before, null when nothing was ever chosen.
		return chosenDaemonStartupMode;
	}

	/**
	 * Uses the stored choice when one exists, so the dialog appears only while no mode has been
	 * chosen in this process.
	 */
	public DaemonStartupMode determineDaemonStartupMode(ConfigWindow parentWindow) {
		DaemonStartupMode daemonStartupMode = getChosenDaemonStartupMode();
		logger.trace("daemonStartupMode: " + daemonStartupMode);
		if(daemonStartupMode== null) {
			daemonStartupMode = askForDaemonStartup(parentWindow);
		}
		return daemonStartupMode;
	}

	/**
	 * Button action that stores one fixed mode; it is an inner class so it can write the static
	 * field and close the dialog that owns the button.
	 */
	class DaemonStartupModeChooser implements Runnable {

		DaemonStartupMode daemonStartupMode = null;
		ConfigWindow window;
		
		DaemonStartupModeChooser(DaemonStartupMode daemonStartupMode, ConfigWindow window) {
			this.daemonStartupMode = daemonStartupMode;
			this.window = window;
		}

		@Override
		public void run() {
			// Stored before closing, so the field is set by the time waitForWindowToClose in
			// askForDaemonStartup returns.
			chosenDaemonStartupMode = daemonStartupMode;
			window.close();
		}

	}

	/**
	 * Runs SetupGSKitThread in the background behind a waiting dialog, then reports any failure.
	 */
	public void setupGskit() {
		WaitingDialog wGsk = getDialogBuilder().showNonBlockingWaitingDialogWithoutTitle("GSKit...");
		SetupGSKitThread gskThread = new SetupGSKitThread();
		gskThread.start();
		// The calling thread keeps repainting until the worker ends; IOException from the repaint
		// is ignored, so the loop keeps polling without pause.
		while(gskThread.isAlive()) {
			try {
				multiWindowGui.updateScreen();
			} catch (IOException e1) {
			}
		}
		wGsk.close();
		// A non-null exception message means the setup failed; it is shown after the text of
		// message 15232 from MessageHandler.
		if(gskThread.getExceptionMessage() != null) {
			getDialogBuilder().showErrorDialog(MessageHandler.getMessage(15232) + " " + gskThread.getExceptionMessage() + " ");
		}
	}

	/**
	 * Same background pattern as setupGskit for StartDaemonsThread with the given mode;
	 * beSilentInOkCase only suppresses the success notification, and errors always show.
	 */
	public void startDaemons(DaemonStartupMode daemonStartupMode, boolean beSilentInOkCase) {
		WaitingDialog w = getDialogBuilder().showNonBlockingWaitingDialogWithoutTitle(WelcomeWindowStrings.getWaitingToStartDaemonsText());
		StartDaemonsThread actionThread = new StartDaemonsThread(daemonStartupMode);
		actionThread.start();
		while(actionThread.isAlive()) {
			try {
				multiWindowGui.updateScreen();
			} catch (IOException e1) {
			}
		}
		w.close();
		// A null exception message from the worker counts as success.
		if(actionThread.getExceptionMessage() == null) {
			if(beSilentInOkCase==false) {
				getDialogBuilder().showNotificationDialog("", WelcomeWindowStrings.getStartDaemonsOKText());
			}
		} else {
			getDialogBuilder().showErrorDialog(actionThread.getExceptionMessage());
		}
	}
	
	/**
	 * Returns UNDEF when the REST call fails, after showing the error, so callers get a state
	 * either way.
	 */
	public Daemon.DaemonState getInstanceState() {
		Daemon.DaemonState instanceState = Daemon.DaemonState.UNDEF;
		try {
			instanceState = RestClient.getInstance().getInstanceState(false);
		} catch (RestClientException e) {
			getDialogBuilder().showErrorDialog(e.getMessage());
		}
		logger.trace("Daemon state of instance is: " + instanceState);
		return instanceState;
	}

	/**
	 * validateAcsdPortIsFree reports a busy port by throwing; any RestClientException is shown as
	 * a validation error and counts as not free.
	 */
	public boolean isAcsdPortFree() {
		boolean portIsFree = true;
		try {
			RestClient.getInstance().validateAcsdPortIsFree();
		} catch (RestClientException e) {
			getDialogBuilder().showErrorDialog(WelcomeWindowStrings.getValidationErrorText(e.getMessage()));
			portIsFree = false;
		}
		return portIsFree;
	}
	
	
	/**
	 * start migartion
	 * @throws RestClientException
	 * @throws MessageNotFoundException
	 */
	public void startMigartion() throws RestClientException, MessageNotFoundException {
		// MessageHandler is initialized before the migration window is built, because its headers
		// and title come from it.
		MessageHandler.initialize();
		ConfigWindow firstWindow = getMigrationInstanceListWindow();
		currentWindow = firstWindow;
		multiWindowGui.addWindow(firstWindow);
		// Blocks until the instance list window closes, then stop() exits with code 0.
		multiWindowGui.waitForWindowToClose(firstWindow);
		stop();
	}
	
	/**
	 * Finds the user home of the account that owns this program's location. The code source of
	 * MainMigration is either a directory or a file such as a jar; for a file its parent directory
	 * is used.
	 */
	public static String getSPSUserHomeAsRoot() throws URISyntaxException, IOException, CommandFailedException {
		Path targetPath = Paths.get(MainMigration.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		if(!Files.isDirectory(targetPath)) {
			targetPath = targetPath.getParent();
		}

		Host currentHost = new LocalHost();
		// The file owner's name is passed to OraFlavor.getUserHome on the local host.
		String username = Files.getOwner(targetPath).toString();
		return OraFlavor.getUserHome(currentHost, username);
	}
	
	/**
	 * A REST failure prints the trace and exits with code 2, so this never returns to the caller
	 * after a failure.
	 */
	public InstanceMigrationContainer getTargetMigrationSPSInstance() {
		InstanceMigrationContainer instance = null;
		try {
			instance = RestClient.getInstance().getTargetMigrationInstance();
		} catch (RestClientException e) {
			e.printStackTrace();
			stop(2);
		}
		return instance;
	}
	
	/**
	 * Same failure handling as getTargetMigrationSPSInstance: trace, then exit with code 2.
	 */
	public List<InstanceMigrationContainer> getSPSInstanceList(){
		List<InstanceMigrationContainer> instances = null;
		try {
			instances = RestClient.getInstance().getSPSInstanceList();
		} catch (RestClientException e) {
			e.printStackTrace();
			stop(2);
		}
		return instances;
	}
	
	/**
	 * The headers are user, SID and path, in the same order as the cells of each row from
	 * getInstanceListTableContent; the window has no parent.
	 */
	private ConfigWindow getMigrationInstanceListWindow() {
		List<String> tableHeaders = Arrays.asList(MigrationStrings.getMigrationHeadlineUserString(),
				MigrationStrings.getMigrationHeadlineSIDString(), MigrationStrings.getMigrationHeadlinePathString());
		return new MigrationInstanceListWindow(MigrationStrings.getMigrationInstanceString(), tableHeaders, getInstanceListTableContent(),null);
	}
	
	/**
	 * Builds one row per instance as [user, SID, ACS path].
	 */
	public List<List<String>> getInstanceListTableContent(){
		List<List<String>> tableContent = new ArrayList<>();
		// Replaces migrationInstanceList, so later getInstanceFromList calls search this fresh
		// list.
		migrationInstanceList = getSPSInstanceList();
		for(InstanceMigrationContainer spsInstance : migrationInstanceList) {
			List<String> row = new ArrayList<String>();
			row.add(spsInstance.getUser());
			row.add(spsInstance.getSid());
			row.add(spsInstance.getAcsPath());
			tableContent.add(row);
		}
			
		return tableContent;
	}
	
	/**
	 * Searches the list from the last table refresh by exact SID match; with duplicate SIDs the
	 * last match is returned.
	 */
	private InstanceMigrationContainer getInstanceFromList(String sid) throws IllegalStateException {
		InstanceMigrationContainer instance = null;
		for(InstanceMigrationContainer spsInstance : migrationInstanceList) {
			if(spsInstance.getSid().equals(sid)) {
				instance = spsInstance;
			}
		}
			
		// An SID not in the list, or a list never loaded, raises IllegalStateException.
		if(instance == null) {
				throw new IllegalStateException();
		}
		
		return instance;
	}
	
	/**
	 * Opens the detail view for the instance with this SID, with the given parent.
	 */
	public void showInstanceDetails(ConfigWindow parentWindow, String sid) {
		try {
			currentWindow =new MigrationInstanceDetail(parentWindow, getInstanceFromList(sid));
			multiWindowGui.addWindow(currentWindow);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	

}
