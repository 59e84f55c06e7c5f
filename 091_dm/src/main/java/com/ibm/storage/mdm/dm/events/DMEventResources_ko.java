/*
 * Supplies Korean texts for the DM event messages as a ListResourceBundle, chosen for the ko
 * locale by the _ko suffix on the base bundle name. Each row of the static table maps a message ID
 * to a pattern whose {n} markers are positional arguments. getContents hands the whole table to
 * the ResourceBundle machinery, which reads it once to build its key lookup.
 */
package com.ibm.storage.mdm.dm.events;

import java.util.ListResourceBundle;

/**
 * Public with the implicit no-argument constructor, so ResourceBundle.getBundle can instantiate it
 * reflectively.
 */
public class DMEventResources_ko extends ListResourceBundle {
    /**
     * Holds 34 IDs. HWN030007I, HWN030008E and HWN021543I, which the Japanese table has, are
     * absent here, so a Korean lookup of them is answered by the parent bundle chain if one
     * defines them and otherwise throws MissingResourceException. Korean word order moves
     * arguments around: HWN021201I names the CIMOM {1} before the event {0}, which works only
     * because placeholders are positional.
     */
    private static final Object[][] CONTENTS = { 
            { "HWN021002I", "저장영역 디바이스 인터페이스 {0}이(가) 오프라인입니다."},
            { "HWN021003I", "저장영역 디바이스 인터페이스 {0}이(가) 온라인입니다."},
            { "HWN021004I", "{0}의 SAN Manager 인터페이스가 오프라인입니다."},
            { "HWN021005I", "{0}의 SAN Manager 인터페이스가 온라인입니다."},
            { "HWN021006I", "신규 CIMOM {0}이(가) 발견되었습니다."},
            { "HWN021007I", "신규 저장영역 시스템 {0}이(가) 발견되었습니다."},
            { "HWN021008I", "저장영역 시스템 {0}을(를) 사용할 수 없습니다."},
            { "HWN021009I", "CIMOM {0}을(를) 사용할 수 없습니다."},
            { "HWN021010I", "CIMOM {0}:{1}에서 제공한 이름 공간 SLP 속성이 없습니다."},
            { "HWN021011I", "CIMOM {0}:{1}은(는) 이름 공간의 열거를 지원하지 않습니다."},
            { "HWN021012I", "CIMOM {0}:{1}에 저장영역 디바이스가 없습니다."},
            { "HWN021013I", "CIM_Class {0}이(가) 누락되었습니다."},
            { "HWN021014I", "CIM_Instance {0}이(가) 누락되었습니다."},
            { "HWN021015I", "CIM_Attribute {0}:{1}이(가) 누락되었습니다."},
            { "HWN021018I", "CIMOM {2}에서 이미 관리하는 저장영역 디바이스 {1}에 대한 신규 CIMOM {0}을(를) 무시합니다."},
            { "HWN030000E", "서버에서 CIMOM {0}에 연결할 수 없습니다."},
            { "HWN030001W", "CIMOM {0}(으)로의 요청이 {1}({2})초 후 시간초과되었습니다(COP: {3})."},
            { "HWN030002I", "로컬 서브넷에 대한 저장영역 디바이스 감지가 완료됩니다(경과 시간: {1}초)."},
            { "HWN030003I", "DA {0}에 대한 저장영역 디바이스 감지가 완료됩니다(경과 시간: {1}초)."},
            { "HWN030004E", "저장영역 디바이스 감지에 실패했습니다 {0}."},
            { "HWN030005I", "dmcoserver로의 저장영역 디바이스 동기화가 완료되었습니다. 추가: {0} 삭제: {1}."},
            { "HWN030006I", "dmcoserver로의 저장영역 디바이스 동기화가 시간초과되었습니다. "},
            { "HWN130000E", "co-server에서 CIMOM {0}에 연결할 수 없습니다."},
            { "HWN030010E", "사용자 ID {0} 또는 암호 ******이(가) CIMOM {1}의 서버에 올바르지 않습니다."},
            { "HWN130010E", "사용자 ID {0} 또는 암호 ******이(가) CIMOM {1}의 co-server에 올바르지 않습니다."},
            { "HWN060001I", "Co-server ID {0}을(를) 얻었습니다."},
            { "HWN060000E", "Co-server ID {0}을(를) 얻을 수 없습니다."},
            { "HWN060002W", "{0}에 대한 자원 명세 콜렉션이 {1}({2})초 후 시간초과되었습니다."},
            { "HWN060003I", "{0}에 대한 자원 명세 콜렉션이 완료됩니다."},
            { "HWN060004I", "자원 명세 콜렉션이 {0} 오류를 리턴했습니다."},
            { "HWN160050I", "CIM 인디케이션 {0}이(가) 수신되었습니다."},
            { "HWN021016E", "SLP 오류가 발생했습니다. {0}"},
            { "HWN021201I", "CIMOM {1}(이름 공간 {2}, 포트 {3})에서 {4} 시간 소인과 함께 {0}이(가) 수신되었습니다. {5}에 대해 수신했으며 {7} 유형의 EJB {6}에 영향을 줍니다. "},
            { "HWN021202I", "CIM 이름 공간 {2}의 CIMOM {1}에서 로컬 인디케이션 포트 {3}을(를) 통해 {0} 유형의 CIM 인디케이션을 수신했습니다. 인디케이션 시간: {4}. 인디케이션 ID: {5}. "}
        };

    /**
     * Returns the static table itself, not a copy. ListResourceBundle calls this once per bundle
     * instance when it builds its lookup map.
     */
    protected Object[][] getContents() {
        return CONTENTS;
    }
}
