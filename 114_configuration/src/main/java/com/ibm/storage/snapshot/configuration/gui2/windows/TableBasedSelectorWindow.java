/*
 * Base for windows that list profile parameters in a two-column table of prompt and value, where
 * choosing a row opens the single-parameter editor for that parameter. A subclass sets parameters,
 * builds the table input with createTableParameters() and passes it to init(), which creates,
 * renders and frames the table. createTableParameters() may first add missing sections for SVC or
 * DS8900CSM setups. It then filters hidden and advanced-only parameters, masks password values,
 * and records each shown parameter in parameterInTable so that row indexes map back to parameters.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.gui2.Borders;
import com.googlecode.lanterna.gui2.Component;
import com.ibm.storage.snapshot.configuration.DS8900CSMparameters.CheckDS8900CSMParameters;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.ConfigTable;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SelectTableStrings;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;
import com.ibm.storage.snapshot.configuration.svcparameters.CheckParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TableBasedSelectorWindow extends ConfigWindowWithButtons {
	private static final ExtLogger logger = ExtLogger.create(TableBasedSelectorWindow.class);
	protected ConfigTable table;
	private String title;
	protected ConfigTable.TableParameters tableParameters;
	protected List<ProfileParameter> parameters = null;
	/**
	 * Index i holds the parameter shown in table row i, and the row listener depends on that.
	 */
	protected List<ProfileParameter> parameterInTable = new ArrayList<ProfileParameter>();
	protected boolean showAdvanced = false;
	/**
	 * Matched case-sensitively as a substring of the name, so "Password" and "password" match but
	 * "PASSWORD" does not.
	 */
	public static final String passwordMatch = "assword";

	public TableBasedSelectorWindow(String title, ConfigWindow parantWindow) {
		// The superclass gets an empty title; this title is drawn instead as the table border in
		// getMainComponent().
		super("", parantWindow);
		this.title = title;
	}

	/**
	 * Call this with the result of createTableParameters(), since the row listener looks up
	 * parameterInTable by the selected row.
	 */
	public void init(ConfigTable.TableParameters tableParameters){
		this.tableParameters = tableParameters;
		table = new ConfigTable(tableParameters);
		table.createTable();
		table.renderTable();
		buildWindow();
	}

	protected final ConfigTable.TableParameters createTableParameters() {
		logger.entry();
		// Cleared so that row indexes start at zero for this build.
		parameterInTable.clear();
		List<List<String>> tableContent = new ArrayList<List<String>>();
		CheckParameters parametersCheck = new CheckParameters(parameters);
		// For an SVC setup the checker may add missing sections and the working list is replaced
		// by its result; the DS8900CSM check below then runs on that list.
		if(parametersCheck.isSVC()){
			parametersCheck.createMissedSections();
			parameters = parametersCheck.getParameters();
		}

		CheckDS8900CSMParameters parametersDS8900CSMCheck = new CheckDS8900CSMParameters(parameters);
		if(parametersDS8900CSMCheck.isDS8900CSM()){
			parametersDS8900CSMCheck.createMissedSections();
			parameters = parametersDS8900CSMCheck.getParameters();
		}

		for(ProfileParameter profileParameter : parameters){
			if(showParameter(profileParameter.getParameterName())){
				// An empty USE_WRITABLE_SNAPSHOTS is shown even when advanced mode is off.
				if(profileParameter.getParameterName().equalsIgnoreCase("USE_WRITABLE_SNAPSHOTS") && (profileParameter.getValue()==null||profileParameter.getValue().isEmpty())){
					profileParameter.setAdvancedModeOnly(false);
				}
				// A parameter is shown when it is not advanced-only, or when it is advanced-only
				// and showAdvanced is true.
				if(profileParameter.isAdvancedModeOnly() == false || profileParameter.isAdvancedModeOnly() == showAdvanced){
					if(profileParameter.getValue()==null||profileParameter.getValue().isEmpty()){
						// An empty value becomes [""] so the list has one element;
						// getParamListWithoutEmpty() later drops such placeholders.
						profileParameter.setValue(Arrays.asList(""));
					}
					List<String> tableLine = new ArrayList<String>();
					tableLine.add(profileParameter.getWizardMenuPrompt());

					String value = getParameterValueString(profileParameter);
					if(profileParameter.getParameterName().contains(passwordMatch)){
						// Every character becomes '*', so the mask keeps the length of the
						// possibly shortened value.
						value = value.replaceAll(".", "*");
					}
					tableLine.add(value);
					parameterInTable.add(profileParameter);
					tableContent.add(tableLine);
				}
				// These run after the row text was taken, so a new TARGET_SETS value is stored in
				// the parameter but not shown until the table is built again.
				if(parametersCheck.isSVC() && profileParameter.getParameterName().equalsIgnoreCase("TARGET_SETS") && parametersCheck.isTargetSetsSectionExists())
					profileParameter.setValue(parametersCheck.getTargetSetsValue());
				if(parametersDS8900CSMCheck.isDS8900CSM() && profileParameter.getParameterName().equalsIgnoreCase("TARGET_SETS") && parametersDS8900CSMCheck.isTargetSetsSectionExists()) {
					profileParameter.setValue(parametersDS8900CSMCheck.getTargetSetsValue());
				}
			}
		}
		List<String> tableHeaders = Arrays.asList(SelectTableStrings.getNameString(),SelectTableStrings.getValueString());
		logger.exit();
		return new ConfigTable.TableParameters(tableHeaders, tableContent, getTableListener());
	}

	private boolean showParameter(String parameterName){
		if(ProfileValues.parametersNoShownInWizard.contains(parameterName))
			return false;
		return true;
	}


	protected Runnable getTableListener(){
		return new Runnable() {
			@Override
			public void run() {
				// Opens the editor for the selected row's parameter with an empty section and
				// section ID, which also skips the hardware-type REST validation in
				// SingleParamWindow's OK button.
				WindowManager.getInstance().showSingleParamWindow(parameterInTable.get(table.getTable().getSelectedRow()), parameterInTable, "","");
			}
		};
	}

	private String getParameterValueString(ProfileParameter profileParameter){
		String value = "";
		if (profileParameter.getValue() != null) {
			for(String paramValue : profileParameter.getValue()){
				if(paramValue != null && (!paramValue.isEmpty())){
					// Null and empty entries are skipped, and the rest are joined with spaces.
					value = value + paramValue + " ";
				}
			}
			value = value.trim();
			int columns = WindowManager.getInstance().getScreen().getTerminalSize().getColumns();
			// Values at least half the screen wide keep only their tail; with 100 columns, a
			// 60-character value keeps its last 35 characters after "...".
			if(columns / 2 <= value.length()){
				value = "..."+value.substring((int) (value.length()- (columns / 2.9)));
			}
		}
		return value;
	}

	@Override
	protected Component getMainComponent() {
		return table.getTable().withBorder(Borders.singleLine(title));
	}

	protected static List<ProfileParameter> getParamListWithoutEmpty(List<ProfileParameter> parameters){
		List<ProfileParameter> parameterAndValues = new ArrayList<ProfileParameter>();
		for(ProfileParameter profileParameter : parameters){
			// Only the first value is checked: a parameter is kept when that value is non-null,
			// non-empty and not a single space, so [""] placeholders are dropped, and ["", "x"] is
			// dropped too.
			if(profileParameter != null && profileParameter.getValue()!= null && (!profileParameter.getValue().isEmpty()) && profileParameter.getValue().get(0) != null && (!profileParameter.getValue().get(0).isEmpty()) && (!profileParameter.getValue().get(0).equalsIgnoreCase(" "))){
				parameterAndValues.add(profileParameter);
			}
		}
		return parameterAndValues;
	}
}
