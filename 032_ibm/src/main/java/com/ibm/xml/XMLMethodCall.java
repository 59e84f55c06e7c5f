package com.ibm.xml;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMMethod;
import com.ibm.cim.CIMOMCast;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMParameter;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMQualifier;
import com.ibm.cim.CIMValue;
import com.ibm.cimom.CIMOMHandle;
import com.ibm.cimom.CIMOMHandleLocal;
import com.ibm.http.HTTPOutput;
import com.ibm.http.HTTPWriter;

import java.net.MalformedURLException;
import java.util.Vector;

/**
 * Internal XML operation handler for handling "<b>methodCall</b>" HTTP request.
 */

public class XMLMethodCall extends XMLClass {

	static int allowedElements[] = {
				XMLNode.XML_ELEMENT_PARAMVALUE
			};

	static Vector allowedAttrs = new Vector();
		static {
			allowedAttrs.addElement(new XMLAttribute(XMLParameters.paramName, XMLParameters.XMLP_PROPERTYNAME));
		}

	// getParameters
	// static utilty method for gathering the input parameters
	private static XMLNode getParameters(XMLNode start, String returnNS,
						Vector scheme, Vector aliases)  throws CIMException {
		// Walks start and its following siblings. Returns null, because the loop only ends when
		// the chain runs out.
		while (start != null) {
			if (start.getToken() == XMLNode.XML_ELEMENT_PARAMVALUE) {

				String parameterName = start.getAttribute(XMLParameters.paramName);
				if (parameterName == null) {
					throw new CIMException("can't find parameterName Name");
				}

				// A PARAMVALUE with no child adds nothing. A child that cannot be parsed as a
				// value fails with code 4.
				XMLNode child = start.getChild();
				if (child != null) {
					CIMValue val;
					CIMProperty prop;

					try {
						val = new CIMValue(child);				// get the value (value or values)
					}
					catch( Exception et)	{throw new CIMException(4,XMLParameters.paramName);}

					// cast the value to what we are supposed to be
					for(int x=0;scheme != null && x<scheme.size();x++)	{
						CIMParameter tempinfo = (CIMParameter)scheme.elementAt(x);
						// check if we found the right property
						if (tempinfo.getName().equalsIgnoreCase(parameterName))	{
							CIMValue temp = CIMOMCast.castDataType(val, tempinfo.getType());
							Object te = temp.getValue();
							// Object paths given without a namespace take the namespace of the
							// invoked object.
							if (te instanceof CIMObjectPath) {
								String tns = ((CIMObjectPath)te).getNameSpace();
								if(tns == null || tns.equals(""))	{
									((CIMObjectPath)te).setNameSpace(returnNS);
								}
							}
							prop=new CIMProperty(parameterName,temp);
							aliases.addElement(prop);
							break;
						}
					}		
				}
			}
			start = start.getNext();
		}
		return start;
	}

	/**
	  * Method implementation for CIM-XML method execution.
	  */ 
    public void execute(HTTPWriter http, XMLNode start, CIMObjectPath op, CIMOMHandle cop) 
            throws CIMException, MalformedURLException {
		// Intrinsic dispatch is not supported here and always fails with code 7. Method calls go
		// through extrinsicMethod.
		throw new CIMException(7);
	}

    /**
     *  extrinsic methodcall routine
     */
    public void extrinsicMethod(HTTPWriter http, XMLNode start, String methodName) 
            throws CIMException, MalformedURLException {

        Vector inputVals = new Vector();
        Vector outputVals = new Vector();

        CIMObjectPath op = null;

		// start must be a LOCALCLASSPATH or LOCALINSTANCEPATH. Any other element fails with code
		// 1.
		int node = start.getToken();

		if (node == XMLNode.XML_ELEMENT_LOCALCLASSPATH) {
			XMLNode nns = start.getChild();
		
			if (nns == null) {
				throw new CIMException(1,"no class path");
			}

			nns.mustElement(XMLNode.XML_ELEMENT_LOCALNAMESPACEPATH);

            String theNamespace = XMLClass.getNameSpace(nns.getChild());

            String  cn;

			cn = nns.mustNextElement(XMLNode.XML_ELEMENT_CLASSNAME).mustGetAttribute("NAME");

			op = new CIMObjectPath(cn,theNamespace);
		}
		else if (node == XMLNode.XML_ELEMENT_LOCALINSTANCEPATH) {
			XMLNode nns = start.getChild();
	
			if (nns == null) {
				throw new CIMException(1,"no localinstance path");
			}

			nns.mustElement(XMLNode.XML_ELEMENT_LOCALNAMESPACEPATH);
			String theNamespace = XMLClass.getNameSpace(nns.getChild());
			op = new CIMObjectPath();
			op.setNameSpace(theNamespace);

            XMLClass.getInstanceName(nns.mustNextElement(XMLNode.XML_ELEMENT_INSTANCENAME), op);
		}
		else {
			throw new CIMException (1,"Bad path for method invoke, found "+node);
		}

		// A local handle is created for each call, bound to the target namespace.
		CIMOMHandle cop = new CIMOMHandleLocal(op.getFullNameSpace());
		CIMClass 	theClass = cop.getClass(op, false);

		// The input PARAMVALUEs are the siblings that follow the path element.
		start = start.getNext();

		// we have the root path for the class, the parameters are in a VECTOR using the incoming parameters
		// they need to be parsed to determine the values we need to pass
		if (theClass == null) 		throw new CIMException(6,"Class was null");

		CIMMethod method = theClass.getMethod(methodName);

		if (method == null)		throw new CIMException (17,"Looking for method "+methodName); 
		Vector parameters = method.getParameters();

		// build the inputParms VECTOR
		// build the output parms GENERIC
		start  = getParameters(start, op.getNameSpace(), parameters, inputVals);			
		CIMValue retVal = cop.invokeMethod(op, methodName, inputVals, outputVals);

		// process the output stuff
		if (retVal != null) {
			http.println(retVal.toXml());
		}

		// identify output parameters
		// parameters contains the full list
		if (parameters == null)		return;				// no parameters allocated
		if (outputVals.size() == 0)	return;				// nothing returned

		// Only parameters with an "out" qualifier that is not FALSE are written back. Each
		// returned value is matched by exact, case-sensitive name, unlike the case-insensitive
		// input matching.
		int y=0;
		// skip all parameters except the output parameters

		for(int x=0;x < parameters.size(); x++) {
			CIMParameter tempinfo = (CIMParameter)parameters.elementAt(x);
			CIMQualifier tq = tempinfo.getQualifier("out");
			if (tq == null)			continue;
			if (tq.getValue().getValue().equals(Boolean.FALSE))			continue;

			// checks to see if there are too many output params
			if (y > parameters.size())	throw new CIMException (1,
						"More output Params found than in Out Vector");

			int pos = y;
			for(int z = 0; z < outputVals.size(); z++) { 
				// properties are in order from the method call
				CIMValue val;
				Object o = (Object)outputVals.elementAt(z);
				if ((o instanceof CIMProperty) ? tempinfo.getName().equals(((CIMProperty)o).getName()) : z == pos) {
					if (o instanceof CIMValue) {
						val = (CIMValue)o;
						y++;
						http.println( outputParameter(tempinfo.getName(), val));
					}
					else if (o instanceof CIMProperty) {
						val = ((CIMProperty)o).getValue();
						y++;
                        http.println(outputParameter(tempinfo.getName(), val));
					}
					else {
						throw new CIMException (1,"Expected a CIMValue or CIMProperty instance but received " + o);
					}
				}
			}
		}
	}


    /**
     *  managed object format version
     */
	public static CIMValue methodCall (HTTPOutput http, CIMObjectPath op, String method,
			Vector inParams, Vector outParams) throws CIMException {

        XMLNode        n;

		String name = "";

		try {
			// A path with keys is sent as LOCALINSTANCEPATH. Without keys it is sent as
			// LOCALCLASSPATH with only the class name.
			if ((op.getKeys() != null) && (op.getKeys().size() != 0)) {
				// we have an instance path
				name = "<LOCALINSTANCEPATH>" + op.getFullNameSpace().toXml(true);
				name += XMLClass.instanceNameToKey(op, null);
				name += "</LOCALINSTANCEPATH>";
			}
			else {
				name = "<LOCALCLASSPATH>" + op.getFullNameSpace().toXml(true);
				name += "<CLASSNAME NAME=\"" + op.getObjectName() + "\"/>";
				name += "</LOCALCLASSPATH>";
			}
		}
		catch (MalformedURLException e)	{ throw new CIMException("Failed to build request for execution"); }

		// build out the basic path for the parameter processing
		http.setMethod(method);
		CIMProperty prop = null;
		// now append the input parameter definitions
		if (inParams != null) {
		for(int x=0;x<inParams.size();x++) {
			prop = (CIMProperty)inParams.elementAt(x);
			// Input parameters are appended after the path in the same string, in the caller's
			// order.
			name += XMLMethodCall.outputParameter(prop.getName(), prop.getValue());
		}
		}
		n = XMLOperationGeneric.extrinsicMethod( http, op, method, name);
		// Output parameters are collected before the return value is checked, so outParams is
		// filled even when the call then throws. outParams must be non-null if the reply holds any
		// PARAMVALUE.
		getOutParameters(n, outParams);
		// The reply chain must start with a VALUE. Anything else, including an empty reply, fails
		// with code 1.
		if (n != null && n.getToken() == XMLNode.XML_ELEMENT_VALUE)	{
			return new CIMValue(n.getUnescapeText(),CIMDataType.getPredefinedType(9));
		}
		throw new CIMException (1);		// the reply must start with a return value
	}

	// getOutParameters
	// collects every returned PARAMVALUE as a property into the given vector
	private static XMLNode getOutParameters(XMLNode start, Vector retrievals) throws CIMException {
		while (start != null) {
			if (start.getToken() == XMLNode.XML_ELEMENT_PARAMVALUE)	{
				String parameterName = start.getAttribute(XMLParameters.paramName);
				if (parameterName == null) {
					throw new CIMException("can't find parameterName Name");
				}

				XMLNode child = start.getChild();
				if (child != null) {
					CIMValue val = new CIMValue(child);				// get the value (value or values)

					CIMProperty pp = new CIMProperty(parameterName, val);
                    retrievals.addElement(pp);
				}
			}
			start = start.getNext();
		}
		return start;
	}

	/**
	  *  Build an output parameter value from our internal rep of
	  *  value.  THROWS an exception if the value cannot be written as XML
	  */
	private static String outputParameter(String pName,CIMValue value) throws CIMException {
		try	{
			// PARAMTYPE comes from the value's own type. A MalformedURLException while writing the
			// value becomes code 1.
			return "<PARAMVALUE NAME=\"" + pName + "\" PARAMTYPE=\"" + CIMDataType.convertTypeEnumToString(value.getType().getType()) +
				"\">" + value.toXml() + "</PARAMVALUE>";
		}
		catch (MalformedURLException e)	{
			throw new CIMException (1);
		} 
	}
}
