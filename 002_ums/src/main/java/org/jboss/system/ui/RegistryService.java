package org.jboss.system.ui;

/**
 * Read access to the system registry: named string items.
 */
public interface RegistryService {

    /**
     * @param key item name
     * @return the item value
     * @throws SystemException when the item is not set
     */
    String getItem(String key) throws SystemException;
}
