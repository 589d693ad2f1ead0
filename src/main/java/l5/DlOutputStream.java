package l5;

import app.core.TypedWrapper;

import java.io.OutputStream;

/**
 * An ASN.1 output stream for definite-length (DL) encoding; nested structures are written to the
 * same stream.
 */
public class DlOutputStream extends TypedWrapper {
    public DlOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public TypedWrapper getDlStream() {
        return this;
    }
}
