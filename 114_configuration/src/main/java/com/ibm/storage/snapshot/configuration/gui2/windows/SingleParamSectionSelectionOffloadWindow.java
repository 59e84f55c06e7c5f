/*
 * Specializes section selection for OFFLOAD sections, listing them from the REST client and
 * routing the add and manage buttons to the offload windows in WindowManager. Unlike the
 * device-class variant, its detail text is built locally from the selected name without a REST
 * call.
 */
package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.TerminalSize;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SingleParameterWindowStrings;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.util.ArrayList;
import java.util.List;

public class SingleParamSectionSelectionOffloadWindow extends SingleParamSectionSelectionWindow {
    
    public SingleParamSectionSelectionOffloadWindow(String title, ProfileParameter profileparam, ConfigWindow parantWindow, String section, String sectionID) {
        super(title, profileparam, parantWindow, section, sectionID);
    }
    
    @Override
    protected String getSectionDetails() {
        // Describes the highlighted item, while showSectionTable acts on the checked one.
        return "Offload Section Name: " + radioBoxList.getSelectedItem();
    }
    
    @Override
    protected void showSectionTable() {
        WindowManager.getInstance().showOffloadSectionTable(this, radioBoxList.getCheckedItem());
    }
    
    @Override
    protected List<String> getAvailableSections() {
        List<String> sectionIds = new ArrayList<String>();
        try {
            sectionIds = RestClient.getInstance().getProfileSectionsOfType(ProfileValues.SECTION.OFFLOAD);
        } catch (RestClientException e) {
            // A REST failure is shown in an error dialog, and the empty list above is returned,
            // which leaves the radio list without items.
            WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
        }
        return sectionIds;
    }
    
    @Override
    protected List<String> getButtonLabel() {
        // Entry 0 labels the add button and entry 1 labels the manage button in the base class.
        List<String> lables = new ArrayList<String>();
        lables.add(SingleParameterWindowStrings.getAddOffloadConfigString());
        lables.add(SingleParameterWindowStrings.getManageSelectedString());
        return lables;
    }
    
    @Override
    protected TerminalSize getHelpTextSize() {
        int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();
        // This is two rows shorter than the row count divided by 1.5, so a 24-row terminal gives
        // 14 rows.
        return new TerminalSize(helpTextColumns, (int) (allRows / 1.5) - 2);
    }
    
    @Override
    protected void showAddSection() {
        WindowManager.getInstance().showAddOffloadSectionWindow(this);
    }
}
