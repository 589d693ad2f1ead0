/*
 * Guesses UTF-16LE by reading up to the first 30 bytes as little-endian 16-bit units. A leading
 * FEFF byte order mark gives full confidence at once. Otherwise scoreChar adjusts a starting score
 * of 10 for each unit, stopping early at 0 or 100.
 */
package app.core;

public final class Utf16LeDetector extends EncodingDetector
{
    @Override
    public final DetectionResult detect(SampleData data)
    {
        int confidence = 10;
        int bytesToCheck = Math.min(data.bytes.length, 30);

        for (int i = 0; i < bytesToCheck - 1; i += 2)
        {
            // Little-endian pairing puts the second byte high, so bytes FF FE form 0xFEFF.
            int ch = (data.bytes[i + 1] & 0xFF) << 8 | (data.bytes[i] & 0xFF);
            if (i == 0 && ch == 0xFEFF)
            {
                // Found BOM
                confidence = 100;
                break;
            }
            confidence = scoreChar(ch, confidence);
            if (confidence == 0 || confidence == 100)
                break;
        }

        // With fewer than four bytes and no byte order mark, the score drops to 0, and any score
        // of zero returns null.
        if (bytesToCheck < 4 && confidence < 100)
            confidence = 0;

        if (confidence > 0)
            return new DetectionResult(this, confidence);
        return null;
    }


    public Utf16LeDetector()
    {
        super(0);
    }


    @Override
    public final String getName()
    {
        return "UTF-16LE";
    }
}
