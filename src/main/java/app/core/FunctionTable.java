/*
 * Collects unrelated helpers in one class: null checks with trimmed stack traces, block padding in
 * which each pad byte holds the pad count, small math functions chosen by kind, and geometry
 * copying and translation. It also parses and saves documents and gives empty implementations of
 * many listener and visitor callbacks. The kind field is fixed at construction and is the only
 * instance state. Only applyBinary and applyTernary read it. The static checks throw exceptions
 * whose stack trace starts below this class, so the top frame is the caller's. visitTree caches
 * the renderer it builds on the tree.
 */
package app.core;

import app.document.BasicStyleSource;
import app.document.CellNode;
import app.document.DocumentSaver;
import app.document.SaveResult;
import app.document.DocumentContext;
import app.document.DocumentHandler;
import app.document.DocumentListener;
import app.document.DocumentNode;
import app.document.DocumentParser;
import app.document.FieldNode;
import app.document.FooterNode;
import app.document.FunctionEvaluator;
import app.document.HeaderNode;
import app.document.PageWriter;
import app.document.ImageNode;
import app.document.LinkNode;
import app.document.ListNode;
import app.document.NoteNode;
import app.document.SaveOptions;
import app.document.ParagraphNode;
import app.document.ParseHandler;
import app.document.ParseOptions;
import app.document.ParserDefaults;
import app.document.ParserFeature;
import app.document.SaveContext;
import app.document.RowNode;
import app.document.RunNode;
import app.document.SectionNode;
import app.document.StyleFactory;
import app.document.StyleRequest;
import app.document.StyleSource;
import app.document.Table;
import app.document.TokenVisitor;
import app.errors.NullValueException;
import app.errors.UninitializedPropertyException;
import app.host.HostCallback;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class FunctionTable implements PaddingScheme, DocumentListener, DocumentHandler, FunctionEvaluator, DocumentSaver, StyleFactory, HostCallback, RenderVisitor, TokenVisitor
{
   /**
    * Selects the branch taken in applyBinary and applyTernary. The reader constructor sets it to
    * 9.
    */
   public final int kind;
   
   public FunctionTable(final int kind) {
      this.kind = kind;
   }

   // Skips a block whose length follows a leading short
   public FunctionTable(final StyleSourceBase reader) {
      this.kind = 9;
      // The first short is read and discarded.
      reader.readShort();
      // Masking with 0xffff gives a length from 0 to 65535. For example, a stored 0xFFFF, read as
      // the short -1, becomes 65535.
      final int length = reader.readShort() & 0xffff;
      final ByteSource buffer = reader.source;
      // Moves the source past the block without reading its bytes.
      buffer.seek(buffer.position() + (length & 0xffffffffL));
   }

   /**
    * Copies each figure with the normal (0, 0, -1), the same fill, stroke and tag, and every
    * contour point moved by the matrix. The matrix holds a translation of -depth along z, so with
    * depth 2 a point (1, 1, 0) becomes (1, 1, -2). Contours keep their size and closed flag.
    */
   public static Figure[] translateShapes(final Figure[] shapes, final float depth) {
      final ArrayList<Figure> list = new ArrayList<Figure>(shapes.length);
      final Matrix matrix = new Matrix();
      matrix.translate(0.0, 0.0, (double)(-depth));
      for (int i = 0; i < shapes.length; ++i) {
         final Figure source = shapes[i];
         final Figure shape = new Figure(new Vec3(0.0, 0.0, -1.0), source.fill, source.stroke, source.tag, source.contourCount());
         shape.tag = source.tag;
         for (int j = 0; j < source.contourCount(); ++j) {
            final Contour contour = source.getContour(j);
            final PointPath points = new Contour(contour.size(), contour.closed);
            for (int k = 0; k < contour.size(); ++k) {
               points.add(matrix.transform(contour.get(k)));
            }
            shape.addContour(points);
         }
         list.add(shape);
      }
      return list.toArray(new Figure[0]);
   }

   /**
    * Throws IllegalStateException with the message "<s> must not be null". The other require
    * methods below follow the same pattern with their own exception type and message.
    */
   public static void checkNotNullState(final Object o, final String s) {
      if (o == null) {
         final IllegalStateException ex = new IllegalStateException(androidx.appcompat.view.PairConcat.a(s, " must not be null"));
         trimStackTrace(ex, FunctionTable.class.getName());
         throw ex;
      }
   }

   public static void requireNonNull(final Object o) {
      if (o == null) {
         final NullPointerException ex = new NullPointerException();
         trimStackTrace(ex, FunctionTable.class.getName());
         throw ex;
      }
   }

   public static void requireNonNullMessage(final Object o, final String s) {
      if (o == null) {
         final NullPointerException ex = new NullPointerException(s);
         trimStackTrace(ex, FunctionTable.class.getName());
         throw ex;
      }
   }

   public static void requireNonNullWithSuffix(final Object o, final String s) {
      if (o == null) {
         final NullPointerException ex = new NullPointerException(androidx.appcompat.view.PairConcat.a(s, " must not be null"));
         trimStackTrace(ex, FunctionTable.class.getName());
         throw ex;
      }
   }

   public static void requireNonNullParam(final Object o, final String s) {
      if (o == null) {
         // The message names the calling method and the parameter; see buildNullMessage.
         final NullPointerException ex = new NullPointerException(buildNullMessage(s));
         trimStackTrace(ex, FunctionTable.class.getName());
         throw ex;
      }
   }

   public static void requireNonNullArg(final Object o, final String s) {
      if (o == null) {
         final IllegalArgumentException ex = new IllegalArgumentException(buildNullMessage(s));
         trimStackTrace(ex, FunctionTable.class.getName());
         throw ex;
      }
   }

   public static void throwNullPointer() {
      final NullValueException exception = new NullValueException();
      trimStackTrace(exception, FunctionTable.class.getName());
      throw exception;
   }

   /**
    * The message reads "lateinit property <s> has not been initialized".
    */
   public static void throwUninitialized(final String s) {
      final String string = android.support.v4.media.TripleConcat.a("lateinit property ", s, " has not been initialized");
      final UninitializedPropertyException exception = new UninitializedPropertyException(string);
      trimStackTrace(exception, FunctionTable.class.getName());
      throw exception;
   }

   /**
    * The array must be non-empty, because its last byte is read. A trailing zero byte is left out,
    * so a 5-byte array ending in 0 gives the parser 4 bytes. The parser has already parsed the
    * input when it is returned.
    */
   public static DocumentParser parseDocument(final byte[] array, final ParseOptions options) {
      final BufferedByteSource source = new BufferedByteSource(array, 0, (array[array.length - 1] == 0) ? (array.length - 1) : array.length);
      final TextEncoding encoding = TextEncoding.getDefault();
      Objects.requireNonNull(encoding, "encoding");
      encoding.reset();
      final char[] chars = new char[encoding.maxCharsFor(1026)];
      final int replacementLength = encoding.replacement().length;
      final ParserFeature feature = ParserDefaults.defaultFeature;
      final DocumentParser parser = new DocumentParser(source, options, new ParseHandler(), true, ParserDefaults.features, ParserDefaults.limits, ParserDefaults.flags);
      parser.parse();
      return parser;
   }

   /**
    * Skips frames until it reaches the first one of this class, then skips every consecutive frame
    * of this class. The next frame is the caller of the check, and the message names that frame's
    * class and method.
    */
   public static String buildNullMessage(final String s) {
      final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      final String name = FunctionTable.class.getName();
      int i;
      for (i = 0; !stackTrace[i].getClassName().equals(name); ++i) {}
      while (stackTrace[i].getClassName().equals(name)) {
         ++i;
      }
      final StackTraceElement stackTraceElement = stackTrace[i];
      return "Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + s;
   }

   // Drops the frames up to and including the last one of the given class
   public static <T extends Throwable> T trimStackTrace(final T t, final String s) {
      final StackTraceElement[] stackTrace = t.getStackTrace();
      final int length = stackTrace.length;
      // Stays -1 when the class never appears, so copyOfRange from index 0 keeps the whole trace.
      int n = -1;
      for (int i = 0; i < length; ++i) {
         if (s.equals(stackTrace[i].getClassName())) {
            // Overwritten on each match, so the last matching frame decides where the trace is
            // cut.
            n = i;
         }
      }
      t.setStackTrace(Arrays.copyOfRange(stackTrace, n + 1, length));
      return t;
   }

   /**
    * Gives the new node a copy of the mesh. Appearance and shade are shared with the source or set
    * to null, as the flags say. Any exception is wrapped in a RuntimeException.
    */
   public static Node copyWithFlags(final Node source, final boolean keepAppearance, final boolean keepShade) {
      try {
         final Node node = new Node(source.mesh.copy());
         node.appearance = (keepAppearance ? source.appearance : null);
         node.shade = (keepShade ? source.shade : null);
         return node;
      }
      catch (Exception ex) {
         throw new RuntimeException(ex);
      }
   }

   @Override
   public double applyUnary(final double n) {
      // Ignores kind. For example, -9 gives 3.
      return Math.sqrt(Math.abs(n));
   }

   @Override
   public double applyBinary(final double n, final double n2) {
      // Kind 2 passes the result of atan2(n2, n) through PrintUtils.toDegrees. Every other kind
      // multiplies n by the cosine of n2 after PrintUtils.toRadians.
      switch (this.kind) {
         default: {
            return Math.cos(PrintUtils.toRadians(n2)) * n;
         }
         case 2: {
            return PrintUtils.toDegrees(Math.atan2(n2, n));
         }
      }
   }

   @Override
   public double applyTernary(final double n, final double n2, final double n3) {
      switch (this.kind) {
         default: {
            // A zero n picks n3, because the test is strictly greater than 0.
            return (n > 0.0) ? n2 : n3;
         }
         // A zero n3 follows double arithmetic here and in case 4, giving infinity or NaN rather
         // than throwing.
         case 14: {
            return n * n2 / n3;
         }
         case 4: {
            return (n + n2) / n3;
         }
         case 11: {
            // Clamps n2 into the range n to n3. For example, n=0, n2=5, n3=3 gives 3, and n2=-1
            // gives 0.
            return (n2 < n) ? n : ((n2 > n3) ? n3 : n2);
         }
         case 10: {
            // For example, n=2, n2=3, n3=4 gives sin(atan2(4, 3)) = 0.8, so the result is 1.6.
            return n * Math.sin(Math.atan2(n3, n2));
         }
      }
   }

   @Override
   public int unpadBlock(final byte[] array) {
      try {
         final int count = array[array.length - 1] & 0xFF;
         final byte padByte = (byte)count;
         int failed = (count > array.length ? 1 : 0) | (count == 0 ? 1 : 0);
         // The whole block is checked so that the time taken does not depend on the padding
         for (int i = 0; i < array.length; ++i) {
            // array.length - i <= count holds only for the last count positions, so earlier bytes
            // never set failed.
            failed |= (array.length - i <= count ? 1 : 0) & (array[i] != padByte ? 1 : 0);
         }
         if (failed != 0) {
            throw new PaddingException("pad block corrupted");
         }
         return count;
      }
      catch (Throwable thrown) {
         // Rethrows any failure, including PaddingException, without wrapping it.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public int padBlock(final byte[] array, final int n) {
      final byte b = (byte)(array.length - n);
      for (int i = n; i < array.length; ++i) {
         array[i] = b;
      }
      return b;
   }

   /**
    * Two nulls count as equal. A null and a non-null value do not.
    */
   public static boolean equalsNullSafe(final Object o, final Object o2) {
      return (o == null) ? (o2 == null) : o.equals(o2);
   }

   @Override
   public void flush() {
   }

   // Builds the scene graph from the triangle faces on first use
   public void visitTree(final Tree tree) {
      // The tree must be a Group when it has no renderer yet, because of the cast below. Later
      // calls reuse the stored renderer.
      if (tree.renderer == null) {
         final Group group = (Group)tree;
         final Renderer renderer = new RenderGroup();
         for (final Face face : group.faces) {
            // Each face becomes its own node, with a mesh built from its three vertex indices.
            final Mesh mesh = Mesh.fromIndices(new long[] { face.first.index, face.second.index, face.third.index }, false, true);
            final FaceVertex first;
            final Shade shade = new Shade(mesh.copy(), (first = face.first).index);
            // The first vertex's material is also set as the primary material.
            shade.materials = new Material[] { shade.primaryMaterial = (Material)first.material, (Material)face.second.material, (Material)face.third.material };
            final Node node = new Node(mesh);
            node.shade = shade;
            renderer.addChild(node);
         }
         tree.renderer = renderer;
      }
      tree.renderer.accept(this);
   }

   @Override
   public StyleSource createStyles(final StyleRequest request) {
      return new BasicStyleSource(10);
   }

   @Override
   public StyleSource createEmptyStyles() {
      return new BasicStyleSource(10);
   }

   @Override
   public SaveResult save(final SaveContext request) {
      // The request is begun before the writer reads its document, output, output path and options.
      request.begin();
      new PageWriter(request.document, request.output, request.outputPath, (SaveOptions)request.options, request, null, null).run();
      // The result is the same, "text/html" and 1, whatever the request holds.
      return new SaveResult("text/html", 1);
   }

   @Override
   public Renderer createRenderer() {
      return new BasicStyleSource(10).toRenderer();
   }

   @Override
   public Renderer createEmptyRenderer() {
      return new BasicStyleSource(10).toRenderer();
   }

   /**
    * This callback and those that follow keep no state and do nothing. The exceptions are
    * getResult, which returns null, and isEnabled, which returns false.
    */
   @Override
   public void attachContext(final DocumentContext context) {
   }

   @Override
   public void detachContext(final DocumentContext context) {
   }

   @Override
   public void reset() {
   }

   @Override
   public void onEvent(final EventData event) {
   }

   @Override
   public void openRun(final RunNode run) {
   }

   @Override
   public void closeRun(final RunNode run) {
   }

   @Override
   public void onFrame(final FrameData frame) {
   }

   @Override
   public void openRow(final RowNode row) {
   }

   @Override
   public void openCell(final CellNode cell) {
   }

   @Override
   public void closeCell(final CellNode cell) {
   }

   @Override
   public void openDocument(final DocumentNode document) {
   }

   @Override
   public void begin() {
   }

   @Override
   public void openTable(final Table table) {
   }

   @Override
   public void end() {
   }

   @Override
   public void closeDocument(final DocumentNode document) {
   }

   @Override
   public void onProgress(final long value, final ProgressInfo info) {
   }

   @Override
   public void pause() {
   }

   @Override
   public void resume() {
   }

   @Override
   public void cancel() {
   }

   @Override
   public Result getResult() {
      return null;
   }

   @Override
   public void close() {
   }

   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   public void openLink(final LinkNode link) {
   }

   @Override
   public void init(final SecureRandom random) {
   }

   public void enterImage(final ImageNode image) {
   }

   public void exitImage(final ImageNode image) {
      // throw null raises a NullPointerException, so every call to this method throws.
      throw null;
   }

   public void visitNote(final NoteNode note) {
   }

   public void enterField(final FieldNode field) {
   }

   public void exitField(final FieldNode field) {
   }

   public void enterGroup(final RenderGroup group) {
   }

   public void exitGroup(final RenderGroup group) {
   }

   public void visitCamera(final CameraNode camera) {
   }

   public void enterTransform(final TransformNode transform) {
   }

   public void exitTransform(final TransformNode transform) {
   }

   public void visitNode(final Node node) {
   }

   public void enterLayer(final LayerNode layer) {
   }

   public void exitLayer(final LayerNode layer) {
   }

   public void visitLight(final LightNode light) {
   }

   public void enterClip(final ClipNode clip) {
   }

   public void exitClip(final ClipNode clip) {
   }

   public void visitBackground(final BackgroundNode background) {
   }

   public void visitText(final TextNode text) {
   }

   public boolean shouldEnter(final SwitchNode node) {
      // Always returns true, so every switch node is entered.
      return true;
   }

   public void enterSection(final SectionNode section) {
   }

   public void exitSection(final SectionNode section) {
   }

   public void enterParagraph(final ParagraphNode paragraph) {
   }

   public void exitParagraph(final ParagraphNode paragraph) {
   }

   public void beginParagraphContent(final ParagraphNode paragraph) {
   }

   public void endParagraphContent(final ParagraphNode paragraph) {
   }

   public boolean isAborted() {
      // Never reports an abort, so a traversal that checks this runs to its end.
      return false;
   }

   public void beginTraversal() {
   }

   public void endTraversal() {
   }

   public void setDepth(final int depth) {
   }

   public void enterCell(final CellNode cell) {
   }

   public void exitCell(final CellNode cell) {
   }

   public void enterList(final ListNode list) {
   }

   public void exitList(final ListNode list) {
   }

   public void enterContext(final DocumentContext context) {
   }

   public void exitContext(final DocumentContext context) {
   }

   public void enterDocument(final DocumentNode document) {
   }

   public void exitDocument(final DocumentNode document) {
   }

   public void enterRun(final RunNode run) {
   }

   public void exitRun(final RunNode run) {
   }

   public void enterRow(final RowNode row) {
   }

   public void exitRow(final RowNode row) {
   }

   public void enterLink(final LinkNode link) {
   }

   public void exitLink(final LinkNode link) {
   }

   public void visitHeader(final HeaderNode header) {
   }

   public void visitStyleRequest(final StyleRequest request) {
   }

   public void visitFooter(final FooterNode footer) {
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
      // Generic casts are erased, so this cast does nothing at run time and the throwable leaves
      // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...).
      throw (T)thrown;
   }
}
