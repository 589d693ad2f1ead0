/*
 * Reads a run of records from the input source, starting at its offset. Each record begins with an
 * int type and an int size, and the size is read as unsigned and counted from the record start.
 * Subclasses handle begin, each record, finish and cleanup. After readRecord the stream seeks to
 * the record's end, so a subclass does not have to consume every byte. The loop stops at end of
 * data, when firstOnly is set and found is true, when fewer than 8 bytes remain, when the size is
 * below 8, or when the type is 0 or 14.
 */
package app.core;

public abstract class RecordReader extends FormatReader {
    public RecordHeader records;
    public StyleSourceBase stream;

    public abstract void onRecordEnd();

    public abstract ReadResult finish();

    public abstract void begin();

    public abstract void readRecord();

    public RecordReader(InputInfo input, ReadOptions options) {
        super(input, options);
    }

    @Override
    public final ReadResult read() {
        InputInfo in = this.input;
        ByteSource reader = in.source;
        reader.seek(in.offset);
        StyleSourceBase dataStream = new StyleSourceBase(reader);
        this.stream = dataStream;
        this.records = new RecordHeader(dataStream);
        begin();
        try {
            while (reader.position() < reader.length() && (!this.options.firstOnly || !this.found) && reader.position() + 8L <= reader.length()) {
                RecordHeader recordsVar = this.records;
                long start = recordsVar.stream.source.position();
                recordsVar.type = recordsVar.stream.readInt();
                // Masking reads the size as unsigned, so an int of -1 becomes 4294967295.
                recordsVar.size = recordsVar.stream.readInt() & 0xffffffffL;
                recordsVar.end = start + recordsVar.size;
                RecordHeader recordsVar2 = this.records;
                if (recordsVar2.size < 8L) {
                    break;
                }
                int type = recordsVar2.type;
                if (type == 0 || type == 14) {
                    break;
                }
                readRecord();
                RecordHeader recordsVar3 = this.records;
                recordsVar3.stream.source.seek(recordsVar3.end);
            }
            return finish();
        } finally {
            // onRecordEnd runs even when reading or finish throws.
            onRecordEnd();
        }
    }
}
