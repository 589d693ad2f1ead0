/*
 * Turns one image into a frame record and writes it through an Options writer. loadFrame must run
 * first. It keeps the input bytes unchanged when the format is 5 and no decoder is available.
 * Otherwise it decodes the image and recompresses it at quality 90. In both cases it sets
 * frameData, width, height and mode. writeHeader, writeFooter and writeFrameData then read those
 * fields and emit opcodes, short values and the raw bytes. writeFrameData reads frameData.length,
 * so it throws if loadFrame has not run.
 */
package app.core;

public final class FrameEncoder
{
   public Options writer;
   /**
    * Holds two floats packed into 64 bits, which writeHeader unpacks. It stays 0 until loadFrame
    * sets it.
    */
   public long timestamp;
   public int height;
   public byte[] frameData;
   /**
    * Zero until loadFrame sets it to 2. writeFooter writes it as its first byte.
    */
   public byte mode;
   public int width;

   public FrameEncoder(final Options writer) {
      this.timestamp = 0L;
      this.writer = writer;
   }
   
   public final void loadFrame(final byte[] array, final Decoder decoder, final long timestamp) {
      this.timestamp = timestamp;
      final ImageInfo detectFormatInfo = ImageFormat.readInfo(array);
      final int detectFormat = ImageFormat.detectFormat(array);
      // Format 5 is stored as it is unless a decoder is available
      final boolean passThrough = detectFormat == 5;
      Object frameData;
      if (passThrough) {
         frameData = array;
      }
      else {
         // Left null here, because every path outside format 5 goes through the recompression
         // below, which fills it.
         frameData = null;
      }
      this.frameData = (byte[])frameData;
      final boolean useDecoder = decoder != null && decoder.isAvailable();
      this.width = detectFormatInfo.width;
      this.height = detectFormatInfo.height;
      // Runs for every format except 5, and also for format 5 when a decoder is ready. So an
      // available decoder always replaces the raw bytes with recompressed ones.
      if (!passThrough || useDecoder) {
         final DecodedImage image;
         if (useDecoder) {
            image = decoder.decode(array);
         }
         else {
            image = new DecodedImage(array);
         }
         try {
            final BufferedByteSource byteSource = new BufferedByteSource(0);
            try {
               image.compress(byteSource, 90);
               this.frameData = byteSource.toByteArray();
            }
            finally {
               byteSource.close();
            }
            // The decoded image's size replaces the size taken from readInfo.
            this.width = image.getWidth();
            this.height = image.getHeight();
         }
         finally {
            // Recycling sits in finally, so the image is released even when compress or the buffer
            // throws.
            image.recycle();
         }
      }
      this.mode = 2;
   }

   public final void writeHeader() {
      this.writer.writeByteValue((byte)0);
      this.writer.writeOpcode((byte)100);
      this.writer.writeByteValue((byte)2);
      this.writer.writeOpcode((byte)98);
      // Cast to short, so only the low 16 bits of width reach the writer. The same holds for
      // height below.
      this.writer.writeShortValue((short)this.width);
      this.writer.writeOpcode((byte)108);
      this.writer.writeShortValue((short)this.height);
      this.writer.writeOpcode((byte)107);
      // The low and high 32 bits hold one float each
      this.writer.writePair(PrintUtils.roundToInt(PrintUtils.scaleToUnits(Float.intBitsToFloat((int)this.timestamp))), PrintUtils.roundToInt(PrintUtils.scaleToUnits(Validator.highFloat(this.timestamp))));
      this.writer.writeOpcode((byte)103);
   }

   public final void writeFooter() {
      this.writer.writeByteValue(this.mode);
      this.writer.writeOpcode((byte)101);
      this.writer.writeShortValue((short)0);
      this.writer.writeOpcode((byte)109);
      this.writer.writeShortValue((short)this.height);
      this.writer.writeOpcode((byte)99);
   }

   public final void writeFrameData() {
      final Options writer = this.writer;
      final byte[] frameData = this.frameData;
      ((ByteSource)writer.out).writeByte((byte)-6);
      writer.writeLength(frameData.length);
      for (int i = 0; i < frameData.length; ++i) {
         writer.writeRawByte(frameData[i]);
      }
   }
   
}
