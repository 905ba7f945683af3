package com.talletia.ums.api.common.fm.ppu.e2e.listener;

/**
 * 
 * 
 *         FM PPU E2E接口。本接口提供listener的接口
 * 
 */
public interface E2EQueryListener {
    /**
     * 查询完成后更新显示的View信息。<br>
     * 当NetworkSet后会触发核心查询线程去更新view的信息。在查询完成后可触发此方法。
     * 
     */
    void queryFinished();
}
