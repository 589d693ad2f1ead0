/*
 * Holds a drawing shape's geometry, placement, fill and text state. Most getters go through
 * getAttribute, which reads the shape's own AttributeTable first, then the defaults for its shape
 * code from ShapeTypeCache, then the global defaults. Size, name and coordinate accessors work
 * through getProperties, which builds a DefaultProperties lazily; setContent instead makes the
 * content object serve as the properties as well. The fillType given to the constructor decides
 * whether the fill and text anchor come from the shape's own fields and attributes (1) or from its
 * ShapeTree or GroupShape content (0). requestLayout, layoutInBounds and transformToRoot turn
 * relative sizes, image sizes and nested group coordinates into absolute point values.
 */
package app.document;

import app.core.CharUtil;
import core.CopperColor;
import core.ExtensionList;
import core.HashUtils;
import app.core.ImageFormat;
import core.MathUtils;
import app.core.PatternUtils;
import core.PixelSize;
import app.core.FloatRect;
import core.RegistryDefaults;
import app.core.Size;
import app.core.StringUtils;
import core.ZipStreamReader;

/**
 * Base class for drawing shapes: geometry, fill and text settings backed by an attribute table.
 * Inset and offset attributes are stored in EMU (12700 per point).
 */
public abstract class Shape extends ContainerNode<DocNode> implements AttributedNode, Textual, Sizable, Positionable, Renderable {
   /**
    * Cache for getGroupShape; it is filled only when the content is a GroupShape, so while it is
    * null the lookup runs again on each call.
    */
   public GroupShape shapeCoords;
   /**
    * Created lazily by getTextLayout; copyWith sets it to null so a copy builds its own.
    */
   public FontSettings textLayout;
   /**
    * Installed through setContent, which also makes it the properties object and sets its owner to
    * this shape; callers cast it to ShapeTree, GroupShape or ChartNode as they need.
    */
   public ServiceBase content;
   /**
    * Backs every size, name, title and coordinate accessor; getProperties puts a DefaultProperties
    * here when it is null.
    */
   public ShapeProperties list;
   /**
    * Of these four, only localOffsetY and localWidth are read here, by hasExplicitPosition, where
    * a positive value in either counts as an explicit position.
    */
   public int localOffsetX;
   public int localOffsetY;
   public int localWidth;
   public int localHeight;
   public long child;
   public boolean vertical;
   /**
    * Created on first use by getAnchor and then reused.
    */
   public Anchor anchor;
   /**
    * The shape's own fill, used when fillType is 1; with any other fillType, getFill overwrites it
    * on each call with the fill taken from the ShapeTree content.
    */
   public Fill fill;
   /** The shape written in mc:Fallback when a DrawingML shape is saved in strict mode, or null. */
   public Shape fallbackShape;
   /** The markup the shape was read from and is written in: 0 DrawingML, 1 VML. */
   public byte markupLanguage;
   /** What kind of DrawingML drawing the shape is. */
   public final ShapeData shapeData = new ShapeData();
   /** The OLE object or ActiveX control the shape shows, or null. */
   public Tokenizer oleObject;
   /**
    * Attribute values set on this shape, keyed by int; getAttribute falls back to type and global
    * defaults for keys missing here, while getRawAttribute does not.
    */
   public AttributeTable attributes = new AttributeTable();
   /**
    * A separate key-value store used by the deprecated colour, event-handler and style members and
    * by parentContainer; copyWith gives the copy its own copy() of it.
    */
   public ConfigSource style = new ConfigValues();
   public long lastLayoutX = 0L;
   public long lastLayoutY = 0L;
   /**
    * Packed coordinate size computed by getCoordSize when the properties lack a positive
    * coordinate width or height; getCoordSize recomputes it only while it equals 0L.
    */
   public long cachedSize = CopperColor.packSize(0, 0);
   /**
    * Width and height stored as float bits (width in the low 32 bits), written by the
    * relative-size steps of requestLayout before insets are taken off; each step replaces one half
    * and keeps the other.
    */
   public long cachedBounds = ZipStreamReader.packSize(0.0F, 0.0F);
   /**
    * Set by the constructor; 1 means the shape keeps its own SolidFill and reads its text anchor
    * from attribute 136, and 0 means the fill and anchor come from the content.
    */
   public byte fillType;

    /**
     * Follows the style's parent link to its container; returns null when the link is missing or
     * has no container.
     */
    private ContainerNode parentContainer() {
        ParentLink link = this.style.getParentLink();
        return link != null && link.container != null ? link.container : null;
    }
   /**
    * When the coordinate width and height are both positive, they are returned packed. Otherwise
    * any side that is missing is taken from the path bounds (attribute 325), truncated to int and
    * cached. Example: coordinate width 0, coordinate height 500 and path bounds 300.7 wide give
    * the packed pair (300, 500).
    */
   public final long getCoordSize() {
      if (this.getProperties().getCoordWidth() > 0 && this.getProperties().getCoordHeight() > 0) {
         return this.getSizeLong();
      } else {
         if (this.cachedSize == 0L) {
            FloatRect bounds = this.getGeometryBounds();
            if (bounds.isEmpty()) {
               // An empty path is replaced by a 1 by 1 box, so a side that comes from the bounds
               // is 1 rather than 0.
               bounds = new FloatRect(0.0F, 0.0F, 1.0F, 1.0F);
            }

            this.cachedSize = CopperColor.packSize(this.getProperties().getCoordWidth() <= 0 ? (int) bounds.width : this.getProperties().getCoordWidth(), this.getProperties().getCoordHeight() <= 0 ? (int) bounds.height : this.getProperties().getCoordHeight());
         }

         return this.cachedSize;
      }
   }
   /**
    * Returns the parent container's owner only when that owner is a Shape; a shape whose container
    * belongs to any other kind of node gets null.
    */
   public final Shape getParentShape() {
      if (this.parentContainer() != null) {
         DocNode owner = this.parentContainer().owner;
         return Shape.class.isInstance(owner) ? (Shape) owner : null;
      }
      return null;
   }

   /**
    * Despite its name, this replaces the fill. Null clears the own fill field only. A SolidFill is
    * accepted only when fillType is 1 and a PictureFill only when fillType is 0. With fillType 1
    * the fill is stored in the field; otherwise it is cast to PictureFill, handed to the ShapeTree
    * content and given this shape as owner.
    */
   @Override
   @Deprecated
   public void addListener(Fill newFill) {
      if (newFill == null) {
         this.fill = null;
      } else if (newFill instanceof SolidFill && this.fillType != 1 || newFill instanceof PictureFill && this.fillType != 0) {
         throw new IllegalStateException("Invalid fill type for this node.");
      } else {
         if (this.fillType == 1) {
            this.fill = newFill;
         } else {
            ((ShapeTree) this.content).setFill((PictureFill) newFill);
            ((PictureFill) newFill).owner = this;
         }
      }
   }
   public final void setColorIndex(int index) {
      this.attributes.set(138, index);
   }
   /**
    * Converts the EMU value under key to points by dividing by 12700. Plain shapes (object type 0)
    * return that result unchanged. For other shapes, the bottom inset (4146) is forced to 0 when
    * the format version is set and below 15, the object type is not 1, and the section's parent
    * has node type 7. Then anything under 0.05 pt, negatives included, becomes 0. Example: 317 EMU
    * is 0.025 pt, which returns 0.
    */
   public final float getInsetPoints(int key) {
      float inset = (float) ((double) ((Integer) this.getAttribute(key)).intValue() / 12700.0D);
      if (this.isPlainShape()) {
         return inset;
      } else {
         if (key == 4146) {
            // Node type 7 is the table-cell type, the same one layoutInBounds finds with
            // findAncestor(7) and casts to TableCell.
            boolean inTableCell = this.getSectionNode() != null && this.getSectionNode().getParent() != null && this.getSectionNode().getParent().getNodeType() == 7;
            boolean isObjectType1 = this.getObjectType() == 1;
            // A format version of 0 does not count, so only versions 1 to 14 clear the inset.
            boolean olderFormat = this.getDocument().info.formatVersion.value != 0 && this.getDocument().info.formatVersion.value < 15;
            if (olderFormat && !isObjectType1 && inTableCell) {
               inset = 0.0F;
            }
         }

      return inset < 0.05D ? 0.0F : inset;
      }
   }
   /**
    * Only shapes with fillType 1 can qualify. Either the name contains PowerPlusWaterMarkObject
    * and the shape is cropped, or it contains WordPictureWatermark and the shape code is 75. In
    * addition, child 4 returned by findChild must be an Attribute that is active.
    */
   public final boolean isWatermark() {
      if (this.fillType != 1) {
         return false;
      } else {
         boolean named = this.getName().contains("PowerPlusWaterMarkObject") && this.isCropped() || this.getName().contains("WordPictureWatermark") && this.isTextPlaceholder();
         if (!named) {
            return false;
         } else {
            DocNode candidate = this.findChild(4);
            Attribute attribute = (Attribute) (Attribute.class.isInstance(candidate) ? candidate : null);
            return attribute != null && attribute.isActive();
         }
      }
   }

   /**
    * After the first hit, the cached GroupShape is returned without looking at the content again.
    */
   public final GroupShape getGroupShape() {
      return this.shapeCoords != null ? this.shapeCoords : (this.shapeCoords = (GroupShape) (GroupShape.class.isInstance(this.content) ? this.content : null));
   }

   /**
    * ensureMutable runs before the index lookup and removal. A missing key is ignored, so removing
    * twice does nothing more. Afterwards getAttribute returns the type or global default for the
    * key.
    */
   @Deprecated
   public void removeAttribute(int key) {
      AttributeStore store = this.attributes;
      store.ensureMutable();
      int index = store.indexOfKey(key);
      if (index >= 0) {
         store.removeAtIndex(index);
      }
   }
   public void setLocked(boolean locked) {
      this.attributes.set(954, locked);
   }
   /**
    * True unless the shape has code 75, is a placeholder frame (-2) or table (201), is fixed
    * height, is cropped, or has code 100.
    */
   public final boolean isBasicShape() {
      return !this.isTextPlaceholder() && !this.isSpecialType() && !this.isFixedHeight() && !this.isCropped() && this.getShapeCode() != 100;
   }

   /**
    * Null is rejected with a NullPointerException naming value; getTitle returns "" for a title
    * without text.
    */
   public void setTitle(String title) {
      if (title == null) {
         throw new NullPointerException("value");
      } else {
         this.getProperties().setTitle(title);
      }
   }
   /**
    * Validates the new height. When isFilled is true, it scales the width by the same factor,
    * taking the current size from getSizeOrDefault; for example, a 100 x 50 size with a new height
    * of 100 gives a ratio of 2 and a width of 200. The width is set before the height. A
    * relative-height attribute 1985 stored on the shape is reset to 0, which makes requestLayout
    * skip it from then on.
    */
   public void setHeight(double height) {
      double validated = BoundsUtils.validateDimension(this, height, true, "height");
      if (this.isFilled()) {
         long size = this.getSizeOrDefault();
         double ratio = validated / (double) ZipStreamReader.unpackHeight(size);
         // The width is read from the low 32 bits of the packed size as float bits.
         double width = (double) Float.intBitsToFloat((int) size) * ratio;
         this.setWidthInternal(BoundsUtils.validateDimension(this, width, true, "width"), true);
      }

      this.setHeightInternal(validated, true);
      if (this.attributes.peek(1985) != null) {
         this.attributes.set(1985, 0);
      }
   }
   /**
    * Called by the constructor with the part's next id; getShapeId and K3 read it back.
    */
   final void setShapeId(int id) {
      this.attributes.set(4124, id);
   }
   public Shape getFallbackShape() {
      return fallbackShape;
   }

   /** Whether the shape stands in the text itself rather than inside a group shape. */
   public boolean isDrawingMl() {
      return !(this.parentNode instanceof Shape);
   }

   /** Whether the shape shows an OLE object or an ActiveX control. */
   public boolean isObject() {
      return this.oleObject != null;
   }

   /**
    * The control flag on the OLE object separates ActiveX controls from OLE objects; this and
    * isOleObject are both false when there is no object.
    */
   public boolean isActiveXControl() {
      return this.oleObject != null && this.oleObject.control;
   }

   public boolean isOleObject() {
      return this.oleObject != null && !this.oleObject.control;
   }

   public Tokenizer getOleObject() {
      return this.oleObject;
   }

   /**
    * Same test as isObject.
    */
   public boolean hasEmbeddedObject() {
      return this.oleObject != null;
   }

   /**
    * With fillType 1, a SolidFill is created on first use and kept in the field. With any other
    * fillType, the fill is read from the ShapeTree content on every call. In both cases attach
    * links the returned fill to this shape.
    */
   public final Fill getFill() {
      if (this.fillType == 1) {
         if (this.fill == null) {
            this.fill = new SolidFill();
         }
      } else {
         this.fill = ((ShapeTree) this.content).getFill();
      }

      this.fill.attach(this);
      return this.fill;
   }
   /**
    * Attribute 912 picks which page metric requestLayout multiplies the relative horizontal
    * position by.
    */
   public void setShapeType(int type) {
      this.attributes.set(912, type);
   }

   /**
    * Looks up the registered defaults for this shape's code, using the value stored there or that
    * type's own default for the key. A code with no registered type falls back to the global
    * default.
    */
   @Deprecated
   public Object getTypeDefault(int key) {
      AttributeStore defaults = ShapeTypeCache.getShapeType(this.getShapeCode());
      if (defaults != null) {
         Object value = defaults.get(key);
         return value != null ? value : defaults.getDefault(key);
      } else {
         return AttributeTable.getGlobalDefault(key);
      }
   }
   /**
    * Attribute 914 picks which page metric requestLayout multiplies the relative vertical position
    * by.
    */
   public void setAdjustMode(int mode) {
      this.attributes.set(914, mode);
   }
   /**
    * A value set on this shape wins over the type and global defaults from getTypeDefault; the
    * unboxing getters below depend on one of these existing for their key.
    */
   @Deprecated
   public Object getAttribute(int key) {
      Object value = this.attributes.get(key);
      return value != null ? value : this.getTypeDefault(key);
   }
   /**
    * Starts from the snapped 0-origin box, possibly rotated, and grows it outward by the four
    * insets in points from getInsetPoints. Example: a 100 x 50 box with 3.6 pt on every side
    * becomes (-3.6, -3.6, 107.2, 57.2).
    */
   public final FloatRect getBoundsWithInsets() {
      float left = this.getInsetPoints(4143);
      float right = this.getInsetPoints(4145);
      float top = this.getInsetPoints(4144);
      float bottom = this.getInsetPoints(4146);
      FloatRect bounds = this.getRotatedBounds(this.getRotation());
      return new FloatRect(bounds.x - left, bounds.y - top, bounds.width + left + right, bounds.height + top + bottom);
   }
   /**
    * Stored straight into attribute 4120, unlike title and name, which go through the properties;
    * getDescription reads the same key.
    */
   public void setDescription(String description) {
      if (description == null) {
         throw new NullPointerException("value");
      } else {
         this.attributes.set(4120, description);
      }
   }
   /**
    * Width counterpart of setHeight. When isFilled is true, the height follows the width's ratio;
    * for example, 100 x 50 set to width 300 becomes 300 x 150. A stored relative-width attribute
    * 1984 is zeroed so requestLayout stops recomputing the width.
    */
   public void setWidth(double width) {
      double validated = BoundsUtils.validateDimension(this, width, true, "width");
      if (this.isFilled()) {
         long size = this.getSizeOrDefault();
         double ratio = validated / (double) Float.intBitsToFloat((int) size);
         double height = (double) ZipStreamReader.unpackHeight(size) * ratio;
         this.setHeightInternal(BoundsUtils.validateDimension(this, height, true, "height"), true);
      }

      this.setWidthInternal(validated, true);
      if (this.attributes.peek(1984) != null) {
         this.attributes.set(1984, 0);
      }
   }
   /**
    * Packs each point of the path in attribute 325 and returns their bounding box from
    * CharUtil.boundsOf. A missing or empty path gives FloatRect.empty. Only the shape's own table
    * is read.
    */
   public final FloatRect getGeometryBounds() {
      PathPoint[] points = (PathPoint[]) this.attributes.get(325);
      long[] packed = null;
      if (points != null && points.length > 0) {
         packed = new long[points.length];

         for (int index = 0; index < points.length; ++index) {
            PathPoint point = points[index];
            packed[index] = ZipStreamReader.packPoint(point.x.value, point.y.value);
         }
      }

      return packed == null ? FloatRect.empty : CharUtil.boundsOf(packed);
   }
   /**
    * Object type 0 makes the shape plain, which skips the inset adjustments in getInsetPoints.
    */
   public void setObjectType(int type) {
      this.attributes.set(4097, type);
   }

   /**
    * Builds an FNV-style 32-bit hash. It starts from the hash of attribute 70 (or "" when unset);
    * each later value is XORed in and then multiplied by the prime 16777619. The right and bottom
    * edges enter as left plus width and top plus height.
    */
   public final long computeHash() {
      int hash = (this.findPart(70).hashCode() ^ 0x50c5d1f) * 16777619;
      hash = (hash ^ this.getName().hashCode()) * 16777619;
      hash = (hash ^ this.getLabel().hashCode()) * 16777619;
      hash = (hash ^ this.getDescription().hashCode()) * 16777619;
      hash = (hash ^ this.getTextLink().hashCode()) * 16777619;
      hash = (hash ^ this.getTitle().hashCode()) * 16777619;
      hash = (hash ^ this.getDrawingFlags()) * 16777619;
      hash = (hash ^ HashUtils.hashDouble(this.getWidth())) * 16777619;
      hash = (hash ^ HashUtils.hashDouble(this.getHeight())) * 16777619;
      hash = (hash ^ HashUtils.hashBoolean(this.isMaster())) * 16777619;
      hash = (hash ^ HashUtils.hashBoolean(this.isFlipV())) * 16777619;
      hash = (hash ^ HashUtils.hashBoolean(this.isLocked())) * 16777619;
      hash = (hash ^ HashUtils.hashDouble(this.getLeft())) * 16777619;
      hash = (hash ^ HashUtils.hashDouble(this.getTop())) * 16777619;
      double left = this.getLeft();
      hash = (hash ^ HashUtils.hashDouble(this.getWidth() + left)) * 16777619;
      double top = this.getTop();
      hash = (hash ^ HashUtils.hashDouble(this.getHeight() + top)) * 16777619;
      hash = (hash ^ HashUtils.hashDouble(this.getInsetLeft())) * 16777619;
      hash = (hash ^ HashUtils.hashDouble(this.getInsetRight())) * 16777619;
      hash = (hash ^ HashUtils.hashDouble(this.getInsetTop())) * 16777619;
      hash = (hash ^ HashUtils.hashDouble(this.getInsetBottom())) * 16777619;
      // The object type is XORed in last without a multiply, and widening the int to long
      // sign-extends it into the high bits.
      return hash ^ this.getObjectType();
   }
   public void setDrawingFlags(int flags) {
      this.attributes.set(4154, flags);
   }
   /**
    * Packs the current width and height as floats. If either is zero, both are replaced: by the
    * image size when both are zero and an image size can be read, otherwise by 216 x 216. The
    * image size is taken as it is, unlike updateBoundsFromImage, which converts it to points.
    * Example: width 0 and height 40 give 216 x 216.
    */
   public final long getSizeOrDefault() {
      double width = this.getWidth();
      double height = this.getHeight();
      if (MathUtils.isZero(width) || MathUtils.isZero(height)) {
         PixelSize imageSize = this.getImageSize();
         if (imageSize != null && MathUtils.isZero(width) && MathUtils.isZero(height)) {
            width = imageSize.width;
            height = imageSize.height;
         } else {
            width = 216.0D;
            height = 216.0D;
         }
      }

      return ZipStreamReader.packSize((float) width, (float) height);
   }
   public final void setRawFlags(int flags) {
      if (this.fillType == 1) {
         RegistryDefaults defaults = ShapeRegistry.defaults;
      }

      this.attributes.set(4155, flags);
   }
   /**
    * True only when the content is a ChartNode whose chart extension data holds a ChartStyle under
    * the fixed GUID key, and that ChartStyle has data.
    */
   public final boolean hasChartExtension() {
      ChartNode chartNode = (ChartNode) (ChartNode.class.isInstance(this.content) ? this.content : null);
      if (chartNode != null && chartNode.chart != null && chartNode.chart.getExtensionData().hasExtensions()) {
         ChartStyle chartStyle = (ChartStyle) ((ExtensionList) chartNode.chart.getExtensionData().extensions).find("{96DAC541-7B7A-43D3-8B79-37D633B846F1}");
         return chartStyle != null && chartStyle.data != null;
      } else {
         return false;
      }
   }

   /**
    * Only a PictureShape with an image answers. The preview bytes are read instead of the image
    * bytes when the picture has a preview, and ImageFormat.readSize parses the size from those
    * bytes. Any other shape, or missing bytes, gives null.
    */
   public final PixelSize getImageSize() {
      PictureShape picture = (PictureShape) (PictureShape.class.isInstance(this) ? this : null);
      if (picture != null && picture.hasImage()) {
         ImageData imageData = picture.getImageData();
         byte[] bytes = picture.hasPreview() ? imageData.getPreviewBytes() : imageData.getImageBytes();
         if (bytes != null) {
            return ImageFormat.readSize(bytes);
         }
      }

      return null;
   }
   /**
    * When the parent container reports a different document from this shape's, the container's
    * document id is set to this shape's document id.
    */
   public final void keyDown() {
      if (this.parentContainer() != null && this.parentContainer().getDocument() != this.getDocument()) {
         this.parentContainer().setDocumentId(this.getDocument().documentId);
      }
   }
   /**
    * Runs only for top-level shapes whose fillType is not 0 or whose content floats, and only when
    * a RowNode ancestor (type 2) supplies page metrics. It turns four relative attributes, each in
    * thousandths, into absolute values: horizontal position 1986, vertical position 1987, width
    * 1984 and height 1985. A position equal to -10001 is skipped, and so is a size factor of 0 or
    * less.
    */
   public final void requestLayout() {
      if (this.isTopLevel()) {
         if (this.fillType != 0 || this.content.isFloating()) {
            RowNode row = (RowNode) this.findAncestor(2);
            if (row != null) {
               MetricsSource metrics = row.getMetrics();
               Object value = this.attributes.peek(1986);
               if (value != null) {
                  Integer relative = (Integer) value;
                  if (relative != -10001) {
                     // Example: a value of 250 with getShapeType 1 puts the left edge at a quarter
                     // of the page width.
                     double factor = (double) relative.intValue() / 1000.0D;
                     // Codes 2 and 3, and any unlisted code, leave the left edge as it is; codes 4
                     // and 7 use the left margin, and 5 and 6 use the right margin.
                     switch (this.getShapeType()) {
                     case 0:
                        this.setLeft(metrics.getTextWidth() * factor);
                        break;
                     case 1:
                        this.setLeft(metrics.getPageWidth() * factor);
                        break;
                     case 2:
                     case 3:
                     default:
                        break;
                     case 4:
                        this.setLeft(metrics.getLeftMargin() * factor);
                        break;
                     case 5:
                     case 6:
                        this.setLeft(metrics.getRightMargin() * factor);
                        break;
                     case 7:
                        this.setLeft(metrics.getLeftMargin() * factor);
                     }

                     // With fillType 0, the left inset (4143, in EMU) is added to the computed
                     // position; 12700 EMU moves it 1 pt to the right.
                     if (this.fillType == 0) {
                        double inset = (double) ((Integer) this.getAttribute(4143)).intValue() / 12700.0D;
                        if (!MathUtils.isZero(inset)) {
                           this.setLeft(this.getLeft() + inset);
                        }
                     }
                  }
               }

               // The relative vertical position is ignored when the shape has any ancestor of node
               // type 5.
               if (this.findAncestor(5) == null) {
                  value = this.attributes.peek(1987);
                  if (value != null) {
                     Integer relative = (Integer) value;
                     if (relative != -10001) {
                        double factor = (double) relative.intValue() / 1000.0D;
                        // Codes 2 and 3 and unlisted codes leave the top unchanged; codes 4, 6 and
                        // 7 use the top margin, and 5 uses the bottom margin.
                        switch (this.getAdjustMode()) {
                        case 0:
                           this.setTop(metrics.getTextHeight() * factor);
                           break;
                        case 1:
                           this.setTop(metrics.getPageHeight() * factor);
                           break;
                        case 2:
                        case 3:
                        default:
                           break;
                        case 4:
                           this.setTop(metrics.getTopMargin() * factor);
                           break;
                        case 5:
                           this.setTop(metrics.getBottomMargin() * factor);
                           break;
                        case 6:
                        case 7:
                           this.setTop(metrics.getTopMargin() * factor);
                        }

                        if (this.fillType == 0) {
                           double inset = (double) ((Integer) this.getAttribute(4144)).intValue() / 12700.0D;
                           if (!MathUtils.isZero(inset)) {
                              this.setTop(this.getTop() + inset);
                           }
                        }
                     }
                  }
               }

               if (!this.isWrapped()) {
                  // Read from the shape's own table only, so a type default for 1984 never
                  // applies; wrapped shapes skip the relative width entirely.
                  value = this.getRawAttribute(1984);
                  if (value != null) {
                     double factor = (double) ((Integer) value).intValue() / 1000.0D;
                     if (!(factor <= 0.0D)) {
                        double width = this.getWidth();
                        // Attribute 1988 (defaults applied) picks the reference: 0 is the text
                        // width, 1 the page width, 2 and 5 the left margin, 3 and 4 the right
                        // margin; any other code keeps the current width.
                        Integer relativeTo = (Integer) this.getAttribute(1988);
                        switch (relativeTo.intValue()) {
                        case 0:
                           width = metrics.getTextWidth() * factor;
                           break;
                        case 1:
                           width = metrics.getPageWidth() * factor;
                           break;
                        case 2:
                           width = metrics.getLeftMargin() * factor;
                           break;
                        case 3:
                        case 4:
                           width = metrics.getRightMargin() * factor;
                           break;
                        case 5:
                           width = metrics.getLeftMargin() * factor;
                        }

                        // The width before insets goes into the low half of cachedBounds, keeping
                        // the height half that was stored.
                        this.cachedBounds = ZipStreamReader.packSize((float) width, ZipStreamReader.unpackHeight(this.cachedBounds));
                        if (this.fillType == 0) {
                           double leftInset = (double) ((Integer) this.getAttribute(4143)).intValue() / 12700.0D;
                           double rightInset = (double) ((Integer) this.getAttribute(4145)).intValue() / 12700.0D;
                           if (!MathUtils.isZero(leftInset) || !MathUtils.isZero(rightInset)) {
                              // With fillType 0, both horizontal insets are subtracted, but the
                              // result is never below 0.75 pt. Example: a factor of 0.5 on a 400
                              // pt text width gives 200, and 7.2 pt insets on each side leave
                              // 185.6.
                              width = Math.max(0.75D, width - leftInset - rightInset);
                           }
                        }

                        // Math.abs keeps the stored size non-negative.
                        width = Math.abs(width);
                        // A shape turned sideways (see isRotatedSideways) stores the computed
                        // width as its height.
                        if (this.isRotatedSideways()) {
                           this.getProperties().setHeight(width, false);
                        } else {
                           this.getProperties().setWidth(width, false);
                        }
                     }
                  }
               }

               // Height follows the same steps with reference attribute 1989: 0 is the text
               // height, 1 the page height, 2, 4 and 5 the top margin, and 3 the bottom margin.
               // Unlike width, it is not skipped for wrapped shapes.
               value = this.getRawAttribute(1985);
               if (value != null) {
                  double factor = (double) ((Integer) value).intValue() / 1000.0D;
                  if (!(factor <= 0.0D)) {
                     double height = this.getHeight();
                     Integer relativeTo = (Integer) this.getAttribute(1989);
                     switch (relativeTo.intValue()) {
                     case 0:
                        height = metrics.getTextHeight() * factor;
                        break;
                     case 1:
                        height = metrics.getPageHeight() * factor;
                        break;
                     case 2:
                        height = metrics.getTopMargin() * factor;
                        break;
                     case 3:
                        height = metrics.getBottomMargin() * factor;
                        break;
                     case 4:
                     case 5:
                        height = metrics.getTopMargin() * factor;
                     }

                     // Here the height half of cachedBounds is replaced and the width half is
                     // kept.
                     this.cachedBounds = ZipStreamReader.packSize(Float.intBitsToFloat((int) this.cachedBounds), (float) height);
                     if (this.fillType == 0) {
                        double topInset = (double) ((Integer) this.getAttribute(4144)).intValue() / 12700.0D;
                        double bottomInset = (double) ((Integer) this.getAttribute(4146)).intValue() / 12700.0D;
                        if (!MathUtils.isZero(topInset) || !MathUtils.isZero(bottomInset)) {
                           height = Math.max(0.75D, height - topInset - bottomInset);
                        }
                     }

                     height = Math.abs(height);
                     if (this.isRotatedSideways()) {
                        this.getProperties().setWidth(height, false);
                     } else {
                        this.getProperties().setHeight(height, false);
                     }
                  }
               }
            }
         }
      }
   }
   public final void setHiddenFlag(boolean hidden) {
      this.attributes.set(945, hidden);
   }

   /**
    * Path coordinates divided by 20 become the shape's left, top, width and height. Each path
    * point is then shifted so the bounding box starts at 0,0, and the array is stored back under
    * 325. Example: bounds at (200, 400) sized 2000 x 1000 give left 10, top 20, width 100 and
    * height 50. A non-empty size implies attribute 325 holds points, because getGeometryBounds
    * returns the empty rect otherwise.
    */
   public final void readCroppingProperties() {
      FloatRect bounds = this.getGeometryBounds();
      if (!ZipStreamReader.isEmptySize(bounds.getSize())) {
         double width = bounds.width / 20.0D;
         double height = bounds.height / 20.0D;
         this.setWidthInternal(width, false);
         this.setHeightInternal(height, false);
         this.setLeft(bounds.x / 20.0D);
         this.setTop(bounds.y / 20.0D);
         PathPoint[] points = (PathPoint[]) this.attributes.peek(325);

         for (int index = 0; index < points.length; ++index) {
            points[index] = new PathPoint(points[index].x.value - (int) bounds.x, points[index].y.value - (int) bounds.y);
         }

         this.attributes.set(325, points);
      }
   }

   /**
    * Because newContent is also stored in list, getProperties returns the content from now on.
    * Passing null clears both, so the next getProperties call builds a fresh DefaultProperties.
    */
   public final void setContent(ServiceBase newContent) {
      if (newContent != null) {
         newContent.owner = this;
      }

      this.content = newContent;
      this.list = newContent;
   }
   /**
    * A shape with zero width and height takes the image size converted to points. Both dimensions
    * are then written back through the properties without notification, whether or not they
    * changed.
    */
   public final void updateBoundsFromImage() {
      if (MathUtils.isZero(this.getWidth()) && MathUtils.isZero(this.getHeight())) {
         PixelSize imageSize = this.getImageSize();
         if (imageSize != null) {
            this.setWidthInternal(imageSize.getWidthPoints(), false);
            this.setHeightInternal(imageSize.getHeightPoints(), false);
         }
      }

      this.setWidthInternal(this.getWidth(), false);
      this.setHeightInternal(this.getHeight(), false);
   }

   /**
    * After the base copy, the copy gets its own copy() of the attribute and style tables, and its
    * lazy text layout and properties are dropped. The content is copied and installed through
    * setContent, which also makes it the copy's properties. A copy of a shape with no content gets
    * DefaultProperties on its first getProperties call.
    */
   @Override
   public DocNode copyWith(boolean deep, NodeChangeListener listener) {
      Shape copy = (Shape) super.copyWith(deep, listener);
      copy.attributes = (AttributeTable) this.attributes.copy();
      copy.style = (ConfigSource) this.style.copy();
      copy.textLayout = null;
      copy.list = null;
      ServiceBase ownContent = this.content;
      if (ownContent != null) {
         copy.setContent(ownContent.copy(deep, listener));
         copy.content.owner = copy;
      }

      return copy;
   }

   /**
    * A picture (node type 18) answers for itself. Any other shape walks its type-18 descendants
    * through a NodeFilter and returns true at the first one that is top level, or false when none
    * is.
    */
   public final boolean hasTopLevelPicture() {
      if (this.getNodeType() == 18) {
         return this.isTopLevelNode();
      } else {
         NodeFilter filter = new NodeFilter<>(this, 18, true);
         NodeEnumerator enumerator = new NodeEnumerator<>(filter);

         PictureShape picture;
         do {
            if (!enumerator.hasNext()) {
               return false;
            }

            picture = (PictureShape) enumerator.next();
         } while (!picture.isTopLevelNode());

         return true;
      }
   }

   /**
    * Unlike setHeight, this does no validation, no aspect-ratio step and no notification, and the
    * relative-height attribute is left in place.
    */
   public final void setRawHeight(double height) {
      this.getProperties().setHeight(height, false);
   }

   /**
    * Width counterpart of setRawHeight.
    */
   public final void setRawWidth(double width) {
      this.getProperties().setWidth(width, false);
   }

   /**
    * notify is passed on to the properties. setHeight and setWidth pass true; all the layout paths
    * here pass false.
    */
   private void setHeightInternal(double height, boolean notify) {
      this.getProperties().setHeight(height, notify);
   }

   private void setWidthInternal(double width, boolean notify) {
      this.getProperties().setWidth(width, notify);
   }
   /**
    * Chooses a size and fits it into a box. A positive width and height are used as given;
    * otherwise preferred is used, or failing that the image size in points fills whichever side is
    * not positive. A size that fits in the box is applied as it is. A size that is too large is
    * scaled down, keeping its aspect ratio, until one side meets its limit.
    */
   public final void layoutInBounds(double width, double height, Size preferred, double rotation) {
      Size size;
      if (width > 0.0D && height > 0.0D) {
         size = new Size(width, height, 2);
      } else if (preferred != null) {
         size = preferred;
      } else {
         PixelSize imageSize = this.getImageSize();
         double imageWidth = width <= 0.0D ? imageSize.getWidthPoints() : width;
         double imageHeight = height <= 0.0D ? imageSize.getHeightPoints() : height;
         size = new Size(imageWidth, imageHeight, 2);
      }

      double limit = 1584.0D;
      // Cleared when a positive width and height were given or the shape has no parent. Inside a
      // picture ancestor with code 202 it stays true; otherwise the size is tested against a table
      // cell or the section container.
      boolean constrained = true;
      if (!(width > 0.0D) || !(height > 0.0D)) {
         ContainerNode pictureAncestor = this.findAncestor(18);
         Shape picture = (PictureShape) (PictureShape.class.isInstance(pictureAncestor) ? pictureAncestor : null);
         if (picture == null || !picture.isEmbedObject()) {
            if (this.getParent() != null) {
               TableCell cell = (TableCell) this.findAncestor(7);
               // A size reaching 1584 pt on either side stays constrained unless it is in a
               // fixed-layout table. A smaller size in a cell is constrained only when the table
               // is not fixed and the cell's cached range has a width that the size exceeds.
               if (size.width >= 1584.0D || size.height >= 1584.0D) {
                  if (cell != null && cell.getTable().getLayoutOptions().isFixedLayout()) {
                     constrained = false;
                  }
               } else if (cell != null) {
                  TextRange range;
                  if (cell.getTable().getLayoutOptions().isFixedLayout() || !(range = cell.getCachedLayout().getRange()).hasWidth() || !(size.width > range.getWidth())) {
                     constrained = false;
                  }
               } else {
                  // Outside a table, the shape is constrained only when it exceeds the section
                  // container in width or height and that container is not empty.
                  Size containerSize = BoundsUtils.getContainerSize(this, (SiblingNode) this.findAncestor(8));
                  if (!(size.width > containerSize.width || size.height > containerSize.height) || containerSize.isEmpty()) {
                     constrained = false;
                  }
               }
            } else {
               constrained = false;
            }
         }
      } else {
         constrained = false;
      }

      Size bounds;
      if (constrained) {
         // The box comes from the section's picture ancestor (its width and height), else from the
         // section container, else from the table cell's range width minus its margins (or its
         // available width) with a height of 1584. An empty container leaves an empty box, and an
         // empty box skips fitting.
         SiblingNode section = (SiblingNode) this.findAncestor(8);
         bounds = new Size(2);
         Shape sectionPicture = (PictureShape) section.findAncestor(18);
         TableCell sectionCell = (TableCell) section.findAncestor(7);
         if (sectionPicture != null) {
            bounds.width = sectionPicture.getWidth();
            limit = sectionPicture.getHeight();
            bounds.height = limit;
         } else if (sectionCell == null) {
            Size containerSize = BoundsUtils.getContainerSize(this, section);
            if (!containerSize.isEmpty()) {
               bounds = containerSize;
            }
         } else {
            TextLayoutResult layout = sectionCell.getCachedLayout();
            bounds.width = layout.getRange().hasWidth() ? layout.getRange().getWidth() - layout.getLeftMargin() - layout.getRightMargin() : sectionCell.getCachedLayout().getAvailableWidth();
            bounds.height = limit;
         }
      } else {
         // An unconstrained shape only has to fit within 1584 x 1584.
         bounds = new Size(1584.0D, 1584.0D, 2);
      }

      if (!bounds.isEmpty()) {
         // An empty size becomes 432 x 252 and goes straight to scaling without the fit check, so
         // it is enlarged until one side fills the box.
         if (size.isEmpty()) {
            size = new Size(432.0D, 252.0D, 2);
         } else if (size.width <= bounds.width && size.height <= bounds.height) {
            this.setWidthInternal(size.width, false);
            this.setHeightInternal(size.height, false);
            return;
         }

         // Scale down keeping the aspect ratio; limits are swapped unless turned by 90 or 270 degrees.
         Size fitted = new Size(2);
         // The angle is normalised and rounded, so 89.6 counts as 90 and swaps the limits.
         int angle = MathUtils.roundToInt(MathUtils.normalizeAngle(rotation));
         double maxWidth = bounds.height;
         double maxHeight = bounds.width;
         if (angle != 90 && angle != 270) {
            double swap = maxWidth;
            maxWidth = maxHeight;
            maxHeight = swap;
         }

         // The larger ratio decides which side meets its limit, and the other side is scaled by
         // the ratio of the two ratios. Example: 3000 x 1500 in a 1584 box gives ratios 1.894 and
         // 0.947, so the result is 1584 wide and 0.5 x 1584 = 792 high.
         double widthRatio = size.width / maxWidth;
         double heightRatio = size.height / maxHeight;
         if (widthRatio > heightRatio) {
            fitted.height = heightRatio / widthRatio * maxHeight;
            fitted.width = maxWidth;
         } else {
            fitted.width = widthRatio / heightRatio * maxWidth;
            fitted.height = maxHeight;
         }

         size = fitted;
      }

      this.setWidthInternal(size.width, false);
      this.setHeightInternal(size.height, false);
   }
   /**
    * Same removal as removeAttribute, but on the style's store, which it reaches by casting style
    * to ConfigValues.
    */
   @Override
   @Deprecated
   public void removeAt(int key) {
      AttributeStore store = ((ConfigValues) this.style).values;
      store.ensureMutable();
      int index = store.indexOfKey(key);
      if (index >= 0) {
         store.removeAtIndex(index);
      }
   }
   /**
    * Builds a 0-origin box from the grid-snapped width and height. For format versions above 12,
    * it rotates the box by 90 degrees when TextDirection counts the angle as vertical; lower
    * versions ignore rotation.
    */
   public final FloatRect getRotatedBounds(double rotation) {
      float height = this.snapToGrid((float) this.getHeight());
      float width = this.snapToGrid((float) this.getWidth());
      FloatRect bounds = new FloatRect(0.0F, 0.0F, width, height);
      return this.getDocument().info.formatVersion.value > 12 && TextDirection.isVerticalAngle((float) rotation) ? CharUtil.rotate(bounds, 90.0F) : bounds;
   }

   public void setName(String name) {
      if (name == null) {
         throw new NullPointerException("value");
      } else {
         this.getProperties().setName(name);
      }
   }
   /**
    * With fillType 0, the anchor is resolved from the group shape's body anchor name and
    * anchorIndex, or is 0 without a group shape. Other fill types read attribute 136 through
    * require.
    */
   public final int getTextAnchor() {
      return this.fillType == 0 ? (this.getGroupShape() != null ? PropertyUtils.resolveAnchor(this.getGroupShape().getBody().getAnchorName(), this.getGroupShape().anchorIndex) : 0) : ((Integer) this.attributes.require(136)).intValue();
   }
   /**
    * The low 32 bits become the coordinate width and the high 32 bits the coordinate height, the
    * halves transformToRoot reads back from getSizeLong.
    */
   public final void setSizeCoords(long packed) {
      ShapeProperties properties = this.getProperties();
      properties.setCoordWidth((int) packed);
      properties.setCoordHeight((int) (packed >>> 32));
   }
   public SiblingNode getSectionNode() {
      ContainerNode parent = this.getParent();
      return (SiblingNode) (SiblingNode.class.isInstance(parent) ? parent : null);
   }

   /**
    * Walks up through each enclosing Shape, mapping the point into that parent's space: subtract
    * the parent's coordinate origin, scale by width over coordinate width and height over
    * coordinate height, then add the parent's left and top. Example: origin (0,0), coordinate
    * width 1000, and a parent 100 pt wide at left 50 turn x 500 into 500 x 0.1 + 50 = 100. The
    * walk stops at the first parent that is not a Shape.
    */
   public final long transformToRoot(long point) {
      DocNode node = this.getParent();

      while (node instanceof Shape) {
         Shape shape = (Shape) node;
         float x = Float.intBitsToFloat((int) point) - (float) ((int) shape.getCoordOrigin());
         float y = ZipStreamReader.unpackY(point) - (float) ((int) (shape.getCoordOrigin() >> 32));
         // A zero coordinate width leaves x unscaled instead of dividing by zero; the height check
         // below does the same for y.
         if (!MathUtils.isZeroInt((int) shape.getSizeLong())) {
            x = (float) (shape.getWidth() / (double) ((int) shape.getSizeLong()) * (double) x);
         }

         if (!MathUtils.isZeroInt((int) (shape.getSizeLong() >>> 32))) {
            y = (float) (shape.getHeight() / (double) ((int) (shape.getSizeLong() >>> 32)) * (double) y);
         }

         point = ZipStreamReader.packPoint(x + (float) shape.getLeft(), y + (float) shape.getTop());
         node = shape.getParent();
      }

      return point;
   }
   /**
    * Grows rect outward by the four insets converted from EMU to points. Unlike getInsetPoints, it
    * applies no plain-shape rule and no 0.05 pt cutoff.
    */
   public final FloatRect insetRect(FloatRect rect) {
      float left = rect.x - (float) ((double) ((Integer) this.getAttribute(4143)).intValue() / 12700.0D);
      float right = rect.getRight() + (float) ((double) ((Integer) this.getAttribute(4145)).intValue() / 12700.0D);
      float top = rect.y - (float) ((double) ((Integer) this.getAttribute(4144)).intValue() / 12700.0D);
      float bottom = rect.getBottom() + (float) ((double) ((Integer) this.getAttribute(4146)).intValue() / 12700.0D);
      return FloatRect.fromLTRB(left, top, right, bottom);
   }
   /**
    * Position goes through the attribute table, and size through the properties without
    * notification.
    */
   public final void setRect(FloatRect rect) {
      this.setLeft(rect.x);
      this.setTop(rect.y);
      this.setWidthInternal(rect.width, false);
      this.setHeightInternal(rect.height, false);
   }

   /**
    * Without a part, no shape id is assigned, so getShapeId falls back to the defaults for key
    * 4124.
    */
   public Shape(DocumentPart part, byte fillType) {
      super(part);
      this.fillType = fillType;
      if (part != null) {
         this.setShapeId(part.nextShapeId());
      }

   }

   /**
    * When title has text, the result is "Title: T" or "Title: T - Description: D". Without title
    * text, description is returned unchanged, even if it is null.
    */
   public static String composeAltText(String title, String description) {
      if (PatternUtils.hasText(title)) {
         title = StringUtils.format("Title: {0}", title);
         if (PatternUtils.hasText(description)) {
            description = StringUtils.format("{0} - Description: {1}", title, description);
         } else {
            description = title;
         }
      }

      return description;
   }
   public ShapeHandle createHandle() {
      return new ShapeHandle(this);
   }

   /**
    * Transforms the top-left and bottom-right corners separately and rebuilds width and height
    * from their difference, so the parents' scaling applies to the size as well as the position.
    */
   public final FloatRect transformRect(FloatRect rect) {
      long topLeft = this.transformToRoot(rect.getLocation());
      long bottomRight = this.transformToRoot(ZipStreamReader.packPoint(rect.getRight(), rect.getBottom()));
      return new FloatRect(Float.intBitsToFloat((int) topLeft), ZipStreamReader.unpackY(topLeft), Float.intBitsToFloat((int) bottomRight) - Float.intBitsToFloat((int) topLeft), ZipStreamReader.unpackY(bottomRight) - ZipStreamReader.unpackY(topLeft));
   }

   @Override
   @Deprecated
   public EventHandler getEventHandler() {
      return this.style.getEventHandler();
   }
   public int getShapeCode() {
      return this.getProperties().getShapeCode();
   }

   public final ShapeProperties getProperties() {
      if (this.list == null) {
         this.list = new DefaultProperties(this);
      }

      return this.list;
   }

   public final boolean isSpecialType() {
      return this.isPlaceholderFrame() || this.isTable();
   }
   /**
    * Unlike getSizeOrDefault, zero sides are packed as they are.
    */
   final long getPackedSize() {
      return ZipStreamReader.packSize((float) this.getWidth(), (float) this.getHeight());
   }
   /**
    * Read raw from attribute 1792 without defaults; null when the attribute is unset.
    */
   public final byte[] getImageBytes() {
      return (byte[]) this.getRawAttribute(1792);
   }

   @Override
   @Deprecated
   public void setAltColor(Color2 color) {
      this.style.set(15, color);
   }
   /**
    * Returns the alternative text description for this shape, used for accessibility.
    */
   public String getDescription() {
      return (String) this.getAttribute(4120);
   }
   /**
    * A positive localOffsetY or localWidth counts as positioned. Otherwise the shape counts only
    * when its previous sibling has placement 3.
    */
   public final boolean hasExplicitPosition() {
      if (this.localOffsetY <= 0 && this.localWidth <= 0) {
         DocNode sibling = this.getPreviousSibling();
         return sibling != null && sibling.getPlacement() == 3;
      } else {
         return true;
      }
   }
   public final boolean isNotType3() {
      return this.getTypeCode() != 3;
   }
   /**
    * Returns "" whenever PatternUtils.hasText rejects the stored target; getTitle and getName
    * follow the same rule.
    */
   public String getLinkTarget() {
      String target = this.getProperties().getLinkTarget();
      return PatternUtils.hasText(target) ? target : "";
   }
   public final boolean hasGroupShape() {
      return this.getGroupShape() != null;
   }

   /**
    * Passes no preferred size and a rotation of 0, so the limits are never swapped.
    */
   public final void fitSize(double width, double height) {
      this.layoutInBounds(width, height, (Size) null, 0.0D);
   }

   @Override
   @Deprecated
   public Color2 getAltColor() {
      return this.style.getAltColor();
   }

   /**
    * Returns the Y coordinate of the top edge.
    */
   public double getTop() {
      return (Double) this.getAttribute(4130);
   }
   /**
    * Matches shape codes 32 to 40, 120 and 177.
    */
   public final boolean isConnector() {
      switch (this.getShapeCode()) {
         case 32:
         case 33:
         case 34:
         case 35:
         case 36:
         case 37:
         case 38:
         case 39:
         case 40:
         case 120:
         case 177:
            return true;
         default:
            return false;
      }
   }

    /**
     * Returns the width of this shape in points.
     */
   public double getWidth() {
      return (Double) this.getAttribute(4131);
   }
   /**
    * Matches shape codes 41 to 52, 61 to 63, 77 to 83, 106 and 178 to 181.
    */
   public final boolean isTextBox() {
      switch (this.getShapeCode()) {
         case 41:
         case 42:
         case 43:
         case 44:
         case 45:
         case 46:
         case 47:
         case 48:
         case 49:
         case 50:
         case 51:
         case 52:
         case 61:
         case 62:
         case 63:
         case 77:
         case 78:
         case 79:
         case 80:
         case 81:
         case 82:
         case 83:
         case 106:
         case 178:
         case 179:
         case 180:
         case 181:
            return true;
         default:
            return false;
      }
   }
   public int getStyleIndex() {
      return (Integer) this.getAttribute(4098);
   }
   /**
    * Reads the path in attribute 899 with defaults applied, not the 325 path used by
    * getGeometryBounds.
    */
   public final long[] getPathCoords() {
      return PropertyUtils.toPackedPoints((PathPoint[]) this.getAttribute(899), null);
   }
   public int getObjectType() {
      return (Integer) this.getAttribute(4097);
   }

   public final boolean isPlainBasicShape() {
      return this.isPlainShape() && this.isBasicShape();
   }
   public int getDrawingFlags() {
      return (Integer) this.getAttribute(4154);
   }
   public final boolean isAutoSize() {
      return (Boolean) this.getAttribute(1855);
   }
   public boolean isUnset() {
      return this.getShapeCode() == -1;
   }
   public final int getColorIndex() {
      return (Integer) this.getAttribute(138);
   }

   public boolean isFixedHeight() {
      return this.getProperties().isFixedHeight();
   }

   /**
    * Needs a plain object type, a label with text, and shape code 75 or -2.
    */
   public final boolean needsTextHint() {
      return this.isPlainShape() && PatternUtils.hasText(this.getLabel()) && (this.isTextPlaceholder() || this.isPlaceholderFrame());
   }
   public boolean isTextPlaceholder() {
      return this.getShapeCode() == 75;
   }

   /**
    * Normalised angles in [45, 135) or [225, 315) count as sideways; 100 degrees does, 135 does
    * not.
    */
   public final boolean isRotatedSideways() {
      double angle = MathUtils.normalizeAngle(this.getRotation());
      return angle >= 45.0D && angle < 135.0D || angle >= 225.0D && angle < 315.0D;
   }

   @Override
   @Deprecated
   public void clearStyle() {
      this.style.clear();
   }
   public boolean isPlainShape() {
      return this.getObjectType() == 0;
   }

   public boolean isVisible() {
      return (Boolean) this.getAttribute(1983);
   }

   /**
    * Excludes shape codes 75, 100, 0, -2 (placeholder frame) and 201 (table).
    */
   public final boolean isNotSpecial() {
      return this.getShapeCode() != 75 && this.getShapeCode() != 100 && this.getShapeCode() != 0 && !this.isSpecialType();
   }
   /**
    * True with no parent, or when the parent's node type is neither 17 nor 18.
    */
   public boolean isTopLevel() {
      return this.getParent() == null || this.getParent().getNodeType() != 17 && this.getParent().getNodeType() != 18;
   }
   public boolean isCropped() {
      return this.getProperties().isCropped();
   }

   /**
    * The low half of getCoordSize, which comes from the path bounds when no coordinate width is
    * set.
    */
   public final int getWidthPixels() {
      return (int) this.getCoordSize();
   }

   /**
    * The high half of getCoordSize.
    */
   public final int getHeightPixels() {
      return (int) (this.getCoordSize() >>> 32);
   }
   public void setSelectable(boolean selectable) {
      this.getProperties().setSelectable(selectable);
   }
   public final boolean hasName() {
      return PatternUtils.hasText(this.getLabel());
   }

   /**
    * Adds this shape's rotation to that of each parent with node type 17, stopping at the first
    * parent of another type; 30 degrees inside a group rotated 45 gives 75. Each such parent is
    * cast to Shape.
    */
   public final double getGroupOffsetSum() {
      double sum = 0.0D;
      DocNode node = this;

      do {
         sum += ((Shape) node).getRotation();
         node = node.getParent();
      } while (node != null && node.getNodeType() == 17);

      return sum;
   }
   public void setRotationAngle(int angle) {
      this.getProperties().setRotationAngle(angle);
   }

   /**
    * Replacing style also changes where parentContainer finds the parent link, which
    * getParentShape, keyDown and K3 depend on.
    */
   @Override
   @Deprecated
   public void setStyle(ConfigSource newStyle) {
      this.style = newStyle;
   }
   public final boolean isTable() {
      return this.getShapeCode() == 201;
   }
   public final boolean isPlaceholderFrame() {
      return this.getShapeCode() == -2;
   }
   /**
    * Left and top are stored through setAttribute in the attribute table, under keys 4129 and
    * 4130.
    */
   public void setLeft(double left) {
      this.setAttribute(4129, left);
   }
   public final long getSizeLong() {
      return CopperColor.packSize(this.getProperties().getCoordWidth(), this.getProperties().getCoordHeight());
   }

   @Override
   @Deprecated
   public void setColor(Color2 color) {
      this.style.set(13, color);
   }
   public boolean hasKind() {
      return this.getShapeCode() != -1;
   }
   /**
    * The origin X is in the low half and Y in the high half, the way transformToRoot unpacks it.
    */
   public final long getCoordOrigin() {
      return CopperColor.packPoint(this.getProperties().getCoordOriginX(), this.getProperties().getCoordOriginY());
   }

   /**
    * Tests the raw EMU values for exactly 0, so a tiny inset that getInsetPoints rounds down to 0
    * still counts as an inset here.
    */
   public final boolean hasNoInsets() {
      return ((Integer) this.getAttribute(4143)).intValue() == 0 && ((Integer) this.getAttribute(4145)).intValue() == 0 && ((Integer) this.getAttribute(4144)).intValue() == 0 && ((Integer) this.getAttribute(4146)).intValue() == 0;
   }

   @Deprecated
   public void setAttribute(int key, Object value) {
      this.attributes.set(key, value);
   }

   @Override
   @Deprecated
   public Object getValue(int key) {
      return this.style.get(key);
   }
   public boolean isFlipV() {
      return (Boolean) this.getAttribute(950);
   }
   public final FloatRect boundsAsCoordinates() {
      return new FloatRect((float) this.getLeft(), (float) this.getTop(), (float) this.getWidth(), (float) this.getHeight());
   }

   /**
    * Returns the display title of this shape.
    */
   public String getTitle() {
      String title = this.getProperties().getTitle();
      return PatternUtils.hasText(title) ? title : "";
   }
   public void setTop(double top) {
      this.setAttribute(4130, top);
   }
   public final boolean isEmbedObject() {
      return this.getShapeCode() == 202;
   }

   @Override
   @Deprecated
   public Object peekValue(int key) {
      return NodeUtils.resolveValue(this, key);
   }
   public boolean isMaster() {
      return (Boolean) this.getAttribute(4099);
   }
   public boolean isFilled() {
      return this.getProperties().isFilled();
   }

   /** Sets the fill colour (ARGB), kept as attribute 385 as the background writers read it. */
   public void setFillColor(int argb) {
      this.attributes.set(385, new app.core.Alignment(argb));
   }

   /** Turns the shape's fill on or off, kept as attribute 447 (a Boolean). */
   public void setFilled(boolean filled) {
      this.attributes.set(447, filled);
   }
   @Override
   @Deprecated
   public ContextTwo getRenderContext() {
      return this.getDocument().getRenderContext();
   }
   public boolean isLocked() {
      return (Boolean) this.getAttribute(954);
   }
   /**
    * Returns the name of this shape.
    */
   public String getName() {
      String name = this.getProperties().getName();
      return PatternUtils.hasText(name) ? name : "";
   }

   @Deprecated
   public Object getRawAttribute(int key) {
      return this.attributes.get(key);
   }

   @Override
   @Deprecated
   public Color2 getColor() {
      return this.style.getColor();
   }

   @Override
   @Deprecated
   public void setEventHandler(EventHandler handler) {
      this.style.set(12, handler);
   }
   /**
    * This getter and getInsetTop, getInsetBottom and getInsetLeft read keys 900 to 903, not the
    * 4143 to 4146 used in layout. They convert EMU to points without any cutoff; computeHash uses
    * them.
    */
   public double getInsetRight() {
      return (double) ((Integer) this.getAttribute(903)).intValue() / 12700.0D;
   }
   /**
    * Writes the coordinate origin Y; setPositionPacked passes it the high half.
    */
   public final void setLayoutWidth(int value) {
      this.getProperties().setCoordOriginY(value);
   }

   @Override
   @Deprecated
   public DocumentPart getDocumentPart() {
      return this.getDocument();
   }
   public double getInsetTop() {
      return (double) ((Integer) this.getAttribute(900)).intValue() / 12700.0D;
   }
   /**
    * Writes the coordinate origin X; setPositionPacked passes it the low half.
    */
   public final void setLayoutHeight(int value) {
      this.getProperties().setCoordOriginX(value);
   }

   @Override
   @Deprecated
   public EventHandler getAltEventHandler() {
      return this.style.getAltEventHandler();
   }
   public double getInsetBottom() {
      return (double) ((Integer) this.getAttribute(902)).intValue() / 12700.0D;
   }
   /**
    * Writes the coordinate height.
    */
   public final void setLayoutDepth(int value) {
      this.getProperties().setCoordHeight(value);
   }

   public double getInsetLeft() {
      return (double) ((Integer) this.getAttribute(901)).intValue() / 12700.0D;
   }
   /**
    * Writes the coordinate width.
    */
   public final void setLayoutMode(int value) {
      this.getProperties().setCoordWidth(value);
   }

   /**
    * For a fixed-height shape with attribute 917 in its table, sets the height to that value
    * divided by 20 and then removes the attribute, so it is applied only once.
    */
   public final void applyFixedHeight() {
      if (this.isFixedHeight() && this.attributes.contains(917)) {
         this.setHeightInternal((double) ((Integer) this.getRawAttribute(917)).intValue() / 20.0D, false);
         this.removeAttribute(917);
      }

   }

   /**
    * Returns the anchor for this shape, created on first access.
    */
   public Anchor getAnchor() {
      if (this.anchor == null) {
         this.anchor = new Anchor(this);
      }

      return this.anchor;
   }
   public int getSlideIndex() {
      return this.getProperties().getSlideIndex();
   }

   /**
    * Climbs parents until isTopLevel holds, casting each parent on the way to Shape; a top-level
    * shape returns itself.
    */
   public final Shape findFirstLayoutAncestor() {
      Shape shape;
      for (shape = this; !shape.isTopLevel(); shape = (Shape) shape.getParent()) {
      }

      return shape;
   }
   /**
    * Built with the document current at first use and then reused; copyWith clears it.
    */
   public FontSettings getTextLayout() {
      if (this.textLayout == null) {
         this.textLayout = new FontSettings(this, this.getDocument());
      }

      return this.textLayout;
   }
   public String getLabel() {
      return (String) this.getAttribute(898);
   }
   public double getHeight() {
      return (Double) this.getAttribute(4132);
   }
   public int getTypeCode() {
      return (Integer) this.getAttribute(771);
   }

   @Override
   @Deprecated
   public void setValue(int key, Object value) {
      this.style.set(key, value);
   }

   /**
    * Changes the visibility of the fill, which may create a SolidFill first; isVisible reads
    * attribute 1983 instead.
    */
   @Override
   @Deprecated
   public void setVisible(boolean visible) {
      this.getFill().setVisible(visible);
   }
   public int getIndex() {
      return (Integer) this.getAttribute(911);
   }
   final int getShapeId() {
      return (Integer) this.getAttribute(4124);
   }
   public final boolean isHiddenFlag() {
      return (Boolean) this.getAttribute(945);
   }
   public final int getPositionY() {
      return this.getProperties().getCoordOriginY();
   }
   public double getLeft() {
      return (Double) this.getAttribute(4129);
   }
   /**
    * Rejects a negative half in either direction; zero is allowed. Each half is read as a signed
    * int, so 0xFFFFFFFF in the low word is -1 and throws.
    */
   public final void setSizeChecked(long packed) {
      if ((int) packed >= 0 && (int) (packed >>> 32) >= 0) {
         this.setSizeCoords(packed);
      } else {
         throw new IllegalArgumentException("Local coordinate space size cannot be less than zero.\r\nParameter name: value");
      }
   }
   public final int getPositionX() {
      return this.getProperties().getCoordOriginX();
   }

   @Override
   @Deprecated
   public ConfigSource getStyleFor(int key) {
      return NodeUtils.styleFor(this, key);
   }

   @Override
   @Deprecated
   public int getFlags() {
      return this.getDrawingFlags();
   }
   /**
    * The low half goes to origin X through setLayoutHeight, and the high half (after a signed
    * shift) to origin Y through setLayoutWidth.
    */
   public final void setPositionPacked(long packed) {
      this.setLayoutHeight((int) packed);
      this.setLayoutWidth((int) (packed >> 32));
   }
   public final int getHeightRaw() {
      return this.getProperties().getCoordHeight();
   }

   /**
    * Removes keys 13 and 15, the ones setColor and setAltColor write.
    */
   @Override
   @Deprecated
   public void clearColors() {
      this.style.removeKey(13);
      this.style.removeKey(15);
   }
   public int getShapeType() {
      return (Integer) this.getAttribute(912);
   }
   public final int getWidthRaw() {
      return this.getProperties().getCoordWidth();
   }
   @Override
   @Deprecated
   public void setAltEventHandler(EventHandler handler) {
      this.style.set(14, handler);
   }
   public int getAdjustMode() {
      return (Integer) this.getAttribute(914);
   }
   public abstract boolean isWrapped();

   @Override
   @Deprecated
   public ConfigSource getStyle() {
      return this.style;
   }

   /**
    * Serialises the fill from getFill, which first creates a SolidFill when fillType is 1 and none
    * exists.
    */
   @Override
   @Deprecated
   public byte[] getData() {
      return this.getFill().toBytes();
   }
   public double getRotation() {
      return this.getProperties().getRotation();
   }
   public final FloatRect getRectWithOffset() {
      return this.transformRect(this.boundsAsCoordinates());
   }
   public String getTextLink() {
      return (String) this.getAttribute(909);
   }

   /**
    * Only top-level shapes with content are snapped. Example: 10.03 pt is 127381 EMU, which floors
    * to 200 steps of 635, or 127000 EMU, giving 10 pt.
    */
   public final float snapToGrid(float val) {
      if (this.isTopLevel() && this.content != null) {
         // rounds down to a 635 EMU step, then converts back to points
         return (float) (Math.floor((float) CopperColor.pointsToEmu(val) / 635.0D) * 635.0D / 12700.0D);
      } else {
         return val;
      }
   }

   @Override
   @Deprecated
   public SiblingNode getSection() {
      return this.getSectionNode();
   }

   /** Whether the shape is top level: not inside a group or another shape. */
   public boolean isTopLevelNode() {
      return this.isTopLevel();
   }

   public DocNode getPreviousSibling() {
      return this.previousSibling;
   }

   /** The value of attribute key, or "" when the shape and its type leave it unset. */
   public Object findPart(int key) {
      Object value = this.getAttribute(key);
      return value != null ? value : "";
   }

   /** Attribute key of the horizontal alignment of a floating shape (0 none: placed by offset). */
   public static final int HORIZONTAL_ALIGNMENT = 4101;

   /** Whether the shape sits in line with the text (placement 0) rather than floating. */
   public boolean isInline() {
      return this.getPlacement() == 0;
   }

   /** How text wraps around the shape: its placement relative to the text (0 inline). */
   public int getWrapType() {
      return this.getPlacement();
   }

   /** The horizontal alignment of a floating shape: 0 none (placed by its offset), 1 left, 2 center, 3 right. */
   public int getHorizontalAlignment() {
      Object value = this.getRawAttribute(HORIZONTAL_ALIGNMENT);
      return value instanceof Integer ? (Integer) value : 0;
   }

   /** The shape's width in points, as getWidth. */
   public double getShapeWidth() {
      return this.getWidth();
   }

   /** Whether the shape is a picture frame (shape type 75). */
   public boolean M2() {
      return this.getShapeCode() == 75;
   }

   /** Whether the shape holds an embedded or linked OLE object; only pictures can. */
   public boolean B4() {
      return false;
   }

   /**
    * The shape id of the drawing cluster the shape belongs to: its parent shape's id inside a
    * group, its own id otherwise. Ids come in clusters of 1024.
    */
   public int K3() {
      Shape parent = this.getParentShape();
      // getParentShape finds the parent through the style's parent link, not through parentNode.
      return parent != null ? parent.getShapeId() : this.getShapeId();
   }
}
