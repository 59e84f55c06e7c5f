/*
 * Result giving an XML file, typed as both NIConfigResult and NIResult.
 */
package com.ibm.storage.ess.ni.application.results;

import java.io.File;

public interface NIXMLResult extends NIConfigResult, NIResult
{
    public File getXMLFile();
}
