package com.valtaza.pdf.lib.model;

import java.util.List;

/**
 * Hears how {@link PdfUtil#pdf2Img} goes. Both calls come on the main thread, each once.
 */
public interface IPdf2ImgListener {

    /**
     * The work is about to start.
     */
    void onStart();

    /**
     * @param successNum the number of pages written as pictures
     * @param imgPaths   those pictures in page order; empty when the PDF could not be read
     */
    void onEnd(int successNum, List<String> imgPaths);
}
