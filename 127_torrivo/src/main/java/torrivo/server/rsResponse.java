package torrivo.server;

import java.io.Serializable;

import torrivo.info.rsTorrivo;
import torrivo.tools.rsProgress;

/**
 * <p> Container for encapsulation of data returned from the Torrivo
 * Server object.  All responses consist of a response code, a session
 * ID, and a transaction ID, plus some type-specific data; in addition,
 * a type code is added to identify this as a response. </p>
 *
 */
public class rsResponse implements Serializable 
{
    /*------------------------------------------------------*
     * Local Variables:                                     *
     *------------------------------------------------------*/
    private int iRequestType;
    private int iResponseCode;
    private int iSessionID;
    private int iTransID;
    private rsTorrivo sscParms;
    private rsProgress rprProgress;
    private boolean bUpdateInProg;  // (Needed on client side)
    private int iPortNumber;        // (Needed on client side)

    /*------------------------------------------------------*
     * Class Constants:                                     *
     *------------------------------------------------------*/
    public final static int successful                  = 0;
    public final static int disabled                    = 1;
    public final static int error_bad_order             = 2;
    public final static int error_no_parmlist           = 3;
    public final static int error_bad_parmlist          = 4;
    public final static int callback_stop_request       = 5;
    public final static int error_no_memory             = 6;
    public final static int error_system                = 7;
    public final static int cluster_down                = 8;
    public final static int service_mode                = 9;
    public final static int error_bad_token             = 10;
    public final static int error_bad_name              = 11;
    public final static int error_affinity              = 12;
    public final static int error_hosttype              = 13;
    public final static int error_bad_lss               = 14;
    public final static int error_no_space              = 15;
    public final static int error_bad_ssa_adapter       = 16;
    public final static int error_lss_limit             = 17;
    public final static int error_bad_drawer            = 18;
    public final static int error_rank_limit            = 19;
    public final static int error_bad_rank              = 20;
    public final static int error_bad_volume            = 21;
    public final static int error_time_expired          = 22;
    public final static int error_lic_act               = 23;
    public final static int checkpoint_resume           = 24;
    public final static int error_bad_call_seq          = 25;
    public final static int no_data_available           = 26;
    public final static int error_bad_host              = 27;
    public final static int error_bad_map               = 28;
    public final static int error_security              = 29;
    public final static int error_setcount              = 30;
    public final static int error_callback              = 31;
    public final static int device_not_ready            = 32;
    public final static int error_not_installed         = 33;
    public final static int error_bad_ddm               = 34;
    public final static int error_lock_failed           = 35;
    public final static int error_bad_install           = 36;
    public final static int error_token_expired         = 37;
    public final static int local_pepwd_set             = 38;
    public final static int error_bad_rank_site         = 39;
    public final static int error_bad_site_change       = 40;
    public final static int error_bad_loop_name         = 41;
    public final static int error_format_ddm_busy       = 42;
    public final static int error_bad_pav               = 43;
    public final static int error_lic_exceeded          = 44;
    public final static int fb_lun_format_ready         = 45;
    public final static int fb_lun_format_not_ready     = 46;
    public final static int warm_start_in_progress      = 47;
    public final static int fchost_part_success         = 48;
    public final static int single_spare_in_loop        = 49;
    public final static int raid5_creation_not_allowed  = 50;
    public final static int last_sfoi_error             = 50;

    public final static int refused_insufficient_auth   = 95;
    public final static int refused_no_encryption       = 96;

    public final static int busy                = 97;
    public final static int refused             = 98;
    public final static int failed              = 99;
    public final static int downlevel           = 999;

    /*------------------------------------------------------*
     * Members used for Object Serialization:               *
     *------------------------------------------------------*/
    static final long serialVersionUID = -8575772871089698233L;

    /*------------------------------------------------------*
     * Constructors:                                        *
     *------------------------------------------------------*/
    /**
     * Constructor for an object to house a complete response buffer.
     * When this is created, the request type, the response code and
     * the response data are known; session and transaction IDs are
     * set later.
     *
     * @param iRequest  request type code (to identify this as a
     *                      response)
     * @param iResponse response code of the returned data
     * @param sscData   Torrivo information object or null
     * @param rprData   Torrivo progress object or null
     */

    public rsResponse(int iRequest, int iResponse,
		      rsTorrivo sscData, rsProgress rprData)
    {
	iRequestType = iRequest;
	iResponseCode = iResponse;
	sscParms = sscData;
	rprProgress = rprData;
	bUpdateInProg = false;
	iPortNumber = 0;

	return;
    }

    /*------------------------------------------------------*
     * Public Methods (All are "final"):                    *
     *------------------------------------------------------*/
    /**
     * Get the request type.
     *
     * @return Type of the request
     */

    public final int type()
    {
	return(iRequestType);
    }

    /**
     *
     * Get the response code.
     *
     * @return Response code
     */

    public final int responseCode()
    {
	return(iResponseCode);
    }

    /**
     *
     * Get the associated session ID.
     *
     * @return Session ID
     */

    public final int sessionID()
    {
	return(iSessionID);
    }

    /**
     *
     * Get the associated transaction ID.
     *
     * @return Transaction ID
     */

    public final int transID()
    {
	return(iTransID);
    }

    /**
     *
     * Get the associated information object (if there is one).
     *
     * @return Torrivo information object, or null
     */

    public final rsTorrivo info()
    {
	return(sscParms);
    }

    /**
     *
     * Obtain a statement as to whether an information update is
     * currently in progress on this Server.
     *
     * @return Update status
     */

    public final boolean isUpdateInProgress()
    {
	return(bUpdateInProg);
    }

    /**
     *
     * Get the associated progress object (if there is one).
     *
     * @return Torrivo progress object, or null
     */

    public final rsProgress getProgress()
    {
	return(rprProgress);
    }

    /**
     *
     * Get the associated port number (if there is one).
     *
     * @return Torrivo Server port number, or 0
     */

    public final int getPort()
    {
	return(iPortNumber);
    }

    /*------------------------------------------------------*
     * Mutators (Setter methods):                           *
     *------------------------------------------------------*/
    /**
     *
     * Set the response code.
     *
     * @param iResponse Response code value
     */

    public void setResponseCode(int iResponse)
    {
	iResponseCode = iResponse;
	return;
    }

    /**
     *
     * Set the session ID.
     *
     * @param iID New session ID
     */

    public void setSessionID(int iID)
    {
	iSessionID = iID;
	return;
    }

    /**
     *
     * Set the transaction ID.
     *
     * @param iID New transaction ID
     */

    public void setTransID(int iID)
    {
	iTransID = iID;
	return;
    }

    /**
     *
     * Set (or reset) the information object.
     *
     * @param sscParms New information object, or null
     */

    public void setInfo(rsTorrivo sscParms)
    {
	this.sscParms = sscParms;
	return;
    }

    /**
     *
     * Set the update flag.
     *
     * @param bStatus   New status of this flag
     */

    public void setUpdateInProgress(boolean bStatus)
    {
	this.bUpdateInProg = bStatus;
	return;
    }

    /**
     *
     * Set (or reset) the progress object.
     *
     * @param rprProgress New progress object, or null
     */

    public void setProgress(rsProgress rprProgress)
    {
	this.rprProgress = rprProgress;
	return;
    }

    /**
     *
     * Set (or reset) the secondary port number.
     *
     * @param iNumber   New port number for this Response
     */

    public void setPort(int iNumber)
    {
	this.iPortNumber = iNumber;
	return;
    }

}

/* end class rsResponse */
