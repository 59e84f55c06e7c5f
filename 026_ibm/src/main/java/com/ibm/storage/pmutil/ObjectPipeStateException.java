/*
 * Checked exception that ObjectPipe throws when writing after drain() or reading once the pipe is
 * drained and empty.
 */
package com.ibm.storage.pmutil;

public class ObjectPipeStateException extends Exception 
	{ 
			static
				{
						String copyright = "Copyright 1997, Sample Vendor, All rights reserved.";
				}
		
		public ObjectPipeStateException(){}
		public ObjectPipeStateException(String message) 
			{
				super(message);
			}
	}
