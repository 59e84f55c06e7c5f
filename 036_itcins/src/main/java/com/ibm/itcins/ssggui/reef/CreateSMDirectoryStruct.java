package com.ibm.itcins.ssggui.reef;

import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.installshield.product.Locatable;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.FileAttributes;
import com.installshield.util.FileUtils;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 * CreateSMDirectoryStruct creates directories as specified in
 * directoryListRelativeToBeanInstallLocation relative
 * to the location of the bean where this action is being added. Missing parent
 * directories are created as well. A leading + on an entry (e.g. +logs) grants full
 * permissions on the innermost newly created directory; all other newly created
 * directories get restricted permissions.
 */
public class CreateSMDirectoryStruct extends ProductAction implements Locatable {
	/**
	 * An empty or whitespace-only location is stored as null; a null argument throws from trim.
	 */
	protected String installLocation = "";

	protected String[] directoryListRelativeToBeanInstallLocation =
		{"bin", "lib", "etc", "+send2IBM", "+temp", "+logs" };

	public String getInstallLocation() {
		return installLocation;
	}
	public void setInstallLocation(String location) {
		//	An empty location is stored as null.
		if (location.trim().length() == 0) {
			this.installLocation = null;
		} else {
		    this.installLocation = location;
		}
	}

	public String[] getDirectoryListRelativeToBeanInstallLocation() {
		return directoryListRelativeToBeanInstallLocation;
	}

	public void setDirectoryListRelativeToBeanInstallLocation(String[] dirList) {
		this.directoryListRelativeToBeanInstallLocation = dirList;
	}

	/**
	 * Standard ProductAction methods
	 */
	public void build(ProductBuilderSupport support) {
	    // An IOException is logged and the build goes on with whatever was put before it.
	    try {
			support.putClass(ShowMessage.class.getName());
			support.putClass(Utilities.class.getName());
			support.putClass(ServiceException.class.getName());

			support.putRequiredService("fileService");
			support.putRequiredService("productService");
	    }
	    catch (IOException exception) {
	    	support.logEvent(this, "err", exception);
	    }

	}

 	//	Method to install
	public void install(ProductActionSupport support) throws ProductException {
	    try {
			FileService fs = (FileService) getService("fileService");
			ProductService prs  = (ProductService) getService("productService");
	        String absoluteInstallLocation = (String) prs.getProductBeanProperty("/product.xml", 
	                																this.getBeanId(), "absoluteInstallLocation");
	        if (directoryListRelativeToBeanInstallLocation != null) {
	        	//	Create each listed directory
				for (int i = 0; i < directoryListRelativeToBeanInstallLocation.length; i++ ) {
				    boolean toBeGranted = false;
					// Trimmed before the + test, so " +temp " counts as granted. A null entry
					// throws and ends up as ProductException 601.
					String dir2create = directoryListRelativeToBeanInstallLocation[i].trim();
					if (dir2create.startsWith("+")) {
						dir2create = dir2create.substring(1);
						toBeGranted = true;
					}
					
					//	Create a full path name componed of destination+dir2create
					String dir2createPath = FileUtils.createFileName(absoluteInstallLocation, dir2create);

				    //	Create directories
				    try {
						String[] dirs = fs.createDirectoryReturnNew(dir2createPath);
						// A null result counts as zero new directories, so no permissions are
						// changed.
						int numCreated = (dirs != null) ? dirs.length : 0;

					    //  Give permissions if new directories were created succesfully
						for (int ii = 0; ii < numCreated; ii++) {
							// Only the final entry of dirs gets full permissions, and only for a +
							// entry. Every other new directory gets the restricted mask.
							if (toBeGranted && (ii == (dirs.length - 1))) {
								grantAllDirPermissions(dirs[ii]);
							} else {
								grantSomeDirPermissions(dirs[ii]);
							}
						}
				    }
				    catch (Exception exception) {
						// Only creation errors land here, because both grant methods catch their
						// own exceptions and their results are not checked.
						String errorMsg = 
							LocalizedStringResolver.resolve("com.installshield.product.i18n.ProductResources", 
							    "Files.couldNotCreateDir", new String[] {dir2createPath});
						throw new ProductException(601, errorMsg);
				    }
				}
			}
	    } 
	    catch (ProductException exception) {
			throw exception;
	    } 
	    catch (Exception exception) {
			throw new ProductException(601, exception.toString());
	    }	
	}
	

	/**
	 * Returns every prefix path of every entry, parents before children, each only once. For
	 * example {"a/b", "+a/c"} gives a, a/b, a/c, joined with File.separator. The Hashtable catches
	 * duplicates and the Vector keeps the order.
	 */
	protected Vector createDirList() {
		Vector dirPathsV = new Vector();
        if (directoryListRelativeToBeanInstallLocation != null) {
			Hashtable dirsTable = new Hashtable();
			//	Collect the paths of each listed directory
			for (int i = 0; i < directoryListRelativeToBeanInstallLocation.length; i++) {
				String dir2create = directoryListRelativeToBeanInstallLocation[i].trim();
				if (dir2create.startsWith("+")) {
					dir2create = dir2create.substring(1);
				}
			    dir2create = FileUtils.canonizePath(dir2create);

				//	Create every path in sequence starting with the shortest
				String path = "";
				StringTokenizer tokenizer = new StringTokenizer(dir2create, File.separator, false);
		    	while (tokenizer.hasMoreTokens()) {
					String nextDir = tokenizer.nextToken().trim();
					// A token of only spaces is empty after trim and is skipped.
					if (nextDir.length() > 0) {
						path += ((path.length() > 0) ? (File.separator + nextDir) : nextDir);
						//	If this is a new path, insert it into the dirsTable and the list
					    if (!dirsTable.containsKey(path)) {
					    	dirsTable.put(path, "");
					    	dirPathsV.add(path);
					    }
					}
				}
			}
        }
        
        return dirPathsV;
	}



	/**
	 * Method to give permissions to a newly created directory (strong access)
	 */
	public boolean grantAllDirPermissions(String dir2Process) {
		boolean permissionsSuccess = false;
		// ORing only adds bits and never clears bits already set. Any failure returns false.
		final int onesMask = 0777;
		
		try {
            FileService fileSvc = (FileService)getService("fileService");
            FileAttributes fileAttr = fileSvc.getFileAttributes(dir2Process);

			int attributes = fileAttr.getAttributes();
			fileAttr.setAttributes(attributes |	onesMask);

			fileSvc.setFileAttributes(dir2Process, fileAttr);
			permissionsSuccess = true;
		} catch (Exception exception) {
			permissionsSuccess = false;
		}
		
		return permissionsSuccess;
	}
	
	
	/**
	 * Method to give permissions to a newly created directory
	 */
	public boolean grantSomeDirPermissions(String dir2Process) {
		boolean permissionsSuccess = false;
		// Same as the method above with a smaller mask. Existing bits are kept.
		final int onesMask = 0755;
		
		try {
            FileService fileSvc = (FileService)getService("fileService");
            FileAttributes fileAttr = fileSvc.getFileAttributes(dir2Process);

			int attributes = fileAttr.getAttributes();
			fileAttr.setAttributes(attributes |	onesMask);

			fileSvc.setFileAttributes(dir2Process, fileAttr);
			permissionsSuccess = true;
		} catch (Exception exception) {
			permissionsSuccess = false;
		}
		
		return permissionsSuccess;
	}

	
	/**
	 * Method to replace
	 */
	public void replace(ProductAction oldAction, ProductActionSupport support) throws ProductException {
		// Replace runs a full install pass.
		install(support);
	}

	/**
	 * Method to uninstall
	 */
	public void uninstall(ProductActionSupport support) throws ProductException {
		try {
            ProductService prs  = (ProductService) getService("productService");
            String absoluteInstallLocation = (String) prs.getProductBeanProperty("/product.xml", 
                																this.getBeanId(), "absoluteInstallLocation");
			Vector dirsToRemove = createDirList();
	        // Walks the list backwards so children are deleted before their parents. File.delete
	        // only removes empty directories, so a directory that still has content stays.
	        for (int i = dirsToRemove.size() - 1; i >= 0; i--) {
	        	String d2r = (String)dirsToRemove.elementAt(i);
	            String d2rPath = FileUtils.createFileName(absoluteInstallLocation, d2r);
	            File dirFile = new File(d2rPath);
	            dirFile.delete();
	        }
		}
		catch (Exception e) {}
	}
}
