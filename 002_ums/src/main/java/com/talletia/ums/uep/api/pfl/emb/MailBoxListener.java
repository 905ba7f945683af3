package com.talletia.ums.uep.api.pfl.emb;

import com.talletia.ums.api.usf.bsf.system.Path;

/**
 * 订阅邮槽监听器接口
 * 
 *
 */
public interface MailBoxListener extends NotificationListener {

    /**
     * 订阅邮槽成功，返回订阅的邮槽名
     * 
     * @param path           EMB应用层地址
     * @param mailBoxName    邮箱名称
     */
    void regMailBoxSuccess(Path path, String mailBoxName);

    /**
     * 订阅邮槽失败，返回异常对象
     * 
     * @param exception      EMB传送异常
     */
    void regMailBoxException(EMBException exception);

    /**
     * 订阅邮槽无效，返回订阅的邮槽名
     * 
     * @param path           EMB应用层地址
     * @param mailBoxName    邮箱名称
     */
    void mailBoxInvalidate(Path path, String mailBoxName);

    /**
     * 订阅邮槽重新恢复，返回订阅的邮槽名
     * 
     * @param path           EMB应用层地址
     * @param mailBoxName    邮箱名称
     */
    void mailBoxResume(Path path, String mailBoxName);
}
