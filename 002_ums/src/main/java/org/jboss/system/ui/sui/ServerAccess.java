package org.jboss.system.ui.sui;

import org.jboss.system.ui.RegistryService;
import org.jboss.system.ui.SystemAccess;

/**
 * Server-side access to the same registry as SystemAccess.
 */
public class ServerAccess {

    /**
     * @return the registry, or null when this machine has no settings file
     */
    public static RegistryService getRegistryService() {
        // The same registry, and the same null without a settings file, as SystemAccess.
        return SystemAccess.getRegistryService();
    }
}
