/*
 * Reads the service list from the home directory's conf folder and creates each listed class with
 * its no-argument constructor. Each object is registered with the OSGi framework under the
 * interfaces its class declares and under the class name, with the entry's id as service.name.
 * Three vectors hold the entry, the instance and the registration at the same index.
 * deployServices fills them, startServices walks them forward, stopServices walks them backward,
 * and undeployServices unregisters each one in reverse and then empties them.
 */
package com.syrerio.sanmgmt.middleware;

import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.Service;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * The service manager of the agent bundle: the services that conf/services.properties under the
 * environment's home lists (same format as for TSNMServiceManager) are made and registered with
 * the OSGi framework under their interfaces and their name ("service.name"); the autostart ones
 * are started in order and stopped in reverse order.
 */
public class AgentServiceManager {

   static final String MESSAGE_NAME = "san.TSNMServiceManagerLog";
   static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";

   private final BundleContext context;
   /**
    * Index i of services, objects and registrations always refers to the same entry. An entry
    * joins all three only after its registration succeeds.
    */
   private final Vector services = new Vector();
   private final Vector objects = new Vector();
   private final Vector registrations = new Vector();
   private final ILogger msgLogger;

   public AgentServiceManager(BundleContext context) {
      this.context = context;
      msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
      msgLogger.setMessageFile(BUNDLENAME);
   }

   public void deployServices() {
      String file = Environment.getEnv().homeDirectory() + File.separator + TSNMServiceManager.CONFIG_DIR
            + File.separator + TSNMServiceManager.SERVICE_LIST;
      try {
         // If reading the list fails, the whole deployment stops with a single error. If one entry
         // fails (an unknown class, a missing constructor or a failed registration), that failure
         // is logged and the loop goes on to the next entry.
         Service[] list = Service.createServices(file);
         for (int i = 0; i < list.length; i++) {
            try {
               Class c = Class.forName(list[i].className);
               Object o = c.getDeclaredConstructor().newInstance();
               // getInterfaces returns only the interfaces this class itself declares, not those
               // of its superclasses.
               Class[] ifs = c.getInterfaces();
               String[] names = new String[ifs.length + 1];
               for (int k = 0; k < ifs.length; k++) {
                  names[k] = ifs[k].getName();
               }
               // The last name is the class itself, so the service can also be looked up by its
               // own class.
               names[ifs.length] = c.getName();
               Hashtable props = new Hashtable();
               props.put("service.name", list[i].id);
               ServiceRegistration reg = context.registerService(names, o, props);
               // Adding to the vectors only after registerService returns keeps the three of them
               // aligned when an exception skips an entry.
               services.add(list[i]);
               objects.add(o);
               registrations.add(reg);
               msgLogger.message(IRecordType.TYPE_INFO, this, "deployServices", "TSNMServiceManager_DeployedSvc",
                     new Object[] { list[i].id, list[i].className, Integer.toString(list[i].scope),
                           Boolean.toString(list[i].autostart), Boolean.toString(list[i].isStatic), Integer.toString(list[i].order) });
            } catch (Exception e) {
               msgLogger.message(IRecordType.TYPE_ERR, this, "deployServices", "TSNMServiceManager_ProbClassDef", e.toString());
            }
         }
      } catch (Exception e) {
         msgLogger.message(IRecordType.TYPE_ERR, this, "deployServices", "TSNMServiceManagerCli_CaughtException", e.toString());
      }
   }

   public void startServices() {
      for (int i = 0; i < services.size(); i++) {
         Service s = (Service)services.get(i);
         Object o = objects.get(i);
         // Only autostart entries whose object implements IService are started. The others stay
         // registered but are never started.
         if (s.autostart && o instanceof IService) {
            boolean ok = false;
            try {
               // ok stays false when startup throws, so that failure is logged twice: once with
               // the exception text and once as a failed start.
               ok = ((IService)o).startup();
            } catch (Exception e) {
               msgLogger.message(IRecordType.TYPE_ERR, this, "startServices", "TSNMServiceManager_ExcErrStartingSvc",
                     new Object[] { s.id, e.toString() });
            }
            msgLogger.message(ok ? IRecordType.TYPE_INFO : IRecordType.TYPE_ERR, this, "startServices",
                  ok ? "TSNMServiceManager_StartedSvc" : "TSNMServiceManager_ErrStarting", s.id);
         }
      }
   }

   public void stopServices() {
      // Services are stopped from the last deployed to the first.
      for (int i = services.size() - 1; i >= 0; i--) {
         Service s = (Service)services.get(i);
         Object o = objects.get(i);
         if (s.autostart && o instanceof IService) {
            try {
               ((IService)o).shutdown();
               msgLogger.message(IRecordType.TYPE_INFO, this, "stopServices", "TSNMServiceManager_StoppedSvc", s.id);
            } catch (Exception e) {
               msgLogger.message(IRecordType.TYPE_ERR, this, "stopServices", "TSNMServiceManager_ExcErrStoppingSvc",
                     new Object[] { s.id, e.toString() });
            }
         }
      }
   }

   public void undeployServices() {
      // Each registration shares its index with its entry in services, which supplies the id for
      // the message.
      for (int i = registrations.size() - 1; i >= 0; i--) {
         ((ServiceRegistration)registrations.get(i)).unregister();
         msgLogger.message(IRecordType.TYPE_INFO, this, "undeployServices", "TSNMServiceManager_UndeployedSvc",
               ((Service)services.get(i)).id);
      }
      // Emptying the vectors lets deployServices start again from an empty state.
      registrations.clear();
      objects.clear();
      services.clear();
   }
}
