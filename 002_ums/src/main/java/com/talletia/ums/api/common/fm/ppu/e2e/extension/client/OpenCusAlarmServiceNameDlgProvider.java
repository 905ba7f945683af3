/*
 * Callback for opening a custom service-name dialog for an alarm over a given AWT window.
 * EXTENSION_ID holds the interface's fully qualified name.
 */
package com.talletia.ums.api.common.fm.ppu.e2e.extension.client;

import com.talletia.ums.api.common.fm.ppu.entity.AlarmData;

import java.awt.Window;

public interface OpenCusAlarmServiceNameDlgProvider {

    static final String EXTENSION_ID =  OpenCusAlarmServiceNameDlgProvider.class.getName();

    public void openCusServiceNameDlg(AlarmData alarm , Window window);

}
