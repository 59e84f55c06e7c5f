/*
 * Gives each component being installed a new software object key and description on the retained
 * product bean, then refreshes the install location. Component ids, key UIDs and comment keys come
 * as parallel arrays from the constants object. They are matched by index with three VRMF arrays
 * read from the wizard services. A service failure is logged and reported as a fatal error that
 * names the product display name.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.VersionConvertor;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

public class SSGGUIUpdateSOKs extends WizardAction{
	
	/**
	 * This bean path is passed to every ProductService call in execute.
	 */
	private static final String PRODUCT_URL = "/product.xml";
	
	/**
	 * When true, a log line is written before the loop and after each updated component.
	 */
	private static boolean DEBUG = false;
	
	public void execute(WizardBeanEvent evt) {
		
		ShowMessage.gi("Ins").setWizardTitle(this);
		
		ICAInstConst icaIConst = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
		
		//components keys
		String[] compIDs          = icaIConst.getStringArray("componentsIDs");
		String[] compKeysComments = icaIConst.getStringArray("commentsForFeaturesComponents");
		String[] compKeysUIDs     = icaIConst.getStringArray("componentsUIDs");
		
		String[] productVRMF      = (String[]) getServices().getValue("productVRMF");
		String[] GUIVRMF          = (String[]) getServices().getValue("guiVRMF"); 
		String[] smVRMF           = (String[]) getServices().getValue("smVRMF"); 
		
		// Position matters, because entry i pairs with compIDs[i], so componentsIDs must list its
		// components in this same order.
		Object[] VRMF_Codes       = {productVRMF,GUIVRMF,smVRMF}; // order components ids  (ssgProductFeatureID,ssgGUIFeatureID,smCompID)
		VersionConvertor vc       = new VersionConvertor(new String[]{"V.R","M","F"});
		String productDisplayName = resolveString("$GLOBAL(Product_DisplayName)");
		ProductService ps         = null;
		try {
			ps = (ProductService) getService("productService");
			SoftwareObjectKey key = null;
			String description    = "";
			
			if(DEBUG){
				ShowMessage.writeLogOutput("***  Debug message SSGGUIUpdateKey  ***"+
						ShowMessage.gi("Ins").resolve("UpdateKey.InitialMessage",new String[]{productDisplayName},null));	
			}
			
			for(int index=0;index<compIDs.length;index++){ 
			    // A component is handled only if it is being installed, has a key UID and has a
			    // VRMF array in the services.
			    if(ICASoftwareObjectUtils.isFeatureOrComponentInstalling(compIDs[index]) && compKeysUIDs[index]!=null && VRMF_Codes[index]!=null){
			    	// The key is built from the UID and the formatted version, and the description
			    	// below is set even if no key comes back.
			    	key=Utilities.createSoftwareObjectKey(compKeysUIDs[index],vc.formatVRMF((String[]) VRMF_Codes[index]),null,1);
			    	if (key != null) {
			    		ps.setRetainedProductBeanProperty(PRODUCT_URL,compIDs[index],"key",key); 
			    	}
			    	description=ShowMessage.gi("Ins").resolve(compKeysComments[index],null,null);
			    	ps.setRetainedProductBeanProperty(PRODUCT_URL,compIDs[index],"description",description); 
			    	if(DEBUG){
			    		ShowMessage.writeLogOutput("dbg",
				    				ShowMessage.gi("Ins").resolve("UpdateKey.KeyUpdatedSuccessfully",
				    						new String[]{compIDs[index],compKeysUIDs[index],ICAStringUtils.arrayToString((String[]) VRMF_Codes[index],".")},
				    						null));	
			    	}
			    }
			}
				
			//reset installLocation by setting a changed value and then the original one
			String initialPath = (String) ps.getProductBeanProperty(PRODUCT_URL,null,"absoluteInstallLocation");
			// For an absolute location of /opt/p, installLocation first becomes /opt/p1 and then
			// /opt/p again.
			ps.setProductBeanProperty(PRODUCT_URL,null,"installLocation",initialPath+"1"); 
			ps.setProductBeanProperty(PRODUCT_URL,null,"installLocation",initialPath); 
			
		} catch (ServiceException e) {
			ShowMessage.writeLogOutput("err",
					ShowMessage.gi("Ins").resolve("ICAInstall.ServiceExceptionOccured",new String[]{e.getMessage()},null));
			// The fatal error uses the product display name resolved before the service was
			// fetched.
			ShowMessage.gi("Ins").fatalError1(this,"","UpdateKey.UpdateSOKFailed",productDisplayName,null);
			return;
		}
		
		ShowMessage.gi("Ins").setWizardTitle(null);
	}	
}
