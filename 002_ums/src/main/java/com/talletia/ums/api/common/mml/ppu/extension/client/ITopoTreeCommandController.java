/*
 * Extension point that reports, for one topology resource, which command ranges to hide, with each
 * range given as a long array.
 */
package com.talletia.ums.api.common.mml.ppu.extension.client;

import com.talletia.ums.api.common.resource.ppu.entity.ResourceData;

import java.util.List;

public interface ITopoTreeCommandController {
    public static final String ROLE = ITopoTreeCommandController.class.getName();
   
    public List<long[]> getHiddenCommandRange(ResourceData resource);
}
