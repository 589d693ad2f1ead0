// Stand-in for the maker's file transfer module (com.valtaza.file.transfer), which no registry serves.
package com.valtaza.file.transfer.core;

/**
 * What a {@link Transferable} is.
 */
public enum TransferableType {
    FILE,
    CONTACT
}
