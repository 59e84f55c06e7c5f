/*
 * Command result built from a message key. The bundle text, of the form [id] text, is split once
 * at construction into an id and a text, which Message reads through getID and getMessage. Inserts
 * are passed to the superclass and kept, but no substitution happens here.
 */
package com.ibm.storage.mdm.console.cmn;

import com.ibm.storage.mdm.common.CmdResult;

import java.text.DateFormat;
import java.util.Date;

public class UICmdResult extends CmdResult 
{
	private MdmResourceBundle m_bundle;
	private String m_id;
	private String m_key;
	private String m_msg; 
	private String[] m_inserts;
	
	public UICmdResult(String key, MdmResourceBundle bundle)
	{
		super(key, null);
		m_key = key;
		m_inserts = null;
		m_bundle = bundle;
		m_msg = bundle.getString(m_key);
		m_id = parseMessageId(m_msg);
		m_msg = parseMessage(m_msg);
	}

	public UICmdResult(String key, String[] ins, MdmResourceBundle bundle)
	{
		super(key, ins);
		m_key = key;
		m_inserts = ins;
		m_bundle = bundle;
		m_msg = bundle.getString(m_key);
		m_id = parseMessageId(m_msg);
		m_msg = parseMessage(m_msg);
	}
	
	public String getID()
	{
		return m_id;
	}

	public String getMessage()
	{
		return m_msg;
	}
	
	/**
	 * Re-reads the bundle text and rebuilds it with the current date, in the default date format,
	 * between the brackets.
	 */
	public String toString()
	{

		String msg = m_bundle.getString(m_key);
		String id = parseMessageId(msg);
		
		Date date = new Date(System.currentTimeMillis());
		DateFormat df = DateFormat.getDateInstance();
		
		return new StringBuffer()
			.append(id)
			.append(" [")
			.append(df.format(date))
			.append("] ")
			.append(msg.substring(msg.indexOf(']')+1))
			.toString();
			
	}
	
	/**
	 * Returns everything after the last ']', so text with no ']' comes back whole, and a space
	 * following the bracket is kept.
	 */
	private String parseMessage(String msg)
	{
		String id = null;

		if (msg != null) {
			int index2 = msg.lastIndexOf("]");

			// Message text follows the last ']'
			id = msg.substring(index2+1);
		}

		return id;
	}
	
	/**
	 * "[X1] Done" gives "X1". The id is taken only when '[' is the first character and a ']'
	 * follows; otherwise the whole text, or null, is returned.
	 */
	private String parseMessageId(String msg)
	{
		// Without a leading [id] the whole text is returned
		String id = msg;
		
		if (msg != null) {
		
		int st_index = msg.indexOf('[');
		int end_index = msg.indexOf(']');
		
		if (st_index == 0 && end_index > 0) {
			id = msg.substring(st_index + 1, end_index);
		}
		}	
		return id;
	}

}
