/*
 * Writes path geometry to one of three owners chosen by the constructor. Mode 0 appends text
 * operators to an ImageData's content, and mode 1 writes float pairs and operator bytes through a
 * PdfTrailer's info object. Mode 2 writes length-prefixed records to a DrawContext stream. In
 * modes 0 and 1, visitList starts a subpath, visitTable and visitText add curves and polylines,
 * and visitBlock may close it; inPath means the next point must begin with a move, and lastValue
 * holds the last point written. In mode 2, beginPath and endPath bracket a record: inPath marks it
 * as open and lastValue holds its start position.
 */
package app.core;

public final class PathWriter implements Visitor {
   /**
    * Set once: 0 for an ImageData owner, 1 for a PdfTrailer, 2 for a DrawContext; the mode
    * branches cast owner to match.
    */
   public final int mode;
   public boolean inPath;
   /**
    * A packed point compared with PointPacker.equalPoints in modes 0 and 1, a stream position in
    * mode 2.
    */
   public long lastValue;
   public Object owner;

   public PathWriter(PdfTrailer trailer) {
      this.mode = 1;
      this.lastValue = 0L;
      this.owner = trailer;
   }

   public PathWriter(ImageData image) {
      this.mode = 0;
      this.lastValue = 0L;
      this.owner = image;
   }

   /**
    * lastValue keeps its default of 0 until beginPath records a position.
    */
   public PathWriter(DrawContext context) {
      this.mode = 2;
      this.owner = context;
   }

   /**
    * Both branches do the same: the next point will start with a move, and the previous end point
    * is forgotten.
    */
   @Override
   public boolean visitList(PathCommand command) {
      switch(this.mode) {
      case 0:
         this.inPath = true;
         this.lastValue = 0L;
         return true;
      case 1:
      default:
         this.inPath = true;
         this.lastValue = 0L;
         return true;
      }
   }

   /**
    * If a subpath is just starting, p0 becomes a move; otherwise a line to p0 is written only when
    * p0 differs from the last end point, so curves that join end to start get no extra line.
    */
   @Override
   public boolean visitTable(Points4 curve) {
      long[] controls;
      int i;
      switch(this.mode) {
      case 0:
         if(this.inPath) {
            this.moveTo(curve.p0);
            this.inPath = false;
         } else if(!PointPacker.equalPoints(this.lastValue, curve.p0)) {
            this.lineTo(curve.p0);
         }

         // The mode 0 branch writes p1, p2 and p3 separated by spaces and ends with the curve
         // operator.
         controls = new long[]{curve.p1, curve.p2, curve.p3};
         switch(this.mode) {
         case 0:
            for(i = 0; i < 3; ++i) {
               ((ImageData)this.owner).writeNumber(controls[i]);
               if(i < 2) {
                  ((ImageData)this.owner).content.append(" ");
               }
            }

            ((ImageData)this.owner).content.append(" c ");
            break;
         default:
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeFloatPair(controls[0]);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeAttributeId((byte)81);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeFloatPair(controls[1]);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeAttributeId((byte)82);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeFloatPair(controls[2]);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeAttributeId((byte)69);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeByte((byte)-109);
         }

         // Storing the end point lets the next segment decide whether it needs a connecting line.
         this.lastValue = curve.p3;
         return true;
      // Mode 1 takes this branch; its inner switch writes each control point as a float pair plus
      // an attribute id, then one operator byte.
      default:
         if(this.inPath) {
            this.moveTo(curve.p0);
            this.inPath = false;
         } else if(!PointPacker.equalPoints(this.lastValue, curve.p0)) {
            this.lineTo(curve.p0);
         }

         controls = new long[]{curve.p1, curve.p2, curve.p3};
         switch(this.mode) {
         case 0:
            for(i = 0; i < 3; ++i) {
               ((ImageData)this.owner).writeNumber(controls[i]);
               if(i < 2) {
                  ((ImageData)this.owner).content.append(" ");
               }
            }

            ((ImageData)this.owner).content.append(" c ");
            break;
         default:
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeFloatPair(controls[0]);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeAttributeId((byte)81);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeFloatPair(controls[1]);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeAttributeId((byte)82);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeFloatPair(controls[2]);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeAttributeId((byte)69);
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeByte((byte)-109);
         }

         this.lastValue = curve.p3;
         return true;
      }
   }

   /**
    * With inPath set, the first point is a move and the rest are lines, e.g. points a, b, c give
    * move a, line b, line c; with inPath clear, every point including the first is a line. An
    * empty list writes nothing and leaves lastValue unchanged.
    */
   @Override
   public boolean visitText(PointEntry entry) {
      switch(this.mode) {
      case 0:
         if(entry.points.size > 0) {
            for(int i = 0; i < entry.points.size; ++i) {
               if(this.inPath) {
                  this.moveTo(entry.points.get(0));
                  this.inPath = false;
               } else {
                  this.lineTo(entry.points.get(i));
               }
            }

            this.lastValue = entry.points.get(entry.points.size - 1);
         }

         return true;
      case 1:
      default:
         if(entry.points.size > 0) {
            for(int i = 0; i < entry.points.size; ++i) {
               if(this.inPath) {
                  this.moveTo(entry.points.get(0));
                  this.inPath = false;
               } else {
                  this.lineTo(entry.points.get(i));
               }
            }

            this.lastValue = entry.points.get(entry.points.size - 1);
         }

         return true;
      }
   }

   /**
    * Closes the subpath only when the command is closed and at least one point was written since
    * visitList.
    */
   @Override
   public boolean visitBlock(PathCommand command) {
      switch(this.mode) {
      case 0:
         if(!this.inPath && command.closed) {
            ShaderState buffer = ((ImageData)this.owner).content;
            buffer.append("h");
            buffer.append(" ");
         }

         return true;
      case 1:
      default:
         if(!this.inPath && command.closed) {
            ((TypedWrapper)((PdfTrailer)this.owner).info).writeByte((byte)-124);
         }

         return true;
      }
   }

   /**
    * Writes a move without touching inPath or lastValue; callers update those.
    */
   public void moveTo(long point) {
      switch(this.mode) {
      case 0:
         ((ImageData)this.owner).writeNumber(point);
         ((ImageData)this.owner).content.append(" m ");
         break;
      default:
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeFloatPair(point);
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeAttributeId((byte)76);
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeByte((byte)107);
      }

   }

   public void lineTo(long point) {
      switch(this.mode) {
      case 0:
         ((ImageData)this.owner).writeNumber(point);
         ((ImageData)this.owner).content.append(" l ");
         break;
      default:
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeFloatPair(point);
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeAttributeId((byte)69);
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeByte((byte)-101);
      }

   }

   /**
    * Writes the same curve output as the inner switch of visitTable, without the leading move or
    * line and without updating lastValue.
    */
   public void writeCurve(long[] points) {
      int i;
      switch(this.mode) {
      case 0:
         for(i = 0; i < 3; ++i) {
            ((ImageData)this.owner).writeNumber(points[i]);
            if(i < 2) {
               ((ImageData)this.owner).content.append(" ");
            }
         }

         ((ImageData)this.owner).content.append(" c ");
         break;
      default:
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeFloatPair(points[0]);
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeAttributeId((byte)81);
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeFloatPair(points[1]);
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeAttributeId((byte)82);
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeFloatPair(points[2]);
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeAttributeId((byte)69);
         ((TypedWrapper)((PdfTrailer)this.owner).info).writeByte((byte)-109);
      }
   }

   /**
    * Writes a 12-byte header of two shorts and two ints before the mapper data; unlike beginPath,
    * its size fields are constants and are never patched.
    */
   public void writeStart(GradientMapper mapper) {
      ((DrawContext)this.owner).ops.out.writeShort((short)16428);
      ((DrawContext)this.owner).ops.out.writeShort((short)0);
      ((DrawContext)this.owner).ops.out.writeInt(36);
      ((DrawContext)this.owner).ops.out.writeInt(24);
      ((DrawContext)this.owner).ops.writeStart(mapper);
   }

   /**
    * Does nothing unless beginPath opened a record. Example: a record starting at 100 and ending
    * at 160 gets 60 and then 48 written at 104, the second size leaving out the 12-byte header.
    * Seeking back to the end makes later writes follow the record, and the int cast limits a
    * record to int range.
    */
   public void endPath() {
      if(this.inPath) {
         this.inPath = false;
         long end = ((DrawContext)this.owner).stream.position();
         int length = (int)(end - this.lastValue);
         // Patch the two size fields of the header written by beginPath.
         ((DrawContext)this.owner).stream.seek(this.lastValue + 4L);
         ((DrawContext)this.owner).ops.out.writeInt(length);
         ((DrawContext)this.owner).ops.out.writeInt(length - 12);
         ((DrawContext)this.owner).stream.seek(end);
      }
   }

   /**
    * Ignored while a record is open, so records never nest. The header is 2 + 2 + 4 + 4 = 12
    * bytes, and its two zero ints are placeholders that endPath overwrites.
    */
   public void beginPath(int type, short flags) {
      if(!this.inPath) {
         this.inPath = true;
         this.lastValue = ((DrawContext)this.owner).stream.position();
         ((DrawContext)this.owner).ops.out.writeShort((short)type);
         ((DrawContext)this.owner).ops.out.writeShort(flags);
         ((DrawContext)this.owner).ops.out.writeInt(0);
         ((DrawContext)this.owner).ops.out.writeInt(0);
      }

   }
}
