package com.ibm.storage.rm.ejb;

import javax.ejb.EJBObject;

/**
 * This is the generator that generates copy pairs
 * 
 *
 */ 
public interface CopysetGenerator extends EJBObject 
{	
	
}
