/*
 * Supplies Italian text for the program's messages, dialog labels, menu items and status strings
 * as one fixed table of key and text pairs. Each row pairs a string key, such as SESS_Inv_Method,
 * with its Italian text. Many entries open with a message ID of the form ANSnnnnX, while labels
 * and menu captions have none. The table is built once, when the class is initialised, and
 * getContents hands it out whole. Texts that hold {0} to {4} are patterns, and the caller fills
 * those slots in. The class itself does no formatting.
 */
package COM.ibm.storage.adsm.cadmin.nls;

/**
 * Italian locale variant of DDsmResources. It adds no state of its own beyond the static table
 * below, and getContents is its only method. The entry DSJ_LANGUAGE_ID holds it_IT, the same tag
 * as the class name suffix, so code that reads that key from this class gets back the locale the
 * text is written for. The row order follows key prefixes like SESS_, COM_, CLI_, DSI_, DSJ_ and
 * DSW_. That order does not affect what a key maps to, because each row carries its own key.
 */
public class DDsmResources_it_IT extends DDsmResources
{

	static final Object contents[][] =
	{

	{	"SESS_Inv_Method",
		"ANS1000E Tentativo di utilizzare un metodo di comunicazione non supportato\n"
	},
	{	"SESS_Gateway_Name_Invalid",
		"ANS1009E Sessione rifiutata: Il nome gateway specificato {0}" +
			" non pu\u00F2 essere collegato.\n Contattare il responsabile di sistema.\n"
	},
	{	"SESS_Netbios_Error",
		"ANS1010E Sessione rifiutata: sessione NETBIOS non stabilita.\n"
	},
	{	"SESS_No_ACSNETB_DLL",
		"ANS1011E Sessione rifiutata: il file ACSNETB.DLL della LAN OS/2 non " +
			"\u00E8 disponibile oppure non \u00E8 valido\n"
	},
	{	"SESS_Sess_Terminated",
		"ANS1012E Sessione rifiutata: la sessione di comunicazione \u00E8 inaspettatamente terminata\n"
	},
	{	"SESS_LAN_Access_Failure",
		"ANS1013E Sessione rifiutata: errore durante l'accesso alla LAN. Contattare il responsabile di sistema.\n"
	},
	{	"SESS_LAN_Error",
		"ANS1014E Sessione rifiutata: Malfunzionamento della LAN durante la sessione con il server\n"
	},
	{	"SESS_No_LAN_Resources",
		"ANS1015E Sessione rifiutata: risorse LAN esaurite per il sistema.\n Contattare il responsabile di sistema.\n"
	},
	{	"SESS_Unknown_LAN_Error",
		"ANS1016E Sessione rifiutata: errore LAN imprevisto. Causa non conosciuta." +
			"\n Contattare il responsabile di sistema.\n"
	},
	{	"SESS_TCPIP_Failure",
		"ANS1017E Sessione rifiutata: errore nel collegamento TCP/IP.\n"
	},
	{	"SESS_Netbios_Name_Error",
		"ANS1018E Sessione rifiutata: errore nel nome NETBIOS\n"
	},
	{	"SESS_Netbios_Timeout",
		"ANS1019E Sessione rifiutata: supero tempo NETBIOS\n"
	},
	{	"SESS_Netbios_Not_Installed",
		"ANS1020E Sessione rifiutata: NETBIOS non installato\n"
	},
	{	"SESS_Netbios_Reboot",
		"ANS1021E Errore di configurazione NETBIOS: riavviare la macchina.\n"
	},
	{	"BOOKS_Cannot_Start",
		"ANS1022E Impossibile avviare l'applicazione specificata nell'opzione BOOKS."
	},
	{	"SESS_Reject_Nodetype_Mismatch",
		"ANS1023E Sessione rifiutata: mancata corrispondenza nel tipo di nodo\n"
	},
	{	"SESS_No_WSOCK32_DLL",
		"ANS1024E Sessione rifiutata: impossibile localizzare il file " +
			"WSOCK32.DLL richiesto\n"
    },
	{	"SESS_Auth_Failure",
		"ANS1025E Sessione rifiutata: Errore di autenticazione\n"
	},
	{	"SESS_Protocol_Error",
		"ANS1026E Sessione rifiutata: errore nel protocollo comunicazioni\n"
	},
	{	"SESS_Session_Failure",
		"ANS1027E Errore di sessione: server non disponibile\n"
	},
	{	"SESS_Catastrophic_Failure",
		"ANS1028S Errore di programma interno. Consultare il tecnico di manutenzione."
	},
	{	"SESS_Communications_Severed",
		"ANS1029E Le comunicazioni sono state interrotte.\n"
	},
	{	"SESS_Memory_Exhausted",
		"ANS1030E Il sistema ha esaurito la memoria. Elaborazione terminata.\n"
	},
	{	"SESS_Conn_Timedout",
		"ANS1031E Supero tempo nel collegamento TCP/IP prima che il collegamento" +
			" prima che il collegamento fosse stabilito\n"
	},
	{	"SESS_Conn_Refused",
		"ANS1032E Rifiutato dall'host un tentativo di stabilire un collegamento TCP/IP\n"
	},
	{	"SESS_Bad_Host_Name",
		"ANS1033E E' stato specificato un nome di host TCP/IP non valido\n"
    },
	{	"SESS_Network_Unreachable",
		"ANS1034E Il nome host TCP/IP specificato non \u00E8 raggiungibile\n"
    },
	{	"COM_OptFileNotFound",
		"ANS1035S File di opzioni '{0}' non trovato\n"
	},
	{	"COM_Options_Emsg",
		"ANS1036S Opzione '{0}'" +
			" non valida trovata nel file delle opzioni '{1}'\n" +
			"\t alla riga numero : {2}\n" +
			"\t Voce non valida: '{3}'\n" +
			"\n" +
			""
	},
	{	"COM_Invalid_Keyword",
		"ANS1037S Parola chiave specificata non valida\n"
	},
	{    "COM_Invalid_Option",
   		"ANS1038S Opzione specificata non valida\n"
    },
	{	"COM_Patt_Too_Complex",
		"ANS1039S Modello inclusione-esclusione troppo complesso\n"
	},
	{	"COM_Patt_Missing_Bracket",
		"ANS1040S Nel modello inclusione-esclusione manca una parentesi di chiusura\n"
    },
	{	"COM_Patt_Must_Begin_With_Dir",
		"ANS1041S Il modello di inclusione o esclusione" +
			" deve iniziare con un delimitatore di indirizzario\n"
	},
	{	"COM_Patt_Missing_Delim",
		"ANS1042S Il modello inclusione/esclusione ha '...' " +
			"senza un delimitatore di indirizzario iniziale/finale\n"
	},
	{	"COM_Unmatched_Quotes",
		"ANS1043S Gli apici non corrispondono\n"
	},
	{	"COM_Bad_Env_Name",
		"ANS1044S Nome di ambiente non risolto '{0}'.Questo spazio per i file " +
			"viene ignorato. L'elaborazione continua.\n"
	},
	{	"COM_Bad_Env_Syntax",
		"ANS1045S Errore di sintassi nella variabile di ambiente.\n"
	},
	{	"COM_Long_Env_String",
		"ANS1046S Striga di ambiente per la variabile '{0}'. troppo lunga, " +
			"le stringhe che superano i 1024 caratteri vengono ignorate\n"
    },
	{	"SESS_IPXConn_Timedout",
		"ANS1047E Si \u00E8 verificato un supero tempo prima dello stabilimento di un collegamento IPX/SPX." +
			"il collegamento \u00E8 stato effettuato.\n"
	},
	{	"SESS_IPXConn_Refused",
		"ANS1048E Rifiutato un tentativo di stabilire un collegamento IPX/SPX.\n"
	},
	{	"SESS_IPXAddress_Unreachable",
		"ANS1049E L'indirizzo server IPX/SPX specificato " +
			"non \u00E8 raggiungibile.\n"
	},
	{	"COM_DBCS_in_Range",
		"ANS1050S Caratteri DBCS non consentiti nell'intervallo di inclusione/esclusione\n"
	},
	{    "COM_Invalid_Password",
		"ANS1051E Parola d'ordine non valida\n"
	},
	{     "COM_Unmatched_Delimiter",
		"ANS1052E Un delimitatore iniziale ({0}) non corrisponde al relativo delimitatore finale ({1})\n"
	},
	
	{      "CLI_Sharename_Path_Not_Found",
		"ANS1056E Il percorso di rete/condivisione non pu\u00F2 " +
	     	"essere risolto.  Il percorso non esiste.\n" +
			"Specificare una destinazione o ripristinare prima l'indirizzario.\n"
	},

	{     "CLI_Inv_Domain",
		"ANS1071E Immesso nome di dominio non valido: '{0}'\n"
	},
	{	"CLI_No_Volume_Label",
		"ANS1072E Impossibile continuare l'operazione; l'unit\u00E0 '{0}' non ha l'etichetta di volume.\n"
	},


	{     "CLI_No_Match_Found",
		"ANS1092E Non \u00E8 stato trovato nessun file corrispondente al criterio di ricerca\n"
	},
	{   "CLI_Dirs_Restored",
		"ANS1095I La struttura del ramo indirizzario specificata \u00E8 stata ripristinata\n"
	},
	{    "CLI_NO_PS_Data_Found",
		"ANS1096S Non \u00E8 stato trovato sul server un nodo o un gruppo delle " +
		  	"politiche attivo; impossibile continuare\n"
	},
	{    "CLI_Invalid_Management_Class",
		      "ANS1103E La classe di gestione immessa non \u00E8 valida\n"
	},
	{     "CLI_No_Label",
		"ANS1130E Impossibile continuare l'operazione. L'unit\u00E0 non ha etichetta.\n"
	},
	{     "CLI_Dup_Label",
		"ANS1131E Impossibile continuare l'operazione. Etichetta gi\u00E0 esistente.\n"
	},
	{      "CLI_Invalid_Drive_Spec",
		"ANS1134E L'unit\u00E0 {0} non \u00E8 una specifica di unit\u00E0 valida\n"
	},
	{      "CLI_SUBST_Drive",
       	"ANS1135E L'unit\u00E0 {0} \u00E8 un'unit\u00E0 virtuale di {1}\n"+
   		"Non \u00E8 un'unit\u00E0 valida per la copia di riserva\n"
    },
	{      "CLI_File_Unavailable",
		    "ANS1147E Il file non \u00E8 temporaneamente disponibile.\n"
	},
	{      "CLI_Abort_No_Auth",
		"ANS1216E Non autorizzato ad eseguire ADSM." +
			"  Contattare il responsabile ADSM del sistema.\n"
	},
	{      "CLI_Abort_No_Server",
		"ANS1217E Nome del server non trovato nel file delle opzioni di sistema\n"
    },
	{      "CLI_Abort_No_Host_Addr",
		"ANS1218E TCPSERVERADDRESS non definito per questo server nel File delle opzioni di sistema\n"
    },
	{      "CLI_Abort_Machine_Same",
		"ANS1219E NODENAME non pu\u00F2 essere uguale a HostName\n"
    },
	{	"CLI_Stale_File",
		"ANS1230E Identificativo file NFS scaduto\n"
	},
	{	"CLI_Serv_Prob_See_Error_Log",
		"ANS1237E Problemi sul server. Esaminare la registrazione degli errori.\n"
	},
	{	"CLI_Int_Error_See_Error_Log",
		"ANS1238S Errore interno. Esaminare la registrazione degli errori.\n"
	},

	{	"CLI_Cannot_Make",
		"ANS1256E Impossibile creare il file o l'indirizzario\n"
	},
    {	"CLI_Getmnt_Failed",
		"ANS1265E E' stato rilevato un montaggio o un file system con errori, elaborazione arrestata.\n"
	},
	{   "CLI_Mounts_Failed",
		"ANS1266E E' stato rilevato un montaggio o un file system con errori, elaborazione arrestata.\n"
	},
	
	{	"CLI_MC_SM_Tech_None",
	    "ANS1267E La classe di gestione per il file {0}\n" +
			" non consente il trasferimento. Il file non verr\u00E0 trasferito.\n"
	},
	{	"SESS_CPIC_MISSING_DLL",
		"ANS1270E Errore nel caricamento di ACPOCPIC.DLL" +
			" - non si trova nel percorso della ricerca"
	},
	{	"SESS_WINSOCK_MISSING",
		"ANS1271E Errore nel caricamento di WINSOCK.DLL" +
			" - non si trova nel percorso della ricerca"
	},
	{	"SESS_TCPIP_DLL_LOADFAILURE",
		"ANS1274E Errore nel caricamento di WINSOCK.DLL"
	},
	{	"SESS_TCPIP_FUNCTION_LOADFAILURE",
		"ANS1275E Errore nel caricamento delle funzioni da " +
			"WINSOCK.DLL"
    },
	{	"SESS_CPIC_DLL_LOADFAILURE",
		"ANS1276E Errore nel caricamento di ACPOCPIC.DLL"
	},
	{	"SESS_CPIC_FUNCTION_LOADFAILURE",
		"ANS1277E Errore nel caricamento delle funzioni" +
			" da ACPOCPIC.DLL"
    },
	{	"SESS_NsdMissingDLL",
		"ANS1290E NSDW.DLL non trovato nel percorso della ricerca.\n"
	},
	{	"SESS_NsdDLLLoadFailure",
		"ANS1291E Errore nel caricamento di NSDW.DLL.\n"
	},
	{	"SESS_NsdFunctionLoadFailure",
		"ANS1292E Errore durante il caricamento di una o pi\u00F9 funzioni da NDSW.DLL.\n"
	},
	{	"SESS_PcsMissingDLL",
		"ANS1293E EHNAPPC.DLL non trovato nel percorso della ricerca.\n"
	},
	{	"SESS_PcsDLLLoadFailure",
		"ANS1294E Errore nel caricamento di EHNAPPC.DLL.\n"
	},
	{	"SESS_PcsFunctionLoadFailure",
		"ANS1295E Errore durante il caricamento di una o pi" +
			"\u00F9 funzioni da EHNAPPC.DLL.\n"
	},
	{	"SESS_CPIC_Missing_DLL_2",
		"ANS1296E Errore nel caricamento di" +
			" WCPIC32.DLL - non si trova nel percorso di ricerca"
	},
	{	"SESS_CPIC_DLL_LoadFailure_2",
		"ANS1297E Errore nel caricamento di WCPIC32.DLL"
	},
	{	"SESS_CPIC_Function_LoadFailure_2",
		"ANS1298E Errore nel caricamento delle funzioni" +
			" da WCPIC32.DLL"
    },
	{	"SESS_CPIC_Startup_Failure",
		"ANS1299E Sessione respinta: malfunzionamento nel" +
			" collegamento SNALU6.2.\n" +
			"Impossibile registrarla come applicazione CPIC Windows.\n"
    },
	{	"SESS_Reject_No_Resources",
		"ANS1351E Sessione rifiutata: tutte le sessioni del server sono attualmente in uso\n"
	},
	{	"SESS_Reject_Verifier_Expired",
		"ANS1352E Sessione rifiutata: parola d'ordine scaduta\n"
	},
	{	"SESS_Reject_Id_Unknown",
		"ANS1353E Sessione rifiutata: ID immesso non corretto o sconosciuto\n"
	},
	{	"SESS_Reject_Duplicate_Id",
		"ANS1354E Sessione rifiutata: ID duplicato\n"
	},
	{	"SESS_Reject_Server_Disabled",
		"ANS1355E Sessione rifiutata: Server disabilitato\n"
	},
	{	"SESS_Reject_Closed_Reg",
		"ANS1356E Il server non \u00E8 configurato per consentire" +
			" registrazioni aperte\n"
	},
	{	"SESS_Reject_Client_DownLevel",
		"ANS1357S Sessione rifiutata: la versione del programma client " +
			"\u00E8 obsoleta\n"
	},
	{	"SESS_Reject_Server_DownLevel",
		"ANS1358S Sessione rifiutata: la versione del" +
			" programma server \u00E8 obsoleta\n"
    },
	{	"SESS_Reject_Id_In_Use",
		"ANS1359E Sessione rifiutata: il nome del nodo specificato " +
		"\u00E8 attualmente in uso\n"
	},
	{	"SESS_Reject_Id_Locked",
		"ANS1361E Sessione rifiutata: il nome del nodo specificato " +
		"\u00E8 attualmente bloccato\n"
	},
	{	"SESS_Reject_License_Max",
		"ANS1362S NUMERO LICENZE SLM SUPERATO: " +
			"il numero di licenze dei client per l'ADSM \u00E8 stato " +
			"superato.\nContattare il responsabile del sistema.\n"
	},
	{	"SESS_Reject_Serv_No_Memory",
		"ANS1363E Sessione rifiutata: il server non ha memoria sufficiente per " +
			"\nconsentire che venga stabilito uno collegamento.\n"
	},
	{	"SESS_Reject_No_Log_Space",
		"ANS1364E Sessione rifiutata: il server non dispone di sufficiente spazio di registrazione del recupero " +
			"\nper consentire che venga stabilito un collegamento.\n"
	},
	{	"SESS_Reject_No_DB_Space",
		"ANS1365E Sessione rifiutata: il server non dispone di sufficiente spazio database " +
			"\nper consentire che venga stabilito un collegamento.\n"
	},
	{	"SESS_Reject_Internal_Error",
		"ANS1366E Sessione rifiutata: errore interno nel server\n"
    },
	{	"SESS_Reject_UnicodeNotAllowed",
		"ANS1367E Sessione rifiutata: il server non consente un collegamento "+
			"\ncome client abilitato Unicode \n"
    },
    
	{	"SESS_Reject_Inv_Client_Type",
		"ANS1368S Sessione rifiutata: il server non possiede la licenza per " +
			"questo tipo di piattaforma.\n" +
			"Contattare il responsabile del sistema.\n"
	},
	{	"SESS_Reject_Session_Canceled",
		"ANS1369W Sessione rifiutata: la sessione \u00E8 stata annullata dal " +
			"responsabile server ADSM.\n"
	},
	{	"SESS_TLI_Error",
		"ANS1400E ADSM ha rilevato un errore TLI\n"
	},
	{	"SESS_IPXSPX_FAILURE",
		"ANS1401E Sessione rifiutata: " +
			"malfunzionamento del collegamento IPX/SPX\n"
	},
	{	"SESS_TLI_DLL_Missing",
		"ANS1402E TLI.DLL non trovato nel percorso della ricerca\n"
	},
	{	"SESS_DLL_LoadFailure",
		"ANS1403E Errore nel caricamento di TLI.DLL\n"
	},
	{	"SESS_DLL_Function_LoadFailure",
		"ANS1404E Errore durante il caricamento di una o pi" +
			"\u00F9 funzioni da TLI.DLL.\n"
	},
   	{   "CLI_BAD_NETPATH",
		"ANS1410E Impossibile accedere al percorso di rete.\n"
    },
    {   "CLI_SESS_DROP",
		"ANS1411E E' stata interrotta una sessione per le comunicazioni.\n"
    },
    {   "CLI_BAD_EADATA",
		"ANS1412E L'indirizzario o il file contengono dati EA danneggiati o incongruenti.\n"
    },
		{	"SESS_AppcAllocateError",
			"ANS1450E APPC non riesce ad assegnare la conversazione.\n"
		},
		{	"SESS_AppcDeallocateError",
			"ANS1451E Errore di eliminazione dell'assegnazione APPC.\n"
		},
		{	"SESS_AppcMissingLU",
			"ANS1452E Nome LU mancante nell'APPC.\n"
		},
		{	"SESS_AppcMissingTP",
			"ANS1453E Nome TP mancante nell'APPC.\n"
		},
		{	"SESS_AppcProgramError",
			"ANS1456E Errore di programma APPC.\n"
		},
		{	"SESS_AppcParameterCheck",
			"ANS1457E Verifica del parametro del programma APPC.\n"
		},
		{	"SESS_AppcStateCheck",
			"ANS1458E Verifica stato del programma APPC.\n"
		},
		{	"SESS_AppcResourceError",
			"ANS1459E Errore nelle risorse APPC.\n"
		},
		{	"SESS_AppcSecurityInvalid",
			"ANS1460E Riservatezza APPC non valida.\n"
		},
		{	"SESS_AppcSyncLevelError",
			"ANS1461E Livello di sincronizzazione APPC non supportato.\n"
		},
		{	"SESS_AppcTpnNotRecognized",
			"ANS1462E TPN APPC non riconosciuto.\n"
		},
		{	"SESS_AppcTpError",
			"ANS1463E Errore TP APPC.\n"
		},
		{	"SESS_AppcTypeMismatch",
			"ANS1464E Mancata corrispondenza carattere APPC.\n"
		},
		{	"SESS_AppcUnsuccessful",
			"ANS1465E APPC con esito negativo.\n"
		},
		{	"SESS_AppcUnknownError",
			"ANS1466E Si \u00E8 verificato un errore APPC sconosciuto.\n"
		},
		{	"SESS_PcsInsufficientMemory",
			"ANS1467E Memoria APPC insufficiente.\n"
		},
		{	"SESS_PcsRouterNotInstalled",
			"ANS1468E Router APPC non installato.\n"
		},
		{	"SESS_PcsRouterWrongLevel",
			"ANS1470E Il router APPC installato non supporta l'API Windows.\n"
		},
		{	"SESS_PCSWINNotLoaded",
			"ANS1471E PCSWIN non caricato.\n"
		},
		{	"SESS_SHM_TCPIP_Failure",
			"ANS1473E Sessione rifiutata: malfunzionamento del collegamento " +
				"TCP/IP per la Memoria condivisa.\n"
		},
		{	"SESS_SHM_Failure",
			"ANS1474E Errore durante l'utilizzo del protocollo Shared Memory\n"
		},
		{	"SESS_SHM_Not_Auth",
			"ANS1475E Autorizzazione non sufficiente per il " +
			"collegamento all'area di memoria condivisa\n"
		},
	{	"COM_TCA_Not_Found",
		"ANS1500E Non \u00E8 stato trovato il modulo dsmtca nell'indirizzario della sicurezza.\n"
	},
	{	"COM_TCA_Not_Valid",
		"ANS1501E Le autorizzazioni per l'esecuzione/propriet\u00E0 dell'agente sicuro non sono valide\n"
	},
	{	"COM_TCA_Access_Denied",
		"ANS1502E E' stato negato l'accesso alla funzione di sistema richiesta\n"
	},
	{	"COM_TCA_No_Pswd_File",
		"ANS1503E Non \u00E8 disponibile per il server '{0}' una parola d'ordine valida.\n" +
			"Il responsabile di sistema ADSM deve eseguire l'ADSM ed immettere la " +
			"parola d'ordine per memorizzarla nel sistema locale.\n"
    },
	{	"COM_TCA_Fork_Failed",
		"ANS1504E Errore nell'avvio dell'elaborazione dell'agente di comunicazione sicuro.\n"
	},
	{	"COM_TCA_Died",
		"ANS1505E L'agente di comunicazione sicuro \u00E8 terminato in modo imprevisto.\n"
	},
	{	"COM_TCA_Invalid_Request",
		"ANS1506E L'agente di comunicazione sicuro ha ricevuto una richiesta non valida.\n"
	},
	{	"COM_Not_Adsm_Admin",
		"ANS1507E Questa azione richiede un'autorizzazione di gestione ADSM per il sistema.\n"
	},
	{	"COM_TCA_SemGet_Error",
		"ANS1508E Errore nell'allocazione dei semafori.\n"
	},
	{	"COM_TCA_Sem_Operation_Error",
		"ANS1509E Errore nell'impostazione del valore del semaforo o durante l'attesa del semaforo.\n"
	},
	{	"COM_TCA_Attach_Mem",
		"ANS1510E Errore dell'agente di comunicazione sicuro durante il collegamento con la memoria condivisa.\n"
	},
	{	"COM_Reenter_Trace_Keyword",
		"ANS1513E Parola chiave della traccia non valida - '{0}'." +
			"  Ritentare TRACEFLAG."
	},
	{	"COM_Reenter_Traceflags",
		"ANS1514E Parola chiave della traccia non valida.  Ritentare TRACEFLAG."
	},

	{	"COM_Option_Ignore",
		"ANS1822S Opzione '{0}' ignorata. L'elaborazione continua.\n"
	},

	{	"COM_Inv_Trace_Keyword",
		"ANS1823E Parola chiave della traccia non valida - '{0}'\n"
	},
	{	"COM_Inv_Trace_File_Name",
		"ANS1824E Nome file di traccia non valido (troppo lungo).\n"
	},
	{	"COM_Trace_File_Close_Error",
		"ANS1825E Impossibile chiudere il file di emissione della traccia {0}.\n"
	},
	{	"COM_Trace_File_Open_Error",
		"ANS1826E Impossibile aprire il file di emissione di traccia {0}.\n"
	},
	{   "COM_Cant_Open_Options",
		"ANS1827E Il file che si sta editando \u00E8 {0}.\n" +
			"Salvarlo e premere 'Invio' per continuare o 'q' per uscire.\n"
    },
	{	"COM_Small_Screen_For_Pick",
		"ANS1828E La dimensione dello schermo \u00E8 troppo piccola per l'uso dell'opzione PICK.\n"
	},
    {	"CC_File_Truncated",
		"File '{0}' troncato durante la lettura nel modo statico condiviso.\n"
    },

	{	"COM_Tracefile_Full",
		"ANS1830E Impossibile scrivere nel file di traccia {0}. Traccia disabilitata.\n"
	},
	{	"SESS_Exp_Need_Root",
		"ANS1831E Parola d'ordine scaduta. " +
			"Il responsabile ADSM per questo sistema deve eseguire " +
			"ADSM per aggiornare la parola d'ordine.\n"
	},
	{	"COM_Mailprog_Error",
		"ANS1832S Impossibile inviare la parola d'ordine creata utilizzando MailProg '{0}'\n"
	},
	{	"COM_Password_Dir",
		"ANS1833S Impossibile creare l'indirizzario '{0}' per memorizzare le parole d'ordine\n"
	},
	{	"COM_Password_Write",
		"ANS1834S Impossibile scrivere su '{0}' per memorizzare la parola d'ordine\n"
	},
	{	"COM_Ver_File_Mismatch",
		"ANS1835E PASSWORDACCESS \u00E8 GENERATE, ma \u00E8 necessaria una parola " +
			"d'ordine per il server '{0}'.\n Oppure la parola d'ordine" +
			" non \u00E8 stata memorizzata localmente o \u00E8 stata modificata " +
			"sul server.\n"
	},
	{
		"COM_Mailprog_Rc",
		"ANS1836S MailProg {0} ha avuto esito negativo con codice di ritorno = {1}.\n"
	},
	{
		"COM_Bad_FileSpace",
		"ANS1837S Lo spazio per i file {0} viene ignorato. L'elaborazione continua.\n"
	},
	{
		"COM_OptFile_Open_Failure",
		"ANS1838E Errore nell'apertura del file delle opzioni specificato dell'utente '{0}' .\n"
	},
	{
		"COM_Password_Problems",
		"ANS1839E Impossibile leggere la parola d'ordine.\n"
	},
	{
		"COM_Retry_Default_OptFile_Open",
		"ANS1841I Tentativo di apertura del file delle opzioni assunto in corso...\n"
	},
	{
		"SESS_CPIC_ALLOCATE_FAILURE",
		"ANS1842S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"CPIC non riesce ad assegnare la conversazione\n"
	},
	{
		"SESS_CPIC_TYPE_MISMATCH",
		"ANS1843S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"errore di corrispondenza del tipo di conversazione CPIC tra il client ed il server ADSM.\n"
	},
	{
		"SESS_CPIC_PIP_NOT_SPECIFIED",
		"ANS1844S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Il PIP CPIC non \u00E8 stato specificato correttamente\n"
	},
	{
		"SESS_CPIC_SECURITY_NOT_VALID",
		"ANS1845S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Sicurezza CPIC non valida\n"
	},
	{
		"SESS_CPIC_SYNC_LVL_NOT_SUPRTED",
		"ANS1846S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Livello di sincronizzazione CPIC non supportato\n"
	},
	{
		"SESS_CPIC_TPN_NOT_RECOGNIZED",
		"ANS1847S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Nome programma di transazione CPIC non riconosciuto\n"
	},
	{
		"SESS_CPIC_TP_ERROR",
		"ANS1848S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Programma di transazione CPIC non disponibile.\n"
	},
	{
		"SESS_CPIC_PARAMETER_ERROR",
		"ANS1849S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Errore nel parametro CPIC\n"
	},
	{
		"SESS_CPIC_PRODUCT_SPECIFIC_ERR",
		"ANS1850S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Errore specifico del prodotto.\n"
	},
	{
		"SESS_CPIC_PROGRAM_ERROR",
		"ANS1851S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Errore di programma CPIC.\n"
	},
	{
		"SESS_CPIC_RESOURCE_ERROR",
		"ANS1852S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Errore risorsa CPIC\n"
	},
	{
		"SESS_CPIC_DEALLOCATE_ERROR",
		"ANS1853W Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Errore di eliminazione dell'assegnazione della conversazione CPIC\n"
	},
	{
		"SESS_CPIC_SVC_ERROR",
		"ANS1854S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Errore di SVC del CPIC\n"
	},
	{
		"SESS_CPIC_NO_CONVERSATION_ERROR",
		"ANS1855S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"La conversazione CPIC \u00E8 stata persa\n"
	},
	{
		"SESS_CPIC_PROGRAM_PARAMETER",
		"ANS1856S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Verifica parametro del programma CPIC\n"
	},
	{
		"SESS_CPIC_PROGRAM_STATE",
		"ANS1857S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Verifica stato del programma CPIC\n"
	},
	{
		"SESS_CPIC_UNSUCCESSFUL",
		"ANS1858S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"Sessione CPIC non disponibile immediatamente\n"
	},
	{
		"SESS_CPIC_MISSING_LU",
		"ANS1859S Sessione respinta: malfunzionamento nel collegamento SNALU6.2.\n" +
		"CPIC: \u00E8 necessario fornire un valore per PARtnerluname se non ne \u00E8 " +
		  	"stato fornito uno per SYMbolicdestination.\n"
	},
	{
		"SESS_CPIC_MISSING_TP",
		"ANS1860S Sessione respinta: malfunzionamento nel collegamento SNALU6.2\n" +
		"CPIC: Occorre fornire un nome TP se non era stato fornito alcun valore SYMbolicdestination.\n"
	},
	{
		"CLI_CpicSna6000LoadFail",
		"ANS1861E Errore durante il caricamento delle routine del CPIC SNA Services/6000.\n"
	},
	{
		"SESS_NP_ERROR",
		"ANS1865E Sessione rifiutata: malfunzionamento del collegamento Named pipe.\n"
	},
	{	"CLI_Archive_Descr_Invalid",
		"ANS1904E La descrizione di archiviazione non pu\u00F2 contenere caratteri jolly \n"+
	 		        "come '?' o '*'.\n"
	},

	{"DSJ_CONNECT_SOCKETEXCEPTION",
	 "ANS2600S Tentativo del browser di stabilire il collegamento al client; ricevuta eccezione socket: {0}" },
	{"DSJ_CONNECT_UNKNOWNHOSTEXCEPTION",
	 "ANS2601S Tentativo del browser di stabilire il collegamento al client; ricevuta eccezione host sconosciuto: {0}" },
	{"DSJ_CONNECT_IOEXCEPTION",
	 "ANS2602S Tentativo del browser di stabilire il collegamento al client; ricevuta eccezione: {0}" },
	{"DSJ_CONNECT_EXCEPTION",
	 "ANS2603S Tentativo del browser di stabilire il collegamento al client; ricevuta eccezione: {0}" },
	{"DSJ_AGENT_AUTH_FAILED",
	 "ANS2604S L'agente client Web non \u00e8 riuscito ad eseguire l'autenticazione con il server." },
	{"DSJ_CHECKSESS_PROTOCOL_ERROR",
	 "ANS2605S Il browser non \u00e8 riuscito a ristabilire il collegamento al client; ricevuto errore di protocollo." },
	{"DSJ_ABORT_BAD_VERIFIER",
	 "ANS2606S Parola d'ordine non valida inviata al server." },
	{"DSJ_CONNECT_FAILURE",
	 "ANS2607S Il browser non \u00e8 riuscito a stabilire il collegamento al client." },
	{"DSJ_NONE_SELECTED",
	 "ANS2608S Nessuna selezione, nessuna operazione eseguita." },
	{"DSJ_TCPIP_BROWSER_FAILURE",
	 "ANS2609S Comunicazioni TCP/IP non riuscite tra il browser e la macchina client." },
	{"DSJ_TCPIP_CLIENT_FAILURE",
	 "ANS2610S Comunicazioni TCP/IP non riuscite tra il client e la macchina server." },
	{"DSJ_UNKNOWN_BROWSER_ERROR",
	 "ANS2611S Errore sconosciuto nel browser." },
	{"DSJ_UNKNOWN_CLIENT_ERROR",
	 "ANS2612S Errore sconosciuto sul client\nControllare la registrazione " +
	 "degli errori ADSM per ulteriori informazioni" },
	{"DSJ_COMM_BROWSER_PROTOCOL_ERROR",
	 "ANS2613S Errore di protocollo verificatosi tra il browser ed il client." },
	{"DSJ_COMM_CLIENT_PROTOCOL_ERROR",
	 "ANS2614S Errore di protocollo verificatosi tra il client ed il server." },
	{"DSJ_INCORRECT_NODENAME",
	 "ANS2615S L'ID utente immesso non corrisponde al nome nodo configurato sulla macchina client." },
	{"DSJ_ADMIN_NOT_AUTHORIZED",
	 "ANS2616S L'ID utente immesso non ha il livello di autorizzazione corretto per accedere alla macchina client." },
	{"DSJ_INVALID_DESTINATION_DIRECTORY",
	 "ANS2617S L'indirizzario di destinazione specificato non \u00e8 valido." },
	{"DSJ_RESOURCE_EXCEPTION",
	 "ANS2618S Tentativo del browser di richiamare le risorse; ricevuta eccezione eccezione: {0}" },
	{"DSJ_ERROR_STARTING_AGENT",
	 "ANS2619S Il Client Acceptor non \u00e8 riuscito ad avviare l'agente client remoto." },
	{"DSJ_Expand_Entire_Warning",
	 "ANS2620W L'operazione Espandere intero ramo potrebbe richiedere molto tempo \ne non " +
     "potr\u00e0 essere annullata una volta avviata.\n\nSi desidera attendere il completamento " +
     "della operazione?" },
	{"DSJ_FUNCTION_NOT_SUPPORTED",
	 "ANS2621W Questa funzione non \u00e8 disponibile sulla piattaforma client" },
	{"DSJ_ID_OR_PW_UNKNOWN",
	 "ANS2622S ID o parola d'ordine non validi." },

	{ "DSW_REGBACK_INVOKED",         "Backup del registro ..." },
 	{ "DSW_REGBACK_FAILED",         "ANS2641E Il backup del registro non ha avuto esito positivo" },
 	{ "DSW_REGBACK_ERROR_DIRCREATE","ANS2642E Errore durante la creazione della struttura dell'indirizzario del registro" },
	{ "DSW_REGBACK_ERROR_SAVEKEY",	"ANS2643E Errore durante il salvataggio della chiave registro" },
	{ "DSW_REGBACK_SAVINGDEFAULTPROF",         "Salvataggio del profilo utente assunto ..." },
	{ "DSW_REGBACK_SAVINGCURRENTPROF",         "Salvataggio del profilo utente corrente ..." },
	{ "DSW_REGBACK_SAVINGSYSTEM",         "Salvataggio della configurazione di sistema ..." },
	{ "DSW_REGBACK_SAVINGSAM",         "Salvataggio del database degli account ..." },
	{ "DSW_REGBACK_SAVINGSECURITY",         "Salvataggio del database della sicurezza ..." },
	{ "DSW_REGBACK_SAVINGSOFTWARE",         "Salvataggio della configurazione software ..." },
	
	{ "DSW_REGREST_ERROR_REPLACEKEY",	    "ANS2650E Errore durante la sostituzione della chiave registro" },
	{ "DSW_REGREST_REPLACINGDEFAULTPROF",         "Sostituzione del profilo utente assunto ..." },
	{ "DSW_REGREST_REPLACINGCURRENTPROF",         "Sostituzione del profilo utente corrente ..." },
	{ "DSW_REGREST_REPLACINGSYSTEM",         "Sostituzione della configurazione di sistema ..." },
	{ "DSW_REGREST_REPLACINGSAM",         "Sostituzione del database degli account ..." },
	{ "DSW_REGREST_REPLACINGSECURITY",    "Sostituzione del database della sicurezza ..." },
	{ "DSW_REGREST_REPLACINGSOFTWARE",    "Sostituzione della configurazione software ..." },
	{ "DSW_SYSTEM_REBOOT",            "E' necessario riavviare il sistema per rendere effettive le modifiche" },
	{ "DSW_REGREST_QUERY",            "Query del server per i file di registrazione ..." },
	{ "DSW_REGREST_DONE",            "Attivazione registrazione completata" },
	{ "DSW_REGREST_FAILED",            "ANS2660E Registrazione attivazione non riuscita" },

	{ "DSW_EVENTBACK_INVOKED",         "Esecuzione della copia di riserva della registrazione eventi ..." },
 	{ "DSW_EVENTBACK_FAILED",         "ANS2662E La copia di riserva della registrazione eventi non ha avuto esito positivo" },
	{ "DSW_EVENTREST_FAILED",         "ANS2663E Il ripristino della registrazione eventi non ha avuto esito positivo" },
 	{ "DSW_EVENTBACK_ERROR_DIRCREATE","ANS2664E Errore durante la creazione della struttura dell'indirizzario della registrazione eventi" },

	{ "AGENT_VERSION_INFO",             "Versione {0}, Rilascio {1}, Livello {2}.{3}{4}" },
	{"DSI_PWUpdateFailed", "ANS5000W Impossibile aggiornare la parola d'ordine"},	
	{"DSI_NoOpenReg", "ANS5001E E' richiesta la registrazione aperta. " +
		"L'utente root deve eseguire ADSM per registrarsi con il server"},
	{"DSI_OpenRegFailed", "ANS5002E Errore registrazione aperta"},
	{"DSI_PS_Invalid_DirMC", 
		"ANS5003S Classe di gestione non valida assegnata " +
		"agli indirizzari. Esaminare la registrazione errori."},
	{"DSI_PS_No_CG_In_DirMC", 
		"ANS5004S Nessun gruppo copie di riserva nella " +
		"classe di gestione utilizzato per gli indirizzari. " +
		"Esaminare la registrazione degli errori."},
	{"DSI_No_Back_Copy_Groups_Incr", 
		"ANS5005W Il gruppo delle politiche non contiene " +
			"gruppi copie di riserva. Se si continua con la " +
			"copia di riserva incrementale tutti i file per i " +
			"quali era stata eseguita la copia di riserva, " +
			"verranno disattivati sul server e specificati per " +
			"il periodo di proroga della copia di riserva.\n" +
			"Si desidera continuare?"},
	{"DSI_No_Back_Copy_Groups", 
		"ANS5006W Il gruppo delle politiche non contiene " +
		"gruppo copie di archivio. Impossibile continuare con la copia di riserva."},
	{"DSI_No_Arch_Copy_Groups", 
		"ANS5007W Il gruppo delle politiche non contiene " +
		"alcun gruppo copie di archivio. Impossibile continuare " +
		"con l'archiviazione."},
	{"DSI_Pw_Incorrect", "ANS5008W Immessa parola d'ordine non corretta "},
	{"DSI_Pw_DontMatch", 
		"ANS5009W Le voci della nuova parola d'ordine non sono le stesse"},
	{"DSI_Pw_FailureExit", 
		"ANS5010S L'autenticazione non ha avuto esito positivo- " +
		"sessione non avviata"},
	{"DSI_Ba_Stopped", "ANS5011I Copia di riserva interrotta dall'utente"},
	{"DSI_Ba_NoSpace", 
		"ANS5012E Memoria esaurita sul server per dati di copia di riserva"},
	{"DSI_Ba_NoMem", 
		"ANS5013E Memoria insufficiente per l'operazione di copia di riserva"},
	{"DSI_Ba_Complete", 
		"ANS5014I Copia di riserva completata"},
	{"DSI_Rs_Stopped", "ANS5015I Ripristino arrestato dall'utente"},	
	{"DSI_Rs_NoMem", 
		"ANS5016E Memoria insufficiente per l'operazione di ripristino"},		
	{"DSI_Rs_Complete",  "ANS5017I Ripristino completato"},		
	{"DSI_Ar_NoMem", 
		"ANS5018E Memoria insufficiente per l'operazione di archiviazione"}, 
	{"DSI_Ar_Stopped",  "ANS5019I Archiviazione interrotta dall'utente"},		
	{"DSI_Ar_NoSpace", 
		"ANS5020E Memoria esaurita sul server per i dati di archiviazione"},	
	{"DSI_Ar_Complete",  "ANS5021I Archiviazione completata"},	
	{"DSI_Rt_Stopped", "ANS5022I Richiamo interrotto dall'utente"},		 			
	{"DSI_Rt_NoMem", 
		"ANS5023E Memoria insufficiente per l'operazione di richiamo"},		
	{"DSI_Rt_Complete", "ANS5024I Richiamo completato"},		
	{"DSI_InvCharsIn_NodeName",  
		"ANS5025E Il nome nodo contiene caratteri non validi."},
	{"DSI_WildsAfter_InclExcl",  
		"ANS5026W Le opzioni MatchAllChar e MatchOneChar devono " +
		"precedere le opzioni Include/Exclude"},	
	{"DSI_RcMap_UnknownRC", "Codice di ritorno {0} sconosciuto"},
	{"DSI_RC_Successful", "Completamento con esito positivo"},
	{"DSI_RC_AbortSystemError", "Il server ha rilevato un errore di sistema"},
	{"DSI_RC_AbortNoMatch", 
		"Nessun oggetto sul server corrisponde all'interrogazione"},
	{"DSI_RC_AbortByClient", "Transazione terminata in modo anomalo"},
	{"DSI_RC_AbortActiveNotFound", "Oggetto attivo non trovato"},
	{"DSI_RC_AbortNoData", "Nessun dato sul server"},
	{"DSI_RC_AbortBadVerifier", "Verifica in errore"},
	{"DSI_RC_AbortNodeInUse", "Nodo in utilizzo"},
	{"DSI_RC_AbortExpdateTooLow", "Data di scadenza non corretta"},
	{"DSI_RC_AbortDataOffline", "Dati fuori linea"},
	{"DSI_RC_AbortExcludedBySize", "Oggetto troppo grande per i limiti del server"},
	
	{"DSI_RC_AbortNoStorSpaceSkip", "Il server ha esaurito lo spazio di memoria dati"},
	{"DSI_RC_AbortMountNotPossibl", "Impossibile effettuare il montaggio del supporto del server"}, 
 	{"DSI_RC_AbortSizeEstimateExc", "Stima dimensione superata"},
 	{"DSI_RC_AbortDataUnavailable", "Dati non disponibili sul server"},	 
	{"DSI_RC_AbortRetry", "Ritentare"},
	
	{"DSI_RC_RejectNoResources", 
		"Tutte le sessioni del server sono attualmente in uso"},
	{"DSI_RC_RejectVerifierExpired", "Parola d'ordine scaduta"},
	{"DSI_RC_RejectIdUnknown", "ID nodo sconosciuto dal server"},
	{"DSI_RC_RejectDuplicateId", "Nodo gi\u00E0 collegato nel server"},
	{"DSI_RC_RejectNodetypeMismatc", "Il tipo di nodo non corrisponde"},
	{"DSI_RC_RejectServerDisabled", "Il server non \u00E8 abilitato"},
	{"DSI_RC_RejectClosedRegistrat", "Il server non \u00E8 configurato " +
		"per consentire registrazioni aperte"},
	{"DSI_RC_RejectClientDownlevel", "Il programma del client \u00E8 obsoleto"},
	{"DSI_RC_RejectServerDownlevel", "Il programma del server \u00E8 obsoleto"},
	{"DSI_RC_UserAbort", "Operazione interrotta dall'utente"},
	{"DSI_RC_NoMemory", "Memoria insufficiente per l'operazione"},
	{"DSI_RC_FileNotFound", "File non trovato"},	
	{"DSI_RC_PathNotFound", "Percorso non trovato"},	
	{"DSI_RC_AccessDenied", "Accesso negato"},
	{"DSI_RC_NoHandles", "Nessun handle file disponibile"},	
	{"DSI_RC_FileExists", "Il file esiste gi\u00E0"},	
	{"DSI_RC_InvalidParm", 
		"Passato parametro non valido\nSpecificare il verificarsi dell'evento"},
	{"DSI_RC_InvalidHandle", 
		"Passato handle file non valido\nSpecificare il verificarsi dell'evento"},
	{"DSI_RC_DiskFull", "Disco pieno"},
	{"DSI_RC_ProtocolViolation", 
		"Violazione di protocollo\nSpecificare il verificarsi dell'evento"},
	{"DSI_RC_UnknownError", "Errore di sistema non conosciuto\n" +
		"Esaminare la registrazione degli errori ADSM " +
		"per ulteriori informazioni"},
	{"DSI_RC_UnexpectedError", "Errore non previsto\n" +
		"Esaminare la registrazione degli errori ADSM " +
		"per ulteriori informazioni"},
	{"DSI_RC_FileBeingExecuted", "File in esecuzione, permesso di scrittura negato"},
	{"DSI_RC_DirNoSpace", "L'indirizzario non pu\u00F2 essere espanso"},
	{"DSI_RC_FileNameTooLong", "Nome file troppo esteso"},
	{"DSI_RC_FileSpaceLocked", "Spazio per i file vincolato dal sistema"},
	{"DSI_RC_Finished", "Elaborazione completata"},
	{"DSI_RC_UnknownFormat", "Formato sconosciuto"},
	{"DSI_RC_NoAuthorization", "Richiesta negata; nessuna autorizzazione ubicata"},
	{"DSI_RC_FileSpaceNotFound", "Spazio per i file non trovato"},
	{"DSI_RC_TxnAborted", "Transazione terminata in modo anomalo"},
	{"DSI_RC_SubdirAsFile", "Il nome indirizzario esiste gi\u00E0 come file"},
	{"DSI_RC_ProcessNoSpace", "Raggiunto il limite di spazio su disco " +
		"per questa elaborazione"},
	{"DSI_RC_PathTooLong", "Nome percorso troppo esteso"},
	{"DSI_RC_NotCompressed", "Il file che si prevedeva compresso " +
		"non lo era\nSpecificare il verificarsi dell'evento"},
	{"DSI_RC_TooManyBits", "Il file \u00E8 stato compresso su un'altra macchina " +
		"client che aveva pi\u00F9 memoria disponibile"},
	{"DSI_RC_SystemError", "Errore di sistema interno\n" +
		"Esaminare la registrazione " +
		"degli errori ADSM per ulteriori informazioni"},
	{"DSI_RC_NoServerResources", 
		"Tutte le sessioni del server sono attualmente in uso"},
	{"DSI_RC_FSNotKnown", "Spazio per i file sconosciuto al server"},
	{"DSI_RC_WildcardDir", "Il nome indirizzario contiene metacaratteri"},
	{"DSI_RC_CommProtocolError", "Errore nel protocollo per le comunicazioni"},
	{"DSI_RC_AuthFailure", "Malfunzionamento dell'autenticazione"},
	{"DSI_RC_Continue", "Continuare elaborazione\n" +
		"Specificare il verificarsi dell'evento"},
	{"DSI_RC_Overwrite", "Sovrascrivere file\n" +
		"Specificare il verificarsi dell'evento"},
	{"DSI_RC_NoOverwrite", "Non sovrascrivere file\n" +
		"Specificare il verificarsi dell'evento"},
	{"DSI_RC_Retry", "Ritentare operazione\n" +
		"Specificare il verificarsi dell'evento"},
	{"DSI_RC_Skip", "Saltare operazione corrente\n" +
		"Specificare il verificarsi dell'evento"},
	{"DSI_RC_AbortWaitForSpace", "ANS5091S Wait_For_Space inatteso dal server."},
	{"DSI_RC_AbortNoStorSpaceStop", "ANS5092S Il server ha esaurito lo spazio di memoria dati."},
	{"DSI_RC_Reject_License_Max", 
		"ANS5093S SLM_LICENSE_EXCEEDED: il numero di licenze client" +
		" per l'ADSM \u00E8 stato superato. Contattare il responsabile di sistema."},
	{"DSI_RC_RejectServNoMemory", 
		"ANS5094E Sessione rifiutata. Non \u00E8 disponibile memoria " +
		"server sufficiente."},
	{"DSI_RC_UnknownFileDataType", 
		"Tipo dati di file strutturati sconosciuto"},
	{"DSI_RC_BufferOverflow", "Eccedenza buffer dati"},
	{"DSI_RC_ReadFailure", "Errore nella lettura del file"},
	{"DSI_RC_FileChanging", "Modifica del file durante l'operazione"},
	{"DSI_RC_NoCompressMemory", "Memoria esaurita Compressione/Espansione"},
	{"DSI_RC_CompressGrew", "Crescita compressione"},
	{"DSI_RC_TcpipFailure", "Errore comunicazioni TCP/IP"},
	{"DSI_RC_ConnTimedout", 
		"Supero tempo nel tentativo di collegamento TCP/IP"},
	{"DSI_RC_ConnRefused", "Collegamento TCP/IP rifiutato dall'host"},
	{"DSI_RC_BadHostName", "Nome host TCP/IP non valido"},
	{"DSI_RC_NetworkUnreachable", "Host TCP/IP non raggiungibile"},
	{"DSI_RC_SessTerminated", "Sessione comunicazioni terminata"},
	{"DSI_RC_WriteFailure",  "Errore nella scrittura del file"},
	{"DSI_RC_OverFileSizeLimit", 
		"File di dimensione eccedente i limiti di sistema o quelli impostati dall'utente"},
	{"DSI_RC_RejectIDInUse",  "ID client gi\u00E0 in utilizzo"},
	{"DSI_RC_FIOError",  "Errore immissione/emissione file"},
	{"DSI_RC_InvCommMethod",   "Metodo comunicazioni non valido"},
	{"DSI_RC_WillAbort",   "La transazione verr\u00E0 annullata\n" +
		"Specificare il verificarsi dell'evento"},
	{"DSI_RC_FSWriteLocked",   "Lo spazio per i file \u00E8 protetto da scrittura"},
	{"DSI_RC_SkippedByUser",   "File ignorato dall'utente"},
	{"DSI_RC_FSNotReady",   "Spazio per i file non pronto"},
	{"DSI_RC_FSIsBad",   "Spazio per i file non valido"},
	{"DSI_RC_Abort_No_Log_Space",  "Il server non dispone di sufficiente spazio " +
		"di registrazione del recupero per continuare l'attivit\u00E0 corrente."},
	{"DSI_RC_Abort_No_DB_Space",  "Il server non dispone di sufficiente spazio " +
		"database per continuare l'attivit\u00E0 corrente."},
	{"DSI_RC_Reject_No_Log_Space", "Sessione rifiutata: il server non dispone di sufficiente " +
		"spazio di registrazione del recupero per stabilire un collegamento."},
	{"DSI_RC_Reject_No_DB_Space", 
		"Sessione rifiutata: il server non dispone di sufficiente spazio " +
		"database per consentire che venga stabilito uno collegamento."},
	{"DSI_RC_AbortNoServMemory", 
		"Il server non dispone di memoria sufficiente per continuare l'attivit\u00E0 corrente."},
	{"DSI_RC_AbortFSNotDefined", 
		"ANS5122E Lo spazio per i file specificato non esiste sul server.  " +
		"E' possibile che lo spazio per i file sia stato cancellato da un " +
		"altro client o da un responsabile."},
	{"DSI_RC_AbortNodeAlreadyDef", 
		"ANS5123S La registrazione aperta non ha avuto esito positivo poich\u00E9 " +
		"il nome nodo specificato \u00E8 gi\u00E0 definito nel server."},
	{"DSI_RC_AbortNoDefaultDomain", 
		"ANS5124S La registrazione aperta non ha avuto esito positivo poich\u00E9 " +
		"non esiste alcun dominio assunto."},
	{"DSI_RC_AbortInvalidNodename", 
		"ANS5125S La registrazione aperta non ha avuto esito positivo poich\u00E9 " +
		"\u00E8 stato specificato un nome nodo non valido."},
	{"DSI_Duplicate_Volname", 
		"ANS5126S Gli spazi per i file con nomi duplicati " +
		"non sono supportati.  Eliminare il montaggio dello spazio per i file duplicato."},
	{"DSI_MC_FailExclude", "ANS5127W File escluso"},
	{"DSI_MC_FailBackCG", "ANS5128E Nessun gruppo copie di riserva"},
	{"DSI_MC_FailArchCG", "ANS5129E Nessun gruppo copie di archiviazione"},
	{"DSI_FsDel_NoFileSys", 
		"ANS5130W Nessuno spazio per i file selezionato per la cancellazione"},
	{"DSI_FsDel_NotFound", "ANS5131S Errore grave: spazio per i file non trovato nel server"},
	{"DSI_FsDel_Cancelled", "ANS5132I Cancellazione dello " +
		"spazio per il file annullata dall'utente"},
	{"DSI_FsDel_Complete", 
		"ANS5133I Lo spazio per i file '{0}' \u00E8 stato cancellato"},
	{"DSI_FsDel_NoPermToDelFS", 
		"ANS5134E Impossibile cancellare lo spazio per i file poich\u00E9 " +
		"questo nodo non ha l'autorizzazione per cancellare i dati " +
		"archiviati e/o di copia di riserva."},
	{"DSI_ArDel_Stopped", "ANS5135I Cancellazione archivio interrotta dall'utente"},	
	{"DSI_ArDel_NoMem", 
		"ANS5136E Memoria insufficiente per l'operazione di cancellazione dell'archiviazione"},		
	{"DSI_ArDel_NoSpace", 		
		"ANS5137E Memoria esaurita sul server per i dati di archiviazione"},			
	{"DSI_ArDel_Complete", "ANS5138I Cancellazione archiviazione completata"},		
	{"DSI_ArchDel_NoPerm", 
		"ANS5139E Il nodo dell'utente non ha " +
		"l'autorizzazione per cancellare i file archiviati."},	
	{"DSI_ArDel_Question", 
		"Si stanno per cancellare i file selezionati dalla memoria dei dati di " +
		"archivio.  Si desidera continuare?"},
	{"DSI_IE_SizeExceeded", 
		"La dimensione ha superato il limite " +
		"della dimensione massima del file sul sistema"},
	{"DSI_FSDELETE_Question", 
		"TUTTI i dati del server per lo spazio per i file '{0}' " +
		"saranno cancellati. TUTTI I " +
		"DATI diverranno IRRECUPERABILI per questo spazio per i file. Si desidera comunque" +
		" cancellare questo spazio per i file?"},
	{"DSI_PWUpdated", "Parola d'ordine modificata con esito positivo"},
	{"DSI_PW_Invalid", 
		"La nuova parola d'ordine non pu\u00F2 essere lasciata in bianco."},
	{"DSI_Restart_Not_Possible", 
		"ANS5145W Il server non ha potuto riavviare l'ultima richiesta di " +
		"ripristino. Si desidera ripristinare senza riavviare?"},
	{"DSI_Accessing_Another_User", 
		"ANS5146W Non \u00E8 possibile eseguire questa operazione mentre si " +
		"accede ai dati per un altro nodo.  Si desidera tornare " +
		"ad accedere dal proprio nodo?"},
	{"DSI_No_Restart_Restores", 
		"Non esiste alcuna sessione di ripristino che pu\u00F2 essere riavviata."},
 	{"DSI_Archive_Conversion", 
		"ANS5148W E' necessario che il server esegua una conversione totale dei " +
		"dati di archiviazione prima di continuare.  Questa operazione potrebbe " +
		"impiegare molto tempo e non pu\u00F2 essere annullata una volta avviata. " +
		"Si desidera attendere il completamento della conversione?"},
	{"DSI_Archive_Descr_Unique",
		"ANS5149W La descrizione dell'archiviazione specificata non \u00E8 univoca." +
			"Immettere una descrizione dell'archiviazione univoca."},
	{"DSI_Duplicate_Restore", 
		"ANS5150E Un ripristino attivo per la stessa specifica file origine esiste " +
		"gi\u00E0.  Impossibile continuare con questa richiesta."},
	{"DSI_Abort_Restore_In_Progress", 
		"ANS5151S Attualmente questo nodo ha una sessione di ripristino riavviabile in sospeso.  " +
		"L'operazione richiesta non pu\u00F2 essere completata fino a quando questa sezione non " +
		"viene anch'essa completata o annullata."},
	{"DSI_RC_Reject_Inv_Client_Type",
		"ANS5152S Sessione rifiutata: Il server non \u00E8 autorizzato per questo tipo di piattaforma." +
		" Contattare il responsabile di sistema."},
	{"DSI_RC_Reject_UnicodeNotAllowed",
		"ANS5153E Sessione rifiutata: Il server non consente il collegamento "+
			"come client abilitato Unicode."},
	{"DSI_MC_Excluded_Implicit","ANS5154I Il file \u00E8 stato escluso esplicitamente"},
	{"DSI_TCA_No_Pswd_File", 
		"ANS5155E Non \u00E8 disponibile una parola d'ordine valida. Il responsabile " + 
		"ADSM del sistema deve eseguire l'ADSM ed immettere la " +
		"parola d'ordine per memorizzarla nel sistema locale."},
	{"DSI_Lose_Selection_Criteria", 
		"La modifica dei criteri causer\u00E0 la perdita delle selezioni correnti"},
	{"DSI_Not_Adsm_Admin", 
		"ANS5157E Questa azione richiede un'autorizzazione di gestione ADSM su questo sistema."},
	{"DSI_FilespaceDelete_InProgress", 
		"ANS5158S Cancellazione dello spazio per i file in corso. Ritentare."},
	{"DSI_RC_LoopedSymLink", "Troppi collegamenti simbolici"},
	{"DSI_NlsResourceFile_NotFound", 
		"ANS5160W Impossibile localizzare il file delle risorse {0}." +
		" Utilizzare il file delle risorse {1}."},
	{"DSI_ResourceFile_NotFound", 
		"ANS5161E Impossibile localizzare il file delle risorse {0}. "},
	{"DSI_File_NotFound", "ANS5162E Impossibile localizzare il file {0}."},
	{"DSI_RC_NotFileOwner","Non \u00E8 proprietario del file"},
	{"DSI_DuplicateVolume","ANS5164E L'esecuzione del backup/archivio delle unit\u00E0 " + 
		"con etichette di volume duplicate non \u00E8 consentita."},
	{"DSI_DriveHasNoLabel","ANS5165E L'unit\u00E0 non ha un'etichetta di volume.Backup/Archiviazione non consentiti."},
	{"DSI_RegBack_Error_SaveKey", "ANS5166E Si \u00E8 verificato un errore durante il salvataggio della chiave del registro"},	
	{"DSI_SAVING_REGISTRYKEY", "Salvataggio delle chiavi registro..."},
	{"DSI_SAVED_REGISTRYKEY", "Chiavi registro salvate..."},
	{"DSI_DestSubDirDrvNotPresent", "ANS5169E Il percorso di destinazione deve contenere una lettera di unit\u00E0"},  
	{"DSI_RC_NTSecurity_AccessDenied","ANS5173E Errore durante l'accesso alle informazioni di sicurezza NTFS"},
	{"DSI_RC_NTPrivilege_NotHeld","ANS5174E L'utente non possiede il privilegio  NT richiesto"},	
	
	{"CLI_Default_Archive_Description", "Data Archiviazione: {0}  Ora: {1}"},
	{       "COM_Current_Classes_Enabled",  "Classi di traccia correnti abilitate: "						},
  	{       "COM_Tracing_Not_Active",       "Nessuna.\n\nTraccia non attiva.\n"						},
  	{       "COM_Tracing_To_Stderr",        "Traccia attiva per errori standard.\n" 						},
  	{       "COM_Tracing_To_Stdout",        "Traccia attiva per emissioni standard.\n"					},
    {       "COM_Tracing_To_File",			"Traccia attiva su file '{0}'.\n"				},
    {       "COM_Trace_Begun",               "----------------------------------------------------------------\n{0} {1} - Traccia iniziata.\n"},
    {       "COM_Socket_Trace",              "Traccia attiva sul socket TCP/IP.\n"                          },
	{		"COM_Trace_Level",		"{0} {1} - Il client ADSM \u00e8 Versione {2} Release {3} Livello {4}.\n"	},
	{       "COMMON_FilesystemNoLabel", "(L'unit\u00E0 non ha etichetta)"},
	{		"COMMON_FilesystemNotAvailable","(Unit\u00E0 non disponibile)" },
	{		"COMMON_SubstDrive", "(SUBST Alias dell'unit\u00E0 {0}:)"  },

	{ 		"COM_Passwords_Do_Not_Match",  "Le nuove parole d'ordine non coincidono.\nRitentare...\n\n"},
	{ 		"COM_Unable_To_Update_Password","Impossibile aggiornare la parola d'ordine.\n"},
	{ 		"COM_Password_Updated",        "Parola d'ordine aggiornata.\n\n"  }, 
	{ 		"COM_Invalid_Cmd_Line_Option", "Opzione/Valore riga comandi non validi: '{0}'\n"  }, 
	{ 		"COM_Dashed_Line",             "----------------------------------------------------------\n"}, 
	{       "COM_Password_Generated",      "La parola d'ordine per il server ADSM '{0}' " +
		                                "\u00E8 stata modificata in {1}\n"  }, 
	{		"COM_Tracing_Max",				"Lunghezza massima del file di traccia impostata su {0}k byte.\n"	}, 
	{		"COM_Password_Header",			"Questo file contiene una parola d'ordine ADSM criptata, non cambiare o cancellare.\n" }, 
	{		"COM_Password_Expired",        "\nLa parola d'ordine \u00E8 scaduta.\n\n"  }, 
	{		"COM_Enter_Password",        "Immettere una nuova parola d'ordine:"  }, 
	{ 		"COM_ReEnter_Password",        "Immettere una nuova parola d'ordine per la verifica:"  }, 

	{"DSJ_LANGUAGE_ID", "it_IT"},
	{"DSJ_HELPBASE", "wchelp"},
	{"DSW_SelectKeyRequired", "Occorre selezionare almeno una chiave"},
	{"DSW_REGBACK_TITLE", "Backup registro"},
 	{"DSW_REGBACK_MACHINE", "Nome macchina:"},
	{"DSW_REGBACK_USER", "Nome utente:"},
	{"DSW_REGBACK_GROUPBOX", "Chiavi secondarie registro"},
	{"DSW_REGBACK_SAMCHECK", "Database gestore account di sicurezza" },
	{"DSW_REGBACK_SECPOLICY", "Database delle politiche di sicurezza"},
	{"DSW_REGBACK_SOFTCONF", "Configurazione software macchina locale"},
	{"DSW_REGBACK_SYSCONF", "Configurazione sistema macchina locale"},
	{"DSW_REGBACK_DEFPROFILE", "Profilo utente assunto"},
	{"DSW_REGBACK_CURPROFILE", "Profilo utente corrente"},
	{"DSW_REGBACK_BACKUP", "Backup"},
	{"DSW_REGBACK_CANCEL", "Annullo"},
	{"DSW_REGBACK_HELP", "Aiuto"},

	{"DSW_REGREST_TITLE", "Ripristinare registro"},
 	{"DSW_REGREST_ACTIVATE", "Attivare chiave dopo il ripristino"},
 	{"DSW_REGREST_RESTORE", "Ripristino"},
	{"DSW_REG95BACK_SAVINGCONFIG", "Salvataggio della configurazione ..."},
	{"DSW_REG95BACK_SAVINGENUM", "Salvataggio della configurazione di enumerazione ..."},
	{"DSW_REG95BACK_SAVINGHARDWARE", "Salvataggio della configurazione dell'hardware ..."},
	{"DSW_REG95BACK_SAVINGNETWORK", "Salvataggio della configurazione della rete ..."},
	{"DSW_REG95BACK_SAVINGSECURITY", "Salvataggio della configurazione di sicurezza ..."},
	{"DSW_REG95BACK_SAVINGSOFTWARE", "Salvataggio della configurazione software ..."},
	{"DSW_REG95BACK_SAVINGSYSTEM", "Salvataggio della configurazione di sistema ..."},
   	{"DSW_REG95REST_REPLACINGCONFIG", "Sostituzione della configurazione ..."},
	{"DSW_REG95REST_REPLACINGENUM", "Sostituzione della configurazione di enumerazione ..."},
	{"DSW_REG95REST_REPLACINGHARDWARE", "Sostituzione della configurazione dell'hardware ..."},
	{"DSW_REG95REST_REPLACINGNETWORK", "Sostituzione della configurazione della rete ..."},
	{"DSW_REG95REST_REPLACINGSECURITY", "Sostituzione della configurazione di sicurezza ..."},
	{"DSW_REG95REST_REPLACINGSOFTWARE", "Sostituzione della configurazione software ..."},
	{"DSW_REG95REST_REPLACINGSYSTEM", "Sostituzione della configurazione di sistema ..."},
	{"DSW_REG95BACK_CONFIG", "Configurazione della macchina locale"},
	{"DSW_REG95BACK_ENUM", "Configurazione di enumerazione della macchina locale"},
	{"DSW_REG95BACK_HARDWARE", "Configurazione dell'hardware della macchina locale"},
	{"DSW_REG95BACK_NETWORK", "Configurazione della rete della macchina locale"},
	{"DSW_REG95BACK_SECURITY", "Configurazione di sicurezza della macchina locale"},
	{"DSW_EVENTBACK_SAVINGAPPLICATION", "Salvataggio della registrazione eventi dell'applicazione ..."},
	{"DSW_EVENTBACK_SAVINGSECURITY", "Salvataggio della registrazione eventi di sicurezza ..."},
	{"DSW_EVENTBACK_SAVINGSYSTEM", "Salvataggio della registrazione eventi di sistema ..."},
	{"DSW_EVENTBACK_TITLE", "Backup registrazione eventi"},
	{"DSW_EVENTBACK_MACHINE", "Nome macchina:"},
	{"DSW_EVENTBACK_GROUPBOX", "Registrazioni eventi:"},
	{"DSW_EVENTBACK_APPLICATIONCHECK", "Evento dell'applicazione"},
	{"DSW_EVENTBACK_SECURITYCHECK", "Evento di sicurezza"},
	{"DSW_EVENTBACK_SYSTEMCHECK", "Evento di sistema"},
	{"DSW_EVENTBACK_BACKUP", "Backup"},
	{"DSW_EVENTBACK_CANCEL", "Annullo"},
	{"DSW_EVENTBACK_HELP", "Aiuto"},
	{"DSW_EVENTREST_TITLE", "Ripristinare registrazione eventi"},
 	{"DSW_EVENTREST_RESTORE", "Ripristino"},
	{"DSW_OBJINFO_NA", "Non applicabile"},
 	{"DSW_OBJINFO_ATTRIB_ARCHIVE", "Archivio"},
 	{"DSW_OBJINFO_ATTRIB_HIDDEN", "Nascosto "},
 	{"DSW_OBJINFO_ATTRIB_READONLY", "Di sola lettura"},
 	{"DSW_OBJINFO_ATTRIB_SYSTEM", "Sistema"},
	{"DSO_OBJINFO_EASIZE", "Dimensione EA:"},
	{"DSO_OBJINFO_ACLSIZE", "Dimensione ACL:"},
	{"DSO_OBJINFO_FLAGS", "Indicatori:"},
	{"DSO_OBJINFO_LAST_ACCESS", "Data ultimo accesso:"},
	{"DSO_OBJINFO_LAST_CHANGED", "Data ultima modifica:"},
	{"DSO_OBJINFO_ALLOC_SIZE", "Dimensione assegnata:"},
	{"DSO_OBJINFO_OK", "OK"},

	
	{       "DSJ_MENU_FILE",        "File" },
	{       "DSJ_MENU_FILE_LOGIN",         "Collegamento..." },
	{       "DSJ_MENU_FILE_CONNECTION_INFO",         "Informazioni sul collegamento..." },
	{       "DSJ_MENU_FILE_EXIT",         "Uscita" },


	{       "DSJ_MENU_EDIT_APPLET_PREF",         "Preferenze applet" },
	{       "DSJ_MENU_EDIT",        "Editare" },
	{       "DSJ_MENU_EDIT_PREFERENCES",         "Preferenze" },
	{       "DSJ_MENU_EDIT_FIND",          "Trovare" },
	{       "DSJ_MENU_EDIT_TOGGLE",        "Alternare selezione file" },
	{       "DSJ_MENU_EDIT_SELECT",        "Selezionare file evidenziati" },
	{       "DSJ_MENU_EDIT_DESELECT",      "Deselezionare file evidenziati" },

	{       "DSJ_MENU_ADSM",        "Azioni" },
	{ 	    "DSJ_MENU_ADSM_BACKUP",        "Backup" },
	{ 	    "DSJ_MENU_ADSM_RESTORE",       "Ripristino" },
	{ 				"DSJ_MENU_ADSM_RESTART_RESTORE",	   "Ripristini riavviabili..." },
	{       "DSJ_MENU_ADSM_ARCHIVE",       "Archiviare pacchetto" },
	{ 				"DSJ_MENU_ADSM_RETRIEVE",	   "Richiamare pacchetto" },
	{ 				"DSJ_MENU_ADSM_BACKUP_DOMAIN",	"Backup dominio"},

	{       "DSJ_MENU_UTILITIES",   "Programmi di utilit\u00E0" },
	{       "DSJ_MENU_UTILS_CHANGE_PASSWORD",         "Modificare parola d'ordine..." },
	{       "DSJ_MENU_UTILS_ACCESS_LIST",         "Elenco accessi utente..." },
	{       "DSJ_MENU_UTILS_ANOTHER_USER",         "Accedere ad altro utente..." },
	{       "DSJ_MENU_UTILS_VIEW_POLICY",         "Visualizzare informazioni sulle politiche..." },
	{       "DSJ_MENU_UTILS_DELETE_ARCHIVE",         "Cancellare dati di archivio..." },
	{       "DSJ_MENU_UTILS_DELETE_DATA",         "Cancellare spazi per i file..." },
	{       "DSJ_MENU_UTILS_BACKUP_REGISTRY",         "Backup registro..." },
 	{       "DSJ_MENU_UTILS_RESTORE_REGISTRY",         "Ripristinare registro..." },
   
	{       "DSJ_MENU_VIEW",        "Vista" },
	{       "DSJ_MENU_VIEW_SORT_BY_NAME",         "Ordinare per nome" },
	{       "DSJ_MENU_VIEW_SORT_BY_DIRECTORY",         "Ordinare per indirizzario" },
	{       "DSJ_MENU_VIEW_SORT_BY_SIZE",         "Ordinare per dimensione" },
	{       "DSJ_MENU_VIEW_SORT_BY_DATE",         "Ordinare per data" },
	{       "DSJ_MENU_VIEW_DISPLAY_ACTIVEINACTIVE_FILES",  "Visualizzare file attivi/disattivi" },
	{       "DSJ_MENU_VIEW_DISPLAY_ACTIVEFILESONLY",  "Visualizzare solo i file attivi" },
	{       "DSJ_MENU_VIEW_FILE_DETAILS",         "Dettagli file..." },
	{       "DSJ_MENU_VIEW_EXPAND",        "Espandere ramo" },
	{       "DSJ_MENU_VIEW_EXPAND_ENTIRE",         "Espandere intero ramo" },
	{       "DSJ_MENU_VIEW_COLLAPSE",       "Comprimere ramo" },
	{       "DSJ_MENU_VIEW_COLLAPSE_ENTIRE",         "Comprimere intero ramo" },
	{       "DSJ_MENU_VIEW_TOOLBAR",         "Barra degli strumenti" },
	{       "DSJ_MENU_VIEW_STATUSBAR",         "Barra di stato" },
	
	
	{ 				"DSJ_MENU_UTILS_BACKUP_EVENTLOG",	   "Backup registrazione eventi..." },
 	{ 				"DSJ_MENU_UTILS_RESTORE_EVENTLOG",	   "Ripristinare registrazione eventi..." },
	
	
	{       "DSJ_MENU_WINDOW",      "Finestra" },
	{       "DSJ_MENU_WINDOW_TILE",         "Affiancare finestre" },
	{       "DSJ_MENU_WINDOW_CASCADE",      "Sovrapporre" },


	{       "DSJ_MENU_HELP",        "Aiuto" },
	{       "DSJ_MENU_HELP_TOPICS",         "Argomenti di aiuto" },
	{       "DSJ_MENU_HELP_INDEX",          "Indice" },
	{       "DSJ_MENU_HELP_USING",          "Utilizzo dell'aiuto" },
	{       "DSJ_MENU_HELP_HOWDOI",         "Come..." },
	{ 				"DSJ_MENU_HELP_GET_STARTED",  "Introduzione..." },
	{ 				"DSJ_MENU_VIEW_BOOKS",   "Vista manuali..." },
	{       "DSJ_MENU_ABOUT_ADSM",        "Informazioni su ADSM..." },
  	{       "DSJ_HUB_BACKUP_BUTTON",	        "Backup" },
 	{       "DSJ_HUB_ARCHIVE_BUTTON",	        "Archiviare" },
 	{       "DSJ_HUB_RESTORE_BUTTON",	        "Ripristinare" },
 	{       "DSJ_HUB_RETRIEVE_BUTTON",         "Richiamare"},
 	{       "DSJ_HUB_STARTED_BUTTON",          "Introduzione" },


	{ 		"DSJ_BACKOPTIONS_NTSECURITY_CHECK", "Eseguire backup informazioni di sicurezza NTFS" },
	{ 		"DSJ_RESTOPTIONS_NTSECURITY_CHECK", "Ripristinare informazioni di sicurezza NTFS"  },
	{ 		"DSJ_RESTDST_ENTER_DIR", "Immettere indirizzario di destinazione"},
          
	{ "DSJ_ARCHDESCR_OK", "OK" },
	{ "DSJ_CHGPASS_USERID", "ID utente:" },
 	{ "DSJ_LOGIN_USERID", "ID utente:" },
 	{ "DSJ_PASSWORD_USERID", "ID utente:" },
          
	{ "DSJ_APPLET_PREF_NOTE", "Nota: Le modifiche sulle impostazioni in questa casella di dialogo sono valide solo per questo richiamo dell'applet." },
	{ "DSJ_APPLET_PREF_TIMEOUT_SETING", "Impostazione del supero tempo" },
	{ "DSJ_APPLET_PREF_USE_TIMEOUT", "Abilitare supero tempo di risposta agente" },
	{ "DSJ_APPLET_PREF_TCPIP_TIMEOUT", "Supero tempo dopo" },
	{ "DSJ_APPLET_PREF_TIMEOUT_MINUTES", "minuti" },
	{ "DSJ_APPLET_PREF_RESET_BUTTON", "Valore assunto" },
	{ "DSJ_APPLET_PREF_TRACEFLAGS", "Diagnostica dell'applet" },
	{ "DSJ_APPLET_PREF_ENABLE_TRACEFLAGS", "Abilitare indicatori di traccia applet" },
	{ "DSJ_APPLET_PREF_ENTER_TRACEFLAGS", "Immettere indicatori di traccia applet" },
	{ "DSJ_APPLET_PREF_OK_BUTTON", "OK" },
	{ "DSJ_APPLET_PREF_CANCEL_BUTTON", "Annullo" },
	{ "DSJ_APPLET_PREF_HELP_BUTTON", "Aiuto" },
	{ "DSJ_APPLET_PREF_TRACE_NOTE", "Nota: L'abilitazione della traccia pu\u00f2 influire negativamente sulle prestazioni dell'applet." },
	{ "DSJ_TRACING_ENABLED", "Traccia applet abilitata" },
	{ "DSJ_TRACING_DISABLED", "Traccia applet disabilitata" },
	{ "DSJ_Tracing_Not_Active", "La traccia non \u00e8 attiva." },
	{ "DSJ_Tracing_To_JavaConsole", "La traccia \u00e8 attiva sulla console Java." },
	{ "DSJ_ABOUT_PRODUCTNAME", "ADSTAR Distributed Storage Manager" },
	{ "DSJ_ABOUT_CLIENTNAME", "Backup/Archiviazione" },
	{ "DSJ_ABOUT_VERSION", "Versione 3" },
	{ "DSJ_ABOUT_LICENSEDMAT", "Materiali su licenza - Propriet\u00e0 dell'IBM" },
	{ "DSJ_ABOUT_COPYRIGHT", "(C) Copyright IBM Corporation - 1990, 1998" },
	{ "DSJ_ABOUT_RIGHTSRESERVED", "Tutti i diritti riservati" },
	{ "DSJ_ABOUT_TRADEMARK1", "IBM e ADSTAR sono marchi della " },
	{ "DSJ_ABOUT_TRADEMARK2", "IBM Corporation." },
	{ "DSJ_ABOUT_GOVTRIGHTS", "U.S. Government Users Restricted Rights - " },
	{ "DSJ_ABOUT_GOVTRIGHTS2", "Use, duplication, or disclosure restricted by" },
	{ "DSJ_ABOUT_GOVTRIGHTS3", "GSA ADP Schedule Contract with IBM Corp." },
	
	{       "DSW_APP_ABOUT",        "Visualizzare le informazioni sul programma, il numero " +
                                        "di versione ed il copyright" },
	{       "DSW_ADSM_BACKUP",      "Selezionare i file di cui eseguire il backup" },
	{       "DSW_ADSM_RESTORE",     "Selezionare i file da ripristinare" },
	{       "DSW_ADSM_ARCHIVEPACKAGE",  "Selezionare i file da archiviare" },
	{ 				"DSW_ADSM_RETRIEVE",	   "Selezionare i file da richiamare" },
	{ 				"DSW_ADSM_RESTART_RESTORE",	   "Selezionare l'operazione di ripristino da riavviare" },

	{       "DSW_EDIT_PREFERENCES", "Modificare le preferenze dell'applicazione" },
	{       "DSW_EDIT_FILTER",      "Trovare il file specificato" },
	{       "DSW_EDIT_TOGGLE",      "Alternare selezione file" },
	{       "DSW_EDIT_SELECT",      "Selezionare file evidenziati" },
	{       "DSW_EDIT_DESELECT",    "Deselezionare file evidenziati" },

	{       "DSW_FILE_CONINFO",     "Visualizzare le informazioni sul collegamento server ADSM" },
	{       "DSW_FILE_LOGIN",       "Collegarsi ad un server ADSM" },

	{       "DSW_HELP",  "Visualizzare l'aiuto per l'attivit\u00E0 o il comando corrente" },
    { 		"DSW_HELP_INDEX",  "Elencare gli argomenti dell'aiuto" },
    { 		"DSW_HELP_FINDER", "Elencare gli argomenti dell'aiuto" },
    { 		"DSW_HELP_CONTEXT_HELP",  "Visualizzare l'aiuto per i pulsanti, i menu e le finestre" },
	{       "DSW_HELP_USING", "Visualizzare le informazioni su come utilizzare l'aiuto" },
	{ 		"DSW_HELP_HOWDOI",   "Come eseguire un'attivit\u00E0" },
	{ 		"DSW_HELP_GET_STARTED",   "Visualizzare l'introduzione" },
	{ 		"DSW_HELP_VIEWBOOKS",   "Visualizzare la documentazione ADSM" },
	{       "DSW_HELP_ABOUT",        "Visualizzare le informazioni sul programma, il numero" +
                                        " di versione ed il copyright" },
        
	{       "DSW_UTILITIES_CHANGEPASSWORD",        "Modificare la parola d'ordine ADSM" },
	{       "DSW_UTILITIES_USERACCESSLIST","Impostare i permessi di accesso ai propri file per altri utenti" },
	{       "DSW_UTILITES_VIEWPOLICYINFORMATION","Visualizzare le informazioni sulle politiche" },
    
	{    "DSW_UTILITIES_DELETESTOREDDATA","Cancellare gli spazi per i file di cui si \u00E8 eseguito il backup o l'archiviazione" },
	{    "DSW_UTILITIES_DELETEARCHIVE","Cancellare i dati gi\u00E0 archiviati" },
	{				"DSW_UTILITIES_BACKUPREG", "Eseguire backup registro Windows" },
 	{  			"DSW_UTILITIES_RESTOREREG", "Ripristinare registro Windows"  	},

    
	{       "DSW_VIEW_SORTBYNAME",  "Ordinare l'elenco di file per nome" },
	{       "DSW_VIEW_SORTBYDIRECTORY",  "Ordinare l'elenco di file per indirizzario" },
	{       "DSW_VIEW_SORTBYSIZE",  "Ordinare l'elenco di file per dimensione" },
	{       "DSW_VIEW_SORTBYDATE",  "Ordinare l'elenco di file per data" },
	{       "DSW_VIEW_DISPLAYACTIVEINACTIVEFILES",    "Visualizzare file attivi/disattivi" },
	{       "DSW_VIEW_DISPLAYACTIVEFILESONLY",    "Visualizzare solo i file attivi" },
	{       "DSW_VIEW_FILEDETAILS", "Visualizzare i dettagli del file selezionato" },
	{       "DSW_VIEW_EXPANDBRANCH", "Espandere il ramo dell'indirizzario selezionato" },
	{       "DSW_VIEW_EXPANDENTIREBRANCH", "Espandere tutti i rami dell'indirizzario" },
	{       "DSW_VIEW_COLLAPSEBRANCH", "Comprimere tutti i rami dell'indirizzario selezionato" },
	{       "DSW_VIEW_COLLAPSEENTIREBRANCH", "Comprimere tutti gli indirizzari per il ramo selezionato" },
	{       "DSW_VIEW_TOOLBAR",  "Visualizzare o nascondere la barra degli strumenti" },
	{       "DSW_VIEW_STATUS_BAR",  "Visualizzare o nascondere la barra di stato" },

	{       "DSW_WINDOW_CASCADE",   "Sovrapporre le finestre" },
	{       "DSW_WINDOW_TILE_VERT", "Affiancare le finestre" },
	{       "DSW_ADSM_BACKUP_DOMAIN", 
		                "Eseguire una copia di riserva incrementale per le " +
                        "unit\u00E0 specificate nell'opzione DOMAIN" },
	{       "DSW_EDIT_APPLETPREFERENCES",        "Modificare preferenze applet" },

	{	"DSI_BackChoice_Org_Incr",		"Incrementale"	},
	{	"DSI_BackChoice_Org_PartIncr",	"Incrementale per data"	},
	{	"DSI_BackChoice_Org_Selective",	"Selettivo"	},
	{	"DSI_BackChoice_Incr",		 	"Incrementale (completo)"	},
	{	"DSI_BackChoice_PartIncr",    	"Incrementale (solo per data)" },
	{	"DSI_BackChoice_Selective",    	"Eseguire sempre copia di riserva" },
	{	"DSI_UseDefaultMC",					"Assegnazione Inclusione/Esclusione"},
	{	"DSI_ArchiveMCMenuItem",  			"{0}:   {1} Giorni" },
	{	"DSI_ARCHIVE_ARCHIVE",            "Archiviare" },
	{	"DSI_ARCHIVE_ESTIMATE",      "Stima" },
	{	"DSI_ARCHIVE_CANCEL",    "Annullo" },
	{	"DSI_ARCHIVE_DESCRIPTION",        "Descrizione:" },
	{	"DSI_ARCHIVE_TITEL",                 "Archiviare" },
	{	"DSI_ARCHIVE_MODIFY_OPTIONS",    "Modificare opzioni di archiviazione" },
     
 	{ "DSI_FILESIZE_BYTES", "Byte" }, 
 	{ "DSI_FILESIZE_KB", "KB" },
 	{ "DSI_FILESIZE_MB", "MB" }, 
	{ "DSI_FILESIZE_GB", "GB" }, 
 	{ "DSI_ButtonStop", "Arrestare" }, 
 	{ "DSI_ButtonOK", "OK" }, 
	{ "DSI_ButtonSkipFile", "Saltare file" },
	{ "DSI_ButtonStopping", "Arresto in corso..." }, 
	{ "DSI_ButtonStart", "Inizio" }, 
	{ "DSI_ButtonSkipping", "Salto..." },
 	{ "DSI_RESTART_REAPLCE_PROMPT", "Visualizzare prompt" },
	{ "DSI_RESTART_REPLACE_YES", "S\u00ec" },
	{ "DSI_RESTART_REPLACE_NO", "No" },
	{ "DSI_RESTART_REPLACE_ALL", "Tutto" },
	{ "DSI_RESTART_PRESERVE_YES", "S\u00ec" },
 	{ "DSI_RESTART_PRESERVE_NO", "No" },
	{ "DSI_RESTART_PRESERVE_PARTIAL", "Parziale" },
	{ "DSI_RESTART_SUBDIR_YES", "S\u00ec" },
	{ "DSI_RESTART_SUBDIR_NO", "No" },
 	{ "DSI_RESTART_PRESERVE_NOBASE", "Nessuna base" },
	{ "DSI_RESTART_TITLE", "Selezionare un'operazione di ripristino da riavviare" },
 	{ "DSI_RESTART_EXPLAIN", "E' possibile continuare un'operazione di ripristino interrotta selezionando un ripristino dal seguente elenco." },
 	{ "DSI_RESTART_CANCEL", "Annullo" },
 	{ "DSI_RESTART_RESTART", "Riavviare" },
	{ "DSI_RESTART_WINDOW_TITLE", "Riavviare ripristino" },
 	{ "DSI_RESTART_DELETE", "Cancellare" },
 	{ "DSI_RESTART_COLHDR_SOURCE", "Origine" },
 	{ "DSI_RESTART_COLHDR_OWNER", "Proprietario" },
 	{ "DSI_RESTART_COLHDR_STARTDATE", "Data iniziale" },
 	{ "DSI_RESTART_COLHDR_DESTINATION", "Destinazione" },
 	{ "DSI_ACCUSER_WINDOW_TITLE", "Accesso ad un altro nodo" },
	{ "DSI_ACCUSER_TITLE", "Immettere nodo cui accedere" },
 	{ "DSI_ACCUSER_NODE", "Nome nodo:" },
 	{ "DSI_ACCUSER_USER", "Nome utente:" },
 	{ "DSI_ACCUSER_CANCEL", "Annullo" },
 	{ "DSI_ACCUSER_MYSELF", "L'utente stesso" },
 	{ "DSI_ACCUSER_SET", "Impostare" },
 	{ "DSI_ABOUT_ADSM_TITEL", "Informazioni su ADSM" }, 

	{	"DSI_COLUMN_NAME",		"Nome"	},
	{	"DSI_COLUMN_SIZE",		"Dimensione"	},
	{	"DSI_COLUMN_MODIFIED",		"Modificata"	},
	{	"DSI_COLUMN_CREATED",		"Creata"	},
	{	"DSI_COLUMN_MANAGEMENT",	"Classe di gestione"	},
	{	"DSI_COLUMN_DIRECTORY",		"Indirizzario"	},
	{	"DSI_COLUMN_BACKEDUP",		"Copia di riserva eseguita"	},
	{	"DSI_COLUMN_ARCHIVED",		"Archiviato"	},
	{	"DSI_COLUMN_ACCESSED",		"Acceduto"	},
 
 	{ "DSI_CONN_SERVER_NAME", "Nome server:" },
 	{ "DSI_CONN_SERVER_TYPE", "Tipo server:" },
 	{ "DSI_CONN_SERVER_VERSION", "Versione server:" }, 
	{ "DSI_CONN_DEL_BACKUP", "Cancellare file di copia di riserva:" },
 	{ "DSI_CONN_DEL_ARCHIVE", "Cancellare file di archivio:" },
	{ "DSI_CONN_ACCESS_DATE", "Data ultimo accesso:" },
 	{ "DSI_CONN_NODE_NAME", "Nome nodo:" },
 	{ "DSI_CONN_ACCESS_NODE", "Accesso come nodo:" },
 	{ "DSI_CONN_USER_NAME", "Nome utente:" },
 	{ "DSI_CONN_ACCESS_USER", "Accesso come utente:" },
 	{ "DSI_CONN_TITLE", "Informazioni sul collegamento server ADSM" },
 	{ "DSI_CONN_WINDOW_TITLE", "Informazioni di collegamento" }, 
 	{ "DSI_CONN_OK", "OK" }, 
 	{ "DSI_CONN_LOGGING", "Collegamento al server in corso..." },
 	{ "DSI_CONN_SELECT", "Nn \u00E8 stato selezionato alcun file corrispondente alla specifica del filtro." },
	{ "DSI_CONN_NO_SELECTION", "Nessuna selezione" },

	{ "DSI_CONN_BE_PATIENT", "Il server sta convertendo i dati dell'archivio. Attendere." },
 	{ "DSI_CONN_FS_LOCAL", "Locale" }, 
 	{ "DSI_CONN_FS_REMOVABLE", "Rimovibile" }, 
	{ "DSI_CONN_FS_NETWORK", "Rete" },

 	{ "DSI_POLICY_WINDOW_TITLE", "Informazioni relativa alle politiche" }, 
 	{ "DSI_POLICY_TITLE", "Visualizzare informazioni sulle politiche" }, 
 	{ "DSI_POLICY_CLOSE", "Chiudere" }, 
 	{ "DSI_POLICY_INFO", "Informazioni per il server: ADSM" }, 
 	{ "DSI_POLICY_DOMAIN", "Dominio:" }, 
 	{ "DSI_POLICY_ACTIVE_POLICY", "Gruppo delle politiche attivo:" }, 
	{ "DSI_POLICY_ACTIVATION_DATE", "Data attivazione:" }, 
 	{ "DSI_POLICY_DEFAULT_MGM_CLASS", "Classe di gestione assunta:" }, 
 	{ "DSI_POLICY_MGM_CLASS", "Classe di gestione:" }, 
 	{ "DSI_POLICY_COLUMN_1", "Voce" }, 
 	{ "DSI_POLICY_COLUMN_2", "Valore" },

 	{ "DSI_PIT_WINDOW_TITLE", "Ripristino con riferimento temporale" }, 
 	{ "DSI_PIT_TITLE", "Immettere data di riferimento temporale" }, 
 	{ "DSI_PIT_NOTE", "NOTA: L'abilitazione o la " +
		              "disabilitazione del ripristino con riferimento temporale " +
		              "determiner\u00E0 la perdita di tutte le selezioni." }, 
 	{ "DSI_PIT_USE_IT", "Utilizzare un riferimento temporale durante il ripristino" }, 
 	{ "DSI_PIT_CANCEL", "Annullo" }, 
 	{ "DSI_PIT_OK", "OK" }, 
 	{ "DSI_PIT_DAY", "Giorno" }, 
 	{ "DSI_PIT_MONTH", "Mese" }, 
 	{ "DSI_PIT_YEAR", "Anno" }, 
 	{ "DSI_PIT_HOUR", "Ora" }, 
 	{ "DSI_PIT_MINUTE", "Minuto" }, 
 	{ "DSI_ACTIVE_REALLY_SKIP", "Saltare effettivamente i file" }, 
 	{ "DSI_ACTIVE_SKIP_FILE", "Saltare file" }, 
 	{ "DSI_ACTIVE_LESS", "Meno" }, 
 	{ "DSI_ACTIVE_MORE", "Pi\u00F9" }, 
 	{ "DSI_ACTIVE_STOP", "Arrestare" }, 
 	{ "DSI_ACTIVE_VOLUME", "Spazio per i file:" }, 
 	{ "DSI_ACTIVE_SKIP_FILE_BUTTON", "Saltare" }, 
 	{ "DSI_ACTIVE_LOCATION", "Ubicazione:" }, 
 	{ "DSI_ACTIVE_FILE_NAME", "Nome oggetto:" }, 
 	{ "DSI_ACTIVE_ELAPSED_TIME", "Tempo trascorso:" }, 
 	{ "DSI_ACTIVE_TIME_REMAINING", "Tempo rimanente:" }, 
 	{ "DSI_ACTIVE_TRANSFER_RATE", "Velocit\u00E0 di trasferimento della rete (KB/s):" }, 
 	{ "DSI_ACTIVE_BYTES_TRANSFERRED", "Byte trasferiti:" }, 
 	{ "DSI_ACTIVE_COMPRESSIO_RATIO", "Oggetti compressi per:" }, 
 	{ "DSI_ACTIVE_OBJECTS_INSPECTED", "Oggetti ispezionati:" }, 
 	{ "DSI_ACTIVE_OBJECTS_BACKED", "Oggetti di cui si \u00E8 eseguita la copia di riserva:" }, 
 	{ "DSI_ACTIVE_OBJECTS_FAILED", "Oggetti che non hanno avuto esito positivo:" }, 
 	{ "DSI_ACTIVE_OBJECTS_MARKED", "Oggetti contrassegnati come disattivi:" }, 
 	{ "DSI_ACTIVE_TITLE", "Stato della copia di riserva" }, 
 	{ "DSI_ACTIVE_VIEW", "Vista" }, 
 	{ "DSI_ACTIVE_LASTERRMSG", "Ultimo messaggio di errore:" }, 
 	{ "DSI_ACTIVE_AGGR_TRASNFER_RATE", "Velocit\u00E0 di trasferimento aggregati (KB/s):" }, 
 	{ "DSI_ACTIVE_STATUS", "Stato:" }, 
 	{ "DSI_ACTIVE_OBJECTS_UPDATED", "Oggetti aggiornati:" }, 
 	{ "DSI_ACTIVE_OBJECTS_REBOUND", "Oggetti ricollegati:" }, 
 	{ "DSI_ACTIVE_STATUS_TRANSFERRING", "Trasferimento in corso..." }, 
 	{ "DSI_ACTIVE_STATUS_WAITING", "In attesa dei supporti..." }, 
 	{ "DSI_ACTIVE_STATUS_COMPARING", "Confronto in corso..." }, 
 	{ "DSI_ACTIVE_STATUS_PREPARING", "Preparazione in corso..." }, 
 	{ "DSI_ACTIVE_STATUS_WATINGFORFILES", "In attesa dei file..." }, 
 	{ "DSI_ACTIVE_STATUS_DONE", "Eseguito" }, 
 	{ "DSI_ACTIVE_STATUS_CANCELED", "Annullato" }, 
 	{ "DSI_ACTIVE_STATUS_LOSTSESSION", "Sessione interrotta" }, 
 	{ "DSI_ACTIVE_STATUS_LOSTSESSION_X", 
      "La sessione \u00E8 andata persa; inizializzazione della procedura di riapertura della sessione." }, 
 	{ "DSI_ACTIVE_STATUS_REOPENTIME", "Riaprire sessione: {0}" }, 
 	{ "DSI_ACTIVE_STATUS_SESSCANCELED", "Sessione annullata" }, 
 	{ "DSI_ACTIVE_STATUS_SESSCANCELED_X", 
      "Sessione rifiutata: la sessione \u00E8 stata annullata dal responsabile del server ADSM." }, 
 	{ "DSI_ACTIVE_REALLY_SKIP_GEN", "Si \u00E8 certi di voler saltare il file corrente \"{0}\"?" }, 
 	{ "DSI_ACTIVE_REALLY_SKIP_RES", 
      "Si \u00E8 certi di voler saltare il file corrente \"{0}\"? (Attenzione: Una copia locale gi\u00E0 esistente verr\u00E0 cancellata!)" }, 
 	{ "DSI_ACTIVE_OBJECTS_ARCHIVED", "Oggetti archiviati:" }, 
 	{ "DSI_ACTIVE_TITLE_ARCHIVE", "Stato archivio" }, 
 	{ "DSI_ACTIVE_OBJECTS_DELETED", "Oggetti cancellati:" }, 
 	{ "DSI_ACTIVE_TITLE_ARCHDELETE", "Archivio - Stato cancellazione" }, 
 	{ "DSI_ACTIVE_REALLY_SKIP_REP", 
      "Si \u00E8 certi di voler saltare il file corrente \"{0}\"? (Attenzione: Se esisteva una copia locale, \u00E8 stata cancellata!)" }, 

 	{ "DSI_MENU_EDIT", "Editare" }, 
 	{ "DSI_MENU_CUT", "Tagliare" }, 
 	{ "DSI_MENU_COPY", "Copia" }, 
 	{ "DSI_MENU_PASTE", "Incollare" }, 
 	{ "DSI_MENU_CLOSE_WINDOW", "Chiudere" }, 
 	{ "DSI_MENU_VIEW", "Vista" }, 
 	{ "DSI_MENU_SORT_BY_NAME", "Ordinare per nome" }, 
 	{ "DSI_MENU_SORT_BY_SIZE", "Ordinare per dimensione" }, 
 	{ "DSI_MENU_SORT_BY_DATE", "Ordinare per data" }, 
 	{ "DSI_MENU_DISPLAY_INACTIVE_FILES", "Visualizzare file inattivi" }, 
 	{ "DSI_MENU_FIND", "Trovare" }, 
 	{ "DSI_MENU_FILE_DETAILS", "Dettagli file..." }, 
 	{ "DSI_MENU_EXPAND", "Espandere ramo" }, 
 	{ "DSI_MENU_EXPAND_ENTIRE", "Espandere intero ramo" }, 
 	{ "DSI_MENU_COLLAPSE", "Comprimere ramo" }, 
 	{ "DSI_MENU_COLLAPSE_ENTIRE", "Comprimere intero ramo" }, 
 	{ "DSI_MENU_TOOLBAR", "Barra degli strumenti" }, 
 	{ "DSI_MENU_STATUSBAR", "Barra di stato" }, 
 	{ "DSI_MENU_HELP", "Aiuto" }, 
 	{ "DSI_MENU_HELP_ON_ADSM", "Su ADSM" }, 
 	{ "DSI_MENU_FILE", "File" }, 
 	{ "DSI_MENU_LOGIN", "Collegamento" }, 
 	{ "DSI_MENU_EXIT", "Uscita" }, 
 	{ "DSI_MENU_ADSM", "Azioni" }, 
 	{ "DSI_MENU_BACKUP", "Backup" }, 
 	{ "DSI_MENU_RESTORE", "Ripristino" }, 
 	{ "DSI_MENU_ARCHIVE", "Archiviare pacchetto" }, 
 	{ "DSI_MENU_RETRIEVE", "Richiamare pacchetto" }, 
 	{ "DSI_MENU_PREFERENCES", "Preferenze" }, 
 	{ "DSI_MENU_UTILITIES", "Programmi di utilit\u00E0" }, 
 	{ "DSI_MENU_CHANGE_PASSWORD", "Modificare parola d'ordine..." }, 
 	{ "DSI_MENU_ACCESS_LIST", "Elenco accessi utente..." }, 
 	{ "DSI_MENU_ANOTHER_USER", "Accedere ad altro utente..." }, 
 	{ "DSI_MENU_VIEW_POLICY", "Visualizzare le informazioni sulle politiche" }, 
 	{ "DSI_MENU_DELETE_DATA", "Cancellare spazi per i file..." }, 
 	{ "DSI_MENU_HELP_PREFERENCES", "Su preferenze" }, 
 	{ "DSI_MENU_LAYOUT", "Struttura" }, 
 	{ "DSI_MENU_SELECTED", "Selezionato" }, 
 	{ "DSI_MENU_SELECT_FILE", "Selezionare file" }, 
 	{ "DSI_MENU_DESELECT_FILE", "Deselezionare file" }, 
 	{ "DSI_MENU_HELP_OVERVIEW", "Panoramica" }, 
 	{ "DSI_MENU_HELP_TASKS", "Attivit\u00E0" }, 
 	{ "DSI_MENU_HELP_ON_ITEM", "Sulla voce" }, 
 	{ "DSI_MENU_HELP_USING", "Utilizzo dell'aiuto" }, 
 	{ "DSI_MENU_HELP_ON_BACKUP", "Sulla copia di riserva" }, 
 	{ "DSI_MENU_HELP_ON_ARCHIVE", "Sull'archiviazione" }, 
 	{ "DSI_MENU_HELP_ON_RESTORE", "Sul ripristino" }, 
 	{ "DSI_MENU_HELP_ON_RETRIEVE", "Sul richiamo" }, 
 	{ "DSI_MENU_DELETE_ARCHIVE", "Cancellare dati di archiviazione" }, 
 	{ "DSI_MENU_RESTART_RESTORE", "Ripristini riavviabili..." }, 
 	{ "DSI_MENU_CONNECTION_INFO", "Informazioni di collegamento" }, 
 	{ "DSI_MENU_HELP_VIEW_BOOKS", "Vista manuali..." }, 
 	{ "DSI_MENU_HELP_GET_STARTED", "Introduzione..." }, 
 	{ "DSI_MENU_HELP_TOPICS", "Argomenti di aiuto" }, 
 	{ "DSI_MENU_HELP_HOWDOI", "Come..." }, 
 	{ "DSI_MENU_HELP_INDEX", "Indice" }, 
 	{ "DSI_MENU_HELP_ABOUT", "Informazioni su ADSM" }, 
 	{ "DSI_MENU_HELP_STARTED", "Introduzione" }, 
 	{ "DSI_MENU_HELP_BOOKS", "Visualizzare manuali" }, 
 	{ "DSI_MENU_HELP_ON_ARCHIVE_DEL", "Su archivio - Cancellare" }, 
 	{ "DSI_MENU_ADSM_BACKUP_DOMAIN", "Backup dominio" }, 

 	{ "DSI_ARCOPT_OK", "OK" }, 
 	{ "DSI_ARCOPT_CANCEL", "Annullo" }, 
 	{ "DSI_ARCOPT_OVERRIDE", "Sostituire elenco inclusione esclusione" }, 
 	{ "DSI_ARCOPT_DELETE_AFTER", "Cancellare i file dopo l'archiviazione" }, 
 	{ "DSI_ARCOPT_MANAGEMENT_CLASS", "Classe di gestione" }, 
 	{ "DSI_ARCOPT_COMPRESS_GROW", "Continuare la compressione se l'oggetto cresce" }, 
 	{ "DSI_ARCOPT_COMPRESS", "Comprimere oggetti" }, 
 	{ "DSI_ARCOPT_TITEL", "Opzioni di archiviazione" }, 
 	{ "DSI_ARCOPT_HEADER", "Sostituire opzioni di archivio" }, 
 	{ "DSI_BACKUP_SELECT_VOLUME", "Spazio per i file selezionato" }, 
 	{ "DSI_BACKUP_SELECT_INVALID", "Selezione non valida" }, 
 	{ "DSI_BACKUP_BACKUP", "Backup" }, 
 	{ "DSI_BACKUP_ESTIMATE", "Stima" }, 
 	{ "DSI_BACKUP_CANCEL", "Annullo" }, 
 	{ "DSI_BACKUP_TYPE_OF_BACKUP", "Tipo di copia di riserva" }, 
 	{ "DSI_BACKUP_MODIFY_OPTIONS", "Modificare le opzioni di copia di riserva" }, 
 	{ "DSI_BACKUP_TITEL", "Backup" }, 
 	{ "DSI_BACKOPT_OK", "OK" }, 
 	{ "DSI_BACKOPT_CANCEL", "Annullo" }, 
 	{ "DSI_BACKOPT_TITEL", "Opzioni della copia di riserva" }, 
 	{ "DSI_BACKOPT_COMPRESS", "Comprimere oggetti" }, 
 	{ "DSI_BACKOPT_COMPRESS_GROW", "Continuare la compressione se l'oggetto cresce" }, 
 	{ "DSI_BACKOPT_EFFICIENT", "Utilizzare meno memoria (pi\u00F9 lenta)" }, 
 	{ "DSI_BACKOPT_HEADER", "Sostituire opzioni di copia di riserva" }, 
 	{ "DSI_CHGPASS_OK", "Modificare" }, 
 	{ "DSI_CHGPASS_CANCEL", "Annullo" }, 
 	{ "DSI_CHGPASS_TITEL", "Modificare parola d'ordine" }, 
 	{ "DSI_CHGPASS_PASSWORD_EXPIRED", "La parola d'ordine ADSM \u00E8 scaduta" }, 
 	{ "DSI_CHGPASS_CHANGE_PASSWORD", "Nome nodo:" }, 
 	{ "DSI_CHGPASS_CURRENT", "Parola d'ordine corrente:" }, 
 	{ "DSI_CHGPASS_NEW", "Nuova parola d'ordine:" }, 
 	{ "DSI_CHGPASS_VERIFY_NEW", "Verificare parola d'ordine:" }, 
 	{ "DSI_HUBSMALL_EXIT", "Uscita" }, 
 	{ "DSI_HUBSMALL_LARGE", "Esteso" }, 
 	{ "DSI_HUBSMALL_BACKUP", "Backup" }, 
 	{ "DSI_HUBSMALL_RESTORE", "Ripristino" }, 
 	{ "DSI_HUBSMALL_ARCHIVE", "Archiviare" }, 
 	{ "DSI_HUBSMALL_RETRIEVE", "Richiamo" }, 
 	{ "DSI_HUBSMALL_TITEL", "ADSM" }, 
 	{ "DSI_HUB_EXIT", "Uscita" }, 
 	{ "DSI_HUB_SMALL", "Piccolo" }, 
 	{ "DSI_HUB_TITEL", "ADSM" }, 
 	{ "DSI_HUB_BACKUP_1", "Copia di riserva file ed indirizzari" }, 
 	{ "DSI_HUB_BACKUP_2", "" }, 
 	{ "DSI_HUB_BACKUP_3", "" }, 
 	{ "DSI_HUB_ARCHIVE_1", "Archiviare file ed indirizzari" }, 
 	{ "DSI_HUB_ARCHIVE_2", "in memoria a lungo termine" }, 
 	{ "DSI_HUB_ARCHIVE_3", "" }, 
 	{ "DSI_HUB_RESTORE_1", "Ripristinare file ed indirizzari" }, 
 	{ "DSI_HUB_RESTORE_2", "sul proprio sistema" }, 
 	{ "DSI_HUB_RESTORE_3", "" }, 
 	{ "DSI_HUB_RETRIEVE_1", "Richiamare file ed indirizzari" }, 
 	{ "DSI_HUB_RETRIEVE_2", "dalla memoria a lungo termine" }, 
 	{ "DSI_HUB_RETRIEVE_3", "" }, 
 	{ "DSI_HUB_STARTED_1", "Introduzione" }, 
 	{ "DSI_HUB_STARTED_2", "" }, 
 	{ "DSI_HUB_STARTED_3", "" }, 
 	{ "DSI_LOGIN_WINDOW_TITEL", "Collegamento ADSM" }, 
 	{ "DSI_LOGIN_TITEL", "Collegare in un server ADSM" }, 
 	{ "DSI_LOGIN_SERVER", "Server ADSM:" }, 
 	{ "DSI_LOGIN_NODE_NAME", "Nome nodo:" }, 
 	{ "DSI_LOGIN_PASSWORD", "Parola d'ordine:" }, 
 	{ "DSI_LOGIN_CANCEL", "Annullo" }, 
 	{ "DSI_LOGIN_LOGIN", "Collegamento" }, 
 	{ "DSI_PASSWORD_PASSWORD", "Parola d'ordine:" }, 
 	{ "DSI_PASSWORD_TITEL", "Immettere parola d'ordine:" }, 
 	{ "DSI_PASSWORD_LOGIN", "Collegamento" }, 
 	{ "DSI_PASSWORD_CANCEL", "Annullo" }, 
 	{ "DSI_PASSWORD_ENTER_PASSWORD", "Immettere la parola d'ordine" }, 
 	{ "DSI_PASSWORD_NODE_NAME", "Nome nodo:" }, 
 	{ "DSI_OBJINFO_CREATOR", "Creatore:" }, 
 	{ "DSI_OBJINFO_LOCKED", "Bloccato:" }, 
 	{ "DSI_OBJINFO_WHERE", "Dove:" }, 
 	{ "DSI_OBJINFO_KIND", "Tipo:" }, 
 	{ "DSI_OBJINFO_TYPE_DESCRIPTION", "Archiviare pacchetto" }, 
 	{ "DSI_OBJINFO_TITEL", "Informazioni" }, 
 	{ "DSI_OBJINFO_WINDOW_TITEL", "Finestra Informazioni" }, 
 	{ "DSI_OBJINFO_NAME", "Nome:" }, 
 	{ "DSI_OBJINFO_TYPE", "Tipo:" }, 
 	{ "DSI_OBJINFO_SIZE", "Dimensione:" }, 
 	{ "DSI_OBJINFO_USER_ID", "ID Utente:" }, 
 	{ "DSI_OBJINFO_GROUP_ID", "ID Gruppo:" }, 
 	{ "DSI_OBJINFO_MODIFY_TIME", "Modificato:" }, 
 	{ "DSI_OBJINFO_CHANGE_TIME", "Modificato:" }, 
 	{ "DSI_OBJINFO_ACCESS_TIME", "Acceduto:" }, 
 	{ "DSI_OBJINFO_TYPE_DIRECTORY", "Indirizzario" }, 
 	{ "DSI_OBJINFO_TYPE_VOLUME", "Spazio per i file" }, 
 	{ "DSI_OBJINFO_TYPE_FILE", "File" }, 
 	{ "DSI_OBJINFO_TYPE_LOCAL", "Locale" }, 
 	{ "DSI_OBJINFO_TYPE_NETWORK", "Rete" }, 
 	{ "DSI_OBJINFO_TYPE_REMOVABLE", "Rimovibile" }, 
 	{ "DSI_OBJINFO_TYPE_MACHINE", "Macchina" }, 
 	{ "DSI_OBJINFO_CLOSE", "Chiudere" }, 
 	{ "DSI_OBJINFO_ATTRIBUTES", "Attributi:" }, 
 	{ "DSI_OBJINFO_CREATION_DATE", "Creato:" }, 
 	{ "DSI_PREFERC_GEN_COMMUNICATION", "Comunicazioni" }, 
 	{ "DSI_PREFERC_GEN_COMMMETHOD", "Metodo di comunicazione" }, 
 	{ "DSI_PREFERC_GEN_TCPIP", "TCP/IP" }, 
 	{ "DSI_PREFERC_GEN_CLIOS", "CLIOS" }, 
 	{ "DSI_PREFERC_GEN_IUCV", "IUCV" }, 
 	{ "DSI_PREFERC_GEN_SNACPIC", "SNACPIC" }, 
 	{ "DSI_PREFERC_GEN_SNA400", "SNA400" }, 
 	{ "DSI_PREFERC_GEN_IPX", "IPX/SPX" }, 
 	{ "DSI_PREFERC_GEN_NETBIOS", "NetBIOS" }, 
 	{ "DSI_PREFERC_GEN_PIPE", "Named Pipe" }, 
 	{ "DSI_PREFERC_GEN_SHMEM", "Shared Memory" }, 
 	{ "DSI_PREFERC_GEN_COMMON", "Opzioni comuni" }, 
 	{ "DSI_PREFERC_GEN_DURATION", "Durata riavvio (minuti)" }, 
 	{ "DSI_PREFERC_GEN_INTERVAL", "Intervallo riavvio (secondi)" }, 
 	{ "DSI_PREFERC_GEN_LARGE_BUFFERS", "Utilizzare grossi buffer" }, 
 	{ "DSI_PREFERC_GEN_PIPE_NAME", "Nome Named Pipe" }, 
 	{ "DSI_PREFERC_GEN_SHMEM_QUEUE", "Coda Shared Memory" }, 
 	{ "DSI_PREFERC_GEN_SHMEM_PORT", "Porta Shared Memory" }, 
 	{ "DSI_PREFERC_NLS_REPO", "Contenitore lingue" }, 
 	{ "DSI_PREFER_TITEL", "Preferenze" }, 
 	{ "DSI_PREFER_HELP", "Aiuto" }, 
 	{ "DSI_PREFER_APPLY", "Applicare" }, 
 	{ "DSI_PREFER_CANCEL", "Annullo" }, 
 	{ "DSI_PREFER_OK", "OK" }, 
 	{ "DSI_PREFER_FSEL_FILTER", "Filtro file" }, 
 	{ "DSI_PREFER_FSEL_DIR", "Indirizzario" }, 
 	{ "DSI_PREFER_FSEL_FILES", "File" }, 
 	{ "DSI_PREFER_FSEL_SELECT", "Selezionato" }, 
 	{ "DSI_PREFER_FSEL_OK", "OK" }, 
 	{ "DSI_PREFER_FSEL_DOFILTER", "Filtro" }, 
 	{ "DSI_PREFER_FSEL_CANCEL", "Annullo" }, 
 	{ "DSI_PREFERG_GENERAL", "Generale" }, 
 	{ "DSI_PREFERG_NODE_NAME", "Nome nodo:" }, 
 	{ "DSI_PREFERG_PROMPT_TAPES", "Avvisare prima del montaggio nastri" }, 
 	{ "DSI_PREFERG_ONLINE_READER", "Reader manuali in linea:" }, 
 	{ "DSI_PREFERG_SELECT", "Selezionare" }, 
 	{ "DSI_PREFERG_SELECT_ONLINE_READER", "Selezionare reader manuali in linea:" }, 
 	{ "DSI_PREFERG_BYTES_PER_TRANS", "Byte per transazione:" }, 
 	{ "DSI_PREFERG_ERROR_PROCESSING", "Errore nell'elaborazione" }, 
 	{ "DSI_PREFERG_ERROR_FILE", "Salvare errori su file:" }, 
 	{ "DSI_PREFERG_SELECT_ERROR_FILE", "Selezionare file in errore" }, 
 	{ "DSI_PREFERG_PRUNE_OLD", "Ridurre voci obsolete" }, 
 	{ "DSI_PREFERG_KEEP_ENTRIES", "Conservare voci per" }, 
 	{ "DSI_PREFERG_DAYS", "giorni" }, 
 	{ "DSI_PREFERG_SAVE_PRUNED", "Salvare voci ridotte" }, 
 	{ "DSI_PREFERB_BACKUP", "Backup" }, 
 	{ "DSI_PREFERB_COMPRESS_OBJECTS", "Comprimere oggetti" }, 
 	{ "DSI_PREFERB_CONTINUE_GROW", "Continuare la compressione se l'oggetto cresce" }, 
 	{ "DSI_PREFERB_MEMORY_EFFICIENT", "Utilizzare meno memoria (pi\u00F9 lenta)" }, 
 	{ "DSI_PREFERB_RETRY_IF_CHANGES", "Ritentare file se modificato durante copia di riserva:" }, 
 	{ "DSI_PREFERB_MANAGEMENT_CLASS", "Classe di gestione indirizzario:" }, 
 	{ "DSI_PREFERR_RESTORE", "Ripristino" }, 
 	{ "DSI_PREFERR_FILE_EXISTS", "Azione per i file esistenti" }, 
 	{ "DSI_PREFERR_SHOW_PROMPT", "Richiesta prima della sostituzione" }, 
 	{ "DSI_PREFERR_LEAVE_INTACT", "Lasciare file esistenti intatti" }, 
 	{ "DSI_PREFERR_REPLACE_EXISTING", "Sostituire file esistenti" }, 
 	{ "DSI_PREFERR_REPLACE_READONLY", "Sostituire i file anche in caso di vincolo di sola lettura" }, 
 	{ "DSI_PREFERS_SCHEDULE", "Scheduler" }, 
 	{ "DSI_PREFERS_SCHEDULE_MODE", "Modo pianificazione" }, 
 	{ "DSI_PREFERS_POLLING", "Scansione ciclica" }, 
 	{ "DSI_PREFERS_PROMPTED", "Richiesto" }, 
 	{ "DSI_PREFERS_QUERY_SCHEDULE", "Interrogare pianificazione ogni" }, 
 	{ "DSI_PREFERS_HOURS", "Ore" }, 
 	{ "DSI_PREFERS_TCP_ADDRESS", "Indirizzo TCP/IP" }, 
 	{ "DSI_PREFERS_TCP_PORT", "Porta TCP/IP" }, 
 	{ "DSI_PREFERS_RETRY_PERIOD", "Attesa per nuovo tentativo:" }, 
 	{ "DSI_PREFERS_CMD_RETRIES", "Max tentativi Cmd:" }, 
 	{ "DSI_PREFERS_POST_COMMAND", "Comando postpianificazione:" }, 
 	{ "DSI_PREFERS_PRE_COMMAND", "Comando prepianificazione:" }, 
 	{ "DSI_PREFERS_SCHEDULE_LOG", "Registrazione pianificazione" }, 
 	{ "DSI_PREFERS_ERROR_FILE", "Salvare errori su file:" }, 
 	{ "DSI_PREFERS_SELECT", "Selezionare" }, 
 	{ "DSI_PREFERS_SELECT_ERROR_FILE", "Selezionare registrazione pianificazione in errore" }, 
 	{ "DSI_PREFERC_TCPIP_TCPIP", "TCP/IP" }, 
 	{ "DSI_PREFERC_TCPIP_PORT", "Porta TCP:" }, 
 	{ "DSI_PREFERC_TCPIP_BUFSIZE", "Dimensione buffer TCP (K):" }, 
 	{ "DSI_PREFERC_TCPIP_SERVER_ADDR", "Indirizzo server TCP:" }, 
 	{ "DSI_PREFERC_TCPIP_WINDOW_SIZE", "Dimensione finestra TCP:" }, 
 	{ "DSI_PREFERC_TCPIP_NO_DELAY", "Nessun ritardo TCP" }, 
 	{ "DSI_PREFERC_IPX_IPX", "IPX/SPX" }, 
 	{ "DSI_PREFERC_IPX_BUFSIZE", "Dimensione buffer IPX (K):" }, 
 	{ "DSI_PREFERC_IPX_SERVER_ADDR", "Indirizzo server IPX (esadecimale):" }, 
 	{ "DSI_PREFERC_IPX_SOCKET", "Socket IPX (esadecimale):" }, 
 	{ "DSI_PREFERC_NETBIOS_NETBIOS", "NetBIOS" }, 
 	{ "DSI_PREFERC_NETBIOS_NAME", "Nome NetBIOS:" }, 
 	{ "DSI_PREFERC_NETBIOS_BUFSIZE", "Dimensione buffer NetBIOS:" }, 
 	{ "DSI_PREFERC_NETBIOS_SERVER_NAME", "Nome server NetBIOS:" }, 
 	{ "DSI_PREFERC_NETBIOS_TIMEOUT", "Supero tempo NetBIOS:" }, 
 	{ "DSI_PREFERC_NETBIOS_LANADAPTER", "Adattatore LAN NetBIOS:" }, 
 	{ "DSI_RESTOPT_WINDOW_TITEL", "Opzioni di ripristino" }, 
 	{ "DSI_RESTOPT_TITEL", "Modificare opzioni di ripristino e di collisione" }, 
 	{ "DSI_RESTOPT_OK", "OK" }, 
 	{ "DSI_RESTOPT_CANCEL", "Annullo" }, 
 	{ "DSI_RESTOPT_WHAT_OBJECTS", "Quali oggetti ripristinare" }, 
 	{ "DSI_RESTOPT_ALL_SELECTED", "Tutti i file e gli indirizzari selezionati" }, 
 	{ "DSI_RESTOPT_FILES_ONLY", "Solo i file" }, 
 	{ "DSI_RESTOPT_DIRS_ONLY", "Solo gli indirizzari" }, 
 	{ "DSI_RESTOPT_ACTIONS_EXIST", "Azione per i file esistenti" }, 
 	{ "DSI_RESTOPT_REPLACE_FILES", "Sostituire" }, 
 	{ "DSI_RESTOPT_ASK_USER", "Richiesta prima della sostituzione" }, 
 	{ "DSI_RESTOPT_REPLACE_RO", "Sostituire i file anche in caso di vincolo di sola lettura" }, 
 	{ "DSI_RESTOPT_REPLACE_ATTRIBUTES", "Sostituire gli attributi di indirizzario esistenti" }, 
 	{ "DSI_RETROPT_WINDOW_TITEL", "Opzioni di richiamo" }, 
 	{ "DSI_RETROPT_TITEL", "Modificare le opzioni di collisione e di richiamo" }, 
 	{ "DSI_RETROPT_WHAT_OBJECTS", "Quali oggetti richiamare" }, 
 	{ "DSI_RESTOPT_ONLY_IF_NEWER", "Sostituire solo se pi\u00F9 recente" }, 
 	{ "DSI_PREFERC_GEN_BUFFER_SIZE", "Dimensione buffer" }, 
 	{ "DSI_RESTORE_TITEL", "Ripristino" }, 
 	{ "DSI_RESTORE_RESTORE", "Ripristino" }, 
 	{ "DSI_RESTORE_ESTIMATE", "Stima" }, 
 	{ "DSI_RESTORE_CANCEL", "Annullo" }, 
 	{ "DSI_RESTORE_MODIFY_OPTIONS", "Modificare le opzioni di ripristino" }, 
 	{ "DSI_RESTORE_PIT_ON", "Ripristino con riferimento temporale:   ATTIVATO" }, 
 	{ "DSI_RESTORE_PIT_OFF", "Ripristino con riferimento temporale:   DISATTIVATO" }, 
 	{ "DSI_RESTORE_PIT", "Ripristino con riferimento temporale" }, 
 	{ "DSI_RESTDST_DEFAULT", "Ubicazione assunta" }, 
 	{ "DSI_RESTDST_WINDOW_TITEL", "Destinazione ripristino" }, 
 	{ "DSI_RESTDST_OK", "Ripristino" }, 
 	{ "DSI_RESTDST_CANCEL", "Annullo" }, 
 	{ "DSI_RESTDST_TITEL", "Selezionare destinazione per oggetti ripristinati" }, 
 	{ "DSI_RESTDST_RESTORE_TO", "Ripristinare in" }, 
 	{ "DSI_RESTDST_ORIGINAL", "Ubicazione originale" }, 
 	{ "DSI_RESTDST_FOLLOWING", "Ubicazione seguente" }, 
 	{ "DSI_RESTDST_FSEL_DESTINATION_DIR", "Indirizzario di destinazione" }, 
 	{ "DSI_RESTDST_FSEL_SELECT", "Selezionare" }, 
 	{ "DSI_RESTDST_FSEL_SELECT_DIR", "Selezionare indirizzario di destinazione" }, 
 	{ "DSI_RESTDST_FSEL_DIRECTORY", "Indirizzario" }, 
 	{ "DSI_RESTDST_FSEL_DEST_DIR", "Indirizzario-destinazione" }, 
 	{ "DSI_RESTDST_FSEL_SELECTED", "Selezionato" }, 
 	{ "DSI_RESTDST_FSEL_OK", "OK" }, 
 	{ "DSI_RESTDST_FSEL_FILTER", "Filtro" }, 
 	{ "DSI_RESTDST_FSEL_CANCEL", "Annullo" }, 
 	{ "DSI_RESTDST_COMPLETE_PATH", "Ripristinare percorso completo" }, 
 	{ "DSI_RESTDST_PARTIAL_PATH", "Ripristinare percorso parziale" }, 
 	{ "DSI_RESTDST_NOT_PRESERVE", "Non mantenere la struttura dell'indirizzario" }, 
 	{ "DSI_RESTDST_FSEL_DIRFILTER", "Filtro" }, 
 	{ "DSI_RESTDSTR_WINDOW_TITEL", "Destinazione richiamo" }, 
 	{ "DSI_RESTDSTR_OK", "Richiamo" }, 
 	{ "DSI_RESTDSTR_TITEL", "Selezionare la destinazione per gli oggetti richiamati" }, 
 	{ "DSI_RESTDSTR_RESTORE_TO", "Richiamare in" }, 
 	{ "DSI_RESTDSTR_COMPLETE_PATH", "Richiamare percorso completo" }, 
 	{ "DSI_RESTDSTR_PARTIAL_PATH", "Richiamare percorso parziale" }, 
 	{ "DSI_MISC_ROOT", "root" }, 
 	{ "DSI_MISC_CMD", "CMD" }, 
 	{ "DSI_MISC_RECON", "Ricollegamento al server in corso" }, 
 	{ "DSI_MISC_CLOSE", "Chiudere le casella di messaggio in sospeso" }, 
 	{ "DSI_GUIUTIL_SELPATH_FILTER", "Filtro" }, 
 	{ "DSI_GUIUTIL_SELPATH_DIRECT", "Indirizzario" }, 
 	{ "DSI_GUIUTIL_SELPATH_FILES", "Indirizzario di destinazione" }, 
 	{ "DSI_GUIUTIL_SELPATH_SELECTION", "Selezionato" }, 
 	{ "DSI_GUIUTIL_SELPATH_OK", "OK" }, 
 	{ "DSI_GUIUTIL_SELPATH_DOFILTER", "Filtro" }, 
 	{ "DSI_GUIUTIL_SELPATH_CANCEL", "Annullo" }, 
 	{ "DSI_MISC_INVALID_VALUE", "Il valore della voce deve essere compreso tra {0} e {1}." }, 
 	{ "DSI_MISC_INVALID_LENGTH", "La lunghezza della voce deve essere compresa tra {0} e {1} caratteri." }, 
 	{ "DSI_RESTDST_NOBASE", "Ripristinare percorso parziale senza indirizzario di base" }, 
 	{ "DSI_RESTDSTR_NOBASE", "Richiamare percorso parziale senza indirizzario di base" }, 
 	{ "DSI_RACTIVE_REALLY_SKIP", "Saltare effettivamente i file" }, 
 	{ "DSI_RACTIVE_SKIP_FILE", "Saltare file" }, 
 	{ "DSI_RACTIVE_STOP", "Arrestare" }, 
 	{ "DSI_RACTIVE_SKIP_FILE_BUTTON", "Saltare" }, 
 	{ "DSI_RACTIVE_LOCATION", "Ubicazione:" }, 
 	{ "DSI_RACTIVE_FILE_NAME", "Nome oggetto:" }, 
 	{ "DSI_RACTIVE_ELAPSED_TIME", "Tempo trascorso:" }, 
 	{ "DSI_RACTIVE_TIME_REMAINING", "Tempo rimanente:" }, 
 	{ "DSI_RACTIVE_TRANSFER_RATE", "Velocit\u00E0 di trasferimento della rete (KB/s):" }, 
 	{ "DSI_RACTIVE_BYTES_TRANSFERRED", "Byte trasferiti:" }, 
 	{ "DSI_RACTIVE_COMPRESSIO_RATIO", "Rapporto di compressione:" }, 
 	{ "DSI_RACTIVE_OBJECTS_INSPECTED", "Oggetti ispezionati:" }, 
 	{ "DSI_RACTIVE_OBJECTS_RESTORED", "Oggetti ripristinati:" }, 
 	{ "DSI_RACTIVE_OBJECTS_FAILED", "Oggetti che non hanno avuto esito positivo:" }, 
 	{ "DSI_RACTIVE_TITLE", "Stato ripristino" }, 
 	{ "DSI_RACTIVE_VIEW", "Vista" }, 
 	{ "DSI_RACTIVE_LASTERRMSG", "Ultimo messaggio di errore:" }, 
 	{ "DSI_WAIT_FOR_RESTORE_FILES", "In attesa dei file dal server..." }, 
 	{ "DSI_RACTIVE_AGGR_TRANSFER_RATE", "Velocit\u00E0 di trasferimento aggregati (KB/s):" }, 
 	{ "DSI_RACTIVE_STATUS", "Stato:" }, 
 	{ "DSI_RACTIVE_OBJECTS_RETRIEVED", "Oggetti richiamati:" }, 
 	{ "DSI_RACTIVE_TITLE_RETRIEVE", "Stato richiamo:" }, 
 	{ "DSI_EXISTS_TITLE", "Il file esiste gi\u00E0 - sostituire" }, 
 	{ "DSI_EXISTS_WINDOW_TITLE", "File esistente" }, 
 	{ "DSI_EXISTS_NAME", "Nome:" }, 
 	{ "DSI_EXISTS_PATH", "Ubicazione:" }, 
 	{ "DSI_EXISTS_ORIGINAL_FILE", "File locale" }, 
 	{ "DSI_EXISTS_BACKUP_FILE", "File ADSM" }, 
 	{ "DSI_EXISTS_MODIFIED_DATE", "Data mod.:" }, 
 	{ "DSI_EXISTS_SIZE", "Dimensione:" }, 
 	{ "DSI_EXISTS_DONT_RESTORE", "Non sostituire" }, 
 	{ "DSI_EXISTS_RESTORE", "Sostituire" }, 
 	{ "DSI_EXISTS_CANCEL", "Annullo" }, 
 	{ "DSI_EXISTS_APPLY_ALL", "Applicare azione a tutti i file restanti" }, 
 	{ "DSI_EXISTS_ACCESS_WINDOW_TITLE", "Accesso negato" }, 
 	{ "DSI_EXISTS_ACCESS_TITLE", "File di sola lettura - forzare sovrascrittura?" }, 
 	{ "DSI_EXISTS_ACCESS_SKIP", "Saltare" }, 
 	{ "DSI_EXISTS_ACCESS_FORCEOVERWRITE", "Sovrascrivere" }, 
 	{ "DSI_LAYOUT_TITLE", "Modificare la struttura della vista" }, 
 	{ "DSI_LAYOUT_APPLY", "Applicare" }, 
 	{ "DSI_LAYOUT_CLOSE", "Chiudere" }, 
 	{ "DSI_LAYOUT_DIRECTORY", "Vista indirizzari" }, 
 	{ "DSI_LAYOUT_FILE", "Vista file" }, 
 	{ "DSI_LAYOUT_TITLE_BACKUP", "Modificare la struttura della copia di riserva" }, 
 	{ "DSI_LAYOUT_TITLE_RESTORE", "Modificare la struttura del ripristino" }, 
 	{ "DSI_LAYOUT_TITLE_ARCHIVE", "Modificare la struttura dell'archiviazione" }, 
 	{ "DSI_LAYOUT_TITLE_RETRIEVE", "Modificare la struttura del richiamo" }, 
 	{ "DSI_LAYOUT_TITLE_ARCHDEL", "Modificare la struttura della cancellazione archiviazione" }, 
 	{ "DSI_MEDIA_WINDOW_TITLE", "Montaggio supporti" }, 
 	{ "DSI_MEDIA_TITLE", "Il supporto fuori linea \u00E8 obbligatorio" }, 
 	{ "DSI_MEDIA_EXPLAINATION", "Il seguente oggetto richiede il montaggio del supporto fuori linea." }, 
 	{ "DSI_MEDIA_OBJECT", "Oggetto:" }, 
 	{ "DSI_MEDIA_DEVICE", "Unit\u00E0:" }, 
 	{ "DSI_MEDIA_VOLUME", "Etichetta volume:" }, 
 	{ "DSI_MEDIA_ACTION", "Selezionare un'azione appropriata" }, 
 	{ "DSI_MEDIA_WAITONCE", "Attendere il montaggio del volume" }, 
 	{ "DSI_MEDIA_WAITALWAYS", "Attendere sempre il montaggio del volume" }, 
 	{ "DSI_MEDIA_SKIPOBJECT", "Saltare questo oggetto" }, 
 	{ "DSI_MEDIA_SKIPTAPE", "Saltare tutti gli oggetti su questo volume" }, 
 	{ "DSI_MEDIA_SKIPALL", "Saltare tutti gli oggetti che richiedono il montaggio di un supporto" }, 
 	{ "DSI_MEDIA_CANCELOPERATION", "Annullare intera operazione" }, 
 	{ "DSI_MEDIA_OK", "OK" }, 
 	{ "DSI_GENERIC_TITLE", "ADSM" }, 
 	{ "DSI_GENERIC_OK", "OK" }, 
 	{ "DSI_GENERIC_CANCEL", "Annullo" }, 
 	{ "DSI_GENERIC_YES", "S\u00ec" }, 
 	{ "DSI_GENERIC_NO", "No" }, 
 	{ "DSI_GENERIC_CONTINUE", "Continua" }, 
 	{ "DSI_ESTIMAT_OK", "OK" }, 
 	{ "DSI_ESTIMAT_REFINE", "Perfezionare" }, 
 	{ "DSI_ESTIMAT_HELP", "Aiuto" }, 
 	{ "DSI_ESTIMAT_SELFILES", "Numero di voci selezionate:" }, 
 	{ "DSI_ESTIMAT_TOTALSIZE", "Dimensione totale in byte:" }, 
 	{ "DSI_ESTIMAT_TIME", "Tempo di trasferimento stimato:" }, 
 	{ "DSI_ESTIMAT_TITLE", "Tempo stimato per " }, 
 	{ "DSI_ESTIMAT_TITLE_BA", "Backup" }, 
 	{ "DSI_ESTIMAT_TITLE_AR", "Archiviare" }, 
 	{ "DSI_ESTIMAT_TITLE_RS", "Ripristino" }, 
 	{ "DSI_ESTIMAT_TITLE_RT", "Richiamo" }, 
 	{ "DSI_ESTIMAT_ABORT", "Annullo" }, 
 	{ "DSI_ESTIMAT_UNKNOWN", "N/A" }, 
 	{ "DSI_ESTIMAT_CALCULATING", "Calcolo in corso..." }, 
 	{ "DSI_ESTIMAT_TITLE_AD", "Cancellazione archiviazione" }, 
 	{ "DSI_ESTIMAT_RESET", "Reimpostare" }, 
 	{ "DSI_OBJINFO_BACKUP_TIME", "Data copia di riserva:" }, 
 	{ "DSI_OBJINFO_ARCHIVE_TIME", "Data archivio:" }, 
 	{ "DSI_OBJINFO_TYPE_VOLUME_LOCAL", "Spazio per i file locale" }, 
 	{ "DSI_OBJINFO_TYPE_VOLUME_REMOTE", "Spazio per i file di rete" }, 
 	{ "DSI_OBJINFO_USAGE", "Capacit\u00E0 (%%Utilizzato):" }, 
 	{ "DSI_OBJINFO_NO_INFO", "Nessun oggetto evidenziato" }, 
 	{ "DSI_OBJINFO_LASTINCR_TIME", "Ultimo incrementale:" }, 
 	{ "DSI_OBJINFO_MGMTCLASS", "Classe di gestione:" }, 
 	{ "DSI_OBJINFO_USAGE_STR", "{0} ({1}%%)" }, 
 	{ "DSI_OBJINFO_FILESPACE_TYPE", "Spazio per i file ({0})" }, 
 	{ "DSI_FIND_MODIFIED", "Modificato:" }, 
 	{ "DSI_FIND_ACCESSED", "Acceduto:" }, 
 	{ "DSI_FIND_ARCHIVED", "Archiviato:" }, 
 	{ "DSI_FIND_BACKEDUP", "Copia di riserva eseguita:" }, 
 	{ "DSI_FIND_SEARCH", "Ricercare" }, 
 	{ "DSI_FIND_FILTER", "Filtro" }, 
 	{ "DSI_FIND_CANCEL", "Annullo" }, 
 	{ "DSI_FIND_HELP", "Aiuto" }, 
 	{ "DSI_FIND_PATH", "Percorso iniziale:" }, 
 	{ "DSI_FIND_NAME", "Nome:" }, 
 	{ "DSI_FIND_SIZEKB", "Dimensione (KB):" }, 
 	{ "DSI_FIND_OWNER", "Proprietario:" }, 
 	{ "DSI_FIND_GROUP", "Gruppo:" }, 
 	{ "DSI_FIND_TYPE", "Tipo:" }, 
 	{ "DSI_FIND_NAME_ANY", "qualsiasi nome" }, 
 	{ "DSI_FIND_NAME_MASK", "maschera di corrispondenza" }, 
 	{ "DSI_FIND_NAME_STARTS", "inizia con" }, 
 	{ "DSI_FIND_NAME_ENDS", "terminare con" }, 
 	{ "DSI_FIND_NAME_CONTAINS", "contiene" }, 
 	{ "DSI_FIND_NAME_IS", "\u00E9" }, 
 	{ "DSI_FIND_SIZE_LARGER", "superiore o uguale" }, 
 	{ "DSI_FIND_SIZE_EXACTLY", "esattamente" }, 
 	{ "DSI_FIND_SIZE_SMALLER", "inferiore o uguale" }, 
 	{ "DSI_FIND_DATELABEL_ANY", "qualsiasi data" }, 
 	{ "DSI_FIND_DATE_SET", "Impostare..." }, 
 	{ "DSI_FIND_TYPE_ALL", "tutti i file" }, 
 	{ "DSI_FIND_TYPE_REGULAR", "file regolari" }, 
 	{ "DSI_FIND_TYPE_SPECIAL", "file speciali" }, 
 	{ "DSI_FIND_TITLE_BA", "Ricercare i file (Copia di riserva)" }, 
 	{ "DSI_FIND_TITLE_RS", "Ricercare i file (Ripristinare)" }, 
 	{ "DSI_FIND_TITLE_AR", "Ricercare i file (Archiviare)" }, 
 	{ "DSI_FIND_TITLE_RT", "Ricercare i file (Richiamare)" }, 
 	{ "DSI_FIND_ACT_STOP", "Arrestare" }, 
 	{ "DSI_FIND_ACT_TITLE", "Ricerca in corso..." }, 
 	{ "DSI_FIND_ACT_SEARCHIN", "Ricerca in:" }, 
 	{ "DSI_FIND_ACT_INSPECTED", "File esaminati:" }, 
 	{ "DSI_FIND_ACT_MATCHES", "Corrispondenze trovate:" }, 
 	{ "DSI_FIND_INVALID_DIR", "Indirizzario di avvio non valido." }, 
 	{ "DSI_FIND_FAILURE", "Errore" }, 
 	{ "DSI_FIND_FILTER_WARNING", 
      "Le voci selezionate correntemente non verranno elaborate se con corrispondono alla specifica del filtro. Si desidera continuare ugualmente?" }, 
 	{ "DSI_FIND_CONFIRMATION", "Conferma" }, 
 	{ "DSI_FIND_NO_MATCHES", "Nessuna corrispondenza." }, 
 	{ "DSI_FIND_OK", "OK" }, 
 	{ "DSI_FIND_DATE_ANY", "qualsiasi data" }, 
 	{ "DSI_FIND_DATE_BEFORE", "prima della Data 1" }, 
 	{ "DSI_FIND_DATE_AFTER", "Dopo della Data 1" }, 
 	{ "DSI_FIND_DATE_EXACTLY", "esattamente alla Data 1" }, 
 	{ "DSI_FIND_DATE_BETWEEN", "Tra la Data 1 e 2" }, 
 	{ "DSI_FIND_TIME1", "Data/ora 1:" }, 
 	{ "DSI_FIND_TIME2", "Data/ora 2:" }, 
 	{ "DSI_FIND_SETDATE", "Impostare data" }, 
 	{ "DSI_FIND_DATELABEL_ON", "su {0}" }, 
 	{ "DSI_FIND_DATELABEL_BEFORE", "prima {0} {1}" }, 
 	{ "DSI_FIND_DATELABEL_AFTER", "dopo {0} {1}" }, 
 	{ "DSI_FIND_DATELABEL_BETWEEN", "tra {0} {1} e {2} {3}" }, 
 	{ "DSI_FIND_TIME_AM", "AM" }, 
 	{ "DSI_FIND_TIME_PM", "PM" }, 
 	{ "DSI_FIND_DATE1", "Prima data:" }, 
 	{ "DSI_FIND_DATE2", "Seconda data:" }, 
 	{ "DSI_FIND_DATE", "Data:" }, 
 	{ "DSI_FIND_TIME", "Ora:" }, 
 	{ "DSI_FIND_CRITERIA", "Criteri" }, 
 	{ "DSI_FIND_CREATED", "Creato:" }, 
 	{ "DSI_FIND_TITLE_ARDEL", "Trovare file (Archivio - Cancellare)" }, 
 	{ "DSI_FIND_SELDATE_TITLE", "Selezionare data" }, 
 	{ "DSI_FIND_SELDATE_BUTTON_TITLE", "Selezionare data o intervallo di data" }, 
 	{ "DSI_FIND_SELDATE_DAY", "Giorno" }, 
 	{ "DSI_FIND_SELDATE_YEAR", "Anno" }, 
 	{ "DSI_FIND_SELDATE_MONTH", "Mese" }, 
 	{ "DSI_FIND_SELDATE_HOUR", "Ora" }, 
 	{ "DSI_FIND_SELDATE_MINUTE", "Minuto" }, 
 	{ "DSI_STATUSBAR_PATH_FILTERED", "Visualizzazione di {0} (filtrata) in corso" }, 
 	{ "DSI_STATUSBAR_PATH", "Visualizzazione di {0} in corso" }, 
 	{ "DSI_STATUSBAR_LOADING", "Caricamento {0} ({1})" }, 
 	{ "DSI_STATUSBAR_LOADING_DONE", "Pronto." }, 
 	{ "DSI_STATUSBAR_SCANNING", "Scansione {0} ..." }, 
 	{ "DSI_STATUSBAR_FILTERING", "Filtro {0} ..." }, 
 	{ "DSI_STATUSBAR_OBJECTS", "oggetto" }, 
 	{ "DSI_AUTHERR_DUPLICATE", "Questa regola di autorizzazione \u00E8 stata gi\u00E0 definita." }, 
 	{ "DSI_AUTHERR_NO_FS_BA", 
      "Non \u00E8 stata ancora eseguita la copia di riserva di nessun file dallo spazio per i file specificato." }, 
 	{ "DSI_AUTHERR_NO_FS_AR", 
      "Non \u00E8 stato ancora archiviato alcun file dallo spazio per i file specificato." }, 
 	{ "DSI_AUTHERR_QRY_ERROR", 
      "Errore nelle comunicazioni con il server durante l'interrogazione dell'autorizzazione." }, 
 	{ "DSI_AUTHERR_NO_FILES_BA", 
      "Ancora nessun file di cui \u00E8 stata eseguita la copia corrisponde al nome file specificato." }, 
 	{ "DSI_AUTHERR_NO_FILES_AR", "Ancora nessun file archiviato corrisponde al nome file specificato." }, 
 	{ "DSI_AUTHERR_NO_NODE", "Fornire il nome di un nodo a cui concedere l'accesso." }, 
 	{ "DSI_FRES_TITLE_BA", "Corrispondenza file (Copia di riserva)" }, 
 	{ "DSI_FRES_TITLE_RS", "Corrispondenza file (Ripristinare)" }, 
 	{ "DSI_FRES_TITLE_AR", "Corrispondenza file (Archiviare)" }, 
 	{ "DSI_FRES_TITLE_RT", "Corrispondenza file (Richiamare)" }, 
 	{ "DSI_FRES_ONE_MATCH", "1 corrispondenza in {0}" }, 
 	{ "DSI_FRES_N_MATCHES", "{0} corrispondenze in {1}" }, 
 	{ "DSI_FRES_TOGGLE", "Alternare selezione" }, 
 	{ "DSI_FRES_LAYOUT", "Struttura..." }, 
 	{ "DSI_FRES_LAYOUT_TITLE", "Modificare ampiezza colonna" }, 
 	{ "DSI_FRES_LAYOUT_WINDOW", "Struttura elenco trovare risultati" }, 
 	{ "DSI_FRES_TITLE_ARDEL", "File di corrispondenza (Archivio - Cancellare)" }, 
 	{ "DSI_FRES_CLOSE", "Chiudere" }, 
 	{ "DSI_HELP_BUTTON", "Aiuto" }, 
 	{ "DSI_QUICK_HELP_TITLE", "Aiuto contestuale ADSM" }, 
 	{ "DSI_HELP_BROWSER_TITLE", "Aiuto in linea ADSM" }, 
 	{ "DSI_AUTHORISATION_FILESPACE", "Nome spazio per i file:" }, 
 	{ "DSI_AUTHORISATION_OK", "OK" }, 
 	{ "DSI_AUTHORISATION_CANCEL", "Annullo" }, 
 	{ "DSI_AUTHORISATION_LAYOUT", "Struttura..." }, 
 	{ "DSI_AUTHORISATION_NODE", "Nodo:" }, 
 	{ "DSI_AUTHORISATION_PATH", "Percorso:" }, 
 	{ "DSI_AUTHORISATION_USER", "Utente:" }, 
 	{ "DSI_AUTHORISATION_FILENAME", "Nome file:" }, 
 	{ "DSI_AUTHORISATION_TYPE", "Tipo autorizzazione:" }, 
 	{ "DSI_AUTHORISATION_BACKUP", "Backup" }, 
 	{ "DSI_AUTHORISATION_ARCHIVE", "Archiviare" }, 
 	{ "DSI_AUTHORISATION_ADD", "Aggiungere" }, 
 	{ "DSI_AUTHORISATION_CHANGE", "Modificare" }, 
 	{ "DSI_AUTHORISATION_DELETE", "Cancellare" }, 
 	{ "DSI_AUTHORISATION_TITLE", "Elenco autorizzazioni" }, 
 	{ "DSI_AUTHORISATION_LAYOUT_TITLE", "Modificare la vista" }, 
 	{ "DSI_AUTHORISATION_LAYOUT_WINDOW", "Struttura elenco autorizzazioni" }, 
 	{ "DSI_AUTHORISATION_MODIFY_GROUP", "Modificare elenco autorizzazioni" }, 
 	{ "DSI_AUTHORISATION_LABEL", "Nome Spazio per i File:" }, 
 	{ "DSI_AUTHORISATION_DRIVE", "Unit\u00E0:" }, 
 	{ "DSI_AUTHORISATION_DIRECTORY", "Indirizzario:" }, 
 	{ "DSI_PREFER_ERR_WINDOW_TITLE", "Errore opzione" }, 
 	{ "DSI_PREFER_ERR_TITLE", "Errore nel file di opzioni" }, 
 	{ "DSI_PREFER_ERR_OPTION", "File di opzioni:" }, 
 	{ "DSI_PREFER_ERR_INVALID", "Voce non valida:" }, 
 	{ "DSI_PREFER_ERR_LINENUMBER", "Numero riga:" }, 
 	{ "DSI_PREFER_ERR_COMPLETE", "Completare riga:" }, 
 	{ "DSI_PREFER_ERR_REASON", "Codice di origine errore:" }, 
 	{ "DSI_PREFER_ERR_OK", "OK" }, 
 	{ "DSI_PREFER_NOT_RUNTIME", "Riavviare il client per attivare nuove preferenze." }, 
 	{ "DSI_OPENREG_WINDOW_TITLE", "Registrazione aperta" }, 
 	{ "DSI_OPENREG_TITLE", "Registrare nuovo nodo" }, 
 	{ "DSI_OPENREG_NEW_NODE", "Nuovo nome nodo:" }, 
 	{ "DSI_OPENREG_CONTACT", "Informazioni di contatto" }, 
 	{ "DSI_OPENREG_PASSWORD", "Parola d'ordine (immetterla due volte per la verifica)" }, 
 	{ "DSI_OPENREG_CANCEL", "Annullo" }, 
 	{ "DSI_OPENREG_REGISTER", "Registrare" }, 
 	{ "DSI_BackMediaMount", 
      "Alcuni file verranno memorizzati su un supporto fuori linea Si desidera attendere che il supporto venga montato, ignorare i file o annullare l'operazione?" }, 
 	{ "DSI_RestMedaiMount", 
      "I file richiesti sono memorizzati su un supporto fuori linea. Si desidera attendere che il supporto venga montato, ignorare i file o annullare l'operazione?" }, 
 	{ "DSI_MEDIA_SKIP", "Saltare" }, 
 	{ "DSI_MEDIA_CANCEL", "Annullo" }, 
 	{ "DSI_MEDIA_WAIT", "Attendere" }, 
 	{ "DSI_FSDELETE_WINDOW_TITLE", "Cancellare spazi per i file" }, 
 	{ "DSI_FSDELETE_TITLE", "Cancellare spazi per i file di copia di riserva/archivio" }, 
 	{ "DSI_FSDELETE_WARNING", 
      "AVVERTENZA: Questa casella di dialogo consente di cancellare totalmente gli spazi per i file. I dati di copia di riserva e di archiviazione per gli spazi per i file selezionati andranno perduti irrimediabilmente. Verr\u00E0 richiesto di confermare prima che ciascuno spazio per i file selezionato venga cancellato." }, 
 	{ "DSI_FSDELETE_DELETE", "Cancellare" }, 
 	{ "DSI_FSDELETE_CANCEL", "Annullo" }, 
 	{ "DSI_ARCHDEL_WINDOW_TITLE", "Cancellazione archiviazione" }, 
 	{ "DSI_ARCHDEL_DELETE", "Cancellare" }, 
 	{ "DSI_ARCHDEL_CANCEL", "Annullo" }, 
 	{ "DSI_ARCHDEL_ESTIMATE", "Stima" }, 
 	{ "DSI_ARCHDESCR_SELECT", "Selezionare" }, 
 	{ "DSI_ARCHDESCR_TITLE", "Selezionare descrizione di archivio" }, 
 	{ "DSI_ARCHDESCR_CANCEL", "Annullo" }, 
 	{ "DSI_FAILLIST_WINDOW_TITEL", "Elenco dei file che non hanno avuto esito positivo" }, 
 	{ "DSI_FAILLIST_CLOSE", "Chiudere" }, 
 	{ "DSI_FAILLIST_REASON", "Codice di errore" }, 
 	{ "DSI_FAILLIST_FILENAME", "Nome file" }, 
 	{ "DSI_TRACEWIN_WINDOW_TITLE", "Finestra traccia" }, 
 	{ "DSI_TRACEWIN_START", "Inizio" }, 
 	{ "DSI_TRACEWIN_STOP", "Arrestare" }, 
 	{ "DSI_TRACEWIN_SAVE", "Salvare" }, 
 	{ "DSI_TRACEWIN_SAVE_TITLE", "Salvare la traccia" }, 
 	{ "DSI_RETRIEVE_RETRIEVE", "Richiamo" }, 
 	{ "DSI_RETRIEVE_ESTIMATE", "Stima" }, 
 	{ "DSI_RETRIEVE_CANCEL", "Annullo" }, 
 	{ "DSI_RETRIEVE_OPTIONS", "Modificare opzioni di richiamo" }, 
 	{ "DSI_RETRIEVE_TITEL", "Richiamo" }, 
 	{ "DSI_POLICY_DFLT_MC_NAME", "Classe di gestione assunta:" }, 
 	{ "DSI_POLICY_DOMAIN_NAME", "Dominio delle politiche:" }, 
 	{ "DSI_POLICY_PS_ACT_NAME", "Gruppo delle politiche attivo:" }, 
 	{ "DSI_POLICY_PS_ACT_TIME", "Data attivazione:" }, 
 	{ "DSI_POLICY_PS_ACT_TIMEDATE_STAMP", "{0} {1}" }, 
 	{ "DSI_POLICY_MC_NAME", "Nome classe di gestione:" }, 
 	{ "DSI_POLICY_MC_DESCR", "Descrizione:" }, 
 	{ "DSI_POLICY_MC_COPY_GROUP", "Gruppo copie                " }, 
 	{ "DSI_POLICY_MC_COPY_GROUP_NAME", "Nome gruppo copie:" }, 
 	{ "DSI_POLICY_COPY_TYPE", "Tipo di copia:" }, 
 	{ "DSI_POLICY_COPY_FREQUENCY", "Frequenza di copia:" }, 
 	{ "DSI_POLICY_VER_DATA_EXST", "Dati versioni esistenti:" }, 
 	{ "DSI_POLICY_VER_DATA_DLTD", "Dati versioni cancellati:" }, 
 	{ "DSI_POLICY_RET_XTRA_VERS", "Versioni supplementari conservate:" }, 
 	{ "DSI_POLICY_RET_ONLY_VERS", "Singola versione conservata:" }, 
 	{ "DSI_POLICY_COPY_SER", "Serializzazione copia:" }, 
 	{ "DSI_POLICY_COPY_MODE", "Modo copia:" }, 
 	{ "DSI_POLICY_COPY_DEST_NAME", "Destinazione copia:" }, 
 	{ "DSI_POLICY_RETAIN_VERS", "Versione conservata:" }, 
 	{ "DSI_POLICY_CMD_COPY_FREQUENCY", "Frequenza di copia:" }, 
 	{ "DSI_POLICY_MGMTCLASS_MENU_TITEL", "Classe di gestione:" }, 
 	{ "DSI_POLICY_INFO_GROUP_TITLE", "Informazione per il server: {0}" }, 
 	{ "DSI_POLICY_MC_NoLimit", "Nessun limite" }, 
 	{ "DSI_POLICY_MC_Days", "{0} giorni" }, 
 	{ "DSI_POLICY_MC_Versions", "{0} versione" }, 
 	{ "DSI_POLICY_SER_Static", "Statica" }, 
 	{ "DSI_POLICY_SER_SharedStatic", "Statica condivisa" }, 
 	{ "DSI_POLICY_SER_SharedDymanic", "Dinamica condivisa" }, 
 	{ "DSI_POLICY_SER_Dynamic", "Dinamico" }, 
 	{ "DSI_POLICY_MODE_Modified", "Modificata" }, 
 	{ "DSI_POLICY_MODE_Absolute", "Assoluto" }, 
 	{ "DSI_POLICY_COPY_Backup", "Backup" }, 
 	{ "DSI_POLICY_COPY_Archive", "Archiviare" }, 
 	{ "DSI_PREFERC_NLS_BPORTUGESE", "Portoghese brasiliano" }, 
 	{ "DSI_PREFERC_NLS_KOREAN", "Coreano" }, 
 	{ "DSI_PREFERC_NLS_TCHINESE", "Cinese (classico)" }, 
 	{ "DSI_PREFERC_SNA_SNA", "SNA" }, 
 	{ "DSI_PREFERC_SNA_CPIC", "CPIC SNA" }, 
 	{ "DSI_PREFERC_SNA_CPIC_BUFSIZE", "Dimensione buffer CPIC (K):" }, 
 	{ "DSI_PREFERC_SNA_CPIC_MODE_NAME", "Nome modo CPIC:" }, 
 	{ "DSI_PREFERC_SNA_CPIC_SYM_DEST", "Destinazione simbolica CPIC:" }, 
 	{ "DSI_PREFERC_SNA_CPIC_TP_NAME", "Nome TP CPIC:" }, 
 	{ "DSI_PREFERC_SNA_CPIC_PARTNER_LU", "Nome LU partner CPIC:" }, 
 	{ "DSI_PREFERC_SNA_400", "SNA 400" }, 
 	{ "DSI_PREFERC_SNA_400_BUFSIZE", "Dimensione buffer 400:" }, 
 	{ "DSI_PREFERC_SNA_400_SENDBUFSIZE", "Dimensione buffer di invio 400:" }, 
 	{ "DSI_PREFERC_SNA_400_TP_NAME", "Nome TP 400:" }, 
 	{ "DSI_PREFERC_SNA_400_PARTNER_LU", "Nome LU partner 400:" }, 
 	{ "DSI_PREFERC_NLS_NLS", "NLS" }, 
 	{ "DSI_PREFERC_NLS_LANGUAGE", "Lingua" }, 
 	{ "DSI_PREFERC_NLS_AMENG", "Inglese americano" }, 
 	{ "DSI_PREFERC_NLS_GERMAN", "Tedesco" }, 
 	{ "DSI_PREFERC_NLS_FRENCH", "Francese" }, 
 	{ "DSI_PREFERC_NLS_SPANISH", "Spagnolo" }, 
 	{ "DSI_PREFERC_NLS_ITALLIAN", "Italiano" }, 
 	{ "DSI_PREFERC_NLS_SWEDISH", "Svedese" }, 
 	{ "DSI_PREFERC_NLS_JAPAN", "Giapponese" }, 
 	{ "DSI_PREFERC_NLS_SCHINESE", "Cinese (Semplificato)" }, 
 	{ "DSI_PREFERC_NLS_DATE", "Formato della data" }, 
 	{ "DSI_PREFERC_NLS_DATE1", "mm/gg/aaaa" }, 
 	{ "DSI_PREFERC_NLS_DATE2", "gg-mm-aaaa" }, 
 	{ "DSI_PREFERC_NLS_DATE3", "aaaa-mm-gg" }, 
 	{ "DSI_PREFERC_NLS_DATE4", "gg.mm.aaaa" }, 
 	{ "DSI_PREFERC_NLS_DATE5", "aaaa.mm.gg" }, 
 	{ "DSI_PREFERC_NLS_TIME", "Formato dell'ora" }, 
 	{ "DSI_PREFERC_NLS_TIME1", "hh:mm:ss" }, 
 	{ "DSI_PREFERC_NLS_TIME2", "hh,mm,ss" }, 
 	{ "DSI_PREFERC_NLS_TIME3", "hh.mm.ss" }, 
 	{ "DSI_PREFERC_NLS_TIME4", "hh:mm:ssa" }, 
 	{ "DSI_PREFERC_NLS_NUMBER", "Formato dei numeri" }, 
 	{ "DSI_PREFERC_NLS_NUMBER1", "xxx,xxx.ddd" }, 
 	{ "DSI_PREFERC_NLS_NUMBER2", "xxx,xxx,ddd" }, 
 	{ "DSI_PREFERC_NLS_NUMBER3", "xxx xxx,ddd" }, 
 	{ "DSI_PREFERC_NLS_NUMBER4", "xxx xxx.ddd" }, 
 	{ "DSI_PREFERC_NLS_NUMBER5", "xxx.xxx,ddd" }, 
 	{ "DSI_PREFERC_NLS_NUMBER6", "xxx'xxx,ddd" }, 

}; //end contents.

/**
 * Returns the key and text table for this locale. No data is read at call time, no lookup is done,
 * and the method does not build a new array, so the cost of a call does not grow with the table's
 * size. Every call yields the same contents, since the field is static and final and is set once,
 * when the class is initialised. How a key is looked up in the table is left to the caller; this
 * method only supplies the rows.
 */
protected Object[][] getContents()
{
  // Hands back the static array itself, not a copy, so every caller shares one table. Because the
  // field is final, it can never be made to point at another array. Its rows, though, are plain
  // Java arrays, and writing into them through the returned reference would change the text that
  // every later call returns. Callers that only read the rows see the same table on every call.
  return contents;
}

}
