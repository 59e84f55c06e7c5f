package COM.ibm.storage.adsm.shared.csv;

/**
 * Base for Verb Data Model values; each subclass converts between its value and its byte form.
 */
public abstract class DataType
 implements IDataTypeOperations
{

   //-------------------
   //   Classifications
   //-------------------
   static final short ONE_BYTE_INT   = 0;
   static final short TWO_BYTE_INT   = 1;
   static final short FOUR_BYTE_INT  = 2;
   static final short EIGHT_BYTE_INT = 3;

   /**
    * Code 4 is not assigned.
    */
   static final short VERB_CHAR = 5;
   static final short VERB_DATE = 6;
   static final short BYTE_ARRAY = 7;
   
   //--------------
   //   Data Fields
   //--------------

   protected int dataType;

   //----------------
   //   Constructors
   //----------------

   protected DataType(int dataType)
   {
      this.dataType = dataType;
   }

   //------------------
   //   Public Methods
   //------------------

   /**
    * Gets the dataType field. <br>
    *
    * @return The data type.
    */
   public int getDataType()
   {
      return dataType;
   }

   abstract public byte[] getBytes();

   /**
    * Gets the size (no. of bytes) that will be needed to store
    * the data stored in this instance.
    *
    * @return  The size (no. of bytes) that will be needed to store
    *  the data stored in this instance.
    */
   public int size()
   {
      int result = 0;
      // Byte size per type code. BYTE_ARRAY and any unlisted code give 0.
      switch(dataType)
      {
      case ONE_BYTE_INT:
         result = 1;
         break;
      case TWO_BYTE_INT:
         result = 2;
         break;
      case FOUR_BYTE_INT:
         result = 4;
         break;
      case EIGHT_BYTE_INT:
         result = 8;
         break;
      case VERB_CHAR:
         result = 4;
         break;
      case VERB_DATE:
         result = 7;
         break;
      }
      return result;
   }

   abstract public void setBytes(byte[] b);

}
