package com.talletia.ums.api.usf.saf;

/**
 * Scope and extension taken from a path, as returned by SAFService.getSAFPathHelper.
 */
public interface SAFPathHelper {

    /**
     * @return Returns the scope.
     */
    public String getScope();

    /**
     * @return Returns the extension.
     */
    public String getExtension();

}
