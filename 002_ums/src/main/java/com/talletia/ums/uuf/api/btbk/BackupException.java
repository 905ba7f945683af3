/*
 * Checked exception, so callers must catch or declare it; the two-argument form keeps the
 * underlying failure as cause.
 */
package com.talletia.ums.uuf.api.btbk;

/**
 * 大表数据备份或恢复失败时抛出的异常
 */
public class BackupException extends Exception
{
    private static final long serialVersionUID = -6779560542218431036L;

    public BackupException(String message)
    {
        super(message);
    }

    public BackupException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
