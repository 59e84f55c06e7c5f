package torrivo.info;

/**
	An rsPerfStats filled in field by field, as the collector reads it.
**/
public class subPerfStats extends rsPerfStats
{
	public subPerfStats()
		{super();}

	public void setHostName(String strHostname)
		{this.strHostname = strHostname;}

	public void setMachineSerial(String strSerial)
		{this.strSerial = strSerial;}

	public void setClusterNumber(short sCluster)
		{this.sCluster = sCluster;}

	static final long serialVersionUID = -7706911526204960372L;
}
