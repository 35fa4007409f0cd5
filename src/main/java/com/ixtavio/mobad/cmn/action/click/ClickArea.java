/*
 * Lists the parts of an ad view that a click can come from.
 */
package com.ixtavio.mobad.cmn.action.click;

/**
 * 点击区域
 */
public enum ClickArea {
    Pendant, Video, Button
}
