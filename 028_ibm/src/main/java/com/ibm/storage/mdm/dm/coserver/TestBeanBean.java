/*
 * Session bean that writes a set of storage records tied to one serial number and reads them back
 * through local homes found in JNDI. Test builds three Vectors of field values and passes each to
 * a separate home's create. TestGet rebuilds the first record's key from the same serial and walks
 * its pools and volumes into a text report. getData fetches one record's attribute table by a
 * caller-supplied key. Each method opens its own InitialContext, closes it in a finally block, and
 * prints exceptions instead of throwing them.
 */
package com.ibm.storage.mdm.dm.coserver;

public class  TestBeanBean implements javax.ejb.SessionBean 
{ 
   private javax.ejb.SessionContext mySessionCtx;
   public javax.ejb.SessionContext getSessionContext() 
   {
      return mySessionCtx;
   }
   public void setSessionContext(javax.ejb.SessionContext ctx) 
   {
      mySessionCtx = ctx;
   }

   public void ejbCreate() throws javax.ejb.CreateException 
   {		  
   }

   public void ejbActivate() 
   {		     
   }
   
   public void ejbPassivate() 
   {
   }
   
   public void ejbRemove() 
   {      
   }

   // dummy test method
   public void Test(int serialno)
   {
       // The fourth entry embeds the serial, so serial 7 gives Vuserial7; TestGet rebuilds its
       // lookup key from the first four entries.
       java.util.Vector serv = new java.util.Vector();

       serv.addElement("IBM");
       serv.addElement("2105");
       serv.addElement("800");
       serv.addElement("Vuserial" + serialno);
       serv.addElement("1.0.2");
       serv.addElement("300");
       serv.addElement("nvs");
       serv.addElement("5");
       serv.addElement("5");

       java.util.Vector lssv = new java.util.Vector();

       lssv.addElement("lss1");
       // Repeats the same serial string used in serv.
       lssv.addElement("Vuserial" + serialno);
       lssv.addElement("100");
       lssv.addElement("50");
       lssv.addElement("4");
       lssv.addElement("redundancy");
       lssv.addElement("ok");

       java.util.Vector volv = new java.util.Vector();

       volv.addElement("vol1");
       volv.addElement("Vuserial" + serialno);
       // Repeats the name placed first in lssv.
       volv.addElement("lss1");
       volv.addElement("10");
       volv.addElement("GB");
       volv.addElement("5");
       volv.addElement("5");

       // Each create has its own try, so a failure on one record is printed and the later creates
       // are still attempted.
       try
       {
	   javax.naming.InitialContext ic = new javax.naming.InitialContext();
	   try {
	       ((DMESSLocalHome)ic.lookup("java:comp/env/ejb/DMESS")).create(serv);
	   } finally {
	       // Runs whether the lookup or create succeeded or threw.
	       ic.close();
	   }

       }
       catch(Exception e)
       { 
           e.printStackTrace();
       }

       try {          

           javax.naming.InitialContext ic = new javax.naming.InitialContext();
           try {
               ((DMESSLSSLocalHome)ic.lookup("java:comp/env/ejb/DMESSLSS")).create(lssv);
           } finally {
               ic.close();
           }

       } catch (Exception e) {

           e.printStackTrace();

       }

       try
       {      
           javax.naming.InitialContext ic = new javax.naming.InitialContext();
           try {
               ((DMESSVOLLocalHome)ic.lookup("java:comp/env/ejb/DMESSVOL")).create(volv);
           } finally {
               ic.close();
           }

       } catch (Exception exp) { 
           exp.printStackTrace();
       }
   }

   // dummy test method
   public String TestGet(int serialno)
   {
	    // Stays null if the lookup or find throws before the header is built.
	    String prtstr=null;
	    try
	    { 
	    	javax.naming.InitialContext ic = new javax.naming.InitialContext();
	    	DMESSLocalHome shome;
	    	try {
	    		shome = (DMESSLocalHome)ic.lookup("java:comp/env/ejb/DMESS");
	    	} finally {
	    		ic.close();
	    	}
	    	// The key joins the first four values from Test with '#'; for serial 7 it is
	    	// IBM#2105#800#Vuserial7.
	    	DMESSLocal super_info = shome.findByPrimaryKey(new String("IBM" + "#" + "2105" + "#" + "800" + "#" + "Vuserial" + serialno));
	    	prtstr = new String ("ESS PK: " + super_info.getPrimaryKey());
	    	prtstr += ", enabled Status: " + super_info.getEnabledStatus();
	    	java.util.Vector volume_info = new java.util.Vector();	    	
	    	// Each pool element is cast to DMESSLSSLocal, and each of its volumes appends one line
	    	// with key, capacity and units.
	    	java.util.Iterator pit = super_info.getDmstoragepool().iterator();	    	
	    	while (pit.hasNext())
	    	{
	    		DMESSLSSLocal lsses = (DMESSLSSLocal) pit.next();
	    		java.util.Iterator lit = lsses.getDmvolume().iterator();
	    		while (lit.hasNext())
	    		{
	    			DMESSVOLLocal vol = (DMESSVOLLocal)lit.next();
	    			prtstr += "\n VOL: " + vol.getPrimaryKey();
	    			prtstr += ", Size: " + vol.getCapacity() + " " + vol.getUnits();
	    		}
	    	}	
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    }
		
	    // If an exception occurs inside the loops, the partial report built so far is returned.
	    return prtstr;
	}
   

   // dummy test method
   public java.util.Hashtable getData(String pkstr)
   {	    
	    java.util.Hashtable dataTbl=null;
	    
	    try
	    {
	    	javax.naming.InitialContext ic = new javax.naming.InitialContext();
	    	DMESSLocalHome shome;
	    	try {
	    		shome = (DMESSLocalHome)ic.lookup("java:comp/env/ejb/DMESS");
	    	} finally {
	    		ic.close();
	    	}
	    	DMESSLocal super_info = shome.findByPrimaryKey(pkstr);
	    	dataTbl = super_info.getAttributes();
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    }
	    
	    // Null when the lookup or find fails, since the exception is only printed.
	    return dataTbl;	    
	  }

}
