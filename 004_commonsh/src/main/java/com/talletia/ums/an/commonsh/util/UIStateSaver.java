/*
 * Records, and later restores, the enabled flag of every button, combo box and text component in a
 * Swing component tree, plus the editable flag of text components. saveUI must run first. It
 * remembers the root and walks the tree depth-first, storing flags in parallel arrays by visit
 * order. restoreSavedUI walks the same root in the same order, so the tree must not gain, lose or
 * reorder such components in between. disableSavedUI disables the same components and leaves the
 * saved flags untouched.
 */
package com.talletia.ums.an.commonsh.util;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.text.JTextComponent;

public class UIStateSaver {


    /**
     * Capacity of the flag arrays; once 2000 components are recorded, later ones are neither saved
     * nor restored.
     */
    int  MAX_COMPOENT_SIZE = 2000;
    Component origin = null;

    boolean[] state = new boolean[MAX_COMPOENT_SIZE];
    boolean[] editable = new boolean[MAX_COMPOENT_SIZE];
    int count = 0;

    public UIStateSaver() {
      for(int i = 0;i < MAX_COMPOENT_SIZE;i++){
          state[i] = false;
      }
    }

    public void saveUI(Component toSavedUI) {
      origin = toSavedUI;
      count =0;
      innerSaveUIState(toSavedUI);
    }

    public void restoreSavedUI() {
      count =0;
      restoreUIState(origin);
    }



    public void disableSavedUI() {
        innerDisableUI(origin);
    }

    private void restoreUIState(Component parent) {
        // Returning here also skips the children, which keeps this walk in step with the limit in
        // innerSaveUIState.
        if(count >= MAX_COMPOENT_SIZE){
           return ;
        }

        if (isSaveSate(parent)) {
            // setComponentState sets editable to match enabled, so the saved editable flag is
            // applied afterwards to override it.
            setComponentState(parent, state[count]);
            if (JTextComponent.class.isInstance(parent)) {
                ((JTextComponent)parent).setEditable(editable[count]);
            }
            count++;
        }

        Container container = (Container) parent;
        java.awt.Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            restoreUIState(components[i]);
        }
    }




    private void innerSaveUIState(Component parent) {
      if(count >= MAX_COMPOENT_SIZE){
         return ;
      }
      if (isSaveSate(parent)) {
        state[count] = parent.isEnabled();
        if (JTextComponent.class.isInstance(parent)) {
            editable[count] = ((JTextComponent)parent).isEditable();
        }
        count++;
      }
      Container container = (Container) parent;
      java.awt.Component[] components = container.getComponents();
      for (int i = 0; i < components.length; i++) {
        innerSaveUIState(components[i]);
      }
    }



    private void innerDisableUI(Component parent) {
      if (isSaveSate(parent)) {
          // Text components also become non-editable, since setComponentState ties the editable
          // flag to the enabled flag.
          setComponentState(parent, false);
      }
      Container container = (Container) parent;
      java.awt.Component[] components = container.getComponents();
      for (int i = 0; i < components.length; i++) {
          innerDisableUI(components[i]);
      }
    }

    private boolean isSaveSate(Component parent) {
        if (AbstractButton.class.isInstance(parent)
            || JComboBox.class.isInstance(parent)
            || JTextComponent.class.isInstance(parent)) {
            return true;
        }
        return false;
    }


    private void setComponentState(Component parent, boolean isEnable) {
        if (JFrame.class.isInstance(parent)
            || JDialog.class.isInstance(parent)) {

        } else {
            parent.setEnabled(isEnable);
            if(JTextComponent.class.isInstance(parent)) {
                ((JTextComponent)parent).setEditable(isEnable);
            }
        }

    }

}
