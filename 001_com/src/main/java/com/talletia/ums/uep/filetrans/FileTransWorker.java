/*
 * Builds transfer tasks from every file in the program conf directory whose name ends in
 * "filetrans.xml", and runs them in order. Each file's root holds "task" elements with connection
 * attributes and nested "file" elements describing an operation. Invalid tasks or file entries are
 * logged and skipped rather than failing the whole load. Loading happens in the constructor, so
 * doWork only executes what is already in the task list.
 */
package com.talletia.ums.uep.filetrans;

import cdd.log.LogWrapper;

import com.talletia.ums.uep.filetrans.entry.Directories;

import java.io.File;
import java.io.FilenameFilter;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class FileTransWorker
{
	private static final Logger logger = LogWrapper.getLogger(FileTransWorker.class);
	/**
	 * Filled once by the constructor, in directory-listing order and then document order within
	 * each file.
	 */
	private List<Task> tasks = new LinkedList<Task>();

	public FileTransWorker()
	{
		this.initConfigs();
	}

	/**
	 * Runs tasks one after another; the first exception stops the loop, leaves later tasks unrun
	 * and propagates to the caller.
	 */
	public void doWork() throws Exception
	{
		for (final Task task : tasks)
		{
			logger.info(new StringBuilder("Begin ").append(task).toString());
			task.execute();
			logger.info(new StringBuilder("Finished ").append(task).toString());
		}
	}

	private void initConfigs()
	{
		final File[] files = listFileTransXml();
		initTasks(files);
	}

	private File[] listFileTransXml()
	{
		final File es = Directories.getInstance().getProgramConf();

		// Matches by suffix, so both "filetrans.xml" and "site-filetrans.xml" are accepted.
		// listFiles returns null if the conf path is not a readable directory, which initTasks
		// handles.
		return es.listFiles(new FilenameFilter()
		{
			@Override
			public boolean accept(final File dir, final String name)
			{
				if (name.endsWith("filetrans.xml"))
				{
					return true;
				}
				return false;
			}
		});
	}

	private void initTasks(final File[] files)
	{
		if ((files == null) || (files.length <= 0))
		{
			return;
		}

		// A file that fails to parse is logged and skipped; tasks from the other files are still
		// loaded.
		for (final File f : files) {
			try {
				tasks.addAll(getTaskList(f));
			} catch (final Exception e) {
				logger.warn(new StringBuilder("Failed to parse ").append(f).toString(), e);
			}
		}
	}

	private List<Task> getTaskList(final File f) throws Exception
	{
		final List<Task> tasks = new LinkedList<Task>();

		final SAXBuilder builder = new SAXBuilder();
		// Do not resolve external entities or DTDs
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		final Document document = builder.build(f);

		final Element rootElem = document.getRootElement();
		final List<?> taskElems = rootElem.getChildren("task");
		if ((taskElems == null) || (taskElems.size() <= 0))
		{
			return tasks;
		}

		for (final Object te : taskElems)
		{
			final Element taskElem = (Element) te;

			final Task task = new Task();

			// The ip, port, username and password attributes are each required; if any is missing,
			// the whole task is skipped with a warning.
			String ip = taskElem.getAttributeValue("ip");
			if (ip == null)
			{
				logger.warn(new StringBuilder("Null ip in '").append(f.getName()).append("'.")
						.toString());

				continue;
			}
			else
			{
				task.setIp(ip);
			}

			int port = 0;
			String portStr = taskElem.getAttributeValue("port");
			try
			{
				// A missing attribute makes trim throw, and that exception is caught like a bad
				// number. Example: " 21 " gives 21, while "abc" skips the task.
				port = Integer.parseInt(portStr.trim());
			}
			catch (final Exception e)
			{
				logger
						.warn(new StringBuilder("Invalid port in '").append(f.getName())
								.append("': ").append(portStr).toString());

				continue;
			}
			task.setPort(port);

			String username = taskElem.getAttributeValue("username");
			if (username == null)
			{
				logger.warn(new StringBuilder("Null username in '").append(f.getName()).append("'.")
						.toString());

				continue;
			}
			else
			{
				task.setUsername(username);
			}

			String password = taskElem.getAttributeValue("password");
			if (password == null)
			{
				logger.warn(new StringBuilder("Null password in '").append(f.getName()).append("'.")
						.toString());

				continue;
			}
			else
			{
				task.setPassword(password);
			}

			String typeStr = taskElem.getAttributeValue("type");
			// Falls back to sftp when the attribute is absent or names no constant. The value is
			// lowercased first, so "FTP" becomes ftp.
			Task.TYPE type = Task.TYPE.sftp;

			try
			{
				if (typeStr != null)
				{
					type = Enum.valueOf(Task.TYPE.class, (typeStr.trim().toLowerCase()));
				}
			}
			catch (final Exception e)
			{

			}
			task.setType(type);

			// A task is kept even if all of its file entries were rejected; its execute then
			// returns without connecting.
			List<FileObject> files = getFilesList(f, taskElem);
			task.setFiles(files);

			tasks.add(task);
		}

		return tasks;
	}

	private List<FileObject> getFilesList(final File f, final Element taskElem)
	{
		final List<FileObject> files = new LinkedList<FileObject>();

		final List<?> fileElems = taskElem.getChildren("file");
		if ((fileElems == null) || (fileElems.size() <= 0))
		{
			return files;
		}

		for (final Object fe : fileElems)
		{
			final Element fileElem = (Element) fe;

			final FileObject fo = new FileObject();

			final String actionStr = fileElem.getAttributeValue("action");

			// Unlike type, action is matched case-sensitively. "download" gives download, but
			// "Download" throws, is ignored and leaves the default of upload.
			FileObject.ACTION action = FileObject.ACTION.upload;
			try
			{
				if (actionStr != null)
				{
					action = Enum
							.valueOf(FileObject.ACTION.class, actionStr);
				}
			}
			catch (final Exception e)
			{

			}
			fo.setAction(action);

			// Only upload and download need a local path; a mkdir entry skips this block and uses
			// only the remote path.
			if (action != null
					&& ((action.equals(FileObject.ACTION.upload)) || (action
							.equals(FileObject.ACTION.download))))
			{

				final String localPath = fileElem.getAttributeValue("local");

				if (localPath != null)
				{
					File localFile = new File(localPath);
					String absoluteLocalPath = localPath;
					// A relative local path is resolved against the install directory, e.g.
					// "data/a.txt" becomes the absolute path of data/a.txt under it.
					if (!localFile.isAbsolute())
					{
						localFile = new File(Directories.getInstance().getInstall(), localPath);
						absoluteLocalPath = localFile.getAbsolutePath();
					}
					fo.setLocalPath(absoluteLocalPath);
				}
				else
				{
					logger.warn(new StringBuilder("Null local in '").append(f.getName()).append("'.")
							.toString());
					continue;
				}

			}

			// Every action, including mkdir, requires a remote path; without one the entry is
			// dropped.
			final String remotePath = fileElem.getAttributeValue("remote");
			if (remotePath != null)
			{
				fo.setRemotePath(remotePath);
			}
			else
			{
				logger
						.warn(new StringBuilder("Null remote in '").append(f.getName())
								.append("'.").toString());
				continue;
			}
				
			// Stays false when the attribute is missing (trim throws) and for anything but "true"
			// in any case, e.g. "yes" gives false.
			boolean append = false;
			try
			{
				append = Boolean.valueOf(fileElem.getAttributeValue("append").trim());
			}
			catch (final Exception e)
			{

			}
			fo.setAppend(append);
			
			files.add(fo);
		}

		return files;
	}
}
