/*
 * Holds task, credential, inventory, tag and release classes as fields so that the build always
 * compiles them. When run, it prints the release version.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.release;

import com.ibm.tivoli.tsm.ve.vcloudsuite.TagsManager;
import com.ibm.tivoli.tsm.ve.vcloudsuite.inv.URNVMOMI;
import com.ibm.tivoli.tsm.ve.vcloudsuite.pw.RetrieveCredentials;
import com.ibm.tivoli.tsm.ve.vcloudsuite.task.DataMoverSetTagTask;
import com.ibm.tivoli.tsm.ve.vcloudsuite.task.SetTagTask;
import com.ibm.tivoli.tsm.ve.vcloudsuite.task.TaskThreadExecutor;

public class VCSBuildClass {
	
	// Class to anchor build process to always build and use the classes.
	TagsManager tagsManager;
	URNVMOMI urnVMOMI;
	RetrieveCredentials retrieveCredentials;
	SetTagTask tagTask;
	DataMoverSetTagTask dmTagTask;
	TaskThreadExecutor executorService;
	ReleaseCheck releaseCheck;
	public static void main(String[] args) {
		System.out.println("Version = " + Release.version);
	}

}
