package com.talletia.ums.an.commonsh.util;

import javax.swing.SwingWorker;

/**
 * A job for a client window: start runs construct on a worker thread, then finished on the event
 * dispatch thread.
 */
public abstract class AnSwingWorker {

    /**
     * The work that must not block the window; runs on the worker thread.
     */
    public abstract Object construct();

    /**
     * Runs on the event dispatch thread once construct has returned. When construct throws, it
     * doesn't run, and the exception is thrown on the event dispatch thread.
     */
    public void finished() {
    }

    public void start() {
        new SwingWorker<Object, Object>() {
            @Override
            protected Object doInBackground() {
                return construct();
            }

            @Override
            protected void done() {
                try {
                    get();
                } catch (Exception e) {
                    throw new RuntimeException(e.getCause());
                }
                finished();
            }
        }.execute();
    }
}
