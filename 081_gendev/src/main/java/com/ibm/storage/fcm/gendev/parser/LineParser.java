/*
 * Splits a line at single spaces into a key, which is the first token, and a value, which is the
 * remaining tokens rejoined with single spaces.
 */
package com.ibm.storage.fcm.gendev.parser;

import java.util.logging.Logger;

public class LineParser 
{
	private static Logger logger = Logger.getLogger(LineParser.class.getName());
	
	private String mKey = null;
	private String mValue = null;
	
	public LineParser(String line)
	{
		logger.finest("Got line: '"+line+"'"); //$NON-NLS-1$//$NON-NLS-2$
		// Runs of spaces yield empty tokens that the join keeps, so "#PARAM  a=b" gives the value
		// " a=b". A line with no space leaves the value null, and a line of only spaces leaves
		// both key and value null.
		String keyValArr[]=line.split(" "); //$NON-NLS-1$
		if (keyValArr.length > 1){
			mKey=keyValArr[0];
			mValue=joinStringArray(keyValArr," ",1); //$NON-NLS-1$
		}
		if (keyValArr.length == 1){
			mKey=keyValArr[0];
		}
		logger.finest("Found Key:'"+mKey+"', Val:'"+mValue+"'"); //$NON-NLS-1$//$NON-NLS-2$
	}
	private String joinStringArray(String [] stringArray,String fillChar, int offset){
		String r="";
		for (int i=offset;i<stringArray.length;i++){
			r=r+stringArray[i];
			if (i<stringArray.length-1){
				r=r+fillChar;
			}
		}
		return r;
	}
	public String toString(){
		return "Key:'"+mKey+"', Val:'"+mValue+"'"; //$NON-NLS-1$//$NON-NLS-2$
	}
	public String getKey() {
		return mKey;
	}
	public String getValue() {
		return mValue;
	}
}
