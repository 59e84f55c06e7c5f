package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.agent.NIAgentProperties;
import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupMap;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroupVolumeList;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSI520Map256;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupTypeSCSIMap256;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
* Base implementation of the <code>NIResource</code> interface.
* 
*/
public class NIResourceImpl extends NIAbstractResourceImpl implements Cloneable, Serializable, NIResource 
{
	private static final List ignorePackages = new ArrayList();
	private static final Logger logger = NILoggerFactory.getLogger(NIResourceImpl.class);
	protected static Properties methodProperties;
	private static final long serialVersionUID = 1L;
	protected static Hashtable supportedMethods = new Hashtable();
	
	protected static final String VERSION_1750 = "supported1750.properties";
	protected static final String VERSION_2107 = "supported2107.properties";
	protected static final String VERSION_ALL = "supportedAll.properties";
	protected static final String CLIENT_SIDE = "client side";
	
	// Populate ignore packages list and, on the server side, the supported methods
	static 
	{
		ignorePackages.add("com.ibm.storage.ess.ni.identifiers");
		ignorePackages.add("com.ibm.storage.ess.ni.option");
		ignorePackages.add("com.ibm.storage.ess.ni.option.config");
		
		// supportedMethods is filled only when the agent properties system property is set to
		// something other than the client-side marker. Otherwise it stays empty and validate()
		// returns true for every class.
		if (!System.getProperty("com.ibm.storage.ess.ni.agent.properties", CLIENT_SIDE).equals(CLIENT_SIDE))
		{
			populateSupportedMethods();
		}
	} // end static initializer
	
	/**
	 * Loads the property file and populates the Properties object.
	 * 
	 * @return	An instance of the methodProperties object.
	 */
	private static synchronized Properties getMethodProperties()
	{
		// The properties are loaded once and cached. On an I/O failure the field is reset to null,
		// so the next call tries again.
		if (methodProperties == null)
		{
			methodProperties = new Properties();
			String fileName = null;
			int agentType;
			
			InputStream configStream = null;
			
			try {
				agentType = NIAgentProperties.getAgentType();
				
				// Agent types 1 and 4 use the 1750 file, 2 and 3 use the 2107 file, and any other
				// type uses the combined file.
				if (agentType == 1 ||
					agentType == 4)
				{
					fileName = VERSION_1750;
				}
				else if (agentType == 3 || 
						agentType == 2)
				{
					fileName = VERSION_2107;
				}
				else
				{
					fileName = VERSION_ALL;
				}
				
				File configFile = new File(fileName);
				
				// A file of that name in the working directory takes precedence over the copy
				// packaged beside this class.
				if (configFile.exists())
				{
					configStream = new FileInputStream(configFile);
				}
				else
				{
					configStream = NIResourceImpl.class.getResourceAsStream(fileName);					
				}
				
				if (configStream == null)
				{
					throw new FileNotFoundException(fileName);
				}
				methodProperties.load(configStream);
			} catch (FileNotFoundException e) {
				methodProperties = null;
				logger.throwable(e);
			} catch (IOException e) {
				methodProperties = null;
				logger.throwable(e);
			} finally {
				if (configStream != null) {
					try {configStream.close();} catch (IOException e) {logger.throwable(e);}
				}
			}
		}
		
		return methodProperties;
	}
	
	/**
	 * Populates the <code>Hashtable</code> which contains list of methods
	 * supported by each resource class.
	 */
	private static void populateSupportedMethods()
	{
		if (getMethodProperties() == null)
		{
			return;
		}
		Set keys = methodProperties.keySet();
		String str = null;
		List methods = null;
		String[] names;
		Iterator itr = keys.iterator();
		
		while (itr.hasNext())
		{
			str = (String)itr.next();
			// Keys have the form "<class name>_<setter name>", split at the first underscore only.
			// For example, "a.b.NIRankImpl_setRankGroup" gives class "a.b.NIRankImpl" and method
			// "setRankGroup". A key with no underscore throws ArrayIndexOutOfBoundsException.
			names = str.split("_", 2);
			methods = (List)supportedMethods.get(names[0]);
			
			if (methods == null)
			{
				methods = new ArrayList();
				supportedMethods.put(names[0], methods);
			}
			
			methods.add(names[1]);
		}
	}
	
	/**
	 * Whether the <code>set</code> method has been invoked.
	 * 
	 * @param	methodName	Name of the <code>set</code> method
	 * 
	 * @return	<b><code>true</code></b> if the method has been invoked, <b><code>false</code></b> otherwise
	 */
	public boolean isSetMethodInvoked(String methodName)
	{
		if (setMethods.contains(methodName))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Entries stay unique through addChangedMethod and keep the order of first call, which is the
	 * order validate() checks them in.
	 */
	protected List setMethods = new ArrayList();
	
	/**
	 * Add field modifiers to the setMethods list.
	 * 
	 * @param	methodName 	Name of the field being modified
	 */
	public void addChangedMethod(String methodName)
	{
		if (!setMethods.contains(methodName))
		{
			setMethods.add(methodName);
		}
	}
	
	/**
	 * Clear out the list of changed methods (<code>setMethods</code>).
	 */
	public void clearSetMethods()
	{
		if (setMethods != null)
		{
			setMethods.clear();
		}
	}
	
	/**
	 * Creates a copy of this <code>NIResourceImpl</code>.
	 * 
	 * This creates a copy of this resource instance by first getting
	 * the name of the resource and creating a new copy of that type.
	 * Then each field is populated to match the field from this
	 * instance.
	 * 
	 * <code>NIResourceImpl</code> implements <code>Cloneable</code> so
	 * subclasses can also be cloned.
	 * 
	 * @return	A copy of this <code>NIResourceImpl</code>
	 */
	@Override
	public Object clone() {
		Object newClone = null;
		
		try {
			// The runtime class needs an accessible no-argument constructor.
			newClone = this.getClass().newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		// Only fields declared on the runtime class are copied, and private ones are skipped.
		// Private fields of a subclass, and fields declared in superclasses, keep whatever the new
		// instance's constructor gave them.
		Field[] memberFields = this.getClass().getDeclaredFields();
		Field field;
		Class fieldClass;
		
		for (int count = 0; count < memberFields.length; count++) 
		{
			try {
				field = memberFields[count];
				fieldClass = field.getType();
				
				if (!Modifier.isPrivate(field.getModifiers()))
				{
					// This branch also catches fields declared as Object or as any interface
					// NIResourceImpl implements. Their value must be a non-null NIResourceImpl, or
					// the cast or the nested clone throws.
					if (fieldClass.isAssignableFrom(NIResourceImpl.class))
					{
						NIResourceImpl object = (NIResourceImpl)field.get(this);
						// Nested resources are cloned recursively, so the copy does not share them
						// with the original.
						field.set(newClone, object.clone());
					}
					else if (fieldClass.isAssignableFrom(NIVolumeGroupVolumeList.class))
					{
						// Resource has a volume map, have to create new volume ID objects for the
						// new volume group.
						NIVolumeGroup vg = (NIVolumeGroup)this;
						// Only volume groups are expected to hold a volume list field, since this
						// is cast to NIVolumeGroup.
						NIVolumeGroupType vgType = vg.getType();
						NIVolumeID[] volumeID;
						
						// For the two 256-entry SCSI map types the field holds an
						// NIVolumeGroupMap, whose IDs come from getMapContents rather than the
						// volume list.
						if (vgType instanceof NIVolumeGroupTypeSCSI520Map256 ||
							vgType instanceof NIVolumeGroupTypeSCSIMap256)
						{
							volumeID = (NIVolumeID[])((NIVolumeGroupMap)field.get(this)).getMapContents().toArray(new NIVolumeID[0]);
						}
						else
						{
							volumeID = (NIVolumeID[])((NIVolumeGroupVolumeList)field.get(this)).getVolumesInVolumeGroup().toArray(new NIVolumeID[0]);
						}
						
						NIVolumeGroupVolumeList newValue;
						
						try {
							newValue = NIResourceFactory.newVolumeGroupVolumeList(volumeID, vgType);
						} catch (NIParameterInvalidServerException nipise) {
							// Use the default list.
							newValue = NIResourceFactory.newVolumeGroupVolumeList(vgType);
							logger.throwable(nipise);
						}

						field.set(newClone, newValue);
					}
					else
					{		
						// Everything else is copied by reference, so arrays, maps and mutable
						// objects are shared between the original and the clone.
						field.set(newClone, field.get(this));
					}
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
		return newClone;
	}
	
	/**
	 * Return the list of fields that have been set.
	 * 
	 * @return	The list of fields that have been set
	 */
	public List getSetMethods()
	{
		return setMethods;
	}
	
	/**
	 * Returns the supported methods for all resources as a <code>Hashtable</code>.
	 * 
	 * @return	The supported methods for all resources
	 */
	public Hashtable getSupportedMethods()
	{
		return supportedMethods;
	}
	
	/**
	 * Validates the list of fields that are set for this resource.  This compares the list of
	 * supported fields to the list of set fields and logs a warning
	 * if a field has been set but is not supported.
	 * 
	 * @return	<code>true</code> if the <code>set</code> methods are all supported, <code>false</code> otherwise
	 */
	public boolean validate()
	{
		String className = this.getClass().getName();
		boolean returnVal = true;
		List methods = (List)supportedMethods.get(className);
		
		if (methods == null)
		{
			returnVal = true;
		}
		else
		{
			int numSetMethods = setMethods.size();
			
			// The loop stops at the first unsupported name, so at most one warning is logged per
			// call. A class with no entry in supportedMethods always passes.
			for (int i = 0; returnVal && i < numSetMethods; i++)
			{
				returnVal = methods.contains(setMethods.get(i));
				
				if (!returnVal)
				{
					logger.warning(className + "." + setMethods.get(i) + " set but not supported");
				}
			}
		}
		
		return returnVal;
	}
	
	public String xmlEncode(String originalStr)
	{
		// Escaping & after the other characters would turn the "&lt;" they produce into
		// "&amp;lt;". A null string throws NullPointerException.
		originalStr = originalStr.replaceAll("&", "&amp;"); 		// Must do this first!
		originalStr = originalStr.replaceAll("<", "&lt;"); 
		originalStr = originalStr.replaceAll(">", "&gt;"); 
		originalStr = originalStr.replaceAll("'", "&apos;"); 
		// The regex \" matches a plain double quote character.
		originalStr = originalStr.replaceAll("\\\"", "&quot;"); 
		return originalStr;
	}

	/**
	 * A direct implementation of the <code>NIResource.getID()</code> method.<br> 
	 * 
	 * This method returns null.
	 * @see com.ibm.storage.ess.ni.application.resource.NIResource#getID()
	 */
	@Override
	public NIResourceID getID() 
	{
		return null;
	}
}
