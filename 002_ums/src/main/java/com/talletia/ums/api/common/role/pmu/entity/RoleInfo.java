package com.talletia.ums.api.common.role.pmu.entity;

/**
 * Role Info define a role with which a set of allowable function can be mapped.
 */

public interface RoleInfo extends java.io.Serializable {

    /**
	 * @return the role Name
	 */
    String getName();

    /**
	 * @return the role description 
	 */
    String getDescription();
    
	/**
	 * @return the role is locked or not
	 */
    boolean getLocked();
    
}
