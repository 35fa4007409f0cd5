/*
 * Builds a string map of video play type, position and duration for reporting. Numbers become
 * decimal strings, so position 3000 becomes "3000".
 */
package com.ixtavio.mobad.cmn.action.click;

import java.util.HashMap;
import java.util.Map;

public class ReportParams {
    public static Map<String, String> build(String playType, int position, long duration) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("vPlyType", playType);
        map.put("vPlyPos", "" + position);
        map.put("vDrt", "" + duration);
        return map;
    }
}
