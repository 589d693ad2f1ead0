/*
 * Reads a contents header from a style stream and turns two 32-bit flag words into properties
 * through one FlagWriter. After two skipped shorts, the first int supplies most flags and the
 * second supplies only bit 0. Each writeFlag call maps one bit to a property key. The values
 * returned for three bits are kept and fed back into later writeRef calls.
 */
package app.document;

import app.core.StyleSource;
import app.core.StyleSourceBase;

public abstract class ContentsFlagsBase extends BaseContents {
  public ContentsFlagsBase(StyleSourceBase ss) {
    ss.readShort();
    ss.readShort();
    int maxQueries = (int) (ss.readInt() & 0xffffffffL);
    int maxResults = (int) (0xffffffffL & ss.readInt());
    FlagWriter w1 = new FlagWriter(ss, properties);
    w1.bits = maxQueries;

    w1.writeFlag(0x00000001, 4, 31010);
    w1.writeFlag(0x00000002, 4, 31005);
    w1.writeFlag(0x00000004, 4, 31000);
    w1.writeFlag(0x00000008, 4, 31075);
    w1.writeFlag(0x00000010, 1, 31020);
    w1.writeFlag(0x00000020, 1, 31080);
    w1.writeFlag(0x00000040, 1, 31085);
    w1.writeFlag(0x00000080, 1, 31045);
    w1.writeFlag(0x00000200, 2, 31090);
    w1.writeFlag(0x00000400, 4, 31095);
    w1.writeFlag(0x00000800, 2, 31100);
    w1.writeFlag(0x00001000, 2, 31105);
    w1.writeFlag(0x00002000, 2, 31110);
    w1.writeFlag(0x00004000, 2, 31115);
    w1.writeFlag(0x00008000, 2, 31120);
    w1.writeFlag(0x00010000, 1, 31125);
    w1.writeFlag(0x00020000, 1, 31130);
    w1.writeFlag(0x00040000, 1, 31135);
    w1.writeFlag(0x00100000, 1, 31140);
    w1.writeFlag(0x00200000, 1, 31145);
    // These return values are kept because the writeRef calls below pair the same bits with them.
    int last2 = w1.writeFlag(0x00400000, 4, 31999);
    int last3 = w1.writeFlag(0x00800000, 4, 31999);
    w1.writeFlag(0x01000000, 4, 31040);
    w1.writeFlag(0x02000000, 4, 31050);
    w1.writeFlag(0x04000000, 4, 31055);
    w1.writeFlag(0x08000000, 2, 31070);
    w1.writeFlag(0x10000000, 2, 31060);
    w1.writeFlag(0x20000000, 2, 31065);

    // bits must point at the second word before its bit 0 is read, and back at the first word
    // before writeEntry. Moving a call across these assignments would read the wrong word.
    w1.bits = maxResults;
    int refNode = w1.writeFlag(0x00000001, 4, 31999);
    w1.bits = maxQueries;
    w1.writeEntry(0x00000100, 31025);

    w1.writeRef(0x00400000, last2, 31030);
    w1.writeRef(0x00800000, last3, 31015);

    w1.bits = maxResults;
    w1.writeRef(0x00000001, refNode, 31155);
  }

  public ContentsFlagsBase(StyleSource parent) {
    this(new StyleSourceBase(parent.getStream("contents")));
  }
}
