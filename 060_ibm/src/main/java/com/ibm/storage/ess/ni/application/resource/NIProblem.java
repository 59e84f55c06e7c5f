package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIProblemID;

import java.util.Date;

/**
 * Represents a problem, and other related informations.
 *
 */
public interface NIProblem extends NIResource
{
	// ----------------------------------------------------------------------------
    // problem types 0 = HW problem, 1 = SW problem, 2 = Test problem
    // 3 = Heartbeat
    // ----------------------------------------------------------------------------
    public static final int PROBLEM_TYPE_HW = 0;
    /**
     * Each group below starts again at 0, so a bare int does not say which group it belongs to.
     * For example, 1 means SW type, closed state, RAS detector, removal code or event severity.
     */
    public static final int PROBLEM_TYPE_SW = 1;
    public static final int PROBLEM_TYPE_TEST = 2;
    public static final int PROBLEM_TYPE_HEARTBEAT = 3;

    // ----------------------------------------------------------------------------
    // problem states 0 = open, 1 = closed
    // ----------------------------------------------------------------------------
    public static final int PROBLEM_STATE_OPEN = 0;
    /**
     * Only these two states exist, and they are what getCurrentState is documented to return.
     */
    public static final int PROBLEM_STATE_CLOSED = 1;

    // ----------------------------------------------------------------------------
    // detector ID 0 = Harvest, 1 = RAS engine
    // 2 = AH engine, 3 = Bering, 4 = SES
    // ----------------------------------------------------------------------------
    public static final int PROBLEM_DETECTOR_HARVEST = 0;
    /**
     * Detector IDs run 0 to 4 with no gaps.
     */
    public static final int PROBLEM_DETECTOR_RAS = 1;
    public static final int PROBLEM_DETECTOR_AH = 2;
    public static final int PROBLEM_DETECTOR_BERING = 3;
    public static final int PROBLEM_DETECTOR_SES =4;

    // ----------------------------------------------------------------------------
    // problem code.
    // 0 = insertion success, 1 = removal, 2 = prepare for service
    // 3 = faulty insertion, 4 = activate
    // ----------------------------------------------------------------------------
    public static final int PROBLEM_CODE_INSERTION_SUCCESS = 0;
    /**
     * Problem codes run 0 to 4. They share values with the detector IDs, so the two must not be
     * compared with each other.
     */
    public static final int PROBLEM_CODE_REMOVAL = 1;
    public static final int PROBLEM_CODE_PREPARE_FOR_SERVICE = 2;
    public static final int PROBLEM_CODE_FAULTY_INSERTION = 3;
    public static final int PROBLEM_CODE_ACTIVATE = 4;

    // ----------------------------------------------------------------------------
    // problem severity tag.
    // 0 = problem, 1 = event,	2 = attention
    // 3 = test , 4 = heartbeat
    // ----------------------------------------------------------------------------
    public static final int PROBLEM_SEVERITY_PROBLEM = 0;
    /**
     * Severity values do not line up with the type values of the same name. Test is type 2 but
     * severity 3, and heartbeat is type 3 but severity 4. Map between the groups by name, never by
     * number.
     */
    public static final int PROBLEM_SEVERITY_EVENT = 1;
    public static final int PROBLEM_SEVERITY_ATTENTION = 2;    
    /**
     * A test problem takes PROBLEM_TYPE_TEST (2) as its type but this value (3) as its severity.
     */
    public static final int PROBLEM_SEVERITY_TEST = 3;
    public static final int PROBLEM_SEVERITY_HEARTBEAT = 4;        
	
	/**
	 * Retrieves problem code
	 *
	 * @return problem code
	 */
	public int getCode();
	
	/**
	 * Retrieves List of FRU reference by problem
	 *
	 * @return NIProblemFRU array
	 */
	public NIProblemFRU[] getFRUList();
	
	/**
	 * Retrieves number of FRUs reference by problem
	 *
	 * @return number of FRUs	
	 */
	public int getFRUNumber();
	
	/**
	 * Retrieves problem detector
	 *
	 * @return problem detector
	 */
	public int getDetector();
	
	/**
	 * Retrieves first occurence date
	 *
	 * @return first occurence date
	 */
	public Date getFirstOccurrence();
	
	/**
	 * Retrieves problem ID
	 *
	 * @return problem ID
	 */
	public NIProblemID getId();
	
	/**
	 * Retrieves last occurence date
	 *
	 * @return last occurence date
	 */
	public Date getLastOccurrence();
	
	/**
	 * Retrieves number of occurence
	 *
	 * @return number of occurence
	 */
	public int getOccurrences();
	
	/**
	 * Retrieves problem type
	 *
	 * @return problem type
	 */
	public int getType();
	
	/**
	 * Retrieves version number
	 *
	 * @return version number
	 */
	public int getVersion();
	
	/**
	 * Retrieves current state (open/closed)
	 *
	 * @return PROBLEM_STATE_OPEN or PROBLEM_STATE_CLOSED
	 */
	public int getCurrentState();

	/**
	 * Returns debugging information for this problem.
	 * @return the debugging information.
	 */
	public String getDebuggingInfo();

	/**
	 * Return the error severity.
	 */
	public int getSeverity();
}
