package com.talletia.ums.api.common.role.pmu.entity;

/**
 * Serializable general data of a role set: name, description and locked state.
 */
public interface RoleSetInfo extends java.io.Serializable {
    /**
     * Gets the name of the role set.
     * 
     * @return role set name 
     */
     String getName();

    /**
     * Gets the description of the role set.
     * 
     * @return role set description 
     */
    String getDescription();
    
    /**
	 * @return the role Set is locked or not
	 *
	 */
    boolean getLocked();
    
}
