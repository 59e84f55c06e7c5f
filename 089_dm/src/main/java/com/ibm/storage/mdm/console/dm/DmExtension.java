package com.ibm.storage.mdm.console.dm;

import com.syrerio.twg.engine.TWGExtension;
import com.syrerio.twg.engine.TWGExtensionInitException;
import com.syrerio.twg.engine.TWGExtensionTermException;

/*****************************************************************
 * Extension class.
 *
 * The class extends TWGExtension, which is the interface class
 * between MDM console and extensions. This class should NOT
 * contain extensions's working code.
 *
 *****************************************************************/

public abstract class DmExtension extends TWGExtension {

   /**
    * Every lifecycle hook is empty, so concrete subclasses override only the steps they need; the
    * class itself is abstract and never created directly.
    */
   public void InitClassRegistration() throws TWGExtensionInitException {
   }

   public void InitClassInstances() throws TWGExtensionInitException {
   }

   public void InitCompletion() throws TWGExtensionInitException {
   }

   public void TermBegin() throws TWGExtensionTermException {
   }

   public void TermComplete() throws TWGExtensionTermException {
   }
}
