package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.ws.ejbpersistence.cache.DataCacheEntry;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.RawBeanData;
import com.ibm.ws.ejbpersistence.utilpm.BeanDeploymentDescriptorException;
import com.ibm.ws.ejbpersistence.utilpm.BeanGenerationException;
import com.ibm.ws.ejbpersistence.utilpm.ErrorProcessingResultCollectionRow;
import com.ibm.ws.ejbpersistence.utilpm.PersistenceManagerInternalError;

/**
 * Maps one JDBC result row into a DMSFS cache entry. The column positions set in the constructor
 * are read back by index in extractData and extractPrimaryKey.
 */
public class DMSFSBeanExtractor_3b898a04 extends AbstractEJBExtractor
{

    /**
    constructor
    min. init. of the extractor
    */
    public DMSFSBeanExtractor_3b898a04()
    {
        // The key is row column 1, which is also the first data column, so DMPRIMARYKEY is read
        // from the same position twice.
        int[] localPrimaryKeyColumns = {1};
        // Eleven positions, one per cache entry field in declaration order. extractData indexes
        // this array from 0 to 10, so adding or reordering a column means changing both places
        // together.
        int[] localDataColumns = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

        this.setPrimaryKeyColumns( localPrimaryKeyColumns );

        this.setDataColumns( localDataColumns );

    } //dmsfs_dmsfsextractor

    /**
    Interface impl. that extracts data from the JDBC row and puts it in
    the cache entry.
    @param aRawBeanData raw bean data
    @return DataCacheEntry that wraps data for bean impl. to use
    @throws ErrorProcessingResultCollectionRow
    @throws PersistenceManagerInternalError
    */
    public DataCacheEntry extractData(
                                       RawBeanData aRawBeanData )
                                       throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {

        int[] localDataColumns = this.getDataColumns();

        DMSFSBeanCacheEntryImpl_3b898a04 localDMSFSBeanCacheEntry = new DMSFSBeanCacheEntryImpl_3b898a04();

            // Each index is a position in the data column array, not a row column number: index 0
            // is row column 1 and index 10 is row column 11.
            localDMSFSBeanCacheEntry.setDataForDMPRIMARYKEY(aRawBeanData.getString(localDataColumns[0]));
            localDMSFSBeanCacheEntry.setDataForCIMOBJECTPATH(aRawBeanData.getString(localDataColumns[1]));
            localDMSFSBeanCacheEntry.setDataForVENDOR(aRawBeanData.getString(localDataColumns[2]));
            localDMSFSBeanCacheEntry.setDataForTYPE1(aRawBeanData.getString(localDataColumns[3]));
            localDMSFSBeanCacheEntry.setDataForMODEL(aRawBeanData.getString(localDataColumns[4]));
            localDMSFSBeanCacheEntry.setDataForSERIAL(aRawBeanData.getString(localDataColumns[5]));
            // The two status columns are read with getInt because their entry fields are int. The
            // other nine are strings.
            localDMSFSBeanCacheEntry.setDataForENABLEDSTATUS(aRawBeanData.getInt(localDataColumns[6]));
            localDMSFSBeanCacheEntry.setDataForREQUESTEDSTATUS(aRawBeanData.getInt(localDataColumns[7]));
            localDMSFSBeanCacheEntry.setDataForIPADDRESS(aRawBeanData.getString(localDataColumns[8]));
            localDMSFSBeanCacheEntry.setDataForELEMENTNAME(aRawBeanData.getString(localDataColumns[9]));
            localDMSFSBeanCacheEntry.setDataForCIMOM(aRawBeanData.getString(localDataColumns[10]));


        return localDMSFSBeanCacheEntry;
    } //dmsfs_dmsfsextractor:extractData

    /**
    Interface impl. that extracts the primary key from JDBC (used to cache entries).
    @param aRawBeanData raw bean data
    @return the PK Object (OID)
    @throws ErrorProcessingResultCollectionRow
    @throws PersistenceManagerInternalError
    */
    public Object extractPrimaryKey(
                                     RawBeanData aRawBeanData )
                                     throws ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        int[] localPrimaryKeyColumns = this.getPrimaryKeyColumns();

        // Only the first key column is used, and it is returned as a String, so the key is a
        // single string value.
        return aRawBeanData.getString(localPrimaryKeyColumns[0]);

    } //dmsfs_dmsfsextractor:extractPrimaryKey

    /**
    Interface impl. that identifies the home interface.
    @return the home name as a String
    */
    public String getHomeName()
    {

        // The same literal that discriminate compares against to choose mapper 0.
        return "DMSFS";

    } //getHomeName

    /**
    Interface impl. that identifies the total number of columns extracted. dmsfs_dmsfsextractor
    @return the chunk length as an int
    */
    public int getChunkLength()
    {

        return 12;

    } //getChunkLength

    /**
    Interface impl. that extracts data from the JDBC row and returns the
    value of each discriminator field. Used to find out what mapper to use.
    @param aRawBeanData raw bean data
    @return an Object[] where each entry corresponds to the value of the discriminator table field.
    @throws ErrorProcessingResultCollectionRow
    @throws PersistenceManagerInternalError
    @throws BeanGenerationException
    */
    public Object[] extractDiscriminationValues(
                                                 RawBeanData aRawBeanData )
                                                 throws BeanGenerationException, ErrorProcessingResultCollectionRow, PersistenceManagerInternalError
    {
        // The constructor does not set discrimination columns. This array must hold at least one
        // position, or the read at index 0 below fails.
        int[] localDiscriminationColumns = this.getDiscriminationColumns();

        Object[] localDiscriminationData = new Object[localDiscriminationColumns.length];

        // Only the first discrimination column is read. Any further slots in the result stay null.
        localDiscriminationData[0] = aRawBeanData.getString(localDiscriminationColumns[0]);

        return  localDiscriminationData;

    } //dmsfs_dmsfsextractor:extractDiscriminationValues

    /**
    Interface impl. that identifies which mapper will handle the bean by
    performing processing logic based the discriminating field(s).
    @param aKeyData the key data to use for comparison to determine which mapper to use
    @return an int which is the index to the set of mappers
    @throws ErrorProcessingResultCollectionRow
    @throws PersistenceManagerInternalError
    @throws BeanDeploymentDescriptorException
    @throws BeanGenerationException
    */
    public int discriminate( Object[] aKeyData )
                             throws
                                    ErrorProcessingResultCollectionRow,
                                    PersistenceManagerInternalError,
                                    BeanDeploymentDescriptorException,
                                    BeanGenerationException

    {

        //discriminate on subclass
        if( aKeyData[0].equals("DMSFS") )
            return 0;

        // Any first value other than "DMSFS" selects mapper 1. The first value must not be null,
        // since equals is called on it.
        return (int)1;

    } //dmsfs_dmsfsextractor:discriminate

}
