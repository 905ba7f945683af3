package com.talletia.ums.common.mml.common.timetask;

import java.io.Serializable;

/**
 * Task List information for Receving from Task Server
 */
public class TaskListInfo implements Serializable {

    private static final long serialVersionUID = 1965824138967663079L;

    private String type = null;

    private MmlTaskInfo[] taskArray = new MmlTaskInfo[0];

    /**
     * 由各任务名称以分号连接而成
     */
    private String id = null;

    /**
     * Creates a new TaskListInfo object.
     * 
     * @param type
     *            String
     * @param taskArray
     *            MmlTaskInfo[]
     */
    public TaskListInfo(String type, MmlTaskInfo[] taskArray) {
        super();
        this.type = type;
        this.taskArray = taskArray;

        // Each task name is followed by ";", so two tasks "a" and "b" give the id "a;b;", and an
        // empty or null array gives "".
        StringBuffer sb = new StringBuffer();

        if (taskArray != null) {
            for (int i = 0; i < taskArray.length; i++) {
                // A null element in taskArray throws NullPointerException here.
                sb.append(taskArray[i].getTaskName());
                sb.append(";");
            }
        }

        this.id = sb.toString();
    }

    /**
     * Returns the type.
     * 
     * @return String
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the type.
     * 
     * @param type
     *            The type to set.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the taskArray.
     * 
     * @return MmlTaskInfo[]
     */
    public MmlTaskInfo[] getTaskArray() {
        return taskArray;
    }

    /**
     * Sets the taskArray.
     * 
     * @param taskArray
     *            The taskArray to set.
     */
    public void setTaskArray(MmlTaskInfo[] taskArray) {
        // setTaskArray does not rebuild id, so id keeps describing the original array.
        this.taskArray = taskArray;
    }

    /**
     * Returns the id.
     * 
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            The id to set.
     */
    public void setId(String id) {
        this.id = id;
    }

}
