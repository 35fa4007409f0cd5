/*
 * Null ads never accept clicks, the Video area needs the ad's videoClickable flag, and other areas
 * always pass.
 */
package com.ixtavio.mobad.cmn.action.click;

import com.ixtavio.mobad.model.data.AdItemData;

public class ClickChecker {
    public static boolean canClick(AdItemData ad, ClickArea area) {
        if (null == ad) {
            return false;
        }
        return ClickArea.Video != area || ad.isVideoClickable();
    }
}
