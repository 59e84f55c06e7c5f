/*
 * Serves the CLI problem-log commands for a storage unit: listing problems, closing one problem
 * and sending a test call-home. Each public entry point first stores a command code in commandInfo
 * and only then starts the inherited list or delete flow. The protected hooks below branch on that
 * code to pick the resource key, the unit ID, the service method and the result text. Listing runs
 * getProblemLog with date and state filters. Closing runs closeProblem after checking the problem
 * ID with CliProblemDateFormat. Testing calls the problem log service's test method.
 */
package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliEnumInfo;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliHandlerCommon;
import com.ibm.storage.ess.ni.application.resource.NIProblem;
import com.ibm.storage.ess.ni.application.resource.NIProblemFRU;
import com.ibm.storage.ess.ni.application.results.NIProblemLogResult;
import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIProblemID;
import com.ibm.storage.ess.ni.option.NIProblemLogAll;
import com.ibm.storage.ess.ni.option.NIProblemLogClose;
import com.ibm.storage.ess.ni.option.NIProblemLogOpen;
import com.ibm.storage.ess.ni.option.NIProblemLogOption;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class CliProblemHandler extends CliHandler
{
    public CliProblemHandler()
    {
        super("CliProblemHandler");
    }

    public MetaInstance[] executeList( MetaMethod methodMetaData, MetaClass classMetaData,
                                       Hashtable argValues, String[] filters )
        throws MetaProcessException, CliException
    {
        commandInfo = CMD_LIST;
        return super.executeList(methodMetaData, classMetaData, argValues, filters);
    }

    public void closeproblem(MetaMethod methodMetaData, MetaClass classMetaData)
        throws CliException, MetaProcessException
    {
        commandInfo = CMD_CLOSE;
        executeDelete(methodMetaData, classMetaData);
    }

    public void testcallhome(MetaMethod methodMetaData, MetaClass classMetaData)
        throws CliException, MetaProcessException
    {
        commandInfo = CMD_TEST;
        executeDelete(methodMetaData, classMetaData);
    }

    /**
     * Closing identifies resources by problem ID, so the unit comes from idInfo.getESSID. List and
     * test take the first resource ID, which is an NIESSID in those modes.
     */
    protected ServiceClassMethodInfo createMethodInfo(Object service, String method)
    {
        NIESSID ess_id;
        if(commandInfo == CMD_CLOSE)
            ess_id = idInfo.getESSID();
        else
            ess_id = (NIESSID) idInfo.getResourceID()[0];
        ServiceClassMethodInfo methodInfo =
            new ServiceClassMethodInfo(ess_id, service, method);
        return methodInfo;
    }

    /**
     * The key depends on the command: close uses an NIProblemID under "problem_id", while list and
     * test use an NIESSID under "sfi_id".
     */
    protected Object[] getResourceInfo()
    {
        if(commandInfo == CMD_CLOSE)
        {
            return new Object[] {
                NIProblem.class, NIProblemID.class,
                "problem_id"
            };
        }
        else
        {
            return new Object[] {
                NIProblem.class, NIESSID.class,
                "sfi_id"
            };
        }
    }

    protected CliEnumInfo[] getEnumInfo(boolean printable)
    {
        // Each table pairs a stored integer code with the word the CLI shows; for example, type
        // code 2 appears as "test" and severity code 1 as "Event".
        Object enumType[][] =
            new Object[][] {new Object[] {
                new Integer(0), "hw"
            }, new Object[] {
                new Integer(1), "sw"
            }, new Object[] {
                new Integer(2), "test"
            }, new Object[] {
                new Integer(3), "heartbeat"
            }, new Object[] {
                new Integer(4), "dataloss"
            }, new Object[] {
                new Integer(5), "cabling"
            }, new Object[] {
                new Integer(6), "network"
            }};
        CliEnumInfo enumInfoType = new CliEnumInfo("type", enumType, printable);
        Object enumState[][] = new Object[][] {
            new Object[] {new Integer(1), "closed"},
            new Object[] {new Integer(0), "open"}
            };
        CliEnumInfo enumInfoState = new CliEnumInfo("state", enumState, printable);
        Object enumSev[][] = new Object[][] {
            new Object[] {new Integer(0), "Problem"},
            new Object[] {new Integer(1), "Event"},
            new Object[] {new Integer(2), "Attention"},
            new Object[] {new Integer(3), "Test"},
            new Object[] {new Integer(4), "Heartbeat"}
            };
        CliEnumInfo enumInfoSev = new CliEnumInfo("sev", enumSev, printable);
        Object enumDetector[][] = new Object[][] {
            new Object[] {new Integer(2), "AH"},
            new Object[] {new Integer(3), "Bering"},
            new Object[] {new Integer(0), "Harvest"},
            new Object[] {new Integer(1), "RAS"},
            new Object[] {new Integer(4), "SES"}
            };
        CliEnumInfo enumInfoDetector = new CliEnumInfo("detector", enumDetector, printable);
        // Unlike the other tables, this one maps option objects rather than integers. That lets
        // getProblemLog turn the "state*" argument text, such as "open", into an
        // NIProblemLogOption. It is built non-printable whatever the printable flag says.
        Object enumLogOption[][] = new Object[][] {
            new Object[] {NIProblemLogAll.Option, "all"},
            new Object[] {NIProblemLogClose.Option, "closed"},
            new Object[] {NIProblemLogOpen.Option, "open"}
            };
        CliEnumInfo enumInfoLogOption = new CliEnumInfo("state*", enumLogOption, false);
        return new CliEnumInfo[] { enumInfoType, enumInfoState, enumInfoSev,
                                   enumInfoDetector, enumInfoLogOption };
    }

    protected ServiceClassMethodInfo createMethodInfoList() throws CliException
    {
        return createMethodInfo(this, "getProblemLog");
    }

    protected Object[][] getResourceClassMethodInfoList() throws CliException
    {
        // Rows built by getLocalHandlerGet call this handler's getProblemID, getNode and getSRN,
        // which cope with a record that has no ID. The other rows name record getters together
        // with their result types.
        return (new Object[][] {
                getLocalHandlerGet("id", "getProblemID", String.class),
                getLocalHandlerGet("node", "getNode", String.class),
                { "type", "getType", null, CliEnumInfo.class },
                { "sev", "getSeverity", null, CliEnumInfo.class },
                { "occur", "getOccurrences", null, Integer.TYPE },
                { "state", "getCurrentState", null, CliEnumInfo.class },
                { "frus", "getFRUNumber", null, Integer.TYPE },
                { "frulist", "getFRUList", null, NIProblemFRU.class },
                getLocalHandlerGet("srn", "getSRN", String.class),
                { "firsttime", "getFirstOccurrence", null, Date.class },
                { "lasttime", "getLastOccurrence", null, Date.class },
                { "detector", "getDetector", null, CliEnumInfo.class }
                });
    }

    public List getProblemLog(NIESSID ess_id)
        throws NIServerException, CliException
    {
        // An empty fromDate or toDate becomes null, and that null is passed through to the service
        // call.
        Date sd = getMMDate("fromDate");
        Date ed = getMMDate("toDate");
        NIProblemLogOption logOption =
            (NIProblemLogOption) getMMParameterObject("state*", NIProblemLogOption.class);
        NIProblemLogResult rs =
            m_niSvc.getProblemLogService().getProblemLog(ess_id, sd, ed, logOption);
        checkNIResult(rs,ess_id);
        return Arrays.asList(rs.getProblemLog());
    }

    private Date getMMDate(String name) throws CliException
    {
        // An empty parameter returns null without any parsing.
        String str = getMMParameter(name);
        if(str.length() == 0)
            return null;
        // The format keeps SimpleDateFormat's default lenient parsing, so out-of-range parts roll
        // over. For example, "02/30/2024" becomes March 1, 2024, and only text that does not fit
        // the pattern reaches the catch.
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        try
        {
            return df.parse(str);
        }
        catch( ParseException pe )
        {
            // Bad dates and bad problem IDs both raise error code 352 with the offending text.
            throw new CliException(352, str);
        }
    }

    public String getNode(NIProblem rec)
    {
        // A record without an ID gives an empty node cell instead of failing.
        if(rec.getId() != null)
            return Integer.toString(rec.getId().getNodeNumber());
        else
            return "";
    }

    public String getSRN(NIProblem rec)
    {
        // The record's code is rendered as hex text of width 8 by the shared helper.
        return CliHandlerCommon.toHexText(rec.getCode(), 8);
    }

    public String getProblemID(NIProblem rec)
    {
        if(rec.getId() != null)
            return rec.getId().getId();
        else
            return "";
    }

    protected ServiceClassMethodInfo createMethodInfoDelete() throws CliException
    {
        // Only close and test are expected to reach the delete flow. Any other code is logged, and
        // null is returned.
        if(commandInfo == CMD_CLOSE)
            return createMethodInfo(this, "closeProblem");
        if(commandInfo == CMD_TEST)
            return createMethodInfo(m_niSvc.getProblemLogService(), "test");
        else
            m_logger.debug("Unexpected commandInfo");
        return null;
    }

    protected String createResultText(NIResult rs)
    {
        // The inner if has no else, so a failed test result falls through to the superclass text,
        // just like any non-test command.
        if(commandInfo == CMD_TEST)
            if(isSuccessful(rs))
            {
                // A successful test answers with the first record's ID, or an empty string when
                // the result holds no records.
                NIProblem prec[] = ((NIProblemLogResult) rs).getProblemLog();
                if(prec == null || prec.length == 0)
                    return "";
                else
                    return prec[0].getId().getId();
            }
        return super.createResultText(rs);
    }

    public NIProblemLogResult closeProblem(NIESSID ess_id)
        throws NIServerException, CliException
    {
        // The node parameter and the unit ID are combined with the checked text to form the
        // NIProblemID that is closed.
        int node = getMMParameterInt("node");
        String pid = getMMParameter("problem_id");
        // Validation runs before the ID is built, so a malformed ID fails with 352 before the
        // service is called.
        validateProblemID(pid);
        NIProblemID nipid = new NIProblemID(pid, ess_id, node);
        NIProblemLogResult rs = m_niSvc.getProblemLogService().close(nipid);
        return rs;
    }

    /**
     * Any exception from the format check, or a null date, becomes CliException 352. Reaching the
     * return means the ID passed the check.
     */
    private boolean validateProblemID(String pid)
        throws CliException
    {
        CliProblemDateFormat problemsdf = new CliProblemDateFormat();
        Date result = null;
        try
        {
            result = problemsdf.validateProblemFormat(pid);    // Check problem ID's format
        }
        catch( Exception e )
        {
            throw new CliException(352, pid);
        }
        if(result == null)
        {
            throw new CliException(352, pid);
        }
        return true;
    }

    /**
     * Checks problem IDs against the pattern yyyy-MM-dd-HH.mm.ss.SSSSSS. The first 23 characters
     * are parsed as a strict date-time, and the final 3 must be digits of a number.
     */
    protected class CliProblemDateFormat extends SimpleDateFormat
    {
        private static final String PROBLEM_ID_FORMAT = "yyyy-MM-dd-HH.mm.ss.SSSSSS";

        CliProblemDateFormat()
        {
            super(PROBLEM_ID_FORMAT);
        }

        public Date validateProblemFormat(String stringDate)
            throws IllegalArgumentException, NullPointerException
        {
            // The pattern text is 26 characters long, so an ID must be exactly 26 characters; for
            // example, "2024-01-15-10.30.45.123456" passes this length test.
            int formatLength = super.toPattern().length();

            super.setLenient(false);        // This causes format errors to not be ignored

            // A null ID raises NullPointerException, which validateProblemID's catch turns into
            // error 352.
            if(stringDate == null)
                throw new NullPointerException();

            if(stringDate.length() != formatLength)
                throw new IllegalArgumentException();

            try
            {
                // The last three characters must form a number; the rest is parsed as a date
                Integer.parseInt(stringDate.substring(stringDate.length() - 3));
                return super.parse(stringDate.substring(0, stringDate.length() - 3));
            }
            catch( Exception e )
            {
                // Every failure in the try, whether a ParseException or a non-numeric tail, leaves
                // as IllegalArgumentException.
                throw new IllegalArgumentException();
            }

        }
    }

    /**
     * Set by executeList, closeproblem and testcallhome before the inherited flow runs. The hooks
     * above read it to choose IDs, services and result text.
     */
    private int commandInfo;
    private static final int CMD_CLOSE = 3, CMD_TEST = 4, CMD_LIST = 11;

}
