/*
 * Reads and writes rows of the MML_TIMER_TASKINFO timer task table, and each method gets its own
 * connection from getMmlDbConnection and releases it through closeDb in a finally block. Any
 * SQLException is logged and rethrown as MmlTaskException with a uniform error code from
 * SqlExceptionParser. Task details are stored with single quotes doubled by createTask and
 * modifyTask, and the reading methods undo that doubling before returning. The two listing methods
 * first call IniFileUtil.getAllTaskFromRemote and then scan subdirectories of the runtime path to
 * flag batch file tasks. Times go in as strings parsed by Timestamp.valueOf and come out as
 * strings from MmlTaskUtil.getDateString.
 */
package com.talletia.ums.common.mml.osf.timetask.tasklogic;

import com.talletia.ums.common.mml.common.timetask.IniFileUtil;
import com.talletia.ums.common.mml.common.timetask.MmlTaskContext;
import com.talletia.ums.common.mml.common.timetask.MmlTaskErrorCode;
import com.talletia.ums.common.mml.common.timetask.MmlTaskException;
import com.talletia.ums.common.mml.common.timetask.MmlTaskInfo;
import com.talletia.ums.common.mml.common.timetask.MmlTaskUtil;
import com.talletia.ums.mml.common.util.MMLUsfConst;
import com.talletia.ums.uep.api.util.DebugPrn;
import com.talletia.ums.uep.api.util.SqlExceptionParser;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class MmlTaskDAO

{
    /**
     * Single logger shared by every static method for SQL, connection and close failures.
     */
    private static DebugPrn logger = new DebugPrn(MmlTaskDAO.class
            .getName());

    /**
     * 构造方法
     */
    public MmlTaskDAO() {

    }
    /**
     * Returns normally only when a row has exactly this TASKID; otherwise throws TASK_NOT_EXIST,
     * and a query failure throws with the uniform SQL error code instead.
     */
    public static void taskidExist(String taskid) throws MmlTaskException{
    	boolean exist=false;
    	Connection conn = MmlTaskDAO.getMmlDbConnection();
		PreparedStatement prepStmt = null;
		String sql = "select TASKID FROM MML_TIMER_TASKINFO WHERE TASKID=?";

		try {
			prepStmt = conn.prepareStatement(sql);
			prepStmt.setString(1, taskid);
			ResultSet result = prepStmt.executeQuery();
			if (result.next()) {
				exist = true;
			}
		} catch (SQLException e) {
			logger.error("execute sql error, the sql is " + sql
					+ " and the task id is :" + taskid,
					e);
			int errorcode = SqlExceptionParser.toUniformErrorCode(e);
			throw new MmlTaskException(errorcode, "execute sql error, the sql is "
					+ sql + " and the task id is :" + taskid);
		} finally {
			closeDb(conn, prepStmt);
		}
		// The check runs after the finally block, so the connection is already closed when the
		// not-exist exception is thrown.
		if (!exist) {
			throw new MmlTaskException(null, MmlTaskErrorCode.TASK_NOT_EXIST);
		}

    }
    /**
     * 查询数据库中是否存在该定时任务名
     * 
     * @param taskName 定时任务名
     * @return boolean 是否存在该定时任务
     * @throws MmlTaskException
     */
    @SuppressWarnings("unchecked")
	public static boolean existTaskName(String taskName)
            throws MmlTaskException {
    	Connection conn = MmlTaskDAO.getMmlDbConnection();
		boolean exist =false;
		PreparedStatement prepStmt = null;
		int row;
		// Counts rows whose upper-cased name equals the parameter; the parameter is bound as
		// given, so a name containing lower-case letters never matches and callers need to pass it
		// upper-cased.
		String sameTaskSql = "select count(TASKID) FROM MML_TIMER_TASKINFO where Upper(MML_TIMER_TASKINFO.TASKNAME)=?";
		try {
			prepStmt = conn.prepareStatement(sameTaskSql);
			prepStmt.setString(1,taskName );
			ResultSet result = prepStmt.executeQuery();
	         row=0;
			if (result.next()) {
				row = result.getInt(1);
				// Any non-zero count means the name is taken, e.g. a count of 2 for duplicates
				// still gives true; an empty result set leaves exist false.
				if (row != 0) {
					exist = true;
				}
			}
		} catch (SQLException e) {
			logger.error("execute sql error, the sql is " + sameTaskSql
					+ " and task name is : " + taskName,
					e);
			int errorcode = SqlExceptionParser.toUniformErrorCode(e);
			throw new MmlTaskException(errorcode,"execute sql error, the sql is "
					+ sameTaskSql + " and task name is : " + taskName);
		} finally {
			closeDb(conn, prepStmt);
		}
		return exist;
    }
    /**
	 * 更新数据库
	 */
	public static void updateSql(String sql,String starttime,String endtime) throws MmlTaskException {
		// Runs caller-supplied SQL whose placeholder 1 is the start time and optional placeholder
		// 2 the end time; the statement is executed once and the connection closed either way.
		Connection conn = MmlTaskDAO.getMmlDbConnection();
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(sql);
			// Timestamp.valueOf needs the form yyyy-[m]m-[d]d hh:mm:ss[.f...], e.g. "2000-01-05
			// 08:30:00"; a null or badly formatted string throws IllegalArgumentException, which
			// is not an SQLException and so passes straight out, though finally still closes the
			// connection.
			Timestamp starttamp = Timestamp.valueOf(starttime);
			pstmt.setTimestamp(1, starttamp);
			// With a null or empty endtime, placeholder 2 is left unbound, so this path fits SQL
			// that has only the start-time placeholder.
			if (endtime!=null&&!endtime.equals("")) {
				Timestamp endTimetamp = Timestamp.valueOf(endtime);
				pstmt.setTimestamp(2, endTimetamp);
			}
			pstmt.execute();
		} catch (SQLException e) {
			logger.error("execute sql error, the sql is " + sql,e);
            int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            throw new MmlTaskException(errorcode,"execute sql error, the sql is " + sql);
		} finally {
			closeDb(conn, pstmt);
		}
	}
    /**
     * Inserts one task row, binding the thirteen columns in the order listed in the INSERT text;
     * the TASKID is taken from mmlTaskInfo, not generated here.
     */
    public static void createTask(MmlTaskInfo mmlTaskInfo)
            throws MmlTaskException {
		Connection conn = MmlTaskDAO.getMmlDbConnection();
		PreparedStatement pstmt = null;
		String sql = "INSERT INTO MML_TIMER_TASKINFO( "
			+ "TASKID,TASKNAME,TASKDESC,STARTTIME,ENDTIME,TASKSTATUS,DETAILS," +
			"CREATEUSER,CREATETIME,TAG,TASKPOLICY,TASKTIMESTRING,USERNAME"+
			")VALUES( "
			+ "?,?,?,?,?,?,?,?,?,?,?,?,?)";
		
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1,mmlTaskInfo.getTaskId());
			pstmt.setString(2, mmlTaskInfo.getTaskName());
			// An empty description is stored as SQL NULL rather than an empty string, so both
			// cases read back as null.
			if (mmlTaskInfo.getTaskdesc()!=null&&!(mmlTaskInfo.getTaskdesc().equals(""))) {
				pstmt.setString(3, mmlTaskInfo.getTaskdesc());
			}
			else pstmt.setString(3, null);
			String starttime = mmlTaskInfo.getStarttime();
			Timestamp starttamp = Timestamp.valueOf(starttime);
			pstmt.setTimestamp(4, starttamp);
			String endtime = mmlTaskInfo.getEndtime();
			// A null or empty end time becomes SQL NULL, which the reading methods detect and
			// leave the task's endtime unset.
			if (endtime!=null&&!endtime.equals("")) {
				Timestamp endTimetamp = Timestamp.valueOf(endtime);
				pstmt.setTimestamp(5, endTimetamp);
			}
			else pstmt.setTimestamp(5, null);
			pstmt.setInt(6, mmlTaskInfo.getTaskstatus());
			String mml = mmlTaskInfo.getDetails();
			// Each single quote is doubled, e.g. it's becomes it''s; the reading methods turn ''
			// back into ' so callers see the original command text.
			mml = mml.replaceAll("[']", "''");
			pstmt.setString(7, mml);
			pstmt.setInt(8, mmlTaskInfo.getCreateuser());
			// CREATETIME is text in this pattern taken from the server clock at insert time, not
			// from mmlTaskInfo; a new SimpleDateFormat is built per call because that class is not
			// thread-safe.
			SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			pstmt.setString(9, df.format(new Date()));
			pstmt.setInt(10,mmlTaskInfo.getTag());	
			pstmt.setString(11, mmlTaskInfo.getTaskpolicy());
			pstmt.setString(12, mmlTaskInfo.getTaskTimeString());
			pstmt.setString(13, mmlTaskInfo.getUserName());
			pstmt.execute();
		} catch (SQLException e) {
			logger.error("execute sql error, the sql is " + sql,e);
			int errorcode = SqlExceptionParser.toUniformErrorCode(e);
			throw new MmlTaskException(errorcode,"execute sql error, the sql is " + sql);
		} finally {
			closeDb(conn, pstmt);
		}
	}
    
    /**
     * Overwrites seven columns of the row with the given TASKID, leaving TASKNAME, CREATEUSER,
     * CREATETIME, TAG and USERNAME as they were; if no row matches, nothing changes and no
     * exception is thrown.
     */
    public static void modifyTask(MmlTaskInfo mmlTaskInfo)
    throws MmlTaskException {
    	Connection conn = MmlTaskDAO.getMmlDbConnection();
		String sql = "UPDATE MML_TIMER_TASKINFO SET TASKDESC=?,STARTTIME=?,TASKSTATUS=?,TASKPOLICY=?,TASKTIMESTRING=?,DETAILS=?,ENDTIME=?"+
		" WHERE TASKID = ?";
		
		PreparedStatement prepStmt = null;
		try {
			prepStmt = conn.prepareStatement(sql);
			if (mmlTaskInfo.getTaskdesc()!=null&&!(mmlTaskInfo.getTaskdesc().equals(""))) {
				prepStmt.setString(1, mmlTaskInfo.getTaskdesc());
			}
			else prepStmt.setString(1, null);
			String starttime = mmlTaskInfo.getStarttime();
			Timestamp starttamp = Timestamp.valueOf(starttime);
			prepStmt.setTimestamp(2, starttamp);
			prepStmt.setInt(3, mmlTaskInfo.getTaskstatus());
			prepStmt.setString(4, mmlTaskInfo.getTaskpolicy());
			prepStmt.setString(5, mmlTaskInfo.getTaskTimeString());
			String mml = mmlTaskInfo.getDetails();
			// Same quote doubling as createTask, so modified rows keep the stored form that the
			// readers expect to undo.
			mml = mml.replaceAll("[']", "''");
			prepStmt.setString(6, mml);
			if(mmlTaskInfo.getEndtime()!=null&&!(mmlTaskInfo.getEndtime().equals(""))){
				String endtime = mmlTaskInfo.getEndtime();
				Timestamp endTimetamp = Timestamp.valueOf(endtime);
				prepStmt.setTimestamp(7, endTimetamp);
			}
			else prepStmt.setTimestamp(7, null);
			prepStmt.setString(8, mmlTaskInfo.getTaskId());
			prepStmt.execute();
		} catch (SQLException e) {
			// Logs the statement object's string form, whose content depends on the JDBC driver.
			logger.error("execute sql error, the sql is " + prepStmt,e);
			int errorcode = SqlExceptionParser.toUniformErrorCode(e);
			throw new MmlTaskException(errorcode,"execute sql error, the sql is " + prepStmt);
		} finally {
			closeDb(conn, prepStmt);
		}
    }
    
    /**
     * Removes the row with this TASKID; a missing id deletes nothing and raises no error.
     */
    public static void deleteTask(String taskid)
    throws MmlTaskException {
    	String sql = "DELETE FROM MML_TIMER_TASKINFO WHERE TASKID = ?";
		Connection conn = MmlTaskDAO.getMmlDbConnection();
		PreparedStatement prepStmt = null;
		
		try {
			prepStmt = conn.prepareStatement(sql);
			prepStmt.setString(1, taskid);
			prepStmt.execute();
		} catch (SQLException e) {
			logger.error("execute sql error, the sql is " + sql
					+ " and task name is : " + taskid,
					e);
			int errorcode = SqlExceptionParser.toUniformErrorCode(e);
			throw new MmlTaskException(errorcode,"execute sql error, the sql is "
					+ sql + " and task name is : " + taskid);
		} finally {
			closeDb(conn, prepStmt);
		}
    }

    /**
     * Sets TASKSTATUS for one TASKID; as with deleteTask, an unknown id silently updates no rows.
     */
    public static void changeTaskStatus(int taskStatus, String taskid)
    		throws MmlTaskException {
    		Connection conn = MmlTaskDAO.getMmlDbConnection();
    		String sql = "UPDATE MML_TIMER_TASKINFO SET TASKSTATUS = ? WHERE TASKID= ?";
    		PreparedStatement prepStmt = null;
    		try {
    		prepStmt = conn.prepareStatement(sql);
    		prepStmt.setInt(1, taskStatus);
    		prepStmt.setString(2, taskid);
    		prepStmt.execute();
    		} catch (SQLException e) {
    		logger.error("execute sql error, the sql is " + prepStmt
    		+ ", taskStatus : " + taskStatus + " taskid : " + taskid,
    		e);
    		int errorcode = SqlExceptionParser.toUniformErrorCode(e);
    		throw new MmlTaskException(errorcode,"execute sql error, the sql is " + prepStmt
    		+ ", taskStatus : " + taskStatus + " taskid : " + taskid);
    		} finally {
    		closeDb(conn, prepStmt);
    		}
    		}

    /**
	 *从数据库查询定时任务的数量
	 *@return
	 *@throws MmlTaskException
	 */

	public static int getTaskCount()
			throws MmlTaskException {
		// Stays 0 if the count query returns no row.
		int result = 0;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		String sql = "select count(*) from MML_TIMER_TASKINFO";
		
		try {
			conn = MmlTaskDAO.getMmlDbConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			if (rs.next()) {
				result = rs.getInt(1);
			}
		} catch (SQLException e) {
			logger.error("execute sql error, the sql is " + sql,
					e);
			int errorcode = SqlExceptionParser.toUniformErrorCode(e);
            throw new MmlTaskException(errorcode,"execute sql error, the sql is "
					+ sql);
		} finally {
			closeDb(conn, stmt);
		}
		return result;
	}
    /**
	 * 从数据库查询全部定时任务
	 * 
	 * @return
	 * @throws MmlTaskException
	 */

	public static HashMap getAllMmlTaskInfos()
			throws MmlTaskException {
		// Called before the runtime directory is scanned, so the directory listing below is taken
		// after that call finishes.
		IniFileUtil.getAllTaskFromRemote();
		ArrayList taskList = new ArrayList();
		// Names of the subdirectories of the runtime path are collected; a task is later flagged
		// as a batch file task when one of these names matches it.
		File batchtask = new File(MMLUsfConst.RUNTIME_PATH+MmlTaskContext.RUNTIME_PATH);
		File[] fileList = batchtask.listFiles();
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				taskList.add(fileList[i].getName());
			}
		}		
		Connection conn = null;
		Statement stmt = null;
		ResultSet rs = null;
		// Result map is keyed by TASKID, so each row gives one entry; 30 is only an initial
		// capacity hint.
		HashMap tasks = new HashMap(30);
		String sql = "select * from MML_TIMER_TASKINFO";
		try {
			conn = MmlTaskDAO.getMmlDbConnection();
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			while (rs.next()) {
				MmlTaskInfo task = new MmlTaskInfo();
				task.setTaskId(rs.getString("TASKID"));
				task.setTaskName(rs.getString("TASKNAME"));
				task.setTaskdesc(rs.getString("TASKDESC"));
				//执行时间
				Timestamp starttime = rs.getTimestamp("STARTTIME");
				// Start time is turned into epoch milliseconds and then into the display string
				// that getDateString produces.
				long startTimeLong = starttime.getTime();
				String time = MmlTaskUtil.getDateString(startTimeLong);
				task.setStarttime(time);

				Timestamp endtime = rs.getTimestamp("ENDTIME");
				// A NULL ENDTIME, as stored for an empty end time, leaves the task's endtime
				// unset.
				if (endtime != null) {
					time = MmlTaskUtil.getDateString(endtime.getTime());
					task.setEndtime(time);
				}
				task.setTaskstatus(rs.getInt("TASKSTATUS"));
				task.setDetails(rs.getString("DETAILS"));
                String mml = task.getDetails();
                // A NULL DETAILS stays null; otherwise every '' becomes ', e.g. it''s back to
                // it's.
                if(null != mml)	{
                	//进行单引号转换
                	mml = mml.replaceAll("''","'");     	
                }
                task.setDetails(mml);
				task.setCreateuser(rs.getInt("CREATEUSER"));
				task.setCreatetime(rs.getString("CREATETIME"));
				task.setTag(rs.getInt("TAG"));
				task.setTaskpolicy(rs.getString("TASKPOLICY"));
				task.setTaskTimeString(rs.getString("TASKTIMESTRING"));
				task.setUserName(rs.getString("USERNAME"));
				// Batch flag is set when a directory is named after the task name, or failing that
				// after the string MmlTaskUtil.getTaskTimestamp derives from the task id.
				String taskTimestamp=MmlTaskUtil.getTaskTimestamp(task.getTaskId());
				if(taskList.contains(task.getTaskName())){
					task.setBatchFileTask(true);
				}else if(taskList.contains(taskTimestamp)){
					task.setBatchFileTask(true);
				}
				tasks.put(task.getTaskId(), task);
			}
		} catch (SQLException e) {
			logger.error("execute sql error, the sql is " + sql,
					e);
			int errorcode = SqlExceptionParser.toUniformErrorCode(e);
			throw new MmlTaskException(errorcode,"execute sql error, the sql is "
					+ sql);
		} finally {
			closeDb(conn, stmt);
		}
		return tasks;
	}

	/**
	 * 从数据库查询指定名称的定时任务
	 * 
	 * @param taskName
	 * @return
	 * @throws MmlTaskException
	 */

	public static MmlTaskInfo getMmlTaskInfo(String taskName)
			throws MmlTaskException {
		// Looks up by exact TASKNAME without upper-casing, unlike existTaskName and the filtered
		// overload below.
		Connection conn = null;
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		MmlTaskInfo task = new MmlTaskInfo();
		boolean exist = false;
		String sql = "select * FROM MML_TIMER_TASKINFO where TASKNAME = ?";
		try
		{
			conn = MmlTaskDAO.getMmlDbConnection();
			prepStmt = conn.prepareStatement(sql);
			prepStmt.setString(1, taskName);
			rs = prepStmt.executeQuery();
			// When several rows share the name, each overwrites the fields of the same object, so
			// the last row read wins; endtime is only set when non-null, so an earlier row's end
			// time can remain.
			while(rs.next())
			{
				exist = true;
				task.setTaskId(rs.getString("TASKID"));
				task.setTaskName(rs.getString("TASKNAME"));
				task.setTaskdesc(rs.getString("TASKDESC"));
				//执行时间
				Timestamp starttime = rs.getTimestamp("STARTTIME");
				String time = MmlTaskUtil.getDateString(starttime.getTime());
				task.setStarttime(time);
				//结束时间
				Timestamp endtime = rs.getTimestamp("ENDTIME");
				if (endtime != null) {
					time = MmlTaskUtil.getDateString(endtime.getTime());
					task.setEndtime(time);
				}
				task.setTaskstatus(rs.getInt("TASKSTATUS"));
				task.setDetails(rs.getString("DETAILS"));
                String mml = task.getDetails();
                //进行单引号转换
                mml = mml.replaceAll("''","'");
                task.setDetails(mml);
				task.setCreateuser(rs.getInt("CREATEUSER"));
				task.setCreatetime(rs.getString("CREATETIME"));
				task.setTag(rs.getInt("TAG"));
				task.setTaskpolicy(rs.getString("TASKPOLICY"));
				task.setTaskTimeString(rs.getString("TASKTIMESTRING"));
				task.setUserName(rs.getString("USERNAME"));
			}
		}
		catch (SQLException e)
		{
			logger.error(
					"execute sql error, the sql is " + sql, e);
			int errorcode = SqlExceptionParser.toUniformErrorCode(e);
			throw new MmlTaskException(errorcode, "execute sql error, the sql is "+ sql);
			
		}
		finally
		{
			closeDb(conn, prepStmt);
		}
		// Checked after the connection is closed; no matching row throws TASK_NOT_EXIST instead of
		// returning an empty task.
		if (!exist) {
			throw new MmlTaskException(null, MmlTaskErrorCode.TASK_NOT_EXIST);
		}
		return task;
	}
	 /**
  	 * 从数据库查询定时任务
  	 * 
  	 * @return
  	 * @throws MmlTaskException
  	 */

  	public static HashMap getMmlTaskInfo(String taskName,String status)
  			throws MmlTaskException {
  		// Filtered listing: a non-empty taskName selects one of four name queries by whether
  		// status is given and whether the name has wildcards; otherwise the query filters by
  		// status alone.
  		IniFileUtil.getAllTaskFromRemote();
  		ArrayList taskList=new ArrayList();
  		File batchtask = new File(MMLUsfConst.RUNTIME_PATH+MmlTaskContext.RUNTIME_PATH);
  		File[] fileList=batchtask.listFiles();
  		for(int i=0;i<fileList.length;i++){
  			if(fileList[i].isDirectory()){
  				taskList.add(fileList[i].getName());
  			}
  		}	
  		Connection conn = null;
  		ResultSet rs = null;
  		PreparedStatement stmt = null;
  		HashMap tasks = new HashMap(30);
  		String sql = null;
  		try
  		{
  			conn = MmlTaskDAO.getMmlDbConnection();
  			if (taskName != null && !taskName.equals("")) {
  				if(status != null && !status.equals("")){
  					// User wildcards map to SQL LIKE wildcards, ? to _ and * to %, e.g. AB*C?
  					// becomes AB%C_; a literal _ or % already in the name also acts as a wildcard.
  					if(taskName.indexOf('?') != -1 || taskName.indexOf('*') != -1){
  						//1,taskName与status均不为空，且taskName有通配符时，按Upper(TASKNAME) like ? and TASKSTATUS = ?进行查询
  						taskName = taskName.replace('?','_');
						taskName = taskName.replace('*','%');
						sql  = "select * FROM MML_TIMER_TASKINFO where "  + "Upper(TASKNAME) like ? and TASKSTATUS = ?";
						stmt = conn.prepareStatement(sql);
						stmt.setString(1, taskName);
						// Status is bound as a string though the column is read with getInt, so
						// the conversion is left to the database.
						stmt.setString(2,status); 
  					}else{		        
  						//2,taskName不为空，且status不为空,且taskName无通配符时，按taskname=**&&&TaskStatus=*进行查询
    					sql = "select * FROM MML_TIMER_TASKINFO where "  + "Upper(TASKNAME) = ? and TASKSTATUS = ?";
  						stmt = conn.prepareStatement(sql);
  						stmt.setString(1, taskName);
  						stmt.setString(2,status);
  					} 
  				}else{
  					if(taskName.indexOf('?') != -1 || taskName.indexOf('*') != -1){
  					//3,status为空，且taskName有通配符，按条件taskname Like ??
  						taskName = taskName.replace('?','_');
  						taskName = taskName.replace('*','%');
  						sql  = "select * FROM MML_TIMER_TASKINFO where "  + "Upper(TASKNAME) like ? ";
  						stmt = conn.prepareStatement(sql);
  						stmt.setString(1, taskName);
  						
  					}else{
  					//4,status为空，且taskName无通配符，按条件taskname=**进行精确查找
    					sql = "select * FROM MML_TIMER_TASKINFO where "  + "Upper(TASKNAME) = ? ";
  						stmt = conn.prepareStatement(sql);
  						stmt.setString(1, taskName);
  					}
  				}	
  				
  			}else{ //taskname为空
  				//5,根据taskStatus按照条件taskStatus=*查询
  				sql  = "select * FROM MML_TIMER_TASKINFO where "  + "TASKSTATUS = ? ";
  				stmt = conn.prepareStatement(sql);
  				stmt.setString(1,status);  
  			}
  			rs = stmt.executeQuery();
  			while(rs.next())
  			{
  				MmlTaskInfo task = new MmlTaskInfo();
  				task.setTaskId(rs.getString("TASKID"));
  				task.setTaskName(rs.getString("TASKNAME"));
  				task.setTaskdesc(rs.getString("TASKDESC"));
  				
  				//执行时间
  				Timestamp starttime = rs.getTimestamp("STARTTIME");
  				long startTimeLong = starttime.getTime();
  				String time = MmlTaskUtil.getDateString(startTimeLong);
  				task.setStarttime(time);
  				
  				//结束时间
  				Timestamp endtime = rs.getTimestamp("ENDTIME");
  				if (endtime != null) {
  					time = MmlTaskUtil.getDateString(endtime.getTime());
  					task.setEndtime(time);
  				}
  				task.setTaskstatus(rs.getInt("TASKSTATUS"));
  				task.setDetails(rs.getString("DETAILS"));
                String mml = task.getDetails();
                if(null != mml)	{
                	//进行单引号转换
                	mml = mml.replaceAll("''","'");     	
                }
  				task.setDetails(mml);
  				task.setCreateuser(rs.getInt("CREATEUSER"));
  				task.setCreatetime(rs.getString("CREATETIME"));
  				task.setTag(rs.getInt("TAG"));
  				task.setTaskpolicy(rs.getString("TASKPOLICY"));
  				task.setTaskTimeString(rs.getString("TASKTIMESTRING"));
  				task.setUserName(rs.getString("USERNAME"));
  				// Only a directory named after the task name flags it here; the task-id timestamp
  				// match used by getAllMmlTaskInfos is not checked.
  				if(taskList.contains(task.getTaskName())){//批处理程序
  					task.setBatchFileTask(true);
  				}
  				
  				tasks.put(task.getTaskId(), task);
  			}
  		}
  		catch (SQLException e)
  		{
  			logger.error("execute sql error, the sql is " + sql, e);
  			int errorcode = SqlExceptionParser.toUniformErrorCode(e);
			throw new MmlTaskException(errorcode, "execute sql error, the sql is "+ sql);
  		}
  		finally
  		{
  			closeDb(conn, stmt);
  		}
  			return tasks;
  	}
   
    /**
     * 获得数据库连接
     * 
     * @return
     * @throws MmlTaskException
     */
    public static Connection getMmlDbConnection() throws MmlTaskException {
        // Each call builds a new InitialContext, looks up the data source under the JNDI name
        // java:/uep and opens a new connection that the caller must close, normally through
        // closeDb.
        Connection conn = null;
        // 定义数据源的JNDI名
        String uepDsJndiname = "java:/uep";

        try {
            Context ctx = new InitialContext();
            DataSource ds = (DataSource) ctx.lookup(uepDsJndiname);
            conn = ds.getConnection();
        } catch (NamingException ex) {
            logger.error("get database jndiname error ",
                    ex);
            
            // A failed JNDI lookup maps to GETCONNECTIONERROR, while a failure opening the
            // connection maps to the uniform SQL error code below.
            throw new MmlTaskException(ex, MmlTaskErrorCode.GETCONNECTIONERROR);
        } catch (SQLException sqlex) {
            logger.error("get database connection error ",
                    sqlex);
            
            int errorcode = SqlExceptionParser.toUniformErrorCode(sqlex);
            throw new MmlTaskException(errorcode, "get database connection error ");
        }
        return conn;
    }

    /**
     * 关闭连接
     * 
     * @param conn
     * @param statemt
     */
    public static void closeDb(Connection conn, Statement statemt) {
        // Null arguments are skipped, so callers can pass a statement that was never created; the
        // statement is closed before its connection, and close failures are only logged, never
        // thrown.
        try {
            if (statemt != null) {
                statemt.close();
            }
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException e) {
            logger.error("close connection error ", e);
        }

    }
    
    /**
     * Null-safe close that logs rather than throws, so it can be called from finally blocks
     * without hiding an earlier exception.
     */
    public static void close(ResultSet rs) {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException e) {
                logger.error("close ResultSet failed!",e);
            }
        }
    }

    /**
     * Same null-safe, log-only close for a statement.
     */
    public static void close(Statement stmt) {
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException e) {
                logger.error("close Statement failed!",e);
            }
        }
    }

    /**
     * Same null-safe, log-only close for a connection.
     */
    public static void close(Connection conn) {
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
                // The message and the exception are written as two separate log entries.
                logger.error("close Connection failed!");
                logger.error(e);
            }
        }
    }
}
