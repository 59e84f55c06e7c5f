package COM.ibm.storage.adsm.shared.clientgui;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File name filter of the native file dialog used by DFileChooser: accepts directories and the
 * files whose name ends with the filter given (for example ".ost").
 */
public class DFileChooserFilter implements FilenameFilter {

	String myFileFilter;

	public DFileChooserFilter(String fileFilter) {
		myFileFilter = fileFilter;
	}

	public boolean accept(File dir, String name) {
		return new File(dir, name).isDirectory() || name.endsWith(myFileFilter);
	}
}
