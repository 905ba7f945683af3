/*
 * Callback with one method, closeSession, for ending a session.
 */
package com.talletia.ums.common.mml.osf.clis.cln.ssh;

interface ConnectionCallback
{
    public void closeSession();
}
