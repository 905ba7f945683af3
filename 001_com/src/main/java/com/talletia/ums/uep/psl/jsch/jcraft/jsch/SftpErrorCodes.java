/*
 * Translates numeric SFTP status codes into their symbolic SSH_FX names. The static block
 * registers each code–name pair in the ErrorCode instance when the class loads, so every
 * getMessage call sees the full table, and unregistered codes yield null.
 */
package com.talletia.ums.uep.psl.jsch.jcraft.jsch;

public final class SftpErrorCodes {

    /**
     * Assigned before the static block runs because static initializers execute in textual order,
     * so the registrations below never see a null table.
     */
    private static ErrorCode sftperrors = ErrorCode.getInstance();

    static {
        // 设置SFTP ERROR CODE信息
        sftperrors.addMessage(0, "SSH_FX_OK");
        sftperrors.addMessage(1, "SSH_FX_EOF");
        sftperrors.addMessage(2, "SSH_FX_NO_SUCH_FILE");
        sftperrors.addMessage(3, "SSH_FX_PERMISSION_DENIED");
        sftperrors.addMessage(4, "SSH_FX_FAILURE");
        sftperrors.addMessage(5, "SSH_FX_BAD_MESSAGE");
        sftperrors.addMessage(6, "SSH_FX_NO_CONNECTION");
        sftperrors.addMessage(7, "SSH_FX_CONNECTION_LOST");
        sftperrors.addMessage(8, "SSH_FX_OP_UNSUPPORTED");
        sftperrors.addMessage(9, "SSH_FX_INVALID_HANDLE");
        sftperrors.addMessage(10, "SSH_FX_NO_SUCH_PATH");
        sftperrors.addMessage(11, "SSH_FX_FILE_ALREADY_EXISTS");
        sftperrors.addMessage(12, "SSH_FX_WRITE_PROTECT");
        sftperrors.addMessage(13, "SSH_FX_NO_MEDIA");
        sftperrors.addMessage(14, "SSH_FX_NO_SPACE_ON_FILESYSTEM");
        sftperrors.addMessage(15, "SSH_FX_QUOTA_EXCEEDED");
        sftperrors.addMessage(16, "SSH_FX_UNKNOWN_PRINCIPAL");
        sftperrors.addMessage(17, "SSH_FX_LOCK_CONFLICT");
        sftperrors.addMessage(18, "SSH_FX_DIR_NOT_EMPTY");
        sftperrors.addMessage(19, "SSH_FX_NOT_A_DIRECTORY");
        sftperrors.addMessage(20, "SSH_FX_INVALID_FILENAME");
        sftperrors.addMessage(21, "SSH_FX_LINK_LOOP");
        sftperrors.addMessage(22, "SSH_FX_CANNOT_DELETE");
        sftperrors.addMessage(23, "SSH_FX_INVALID_PARAMETER");
        sftperrors.addMessage(24, "SSH_FX_FILE_IS_A_DIRECTORY");
        sftperrors.addMessage(25, "SSH_FX_BYTE_RANGE_LOCK_CONFLICT");
        sftperrors.addMessage(26, "SSH_FX_BYTE_RANGE_LOCK_REFUSED");
        sftperrors.addMessage(27, "SSH_FX_DELETE_PENDING");
        sftperrors.addMessage(28, "SSH_FX_FILE_CORRUPT");
        sftperrors.addMessage(29, "SSH_FX_OWNER_INVALID");
        sftperrors.addMessage(30, "SSH_FX_GROUP_INVALID");
        sftperrors.addMessage(31, "SSH_FX_NO_MATCHING_BYTE_RANGE_LOCK");
        // Codes 32 through 252 are not registered, so getMessage returns null for them.
        sftperrors.addMessage(253, "SSH_FX_COMMUNICATION_FAILURE");
        sftperrors.addMessage(254, "SSH_FX_TRANS_ABORT");
        sftperrors.addMessage(255, "SSH_FX_IS_FILE");
    }

    /**
     * Returns the registered name, e.g. 2 gives "SSH_FX_NO_SUCH_FILE", or null for an unregistered
     * code such as 100.
     */
    public static String getMessage(int code) {
        String message = null;

        // Checking membership first keeps unknown codes at null rather than relying on how
        // ErrorCode.getMessage treats them.
        if (sftperrors.isExisted(code)) {
            message = sftperrors.getMessage(code);
        }
        return message;
    }
}
