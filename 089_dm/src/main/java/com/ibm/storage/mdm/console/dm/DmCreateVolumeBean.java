package com.ibm.storage.mdm.console.dm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.mdm.console.cmn.MdmPkg;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ValueDescriptor;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Panel state for creating volumes. The selected array and storage type are held as localized
 * display strings, and the two Hashtables map those strings back to the UIArray and the RAID
 * integer.
 */
public abstract class DmCreateVolumeBean extends DmPanelBean implements DataBean {

	public static final String SIZE_TYPE_GB = "GB";
	public static final String SIZE_TYPE_MB = "MB";
	public static final String SIZE_TYPE_KB = "KB";

	protected Locale m_locale;
	protected MdmPkg m_pkg;
	
	private Hashtable  m_arrayStringToObject;
	private Hashtable  m_raidStringToInt;
	private String   m_sAvailableArrays;
	private String   m_sRequestedVolumeSize;
	private String   m_sStorageType;
	private String   m_sVolumeSizeType;
	private UIDiskArray m_device;
	private ValueDescriptor m_vdAvailableArrays[];
	private ValueDescriptor m_vdStorageType[];
	private ValueDescriptor m_vdVolumeSizeType[];
	private double m_dVolumeQuantity;
	


		public void setAvailableArrays(String sAvailableArrays)
			throws IllegalUserDataException {
					m_sAvailableArrays = sAvailableArrays;
				}  // end setAvailableArrays()



		public String getAvailableArrays() {
			return m_sAvailableArrays;
		}  // end getAvailableArrays()



		public void setAvailableArraysList(ValueDescriptor vdAvailableArrays[]) {
			m_vdAvailableArrays = vdAvailableArrays;
		}  // end setAvailableArraysList()



		public ValueDescriptor[] getAvailableArraysList() {
			return m_vdAvailableArrays;
		}  // end getAvailableArraysList()



		public Capabilities getCapabilities() {
			return null;
		}  // end getCapabilities()



		public void setRequestedVolumeSize(String sRequestedVolumeSize)
			throws IllegalUserDataException {
				m_sRequestedVolumeSize = sRequestedVolumeSize;
			}  // end setRequestedVolumeSize()



		public String getRequestedVolumeSize() {
			return m_sRequestedVolumeSize;
		}  // end getRequestedVolumeSize()



		/**
		 * Returns null when no array is selected or the selected string is not a key of the map
		 * that loadArrays builds.
		 */
		public UIArray getSelectedArray()
		{
			String methodName = "getSelectedArray( ) ";
			DMDefaultLogger.logEntry(this, methodName);
			
			UIArray selArray = null;
			// m_sAvailableArrays must hold the displayable name, not the array ID, because the map
			// is keyed by that name.
			if (m_sAvailableArrays != null && m_sAvailableArrays.length() > 0)
				selArray = (UIArray) m_arrayStringToObject.get(this.m_sAvailableArrays);
			
			DMDefaultLogger.logExit(this, methodName);
			return selArray;
		}  // end getSelectedArray()



		public int getSelectedRAIDLevel()
		{
			String methodName = "getSelectedRAIDLevel( ) ";
			DMDefaultLogger.logEntry(this, methodName);
			
			DMDefaultLogger.logDebug(this, methodName, "getting RAID level for [" + m_sStorageType + "]");
			// m_sStorageType must be one of the localized names that loadRAIDLevels put into
			// m_raidStringToInt, so call that first.
			int n = ((Integer) m_raidStringToInt.get(m_sStorageType)).intValue();
			
			DMDefaultLogger.logExit(this, methodName);
			return n;
		}  // end getSelectedRAIDLevel()



		/**
		 * Converts the requested size string to bytes using decimal units. For example, "1.5" with
		 * GB gives 1,500,000,000. Returns -1 when the string will not parse. Any unit other than
		 * GB, MB or KB takes the number as bytes, and longValue drops any fractional byte.
		 * sVolumeSizeType must not be null.
		 */
		public long getSizeAsLong(String sVolumeSizeType)
		{
			String methodName = "getSizeAsLong( String ) ";
			DMDefaultLogger.logEntry(this, methodName);
			
			double dRequestedVolumeSize = 0;
			try 
			{
				dRequestedVolumeSize = DMUtilities.convertToDouble(m_sRequestedVolumeSize,m_locale, "VOLUMES_SIZE_ERR", null); 
			} catch (DMConsoleException ex)
			{
				DMDefaultLogger.logDebug(this, methodName, ex);
				DMDefaultLogger.logDebug(this, methodName, "an invalid # was specified as the volume size");
				return -1;
			}
			
			Double result = null;
			// The int product 1000*1000*1000 is 1e9, which still fits in an int. The
			// multiplication by the size is done in double.
			if (sVolumeSizeType.equalsIgnoreCase(SIZE_TYPE_GB) )
				result = new Double(dRequestedVolumeSize*(1000*1000*1000));
			else if (sVolumeSizeType.equalsIgnoreCase(SIZE_TYPE_MB) )
				result = new Double(dRequestedVolumeSize*(1000*1000));
			else if (sVolumeSizeType.equalsIgnoreCase(SIZE_TYPE_KB) )
				result = new Double(dRequestedVolumeSize*1000);
			else
				result = new Double(dRequestedVolumeSize);
				
			DMDefaultLogger.logExit(this, methodName);
			return result.longValue();
		}  // end getSizeAsLong()



		public void setStorageType(String sStorageType)
			throws IllegalUserDataException {
					m_sStorageType = sStorageType;
				}  // end setStorageType()



		public String getStorageType() {
			return m_sStorageType;
		}  // end getStorageType()



		public void setStorageTypeList(ValueDescriptor vdStorageType[]) {
			m_vdStorageType = vdStorageType;
		}  // end setStorageTypeList()



		public ValueDescriptor[] getStorageTypeList() {
			return m_vdStorageType;
		}  // end getStorageTypeList()



		public void setUIDevice(UIDiskArray device) {
			m_device = device;
		}  // end setUIDevice()



		public UIDiskArray getUIDevice() {
			return m_device;
		}  // end getUIDevice()



		public void setVolumeQuantity(double dVolumeQuantity)
			throws IllegalUserDataException {
					m_dVolumeQuantity = dVolumeQuantity;
				}  // end setVolumeQuantity()



		public long getVolumeQuantity() {
			return (long) m_dVolumeQuantity;
		}  // end getVolumeQuantity()



		public long getVolumeSizeBytes()
		{
			return getSizeAsLong(this.getVolumeSizeType());
		}



		public void setVolumeSizeType(String sVolumeSizeType)
			throws IllegalUserDataException {
					m_sVolumeSizeType = sVolumeSizeType;
				}  // end setVolumeSizeType()



		public String getVolumeSizeType() {
			return m_sVolumeSizeType;
		}  // end getVolumeSizeType()



		public void setVolumeSizeTypeList(ValueDescriptor vdVolumeSizeType[]) {
			m_vdVolumeSizeType = vdVolumeSizeType;
		}  // end setVolumeSizeTypeList()



		public ValueDescriptor[] getVolumeSizeTypeList() {
			return m_vdVolumeSizeType;
		}  // end getVolumeSizeTypeList()



		/**
		 * False both before loadArrays has built the list and when no array was left with free
		 * space.
		 */
		public boolean areAvailableArrays()
		{
			boolean retval = m_vdAvailableArrays != null && m_vdAvailableArrays.length > 0;

			return retval;
		}


		public void load()
		{
			String methodName = "load()";
			DMDefaultLogger.logEntryExit(this, methodName);
		}
		
		
		
		public void load(MdmPkg pkg, Locale locale)
		{
			String methodName = "load(MdmPkg , Locale )";
			DMDefaultLogger.logEntry(this, methodName);
			
			m_pkg = pkg;
			m_locale = locale;
			
			DMDefaultLogger.logExit(this, methodName);
		}
		
		
		
		/**
		 * Requires load(pkg, locale) and loadRAIDLevels first, because the RAID level filters the
		 * volume spaces and the locale formats the names. Rebuilds both the descriptors and the
		 * name map, selects the first array, and returns how many arrays remain.
		 */
		public int loadArrays() throws DMConsoleException
		{
			String methodName = "loadArrays( )";
			DMDefaultLogger.logEntry(this, methodName);
			
			int selRAIDLevel = getSelectedRAIDLevel();

			// look at all the volume spaces to find ones with the
			// correct raid level
			ArrayList arrays = m_device.getUIVolumeSpaces(selRAIDLevel);
			if (arrays == null)
			{
				DMConsoleException dme = new DMConsoleException("VOLUMES_ARRAY_ERROR");
				throw dme;
			}  // end if

			// remove all the arrays w/o any free space.
			
			
			String currentArrayID = null;
			String currentDisplayableName = null;
			UIArray currentArray;
			for (int i = 0; i < arrays.size(); ++i)
			{
				currentArray = (UIArray) arrays.get(i);
				if (currentArray.getAvailableSpace() == 0d)
				{
					// The decrement makes the element that shifts into slot i get checked on the
					// next pass, so no element is skipped.
					arrays.remove(i--);	
				}  // if array has 0 free space
			}  // end for each array


			// construct a value descriptor for each array
			m_vdAvailableArrays = new ValueDescriptor[arrays.size()];
			m_arrayStringToObject = new Hashtable();

			for (int i = 0; i < arrays.size(); i++)
			{
				currentArray = (UIArray) arrays.get(i);
				currentArrayID = currentArray.getID();
				currentDisplayableName = currentArray.getUIVolumeSpaceWithFreeSpace(m_pkg, m_locale);

				// The descriptor name is the displayable name, as are the map key and the default
				// selection.
				m_vdAvailableArrays[i] = new ValueDescriptor(currentDisplayableName, currentDisplayableName);
				// If two arrays produce the same displayable name, the later one replaces the
				// earlier in the map.
				m_arrayStringToObject.put(currentDisplayableName, currentArray);

			}  // i < number of arrays


			// The name is built the same way as the map key so the default selection resolves in
			// getSelectedArray.
			if (arrays.size() > 0)
				this.setAvailableArrays(((UIArray) arrays.get(0)).getUIVolumeSpaceWithFreeSpace(m_pkg, m_locale));
			
			DMDefaultLogger.logExit(this, methodName);
			return (arrays.size());
		}  // end loadArrays()




		public void save()
		{
			String methodName = "save()";
			DMDefaultLogger.logEntryExit(this, methodName);
		}


	
		public void saveToStore()
			throws com.ibm.storage.mdm.console.cmn.ConsoleException
		{
			String methodName = "saveToStore()";
			DMDefaultLogger.logEntryExit(this, methodName);
		}

			
			
		public void verifyChanges()
			throws IllegalUserDataException
		{
			String methodName = "verifyChanges()";
			DMDefaultLogger.logEntryExit(this, methodName);
		}


		/**
		 * raidInts and raidNames are read as parallel arrays, so raidNames needs at least as many
		 * entries as raidInts. Each descriptor uses the localized name as both name and title,
		 * which is why the storage type is stored as that string.
		 */
		protected void loadRAIDLevels() throws ConsoleException
		{
			String methodName = "loadRAIDLevels()";
			DMDefaultLogger.logEntry(this, methodName);
			
			// get the array of storage setting options which are strings
			// and convert them to ValueDescriptors.

			if (m_device == null)
			{
				ConsoleException ex = new ConsoleException("COMMON_INTERNAL_ERROR");
				ex.setRuntimeMessage("A required member [UIDiskArray m_device] is null.");
				throw ex;
			}  // end if the member m_device is not yet set (programmer error)

			
			int[] raidInts = m_device.getStorageSettingOptions();
			String[] raidNames = m_device.getStorageSettingOptionsStrings();

			ValueDescriptor[] raidVDs = new ValueDescriptor[raidInts.length];
			m_raidStringToInt = new Hashtable();

			for (int i = 0; i < raidInts.length; ++i)
			{
				// get the localized String for this RAID level
				String raidName = m_pkg.getString(m_locale, raidNames[i]);
				Integer raidInt = new Integer(raidInts[i]);

				// add a new ValueDescriptor for this RAID level
				raidVDs[i] = new ValueDescriptor(raidName, raidName);

				DMDefaultLogger.logDebug(this, methodName, "adding RAID level [" + raidName +
															";" + raidInt + "]");

				// also save a Hashtable mapping from the raidName to
				// the internal integer used
				m_raidStringToInt.put(raidName, raidInt);
			}  // end for each raid level

			m_vdStorageType = raidVDs;


			// set the default selected RAID level.  Assume the first one is the default
			if (raidNames != null && raidNames.length > 0)
			{
				String selRAIDLevel = m_pkg.getString(m_locale, raidNames[0]);
				DMDefaultLogger.logDebug(this, methodName,
					"set default selected RAID level [" + selRAIDLevel + "]");

				this.setStorageType(selRAIDLevel);
			}  // end if the array is valid

			DMDefaultLogger.logExit(this, methodName);
		}  // end loadRAIDLevels()

		
		
}  // end class DmCreateVolumeBean
