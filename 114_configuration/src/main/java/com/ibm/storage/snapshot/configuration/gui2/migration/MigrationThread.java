/*
 * Runs one instance migration through the REST client on a separate ConfigThread, so the detail
 * window can keep redrawing; the detail window reads the outcome afterwards through
 * getExceptionMessage.
 */
package com.ibm.storage.snapshot.configuration.gui2.migration;

import com.ibm.storage.snapshot.configuration.gui2.logic.ConfigThread;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClient;
import com.ibm.storage.snapshot.configuration.gui2.logic.RestClientException;
import com.ibm.storage.snapshot.configuration.restserver.api.InstanceMigrationContainer;

public class MigrationThread extends ConfigThread {

    InstanceMigrationContainer instance;

    public MigrationThread(InstanceMigrationContainer instanceToMigrate) {
	this.instance = instanceToMigrate;
    }

    @Override
    protected void executeAction() throws RestClientException {
	RestClient.getInstance().migrateInstance(instance);
    }
}
