// Stand-in for the maker's file transfer module (com.valtaza.file.transfer), which no registry serves.
package com.valtaza.file.transfer.core;

import stark.common.basic.constant.FileType;

/**
 * A file to send or one received: its name, kind, size in bytes and where its bytes are. On the sender
 * {@code uriStr} is where they are read from (a content or file URI); on the receiver it is the file URI of
 * the stored copy.
 */
public class FileInfo implements Transferable {

    private String fileName;
    private String uriStr;
    private FileType fileType;
    private long size;

    @Override
    public TransferableType getTransferType() {
        return TransferableType.FILE;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUriStr() {
        return uriStr;
    }

    public void setUriStr(String uriStr) {
        this.uriStr = uriStr;
    }

    public FileType getFileType() {
        return fileType;
    }

    public void setFileType(FileType fileType) {
        this.fileType = fileType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
