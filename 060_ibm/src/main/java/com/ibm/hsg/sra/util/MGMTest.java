/*
 * Manual run: obtains the Array instance and initialises two ESSNI services by host, user and
 * password. It then prints what discoverDevices returns for one array ID. Any exception is
 * printed, not rethrown.
 */
package com.ibm.hsg.sra.util;

import com.ibm.hsg.sra.ds.Array;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.net.UnknownHostException;

public class MGMTest {
	
	public static void main(String[] args) {
		try {
			
			Array array = Array.getArrayInstantce();
			array.initEssniService("203.0.113.10", "admin", "<password>", "");
			array.initEssniService("203.0.113.11", "admin", "<password>", "");
			
			System.out.println(array.discoverDevices("IBM.2107-75YZ741"));
			
		} catch (UnknownHostException | NIServerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
