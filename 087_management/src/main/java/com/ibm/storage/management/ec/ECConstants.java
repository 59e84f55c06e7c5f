/*
 * Gathers the string names the server needs to reach its storage catalog. These are the data
 * source and schema, the table and column names for elements, services, group collections and
 * pools, the JMS factory and topic names, and the local EJB home names. Each value must match the
 * database or deployment binding exactly, because queries and lookups use the text as it stands.
 */
package com.ibm.storage.management.ec;

public class ECConstants {
	
	public static final int VARIABLE_SIZE = 250;
	
	//database constants
	public static final String DATASOURCE = "jdbc/EmCTL";
	public static final String DBSCHEMA = "EC";
	
	//elements table constants
	public static final String ELEMENTS = "ELEMENTS";
	public static final String ELEMENTID = "ELEMENTID";
	public static final String PARENTID = "PARENTID";
	public static final String NICKNAME = "NICKNAME";
	public static final String BASETYPE = "BASETYPE";
	/**
	 * The column name ends in 1, unlike the constant's name, so anything built from this constant
	 * targets the SPECIFICTYPE1 column.
	 */
	public static final String SPECIFICTYPE = "SPECIFICTYPE1";
	public static final String CAPACITY = "CAPACITY";
	public static final String CAPACITYTYPE = "CAPACITYTYPE";
	public static final String USERS = "USERS";
	public static final String OWNERINFO = "OWNERINFO";
	public static final String SUPER_PARENTID = "SUPERPARENTID";
	//element type, key and availability columns
	public static final String ELEMENTTYPE = "ELEMENTTYPE";
	public static final String ELEMENTKEY = "ELEMENTKEY";
    public static final String ISAVAILABLE = "ISAVAILABLE";
	
	//service constants
	public static final String SERVICE_TABLE = "SERVICE1";
	public static final String SERVICENAME_FIELD = "SERVICENAME";
	public static final String SERVICETYPE_FIELD = "SERVICETYPE";	
	public static final String HOSTNAME_FIELD = "HOSTNAME";	
	public static final String PORTNUMBER_FIELD = "PORTNUMBER";	
	
	//group constants
	public static final String GROUP_TABLE = "GROUPCOLLECTION";
	public static final String GROUPID_FIELD = "GROUPID";
	public static final String GROUPTYPE_FIELD = "GROUPTYPE";
	public static final String DESCRIPTION_FIELD = "DESCRIPTION";
	
	//pool constants
	public static final String POOL_TABLE = "POOLS";
	public static final String POOLID_FIELD = "POOLID";
	/**
	 * Holds the same text as DESCRIPTION_FIELD but is kept separate for the pools table, so either
	 * value can change without touching the other.
	 */
	public static final String PDESCRIPTION_FIELD = "DESCRIPTION";
	public static final String LOCATION_FIELD = "LOCATION";
	
	
	//JMS constants

    public static final String JMS_CONNECTION_FACTORY_JNDI = "jms/ECConnectionFactory";
	/**
	 * These topic names and the factory name above can be passed as the topicJNDI and factoryJNDI
	 * arguments of JMSHelper.postJMSTopic, which looks both up in JNDI before publishing.
	 */
	public static final String JMS_GROUPCHANGE_TOPIC_JNDI = "jms/GroupChange";
	public static final String JMS_ELEMENTCHANGE_TOPIC_JNDI = "jms/ElementChange";
	
	//EJB constants
	public static final String ELEMENTSLOCAL_JNDI = "local:ejb/ejb/com/ibm/storage/management/ecatalog/ElementsLocalHome";
	public static final String SERVICELOCAL_JNDI = "local:ejb/ejb/com/ibm/storage/management/ecatalog/ServiceLocalHome";
	public static final String GROUPLOCAL_JNDI = "local:ejb/ejb/com/ibm/storage/management/ecatalog/GroupCollectionLocalHome";
	public static final String POOLLOCAL_JNDI ="local:ejb/ejb/com/ibm/storage/management/ecatalog/PoolsLocalHome";
	public static final String POOLELEMENT_JNDI ="local:ejb/ejb/com/ibm/storage/management/ecatalog/PoolElementLocalHome";
			
	public static final String ELEMENTSERVICE_JNDI = "local:ejb/ejb/com/ibm/storage/management/ecatalog/ElementServiceLocalHome";
	public static final String GROUPSERVICE_JNDI = "local:ejb/ejb/com/ibm/storage/management/ecatalog/GroupServiceLocalHome";
	/**
	 * Names the local home of the attribute entity. A lookup on it is cast to AttributesLocalHome,
	 * whose finders take an AttributesKey or an attribute ID.
	 */
	public static final String ATTRIBUTES_JNDI = "local:ejb/ejb/com/ibm/storage/management/ecatalog/AttributesLocalHome";
	public static final String GROUPELEMENTLOCAL_JNDI = "local:ejb/ejb/com/ibm/storage/management/ecatalog/GroupElementLocalHome";

	
}
