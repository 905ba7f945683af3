package com.talletia.ums.uif.api.stepplugin.service;

import javax.swing.JFrame;

/**
 * Operation about the GUI.
 */
public interface IStepPluginGuiService {

    /**
     * Set Next button status.
     * 
     * @param b
     *            boolean
     */
    public void setNextButtonEnabled(boolean b);

    /**
     * Set next description.
     * 
     * @param text
     *            The text description.
     */
    public void setNextButtonText(String text);

    /**
     * Set next button visible.
     * 
     * @param b
     *            boolean
     */
    public void setNextButtonVisible(boolean b);

    /**
     * Set back button visible.
     * 
     * @param b
     *            boolean
     */
    public void setBackButtonVisible(boolean b);

    /**
     * Set back button status.
     * 
     * @param b
     *            boolean
     */
    public void setBackButtonEnabled(boolean b);

    /**
     * Set back description.
     * 
     * @param text
     *            The text description.
     */
    public void setBackButtonText(String text);

    /**
     * Set setCancelButtonEnabled button status.
     * 
     * @param b
     *            boolean
     */
    public void setCancelButtonEnabled(boolean b);

    /**
     * Set setCancelButtonVisible button status.
     * 
     * @param b
     *            boolean
     */
    public void setCancelButtonVisible(boolean b);

    /**
     * Set cancel description.
     * 
     * @param text
     *            The text description.
     */
    public void setCancelButtonText(String text);

    /**
     * Get the main frame
     * 
     * @return JFrame
     */
    public JFrame getMainFrame();
}
