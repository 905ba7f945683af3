package com.talletia.ums.uep.gui.component.xml.popup;

import java.awt.event.ActionEvent;

/**
 * An action behind a popup-menu item that the menu XML names by class. The menu creates it with
 * its no-argument constructor, calls show when the item is chosen and release when the menu goes.
 */
public interface Responseable
{
    /**
     * @param e the menu item's event; its source is the item
     * @param parameterObject what the menu was opened on, e.g. the selected tree node's data
     */
    public void show(ActionEvent e, Object parameterObject);

    /**
     * Called when the menu goes; it frees what show kept.
     */
    public void release();
}
