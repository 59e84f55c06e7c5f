package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAProfileParser;
import com.ibm.itcins.ica1.utils.ICAVersionUtils;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

/**
 * Sets propertyName in the .ini file at fileAbsPath to the help plugin id found under the
 * "features" directory next to that file.
 */
public class UpdateHelpInstallIni extends ProductAction {
    //a help plugins .ini file teljes elerese
    private String fileAbsPath = null;
    //ebbe a property-be kellene betenni a plugin id-t
    private String propertyName = "feature.default.id";
    //ezt kellene hozza rendelni az elobbihez
    private String propertyValue = "com.ibm.storage.ssic.help.doc";
    
    /**
     * "propertyName" property lekerdezese
     * 
     * @return "propertyName" property
     */
    public String getPropertyName() {
        return propertyName;
    }
	
    /**
     * "propertyName" property beallitasa
     * 
     * @param name beallitando ertek
     */
    public void setPropertyName(String name) {
        this.propertyName = name;
    }	
	

    /**
     * "propertyValue" property lekerdezese
     * 
     * @return "propertyValue" property
     */
    public String getPropertyValue() {
        return propertyValue;
    }	

	
    /**
     * "propertyValue" property beallitasa
     * 
     * @param val beallitando ertek
     */
    public void setPropertyValue(String val) {
        this.propertyValue = val;
    }	
	
    /**
     * "fileAbsPath" property lekerdezese
     * 
     * @return "fileAbsPath" property
     */
    public String getFileAbsPath() {
        return fileAbsPath;
    }
    
    /**
     * "fileAbsPath" property beallitasa
     * 
     * @param val beallitando ertek
     */
    public void setFileAbsPath(String val) {
        this.fileAbsPath = val;
    }


	/**
	 * a fileAbsPath .ini file propertyName bejegyzeset a features alatt megtalalt help plugin id-re allitja
	 */
    public void install(ProductActionSupport prodSupport) throws ProductException {
        // With a null or blank path, install changes nothing.
        if (fileAbsPath != null && fileAbsPath.trim().length() > 0) {

        	//a helpPlugins property lekerdezese
        	ICAInstConst icaic = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
        	// Overwrites the propertyValue field, so a later call uses the helpPlugins value as
        	// its default.
        	propertyValue = icaic.getString("helpPlugins", this.propertyValue);
        	
        	//a regi verzio help plugin id-je
            String iniFileName = icaic.getString("oldVersionHelpPlugins", "com.ibm.storage.ess.console.base.help.doc");
            
            // For example, a path of dir/x.ini gives dir/features.
            String featuresDirAbsPath = FileUtils.createFileName(FileUtils.getParent(this.fileAbsPath), "features");            

            // Goes through the comma list and keeps the first plugin whose features directory
            // holds a file somewhere below it. For example, "a, b" with only features/b filled
            // gives "b".
            StringTokenizer st = new StringTokenizer(this.propertyValue.trim(), ",");
            String plugin = "";            
            while (st.hasMoreTokens()) {
            	plugin = st.nextToken().trim();
            	if ((plugin.length() > 0) && directoryExistsAndIsNotEmpty(FileUtils.createFileName(featuresDirAbsPath, plugin))) {            		
            		break;
            	}
            	// Reset so that plugin ends up empty when no token matched.
            	plugin = "";
            }
            
            // Fallback order: the first matching plugin, then oldVersionHelpPlugins, then the
            // first token of propertyValue even if its directory is missing. propertyValue must
            // hold at least one token, or nextToken throws.
            if (plugin.length() == 0) {
            	plugin = iniFileName;
            	
            	//ha a regi plugin sem letezik, a propertyValue elso elemet vesszuk
            	if (!directoryExistsAndIsNotEmpty(FileUtils.createFileName(featuresDirAbsPath, plugin))) {
            		st = new StringTokenizer(this.propertyValue.trim(), ",");
            		plugin = st.nextToken().trim();            		
            	}            	
            }
            
            ICAProfileParser ip = new ICAProfileParser();
            Object contentArray = null;

            // The key is rewritten only if it already exists in the file. A missing key is not
            // added and the file is not written.
            try {
            	//file contentnek a sorai
            	contentArray = ICAProfileParser.readAsciiFile(fileAbsPath, "ISO 8859-1");

            	//visszaallitja a szukseges ertek erteket
            	if (ip.getProfileString((String []) contentArray, null, propertyName, null) != null) {
            		contentArray = ip.setProfileString((String []) contentArray, null, propertyName, plugin);
            		//visszairja a file contentet
            		ICAProfileParser.writeAsciiFile(fileAbsPath, "ISO 8859-1", (String []) contentArray);
            	}            		
            		
            } catch (java.io.UnsupportedEncodingException u) {
            	//ha a kodolas nem tamogatott
            	
                try {
                	// Used when ISO 8859-1 is unsupported; this read and write use the parser's
                	// encoding-less methods. Errors in either path are swallowed, so .ini I/O
                	// never fails the action.
                	contentArray = ip.readAsciiFile(fileAbsPath);
                   	//visszaallitja a szukseges ertek erteket
                	if (ip.getProfileString((String []) contentArray, null, propertyName, null) != null) {
                		contentArray = ip.setProfileString((String []) contentArray, null, propertyName, plugin);
                		//visszairja a file contentet
                		ip.writeAsciiFile(fileAbsPath,  (String [])contentArray);                                         
                	}
                } catch (Exception e) { }
            }
            catch (Exception e1) { }            
            
        }
    }
    
    
	/**
	 * replace eseten is az install fut le
	 */
	public void replace(ProductAction oldProduct, ProductActionSupport prodSupport) throws ProductException {
		// replace runs the same lookup and rewrite as a fresh install.
		this.install(prodSupport);
	}

	
	/**
	 * Points propertyName back at a help plugin of the partner product, and only when a partner
	 * version is found installed.
	 */
	public void uninstall(ProductActionSupport prodSupport) throws ProductException {
        if (fileAbsPath != null && fileAbsPath.trim().length() > 0) {
        	ICAInstConst icaic = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());

        	String swVersionString = null;
        	
        	//a partner termek telepitett verzioja
        	try {        	
        		swVersionString = ICAVersionUtils.findStringComponentVersionInstalled(icaic.getString("partnerProductKey"), 3, false);
        	} catch (Exception e) { }
        	
        	// Returns without changes if the partner version is unknown or its lookup threw.
        	if ((swVersionString == null) || (swVersionString.trim().length() == 0)) {
        		return;
        	}
        	
        	int versionCompareRc = ICAVersionUtils.checkComponentVersionInstalled(swVersionString, "5.0.2");
        	
            String featuresDirAbsPath = FileUtils.createFileName(FileUtils.getParent(this.fileAbsPath), "features");            

            //keressuk a featuresben, hogy mire jo, mivel nem mindig ezzel ment be a plugin
            StringTokenizer st = new StringTokenizer((new StringBuffer()).append((versionCompareRc >= 0 ? ( (new StringBuffer()).append(icaic.getString("partnerHelpPlugins", "").trim()).append(",").toString()) : "" )).append(icaic.getString("oldVersionHelpPlugins", "com.ibm.storage.ess.console.base.help.doc").trim()).append(",com.ibm.help.doc").toString(), ",");
            // Candidate order is partnerHelpPlugins (only when versionCompareRc >= 0), then
            // oldVersionHelpPlugins, then com.ibm.help.doc.
            String plugin = "";            
            while (st.hasMoreTokens()) {
            	plugin = st.nextToken().trim();
            	if ((plugin.length() > 0) && directoryExistsAndIsNotEmpty(FileUtils.createFileName(featuresDirAbsPath, plugin))) {            		
            		break;
            	}
            	plugin = "";
            }
            
            // If no candidate has a filled features directory, the file is left untouched.
            if (plugin.length() == 0) {
            	//nem talalta a featuresben
            	return;            	
            }
            
            ICAProfileParser ip = new ICAProfileParser();
            Object contentArray = null;

            try {
            	//file contentnek a sorai
            	contentArray = ICAProfileParser.readAsciiFile(fileAbsPath, "ISO 8859-1");

            	//visszaallitja a szukseges ertek erteket
            	if (ip.getProfileString((String []) contentArray, null, propertyName, null) != null) {
            		contentArray = ip.setProfileString((String []) contentArray, null, propertyName, plugin);
            		//visszairja a file contentet
            		ICAProfileParser.writeAsciiFile(fileAbsPath, "ISO 8859-1", (String []) contentArray);
            	}            		
            	
            } catch (java.io.UnsupportedEncodingException u) {
            	//ha a kodolas nem tamogatott
            	
                try {
                	contentArray = ip.readAsciiFile(fileAbsPath);
                   	//visszaallitja a szukseges ertek erteket
                	if (ip.getProfileString((String []) contentArray, null, propertyName, null) != null) {
                		contentArray = ip.setProfileString((String []) contentArray, null, propertyName, plugin);
                		//visszairja a file contentet
                		ip.writeAsciiFile(fileAbsPath,  (String [])contentArray);                                         
                	}
                } catch (Exception e) { }
            }
            catch (Exception e1) { }            
            
        }        
    }


	/**
	 * Returns true only if a regular file exists somewhere below the directory. A tree of empty
	 * subdirectories, or a failed listing, counts as empty.
	 */
	protected boolean directoryExistsAndIsNotEmpty(String sDirectory) {
		File f = new File(sDirectory);
		
		if (f.exists() && f.isDirectory()) {
			String dirList[] = f.list();
			if (dirList == null || dirList.length == 0)
				return false;
			
			for (int i=0; i<dirList.length; i++) {
				String fileName = FileUtils.createFileName(sDirectory, dirList[i]);

				if ((new File(fileName)).exists() && (new File(fileName)).isFile())
					return true;
				
				if (directoryExistsAndIsNotEmpty(fileName))
					return true;
				
			}
			return false;
		}
		return false;
	}
	
    
    
    
}
