package com.ibm.itcins.ess2;

import com.ibm.itcins.ica1.utils.BackupFile;
import com.ibm.itcins.ica1.utils.BackupSupport;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica2.CimomActions;
import com.ibm.itcins.ica2.ICA2ExternalFiles;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.product.RequiredBytesTable;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.IOException;

/**
 * Extention of the ICA2ExternalFiles InstallShield GFE.
 */
public class ESSCIMOMExternalFiles extends ICA2ExternalFiles {
	
	/**
	 * Reset to null at the start of every install().
	 */
	private String ppkFileMustBeRemoved = null;
	
	/**
	 * Overrides the install method.
	 * try the installation, setting the correct status detail.
	 * 
	 * @exception  ProductException    
	 * @see        com.installshield.product.ProductBeanSupport#install
	 */
	public void install(ProductActionSupport support) throws ProductException {
		
		ppkFileMustBeRemoved = null;
		
		byte[] bytePPKFileContent = null;
		
		// The status text is resolved before the file count is checked, so the lookup runs even
		// when there is nothing to copy.
		String mess = ShowMessage.gi("ICAIns").resolve("ICAInstall.CIMOMFiles", null, null);
		int filesToBeCopied = this.getFilesCount();
		// An empty file set leaves the status detail and log untouched, but super.install() below
		// still runs.
		if(filesToBeCopied != 0) {
			support.getOperationState().setStatusDetail(mess);
			ShowMessage.writeLogOutput(mess);
		}// end if(filesToBeCopied != 0)

		// The inherited install does the actual copying; replace() also reaches it through
		// install().
		super.install(support);
	}// end install()


	
		/**
		 * Redefinition of this method to support File Replacement. 
		 * @param   oldAction 
		 *          ProductAction Replaced product action
		 * @param   support 
		 *          ProductActionSupport
		 * @exception  ProductException
		 * @see        com.installshield.product.ProductAction#replace
		 * @see        getEstimatedTimeToInstall()
		 * @see        getRequiredBytesForReplace()
		 */
		public void replace(ProductAction oldAction, ProductActionSupport support) throws ProductException{
		
			String source = null;
			String dest = null;
			String loggerSource = null;
			String loggerDest = null;
			String niLoggingSource = null;
			String niLoggingDest = null;
			FileService sfs = null;
			String msg = null;
			
			// mustSave() is asked again after install(). The restore block depends on source,
			// dest, sfs and the other paths that only the save block assigns, so both answers must
			// agree.
			CimomActions actions = CimomActions.instantiate(this);
			if (actions.mustSave()) {
					// the file to be replayed should be saved
			// saves the current files in files with sav extension	
				source = Utilities.concatenateDirFile(getInstallLocation(),"cimom.properties");
				// Each backup sits next to its original with ".sav" appended, for example
				// <installLocation>/cimom.properties becomes
				// <installLocation>/cimom.properties.sav.
				dest = Utilities.concatenateDirFile(getInstallLocation(),"cimom.properties.sav");
				loggerSource = Utilities.concatenateDirFile(getInstallLocation(),"logger.properties");
				loggerDest = Utilities.concatenateDirFile(getInstallLocation(),"logger.properties.sav");
				niLoggingSource = Utilities.concatenateDirFile(getInstallLocation(),"niClientLogging.properties");
				niLoggingDest = Utilities.concatenateDirFile(getInstallLocation(),"niClientLogging.properties.sav");
				
			// save the file cimom.properties
				try {
					// The service is looked up once and reused for all three backups and for the
					// restore checks after install().
					sfs = (FileService)this.getService("fileService");
				} catch (ServiceException serEx){}
				try {
					// A missing original is skipped without a message. No .sav file is made, so
					// the restore step later logs a CantFindFile warning for it.
					if(sfs.fileExists(source)){
						sfs.copyFile(source,dest,true);
						msg = (ShowMessage.gi("ICAIns").resolve("BackupCimomFiles.FileSuccessBackup", new String[]{source, dest},null));
						ShowMessage.writeLogOutput(msg);
					}
				} catch (ServiceException seEx) {
					String text = ShowMessage.gi("ICAIns").resolve("ICAInstall.CantCopyFile", new String[] {source, dest}, null);
		    		// A failed backup aborts replace() before anything is installed. Backups
		    		// already written by earlier steps stay on disk.
		    		throw new ProductException(601, text);
				}
			// save the file logger.properties
				try {
					if(sfs.fileExists(loggerSource)){
						sfs.copyFile(loggerSource,loggerDest,true);
						msg = (ShowMessage.gi("ICAIns").resolve("BackupCimomFiles.FileSuccessBackup", new String[]{loggerSource, loggerDest},null));
						ShowMessage.writeLogOutput(msg);
					}
				} catch (ServiceException seEx) {
					String text = ShowMessage.gi("ICAIns").resolve("ICAInstall.CantCopyFile", new String[] {loggerSource, loggerDest}, null);
		    		throw new ProductException(601, text);
				}
			// save the file niClientLogging.properties
				try {
					if(sfs.fileExists(niLoggingSource)){
						sfs.copyFile(niLoggingSource,niLoggingDest,true);
						msg = (ShowMessage.gi("ICAIns").resolve("BackupCimomFiles.FileSuccessBackup", new String[]{niLoggingSource, niLoggingDest},null));
						ShowMessage.writeLogOutput(msg);
					}
				} catch (ServiceException seEx) {
					String text = ShowMessage.gi("ICAIns").resolve("ICAInstall.CantCopyFile", new String[] {niLoggingSource, niLoggingDest}, null);
		    		throw new ProductException(601, text);
				}
			}// end if (actions.mustSave())
			
		// calls the install method
			install(support);
			
			// The three restores below are independent. A failure in one is logged and the next
			// one still runs.
			if (actions.mustSave()) {
					// the file to be replayed should be saved
					// restore the file after replace
				// restore the file cimom.properties	
					String backupFile = null;
					try {
						// The freshly installed cimom.properties is backed up before it is merged.
						// Any failure here is ignored and the merge goes ahead.
						backupFile = BackupFile.makeABackup(source, null, 2);
					} catch (Exception ex) {
					}
					try {
						// The check is on the .sav copy, not on the installed file, because the
						// merge reads from it.
						if(sfs.fileExists(dest)){
							// The saved copy is passed first and the installed file second. The
							// .sav file is left in place afterwards.
							BackupSupport.mergePropertiesFiles(dest, source, null, null, null, null);
							msg = (ShowMessage.gi("ICAIns").resolve("BackupCimomFiles.FileSuccessRestored", new String[]{source, dest},null));
							ShowMessage.writeLogOutput(msg);
						}
						else
						{
							msg = (ShowMessage.gi("ICAIns").resolve("ICAInstall.CantFindFile", new String[]{dest},null));
							ShowMessage.writeLogOutput("wrn",msg);
						}
					} catch (ServiceException seEx) {
						// Unlike the save phase, restore errors do not throw. replace() completes
						// and leaves the installed file as shipped.
						String text = ShowMessage.gi("ICAIns").resolve("ICAInstall.ServiceExceptionOccured", new String[]{seEx.toString()},null);
						ShowMessage.writeLogOutput("wrn", text);
						text = ShowMessage.gi("ICAIns").resolve("ICAInstall.CantRestoreFile", new String[] {dest, source}, null);
		    			ShowMessage.writeLogOutput(text);
					}
					catch (IOException ioEx) {
						String text = ShowMessage.gi("ICAIns").resolve("ICAInstall.IOExceptionOccured", new String[]{ioEx.toString()},null);
						ShowMessage.writeLogOutput("wrn", text);
						text = ShowMessage.gi("ICAIns").resolve("ICAInstall.CantRestoreFile", new String[] {dest, source}, null);
		    			ShowMessage.writeLogOutput(text);
					}
				// restore the file logger.properties
					try {
						// Same check-then-merge pattern as for cimom.properties, but there is no
						// pre-merge backup of the installed file.
						if(sfs.fileExists(loggerDest)){
							BackupSupport.mergePropertiesFiles(loggerDest, loggerSource, null, null, null, null);
							msg = (ShowMessage.gi("ICAIns").resolve("BackupCimomFiles.FileSuccessRestored", new String[]{loggerSource, loggerDest},null));
							ShowMessage.writeLogOutput(msg);
						}
						else
						{
							msg = (ShowMessage.gi("ICAIns").resolve("ICAInstall.CantFindFile", new String[]{loggerDest},null));
							ShowMessage.writeLogOutput("wrn",msg);
						}
					} catch (ServiceException seEx) {
						String text = ShowMessage.gi("ICAIns").resolve("ICAInstall.ServiceExceptionOccured", new String[]{seEx.toString()},null);
						ShowMessage.writeLogOutput("wrn", text);
						text = ShowMessage.gi("ICAIns").resolve("ICAInstall.CantRestoreFile", new String[] {loggerDest, loggerSource}, null);
		    			ShowMessage.writeLogOutput(text);
					} catch (IOException ioEx) {
						String text = ShowMessage.gi("ICAIns").resolve("ICAInstall.IOExceptionOccured", new String[]{ioEx.toString()},null);
						ShowMessage.writeLogOutput("wrn", text);
						text = ShowMessage.gi("ICAIns").resolve("ICAInstall.CantRestoreFile", new String[] {loggerDest, loggerSource}, null);
		    			ShowMessage.writeLogOutput(text);
					}
				// restore the file niClientLogging.properties
					try {
						// Same pattern again for niClientLogging.properties, also with no
						// pre-merge backup.
						if(sfs.fileExists(niLoggingDest)){
							BackupSupport.mergePropertiesFiles(niLoggingDest, niLoggingSource, null, null, null, null);
							msg = (ShowMessage.gi("ICAIns").resolve("BackupCimomFiles.FileSuccessRestored", new String[]{niLoggingSource, niLoggingDest},null));
							ShowMessage.writeLogOutput(msg);
						}
						else
						{
							msg = (ShowMessage.gi("ICAIns").resolve("ICAInstall.CantFindFile", new String[]{niLoggingDest},null));
							ShowMessage.writeLogOutput("wrn",msg);
						}
					} catch (ServiceException seEx) {
						String text = ShowMessage.gi("ICAIns").resolve("ICAInstall.ServiceExceptionOccured", new String[]{seEx.toString()},null);
						ShowMessage.writeLogOutput("wrn", text);
						text = ShowMessage.gi("ICAIns").resolve("ICAInstall.CantRestoreFile", new String[] {niLoggingDest, niLoggingSource}, null);
		    			ShowMessage.writeLogOutput(text);
					} catch (IOException ioEx) {
						String text = ShowMessage.gi("ICAIns").resolve("ICAInstall.IOExceptionOccured", new String[]{ioEx.toString()},null);
						ShowMessage.writeLogOutput("wrn", text);
						text = ShowMessage.gi("ICAIns").resolve("ICAInstall.CantRestoreFile", new String[] {niLoggingDest, niLoggingSource}, null);
		    			ShowMessage.writeLogOutput(text);
					}				
	
			}// end if (actions.mustSave())
		
		}// end replace()

		/**
		 * Redefinition to provide it to support repacking.
		 * 
		 * Returns the requested disk space.
		 * 
		 * @return A RequiredBytesTable.
		 * @exception  ProductException
		 * @see        com.installshield.product.ProductBeanSupport#getRequiredBytesForInstall
		 */
		public RequiredBytesTable getRequiredBytesForReplace() throws ProductException {
			// Replacing needs the same disk space as a fresh install of these files.
			return this.getRequiredBytes();
		}

		/**
		 * Redefinition to provide it to support repacking.
		 * 
		 * Returns an estimated of the time that will take to replace these files.
		 * 
		 * @return Time value in seconds.
		 * @see        com.installshield.product.ProductBeanSupport#getEstimatedTimeToInstall
		 */     
		public int getEstimatedTimeToReplace() {
			// The replace estimate is taken as the install estimate.
			return this.getEstimatedTimeToInstall();
		}

		/**
		 * Redefinition to provide it to support repacking.
		 * Uninstall the step of that ICA2Files object.
		 * 
		 * @param   support  Information related to the product uninstalling.
		 * @exception  ProductException
		 * @see        com.installshield.product.ProductAction#uninstall
		 */
		public void uninstall(ProductActionSupport support) throws ProductException {
			// This only delegates. The .sav files written by replace() are not removed here.
			super.uninstall(support);
		}

}// end class ESSCIMOMExternalFiles
