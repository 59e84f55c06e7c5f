package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.framework.nls.DFcgNLS;
import COM.ibm.storage.adsm.framework.nls.DFcgNLSMsgs;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
* This file chooser filter implements a filter for Backup Sets.
*/
public class BackupSetFileFilter extends FileFilter implements DFcgNLSMsgs
{

/**
* Accept all directories and all "ost" files.
*/
public boolean accept(File f)
{
    if (f.isDirectory()) {
        return true;
    }

    int i = f.getName().lastIndexOf('.');
    if (i==-1)
        return false;
    String extension = f.getName().substring(i+1, f.getName().length());
    if (extension.equals("ost"))
        return true;

    return false;
}

//The description of this filter
public String getDescription()
{
    return DFcgNLS.nlmessage(DSI_BACKUPSET_FILEFILTER);
}
} // end class BackupSetFileFilter
