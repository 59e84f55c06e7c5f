/*
 * Edits a web application's XML descriptor through the file service, setting the ECLIPSE_HOME and
 * ECLIPSE_PORT context parameters from values[0] and values[1], passed through goodSlashesUnix.
 * Each lookup walks forward through web-app, context-param, the parameter name and then the next
 * param-value line. If any step fails, that parameter is left unchanged. The whole file is written
 * back, and any exception is returned as its text instead of thrown.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.EarWarXmlModify;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.installshield.wizard.service.file.FileService;

public class SSGXmlModifyHelpApp extends EarWarXmlModify {
	
	public SSGXmlModifyHelpApp(FileService fs, String xmlFilePath) {
		super(fs,xmlFilePath); 
	}
	
	/**
	 * Returns null on success; only file and values are read, and values must hold at least two
	 * strings.
	 */
	protected String modifyXmlFile(FileService fs, 
			String UNUSED_1,
		    String UNUSED_2,
		    String file,
		    Object[] values) {
		
		String error = null;
				
		try {
			
			String[] doc = fs.readAsciiFile(file);
			
			int matchIdx;
			
			matchIdx = ICAStringUtils.
			           	locateString("<web-app>", doc, 0, -1, false, false, false, 0);
			if (matchIdx >= 0){
				matchIdx=ICAStringUtils.
	           	locateString("<context-param>", doc, matchIdx+1, -1, false, false, false, 0);
			}
			if (matchIdx >= 0){
				matchIdx=ICAStringUtils.
	           	locateString("<param-name>ECLIPSE_HOME</param-name>", doc, matchIdx+1, -1, false, false, false, 0);
			}
			if (matchIdx >= 0){
				matchIdx=ICAStringUtils.
	           	locateString("<param-value>", doc, matchIdx+1, -1, false, false, false, 0);
			}
			if ((matchIdx >= 0)) {
				// The text between the opening and closing tags is replaced, and if the closing
				// tag is not on that line the rest of the line is replaced, so
				// <param-value>old</param-value> with /opt/e becomes
				// <param-value>/opt/e</param-value>.
				int idxA = doc[matchIdx].indexOf("<param-value>");
				int idxB = doc[matchIdx].indexOf("</param-value>");
				if (idxB < 0) {
					idxB = doc[matchIdx].length();
				}
				doc[matchIdx] = doc[matchIdx].substring(0, idxA + "<param-value>".length())
									+ ICAStringUtils.goodSlashesUnix((String) values[0])
									+ doc[matchIdx].substring(idxB);
			}
			
			// The search restarts from the top, so ECLIPSE_PORT is found wherever it sits relative
			// to ECLIPSE_HOME.
			matchIdx = ICAStringUtils.
	       	locateString("<web-app>", doc, 0, -1, false, false, false, 0);
			if (matchIdx >= 0){
				matchIdx=ICAStringUtils.
	           	locateString("<context-param>", doc, matchIdx+1, -1, false, false, false, 0);
			}
			if (matchIdx >= 0){
				matchIdx=ICAStringUtils.
	           	locateString("<param-name>ECLIPSE_PORT</param-name>", doc, matchIdx+1, -1, false, false, false, 0);
			}
			if (matchIdx >= 0){
				matchIdx=ICAStringUtils.
	           	locateString("<param-value>", doc, matchIdx+1, -1, false, false, false, 0);
			}
			if ((matchIdx >= 0)) {
				int idxA = doc[matchIdx].indexOf("<param-value>");
				int idxB = doc[matchIdx].indexOf("</param-value>");
				if (idxB < 0) {
					idxB = doc[matchIdx].length();
				}			
				doc[matchIdx] = doc[matchIdx].substring(0, idxA + "<param-value>".length())
									+ ICAStringUtils.goodSlashesUnix((String) values[1])
									+ doc[matchIdx].substring(idxB);
			}
			
			// The file is rewritten even when neither parameter was found, and in that case it
			// keeps the lines as read.
			fs.createAsciiFile(file, doc);
		} catch(java.lang.Exception E) {
			error = E.toString();
		}
		
		return error;
	}
}
