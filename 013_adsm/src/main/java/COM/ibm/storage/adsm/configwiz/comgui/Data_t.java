package COM.ibm.storage.adsm.configwiz.comgui;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 *<dl>
 *<p><b>Title:</b></p> <dd> Data_t.java</dd>
 *<p><b>Description:</b></p> <dd> This module includes the implementation for the following class : <br>
 *                             <dd> Data_t: A class to encapsulate any DATA element found in
  *                             the TXN's (request and reply) and XML Documents.</dd>
 */

public class Data_t implements Constants {

    /**
     * Treated as an Element by the value and attribute methods, so any node passed in must be an
     * Element. Only the constructors set it.
     */
    private Node dataNode;
    /** Value set through setDataValue while there is no data node */
    private Object objValue = null;

    /**
     * Create an empty Data_t Object
     */
    public Data_t() {
	dataNode = null;
    }
    /**
     * Create a new Data_t object with the given data node (DATA element)
     */
    public Data_t(Node dataNodeValue) {
	dataNode = dataNodeValue;
    }
    /**
     * Return the data node (DATA element) for this Data_t object
     */
    public Node getDataElement() {
	return dataNode;
    } 

    /**
     * Return the actual data value (the data entered by the user or retrieved from the
     * application) for the given data node
     * as a String object. If the data node is empty, an empty String object will be return.
     */
    public String getDataValue() {

	if (dataNode == null && objValue == null)
		return new String("");
	// A stored value can exist only when there is no node, because setDataValue keeps it only in
	// that case.
	if (objValue != null)
		return (String)objValue;

	Element foo = null;
	Node textNode = null;
	foo = (Element)dataNode;

	// Only the first child is read. If that child is not text, the result is empty even when text
	// follows it, and text split over several nodes yields only the first part.
	if (dataNode.hasChildNodes()) {
	    if (dataNode.getFirstChild().getNodeType() ==  Node.TEXT_NODE ) {
		textNode = foo.getFirstChild();
		String DATA_Value = ((Text)textNode).getNodeValue();
		return DATA_Value;
	    }
	}
	// return an empty string if there is no text data in the DATA element
	return new String("");
    }

    /**
     * Set the data value (the data entered by the user or retrieved from the application) for the data node.
     * Without a data node the value is kept in this object. A null value clears the text of the data node.
     */
    public void setDataValue(String newDataValue) {

	if (dataNode == null) {
		// A null kept here reads back as an empty string.
		objValue = (Object)newDataValue;
		return;
	}

	Element foo = null;
	Node textNode = null;
	foo = (Element)dataNode;

	// When the DATA element is empty or its first child is not text, an empty text node is
	// inserted first so the value is kept and read back by getDataValue.
	if (dataNode.getFirstChild() == null || dataNode.getFirstChild().getNodeType() != Node.TEXT_NODE)
		dataNode.insertBefore(dataNode.getOwnerDocument().createTextNode(""), dataNode.getFirstChild());
	if (dataNode.getFirstChild().getNodeType() ==  Node.TEXT_NODE ) {
		textNode = foo.getFirstChild();
		if (newDataValue != null) 
			((Text)textNode).setNodeValue(newDataValue);
		else
			((Text)textNode).setNodeValue("");
	}
    }

    /**
     * Return the data attribute specified by "attrName" for the data node
     * as a String object. If the attribute is not found, an empty String
     * object will be returned.
     */
    public String getDataAttribute(String attrName) {
	if (dataNode == null) {
	    return new String("");
	}
	 Element foo = (Element)dataNode;
	 // The name is upper-cased first, so "msg_id" reads MSG_ID. DOM returns an empty string for a
	 // missing attribute.
	 return foo.getAttribute(attrName.toUpperCase());
    }

    /**
     * Compares this object against the specified Data_t object.
     * The DATA value and the MSG_ID and ORDER attributes are compared
     * ignoring case; an empty value only matches another empty value.
     * The method returns true if this object is the same as the obj
     * parameter.
     */
    public boolean equals(Data_t obj) {
	String dt1 = this.getDataValue();
	String dt2 = obj.getDataValue();

	String id1 = this.getDataAttribute("MSG_ID");
	String id2 = obj.getDataAttribute("MSG_ID");

	String order1 = this.getDataAttribute("ORDER");
	String order2 = obj.getDataAttribute("ORDER");

	// Each pair must be both empty, or both non-empty and equal ignoring case. For example, "Yes"
	// matches "YES", and "" matches only "".
	if (dt1.equals("")) {
		if (!dt2.equals(""))
			return false;
	} else if (dt2.equals("") || !dt1.equalsIgnoreCase(dt2))
		return false;
	if (id1.equals("")) {
		if (!id2.equals(""))
			return false;
	} else if (id2.equals("") || !id1.equalsIgnoreCase(id2))
		return false;
	if (order1.equals("")) {
		if (!order2.equals(""))
			return false;
	} else if (order2.equals("") || !order1.equalsIgnoreCase(order2))
		return false;
	    return true;
    }

    /**
     * NLS compares this object against the specified object.
     * If obj has no MSG_ID, it's equal only if this has no MSG_ID
     * either and the DATA values are the same.
     * If obj has an MSG_ID and this doesn't, then it's equal if the
     * DATA value is same on both objects.
     * If MSG_ID exists on both objects, then it's equal if the MSG_ID
     * values are the same.
     * The method returns true if this object is the same as the obj
     * parameter.
     */
    public boolean nlsCompareWith(Data_t obj) {
	String dt1 = this.getDataValue();
	String dt2 = obj.getDataValue();

	String id1 = this.getDataAttribute("MSG_ID");
	String id2 = obj.getDataAttribute("MSG_ID");

	// The result depends on direction. This with MSG_ID "5" against obj without one is false,
	// while the reverse call compares the DATA values.
	if (id2.equals("")) {
		// obj does not have MSG_ID, so that determines case
		if (!id1.equals("")) // this object already has MSG_ID
			return false;
		if (!dt2.equalsIgnoreCase(dt1))
			return false;
	} else if (id1.equals("")) { // obj has MSG_ID but this object doesn't
		if (!dt2.equalsIgnoreCase(dt1))
			return false;
	} else if (!id2.equalsIgnoreCase(id1))
		return false;
	return true;
    }

    /**
     * Returns a string representation of this object;
     * The return string is the same as the DATA value associated the DATA node
     * wrapped by  this Data_t object.
     */
    public String toString () {
	String dataValue = getDataValue();
	return dataValue;
    }
}
