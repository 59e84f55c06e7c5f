/*
 * Specializes the generic single-parameter section selection window for Oracle sections. It
 * fetches the section IDs of type ORACLE from the REST client, describes and opens the chosen
 * section through WindowManager, and sets the help text height, the two button labels and the
 * add-section action that the base window calls.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows.oraplain;

import com.googlecode.lanterna.TerminalSize;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.ConfigWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.SingleParamSectionSelectionWindow;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SingleParameterWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.util.ArrayList;
import java.util.List;

public class SingleParamSectionSelectionOracleWindow extends SingleParamSectionSelectionWindow
{	
	
	public SingleParamSectionSelectionOracleWindow(String title, ProfileParameter profileparam,
			ConfigWindow parantWindow, String section, String sectionID) {
		super(title, profileparam, parantWindow, section, sectionID);
	}

	@Override
	protected String getSectionDetails() {
		// Uses the highlighted item, while showSectionTable uses the checked item, so the two can
		// name different sections.
		return "Oracle Section Name: "+radioBoxList.getSelectedItem();
	}

	@Override
	protected void showSectionTable() {
		WindowManager.getInstance().showOracleSectionTable(this, radioBoxList.getCheckedItem());
	}

	@Override
	protected List<String> getAvailableSections() {
		List<String> sectionIds = new ArrayList<String>();
		// If the REST call fails, an error dialog is shown and the empty list created above is
		// returned, so the window shows no sections instead of failing.
		try {
			sectionIds = RestClient.getInstance().getProfileSectionsOfType(ProfileValues.SECTION.ORACLE);
		} catch (RestClientException e) {
			WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}
		return sectionIds;
	}
	
	@Override
	protected TerminalSize getHelpTextSize() {
		int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();
		// The height is two thirds of the terminal height, truncated, minus two: with 40 rows,
		// 40/1.5 is 26.67, which truncates to 26 and gives 24.
		return new TerminalSize(helpTextColumns, (int)(allRows/1.5)-2);
	}

	@Override
	protected List<String> getButtonLabel() {
		List<String> lables = new ArrayList<String>();
		
		// The label order is "add Oracle config" first and "manage selected" second.
		lables.add(SingleParameterWindowStrings.getAddOracleConfigString());
		lables.add(SingleParameterWindowStrings.getManageSelectedString());
		return lables;
	}

	@Override
	protected void showAddSection() {
		WindowManager.getInstance().showAddOracleSectionWindow(this);	
	}

}
