/*
 * Supplies Japanese texts for the DM event messages as a Java ListResourceBundle. Each row of a
 * static table pairs a message ID with a pattern whose numbered braces, such as {0} and {1}, are
 * positional arguments supplied where the message is formatted. ResourceBundle loading picks this
 * class for the ja locale by its name suffix and reads the table through getContents.
 */
package com.ibm.storage.mdm.dm.events;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base bundle name plus _ja, because ResourceBundle.getBundle finds
 * locale variants by that suffix. It also needs a public no-argument constructor, which the
 * implicit default provides.
 */
public class DMEventResources_ja extends ListResourceBundle {
    /**
     * Each row is {key, value}, and keys must be unique strings; row order does not matter because
     * lookups go by key. The 37 IDs here are the Korean table's set plus HWN030007I, HWN030008E
     * and HWN021543I. A pattern may use its argument numbers in a different order than other
     * languages do, as HWN021018I does, so callers must pass arguments by position, not by
     * sentence order.
     */
    private static final Object[][] CONTENTS = { 
        { "HWN021002I", "ストレージ・デバイス・インターフェース {0} はオフラインです。"},
        { "HWN021003I", "ストレージ・デバイス・インターフェース {0} はオンラインです。"},
        { "HWN021004I", "{0} の IBM TotalStorage Productivity Center for Fabric インターフェースはオフラインです。"},
        { "HWN021005I", "{0} の IBM TotalStorage Productivity Center for Fabric インターフェースはオンラインです。"},
        { "HWN021006I", "新しい CIMOM {0} が見つかりました。"},
        { "HWN021007I", "新しいストレージ・システム {0} が見つかりました。"},
        { "HWN021008I", "ストレージ・システム {0} は使用可能ではありません。"},
        { "HWN021009I", "CIMOM {0} は使用可能ではありません。"},
        { "HWN021010I", "ネーム・スペースの SLP 属性が CIMOM {0}:{1} で提供されていません。"},
        { "HWN021011I", "CIMOM {0}:{1} はネーム・スペースの列挙型をサポートしていません。"},
        { "HWN021012I", "CIMOM {0}:{1} でストレージ・デバイスが見つかりませんでした。"},
        { "HWN021013I", "CIM_Class {0} がありません。"},
        { "HWN021014I", "CIM_Instance {0} がありません。"},
        { "HWN021015I", "CIM_Attribute {0}:{1} がありません。"},
        { "HWN021018I", "ストレージ・デバイス {1} について新規の CIMOM {0} を無視しています。すでに CIMOM {2} によって管理されています。"},
        { "HWN030000E", "サーバーから CIMOM {0} に到達できません。"},
        { "HWN030001W", "CIMOM {0} への要求は、{1}({2}) 秒後にタイムアウトになりました (COP: {3})。"},
        { "HWN030002I", "ストレージ・デバイスのディスカバリーがローカル・サブネットについて完了しました (経過時間: {1} 秒)。"},
        { "HWN030003I", "ストレージ・デバイスのディスカバリーが DA {0} について完了しました (経過時間: {1} 秒)。"},
        { "HWN030004E", "ストレージ・デバイスのディスカバリーが {0} に失敗しました。"},
        { "HWN030005I", "ストレージ・デバイスの dmcoserver との同期が実行されました。 追加: {0} 削除: {1}"},
        { "HWN030006I", "ストレージ・デバイスの dmcoserver との同期がタイムアウトになりました。"},
        { "HWN030007I", "拡張コレクションのクリーンアップが実行されました。 {0}"},
        { "HWN030008E", "拡張コレクションのクリーンアップがエラーを報告しています。 {0}"},
        { "HWN130000E", "共同サーバーから CIMOM {0} に到達できません。"},
        { "HWN030010E", "CIMOM {1} 上のサーバーに対するユーザー ID {0} またはパスワード ****** が誤っています。"},
        { "HWN130010E", "CIMOM {1} 上の共同サーバーに対する ユーザー ID {0} またはパスワード ****** が誤っています。"},
        { "HWN060001I", "共同サーバー ID {0} に到達しました。"},
        { "HWN060000E", "共同サーバー ID {0} に到達できませんでした。"},
        { "HWN060002W", "インベントリー・コレクションは {0} について {1} ({2}) 秒後にタイムアウトになりました。"},
        { "HWN060003I", "インベントリー・コレクションが {0} について完了しました。"},
        { "HWN060004I", "インベントリー・コレクションがエラー {0} を戻しました。"},
        { "HWN160050I", "CIM 指示 {0} を受け取りました。"},
        { "HWN021016E", "SLP エラーが発生しました。 {0}"},
        { "HWN021201I", "{0} をタイム・スタンプ {4} で CIMOM {1} (ネーム・スペース {2}、ポート {3}) から受け取りました。 {5} について受け取りました。タイプ {7} の EJB {6} に影響があります。"},
        { "HWN021202I", "タイプ {0} の CIM 指示をローカル指示ポート {3} 経由で CIM ネーム・スペース {2} の CIMOM {1} から受け取りました。 指示時刻は {4} でした。 指示 ID は {5} でした。"},
        { "HWN021543I", "開始中に {0} タイプ {1} の拡張コレクションが再始動されました。"}
    };

    /**
     * ListResourceBundle calls this when it first builds its lookup map. It returns the shared
     * static array rather than a copy, so a change to the returned rows would affect every later
     * load.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
