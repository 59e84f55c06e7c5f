package com.ibm.storage.management.ecatalog.websphere_deploy.DB2UDBNT_V8_1;

import com.ibm.storage.management.ecatalog.websphere_deploy.ServiceBeanCacheEntry_747281ae;
import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;

/**
 * Cached values of one Service row, with each field named for its table column. For every column,
 * the bean-style setter and the setDataFor method write the same field.
 */
public class ServiceBeanCacheEntryImpl_747281ae extends DataCacheEntry implements ServiceBeanCacheEntry_747281ae {
private String SERVICENAME_Data;
private String SERVICETYPE_Data;
private String HOSTNAME_Data;
/**
 * A primitive int starts at 0 and has no null state, while the String and array fields start as
 * null.
 */
private int PORTNUMBER_Data;
private String USERNAME_Data;
/**
 * Holds the very array passed in, and getPassword hands back that same array, so a caller changing
 * its contents changes the cached value.
 */
private byte[] PASSWORD_Data;
private String LOCK1_Data;

    /**
     * Method getServiceName
     *
     * @return string
     */
    public String getServiceName(){
        String retValue = null;
        retValue = SERVICENAME_Data;
        return retValue;
    }

    /**
     * Method setServiceName
     *
     * @param serviceName
     */
    public void setServiceName(String serviceName){
        SERVICENAME_Data = serviceName;
    }

    /**
     * Method setDataForSERVICENAME
     *
     * @param data
     */
    public void setDataForSERVICENAME(String data){
        SERVICENAME_Data = data;
    }


    /**
     * Method getServiceType
     *
     * @return string
     */
    public String getServiceType(){
        String retValue = null;
        retValue = SERVICETYPE_Data;
        return retValue;
    }

    /**
     * Method setServiceType
     *
     * @param serviceType
     */
    public void setServiceType(String serviceType){
        SERVICETYPE_Data = serviceType;
    }

    /**
     * Method setDataForSERVICETYPE
     *
     * @param data
     */
    public void setDataForSERVICETYPE(String data){
        SERVICETYPE_Data = data;
    }


    /**
     * Method getHostName
     *
     * @return string
     */
    public String getHostName(){
        String retValue = null;
        retValue = HOSTNAME_Data;
        return retValue;
    }

    /**
     * Method setHostName
     *
     * @param hostName
     */
    public void setHostName(String hostName){
        HOSTNAME_Data = hostName;
    }

    /**
     * Method setDataForHOSTNAME
     *
     * @param data
     */
    public void setDataForHOSTNAME(String data){
        HOSTNAME_Data = data;
    }


    /**
     * Method getPortNumber
     *
     * @return int
     */
    public int getPortNumber(){
        int retValue = 0;
        retValue = PORTNUMBER_Data;
        return retValue;
    }

    /**
     * Method setPortNumber
     *
     * @param portNumber
     */
    public void setPortNumber(int portNumber){
        PORTNUMBER_Data = portNumber;
    }

    /**
     * Method setDataForPORTNUMBER
     *
     * @param data
     */
    public void setDataForPORTNUMBER(int data){
        PORTNUMBER_Data = data;
    }


    /**
     * Method getUserName
     *
     * @return string
     */
    public String getUserName(){
        String retValue = null;
        retValue = USERNAME_Data;
        return retValue;
    }

    /**
     * Method setUserName
     *
     * @param userName
     */
    public void setUserName(String userName){
        USERNAME_Data = userName;
    }

    /**
     * Method setDataForUSERNAME
     *
     * @param data
     */
    public void setDataForUSERNAME(String data){
        USERNAME_Data = data;
    }


    /**
     * Method getPassword
     *
     * @return byte[]
     */
    public byte[] getPassword(){
        byte[] retValue = null;
        retValue = PASSWORD_Data;
        return retValue;
    }

    /**
     * Method setPassword
     *
     * @param password
     */
    public void setPassword(byte[] password){
        PASSWORD_Data = password;
    }

    /**
     * Method setDataForPASSWORD
     *
     * @param data
     */
    public void setDataForPASSWORD(byte[] data){
        PASSWORD_Data = data;
    }


    /**
     * Method getLock
     *
     * @return string
     */
    public String getLock(){
        String retValue = null;
        retValue = LOCK1_Data;
        return retValue;
    }

    /**
     * Method setLock
     *
     * @param lock
     */
    public void setLock(String lock){
        // The bean's "lock" property is stored in the LOCK1 column field.
        LOCK1_Data = lock;
    }

    /**
     * Method setDataForLOCK1
     *
     * @param data
     */
    public void setDataForLOCK1(String data){
        LOCK1_Data = data;
    }

}
