/*
 * A read-only byte stream over a chain of fixed-size sectors inside another ByteSource, where a
 * table maps each sector number to the next one. A read turns the current position into a block
 * index, loads that block's bytes from the underlying source on a cache miss, and copies out of it
 * block by block. Loaded blocks are kept in a small map keyed by their byte offset. The last block
 * index and its sector are remembered, so reading the next block in order costs one table lookup
 * instead of a walk from the start. Writing, resizing, flushing and closing all throw.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;

public class CachedStream extends ByteSource
{
    public ByteSource source;
    public int startSector;
    public long position;
    public long length;
    public int blockSize;
    public TypedWrapper table;
    public HashMap<Long, byte[]> blockCache = new HashMap<Long, byte[]>(10);
    /**
     * Index of the most recently loaded block. The start value means the sequential shortcut
     * cannot match any non-negative block index before the first load.
     */
    public int lastBlock = Integer.MIN_VALUE;
    /**
     * Sector number of the block at lastBlock; it is the starting point for the one-step lookup.
     */
    public int lastChain = 0;

    public CachedStream(ByteSource fatData, TypedWrapper fat, int startSector, int length, int blockSize)
    {
        this.table = fat;
        this.length = length;
        this.startSector = startSector;
        this.source = fatData;
        this.blockSize = blockSize;
        this.position = 0;
    }

    @Override
    public final boolean canWrite()
    {
        return false;
    }


    @Override
    public final void close()
    {
        throw new UnsupportedOperationException("Close()");
    }


    @Override
    public final void flush()
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public final long getLength()
    {
        return length;
    }


    @Override
    public final long getPosition()
    {
        return position;
    }


    @Override
    public final void setLength(long value)
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public final void write(byte[] buf, int pos, int count)
    {
        throw new UnsupportedOperationException();
    }


    @Override
    public final void writeByte(byte value)
    {
        throw new UnsupportedOperationException("WriteByte(byte value)");
    }


    @Override
    public final void setPosition(long position)
    {
        this.position = position;
    }

    @Override
    public final boolean canRead()
    {
        return true;
    }


    @Override
    public final int readByte()
    {
        byte[] buf = new byte[1];
        // A read of zero bytes means the position is at or past the end, and this is reported as
        // -1.
        if (read(buf, 0, 1) == 0)
        {
            return -1;
        }
        return buf[0] & 0xff;
    }


    @Override
    public final long seek(long offset, int origin)
    {
        if (origin == 0)
        {
            this.position = offset;
        }
        else if (origin == 1)
        {
            this.position = this.position + offset;
        }
        else if (origin == 2)
        {
            // Origin 2 subtracts the offset from the length, so a positive offset moves back from
            // the end.
            this.position = length - offset;
        }
        return this.position;
    }


    @Override
    public final int read(byte[] buf, int pos, int count)
    {
        long total = 0;
        // Clamps the request to the bytes left. For example, with length 1000, position 900 and
        // count 500, only 100 bytes are read; at or past the end the count becomes 0 and the
        // method returns 0.
        count = Math.max(Math.min(count, (int) (length - position)), 0);
        while (count > total)
        {
            byte[] cache = null;
            // For example, with blockSize 512 and position 1300, this gives block 2, whose byte
            // offset is 1024, and 276 bytes into it (see 243).
            int blockIndex = (((int) position) / blockSize);
            long blockOffset = (blockIndex * blockSize);
            if ((cache = ByteUtil.findBlock(blockCache, blockOffset)) == null)
            {
                int chain = startSector;
                boolean got = false;
                // When the requested block directly follows the last one loaded, one table lookup
                // from lastChain gives its sector and the full walk is skipped.
                if (blockIndex - 1 == lastBlock)
                {
                    chain = table.getTableEntry(lastChain);
                    got = true;
                }
                if (!got)
                {
                    // walk the sector chain up to the requested block
                    for (int i = 0; i < blockIndex; i++)
                    {
                        // Sector values -2 and -1 end the chain, so trying to step past them means
                        // the stream is shorter than the table walk needs.
                        if (chain == -2 || chain == -1) throw new IllegalStateException("Unable to read beyound stream.");
                        chain = table.getTableEntry(chain);
                    }
                }

                lastBlock = blockIndex;
                lastChain = chain;

                {
                    ByteSource input = source;
                    Encoding.initialize();
                    source.setPosition(ByteUtil.sectorOffset(chain, blockSize == 512));
                    int count2 = blockSize;

                    if ((count2) < 0)
                    {
                        throw new IllegalArgumentException("count");
                    }
                    byte[] buffer2 = new byte[count2];
                    int offset = 0;
                    // Reads until the block is full or the source returns 0. After a short read,
                    // the cached array holds only the bytes actually read (220).
                    do
                    {
                        int num2 = input.read(buffer2, offset, count2);
                        if (num2 == 0)
                        {
                            break;
                        }
                        offset += num2;
                        count2 -= num2;
                    }
                    while (count2 > 0);
                    if (offset != blockSize)
                    {
                        cache = new byte[offset];
                        System.arraycopy(buffer2, 0, cache, 0, offset);
                    }
                    else
                    {
                        cache = buffer2;
                    }
                }

                // evict one cached block when the cache is full
                if (blockCache.size() > 10)
                {
                    // The key evicted is simply the first in HashMap iteration order, which is not
                    // necessarily the oldest block.
                    Iterator<Long> iter = blockCache.keySet().iterator();
                    if (iter.hasNext())
                    {
                        long lastIndex = iter.next();
                        PrintUtils.removeEntry(blockCache, lastIndex);
                    }
                }
                PrintUtils.putEntry(blockCache, blockOffset, cache);
            }
            int safe = ((int) position) % blockSize;

            // Copies no more than the rest of the block or the rest of the request. Continuing the
            // example, that is at most 512 - 276 = 236 bytes before moving on to block 3.
            long amount = Math.min(blockSize - safe, count - total);
            System.arraycopy(cache, safe, buf, pos, (int) amount);
            position += amount;
            total += amount;
            pos += amount;
        }

        return (int) total;
    }
}
