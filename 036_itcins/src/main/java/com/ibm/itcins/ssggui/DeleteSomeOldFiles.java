package com.ibm.itcins.ssggui;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductException;
import com.installshield.util.FileUtils;
import com.installshield.util.rex.Rex;

import java.io.File;

public class DeleteSomeOldFiles extends ProductAction {
	private String installLocation = null;
	private String[] fileNamePattern = new String[0];
	/** true when the underlying file system is not case sensitive */
	private boolean ignoreCase = false;

	/**
	 * @return Returns the fileNamePattern.
	 */
	public String[] getFileNamePattern() {
		return fileNamePattern;
	}
	/**
	 * @param fileNamePatterns The fileNamePattern to set.
	 */
	public void setFileNamePattern(String[] fileNamePatterns) {
		this.fileNamePattern = fileNamePatterns;
	}
	
	/**
	 * @return Returns the installLocation.
	 */
	public String getInstallLocation() {
		return installLocation;
	}
	/**
	 * @param installLocation The installLocation to set.
	 */
	public void setInstallLocation(String installLocation) {
		this.installLocation = installLocation;
	}	
	
	/**
	 * @see com.installshield.product.ProductAction#install(com.installshield.product.ProductActionSupport)
	 */
	public void install(ProductActionSupport arg0) throws ProductException {
		// setting if the fs is case sensitive
		ignoreCase = !FileUtils.isFileSystemCaseSensitive();
		
		// installLocation is resolved relative to the parent component's install location.
		String absoluteLocation = FileUtils.createFileName(this.getParentComponent().getAbsoluteInstallLocation(), installLocation);
		String absInstallLocation = new File(absoluteLocation).getAbsolutePath();

		File installLocationFile = new File(absInstallLocation);
		// getAbsolutePath never returns null, so in practice this returns only when the path is
		// not an existing directory.
		if (absInstallLocation == null || absInstallLocation.trim().length() <= 0 || !installLocationFile.exists() || !installLocationFile.isDirectory()) {
			return;
		}
		
		// nothing to do
		if (fileNamePattern == null || fileNamePattern.length <= 0) {
			return;
		}

		// list() returns null on an I/O error, which is handled as an empty directory.
		String[] fileList = installLocationFile.list();
		int totalFileCount = (fileList != null ? fileList.length : 0);
		for (int i = 0; i < totalFileCount; i++) {
			for (int j = 0; j < fileNamePattern.length; j++) {
				String matchFile = fileList[i];
				String pattern = fileNamePattern[j];
				// The first matching pattern decides, and break stops trying the remaining
				// patterns for this name.
				if (nameMatch(matchFile, pattern)) {
					File tempFile = new File(FileUtils.createFileName(absInstallLocation, fileList[i]));
					// Only regular files are deleted; matching subdirectories stay, and a failed
					// delete is ignored.
					if (tempFile.isFile()) {
						tempFile.delete();
					}
					break;
				}
			}
		}

		return;
	}
	
	public void replace(ProductAction arg0, ProductActionSupport arg1) throws ProductException {
		install(arg1);
	}

	/**
	 * This method translates the wildcard pattern for file name match into Rex pattern
	 * 
	 * @param pattern file name pattern with '*' and '?' wildcards
	 * @return the equivalent Rex pattern
	 */
	private String translateToRexPattern(String pattern) {
		// Each literal is quoted and the wildcards become "." forms. For example, "ab?" gives
		// "a""b". and "x*" gives "x".*.
		StringBuffer rexPattern = new StringBuffer();

		for (int i = 0; i < pattern.length(); i++) {
			if (pattern.charAt(i) != '*' && pattern.charAt(i) != '?') {
				rexPattern.append('"');
				rexPattern.append(pattern.charAt(i)); // literal characters are quoted
				rexPattern.append('"');
			} else if (pattern.charAt(i) == '*') {
				rexPattern.append('.');
				rexPattern.append('*');
			} else if (pattern.charAt(i) == '?') {
				rexPattern.append('.');
			}
		}

		return rexPattern.toString();
	}

	/* matches the file name to the pattern and returns true if it matches; else false is returned. */
	private boolean nameMatch(String matchFor, String patternStr) {
		if (matchFor != null && patternStr != null) {
			// ignoreCase is set in install, so this lowering depends on install having run first.
			if (ignoreCase) {
				matchFor = matchFor.toLowerCase();
				patternStr = patternStr.toLowerCase();
			}
			// found no wildcards
			if (patternStr.indexOf('*') < 0 && patternStr.indexOf('?') < 0) {
				// A pattern without wildcards must equal the name exactly.
				return matchFor.equals(patternStr);
			}

			try {
				String pattern = translateToRexPattern(patternStr);
				// A Rex error counts as no match.
				return Rex.matches(matchFor, pattern);
			} catch (Exception x) {
				// ignore
			}
		}

		return false;
	}
}
