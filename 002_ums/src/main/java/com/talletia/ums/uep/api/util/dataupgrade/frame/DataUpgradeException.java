/*
 * Checked failure of a data migration; its one constructor needs both a message and a cause.
 */
package com.talletia.ums.uep.api.util.dataupgrade.frame;

/**
 * 数据移植失败时抛出的异常
 */
public class DataUpgradeException extends Exception
{
    private static final long serialVersionUID = 3504924409734510368L;

    public DataUpgradeException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
