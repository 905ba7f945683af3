/*
 * Collects JBoss DeploymentInfo entries for one Par, sorted by the caller into separate lists by
 * artifact kind (sar, rar, data-source xml, destination service xml, jar, service xml, war), plus
 * a list of undeployed entries and a deployment state flag. Each add method appends to its own
 * list, and each getter returns that list itself, not a copy. The class never inspects the
 * entries, so which list an entry lands in depends wholly on which add method the caller picks.
 */
package com.talletia.ums.uep.api.psl.systemmonitor;

import java.util.LinkedList;

import org.jboss.deployment.DeploymentInfo;

public final class ParDeploymentInfo {

    private String parId = null;

    /**
     * Lists keep the order in which entries were added and accept duplicates and null, as
     * LinkedList does.
     */
    private LinkedList sar_DeploymentList = new LinkedList();
    
    private LinkedList rar_DeploymentList = new LinkedList();

    private LinkedList ds_xml_DeploymentList = new LinkedList();

    private LinkedList dest_service_xml_DeploymentList = new LinkedList();
    
    private LinkedList jar_DeploymentList = new LinkedList();
    
    private LinkedList service_xml_DeploymentList = new LinkedList();
    
    private LinkedList war_DeploymentList = new LinkedList();
    
    /**
     * Holds entries the caller reports as not deployed; it is filled only through
     * addUnDeploymentInfo.
     */
    private LinkedList unDeploymentList = new LinkedList();
    
    /**
     * Set by the constructor and replaceable through setDeploymentState; nothing here derives it
     * from the lists.
     */
    private boolean deploymentState = false;

    /**
     * 构造函数。
     * 
     * @param _parId
     * @param _deploymentState
     */
    public ParDeploymentInfo(String _parId, boolean _deploymentState) {
        parId = _parId;
        deploymentState = _deploymentState;
    }
    
    /**
     * 
     * @param deploymentInfo
     */
    public void addSarDeploymentInfo(DeploymentInfo deploymentInfo) {
        // Entries are not checked for kind; a rar entry passed here stays in the sar list.
        sar_DeploymentList.add(deploymentInfo);
    }

    /**
     * 
     * @return 列出sar部署信息。
     */
    public LinkedList getSarDepList() {
        // Returns the live list, so changes a caller makes to it show up in this object and in
        // later calls.
        return sar_DeploymentList;
    }
    
    /**
     * 
     * @param deploymentInfo
     */
    public void addRarDeploymentInfo(DeploymentInfo deploymentInfo) {
        rar_DeploymentList.add(deploymentInfo);
    }

    /**
     * 
     * @return 列出rar部署信息。
     */
    public LinkedList getRarDepList() {
        return rar_DeploymentList;
    }
    
    /**
     * 
     * @param deploymentInfo
     */
    public void addDSDeploymentInfo(DeploymentInfo deploymentInfo) {
        ds_xml_DeploymentList.add(deploymentInfo);
    }

    /**
     * 
     * @return 列出数据源部署信息。
     */
    public LinkedList getDSDepList() {
        return ds_xml_DeploymentList;
    }
    
    /**
     * 
     * @param deploymentInfo
     */
    public void addDestDeploymentInfo(DeploymentInfo deploymentInfo) {
        dest_service_xml_DeploymentList.add(deploymentInfo);
    }

    /**
     * 
     * @return 列出目的地服务部署信息。
     */
    public LinkedList getDestDepList() {
        return dest_service_xml_DeploymentList;
    }
    
    /**
     * 
     * @param deploymentInfo
     */
    public void addJarDeploymentInfo(DeploymentInfo deploymentInfo) {
        jar_DeploymentList.add(deploymentInfo);
    }

    /**
     * 
     * @return 列出jar部署信息。
     */
    public LinkedList getJarDepList() {
        return jar_DeploymentList;
    }
    
    
    /**
     * 
     * @param deploymentInfo
     */
    public void addServiceDeploymentInfo(DeploymentInfo deploymentInfo) {
        service_xml_DeploymentList.add(deploymentInfo);
    }

    /**
     * 
     * @return 列出服务部署信息。
     */
    public LinkedList getServiceDepList() {
        return service_xml_DeploymentList;
    }
    
    
    /**
     * 
     * @param deploymentInfo
     */
    public void addWarDeploymentInfo(DeploymentInfo deploymentInfo) {
        war_DeploymentList.add(deploymentInfo);
    }

    /**
     * 
     * @return 列出war部署信息。
     */
    public LinkedList getWarDepList() {
        return war_DeploymentList;
    }
    
    /**
     * 
     * @param deploymentInfo
     */
    public void addUnDeploymentInfo(DeploymentInfo deploymentInfo) {
        unDeploymentList.add(deploymentInfo);
    }

    /**
     * 
     * @return 列出未部署信息。
     */
    public LinkedList getUnDepList() {
        return unDeploymentList;
    }
    
    /**
     * 
     * @param state
     */
    public void setDeploymentState(boolean state) {
        deploymentState = state;
    }

    /**
     * 
     * @return 部署状态。
     */
    public boolean getDeploymentState() {
        return deploymentState;
    }  
}
