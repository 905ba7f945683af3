/*
 * Holds an attachment's name and raw bytes as given; the content array is shared with the caller,
 * so changing it changes the attachment.
 */
package com.talletia.ums.uep.api.psl.forwardinfo.entity;

import java.io.Serializable;

/**
 * 邮件附件：文件名和内容。
 */
public class EmailAttachment implements Serializable {

    private static final long serialVersionUID = 6405286419870466254L;

    private String fileName;

    private byte[] content;

    public EmailAttachment(String fileName, byte[] content) {
        this.fileName = fileName;
        this.content = content;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getContent() {
        return content;
    }
}
