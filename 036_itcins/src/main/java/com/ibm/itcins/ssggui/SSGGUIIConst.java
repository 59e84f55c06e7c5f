/*
 * Supplies this product family's key/value constants, such as product names and UIDs, version key
 * mappings, RunOnce value names, application archive names, partner keys, help plugin ids and JVM
 * arguments. getContents is overridden so that lookups against an instance read this table. The
 * static helpers register a replacement class name, or create an instance, through BldUtil, keyed
 * by this class's name.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica2.ICAInstConst;

public class SSGGUIIConst extends ICAInstConst {

	/**
	 * Each row is {key, value}. Most values are strings, but the version-map row holds a
	 * String[][] of internal-to-external key pairs. Some values keep $W(...) and $GLOBAL(...)
	 * expressions unresolved. The two RunOnce value names equal the fallbacks that
	 * SSGGUICheckRebootRequired passes to getString, so that check finds the same names whether or
	 * not this table supplies them.
	 */
	static final Object[][] contentsSSGGUI = {
				// product/component data
				{"ssgcs.Name","DS Storage Manager Server"},
				{"ssgcs.UID","ibmdsstoragemanagerserver"},
				{"ssgcs.Install.RuntimeJarFile","dssms.jar"},
				{"ssgcs.Location","DSStorageManagerServer"},
				{"ssgcs.UninstLog","logs/uninstall.log"},
				{"dsnis.Name","DS Network Interface Server"},
				{"dsnis.UID","ibmdsniserver"},
				{"dsnis.Install.RuntimeJarFile","dsnis.jar"},
				{"dsnis.Location","DSNIServer"},
				{"dsnis.UninstLog","logs/uninstall.log"},
				// WAS
				{"WAS_DisplayName","Embedded IBM WebSphere Application Server - Express"},
				// versions
				{"Maps.InternalVersionKeysToExternalVerionKeys", new String[][]{
						{"productVRMF","PRODUCT_VERSION"},{"guiVRMF","CONSOLE_VERSION"}
					}
				},
				{"Files.productversions","versions.prop"},
				// product specific
				{"dssmStartsWith", "ibmdsstoragemanager"},
				{"postInstallInstrunctionFile", "doc/postinstallation.txt"},
				{"openURL_HTTPS_args", "/c start \"\" https://localhost:$W(wasExpressConfig.httpsPort)/DS8000"},
				{"openURL_HTTP_args" , "/c start \"\" http://localhost:$W(wasExpressConfig.httpPort)/DS8000"},
				{"DSNIRunOnceRebootValueName","dsnireboot"},
				{"SSGCSRunOnceRebootValueName","ssgcsreboot"},
				// changes for HMC
				{"applicationName","DS8000.ear"},
				{"realtimeApplicationName","DS8000Realtime.ear"},
				{"simulatedApplicationName","DS8000Simulated.ear"},
				// partner related
				{"partnerProductKey","ibmdsstoragemanager6000"},
				{"partnerProductDisplayName","IBM System Storage DS6000 Storage Manager"},
				{"ds8000ProductKey","ibmdsstoragemanager8000"},
				{"ds6000ProductKey","ibmdsstoragemanager6000"},
				{"ds6000SMComponentKey","ibmdsstoragemanager6000.sm"},
				// help plugins
				{"helpPlugins","com.ibm.storage.ssic.help.doc"},
				{"partnerHelpPlugins","com.ibm.storage.smric.help.doc"},
				{"oldVersionHelpPlugins","com.ibm.storage.ess.console.base.help.doc"},
				// JVM arguments
				{"BOBCAT_JVM_ARGS", "-Dcom.ibm.storage.ess.ni.logging=$GLOBAL(BOBCATDIRShortName)/properties/niGUIClientLogging.properties -Dcom.ibm.storage.ess.gui.logging=$GLOBAL(BOBCATDIRShortName)/properties/GUILogging.properties"}
				
			};

	public SSGGUIIConst() {
	  super();
	}

	public static String getBaseClassName() {
	  // Delegates to BldUtil under this class's name; setBaseClassName stores its argument under
	  // the same key.
	  return BldUtil.getReplForInstantiate(SSGGUIIConst.class.getName());
	}
	public static void setBaseClassName(String name)
	{
	    BldUtil.setReplForInstantiate(SSGGUIIConst.class.getName(),name);
	}
	public static ICAInstConst instantiate()
	  {
	    // Because of this cast, whatever BldUtil creates for this name must be an SSGGUIIConst or
	    // a subclass; anything else throws ClassCastException.
	    return (SSGGUIIConst) BldUtil.instantiate(SSGGUIIConst.class.getName());
	  }
	public Object[][] getContents()
	 {
	    // Returns the shared static array itself, not a copy, so a change made through one
	    // instance is seen by all.
	    return contentsSSGGUI;
	 }

}
