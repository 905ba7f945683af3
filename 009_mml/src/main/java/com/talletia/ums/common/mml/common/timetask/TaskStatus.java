package com.talletia.ums.common.mml.common.timetask;

/**
 * 任务状态，按状态号判断相等，按描述排序
 */
public class TaskStatus implements Comparable {

    private int taskStatusId = 0;

    private String taskDes = null;

    /**
     * Creates a new TaskStatus object.
     * 
     * @param id
     *            int
     * @param taskdes
     *            String
     */
    public TaskStatus(int id, String taskdes) {
        super();
        taskStatusId = id;
        taskDes = taskdes;
    }

    /**
     * Returns the taskDes.
     * 
     * @return String
     */
    @Override
    public String toString() {
        return this.taskDes;
    }

    /**
     * Returns the taskStatusId.
     * 
     * @return int
     */
    public int getTaskStatusId() {
        return taskStatusId;
    }

    /**
     * Sets the taskStatusId.
     * 
     * @param taskStatusId
     *            The taskStatusId to set.
     */
    public void setTaskStatusId(int taskStatusId) {
        this.taskStatusId = taskStatusId;
    }

    /**
     * Returns the taskDes.
     * 
     * @return String
     */
    public String getTaskDes() {
        return taskDes;
    }

    /**
     * Sets the taskDes.
     * 
     * @param taskDes
     *            The taskDes to set.
     */
    public void setTaskDes(String taskDes) {
        this.taskDes = taskDes;
    }

    @Override
    public int compareTo(Object o) {
        // Ordering is by description while equality is by id, so two equal statuses may not
        // compare as 0, and a null description throws NullPointerException.
        return this.getTaskDes().compareTo(((TaskStatus) o).getTaskDes());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof TaskStatus) {
            TaskStatus object = (TaskStatus) obj;

            // Only taskStatusId decides equality, and the description is ignored, which keeps
            // equals consistent with hashCode.
            if (object.getTaskStatusId() == this.getTaskStatusId()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The status id itself is the hash, which matches equals, since equal objects share the
        // same id.
        return taskStatusId;
    }

}
