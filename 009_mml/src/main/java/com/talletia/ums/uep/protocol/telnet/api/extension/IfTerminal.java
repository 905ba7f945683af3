package com.talletia.ums.uep.protocol.telnet.api.extension;

/**
 * The terminal of a connection as a shell sees it. readc() gives a typed character, or one of the
 * key codes below, or -1 when the connection is gone. Output goes to a buffer that flush() sends
 * unless the terminal flushes by itself; write errors of a broken connection are dropped (the next
 * readc() gives -1).
 */
public interface IfTerminal {

	/**
	 * Key codes are 1000 or more, so callers take values below 1000 as characters (see Editfield).
	 * ENTER is the exception, at 10.
	 */
	int UP = 1001;

	int DOWN = 1002;

	int RIGHT = 1003;

	int LEFT = 1004;

	/** an escape sequence the terminal does not know */
	int UNRECOGNIZED = 1202;

	int TABULATOR = 1301;

	int DELETE = 1302;

	int BACKSPACE = 1303;

	int ENTER = 10;

	int LOGOUTREQUEST = 1306;

	/**
	 * Gives -1 for good once the connection is gone.
	 */
	int readc();

	void write(String str);

	void write(char ch);

	void flush();

	/** erases the character left of the cursor */
	void backspace();

	int getColumns();

	int getRows();

	void moveLeft(int times);

	void moveUp(int times);

	void moveDown(int times);

	void eraseLine();

	void eraseToBeginOfScreen();

	void homeCursor();

	void storeCursor();

	void restoreCursor();

	void setUnderlined(boolean underlined);

	void setAutoflushing(boolean autoflush);
}
