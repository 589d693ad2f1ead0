// Stand-in for the maker's file transfer module (com.valtaza.file.transfer), which no registry serves.
package com.valtaza.file.transfer.core;

/**
 * One item that goes from a sender to a receiver: a file or a set of contacts.
 */
public interface Transferable {

    TransferableType getTransferType();
}
