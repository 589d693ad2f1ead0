/*
 * Encodes characters with a base encoder and routes the characters it rejects through a Converter
 * from a factory. The base encoder is set to report malformed and unmappable input, so each
 * rejected run returns to encodeLoop. encodeLoop feeds that run to the converter, drains the
 * output, encodes it with this charset and writes it. Converted bytes that do not fit are held in
 * pendingChunks and written at the start of the next encodeLoop call, before any more input is
 * read.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.LinkedList;
import java.util.Objects;

public final class OverflowEncoder extends CharsetEncoder {

    public final LinkedList<byte[]> pendingChunks = new LinkedList<>();
    public int pendingBytes = 0;

    public final UnmappableHandler decoder;
    public final CharsetEncoder encoder;

    /**
     * Wraps an encoder; characters it cannot encode are passed through a converter first.
     */
    public OverflowEncoder(CharsetEncoder baseEncoder, ConverterFactory factory) {
        // The wrapper reports the base encoder's charset, byte estimates and replacement as its
        // own.
        super(baseEncoder.charset(), baseEncoder.averageBytesPerChar(), baseEncoder.maxBytesPerChar(), baseEncoder.replacement());
        this.decoder = new EncoderState(factory);
        this.encoder = baseEncoder;
        // These settings change the passed encoder itself, and they make rejected input come back
        // as an error result instead of being replaced or skipped.
        this.encoder.onMalformedInput(CodingErrorAction.REPORT);
        this.encoder.onUnmappableCharacter(CodingErrorAction.REPORT);
    }

    @Override
    public final CoderResult encodeLoop(CharBuffer charbuffer, ByteBuffer bytebuffer) {
        // When the held bytes do not fit, nothing is written or consumed; the caller must drain
        // the output buffer and call again.
        if (pendingBytes > bytebuffer.remaining())
            return CoderResult.OVERFLOW;

        for (byte[] chunk : pendingChunks)
            bytebuffer.put(chunk);
        pendingChunks.clear();
        pendingBytes = 0;

        while (charbuffer.remaining() > 0) {
            // Underflow and overflow are passed up unchanged; only malformed and unmappable
            // results fall through to conversion.
            CoderResult result = encoder.encode(charbuffer, bytebuffer, false);
            if (result.isUnderflow())
                return result;
            else if (result.isOverflow())
                return result;

            // Convert the characters the encoder rejected, then encode the result
            final int numMissed= result.length();

            char[] errorArray = new char[numMissed];
            // Reading the rejected characters consumes them from the input, so the base encoder is
            // never offered them again.
            charbuffer.get(errorArray);

            EncoderState dec= (EncoderState)decoder;
            StringBuilder decoderStringBuilder = dec.buffer;
            {
                Objects.requireNonNull(dec);
                for (int i = 0; i < numMissed; ++i) {
                    final char lowSurrogate;
                    final char highSurrogate = errorArray[i];
                    // A high surrogate followed by a low surrogate is handed to the converter as
                    // one pair.
                    if (Character.isHighSurrogate(highSurrogate) &&
                            ++i < numMissed &&
                            Character.isLowSurrogate(lowSurrogate= errorArray[i]))
                        dec.decoder.putPair(highSurrogate, lowSurrogate);
                    else
                        dec.decoder.put(highSurrogate);
                }

                // The converter is processed until it reports no more work, and then all of its
                // output is drained into the reused buffer.
                if (dec.decoder.process()) {
                    do{} while(dec.decoder.process());
                }
                decoderStringBuilder.setLength(0);
                while (dec.decoder.available() > 0) {
                    decoderStringBuilder.append(dec.decoder.next());
                }
            }

            byte[] insnWord;
            if (decoderStringBuilder.length() > 0) {
                // Charset.encode replaces anything it cannot encode with the charset's default
                // replacement rather than failing.
                ByteBuffer encoded = charset().encode(decoderStringBuilder.toString());
                insnWord = new byte[encoded.remaining()];
                encoded.get(insnWord);
            } else
                insnWord= EncoderState.ZERO_LENGTH_BYTEARRAY;

            // Converted bytes that do not fit are queued and OVERFLOW is returned; their
            // characters are already consumed, so those bytes are written at the start of the next
            // call.
            if (insnWord.length > bytebuffer.remaining()) {
                pendingChunks.add(insnWord);
                pendingBytes += insnWord.length;
                return CoderResult.OVERFLOW;
            } else
                bytebuffer.put(insnWord);
        }

        return CoderResult.UNDERFLOW;
    }

    // Holds the converter and a reusable buffer.
    public static final class EncoderState implements UnmappableHandler {
        public static final byte[] ZERO_LENGTH_BYTEARRAY = new byte[0];
        public final Converter decoder;
        public final StringBuilder buffer;

        /**
         * The converter is created before the factory is reset.
         */
        public EncoderState(ConverterFactory factory) {
            this.decoder= factory.create();
            factory.reset();
            this.buffer= new StringBuilder();
        }
    }

}
