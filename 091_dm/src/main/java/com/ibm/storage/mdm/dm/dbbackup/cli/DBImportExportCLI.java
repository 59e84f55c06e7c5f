/*
 * Entry point that runs the import/export command processor and exits with its return code.
 */
package com.ibm.storage.mdm.dm.dbbackup.cli;

public class DBImportExportCLI {

		public static void main(String[] args) {
			DBImportExportCLIProcessor processor= new DBImportExportCLIProcessor();
			int rc=processor.execCmd(args);
			System.exit(rc);
		}
}
