/*
 * Declares the client contract for ERT domain spaces, each addressed by a domain and space string
 * pair. A space is started with a main frame service and a resource converter, and can then be
 * checked, sent messages, forced to upload or stopped.
 */
package com.talletia.ums.uep4x.api.ert;

import com.talletia.ums.uep.api.pfl.mainframe.MainFrameService;

public interface ERTClientService2
{
    /**
     * Lookup key equal to this interface's fully qualified class name.
     */
    public static final String ROLE = ERTClientService2.class.getName();

    public void startDomainSpace(String domain, String space, MainFrameService mainFrame, ResourceConverter2 rule)
            throws ERTException2;

    public void stopDomainSpace(String domain, String space) throws ERTException2;

    public boolean isDomainSpaceActive(String domain, String space) throws ERTException2;

    public Object sendMessage(String domain, String space, ERTMessage2 message) throws ERTException2;

    /**
     * Unlike the other query methods, this declares no checked exception, so callers get only a
     * boolean answer.
     */
    public boolean isERTVersionOK(String protocolName, String domain, int fromSpace, String toSpace,
            String requiredVersion, String comparison, int minVersion, int maxVersion, String emsName,
            String emsVersion);

    public void forceToUpload(String domain, String space);
}
