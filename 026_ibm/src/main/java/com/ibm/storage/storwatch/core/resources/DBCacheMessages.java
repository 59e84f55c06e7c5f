package com.ibm.storage.storwatch.core.resources;

import java.util.ListResourceBundle;

/**
 * Resource bundle for messages issued by the DBCache class.
 */

public class DBCacheMessages extends ListResourceBundle
{
	// Create the messages that will be loaded when this class is loaded.
	// These must be enclosed in quotes and be separated by commas.
	// Failure to do so will generate a compiler error.

	static final Object[][] contents = {
		{"DBCache.databaseAccessFail", "HSWC0151E DBCache failed to access " +
		"database table {0}. "},
		{"DBCache.databaseUpdateFail", "HSWC0152E DBCache failed to update " +
		"the database table {0}. "},
		{"DBCache.databaseDeleteFail", "HSWC0153E DBCache failed to delete " +
		"a row in database table {0}. "}
	};

	private static final String copyright =
		"(c) Copyright IBM Corporation 2002";


	// Define a method to return these resources to the ResourceBundle.
	public Object[][] getContents() {
		// Each message takes a table name as {0}. Keys must be unique, and
		// ResourceBundle.getString throws MissingResourceException for a key not listed here.
		return contents;
	}

}
