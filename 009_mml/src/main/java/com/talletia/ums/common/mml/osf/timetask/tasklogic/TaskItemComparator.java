/*
 * Orders task items by last modified time, newest first, so a list sorted with it puts the most
 * recently changed item at index 0; equal times compare as 0.
 */
package com.talletia.ums.common.mml.osf.timetask.tasklogic;

import com.talletia.ums.common.mml.common.timetask.TaskItem;

import java.util.Comparator;

public class TaskItemComparator implements Comparator<TaskItem> {

    @Override
    public int compare(TaskItem t1, TaskItem t2) {
        if(t1.getLastModifiedTime() > t2.getLastModifiedTime()) {
            return -1;
        }
        else if (t1.getLastModifiedTime() < t2.getLastModifiedTime()) {
            return 1;
        }
        return 0;
    }    
}
