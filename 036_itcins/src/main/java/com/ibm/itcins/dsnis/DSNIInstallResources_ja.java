/*
 * Supplies the Japanese texts for the installer's messages and labels as a ListResourceBundle. A
 * static table pairs each lookup key with its translated string, and the bundle machinery reads
 * that table through getContents when a key is first requested. Most strings are patterns with
 * numbered placeholders from {0} to {3} that a caller fills in, for example with a file name, a
 * service name or a command return code. Some strings also carry $GLOBAL(...) or $J(...) tokens,
 * which this class keeps as plain text. The table is the only state, and it is shared by every
 * instance.
 */
package com.ibm.itcins.dsnis;

import java.util.ListResourceBundle;

/**
 * Class DSNIInstallResources_ja corresponding to ResourceBundle 
 * texts of the DSNI install.
 * <p>
 * Language: Japanese
 */


public class DSNIInstallResources_ja extends ListResourceBundle {

  /**
   * Each row is a key followed by its Japanese text. The keys are grouped by area: service
   * install, stop, removal and start, locked-file checks, command execution and version detection.
   * ICAInstall.IOExceptionOccured and ICAInstall.ServiceExceptionOccured each appear twice with
   * identical text, so whichever row the bundle keeps, a lookup returns the same string. A null
   * key or value in any row would make ListResourceBundle throw a NullPointerException when it
   * builds its lookup table.
   */
  static final Object [][] contents = {

   { "ICAInstall.Installer",                   "インストーラー" },
   { "ICAInstall.Uninstaller",                 "アンインストーラー" },
   
   { "Install.WrongOS",                        "オペレーティング・システムが正しくありません。\n必要なオペレーティング・システム: {0}\n検出されたオペレーティング・システム: $J(os.name)" },

   { "ICAInstall.notAdmin",                    "Windows に製品をインストールするには、ローカル管理者特権を持っている必要があります。"},
   { "ICAInstall.notRoot",                     "UNIX に製品をインストールするには、\"root\" でなければなりません。 システム管理者に連絡してください。"},
   { "ICAInstall.DSNIFiles",                   "$GLOBAL(Product_ShortDisplayName) ファイルをコピー中..."},
   { "ICAInstall.JDKFiles",                    "JRE ファイルをコピー中..."},
   { "Install.WrongOSLevel",                   "オペレーティング・システムのレベルが正しくありません!"},

   { "BatReplace.EndReplace",                  "ファイル {0} は正常に更新されました。"},
   { "ICAInstall.ServiceExceptionOccured",     "次のサービス例外が発生しました : \n {0}"},
   { "ICAInstall.IOExceptionOccured",          "次の入出力例外が発生しました : \n {0}"},

   { "UpdateKey.InitialMessage",               "{0} フィーチャーおよびコンポーネントのソフトウェア・オブジェクト・キーを更新します。"},
   { "UpdateKey.KeyUpdatedSuccessfully",      "製品 Bean {0} は {1} UID と {2} バージョンで正常に更新されました"},
   { "UpdateKey.UpdateSOKFailed",              "{0} のソフトウェア・オブジェクト・キーの更新に失敗しました。"},
   
   { "ESSNIName",                              "DS ネットワーク・インターフェース" },
   { "StartESSNIServerItem",                   "$GLOBAL(Product_DisplayName) の開始" },
   { "StopESSNIServerItem",                    "$GLOBAL(Product_DisplayName) の停止" },

   { "Install.VerifyLockedFiles",              "ロック・ファイルを検査します。 お待ちください..."},
   { "Install.CheckLockedFiles",               "ロック・ファイルを検査中..."},
   { "Install.LockedFilesDetectedMsg",         "次のロック・ファイルが検出されました: \n{0}"},
   { "Install.NoLockedFilesDetectedMsg",       "ロック・ファイルは検出されませんでした。"},
   { "Install.DetectedLockedFiles_inst",       "インストール・プログラムがロック・ファイルを検出しました。 これらのファイルを使用しているプロセスをすべて停止するか、インストールを継続する前にシステムをリブートしてください。"},
   { "Install.DetectedLockedFiles_uninst",     "アンインストール・プログラムがロック・ファイルを検出しました。 これらのファイルを使用しているプロセスをすべて停止するか、アンインストールを継続する前にシステムをリブートしてください。"},

   { "ICAInstall.Errors",                      "エラーが検出されました。 詳しくは、ログ・ファイル \"{0}\" を参照してください。"},   

   { "Install.InstallingService",              "\"{0}\" サービスをインストール中..."},
   { "Install.ServiceInstalled",               "\"{0}\" サービスが正常にインストールされました。"}, 
   { "Install.InstalledServiceFailed",         "\"{0}\" サービスのインストールが失敗しました。"},
   { "Install.ServiceAlrdInstalled",           "\"{0}\" サービスは既にインストール済みであることが検出されました。"},

   { "Install.StoppingService",                "\"{0}\" サービスを停止中..."},
   { "Install.StoppingServiceFailed",          "\"{0}\" サービスの停止で障害が起こりました。"},          
   { "Install.ServiceStopped",                 "\"{0}\" サービスは正常に停止されました。"},

   { "Install.RemovingService",                "\"{0}\" サービスを除去中..."},
   { "Install.RemovingServiceFailed",          "\"{0}\" サービスの除去で障害が起こりました。"},
   { "Install.ServiceRemoved",                 "\"{0}\" サービスは正常に除去されました。"},

   { "Install.StartingService",                "\"{0}\" サービスを開始中..."},
   { "Install.StartingServiceFailed",          "\"{0}\" サービスの開始に失敗しました。"},
   { "Install.ServiceStarted",                 "\"{0}\" サービスは正常に開始されました。"},

   { "Install.RebootReguired",                 "システムのリブートが必要です。"},
   { "Install.RebootPreviouslyRequested",      "直前に要求されたシステム・リブートは実行されませんでした。\n 製品のインストール前に、システムをリブートしてください。"},

   { "ICAInstall.ExecCmd",                     "実行されるコマンド:\n{0}" },
   { "ICAInstall.CmdOut",                      "コマンド出力:\n{0}。" },
   { "ICAInstall.CmdRc",                       "コマンド戻りコード: rc = {0}" },

   { "Install.CannotDetermineVrs",             "製品とコンポーネントのバージョン判別に失敗しました。"},

   { "ICAInstall.FileNotFoundOnSearchedDirs",  "ファイル {0} が見つかりません。 次のディレクトリーで検索が行われました: {1}" },
   { "ICAInstall.ComponentVersionFoundOnFile", "{3} から {0}={1} を読み取りました。 バージョン {1} は {2} に変換されました。" },
   { "ICAInstall.ComponentVersionFoundOnFileWrongFormat", "{3} から {0}={1} を読み取りました。 バージョン {1} は {2} に変換されました。" },
   { "ICAInstall.ErrorReadingComponentVersionFromFile", "{1} からバージョン {0} を読み取れません。" },

   { "StopNTService.title",                    "サービス停止" },
   { "ICAInstall.ExceptionOccured",            "次の例外が発生しました : \n {0}"},
   { "Install.OldLogFileBackedUp",             "現在のログ・ファイルと同じ名前の、直前のログ・ファイルが {0} でバックアップされました。" },
   { "Uninstall.dependentProductsStillExist",  "アンインストールしようとする製品に依存している他の製品がインストールされているので、アンインストールできません。"},
   { "BackupDSNIFiles.cantCreateBackupDir",    "バックアップ・ディレクトリーを作成できません{0}"},
   { "BackupSupport.DirectorySuccessfullyBackedup",    "ディレクトリー {0} は {1} として正常にバックアップされました。"},
   { "ICAInstall.IOExceptionOccured",          "次の入出力例外が発生しました : \n {0}"},
   { "ICAInstall.ServiceExceptionOccured",     "次のサービス例外が発生しました : \n {0}"},
   { "ICAInstall.CantCopyFile",                "ファイル {0} をファイル {1} にコピーできません"},

   { "MSG1",                                   ""},
   { "MSG2",                                   ""},

   { "ERROR",                                  "エラー" },

   { "WARNING",                                "警告" },

   { "ICAInstall.FileNotFound",                "ファイル {0} が存在しません。"},

   { "Install.VerifyLockedFilesClickNextToKillProcesses",      "注: {0} をクリックすると、プログラムは、これらのファイルを使用している可能性があるプロセスを自動的に強制終了します。" },
   { "Install.SuccessfullyKilledProcesses",                    "次のプロセスを正常に強制終了しました:" },
   { "Install.FailedToKillProcesses",                          "次のプロセスの強制終了に失敗しました:" },
   
};

  /**
   * ListResourceBundle calls this to build its key lookup. When a key is not in this table,
   * getString falls through to a parent bundle if one is set, and otherwise throws
   * MissingResourceException.
   */
  public Object [][] getContents () {
    // Returns the shared static array itself rather than a copy, so every instance of this bundle
    // sees the same rows.
    return contents;
  }

}
