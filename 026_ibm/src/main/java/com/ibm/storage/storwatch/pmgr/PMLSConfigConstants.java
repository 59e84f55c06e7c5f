/*
 * Shared constants: file-name templates and prefixes, command strings, expected file counts and
 * disk type codes, attribute keys for mdisk, vdisk and cluster records, and the element and
 * attribute names that PMLSParser matches in a statistics XML file.
 */
package com.ibm.storage.storwatch.pmgr;

public interface PMLSConfigConstants {
	String TEMPPLATE="m_stats_000023_030313_080105";
	/**
	 * TEMPPLATE_S matches TEMPPLATE except that the six-character field after the M_STATS_ prefix
	 * is the literal STRING_S.
	 */
	String TEMPPLATE_S="m_stats_SSSSSS_030313_080105";
	String STRING_S ="SSSSSS";
	String NM_STATS_="Nm_stats_";
	String TEMPPLATE_XML="Nm_stats_001_031204_143147";
	String M_STATS_="m_stats_";
	String V_STATS_="v_stats_";
	String LISTDUMPS="svinfo -x listdumps -o iostats";
	/**
	 * Ends in a space, so a value the caller appends becomes the argument of -t.
	 */
	String STARTSTATS="svcluster -x startstats -t ";
	String STOPSTATS="svcluster -x stopstats";
	// The following clean command deletes the iostats files from
	// the dumps directory
	String CLEANDUMPS="svcluster -x clean -f /dumps/iostats";
	int MFILEEXPECTED=2;
	int VFILEEXPECTED=2;
	int MDISKTYPE=1;
	int VDISKTYPE=2;
	int NUM_TOKENS_F=5;
	// negative value for write_to_file
	int WRITE_TO_FILE=-2;
	String _lun_id="lun_id";
	String _num_reads="num_reads";
	String _num_writes="num_writes";
	String _block_reads="block_reads";
	String _block_writes="block_writes";
	String QUERYTIMEZONE="svinfo -x querytimezone -l";
	String LISTMDISK="svinfo -x list -o mdisk -l";
	String LISTVDISK="svinfo -x list -o vdisk -l";
	// Keys for mdisk and vdisk attributes
	String _MID_="M_MID";
	String _MDSKNAME_="M_MDSKNAME";
	String _MSTATUS_="M_STATUS";
	String _MMODE_="M_MODE";
	String _MGID_="M_GID";
	String _MGNAME_="M_GNAME";
	String _MLUNID_="M_LUNID";
	String _MCAP_="M_CAP";
	String _MPOOLNAME_="M_PNAME";
	String _VID_="V_VID";
	String _VIOGID_="V_IOGID";
	String _VIOGNAME_="V_IOGNAME";
	String _VSTATUS_="V_STATUS";
	String _VMDISKGID_="V_MDISKGID";
	String _VMDISKGNAME_="V_MDISKGNAME";
	String _VCAP_="V_CAP";
	String _VMAP_="V_MAP";
	String _VNAME_="V_NAME";
	String _VTYPE_="V_TYPE";
	int _striped_=1;
	int _seq_=2;
	int _image_=3;
	int _router_=4;

	/**
	 * Keys for cluster attributes; each constant's value equals its own name without the LCLUSTER_
	 * prefix.
	 */
	String LCLUSTER_I_CL_SN="I_CL_SN";
	String LCLUSTER_I_CL_MODEL="I_CL_MODEL";
	String LCLUSTER_I_CL_VERSION="I_CL_VERSION";
	String LCLUSTER_I_CL_IP="I_CL_IP";
	String LCLUSTER_I_CL_PORT="I_CL_PORT";
	String LCLUSTER_I_CL_DNS="I_CL_DNS";
	String LCLUSTER_I_CL_NETNAME="I_CL_NETNAME";
	String LCLUSTER_I_CL_FAB_SPD="I_CL_FAB_SPD";
	String LCLUSTER_I_TASK_SEQ_IDX="I_TASK_SEQ_IDX";
	String LCLUSTER_I_CL_TZ="I_CL_TZ";

//Constants for Tags in the xml file.
	String ELE_MDSK="mdsk";
	String ATT_ID="id";
	String ATT_RE="re";
	String ATT_WE="we";
	String ATT_RQ="rq";
	String ATT_WQ="wq";
	String ELE_diskStatsColl="diskStatsColl";
	String ATT_timeUnits="timeUnits";
	String ATT_timestamp="timestamp";
	String ATT_timezone="timezone";
} // end class PMLSConfigConstants
