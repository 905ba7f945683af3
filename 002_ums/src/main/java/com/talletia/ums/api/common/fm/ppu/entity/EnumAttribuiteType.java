/*
 * Lists attribute kinds, and each constant overrides the package-private getClassName; NE returns
 * the full class name of PositionAttributeData.
 */
package com.talletia.ums.api.common.fm.ppu.entity;

/**
 * 本枚举代表属性的类型。
 * 
 */
public enum EnumAttribuiteType {

    /**
     * 网元。
     */
    NE {

        @Override
        public String getClassName() {

            return PositionAttributeData.class.getName();
        }

    };

    /**
     * 获得枚举值的类名
     * 
     * @return 类名
     */
    abstract String getClassName();
}
