/*
 * Declares the contract of a configuration service that keeps properties in named groups and hands
 * out database connection pool parameters. Callers read, set and remove single keys in a group,
 * list a group's keys, and register or deregister a class name with a key and value. The meaning
 * of the int results of the write methods is left to the implementations.
 */
package com.syrerio.sanmgmt.dbconnparms.interfaces;

import com.syrerio.sanmgmt.dbconnparms.data.DBConnPoolParms;

import java.util.ArrayList;

public interface ISANDBParmsServiceR2 {

	public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor\n5608-TC1\n" + "(C)Copyright Sample Vendor 2000, 2003 All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public static final long serialVersionUID = 20000223L; // serial version identifier.

	/**
	 * Service name constant, alongside five group names and five properties file names below.
	 */
	public static final String SERVICE_NAME = "ConfigService";
	
	/**
	 * Group names to pass as the group argument of getProperty, getKeys, setProperty, remove,
	 * register and deRegister.
	 */
	public static final String DB_GROUP = "database";
	
	public static final String USER_GROUP = "user";
	
	public static final String SETUP_GROUP = "setup";
	
	public static final String INTERNAL_GROUP = "internal";
	
	public static final String SCHEDULER_GROUP = "scheduler";
	
	public static final String DBFILE = "tsnmdbparms.properties";
	
	
	public static final String USERFILE = "user.properties";
	
	public static final String SETUPFILE = "setup.properties";
	
	public static final String INTERNALFILE = "internal.properties";
	
	public static final String SCHEDULERFILE = "scheduler.properties";
	
	/**
	 * Returns a separate parameter set from getParms; both give the DBConnPoolParms type that
	 * JDBCConnectionPool is built from.
	 */
	public DBConnPoolParms getFcdeParms(); 
	
	public DBConnPoolParms getParms();

	public String getProperty(String group, String key);

	public ArrayList getKeys(String group);

	public int setProperty(String group, String key, String value);

	public int remove(String group, String key);

	public int register(String group, String classname, String key, String value);

	public int deRegister(String group, String classname, String key, String value);
	
	
}
