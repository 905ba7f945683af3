/*
 * Describes a parameter value made of sub-values addressed by number or by name. Each sub-value
 * can be read, replaced with an IParaValue or set from a string. checkValid may throw
 * CLISException for the whole value.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

public interface IComplexParaValue extends IParaValue {

    public IParaValue getIParaValue(int no) throws CLISException;

    public IParaValue getIParaValue(String name) throws CLISException;

    public void setIParaValue(int no, IParaValue p) throws CLISException;

    public void setIParaValue(String name, IParaValue p) throws CLISException;

    public void setValue(String paramName, String value) throws CLISException;

    public void setValue(int no, String value) throws CLISException;

    public void checkValid() throws CLISException;
}
