/*
 * Holds the Brazilian Portuguese text for a storage client's error messages, progress notices,
 * dialog labels, menu items, tooltips and option names as one table of key and text pairs. The
 * class extends DDsmResources and adds nothing but that table and the getContents override that
 * hands it out. The table is built once, when the class is first initialized, and every call
 * returns that same array. Callers look a string up by its key. Many texts carry numbered
 * placeholders such as {0} that the caller supplies, and some carry embedded line breaks and tabs
 * for console layout.
 */
package COM.ibm.storage.adsm.cadmin.nls;

/**
* The resource bundle contains the externalized text for the supported D-Dsm strings. 
*
*/

public class DDsmResources_pt_BR extends DDsmResources
{
	/**
	 * Each row is a two-element pair: a String key in column 0 and its Portuguese String text in
	 * column 1, and every row here keeps that shape. Texts joined with + are compile-time
	 * constants, so each becomes a single string; the SESS_Gateway_Name_Invalid value, for
	 * example, is one string holding two newline breaks. Non-ASCII letters are written as
	 * backslash-u escapes, which the compiler turns into the accented characters. Placeholders are
	 * positional: AGENT_VERSION_INFO uses {0} through {4}, so it needs five arguments in that
	 * order.
	 */
	static final Object[][] contents = {
		{ "SESS_Inv_Method",
		  "ANS1000E Tentando usar um m\u00e9todo de comunica\u00e7\u00f5es que n\u00e3o \u00e9 suportado\n" },
    
    { "SESS_Gateway_Name_Invalid",
      "ANS1009E Sess\u00e3o rejeitada: Nome de gateway especificado {0} n\u00e3o pode ser conectado.\n" +
      " Consulte o administrador do seu sistema.\n" },

    { "SESS_Netbios_Error",
      "ANS1010E Sess\u00e3o rejeitada: Sess\u00e3o NETBIOS n\u00e3o estabelecida.\n" },

    { "SESS_No_ACSNETB_DLL",
      "ANS1011E Sess\u00e3o rejeitada: O arquivo OS/2 LAN ACSNETB.DLL n\u00e3o est\u00e1 dispon\u00edvel ou \u00e9 inv\u00e1lido.\n" },

    { "SESS_Sess_Terminated",
      "ANS1012E Sess\u00e3o rejeitada: Sess\u00e3o de comunica\u00e7\u00e3o foi terminada inesperadamente\n" },

    { "SESS_LAN_Access_Failure",
      "ANS1013E Sess\u00e3o rejeitada: Erro ao acessar a LAN.  Consulte o administrador do seu sistema.\n" },

    { "SESS_LAN_Error",
      "ANS1014E Sess\u00e3o rejeitada: Falha na LAN durante sess\u00e3o com servidor\n" },

    { "SESS_No_LAN_Resources",
      "ANS1015E Sess\u00e3o rejeitada: Os recursos da LAN est\u00e3o esgotados para seu sistema.\n" +
      " Consulte o administrador do seu sistema.\n" },

    { "SESS_Unknown_LAN_Error",
      "ANS1016E Sess\u00e3o rejeitada: Erro inesperado na LAN.  Motivo desconhecido.\n" +
      " Consulte o administrador do seu sistema.\n" },

    { "SESS_TCPIP_Failure",
      "ANS1017E Sess\u00e3o rejeitada: Falha na conex\u00e3o TCP/IP\n" },

    { "SESS_Netbios_Name_Error",
      "ANS1018E Sess\u00e3o rejeitada: Erro no nome NETBIOS\n" },

    { "SESS_Netbios_Timeout",
      "ANS1019E Sess\u00e3o rejeitada: Tempo excedido do NETBIOS\n" },

    { "SESS_Netbios_Not_Installed",
      "ANS1020E Sess\u00e3o rejeitada: NETBIOS n\u00e3o instalado\n" },

    { "SESS_Netbios_Reboot",
      "ANS1021E Erro de configura\u00e7\u00e3o NETBIOS: Reinicialize a m\u00e1quina.\n" },

    { "BOOKS_Cannot_Start",
      "ANS1022E N\u00e3o \u00e9 poss\u00edvel iniciar a aplica\u00e7\u00e3o especificada na op\u00e7\u00e3o BOOKS." },

    { "SESS_Reject_Nodetype_Mismatch",
      "ANS1023E Sess\u00e3o rejeitada: Inconsist\u00eancia do tipo de n\u00f3\n" },

    { "SESS_No_WSOCK32_DLL",
      "ANS1024E Sess\u00e3o rejeitada: Imposs\u00edvel localizar o arquivo WSOCK32.DLL requerido\n" },

    { "SESS_Auth_Failure",
      "ANS1025E Sess\u00e3o rejeitada: Falha na autentica\u00e7\u00e3o\n" },

    { "SESS_Protocol_Error",
      "ANS1026E Sess\u00e3o rejeitada: erro no protocolo de comunica\u00e7\u00f5es\n" },

    { "SESS_Session_Failure",
      "ANS1027E Falha na sess\u00e3o: Servidor indispon\u00edvel\n" },

    { "SESS_Catastrophic_Failure",
      "ANS1028S Erro interno de programa. Consulte um representante t\u00e9cnico." },

    { "SESS_Communications_Severed",
      "ANS1029E As comunica\u00e7\u00f5es foram abandonadas.\n" },

    { "SESS_Memory_Exhausted",
      "ANS1030E O sistema ficou sem mem\u00f3ria.  Processo terminado.\n" },

    { "SESS_Conn_Timedout",
      "ANS1031E O estabelecimento de uma conex\u00e3o TCP/IP teve o tempo excedido antes que a conex\u00e3o fosse realizada\n" },

    { "SESS_Conn_Refused",
      "ANS1032E Uma tentativa de estabelecer uma conex\u00e3o TCP/IP foi rejeitada pelo sistema central\n" },

    { "SESS_Bad_Host_Name",
      "ANS1033E Foi especificado um nome de sistema central TCP/IP inv\u00e1lido\n" },

    { "SESS_Network_Unreachable",
      "ANS1034E O nome de sistema central TCP/IP especificado \u00e9 inating\u00edvel\n" },

    { "COM_OptFileNotFound",
      "ANS1035S Arquivo de op\u00e7\u00f5es '{0}' n\u00e3o encontrado\n" },

    { "COM_Options_Emsg",
      "ANS1036S Op\u00e7\u00e3o inv\u00e1lida '{0}' encontrada no arquivo de op\u00e7\u00f5es '{1}'\n" +
      "\t na linha n\u00famero : {2}\n\t Entrada inv\u00e1lida : '{3}'\n\n" },

    { "COM_Invalid_Keyword",
      "ANS1037S Especificada palavra-chave inv\u00e1lida\n" },

    { "COM_Invalid_Option",
      "ANS1038S Op\u00e7\u00e3o inv\u00e1lida especificada\n" },

    { "COM_Patt_Too_Complex",
      "ANS1039S Padr\u00e3o de Inclus\u00e3o/Exclus\u00e3o muito complexo\n" },

    { "COM_Patt_Missing_Bracket",
      "ANS1040S Falta um fechamento de par\u00eanteses no padr\u00e3o de Inclus\u00e3o/Exclus\u00e3o\n" },

    { "COM_Patt_Must_Begin_With_Dir",
      "ANS1041S O padr\u00e3o de Inclus\u00e3o/Exclus\u00e3o tem de iniciar com um delimitador de diret\u00f3rio\n" },

    { "COM_Patt_Missing_Delim",
      "ANS1042S O padr\u00e3o de Inclus\u00e3o/Exclus\u00e3o tem um '...' sem come\u00e7ar/terminar com delimitador de diret\u00f3rio\n" },

    { "COM_Unmatched_Quotes",
      "ANS1043S As cita\u00e7\u00f5es n\u00e3o correspondem\n" },

    { "COM_Bad_Env_Name",
      "ANS1044S Nome de ambiente n\u00e3o-resolvido '{0}'.Esta \u00e1rea de arquivos est\u00e1 sendo ignorada. O Processamento Continua.\n" },

    { "COM_Bad_Env_Syntax",
      "ANS1045S Erro de sintaxe da vari\u00e1vel de ambiente.\n" },

    { "COM_Long_Env_String",
      "ANS1046S Cadeia de ambiente para vari\u00e1vel '{0}'. muito longa, Tudo que ultrapassar 1024 caracteres ser\u00e1 ignorado\n" },

    { "SESS_IPXConn_Timedout",
      "ANS1047E O estabelecimento da conex\u00e3o IPX/SPX teve seu tempo excedido antes da conex\u00e3o ser efetuada.\n" },

    { "SESS_IPXConn_Refused",
      "ANS1048E Uma tentativa de estabelecer uma conex\u00e3o IPX/SPX foi recusada.\n" },

    { "SESS_IPXAddress_Unreachable",
      "ANS1049E O endere\u00e7o do servidor IPX/SPX especificado n\u00e3o pode ser acessado.\n" },

    { "COM_DBCS_in_Range",
      "ANS1050S N\u00e3o s\u00e3o permitidos caracteres DBCS em um intervalo de Inclus\u00e3o/Exclus\u00e3o\n" },

    { "COM_Invalid_Password",
      "ANS1051E Senha inv\u00e1lida\n" },

    { "COM_Unmatched_Delimiter",
      "ANS1052E Um delimitador inicial ({0}) n\u00e3o foi correspondido por um  delimitador final ({1})\n" },

    { "CLI_Sharename_Path_Not_Found",
      "ANS1056E O caminho de compartilhamento/rede n\u00e3o pode ser resolvido. O caminho n\u00e3o existe.\n" +
      "Especifique um destino ou restaure o diret\u00f3rio.\n" },

    { "CLI_Inv_Domain",
      "ANS1071E Digitado nome de dom\u00ednio inv\u00e1lido: '{0}'\n" },

    { "CLI_No_Volume_Label",
      "ANS1072E Imposs\u00edvel continuar opera\u00e7\u00e3o; Unidade '{0}' n\u00e3o possui etiqueta de volume.\n" },

    { "CLI_No_Match_Found",
      "ANS1092E N\u00e3o foram encontrados arquivos correspondentes aos crit\u00e9rios de pesquisa\n" },

    { "CLI_Dirs_Restored",
      "ANS1095I A estrutura de ramifica\u00e7\u00e3o do diret\u00f3rio especificado foi restaurada\n" },

    { "CLI_NO_PS_Data_Found",
      "ANS1096S N\u00e3o foi encontrado um Conjunto de Crit\u00e9rios Ativo ou um n\u00f3 no servidor; Imposs\u00edvel continuar\n" },

    { "CLI_Invalid_Management_Class",
      "ANS1103E Digitada classe de gerenciamento inv\u00e1lida\n" },

    { "CLI_No_Label",
      "ANS1130E Imposs\u00edvel continuar a opera\u00e7\u00e3o.  A unidade n\u00e3o tem etiqueta.\n" },

    { "CLI_Dup_Label",
      "ANS1131E Imposs\u00edvel continuar a opera\u00e7\u00e3o. Existem etiquetas em duplicata.\n" },

    { "CLI_Invalid_Drive_Spec",
      "ANS1134E Unidade {0} n\u00e3o \u00e9 uma especifica\u00e7\u00e3o v\u00e1lida para unidade\n" },

    { "CLI_SUBST_Drive",
      "ANS1135E Unidade {0} \u00e9 uma unidade virtual de {1}\nN\u00e3o \u00e9 uma unidade v\u00e1lida para se fazer c\u00f3pia de seguran\u00e7a\n" },

    { "CLI_File_Unavailable",
      "ANS1147E O arquivo est\u00e1 temporariamente indispon\u00edvel.\n" },

    { "CLI_Abort_No_Auth",
      "ANS1216E Sem autoriza\u00e7\u00e3o para executar o ADSM. Consulte o administrador ADSM do seu sistema.\n" },

    { "CLI_Abort_No_Server",
      "ANS1217E Nome do servidor n\u00e3o encontrado no Arquivo de Op\u00e7\u00f5es do Sistema\n" },

    { "CLI_Abort_No_Host_Addr",
      "ANS1218E TCPSERVERADDRESS n\u00e3o definido para este servidor no Arquivo de Op\u00e7\u00f5es do Sistema\n" },

    { "CLI_Abort_Machine_Same",
      "ANS1219E NODENAME n\u00e3o pode ser igual a HostName\n" },

    { "CLI_Stale_File",
      "ANS1230E Par\u00e2metro Identificador de Arquivo NFS Antigo\n" },

    { "CLI_Serv_Prob_See_Error_Log",
      "ANS1237E Problema do servidor.  Favor consultar o log de erros.\n" },

    { "CLI_Int_Error_See_Error_Log",
      "ANS1238S Erro interno.  Favor consultar o log de erros.\n" },

    { "CLI_Cannot_Make",
      "ANS1256E Imposs\u00edvel formar arquivo/diret\u00f3rio\n" },

    { "CLI_Getmnt_Failed",
      "ANS1265E Encontrada montagem ou sistema de arquivos incorreto, processamento interrompido.\n" },

    { "CLI_Mounts_Failed",
      "ANS1266E Encontrada montagem ou sistema de arquivos incorreto, processamento interrompido.\n" },

    { "CLI_MC_SM_Tech_None",
      "ANS1267E A classe de gerenciamento para o arquivo {0}\nn\u00e3o permite migra\u00e7\u00e3o. Este arquivo n\u00e3o ser\u00e1 migrado.\n" },

    { "SESS_CPIC_MISSING_DLL",
      "ANS1270E Erro ao Carregar ACPOCPIC.DLL - n\u00e3o est\u00e1 no Caminho de Pesquisa" },

    { "SESS_WINSOCK_MISSING",
      "ANS1271E Erro ao Carregar WINSOCK.DLL - n\u00e3o est\u00e1 no Caminho de Pesquisa" },

    { "SESS_TCPIP_DLL_LOADFAILURE",
      "ANS1274E Erro ao Carregar WINSOCK.DLL" },

    { "SESS_TCPIP_FUNCTION_LOADFAILURE",
      "ANS1275E Erro ao Carregar Fun\u00e7\u00f5es de WINSOCK.DLL" },

    { "SESS_CPIC_DLL_LOADFAILURE",
      "ANS1276E Erro ao Carregar ACPOCPIC.DLL" },

    { "SESS_CPIC_FUNCTION_LOADFAILURE",
      "ANS1277E Erro ao Carregar Fun\u00e7\u00f5es do ACPOCPIC.DLL" },

    { "SESS_NsdMissingDLL",
      "ANS1290E O NSDW.DLL n\u00e3o foi encontrado no caminho de pesquisa.\n" },

    { "SESS_NsdDLLLoadFailure",
      "ANS1291E Erro ao carregar NSDW.DLL.\n" },

    { "SESS_NsdFunctionLoadFailure",
      "ANS1292E Erro ao carregar uma ou mais fun\u00e7\u00f5es a partir do NDSW.DLL.\n" },

    { "SESS_PcsMissingDLL",
      "ANS1293E O EHNAPPC.DLL n\u00e3o foi encontrado no caminho de pesquisa.\n" },

    { "SESS_PcsDLLLoadFailure",
      "ANS1294E Erro ao carregar EHNAPPC.DLL.\n" },

    { "SESS_PcsFunctionLoadFailure",
      "ANS1295E Erro ao carregar uma ou mais fun\u00e7\u00f5es a partir do EHNAPPC.DLL.\n" },

    { "SESS_CPIC_Missing_DLL_2",
      "ANS1296E Erro ao Carregar WCPIC32.DLL - n\u00e3o est\u00e1 no Caminho de Pesquisa" },

    { "SESS_CPIC_DLL_LoadFailure_2",
      "ANS1297E Erro ao carregar o arquivo WCPIC32.DLL" },

    { "SESS_CPIC_Function_LoadFailure_2",
      "ANS1298E Erro ao Carregar Fun\u00e7\u00f5es do Arquivo WCPIC32.DLL" },

    { "SESS_CPIC_Startup_Failure",
      "ANS1299E Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" +
      "Imposs\u00edvel registrar como uma aplica\u00e7\u00e3o Windows CPIC.\n" },

    { "SESS_Reject_No_Resources",
      "ANS1351E Sess\u00e3o rejeitada: Todas as sess\u00f5es do servidor est\u00e3o sendo utilizadas atualmente\n" },

    { "SESS_Reject_Verifier_Expired",
      "ANS1352E Sess\u00e3o rejeitada: A senha expirou\n" },

    { "SESS_Reject_Id_Unknown",
      "ANS1353E Sess\u00e3o rejeitada: ID desconhecido ou incorreto digitado\n" },

    { "SESS_Reject_Duplicate_Id",
      "ANS1354E Sess\u00e3o rejeitada: ID duplicado especificado\n" },

    { "SESS_Reject_Server_Disabled",
      "ANS1355E Sess\u00e3o rejeitada: Servidor desativado\n" },

    { "SESS_Reject_Closed_Reg",
      "ANS1356E O servidor n\u00e3o est\u00e1 configurado para permitir registro aberto\n" },

    { "SESS_Reject_Client_DownLevel",
      "ANS1357S Sess\u00e3o rejeitada: Vers\u00e3o de c\u00f3digo de cliente em n\u00edvel anterior\n" },

    { "SESS_Reject_Server_DownLevel",
      "ANS1358S Sess\u00e3o rejeitada: Vers\u00e3o de c\u00f3digo do servidor de n\u00edvel anterior\n" },

    { "SESS_Reject_Id_In_Use",
      "ANS1359E Sess\u00e3o rejeitada: O nome de n\u00f3 especificado est\u00e1 sendo utilizado atualmente\n" },

    { "SESS_Reject_Id_Locked",
      "ANS1361E Sess\u00e3o Rejeitada: O nome de n\u00f3 especificado est\u00e1 bloqueado atualmente\n" },

    { "SESS_Reject_License_Max",
      "ANS1362S SLM LICENSE EXCEEDED: As licen\u00e7as do cliente para ADSM foram ultrapassadas.\n" +
      "Consulte o administrador do seu sistema.\n" },

    { "SESS_Reject_Serv_No_Memory",
      "ANS1363E Sess\u00e3o rejeitada: O servidor n\u00e3o tem mem\u00f3ria suficiente para\n" +
      "permitir que uma conex\u00e3o seja estabelecida.\n" },

    { "SESS_Reject_No_Log_Space",
      "ANS1364E Sess\u00e3o Rejeitada: O servidor n\u00e3o tem espa\u00e7o suficiente no log de recupera\u00e7\u00e3o\n" +
      "para permitir que uma conex\u00e3o seja estabelecida.\n" },

    { "SESS_Reject_No_DB_Space",
      "ANS1365E Sess\u00e3o Rejeitada: O servidor n\u00e3o tem espa\u00e7o suficiente no banco de dados\n" +
      "para permitir que uma conex\u00e3o seja estabelecida.\n" },

    { "SESS_Reject_Internal_Error",
      "ANS1366E Sess\u00e3o Rejeitada: O servidor tem um erro interno\n" },

    { "SESS_Reject_UnicodeNotAllowed",
      "ANS1367E Sess\u00e3o Rejeitada: O servidor n\u00e3o permite um in\u00edcio de sess\u00e3o\n" +
      "como um cliente habilitado para Unicode.\n" },

    { "SESS_Reject_Inv_Client_Type",
      "ANS1368S Sess\u00e3o Rejeitada: O servidor n\u00e3o est\u00e1 licenciado para este tipo de plataforma.\n" +
      "Consulte o administrador do seu sistema.\n" },

    { "SESS_Reject_Session_Canceled",
      "ANS1369W Sess\u00e3o Rejeitada: A sess\u00e3o foi cancelada pelo administrator.\n" },

    { "SESS_TLI_Error",
      "ANS1400E O ADSM encontra um erro TLI\n" },

    { "SESS_IPXSPX_FAILURE",
      "ANS1401E Sess\u00e3o rejeitada: falha de conex\u00e3o IPX/SPX\n" },

    { "SESS_TLI_DLL_Missing",
      "ANS1402E TLI.DLL n\u00e3o encontrado em caminho de pesquisa\n" },

    { "SESS_DLL_LoadFailure",
      "ANS1403E Erro ao carregar o TLI.DLL\n" },

    { "SESS_DLL_Function_LoadFailure",
      "ANS1404E Erro ao carregar uma ou mais fun\u00e7\u00f5es a partir do TLI.DLL\n" },

    { "CLI_BAD_NETPATH",
      "ANS1410E Imposs\u00edvel acessar o caminho da rede.\n" },

    { "CLI_SESS_DROP",
      "ANS1411E Uma sess\u00e3o de comunica\u00e7\u00e3o foi desativada.\n" },

    { "CLI_BAD_EADATA",
      "ANS1412E O diret\u00f3rio ou o arquivo possui dados EA incorretos ou inconsistentes.\n" },

    { "SESS_AppcAllocateError",
      "ANS1450E APPC n\u00e3o consegue alocar conversa\u00e7\u00e3o.\n" },

    { "SESS_AppcDeallocateError",
      "ANS1451E Erro de desaloca\u00e7\u00e3o APPC.\n" },

    { "SESS_AppcMissingLU",
      "ANS1452E APPC n\u00e3o possui nome da LU.\n" },

    { "SESS_AppcMissingTP",
      "ANS1453E APPC n\u00e3o possui nome de TP.\n" },

    { "SESS_AppcProgramError",
      "ANS1456E Erro de programa APPC.\n" },

    { "SESS_AppcParameterCheck",
      "ANS1457E Verifica\u00e7\u00e3o de par\u00e2metro do programa APPC .\n" },

    { "SESS_AppcStateCheck",
      "ANS1458E Verifica\u00e7\u00e3o do estado do programa APPC.\n" },

    { "SESS_AppcResourceError",
      "ANS1459E Erro de recurso APPC.\n" },

    { "SESS_AppcSecurityInvalid",
      "ANS1460E Seguran\u00e7a APPC inv\u00e1lida.\n" },

    { "SESS_AppcSyncLevelError",
      "ANS1461E N\u00edvel de sincroniza\u00e7\u00e3o APPC n\u00e3o suportado.\n" },

    { "SESS_AppcTpnNotRecognized",
      "ANS1462E TPN APPC n\u00e3o foi reconhecido.\n" },

    { "SESS_AppcTpError",
      "ANS1463E Erro de APPC TP.\n" },

    { "SESS_AppcTypeMismatch",
      "ANS1464E Inconsist\u00eancia de tipos APPC.\n" },

    { "SESS_AppcUnsuccessful",
      "ANS1465E APPC sem \u00eaxito.\n" },

    { "SESS_AppcUnknownError",
      "ANS1466E Ocorreu um erro desconhecido de APPC.\n" },

    { "SESS_PcsInsufficientMemory",
      "ANS1467E Mem\u00f3ria insuficiente para APPC.\n" },

    { "SESS_PcsRouterNotInstalled",
      "ANS1468E O roteador APPC n\u00e3o est\u00e1 instalado.\n" },

    { "SESS_PcsRouterWrongLevel",
      "ANS1470E O roteador APPC instalado n\u00e3o suporta a API do Windows.\n" },

    { "SESS_PCSWINNotLoaded",
      "ANS1471E PCSWIN n\u00e3o est\u00e1 carregado.\n" },

    { "SESS_SHM_TCPIP_Failure",
      "ANS1473E Sess\u00e3o rejeitada: Falha na conex\u00e3o TCP/IP para Mem\u00f3ria Compartilhada\n" },

    { "SESS_SHM_Failure",
      "ANS1474E Erro ao utilizar o protocolo de Mem\u00f3ria Compartilhada\n" },

    { "SESS_SHM_Not_Auth",
      "ANS1475E Autoridade insuficiente para conectar a regi\u00e3o de mem\u00f3ria compartilhada\n" },

    { "COM_TCA_Not_Found",
      "ANS1500E M\u00f3dulo dsmtca n\u00e3o encontrado no diret\u00f3rio de seguran\u00e7a.\n" },

    { "COM_TCA_Not_Valid",
      "ANS1501E As permiss\u00f5es de execu\u00e7\u00e3o/propriet\u00e1rio de agente autorizado s\u00e3o inv\u00e1lidas.\n" },

    { "COM_TCA_Access_Denied",
      "ANS1502E O acesso \u00e0 fun\u00e7\u00e3o do sistema exigido para ser executado foi negado\n" },

    { "COM_TCA_No_Pswd_File",
      "ANS1503E Senha v\u00e1lida n\u00e3o dispon\u00edvel para o servidor '{0}'.\n" +
      "O administrador ADSM de seu sistema deve executar o ADSM e especificar a senha para armazen\u00e1-la localmente.\n" },

    { "COM_TCA_Fork_Failed",
      "ANS1504E Erro ao iniciar o processo do Agente de Comunica\u00e7\u00e3o Autorizado.\n" },

    { "COM_TCA_Died",
      "ANS1505E O Agente de Comunica\u00e7\u00e3o Autorizado terminou inesperadamente.\n" },

    { "COM_TCA_Invalid_Request",
      "ANS1506E O Agente de Comunica\u00e7\u00e3o Autorizado recebeu uma solicita\u00e7\u00e3o inv\u00e1lida.\n" },

    { "COM_Not_Adsm_Admin",
      "ANS1507E Esta a\u00e7\u00e3o exige autoridade de administrador ADSM neste sistema.\n" },

    { "COM_TCA_SemGet_Error",
      "ANS1508E Erro de aloca\u00e7\u00e3o de sem\u00e1foros.\n" },

    { "COM_TCA_Sem_Operation_Error",
      "ANS1509E Erro na defini\u00e7\u00e3o do valor do sem\u00e1foro ou na espera do sem\u00e1foro.\n" },

    { "COM_TCA_Attach_Mem",
      "ANS1510E Erro do Agente de Comunica\u00e7\u00e3o Autorizado ao conectar mem\u00f3ria compartilhada.\n" },

    { "COM_Reenter_Trace_Keyword",
      "ANS1513E Palavra-chave de rastreamento inv\u00e1lida - '{0}'. Digite os traceflags novamente.\n" },

    { "COM_Reenter_Traceflags",
      "ANS1514E Palavra-chave de rastreamento inv\u00e1lida. Digite os traceflags novamente." },

    { "COM_Option_Ignore",
      "ANS1822S A op\u00e7\u00e3o '{0}' \u00e9 ignorada. O Processamento Continua.\n" },

    { "COM_Inv_Trace_Keyword",
      "ANS1823E Palavra-chave de rastreamento inv\u00e1lida - '{0}'\n" },

    { "COM_Inv_Trace_File_Name",
      "ANS1824E Nome do arquivo de rastreamento inv\u00e1lido (nome muito longo).\n" },

    { "COM_Trace_File_Close_Error",
      "ANS1825E Imposs\u00edvel fechar arquivo de sa\u00edda de rastreamento {0}.\n" },

    { "COM_Trace_File_Open_Error",
      "ANS1826E Imposs\u00edvel abrir arquivo de sa\u00edda de rastreamento {0}.\n" },

    { "COM_Cant_Open_Options",
      "ANS1827E Voc\u00ea est\u00e1 editando o arquivo, {0}.\n" +
      "Salve-o e pressione 'Enter' para continuar ou 'q' para sair.\n" },

    { "COM_Small_Screen_For_Pick",
      "ANS1828E O tamanho da tela \u00e9 muito pequeno para utilizar a op\u00e7\u00e3o PICK.\n" },

    { "CC_File_Truncated",
      "O arquivo '{0}' foi truncado durante a leitura no modo Est\u00e1tico Compartilhado.\n" },

    { "COM_Tracefile_Full",
      "ANS1830E Imposs\u00edvel gravar para o arquivo de rastreamento {0}. Rastreamento desativado.\n" },

    { "SESS_Exp_Need_Root",
      "ANS1831E Senha expirada. O administrador ADSM deste sistema precisa executar o ADSM para atualizar a senha.\n" },

    { "COM_Mailprog_Error",
      "ANS1832S Imposs\u00edvel enviar a senha gerada utilizando MailProg '{0}'\n" },

    { "COM_Password_Dir",
      "ANS1833S Imposs\u00edvel criar o diret\u00f3rio '{0}' para armazenar senhas\n" },

    { "COM_Password_Write",
      "ANS1834S Imposs\u00edvel gravar no '{0}' para armazenar senha\n" },

    { "COM_Ver_File_Mismatch",
      "ANS1835E PASSWORDACCESS \u00e9 GENERATE, mas a senha \u00e9 necess\u00e1ria para o servidor '{0}'.\n" +
      "A senha n\u00e3o est\u00e1 armazenada localmente ou ela foi alterada no servidor.\n" },

    { "COM_Mailprog_Rc",
      "ANS1836S MailProg {0} falhou com o c\u00f3digo de retorno = {1}.\n" },

    { "COM_Bad_FileSpace",
      "ANS1837S \u00c1rea de arquivos {0} ignorada. O processamento continua.\n" },

    { "COM_OptFile_Open_Failure",
      "ANS1838E Erro ao abrir o arquivo de op\u00e7\u00f5es especificado pelo usu\u00e1rio '{0}' .\n" },

    { "COM_Password_Problems",
      "ANS1839E Imposs\u00edvel ler a senha.\n" },

    { "COM_Retry_Default_OptFile_Open",
      "ANS1841I Tentando abrir o arquivo de op\u00e7\u00f5es padr\u00e3o ...\n" },

    { "SESS_CPIC_ALLOCATE_FAILURE",
      "ANS1842S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Imposs\u00edvel alocar conversa\u00e7\u00e3o CPIC\n" },

    { "SESS_CPIC_TYPE_MISMATCH",
      "ANS1843S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Inconsist\u00eancia do tipo de conversa\u00e7\u00e3o CPIC entre o cliente e o servidor ADSM.\n" },

    { "SESS_CPIC_PIP_NOT_SPECIFIED",
      "ANS1844S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "PIP CPIC n\u00e3o especificado corretamente\n" },

    { "SESS_CPIC_SECURITY_NOT_VALID",
      "ANS1845S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Seguran\u00e7a CPIC inv\u00e1lida\n" },

    { "SESS_CPIC_SYNC_LVL_NOT_SUPRTED",
      "ANS1846S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "N\u00edvel de sincroniza\u00e7\u00e3o CPIC n\u00e3o suportado\n" },

    { "SESS_CPIC_TPN_NOT_RECOGNIZED",
      "ANS1847S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Nome do programa de transa\u00e7\u00e3o CPIC n\u00e3o reconhecido\n" },

    { "SESS_CPIC_TP_ERROR",
      "ANS1848S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Programa de transa\u00e7\u00e3o CPIC indispon\u00edvel.\n" },

    { "SESS_CPIC_PARAMETER_ERROR",
      "ANS1849S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Erro de par\u00e2metro CPIC\n" },

    { "SESS_CPIC_PRODUCT_SPECIFIC_ERR",
      "ANS1850S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Erro espec\u00edfico do produto CPIC.\n" },

    { "SESS_CPIC_PROGRAM_ERROR",
      "ANS1851S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Erro de programa CPIC.\n" },

    { "SESS_CPIC_RESOURCE_ERROR",
      "ANS1852S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Erro de recurso CPIC\n" },

    { "SESS_CPIC_DEALLOCATE_ERROR",
      "ANS1853W Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Erro de desaloca\u00e7\u00e3o da conversa\u00e7\u00e3o CPIC\n" },

    { "SESS_CPIC_SVC_ERROR",
      "ANS1854S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Erro SVC CPIC\n" },

    { "SESS_CPIC_NO_CONVERSATION_ERROR",
      "ANS1855S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "A conversa\u00e7\u00e3o CPIC foi perdida\n" },

    { "SESS_CPIC_PROGRAM_PARAMETER",
      "ANS1856S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Verifica\u00e7\u00e3o do par\u00e2metro do programa CPIC\n" },

    { "SESS_CPIC_PROGRAM_STATE",
      "ANS1857S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "Verifica\u00e7\u00e3o do estado do programa CPIC\n" },

    { "SESS_CPIC_UNSUCCESSFUL",
      "ANS1858S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "A sess\u00e3o CPIC n\u00e3o est\u00e1 imediatamente dispon\u00edvel\n" },

    { "SESS_CPIC_MISSING_LU",
      "ANS1859S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2.\n" + 
      "CPIC:  Voc\u00ea dever\u00e1 fornecer um PARtnerluname se nenhum SYMbolicdestination for determinado.\n" },

    { "SESS_CPIC_MISSING_TP",
      "ANS1860S Sess\u00e3o rejeitada: falha na conex\u00e3o SNALU6.2\n" + 
      "CPIC:  Voc\u00ea dever\u00e1 fornecer um TPname se nenhum SYMbolicdestination for determinado.\n" },

    { "CLI_CpicSna6000LoadFail",
      "ANS1861E Erro ao carregar as rotinas CPIC SNA Services/6000.\n" },

    { "SESS_NP_ERROR",
      "ANS1865E Sess\u00e3o rejeitada: Falha de conex\u00e3o de Named Pipes.\n" },

    { "CLI_Archive_Descr_Invalid",
      "ANS1904E A descri\u00e7\u00e3o do arquivamento n\u00e3o pode conter nenhum caractere curinga, \n" +
			"como '?' ou '*'.\n" },

		{ "DSJ_CONNECT_SOCKETEXCEPTION",
			"ANS2600S Browser tentando estabelecer conex\u00e3o com o cliente; exce\u00e7\u00e3o de soquete recebida: {0}" },

		{ "DSJ_CONNECT_UNKNOWNHOSTEXCEPTION",
			"ANS2601S Browser tentando estabelecer conex\u00e3o com o cliente; exce\u00e7\u00e3o de sistema central desconhecida recebida: {0}" },

		{ "DSJ_CONNECT_IOEXCEPTION",
			"ANS2602S Browser tentando estabelecer conex\u00e3o com o cliente; exce\u00e7\u00e3o: {0}" },

		{ "DSJ_CONNECT_EXCEPTION",
			"ANS2603S Browser tentando estabelecer conex\u00e3o com o cliente; exce\u00e7\u00e3o recebida: {0}" },

		{ "DSJ_AGENT_AUTH_FAILED",
			"ANS2604S O agente do cliente Web n\u00e3o conseguiu autentica\u00e7\u00e3o no servidor." },

		{ "DSJ_CHECKSESS_PROTOCOL_ERROR",
			"ANS2605S O browser n\u00e3o p\u00f4de restabelecer a conex\u00e3o com o cliente; erro de protocolo recebido." },
		
		{ "DSJ_ABORT_BAD_VERIFIER",
			"ANS2606S Uma senha inv\u00e1lida foi enviada ao servidor." },

		{ "DSJ_CONNECT_FAILURE",
			"ANS2607S O browser n\u00e3o p\u00f4de estabelecer conex\u00e3o com o cliente." },

		{ "DSJ_NONE_SELECTED",
			"ANS2608S Nada foi selecionado, nenhuma opera\u00e7\u00e3o foi realizada. " },

		{ "DSJ_TCPIP_BROWSER_FAILURE",
			"ANS2609S Falha na comunica\u00e7\u00e3o TCP/IP entre o browser e a m\u00e1quina do cliente." },

		{ "DSJ_TCPIP_CLIENT_FAILURE",
			"ANS2610S Falha na comunica\u00e7\u00e3o TCP/IP entre o cliente e a m\u00e1quina do servidor." },

		{ "DSJ_UNKNOWN_BROWSER_ERROR",
			"ANS2611S Ocorreu um erro desconhecido no browser." },

		{ "DSJ_UNKNOWN_CLIENT_ERROR",
			"ANS2612S Ocorreu um erro desconhecido no cliente\n" +
			"Verifique o Log de Erros do ADSMpara obter mais informa\u00e7\u00f5es" },

		{ "DSJ_COMM_BROWSER_PROTOCOL_ERROR",
			"ANS2613S Ocorreu um erro de protocolo na comunica\u00e7\u00e3o entre o browser" +
			"e o cliente." },

		{ "DSJ_COMM_CLIENT_PROTOCOL_ERROR",
			"ANS2614S Ocorreu um erro de protocolo na comunica\u00e7\u00e3o entre o cliente e o servidor." },

		{ "DSJ_INCORRECT_NODENAME",
			"ANS2615S O ID do usu\u00e1rio digitado n\u00e3o corresponde ao nome de n\u00f3 configurado na m\u00e1quina do cliente." },

		{ "DSJ_ADMIN_NOT_AUTHORIZED",
			"ANS2616S O ID de usu\u00e1rio digitado n\u00e3o possui o n\u00edvel correto de autoridade para acessar a m\u00e1quina do cliente." },

		{ "DSJ_INVALID_DESTINATION_DIRECTORY",
			"ANS2617S O diret\u00f3rio de destino especificado \u00e9 inv\u00e1lido." },


		{ "DSJ_RESOURCE_EXCEPTION",
			"ANS2618S Browser tentando recuperar recursos; exce\u00e7\u00e3o: {0}" },

		{ "DSJ_ERROR_STARTING_AGENT",
			"ANS2619S O programa Client Acceptor n\u00e3o p\u00f4de iniciar o programa Remote Client Agent." },

		{ "DSJ_Expand_Entire_Warning",
			"ANS2620W A opera\u00e7\u00e3o de expans\u00e3o de toda a ramifica\u00e7\u00e3o pode durar muito tempo, \n" +
			"e n\u00e3o pode ser cancelada depois de iniciada.\n\n" +
			"Voc\u00ea est\u00e1 disposto a aguardar a conclus\u00e3o da convers\u00e3o?" },

		{ "DSJ_FUNCTION_NOT_SUPPORTED",
			"ANS2621W Esta fun\u00e7\u00e3o n\u00e3o est\u00e1 dispon\u00edvel na plataforma do cliente." },

		{ "DSJ_ID_OR_PW_UNKNOWN",
			"ANS2622S ID ou senha inv\u00e1lida especificada." },

    /* ADSM Desktop for NT */
    { "DSW_REGBACK_INVOKED",
      "Realizando C\u00f3pia de Seguran\u00e7a do Registro ..." },

    { "DSW_REGBACK_FAILED",
      "ANS2641E Falha na C\u00f3pia de Seguran\u00e7a do Registro" },

    { "DSW_REGBACK_ERROR_DIRCREATE",
      "ANS2642E Erro durante a cria\u00e7\u00e3o da estrutura de diret\u00f3rios do registro" },

    { "DSW_REGBACK_ERROR_SAVEKEY",
      "ANS2643E Erro ao salvar a chave do registro" },

    { "DSW_REGBACK_SAVINGDEFAULTPROF",
      "Salvando o Perfil do Usu\u00e1rio Padr\u00e3o ..." },

    { "DSW_REGBACK_SAVINGCURRENTPROF",
      "Salvando o Perfil do Usu\u00e1rio Atual ..." },

    { "DSW_REGBACK_SAVINGSYSTEM",
      "Salvando a Configura\u00e7\u00e3o de Sistema ..." },

    { "DSW_REGBACK_SAVINGSAM",
      "Salvando o Banco de Dados de Contas ..." },

    { "DSW_REGBACK_SAVINGSECURITY",
      "Salvando o Banco de Dados de Seguran\u00e7a ..." },

    { "DSW_REGBACK_SAVINGSOFTWARE",
      "Salvando a Configura\u00e7\u00e3o de Software ..." },

    { "DSW_REGREST_ERROR_REPLACEKEY",
      "ANS2650E Erro ao substituir a chave do registro" },

    { "DSW_REGREST_REPLACINGDEFAULTPROF",
      "Substituindo o Perfil do Usu\u00e1rio Padr\u00e3o ..." },

    { "DSW_REGREST_REPLACINGCURRENTPROF",
      "Substituindo o Perfil do Usu\u00e1rio Atual ..." },

    { "DSW_REGREST_REPLACINGSYSTEM",
      "Substituindo a Configura\u00e7\u00e3o do Sistema ..." },

    { "DSW_REGREST_REPLACINGSAM",
      "Substituindo o Banco de Dados de Contas ..." },

    { "DSW_REGREST_REPLACINGSECURITY",
      "Substituindo o Banco de Dados de Seguran\u00e7a ..." },

    { "DSW_REGREST_REPLACINGSOFTWARE",
      "Substituindo a Configura\u00e7\u00e3o de Software ..." },

    { "DSW_SYSTEM_REBOOT",
      "A M\u00e1quina Deve ser Reinicializada para as Altera\u00e7\u00f5es Entrarem em Vigor" },

    { "DSW_REGREST_QUERY",
      "Consultando no Servidor os Arquivos do Registro ..." },

    { "DSW_REGREST_DONE",
      "Ativa\u00e7\u00e3o do Registro Conclu\u00edda" },

    { "DSW_REGREST_FAILED",
      "ANS2660E A ativa\u00e7\u00e3o do registro falhou" },

    { "DSW_EVENTBACK_INVOKED",
      "Realizando C\u00f3pia de Seguran\u00e7a do Log de Eventos ..." },

    { "DSW_EVENTBACK_FAILED",
      "ANS2662E Falha na C\u00f3pia de Seguran\u00e7a do Log de Eventos" },

    { "DSW_EVENTREST_FAILED",
      "ANS2663E Falha na Restaura\u00e7\u00e3o do Log de Eventos" },

    { "DSW_EVENTBACK_ERROR_DIRCREATE",
      "ANS2664E Erro durante a cria\u00e7\u00e3o da estrutura de diret\u00f3rios do log de eventos" },

    { "AGENT_VERSION_INFO",
      "Vers\u00e3o {0}, Release {1}, N\u00edvel {2}.{3}{4}" }, 
 
    /* end ADSM Desktop for NT */ 

		{ "DSI_PWUpdateFailed", "ANS5000W Imposs\u00edvel atualizar senha." },
		{ "DSI_NoOpenReg", "ANS5001E Abra o registro exigido. O usu\u00e1rio raiz (root) deve executar o ADSM para registrar-se no servidor." },
		{ "DSI_OpenRegFailed", "ANS5002E Registro aberto falhou" },
		{ "DSI_PS_Invalid_DirMC", "ANS5003S Classe de Gerenciamento Inv\u00e1lida atribu\u00edda a diret\u00f3rios. Veja o log de erros." },
		{ "DSI_PS_No_CG_In_DirMC", "ANS5004S N\u00e3o existem grupos de c\u00f3pias de seguran\u00e7a na classe de gerenciamento utilizada para diret\u00f3rios. Consulte o log de erros." },
		{ "DSI_No_Back_Copy_Groups_Incr", "ANS5005W O conjunto de crit\u00e9rios n\u00e3o cont\u00e9m nenhum grupo de c\u00f3pias de seguran\u00e7a. Se voc\u00ea continuar com a c\u00f3pia de seguran\u00e7a incremental, todos os arquivos que atualmente possuem c\u00f3pia de seguran\u00e7a ser\u00e3o desativados no servidor e atribu\u00eddos ao Per\u00edodo de Car\u00eancia de C\u00f3pia de Seguran\u00e7a.\nDeseja continuar?" },
		{ "DSI_No_Back_Copy_Groups", "ANS5006W O conjunto de crit\u00e9rios n\u00e3o cont\u00e9m nenhum grupo de c\u00f3pias de seguran\u00e7a. Imposs\u00edvel continuar com a c\u00f3pia de seguran\u00e7a." },
		{ "DSI_No_Arch_Copy_Groups", "ANS5007W O conjunto de crit\u00e9rios n\u00e3o cont\u00e9m nenhum grupo de c\u00f3pias arquivadas. Imposs\u00edvel continuar com o arquivamento." },
		{ "DSI_Pw_Incorrect", "ANS5008W Senha incorreta digitada" },
		{ "DSI_Pw_DontMatch", "ANS5009W As entradas de senha nova n\u00e3o s\u00e3o iguais" },
		{ "DSI_Pw_FailureExit", "ANS5010S Falha na autentica\u00e7\u00e3o - sess\u00e3o n\u00e3o iniciada" },
		{ "DSI_Ba_Stopped", "ANS5011I C\u00f3pia de seguran\u00e7a interrompida pelo usu\u00e1rio" },
		{ "DSI_Ba_NoSpace", "ANS5012E Servidor sem espa\u00e7o na mem\u00f3ria de dados de c\u00f3pia de seguran\u00e7a" },
		{ "DSI_Ba_NoMem", "ANS5013E N\u00e3o existe mem\u00f3ria suficiente para a opera\u00e7\u00e3o de c\u00f3pia de seguran\u00e7a" },
		{ "DSI_Ba_Complete", "ANS5014I C\u00f3pia de seguran\u00e7a conclu\u00edda" },
		{ "DSI_Rs_Stopped", "ANS5015I Restaura\u00e7\u00e3o interrompida pelo usu\u00e1rio" },
		{ "DSI_Rs_NoMem", "ANS5016E N\u00e3o h\u00e1 mem\u00f3ria suficiente para opera\u00e7\u00e3o de restaura\u00e7\u00e3o" },
		{ "DSI_Rs_Complete", "ANS5017I Restaura\u00e7\u00e3o conclu\u00edda" },
		{ "DSI_Ar_NoMem", "ANS5018E N\u00e3o h\u00e1 mem\u00f3ria suficiente para a opera\u00e7\u00e3o de arquivamento" },
		{ "DSI_Ar_Stopped", "ANS5019I Arquivamento interrompido pelo usu\u00e1rio" },
		{ "DSI_Ar_NoSpace", "ANS5020E Servidor sem espa\u00e7o de armazenamento para dados arquivados" },
		{ "DSI_Ar_Complete", "ANS5021I Arquivamento conclu\u00eddo" },
		{ "DSI_Rt_Stopped", "ANS5022I Recupera\u00e7\u00e3o interrompida pelo usu\u00e1rio" },
		{ "DSI_Rt_NoMem", "ANS5023E N\u00e3o h\u00e1 mem\u00f3ria suficiente para a opera\u00e7\u00e3o de recupera\u00e7\u00e3o" },
		{ "DSI_Rt_Complete", "ANS5024I Recupera\u00e7\u00e3o conclu\u00edda" },
		{ "DSI_InvCharsIn_NodeName", "ANS5025E O nome do n\u00f3 cont\u00e9m caracteres inv\u00e1lidos." },
		{ "DSI_WildsAfter_InclExcl", "ANS5026W As op\u00e7\u00f5es MatchAllChar e MatchOneChar DEVEM preceder as op\u00e7\u00f5es de Inclus\u00e3o/Exclus\u00e3o" },
		{ "DSI_RcMap_UnknownRC", "C\u00f3digo de retorno {0} desconhecido" },
		{ "DSI_RC_Successful", "Conclus\u00e3o bem-sucedida" },
		{ "DSI_RC_AbortSystemError", "O servidor detectou um erro de sistema" },
		{ "DSI_RC_AbortNoMatch", "Nenhum objeto no servidor corresponde \u00e0 consulta" },
		{ "DSI_RC_AbortByClient", "O cliente abortou a transa\u00e7\u00e3o" },
		{ "DSI_RC_AbortActiveNotFound", "Objeto ativo n\u00e3o encontrado" },
		{ "DSI_RC_AbortNoData", "Sem dados no servidor" },
		{ "DSI_RC_AbortBadVerifier", "Verificador incorreto" },
		{ "DSI_RC_AbortNodeInUse", "N\u00f3 em utiliza\u00e7\u00e3o" },
		{ "DSI_RC_AbortExpdateTooLow", "Data de expira\u00e7\u00e3o muito baixa" },
		{ "DSI_RC_AbortDataOffline", "Dados externos" },
		{ "DSI_RC_AbortExcludedBySize", "Objeto muito grande para os limites do servidor" },
		{ "DSI_RC_AbortNoStorSpaceSkip", "Servidor sem espa\u00e7o para armazenamento de dados" },
		{ "DSI_RC_AbortMountNotPossibl", "Imposs\u00edvel a montagem de m\u00eddia no servidor" },
		{ "DSI_RC_AbortSizeEstimateExc", "Estimativa de tamanho excedida" },
		{ "DSI_RC_AbortDataUnavailable", "Dados n\u00e3o dispon\u00edveis para o servidor" },
		{ "DSI_RC_AbortRetry", "Repetir" },
		{ "DSI_RC_RejectNoResources", "Todas as sess\u00f5es do servidor est\u00e3o em uso atualmente" },
		{ "DSI_RC_RejectVerifierExpired", "Senha expirada" },
		{ "DSI_RC_RejectIdUnknown", "ID de N\u00f3 desconhecido para o servidor" },
		{ "DSI_RC_RejectDuplicateId", "O n\u00f3 j\u00e1 est\u00e1 com sess\u00e3o iniciada no servidor" },
		{ "DSI_RC_RejectNodetypeMismatc", "O tipo de n\u00f3 n\u00e3o \u00e9 equivalente" },
		{ "DSI_RC_RejectServerDisabled", "O servidor est\u00e1 desativado" },
		{ "DSI_RC_RejectClosedRegistrat", "O servidor n\u00e3o est\u00e1 configurado para permitir o registro aberto" },
		{ "DSI_RC_RejectClientDownlevel", "O c\u00f3digo do cliente \u00e9 de n\u00edvel anterior" },
		{ "DSI_RC_RejectServerDownlevel", "O c\u00f3digo do servidor \u00e9 de n\u00edvel anterior" },
		{ "DSI_RC_UserAbort", "Opera\u00e7\u00e3o interrompida pelo usu\u00e1rio" },
		{ "DSI_RC_NoMemory", "Mem\u00f3ria insuficiente para a opera\u00e7\u00e3o" },
		{ "DSI_RC_FileNotFound", "Arquivo n\u00e3o encontrado" },
		{ "DSI_RC_PathNotFound", "Caminho n\u00e3o encontrado" },
		{ "DSI_RC_AccessDenied", "Acesso negado" },
		{ "DSI_RC_NoHandles", "Nenhum identificador de arquivo dispon\u00edvel" },
		{ "DSI_RC_FileExists", "Arquivo j\u00e1 existente" },
		{ "DSI_RC_InvalidParm", "Par\u00e2metro inv\u00e1lido passado\nInforme como isto ocorreu" },
		{ "DSI_RC_InvalidHandle", "Identificador de arquivo inv\u00e1lido transmitido\nInforme como isto ocorreu" },
		{ "DSI_RC_DiskFull", "Disco cheio" },
		{ "DSI_RC_ProtocolViolation", "Viola\u00e7\u00e3o de protocolo\nInforme como isto ocorreu" },
		{ "DSI_RC_UnknownError", "Erro de sistema desconhecido\nConsulte o Log de Erros do ADSM para obter informa\u00e7\u00f5es adicionais" },
		{ "DSI_RC_UnexpectedError", "Erro inesperado\nConsulte o Log de Erros do ADSM para obter informa\u00e7\u00f5es adicionais" },
		{ "DSI_RC_FileBeingExecuted", "O arquivo est\u00e1 sendo executado, permiss\u00e3o para grava\u00e7\u00e3o negada" },
		{ "DSI_RC_DirNoSpace", "O diret\u00f3rio n\u00e3o pode ser expandido" },
		{ "DSI_RC_FileNameTooLong", "Nome de arquivo muito longo" },
		{ "DSI_RC_FileSpaceLocked", "A \u00e1rea de arquivos est\u00e1 bloqueada pelo sistema" },
		{ "DSI_RC_Finished", "Processamento conclu\u00eddo" },
		{ "DSI_RC_UnknownFormat", "Formato desconhecido" },
		{ "DSI_RC_NoAuthorization", "Solicita\u00e7\u00e3o negada; sem autoriza\u00e7\u00e3o" },
		{ "DSI_RC_FileSpaceNotFound", "\u00c1rea de arquivos n\u00e3o encontrada" },
		{ "DSI_RC_TxnAborted", "Transa\u00e7\u00e3o abortada" },
		{ "DSI_RC_SubdirAsFile", "O nome do diret\u00f3rio existe como arquivo" },
		{ "DSI_RC_ProcessNoSpace", "Limite de espa\u00e7o em disco alcan\u00e7ado para este processo" },
		{ "DSI_RC_PathTooLong", "Nome do caminho muito longo" },
		{ "DSI_RC_NotCompressed", "O arquivo que deveria estar comprimido n\u00e3o estava\nInforme como isto ocorreu" },
		{ "DSI_RC_TooManyBits", "O arquivo foi comprimido em outra m\u00e1quina cliente, que possui mais mem\u00f3ria dispon\u00edvel" },
		{ "DSI_RC_SystemError", "Erro interno do sistema\nConsulte o Log de Erros do ADSM para obter informa\u00e7\u00f5es adicionais" },
		{ "DSI_RC_NoServerResources", "Todas as sess\u00f5es do servidor est\u00e3o em uso atualmente" },
		{ "DSI_RC_FSNotKnown", "\u00c1rea de arquivos desconhecida para o servidor" },
		{ "DSI_RC_WildcardDir", "Nome do diret\u00f3rio cont\u00e9m caractere curinga" },
		{ "DSI_RC_CommProtocolError", "Erro no protocolo de comunica\u00e7\u00e3o" },
		{ "DSI_RC_AuthFailure", "Falha na autentica\u00e7\u00e3o" },
		{ "DSI_RC_Continue", "Continue o processamento\nInforme como isto ocorreu" },
		{ "DSI_RC_Overwrite", "Substituir arquivo\nInforme como isto ocorreu" },
		{ "DSI_RC_NoOverwrite", "N\u00e3o substituir arquivo\nInforme como isto ocorreu" },
		{ "DSI_RC_Retry", "Repetir opera\u00e7\u00e3o\nInforme como isto ocorreu" },
		{ "DSI_RC_Skip", "Saltar opera\u00e7\u00e3o atual\nInforme como isto ocorreu" },
		{ "DSI_RC_AbortWaitForSpace", "ANS5091S Condi\u00e7\u00e3o Wait_For_Space Inesperada recebida do servidor." },
		{ "DSI_RC_AbortNoStorSpaceStop", "ANS5092S Servidor sem espa\u00e7o de armazenamento de dados." },
		{ "DSI_RC_Reject_License_Max", "ANS5093S SLM LICENSE EXCEEDED: As licen\u00e7as de clientes ADSM foram excedidas. Consulte o administrador do sistema." },
		{ "DSI_RC_RejectServNoMemory", "ANS5094E Sess\u00e3o Rejeitada. Mem\u00f3ria dispon\u00edvel do servidor insuficiente." },
		{ "DSI_RC_UnknownFileDataType", "O tipo de dados de arquivos estruturados \u00e9 desconhecido" },
		{ "DSI_RC_BufferOverflow", "Estouro do buffer de dados" },
		{ "DSI_RC_ReadFailure", "Erro ao ler arquivo" },
		{ "DSI_RC_FileChanging", "Arquivo alterado durante a opera\u00e7\u00e3o" },
		{ "DSI_RC_NoCompressMemory", "Sem mem\u00f3ria para Compress\u00e3o/Expans\u00e3o" },
		{ "DSI_RC_CompressGrew", "A compress\u00e3o aumentou" },
		{ "DSI_RC_TcpipFailure", "Falha na comunica\u00e7\u00e3o TCP/IP" },
		{ "DSI_RC_ConnTimedout", "Tempo excedido para a tentativa de conex\u00e3o TCP/IP" },
		{ "DSI_RC_ConnRefused", "Conex\u00e3o TCP/IP recusada pelo sistema central" },
		{ "DSI_RC_BadHostName", "Nome de sistema central inv\u00e1lido para TCP/IP" },
		{ "DSI_RC_NetworkUnreachable", "Sistema central TCP/IP inalcan\u00e7\u00e1vel" },
		{ "DSI_RC_SessTerminated", "Sess\u00e3o de comunica\u00e7\u00e3o terminada" },
		{ "DSI_RC_WriteFailure", "Erro ao gravar arquivo" },
		{ "DSI_RC_OverFileSizeLimit", "Arquivo acima do limite de tamanho do usu\u00e1rio ou do sistema" },
		{ "DSI_RC_RejectIDInUse", "ID do cliente j\u00e1 est\u00e1 em uso" },
		{ "DSI_RC_FIOError", "Erro de entrada/sa\u00edda de arquivo" },
		{ "DSI_RC_InvCommMethod", "M\u00e9todo de comunica\u00e7\u00e3o inv\u00e1lido" },
		{ "DSI_RC_WillAbort", "A transa\u00e7\u00e3o ser\u00e1 abortada.\nInforme como isto ocorreu" },
		{ "DSI_RC_FSWriteLocked", "\u00c1rea de arquivos protegida contra grava\u00e7\u00e3o" },
		{ "DSI_RC_SkippedByUser", "Arquivo saltado pelo usu\u00e1rio" },
		{ "DSI_RC_FSNotReady", "\u00c1rea de arquivos n\u00e3o-preparada" },
		{ "DSI_RC_FSIsBad", "\u00c1rea de arquivos inv\u00e1lida" },

		{ "DSI_RC_Abort_No_Log_Space", "O servidor n\u00e3o possui espa\u00e7o de log de recupera\u00e7\u00e3o suficiente para continuar" + 
              "a atividade atual." },
		{ "DSI_RC_Abort_No_DB_Space", "O servidor n\u00e3o possui espa\u00e7o de banco de dados suficiente para continuar a atividade atual." },
		{ "DSI_RC_Reject_No_Log_Space", "Sess\u00e3o Rejeitada: O servidor n\u00e3o tem espa\u00e7o suficiente no log de recupera\u00e7\u00e3o para permitir que uma conex\u00e3o seja estabelecida." },
		{ "DSI_RC_Reject_No_DB_Space", "Sess\u00e3o Rejeitada: O servidor n\u00e3o tem espa\u00e7o suficiente no banco de dados para permitir que uma conex\u00e3o seja estabelecida." },

		{ "DSI_RC_AbortNoServMemory", "O servidor n\u00e3o tem mem\u00f3ria suficiente para continuar a atividade atual." },

		{ "DSI_RC_AbortFSNotDefined", "ANS5122E A \u00e1rea de arquivos especificada n\u00e3o existe no servidor. A \u00e1rea de arquivos pode ter sido eliminada por outro cliente ou por um administrador." },
		{ "DSI_RC_AbortNodeAlreadyDef", "ANS5123S Registro aberto falhou porque" +
                                "o nome de n\u00f3 especificado j\u00e1 est\u00e1 definido no servidor." },
		{ "DSI_RC_AbortNoDefaultDomain", "ANS5124S Registro aberto falhou porque" +
                                 "n\u00e3o existe dom\u00ednio padr\u00e3o." },
		{ "DSI_RC_AbortInvalidNodename", "ANS5125S Registro aberto falhou porque" +
                                 "um nome de n\u00f3 inv\u00e1lido foi especificado." },
    { "DSI_Duplicate_Volname",
      "ANS5126S \u00c1reas de arquivos com nomes duplicados n\u00e3o s\u00e3o suportadas. Desmonte a \u00e1rea de arquivos duplicada." },

		{ "DSI_MC_FailExclude", "ANS5127W Arquivo exclu\u00eddo" },
		{ "DSI_MC_FailBackCG", "ANS5128E Nenhum Grupo de C\u00f3pias de Seguran\u00e7a" },
		{ "DSI_MC_FailArchCG", "ANS5129E Nenhum Grupo de C\u00f3pias Arquivadas" },

		{ "DSI_FsDel_NoFileSys", "ANS5130W Nenhuma \u00e1rea de arquivos selecionada para eli" + 
															"mina\u00e7\u00e3o" },
		{ "DSI_FsDel_NotFound", "ANS5131S Erro grave: \u00c1rea de arquivos n\u00e3o encontrada no servidor" },
		{ "DSI_FsDel_Cancelled", "ANS5132I Elimina\u00e7\u00e3o da \u00e1rea de arquivos cancelada pelo usu\u00e1rio" },
		{ "DSI_FsDel_Complete", "ANS5133I A \u00e1rea de arquivos '{0}' foi eliminada" },
		{ "DSI_FsDel_NoPermToDelFS",
				"ANS5134E Imposs\u00edvel eliminar a \u00e1rea de arquivos porque este n\u00f3 n\u00e3o tem permiss\u00e3o para eliminar dados arquivados e/ou dados de c\u00f3pia de seguran\u00e7a." },

		{ "DSI_ArDel_Stopped", "ANS5135I Elimina\u00e7\u00e3o de arquivamento interrompida pelo usu\u00e1rio" },
		{ "DSI_ArDel_NoMem",
				"ANS5136E N\u00e3o h\u00e1 mem\u00f3ria suficiente para a opera\u00e7\u00e3o de elimina\u00e7\u00e3o de arquivamento" },
		{ "DSI_ArDel_NoSpace", "ANS5137E Servidor sem espa\u00e7o de armazenamento para dados arquivados" },
		{ "DSI_ArDel_Complete", "ANS5138I Elimina\u00e7\u00e3o de arquivamento conclu\u00edda" },
		{ "DSI_ArchDel_NoPerm", "ANS5139E Seu n\u00f3 n\u00e3o tem permiss\u00e3o para eliminar objetos arquivados." },
		{ "DSI_ArDel_Question",
				"Voc\u00ea est\u00e1 prestes a eliminar os objetos selecionados do armazenamento de dados arquivados. Deseja continuar?" },
		{ "DSI_IE_SizeExceeded", "O tamanho excedeu o limite de tamanho m\u00e1ximo de arquivo de seu sistema" },
		{ "DSI_FSDELETE_Question",
				"TODOS os dados do servidor da \u00e1rea de arquivos '{0}' ser\u00e3o eliminados!  TODOS OS DADOS ser\u00e3o IRRECUPER\u00c1VEIS para esta \u00e1rea de arquivos.  Voc\u00ea deseja eliminar esta \u00e1rea de arquivos mesmo assim?" },

		{ "DSI_PWUpdated", "Senha alterada com \u00eaxito" },
		{ "DSI_PW_Invalid", "A nova senha n\u00e3o pode ficar em branco" },

		{ "DSI_Restart_Not_Possible",
        "ANS5145W O servidor n\u00e3o pode reiniciar o \u00faltimo pedido de " +
		    "restaura\u00e7\u00e3o Voc\u00ea deseja restaurar sem reiniciar?" },

		{ "DSI_Accessing_Another_User",
        "ANS5146W Voc\u00ea n\u00e3o pode executar esta opera\u00e7\u00e3o enquanto " + 
        "estiver acessando dados de outro n\u00f3. Deseja reacessar seu pr\u00f3prio n\u00f3?" },
		{ "DSI_No_Restart_Restores",
        "N\u00e3o existem sess\u00f5es de restaura\u00e7\u00e3o dispon\u00edveis que possam ser reiniciadas. " },
		{ "DSI_Archive_Conversion",
        "ANS5148W O servidor precisa fazer uma \u00fanica convers\u00e3o de seus " +
        "dados arquivados para que voc\u00ea possa continuar. Esta opera\u00e7\u00e3o pode " +
        "tomar muito tempo e n\u00e3o pode ser cancelada depois de ter sido iniciada. " +
        "Voc\u00ea est\u00e1 disposto a aguardar a pela conclus\u00e3o da opera\u00e7\u00e3o?" },

		{ "DSI_Archive_Descr_Unique",
        "ANS5149W A descri\u00e7\u00e3o de arquivamento especificada n\u00e3o \u00e9 exclusiva. Digite uma descri\u00e7\u00e3o de arquivamento exclusiva." },

		{ "DSI_Duplicate_Restore",
        "ANS5150E Uma restaura\u00e7\u00e3o ativa para a mesma especifica\u00e7\u00e3o de " +
        "arquivo de origem j\u00e1 existe. Imposs\u00edvel continuar com este pedido." },
		{ "DSI_Abort_Restore_In_Progress",
        "ANS5151S Este n\u00f3 possui no momento uma sess\u00e3o de restaura\u00e7\u00e3o reinici\u00e1vel " +
		    "pendente. A opera\u00e7\u00e3o solicitada n\u00e3o pode ser conclu\u00edda at\u00e9 que esta sess\u00e3o seja conclu\u00edda ou cancelada." },
		{ "DSI_RC_Reject_Inv_Client_Type",
				"ANS5152S Sess\u00e3o Rejeitada: O servidor n\u00e3o est\u00e1 licenciado para este tipo de plataforma. " +
				"Consulte o administrador do sistema." },
		{ "DSI_RC_Reject_UnicodeNotAllowed",
				"ANS5153E Sess\u00e3o Rejeitada: O servidor n\u00e3o permite um in\u00edcio de " +
				"sess\u00e3o como um cliente ativado para Unicode." },
		{ "DSI_MC_Excluded_Implicit", "ANS5154I O arquivo \u00e9 implicitamente exclu\u00eddo" },
		{ "DSI_TCA_No_Pswd_File",
				"ANS5155E Senha v\u00e1lida n\u00e3o-dispon\u00edvel. O administrador do ADSM de seu sistema deve executar o ADSM e especificar a senha para armazen\u00e1-la localmente." },

		{ "DSI_Lose_Selection_Criteria",
        "A altera\u00e7\u00e3o de crit\u00e9rios causar\u00e1 a perda das sele\u00e7\u00f5es atuais" },

		{ "DSI_Not_Adsm_Admin",
        "ANS5157E Esta a\u00e7\u00e3o exige autoridade de administrador ADSM neste sistema." },
		{ "DSI_FilespaceDelete_InProgress",
        "ANS5158S Elimina\u00e7\u00e3o de \u00e1rea de arquivos em andamento. Tente novamente mais tarde." },
		{ "DSI_RC_LoopedSymLink", "Excessivas liga\u00e7\u00f5es simb\u00f3licas" },
		{ "DSI_NlsResourceFile_NotFound",
        "ANS5160W Imposs\u00edvel localizar o arquivo de recurso {0}." +
		    "Utilizando o arquivo de recurso {1} em substitui\u00e7\u00e3o." },
		{ "DSI_ResourceFile_NotFound",
        "ANS5161E Imposs\u00edvel localizar o arquivo de recurso {0}." },
		{ "DSI_File_NotFound", "ANS5162E Imposs\u00edvel localizar o arquivo {0}." },
		{ "DSI_RC_NotFileOwner", "N\u00e3o \u00e9 propriet\u00e1rio do arquivo" },
		{ "DSI_DuplicateVolume",
        "ANS5164E C\u00f3pia de Seguran\u00e7a/Arquivamento de unidades com r\u00f3tulos de volume duplicados n\u00e3o \u00e9 permitida." },
		{ "DSI_DriveHasNoLabel",
        "ANS5165E A unidade n\u00e3o possui r\u00f3tulo de volume." +
		    "C\u00f3pia de Seguran\u00e7a/Arquivamento n\u00e3o permitida." },

		{ "DSI_RegBack_Error_SaveKey", "ANS5166E Ocorreu um erro ao salvar a chave do registro" },
		{ "DSI_SAVING_REGISTRYKEY", "Salvando chaves de registro..." },
		{ "DSI_SAVED_REGISTRYKEY", "Chaves de registro foram salvas..." },
		{ "DSI_DestSubDirDrvNotPresent", "ANS5169E O caminho de destino deve conter uma letra de unidade" },

		{ "DSI_RC_NTSecurity_AccessDenied", "ANS5173E Erro ao acessar as informa\u00e7\u00f5es de seguran\u00e7a do NTFS." },
		{ "DSI_RC_NTPrivilege_NotHeld", "ANS5174E Um privil\u00e9gio de NT requerido n\u00e3o existe." },

		/* **** Trace messages **** */

		{ "CLI_Default_Archive_Description",
		  "Data de Arquivamento: {0}  Hora: {1}" },

		{ "COM_Current_Classes_Enabled",
		  "Classes de rastreamento atuais ativadas: " },

		{ "COM_Tracing_Not_Active",
		  "Nenhuma.\n\nRastreamento inativo.\n" },

		{ "COM_Tracing_To_Stderr",
		  "O rastreamento est\u00e1 ativo para erros padr\u00e3o.\n" },

		{ "COM_Tracing_To_Stdout",
		  "O rastreamento est\u00e1 ativo para sa\u00edda padr\u00e3o.\n" },

		{ "COM_Tracing_To_File",
		  "O rastreamento est\u00e1 ativo para o arquivo '{0}'.\n" },

		{ "COM_Trace_Begun",
		  "----------------------------------------------------------------\n{0} {1} - O rastreamento come\u00e7ou.\n" },

		{ "COM_Socket_Trace",
		  "Rastreamento ativo em soquete TCP/IP.\n" },

		{ "COM_Trace_Level",
		  "{0} {1} - Cliente ADSM  na Vers\u00e3o {2} Release {3} N\u00edvel {4}.\n" },

		/* ****COMMON MESSAGES */

		{ "COMMON_FilesystemNoLabel", "(Unidade Sem R\u00f3tulo)" },
		{ "COMMON_FilesystemNotAvailable", "(Unidade N\u00e3o Dispon\u00edvel)" },
		{ "COMMON_SubstDrive", "(Alias SUBST da Unidade {0}:)" },

		/* **** Common Strings ****/

		{ "COM_Passwords_Do_Not_Match",
		  "As novas senhas n\u00e3o correspondem!\n" +
		  "Favor tentar novamente...\n\n" },

		{ "COM_Unable_To_Update_Password",
		  "Imposs\u00edvel atualizar senha.\n" },

		{ "COM_Password_Updated",
		  "Senha atualizada.\n\n" },

		{ "COM_Invalid_Cmd_Line_Option",
		  "Op\u00e7\u00e3o/valor da linha de comandos inv\u00e1lido: '{0}'\n" },

		{ "COM_Dashed_Line",
		  "----------------------------------------------------------\n" },

		{ "COM_Password_Generated",
		  "A senha para o servidor ADSM '{0}' foi alterada para {1}\n" },

		{ "COM_Tracing_Max",
		  "Comprimento m\u00e1ximo para arquivo de rastreamento definido para {0}k bytes.\n" },

		{ "COM_Password_Header",
		  "Esse arquivo contem uma senha ADSM" +
      " criptografada, n\u00e3o altere ou elimine.\n" },

    { "COM_Password_Expired",
      "\nSua senha expirou.\n\n" },
    
    { "COM_Enter_Password",
      "Favor digitar uma nova senha:" },

    { "COM_ReEnter_Password",
      "Digite a nova senha para verifica\u00e7\u00e3o:" },

	  { "DSJ_LANGUAGE_ID", "pt_BR" },


	  { "DSJ_HELPBASE", "wchelp" },


    /* ADSM Desktop for NT strings */
    /* Selection Messages */

    { "DSW_SelectKeyRequired",
      "Pelo Menos Uma Chave Deve ser Selecionada" },

    /* REGISTRY BACKUP */

    { "DSW_REGBACK_TITLE",
      "C\u00f3pia de Seguran\u00e7a do Registro" },

    { "DSW_REGBACK_MACHINE",
      "Nome da M\u00e1quina:" },

    { "DSW_REGBACK_USER",
      "Nome do Usu\u00e1rio:" },

    { "DSW_REGBACK_GROUPBOX",
      "Subchaves do Registro:" },

    { "DSW_REGBACK_SAMCHECK",
      "Banco de Dados do Gerenciador de Contas de Seguran\u00e7a" },

    { "DSW_REGBACK_SECPOLICY",
      "Banco de Dados de Crit\u00e9rios de Seguran\u00e7a" },

    { "DSW_REGBACK_SOFTCONF",
      "Configura\u00e7\u00e3o do Software da M\u00e1quina Local" },

    { "DSW_REGBACK_SYSCONF",
      "Configura\u00e7\u00e3o do Sistema da M\u00e1quina Local" },

    { "DSW_REGBACK_DEFPROFILE",
      "Perfil de Usu\u00e1rio Padr\u00e3o" },

    { "DSW_REGBACK_CURPROFILE",
      "Perfil de Usu\u00e1rio Atual" },

    { "DSW_REGBACK_BACKUP",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSW_REGBACK_CANCEL",
      "Cancelar" },

    { "DSW_REGBACK_HELP",
      "Aux\u00edlio" },

    /* REGISTRY REPLACE */

    { "DSW_REGREST_TITLE",
      "Restaura\u00e7\u00e3o do Registro" },

    { "DSW_REGREST_ACTIVATE",
      "Ativar Chave Ap\u00f3s a Restaura\u00e7\u00e3o" },

    { "DSW_REGREST_RESTORE",
      "Restaurar" },

    { "DSW_REG95BACK_SAVINGCONFIG",
      "Salvando a Configura\u00e7\u00e3o de Config ..." },

    { "DSW_REG95BACK_SAVINGENUM",
      "Salvando a Configura\u00e7\u00e3o de Enum ..." },

    { "DSW_REG95BACK_SAVINGHARDWARE",
      "Salvando a Configura\u00e7\u00e3o de Hardware ..." },

    { "DSW_REG95BACK_SAVINGNETWORK",
      "Salvando a Configura\u00e7\u00e3o de Rede ..." },

    { "DSW_REG95BACK_SAVINGSECURITY",
      "Salvando a Configura\u00e7\u00e3o de Seguran\u00e7a ..." },

    { "DSW_REG95BACK_SAVINGSOFTWARE",
      "Salvando a Configura\u00e7\u00e3o de Software ..." },

    { "DSW_REG95BACK_SAVINGSYSTEM",
      "Salvando a Configura\u00e7\u00e3o de Sistema ..." },

    { "DSW_REG95REST_REPLACINGCONFIG",
      "Substituindo a Configura\u00e7\u00e3o de Config ..." },

    { "DSW_REG95REST_REPLACINGENUM",
      "Substituindo a Configura\u00e7\u00e3o de Enum ..." },

    { "DSW_REG95REST_REPLACINGHARDWARE",
      "Substituindo a Configura\u00e7\u00e3o de Hardware ..." },

    { "DSW_REG95REST_REPLACINGNETWORK",
      "Substituindo a Configura\u00e7\u00e3o de Rede ..." },

    { "DSW_REG95REST_REPLACINGSECURITY",
      "Substituindo a Configura\u00e7\u00e3o de Seguran\u00e7a ..." },

    { "DSW_REG95REST_REPLACINGSOFTWARE",
      "Substituindo a Configura\u00e7\u00e3o de Software ..." },

    { "DSW_REG95REST_REPLACINGSYSTEM",
      "Substituindo a Configura\u00e7\u00e3o do Sistema ..." },

    { "DSW_REG95BACK_CONFIG",
      "Configura\u00e7\u00e3o de Config na M\u00e1quina Local" },

    { "DSW_REG95BACK_ENUM",
      "Configura\u00e7\u00e3o de Enum na M\u00e1quina Local" },

    { "DSW_REG95BACK_HARDWARE",
      "Configura\u00e7\u00e3o de Hardware na M\u00e1quina Local" },

    { "DSW_REG95BACK_NETWORK",
      "Configura\u00e7\u00e3o de Rede na M\u00e1quina Local" },

    { "DSW_REG95BACK_SECURITY",
      "Configura\u00e7\u00e3o de Seguran\u00e7a na M\u00e1quina Local" },

    /* EVENT LOG BACKUP */

    { "DSW_EVENTBACK_SAVINGAPPLICATION",
      "Salvando o Log de Eventos de Aplica\u00e7\u00e3o ..." },

    { "DSW_EVENTBACK_SAVINGSECURITY",
      "Salvando o Log de Eventos de Seguran\u00e7a ..." },

    { "DSW_EVENTBACK_SAVINGSYSTEM",
      "Salvando o Log de Eventos de Sistema ..." },

    { "DSW_EVENTBACK_TITLE",
      "C\u00f3pia de Seguran\u00e7a do Log de Eventos" },

    { "DSW_EVENTBACK_MACHINE",
      "Nome da M\u00e1quina:" },

    { "DSW_EVENTBACK_GROUPBOX",
      "Logs de Eventos:" },

    { "DSW_EVENTBACK_APPLICATIONCHECK",
      "Evento de Aplica\u00e7\u00e3o" },

    { "DSW_EVENTBACK_SECURITYCHECK",
      "Evento de Seguran\u00e7a" },

    { "DSW_EVENTBACK_SYSTEMCHECK",
      "Evento de Sistema" },

    { "DSW_EVENTBACK_BACKUP",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSW_EVENTBACK_CANCEL",
      "Cancelar" },

    { "DSW_EVENTBACK_HELP",
      "Aux\u00edlio" },

    /* EVENT LOG RESTORE */

    { "DSW_EVENTREST_TITLE",
      "Restaurar Log de Eventos" },

    { "DSW_EVENTREST_RESTORE",
      "Restaurar" },

    /* OBJECT INFO MESSAGES */

    { "DSW_OBJINFO_NA",
      "N\u00e3o Aplic\u00e1vel" },

    { "DSW_OBJINFO_ATTRIB_ARCHIVE",
      "Arquivar" },

    { "DSW_OBJINFO_ATTRIB_HIDDEN",
      "Oculto " },

    { "DSW_OBJINFO_ATTRIB_READONLY",
      "Apenas para leitura " },

    { "DSW_OBJINFO_ATTRIB_SYSTEM",
      "Sistema " },

    { "DSO_OBJINFO_EASIZE",
      "Tamanho de EA:" },

    { "DSO_OBJINFO_ACLSIZE",
      "Tamanho de ACL:" },

    { "DSO_OBJINFO_FLAGS",
      "Sinalizadores:" },

    { "DSO_OBJINFO_LAST_ACCESS",
      "Data do \u00daltimo Acesso:" },

    { "DSO_OBJINFO_LAST_CHANGED",
      "Data da \u00daltima Altera\u00e7\u00e3o:" },

    { "DSO_OBJINFO_ALLOC_SIZE",
      "Tamanho Alocado:" },

    { "DSO_OBJINFO_OK",
      "OK" },

    /* Java Applet Menu Strings */

    { "DSJ_MENU_FILE",
      "Arquivo" },

    { "DSJ_MENU_FILE_LOGIN",
      "In\u00edcio de Sess\u00e3o..." },

    { "DSJ_MENU_FILE_CONNECTION_INFO",
      "Informa\u00e7\u00f5es sobre a conex\u00e3o..." },

    { "DSJ_MENU_FILE_EXIT",
      "Sair" },

    { "DSJ_MENU_EDIT_APPLET_PREF",
      "Prefer\u00eancias de Applet" },

    { "DSJ_MENU_EDIT",
      "Editar" },

    { "DSJ_MENU_EDIT_PREFERENCES",
      "Prefer\u00eancias" },

    { "DSJ_MENU_EDIT_FIND",
      "Localizar" },

    { "DSJ_MENU_EDIT_TOGGLE",
      "Alternar sele\u00e7\u00e3o de arquivo" },

    { "DSJ_MENU_EDIT_SELECT",
      "Selecionar arquivos destacados" },

    { "DSJ_MENU_EDIT_DESELECT",
      "Desmarcar arquivos destacados" },

    { "DSJ_MENU_ADSM",
      "A\u00e7\u00f5es" },

    { "DSJ_MENU_ADSM_BACKUP",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSJ_MENU_ADSM_RESTORE",
      "Restaurar" },

    { "DSJ_MENU_ADSM_RESTART_RESTORE",
      "Restaura\u00e7\u00f5es Reinici\u00e1veis..." },

    { "DSJ_MENU_ADSM_ARCHIVE",
      "Arquivar Pacote" },

    { "DSJ_MENU_ADSM_RETRIEVE",
      "Recuperar Pacote" },

    { "DSJ_MENU_ADSM_BACKUP_DOMAIN",
      "C\u00f3pia de Seguran\u00e7a do Dom\u00ednio"},

    { "DSJ_MENU_UTILITIES",
      "Utilit\u00e1rios" },

    { "DSJ_MENU_UTILS_CHANGE_PASSWORD",
      "Alterar senha..." },

    { "DSJ_MENU_UTILS_ACCESS_LIST",
      "Lista de acessos de usu\u00e1rios..." },

    { "DSJ_MENU_UTILS_ANOTHER_USER",
      "Acessar outro usu\u00e1rio..." },

    { "DSJ_MENU_UTILS_VIEW_POLICY",
      "Exibir informa\u00e7\u00f5es de crit\u00e9rio..." },

    { "DSJ_MENU_UTILS_DELETE_ARCHIVE",
      "Eliminar dados arquivados..." },

    { "DSJ_MENU_UTILS_DELETE_DATA",
      "Eliminar \u00e1reas de arquivos..." },

    { "DSJ_MENU_UTILS_BACKUP_REGISTRY",
      "C\u00f3pia de seguran\u00e7a do registro..." },

    { "DSJ_MENU_UTILS_RESTORE_REGISTRY",
      "Restaurar registro..." },

    { "DSJ_MENU_VIEW",
      "Exibir" },

    { "DSJ_MENU_VIEW_SORT_BY_NAME",
      "Ordenar por nome" },

    { "DSJ_MENU_VIEW_SORT_BY_DIRECTORY",
      "Ordenar por diret\u00f3rio" },

    { "DSJ_MENU_VIEW_SORT_BY_SIZE",
      "Ordenar por tamanho" },

    { "DSJ_MENU_VIEW_SORT_BY_DATE",
      "Ordenar por data" },

    { "DSJ_MENU_VIEW_DISPLAY_ACTIVEINACTIVE_FILES",
      "Exibir arquivos ativos/inativos" },

    { "DSJ_MENU_VIEW_DISPLAY_ACTIVEFILESONLY",
      "Exibir apenas arquivos ativos" },

    { "DSJ_MENU_VIEW_FILE_DETAILS",
      "Detalhes do arquivo..." },

    { "DSJ_MENU_VIEW_EXPAND",
      "Expandir a ramifica\u00e7\u00e3o" },

    { "DSJ_MENU_VIEW_EXPAND_ENTIRE",
      "Expandir toda a ramifica\u00e7\u00e3o" },

    { "DSJ_MENU_VIEW_COLLAPSE",
      "Reduzir a ramifica\u00e7\u00e3o" },

    { "DSJ_MENU_VIEW_COLLAPSE_ENTIRE",
      "Reduzir toda a ramifica\u00e7\u00e3o" },

    { "DSJ_MENU_VIEW_TOOLBAR",
      "Barra de Ferramentas" },

    { "DSJ_MENU_VIEW_STATUSBAR",
      "Barra de Status" },

    { "DSJ_MENU_UTILS_BACKUP_EVENTLOG",
      "C\u00f3pia de Seguran\u00e7a do Log de Eventos..." },

    { "DSJ_MENU_UTILS_RESTORE_EVENTLOG",
      "Restaurar Log de Eventos" },

    { "DSJ_MENU_WINDOW",
      "Janelas" },

    { "DSJ_MENU_WINDOW_TILE",
      "Lado a lado" },

    { "DSJ_MENU_WINDOW_CASCADE",
      "Em cascata" },

    { "DSJ_MENU_HELP",
      "Aux\u00edlio" },

    { "DSJ_MENU_HELP_TOPICS",
      "T\u00f3picos de Aux\u00edlio" },

    { "DSJ_MENU_HELP_INDEX",
      "\u00cdndice" },

    { "DSJ_MENU_HELP_USING",
      "Utiliza\u00e7\u00e3o do Aux\u00edlio" },

    { "DSJ_MENU_HELP_HOWDOI",
      "Como?..." },

    { "DSJ_MENU_HELP_GET_STARTED",
      "Introdu\u00e7\u00e3o..." },

    { "DSJ_MENU_VIEW_BOOKS",
      "Visualizar Manuais..." },

    { "DSJ_MENU_ABOUT_ADSM",
      "Sobre o ADSM..." },

    { "DSJ_HUB_BACKUP_BUTTON",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSJ_HUB_ARCHIVE_BUTTON",
      "Arquivar" },

    { "DSJ_HUB_RESTORE_BUTTON",
      "Restaura\u00e7\u00e3o" },

    { "DSJ_HUB_RETRIEVE_BUTTON",
      "Recupera\u00e7\u00e3o" },

    { "DSJ_HUB_STARTED_BUTTON",
      "Introdu\u00e7\u00e3o" },

    { "DSJ_BACKOPTIONS_NTSECURITY_CHECK",
      "C\u00f3pia de seguran\u00e7a de informa\u00e7\u00f5es de NTFS" },

    { "DSJ_RESTOPTIONS_NTSECURITY_CHECK",
      "Restaurar informa\u00e7\u00f5es de seguran\u00e7a de NTFS" },

		{ "DSJ_RESTDST_ENTER_DIR",
      "Especifique o diret\u00f3rio de destino" },

		{ "DSJ_ARCHDESCR_OK", "OK" },

    { "DSJ_CHGPASS_USERID",
	"ID de Usu\u00e1rio:" },

    { "DSJ_LOGIN_USERID",
	"ID de Usu\u00e1rio:" },

    { "DSJ_PASSWORD_USERID",
	"ID de Usu\u00e1rio:" },

    /* Dialogs */

    { "DSJ_APPLET_PREF_NOTE",
      "Nota: As altera\u00e7\u00f5es nas defini\u00e7\u00f5es desse " +
	"di\u00e1logo s\u00e3o v\u00e1lidas apenas para essa chamada de applet." },

    { "DSJ_APPLET_PREF_TIMEOUT_SETING",
      "Defini\u00e7\u00e3o do Tempo de Espera" },

    { "DSJ_APPLET_PREF_USE_TIMEOUT",
      "Tempo de espera excedido para a resposta de ativa\u00e7\u00e3o do agente." },

    { "DSJ_APPLET_PREF_TCPIP_TIMEOUT",
      "Tempo de espera excedido ap\u00f3s " },

    { "DSJ_APPLET_PREF_TIMEOUT_MINUTES",
      "minutos" },

    { "DSJ_APPLET_PREF_RESET_BUTTON",
      "Padr\u00e3o" },

    { "DSJ_APPLET_PREF_TRACEFLAGS",
      "Diagn\u00f3stico de applet" },

    { "DSJ_APPLET_PREF_ENABLE_TRACEFLAGS",
      "Ativar traceflags de applet" },

    { "DSJ_APPLET_PREF_ENTER_TRACEFLAGS",
      "Digitar traceflags de applet" },

    { "DSJ_APPLET_PREF_OK_BUTTON",
      "OK" },

    { "DSJ_APPLET_PREF_CANCEL_BUTTON",
      "Cancelar" },

    { "DSJ_APPLET_PREF_HELP_BUTTON",
      "Aux\u00edlio" },

    { "DSJ_APPLET_PREF_TRACE_NOTE",
      "Nota: A ativa\u00e7\u00e3o do rastreamento pode diminuir o desempenho do applet." },

    { "DSJ_TRACING_ENABLED",
      "Rastreamento de applet ativado " },

    { "DSJ_TRACING_DISABLED",
      "Rastreamento de applet desativado " },

    { "DSJ_Tracing_Not_Active",
      "Rastreamento inativo." },

    { "DSJ_Tracing_To_JavaConsole",
      "Rastreamento ativo para o Console Java." },


    /* About Dialog */

    { "DSJ_ABOUT_PRODUCTNAME",
      "ADSTAR Distributed Storage Manager" },

    { "DSJ_ABOUT_CLIENTNAME",
      "C\u00f3pia de Seguran\u00e7a-Arquivamento" },

    { "DSJ_ABOUT_VERSION",
      "Vers\u00e3o 3" },

    { "DSJ_ABOUT_LICENSEDMAT",
      "Material Licenciado - Propriedade da IBM" },

    { "DSJ_ABOUT_COPYRIGHT",
      "(C) Copyright IBM Corporation - 1990, 1998" },

    { "DSJ_ABOUT_RIGHTSRESERVED",
      "Todos os Direitos Reservados." },

    { "DSJ_ABOUT_TRADEMARK1",
      "IBM e ADSTAR s\u00e3o marcas ou marcas registradas " },

    { "DSJ_ABOUT_TRADEMARK2",
      "da IBM Corporation." },

    { "DSJ_ABOUT_GOVTRIGHTS",
      " " },

    { "DSJ_ABOUT_GOVTRIGHTS2",
      " " },

    { "DSJ_ABOUT_GOVTRIGHTS3",
      " " },

    /* End - DSJ_ABOUT section */

    /* Menu Item Tool Tips */

    { "DSW_APP_ABOUT",
      "Exibir informa\u00e7\u00f5es sobre o programa, n\u00famero de vers\u00e3o e copyright." },

    { "DSW_ADSM_BACKUP",
      "Selecionar arquivos para c\u00f3pia de seguran\u00e7a" },

    { "DSW_ADSM_RESTORE",
      "Selecionar arquivos para restaura\u00e7\u00e3o" },

    { "DSW_ADSM_ARCHIVEPACKAGE",
      "Selecionar arquivos para arquivamento" },

    { "DSW_ADSM_RETRIEVE",
      "Selecionar arquivos para recupera\u00e7\u00e3o" },

    { "DSW_ADSM_RESTART_RESTORE",
      "Selecionar a opera\u00e7\u00e3o de restaura\u00e7\u00e3o a ser reiniciada" },

    { "DSW_EDIT_PREFERENCES",
      "Alterar as prefer\u00eancias da aplica\u00e7\u00e3o" },

    { "DSW_EDIT_FILTER",
      "Localizar o arquivo especificado" },

    { "DSW_EDIT_TOGGLE",
      "Alternar sele\u00e7\u00e3o de arquivo" },

    { "DSW_EDIT_SELECT",
      "Selecionar arquivos destacados" },

    { "DSW_EDIT_DESELECT",
      "Desmarcar arquivos destacados" },

    { "DSW_FILE_CONINFO",
      "Exibir informa\u00e7\u00f5es sobre a conex\u00e3o do servidor ADSM" },

    { "DSW_FILE_LOGIN",
      "Iniciar sess\u00e3o em um servidor ADSM" },

    { "DSW_HELP",
      "Exibir aux\u00edlio para a tarefa ou comando atual" },

    { "DSW_HELP_INDEX",
      "Listar t\u00f3picos do Aux\u00edlio" },

    { "DSW_HELP_FINDER",
      "Listar t\u00f3picos do Aux\u00edlio" },

    { "DSW_HELP_CONTEXT_HELP",
      "Exibir aux\u00edlio para bot\u00f5es, menus e janelas clicados " },

    { "DSW_HELP_USING",
      "Exibir instru\u00e7\u00f5es sobre a utiliza\u00e7\u00e3o do aux\u00edlio " },

    { "DSW_HELP_HOWDOI",
      "Como executar uma tarefa" },

    { "DSW_HELP_GET_STARTED",
      "Exibir o tutorial de Introdu\u00e7\u00e3o" },

    { "DSW_HELP_VIEWBOOKS",
      "Visualizar a documenta\u00e7\u00e3o do ADSM" },

    { "DSW_HELP_ABOUT",
      "Exibir informa\u00e7\u00f5es sobre o programa, n\u00famero de vers\u00e3o e copyright." },

    { "DSW_UTILITIES_CHANGEPASSWORD",
      "Alterar sua senha no ADSM" },

    { "DSW_UTILITIES_USERACCESSLIST",
      "Configurar permiss\u00f5es para que outros usu\u00e1rios acessem seus arquivos" },

    { "DSW_UTILITES_VIEWPOLICYINFORMATION",
      "Exibir informa\u00e7\u00f5es de crit\u00e9rio" },

    { "DSW_UTILITIES_DELETESTOREDDATA",
      "Eliminar \u00e1reas de arquivos das quais voc\u00ea " +
		    "fez c\u00f3pia de seguran\u00e7a ou arquivamento" },

    { "DSW_UTILITIES_DELETEARCHIVE",
      "Eliminar dados arquivados anteriormente" },

    { "DSW_UTILITIES_BACKUPREG",
      "C\u00f3pia de Seguran\u00e7a do Registro do Windows" },

    { "DSW_UTILITIES_RESTOREREG",
      "Restaurar o Registro do Windows" },

    { "DSW_VIEW_SORTBYNAME",
      "Ordenar a lista de arquivos por nome" },

    { "DSW_VIEW_SORTBYDIRECTORY",
      "Ordenar a lista de arquivos por diret\u00f3rio" },

    { "DSW_VIEW_SORTBYSIZE",
      "Ordenar a lista de arquivos por tamanho" },

    { "DSW_VIEW_SORTBYDATE",
      "Ordenar a lista de arquivos por data" },

    { "DSW_VIEW_DISPLAYACTIVEINACTIVEFILES",
      "Exibir arquivos ativos e inativos" },

    { "DSW_VIEW_DISPLAYACTIVEFILESONLY",
      "Exibir apenas arquivos ativos" },

    { "DSW_VIEW_FILEDETAILS",
      "Exibir detalhes do arquivo selecionado" },

    { "DSW_VIEW_EXPANDBRANCH",
      "Expandir a ramifica\u00e7\u00e3o do diret\u00f3rio selecionado" },

    { "DSW_VIEW_EXPANDENTIREBRANCH",
      "Expandir todas as ramifica\u00e7\u00f5es do diret\u00f3rio" },

    { "DSW_VIEW_COLLAPSEBRANCH",
      "Reduzir todas as ramifica\u00e7\u00f5es do diret\u00f3rio selecionado" },

    { "DSW_VIEW_COLLAPSEENTIREBRANCH",
      "Reduzir todos os diret\u00f3rios para a ramifica\u00e7\u00e3o selecionada" },

    { "DSW_VIEW_TOOLBAR",
      "Exibir ou ocultar a barra de ferramentas " },

    { "DSW_VIEW_STATUS_BAR",
      "Exibir ou ocultar a barra de status" },

    { "DSW_WINDOW_CASCADE",
      "Organizar as janelas com sobreposi\u00e7\u00e3o" },

    { "DSW_WINDOW_TILE_VERT",
      "Organizar as janelas lado a lado sem sobreposi\u00e7\u00e3o" },

    { "DSW_ADSM_BACKUP_DOMAIN",
      "Executar uma c\u00f3pia de seguran\u00e7a incremental nas unidades especificadas na instru\u00e7\u00e3o da op\u00e7\u00e3o DOMAIN" },

    { "DSW_EDIT_APPLETPREFERENCES",
      "Alterar prefer\u00eancias de applet" },


    { "DSI_BackChoice_Org_Incr",
      "Incremental" },

    { "DSI_BackChoice_Org_PartIncr",
      "Incremental por data" },

    { "DSI_BackChoice_Org_Selective",
      "Seletivo" },

    { "DSI_BackChoice_Incr",
      "Incremental (completa)" },

    { "DSI_BackChoice_PartIncr",
      "Incremental (apenas data)" },

    { "DSI_BackChoice_Selective",
      "Sempre fazer c\u00f3pia de seguran\u00e7a" },

    { "DSI_UseDefaultMC",
      "Incluir/Excluir atribui\u00e7\u00f5es" },

    { "DSI_ArchiveMCMenuItem",
      "{0}:   {1} Dias" },

    { "DSI_ARCHIVE_ARCHIVE",
      "Arquivar" },

    { "DSI_ARCHIVE_ESTIMATE",
      "Estimativa" },

    { "DSI_ARCHIVE_CANCEL",
      "Cancelar" },

    { "DSI_ARCHIVE_DESCRIPTION",
      "Descri\u00e7\u00e3o:" },

    { "DSI_ARCHIVE_TITEL",
      "Arquivar" },

    { "DSI_ARCHIVE_MODIFY_OPTIONS",
      "Modificar Op\u00e7\u00f5es de Arquivamento" },

    { "DSI_FILESIZE_BYTES",
      "Bytes" },

    { "DSI_FILESIZE_KB",
      "KB" },

    { "DSI_FILESIZE_MB",
      "MB" },

    { "DSI_FILESIZE_GB",
      "GB" },

    { "DSI_ButtonStop",
      "Parar" },

    { "DSI_ButtonOK",
      "OK" },

    { "DSI_ButtonSkipFile",
      "Saltar Arquivo" },

    { "DSI_ButtonStopping",
      "Parando..." },

    { "DSI_ButtonStart",
      "Iniciar" },

    { "DSI_ButtonSkipping",
      "Saltando..." },

    { "DSI_RESTART_REAPLCE_PROMPT",
      "Prompt" },

    { "DSI_RESTART_REPLACE_YES",
      "Sim" },

    { "DSI_RESTART_REPLACE_NO",
      "N\u00e3o" },

    { "DSI_RESTART_REPLACE_ALL",
      "Tudo" },

    { "DSI_RESTART_PRESERVE_YES",
      "Sim" },

    { "DSI_RESTART_PRESERVE_NO",
      "N\u00e3o" },

    { "DSI_RESTART_PRESERVE_PARTIAL",
      "Parcial" },

    { "DSI_RESTART_SUBDIR_YES",
      "Sim" },

    { "DSI_RESTART_SUBDIR_NO",
      "N\u00e3o" },

    { "DSI_RESTART_PRESERVE_NOBASE",
      "Nenhuma Base" },

    { "DSI_RESTART_TITLE",
      "Selecione uma Opera\u00e7\u00e3o de Restaura\u00e7\u00e3o a ser Reiniciada" },

    { "DSI_RESTART_EXPLAIN",
      "Voc\u00ea pode continuar uma opera\u00e7\u00e3o de restaura\u00e7\u00e3o interrompida, selecionando" +
      " uma restaura\u00e7\u00e3o na lista mostrada abaixo." },

    { "DSI_RESTART_CANCEL",
      "Cancelar" },

    { "DSI_RESTART_RESTART",
      "Reiniciar" },

    { "DSI_RESTART_WINDOW_TITLE",
      "Reiniciar restaura\u00e7\u00e3o" },

    { "DSI_RESTART_DELETE",
      "Eliminar" },

    { "DSI_RESTART_COLHDR_SOURCE",
      "Origem" },

    { "DSI_RESTART_COLHDR_OWNER",
      "Propriet\u00e1rio" },

    { "DSI_RESTART_COLHDR_STARTDATE",
      "Data de In\u00edcio" },

    { "DSI_RESTART_COLHDR_DESTINATION",
      "Destino" },

    { "DSI_ACCUSER_WINDOW_TITLE",
      "Acessar Outro N\u00f3" },

    { "DSI_ACCUSER_TITLE",
      "Especifique o N\u00f3 a Ser Acessado" },

    { "DSI_ACCUSER_NODE",
      "Nome do n\u00f3:" },

    { "DSI_ACCUSER_USER",
      "Nome do usu\u00e1rio:" },

    { "DSI_ACCUSER_CANCEL",
      "Cancelar" },

    { "DSI_ACCUSER_MYSELF",
      "Eu mesmo" },

    { "DSI_ACCUSER_SET",
      "Definir" },

    { "DSI_ABOUT_ADSM_TITEL",
      "Sobre o ADSM" },

    { "DSI_COLUMN_NAME",
      "Nome" },

    { "DSI_COLUMN_SIZE",
      "Tamanho" },

    { "DSI_COLUMN_MODIFIED",
      "Modificado" },

    { "DSI_COLUMN_CREATED",
      "Criado" },

    { "DSI_COLUMN_MANAGEMENT",
      "Classe de Gerenciamento" },

    { "DSI_COLUMN_DIRECTORY",
      "Diret\u00f3rio" },

    { "DSI_COLUMN_BACKEDUP",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSI_COLUMN_ARCHIVED",
      "Arquivado" },

    { "DSI_COLUMN_ACCESSED",
      "Acessado" },

    { "DSI_CONN_SERVER_NAME",
      "Nome do Servidor:" },

    { "DSI_CONN_SERVER_TYPE",
      "Tipo do Servidor:" },

    { "DSI_CONN_SERVER_VERSION",
      "Vers\u00e3o do Servidor:" },

    { "DSI_CONN_DEL_BACKUP",
      "Eliminar Objetos de C\u00f3pia de Seguran\u00e7a:" },

    { "DSI_CONN_DEL_ARCHIVE",
      "Eliminar Objetos Arquivados:" },

    { "DSI_CONN_ACCESS_DATE",
      "\u00daltima Data de Acesso:" },

    { "DSI_CONN_NODE_NAME",
      "Nome do N\u00f3:" },

    { "DSI_CONN_ACCESS_NODE",
      "Acesso Como N\u00f3:" },

    { "DSI_CONN_USER_NAME",
      "Nome do Usu\u00e1rio:" },

    { "DSI_CONN_ACCESS_USER",
      "Acesso Como Usu\u00e1rio:" },

    { "DSI_CONN_TITLE",
      "Informa\u00e7\u00f5es sobre a Conex\u00e3o do Servidor ADSM" },

    { "DSI_CONN_WINDOW_TITLE",
      "Informa\u00e7\u00f5es sobre a Conex\u00e3o" },

    { "DSI_CONN_OK",
      "OK" },

    { "DSI_CONN_LOGGING",
      "In\u00edcio de sess\u00e3o no Servidor..." },

    { "DSI_CONN_SELECT",
      "Nenhum arquivo correspondente \u00e0 especifica\u00e7\u00e3o de filtro atual foi selecionado." },

    { "DSI_CONN_NO_SELECTION",
      "Nenhuma sele\u00e7\u00e3o" },

    { "DSI_CONN_BE_PATIENT",
      "O servidor est\u00e1 efetuando a convers\u00e3o de dados arquivados. Aguarde, por favor." },

    { "DSI_CONN_FS_LOCAL",
      "Local" },

    { "DSI_CONN_FS_REMOVABLE",
      "Remov\u00edvel" },

    { "DSI_CONN_FS_NETWORK",
      "Rede" },

    { "DSI_POLICY_WINDOW_TITLE",
      "Informa\u00e7\u00f5es de Crit\u00e9rio" },

    { "DSI_POLICY_TITLE",
      "Exibir Informa\u00e7\u00f5es de Crit\u00e9rio" },

    { "DSI_POLICY_CLOSE",
      "Fechar" },

    { "DSI_POLICY_INFO",
      "Informa\u00e7\u00f5es para o servidor: ADSM" },

    { "DSI_POLICY_DOMAIN",
      "Dom\u00ednio:" },

    { "DSI_POLICY_ACTIVE_POLICY",
      "Dom\u00ednio de Crit\u00e9rio Ativo:" },

    { "DSI_POLICY_ACTIVATION_DATE",
      "Data de Ativa\u00e7\u00e3o:" },

    { "DSI_POLICY_DEFAULT_MGM_CLASS",
      "Classe de Ger. Padr\u00e3o:" },

    { "DSI_POLICY_MGM_CLASS",
      "Classe de Gerenciamento:" },

    { "DSI_POLICY_COLUMN_1",
      "Item" },

    { "DSI_POLICY_COLUMN_2",
      "Valor" },

    { "DSI_PIT_WINDOW_TITLE",
      "Restaura\u00e7\u00e3o em Hor\u00e1rio Espec\u00edfico" },

    { "DSI_PIT_TITLE",
      "Digite uma data de 'Hor\u00e1rio Espec\u00edfico'" },

    { "DSI_PIT_NOTE",
      "NOTA: Ativar ou desativar a restaura\u00e7\u00e3o em Hor\u00e1rio Espec\u00edfico far\u00e1 " +
      "com que todas as sele\u00e7\u00f5es sejam perdidas." },

    { "DSI_PIT_USE_IT",
      "Utilizar uma data de 'Hor\u00e1rio Espec\u00edfico' durante a restaura\u00e7\u00e3o" },

    { "DSI_PIT_CANCEL",
      "Cancelar" },

    { "DSI_PIT_OK",
      "OK" },

    { "DSI_PIT_DAY",
      "Dia" },

    { "DSI_PIT_MONTH",
      "M\u00eas" },

    { "DSI_PIT_YEAR",
      "Ano" },

    { "DSI_PIT_HOUR",
      "Hora" },

    { "DSI_PIT_MINUTE",
      "Minuto" },

    { "DSI_ACTIVE_REALLY_SKIP",
      "Realmente Saltar Arquivo" },

    { "DSI_ACTIVE_SKIP_FILE",
      "Saltar Arquivo" },

    { "DSI_ACTIVE_LESS",
      "Menos" },

    { "DSI_ACTIVE_MORE",
      "Mais" },

    { "DSI_ACTIVE_STOP",
      "Parar" },

    { "DSI_ACTIVE_VOLUME",
      "\u00c1rea de arquivos:" },

    { "DSI_ACTIVE_SKIP_FILE_BUTTON",
      "Saltar" },

    { "DSI_ACTIVE_LOCATION",
      "Localiza\u00e7\u00e3o:" },

    { "DSI_ACTIVE_FILE_NAME",
      "Nome do Objeto:" },

    { "DSI_ACTIVE_ELAPSED_TIME",
      "Tempo Decorrido:" },

    { "DSI_ACTIVE_TIME_REMAINING",
      "Tempo Restante:" },

    { "DSI_ACTIVE_TRANSFER_RATE",
      "Taxa de Transfer\u00eancia na Rede (KB/s):" },

    { "DSI_ACTIVE_BYTES_TRANSFERRED",
      "Bytes Transferidos:" },

    { "DSI_ACTIVE_COMPRESSIO_RATIO",
      "Objetos Comprimidos em:" },

    { "DSI_ACTIVE_OBJECTS_INSPECTED",
      "Objetos Inspecionados:" },

    { "DSI_ACTIVE_OBJECTS_BACKED",
      "Objetos Copiados:" },

    { "DSI_ACTIVE_OBJECTS_FAILED",
      "Objetos em Falha:" },

    { "DSI_ACTIVE_OBJECTS_MARKED",
      "Objetos Marcados como Inativos:" },

    { "DSI_ACTIVE_TITLE",
      "Status da C\u00f3pia de Seguran\u00e7a" },

    { "DSI_ACTIVE_VIEW",
      "Exibir" },

    { "DSI_ACTIVE_LASTERRMSG",
      "\u00daltima Mensagem de Erro:" },

    { "DSI_ACTIVE_AGGR_TRASNFER_RATE",
      "Taxa de Transf. de Agregados (KB/s):" },

    { "DSI_ACTIVE_STATUS",
      "Status:" },

    { "DSI_ACTIVE_OBJECTS_UPDATED",
      "Objetos Atualizados:" },

    { "DSI_ACTIVE_OBJECTS_REBOUND",
      "Objetos Revinculados:" },

    { "DSI_ACTIVE_STATUS_TRANSFERRING",
      "Transferindo..." },

    { "DSI_ACTIVE_STATUS_WAITING",
      "Aguardando pela m\u00eddia..." },

    { "DSI_ACTIVE_STATUS_COMPARING",
      "Comparando..." },

    { "DSI_ACTIVE_STATUS_PREPARING",
      "Preparando..." },

    { "DSI_ACTIVE_STATUS_WATINGFORFILES",
      "Aguardando pelos arquivos..." },

    { "DSI_ACTIVE_STATUS_DONE",
      "Executada" },

    { "DSI_ACTIVE_STATUS_CANCELED",
      "Cancelada" },

    { "DSI_ACTIVE_STATUS_LOSTSESSION",
      "Sess\u00e3o Desconectada" },

    { "DSI_ACTIVE_STATUS_LOSTSESSION_X",
      "Sess\u00e3o desconectada; inicializando o procedimento de reabertura da sess\u00e3o." },

    { "DSI_ACTIVE_STATUS_REOPENTIME",
      "Reabrir sess\u00e3o: {0}" },

    { "DSI_ACTIVE_STATUS_SESSCANCELED",
      "Sess\u00e3o Cancelada" },

    { "DSI_ACTIVE_STATUS_SESSCANCELED_X",
      "Sess\u00e3o Rejeitada: A sess\u00e3o foi cancelada pelo administrador do servidor ADSM." },

    { "DSI_ACTIVE_REALLY_SKIP_GEN",
      "Saltar realmente o arquivo atual \"{0}\"?" },

    { "DSI_ACTIVE_REALLY_SKIP_RES",
      "Saltar realmente o arquivo atual \"{0}\"?(Aviso: Uma c\u00f3pia local existente ser\u00e1 apagada!)" },

    { "DSI_ACTIVE_OBJECTS_ARCHIVED",
      "Objetos Arquivados:" },

    { "DSI_ACTIVE_TITLE_ARCHIVE",
      "Status do Arquivamento" },

    { "DSI_ACTIVE_OBJECTS_DELETED",
      "Objetos Eliminados:" },

    { "DSI_ACTIVE_TITLE_ARCHDELETE",
      "Status da Elimina\u00e7\u00e3o de Arquivamento" },

    { "DSI_ACTIVE_REALLY_SKIP_REP",
      "Saltar realmente o arquivo atual \"{0}\"?" +
      "(Aviso: Se existia um arquivo local, ele foi apagado!)" },

    /* MENU STRINGS */

    { "DSI_MENU_EDIT",
	"Editar" },

    { "DSI_MENU_CUT",
      "Recortar" },

    { "DSI_MENU_COPY",
      "Copiar" },

    { "DSI_MENU_PASTE",
      "Colar" },

    { "DSI_MENU_CLOSE_WINDOW",
      "Fechar" },

    { "DSI_MENU_VIEW",
      "Exibir" },

    { "DSI_MENU_SORT_BY_NAME",
      "Classificar por Nome" },

    { "DSI_MENU_SORT_BY_SIZE",
      "Classificar por Tamanho" },

    { "DSI_MENU_SORT_BY_DATE",
      "Classificar por Data" },

    { "DSI_MENU_DISPLAY_INACTIVE_FILES",
      "Exibir arquivos inativos" },

    { "DSI_MENU_FIND",
      "Procurar" },

    { "DSI_MENU_FILE_DETAILS",
      "Detalhes do arquivo..." },

    { "DSI_MENU_EXPAND",
      "Expandir a ramifica\u00e7\u00e3o" },

    { "DSI_MENU_EXPAND_ENTIRE",
      "Expandir toda a ramifica\u00e7\u00e3o" },

    { "DSI_MENU_COLLAPSE",
      "Reduzir a ramifica\u00e7\u00e3o" },

    { "DSI_MENU_COLLAPSE_ENTIRE",
      "Reduzir toda a ramifica\u00e7\u00e3o" },

    { "DSI_MENU_TOOLBAR",
      "Barra de Ferramentas" },

    { "DSI_MENU_STATUSBAR",
      "Barra de Status" },

    { "DSI_MENU_HELP",
      "Aux\u00edlio" },

    { "DSI_MENU_HELP_ON_ADSM",
      "No ADSM" },

    { "DSI_MENU_FILE",
      "Arquivo" },

    { "DSI_MENU_LOGIN",
      "Iniciar Sess\u00e3o" },

    { "DSI_MENU_EXIT",
      "Sair" },

    { "DSI_MENU_ADSM",
      "A\u00e7\u00f5es" },

    { "DSI_MENU_BACKUP",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSI_MENU_RESTORE",
      "Restaurar" },

    { "DSI_MENU_ARCHIVE",
      "Arquivar Pacote" },

    { "DSI_MENU_RETRIEVE",
      "Recuperar Pacote" },

    { "DSI_MENU_PREFERENCES",
      "Prefer\u00eancias" },

    { "DSI_MENU_UTILITIES",
      "Utilit\u00e1rios" },

    { "DSI_MENU_CHANGE_PASSWORD",
      "Alterar Senha..." },

    { "DSI_MENU_ACCESS_LIST",
      "Lista de Acessos de Usu\u00e1rios..." },

    { "DSI_MENU_ANOTHER_USER",
      "Acessar Outro Usu\u00e1rio..." },

    { "DSI_MENU_VIEW_POLICY",
      "Exibir Informa\u00e7\u00f5es de Crit\u00e9rio" },

    { "DSI_MENU_DELETE_DATA",
      "Eliminar \u00c1reas de Arquivos..." },

    { "DSI_MENU_HELP_PREFERENCES",
      "Nas Prefer\u00eancias" },

    { "DSI_MENU_LAYOUT",
      "Layout" },

    { "DSI_MENU_SELECTED",
      "Selecionado" },

    { "DSI_MENU_SELECT_FILE",
      "Arquivo Selecionado" },

    { "DSI_MENU_DESELECT_FILE",
      "Arquivo N\u00e3o-selecionado" },

    { "DSI_MENU_HELP_OVERVIEW",
      "Vis\u00e3o Geral" },

    { "DSI_MENU_HELP_TASKS",
      "Tarefas" },

    { "DSI_MENU_HELP_ON_ITEM",
      "Para Item" },

    { "DSI_MENU_HELP_USING",
      "Utiliza\u00e7\u00e3o do Aux\u00edlio" },

    { "DSI_MENU_HELP_ON_BACKUP",
      "Para C\u00f3pia de Seguran\u00e7a" },

    { "DSI_MENU_HELP_ON_ARCHIVE",
      "Para Arquivamento" },

    { "DSI_MENU_HELP_ON_RESTORE",
      "Para Restaura\u00e7\u00e3o" },

    { "DSI_MENU_HELP_ON_RETRIEVE",
      "Para Recupera\u00e7\u00e3o" },

    { "DSI_MENU_DELETE_ARCHIVE",
      "Eliminar Dados Arquivados" },

    { "DSI_MENU_RESTART_RESTORE",
      "Restaura\u00e7\u00f5es Reinici\u00e1veis..." },

    { "DSI_MENU_CONNECTION_INFO",
      "Informa\u00e7\u00f5es sobre a Conex\u00e3o" },

    { "DSI_MENU_HELP_VIEW_BOOKS",
      "Visualizar Manuais..." },

    { "DSI_MENU_HELP_GET_STARTED",
      "Introdu\u00e7\u00e3o..." },

    { "DSI_MENU_HELP_TOPICS",
      "T\u00f3picos de Aux\u00edlio" },

    { "DSI_MENU_HELP_HOWDOI",
      "Como..." },

    { "DSI_MENU_HELP_INDEX",
      "\u00cdndice" },

    { "DSI_MENU_HELP_ABOUT",
      "Sobre o ADSM" },

    { "DSI_MENU_HELP_STARTED",
      "Introdu\u00e7\u00e3o" },

    { "DSI_MENU_HELP_BOOKS",
      "Visualizar Manuais" },

    { "DSI_MENU_HELP_ON_ARCHIVE_DEL",
      "Para Elimina\u00e7\u00e3o de Arquivamento" },

    { "DSI_MENU_ADSM_BACKUP_DOMAIN",
      "C\u00f3pia de Seguran\u00e7a do Dom\u00ednio"},

    /* Archive Options */

    { "DSI_ARCOPT_OK",
      "OK" },

    { "DSI_ARCOPT_CANCEL",
      "Cancelar" },

    { "DSI_ARCOPT_OVERRIDE",
      "Substituir a lista de inclus\u00e3o/exclus\u00e3o" },

    { "DSI_ARCOPT_DELETE_AFTER",
      "Eliminar objetos ap\u00f3s Arquivamento" },

    { "DSI_ARCOPT_MANAGEMENT_CLASS",
      "Classe de Gerenciamento" },

    { "DSI_ARCOPT_COMPRESS_GROW",
      "Continuar compress\u00e3o se o objeto aumentar" },

    { "DSI_ARCOPT_COMPRESS",
      "Comprimir objetos" },

    { "DSI_ARCOPT_TITEL",
      "Op\u00e7\u00f5es de Arquivamento" },

    { "DSI_ARCOPT_HEADER",
      "Substituir Op\u00e7\u00f5es de Arquivamento" },

    /* BACKUP */
    { "DSI_BACKUP_SELECT_VOLUME",
      "\u00c1rea de Arquivos Selecionada" },

    { "DSI_BACKUP_SELECT_INVALID",
      "Sele\u00e7\u00e3o Inv\u00e1lida" },

    { "DSI_BACKUP_BACKUP",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSI_BACKUP_ESTIMATE",
      "Estimativa" },

    { "DSI_BACKUP_CANCEL",
      "Cancelar" },

    { "DSI_BACKUP_TYPE_OF_BACKUP",
      "Tipo de C\u00f3pia de Seguran\u00e7a" },

    { "DSI_BACKUP_MODIFY_OPTIONS",
      "Modificar Op\u00e7\u00f5es de C\u00f3pia de Seguran\u00e7a" },

    { "DSI_BACKUP_TITEL",
      "C\u00f3pia de Seguran\u00e7a" },

    /* BACKUP Options */

    { "DSI_BACKOPT_OK",
      "OK" },

    { "DSI_BACKOPT_CANCEL",
      "Cancelar" },

    { "DSI_BACKOPT_TITEL",
      "Op\u00e7\u00f5es de C\u00f3pia de Seguran\u00e7a" },

    { "DSI_BACKOPT_COMPRESS",
      "Comprimir objetos" },

    { "DSI_BACKOPT_COMPRESS_GROW",
      "Continuar compress\u00e3o se o objeto aumentar" },

    { "DSI_BACKOPT_EFFICIENT",
      "Utilizar menos mem\u00f3ria (mais lento)" },

    { "DSI_BACKOPT_HEADER",
      "Substituir Op\u00e7\u00f5es de C\u00f3pia de Seguran\u00e7a" },

    /* CHANGE PASSWORD */

    { "DSI_CHGPASS_OK",
      "Alterar" },

    { "DSI_CHGPASS_CANCEL",
      "Cancelar" },

    { "DSI_CHGPASS_TITEL",
      "Alterar Senha" },

    { "DSI_CHGPASS_PASSWORD_EXPIRED",
      "Sua senha do ADSM expirou" },

    { "DSI_CHGPASS_CHANGE_PASSWORD",
      "Nome do n\u00f3:" },

    { "DSI_CHGPASS_CURRENT",
      "Senha atual:" },

    { "DSI_CHGPASS_NEW",
      "Nova senha:" },

    { "DSI_CHGPASS_VERIFY_NEW",
      "Verificar senha:" },

		/* Hub Small Menu */

    { "DSI_HUBSMALL_EXIT",
      "Sair" },

    { "DSI_HUBSMALL_LARGE",
      "Expandir" },

    { "DSI_HUBSMALL_BACKUP",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSI_HUBSMALL_RESTORE",
      "Restaura\u00e7\u00e3o" },

    { "DSI_HUBSMALL_ARCHIVE",
      "Arquivamento" },

    { "DSI_HUBSMALL_RETRIEVE",
      "Recupera\u00e7\u00e3o" },

    { "DSI_HUBSMALL_TITEL",
      "ADSM" },

    /* HUB */

    { "DSI_HUB_EXIT",
      "Sair" },

    { "DSI_HUB_SMALL",
      "Reduzir" },

    { "DSI_HUB_TITEL",
      "ADSM" },

    { "DSI_HUB_BACKUP_1",
      "C\u00f3pia de seguran\u00e7a de arquivos e diret\u00f3rios" },

    { "DSI_HUB_BACKUP_2",
      "" },

    { "DSI_HUB_BACKUP_3",
      "" },

    { "DSI_HUB_ARCHIVE_1",
      "Arquivar objetos e diret\u00f3rios" },

    { "DSI_HUB_ARCHIVE_2",
      "em armazenamento de longo prazo" },

    { "DSI_HUB_ARCHIVE_3",
      "" },

    { "DSI_HUB_RESTORE_1",
      "Restaurar objetos e diret\u00f3rios" },

    { "DSI_HUB_RESTORE_2",
      "para seu sistema" },

    { "DSI_HUB_RESTORE_3",
      "" },

    { "DSI_HUB_RETRIEVE_1",
      "Recuperar objetos e diret\u00f3rios" },

    { "DSI_HUB_RETRIEVE_2",
      "do armazenamento de longo prazo" },

    { "DSI_HUB_RETRIEVE_3",
      "" },

    { "DSI_HUB_STARTED_1",
      "Introdu\u00e7\u00e3o" },

    { "DSI_HUB_STARTED_2",
      "" },

    { "DSI_HUB_STARTED_3",
      "" },

    /* Login */

    { "DSI_LOGIN_WINDOW_TITEL",
      "Iniciar Sess\u00e3o no ADSM" },

    { "DSI_LOGIN_TITEL",
      "Iniciar sess\u00e3o em um servidor ADSM" },

    { "DSI_LOGIN_SERVER",
      "Servidor ADSM:" },

    { "DSI_LOGIN_NODE_NAME",
      "Nome do n\u00f3:" },

    { "DSI_LOGIN_PASSWORD",
      "Senha:" },

    { "DSI_LOGIN_CANCEL",
      "Cancelar" },

    { "DSI_LOGIN_LOGIN",
      "Iniciar Sess\u00e3o" },

  /* Password */

    { "DSI_PASSWORD_PASSWORD",
      "Senha:" },

    { "DSI_PASSWORD_TITEL",
      "Digitar Senha" },

    { "DSI_PASSWORD_LOGIN",
      "Iniciar Sess\u00e3o" },

    { "DSI_PASSWORD_CANCEL",
      "Cancelar" },

    { "DSI_PASSWORD_ENTER_PASSWORD",
      "Digite sua senha" },

    { "DSI_PASSWORD_NODE_NAME",
      "Nome do n\u00f3:" },

  /* Object Information */

    { "DSI_OBJINFO_CREATOR",
      "Criador:" },

    { "DSI_OBJINFO_LOCKED",
      "Bloqueado:" },

    { "DSI_OBJINFO_WHERE",
      "Onde:" },

    { "DSI_OBJINFO_KIND",
      "Tipo:" },

    { "DSI_OBJINFO_TYPE_DESCRIPTION",
      "Arquivar Pacote" },  // should have same value as DSI_MENU_ARCHIVE

    { "DSI_OBJINFO_TITEL",
      "Informa\u00e7\u00f5es" },

    { "DSI_OBJINFO_WINDOW_TITEL",
      "Janela de Informa\u00e7\u00f5es" },

    { "DSI_OBJINFO_NAME",
      "Nome:" },

    { "DSI_OBJINFO_TYPE",
      "Tipo:" },

    { "DSI_OBJINFO_SIZE",
      "Tamanho:" },

    { "DSI_OBJINFO_USER_ID",
      "ID do Usu\u00e1rio:" },

    { "DSI_OBJINFO_GROUP_ID",
      "ID do Grupo:" },

    { "DSI_OBJINFO_MODIFY_TIME",
      "Modificado:" },

    { "DSI_OBJINFO_CHANGE_TIME",
      "Alterado:" },

    { "DSI_OBJINFO_ACCESS_TIME",
      "Acessado:" },

    { "DSI_OBJINFO_TYPE_DIRECTORY",
      "Diret\u00f3rio" },

    { "DSI_OBJINFO_TYPE_VOLUME",
      "\u00c1rea de arquivos" },

    { "DSI_OBJINFO_TYPE_FILE",
      "Arquivo" },

    { "DSI_OBJINFO_TYPE_LOCAL",
      "Local" },

    { "DSI_OBJINFO_TYPE_NETWORK",
      "Rede" },

    { "DSI_OBJINFO_TYPE_REMOVABLE",
      "Remov\u00edvel" },

    { "DSI_OBJINFO_TYPE_MACHINE",
      "M\u00e1quina" },

    { "DSI_OBJINFO_CLOSE",
      "Fechar" },

    { "DSI_OBJINFO_ATTRIBUTES",
      "Atributos:" },

    { "DSI_OBJINFO_CREATION_DATE",
      "Criado:" },

  /* Preferences */

    { "DSI_PREFERC_GEN_COMMUNICATION",
      "Comunica\u00e7\u00e3o" },

    { "DSI_PREFERC_GEN_COMMMETHOD",
      "M\u00e9todo de Comunica\u00e7\u00e3o" },

    { "DSI_PREFERC_GEN_TCPIP",
      "TCP/IP" },

    { "DSI_PREFERC_GEN_CLIOS",
      "CLIOS" },

    { "DSI_PREFERC_GEN_IUCV",
      "IUCV" },

    { "DSI_PREFERC_GEN_SNACPIC",
      "SNACPIC" },

    { "DSI_PREFERC_GEN_SNA400",
      "SNA400" },

    { "DSI_PREFERC_GEN_IPX",
      "IPX/SPX" },

    { "DSI_PREFERC_GEN_NETBIOS",
      "NetBIOS" },

    { "DSI_PREFERC_GEN_PIPE",
      "Named Pipe" },

    { "DSI_PREFERC_GEN_SHMEM",
      "Mem\u00f3ria Compartilhada" },

    { "DSI_PREFERC_GEN_COMMON",
      "Op\u00e7\u00f5es Comuns" },

    { "DSI_PREFERC_GEN_DURATION",
      "Dura\u00e7\u00e3o do Rein\u00edcio (Minutos)" },

    { "DSI_PREFERC_GEN_INTERVAL",
      "Intervalo do Rein\u00edcio (Segundos)" },

    { "DSI_PREFERC_GEN_LARGE_BUFFERS",
      "Utilizar Buffers Grandes" },

    { "DSI_PREFERC_GEN_PIPE_NAME",
      "Nome de Named Pipe" },

    { "DSI_PREFERC_GEN_SHMEM_QUEUE",
      "Fila da Mem\u00f3ria Compartilhada" },

    { "DSI_PREFERC_GEN_SHMEM_PORT",
      "Porta da Mem\u00f3ria Compartilhada" },

    { "DSI_PREFERC_NLS_REPO",
      "Reposit\u00f3rio de Idiomas" },

    { "DSI_PREFER_TITEL",
      "Prefer\u00eancias" },

    { "DSI_PREFER_HELP",
      "Aux\u00edlio" },

    { "DSI_PREFER_APPLY",
      "Aplicar" },

    { "DSI_PREFER_CANCEL",
      "Cancelar" },

    { "DSI_PREFER_OK",
      "OK" },

    { "DSI_PREFER_FSEL_FILTER",
      "Filtro de Arquivos" },

    { "DSI_PREFER_FSEL_DIR",
      "Diret\u00f3rio" },

    { "DSI_PREFER_FSEL_FILES",
      "Arquivos" },

    { "DSI_PREFER_FSEL_SELECT",
      "Selecionado" },

    { "DSI_PREFER_FSEL_OK",
      "OK" },

    { "DSI_PREFER_FSEL_DOFILTER",
      "Filtro" },

    { "DSI_PREFER_FSEL_CANCEL",
      "Cancelar" },

    { "DSI_PREFERG_GENERAL",
      "Geral" },

    { "DSI_PREFERG_NODE_NAME",
      "Nome do N\u00f3:" },

    { "DSI_PREFERG_PROMPT_TAPES",
      "Pedir confirma\u00e7\u00e3o antes de montar fitas" },

    { "DSI_PREFERG_ONLINE_READER",
      "Visualizador de Manuais Online:" },

    { "DSI_PREFERG_SELECT",
      "Selecionar" },

    { "DSI_PREFERG_SELECT_ONLINE_READER",
      "Selecionar Visualizador de Manuais Online" },

    { "DSI_PREFERG_BYTES_PER_TRANS",
      "Bytes por transa\u00e7\u00e3o:" },

    { "DSI_PREFERG_ERROR_PROCESSING",
      "Erro ao Processar" },

    { "DSI_PREFERG_ERROR_FILE",
      "Salvar erros no arquivo:" },

    { "DSI_PREFERG_SELECT_ERROR_FILE",
      "Selecionar arquivo de erros" },

    { "DSI_PREFERG_PRUNE_OLD",
      "Suprimir entradas antigas" },

    { "DSI_PREFERG_KEEP_ENTRIES",
      "Manter entradas por" },

    { "DSI_PREFERG_DAYS",
      "dias" },

    { "DSI_PREFERG_SAVE_PRUNED",
      "Salvar entradas suprimidas" },

    { "DSI_PREFERB_BACKUP",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSI_PREFERB_COMPRESS_OBJECTS",
      "Comprimir objetos" },

    { "DSI_PREFERB_CONTINUE_GROW",
      "Continuar compress\u00e3o se o objeto aumentar" },

    { "DSI_PREFERB_MEMORY_EFFICIENT",
      "Utilizar menos mem\u00f3ria (mais lento)" },

    { "DSI_PREFERB_RETRY_IF_CHANGES",
      "Tentar o arquivo novamente quando ele \u00e9 alterado durante a c\u00f3pia de seguran\u00e7a:" },

    { "DSI_PREFERB_MANAGEMENT_CLASS",
      "Classe de Gerenciamento de Diret\u00f3rio:" },

    { "DSI_PREFERR_RESTORE",
      "Restaurar" },

    { "DSI_PREFERR_FILE_EXISTS",
      "A\u00e7\u00e3o para arquivos j\u00e1 existentes" },

    { "DSI_PREFERR_SHOW_PROMPT",
      "Perguntar ao usu\u00e1rio antes de substituir" },

    { "DSI_PREFERR_LEAVE_INTACT",
      "Deixar os arquivos existentes intactos" },

    { "DSI_PREFERR_REPLACE_EXISTING",
      "Substituir arquivos existentes" },

    { "DSI_PREFERR_REPLACE_READONLY",
      "Substituir arquivos mesmo que apenas para leitura/bloqueados" },

			/* Scheduling preferences */

    { "DSI_PREFERS_SCHEDULE",
      "Planejador" },

    { "DSI_PREFERS_SCHEDULE_MODE",
      "Modo de Planejamento" },

    { "DSI_PREFERS_POLLING",
      "Polling" },

    { "DSI_PREFERS_PROMPTED",
      "Solicitado" },

    { "DSI_PREFERS_QUERY_SCHEDULE",
      "Consultar Planejamento a cada" },

    { "DSI_PREFERS_HOURS",
      "Horas" },

    { "DSI_PREFERS_TCP_ADDRESS",
      "Seu endere\u00e7o TCP/IP" },

    { "DSI_PREFERS_TCP_PORT",
      "Sua porta TCP/IP" },

    { "DSI_PREFERS_RETRY_PERIOD",
      "Per\u00edodo para nova tentativa:" },

    { "DSI_PREFERS_CMD_RETRIES",
      "M\u00e1x. de Tentativas CMD:" },

    { "DSI_PREFERS_POST_COMMAND",
      "Comando P\u00f3s-Planejamento:" },

    { "DSI_PREFERS_PRE_COMMAND",
      "Comando Pr\u00e9-Planejamento:" },

    { "DSI_PREFERS_SCHEDULE_LOG",
      "Log de Planejamento" },

    { "DSI_PREFERS_ERROR_FILE",
      "Salvar erros no arquivo:" },

    { "DSI_PREFERS_SELECT",
      "Selecionar" },

    { "DSI_PREFERS_SELECT_ERROR_FILE",
      "Selecionar Arquivo de Log de Planejamento" },


    { "DSI_PREFERC_TCPIP_TCPIP",
      "TCP/IP" },

    { "DSI_PREFERC_TCPIP_PORT",
      "Porta TCP:" },

    { "DSI_PREFERC_TCPIP_BUFSIZE",
      "Tamanho do Buffer TCP (K):" },

    { "DSI_PREFERC_TCPIP_SERVER_ADDR",
      "Endere\u00e7o do Servidor TCP:" },

    { "DSI_PREFERC_TCPIP_WINDOW_SIZE",
      "Tamanho da Janela TCP:" },

    { "DSI_PREFERC_TCPIP_NO_DELAY",
      "TCP Sem Retardo" },

    { "DSI_PREFERC_IPX_IPX",
      "IPX/SPX" },

    { "DSI_PREFERC_IPX_BUFSIZE",
      "Tamanho do Buffer IPX (K):" },

    { "DSI_PREFERC_IPX_SERVER_ADDR",
      "Endere\u00e7o do Servidor IPX (hexa):" },

    { "DSI_PREFERC_IPX_SOCKET",
      "IPX Socket (hexa):" },

    { "DSI_PREFERC_NETBIOS_NETBIOS",
      "NetBIOS" },

    { "DSI_PREFERC_NETBIOS_NAME",
      "Nome NetBIOS:" },

    { "DSI_PREFERC_NETBIOS_BUFSIZE",
      "Tamanho do Buffer NetBIOS:" },

    { "DSI_PREFERC_NETBIOS_SERVER_NAME",
      "Nome do Servidor NetBIOS:" },

    { "DSI_PREFERC_NETBIOS_TIMEOUT",
      "Tempo Excedido de NetBIOS:" },

    { "DSI_PREFERC_NETBIOS_LANADAPTER",
      "Placa de Rede Local NetBIOS:" },

    { "DSI_RESTOPT_WINDOW_TITEL",
      "Op\u00e7\u00f5es de Restaura\u00e7\u00e3o" },

    { "DSI_RESTOPT_TITEL",
      "Modificar op\u00e7\u00f5es de restaura\u00e7\u00e3o e colis\u00e3o" },

    { "DSI_RESTOPT_OK",
      "OK" },

    { "DSI_RESTOPT_CANCEL",
      "Cancelar" },

    { "DSI_RESTOPT_WHAT_OBJECTS",
      "Objetos a restaurar" },

    { "DSI_RESTOPT_ALL_SELECTED",
      "Todos os arquivos e diret\u00f3rios selecionados" },

    { "DSI_RESTOPT_FILES_ONLY",
      "Apenas arquivos" },

    { "DSI_RESTOPT_DIRS_ONLY",
      "Apenas diret\u00f3rios" },

    { "DSI_RESTOPT_ACTIONS_EXIST",
      "A\u00e7\u00e3o para arquivos j\u00e1 existentes" },

    { "DSI_RESTOPT_REPLACE_FILES",
      "Substituir" },

    { "DSI_RESTOPT_ASK_USER",
      "Perguntar ao usu\u00e1rio antes de substituir" },

    { "DSI_RESTOPT_REPLACE_RO",
      "Substituir arquivos mesmo que apenas para leitura/bloqueados" },

    { "DSI_RESTOPT_REPLACE_ATTRIBUTES",
      "Substituir atributos de diret\u00f3rio existentes" },

    { "DSI_RETROPT_WINDOW_TITEL",
      "Op\u00e7\u00f5es de Recupera\u00e7\u00e3o" },

    { "DSI_RETROPT_TITEL",
      "Modificar as op\u00e7\u00f5es de recupera\u00e7\u00e3o e colis\u00e3o" },

    { "DSI_RETROPT_WHAT_OBJECTS",
      "Objetos a recuperar" },

	  { "DSI_RESTOPT_ONLY_IF_NEWER",
      "Substituir apenas se for mais recente" },

    { "DSI_PREFERC_GEN_BUFFER_SIZE",
      "Tamanho do Buffer" },

    { "DSI_RESTORE_TITEL",
      "Restaurar" },

    { "DSI_RESTORE_RESTORE",
      "Restaurar" },

    { "DSI_RESTORE_ESTIMATE",
      "Estimativa" },

    { "DSI_RESTORE_CANCEL",
      "Cancelar" },

    { "DSI_RESTORE_MODIFY_OPTIONS",
      "Modificar Op\u00e7\u00f5es de Restaura\u00e7\u00e3o" },


    { "DSI_RESTORE_PIT_ON",
      "Restaura\u00e7\u00e3o em Hor\u00e1rio Espec\u00edfico:  Ativada" },


    { "DSI_RESTORE_PIT_OFF",
      "Restaura\u00e7\u00e3o em Hor\u00e1rio Espec\u00edfico:  Desativada" },

    { "DSI_RESTORE_PIT",
      "Hor\u00e1rio Espec\u00edfico" },

    { "DSI_RESTDST_DEFAULT",
      "Localiza\u00e7\u00e3o padr\u00e3o" },

    { "DSI_RESTDST_WINDOW_TITEL",
      "Destino da Restaura\u00e7\u00e3o" },

    { "DSI_RESTDST_OK",
      "Restaurar" },

    { "DSI_RESTDST_CANCEL",
      "Cancelar" },

    { "DSI_RESTDST_TITEL",
      "Selecionar destino para os objetos restaurados" },

    { "DSI_RESTDST_RESTORE_TO",
      "Restaurar para" },

    { "DSI_RESTDST_ORIGINAL",
      "Localiza\u00e7\u00e3o original" },

    { "DSI_RESTDST_FOLLOWING",
      "Especificar localiza\u00e7\u00e3o" },

    { "DSI_RESTDST_FSEL_DESTINATION_DIR",
      "Diret\u00f3rio de Destino" },

    { "DSI_RESTDST_FSEL_SELECT",
      "Selecionar" },

    { "DSI_RESTDST_FSEL_SELECT_DIR",
      "Selecionar Diret\u00f3rio de Destino" },

    { "DSI_RESTDST_FSEL_DIRECTORY",
      "Diret\u00f3rio" },

    { "DSI_RESTDST_FSEL_DEST_DIR",
      "Diret\u00f3rio de Destino" },

    { "DSI_RESTDST_FSEL_SELECTED",
      "Selecionado" },

    { "DSI_RESTDST_FSEL_OK",
      "OK" },

    { "DSI_RESTDST_FSEL_FILTER",
      "Filtro" },

    { "DSI_RESTDST_FSEL_CANCEL",
      "Cancelar" },


		{ "DSI_RESTDST_COMPLETE_PATH",
			"Restaurar caminho completo" },

    { "DSI_RESTDST_PARTIAL_PATH",
      "Restaurar caminho parcial" },

    { "DSI_RESTDST_NOT_PRESERVE",
      "N\u00e3o preservar a estrutura do diret\u00f3rio" },

    { "DSI_RESTDST_FSEL_DIRFILTER",
      "Filtro" },

    /* Retrieve Destination Dialog */

    { "DSI_RESTDSTR_WINDOW_TITEL",
      "Destino da Recupera\u00e7\u00e3o" },

    { "DSI_RESTDSTR_OK",
      "Recuperar" },

    { "DSI_RESTDSTR_TITEL",
      "Selecionar destino para objetos recuperados" },

    { "DSI_RESTDSTR_RESTORE_TO",
      "Recuperar para" },

    { "DSI_RESTDSTR_COMPLETE_PATH",
      "Recuperar caminho completo" },

    { "DSI_RESTDSTR_PARTIAL_PATH",
      "Recuperar caminho parcial" },

    /* MISC Strings */
    { "DSI_MISC_ROOT",
      "root" },

    { "DSI_MISC_CMD",
      "CMD" },

    { "DSI_MISC_RECON",
      "Restabelecendo conex\u00e3o com o servidor" },

    { "DSI_MISC_CLOSE",
      "Feche todas as caixas de mensagens pendentes" },

    { "DSI_GUIUTIL_SELPATH_FILTER",
      "Filtro" },

    { "DSI_GUIUTIL_SELPATH_DIRECT",
      "Diret\u00f3rio" },

    { "DSI_GUIUTIL_SELPATH_FILES",
      "Diret\u00f3rio de Destino" },

    { "DSI_GUIUTIL_SELPATH_SELECTION",
      "Selecionado" },

    { "DSI_GUIUTIL_SELPATH_OK",
      "OK" },

    { "DSI_GUIUTIL_SELPATH_DOFILTER",
      "Filtro" },

    { "DSI_GUIUTIL_SELPATH_CANCEL",
      "Cancelar" },

    { "DSI_MISC_INVALID_VALUE",
      "O valor de entrada deve ter entre {0} e {1}." },

    { "DSI_MISC_INVALID_LENGTH",
      "A entrada deve conter entre {0} e {1} caracteres de comprimento." },

    { "DSI_RESTDST_NOBASE",
      "Restaurar caminho parcial sem o diret\u00f3rio base" },

    { "DSI_RESTDSTR_NOBASE",
      "Recuperar caminho parcial sem o diret\u00f3rio base" },

    /* RESTORE ACTIVE DIALOG */

    { "DSI_RACTIVE_REALLY_SKIP",
      "Realmente Saltar Arquivo" },

    { "DSI_RACTIVE_SKIP_FILE",
      "Saltar Arquivo" },

    { "DSI_RACTIVE_STOP",
      "Parar" },

    { "DSI_RACTIVE_SKIP_FILE_BUTTON",
      "Saltar" },

    { "DSI_RACTIVE_LOCATION",
      "Localiza\u00e7\u00e3o:" },

    { "DSI_RACTIVE_FILE_NAME",
      "Nome do Objeto:" },

    { "DSI_RACTIVE_ELAPSED_TIME",
      "Tempo Decorrido:" },

    { "DSI_RACTIVE_TIME_REMAINING",
      "Tempo Restante:" },

    { "DSI_RACTIVE_TRANSFER_RATE",
      "Taxa de Transfer\u00eancia na Rede (KB/s):" },

    { "DSI_RACTIVE_BYTES_TRANSFERRED",
      "Bytes Transferidos:" },

    { "DSI_RACTIVE_COMPRESSIO_RATIO",
      "Rela\u00e7\u00e3o de Compress\u00e3o:" },

    { "DSI_RACTIVE_OBJECTS_INSPECTED",
      "Objetos Inspecionados:" },

    { "DSI_RACTIVE_OBJECTS_RESTORED",
      "Objetos Restaurados:" },

    { "DSI_RACTIVE_OBJECTS_FAILED",
      "Objetos em Falha:" },

    { "DSI_RACTIVE_TITLE",
      "Status da Restaura\u00e7\u00e3o" },

    { "DSI_RACTIVE_VIEW",
      "Exibir" },

    { "DSI_RACTIVE_LASTERRMSG",
      "\u00daltima Mensagem de Erro:" },

    { "DSI_WAIT_FOR_RESTORE_FILES",
      "Aguardando arquivos do servidor..." },

    { "DSI_RACTIVE_AGGR_TRANSFER_RATE",
      "Taxa de Transf. de Agregados (KB/s):" },

    { "DSI_RACTIVE_STATUS",
      "Status:" },

    { "DSI_RACTIVE_OBJECTS_RETRIEVED",
      "Objetos Recuperados:" },

    { "DSI_RACTIVE_TITLE_RETRIEVE",
      "Status da Recupera\u00e7\u00e3o" },

    /* Existing File Dialog */

    { "DSI_EXISTS_TITLE",
      "O arquivo j\u00e1 existe - substituir?" },

    { "DSI_EXISTS_WINDOW_TITLE",
      "Arquivo Existente" },

    { "DSI_EXISTS_NAME",
      "Nome:" },

    { "DSI_EXISTS_PATH",
      "Localiza\u00e7\u00e3o:" },

    { "DSI_EXISTS_ORIGINAL_FILE",
      "Arquivo Local" },

    { "DSI_EXISTS_BACKUP_FILE",
      "Arquivo ADSM" },

    { "DSI_EXISTS_MODIFIED_DATE",
      "Data de Mod.:" },

    { "DSI_EXISTS_SIZE",
      "Tamanho:" },

    { "DSI_EXISTS_DONT_RESTORE",
      "N\u00e3o Substituir" },

    { "DSI_EXISTS_RESTORE",
      "Substituir" },

    { "DSI_EXISTS_CANCEL",
      "Cancelar" },

    { "DSI_EXISTS_APPLY_ALL",
      "Aplicar a\u00e7\u00e3o a todos os arquivos restantes" },


		/* File Access Permission Dialog */

    { "DSI_EXISTS_ACCESS_WINDOW_TITLE",
      "Acesso Negado" },

    { "DSI_EXISTS_ACCESS_TITLE",
      "Arquivo Apenas para Leitura - for\u00e7ar substitui\u00e7\u00e3o?" },

    { "DSI_EXISTS_ACCESS_SKIP",
      "Saltar" },

    { "DSI_EXISTS_ACCESS_FORCEOVERWRITE",
      "Substituir" },


		/* Layout Dialog */

    { "DSI_LAYOUT_TITLE",
      "Alterar o layout da exibi\u00e7\u00e3o" },

    { "DSI_LAYOUT_APPLY",
      "Aplicar" },

    { "DSI_LAYOUT_CLOSE",
      "Fechar" },

    { "DSI_LAYOUT_DIRECTORY",
      "Exibi\u00e7\u00e3o do diret\u00f3rio" },

    { "DSI_LAYOUT_FILE",
      "Exibi\u00e7\u00e3o do arquivo" },

    { "DSI_LAYOUT_TITLE_BACKUP",
      "Alterar o layout da c\u00f3pia de seguran\u00e7a" },

    { "DSI_LAYOUT_TITLE_RESTORE",
      "Alterar o layout da restaura\u00e7\u00e3o" },

    { "DSI_LAYOUT_TITLE_ARCHIVE",
      "Alterar o layout do arquivamento" },

    { "DSI_LAYOUT_TITLE_RETRIEVE",
      "Alterar o layout da recupera\u00e7\u00e3o" },

    { "DSI_LAYOUT_TITLE_ARCHDEL",
      "Alterar o layout de arquivamento-elimina\u00e7\u00e3o" },

		/*  Media Alert Dialog */

    { "DSI_MEDIA_WINDOW_TITLE",
      "Montagem de M\u00eddia" },

    { "DSI_MEDIA_TITLE",
      "M\u00eddia Externa \u00e9 Requerida" },

    { "DSI_MEDIA_EXPLAINATION",
      "O objeto a seguir requer a montagem de m\u00eddia externa." },

    { "DSI_MEDIA_OBJECT",
      "Objeto:" },

    { "DSI_MEDIA_DEVICE",
      "Dispositivo:" },

    { "DSI_MEDIA_VOLUME",
      "R\u00f3tulo do Volume:" },

    { "DSI_MEDIA_ACTION",
      "Selecione uma a\u00e7\u00e3o apropriada" },

    { "DSI_MEDIA_WAITONCE",
      "Aguardar a montagem do volume" },

    { "DSI_MEDIA_WAITALWAYS",
      "Sempre aguardar a montagem de um volume" },

    { "DSI_MEDIA_SKIPOBJECT",
      "Saltar este objeto" },

    { "DSI_MEDIA_SKIPTAPE",
      "Saltar todos os objetos deste volume" },

    { "DSI_MEDIA_SKIPALL",
      "Saltar todos os objetos que requerem a montagem de m\u00eddia" },

    { "DSI_MEDIA_CANCELOPERATION",
      "Cancelar toda a opera\u00e7\u00e3o" },

    { "DSI_MEDIA_OK",
      "OK" },

	/*  MESSAGE BOX Strings */

    { "DSI_GENERIC_TITLE",
      "ADSM" },

    { "DSI_GENERIC_OK",
      "OK" },

    { "DSI_GENERIC_CANCEL",
      "Cancelar" },

    { "DSI_GENERIC_YES",
      "Sim" },

    { "DSI_GENERIC_NO",
      "N\u00e3o" },

    { "DSI_GENERIC_CONTINUE",
      "Continuar" },

	/* ESTIMATE BOX */

    { "DSI_ESTIMAT_OK",
      "OK" },

    { "DSI_ESTIMAT_REFINE",
      "Refinar" },

    { "DSI_ESTIMAT_HELP",
      "Aux\u00edlio" },

    { "DSI_ESTIMAT_SELFILES",
      "N\u00famero de Itens Selecionados:" },

    { "DSI_ESTIMAT_TOTALSIZE",
      "Tamanho Total em Bytes:" },

    { "DSI_ESTIMAT_TIME",
      "Tempo de Transfer\u00eancia Estimado:" },

    { "DSI_ESTIMAT_TITLE",
      "Tempo Estimado para " },

    { "DSI_ESTIMAT_TITLE_BA",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSI_ESTIMAT_TITLE_AR",
      "Arquivar" },

    { "DSI_ESTIMAT_TITLE_RS",
      "Restaurar" },

    { "DSI_ESTIMAT_TITLE_RT",
      "Recuperar" },

    { "DSI_ESTIMAT_ABORT",
      "Cancelar" },

    { "DSI_ESTIMAT_UNKNOWN",
      "N/A" },

    { "DSI_ESTIMAT_CALCULATING",
      "Calculando..." },

    { "DSI_ESTIMAT_TITLE_AD",
      "Elimina\u00e7\u00e3o de Arquivamento" },

    { "DSI_ESTIMAT_RESET",
      "Redefinir" },

    { "DSI_OBJINFO_BACKUP_TIME",
      "Data da C\u00f3pia Seg:" },

    { "DSI_OBJINFO_ARCHIVE_TIME",
      "Data do Arquivamento:" },

    { "DSI_OBJINFO_TYPE_VOLUME_LOCAL",
      "\u00c1rea de Arquivos Local" },

    { "DSI_OBJINFO_TYPE_VOLUME_REMOTE",
      "\u00c1rea de Arquivos da Rede" },

    { "DSI_OBJINFO_USAGE",
      "Capacidade (%%Utilizada):" },

    { "DSI_OBJINFO_NO_INFO",
      "Nenhum objeto destacado" },

    { "DSI_OBJINFO_LASTINCR_TIME",
      "\u00daltima Incremental:" },

    { "DSI_OBJINFO_MGMTCLASS",
      "Classe de Gerenciamento:" },


    { "DSI_OBJINFO_USAGE_STR",
      "{0} ({1}%%)" },

    { "DSI_OBJINFO_FILESPACE_TYPE",
      "\u00c1rea de Arquivos ({0})" },

	/* FIND KEYS */

    { "DSI_FIND_MODIFIED",
      "Modificado:" },

    { "DSI_FIND_ACCESSED",
      "Acessado:" },

    { "DSI_FIND_ARCHIVED",
      "Arquivado:" },

    { "DSI_FIND_BACKEDUP",
      "C\u00f3pia de Seguran\u00e7a efetuada:" },

    { "DSI_FIND_SEARCH",
      "Pesquisar" },

    { "DSI_FIND_FILTER",
      "Filtro" },

    { "DSI_FIND_CANCEL",
      "Cancelar" },

    { "DSI_FIND_HELP",
      "Aux\u00edlio" },

    { "DSI_FIND_PATH",
      "Caminho Inicial:" },

    { "DSI_FIND_NAME",
      "Nome:" },

    { "DSI_FIND_SIZEKB",
      "Tamanho (KB):" },

    { "DSI_FIND_OWNER",
      "Propriet\u00e1rio:" },

    { "DSI_FIND_GROUP",
      "Grupo:" },

    { "DSI_FIND_TYPE",
      "Tipo:" },

    { "DSI_FIND_NAME_ANY",
      "qualquer nome" },

    { "DSI_FIND_NAME_MASK",
      "corresponde \u00e0 m\u00e1scara" },

    { "DSI_FIND_NAME_STARTS",
      "inicia com" },

    { "DSI_FIND_NAME_ENDS",
      "termina com" },

    { "DSI_FIND_NAME_CONTAINS",
      "cont\u00e9m" },

    { "DSI_FIND_NAME_IS",
      "\u00e9" },

    { "DSI_FIND_SIZE_LARGER",
      "maior ou igual" },

    { "DSI_FIND_SIZE_EXACTLY",
      "exatamente" },

    { "DSI_FIND_SIZE_SMALLER",
      "menor ou igual" },

    { "DSI_FIND_DATELABEL_ANY",
      "qualquer data" },

    { "DSI_FIND_DATE_SET",
      "Definir..." },

    { "DSI_FIND_TYPE_ALL",
      "todos os arquivos" },

    { "DSI_FIND_TYPE_REGULAR",
      "arquivos regulares" },

    { "DSI_FIND_TYPE_SPECIAL",
      "arquivos especiais" },

    { "DSI_FIND_TITLE_BA",
      "Localizar Arquivos (C\u00f3pia de Seguran\u00e7a)" },

    { "DSI_FIND_TITLE_RS",
      "Localizar Arquivos (Restaura\u00e7\u00e3o)" },

    { "DSI_FIND_TITLE_AR",
      "Localizar Arquivos (Arquivamento)" },

    { "DSI_FIND_TITLE_RT",
	"Localizar Arquivos (Recupera\u00e7\u00e3o)" },

    { "DSI_FIND_ACT_STOP",
      "Parar" },

    { "DSI_FIND_ACT_TITLE",
      "Pesquisando..." },

    { "DSI_FIND_ACT_SEARCHIN",
      "Pesquisando em:" },

    { "DSI_FIND_ACT_INSPECTED",
      "Arquivos inspecionados:" },

    { "DSI_FIND_ACT_MATCHES",
      "Correspond\u00eancias encontradas:" },

    { "DSI_FIND_INVALID_DIR",
      "Diret\u00f3rio inicial inv\u00e1lido." },

    { "DSI_FIND_FAILURE",
      "Falha" },

    { "DSI_FIND_FILTER_WARNING",
      "Os itens atualmente selecionados n\u00e3o ser\u00e3o processados " +
      "se n\u00e3o forem equivalentes \u00e0 especifica\u00e7\u00e3o do filtro. " +
      "Continuar mesmo assim?" },

    { "DSI_FIND_CONFIRMATION",
      "Confirma\u00e7\u00e3o" },

    { "DSI_FIND_NO_MATCHES",
      "Nenhuma correspond\u00eancia." },

    { "DSI_FIND_OK",
      "OK" },

    { "DSI_FIND_DATE_ANY",
      "qualquer data" },

    { "DSI_FIND_DATE_BEFORE",
      "antes da Data 1" },

    { "DSI_FIND_DATE_AFTER",
      "ap\u00f3s a Data 1" },

    { "DSI_FIND_DATE_EXACTLY",
      "exatamente na Data 1" },

    { "DSI_FIND_DATE_BETWEEN",
      "entre a Data 1 e a Data 2" },

    { "DSI_FIND_TIME1",
      "Hora 1:" },

    { "DSI_FIND_TIME2",
      "Hora 2:" },

    { "DSI_FIND_SETDATE",
      "Definir Data" },

    { "DSI_FIND_DATELABEL_ON",
      "em {0}" },

    { "DSI_FIND_DATELABEL_BEFORE",
      "antes de {0} {1}" },

    { "DSI_FIND_DATELABEL_AFTER",
      "ap\u00f3s {0} {1}" },

    { "DSI_FIND_DATELABEL_BETWEEN",
      "entre {0} {1} e {2} {3}" },

    { "DSI_FIND_TIME_AM",
      "AM" },

    { "DSI_FIND_TIME_PM",
      "PM" },

    { "DSI_FIND_DATE1",
      "Primeira Data:" },

    { "DSI_FIND_DATE2",
      "Segunda Data:" },

    { "DSI_FIND_DATE",
      "Data:" },

    { "DSI_FIND_TIME",
      "Hora:" },

    { "DSI_FIND_CRITERIA",
      "Crit\u00e9rios" },

    { "DSI_FIND_CREATED",
      "Criado:" },

		{ "DSI_FIND_TITLE_ARDEL", "Procurar Arquivos (Elimina\u00e7\u00e3o de Arquivamento)" } ,

// Date selection dialog used in searches

		{ "DSI_FIND_SELDATE_TITLE", "Selecionar Data" },
		{ "DSI_FIND_SELDATE_BUTTON_TITLE", "Selecionar Data ou Intervalo de Datas" },
		{ "DSI_FIND_SELDATE_DAY", "Dia" },
		{ "DSI_FIND_SELDATE_YEAR", "Ano" },

    { "DSI_FIND_SELDATE_MONTH", "M\u00eas" },
		{ "DSI_FIND_SELDATE_HOUR", "Hora" },
		{ "DSI_FIND_SELDATE_MINUTE", "Minuto" } ,

    { "DSI_STATUSBAR_PATH_FILTERED", "Exibindo {0} (filtrado)" },
		{ "DSI_STATUSBAR_PATH", "Exibindo {0}" },
    { "DSI_STATUSBAR_LOADING", "Carregando {0} ({1})" },
    { "DSI_STATUSBAR_LOADING_DONE", "Pronto." },
    { "DSI_STATUSBAR_SCANNING", "Lendo {0} ..." },
    { "DSI_STATUSBAR_FILTERING", "Filtrando {0} ..." },
    { "DSI_STATUSBAR_OBJECTS", "objeto(s)" },

		// Authorization errors

    { "DSI_AUTHERR_DUPLICATE", "Esta regra de autoriza\u00e7\u00e3o j\u00e1 foi definida." },

    { "DSI_AUTHERR_NO_FS_BA",
      "N\u00e3o foi realizada c\u00f3pia de seguran\u00e7a de nenhum objeto da \u00e1rea de arquivos especificada." },

    { "DSI_AUTHERR_NO_FS_AR",
      "N\u00e3o foi realizado arquivamento de nenhum objeto da \u00e1rea de arquivos especificada." },

    { "DSI_AUTHERR_QRY_ERROR",
      "Erro de comunica\u00e7\u00e3o com o servidor durante consulta de autoriza\u00e7\u00e3o." },

    { "DSI_AUTHERR_NO_FILES_BA",
      "Nenhum objeto da c\u00f3pia de seguran\u00e7a corresponde ao nome de arquivo especificado." },

    { "DSI_AUTHERR_NO_FILES_AR",
      "Nenhum objeto arquivado corresponde ao nome de arquivo especificado." },

    { "DSI_AUTHERR_NO_NODE",
      "Especifique o nome do n\u00f3 a ser acessado." },

		/* FIND RESULTS */

    { "DSI_FRES_TITLE_BA",
      "Arquivos Correspondentes (C\u00f3pia de Seguran\u00e7a)" },

    { "DSI_FRES_TITLE_RS",
      "Arquivos Correspondentes (Restaura\u00e7\u00e3o)" },

    { "DSI_FRES_TITLE_AR",
      "Arquivos Correspondentes (Arquivamento)" },

		{ "DSI_FRES_TITLE_RT",
			"Arquivos Correspondentes (Recupera\u00e7\u00e3o)" },

    { "DSI_FRES_ONE_MATCH",
      "1 correspond\u00eancia abaixo de {0}" },

    { "DSI_FRES_N_MATCHES",
      "{0} correspond\u00eancias abaixo de {1}" },

    { "DSI_FRES_TOGGLE",
      "Alternar Sele\u00e7\u00e3o" },

    { "DSI_FRES_LAYOUT",
      "Layout..." },

    { "DSI_FRES_LAYOUT_TITLE",
      "Alterar largura da coluna" },

    { "DSI_FRES_LAYOUT_WINDOW",
      "Procurar o Layout da Lista de Resultados" },

    { "DSI_FRES_TITLE_ARDEL", "Arquivos Correspondentes (Elimina\u00e7\u00e3o de Arquivamento)" },

    { "DSI_FRES_CLOSE",
      "Fechar" },


    { "DSI_HELP_BUTTON",
	"Aux\u00edlio" },

    { "DSI_QUICK_HELP_TITLE",
	"Aux\u00edlio Contextual do ADSM" },

    { "DSI_HELP_BROWSER_TITLE",
	"Aux\u00edlio Online do ADSM" },

		/* AUTHORIZATION dialog */

    { "DSI_AUTHORISATION_FILESPACE",
      "Nome da \u00c1rea de Arquivos:" },

    { "DSI_AUTHORISATION_OK",
      "OK" },

    { "DSI_AUTHORISATION_CANCEL",
      "Cancelar" },

    { "DSI_AUTHORISATION_LAYOUT",
      "Layout..." },

    { "DSI_AUTHORISATION_NODE",
      "N\u00f3:" },

    { "DSI_AUTHORISATION_PATH",
      "Caminho:" },

    { "DSI_AUTHORISATION_USER",
      "Usu\u00e1rio:" },

    { "DSI_AUTHORISATION_FILENAME",
      "Nome do Arquivo:" },

    { "DSI_AUTHORISATION_TYPE",
      "Tipo de autoriza\u00e7\u00e3o" },

    { "DSI_AUTHORISATION_BACKUP",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSI_AUTHORISATION_ARCHIVE",
      "Arquivar" },

    { "DSI_AUTHORISATION_ADD",
      "Adicionar" },

    { "DSI_AUTHORISATION_CHANGE",
      "Alterar" },

    { "DSI_AUTHORISATION_DELETE",
      "Eliminar" },

    { "DSI_AUTHORISATION_TITLE",
      "Lista de Autoriza\u00e7\u00e3o" },

    { "DSI_AUTHORISATION_LAYOUT_TITLE",
      "Alterar a Exibi\u00e7\u00e3o" },

    { "DSI_AUTHORISATION_LAYOUT_WINDOW",
      "Layout da Lista de Autoriza\u00e7\u00e3o" },

    { "DSI_AUTHORISATION_MODIFY_GROUP",
      "Modificar Lista de Autoriza\u00e7\u00e3o" },

    { "DSI_AUTHORISATION_LABEL",
      "R\u00f3tulo:" },

    { "DSI_AUTHORISATION_DRIVE",
      "Unidade:" },

    { "DSI_AUTHORISATION_DIRECTORY",
      "Diret\u00f3rio:" },

		/* Options error window */

    { "DSI_PREFER_ERR_WINDOW_TITLE", "Erro de Op\u00e7\u00e3o" },

    { "DSI_PREFER_ERR_TITLE", "Erro no arquivo de op\u00e7\u00f5es" },

    { "DSI_PREFER_ERR_OPTION", "Arquivo de op\u00e7\u00f5es:" },

    { "DSI_PREFER_ERR_INVALID", "Entrada inv\u00e1lida:" },

    { "DSI_PREFER_ERR_LINENUMBER", "N\u00famero da linha:" },

    { "DSI_PREFER_ERR_COMPLETE", "Linha completa:" },

    { "DSI_PREFER_ERR_REASON", "Motivo:" },

    { "DSI_PREFER_ERR_OK", "OK" },

    { "DSI_PREFER_NOT_RUNTIME", "Reinicialize o cliente para que as prefer\u00eancias sejam efetivadas." },

    { "DSI_OPENREG_WINDOW_TITLE", "Registro Aberto" },

    { "DSI_OPENREG_TITLE", "Registrar Novo N\u00f3" },

    { "DSI_OPENREG_NEW_NODE", "Nome do novo n\u00f3:" },

    { "DSI_OPENREG_CONTACT", "Informa\u00e7\u00f5es para Contato" },

    { "DSI_OPENREG_PASSWORD", "Senha (digite duas vezes para verifica\u00e7\u00e3o)" },

    { "DSI_OPENREG_CANCEL", "Cancelar" },

    { "DSI_OPENREG_REGISTER", "Registrar" },

    { "DSI_BackMediaMount", "Alguns arquivos ser\u00e3o armazenados em m\u00eddia externa. " +
	"Deseja aguardar at\u00e9 que a m\u00eddia seja montada, saltar os arquivos " +
	"ou cancelar a opera\u00e7\u00e3o?" },

    { "DSI_RestMedaiMount", "Arquivos requisitados s\u00e3o armazenados em m\u00eddia externa. " +
	" Deseja aguardar at\u00e9 que a m\u00eddia seja montada, saltar os arquivos " +
	"ou cancelar a opera\u00e7\u00e3o?" },

    { "DSI_MEDIA_SKIP",
	"Saltar" },

    { "DSI_MEDIA_CANCEL",
	"Cancelar" },

    { "DSI_MEDIA_WAIT",
	"Aguardar" },


// Delete Filespace dialog

    { "DSI_FSDELETE_WINDOW_TITLE",
      "Eliminar \u00c1reas de Arquivos" },

    { "DSI_FSDELETE_TITLE",
      "Eliminar \u00c1reas de Arquivos de C\u00f3pia de Seguran\u00e7a/Arquivamento" },

    { "DSI_FSDELETE_WARNING",
      "AVISO: Este di\u00e1logo permite que voc\u00ea elimine todas as \u00e1reas de arquivos. " +
      "Os dados de c\u00f3pia de seguran\u00e7a e arquivamento para as \u00e1reas de arquivos " +
      "selecionadas ser\u00e3o apagadas *irreversivelmente*. " +
      "O sistema solicitar\u00e1 sua confirma\u00e7\u00e3o antes de eliminar cada uma " +
      "das \u00e1reas de arquivos selecionadas." },

    { "DSI_FSDELETE_DELETE",
      "Eliminar" },

    { "DSI_FSDELETE_CANCEL",
      "Cancelar" },


// Delete Archive dialog

    { "DSI_ARCHDEL_WINDOW_TITLE",
	"Elimina\u00e7\u00e3o de Arquivamento" },

    { "DSI_ARCHDEL_DELETE",
	"Eliminar" },

    { "DSI_ARCHDEL_CANCEL",
	"Cancelar" },

    { "DSI_ARCHDEL_ESTIMATE",
	"Estimativa" },


// Archive description dialog

    { "DSI_ARCHDESCR_SELECT",
	"Selecionar" },

    { "DSI_ARCHDESCR_TITLE",
	"Selecionar Descri\u00e7\u00e3o de Arquivamento" },

    { "DSI_ARCHDESCR_CANCEL",
	"Cancelar" },


		// Failed files list

    { "DSI_FAILLIST_WINDOW_TITEL",
	"Lista de arquivos em falha" },

    { "DSI_FAILLIST_CLOSE",
	"Fechar" },

    { "DSI_FAILLIST_REASON",
	"Motivo" },

    { "DSI_FAILLIST_FILENAME",
	"Nome do arquivo" },


		// Trace window

    { "DSI_TRACEWIN_WINDOW_TITLE",
      "Janela de Rastreamento" },

    { "DSI_TRACEWIN_START",
      "Iniciar" },

    { "DSI_TRACEWIN_STOP",
      "Parar" },

    { "DSI_TRACEWIN_SAVE",
      "Salvar" },

    { "DSI_TRACEWIN_SAVE_TITLE",
      "Salvar o Rastreamento" },

	/* Retrieve Dialog */

		{ "DSI_RETRIEVE_RETRIEVE",
			"Recuperar" },

		{ "DSI_RETRIEVE_ESTIMATE",
			"Estimativa" },

		{ "DSI_RETRIEVE_CANCEL",
			"Cancelar" },

		{ "DSI_RETRIEVE_OPTIONS",
			"Modificar Op\u00e7\u00f5es de Recupera\u00e7\u00e3o" },

		{ "DSI_RETRIEVE_TITEL",
			"Recuperar" },

	// Policy information

    { "DSI_POLICY_DFLT_MC_NAME",
	"Classe de Gerenciamento Padr\u00e3o:" },

    { "DSI_POLICY_DOMAIN_NAME",
	"Dom\u00ednio de Crit\u00e9rio:" },

    { "DSI_POLICY_PS_ACT_NAME",
	"Dom\u00ednio de Crit\u00e9rio Ativo:" },

    { "DSI_POLICY_PS_ACT_TIME",
	"Data de Ativa\u00e7\u00e3o:" },

    { "DSI_POLICY_PS_ACT_TIMEDATE_STAMP",
	"{0} {1}" },

    { "DSI_POLICY_MC_NAME",
	"Nome da Classe de Gerenciamento:" },

    { "DSI_POLICY_MC_DESCR",
	"Descri\u00e7\u00e3o:" },

    { "DSI_POLICY_MC_COPY_GROUP",
	"Grupo de C\u00f3pias           " },

    { "DSI_POLICY_MC_COPY_GROUP_NAME",
	"   Nome do Grupo de C\u00f3pias:" },

    { "DSI_POLICY_COPY_TYPE",
	"   Tipo de C\u00f3pia:" },

    { "DSI_POLICY_COPY_FREQUENCY",
	"   Freq\u00fc\u00eancia de C\u00f3pia:" },

    { "DSI_POLICY_VER_DATA_EXST",
	"   Dados de Vers\u00f5es Existentes:" },

    { "DSI_POLICY_VER_DATA_DLTD",
	"   Dados de Vers\u00f5es Eliminados:" },

    { "DSI_POLICY_RET_XTRA_VERS",
	"   Reter Vers\u00f5es Extras:" },

    { "DSI_POLICY_RET_ONLY_VERS",
	"   Reter Vers\u00e3o \u00danica:" },

    { "DSI_POLICY_COPY_SER",
	"   Serializa\u00e7\u00e3o da C\u00f3pia:" },

    { "DSI_POLICY_COPY_MODE",
	"   Modo de C\u00f3pia:" },

    { "DSI_POLICY_COPY_DEST_NAME",
	"   Destino da C\u00f3pia:" },

    { "DSI_POLICY_RETAIN_VERS",
	"   Reter Vers\u00e3o:" },

    { "DSI_POLICY_CMD_COPY_FREQUENCY",
	"   Freq\u00fc\u00eancia de C\u00f3pia:" },

    { "DSI_POLICY_MGMTCLASS_MENU_TITEL",
	"Classe de Gerenciamento:" },

    { "DSI_POLICY_INFO_GROUP_TITLE",
	"Informa\u00e7\u00f5es para o servidor: {0}" },

    { "DSI_POLICY_MC_NoLimit",
	"Sem Limite" },

    { "DSI_POLICY_MC_Days",
	"{0} dia(s)" },

    { "DSI_POLICY_MC_Versions",
	"{0} vers\u00f5es" },

    { "DSI_POLICY_SER_Static",
      "Est\u00e1tica" },

    { "DSI_POLICY_SER_SharedStatic",
      "Est\u00e1tica Compartilhada" },

    { "DSI_POLICY_SER_SharedDymanic",
      "Din\u00e2mica Compartilhada" },

    { "DSI_POLICY_SER_Dynamic",
      "Din\u00e2mica" },

    { "DSI_POLICY_MODE_Modified",
      "Modificado" },

    { "DSI_POLICY_MODE_Absolute",
      "Absoluta" },

    { "DSI_POLICY_COPY_Backup",
      "C\u00f3pia de Seguran\u00e7a" },

    { "DSI_POLICY_COPY_Archive",
      "Arquivar" } ,

    { "DSI_PREFERC_NLS_BPORTUGESE",
	"Portugu\u00eas do Brasil" } ,

    { "DSI_PREFERC_NLS_KOREAN",
	"Coreano" } ,

    { "DSI_PREFERC_NLS_TCHINESE",
	"Chin\u00eas (Tradicional)" } ,

    { "DSI_PREFERC_SNA_SNA",
	"SNA" } ,

    { "DSI_PREFERC_SNA_CPIC",
	"SNA CPIC" } ,

    { "DSI_PREFERC_SNA_CPIC_BUFSIZE",
	"Tamanho do Buffer CPIC (K):" } ,

    { "DSI_PREFERC_SNA_CPIC_MODE_NAME",
	"Nome do Modo CPIC:" } ,

    { "DSI_PREFERC_SNA_CPIC_SYM_DEST",
	"Destino Simb\u00f3lico de CPIC:" } ,

    { "DSI_PREFERC_SNA_CPIC_TP_NAME",
	"Nome do CPIC TP:" } ,

    { "DSI_PREFERC_SNA_CPIC_PARTNER_LU",
	"Nome da LU Parceira CPIC:" } ,

    { "DSI_PREFERC_SNA_400",
	"SNA 400" } ,

    { "DSI_PREFERC_SNA_400_BUFSIZE",
	"Tamanho do Buffer 400:" } ,

    { "DSI_PREFERC_SNA_400_SENDBUFSIZE",
	"Tamanho do Buffer de Envio 400:" } ,

    { "DSI_PREFERC_SNA_400_TP_NAME",
	"Nome de 400 TP:" } ,

    { "DSI_PREFERC_SNA_400_PARTNER_LU",
	"Nome da LU Parceira 400:" } ,

    { "DSI_PREFERC_NLS_NLS",
	"NLS" },

    { "DSI_PREFERC_NLS_LANGUAGE",
	"Idioma" },

    { "DSI_PREFERC_NLS_AMENG",
	"Ingl\u00eas Americano" },

    { "DSI_PREFERC_NLS_GERMAN",
	"Alem\u00e3o" },

    { "DSI_PREFERC_NLS_FRENCH",
	"Franc\u00eas" },

    { "DSI_PREFERC_NLS_SPANISH",
	"Espanhol" },

    { "DSI_PREFERC_NLS_ITALLIAN",
	"Italiano" },

    { "DSI_PREFERC_NLS_SWEDISH",
	"Sueco" },

    { "DSI_PREFERC_NLS_JAPAN",
	"Japon\u00eas" },

    { "DSI_PREFERC_NLS_SCHINESE",
	"Chin\u00eas (Simplificado)" },

    { "DSI_PREFERC_NLS_DATE",
	"Formato de Data" },

    { "DSI_PREFERC_NLS_DATE1",
	"mm/dd/aaaa" },

    { "DSI_PREFERC_NLS_DATE2",
	"dd-mm-aaaa" },

    { "DSI_PREFERC_NLS_DATE3",
	"aaaa-mm-dd" },

    { "DSI_PREFERC_NLS_DATE4",
	"dd.mm.aaaa" },

    { "DSI_PREFERC_NLS_DATE5",
	"aaaa.mm.dd" },

    { "DSI_PREFERC_NLS_TIME",
	"Formato de Hora" },

    { "DSI_PREFERC_NLS_TIME1",
	"hh:mm:ss" },

    { "DSI_PREFERC_NLS_TIME2",
	"hh,mm,ss" },

    { "DSI_PREFERC_NLS_TIME3",
	"hh.mm.ss" },

    { "DSI_PREFERC_NLS_TIME4",
	"hh:mm:ssa" },

    { "DSI_PREFERC_NLS_NUMBER",
	"Formato de N\u00fameros" },

    { "DSI_PREFERC_NLS_NUMBER1",
	"xxx,xxx.ddd" },

    { "DSI_PREFERC_NLS_NUMBER2",
	"xxx,xxx,ddd" },

    { "DSI_PREFERC_NLS_NUMBER3",
	"xxx xxx,ddd" },

    { "DSI_PREFERC_NLS_NUMBER4",
	"xxx xxx.ddd" },

    { "DSI_PREFERC_NLS_NUMBER5",
	"xxx.xxx,ddd" },

    { "DSI_PREFERC_NLS_NUMBER6",
	"xxx'xxx,ddd" }

    }; // end contents

    /**
     * Supplies the pair table to the lookup in the DDsmResources base type, and it is the only
     * member through which this class exposes its strings. It takes no arguments and does nothing
     * but return the static field, so it cannot fail and costs nothing per call.
     */
    protected Object[][] getContents() {
	// Returns the shared static array itself, not a copy. The final modifier fixes only the
	// reference, not the rows, so a caller that writes into the returned rows would change the
	// text for every later lookup; callers must treat the result as read-only.
	return contents;

    }

}
