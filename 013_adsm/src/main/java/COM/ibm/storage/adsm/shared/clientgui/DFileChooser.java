/*
 * Asks the user for a file or directory when constructed, blocks until the dialog closes, and
 * keeps the chosen path for getTheSelection. On Mac it uses a native AWT FileDialog, switched to
 * directory mode by a system property. On other systems it uses a Swing JFileChooser. A non-null
 * filter string is wrapped in the filter class that suits whichever dialog is shown.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.shared.comgui.BackupSetFileFilter;

import java.awt.FileDialog;
import java.awt.Frame;

import javax.swing.JFileChooser;

public class DFileChooser extends JFileChooser {

	FileDialog fileDialog;
	JFileChooser fileChooser;
	DFileChooserFilter fileChooserFilter;
	BackupSetFileFilter bkSetFilter;
	String theSelection=null;

	
	public DFileChooser(int fileSelectionMode, int dialogMode, String winTitle, String pathInfo, String filter) {

		if (System.getProperty("os.name").startsWith("Mac"))
		{
			if (fileSelectionMode == JFileChooser.DIRECTORIES_ONLY)
			{
				//use dir chooser
				System.setProperty("apple.awt.fileDialogForDirectories", "true");
			}
			else
			{
				System.setProperty("apple.awt.fileDialogForDirectories", "false");
			}

			// A temporary Frame owns the FileDialog and is disposed together with it once the
			// modal show returns.
			Frame owner = new Frame();
			FileDialog dialog = new FileDialog(owner,winTitle, dialogMode);
			
			if (fileSelectionMode == JFileChooser.DIRECTORIES_ONLY)
			{
				//use dir chooser
				dialog.setDirectory(pathInfo);
			}
			else
			{
				dialog.setFile(pathInfo);
			}
			
			if (filter != null)
			{
				fileChooserFilter = new DFileChooserFilter(filter);
				dialog.setFilenameFilter(fileChooserFilter);
			}

			dialog.show();
			
			// The directory and file name are joined by plain string concatenation to form the
			// selection.
			if (dialog.getDirectory() != null)
				theSelection = dialog.getDirectory();
			if (dialog.getFile() != null)
				theSelection += dialog.getFile();
			
			dialog.dispose();
			owner.dispose();
			
		}
		else
		{

			fileChooser = new JFileChooser(pathInfo);
			fileChooser.setDialogTitle(winTitle);
			fileChooser.setFileSelectionMode(fileSelectionMode);
			
			if (filter != null)
			{
				bkSetFilter = new BackupSetFileFilter(filter);
				fileChooser.setFileFilter(bkSetFilter);
			}
			
			// theSelection stays null unless the user approves a choice.
			if(fileChooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)
				theSelection = (fileChooser.getSelectedFile()).toString();
		}
	}

	public String getTheSelection()
	{
		return theSelection;
	}
}
