/*
 * Specializes section selection for DEVICE_CLASS sections: it lists them from the REST client,
 * describes the highlighted one, and opens the add or manage windows through WindowManager.
 * getSectionDetails queries the selected section's parameters each time it runs, so each selection
 * change handled by the base listener costs one REST request. A REST failure in either lookup is
 * shown in an error dialog, and the window carries on with what it already has.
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

public class SingleParamSectionSelectionDeviceClassWindow extends SingleParamSectionSelectionWindow {
    
    public SingleParamSectionSelectionDeviceClassWindow(String title, ProfileParameter profileparam, ConfigWindow parantWindow, String section, String sectionID) {
        super(title, profileparam, parantWindow, section, sectionID);
    }
    
    @Override
    protected String getSectionDetails() {
        // Uses the highlighted item, which can differ from the checked one. The first line always
        // names the section, even if the lookup below fails.
        String lableText = SingleParameterWindowStrings.getDeviceClassNameString() + ": " + radioBoxList.getSelectedItem() + "\n";
        try {
            List<ProfileParameter> params = RestClient.getInstance().getProfileSectionParameters("DEVICE_CLASS", radioBoxList.getSelectedItem());
            for (ProfileParameter profileParameter : params) {
                // Only these three parameters are listed, one line each in the form prompt: first
                // value, and only when they have a value; a hardware type set to X adds "<its
                // prompt>: X".
                if (profileParameter.getParameterName().equals("COPYSERVICES_SERVERNAME") || profileParameter.getParameterName().equals("COPYSERVICES_PRIMARY_SERVERNAME")
                        || profileParameter.getParameterName().equals("COPYSERVICES_HARDWARE_TYPE")) {
                    if (profileParameter.getValue() != null && !profileParameter.getValue().isEmpty()) {
                        lableText += profileParameter.getWizardMenuPrompt() + ": " + profileParameter.getValue().get(0) + "\n";
                    }
                }
            }
        } catch (RestClientException e) {
            // After the dialog, the text built so far is still returned, so at least the name line
            // is shown.
            WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
        }
        return lableText;
    }
    
    @Override
    protected void showSectionTable() {
        // Opens the table for the checked section rather than the highlighted one.
        WindowManager.getInstance().showDeviceClassSectionTable(this, radioBoxList.getCheckedItem());
    }
    
    @Override
    protected TerminalSize getHelpTextSize() {
        int allRows = WindowManager.getInstance().getScreen().getTerminalSize().getRows();
        // This is four rows shorter than the row count divided by 1.5, so a 24-row terminal gives
        // 12 rows.
        return new TerminalSize(helpTextColumns, (int) (allRows / 1.5) - 4);
    }
    
    @Override
    protected List<String> getAvailableSections() {
        List<String> sectionIds = new ArrayList<String>();
        try {
            sectionIds = RestClient.getInstance().getProfileSectionsOfType(ProfileValues.SECTION.DEVICE_CLASS);
        } catch (RestClientException e) {
            // On failure, the empty list created above is returned and the radio list is built
            // with no items.
            WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
        }
        return sectionIds;
    }
    
    @Override
    protected List<String> getButtonLabel() {
        // Order matters here: the base class uses entry 0 for the add button and entry 1 for the
        // manage button.
        List<String> lables = new ArrayList<String>();
        lables.add(SingleParameterWindowStrings.getAddStorageConfigString());
        lables.add(SingleParameterWindowStrings.getManageSelectedString());
        return lables;
    }
    
    @Override
    protected void showAddSection() {
        WindowManager.getInstance().showAddDeviceClassSectionWindow(this);
    }
}
