/*
 * Table of PLCF records whose kind fixes both the data size handed to the base table and the
 * record type that createRecord builds.
 */
package app.document;

import app.core.StyleSourceBase;

public final class RecordFactory extends PlcfTable<PlcfEntryData>
{
    public final int kind;
    
    public RecordFactory(final int kind) {
        // Kind 1 gives 22, 2 gives 26, 3 gives 6, 4 gives 0, and kind 0 or any other value gives
        // 30.
        super((kind == 1) ? 22 : ((kind == 2) ? 26 : ((kind == 3) ? 6 : ((kind == 4) ? 0 : 30))));
        this.kind = kind;
    }
    
    @Override
    public PlcfData createRecord(final StyleSourceBase styleSourceBase) {
        switch (this.kind) {
            case 0: {
                return new PlcfEntryData(styleSourceBase);
            }
            case 1: {
                return new PlcfRangeData(styleSourceBase);
            }
            case 2: {
                return new PlcfShapeData(styleSourceBase);
            }
            case 3: {
                return new PlcfTextData(styleSourceBase);
            }
            default: {
                // Kind 4 and unknown kinds fall through to here and are decided by dataSize: 0
                // yields null, 4 reads one int into a PlcfValueData, and any other size throws.
                if (this.dataSize != 0) {
                    if (this.dataSize == 4) {
                        return new PlcfValueData(styleSourceBase.readInt());
                    }
                    throw new IllegalStateException("You need to override this method to read PLCF data.");
                }
                else {
                    return null;
                }
            }
        }
    }
}
