/*
 * Runs the installation done by ESSNIActions.installESSNI as a cancelable wizard action, with a
 * progress bar driven by a time-based estimate. execute proceeds only when the global
 * WizardActionInstallationStatus is 0 and dsnisInstallationStatus is 5 or 7. On success it sets
 * dsnisInstallationStatus to 6 and, unless the user canceled, copies PRODUCT_VERSION from a
 * productversions file into a version file under the install path. On failure it sets both globals
 * to 2. cancel swaps the status text for an abort message, and build packs the helper classes the
 * action loads at run time.
 */
package com.ibm.itcins.ssggui;

import com.ibm.itcins.dsnis.DSNIIConst;
import com.ibm.itcins.ica1.utils.ActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICAProfileParser;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.JavaLauncherDos;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.WizardActionTimeBasedPercentEstimator;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.util.FileUtils;
import com.installshield.util.OperationRejectedException;
import com.installshield.wizard.CancelableWizardAction;
import com.installshield.wizard.RunnableWizardBeanState;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.progress.StandardProgressRenderer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ESSNIInstall extends CancelableWizardAction
{

	/**
	 * Expected duration handed to the percent estimator in execute; defaults to 150 unless set
	 * through the property.
	 */
	private int estimatedDuration =150;



	public int getEstimatedDuration()
	{
		return estimatedDuration;
	}

	public void setEstimatedDuration(int loadModuleTimeEstimation)
	{

		this.estimatedDuration = loadModuleTimeEstimation;
	}

	/**
	 * Being cancelable lets the wizard call cancel(), and the renderer shows the percent the
	 * estimator reports.
	 */
	public ESSNIInstall()
	{
		setCancelable(true);
		setProgressRenderer(new StandardProgressRenderer());
	}

	/**
	 * Errors while registering classes are only logged, so the installer build carries on;
	 * building a renderer also pulls in what the renderer itself needs.
	 */
	public void build(WizardBuilderSupport support)
	{

		super.build( support );
		try
		{
			support.putClass(JavaLauncherDos.class.getName());
			support.putClass(WizardActionTimeBasedPercentEstimator.class.getName());
			support.putClass(ActionTimeBasedPercentEstimator.class.getName());
			support.putClass(StandardProgressRenderer.class.getName());
			StandardProgressRenderer pr = new StandardProgressRenderer();
			pr.build(support);

		} catch (Exception e)
		{
			support.logEvent(this, "err", e);
		}
	}


	/**
	 * This function is called if user press a cancel button. It reports
	 * that the installation will be aborted.
	 */
	public void cancel() throws OperationRejectedException
	{
		// super.cancel() runs first so the state reads as canceled, which execute checks after a
		// successful install.
		super.cancel();

		ESSNIActions essniActions = ESSNIActions.instantiate();
		getState().setStatusDescription(
					ShowMessage.gi( "ICA2" ).resolve( "ISC.Install.InstalltionWillBeAborted", new String[] {essniActions.bundle.getString("dsnis.Name")}, "null")
		);
	}

	public void execute(WizardBeanEvent event)
	{

		// When the globals are unset, the defaults are 0 and 3, and the 3 makes the guard below
		// return without installing.
		int wizardActionInstallationStatus = ICAInstGlobals.getInt( "WizardActionInstallationStatus", 0) ;
		int dsnisInstallationStatus = ICAInstGlobals.getInt( "dsnisInstallationStatus", 3 );

		if(!(( wizardActionInstallationStatus == 0 ) &&
		    ((dsnisInstallationStatus == 5)||(dsnisInstallationStatus == 7))))
		{
			return;
		}
		ESSNIActions essniActions = ESSNIActions.instantiate();

		ShowMessage sm = ShowMessage.gi("ICA2");
		sm.setWizardTitle( this );
		RunnableWizardBeanState state = getState();
		state.setStatusDescription("");

		state.setStatusDetail( ShowMessage.gi( "ICA2" ).resolve( "ISC.Install.Installing", new String[] {essniActions.bundle.getString("dsnis.Name")}, null) );

		WizardActionTimeBasedPercentEstimator estimator =
			new WizardActionTimeBasedPercentEstimator(state, getEstimatedDuration());
		// Starting at -1 means a Throwable from installESSNI falls into the failure branch.
		int iResult = -1;
		try
		{
			iResult = essniActions.installESSNI(estimator);
		} catch (Throwable t)
		{
			ShowMessage.writeLogOutput(
					ShowMessage.gi( "ICA2" ).resolve( "ISC.Install.ExceptionOccured", new String[] {t.toString(), essniActions.bundle.getString("dsnis.Name")}, null));
		}

		if(iResult == 0 )  //installing DSNI was successful.
		{
			estimator.completeOperationState();
			// Status 6 is recorded even when canceled; a cancel only adds
			// WizardActionInstallationStatus 1 and skips the version file.
			ICAInstGlobals.setInt("dsnisInstallationStatus", 6);

			if (state.isCanceled())
			{
				ICAInstGlobals.setInt("WizardActionInstallationStatus", 1);
			}
			else
			{
				try {
					ICAInstConst icaInst = (ICAInstConst)BldUtil.instantiate(ICAInstConst.class.getName());
					// The path is InstallerDirectory, then dsnis.Location, then
					// Files.productversions, joined by FileUtils.createFileName; an unset
					// InstallerDirectory leaves an empty first part.
					String productversionsFilePath = FileUtils.createFileName(
						FileUtils.createFileName(
						ICAInstGlobals.getString("InstallerDirectory",""),
						icaInst.getString("dsnis.Location") ),
						icaInst.getString("Files.productversions" ));
					File productVersionsFile = new File(productversionsFilePath);
					if(!productVersionsFile.exists())
					{
						ShowMessage.writeLogOutput(
							ShowMessage.gi( "ICAIns" ).resolve( "ICAInstall.FileNotFound", new String[] {ICAStringUtils.quoteOrUnquote(productversionsFilePath)}, null));
					}
					else
					{
						ICAProfileParser iproIni = new ICAProfileParser();
						// Reads PRODUCT_VERSION with a null section; a missing key yields "", so
						// the written line ends right after "=".
						String newDSNIversionString = iproIni.getProfileString(productversionsFilePath, null, "PRODUCT_VERSION", "");
						String essniTargetPath = ESSNIActions.instantiate().getESSNIInstallPath();
						DSNIIConst dsniConst = (DSNIIConst)BldUtil.instantiate(DSNIIConst.class.getName());
						File seaVersionsFile = new File(essniTargetPath,dsniConst.getString( "Files.seaversions" ));
						// The warning is logged only when the file is absent and cannot be
						// created; an existing file is truncated and rewritten by the FileWriter.
						if((!seaVersionsFile.exists()) && (!seaVersionsFile.createNewFile()))
						{
							 ShowMessage.writeLogOutput("WARNING: Unable to write new DSNI version to SEA.readme file");
						}
						else
						{
							FileWriter fw = new FileWriter(seaVersionsFile);
							// Writes one line KEY=version, where KEY is DsniVersionKey or the
							// default BUNDLE_IDENTIFICATION_NUMBER; for example a PRODUCT_VERSION
							// of v gives BUNDLE_IDENTIFICATION_NUMBER=v.
							fw.write(dsniConst.getString( "DsniVersionKey", "BUNDLE_IDENTIFICATION_NUMBER" ) +
								 "=" +newDSNIversionString);
							fw.close();
						}
					}
				} catch (IOException e) {
					// An IOException is only logged, so the success status already set stays in
					// place.
					ShowMessage.writeLogOutput(e.toString());
				}
			}
		}
		else  // install failed
		{
			// Status 2 in WizardActionInstallationStatus makes the opening pass of FirewallPorts
			// return early.
			ICAInstGlobals.setInt("dsnisInstallationStatus",  2);
			ICAInstGlobals.setInt("WizardActionInstallationStatus",  2);
		}
		sm.setWizardTitle( null );
	}
}
