/*
 * Serves the ExecQuery operation in both directions. execute parses a WBEMSQL1 query, enumerates
 * instances of the FROM class, including subclasses, through the handle, keeps those the WHERE
 * expression accepts, optionally projects them through the select list, and writes each as a
 * VALUE.OBJECT. execQuery sends a query as an intrinsic call and turns each returned INSTANCE into
 * a CIMInstance in a SimpleEnum.
 */
package com.ibm.xml;

import com.ibm.cim.CIMException;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cimom.CIMOMHandle;
import com.ibm.cimom.util.SimpleEnum;
import com.ibm.http.HTTPOutput;
import com.ibm.http.HTTPWriter;
import com.ibm.query.FromExp;
import com.ibm.query.NonJoinExp;
import com.ibm.query.QueryExp;
import com.ibm.query.SelectList;
import com.ibm.query.WQLParser;

import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Internal XML operation handler for handling "<b>execQuery</b>" HTTP request.
 */

public class XMLExecQuery extends XMLClass {

    static String	commandName  = "ExecQuery";
    static String	WQL1_LANGUAGE = "WBEMSQL1";
    static String	WQL2_LANGUAGE = "WBEMSQL2";
    static String	WQL3_LANGUAGE = "WBEMSQL3";
    static String	WQL4_LANGUAGE = "WBEMSQL4";

	/**
	  * Method implementation for CIM-XML method execution
	  */ 
    public void execute(HTTPWriter http, XMLNode start, CIMObjectPath op, CIMOMHandle cop) 
            throws CIMException, MalformedURLException {
			
        String     queryLanguage;
        String     query;

		// The language defaults to "WQL", which fails the WBEMSQL1 comparison below, so a request
		// without QueryLanguage is rejected with code 14.
		queryLanguage   = start.extractParameterValue("QueryLanguage", "WQL");
        query           = start.extractParameterValue("Query", "");

        if (queryLanguage.equalsIgnoreCase(WQL1_LANGUAGE) == false)
            throw new CIMException(14, "Only the "+WQL1_LANGUAGE+" query language is supported");

        WQLParser   parser = WQLParser.make(query);
        QueryExp    whereExp = parser.getWhereClause();
        SelectList  selList = parser.getSelectList();
        FromExp     fromExp = parser.getFromClause();
        
        // A FROM clause that is not a NonJoinExp, such as a join, is rejected with code 7.
        if (fromExp instanceof NonJoinExp == false)
            throw new CIMException(7, "Only the "+WQL1_LANGUAGE+" query language is supported");
        NonJoinExp  nonJoinExp = (NonJoinExp) fromExp;

        // The incoming path is replaced: only the FROM table name is kept, and the namespace is
        // always \root\cimv2.
        op = new CIMObjectPath( nonJoinExp.getTableName(),
                                "\\root\\cimv2");
        Enumeration enu = cop.enumInstances(op, true, false);
        while (enu.hasMoreElements()){
            CIMInstance    next = (CIMInstance) enu.nextElement();
            String         theTable = next.getClassName();
            // Each instance is tested against the WHERE expression; when there is no select list,
            // the whole instance is written.
            if (whereExp.apply(next)) {
                if (selList != null) {
                    next = (CIMInstance) selList.apply(next);
                }
                 // Format result as XML & print it to the stream
                http.println( "<VALUE.OBJECT>" );
                http.println( next.toXml() );
                http.println( "</VALUE.OBJECT>" );
            }
        }     
		return;
	}

	/**
	 *	method implementation for XMLOperationGeneric
	 *	execQuery
	 */
	public static Enumeration execQuery (HTTPOutput http, CIMObjectPath op, String expQuery, int expType)
		throws CIMException {

		Vector 			paramList = new Vector();
        SimpleEnum      tempEnum = new SimpleEnum();
		XMLNode			enu;
        XMLNode         n;

		// write the method to the out stream
        http.setMethod(commandName );

		paramList.addElement(new Param("QueryLanguage", WQL1_LANGUAGE));
		// The query text is XML-escaped before it becomes a parameter value, and the language sent
		// is always WBEMSQL1.
		paramList.addElement(new Param("Query", XMLCIM.xmlCIMEscape.XMLEscape(expQuery)));

		enu = XMLOperationGeneric.intrinsicMethod(http, op, commandName, paramList);

		// Walks the reply's sibling nodes; a null reply yields an empty enumeration, and any node
		// that is not a VALUE.OBJECT whose first child is an INSTANCE aborts with code 21.
		for(; enu != null; enu = enu.getNext()) {

			if (enu.getToken() != XMLNode.XML_ELEMENT_VALUE_OBJECT) {
				throw new CIMException(21,"XMLExecQuery.execQuery", "Need <VALUE.OBJECT>");
			}
			n = enu.getChild();
			if (n.getToken() != XMLNode.XML_ELEMENT_INSTANCE) {
				throw new CIMException(21,"XMLExecQuery.execQuery", "Need <INSTANCE>");
			}
			// copy the elements we get back into our internal format
			tempEnum.addElement(new CIMInstance(n));
		}

		return tempEnum;
	}

}
