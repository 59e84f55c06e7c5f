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
 * 
 * <p>
 * <b>Class Name:</b>NIResourceImpl
 * </p>
 * <p>
 * <b>General Description:</b> <br>
 * <blockquote> A class that describes a Resource.
 * <p>
 * Resources track which set methods have been called on them and can validate
 * those against the list of methods supported for their class on the agent.
 * </p>
 * </blockquote>
 * </p>
 * 
 */
public class NIResourceImpl extends NIAbstractResourceImpl implements
		Cloneable, Serializable, NIResource

{

	private static final long serialVersionUID = 1L;

	// list of packages to ignore.
	private final static List ignorePackages;

	// initialize the packages to ignore.
	static
	{
		ignorePackages = new ArrayList();
		ignorePackages.add("com.ibm.storage.ess.ni.identifiers");
		ignorePackages.add("com.ibm.storage.ess.ni.option");
		ignorePackages.add("com.ibm.storage.ess.ni.option.config");
	}

	/**
	 * Declared before the static block below that loads the supported methods. Static initializers
	 * run in textual order, and that loading logs through this field and fills the
	 * supportedMethods table.
	 */
	private final static Logger logger = NILoggerFactory
	        .getLogger(NIResourceImpl.class);

	// list of all properties that a resource might have.
	protected static Properties methodProperties;

	// hashtable to store a list of properties specific to each class.
	protected static Hashtable supportedMethods = new Hashtable();

	// File names for each of the supported levels.
	protected final static String VERSION_ALL = "supportedAll.properties";

	protected final static String VERSION_1750 = "supported1750.properties";

	protected final static String VERSION_2107 = "supported2107.properties";

	// default value of the agent properties system property, used when the
	// code is running on the client side.
	protected final static String CLIENT_SIDE = "client side";

	// static block to initialize values the first time the class is used.
	static
	{
		// if the agent properties system property is set, execute code for
		// the agent.
		if (!System.getProperty("com.ibm.storage.ess.ni.agent.properties", CLIENT_SIDE)
		        .equals(CLIENT_SIDE))
		{

			// get the properties and create the supportedMethods hashtable.
			populateSupportedMethods();
		}
	}

	/**
	 * Gets the properties from the properties file and creates the
	 * methodProperties property list.
	 * 
	 */
	private synchronized static Properties getMethodProperties()
	{
		// only process if not already done so.
		if (methodProperties == null)
		{
			// Assigned before loading. Each failure path resets it to null, so a later call tries
			// the load again instead of keeping an empty list.
			methodProperties = new Properties();

			// will hold the filename and stream.
			String fileName = null;
			InputStream configStream = null;

			// Agent types 1 and 4 load the 1750 file, 2 and 3 load the 2107 file, and any other
			// value loads the file for all levels.
			int agentType = -1;
			try
			{
				// get the property filename to load
				agentType = NIAgentProperties.getAgentType();
				// figure out which properties to load
				switch (agentType)
				{

					case 1:
					case 4:

						fileName = VERSION_1750;
						break;

					case 3:
					case 2:

						fileName = VERSION_2107;
						break;

					default:

						fileName = VERSION_ALL;

				}

				// get the file object.
				File configFile = new File(fileName);
				// Get the stream -- check to see if the file exists
				// on the actual file system before using Classloader to get
				// its stream
				if (configFile.exists())
				{

					// open the file stream, the regular file system file will
					// override any properties on the classpath
					configStream = new FileInputStream(configFile);
				}
				// search classpath
				else
				{
					// A relative name here resolves against this class's package. A file of the
					// same name in the working directory is checked first and wins.
					configStream = NIResourceImpl.class
					        .getResourceAsStream(fileName);
				}

				// load the properties.
				if (configStream == null)
				{
					throw new FileNotFoundException(fileName);
				}
				methodProperties.load(configStream);

			}
			catch (FileNotFoundException e)
			{
				methodProperties = null;
				// log it.
				logger.throwable(e);
			}
			catch (IOException e)
			{
				methodProperties = null;
				// log it.
				logger.throwable(e);
			}
			finally
			{
				// make sure the stream is closed.
				if (configStream != null)
				{
					try
					{
						configStream.close();
					}
					catch (IOException e)
					{
						// log it.
						logger.throwable(e);
					}
				}

			} // <--end finally
		}
		// return the methodProperties to the caller.
		return methodProperties;
	}

	/**
	 * Populates the supportedMethods hashtable from the properties returned
	 * by getMethodProperties(). The keys are the class names, the values are
	 * a list of methods.
	 */
	private static void populateSupportedMethods()
	{

		// get the properties
		Properties methodProperties = getMethodProperties();
		if (methodProperties == null)
		{
			return;
		}

		// get a listing of all the properties.
		Set keys = methodProperties.keySet();

		// local variables.
		String key = null;
		// Each key must contain an underscore. It is split at the first one only, so
		// "a.b.Foo_setBar_x" gives class "a.b.Foo" and method "setBar_x". The class part must
		// match getClass().getName(), which is fully qualified.
		String[] names;
		List methods = null;

		// get the iterator for the list.
		Iterator itr = keys.iterator();

		// while properties exists
		while (itr.hasNext())
		{

			// get the next property.
			key = (String) itr.next();

			// get the class name, and the method name.
			names = key.split("_", 2);

			// get the list of methods from the hashtable.

			methods = (List) supportedMethods.get(names[0]);

			// if null, create a new methods list, and store it.
			if (methods == null)
			{
				// create a new list.
				methods = new ArrayList();

				// store the new list.
				supportedMethods.put(names[0], methods);

			}

			// add the method to the class list.
			methods.add(names[1]);
		}

	}

	/**
	 * A list that stores the names of the methods that have been set. This is
	 * used when determining if a setXX method is valid for a class.
	 */
	protected List setMethods = new ArrayList();

	/**
	 * Add method names to be used when determining if a setXX method has been
	 * called for a particular resource.
	 * 
	 * @param methodName -
	 *            name of method being executed.
	 */
	public void addChangedMethod(String methodName)
	{

		// if the method isn't loaded -- add it.
		if (!setMethods.contains(methodName))
		{
			// Keeps each name once, in the order of its first call, so repeated calls to a setter
			// are validated once.
			setMethods.add(methodName);
		}
	}

	/**
	 * Clears the list of set methods.
	 */
	public void clearSetMethods()
	{

		if (setMethods != null)
		{
			setMethods.clear();
		}
	}

	/**
	 * <p>
	 * This method is used to create a new instance of the current resource.
	 * Only the non-private fields declared by the resource's class are copied.
	 * </p>
	 * 
	 * @inheritDoc
	 */
	@Override
	public Object clone()
	{

		// define the initial value.
		Object newClone = null;

		// create a new instance of the current resource.
		try
		{
			// Needs an accessible no-argument constructor on the runtime class.
			newClone = this.getClass().newInstance();
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}

		// get an array of declared fields
		Field[] memberFields = this.getClass().getDeclaredFields();

		// iterate through the fields and clone each necessary field.
		for (int count = 0; count < memberFields.length; count++)
		{

			try
			{
				Field field = memberFields[count];

				Class fieldClass = field.getType();

				// Only fields declared by the runtime class itself are seen. Inherited fields and
				// private fields are not copied.
				if (!Modifier.isPrivate(field.getModifiers()))
				{

					// True when the field's declared type is NIResourceImpl or any of its
					// supertypes or interfaces. Such values are copied by a recursive clone rather
					// than shared.
					if (fieldClass.isAssignableFrom(NIResourceImpl.class))
					{
						NIResourceImpl object = (NIResourceImpl) field
						        .get(this);

						field.set(newClone, object.clone());
					}
					else if (fieldClass
					        .isAssignableFrom(NIVolumeGroupVolumeList.class))
					{

						// create a new volumegroupvolumelist object.

						// get the volume group object.
						NIVolumeGroupType groupType = ((NIVolumeGroup) this)
						        .getType();

						// This branch casts this resource to NIVolumeGroup. It only works in
						// classes that are volume groups.
						NIVolumeID[] copyVolumes;

						// get the volumes from the volumeGroupVolumeList, or
						// the volumeGroupMap.
						boolean mapContents = (groupType instanceof NIVolumeGroupTypeSCSI520Map256)
						        || (groupType instanceof NIVolumeGroupTypeSCSIMap256);

						// For the two Map256 group types, the field holds an NIVolumeGroupMap, and
						// its map contents are copied instead of the volume list.
						if (mapContents)
						{

							// get the list
							List volumes = ((NIVolumeGroupMap) (field
							        .get(this))).getMapContents();

							// get the array copy.
							copyVolumes = (NIVolumeID[]) volumes
							        .toArray(new NIVolumeID[0]);
						}
						else
						{
							// get the volumes.
							List volumes = ((NIVolumeGroupVolumeList) (field
							        .get(this))).getVolumesInVolumeGroup();

							// get an array of the volumes.
							copyVolumes = (NIVolumeID[]) volumes
							        .toArray(new NIVolumeID[0]);
						}

						// use the factory to initialize the new array.
						NIVolumeGroupVolumeList newValue;
						// If the factory rejects the volumes, the clone gets an empty list of the
						// same group type, and the error is logged.
						try
						{
							// create a new volume group copy.
							newValue = NIResourceFactory
							        .newVolumeGroupVolumeList(copyVolumes,
							                groupType);
						}
						catch (NIParameterInvalidServerException nipise)
						{
							// create an empty one.
							newValue = NIResourceFactory
							        .newVolumeGroupVolumeList(groupType);

							// log it.
							logger.throwable(nipise);
						}

						field.set(newClone, newValue);
					}
					else
					{

						// copy the reference to the field.
						field.set(newClone, field.get(this));
					}
				}
			}
			catch (IllegalArgumentException e1)
			{
				// A failure on one field is printed and the loop goes on with the remaining
				// fields.
				e1.printStackTrace();
			}
			catch (IllegalAccessException e1)
			{
				e1.printStackTrace();
			}

		}

		// return the new instance to the caller.
		return newClone;
	}

	/**
	 * @return the list of method names that have been set.
	 */
	public List getSetMethods()
	{

		return setMethods;
	}

	/**
	 * This method returns the current hashtable that is used to determine
	 * whether a set method is supported. The key of the hashtable is the
	 * resource/class name, and the value will be a List of methods.
	 * 
	 * @return a Hashtable of supported methods.
	 */
	public Hashtable getSupportedMethods()
	{

		return supportedMethods;
	}

	/**
	 * <p>
	 * A method that is used to check the validity of the values stored in the
	 * object.
	 * </p>
	 * <p>
	 * The resource is valid if every method that has been set is supported
	 * for its class, or if no supported methods are known for its class.
	 * </p>
	 * 
	 * @return boolean <code>true</code> if valid
	 */
	public boolean validate()
	{

		// get the name of the class.
		String className = this.getClass().getName();

		// set the default return val.
		boolean returnVal = true;

		// get the supported methods for this class.
		List methods = (List) supportedMethods.get(className);

		// if null all methods are supported (client side).
		if (methods == null)
		{
			// No entry is found when the loading block never ran on the client side, or when the
			// properties file lists no methods for this class.
			returnVal = true;
		}
		else
		{

			// get the number of set methods.
			int numSetMethods = setMethods.size();

			// validate all that have been set before returning.
			for (int i = 0; (returnVal) && (i < numSetMethods); i++)
			{

				// as soon as one is not supported, the validation failed.
				returnVal = methods.contains(setMethods.get(i));

				// log it.
				if (!returnVal)
				{
					// The loop stops at the first unsupported method, so only that one is logged.
					logger.warning(className + "." + setMethods.get(i)
					        + " set but not supported");
				}
			}
		}
		return returnVal;
	}

	/**
	 * Escapes the XML special characters in the given string.
	 * 
	 * @param originalStr
	 * @return the escaped string
	 */
	public String xmlEncode(String originalStr)
	{
		String returnVal;

		// The ampersand must be replaced first. Otherwise the entities added below would be
		// escaped again, e.g. "<" to "&lt;" to "&amp;lt;". The input must not be null.
		returnVal = originalStr.replaceAll("&", "&amp;");
		returnVal = returnVal.replaceAll("<", "&lt;");
		returnVal = returnVal.replaceAll(">", "&gt;");
		returnVal = returnVal.replaceAll("'", "&apos;");
		// The regex \" matches a plain double quote. None of the replacement strings contain $ or
		// \, so they are taken literally.
		returnVal = returnVal.replaceAll("\\\"", "&quot;");

		return returnVal;
	}

	@Override
	public NIResourceID getID()
	{
		// Subclasses override this to return their own identifier.
		return null;
	}
}
