/*
 * Base class for scale-change plugins that stores the service given to init; getService returns
 * null before init.
 */
package com.talletia.ums.uif.api.configcenterplug.scale;

/**
 * <pre>
 * 说    明：伸缩变更插件抽象类
 * </pre>
 */
public abstract class AbstractSCPlugin implements ISCPlugin {

    private IScaleChangeService service;

    public void init(IScaleChangeService scaleService) {
        service = scaleService;
    }

    public IScaleChangeService getService() {
        return service;
    }
}
