package com.ibm.storage.ess.ni.identifiers;

/**
 * This class is used to create a unique identifier for the enterprise
 * that can be used to identify it across the utilities.
 */
public class NIEnterpriseID extends NIResourceID {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the primary key of the entry in the database it comes from.
     */
    private int iPrimaryKey;

    /**
     * This is the unique string to identify the database that the enterprise
     * view is generated from.
     */
    private String strDatabase;

    /**
     * Constructor for the NIEnterpriseID. Create a new instance of the ID
     * class, requires the ID string associated with database and the primary
     * key for the entry in that database.
     * <p>
     * @param iPrimaryKey
     *            Primary key of enterprise view in the database
     * @param strDatabase
     *            Name of database enterprise view generated from
     */
    public NIEnterpriseID(int iPrimaryKey, String strDatabase) {

        /* Fill in the fields */
        this.iPrimaryKey = iPrimaryKey;
        // No null check is made here. A null database name still orders in compareTo, but hashCode
        // then throws NullPointerException.
        this.strDatabase = strDatabase;
    }

    /**
     * Returns the primary key of the enterprise in the database it comes from
     * <p>
     * @return Primary key of the enterprise
     */
    public int getPrimaryKey() {
        return iPrimaryKey;
    }

    /**
     * Returns the string used to identify the database where this enterprise
     * view is generated from.
     * <p>
     * @return Identifier for database
     */
    public String getDatabase() {
        return strDatabase;
    }

    /*
     * See override comments in super class
     */
    public String toString(){
        // For example, database "db" with key 5 prints as "db-5".
        return strDatabase + "-" + iPrimaryKey;
    }
    
    
    public int compareTo(Object o){

        /* This is what is returned if the two objects do not match */
        int result = -1;

        /* Make sure that the two objects are both EnterpriseIDs */
        if ((o != null) && (this.getClass() == o.getClass())) {

            /* The comparison... */
            NIEnterpriseID id = (NIEnterpriseID)o;

            /* First compare database name... */
            if(this.strDatabase !=null && id.strDatabase !=null){
            	// Database names sort descending, because the argument is compared against this. A
            	// non-null name sorts before a null one.
            	result = id.strDatabase.compareTo(this.strDatabase);
            }
            else if(this.strDatabase!=null){
            	result= -1;
            }
            else if(id.strDatabase!=null){
            	result=1;
            }

            /* If the database names match then compare primary
             * keys...
             */
            if (result == 0) {
                // With equal database names, keys sort ascending: 3 against 8 gives -5.
                result = this.iPrimaryKey - id.iPrimaryKey;
            }
        }
        return result;
    }
    
    
    @Override
    public int hashCode() {
        // Throws NullPointerException when strDatabase is null.
        return this.iPrimaryKey + this.strDatabase.hashCode() + this.getClass().hashCode();
    }

    public NIESSID getESS() {
        // An enterprise is not tied to any single ESS image.
        return null;
    }   
}
