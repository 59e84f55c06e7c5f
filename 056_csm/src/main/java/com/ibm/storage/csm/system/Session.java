package com.ibm.storage.csm.system;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.Pair;
import com.ibm.csm.common.PairStateCount;
import com.ibm.csm.common.RMUtil;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.query.AvailableCmds;
import com.ibm.csm.common.results.query.GMESSSequenceSpecifics;
import com.ibm.csm.common.results.query.MMSVCSequenceSpecifics;
import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SequenceSpecifics;
import com.ibm.csm.common.results.query.SequenceSpecificsResult;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.csm.common.results.query.SessionOverview;
import com.ibm.storage.csm.gui.filter.FCFilter;
import com.ibm.storage.csm.gui.filter.Filter;
import com.ibm.storage.csm.gui.filter.MMFilter;
import com.ibm.storage.csm.gui.hw.StorageDeviceHandler;
import com.ibm.storage.csm.gui.hw.results.HWQueryResult;
import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.results.GUIXMLResult;
import com.ibm.storage.csm.gui.results.GUIXMLSessionMessagesResult;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.gui.servlet.table.Row;
import com.ibm.storage.csm.gui.util.EncodingUtils;
import com.ibm.storage.csm.gui.util.XMLUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

public class Session implements SessionConstants, Serializable
{
    /**
     * Upper bound on messages returned by getSessionMessages, across all severities.
     */
    private static final int MAX_MESSAGES_COUNT = 100;

    //the underlying SessionInfo/SessionOverview object that this class wraps
    private SessionOverview rmsession = null;

    private Vector errors;

    /**
     * Not written when a Session is serialized.
     */
    private transient SessionHandler handler = null;
    private String[] availableActions = null;

    /** package prefix for filter class resolution */
    private static final String FILTER_PACKAGE  = "com.ibm.storage.csm.gui.filter.";
    private static final String FILTER_NAME     = "Filter";
    private static final String NEW_LINE        = System.getProperty("line.separator");

    /**
     * The only sequence queried for GM exposure and the only one shown in GM progress.
     */
    private static final String GM_EXPOSURE_SEQUENCE    = "H1-J2";
    private static final String NOT_APPLICABLE          = "n/a";
    private static final SimpleDateFormat EXPOSURE_TIME_FORMAT  = new SimpleDateFormat("HH:mm:ss.SS");

    /**
     * Thirty seconds, in milliseconds.
     */
    private static final long PROGRESS_REFRESH_INTERVAL = 30000;

    private long creationTime = 0;

    private static Logger log = LoggerFactory.getLogger("ServletLogger", Session.class);

    public Session(SessionOverview rmsession, SessionHandler handler)
    {
        this.rmsession = rmsession;
        this.handler = handler;
        this.creationTime = System.currentTimeMillis();
        // Checked only when assertions are enabled; otherwise a null rmsession fails on first use.
        assert (this.rmsession != null);
    }

    public String getSessionName()
    {
        return rmsession.getSessionName();
    }

    public String getSessionStatus()
    {
        int status = rmsession.getStatus();
        return rmsession.getStatusStr(status);
    }

    public String getSessionType()
    {
        return rmsession.getCopyRules().getType();
    }

    public String getSessionSpecificType()
    {
        return rmsession.getCopyRules().getName();
    }

    public String getSessionState()
    {
        return rmsession.getState();
    }

    public boolean isRecoverable()
    {
        return rmsession.isRecoverable();
    }

    public int getNumCopySets()
    {

        return rmsession.getNumCopysets();
    }

    public String getDescription()
    {
        String description = rmsession.getDescription();
        log.debug("getDescription()", "Unicode string = "+description);
        String s = EncodingUtils.convertString(description);
        log.debug("getDescription()", "ascii version = "+s);

        return s;


    }

    /**
     * Get the entire session details and sequence details as an xml document.
     * @param locale
     * @return
     */
    public synchronized String getDetailsAsXML(Locale locale)
    {
        log.entry("getDetailsAsXML<"+rmsession.getSessionName()+">");

        Session session = null;
        // Details may come from a different Session returned by the handler; everything below
        // reads from that object.
        if (hasDetails())
            session = this;
        else
            session = handler.queryForSessionDetails(this);

        assert(session != null);

        //opentag, sequence, details (actions), sequence...., operation details
        StringBuffer buff = new StringBuffer();
        buff.append(session.getSessionXMLOpenTag()).append('\n');

        //session, sequence open tag (role, timestamp ...)
        //opentag of all the sequences
        String seqs[] = session.getSequencesXMLOpenTags(locale);
        // Each sequence tag is closed at once, so the details XML carries no pair elements.
        for (int i = 0; i < seqs.length; i++)
        {
            buff.append('\t').append(seqs[i]);
            //session, sequence, close tags (all copymodes are the same
            buff.append(XMLUtils.createCloseTag("sequence")).append('\n');
        }
        //End session property xml (attributes and sequences)
        //operation details
        buff.append(session.getAllOperationsAsXML());

        //close the session open tag
        buff.append(XMLUtils.createCloseTag("session")).append('\n');

        log.exit("getDetailsAsXML<"+session.rmsession.getSessionName()+">");
        return buff.toString();
    }

    /**
     * Calculate the progress percentage of a sequence, or n/a if it does not apply.
     * @param seq
     * @return
     */
    private String calculateProgress(SequenceInfo seq)
    {
        float val = 0.0f;
        // Zero or negative pair totals give n/a, which also keeps the division below from dividing
        // by zero.
        if (seq.getTotalNumPairs() <= 0)
            return NOT_APPLICABLE;

        if (seq.getBaseCopyType().equalsIgnoreCase("MM"))
        {
            //MM - in recovery (suspended)
            // MM running - calc numCopying / total (shadowing pairs)
            if (seq.isShadowing() && getSessionType().equalsIgnoreCase("MM"))
                val = (float)seq.getRecoverableNum();
            else
                return NOT_APPLICABLE;
        }
        else if (seq.getBaseCopyType().equalsIgnoreCase("FC"))
        {
            // FC/session - target available - (numCopying / total)
            // FC/session - running - status == target_available (numShadowing / total)
            if (getSessionState().equalsIgnoreCase("target available") &&
                    getSessionType().equalsIgnoreCase("FC"))
                val = (float)(seq.getTotalNumPairs() - seq.getNumShadowing());
            else
                return NOT_APPLICABLE;
        }
        else if (seq.getBaseCopyType().equalsIgnoreCase("GM"))
        {
            // GM/sequence - running
            if (seq.isShadowing())
                val = (float)seq.getRecoverableNum();
            else
                return NOT_APPLICABLE;
        }
        else
            return NOT_APPLICABLE;

        // Three of four pairs counted gives (3/4)*100 = 75. The cast truncates, so two of three
        // gives 66. Results outside 0..100 are clamped.
        int prog = (int)((val / seq.getTotalNumPairs()) * 100);
        //fix the bounds (val > 100)
        prog = prog > 100 ? 100 : (prog < 0 ? 0 : prog);
        return prog + "";
    }

    //creates the session overview xml: the session tag with its attributes and the available actions
    public synchronized String getOverviewAsXML()
    {
        // Unlike getDetailsAsXML, the overview holds no sequence tags, only session attributes and
        // actions.
        StringBuffer buff = new StringBuffer();

        buff.append(getSessionXMLOpenTag());
        buff.append(getAllOperationsAsXML());

        //add the close tag
        buff.append(getSessionXMLCloseTag()).append('\n');

        return buff.toString();
    }

    public String getApplicationRole()
    {
        return rmsession.getProductionRole();
    }

    public String getIsAddCSAllowed()
    {
        return rmsession.isAddCopysetAllowed() + "";
    }

    private String getSessionXMLOpenTag()
    {
        StringBuffer buff = new StringBuffer();

        log.debug("getSessionXMLOpenTag<"+getSessionName()+">", "hasDetails = "+hasDetails());
        buff.append(XMLUtils.createOpenTag("session",
                new String[]{"name", getSessionName(),
                    "status", getSessionStatus(),
                    "type",  getSessionType(),
                    "specificType", getSessionSpecificType(),
                    "state", getSessionState(),
                    "recoverable", isRecoverable() + "",
                    "copySets", getNumCopySets() + "",
                    "description", getDescription(),
                    "appRole", getApplicationRole(),
                    "isAddCSAllowed", getIsAddCSAllowed(),
                    "hasDisconnectedBoxes", hasDisconnectedBoxes() + ""
        })).append('\n');

        // The disconnected-boxes message follows the session open tag, so it becomes the first
        // child of the session element.
        if (this.hasDisconnectedBoxes())
            buff.append(getDisconnectedBoxesMessage()).append('\n');

        return buff.toString();
    }

    private String getSessionXMLCloseTag()
    {
        return XMLUtils.createCloseTag("session");
    }

    private boolean hasDisconnectedBoxes()
    {
        return rmsession.isAnyDisconnectedBoxes();
    }

    private String getDisconnectedBoxesMessage()
    {
        if (hasDisconnectedBoxes())
            return MessageProvider.getLongMessageAsXML(null, rmsession.getDisconnectedBoxesMessage());
        return null;
    }

    private String[] getSequencesXMLOpenTags(Locale locale)
    {
        SessionInfo info = null;
        Session session = null;

        //return cached result if available
        if (hasDetails())
            session = this;
        else
            session = handler.queryForSessionDetails(this);

        assert(session != null);
        // The cast relies on the detailed Session holding a SessionInfo. A non-INFO result type is
        // only logged, and its sequences are still used.
        info = (SessionInfo)session.rmsession;
        if (info.getResultType() != 0)
            log.warn("getSequencesOpenTags", "Result type was not an INFO type: "+info.toString());

        SequenceInfo[] seqs = info.getSequences();
        String xmls[] = new String[seqs.length];
        for (int i = 0; i < seqs.length; i++)
        {
            xmls[i] = createSequenceXMLOpenTag(locale, seqs[i]);
        }

        log.exit("getSequencesOpenTags", "Returning "+xmls.length+" sequences...", null);
        return xmls;
    }

    private String createSequenceXMLOpenTag(SequenceInfo seq, Hashtable allstates)
    {
        log.entry("createSequenceXMLOpenTag<"+rmsession.getSessionName()+">", seq.getSequenceName());
        if (seq.getResultType() != 0)
            log.warn("getSequencesOpenTags", "Sequence["+seq.getSequenceName()+"] result type was not INFO type: "+seq.toString());

        StringBuffer buff = new StringBuffer();

        PairStateCount[] statecount = seq.getPairStateCount();
        log.debug("getSequencesOpenTags", "found "+(statecount == null ? -1 : statecount.length)+" pair states");

        //add the sequence name, with the supplied state counts
        buff.append(XMLUtils.createOpenTag("sequence", new String[]{
                "role", seq.getSequenceName(),
                "errorCount", seq.getExceptionNum() + "",
                "recoverable", seq.getRecoverableNum() + "",
                "copying", seq.getNumShadowing() + "",
                "progress", calculateProgress(seq),
                "copyType", seq.getBaseCopyType(),
                "timestamp", (seq.getTimestamp() == null) ? NOT_APPLICABLE : seq.getTimestamp(),
                "defined", (String)allstates.get("defined"),
                "preparing", (String)allstates.get("preparing"),
                "prepared", (String)allstates.get("prepared"),
                "suspended", (String)allstates.get("suspended"),
                "target_avail", (String)allstates.get("target available")
        }));

        return buff.toString();
    }

    private String createSequenceXMLOpenTag(Locale locale, SequenceInfo seq)
    {
        log.entry("createSequenceXMLOpenTag<"+rmsession.getSessionName()+">", seq.getSequenceName());
        if (seq.getResultType() != 0)
            log.warn("getSequencesOpenTags", "Sequence["+seq.getSequenceName()+"] result type was not INFO type: "+seq.toString());

        StringBuffer buff = new StringBuffer();

        PairStateCount[] statecount = seq.getPairStateCount();
        log.debug("getSequencesOpenTags", "found "+(statecount == null ? -1 : statecount.length)+" pair states");

        /*
         * Get counts for all states - if a state has no members, return 0
         */
        Hashtable allstates = initializeStateCounts();

        //update default hashtable (0's)
        for (int i = 0; statecount != null && i < statecount.length; i++)
        {
            log.debug("getSequencesOpenTags", "statecount["+i+"] = "+statecount[i].getStateName()+
                    " ("+statecount[i].getNumVolsInState()+")");
            // State names are lower-cased so they overwrite the matching "0" default. Names
            // outside the five defaults are stored but never written to the tag.
            allstates.put(statecount[i].getStateName().toLowerCase(), statecount[i].getNumVolsInState()+"");
        }

        String timestamp = NOT_APPLICABLE;
        // The literal "n/a" is not parsed; a timestamp that fails to parse also stays n/a.
        if (seq.getTimestamp() != null && !seq.getTimestamp().equals(NOT_APPLICABLE))
		{
			Date date = RMUtil.parseFormattedDate(seq.getTimestamp());
			if (date != null)
            	timestamp = MessageProvider.getFormattedDate(locale, date);
		}

        //add the sequence name
        buff.append(XMLUtils.createOpenTag("sequence", new String[]{
                "role", seq.getSequenceName(),
                "errorCount", seq.getExceptionNum() + "",
                "recoverable", seq.getRecoverableNum() + "",
                "copying", seq.getNumShadowing() + "",
                "progress", calculateProgress(seq),
                "copyType", seq.getBaseCopyType(),
                "timestamp",
                			timestamp,
                "defined", (String)allstates.get("defined"),
                "preparing", (String)allstates.get("preparing"),
                "prepared", (String)allstates.get("prepared"),
                "suspended", (String)allstates.get("suspended"),
                "target_avail", (String)allstates.get("target available")
        }));

        return buff.toString();
    }

    /**
     * Every state written to a sequence tag starts at "0", so a state with no pairs still gets an
     * attribute. Keys are lower-case, and "target available" is written as target_avail.
     */
    private Hashtable initializeStateCounts()
    {
        Hashtable ret = new Hashtable();

        ret.put("defined", "0");
        ret.put("preparing", "0");
        ret.put("prepared", "0");
        ret.put("suspended", "0");
        ret.put("target available", "0");
        return ret;
    }

    public synchronized String getErrorsAsXML()
    {
        return "";
    }

    public String getXMLErrors() {
        log.entry("getXMLErrors()");
        StringBuffer buff = new StringBuffer();

        log.exit("getXMLErrors()");
        return buff.toString();
    }

    public String getAllOperationsAsXML()
    {
        StringBuffer buff = new StringBuffer();
        Properties props = new Properties();

        //first get the allowed operations
        buff.append('\t').append(XMLUtils.createOpenTag("actions")).append('\n');

        String actions[] = getSessionCommands();
        for (int i = 0; i < actions.length; i++)
        {
            buff.append("\t\t").append(XMLUtils.createOpenTag("action",
                new String[]{"name", actions[i]}));
            buff.append(XMLUtils.createCloseTag("action")).append('\n');
        }
        buff.append('\t').append(XMLUtils.createCloseTag("actions")).append('\n');

        return buff.toString();
    }

    public String[] getSessionCommands()
    {
        log.entry("getSessionCommands", this.getSessionName());
        //if this was never done before, do it
        if (availableActions == null)
        {
            AvailableCmds acmds = handler.getAvailableCommands(this);

            //if this was an error, then log the error and get whatever we could get
            if (acmds.getResultType() != 0)
            {
                // On a non-INFO result the commands are returned without caching, so the next call
                // queries again. A null command list becomes an empty array.
                log.warn("getSessionCommands", "Result type from the query for available commands was not " +
                        "an INFO type.");
                log.debug("getSessionCommands", MessageProvider.getMessageAsXML(acmds, Locale.getDefault()));
                log.exit("getSessionCommands");
                //catch possible npe (nullpointerexception)
                return acmds.getAvailCmds() == null ? new String[0] : acmds.getAvailCmds();
            }

            // Only a successful result is cached. Later calls return this array without a new
            // query.
            availableActions = acmds.getAvailCmds();
            log.debug("getSessioncommands", "found "+availableActions.length+" valid commands");
            StringBuffer actionbuff = new StringBuffer("{ ");
            for (int i = 0; i < availableActions.length; i++)
            {
                if (i != 0)
                    actionbuff.append(", ");
                actionbuff.append(i).append(": ").append(availableActions[i]);
            }
            actionbuff.append(" }");
            log.debug("getSessionCommands", "found "+actionbuff.toString());

        }
        log.exit("getSessionCommands");
        return availableActions;
    }

    public boolean isInError()
    {
        // A missing rmsession reports no error.
        return rmsession == null ? false : rmsession.isExceptionFound();
    }

    /**
     * Build the sequence view XML result for the supplied range.  To do this, the following operations take place
     * 1.) retrieve pair information for each pair.
     * 2.) determine the state of each pair and build the pair state counts
     * 3.) Build the pair state counts in the sequence xml tag
     * 4.) Build the pair entries in the sequence tag for the supplied range.
     *
     * @param cproc
     * @param seqName - the sequence role name
     * @param range - the range (usually a page)
     * @param start - the start index of pairs we care about
     * @param stop - the end index of pairs we care about
     * @param forceUpdate - "true" to rebuild the cached pair table
     * @return
     */
    public GUIXMLResult getSequenceView(ClientProcessor cproc, String seqName, String range,
                                        int start, int stop, String forceUpdate)
    {
        log.entry("getSequenceView<"+getSessionName()+"> - "+seqName);
        GUIXMLResult ret = new GUIXMLResult("IWNG3000I", new String[] {this.getSessionName()});

        StringBuffer buff = new StringBuffer();
        Session session = hasDetails() ? this : handler.queryForSessionDetails(this);
        //serves the sequence overview information
        SequenceInfo seq = handler.getSequenceInfo(session, seqName);

        // Cache entries are keyed by the session name followed directly by the sequence name, with
        // no separator.
        String cacheKey = getSessionName() + seqName;

        //get sequenceview from cache
        SequenceViewTable pairtable = (SequenceViewTable)CacheManager.get(cacheKey);

        //if the pairtable does not yet exist in the cache, or the forceUpdate value is true
        if (pairtable == null || forceUpdate.equals("true"))
        {
            Pair pinfopairs[] = handler.getPairInfo(this, seqName).getPairs();
            pairtable = new SequenceViewTable(seqName, pinfopairs);

            // Session details are refreshed with the pair table, so the actions appended at the
            // end reflect the new state.
            session = handler.updateSessionDetails(this);

            //place the table inside the cache
            CacheManager.store(cacheKey, pairtable);
        }

        Pair pairs[] = pairtable.getSequenceRange(range);

        StringBuffer pairxml = new StringBuffer();
        pairxml.append(XMLUtils.createOpenTag("range", new String[]
                        {"start", Integer.toString(start), "stop", Integer.toString(stop)}))
                        .append(XMLUtils.createCloseTag("range"));

        //state counts for the sequence open tag
        Hashtable allstates = initializeStateCounts();
        // add the sequence information
        if (pairs == null)
        {
            log.error("getSequenceView<"+getSessionName()+">()", "Pairs returned null");
            pairs = new Pair[0];
        }
        log.entry("getSequenceView<"+getSessionName()+"> - start: "+start+" stop: "+stop);
        for (int i = 0; i < pairs.length; i++)
        {
            Integer statecountobj = null;
            //add the state to either the existing counter or to the hashtable
            String count = (String)allstates.get(pairs[i].getState().toLowerCase());
            if (count != null)
            {
               statecountobj = new Integer(count);
               log.debug("getSequenceView", " count = "+statecountobj+", state = "+pairs[i].getState());
            }
            if (statecountobj == null)
            {
                log.debug("getSequenceView", " state "+pairs[i].getState()+" is a new state!");
                allstates.put(pairs[i].getState().toLowerCase(), "1");
            }
            else
            {
                Integer newValue = new Integer(statecountobj.intValue() + 1);
                log.debug("getSequenceView", " new count for state "+pairs[i].getState()+" is "+newValue);
                allstates.put(pairs[i].getState().toLowerCase(), newValue.toString());
            }

            //only do the pair building for the supplied range...
            if (i < start || i > stop)
            {
                continue;
            }

            //add the pair:
            String status = "Unknown";
            //set the status - get the result type for status attribute
            if (pairs[i].getLastResult() != null)
            {
                // A null last result, or a result type other than 0, 1 or 2, leaves the status
                // "Unknown".
                switch(pairs[i].getLastResult().getResultType())
                {
                    case 0:
                        status = "Normal";
                        break;
                    case 1:
                        status = "Warning";
                        break;
                    case 2:
                        status = "Error";
                        break;
                    default:
                }
            }
            String timestamp = NOT_APPLICABLE;
            //only parse a timestamp that is set
            if (pairs[i].getTimestamp() != null && !pairs[i].getTimestamp().equals(""))
            {

				Date date = RMUtil.parseFormattedDate(pairs[i].getTimestamp());
				if (date != null)
                	timestamp = MessageProvider.getFormattedDate(cproc.getLocale(), date);
            }

            pairxml.append("\n\t\t").append(XMLUtils.createOpenTag("pair",
                new String[]
                {
                "source", pairs[i].getSourceID(),
                                    "sourceUserName", pairs[i].getSourceNickname(),
                                    "target", pairs[i].getTargetID(),
                                    "targetUserName", pairs[i].getTargetNickname(),
                                    "copySetId", pairs[i].getCopyset(),
                                    "state", pairs[i].getState(),
                                    "recoverable", pairs[i].isRecoverable() + "",
                                    "copying", pairs[i].isShadowing() + "",
                                    "isnew", pairs[i].isNew() + "",
                                    "timestamp", timestamp,
                "status", status
                }));
            pairxml.append(NEW_LINE).append("\t\t\t");
            pairxml.append(MessageProvider.getLongMessageAsXML(cproc, pairs[i].getLastResult()));
            pairxml.append(NEW_LINE).append("\t\t").append(XMLUtils.createCloseTag("pair"));
        }

        buff.append(getSessionXMLOpenTag()).append(NEW_LINE).append('\t');
        // This overload writes the raw timestamp and uses the counts gathered above instead of the
        // sequence's own PairStateCount data.
        buff.append(createSequenceXMLOpenTag(seq, allstates)).append(NEW_LINE);
        //append the pair xml
        buff.append(pairxml);
        //append the pairxml close tag
        buff.append('\t').append(XMLUtils.createCloseTag("sequence")).append(NEW_LINE);

        //get new operations - as the state of the sequence has changed
        buff.append(NEW_LINE).append(session.getAllOperationsAsXML());

        //close the session xml
        buff.append(session.getSessionXMLCloseTag());

        ret.setXMLData(buff.toString());

        log.exit("getSequenceView<"+getSessionName()+"> - "+seqName);
        return ret;
    }

    public SessionHandler getHandler() {
        return handler;
    }

    /**
     * Retrieve all of the sequence progress values as xml
     * @return
     */
    public String getProgressAsXML()
    {
        log.entry("getProgressAsXML<"+getSessionName()+">");
        Session session = null;

        long age  = System.currentTimeMillis() - creationTime;
        log.debug("getProgressAsXML<"+getSessionName()+">", " age = "+age+
                ", PROGRESS_REFRESH_INTERVAL = "+PROGRESS_REFRESH_INTERVAL);
        // Age counts from the construction of this object, and creationTime is set nowhere else.
        // After 30 seconds every call goes through updateSessionDetails.
        if (hasDetails() && age < Session.PROGRESS_REFRESH_INTERVAL)
            session = this;
        else if (age >= Session.PROGRESS_REFRESH_INTERVAL)
        {
            //update the currency of the session details
            log.debug("getProgressAsXML<"+getSessionName()+">", " Session is too old - now updating the session interval.");
            session = handler.updateSessionDetails(this);
        }
        else
            session = handler.queryForSessionDetails(this);

        SessionInfo info = (SessionInfo)session.rmsession;

        StringBuffer progbuff = new StringBuffer();
        progbuff.append(session.getSessionXMLOpenTag());
        progbuff.append('\t');

        SequenceInfo seqs[] = info.getSequences();
        log.debug("getProgressAsXML<"+session.getSessionName()+">", "found "+seqs.length+" sequences");

        for (int i = 0; i < seqs.length; i++)
        {
            //should be role1-role2, so find the roles - create the <progress tag>
            String roles[] = seqs[i].getSequenceName().split("-");

            //for MM's and FC's, all progress bar percentages need to be all the same
            //(some with the actual %completion, others 'n/a'
            if (!session.getSessionType().equalsIgnoreCase("GM"))
            {
                log.debug("getProgressAsXML", "sequenceName = "+seqs[i].getSequenceName());
                progbuff.append(XMLUtils.createOpenTag("progress", new String[]
                                {"role1",  roles[0], "role2", roles[1],
                                        "type", seqs[i].getBaseCopyType(),
                                        "value", calculateProgress(seqs[i]) + ""}));
                progbuff.append(XMLUtils.createCloseTag("progress")).append('\n');
            }
            else if (roles[0].equalsIgnoreCase("H1") && roles[1].equalsIgnoreCase("J2"))
            {
                // GM sessions report progress for the H1-J2 sequence only, with the roles matched
                // case-insensitively.
                log.debug("getProgressAsXML", "sequenceName = "+seqs[i].getSequenceName());
                progbuff.append(XMLUtils.createOpenTag("progress", new String[]
                                {"role1",  roles[0], "role2", roles[1],
                                        "type", seqs[i].getBaseCopyType(),
                                        "value", session.calculateProgress(seqs[i])}));
                progbuff.append(XMLUtils.createCloseTag("progress")).append('\n');
            }
        }
        progbuff.append(session.getSessionXMLCloseTag());
        log.exit("getProgressAsXML<"+session.getSessionName()+">", "returning: "+progbuff.toString(), null);
        return progbuff.toString();
    }

    public String[] getRoles()
    {
        return rmsession.getCopyRules().getRoles();
    }

    public String getRolesAsXML()
    {
        StringBuffer xmldata = new StringBuffer();

        xmldata.append(getSessionXMLOpenTag());
        xmldata.append("\n\t<roles>");

        String roles[] = rmsession.getCopyRules().getRoles();
        for (int i = 0; i < roles.length; i++)
        {
            xmldata.append("\n\t\t").append(XMLUtils.createOpenTag("role",
                    new String[]{"name", roles[i]}));
            xmldata.append(XMLUtils.createCloseTag("role"));
        }

        xmldata.append("\n\t</roles>\n");
        xmldata.append(getSessionXMLCloseTag());

        return xmldata.toString();
    }

    /**
     * Gathers the pertinent xml for the GM RPO exposure information box
     * @return
     */
    public GUIXMLResult getDataExposureAsXML()
    {
        log.entry("getDataExposureAsXML<"+getSessionName()+">");
        Session session = null;

        // The current RPO is a duration in milliseconds shown as a clock time. Formatting in GMT
        // keeps a local offset from being added, so 5000 ms becomes 00:00:05.00. Each call works on
        // its own copy of the static format object, so this zone setting is local to the call.
        SimpleDateFormat exposureFormat = (SimpleDateFormat)EXPOSURE_TIME_FORMAT.clone();
        exposureFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        //get the H1-J2 exposure values for this session...
        SequenceSpecificsResult result = handler.getSequenceSpecifics(this, GM_EXPOSURE_SEQUENCE);
        
        //initialize the result 
        GUIXMLResult guiresult = new GUIXMLResult(result);
        StringBuffer datadata = new StringBuffer();

        /*
         * The requested RPO is taken from the session options only when no H1-J2 sequence
         * specifics were returned.
         */
        
        //get the data from the result only IF there was a successful call - if result is a null result, build the tag
        //anyway (with all attributes equalling n/a)
        SequenceSpecifics specifics[] = result.getSeqSpecifics();
        //handle null results (not successful)
        if (specifics == null || specifics.length == 0)
        {
            // With no H1-J2 specifics, a single tag is written with every field n/a except
            // requestedInterval. That value comes from the session options RPO, and a negative
            // value also shows as n/a.
            int val = SessionOptionsHandler.getRPO(this);
            //get the GMSpecifics RPO from the session options
            String dfltRPO = val < 0 ? NOT_APPLICABLE : Integer.toString(val);
            datadata.append(XMLUtils.createOpenTag("dataExposure", new String[]
                        {
                        "exposureTime", NOT_APPLICABLE,
                        "requestedInterval", dfltRPO,
                        "interval", NOT_APPLICABLE,
                        "successInInterval", NOT_APPLICABLE,
                        "failInInterval", NOT_APPLICABLE
                        })
            );
            datadata.append(XMLUtils.createCloseTag("dataExposure"));
        }
        
        for (int i = 0; specifics != null && i < specifics.length; i++)
        {
            // Only GMESSSequenceSpecifics entries produce a tag. If every entry has another type,
            // no dataExposure tag is written at all.
            if (specifics[i] instanceof GMESSSequenceSpecifics)
            {
                GMESSSequenceSpecifics seq_spec = (GMESSSequenceSpecifics)specifics[i];
                Date d = new Date(seq_spec.getGMSpecifics().getCurrentRPO());

                //if specifics == null guaranteed datadata will be placed in there.
                String exposuretime = specifics == null ? NOT_APPLICABLE : exposureFormat.format(d);
                String queryTimeInterval = specifics == null ? NOT_APPLICABLE :
                        Integer.toString(seq_spec.getGMSpecifics().getQueryTimeIntervalSecs());
                // A value of -1 means no interval and is shown as n/a.
                queryTimeInterval = queryTimeInterval.equals("-1") ? NOT_APPLICABLE : queryTimeInterval ;
                String SuccessfulCGs = specifics == null ? NOT_APPLICABLE :
                        Integer.toString(seq_spec.getGMSpecifics().getNumberOfSuccessfulCGs());
                String unSuccessfulCGs = specifics == null ? NOT_APPLICABLE :
                        Integer.toString(seq_spec.getGMSpecifics().getNumberOfUnsuccessfulCGs());
                String successIntervalSec = NOT_APPLICABLE;
                if (specifics != null)
                {
                    // requestedInterval comes from the consistency group interval time, with -1
                    // shown as n/a.
                    successIntervalSec = Long.toString(seq_spec.getGMSpecifics().getConsistencyGroupIntervalTime()).toString();
                    successIntervalSec = successIntervalSec.equals("-1") ? NOT_APPLICABLE : successIntervalSec;
                }
                else
                {
                    int val = SessionOptionsHandler.getRPO(this);
                    //get the GMSpecifics RPO from the session options
                    successIntervalSec = val < 0 ? NOT_APPLICABLE : Integer.toString(val);
                }

                datadata.append(XMLUtils.createOpenTag("dataExposure", new String[]
                        {
                        "exposureTime", exposuretime,
                        "requestedInterval", successIntervalSec,
                        "interval", queryTimeInterval, //assuming unit is seconds
                        "successInInterval", SuccessfulCGs,
                        "failInInterval", unSuccessfulCGs
                        })
                );
                datadata.append(XMLUtils.createCloseTag("dataExposure"));
            }
        }
        
        //intermediate result to match SequenceInfo (no results)
        guiresult.setXMLData(datadata.toString());
        log.exit("getDataExposureAsXML<"+getSessionName()+">");
        return guiresult;
    }

    /**
    * Retrieve session messages for types INFORMATIONAL, WARNING and ERROR.
     * 
     * @return
     */
    public GUIXMLSessionMessagesResult getSessionMessages(int types[])
    {
        log.entry("getSessionMessages");
        SessionHandler sh = this.handler;

        ArrayList errors = new ArrayList();
        ArrayList infos = new ArrayList();
        ArrayList warnings = new ArrayList();

        CmdResult result[] = sh.getLastCommandResults(this, types).getResults();
        // A null result array yields an empty message list.
        for (int i = 0; result != null && i < result.length; i++)
        {
            // Type 0 is info and type 1 is a warning. Every other type, including unknown ones, is
            // treated as an error.
            switch(result[i].getResultType())
            {
                case 0:
                    infos.add(result[i]);
                    break;
                case 1:
                    warnings.add(result[i]);
                    break;
                default:
                    errors.add(result[i]);
            }
        }

        ArrayList finals = new ArrayList();
        //get the errors first
        for (int i = 0; finals.size() < Session.MAX_MESSAGES_COUNT && i < errors.size(); i++)
        {
            finals.add((CmdResult)errors.get(i));
        }

        //then the warnings
        for (int i = 0; finals.size() < Session.MAX_MESSAGES_COUNT && i < warnings.size(); i++)
        {
            finals.add((CmdResult)warnings.get(i));
        }

        //then the informational messages
        for (int i = 0; finals.size() < Session.MAX_MESSAGES_COUNT && i < infos.size(); i++)
        {
            finals.add((CmdResult)infos.get(i));
        }

        CmdResult finalsresults[] = (CmdResult[])finals.toArray(new CmdResult[finals.size()]);
        GUIXMLSessionMessagesResult ret = new GUIXMLSessionMessagesResult
        				("IWNG3000I", new String[] {this.getSessionName()}, finalsresults);

        log.exit("getSessionMessages");
        return ret;
    }

    public GUIXMLSessionMessagesResult getMessagesAsXML()
    {
        //informational, warning and error messages
        return getSessionMessages(new int[]
           { 0,
             1,
             2});
    }

    private String getMessageTypeString(int resultType)
    {
        switch(resultType)
        {
            case 0:
                return "info";
            case 1:
                return "warning";
            case 2:
                return "error";
            default:
                return "unknown";
        }
    }
    /**
     * Returns true if there is SessionInfo result stored.
     * @return
     */
    boolean hasDetails()
    {
        //if the rmsession IS a SessionInfo, we have details
        return rmsession instanceof SessionInfo;
    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer("Session: name=");
        buff.append(getSessionName()).append(", type=").append(getSessionType()).
                append(", specificType=").append(getSessionSpecificType());;
        buff.append(", state=").append(getSessionState()).
                append(", status=").append(getSessionStatus());
        buff.append(", recoverable=").append(isRecoverable()).
                append(", error=").append(isInError());
        return buff.toString();
    }

    /**
     * Implement equals - evaluation will be based on session name and session type only
     * @param otherObject
     * @return true if otherObject is a Session object and all specified comparable attributes are equivalent.
     */
    public boolean equals(Object otherObject)
    {
        if (!(otherObject instanceof Session))
        {
            return false;
        }

        Session other = (Session)otherObject;

        //assumption - sessionName is unique amongst a management server
        return this.getSessionName().equals(other.getSessionName()) &&
            this.getSessionType().equals(other.getSessionType());
    }

    /**
     * Create the xml string for a single CopySetInfo result
     * @param copyset
     * @param cproc
     * @return
     */
    public String copySetToXML(CopySet copyset, ClientProcessor cproc)
    {
        StringBuffer copysetxml = new StringBuffer(
                XMLUtils.createOpenTag("CopySet", new String[]{"id", copyset.getCopySetID()})).append("\n");

        String roles[] = this.getRoles();
        Iterator iter = null;
        //the copyset must be valid
        if (copyset.isValid())
        {
            // Elements are matched to roles in iteration order, and output stops when either runs
            // out.
            iter = copyset.getElements().iterator();
            //for each role, append an element.
            for (int i = 0; i < roles.length && iter.hasNext(); i++)
            {
                Element elem = (Element)iter.next();
                copysetxml.append("\t").append(XMLUtils.createOpenTag("Role",
                        new String[]{"name", roles[i],
                                        "volume", elem.getElementID(),
                                        "userName", elem.getNickname() == null ?
                                                "" : elem.getNickname()}));

                copysetxml.append(XMLUtils.createCloseTag("Role")).append("\n");
            }
        }
        //invalid copyset - only the first role and the error are shown
        else
        {
            // An invalid copy set shows its own ID as the volume of the first role, so at least
            // one role must exist.
            copysetxml.append("\t").append(XMLUtils.createOpenTag("Role",
                    new String[]{"name", roles[0],
                                    "volume", copyset.getCopySetID()}));
            copysetxml.append(XMLUtils.createCloseTag("Role")).append("\n");

            // The copy set's last result must be non-null here to build the error message.
            copysetxml.append("\t").append(XMLUtils.createOpenTag("Error", new String[]{"message",
                    MessageProvider.getMessage(copyset.getLastResult().getMsgKey(),
                                    copyset.getLastResult().getInserts(), cproc.getLocale())})).
                append(XMLUtils.createCloseTag("Error")).append("\n");
        }

        copysetxml.append(XMLUtils.createCloseTag("CopySet"));
        return copysetxml.toString();
    }

    /**
     * Fills a row of the copy sets table with the volume of each role of a valid copy set.
     *
     * @return the row, or null for a copy set that is not valid
     */
    public Row copySetToRow(CopySet copyset, Row row)
    {
        if (!copyset.isValid())
        {
            return null;
        }
        String roles[] = this.getRoles();
        Iterator iter = copyset.getElements().iterator();
        for (int i = 0; i < roles.length && iter.hasNext(); i++)
        {
            row.getCells()[i] = ((Element)iter.next()).getElementID();
        }
        row.setLinkedObject(copyset);
        return row;
    }

    /**
     * Fills a row of the table of copy sets to add: the volume of each role of a valid copy set;
     * for one that is not valid, its ID and the message of its last result.
     */
    public Row copySetToAddCopySetRow(CopySet copyset, Row row, ClientProcessor cproc)
    {
        if (copyset.isValid())
        {
            copySetToRow(copyset, row);
            row.setSelected(true);
            return row;
        }
        row.getCells()[0] = copyset.getCopySetID();
        if (row.getCells().length > 1)
        {
            row.getCells()[1] = MessageProvider.getMessage(copyset.getLastResult().getMsgKey(),
                    copyset.getLastResult().getInserts(), cproc.getLocale());
        }
        row.setLinkedObject(copyset);
        return row;
    }

    /**
     * The site location of a role of this session, null when the session gives none.
     */
    public String getLocationOfRole(String role)
    {
        return rmsession.getLocationOfRole(role);
    }

    public GUIXMLResult getSessionOptionsAsXML()
    {
        log.entry("getSessionOptionsAsXML");
        GUIXMLResult ret = SessionOptionsHandler.getSessionOptions(this);

        StringBuffer buff = new StringBuffer();

        buff.append(this.getSessionXMLOpenTag()).append("\n").
            append(ret.getXMLData()).append(getSessionXMLCloseTag());

        ret.setXMLData(buff.toString());

        log.exit("getSessionOptionsAsXML");

        return ret;
    }

    /**
     *  Retrieve the compatible types of hardware as a String[] array.
     * @return
     */
    public String[] getCompatibleHardwareTypes()
    {
        return this.rmsession.getCopyRules().getSupportedHW();
    }

    private Filter getFilter(Hashtable params)
    {
        log.entry("getFilter");
        Session session = null;

        if (hasDetails())
            session = this;
        else
            session = handler.queryForSessionDetails(this);

        SessionInfo info = (SessionInfo)session.rmsession;

        String rolename = ((String)params.get("role")).trim();
        // The caller's table is changed in place: "session" is added here and "sequence_info"
        // below, and the filter receives this same table.
        params.put("session", this);

        //a set of sequence information, obtained from a sequence info call
        SequenceInfo seqs[] = info.getSequences();
        String seq_name = null;
        String base_copy_type = null;
        //if H1, we can just get the sequence info
        if (!rolename.equalsIgnoreCase("H1"))
        {
            //if H2, H3, H4, then do the index to find the proper sequence information object
            for (int i = 0; i < seqs.length; i++)
            {
                // A role matches only where it occurs after index 1 of the sequence name. In
                // "H1-H2" the role H2 sits at index 3 and matches, while a role at the start never
                // does. If no sequence matches, seq_name stays null and is passed on to
                // getSequenceSpecifics.
                if (seqs[i].getSequenceName().indexOf(rolename) > 1)
                {
                    base_copy_type = seqs[i].getBaseCopyType();
                    seq_name = seqs[i].getSequenceName();
                    break;
                }
            }
        }
        else
        {
            //if H1, just get the first sequence
            base_copy_type = seqs[0].getBaseCopyType();
            seq_name = seqs[0].getSequenceName();
        }

        //now get the sequencespecifics for this 1:1 relationship Session ->1 Sequence
        SequenceSpecificsResult ssresult = handler.getSequenceSpecifics(this, seq_name);

        //handle error
        if (ssresult.getResultType() == 2)
        {
            log.error("getFilter", "Sequence specifics result was an error: "+ssresult.toString());
        }

        SequenceSpecifics seq_specifics[] = ssresult.getSeqSpecifics();
        //put the sequence specific information into the hashmap to pass off to concrete filters'
        //file selection logic
        if (seq_specifics != null)
        {
            params.put("sequence_info", seq_specifics);
        }

        //System or no, the base copy type is used as the type for the filter
        //need to create the filter here -
        String filtername = FILTER_PACKAGE;
        //if there are no copysets, the user will either have to select ALL devices or the
        //opposite device type of the initial host
        if (info.getNumCopysets() == 0)
        {
            //no copysets - if H1, use the filter for the base copy type only
            if (rolename.equalsIgnoreCase("H1"))
            {
                filtername += base_copy_type.toUpperCase() + FILTER_NAME;
            }
            //can either be ESS if the host box is ESS or SVC if the host was SVC.
            else
            {
                //no copy sets yet, but still there may be allocated virtual disks, so the sequence_specifics
                //may return something
                //so be sure to check for host storage device hardware type if we get a mmsvcsequences returned from
                //a sequencespecifics request
                String hw_type = null;
                // Any MMSVCSequenceSpecifics entry selects SVC, even though no copy sets exist
                // yet.
                if (seq_specifics != null && seq_specifics.length > 0)
                {
                    for (int i = 0; i < seq_specifics.length; i++)
                    {
                        if (seq_specifics[i] instanceof MMSVCSequenceSpecifics)
                        {
                            hw_type = "SVC";
                            break;
                        }
                    }
                }
                if (hw_type == null)
                {
                    //use the hardware type of the H1 entry in the parameters
                    hw_type = (String)params.get("H1");
                    // Only the prefix of the H1 entry counts: values starting with "SVC" select
                    // SVC, anything else ESS. The "H1" entry must be present when this branch
                    // runs.
                    hw_type = hw_type.startsWith("SVC") ? "SVC" : "ESS";
                }
                filtername += hw_type + base_copy_type.toUpperCase() + FILTER_NAME;
            }
        }
        else
        {
            //get the storage devices as an xml document
            HWQueryResult result = StorageDeviceHandler.getSystems(this.getSessionName());

            if (result.getResultType() != 0)
            {
                log.error("getFilter", "Invalid result came back - Creating default filter package!  " +
                        "result was: "+MessageProvider.getMessageAsXML(result, Locale.getDefault()));
                //use the base class
                filtername += base_copy_type.toUpperCase() + FILTER_NAME;
            }

            // The hardware prefix is decided by the first element ID alone: a leading "SVC"
            // selects SVC, anything else ESS.
            String elmids[] = result.getElementIDs();
            //must verify array is not null and length is > 0
            if (result.getResultType() != 0)
            {
                //the base class was chosen above
            }
            else if (elmids == null || elmids.length == 0)
            {
                log.error("getFilter", "No storage devices could be found! Creating default filter package!" +
                " result was: "+MessageProvider.getMessageAsXML(result, Locale.getDefault()));
                filtername += base_copy_type.toUpperCase() + FILTER_NAME;
            }
            else if (elmids[0].startsWith("SVC"))
            {
                //use the first
                filtername += "SVC" + base_copy_type.toUpperCase() + FILTER_NAME;
            }
            else
            {
                filtername += "ESS" + base_copy_type.toUpperCase() + FILTER_NAME;
            }
        }

        Filter ret = null;
        try {
            log.debug("getFilter", "Retrieving filter: "+filtername);
            // The class name is package, optional hardware prefix, upper-cased base copy type,
            // then "Filter". For example com.ibm.storage.csm.gui.filter.SVCMMFilter is built for
            // an SVC host with base copy type MM. The class needs a public no-argument constructor
            // and must implement Filter. Any failure here is logged and handled by the fallback
            // below.
            ret = (Filter)Class.forName(filtername).newInstance();
            ret.setParameters(params);
        }
        catch(Exception e)
        {
            log.error("getFilter", "Unable to retrieve filter "+filtername+": "+e.getMessage(), e);
            ret = null;
        }

        //fall back to the default filter for the base copy type
        if (ret == null)
        {
            // Used when the class cannot be loaded or configured. FC gets FCFilter and every other
            // base copy type gets MMFilter, so a filter is always returned.
            if (base_copy_type.equalsIgnoreCase("FC"))
            {
                ret = new FCFilter();
                ret.setParameters(params);
            }
            else
            {
                ret = new MMFilter();
                ret.setParameters(params);
            }
        }

        return ret;
    }

    /**
     * Apply the appropriate filter to get a set of filtered devices.
     * @param params a hashmap of key-value pairs used to assist the filter in ... filtering
     * @return the last result seen as an XMLResult
     */
    public GUIXMLResult getCompatibleStorageDevices(Hashtable params)
    {
        Filter filter = getFilter(params);

        if (filter != null)
        {
            return filter.getStorageDevices();
        }
        return new GUIXMLResult("IWNG9998E", null);
    }

    /**
     * Apply the appropriate filter to get a set of filtered subsystems.
     * @param params a hashmap of key-value pairs used to assist the filter in ... filtering
     * @return the last result seen as an XMLResult
     */
    public GUIXMLResult getCompatibleSubsystems(Hashtable params)
    {
        Filter filter = getFilter(params);
        if (filter != null)
        {
            return filter.getSubsystems();
        }
        return new GUIXMLResult("IWNG9998E", null);
    }

    public GUIXMLResult getCompatibleVolumes(Hashtable params)
    {
        Filter filter = getFilter(params);

        if (filter != null)
        {
            return filter.getVolumes(null);
        }
        return new GUIXMLResult("IWNG9998E", null);
    }
}
