/*
 * Holds a typed, labelled set of named IParaValue arrays in a HashMap, together with a mode type
 * id. Values are stored by name through set and read back through getValue. getAllName copies the
 * current names into a new array in HashMap order, which is not fixed. clear empties the map but
 * leaves the type, label and mode type id as they were.
 */
package com.talletia.ums.api.common.mml.ppu.entity.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class InterfaceEntity implements Serializable {

    private static final long serialVersionUID = 8594990326516204908L;
    private long type = 0;
    private String label = "";
    private Map map = null;

    public InterfaceEntity() {
        map = new HashMap();
    }

    /**
     * @return Returns the label.
     */
    public final String getLabel() {
        return label;
    }

    /**
     * @param label
     *            The label to set.
     */
    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return Returns the type.
     */
    public final long getType() {
        return type;
    }

    /**
     * @param type
     *            The type to set.
     */
    public final void setType(long type) {
        this.type = type;
    }

    public void clear() {
        map.clear();
    }

    public void set(String name, IParaValue[] vs) {
        // A second set with the same name replaces the earlier array; a null array is stored as a
        // value too.
        map.put(name, vs);
    }

    public IParaValue[] getValue(String name) {
        // Returns null for a name that was never set or was removed by clear.
        return (IParaValue[]) map.get(name);
    }

    public String[] getAllName() {
        return (String[]) map.keySet().toArray(new String[0]);
    }

    public void cd() {

    }

    public void exit() {

    }

    /**
     * Starts at Long.MIN_VALUE, the same value as ICmdSession.NO_MODETYPEID.
     */
    private long ModeTypeid = Long.MIN_VALUE;// 网元型号id，未赋值时默认值为Long.MIN_VALUE。

    public final long getModeTypeid() {
        return ModeTypeid;
    }

    public final void setModeTypeid( long nMode ) {
        ModeTypeid = nMode;
    }
}
