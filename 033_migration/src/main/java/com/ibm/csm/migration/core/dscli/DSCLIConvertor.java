/*
 * Builds and writes DSCLI termination scripts for Global Mirror sessions. init walks the session
 * manager's sessions and, for each one typed gm or mgm (case-insensitive), gathers chsession,
 * rmsession and rmgmir commands into a GmTerminationCli. It stores that object and a script
 * filename on the session. migrate must run after init, reading both back and writing two files
 * per session.
 */
package com.ibm.csm.migration.core.dscli;

import com.ibm.csm.migration.core.CopySet;
import com.ibm.csm.migration.core.CsmCliConvertor;
import com.ibm.csm.migration.core.CsmCliMigration;
import com.ibm.csm.migration.core.GMCopySet;
import com.ibm.csm.migration.core.GMSession;
import com.ibm.csm.migration.core.MGMCopySet;
import com.ibm.csm.migration.core.Session;
import com.ibm.csm.migration.core.SessionManager;
import com.ibm.csm.migration.core.Volume;
import com.ibm.csm.migration.esscli.EssCliConverter;

import java.io.IOException;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class DSCLIConvertor implements CsmCliMigration {
	
	/**
	 * Supplies the session manager and the input arguments.
	 */
	private CsmCliConvertor convertor;
	private static final Logger logger = Logger.getLogger(EssCliConverter.class);

	public DSCLIConvertor(CsmCliConvertor convertor){
		this.convertor = convertor;
	}
	
	public void init() {
		
		SessionManager smgr = convertor.getSessionManager();
		Iterator it = smgr.getSessionCollection().iterator();
		Session s;
		boolean GMUSessionAlreadyDone = false;
		// The first pass always takes getSession(), before the collection iterator is used. If
		// that is null, s stays null and the check below skips it, so the loop still reaches the
		// collection entries.
		while(it.hasNext() || (smgr.getSession() != null && !GMUSessionAlreadyDone)){
			s = null;
			if(GMUSessionAlreadyDone){
				s = (Session) it.next();
			}else{
				s = smgr.getSession();
				GMUSessionAlreadyDone = true;
			}
			if( s !=null && (s.getType().equalsIgnoreCase("gm") 
					|| s.getType().equalsIgnoreCase("mgm"))){
				logger.info("Generating GM Termination DSCLI scripts");
				GMSession gms = (GMSession) s ; 
				GmTerminationCli dscliScript = new GmTerminationCli(); 
				//Preparing filename where to store the termination dscli script
				StringBuffer fileName = new StringBuffer();
				// For output file out.txt and session S1 the name becomes out.txt.S1.dscli.
				fileName.append(convertor.getInputArgs().getOutputFile());
				fileName.append(".");
				fileName.append(gms.getName());
				fileName.append(".dscli");
				gms.setDscliScriptFilename(fileName.toString());
				//create the rmgmir CLI
				dscliScript.addRmgmir(new RemoveGmirCli(gms));
				//And create the CLI chsession and rmsession.
				Iterator gmit = gms.getCopySets().iterator();
				while (gmit.hasNext()){
					CopySet copySet = (CopySet) gmit.next();
					Volume volume =null;
					// GM copy sets contribute volume A and MGM copy sets volume B; any other copy
					// set type adds no chsession.
					if (copySet instanceof GMCopySet){
						volume =((GMCopySet)copySet).getVolumeA();
					}else{
						if (copySet instanceof MGMCopySet){
							volume =((MGMCopySet)copySet).getVolumeB();
						}else{
							continue;
						}
					}
					dscliScript.addChsession(new ChangeSessionCli(volume, gms));
				}
				gmit = gms.getLssToRemove().iterator();
				while(gmit.hasNext()){
					// One rmsession per LSS listed for removal, each carrying the session id.
					dscliScript.addRmsession(new RemoveSessionCli((String) gmit.next(),gms.getSessionId()));
				}
				//And add CLI chsession for volume to be removed.
				gmit = gms.getVolToRemove().iterator();
				while (gmit.hasNext()){
					dscliScript.addChsession(new ChangeSessionCli((String) gmit.next(),gms));
				}
				gms.setGMTerminationCli(dscliScript);
			}
		}
	}

	public void parse() throws Exception {
		
	}

	public void migrate() throws IOException {
		SessionManager smgr = convertor.getSessionManager();
		Iterator it = smgr.getSessionCollection().iterator();
		Session s;
		boolean GMUSessionAlreadyDone = false;
		// Same traversal as init, so each gm or mgm session needs its termination CLI and filename
		// set there, or the calls below fail.
		while(it.hasNext() || (smgr.getSession() != null && !GMUSessionAlreadyDone)){
			s = null;
			if(GMUSessionAlreadyDone){
				s = (Session) it.next();
			}else{
				s = smgr.getSession();
				GMUSessionAlreadyDone = true;
			}
			if( s!= null && (s.getType().equalsIgnoreCase("gm") 
					|| s.getType().equalsIgnoreCase("mgm"))){
				GMSession gms = (GMSession) s; 
				//Write the session commands to the script and the rmgmir commands to a separate file
				CsmCliConvertor.transfer(gms.getGMTerminationCli().getCliCommand(), gms.getDscliScriptFilename());
				// rmgmir commands go to the script name plus .rmgmir, e.g.
				// out.txt.S1.dscli.rmgmir.
				CsmCliConvertor.transfer(gms.getGMTerminationCli().getTermCliCommand(), new StringBuffer(String.valueOf(gms.getDscliScriptFilename())).append(".rmgmir").toString());
			}
		}
	}
}
