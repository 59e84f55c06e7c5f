package com.ibm.xml;

import com.ibm.cim.CIMClass;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMQualifier;
import com.ibm.cim.CIMValue;
import com.ibm.cimom.CIMOMHandle;
import com.ibm.cimom.util.SimpleEnum;
import com.ibm.http.HTTPOutput;
import com.ibm.http.HTTPWriter;

import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Internal XML operation handler for handling "<b>enumerateInstances</b>" HTTP request.
 */

public class XMLEnumerateInstances extends XMLClass {
	/**
	 * Also sent as the method name by the client-side enumInstances.
	 */
	static String	commandName = "EnumerateInstances";

	
	/**
	  * Method implementation for CIM-XML method execution.
	  */ 
	  
    public void execute(HTTPWriter http, XMLNode start, CIMObjectPath op, CIMOMHandle cop)
        throws CIMException, MalformedURLException {
		
        // A request without a class name fails with code 6 before any repository call.
        String	className = start.extractParameterValueAttr(XMLParameters.XMLP_CLASSNAME,
										XMLNode.XML_ELEMENT_CLASSNAME, XMLParameters.paramName );
		String[]	properties;
		boolean		localOnly;
		boolean 	deep;
		boolean		includeQualifiers;
		boolean		includeClassOrigin;

		// ----------
		// get input parameters
        if (className == null)				throw new CIMException (6,"Class was null");
		properties         = start.extractParameterStringArray(XMLParameters.XMLP_PROPERTYLIST);
		// If the request leaves them out, localOnly and deep default to true, while qualifiers and
		// class origin default to false.
		localOnly          = start.extractParameterValue(XMLParameters.XMLP_LOCAL, true);
		deep               = start.extractParameterValue(XMLParameters.XMLP_DEEP, true);
		includeQualifiers  = start.extractParameterValue(XMLParameters.XMLP_QUAL,  false);
		includeClassOrigin = start.extractParameterValue(XMLParameters.XMLP_ORIGIN, false);

		// ----------
		// create property filter for localOnly
        op.setObjectName(className);
		CIMClass 	theClass = cop.getClass(op, false);
        op.setObjectName(className);
		Enumeration enu      = cop.enumInstances(op, deep, false);
		 // Collect the names of the class properties into an array
		Vector 		classprops = theClass.getProperties();
		// Holds the property names of the requested class. Deep results from subclasses are cut
		// down to these names when localOnly is set.
		String[]  	localfilter = new String[classprops.size()];

		for(int i = 0; i < classprops.size(); i++) {
			localfilter[i]=((CIMProperty)classprops.elementAt(i)).getName();
		}
		// ==========
		// process enumerator
		for(; enu.hasMoreElements(); ) {
            CIMInstance tempinst = (CIMInstance)enu.nextElement();
            // The path uses the instance's own class name and keys, so a subclass instance keeps
            // its class, but it takes the namespace of the request.
            CIMObjectPath tempop = new CIMObjectPath(tempinst.getClassName(), tempinst.getKeyValuePairs());
            tempop.setNameSpace(op.getNameSpace());

			// filter the instance
			if (localOnly) {
                tempinst = (CIMInstance)tempinst.filterProperties(localfilter, true, true);
			}
             // Format result as XML & print it to the stream
			http.println( "<VALUE.NAMEDINSTANCE>" );
			http.println( tempop.toXml() );

			http.println( tempinst.toXml(
                                    null,
                                    localOnly,
                                    includeQualifiers,
                                    includeClassOrigin,
                                    properties));
			http.println( "</VALUE.NAMEDINSTANCE>" );
		}
		     
		return;
	}

	/**
	 *	method implementation for XMLOperationGeneric options
	 *	called from the XMLOperationGeneric object
	 */
	public static Enumeration enumInstances (HTTPOutput http, CIMObjectPath op, boolean deep, boolean localOnly)
		throws CIMException {

		Vector 		   paramList = new Vector();
        String         cn        = op.getObjectName();

        SimpleEnum     tempEnum = new SimpleEnum();
		XMLNode			enu;
        XMLNode         n;
        XMLNode			nn;


		// start building the param list
		http.setMethod(commandName);

		// A null object name fails with code 6 after setMethod has run but before any parameter is
		// built.
		if (cn == null)				throw new CIMException (6,"Class was null");

		paramList.addElement( new Param( XMLParameters.XMLP_CLASSNAME,
						1, "<CLASSNAME NAME=\"" + cn + "\"/>"));

		// build the rest of the param list
		paramList.addElement(new Param (XMLParameters.XMLP_DEEP, deep));
		paramList.addElement(new Param (XMLParameters.XMLP_LOCAL, localOnly));
		// Qualifiers and class origin are always requested off, whatever the caller wants.
		paramList.addElement(new Param (XMLParameters.XMLP_QUAL, false));
		paramList.addElement(new Param (XMLParameters.XMLP_ORIGIN, false));

		enu = XMLOperationGeneric.intrinsicMethod(http, op, commandName , paramList);
		// A null reply gives an empty enumeration, not an error.
		if (enu == null)			return tempEnum;

		// Walks the reply siblings and accepts three shapes: a named object or instance, a
		// VALUE.OBJECT, or anything else that leads to an INSTANCE.
		for(nn = enu; nn != null; nn = nn.getNext()) {
			if ((nn.getToken() == XMLNode.XML_ELEMENT_VALUE_NAMEDOBJECT) ||
				(nn.getToken() == XMLNode.XML_ELEMENT_VALUE_NAMEDINSTANCE) ) {
				n = nn.getChild();		// should be a INSTANCENAME
				if ((n == null) || (n.getToken() != XMLNode.XML_ELEMENT_INSTANCENAME)) {
					throw new CIMException(21,"XMLEnumerationInstances.enumInstances", "Need <INSTANCENAME>");
				}
				XMLNode instName = n;

				n = n.getNext();
				if (n == null)			throw new CIMException(21,"XMLEnumerationInstances.enumInstances", "Need <INSTANCE> - no node");

				n = n.findElement(XMLNode.XML_ELEMENT_INSTANCE);			// the next node should be an INSTANCE
				if (n == null)			throw new CIMException(21,"XMLEnumerationInstances.enumInstances", "Need <INSTANCE> - no node found");
				
				CIMInstance inst = new CIMInstance(n);

				// Make sure we got the keys right in the instance
				Vector keys = inst.getKeyValuePairs();
				// If the parsed instance has no keys, each property named as a key in the
				// INSTANCENAME gets a key qualifier set to TRUE. Names missing from the instance
				// are skipped.
				if ((keys == null) || (keys.size() == 0))	{
					// Mark the properties named as keys in the INSTANCENAME as key properties

					//Build an object path with the correct key values
					CIMObjectPath op1 = new CIMObjectPath();
					XMLClass.getInstanceName(instName, op1);
					CIMQualifier kq = new CIMQualifier("key");
					kq.setValue(CIMValue.TRUE);
					keys = op1.getKeys();

					CIMProperty temppp;
					for (int x=0;x<keys.size();x++)	{
						String temps = ((CIMProperty)keys.elementAt(x)).getName();

						temppp = inst.getProperty(temps);
						if (temppp != null) temppp.addQualifier(kq);
					}
				}

				tempEnum.addElement(inst);
			}
			else if (nn.getToken() == XMLNode.XML_ELEMENT_VALUE_OBJECT) {
				XMLNode temp = nn.getChild();			// must contain an INSTANCE
				temp = temp.findElement(XMLNode.XML_ELEMENT_INSTANCE);
				// A VALUE.OBJECT with no INSTANCE ends the whole enumeration and returns what was
				// collected so far.
				if (temp == null) return tempEnum;
				tempEnum.addElement(new CIMInstance(temp));
			}
			else  {// neither a named object nor a value object: look for an INSTANCE
            	// nn is moved to the INSTANCE found, so the loop goes on from that node's next
            	// sibling. If none is found, the enumeration ends early.
            	nn  = nn.findElement(XMLNode.XML_ELEMENT_INSTANCE);
				if (nn == null) return tempEnum;
				tempEnum.addElement(new CIMInstance(nn));
				// the loop continues after the INSTANCE found
			}
		}
		return tempEnum;
	}
}
