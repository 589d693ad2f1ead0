package l5;

import app.core.TypedWrapper;

import java.io.OutputStream;

/**
 * An ASN.1 output stream for definite-length (DL) encoding; nested structures are written to the
 * same stream.
 */
public class j1_2 extends TypedWrapper {
    public j1_2(OutputStream out) {
        super(out);
    }

    @Override
    public TypedWrapper getDlStream() {
        return this;
    }
}
