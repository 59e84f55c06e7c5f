package com.ibm.storage.hw.interfaces.ess;

import com.ibm.storage.hw.IHardwareInterfaces;
import com.ibm.storage.hw.common.ess.ESSPathIdentification;
import com.ibm.storage.hw.common.ess.PPRCFlags;
import com.ibm.storage.hw.common.ess.PathFlags;
import com.ibm.storage.hw.ess.interfaces.IPPRC;
import com.ibm.storage.hw.ess.interfaces.IQuery;
import com.ibm.storage.hw.results.CommandResult;
import com.ibm.storage.hw.results.GenericPathStateResult;
import com.ibm.storage.hw.results.ess.ESSPathStateResult;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Client stub for ESSHardware. Each call goes over IIOP when the target is remote, or straight to
 * the servant when it shares this ORB. The local path copies arguments and results so callers see
 * the same by-value behaviour in both cases.
 */
public class _ESSHardware_Stub extends Stub implements ESSHardware
{
    /**
     * Writes the two values in the order the server reads them. The result is one CommandResult.
     */
    public CommandResult pathCommand(PathFlags flags, ESSPathIdentification identification) throws RemoteException
	{
        try
        {
            // Util.isLocal is checked again on every call, including retries, so a retried call
            // may switch between the remote and local paths.
            if (!Util.isLocal(this))
            {
                try
                {
                	// Stays null when no reply stream was obtained. The finally block still hands
                	// that value to _releaseReply.
                	InputStream in = null;
                	try
                	{
                		OutputStream out = (OutputStream) _request("pathCommand", true);
        	            // Each Class field is looked up once, the first time it is null, and
        	            // reused after that.
        	            out.write_value(flags, class$com$ibm$storage$hw$common$ess$PathFlags != null ? class$com$ibm$storage$hw$common$ess$PathFlags : ( class$com$ibm$storage$hw$common$ess$PathFlags = class$("com.ibm.storage.hw.common.ess.PathFlags") ));
        	            out.write_value(identification, class$com$ibm$storage$hw$common$ess$ESSPathIdentification != null ? class$com$ibm$storage$hw$common$ess$ESSPathIdentification : ( class$com$ibm$storage$hw$common$ess$ESSPathIdentification = class$("com.ibm.storage.hw.common.ess.ESSPathIdentification") ));
        	            in = (InputStream)_invoke(out);
        	            CommandResult $result = (CommandResult) in.read_value(class$com$ibm$storage$hw$results$CommandResult != null ? class$com$ibm$storage$hw$results$CommandResult : ( class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult") ));
        	            return $result;
        	        }
                	catch (ApplicationException $ex)
                	{
                		in = (InputStream) $ex.getInputStream();
        	            // Only RemoteException is declared here. So any application exception
        	            // comes back as its repository id, wrapped in UnexpectedException.
        	            String _id = in.read_string();
        	            throw new UnexpectedException(_id);
        	        } 
                	catch (RemarshalException $ex)
                	{
                		// The ORB asked for the request to be sent again, so the whole call is
                		// repeated with the same arguments.
                		return pathCommand(flags, identification);
        	        } 
                	finally
                	{
                		_releaseReply(in);
                	}
                }
                catch (SystemException $ex)
                {
                    // Converts CORBA system exceptions into their RemoteException form for RMI
                    // callers.
                    throw Util.mapSystemException($ex);
                }
    	    }
            else
            {
                // The class passed here must match the interface the servant is cast to below. A
                // different type can make preinvoke return null.
                ServantObject $so = _servant_preinvoke("pathCommand", (class$com$ibm$storage$hw$ess$interfaces$IPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IPPRC : ( class$com$ibm$storage$hw$ess$interfaces$IPPRC = class$("com.ibm.storage.hw.ess.interfaces.IPPRC") )));
                // No servant is available locally, so the call is retried. The retry re-tests
                // isLocal and can then take the remote path.
                if ($so == null)
                	return pathCommand(flags, identification);

                try
    	        {
                    Object[] args = new Object[2];
    	            args[0] = flags;
    	            args[1] = identification;

    	            // Both arguments are copied together in one call. This means the servant never
    	            // shares objects with the caller, and anything it changes in them is not seen
    	            // by the caller.
    	            Object[] $copy = Util.copyObjects(args, _orb());
    	            flags = (PathFlags)$copy[0];
    	            identification = (ESSPathIdentification)$copy[1];
    	            
    	            CommandResult $result = ((IPPRC) ($so.servant)).pathCommand(flags, identification);
    	            // The result is copied too, so the caller and the servant never hold the same
    	            // object.
    	            $result = (CommandResult) Util.copyObject($result, _orb());
    	            return $result;
    	        }
            	catch (Throwable $ex)
    	        {
            		// The exception is copied before wrapping for the same reason the arguments
            		// are copied.
            		Throwable $exCopy = (Throwable)Util.copyObject($ex, _orb());
                    throw Util.wrapException($exCopy);
    	        }
            	finally
            	{
            		// Every successful preinvoke needs a matching postinvoke, even when the
            		// servant throws.
            		_servant_postinvoke($so);
            	}
            }
        }
        catch (Throwable undeclared$)
        {
            // Every throwable from either path ends up here, including ones the interface does not
            // declare.
            throw rethrow$(undeclared$);
        }
    }

    
    /**
     * The int parameters go out as CORBA longs, which are 32 bits wide like a Java int. The arrays
     * go out as values of type int[].
     */
    public CommandResult pprcCommand(PPRCFlags flags, String sourceSystemName, int sourceLSS, int sourceVolume, int pprcs[], String targetSystemName, int targetLSS, int targetVolume, int paths[]) throws RemoteException
	{
        try
        {
        	if (!Util.isLocal(this))
        	{
                try
                {
                    InputStream in = null;
                    try
                    {
                    	// The write order below must match the read order on the server: flags,
                    	// source name, source LSS, source volume, pprcs, target name, target LSS,
                    	// target volume, paths.
                    	OutputStream out = (OutputStream) _request("pprcCommand", true);

                        out.write_value(flags, class$com$ibm$storage$hw$common$ess$PPRCFlags != null ? class$com$ibm$storage$hw$common$ess$PPRCFlags : ( class$com$ibm$storage$hw$common$ess$PPRCFlags = class$("com.ibm.storage.hw.common.ess.PPRCFlags") ));
                        out.write_value(sourceSystemName, class$java$lang$String != null ? class$java$lang$String : ( class$java$lang$String = class$("java.lang.String") ));
                        out.write_long(sourceLSS);
                        out.write_long(sourceVolume);
                        // Both arrays go through cast_array before they are written as values.
                        out.write_value(cast_array(pprcs), array$I != null ? array$I : ( array$I = class$("[I") ));
                        out.write_value(targetSystemName, class$java$lang$String != null ? class$java$lang$String : ( class$java$lang$String = class$("java.lang.String") ));
                        out.write_long(targetLSS);
                        out.write_long(targetVolume);
                        out.write_value(cast_array(paths), array$I != null ? array$I : ( array$I = class$("[I") ));

                        in = (InputStream)_invoke(out);
                        CommandResult $result = (CommandResult) in.read_value(class$com$ibm$storage$hw$results$CommandResult != null ? class$com$ibm$storage$hw$results$CommandResult : ( class$com$ibm$storage$hw$results$CommandResult = class$("com.ibm.storage.hw.results.CommandResult") ));
                        return $result;
                    }
                    catch (ApplicationException $ex)
                    {
                    	in = (InputStream) $ex.getInputStream();
                        String _id = in.read_string();
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException $ex)
                    {
                    	return pprcCommand(flags, sourceSystemName, sourceLSS, sourceVolume, pprcs, targetSystemName, targetLSS, targetVolume, paths);
        	        }
                    finally
                    {
                    	_releaseReply(in);
                    }
                }
                catch (SystemException $ex)
                {
                    throw Util.mapSystemException($ex);
                }
        	}
            else
            {
                ServantObject $so = _servant_preinvoke("pprcCommand", class$com$ibm$storage$hw$ess$interfaces$IPPRC != null ? class$com$ibm$storage$hw$ess$interfaces$IPPRC : ( class$com$ibm$storage$hw$ess$interfaces$IPPRC = class$("com.ibm.storage.hw.ess.interfaces.IPPRC") ));
                if ($so == null)
                	return pprcCommand(flags, sourceSystemName, sourceLSS, sourceVolume, pprcs, targetSystemName, targetLSS, targetVolume, paths);

                try
                {
                    // Only the five reference arguments are copied. The four ints are passed by
                    // value already.
                    Object[] args = new Object[5];
                    args[0] = flags;
                    args[1] = sourceSystemName;
                    args[2] = pprcs;
                    args[3] = targetSystemName;
                    args[4] = paths;

                    // pprcs and paths are copied along with the strings and flags. Because they
                    // are copied in one call, an array passed in both positions stays shared
                    // between the two copies.
                    Object[] $copy = Util.copyObjects(args, _orb());
                    flags = (PPRCFlags)$copy[0];
                    sourceSystemName = (String)$copy[1];
                    pprcs = (int[])$copy[2];
                    targetSystemName = (String)$copy[3];
                    paths = (int[])$copy[4];
                    
                    CommandResult $result = ((IPPRC) ($so.servant)).pprcCommand(flags, sourceSystemName, sourceLSS, sourceVolume, pprcs, targetSystemName, targetLSS, targetVolume, paths);
                    $result = (CommandResult) Util.copyObject($result, _orb());
                    return $result;
                }
                catch (Throwable $ex)
                {
                    Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
                    throw Util.wrapException($exCopy);
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
	}

    
    /**
     * Takes no arguments, so the request is invoked without an output stream.
     */
    public GenericPathStateResult queryAllGenericPaths() throws RemoteException
	{
        try
        {
            if (!Util.isLocal(this))
            {
                try
                {
                	InputStream in = null;
                    try
                    {
                    	in = (InputStream)_invoke(_request("queryAllGenericPaths", true));
                        GenericPathStateResult $result = (GenericPathStateResult) in.read_value(class$com$ibm$storage$hw$results$GenericPathStateResult != null ? class$com$ibm$storage$hw$results$GenericPathStateResult : ( class$com$ibm$storage$hw$results$GenericPathStateResult = class$("com.ibm.storage.hw.results.GenericPathStateResult") ));
                        return $result;
                    }
                    catch (ApplicationException $ex)
                    {
                        in = (InputStream) $ex.getInputStream();
                        String _id = in.read_string();
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException $ex)
                    {
                        return queryAllGenericPaths();
                    }
                    finally
                    {
                        _releaseReply(in);
                    }
                }
                catch (SystemException $ex)
                {
                    throw Util.mapSystemException($ex);
                }
            }
            else
            {
                // This servant is typed as IHardwareInterfaces, unlike the IPPRC and IQuery
                // servants used elsewhere.
                ServantObject $so = _servant_preinvoke("queryAllGenericPaths", class$com$ibm$storage$hw$IHardwareInterfaces != null ? class$com$ibm$storage$hw$IHardwareInterfaces : ( class$com$ibm$storage$hw$IHardwareInterfaces = class$("com.ibm.storage.hw.IHardwareInterfaces") ));
                if ($so == null)
                	return queryAllGenericPaths();

                try
                {
                    // There are no arguments to copy, but the result is still copied.
                    GenericPathStateResult $result = ((IHardwareInterfaces) ($so.servant)).queryAllGenericPaths();
                    $result = (GenericPathStateResult) Util.copyObject($result, _orb());
                    return $result;
                }
                catch (Throwable $ex)
                {
                    Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
                    throw Util.wrapException($exCopy);
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends the source system name and reads one ESSPathStateResult back.
     */
    public ESSPathStateResult queryAllPaths(String sourceSystemName) throws RemoteException
   	{
        try
        {
            if (!Util.isLocal(this))
            {
                try
                {
                	InputStream in = null;
                    try
                    {
                    	OutputStream out = (OutputStream) _request("queryAllPaths", true);
                        out.write_value(sourceSystemName, class$java$lang$String != null ? class$java$lang$String : ( class$java$lang$String = class$("java.lang.String") ));
                        in =(InputStream) _invoke(out);
                        ESSPathStateResult $result = (ESSPathStateResult) in.read_value(class$com$ibm$storage$hw$results$ess$ESSPathStateResult != null ? class$com$ibm$storage$hw$results$ess$ESSPathStateResult : ( class$com$ibm$storage$hw$results$ess$ESSPathStateResult = class$("com.ibm.storage.hw.results.ess.ESSPathStateResult") ));
                        return $result;
                    }
                    catch (ApplicationException $ex)
                    {
                        in = (InputStream) $ex.getInputStream();
                        String _id = in.read_string();
                        throw new UnexpectedException(_id);
                    }
                    catch (RemarshalException $ex)
                    {
                        return queryAllPaths(sourceSystemName);
                    }
                    finally
                    {
                        _releaseReply(in);
                    }
                }
                catch (SystemException $ex)
                {
                    throw Util.mapSystemException($ex);
                }
            }
            else
            {
                // The servant for this method is typed as IQuery.
                ServantObject $so = _servant_preinvoke("queryAllPaths", class$com$ibm$storage$hw$ess$interfaces$IQuery != null ? class$com$ibm$storage$hw$ess$interfaces$IQuery : ( class$com$ibm$storage$hw$ess$interfaces$IQuery = class$("com.ibm.storage.hw.ess.interfaces.IQuery") ));
                if ($so == null)
                	return queryAllPaths(sourceSystemName);

                try
                {
                    // sourceSystemName is passed to the servant without being copied.
                    ESSPathStateResult $result = ((IQuery) ($so.servant)).queryAllPaths(sourceSystemName);
                    $result = (ESSPathStateResult) Util.copyObject($result, _orb());
                    return $result;
                }
                catch (Throwable $ex)
                {
                    Throwable $exCopy = (Throwable) Util.copyObject($ex, _orb());
                    throw Util.wrapException($exCopy);
                }
                finally
                {
                    _servant_postinvoke($so);
                }
            }
        }
        catch (Throwable undeclared$)
        {
            throw rethrow$(undeclared$);
        }
    }
    
    /**
     * These cached Class objects are filled lazily by the ternaries in each method. They start
     * null and are set at most once per lookup.
     */
    static Class class$com$ibm$storage$hw$ess$interfaces$IPPRC;
    static Class class$com$ibm$storage$hw$common$ess$PathFlags;
    static Class class$com$ibm$storage$hw$common$ess$ESSPathIdentification;
    static Class class$com$ibm$storage$hw$results$CommandResult;
    static Class class$java$lang$String;
    /**
     * Class for int[], shared by both array arguments of pprcCommand.
     */
    static Class array$I;
    static Class class$com$ibm$storage$hw$common$ess$PPRCFlags;
    static Class class$com$ibm$storage$hw$ess$interfaces$IQuery;
    static Class class$com$ibm$storage$hw$IHardwareInterfaces;
    static Class class$com$ibm$storage$hw$results$GenericPathStateResult;
    static Class class$com$ibm$storage$hw$results$ess$ESSPathStateResult;
}
