/*
 * Scans a list of profile parameters once, at construction, and records two things: whether the
 * copy-services hardware type is DS8900CSM, and whether TARGET_SETS still holds the placeholder
 * "<list of target set names>" while no TARGET_SETS_NAMES parameter exists. createMissedSections
 * acts on those flags. It creates a temporary device class section over REST, adds a
 * TARGET_SETS_NAMES parameter to the caller's own list, sets and validates TARGET_SETS in the
 * temporary section, and then deletes that section. REST failures are shown in error dialogs
 * instead of being thrown.
 */
package com.ibm.storage.snapshot.configuration.DS8900CSMparameters;

import com.ibm.storage.configuration.profile.ParameterDescriptor;
import com.ibm.storage.configuration.profile.ProfileParameterDetails;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class CheckDS8900CSMParameters {
	
	private static final ExtLogger logger = ExtLogger.create(CheckDS8900CSMParameters.class);

	boolean isDS8900CSM     	  		   = false;
	boolean createVolumesFileSection      	= false;
	boolean volumesFileSectionExists      	= false;

	boolean createTargetSetsSection      	= false;
	boolean targetSetsSectionExists      	= false;
	String tsNames				    		= "TARGET_SETS_NAMES";
	String tsHelptext			    		= "Please specify the target sets name that sould be assigned to the " + 
											"TARGET_SETS parameter.";

	String 		sectionID     				= "";
	int	 		indexVolumesFileSection  	= 0;
	int			indexTargetSetsSection		= 0;
	int			indexTargetNamingSection	= 0;

	List<String> targetSetsValue				= new ArrayList<String>();
	
	List<ProfileParameter> parameters           = null;
	
	public CheckDS8900CSMParameters(List<ProfileParameter> parameters) {
		initialization(parameters);
	}

	/**
	 * Walks the list in order and keeps each parameter's position in index. A hardware type other
	 * than DS8900CSM stops the scan at once, so later parameters are not inspected, but flags
	 * already set by earlier ones remain. If TARGET_SETS_NAMES occurs twice, the last one's
	 * position and values win.
	 */
	private void initialization(List<ProfileParameter> thisParameters) {
		
		setParameters(thisParameters);
		int index = 0;
		
		for (ProfileParameter profileParameter : thisParameters) {
			
			if (profileParameter.getParameterName().equalsIgnoreCase("COPYSERVICES_HARDWARE_TYPE")) {
				String value = getParameterValueString(profileParameter);
				if (! value.equalsIgnoreCase("DS8900CSM")) {
					setDS8900CSM(false);
					return;
				}
				else {
					setSectionID(profileParameter.getSectionID());
					setDS8900CSM(true);
				}
				
			}
			
			// Needs a non-null, non-empty value list whose joined text equals the placeholder,
			// ignoring case. Because values are joined with single spaces, ["<list", "of",
			// "target", "set", "names>"] matches as well.
			if ((profileParameter.getParameterName().equalsIgnoreCase("TARGET_SETS"))
					&& (profileParameter.getValue() != null && !profileParameter.getValue().isEmpty())
					&& (getParameterValueString(profileParameter).equalsIgnoreCase("<list of target set names>"))){
				setCreateTargetSetsSection(true);
			}
			
			if (profileParameter.getParameterName().equalsIgnoreCase(tsNames)) {
				setTargetSetsSectionExists(true);
				setIndexTargetSetsSection(index);
				// Stores the parameter's own value list, not a copy, so getTargetSetsValue returns
				// that same list.
				setTargetSetsValue(profileParameter.getValue());
			}
			index++;
		}	
	}
	
	public List<ProfileParameter> getParameters() {
		return parameters;
	}

	private void setParameters(List<ProfileParameter> parameters) {
		this.parameters = parameters;
	}

	public boolean isDS8900CSM() {
		return isDS8900CSM;
	}

	private void setDS8900CSM(boolean isDS8900CSM) {
		this.isDS8900CSM = isDS8900CSM;
	}
	
	private String getSectionID() {
		return sectionID;
	}
	
	private void setSectionID(String sectionID) {
		this.sectionID = sectionID;
	}

	private boolean isCreateTargetSetsSection() {
		return createTargetSetsSection;
	}

	private void setCreateTargetSetsSection(boolean createTargetSetsSection) {
		this.createTargetSetsSection = createTargetSetsSection;
	}

	public boolean isTargetSetsSectionExists() {
		return targetSetsSectionExists;
	}

	private void setTargetSetsSectionExists(boolean targetSetsSectionExists) {
		this.targetSetsSectionExists = targetSetsSectionExists;
	}

	private int getIndexTargetSetsSection() {
		return indexTargetSetsSection;
	}

	private void setIndexTargetSetsSection(int indexTargetSetsSection) {
		this.indexTargetSetsSection = indexTargetSetsSection;
	}

	public List<String> getTargetSetsValue() {
		return targetSetsValue;
	}

	private void setTargetSetsValue(List<String> targetSetsValue) {
		this.targetSetsValue = targetSetsValue;
	}
	
	/**
	 * Joins the non-null, non-empty values with single spaces and trims the result. For example,
	 * ["DS8900CSM", "", null] gives "DS8900CSM", ["a", "b"] gives "a b", and a null value list
	 * gives "".
	 */
	private String getParameterValueString(ProfileParameter profileParameter) {
		String value = "";
		if (profileParameter.getValue() != null) {
			for( String paramValue: profileParameter.getValue()) {
				if (paramValue != null && !paramValue.isEmpty()) {
					value += paramValue + " ";
				}
			}
			value = value.trim();
		}
		return value;
	}
	
	// Create a fake device class section needed for the set and validate
	private String createFakeDeviceClassSection() {
		try {
			// A random upper-case UUID as the section name keeps it from clashing with a device
			// class the user already has.
			String uniqueDevClassName = UUID.randomUUID().toString().toUpperCase();
			RestClient.getInstance().addDeviceClass(uniqueDevClassName, 
					ProfileValues.STORAGE_TYPES.DS8900CSM.toString());
			return uniqueDevClassName;
		} catch (RestClientException e) {
			WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}
		// Reached only after the REST call failed and its error was shown; createMissedSections
		// treats null as that failure.
		return null;
	}
	
	private void deleteFakeDeviceClassSection(String devClassNameToDelete) {
		try {
			RestClient.getInstance().deleteSection(ProfileValues.SECTION.DEVICE_CLASS, devClassNameToDelete);
		} catch (RestClientException e) {
			WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}
	}

	/**
	 * Attempts deletion of the temporary section at the end whether or not the target-sets branch
	 * ran. If no temporary section could be created, nothing else is done.
	 */
	public void createMissedSections() {
		logger.entry();
		
		String fakeDevClass = createFakeDeviceClassSection();
		
		if (fakeDevClass == null) {
			WindowManager.getInstance().getDialogBuilder().showErrorDialog("Could not create the parameters." +
					" Please check the logs.");
		}
		else {
			
			if (isDS8900CSM()) {
									
				if (isCreateTargetSetsSection() && !isTargetSetsSectionExists()) {
					try {
						// The new parameter gets empty value lists and the section ID recorded
						// from the hardware type parameter.
						ProfileParameter tsForNameInput = new ProfileParameter(false,
								"DEVICE_CLASS", tsNames, "TARGET_SETS", tsHelptext,
								Arrays.asList(""),
								Arrays.asList(""),
								ProfileParameterDetails.ParameterType.mandatory.toString(),
								ParameterDescriptor.Type.string.toString(),
								1, 
								getSectionID());
						tsForNameInput.setParameterID("");
						// Appended to the caller's list before the REST call, so it stays there
						// even if setting TARGET_SETS then fails.
						getParameters().add(tsForNameInput);
						
						// Sets TARGET_SETS to "1" only in the temporary section, which is deleted
						// afterwards.
						RestClient.getInstance().setAndValidateProfileParameter("TARGET_SETS", 
								Arrays.asList("1"), 
								"DEVICE_CLASS", 
								fakeDevClass);
					}						
					catch (RestClientException e) {
						WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
					}									
				}
			}
			deleteFakeDeviceClassSection(fakeDevClass);
		}
		logger.exit();
	}
}
