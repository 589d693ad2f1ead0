package com.valtaza.pdf.lib.model;

/**
 * Hears how {@link PdfUtil#img2Pdf} goes. Both calls come on the main thread, each once.
 */
public interface IPdfCreateListener {

    /**
     * The work is about to start.
     */
    void onStart();

    /**
     * @param success  whether the PDF was written
     * @param savePath the written PDF, closed; null when {@code success} is false
     */
    void onEnd(boolean success, String savePath);
}
