package com.ibm.storage.mdm.dm.coserver;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.storage.mdm.dm.coserver.common.CmdResultExt;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.DuplicateKeyException;
import javax.naming.Context;

public class StorageConfigurationService extends BaseCimService
{
	/**
	 * Optional setting passed to CreateStorageHardwareID. When it is null, the Setting parameter
	 * is left out of the call.
	 */
	protected CIMObjectPath storageClientSettingDataCOP;

	/**
	 * Creates an object by invoking the given create method on the bean home object
	 * and sets its CIM object path.
	 *
	 *  @param method the create method to invoke
	 *  @param cimFields the fields with their new values
	 *  @param cimomname the cimom name passed to the create method, or null to call it with the fields only
	 *  @param context the initial context
	 *  @param beanHomeObject the object the create method is invoked on
	 *  @param cop the CIM object path set on the new entity
	 *  @return BaseEntityLocal the new BaseEntity, or null if the creation failed.
	 *  @throws DuplicateKeyException if the create method reports a duplicate key.
	 */
	private BaseEntityLocal createObject(Method method, Vector cimFields, String cimomname, Context context, Object beanHomeObject, String cop)
				throws DuplicateKeyException
	{
		BaseEntityLocal be = null;
		if (logMachine.getDMTraceLogger().isLoggable(4L))
		{
			logHelper.logTrace(4L, 1, new Object[]{this,"createObject","Method: "+method.getName(),"Parameters: "+cimFields,"CIMOM: "+cimomname,"context: "+context.toString()});
		}

		try
		{
			Object args[] = null;
			// With no cimom name, the one-argument create is invoked. The Method passed in must
			// match the chosen argument count, or invoke fails and null is returned.
			if (cimomname==null) be = (BaseEntityLocal)method.invoke(beanHomeObject,new Object[]{cimFields});
			else                 be = (BaseEntityLocal)method.invoke(beanHomeObject,new Object[]{cimFields,cimomname});

			if (logMachine.getDMTraceLogger().isLoggable(16L))
			{
				logHelper.logTrace(16L, 8,
					new Object[]{this,"createObject","Invoke method called with the following parameters: "+beanHomeObject.toString()+" and "+cimFields});
			}

			// If the create method returns null, this call throws. The catch below traces it, and
			// the method still returns null.
			be.setCimObjectPath(cop);
		}
		catch (InvocationTargetException ite)
		{
		    if (ite.getTargetException() instanceof DuplicateKeyException)
		    {
				// The cause is rethrown unwrapped so callers can catch a duplicate key as such.
				// Every other failure is only traced, and null is returned.
				throw (DuplicateKeyException)ite.getTargetException();
		    }
		    else
		    {
				if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace( 8L,
							   3,
							   new Object[]{ite}
							 );
		    }
		}
		catch (Exception e)
		{
			if (logMachine.getDMTraceLogger().isLoggable(8L))
				logHelper.logTrace(8L,
							   3,
							   new Object[]{e}
							 );
		}
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 2, new Object[]{this,"createObject"});

		return be;
	}

	/**
	 * Returns the class name of the first non-key field.
	 * <p/>
	 * @param fields the construction target whose fields are in the format ClassName.PropertyName.
	 * @return String the class name, or null if every field is a key.
	 */
	private String getMainClass(ConstructionTarget fields)
	{
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1, new Object[]{this,"getMainClass",fields});

		Vector field = fields.getFields();

		String name = null;
		for (int i=0;i<field.size();i++)
		{
			String temp = ((String)field.elementAt(i));
			// Fields containing a quote are keys and are skipped, so the first unquoted field
			// decides the class. An unquoted field that is empty or holds only delimiters makes
			// nextToken throw.
			if (temp.indexOf("'")==-1)
			{
				StringTokenizer st = new StringTokenizer(temp,".\n\r\t\f");
				name = st.nextToken();
				if (name != null || name != "") break;
			}
		}

		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 2, new Object[]{this,"getMainClass","Result: "+name});

		return name;
	}

	/**
	 * Returns the fields split into class name and property name.
	 * Key fields (quoted) only fill the first element.
	 */
	private Vector getFieldsByClass(Vector Fields)
	{

		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1, new Object[]{this,"getFieldsByClass","Fields: "+Fields});

		Vector returnValue = new Vector();

		for (int i=0;i<Fields.size();i++)
		{
			String temp = ((String)Fields.elementAt(i));
			String element[] = new String[2];
			// A key keeps its text without its first and last character, e.g. "'Name'" becomes
			// "Name", and element[1] stays null.
			if (temp.indexOf("'")!=-1)
			{
				// Case for key
				element[0] = temp.substring(1,temp.length()-1);
			}
			else
			{
				// Case for Property
				StringTokenizer st = new StringTokenizer(temp,".\n\r\t\f");
				element[0] = st.nextToken();
				// A property field needs two tokens, e.g. "Class.Prop" gives {"Class", "Prop"}. A
				// field with no dot makes this call throw NoSuchElementException.
				element[1] = st.nextToken();
			}

			returnValue.add(element);
		}

		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 2, new Object[]{this,"getFieldsByClass"});

		return returnValue;
	}

	/**
	 * Looks up the create methods of the given EJB class.
	 * <p>1. create(java.util.Vector params) is stored at index 0.
	 * <p>2. Only if that is missing, create(java.util.Vector params, String cimom) is stored at index 1.
	 * <p>Returns null if neither exists.
	 */
	private Method[] getCreateUpdateMethods(Class ejbClass, Context context)
	{
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace( 4L,
							1,
							new Object[]{this,"getCreateUpdateMethods","Name: "+ ejbClass.getName(),"Context: "+context}
							);

		Method methodList[] = new Method[2];
		try
		{
			// Only one slot is ever filled. Index 1 is looked up only when the one-argument create
			// is missing, so callers must test which index is non-null.
			methodList[0] = ejbClass.getMethod("create",new Class[]{Vector.class });
		}
		catch (Exception e)
		{
			try
			{
				methodList[1] = ejbClass.getMethod("create",new Class[] {Vector.class
																		, String.class} );
			}
			catch (Exception e1)
			{
				if (logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper.logTrace( 8L,
					3,
					new Object[]{e1}
					);
				if (logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper.logTrace( 8L,
					8,
					new Object[]{ this,
					"getCreateUpdateMethods",
					"The EJB "+ejbClass.getName()+" does not implement any of the required "+
					"ejbCreate methods: Either "+
					"create( Vector params ) "+
					"or create( Vector params, String cimom ) must be implemented!"}
					);
				if (logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace( 4L,
					2,
					new Object[]{this,"getCreateUpdateMethods","Returned: Null."}
					);
				// Null here means neither create signature exists on the class.
				return null;
			}
		}

		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L,2,new Object[]{this,"getCreateUpdateMethods"});

		return methodList;
	} 

	/**
	 * Creates a StorageHardwareID object for the given storage identifier, using a generated
	 * unique numeric string as its element name.
	 *  
	 * @param	client		CIMClient
	 * @param	sc			The object path the CreateStorageHardwareID method is invoked on.
	 * @param	storageID	The identifier of the storage element associated to this StorageHardwareID.
	 * @param	cmdResult	Result object
	 */
	protected CIMObjectPath createHWID(CIMClient client, CIMObjectPath sc, String storageID, CmdResultExt cmdResult)
	{
		// A generated string is always passed as the element name, so this overload never omits
		// ElementName.
		return createHWID(client,sc,storageID,Utilities.generateUniqueNumericString(7),cmdResult);
	} 
	
	/**
	 * Creates a StorageHardwareID object for the given storage identifier.
	 *  
	 * @param	client		CIMClient
	 * @param	sc			The object path the CreateStorageHardwareID method is invoked on.
	 * @param	storageID	The identifier of the storage element associated to this StorageHardwareID.
	 * @param	elementname	The element name of the new StorageHardwareID, or null to pass none.
	 * @param	cmdResult	Result object, filled in on failure.
	 * @return the path of the new StorageHardwareID, or null on failure.
	 */
	protected CIMObjectPath createHWID(CIMClient client, CIMObjectPath sc, String storageID, String elementname, CmdResultExt cmdResult)
	{
		if (logMachine.getDMTraceLogger().isLoggable(4L))
			logHelper.logTrace(4L, 1, new Object[]{this,"createHWID",client,sc,storageID,elementname,cmdResult});
		try
		{
			// Setup input and output parameters for the desired operation on the array.
			Vector csInParams = new Vector();
			Vector csOutParams = new Vector();
			CIMObjectPath copResult = null;

			// ElementName is optional, while StorageID and IDType are always sent.
			if (elementname!=null)
				csInParams.add( new CIMProperty("ElementName",new CIMValue(elementname,CIMDataType.getPredefinedType(9))));
			csInParams.add(new CIMProperty("StorageID",new CIMValue(storageID,CIMDataType.getPredefinedType(9))));
			csInParams.add(new CIMProperty("IDType",new CIMValue("2",CIMDataType.getPredefinedType(3))));
			if( storageClientSettingDataCOP != null )
				csInParams.add( new CIMProperty("Setting",new CIMValue(storageClientSettingDataCOP,CIMDataType.getPredefinedType(41))));  

			
			// Invoke the desired operation on the array.
			logHelper.logTrace(4L, 8,  new Object[]{this,"createHWID","Calling invokeMethod("+sc.toString()+", CreateStorageHardwareID, InParams: "+cimParamsToString(csInParams)+"OutParams: )"});
			CIMValue returnValue = client.invokeMethod(sc,"CreateStorageHardwareID",csInParams,csOutParams);
			// Check to see what ReturnCode was received from the invoke method call.
			String strReturnCode = (String)returnValue.getValue();
			logHelper.logTrace(4L, 8,  new Object[]{this,"createHWID","Call invokeMethod("+sc.toString()+", CreateStorageHardwareID, InParams: "+cimParamsToString(csInParams)+"OutParams: "+cimParamsToString(csOutParams)+") returned CIMValue: "+strReturnCode});

			if( strReturnCode.equals("0") == false )
			{
				// Fill in the result data.
				cmdResult.setMsgKey("HWN021514E");
				cmdResult.setInserts(new String[] {"CreateStorageHardwareID", mEJBPK, strReturnCode});
				cmdResult.setAdditionalInfo(new String[] {"CreateStorageHardwareID", storageID.toString(), strReturnCode});

				// Log the error code in the logs directory.
				logHelper.logMessage(4L, 5, cmdResult.getMsgKey(), cmdResult.getInserts());
				
				// Trace the failure.
				if (logMachine.getDMTraceLogger().isLoggable(8L))
					logHelper.logTrace( 8L,
							   3, 
							   new Object[]{null}
							 );
				
				if (logMachine.getDMTraceLogger().isLoggable(4L))
					logHelper.logTrace(4L, 2, new Object[]{this,"createHWID", "Result: null"});
				
				return null;
			}
			else
			{
				// extract the reference path from the CIMProperty
				for( int i = 0 ; i < csOutParams.size() ; i++ )
				{
					CIMProperty attrib = (CIMProperty)(csOutParams.get(i));

					// The name match is exact and case-sensitive. If the call succeeds but returns
					// no HardwareID output, copResult stays null while cmdResult is left
					// untouched, so null alone does not tell success from failure.
					if( attrib.getName().compareTo("HardwareID") == 0 )
					{
						// build the CIMObjectPath
						copResult = (CIMObjectPath)attrib.getValue().getValue();

						// no break; the last match is kept.
					}
				}
			}
			
			if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this,"createHWID", "Result: "+copResult});
			
			return copResult;
		} 
		catch(CIMException cim )
		{
			// Fill in the result data.
			cmdResult.setMsgKey("HWN021515E");
			// A CIM exception uses a different message key from a non-zero return code, with the
			// exception text in place of the code.
			cmdResult.setInserts(new String[] {"CreateStorageHardwareID", mEJBPK, cim.toString()});
			cmdResult.setAdditionalInfo(new String[] {"CreateStorageHardwareID", storageID.toString(), cim.toString()});

			// Log the error code in the logs directory.
			logHelper.logMessage(4L, 5, cmdResult.getMsgKey(), cmdResult.getInserts());

			// Trace the failure.
		    if (logMachine.getDMTraceLogger().isLoggable(8L))
		    	logHelper.logTrace( 8L,
						   3,
		    			   new Object[]{cim}
						 );
		    
		    if (logMachine.getDMTraceLogger().isLoggable(4L))
				logHelper.logTrace(4L, 2, new Object[]{this,"createHWID", "Result: null"});
		    
			return null;
		}
	} 
}
