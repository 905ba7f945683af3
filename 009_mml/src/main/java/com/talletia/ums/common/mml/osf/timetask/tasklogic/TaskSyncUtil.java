/*
 * Keeps two operations on the same task name from running at once, using one shared instance that
 * holds the names currently in use. A caller claims a name with assignTask, which throws
 * TASK_CONFLICT while the name is held, and must release it with removeTask afterwards, or later
 * operations on that name keep failing. Both methods synchronize on the instance, so the check and
 * the add happen as one step.
 */
package com.talletia.ums.common.mml.osf.timetask.tasklogic;

import com.talletia.ums.common.mml.common.timetask.MmlTaskErrorCode;
import com.talletia.ums.common.mml.common.timetask.MmlTaskException;
import com.talletia.ums.uep.api.util.DebugPrn;

import java.util.HashSet;
import java.util.Set;

/**
 * 任务操作同步安全工具类。
 */
public class TaskSyncUtil {

    /**
     * 日志。
     */
    private static DebugPrn dMsg = new DebugPrn(TaskSyncUtil.class.getName());

    private Set<String> taskNameSet = new HashSet<String>();

    private static TaskSyncUtil instance = new TaskSyncUtil();
    
    /**
     * 得到一个任务操作同步工具类对象。
     * 
     * @return 任务操作同步安全工具类。
     */
    public static TaskSyncUtil getInstance() {
        return instance;
    }
    
    /**
     * 进入临界区，即操作任务。
     * 
     * @param taskname 即将操作的任务名。
     * @param scene 该操作的场景。
     * @throws MmlTaskException 如果正在操作该任务，则抛出该异常。
     */
    public synchronized void assignTask(String taskname, String scene) throws MmlTaskException {
        //若任务名存在，说明正在操作该任务，则抛出异常。
        if (taskNameSet.contains(taskname)) {
            dMsg.info("Conlict to operate task : " + taskname + " scene : " + scene);
            throw new MmlTaskException(MmlTaskErrorCode.TASK_CONFLICT, "", new String[] {taskname});
        }
        
        //将任务名加入Set中。
        taskNameSet.add(taskname);
        dMsg.info("Begin to operate task : " + taskname + " scene : " + scene);
    }
    
    /**
     * 退出临界区，即执行完毕任务操作。
     * 
     * @param taskname 执行完毕的任务名。
     * @param scene 该操作的场景。
     */
    public synchronized void removeTask(String taskname, String scene) {
        taskNameSet.remove(taskname);
        dMsg.info("Finish to operate task : " + taskname + " scene : " + scene);      
    }
}
