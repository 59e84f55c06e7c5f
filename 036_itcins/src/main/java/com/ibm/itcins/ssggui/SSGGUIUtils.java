package com.ibm.itcins.ssggui;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAProfileParser;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.util.FileUtils;

import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Static helpers that classify how a storage manager product is installed, using codes 0 to 3.
 */
public class SSGGUIUtils{
	
	/**
	  * @return 0 - no product needed by CBI
	  *         1 - product need by CBI is installed but in no discoverable mode
	  *         2 - product is installed in discoverable mode
	  *         3 - product is installed offline
	  */
	public static int howIsDS8000Installed(){
		
		ICAInstConst icaIConst = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
		boolean DS8000SMIsInstalled = 
			ICASoftwareObjectUtils.isProductInstalled(icaIConst.getString("ds8000ProductKey","ibmdsstoragemanager8000"));
		if(DS8000SMIsInstalled){
			boolean isTestVersion = false;
			// DS8000 returns only 0, 1 or 2. The result is 2 only on Linux, when the package
			// lookup returns at least one IBMhsc.coreserver entry.
			try{
				if(!System.getProperty("os.name","").toUpperCase().startsWith("WINDOWS")){
					//on Linux check whether the IBMhsc.coreserver package is installed
					boolean isLinux = System.getProperty("os.name","").toUpperCase().startsWith("LINUX");
					if(isLinux){					
						// RPMUtl is looked up by reflection, so it is only loaded on Linux. A
						// missing class or method lands in the catch and gives 1.
						Class RPMUtlClass = Class.forName("com.ibm.itcins.ica1.utils.RPMUtl");
						Method getPckgsLabel = RPMUtlClass.getMethod("getPckgsLabel", new Class[]{String.class,Boolean.TYPE});
						String[] rpmRef = (String[]) getPckgsLabel.invoke(null, new Object[]{"IBMhsc.coreserver",new Boolean(true)});
						if(rpmRef!=null && rpmRef.length>0){
							isTestVersion = true;
						}
					}
				}
			}catch(Throwable t){
				isTestVersion = false;
			}
			if(!isTestVersion){
				return 1;
			}else{
				return 2;
			}
		}else{
			return 0;
		}
	}
	
	/**
	  * @return 0 - no product needed by CBI
	  *         1 - product need by CBI is installed but in no discoverable mode
	  *         2 - product is installed in discoverable mode
	  *         3 - product is installed offline
	  */
	public static int howIsDS6000Installed(){
		ICAInstConst icaIConst = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
		boolean DS6000SMIsInstalled = 
			ICASoftwareObjectUtils.isProductInstalled(icaIConst.getString("ds6000ProductKey","ibmdsstoragemanager6000"));
		if(DS6000SMIsInstalled){
			
			String DS6000Mode = null;
			//test the mode which is used in DSNIS for DS6000
			String dsnisLocation = ICASoftwareObjectUtils.getLastInstallPath(icaIConst.getString("dsnis.UID","ibmdsniserver"));
			// The mode comes from etc/DS6000Mode.properties under the DSNIS install path. A
			// missing path or a read error leaves it null.
			if(dsnisLocation!=null&&dsnisLocation.length()>0){
				//test location of DSNIS
				String DS6000ModePropf = FileUtils.createFileName(dsnisLocation,"etc/DS6000Mode.properties");
				try{
					ICAProfileParser dsnismp = new ICAProfileParser();
					DS6000Mode = dsnismp.getProfileString(DS6000ModePropf, null, "DS6000Mode", null, true);
				}catch(IOException io_e){
					DS6000Mode = null;	
				}
			} 
			boolean isOfflineMode = false;
			isOfflineMode = "offline".equalsIgnoreCase(DS6000Mode);//can be null
			// A null or non-"offline" mode gives 2. Offline with the SM feature path gives 3, and
			// offline without it gives 1.
			if(isOfflineMode){
				String smInstLocation = ICASoftwareObjectUtils.getFeatureInstPath(
						icaIConst.getString("ds6000SMComponentKey","ibmdsstoragemanager6000.sm"),
						icaIConst.getString("ds6000ProductKey","ibmdsstoragemanager6000"));
				if(smInstLocation!=null && smInstLocation.length()!=0){
					return 3;
				}else{
					//DS6000 in offline mode but without SM
					return 1;
				}
			}else{
				return 2;
			}
		}else{
			return 0;
		}
	}
	
	/**
	 * productKey must not be null. Products other than DS8000 and DS6000 only give 1 (installed)
	 * or 0.
	 */
	public static int howIsProductInstalled(String productKey){
		ICAInstConst icaIConst = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
		//DS8000
		if(productKey.equals(icaIConst.getString("ds8000ProductKey","ibmdsstoragemanager8000"))){
			return howIsDS8000Installed();
		}else{
			//DS6000
			if(productKey.equals((icaIConst.getString("ds6000ProductKey","ibmdsstoragemanager6000")))){
				return howIsDS6000Installed();
			}else{
				return ICASoftwareObjectUtils.isProductInstalled(productKey) ? 1 : 0;
			}
		}
	}
	
}
