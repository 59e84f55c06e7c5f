package com.ibm.storage.mdm.dm.inventory;

import com.ibm.storage.mdm.dm.dirbase.DMRASLogger;
import com.syrerio.twg.engine.TWGDatabase;
import com.syrerio.twg.engine.TWGDatabaseQuery;
import com.syrerio.twg.engine.TWGDatabaseTable;
import com.syrerio.twg.engine.TWGDbException;
import com.syrerio.twg.engine.TWGExtension;
import com.syrerio.twg.engine.TWGExtensionInitException;
import com.syrerio.twg.inventory.TWGInvCollector;
import com.syrerio.twg.inventory.TWGInvCollectorConfig;

/**
 * The TWGExtension "top-level" implementation for the MDM DM product extension.
 * In addition to registering/initializing the MDM DM product extension
 * database table and its related classes as a whole, this class creates the
 * default query for the db table.
 */
public class DMInventoryExtension extends TWGExtension {

	/* Declare/Define the NLS resource bundle. */
	/** The full, qualified name of the NLS resource bundle */
	public static final String NLS_BUNDLE = "com.ibm.storage.mdm.dm.inventory.DMInvTableResources";
	/** The full, qualified name of the managed object class */
	public static final String MO_CLASS = "com.ibm.storage.mdm.dm.discovery.DMManagedObject";
	/** The full, qualified name of the inventory collector class */
	public static final String INV_COLL_CLASS = "com.ibm.storage.mdm.dm.inventory.DMInvCollector";
	/** The name of the IBM DM base device table */
	private static final String TABLE_NAME = "DM_TABLE_BASE";
	
	/**
	 * TWGExtension "subclass" constructor, just does logging
	 */
	public DMInventoryExtension()
	{
		DMRASLogger.entryExit("DMInventoryExtension constructor");					
	}

	/**
	 * Extension mechanism callback used during server start-up and at the time
	 * of the initial installation of the product from scratch (NOT upgrade) to
	 * do any work (e.g.: register DB table-determined, inventory-related classes)
	 * that needs to be done first.
	 */
	public void InitClassRegistration() throws TWGExtensionInitException {

		DMRASLogger.entry("Inventory extension registration starting");

		// The collector and managed object are named by string, so a misspelt constant shows up
		// only here, at start-up, as ClassNotFoundException.
		try {
			// Using the DC's own custom, inventory enrollment,
			// register the DC and its managed object as extensions
			// of DMDM DB table
			TWGInvCollector.registerCollector(
					this,
					INV_COLL_CLASS,
					MO_CLASS);
			// This exit is logged only when registration succeeds, so a failure leaves the entry
			// without a matching exit.
			DMRASLogger.exit("Inventory extension registration complete");

		} catch (ClassNotFoundException cnfe) {
			// Each reflective failure is rethrown as the one exception type this callback
			// declares, carrying only the original message.
			throw new TWGExtensionInitException (
					"Inventory registration threw: " +
					cnfe.getMessage());

		} catch (IllegalAccessException iae) {
					throw new TWGExtensionInitException (
					"Inventory registration threw: " +
					iae.getMessage());

		} catch (InstantiationException ie) {
			throw new TWGExtensionInitException (
					"Inventory registration threw: " +
					ie.getMessage());

		}
	}

	/**
	 * Extension mechanism callback used during server start-up and at the time
	 * of the initial installation of the product from scratch (NOT upgrade) to
	 * do any work (e.g.: create database queries) that needs to be done once the
	 * corresponding database tables (and their related inventory classes) are
	 * registered.
	 */
	public void InitClassInstances() throws TWGExtensionInitException {
		// Make sure the DB is alive...
		if (TWGDatabase.isActive()) {

			// When the database is not active, the method returns without creating queries or
			// raising an error.
			try {

				// In order for the distributed inventory search/substitution
				// variables to work in this specific context, this needs an
				// extra piece of initialization to be done before
				// creating the regular "initial query" for each of the
				// corresponding tables...
				TWGInvCollectorConfig.UpdateFilterFactory(
						INV_COLL_CLASS,	// the DC class reference, from the base extension
						"com.syrerio.twg.inventory",	// the fully-qualified name of the
													// scoping/originating package for the
													// com.syrerio.twg.admin.Messages object
						NLS_BUNDLE,	// the fully-qualified name of the NLS resource bundle
						"FactoryName.Inventory.MDMDM"	// the resource bundle key
														// naming this extension's
														// filter factory
						);

				// A null array skips query creation. Each listed class name must resolve to a
				// registered table, since the lookup result is used directly.
				String[] iTables = DMInvCollector.getQueryTableClassNames();
				if (iTables != null) {
					for (int i = 0; i < iTables.length; i++) {

						TWGDatabaseTable newTbl = TWGDatabaseTable.findTableByClassName(iTables[i]);

						DMRASLogger.debug("Creating query for " + newTbl.getTableName());
						// The query is built against NLS_BUNDLE, the same bundle family that
						// supplies the filter factory name.
						TWGDatabaseQuery newQuery = TWGInvCollectorConfig.GetCreateDefaultQuery(newTbl, NLS_BUNDLE);
						DMRASLogger.debug("Query with bundle key " +
								newQuery.getBundleKey() + " created");

					}

				}

			} catch (TWGDbException dbe) {
				// toString keeps the exception class name alongside its message.
				throw new TWGExtensionInitException(dbe.toString());

			}

		}

	}

}
