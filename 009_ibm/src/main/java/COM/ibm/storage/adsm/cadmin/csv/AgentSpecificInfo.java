/*
 * Describes one agent's name-length limits, delimiter characters and case handling as plain public
 * fields with no checks.
 */
package COM.ibm.storage.adsm.cadmin.csv;

public class AgentSpecificInfo
{
	public String  agentPlatformName;
	public int     agentPathMax;
	public int     agentNameMax;
	public int     agentVolumeNameMax;
	public int     agentFSNameMax;
	/**
	 * Each delimiter is a single char, so every separator is exactly one character.
	 */
	public char    agentDirDelimiter;
	public char    agentVolDelimiter;
	public char    agentNDSDelimiter;
	public char    agentServerDelimiter;
	public boolean casePreserving;
	public boolean caseInsensitive;
	public boolean useDriveLetters;
	public byte[]  agentFuncMap;
	public boolean useFsName;
	public String  win32ComputerName;
	public String  win32UserName;
};
