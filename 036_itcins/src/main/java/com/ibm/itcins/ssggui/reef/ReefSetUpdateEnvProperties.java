package com.ibm.itcins.ssggui.reef;

import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.PuTTYActions;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ssggui.ESSNIActions;
import com.ibm.itcins.ssggui.SSGCSActions;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.service.ServiceException;

/**
 * Acts only when component SM is active. It records SM, WAS and DSNI locations in ICAInstGlobals
 * and writes them as retained bean properties into /product.xml, but only for components that are
 * selected.
 */
public class ReefSetUpdateEnvProperties extends WizardAction {

	/* (non-Javadoc)
	 * @see com.installshield.wizard.AbstractWizardBean#execute(
	 *      com.installshield.wizard.WizardBeanEvent)
	 */
	public void execute(WizardBeanEvent event) {
		super.execute(event);
		try {
			/* Nur wenn die Komponente SM aktiv ist */
			if (resolveString("$P(SM.active)").trim().equalsIgnoreCase("true")) {
				/* Fuer das Setzen von Bean-Properties wird der ProductService
				 * benoetigt */
				ProductService ps = (ProductService)getService("productService");
				/* Installationsort von SM merken */
				ICAInstGlobals.setString("SMInstallLocation",
						resolveString("$P(SM.absoluteInstallLocation)"));
				// WASROOT is the AppServer folder below the SSGCS install path. SM JAVA_HOME is
				// derived from it as WASROOT/java, and SetWASEnvForSM receives it as its WAS
				// location.
				String wasRoot = FileUtils.createFileName(SSGCSActions.instantiate().getSSGCSInstallPath(),
						"AppServer");
				String dsniLocation = ESSNIActions.instantiate().getESSNIInstallPath();
				/* Wert für Umgebungsvariable WASROOT merken */
				ICAInstGlobals.setString("WASROOT", wasRoot);
				/* Wert für den DSNI-Server-Ort merken */
				ICAInstGlobals.setString("DSNIServerLocation", dsniLocation);
				/* Komponente "UpdEnvVar_MR1750_SM_JAVA_HOME" auf das java-Verzeichnis
				 * unter WASROOT setzen, falls gewaehlt */
				if (resolveString("$P(UpdEnvVar_MR1750_SM_JAVA_HOME.active)").trim().equalsIgnoreCase("true"))
					ps.setRetainedProductBeanProperty("/product.xml",
							"UpdEnvVar_MR1750_SM_JAVA_HOME", "variableValue",
							FileUtils.createFileName(wasRoot, "java"));
				/* Komponente "UpdEnvVar_MR1750_SM_DSNISERVER" auf den DSNI-Server-Ort
				 * setzen, falls gewaehlt */
				if (resolveString("$P(UpdEnvVar_MR1750_SM_DSNISERVER.active)").trim().equalsIgnoreCase("true"))
					ps.setRetainedProductBeanProperty("/product.xml",
							"UpdEnvVar_MR1750_SM_DSNISERVER", "variableValue", dsniLocation);
				/* SetWASEnvForSM bekommt den WAS-Installationsort */
				if (resolveString("$P(SetWASEnvForSM.active)").trim().equalsIgnoreCase("true")) {
					ps
							.setRetainedProductBeanProperty("/product.xml",
									"SetWASEnvForSM",
									"WASFilesInstallLocation", wasRoot);
				}
				// The PuTTY and VPN settings are made only on Windows. On other platforms
				// PuTTYInstallLocation is never stored.
				if (ICAStringUtils.isWindows()) {
					String absPathPuTTYFolder = PuTTYActions.instantiate().getProductInstallLocation();
					ICAInstGlobals.setString("PuTTYInstallLocation", absPathPuTTYFolder);
					/* Komponente "UpdEnvVar_MR1750_SM_PUTTY_HOME" auf den PuTTY-Ort
					 * setzen, falls gewaehlt */
					if (resolveString("$P(UpdEnvVar_MR1750_SM_PUTTY_HOME.active)")
							.trim().equalsIgnoreCase("true"))
						ps.setRetainedProductBeanProperty("/product.xml",
								"UpdEnvVar_MR1750_SM_PUTTY_HOME",
								"variableValue", absPathPuTTYFolder);
					/* Komponente "UpdEnvVar_PATH_PuTTY" auf die PuTTY-Variable setzen,
					 * falls gewaehlt */
					if (resolveString(
							"$P(UpdEnvVar_PATH_PuTTY.active)")
							.trim().equalsIgnoreCase("true"))
						ps.setRetainedProductBeanProperty("/product.xml",
								"UpdEnvVar_PATH_PuTTY",
								"variableValue",
								ICAStringUtils.isWindows() ? "%MR1750_SM_PUTTY_HOME%"
										: "$MR1750_SM_PUTTY_HOME");
					/* InstallVPN wird auf IBMVPN2K.exe fuer Windows 2000 -
					 * ansonsten IBMVPN.exe gesetzt */
					if (resolveString("$P(InstallVPN.active)").trim().equalsIgnoreCase("true"))
						ps.setRetainedProductBeanProperty("/product.xml",
								"InstallVPN",
								"ibmvpnExeRelativeLocation",
								ICAStringUtils.isWindows2000() ? "VPNSupport\\IBMVPN2K.exe"
										: "VPNSupport\\IBMVPN.exe");
					/* InstallVPN2 wird auf IBMVPN2K2.exe fuer Windows 2000 -
					 * ansonsten IBMVPN2.exe gesetzt */
					if (resolveString("$P(InstallVPN2.active)").trim().equalsIgnoreCase("true"))
						ps.setRetainedProductBeanProperty("/product.xml",
								"InstallVPN2",
								"ibmvpnExeRelativeLocation",
								ICAStringUtils.isWindows2000() ? "VPNSupport\\IBMVPN2K2.exe"
										: "VPNSupport\\IBMVPN2.exe");
				}//if
			}//if "install SM"
		} catch (ServiceException se) {
			// A ServiceException from any step ends the action through fatalError1. Properties
			// already written before the failure stay set.
			ShowMessage.gi("Ins") //$NON-NLS-1$
					.fatalError1(this, "", "Install.ServiceExceptionOccured", //$NON-NLS-1$//$NON-NLS-2$
							se.toString(), null);
		}//try-catch
	}//execute(WizardBeanEvent)


}//class ReefSetUpdateEnvProperties
