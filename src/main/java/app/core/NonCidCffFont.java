package app.core;

/**
 * A CFF font whose glyphs are named, not CID-keyed; it carries its encoding.
 */
public class NonCidCffFont extends CffFontProgram {
    public CffCharStrings encoding;

    public NonCidCffFont(CffReader parser, CffHeader header, IndexTable nameIndex, CffTopDict topDict,
                         IndexTable stringIndex, IndexTable subrIndex, IndexTable charStrings, HmtxTable charset,
                         CffCharStrings encoding) {
        super(parser, header, nameIndex, topDict, stringIndex, subrIndex, charStrings, charset);
        this.encoding = encoding;
    }

    @Override
    public boolean isCid() {
        return false;
    }

    /** The custom encoding bytes; null for a predefined encoding, which the Top DICT names. */
    @Override
    protected byte[] encodingBytes() {
        return encoding.getData();
    }
}
