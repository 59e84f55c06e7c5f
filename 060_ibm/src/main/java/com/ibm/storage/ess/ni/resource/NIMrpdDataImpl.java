/*
 * Provides the shared base for MRPD usage data. It keeps one long counter per client type in an
 * array, where each counter's slot comes from a fixed name-to-index map. A second fixed map turns
 * user-group names into indices in the same way. Both maps are filled once in a static
 * initializer, and unknown names map to slot 0, which the code still counts into. Subclasses get
 * helpers that add arrays element by element and format them as bracketed lists.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIMrpdData;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

abstract public class NIMrpdDataImpl implements NIMrpdData, Cloneable, Serializable
{
    private static final long serialVersionUID = 1L;
    // long[]
    // commandCount[6];
    //                      [0] : not used
    //                      [1] : DSCLI
    //                      [2] : DSGUI
    //                      [3] : TPC
    //                      [4] : TPC-R
    //                      [5] : DSCIM
    protected long[] commandCount;
    
    /**
     * Slot 0 plus the five client types mapped below, so valid indices run from 0 to 5.
     */
    protected static final int MAX_CLIENT_TYPES = 6;
    /**
     * A raw map from client-type name to Integer index; it is written only by the static block
     * below.
     */
    protected static final Map clientTypeIdxMap = new HashMap();
    
    /**
     * Nine group names are mapped to 1 through 9, and 0 stands for unknown, so every index this
     * map yields stays below this bound.
     */
    protected static final int MAX_USER_GROUPS = 10;
    protected static final Map userGroupIdxMap = new HashMap();
    
    static {
        clientTypeIdxMap.put( "DSCLI", new Integer(1) );
        clientTypeIdxMap.put( "DSGUI", new Integer(2) );
        clientTypeIdxMap.put( "TPC", new Integer(3) );
        clientTypeIdxMap.put( "TPC-R", new Integer(4) );
        clientTypeIdxMap.put( "DSCIM", new Integer(5) );
        
        userGroupIdxMap.put( "Administrator", new Integer(1) );
        userGroupIdxMap.put( "SecurityAdministrator", new Integer(2) );
        userGroupIdxMap.put( "OperatorPhysicalConf", new Integer(3) );
        userGroupIdxMap.put( "OperatorLogicalConf", new Integer(4) );
        userGroupIdxMap.put( "OperatorCopyServices", new Integer(5) );
        userGroupIdxMap.put( "OperatorServiceFunctions", new Integer(6) );
        userGroupIdxMap.put( "Monitor", new Integer(7) );
        userGroupIdxMap.put( "Auditor", new Integer(8) );
        userGroupIdxMap.put( "Default", new Integer(9) );
    }

    //---------------------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------------------
    public NIMrpdDataImpl() {
        // Every counter starts at zero, including slot 0, which collects commands from
        // unrecognised client types.
        commandCount = new long[MAX_CLIENT_TYPES];
    }

    public NIMrpdDataImpl( long[] commandCount )
    {
        // Keeps the caller's array by reference. It needs at least MAX_CLIENT_TYPES entries,
        // because the accessors index up to 5 after checking only against that constant.
        this.commandCount = commandCount;
    }
    

    //---------------------------------------------------------------------------
    // Accessor Methods
    //---------------------------------------------------------------------------

    /**
     * @return commandCount for the clientType if clientType is valid
     * clientType: [DSCLI|DSGUI|TPC|TPC-R|DSCIM]
     */ 
    public long getCommandCount(String clientType) {
        // "DSGUI" gives 2 and returns slot 2, while "XYZ" gives 0 and returns the count for
        // unknown types. A null name gives -1, which fails the check, so the method returns 0L.
        int index = NIMrpdDataImpl.getClientTypeIndex(clientType);
        if(index>=0 && index <MAX_CLIENT_TYPES) {
            // Reads lock the same array object that increaseCommandCount locks, so a read never
            // races an increment.
            synchronized (commandCount) {
                return commandCount[index];
            }
        }
            
        return 0L;        
    }

    public void increaseCommandCount(String clientType) {
        int index = NIMrpdDataImpl.getClientTypeIndex(clientType);
        if(index >=0 && index < MAX_CLIENT_TYPES) {
            synchronized(commandCount) {
                // The ++ is a separate read, add and write on a long, so the lock keeps two
                // concurrent callers from losing a count.
                commandCount[index]++;                
            }
        }
    }
    
    /**
     * Matching is exact and case-sensitive. A null name gives -1, an unmapped name such as "dscli"
     * gives 0, and known names give 1 to 5.
     */
    public static int getClientTypeIndex(String clientType) {
        if(clientType == null) {
            return -1;
        }
        
        Integer idx = (Integer) clientTypeIdxMap.get( clientType );
        if(idx==null) {
            return 0;
        } else {
            return idx.intValue();
        }
    }
    
    /**
     * Uses the same scheme as getClientTypeIndex: null gives -1, an unknown group gives 0, and
     * "Auditor" gives 8.
     */
    public static int getUserGroupIndex(String userGroup) {    
        if(userGroup == null) {
            return -1;
        }
        
        Integer idx = (Integer) userGroupIdxMap.get( userGroup );
        if(idx==null) {
            return 0;
        } else {
            return idx.intValue();
        }
    }

    protected long[] mergeLongArray(long[] array1, long[] array2) {
        // Both arrays must be non-null. For [1,2,3] and [10,20], the size is 3 and the result is
        // [11,22,3].
        int size = Math.max( array1.length, array2.length );
        long[] result = new long[size];
        
        // a shorter array counts as zero past its end
        for(int i=0;i<size;i++) {
            result[i] = (i < array1.length ? array1[i] : 0L) + (i < array2.length ? array2[i] : 0L);
        }
        
        return result;
    }
    
    protected int[] mergeIntArray(int[] array1, int[] array2) {
        int size = Math.max( array1.length, array2.length );
        int[] result = new int[size];
        
        // a shorter array counts as zero past its end
        for(int i=0;i<size;i++) {
            result[i] = (i < array1.length ? array1[i] : 0) + (i < array2.length ? array2[i] : 0);
        }
        
        return result;
    }
    
    protected String listLongArray(long[] array) {
        // A null array gives null, not a string. An empty array gives "[]", and [1,2,3] gives "[1,
        // 2, 3]": the loop writes every element but the last with a separator, and the last is
        // added alone.
        String result = null;
        if(array != null) {
            result = "[";
            for(int i=0;i<array.length - 1;i++) {
                result += array[i] + ", ";
            }
            if(array.length!=0){
                result += array[array.length-1];
            }
            result += "]";
        }
        
        return result;
    }
    
    /**
     * Formats int arrays with the same rules as listLongArray.
     */
    protected String listIntArray(int[] array) {
        String result = null;
        if(array != null) {
            result = "[";
            for(int i=0;i<array.length - 1;i++) {
                result += array[i] + ", ";
            }
            if(array.length!=0) {
                result += array[array.length-1];
            }
            result += "]";
        }
        
        return result;
    }

}
