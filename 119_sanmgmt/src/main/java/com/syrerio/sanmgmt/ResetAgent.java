/*
 * Puts the agent's static state back to its starting values, so it can be set up again in the same
 * JVM without stale singletons or caches. It clears the query engine's shared data manager,
 * rewrites three IpTargetEvent values and calls initStaticVars on each agent, middleware, security
 * and service class it lists.
 */
package com.syrerio.sanmgmt;

import com.syrerio.sanmgmt.event.SANEventService;
import com.syrerio.sanmgmt.license.SANLicenseService;
import com.syrerio.sanmgmt.middleware.TSNMServiceManager;
import com.syrerio.sanmgmt.middleware.data.MethodAuthorization;
import com.syrerio.sanmgmt.middleware.data.MiddlewareCrypto;
import com.syrerio.sanmgmt.middleware.data.SessionContext;
import com.syrerio.sanmgmt.middleware.database.DBConnection;
import com.syrerio.sanmgmt.middleware.database.DBException;
import com.syrerio.sanmgmt.middleware.database.Database;
import com.syrerio.sanmgmt.subagent.common.AgentEventPublisher;
import com.syrerio.sanmgmt.subagent.hostquery.HostQuery;
import com.syrerio.sanmgmt.tsanm.event.ChangeMonitor;
import com.syrerio.sanmgmt.tsanm.eventcorrelator.interfaces.AbstractDataManager;
import com.syrerio.sanmgmt.tsanm.queryengine.data.IpTargetEvent;
import com.syrerio.sanmgmt.util.winnative;

public class ResetAgent {
  /**
   * Resets the static state of the agent classes
   */
  public static void reset() {
    //QueryEngine Classes
    AbstractDataManager.dataManager = null;
    // These IpTargetEvent fields are assignable statics, so reset writes them back to
    // ADD_IP_TARGET 1, REMOVE_IP_TARGET 2 and UNKNOWN 3 in case anything changed them.
    IpTargetEvent.REMOVE_IP_TARGET = 2;
    IpTargetEvent.ADD_IP_TARGET = 1;
    IpTargetEvent.UNKNOWN = 3;

    //Agent Classes
    HostQuery.initStaticVars();

    //Middleware Classes
    Database.initStaticVars();
    // The database classes are reset in the order Database, DBConnection, DBException.
    DBConnection.initStaticVars();
    DBException.initStaticVars();

    TSNMServiceManager.initStaticVars();
    AgentEventPublisher.initStaticVars();

    //Security Classes
    MethodAuthorization.initStaticVars();
    // The crypto and session state is reset together with method authorization, so no earlier
    // session's security data carries over.
    MiddlewareCrypto.initStaticVars();
    SessionContext.initStaticVars();

    //Services Classes
    SANEventService.initStaticVars();
    SANLicenseService.initStaticVars();

    // ChangeMonitor and the winnative helper come last and are reset in the same way as the
    // classes above.
    ChangeMonitor.initStaticVars();
    winnative.initStaticVars();
  }
}
