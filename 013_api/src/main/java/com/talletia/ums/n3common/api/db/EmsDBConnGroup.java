/*
 * Hands out connections in round-robin order from a fixed, non-empty array of JDBC connections.
 */
package com.talletia.ums.n3common.api.db;

import java.sql.Connection;

import org.apache.log4j.Logger;

public class EmsDBConnGroup {
	private static Logger logger = Logger.getLogger(EmsDBConnGroup.class
			.getName());

	private Connection[] connections = null;

	/** The index of connections in array of connection group. */
	private int index = -1;

	/**
	 * Rejects a null array, an empty array or any null element, so getActiveConnection never
	 * returns null and never takes a modulo by zero.
	 */
	public EmsDBConnGroup(Connection[] connections)
			throws IllegalArgumentException {
		if (connections == null) {
			logger.error("Parameter connections == null.");
			throw new IllegalArgumentException(
					"Parameter connections == null.");
		}

		if (connections.length == 0) {
			logger.error("Parameter connections.length == 0.");
			throw new IllegalArgumentException(
					"Parameter connections.length == 0.");
		}

		for (int i = 0; i < connections.length; i++) {
			if (connections[i] == null) {
				logger.error("Parameter connections include null.");
				throw new IllegalArgumentException(
						"Parameter connections include null.");
			}
		}

		// The caller's array is stored as given, and getConnections returns this same array.
		this.connections = connections;
		index = -1;
	}

	/**
	 * Return the next connection that is active.
	 */
	public synchronized Connection getActiveConnection() {
		// The index starts at -1, so the first call returns element 0; with three connections,
		// successive calls return 0, 1, 2, 0. synchronized keeps concurrent callers from racing on
		// the shared counter.
		index++;
		index = index % connections.length;
		return connections[index];
	}

	public Connection[] getConnections() {
		return connections;
	}
}
