/*
 * Supplies the Japanese texts of an installer's messages, panel titles and option labels as a Java
 * resource bundle keyed by dotted strings. One static table of key/value rows holds every text.
 * getContents hands that table to ListResourceBundle, which turns it into a lookup map the first
 * time a key is requested. Many texts carry numbered slots such as {0} and {1}, or tokens such as
 * $GLOBAL(...), $J(os.name) and $D(os_main). These stay in the returned strings untouched, so
 * whoever receives the text has to fill them in.
 */
package com.ibm.itcins.ssggui;

import java.util.ListResourceBundle;

/**
 * The class extends ListResourceBundle and its name ends in _ja, so ResourceBundle.getBundle can
 * select it when Japanese text is requested for its base name. getString then looks the key up in
 * the map built from contents. A key absent from that map gives null from this class's own lookup.
 * getString reports it as MissingResourceException when no other bundle in the lookup chain
 * supplies the key. Keys are matched exactly, case included, so a caller asking for
 * "ISC.Install.Installing" must spell it exactly as the row does.
 */
public class SSGGUIInstallResources_ja extends ListResourceBundle
{

  /**
   * Each row is a two-element array holding a String key and then its String text.
   * ListResourceBundle throws NullPointerException while building its map if either element is
   * null. Row order matters only for keys listed twice, because the map is filled from top to
   * bottom and a later row replaces an earlier one. For LINUXSystemCheck.WhatHappensWithoutRPM,
   * lookups therefore return the text naming $GLOBAL(Product_ShortDisplayName). With
   * java.text.MessageFormat, slot numbers pick arguments by index, not text position.
   * ISC.Install.ExceptionOccured puts {1} before {0}, so arguments ("E", "P") read P first, then
   * E. Rows joined with + compile into one constant.
   */
  static final Object[][] contents =
  {
    { "ESSNIInstall.NoInstallationProgram",
      "{0} インストール・プログラムの {1} を実行できません。\n" +
      "これが存在しないか、実行許可がない可能性があります。" },

    { "ESSNIInstall.NoResponseFile", "{0} 応答ファイルの {1} が見つかりません。" },

    { "ESSNIUninstall.NoUninstResponseFile", "{0} アンインストール応答ファイルの {1} が見つかりません。" },

    { "InstallPreview.description", "以下の要約情報をお読みください。" },

    { "InstallPreview.installParams", "次のインストール・パラメーター:" },
    
	{"ICA2InstallPreview.MMCActiveQuestion",
	 "開いている「サービス」または「コンピューター管理」ウィンドウがあります。 インストールを継続する前にそれらのウィンドウを閉じてください。さもないとインストールで障害が起こることがあります。\n \n「OK」をクリックしてパネルに戻り、「サービス」または「コンピューター管理」ウィンドウを閉じ、「インストール」をクリックしてインストールを継続してください。\n \nこの警告を無視してインストールを継続するには「無視」をクリックしてください。ただしその場合、インストールで障害が起こることがあります。"},
  
    {"ICA2InstallPreview.MMCActiveWarning",
     "警告: 開いている「サービス」または「コンピューター管理」ウィンドウがあり、インストールで障害が起こることがあります。"},

	{"ICA2UninstallPreview.MMCActiveQuestion",
	"開いている「サービス」または「コンピューター管理」ウィンドウがあります。 アンインストールを継続する前にそれらのウィンドウを閉じてください。さもないとアンインストールで障害が起こることがあります。\n \n「OK」をクリックしてパネルに戻り、「サービス」または「コンピューター管理」ウィンドウを閉じ、「アンインストール」をクリックしてアンインストールを継続してください。\n \nこの警告を無視してアンインストールを継続するには「無視」をクリックしてください。ただしその場合、アンインストールで障害が起こることがあります。"},
	                                                               
    {"ICA2UninstallPreview.MMCActiveWarning",
      "警告: 開いている「サービス」または「コンピューター管理」ウィンドウがあり、アンインストールで障害が起こることがあります。"},

    { "InstallPreview.ProductLocationMsg", "$GLOBAL(Product_DisplayName) は次の場所にインストールされます:" },

    { "InstallPreview.installWASLocation", "組み込み WebSphere Application Server は次の場所にインストールされます:" },

    { "Install.FixId", "修正" },
      
    { "SSGGUIInstall.title", "コンポーネントのインストールが進行中" },
    
    { "SSGGUIUninstall.title", "アンインストールが進行中" },
    
    { "SSGGUIIPreviewPanel.title", "インストールの確認" },
    
    { "SSGGUIUninstallPreviewPanel.title", "確認" },
    
    { "ICA2UninstallWelcomePanel.title", "ようこそ" },
    
    { "ICA2UninstallSummary.title", "完了" },
    
    { "ModLogoutPanel.title", "ログアウト" },
    
    { "ModRebootPanel.title", "リブート"},
    
    { "ICA2WelcomePanel.title", "ようこそ" },
    
    { "SSGGUIAppSelection.title", "管理タイプの選択" },

    { "SSGInstallCheckPanel_ssgcsInstallCheck.title", "$GLOBAL(SSGCS_DisplayName) インストール検査" },

    { "SSGInstallCheckPanel_dsnisInstallCheck.title", "$GLOBAL(DSNIS_DisplayName) インストール検査" },
    
    { "ICALapPanel.title", "ご使用条件" },
    
    { "SSGGUIDestinationPanel.title", "宛先ディレクトリー" },
    
    { "SSGGUISummaryPanel.title", "完了" },

    { "SSGCSInstall.title", "$GLOBAL(SSGCS_DisplayName) インストール進行状況" },
    
    { "ESSNIInstall.title", "$GLOBAL(DSNIS_DisplayName) インストール進行状況" },
    
    { "SSGGUIStartWASServer.title", "$GLOBAL(SSGCS_DisplayName) の開始" },
    
    { "SSGGUIStartDSNIServer.title", "$GLOBAL(DSNIS_DisplayName) の開始" },

    { "InstallSummaryPanel.ViewPostInstallTask", "インストール後タスクを参照してください。" },

    { "InstallSummaryPanel.PatchFailedInstallation", "$GLOBAL(Product_DisplayName) の修正のインストールで障害が起こりました。" },

    { "InstallSummaryPanel.PatchCanceledInstallation", "$GLOBAL(Product_DisplayName) の修正のインストールがユーザーによって取り消されました。" },

    { "InstallSummaryPanel.PatchSuccessfulInstallation", "$GLOBAL(Product_DisplayName) の修正が正常にインストールされました。" },

    { "InstallSummaryPanel.PatchInstallLogCanBeFound",
      "この修正インストールのログ・ファイルは {0} にあります。" },

    { "InstallSummaryPanel.FailedInstallation", "$GLOBAL(Product_DisplayName) のインストールで障害が起こりました。" },

    { "InstallSummaryPanel.CanceledInstallation", "$GLOBAL(Product_DisplayName) のインストールがユーザーによって取り消されました。" },

    { "InstallSummaryPanel.SuccessfulInstallation", "$GLOBAL(Product_DisplayName) が正常にインストールされました。" },

    { "InstallSummaryPanel.InstallLogCanBeFound",
      "インストールのログ・ファイルは {0} にあります。" },

    { "InstallSummaryPanel.ChooseFinishMessage", "「終了」をクリックして、インストーラーを終了してください。" },

    { "InstallSummaryPanel.ClickNext", "継続するには「次へ」をクリックしてください" }, 
        
    { "InstallSummaryPanel.ErrorOpenFile", "ファイル {0} を開けません。 {1}" },

    { "InstallSummaryPanel.LookAtTheLog",
      "詳しくは、ログ・ファイル {0} を参照してください。" },

    { "InstallStartWAS.FailedStartingWAS", "$GLOBAL(SSGCS_DisplayName) の開始で障害が起こりました。" },

    { "InstallStartWAS.WASStarted", "$GLOBAL(SSGCS_DisplayName) は正常に開始されました。" },
    
    { "Install.WASServerRunning", "$GLOBAL(SSGCS_DisplayName) は稼働中です。" },

    { "InstallStartWAS.PostInstallWASStart",
      "IBM Embedded WebSphere Application Server は、インストーラーを終了するとき、自動的に開始されません。可能な構成ステップをさらに実行した後、" +
      "手動で開始する必要があります。" },

    { "InstallSummaryPanel.InstallationWithWRN",
      "$GLOBAL(Product_DisplayName) は警告メッセージ付きでインストールされました。" },

    { "Install.DestinationDescription",
      "「次へ」をクリックしてデフォルトの宛先ディレクトリーを受け入れるか、「ブラウズ」をクリックして別の宛先ディレクトリーを選択してから「次へ」をクリックしてください。" },

    { "UpdateSoftwareObjectKeys.ProductComment", "$GLOBAL(Product_DisplayName)" },

    { "UpdateSoftwareObjectKeys.BaseComponentComment", "$GLOBAL(Product_DisplayName) 基本コンポーネント" },

    { "ICAInstall.saveConfigurationMessage",
      "ご使用の構成ファイルを保存したい場合は、「構成の保存」チェック・ボックスを選択してください。" },

    { "ICAInstall.saveConfChoiceMessage", "構成の保存" },

    { "ProductCheckPanel.ConfirmDowngrade", "$GLOBAL(Product_DisplayName) のインストール済みバージョンは、インストールしようとしているバージョンより新しいバージョンです。 " +
      "継続してよろしいですか?" },

    { "Install.CannotDetermineVrsInstalled", "$GLOBAL(Product_DisplayName) のインストール済みバージョンを判別できません。" },

    { "Install.SameVrsInstalled", "インストーラーは、$GLOBAL(Product_DisplayName) の同一バージョンがシステム上にインストールされていることを検出しました : {0}。" },

    { "Install.OldVrsInstalled", "インストーラーは、$GLOBAL(Product_DisplayName) の旧バージョンがシステム上にインストールされていることを検出しました : {0}。 $GLOBAL(Product_DisplayName) は {1} レベルにアップグレードされます。" },

    { "Install.HigherVrsInstalled",
      "インストーラーは、現在インストールされているバージョンより新しい $GLOBAL(Product_DisplayName) がシステムにインストールされていることを検出しました : {0}。 $GLOBAL(Product_DisplayName) は {1} レベルにダウングレードされます。" },

    { "SSGGUIIProductCheckPanel.title", "製品バージョン検査" },
    
   { "Install.ClickNextOrCancel",
       "継続するには「次へ」をクリックしてください。\n" +
       "インストールを取り消す場合は、「取消」をクリックします。" },
    
   { "Install.RegistryUpdate.initialMsg", "Windows レジストリー項目を作成中..." },

   { "Install.RegistryUpdate.failToCreateMsg", "Windows レジストリー項目の作成で障害が起こりました。" },

   { "Install.RegistryUpdate.succCreatedMsg", "Windows レジストリー項目は正常に作成されました。" },
      
   { "Install.RegistryUpdate.failToUpdateUninstRegKeyMsg", "アンインストーラー Windows レジストリー・キーの更新で障害が起こりました。" },

   { "Install.RebootRequired.StartServers",
      "ご使用のコンピューターのリブートが必要です。\n" +
      "システムのリブート後、次のサーバーが自動的に開始されます: \n {0}"},
      
   { "Install.RebootReguiredByProduct", "{0} インストールはリブートを要求しました。 " },
         
   { "SSGInstallCheckPanel.checkInstallation", "{0} のインストールを検査中..." },
      
   { "SSGInstallCheckPanel.pathNotSpecifiedInVPD", "{0} 製品のインストールに矛盾があります。パスが vpd.properties ファイルに指定されていません。<BR> <P>継続したい場合は、「次へ」をクリックするとインストール・プログラムが製品登録を vpd.properties ファイルから自動的に除去します。<BR> インストール・ウィザードを終了したい場合は「取消」をクリックしてください。"},

   { "SSGInstallCheckPanel.pathNotSpecifiedInVPDSilent", "{0} 製品のインストールに矛盾があります。パスが vpd.properties ファイルに指定されていません。\n インストール・プログラムが製品登録を vpd.properties ファイルから自動的に除去します。"},
            
   { "SSGInstallCheckPanel.pathNotFound", "{0} 製品のインストールに矛盾があります。{1} 製品キーによって vpd.properties ファイル指定されたインストール・パスがご使用システムで見つかりません。<BR> <P>継続したい場合は、「次へ」をクリックするとインストール・プログラムが製品登録を vpd.properties ファイルから自動的に除去します。<BR> インストール・ウィザードを終了したい場合は「取消」をクリックしてください。"},

   { "SSGInstallCheckPanel.pathNotFoundSilent",  "{0} 製品のインストールに矛盾があります。{1} 製品キーによって vpd.properties ファイル指定されたインストール・パスがご使用システムで見つかりません。\n インストール・プログラムが製品登録を vpd.properties ファイルから自動的に除去します。"},
   
   { "SSGInstallCheckPanel.lowerVersFound",  "ご使用システムにインストール済みの {0} 製品バージョンは、必要な製品バージョン ({1}) より低いバージョンです。\n{0} 製品をアップグレードする前に、サーバーは停止されます。"},
   
   { "SSGInstallCheckPanel.excCheck", "{0} 製品インストールの検査中に {1} が発生しました。" },
      
   { "SSGInstallCheckPanel.productInstalled", "{0} 製品は対象のシステムにインストールされています。 レベルは {1} です。 このウィザードはこの製品を再インストールしません。"},

   { "SSGInstallCheckPanel.productNotInstalled", "{0} {1} 製品は対象のシステムには未インストールです。"},
      
   { "SSGInstallCheckPanel.productNotPropInstalled", "{0} 製品は対象のシステムに正しくインストールされていません。<BR> <P>継続したい場合は、「次へ」をクリックするとインストール・プログラムが製品登録を vpd.properties ファイルから自動的に除去します。<BR> インストール・ウィザードを終了したい場合は「取消」をクリックしてください。"},
   
   { "SSGInstallCheckPanel.productNotPropInstalledSilent",  "{0} 製品は対象のシステムに正しくインストールされていません。<BR>インストール・プログラムが製品登録を vpd.properties ファイルから自動的に除去します。"},
   
   { "SSGInstallCheckPanel.higherVersion",  "{0} 製品は {1} レベル以降のレベルのものが、対象のシステムにインストールされています。 このウィザードはこの製品をダウングレードしません。"},
      
   { "SSGInstallCheckPanel.title",  "製品インストール検査"},
                  
   { "ICAInstall.Errors", "エラーが検出されました。 詳細はログ {0} を参照してください。" },      
   
   { "SSGGUIAppSelection.description",  "次のいずれかのオプションを選択してください:"},
   
   { "SSGGUIAppSelection.field1",  "リアルタイム管理 (接続構成およびコピー・サービス用)"},
      
   { "SSGGUIAppSelection.field2",  "シミュレート管理 (切断構成用)"},
      
   { "SSGGUIAppSelection.field3",  "両方 (リアルタイム・タイプおよびシミュレート・タイプの管理用)"},
         
   { "SSGGUIAppSelection.type.optdoc",  "管理タイプの選択は次のいずれかになります: 「リアルタイム」- 接続構成およびコピー・サービス用 (リアルタイム管理)、「シミュレート」- 切断構成用 (シミュレート管理)、「両方」- 両タイプの管理用。"},
         
   { "ISC.Install.NoResponseFile", "{0} 応答ファイルの {1} が見つかりません。" },
   
   { "ISC.Install.AppErr", "アプリケーション・エラー: {0}" },
   
   { "ISC.Install.ServiceExceptionOccured", "次のサービス例外が発生しました : \n {0}" },
   
   { "ISC.Install.NoRuntimeJar", "{1} のインストールに必要な {0} ファイルを実行できません。\nこれが存在しないか、実行許可がない可能性があります。" },
  
   { "ISC.Install.StartToInstall",  "{0} のインストールを開始中..."},   
   
   { "ISC.Install.FailStartInstallation",  "{0} のインストールの開始で障害が起こりました: {1}"},      
   
   { "ISC.Install.SuccInstallation",  "{0} のインストールが正常に終了しました。"},      
   
   { "ISC.Install.NotSuccInstall",  "{0} のインストールが成功しませんでした。 ログ・ファイルを検査してください: {1}"},      
   
   { "ISC.Install.InstalltionWillBeAborted",  "{0} のインストール終了後、インストールは打ち切られます。 お待ちください..."},      
   
   { "ISC.Install.Installing",  "{0} をインストール中..."},   
   
   { "ISC.Install.ExceptionOccured",  "{1} のインストール中、次の例外が発生しました:\n {0}"},   
   
   { "ISC.Uninstall.NoUninstallFile",  "{0} のアンインストール・ファイルが見つかりません。"},
   
   { "ISC.Uninstall.StartToUninstall",  "{0} のアンインストールを開始中..."},

   { "ISC.Uninstall.UninstallISC",  "{0} をアンインストール中..."},   
   
   { "ISC.Uninstall.SuccUninstallation",   "{0} は正常にアンインストールされました。"},
   
   { "ISC.Uninstall.FailStartUninstall",  "{0} のアンインストールの開始で障害が起こりました: {1}"},

   { "ISC.Uninstall.NotSuccUninstall",  "{0} のアンインストールが失敗しました。"},
   
   { "ISC.Uninstall.UninstalltionWillBeAborted",  "{0} のインストール終了後、アンインストール・プロセスは打ち切られます。 お待ちください..."},
         
   { "ICAInstall.CheckSpaceMessage", "スペースを検査します。 お待ちください..."},
         
   { "Install.CannotDetermineESSNIVrmf", "$GLOBAL(DSNIS_DisplayName) のバージョンを判別できません。"},
      
   { "ICAInstall.InstallApp", "{0} アプリケーションをインストール中..."},
	
   { "InstallWASApp.nonEAR", "{0} ファイルが存在しません。"},

   { "InstallWASApp.installSuccessful", "{0} アプリケーションは正常にインストールされました。" },

   { "InstallWASApp.installFailed", "{0} アプリケーションのインストールで障害が起こりました。" },

   { "InstallZipFiles.installFailed", "{0} のインストールで障害が起こりました。" },

   { "InstallWASApp.uninstallSuccessful", "{0} アプリケーションが正常にアンインストールされました。" },

   { "InstallWASApp.uninstallFailed", "{0} アプリケーションのアンインストールで障害が起こりました。" },

   { "ICAInstall.SeeLog", "ログ {0} を参照してください。" }, 

  //JACL scripts for configuring WAS
   { "WASConfig.SaveExceptionE", "WASCONFIG: $AdminConfig の保管で例外 {0} をキャッチしました" },

   { "WASConfig.ScriptEndSuccessN", "WASCONFIG: スクリプトは正常に実行されました。" },

   { "WASConfig.ScriptEndErrorE", "WASCONFIG: スクリプトの実行エラー。" },

   { "WASConfig.InstallAppErrorE", "WASCONFIG: $AdminApp のインストールで、{0} のインストール中に例外をキャッチしました:\n{1}。" },     
   
   { "WASConfig.UnInstallAppErrorE", "WASCONFIG: $AdminApp のアンインストールで、{0} のアンインストール中に例外をキャッチしました:\n{1}。" },     
      
   { "WASConfig.InstallAppCorrectN", "WASCONFIG: $AdminApp のインストール {0} が正常に実行されました。" },

   { "WASConfig.UnInstallAppCorrectN", "WASCONFIG: $AdminApp のアンインストール {0} が正常に実行されました。" },

   { "WASConfig.StartAppErrorE", "WASCONFIG: {0} の開始中に次の例外が発生しました:\n{1}" },     

   { "WASConfig.SoapAddressPort", "WASCONFIG: SOAP ポート = {0}" },
   
   { "WASConfig.SoapAddressHost", "WASCONFIG: SOAP ホスト = {0}" },
      
   { "WASConfig.GetSoapAddressErrorE",  "WASCONFIG: SOAP アドレスの検索を試行中に、以下の例外が発生しました:\n $exception" },     
   
   { "SSGGUIAppSelection.invalidAppl", "application.xml ファイルが見つかりません。" },     

   { "SSGGUIAppSelection.invalidApplOption", "管理タイプの選択項目は無効です。 プログラムは、新規インストールの場合は \"both\" を、アップグレードまたは再インストールの場合は、旧選択項目のままに設定します。" },     
      
   { "ISMPProduct.excCheck", "{0} 製品インストールの検査中に {1} が発生しました。" },   

   { "SSGGUIModifyEars.failToUpdateXml", "次の理由により、{2} から {1} への {0} の更新に失敗しました: " },
      
// UTILS FOR FIREWALL PORTS
   { "FirewallPorts.title_off",  "ファイアウォール・ポートの使用不可化"},
    
   { "FirewallPorts.title_on",  "ファイアウォール・ポートの使用可能化"},
    
   { "FirewallPorts.ErrorOpening",  "次のポートを使用可能にできませんでした: {0}"},
   
   { "FirewallPorts.ErrorClosing",  "次のポートを使用不可にできませんでした: {0}"},
    
   { "FirewallPorts.DisplayUsage",  "firewall_ports.sh --operation [on|off]"},
   
   { "FirewallPorts.BusyMessage_off",  "$GLOBAL(SSGCS_DisplayName) によって使用されるファイアウォール・ポートを使用不可にしています..."},
   
   { "FirewallPorts.BusyMessage_on",  "$GLOBAL(SSGCS_DisplayName) のファイアウォール・ポートを使用可能にしています..."}, 
     
   { "FirewallPorts.Exception_off",  "ファイアウォール・ポートを使用不可にするための試行で、以下の例外が発生しました:\n{0}"},
    
   { "FirewallPorts.Exception_on",  "ファイアウォール・ポートを使用可能にするための試行で、以下の例外が発生しました:\n{0}"},
    
   { "FirewallPorts.Ports_on",  "$GLOBAL(SSGCS_DisplayName) のポートは使用可能にされました。"},
   
   { "FirewallPorts.Ports_off",  "$GLOBAL(SSGCS_DisplayName) で使用されるポートは使用不可にされました。"},

   { "OpenDSManagerItem",  "DS Storage Manager のオープン"},
   
   { "ICAInstall.WrongOS",  "オペレーティング・システムが正しくありません。\n必要なオペレーティング・システム: {0}。\n検出されたオペレーティング・システム: $J(os.name)"},

   { "LINUXSystemCheck.SupportedOSFlavour",  "サポートされる $J(os.name) システム: {0}。"},

   { "LINUXSystemCheck.SupportedOSFlavours",  "サポートされる $J(os.name) システム:\n{0}。"},

   { "LINUXSystemCheck.NotSupportedOSFlavour",  "$J(os.name) {0} はサポートされていません。"},

   { "LINUXSystemCheck.WRNInstallingOnNotSupportedOSFlavour",  "警告: このアプリケーションは、サポートされていないシステムには正常にインストールされないことがあります。"},

   { "LINUXSystemCheck.PckgNotInstalled",  "パッケージ {0} はご使用の Linux システムにありませんでした。"},

   { "LINUXSystemCheck.WhatHappensWithoutRPM",  "このインストールは $GLOBAL(Product_DisplayName) に関する情報を RPM データベースに追加できません。 これは重大ではありませんから、インストールを続行できますが、これ以降は製品に関する情報を参照するための rpm コマンドを使用できなくなります。"},

   { "LINUXSystemCheck.ContinueWithoutRPM",  "「継続」を選択して、インストールを先に進めるか、または「終了」を選択して、rpm ビルド・パッケージをインストールしてインストールを再始動します。"},

   { "LINUXSystemCheck.YouChooseToExit",  "インストールの終了を選択します。"},

   { "SSGInstallCheckPanel.CannotCleanProdFromVPD",  "vpd.properties ファイルの {0} 項目のクリーニングが失敗しました。"},

   { "SSGInstallCheckPanel.CleanProdFromVPD",  "vpd.properties ファイルは {0} 項目からのクリーニングを行いました。"},
   
   { "Install.ClickNextOrCancelHTML",  "継続するには「次へ」をクリックしてください。<BR>インストールを取り消す場合は、「取消」をクリックします。"},
   
   { "Install.PartnerProductInstalled",  "$GLOBAL(PartnerProduct_DisplayName) はシステムに既にインストールされています。 $GLOBAL(Product_DisplayName) インストールを継続する前に、これをアンインストールしてください。"},
        
   { "OpenDSHelpItem",  "DS インフォメーション・センターのオープン"},
   
   { "ISC.Uninstall.NotSuccUninstallSeeLog",  "{0} のアンインストールが失敗しました。 ログ・ファイルを検査してください: {1}"},
   
   { "Install.PartnerProductInstalledInFullManagementMode",  "$GLOBAL(PartnerProduct_DisplayName) はすでに完全管理モードでインストールされています。 $GLOBAL(Product_DisplayName) インストールを継続する前に、これをアンインストールしてください。"},
        
   { "Install.PartnerProductInstalledAtOldVersion",  "$GLOBAL(PartnerProduct_DisplayName) はシステムにインストールされており、バージョンは $GLOBAL(PartnerProduct_InstalledVersion) です。 $GLOBAL(Product_DisplayName) のインストールを継続する前に、これをアンインストールするかアップグレードしてください。"},
        
   { "Install.HigherVrsInstalled_DowngradeAllowed",  "インストーラーは、現在インストールされているバージョンより新しい $GLOBAL(Product_DisplayName) がシステムにインストールされていることを検出しました : {0}。 $GLOBAL(Product_DisplayName) は {1} レベルにダウングレードされます。\n警告: ダウングレード後、製品が正常に動作しない場合があります。 ダウングレードは推奨されません。"},
        
   { "Install.HigherVrsInstalled_DowngradeNotAllowed",  "インストーラーは、現在インストールされているバージョンより新しい $GLOBAL(Product_DisplayName) がシステムにインストールされていることを検出しました : {0}。 $GLOBAL(Product_DisplayName) を {1} レベルにダウングレードできません。"},
        
   { "Install.ClickCancel",  "「取消」をクリックして、インストールを終了します。"},
   
   { "LINUXSystemCheck.SystemDetected",  "Linux システムが検出されました: {0}"},
   
   { "LINUXSystemCheck.DistributionVersionRelease",  "{0} バージョン {1} リリース {2}"},
     
   { "LINUXSystemCheck.SystemDetected.ReleaseMismatch",  "Linux システムが検出されました: \"{0}\" に必要な更新レベルがありません。\n 重要 更新レベルは常にリリース・レベルと同一とは限りません。"},
   
   { "LINUXSystemCheck.SystemName.RedHatEnterpriseAS21",  "Red Hat Enterprise AS 2.1"},   
   
   { "LINUXSystemCheck.SystemName.RedHatEnterpriseAS21Update3OrHigher",  "Red Hat Enterprise AS 2.1 Update 3 以上"},
   
   { "LINUXSystemCheck.SystemName.RedHatEnterpriseAS3Update3OrHigher",  "Red Hat Enterprise AS 3 Update 3 以上"},  
      
   { "LINUXSystemCheck.ContinueCancelExplanation",  "「継続」を選択して警告を無視してインストールを先に進めるか、または「終了」を選択してインストールを取り消します。"},

   { "LINUXSystemCheck.Failed",  "Linux システム前提条件検査が失敗しました"},
   
   { "LINUXSystemCheck.title",  "Linux システム前提条件検査"},

   { "LINUXSystemCheck.PckgNotInstalled",  "パッケージ {0} はご使用の Linux システムにありませんでした。"},

   { "LINUXSystemCheck.WhatHappensWithoutRPM",  "このインストールは $GLOBAL(Product_ShortDisplayName) に関する情報を RPM データベースに追加できません。 これは重大ではありませんから、インストールを続行できますが、これ以降は製品に関する情報を参照するための rpm コマンドを使用できなくなります。"},

   { "LINUXSystemCheck.ContinueWithoutRPM",  "「継続」を選択して、インストールを先に進めるか、または「終了」を選択して、rpm ビルド・パッケージをインストールしてインストールを再始動します。"},

   { "LINUXSystemCheck.WrongOS",  "オペレーティング・システムが正しくありません。\n必要なオペレーティング・システム: {0}。\n検出されたオペレーティング・システム: $J(os.name)"},

   { "LINUXSystemCheck.SuppressChecking",  "この検査を抑止するには、応答ファイルの末尾に次のオプションを追加します {0}"},   
   
   { "LINUXSystemCheck.SupportedOSFlavour",  "サポートされる $J(os.name) システム: {0}。"},

   { "LINUXSystemCheck.SupportedOSFlavours",  "サポートされる $J(os.name) システム:\n{0}。"},

   { "LINUXSystemCheck.NotSupportedOSFlavour",  "$J(os.name) {0} はサポートされていません。"},

   { "LINUXSystemCheck.WRNInstallingOnNotSupportedOSFlavour",  "警告: このアプリケーションは、サポートされていないシステムには正常にインストールされないことがあります。"},
   
   { "Install.InnerLog",  "組み込みインストール {0} のログ・ファイルは {1} です。"},
   
   { "Install.ProductInconsistentlyInstalled",  "$GLOBAL(Product_DisplayName) プロダクトはシステム・レジストリーへのレジスターですが、整合性がないままインストールされています。\n\n\nシステム・レジストリーを整理するには「はい」をクリックします。\nインストールを取り消すには「いいえ」をクリックします。"},
   
   { "Install.ProductCleanedFromRegistry",  "$GLOBAL(Product_DisplayName) はシステム・レジストリーから正常に取り除かれました。変更を有効にするためにインストール・プログラムを終了します。\n \nその後でインストール・プログラムを再始動する必要があります。"},
   
   { "Install.ProductInconsistentlyInstalledSilent",  "$GLOBAL(Product_DisplayName) プロダクトはシステム・レジストリーへのレジスターですが、整合性がないままインストールされています。 \"-G cleanRegistry=yes\" オプションを使用してインストール・プログラムを呼び出してください。"},
   
   { "Install.ProductCleanedFromRegistrySilent",  "$GLOBAL(Product_DisplayName) はシステム・レジストリーから正常に取り除かれました。変更を有効にするためにインストール・プログラムを終了します。\nインストール・プログラムを再始動する必要があります。"},

   { "PerformAdditionalOperation.msg",  "追加のオペレーションを行っています。 お待ちください..."},
   
   { "InstallSummaryPanel.ViewInstallGuideWithWRN",  "警告: 自己署名証明書の生成に失敗しました。 これらの証明書の手動による生成プロシージャーに関する情報については、インストール・ガイドを参照してください。"},
   
   { "InstallProject.startServers",  "サーバーの開始"},
   
   { "InstallProject.stopServers",  "サーバーの停止"},

   { "OpenDS6000HelpItem",  "DS6000 インフォメーション・センターのオープン"},
   
   { "OpenDS8000HelpItem",  "DS8000 インフォメーション・センターのオープン"},

   { "HostNameVerify.BadHostname",  "WAS Express ホスト名 \"{0}\" を解決できません。"},
   
   { "HostNameVerify.NotThisHost",  "WAS Express ホスト名 \"{0}\" はこのマシンを表していません。"},
   
   { "HostNameVerify.NotLoopbackAddress",  "WAS Express ホスト名 \"{0}\" は IP アドレス 127.0.0.1 を解決できません。"},
   
   { "HostNameVerify.LocalhostIsInvalid",  "ローカル・ホストの名前は、IP アドレス 127.0.0.1 を解決できないか、またはそれを表していません。"},
   
   { "HostNameVerify.PleaseCheckEtcHosts",  "\"$D(os_main)\\system32\\drivers\\etc\\hosts\" のファイル内容を検査してください。"},

   { "NTServiceConfig.SERVICE_DEMAND_START", "手動"},

   { "NTServiceConfig.SERVICE_AUTO_START", "自動"},

   { "NTServiceConfig.SERVICE_DISABLED", "使用不可" },

   { "SetNTServiceStartupType.SuccessfullyChangedServiceStartupType", "サービス {0} の開始タイプを {1} から {2} に正常に変更しました。"},
   
   { "SetNTServiceStartupType.FailedToChangeServiceStartupType", "サービス {0} の開始タイプを {1} から {2} に変更できませんでした。" },
   
   { "HostNameVerify.HostnameWillBeChanged", "\"{0}\" で置き換えられます。"},
   
   { "ChangeWasHostname.HostnameSuccessfullyChanged", "serverindex.xml XML 構成ファイルで、ホスト名 \"{0}\" は \"{1}\" で置き換えられました。"},

   { "ChangeWasHostname.FailedToChangeHostname", "serverindex.xml XML 構成ファイルで、ホスト名 \"{0}\" の \"{1}\" への置き換えが失敗しました。" },

   { "SSGGUISummaryPanel.DSNIPorts", "DSNI ポート:"},

   { "SSGGUISummaryPanel.FirewallNoteToLog",  "重要な注:\nご使用のシステムにファイアウォールをインストールしている場合、ポート:\n{1}にアクセスするため、プログラム:\n{0}\n を許可するようにファイアウォールを構成する必要があります。"},

   { "SSGGUISummaryPanel.FirewallNoteToDisplay",  "ご使用のシステムにファイアウォールをインストールしている場合、ファイアウォール構成要件に関する情報について、インストール・ログの最後にある注を読んでください。"},
   
   //JACL scripts for configuring WAS
   { "WASConfig.ScriptExceptionE", "WASCONFIG: スクリプトの実行中に例外が発生しました: {0}" },
   
   { "WASConfig.configJvmParams",  "JVM 構成を設定中です..." },     
   
   { "WASInstall.FailConfigJVM", "JVM 構成の設定失敗" },

   { "WASConfig.InitHeapGreaterCorrectN", "WASCONFIG: JVM で使用できる初期ヒープ・サイズ {0} が設定されるサイズ {1} 以上であるため、大きい値の方が保持されます" },
    
   { "WASConfig.InitHeapSetCorrectN", "WASCONFIG: JVM で使用できる初期ヒープ・サイズは {0} に設定されました" },
    
   { "WASConfig.InitHeapSetErrorE", "WASCONFIG: JVM で使用できる初期ヒープ・サイズの設定中にエラーが発生しました: {0}" },

   { "WASConfig.MaxHeapGreaterCorrectN", "WASCONFIG: JVM で使用できる最大ヒープ・サイズ {0} が設定されるサイズ {1} 以上であるため、大きい値の方が保持されます" },
    
   { "WASConfig.MaxHeapSetCorrectN", "WASCONFIG: JVM で使用できる最大ヒープ・サイズは {0} に設定されました" },
    
   { "WASConfig.MaxHeapSetErrorE", "WASCONFIG: JVM で使用できる最大ヒープ・サイズの設定中にエラーが発生しました: {0}" },    
   
   { "WASConfig.SaveExceptionE", "WASCONFIG: $AdminConfig の保管で例外 {0} をキャッチしました" },

   { "WASConfig.ScriptEndSuccessN", "WASCONFIG: スクリプトは正常に実行されました。" },

   { "WASConfig.ScriptEndErrorE", "WASCONFIG: スクリプトの実行エラー。" }
   };
     
  /**
   * ListResourceBundle calls this when it first needs a key and keeps the map it builds from the
   * result. The table is therefore read once per bundle instance, not on every lookup.
   */
  public Object[][] getContents()
  {
    // The same static array object is returned on each call, and its strings go out exactly as
    // written. Interactive panel texts such as SSGInstallCheckPanel.pathNotFound carry <BR> and
    // <P> markup, while their Silent counterparts break lines with \n instead. The doubled
    // backslashes in HostNameVerify.PleaseCheckEtcHosts are Java escapes that become single
    // backslashes in the displayed path.
    return contents;
  }
}
