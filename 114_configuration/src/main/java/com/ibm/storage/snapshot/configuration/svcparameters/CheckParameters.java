package com.ibm.storage.snapshot.configuration.svcparameters;

import com.ibm.storage.configuration.profile.ParameterDescriptor;
import com.ibm.storage.configuration.profile.ProfileParameterDetails;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.gui2.logic.WindowManager;
import com.ibm.storage.snapshot.configuration.restserver.logger.ExtLogger;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileParameter;
import com.ibm.storage.snapshot.configuration.restserver.profilehandling.ProfileValues;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Takes list of parameters and validates for parameters.
 * 
 * Checks parameters VOLUMES_FILE and TARGET_SETS in SVC section. Further it
 * creates them if not exists.
 *
 */
public class CheckParameters {

	private static final ExtLogger logger = ExtLogger.create(CheckParameters.class);
	boolean isSVC = false; // Indicate if SVC hardware_type
	boolean createVolumesFileSection = false;	// indicate if volume file section must be created
	boolean volumesFileSectionExists = false; // indicates if there is a volume section	
	boolean createTargetSetsSection = false; // indicate if target set section must be created
	boolean targetSetsSectionExists = false; // indicate if target set section exists	
	String tsNames = "TARGET_SETS_NAMES"; // hidden-parameter to correctly name missed target sets
	String tsHelptext = "Please specify the target sets name that sould be assigned to the TARGET_SETS parameter.";
	String sectionID = "";

	/**
	 * Positions refer to the list as it was at construction time and stay 0 when the parameter is
	 * missing. They are never updated after later adds or removes.
	 */
	int indexVolumesFileSection = 0;
	int indexTargetSetsSection = 0;
	int indexTargetNamingSection = 0;
	List<String> targetSetsValue = new ArrayList<>();
	List<ProfileParameter> parameters = null;

	/**
	 * Keeps a reference to the caller's list rather than a copy, so the additions and removals
	 * made by createMissedSections show up in the caller's list.
	 */
	public CheckParameters(List<ProfileParameter> parameters) {
		initialization(parameters);
	}

	/**
	 * Scans the list once and records flags and positions. The scan stops at a
	 * COPYSERVICES_HARDWARE_TYPE other than SVC, so parameters after it are never looked at.
	 * createMissedSections does nothing while isSVC is false.
	 */
	private void initialization(List<ProfileParameter> parameters) {
		setParameters(parameters);
		int index = 0;
		for (ProfileParameter profileParameter : parameters) {
			// check if is SVC hardware type.
			if (profileParameter.getParameterName().equalsIgnoreCase("COPYSERVICES_HARDWARE_TYPE")) {
				// The joined form is compared, so ["SVC", ""] still matches "SVC".
				String value = getParameterValueString(profileParameter);
				if (!value.equalsIgnoreCase("SVC")) {
					setSVC(false);
					return; // not SVC so nothing to do.
				}
				setSectionID(profileParameter.getSectionID());
				setSVC(true); // Its SVC
			}
			
			if (profileParameter.getParameterName().equalsIgnoreCase("TARGET_SETS")) {
				// check which type of source section should be created
				if (profileParameter.getValue() != null && profileParameter.getValue().isEmpty()!=true){
				   // A null or empty value sets neither flag, so no section is created for it.
				   if (getParameterValueString(profileParameter).equalsIgnoreCase("VOLUMES_FILE")) {
					   setCreateVolumesFileSection(true);
				   } else if (getParameterValueString(profileParameter).equalsIgnoreCase("<list of target set names>")) {
					   setCreateTargetSetsSection(true);
				   }
				}					
			}
			// check if there is already a volume file section.
			if (profileParameter.getParameterName().equalsIgnoreCase("VOLUMES_FILE")) {
				setVolumesFileSectionExists(true);
				setIndexVolumesFileSection(index);
			}

			// TARGET_SETS_NAMES is only ever added by createMissedSections. Finding it means the
			// target sets form was already set up once.
			if (profileParameter.getParameterName().equalsIgnoreCase(tsNames)) {
				setTargetSetsSectionExists(true);
				setIndexTargetSetsSection(index);
				setTargetSetsValue(profileParameter.getValue());
			}

			// Has no exists flag, so this index stays 0 when TARGET_NAMING is absent.
			if (profileParameter.getParameterName().equalsIgnoreCase("TARGET_NAMING")) {
				setIndexTargetNamingSection(index);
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
	
	public boolean isSVC() {
		return isSVC;
	}

	private void setSVC(boolean isSVC) {
		this.isSVC = isSVC;
	}
	private String getSectionID() {
		return sectionID;
	}

	private void setSectionID(String sectionID) {
		this.sectionID = sectionID;
	}

	private boolean isCreateVolumesFileSection() {
		return createVolumesFileSection;
	}

	private void setCreateVolumesFileSection(boolean createVolumesFileSection) {
		this.createVolumesFileSection = createVolumesFileSection;
	}

	private boolean isVolumesFileSectionExists() {
		return volumesFileSectionExists;
	}

	private void setVolumesFileSectionExists(boolean volumesFileSectionExists) {
		this.volumesFileSectionExists = volumesFileSectionExists;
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

	private int getIndexVolumesFileSection() {
		return indexVolumesFileSection;
	}

	private void setIndexVolumesFileSection(int indexVolumesFileSection) {
		this.indexVolumesFileSection = indexVolumesFileSection;
	}

	private int getIndexTargetSetsSection() {
		return indexTargetSetsSection;
	}

	private void setIndexTargetSetsSection(int indexTargetSetsSection) {
		this.indexTargetSetsSection = indexTargetSetsSection;
	}

	private int getIndexTargetNamingSection() {
		return indexTargetNamingSection;
	}

	private void setIndexTargetNamingSection(int indexTargetNamingSection) {
		this.indexTargetNamingSection = indexTargetNamingSection;
	}

	public List<String> getTargetSetsValue() {
		return targetSetsValue;
	}

	private void setTargetSetsValue(List<String> targetSetsValue) {
		this.targetSetsValue = targetSetsValue;
	}

	/**
	 * Takes parameter and returns its value as String.
	 * 
	 * @param profileParameter
	 *            A parameter.
	 * @return A String containing the parameter value.
	 */
	private String getParameterValueString(ProfileParameter profileParameter) {
		// Joins the non-empty entries with single spaces, e.g. ["a", null, "", "b"] gives "a b". A
		// null value list gives "".
		String value = "";
		if (profileParameter.getValue() != null) {
			for (String paramValue : profileParameter.getValue()) {
				if (paramValue != null && !paramValue.isEmpty()) {
					value += paramValue + " ";
				}
			}
			value = value.trim();
		}
		return value;
	}

	/**
	 * Creates a dummy section in profile.
	 * 
	 * @return String with dummy section name.
	 */
	private String createFakeDeviceClassSection() {
		try {
			// A random upper-cased UUID keeps the dummy device class name from colliding with
			// existing ones.
			String uniqueDevClassName = UUID.randomUUID().toString().toUpperCase();
			RestClient.getInstance().addDeviceClass(uniqueDevClassName, ProfileValues.STORAGE_TYPES.SVC.toString());
			return uniqueDevClassName;
		} catch (RestClientException e) {
			WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}
		// Reached only after the error dialog has been shown. The caller treats null as "no dummy
		// section".
		return null;
	}

	/**
	 * Deletes the dummy section from the profile again.
	 * 
	 * @param devClassNameToDelete
	 *            String with dummy section name.
	 */
	private void deleteFakeDeviceClassSection(String devClassNameToDelete) {
		try {
			RestClient.getInstance().deleteSection(ProfileValues.SECTION.DEVICE_CLASS, devClassNameToDelete);
		} catch (RestClientException e) {
			WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
		}
	}

	/**
	 * Creates the missed sections.
	 */
	public void createMissedSections() {
		logger.entry();
		// The dummy SVC device class lets the server produce fully described parameters that can
		// be copied into this list. It is created even when neither branch below applies.
		String fakeDevClass = createFakeDeviceClassSection();
		if (fakeDevClass == null) {
			WindowManager.getInstance().getDialogBuilder().showErrorDialog("Could not create the parameters. Please check the logs.");
		} else {
			// Creates Volume section if there is none.
			if (isSVC() && isCreateVolumesFileSection() && !isVolumesFileSectionExists()) {
				// The volumes file form and the target sets form exclude each other, so the
				// entries of the other form are removed first.
				if (isTargetSetsSectionExists()) {					
						// List.remove(int) shifts later entries down, so the higher position must
						// go first. The other branch appends TARGET_SETS_NAMES before
						// TARGET_NAMING.
						int tsIndex = getIndexTargetSetsSection();
						int tnIndex = getIndexTargetNamingSection();
						if (getParameters().get(tnIndex).getParameterName().equalsIgnoreCase("TARGET_NAMING")) {
							getParameters().remove(Math.max(tnIndex, tsIndex));
							getParameters().remove(Math.min(tnIndex, tsIndex));
						} else {
							getParameters().remove(tsIndex);
						}
						setTargetSetsSectionExists(false);
				}
				try {
					// set VOLUMES_FILE as target sets in the dummy section
					// and take over its VOLUMES_FILE parameter.
					RestClient.getInstance().setAndValidateProfileParameter("TARGET_SETS",
							Arrays.asList(new String[] { "VOLUMES_FILE" }), "DEVICE_CLASS",
							fakeDevClass);
					// If a call below throws, the explicit delete is skipped, and deleteOnExit
					// still removes the file.
					File tempFile = File.createTempFile("spsgui", ".fct");
					tempFile.deleteOnExit();
					RestClient.getInstance().setAndValidateProfileParameter("VOLUMES_FILE",
							Arrays.asList(new String[] { tempFile.getAbsolutePath() }), "DEVICE_CLASS",
							fakeDevClass);
					tempFile.delete();
					ProfileParameter volumesFileParam = RestClient.getInstance()
							.getProfileParameter("DEVICE_CLASS", fakeDevClass, "VOLUMES_FILE");

					// Only the parameter's description is kept. The value is blanked, and the
					// section ID moves the parameter into the section holding
					// COPYSERVICES_HARDWARE_TYPE.
					volumesFileParam.setValue(Arrays.asList(new String[] { "" }));
					volumesFileParam.setSectionID(getSectionID());
					getParameters().add(volumesFileParam);

				} catch (RestClientException e) {
					WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
				} catch (Exception e) {
					WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
				}
				// Set even when an exception was reported above.
				setVolumesFileSectionExists(true);
			}// / create target set section if there is none.
			else if (isSVC() && isCreateTargetSetsSection() && !isTargetSetsSectionExists()) {
				if (isVolumesFileSectionExists()) {
					getParameters().remove(getIndexVolumesFileSection());
					setVolumesFileSectionExists(false);
				}
				try {
					// hidden-parameter to get needed info to create other
					// correctly.
					ProfileParameter tsForNameInput = new ProfileParameter(false, "DEVICE_CLASS",
							tsNames, "TARGET_SETS", tsHelptext, Arrays.asList(new String[] { "" }),
							Arrays.asList(new String[] { "" }),
							ProfileParameterDetails.ParameterType.mandatory.toString(),
							ParameterDescriptor.Type.string.toString(), 1, getSectionID());
					tsForNameInput.setParameterID("");
					getParameters().add(tsForNameInput);
					// set temporary value 1 for TARGET_SETS in the dummy section.
					RestClient.getInstance().setAndValidateProfileParameter("TARGET_SETS",
							Arrays.asList(new String[] { "1" }), "DEVICE_CLASS",
							fakeDevClass);
					RestClient.getInstance().setAndValidateProfileParameter("TARGET_NAMING",
							Arrays.asList(new String[] { "%SOURCE_bt%TARGETSET" }), "DEVICE_CLASS",
							fakeDevClass);

					// take over the target naming parameter from the dummy section.
					ProfileParameter tnParam = RestClient.getInstance().getProfileParameter(
							"DEVICE_CLASS", fakeDevClass,
							"TARGET_NAMING");
					// As with VOLUMES_FILE, only the description is kept, and it is moved to the
					// SVC section with an empty value.
					tnParam.setValue(Arrays.asList(new String[] { "" }));
					tnParam.setSectionID(getSectionID());
					getParameters().add(tnParam);
				} catch (RestClientException e) {
					WindowManager.getInstance().getDialogBuilder().showErrorDialog(e.getMessage());
				}
			}
			// delete fake section again
			deleteFakeDeviceClassSection(fakeDevClass);
		}
		logger.exit();
	}
}
