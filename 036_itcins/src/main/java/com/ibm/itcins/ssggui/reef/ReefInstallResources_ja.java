/*
 * Supplies the Japanese text for an installer's messages, panel titles, descriptions and option
 * labels as a Java resource bundle. Each entry pairs a dotted string key with a translated string.
 * Many values hold numbered placeholders such as {0}, {1} and {2}, and $GLOBAL(...) tokens.
 * Nothing here resolves them, so the code that reads a string must substitute them. All entries
 * sit in one static two-column array, which getContents hands to ListResourceBundle. That class
 * builds its key lookup from the array the first time a key or the key set is requested.
 */
package com.ibm.itcins.ssggui.reef;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Japanese locale by the _ja suffix on the
 * bundle's base name. It creates the class through its implicit public no-argument constructor,
 * which exists because no constructor is declared. A key missing here is searched for in the
 * parent bundle chain, if one is found for the base name.
 */
public class ReefInstallResources_ja
    extends ListResourceBundle
{
    /**
     * Each row must be exactly {key, value}. ListResourceBundle uses the first element as a String
     * key and the second as the value, and it throws NullPointerException when it loads a row with
     * a null key or value. Row order has no effect on lookup. Placeholders are matched by index,
     * not by where they appear in the text. For example, the LowerVersFoundOnSystem value uses {0}
     * {2} first and {1} later, so its arguments must be passed as (name, required version,
     * installed version) by position. Keys such as
     * SetNTServiceStartupType.SuccessfullyChangedServiceStartupType expect three arguments: the
     * service {0} and the start types it changed from {1} and to {2}. Quotes inside values are
     * escaped as \" and line breaks as \n, so the displayed text can span several lines.
     */
    static final Object[][] contents =
    {
        {"UpdateWinRegistry.FileNotFound", "ファイル \"{0}\" が見つかりません。"},
        {"UpdateWinRegistry.FailUpdateReg", "Windows レジストリーを更新できませんでした。 例外が発生しました: \n{0}"},
        {"UpdateWinRegistry.SuccUpdateReg", "レジストリー・ファイル \"{0}\" を Windows レジストリーに正常にロードしました"},
        {"UpdateWinRegistry.CannotRunCmd", "{0} コマンドを実行できませんでした"},
        {"SSGInstallCheckPanel.RegistryPathNotExists", "{0} 製品のインストールに矛盾があります。レジストリー・インストール・パスがシステム内にありません。"},
        {"SSGInstallCheckPanel.RegistryInfoInconsistent", "{0} 製品のレジストリー情報に矛盾があります。 {0} インストール状態を判断できません。"},
        {"SSGInstallCheckPanel.LowerVersFoundOnSystem", "ご使用のシステムにインストール済みの {0} {2} 製品バージョンは、必要な製品バージョン ({0} {1}) より低いバージョンです。"},
        {"SSGInstallCheckPanel.NoExeFound", "\"{1}\" がありません。 {0} はインストールされません。"},
        {"ISMPProduct.productNotPropInstalled", "{0} 製品は対象のシステムに正しくインストールされていません。"},
        {"StopWASServer.title", "$GLOBAL(SSGCS_DisplayName) の停止"},
        {"WASConfig.WASJvmClasspathSetCorrectN", "WASCONFIG: Java 仮想マシン classpath は、正常に {0} に設定されました。"},
        {"WASConfig.WASJvmClasspathAlreadySetN", "WASCONFIG: Java 仮想マシン classpath エントリー {0} は、$GLOBAL(WAS_DisplayName) 構成にすでに設定されています"},
        {"WASConfig.WASJvmClasspathEmpty", "WASCONFIG: $GLOBAL(WAS_DisplayName) 構成に設定する Java 仮想マシン classpath は空です"},
        {"WASConfig.ScriptOutput", "このスクリプトの出力: "},
        {"WASConfig.configJvmParams", "JVM classpath を設定中です..."},
        {"WASInstall.FailConfigJVM", "JVM classpath の設定失敗"},
        {"WASConfig.ScriptExceptionE", "WASCONFIG: スクリプトの実行中に例外が発生しました: {0}"},
        {"WASConfig.SaveExceptionE", "WASCONFIG: $AdminConfig の保管で例外 {0} をキャッチしました"},
        {"WASConfig.ScriptEndSuccessN", "WASCONFIG: スクリプトは正常に実行されました。"},
        {"WASConfig.ScriptEndErrorE", "WASCONFIG: スクリプトの実行エラー。"},
        {"SetWasEnvForSM.CreatingEnvvarScriptFile", "{0} スクリプト・ファイルを作成中です..."},
        {"SetWasEnvForSM.CreatingEnvvarScriptFileFailed", "{0} スクリプト・ファイルは作成できませんでした。 理由としては、同じ名前のファイルがすでにあり、そのファイルがロックされていて上書きができない状態になっていることが考えられます。"},
        {"SetWasEnvForSM.CreatingEnvvarScriptFileSuccess", "{0} スクリプト・ファイルは正常に作成されました。"},
        {"SetWasEnvForSM.AddingSetupCmdLine", "コマンド行 {0} が {1} スクリプト・ファイルに追加されました。"},
        {"SetWasEnvForSM.RemoveSetupCmdLineSuccess", "コマンド行 {0} が {1} スクリプト・ファイルから除去されました。"},
        {"SetWasEnvForSM.DeletingEnvvarScriptFile", "{0} スクリプト・ファイルを削除中です..."},
        {"SetWasEnvForSM.DeleteEnvvarScriptFileSuccess", "{0} スクリプト・ファイルは正常に削除されました。"},
        {"SetWasEnvForSM.DeleteEnvvarScriptFileFailed", "{0} スクリプト・ファイルは削除できませんでした。 理由としては、指定ファイルがロックされていることが考えられます。"},
        {"InstallVPN.ibmvpnExeNotExists", "{0} をインストールできませんでした。 ファイル \"{1}\" がありません。"},
        {"InstallVPN.CouldNotRemoveOld", "{0} をインストールできませんでした。 古いものを削除できませんでした。"},
        {"InstallVPN.SuccessfullyUninstalledVPN", "{0} を正常にアンインストールしました。"},
        {"InstallVPN.FailedToUninstallVPN", "{0} をアンインストールできませんでした。"},
        {"InstallVPN.SuccessfullyInstalledVPN", "{0} を正常にインストールしました。"},
        {"InstallVPN.FailedToInstallVPN", "{0} をインストールできませんでした。"},
        {"UpdateSoftwareObjectKeys.SmComponentComment", "$GLOBAL(Product_DisplayName) SM コンポーネント"},
        {"ICAInstall.RecommendedOSFixesNotInstalled", "下記のオペレーティング・システムに必要なフィックスがインストールされていません。\n $GLOBAL(Product_DisplayName) のインストールを継続する前に、これらのフィックス {0} のインストールをお勧めします。"},
        {"ICAInstall.OSFixNotInstalledName_Q818043", "Microsoft Windows 2000 Update 818043"},
        {"ICAInstall.OSFixNotInstalledNote_Q818043", "注: Windows 2000 には、Microsoft Windows 2000 Update 818043 をインストールする必要があります。 この更新を取得するには:\n1。 ブラウザーで次の Web サイトを指定します: http://v4.windowsupdate.microsoft.com/catalog/en/default.asp\n2. \"Find updates for Windows operating systems\" をクリックします。 \"Windows 2000 Professional SP4\" を選択します。\n3. \"Advanced Search\" を選択します。\n4. \"Contains these words\" フィールドに 818043 と入力して、「Search (検索)」をクリックします。\n5. Web サイトの指示に従って、更新をダウンロードします。\n6. 更新をダウンロードした後、更新をダウンロードした場所にナビゲートして、.exe ファイルを実行し、更新をインストールします。"},
        {"SSGGUIManagementType.field1", "完全管理コンソールのインストール"},
        {"SSGGUIManagementType.field2", "オフライン管理コンソールのインストール"},
        {"SSGGUIManagementType.fullDispName", "DS6000 完全管理コンソール"},
        {"SSGGUIManagementType.offlineDispName", "DS6000 オフライン管理コンソール"},
        {"SSGGUIManagementType.type.optdoc", "管理タイプは、\"完全\" を選択して完全管理コンソールをインストールするか、\"オフライン\" を選択して、オフライン管理コンソールをインストールします。"},
        {"SSGGUIManagementType.invalidOption", "管理タイプの選択項目は無効です。 新規インストールの場合はプログラムが適当なものを設定し、アップグレードまたは再インストールの場合は、旧選択項目をそのままにします。"},
        {"SSGGUIManagementType.noSelection", "ただし、オプションを選択する必要があります。"},
        {"SSGGUIManagementType.fullNotAllowedOnWindows2000", "$GLOBAL(SSGGUIManagementType.fullDispName) は、Windows 2000 ではサポートされていません。"},
        {"SSGGUIManagementType.offlineNotAllowedIfCurrentIsFull", "システムには、$GLOBAL(SSGGUIManagementType.fullDispName) がインストールされています。 はじめにこれをアンインストールしないと、$GLOBAL(SSGGUIManagementType.offlineDispName) をインストールできません。"},
        {"SSGGUIManagementType.offlineNotAllowedIfCurrentHasSM", "SM 対応の DS6000 管理コンソールがシステムにインストールされています。 はじめにこれをアンインストールしないと、$GLOBAL(SSGGUIManagementType.offlineDispName) をインストールできません。"},
        {"SSGGUIManagementType.fullNotAllowedIfDS8000", "{0} がシステムにインストールされています。 $GLOBAL(SSGGUIManagementType.fullDispName) は、インストールできません。"},
        {"SSGGUIManagementTypeSelection.title", "管理タイプの選択"},
        {"SSGGUIManagementTypeSelection.description", "次のいずれかのオプションを選択してください:"},
        {"SSGGUIManagementType.fullNotAllowedOnNonEnglishWindows2000", "$GLOBAL(SSGGUIManagementType.fullDispName) は、英語以外の Windows 2000 プラットフォームではサポートされません。"},
        {"ReefHangupVPN.title", "VPN の停止"},
        {"ReefHangupVPN.HangingupVPN", "アクティブな IBMVPN を停止しています。 お待ちください..."},
        {"CheckPrerequisiteNTServices.title", "前提条件サービスの検査"},
        {"CheckPrerequisiteNTServices.InitMsg1", "次の前提条件サービスはインストールされていません。 $GLOBAL(SSGGUIManagementType.fullDispName) インストールを継続する前に、これをインストールしてください。\n"},
        {"CheckPrerequisiteNTServices.InitMsg2", "$GLOBAL(SSGGUIManagementType.fullDispName) インストールを継続する前に、次のサービスをアンインストールしてください。\n"},
        {"NTServiceConfig.SERVICE_DEMAND_START", "手動"},
        {"NTServiceConfig.SERVICE_AUTO_START", "自動"},
        {"NTServiceConfig.SERVICE_DISABLED", "使用不可"},
        {"SetNTServiceStartupType.SuccessfullyChangedServiceStartupType", "サービス {0} の開始タイプを {1} から {2} に正常に変更しました。"},
        {"SetNTServiceStartupType.FailedToChangeServiceStartupType", "サービス {0} の開始タイプを {1} から {2} に変更できませんでした。"},
        {"StartNTService.title", "サービスの開始"},
        {"ReefCheckNTPreqServicesState.title", "リモート・アクセス・サービス検査"},
        {"ReefCheckNTPreqServicesState.description", "次のリモート・アクセス・サービスがシステムで使用不可になっていることが検出されました。 IBMVPN を正常にインストールして構成するには、これらのサービスの開始タイプを \"Manual\" に設定して使用可能にしてから、開始する必要があります。"},
        {"ReefCheckNTPreqServicesState.whatToDo", "「次へ」をクリックすると、インストーラーがこれらのサービスを使用可能にしてから開始します。\nインストールを取り消す場合は、「取消」をクリックします。"},
        {"ReefCheckNTPreqServicesState.SilentwhatToDo", "これらのサービスを使用可能にして開始した後、インストールを再開してください。"},
    };

    /**
     * Called by ListResourceBundle when it first builds its lookup table, not on every getString
     * call.
     */
    public Object[][] getContents(){
        // Returns the static array itself rather than a copy, so every instance of this bundle
        // reads the same rows, and any change made to the returned array would show up in later
        // loads.
        return contents;
    }
}
