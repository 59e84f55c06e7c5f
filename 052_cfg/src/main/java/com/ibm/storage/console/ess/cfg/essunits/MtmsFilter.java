package com.ibm.storage.console.ess.cfg.essunits;

import java.io.File;
import java.io.FileFilter;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**************************************************************************
 * Filters files based on an MTMS prefix pattern.
 *************************************************************************/

class MtmsFilter implements FileFilter {

	private String mtms; //Identifies the MTMS for which this filter screens files.

	/**************************************************************************
	 * Creates a new filter for files whose names start with the given MTMS.
	 * The filter assumes the file names are of the form
	 * <MTMS>.XYZ....
	 *************************************************************************/
	public MtmsFilter(String mtms) {
		// mtms must be non-null, since accept calls startsWith with it.
		this.mtms = mtms; //Remember MTMS for which we screen files.
	}

	/**************************************************************************
	 * Method of the filter interface to validate a file.                          
	 * @param file the file to be checked. 
	 * @return true if this is a valid file that fits the filter criteria and false otherwise
	 *************************************************************************/
	public boolean accept(File file) {
		//The name must have a first token of at least 14 characters
		//followed by at least seven more dot-separated tokens.
		boolean goodFamily = true;
		
		// StringTokenizer skips empty tokens, so "a..b" yields two tokens, not three.
		StringTokenizer st = new StringTokenizer(file.getName(), ".");
		try {
			String ess = st.nextToken();
			// Only the first token's length is checked. A name needs at least eight tokens, for
			// example a 14-character first token followed by ".a.b.c.d.e.f.g".
			if (ess.length()<14){
				goodFamily = false;
			}
			else {
				for(int j = 0; j < 7; j++) {
					st.nextToken();
				}
			}
		}
		catch (NoSuchElementException nsee) {
			// Thrown when there are too few tokens, including for an empty name.
			goodFamily = false;
		}
		
		//A file is valid if it is has the correct mtms prefix pattern and is not a directory.
		return (file.getName().startsWith(mtms) && !file.isDirectory() &&
			goodFamily);
	}

}
