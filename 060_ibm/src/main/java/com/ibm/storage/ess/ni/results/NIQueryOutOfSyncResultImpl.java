package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult;

import java.io.Serializable;
import java.util.Vector;

/**
 * Implementation of the API interface
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryOutOfSyncResult}.
 * 
 */
public class NIQueryOutOfSyncResultImpl extends NIResultImpl 
                                        implements NIQueryOutOfSyncResult, Serializable
{
	private static final long serialVersionUID = 1L;
    protected long[] numOutOfSyncTracks;

    
    public NIQueryOutOfSyncResultImpl(
        long[] numOutOfSyncTracks,
        boolean success,
        long code)
    {
        super(success, code);
        this.numOutOfSyncTracks = numOutOfSyncTracks;
    }    

    /**
     * {@inheritDoc}.
     */
    public long[] getNumOutOfSyncTracks()
    {
        return numOutOfSyncTracks;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        String tracks = null;
        if (numOutOfSyncTracks != null)
        {
            tracks = "[";
            for (int i = 0; i < numOutOfSyncTracks.length-1; i++)
            {
                tracks += numOutOfSyncTracks[i] + ", ";
            }
            if (numOutOfSyncTracks.length != 0)
            {
                tracks += numOutOfSyncTracks[numOutOfSyncTracks.length-1];
            }
            tracks += "]";
        }
        return super.toString() +
            "; # out of sync tracks: " + tracks;
    }

    /**
     * Combines operation results of this type.
     * The out-of-sync track counts of the given results are concatenated
     * into the first non-null result, which is returned. If a later result
     * has failed, that failed result is returned instead.
     *
     * @param objects An array of result objects of this type; null entries are skipped.
     * @return The combined result.
     */
    public Object combine(Object[] objects)
    {
        // The returned object is one of the inputs, not a copy. On success its array is replaced
        // by the concatenation.
        NIQueryOutOfSyncResultImpl retObject = null;
        boolean failure = false;
        Vector v = new Vector();
        int totalSize = 0;
        //combine track counts
        for (int i = 0; i < objects.length && !failure; i++)
        {
            if (objects[i] == null) continue;
            NIQueryOutOfSyncResultImpl result = (NIQueryOutOfSyncResultImpl)objects[i];
            // The first non-null entry becomes the base and its tracks are taken, whatever its own
            // status.
            if (retObject == null)
            {
                retObject = result;
                v.add(result.numOutOfSyncTracks);
                totalSize += result.numOutOfSyncTracks.length;
            }
            else if (result.isSuccessful())
            {
                v.add(result.numOutOfSyncTracks);
                totalSize += result.numOutOfSyncTracks.length;
            }
            else
            {
                retObject = result;
                failure = true;
            }
        }
        if (!failure)
        {
            // create final arrays
            retObject.numOutOfSyncTracks = new long[totalSize];
            int size = v.size();
            int start = 0;
            for (int i = 0; i < size; i++)
            {
                long[] l = (long[])v.get(i);
                for (int j = 0; j < l.length; j++)
                {
                    retObject.numOutOfSyncTracks[start + j] = l[j];
                }
                start+= l.length;
            }

        }
        return retObject;
    }
    
    public int getSize() {
        // A null array counts as size 0.
        return numOutOfSyncTracks == null ? 0 : numOutOfSyncTracks.length;
    }

}
