/*
 * Swing file-chooser filter that accepts directories and files whose last extension equals a
 * suffix, ".ost" unless the constructor supplies one, with a localized description.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class BackupSetFileFilter extends FileFilter implements DFcgNLSMsgs {

	 String myFileFilter = ".ost";

	 public boolean accept(File f) {

	  if (f.isDirectory()) {

	   return true;

	  }

	 

	  int dotPos = f.getName().lastIndexOf('.');

	  if (dotPos == -1)

	   return false;

	  String ext = f.getName().substring(dotPos + 1,

	    f.getName().length());

	  // The match is exact and case-sensitive, so "a.OST" fails against ".ost".
	  if (("." + ext).equals(myFileFilter))

	   return true;

	  else

	   return false;

	 }

	 public BackupSetFileFilter(){
	 }

	 /**
	  * The suffix needs its leading dot, because accept prepends one.
	  */
	 public BackupSetFileFilter(String fileFilter){

		 myFileFilter=fileFilter;

	 }

	 public String getDescription() {

	  return DFcgNLS.nlmessage(DSI_BACKUPSET_FILEFILTER);

	 }

}
