/*
 * Stand-in for the platform's timer services (TimerService and RelTimerService of the host's PSL,
 * not in the tree), used by 009_mml (TimerManager and LaminationForward check request timeouts
 * every few seconds; the timed MML tasks run on calendar periods). Tasks run on threads of this
 * JVM: from their start time (now when none), every interval (milliseconds, or units of the
 * TimerType), until their end time or repeat count; a TimerTaskEx is told its task id and the
 * time it was due. Tasks are not kept across restarts. Calls the MML server does not make are not
 * available.
 */
package com.talletia.ums.uep.psl.timer.standin;

import com.talletia.ums.uep.api.psl.timer.RelTimerService;
import com.talletia.ums.uep.api.psl.timer.TaskListener;
import com.talletia.ums.uep.api.psl.timer.TimerException;
import com.talletia.ums.uep.api.psl.timer.TimerService;
import com.talletia.ums.uep.api.psl.timer.TimerTask;
import com.talletia.ums.uep.api.psl.timer.TimerTaskEx;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class TimerServiceStandIn implements TimerService, RelTimerService {

	private static final AtomicLong ids = new AtomicLong();

	private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(4, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "timer-standin");
			t.setDaemon(true);
			return t;
		}
	});

	private final Map<String, Entry> entries = new ConcurrentHashMap<String, Entry>();

	public String addTask(TimerTask timerTask, Date startTime, int repeatCount, long interval) throws TimerException {
		return schedule(timerTask, startTime, null, interval, null, repeatCount);
	}

	public String addTask(TimerTask timerTask, Date startTime, Date endTime, long interval) throws TimerException {
		return schedule(timerTask, startTime, endTime, interval, null, -1);
	}

	/**
	 * As the timed MML tasks call it: the last argument is the unit of the interval, 1 for seconds
	 * (the only one they use); the task repeats until its end time.
	 */
	public String addTask(TimerTask timerTask, Date startTime, Date endTime, long interval, int repeatCount) throws TimerException {
		if (repeatCount != 1) {
			throw new UnsupportedOperationException("addTask is only available with intervals in seconds (1)");
		}
		return schedule(timerTask, startTime, endTime, interval, TimerType.SECOND, -1);
	}

	public String addTask(TimerTask timerTask, int delay, int repeatCount, long interval) throws TimerException {
		return schedule(timerTask, new Date(System.currentTimeMillis() + delay), null, interval, null, repeatCount);
	}

	public String addTask(TimerTask timerTask, int delay, Date endTime, long interval, int repeatCount) throws TimerException {
		throw new UnsupportedOperationException("addTask is not available");
	}

	public String addTask(TimerTask timerTask, Date startTime, Date endTime, Date[] dates, long interval, int repeatCount) throws TimerException {
		throw new UnsupportedOperationException("addTask is not available");
	}

	public String addTaskSpe(TimerTask timerTask, Date startTime, Date endTime, Date[] dates, long interval, int repeatCount) throws TimerException {
		throw new UnsupportedOperationException("addTaskSpe is not available");
	}

	public String addTaskEx(TimerTask timerTask, Date[] inTime, Date odTime, long interval, TimerType type) throws TimerException {
		throw new UnsupportedOperationException("addTaskEx is not available");
	}

	public String addTaskEx(TimerTask timerTask, Date startTime, Date endTime, long interval, TimerType type) throws TimerException {
		return schedule(timerTask, startTime, endTime, interval, type, -1);
	}

	public String addTaskEx(TimerTask timerTask, Date startTime, String para) throws TimerException {
		throw new UnsupportedOperationException("addTaskEx is not available");
	}

	public String addTaskEx(TimerTask timerTask, Date startTime, Date endTime, String para) throws TimerException {
		throw new UnsupportedOperationException("addTaskEx is not available");
	}

	public String addTaskEx(TimerTask timerTask, int delay, String para) throws TimerException {
		throw new UnsupportedOperationException("addTaskEx is not available");
	}

	public String addTaskEx(TimerTask timerTask, int delay, Date endTime, String para) throws TimerException {
		throw new UnsupportedOperationException("addTaskEx is not available");
	}

	public String addTaskEx(TimerTask timerTask, Date startTime, Date endTime, String[] para) throws TimerException {
		throw new UnsupportedOperationException("addTaskEx is not available");
	}

	public String addTaskListener(String taskID, TaskListener listener) throws TimerException {
		throw new UnsupportedOperationException("addTaskListener is not available");
	}

	public void removeTaskListener(String taskID, String listenerID) throws TimerException {
		throw new UnsupportedOperationException("removeTaskListener is not available");
	}

	public void addExcludeWeekDay(String taskID, int day) throws TimerException {
		throw new UnsupportedOperationException("addExcludeWeekDay is not available");
	}

	public void addExcludeMonthDay(String taskID, int day) throws TimerException {
		throw new UnsupportedOperationException("addExcludeMonthDay is not available");
	}

	public void addExcludeDates(String taskID, Date[] excludeDates) throws TimerException {
		throw new UnsupportedOperationException("addExcludeDates is not available");
	}

	public void removeExcludeDates(String taskID, Date[] excludeDates) throws TimerException {
		throw new UnsupportedOperationException("removeExcludeDates is not available");
	}

	public void removeExcludeMonthday(String taskID, int day) throws TimerException {
		throw new UnsupportedOperationException("removeExcludeMonthday is not available");
	}

	public void removeExcludeWeekday(String taskID, int day) throws TimerException {
		throw new UnsupportedOperationException("removeExcludeWeekday is not available");
	}

	public TimerTask[] getTasks() throws TimerException {
		List<TimerTask> tasks = new ArrayList<TimerTask>();
		for (Entry e : entries.values()) {
			tasks.add(e.task);
		}
		return tasks.toArray(new TimerTask[tasks.size()]);
	}

	public String getTasksInfo() throws TimerException {
		StringBuffer sb = new StringBuffer();
		for (Entry e : entries.values()) {
			sb.append(e.id).append(' ').append(e.task.getClass().getName()).append(" next ").append(e.next).append('\n');
		}
		return sb.toString();
	}

	public void pauseTask(String taskID) throws TimerException {
		entry(taskID).cancel();
	}

	public void resumeTask(String taskID) throws TimerException {
		throw new UnsupportedOperationException("resumeTask is not available");
	}

	public void removeTask(String taskID) throws TimerException {
		Entry e = entries.remove(taskID);
		if (e != null) {
			e.cancel();
		}
	}

	public Date getFireTimeAfter(String taskID, Date time) throws TimerException {
		return entry(taskID).fireTimeAfter(time);
	}

	public Date getPreviousExcuteTime(String taskID) throws TimerException {
		throw new UnsupportedOperationException("getPreviousExcuteTime is not available");
	}

	public void setMultiExcutable(String taskID, boolean multiExcutable) throws TimerException {
		entry(taskID);
	}
	private String schedule(TimerTask task, Date start, Date end, long interval, TimerType type, int repeatCount)
			throws TimerException {
		if (task == null || interval < 0) {
			throw new TimerException("no task or a negative interval");
		}
		Entry e = new Entry("timer-" + ids.incrementAndGet(), task, start == null ? new Date() : start, end,
				interval, type, repeatCount);
		entries.put(e.id, e);
		e.plan();
		return e.id;
	}

	private Entry entry(String taskID) throws TimerException {
		Entry e = entries.get(taskID);
		if (e == null) {
			throw new TimerException("no task " + taskID);
		}
		return e;
	}

	private class Entry implements Runnable {

		final String id;

		final TimerTask task;

		final Date end;

		final long interval;

		final TimerType type;

		int left;

		volatile Date next;

		ScheduledFuture<?> future;

		Entry(String id, TimerTask task, Date start, Date end, long interval, TimerType type, int repeatCount) {
			this.id = id;
			this.task = task;
			this.end = end;
			this.interval = interval;
			this.type = type;
			this.left = repeatCount;
			this.next = start;
			// a period of a past start begins with its next time to come
			while (interval > 0 && next.getTime() < System.currentTimeMillis() - 1000L) {
				next = after(next);
			}
		}

		synchronized void plan() {
			if ((end != null && next.after(end)) || left == 0) {
				entries.remove(id);
				return;
			}
			future = executor.schedule(this, Math.max(0L, next.getTime() - System.currentTimeMillis()),
					TimeUnit.MILLISECONDS);
		}

		synchronized void cancel() {
			if (future != null) {
				future.cancel(false);
			}
		}

		public void run() {
			Date due = next;
			if (task instanceof TimerTaskEx) {
				((TimerTaskEx) task).setTaskID(id);
				((TimerTaskEx) task).setExcuteTime(due);
			}
			try {
				task.run();
			}
			catch (RuntimeException e) {
				e.printStackTrace();
			}
			synchronized (this) {
				if (future == null || future.isCancelled()) {
					return;
				}
				if (left > 0) {
					left--;
				}
				if (interval <= 0) {
					entries.remove(id);
					return;
				}
				next = after(due);
				plan();
			}
		}

		Date fireTimeAfter(Date time) {
			Date d = next;
			while (interval > 0 && !d.after(time)) {
				d = after(d);
			}
			return (end != null && d.after(end)) ? null : d;
		}

		private Date after(Date d) {
			if (type == null) {
				return new Date(d.getTime() + interval);
			}
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			int field;
			switch (type) {
			case SECOND:
				field = Calendar.SECOND;
				break;
			case MINUTE:
				field = Calendar.MINUTE;
				break;
			case HOUR:
				field = Calendar.HOUR_OF_DAY;
				break;
			case WEEK:
				field = Calendar.WEEK_OF_YEAR;
				break;
			case MONTH:
				field = Calendar.MONTH;
				break;
			case YEAR:
				field = Calendar.YEAR;
				break;
			case DAY:
				field = Calendar.DAY_OF_MONTH;
				break;
			default:
				return new Date(d.getTime() + interval);
			}
			c.add(field, (int) interval);
			return c.getTime();
		}
	}
}
