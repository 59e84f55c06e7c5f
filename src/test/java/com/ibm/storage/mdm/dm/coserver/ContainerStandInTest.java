package com.ibm.storage.mdm.dm.coserver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.Test;

import com.ibm.ejs.container.EJSContainer;

/**
 * Deploys the co-server's generated homes on the container stand-in and calls a bean through
 * its generated remote home and wrapper, as a remote client reaches it (a stub, narrowed).
 */
public class ContainerStandInTest {

    @Test(timeout = 60000)
    public void beanIsCreatedAndCallDispatchedThroughGeneratedWrappers() throws Exception {
        EJSContainer.getDefaultContainer().deployPackage("com.ibm.storage.mdm.dm.coserver");
        Object ref = new InitialContext().lookup("corbaname:iiop:localhost:2809#ejb/TestBean");
        assertTrue(ref instanceof _TestBeanHome_Stub);
        Object home = PortableRemoteObject.narrow((org.omg.CORBA.Object) ref, TestBeanHome.class);
        assertTrue(home instanceof EJSRemoteStatelessTestBeanHome_709ff288);
        TestBean bean = ((TestBeanHome) home).create();
        assertTrue(bean instanceof EJSRemoteStatelessTestBean_709ff288);
        assertSame(home, bean.getEJBHome());
        // The bean looks the entity up through its local home; no row has this key.
        assertNotNull(new InitialContext().lookup("java:comp/env/ejb/DMESS"));
        bean.getData("no such storage system");
    }
}
