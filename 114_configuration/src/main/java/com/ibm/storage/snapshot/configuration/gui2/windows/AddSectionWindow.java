package com.ibm.storage.snapshot.configuration.gui2.windows;

import com.googlecode.lanterna.gui2.dialogs.MessageDialogButton;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.gui2.windows.components.Button;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.AddSectionStrings;
import com.ibm.storage.snapshot.configuration.gui2.windows.strings.SelectTableStrings;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Window for filling in a new section. Continue creates the section through RestClient and opens
 * its parameter table.
 */
public class AddSectionWindow extends SectionTableWindow {

    public AddSectionWindow(String title, ProfileValues.SECTION section, List<ProfileParameter> parameters, ConfigWindow parantWindow) {
	// The section name is passed as "" because the section does not exist yet.
	super(title, section, "", parameters, parantWindow, false);
    }

    @Override
    protected List<Button> getButtons() {
	List<Button> buttonList = new ArrayList<>();
	buttonList.add(new Button(SelectTableStrings.getButtonString(), new Runnable() {
	    @Override
	    public void run() {
		// Cancel closes the window only after OK is chosen in the confirmation.
		if (WindowManager.getInstance().getDialogBuilder().showCancelChoice() == MessageDialogButton.OK) {
		    close();
		}
	    }
	}));
	buttonList.add(new Button(SelectTableStrings.getContinueString(), new Runnable() {
	    @Override
	    public void run() {
		try {
		    // If the section matches no case, the name stays "" and the parameters stay null, yet
		    // the later steps still run with them.
		    String sectionName = "";
		    List<ProfileParameter> sectionParams = null;
		    switch (section) {
			case CLIENT:
			    // Names are upper-cased before the call. A missing or empty name throws
			    // IllegalStateException, which is shown as an error while the window stays open.
			    sectionName = getValueFromParameter("CLIENT_SECTION_NAME").toUpperCase();
			    // The flags are read offload first, then ASM; either one throws if its parameter
			    // has no value.
			    sectionParams = RestClient.getInstance().addClientSection(sectionName, getIsOffload(), getIsASM());
			    break;
			case DEVICE_CLASS:
			    sectionName = getValueFromParameter("DEVICE_CLASS_SECTION_NAME").toUpperCase();
			    sectionParams = RestClient.getInstance().addDeviceClass(sectionName, getStorageType());
			    break;
			case CLONING:
			    sectionName = getValueFromParameter("CLONING_SECTION_NAME").toUpperCase();
			    sectionParams = RestClient.getInstance().addCloningSection(sectionName, getIsASM());
			    break;
			case ORACLE:
			    sectionName = getValueFromParameter("NAME_OF_ORACLE_SECTION").toUpperCase();
			    sectionParams = RestClient.getInstance().addOracleSection(sectionName, getIsForCloning());
			    break;
			case OFFLOAD:
			    sectionName = getValueFromParameter("NAME_OF_OFFLOAD_SECTION").toUpperCase();
			    sectionParams = RestClient.getInstance().addOffloadSection(sectionName);
			    break;
			default:
			    break;
		    }
		    // This window closes first, which makes the parent current again. The parent is then
		    // refreshed, the last item is checked for a radio window, and the new section's table
		    // opens on top of the parent.
		    close();
		    parentWindow.updateWindow();
		    if (parentWindow instanceof SingleParamRadioWindow) {
			((SingleParamRadioWindow) parentWindow).checkLastItem();
		    }
		    WindowManager.getInstance().showSectionTable(parentWindow, sectionName, sectionParams, section, true);
		} catch (Exception e) {
		    WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}
	    }
	}));
	return buttonList;
    }

    /**
     * Retrieves the value form the param with the given name.
     * @param paramName the name for the parameter in which the value shall be found.
     * @return the value from the parameter
     * @throws IllegalStateException if the parameter doesnt contain a value.
     */
    private String getValueFromParameter(String paramName) throws IllegalStateException {
	ProfileParameter param = getParamterByName(paramName);
	// A missing parameter, an empty value list and an empty first value all count as no name.
	if (param == null || param.getValue().isEmpty() || param.getValue().get(0).isEmpty()) {
	    throw new IllegalStateException(AddSectionStrings.getErrorNoSectionName());
	} else {
	    return param.getValue().get(0);
	}
    }

    /**
     * Retrieves the value form the param COPYSERVICES_HARDWARE_TYPE
     * @return the value from the parameter
     * @throws IllegalStateException if the parameter doesnt contain a value.
     */
    private String getStorageType() throws IllegalStateException {
	ProfileParameter param = getParamterByName("COPYSERVICES_HARDWARE_TYPE");
	if (param == null || param.getValue().isEmpty() || param.getValue().get(0).isEmpty()) {
	    throw new IllegalStateException(AddSectionStrings.getErrorNoHwType());
	} else {
	    return param.getValue().get(0);
	}
    }

    /**
     * Returns true, if the VOLUME_MANAGER=ASM, false otherwise.
     * @return true, if the VOLUME_MANAGER=ASM, false otherwise.
     * @throws IllegalStateException if the parameter doesnt contain a value.
     */
    private boolean getIsASM() throws IllegalStateException {
	ProfileParameter param = getParamterByName("VOLUME_MANAGER");
	// Only a missing parameter or an empty value list is rejected. An empty string passes here and
	// gives false.
	if (param == null || param.getValue().isEmpty()) {
	    throw new IllegalStateException(AddSectionStrings.getErrorNoVgManager());
	} else {
	    String value = param.getValue().get(0);
	    // Only an exact, case-sensitive "ASM" gives true.
	    if (value.equals("ASM")) {
		return true;
	    } else {
		return false;
	    }
	}
    }

    /**
     * Returns true, if the USE_FOR_CLONING=YES, false otherwise.
     * @return true, if the USE_FOR_CLONING=YES, false otherwise.
     * @throws IllegalStateException if the parameter doesnt contain a value.
     */
    private boolean getIsForCloning() throws IllegalStateException {
	ProfileParameter param = getParamterByName("USE_FOR_CLONING");
	if (param == null || param.getValue().isEmpty()) {
	    throw new IllegalStateException(AddSectionStrings.getErrorNoCloning());
	} else {
	    String value = param.getValue().get(0);
	    // Only an exact, case-sensitive "YES" gives true; every other value gives false.
	    if (value.equals("YES")) {
		return true;
	    } else {
		return false;
	    }
	}
    }

    /**
     * Returns true, if the USE_FOR_OFFLOAD=YES, false otherwise.
     * @return true, if the USE_FOR_OFFLOAD=YES, false otherwise.
     * @throws IllegalStateException if the parameter doesnt contain a value.
     */
    private boolean getIsOffload() throws IllegalStateException {
	ProfileParameter param = getParamterByName("USE_FOR_OFFLOAD");
	if (param == null || param.getValue().isEmpty()) {
	    throw new IllegalStateException(AddSectionStrings.getErrorNoOffload());
	} else {
	    String value = param.getValue().get(0);
	    if (value.equals("YES")) {
		return true;
	    } else {
		return false;
	    }
	}
    }

}
