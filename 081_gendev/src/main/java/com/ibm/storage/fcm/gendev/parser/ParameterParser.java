/*
 * Splits the value of a #PARAM line into a property key and a value using the pattern word=rest.
 */
package com.ibm.storage.fcm.gendev.parser;

import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParameterParser {

	private static Logger logger = Logger.getLogger(ParameterParser.class.getName());
	
	private LineParser mLine;
	private String mKey;
	private String mValue;

	public ParameterParser(LineParser line){
		mLine = line;
		parse();
	}
	private void parse(){
		
		if (mLine!=null){
			// parse on =
			Pattern p = Pattern.compile("(\\w+)=(.*)"); //$NON-NLS-1$
			Matcher m = p.matcher(mLine.getValue() != null ? mLine.getValue() : ""); //$NON-NLS-1$
			// find takes the leftmost match, so "a b=c" gives key b and value c, and "size=1=2"
			// gives key size and value 1=2. No match, or a null value, gives empty strings, while
			// a null line leaves both fields null.
			if (m.find()){
				mKey = m.group(1);
				mValue = m.group(2);
			}
			else {
				mKey = ""; //$NON-NLS-1$
				mValue = ""; //$NON-NLS-1$
			}
			logger.finest("Set key: '"+mKey+"' and val: '"+mValue+"'"); //$NON-NLS-1$//$NON-NLS-2$
		}
	}
	public String toString(){
		return "Key:'"+mKey+"', Val:'"+mValue+"'"; //$NON-NLS-1$//$NON-NLS-2$
	}
	public LineParser getLine() {
		return mLine;
	}
	public String getKey() {
		return mKey;
	}
	public String getValue() {
		return mValue;
	}
}
