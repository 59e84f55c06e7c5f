/*
 * Config result for an enterprise that also carries an XML file; getXMLFile hands back the File
 * given to the constructor, and toString appends it to the base text.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIXMLResult;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;

import java.io.File;

public class NIXMLResultImpl extends NIConfigResultImpl implements NIXMLResult {
    private static final long serialVersionUID = 1L;
    
    private File xmlFile;
    
    public NIXMLResultImpl(NIEnterpriseID id, File xmlFile, boolean exec, long errorcode) {
        super(id, exec, errorcode);
        this.xmlFile = xmlFile;
    }
    
    //Methods from the implemented interfaces
    public File getXMLFile() {
        return xmlFile;
    }
    
    public String toString() {
        // A null file is printed as null.
        return super.toString() + "; XML file: " + xmlFile;
    }
}
