/*
 * Service passed to plugins; it exposes only the current update context.
 */
package com.talletia.ums.uuf.api;

public interface ICoreService
{
    public IUpdateContext getUpdateContext();
}
