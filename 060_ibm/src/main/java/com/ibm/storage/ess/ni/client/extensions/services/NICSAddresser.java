/*
 * Works out, from the argument list of a service call, which argument names the addressed storage
 * resource and how to read it: as a single ID, a list of IDs, a list of resources, or a list of ID
 * pairs read by source or target. findAddressInfo rejects a missing first argument, then branches
 * on whether that argument is an array and fills an NIAddressInfo with elementNumber, list,
 * target, pair and resource. For pair lists, containsTargetOption checks the passed NIOption[]
 * against a set built once from TARGET_OPTIONS in the static initializer.
 */
package com.ibm.storage.ess.ni.client.extensions.services;

import com.ibm.storage.ess.ni.application.resource.NIResource;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidServerException;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;
import com.ibm.storage.ess.ni.identifiers.NISessionID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishFastReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyEstablishReverseRestore;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawResetTargetWriteInhibit;
import com.ibm.storage.ess.ni.option.NIFlashCopyWithdrawTargetIssue;
import com.ibm.storage.ess.ni.option.NIOption;
import com.ibm.storage.ess.ni.option.NIPPRCSuspendIssueTarget;
import com.ibm.storage.ess.ni.option.NIPPRCTerminateIssueTarget;

import java.util.HashSet;

public class NICSAddresser {
    /**
     * Options that make a pair-list call be addressed by the target side of the first pair instead
     * of its source.
     */
    private static final NIOption[] TARGET_OPTIONS = { NIFlashCopyEstablishFastReverseRestore.Option,
            NIFlashCopyEstablishReverseRestore.Option, NIFlashCopyWithdrawTargetIssue.Option,
            NIPPRCSuspendIssueTarget.Option, NIPPRCTerminateIssueTarget.Option,
            NIFlashCopyWithdrawResetTargetWriteInhibit.Option };

    /**
     * Filled once from TARGET_OPTIONS at class load; containsTargetOption only reads it, through
     * contains().
     */
    private static final HashSet TARGET_OPTION_SET = new HashSet();

    /**
     * The runtime class NIOption[]; through array covariance isAssignableFrom also accepts arrays
     * of any NIOption subtype.
     */
    private static final Class OPTION_ARRAY_TYPE = TARGET_OPTIONS.getClass();
    
    static {
        for ( int i = 0; i < TARGET_OPTIONS.length; i++) {
            TARGET_OPTION_SET.add( TARGET_OPTIONS[ i]);
        }
    }
    
    /**
     * Entry point used by the invocation handlers before they pick a server name; the returned
     * flags tell them which cast to apply to args[elementNumber].
     */
    public static NIAddressInfo findAddressInfo( Object[] args) throws NIParameterInvalidServerException {
        NIAddressInfo info = null;
       
        // A null, empty or null-first argument list leaves nothing to address, so it is rejected
        // with code 2 and no resource.
        if ( args == null || args.length < 1 || args[ 0] == null) {
            throw new NIParameterInvalidServerException(2, null);
        }
        
        // Only the first argument decides the shape: an array goes to the list logic, anything
        // else to the single-value logic.
        if ( args[ 0].getClass().isArray()) {
            info = findInfoForArray(args);
        }
        else {
            info = findInfoForSingle(args);
        } // End else

        return info;
    }

    /**
     * Every branch sets list, target and pair to false; the branches differ only in which argument
     * index is reported.
     */
    private static NIAddressInfo findInfoForSingle( Object[] args) throws NIParameterInvalidServerException {
        NIAddressInfo info = new NIAddressInfo();
        
        // Two volume IDs get -2, a negative marker; the getServerName overloads map any negative
        // index to argument 0, so the first volume decides the server.
        if ( args.length == 2 && args[ 0] instanceof NIVolumeID && args[ 1] instanceof NIVolumeID) {
            info.elementNumber = -2;
            info.list = false;
            info.target = false;
            info.pair = false;
        }
        else if ( args[ 0] instanceof NIVolumeID || args[ 0] instanceof NILSSID) {
            info.elementNumber = 0;
            info.list = false;
            info.target = false;
            info.pair = false;
        }
        else if ( args[ 0] instanceof NISessionID) {
            // For a session call the LSS may sit anywhere after the session ID; the scan reports
            // the first one, e.g. (session, count, lss) gives elementNumber 2.
            int i = 1;
            
            while( i < args.length && !( args[ i] instanceof NILSSID)) {
                i++;
            } // End while
            
            // A session call with no LSS argument has nothing to address and is rejected.
            if ( i >= args.length) {
                throw new NIParameterInvalidServerException(2, null);
            }
                        
            info.elementNumber = i;
            info.list = false;
            info.target = false;
            info.pair = false;
        }
        else {
            info.elementNumber = 0;
            info.list = false;
            info.target = false;
            info.pair = false;
        }
        
        // Pass back the address information of the API call
        return info;
    }

    /**
     * Only the first element of the first argument's array is inspected; all branches mark the
     * result as a list at index 0.
     */
    private static NIAddressInfo findInfoForArray( Object[] args) {
        NIAddressInfo info = new NIAddressInfo();
        
         if ( ((Object[]) args[ 0])[ 0] instanceof NIResourceIDPair) {
             // Target addressing needs a further argument besides the pair list, and an option
             // array among the arguments holding a target option.
             if ( args.length != 1 && containsTargetOption( args)) {
                 info.elementNumber = 0;
                 info.list = true;
                 info.target = true;
                 info.pair = true;
             }
             else {
                 info.elementNumber = 0;
                 info.list = true;
                 info.target = false;
                 info.pair = true;
             }
         }
         else if ( ((Object[]) args[ 0])[ 0] instanceof NIVolumeID || ((Object[]) args[ 0])[ 0] instanceof NILSSID) {
         info.elementNumber = 0;
         info.list = true;
         info.target = false;
         info.pair = false;
         }
         else if ( ((Object[]) args[ 0])[ 0] instanceof NIResource) {
             info.elementNumber = 0;
             info.list = true;
             info.target = false;
             info.pair = false;
             info.resource = true;
         }
         else {
             info.elementNumber = 0;
             info.list = true;
             info.target = false;
             info.pair = false;
         }

         return info;
    }

    /**
     * Examines only the first argument whose class is an NIOption array; found stops the outer
     * loop even when that array holds no target option, and the inner loop stops at the first
     * match, e.g. {other, NIPPRCSuspendIssueTarget.Option} gives true.
     */
    private static boolean containsTargetOption( Object[] args) {
        boolean result = false;
        boolean found = result;
        
        for ( int i = 0; !found && i < args.length; i++) {
            if ( OPTION_ARRAY_TYPE.isAssignableFrom( args[ i].getClass())) {
                found = true;
                NIOption options[] = (NIOption[]) args[ i];
                
                for ( int j = 0; !result && j < options.length; j++) {
                    result = TARGET_OPTION_SET.contains( options[ j]);
                } // End for
            }
        } // End for
        
        return result;
    }
}
