/*
 * Holds one event-table entry, identified by a key, whose other fields the two-argument
 * constructor parses from one comma-separated record string. The constructor calls the private
 * nextValue cursor once per field, in a fixed order from family through template. Each call leaves
 * the bounds of one field in the transient currPos and nextPos, and the constructor copies that
 * substring before the next call. Getters and setters then read or replace single fields, and the
 * no-argument constructor leaves every field unset.
 */
package com.ibm.storage.mdm.dm.dirbase;

import java.io.Serializable;

public class SendableEvent implements Serializable {
    private String family;
    private String key;
    private String type;
    private String subtype;
    private short severity;
    private String text_key;
    private String bundle_key;
    private int numSubstVars;
    private String detail_label;
    private String detail_ref_key;
    private String topicName;
    private String template;
    // temporary variables
    private transient int currPos;
    private transient int nextPos;

    public SendableEvent()
    {
    }

    public SendableEvent(String key, String mds)
    {
        this.key = key;
        // With a null record only the key is set, and every other field keeps its default of null
        // or 0.
        if (mds != null) {
           try {
		// nextValue reads nextPos as where the previous field ended, so it must be -1 before the
		// first call.
		nextPos = -1;
		nextValue(mds);  /* family */
		family = new String(mds.substring(currPos, nextPos));
		// A lone dash in the record stands for an empty family.
		if (family.equals("-"))
		    family = "";
		nextValue(mds);  /* type */
		type = new String(mds.substring(currPos, nextPos));
		nextValue(mds);  /* subtype */
		subtype = new String(mds.substring(currPos, nextPos));
		nextValue(mds);  /* severity */
		// An empty severity field is not parsed and leaves severity 0; trailing spaces are kept by
		// nextValue, so a field such as '3 ' reaches Short.parseShort as is and throws.
		if (nextPos > currPos)
		    severity = Short.parseShort(mds.substring(currPos, nextPos));
		nextValue(mds);  /* predefined text_key */
		text_key = new String(mds.substring(currPos, nextPos));
		nextValue(mds);  /* predefined bundle_key */
		bundle_key = new String(mds.substring(currPos, nextPos));
		nextValue(mds);  /* predefined number of substitution vars */
		// As with severity, an empty field leaves numSubstVars at 0.
		if (nextPos > currPos)
		    numSubstVars = Integer.parseInt(mds.substring(currPos, nextPos));
		nextValue(mds);  /* predefined detail label */
		detail_label = new String(mds.substring(currPos, nextPos));
		nextValue(mds);  /* predefined ref key */
		detail_ref_key = new String(mds.substring(currPos, nextPos));
		
		// If the record has fewer fields, each further nextValue call finds both positions at the
		// string length, so the remaining string fields become empty strings rather than null.
		nextValue(mds);  /* topic */
		topicName = new String(mds.substring(currPos, nextPos));
		
		// The template field ends at the next comma, so a comma inside it is written as ';' in the
		// record and turned back here; the field 'a;b' becomes 'a,b'.
		nextValue(mds);  /* template */
		StringBuffer templStr = new StringBuffer();
		String myTempl = new String(mds.substring(currPos, nextPos));
		
		for (int i = 0; i < myTempl.length(); i++) {
		    if (myTempl.charAt(i) == ';')				
				templStr.append(',');
		    else
				templStr.append(myTempl.charAt(i));
		}
		
		template = templStr.toString();
           } catch (NumberFormatException nfe) {
		// On a bad number the constructor logs and returns without throwing: key and the fields
		// parsed before the failing one keep their values, and later fields stay null or 0.
		DMRASLogger.error("SendableEvent: Malformed number in event table record for key " + key + ": " + nfe);
		return;
           }
        }
    }

    public String getBundle_key()
    {
	return bundle_key;
    }

    public String getDetail_label()
    {
	return detail_label;
    }

    public String getDetail_ref_key()
    {
	return detail_ref_key;
    }

    public String getFamily()
    {
	return family;
    }

    public String getKey()
    {
	return key;
    }

    public int getNumSubstVars()
    {
	return numSubstVars;
    }

    public short getSeverity()
    {
	return severity;
    }

    public String getSubtype()
    {
	return subtype;
    }

    public String getText_key()
    {
	return text_key;
    }

    public String getType()
    {
	return type;
    }
    
    public String getTopicName()
    {
    return topicName;
    }

    public void setBundle_key(String bundle_key)
    {
	this.bundle_key = bundle_key;
    }

    public void setDetail_label(String detail_label)
    {
	this.detail_label = detail_label;
    }

    public void setDetail_ref_key(String detail_ref_key)
    {
	this.detail_ref_key = detail_ref_key;
    }

    public void setFamily(String family)
    {
	this.family = family;
    }

   public void setKey(String key)
    {
	this.key = key;
    }

    public void setNumSubstVars(int numSubstVars)
    {
	this.numSubstVars = numSubstVars;
    }

    public void setSeverity(short severity)
    {
	this.severity = severity;
    }

    public void setSubtype(String subtype)
    {
	this.subtype = subtype;
    }

    public void setText_key(String text_key)
    {
	this.text_key = text_key;
    }

    public void setType(String type)
    {
	this.type = type;
    }
    
    public void setTopicName(String topic)
    {
        this.topicName = topic;
    }
    
    public String getTemplate()
    {
	return template;
    }

    public void setTemplate(String template)
    {
	this.template = template;
    }

    /**
     * Moves the cursor to the next field. It skips one separating comma, but not before the first field, so
     * an empty first field is not lost. Then it skips leading spaces; trailing spaces are kept. It
     * returns whether the field holds a '.', which the constructor ignores.
     */
    private final boolean nextValue(String mds) {
	boolean isLabel = false;
	currPos = nextPos;
	if (currPos < 0)
	    currPos = 0;
	else if (currPos < mds.length() && mds.charAt(currPos) == ',')
	    currPos++;
	while (currPos < mds.length() && mds.charAt(currPos) == ' ')
	    currPos++;
	// Scanning stops on the comma, so the next call starts on it and steps past it; for ' ab,cd'
	// the first call gives currPos 1 and nextPos 3, and the second gives 4 and 6.
	for (nextPos = currPos; nextPos < mds.length(); nextPos++) {
	    if (mds.charAt(nextPos) == ',')
		break;
	    else if (mds.charAt(nextPos) == '.')
		isLabel = true;
	}
	return isLabel;
    }
}
