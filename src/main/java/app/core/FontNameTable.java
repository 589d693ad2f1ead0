/*
 * Serves three separate jobs that share the seven untyped fields, and each job casts those fields
 * to its own types. The static read parses a format-0 OpenType name table, groups records by name
 * ID and picks one string per ID, preferring Windows, then Macintosh, then Unicode platform
 * records. The two-argument constructor makes the object a layout helper, and its layoutAll runs
 * the owner's constraints, width limits and ratio links in a fixed order. The stream constructor
 * reads a compound-file structured storage (header, FAT, mini FAT and directory), and it builds
 * the directory tree and mini stream lazily on first request.
 */
package app.core;

import app.document.AnchorConstraint;
import app.document.ChainNode;
import app.document.Constraint;
import app.document.DirectoryItem;
import app.document.IndexedNode;
import app.document.ItemConstraint;
import app.document.ItemKey;
import app.document.LayoutContainer;
import app.document.LayoutElement;
import app.document.Link;
import app.document.SizeLimit;
import app.logging.LogChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class FontNameTable {
   // These fields are shared by the name table, the layout solver and the structured storage reader.
   public Object owner;
   public Object container;
   public Object source;
   public Object header;
   public Object buffer;
   public Object root;
   public Object table;

   public FontNameTable() {
   }

   /**
    * In the layout role, source holds IndexedNode values by int index and header holds
    * DirectoryItem values by keyOf string, as the methods below cast them; buffer holds SizeLimit
    * entries and root holds Link entries.
    */
   public FontNameTable(LayoutElement owner, LayoutContainer container) {
      this.owner = owner;
      this.container = container;
      this.source = new IntMap<>(0);
      this.header = new StringMap<>(0);
      this.buffer = new ArrayList<>();
      this.root = new ArrayList<>();
      this.table = new ArrayList<>();
   }

   /**
    * In the storage role, load fills every field the storage methods read from the stream before
    * returning, and corrupt input throws IllegalStateException.
    */
   public FontNameTable(SeekableStream stream) {
      this.load(stream);
   }

   /**
    * Reads from the stream's current position, which must be the table start; that position is
    * kept as tableStart because record string offsets are relative to it plus stringOffset. The
    * result stores the family name in header, subfamily in table, full name in owner, PostScript
    * name in container and version in source, and it stores the family and full-name candidate
    * lists in buffer and root. Family, subfamily and full name are required, and if any is missing
    * the method throws.
    */
   public static FontNameTable read(FontInputStream input) {
      long tableStart = input.reader.stream.getPosition();
      if (input.readShort() != 0) {
         throw new IllegalStateException("Unsupported Name table format.");
      }
      short count = input.readShort();
      short stringOffset = input.readShort();
      FontNameTable result = new FontNameTable();
      ArrayList<NameRecord> familyNames = new ArrayList<>();
      ArrayList<NameRecord> subfamilyNames = new ArrayList<>();
      ArrayList<NameRecord> fullNames = new ArrayList<>();
      ArrayList<NameRecord> postScriptNames = new ArrayList<>();
      ArrayList<NameRecord> versionNames = new ArrayList<>();

      // The count and offsets are unsigned 16-bit values, hence the 0xffff masks; a count of
      // 0x8000 stays 32768 instead of turning negative.
      for (int index = 0; index < (count & 0xffff); index++) {
         int storageOffset = stringOffset & 0xffff;
         int platformId = input.readShort() & 0xffff;
         int encodingId = input.readShort() & 0xffff;
         int languageId = input.readShort() & 0xffff;
         int nameId = input.readShort() & 0xffff;
         int length = input.readShort() & 0xffff;
         int offset = input.readShort() & 0xffff;
         // A record whose encoding has no decoder gets a null value and is dropped below.
         NameEncoding encoding = NameEncoding.forPlatform(platformId, encodingId);
         String value;
         if (encoding != null) {
            // Jumps to the string, reads it, then returns to the record list so the next record is
            // read in sequence. Example: a table at 1000 with stringOffset 66 and a record offset
            // of 10 seeks to 1076.
            int position = (int) input.reader.stream.getPosition();
            input.reader.stream.seek(storageOffset + tableStart + offset);
            value = encoding.decode(input.readBytes(length));
            input.reader.stream.seek(position);
         } else {
            value = null;
         }

         NameRecord record;
         // An empty or undecodable string produces no record, so it never competes in pickName.
         if (!TextUtil.hasText(value)) {
            record = null;
         } else {
            record = new NameRecord();
            record.platformId = platformId;
            record.encodingId = encodingId;
            record.languageId = languageId;
            record.nameId = nameId;
            record.value = value;
         }

         if (record != null) {
            // Only name IDs 1, 2, 4, 5 and 6 (family, subfamily, full, version, PostScript) are
            // kept, and all other IDs are ignored.
            int id = record.nameId;
            if (id != 1) {
               if (id != 2) {
                  if (id != 4) {
                     if (id != 5) {
                        if (id == 6) {
                           postScriptNames.add(record);
                           postScriptNames.size();
                        }
                     } else {
                        versionNames.add(record);
                        versionNames.size();
                     }
                  } else {
                     fullNames.add(record);
                     fullNames.size();
                  }
               } else {
                  subfamilyNames.add(record);
                  subfamilyNames.size();
               }
            } else {
               familyNames.add(record);
               familyNames.size();
            }
         }
      }

      result.header = pickFontName(familyNames);
      result.table = pickFontName(subfamilyNames);
      result.owner = pickFontName(fullNames);
      result.container = pickFontName(postScriptNames);
      result.source = pickFontName(versionNames);
      result.buffer = pickNameList(familyNames);
      result.root = pickNameList(fullNames);
      if ((String) result.header == null || (String) result.table == null || (String) result.owner == null) {
         throw new IllegalStateException("Font do not have required names.");
      }
      return result;
   }

   /**
    * Joins the four key parts with hyphens, so parts 1, 2, 3 and 4 give "1-2-3-4"; register and
    * getEntry both use this, so equal keys reach the same item.
    */
   public static String keyOf(ItemKey key) {
      return StringUtils.format("{0}-{1}-{2}-{3}", key.first, key.second, key.third, key.fourth);
   }

   /**
    * Returns the first record with an exact language match, or null, so list order decides between
    * duplicates.
    */
   public static String findName(ArrayList<NameRecord> records, int languageId) {
      for (NameRecord record : records) {
         if (record.languageId == languageId) {
            return record.value;
         }
      }

      return null;
   }

   /**
    * Narrows the records to the platform and drops platform 3 encoding 3 records unless they are
    * the only ones. It then prefers that platform's English language ID (1033 on Windows, 0 on
    * Macintosh) and otherwise takes the first remaining record. Example: Windows records with
    * languages 1031 and 1033 yield the 1033 value, and with only 1031 present that one is used.
    * Returns null when no record has the platform.
    */
   public static String pickName(ArrayList<NameRecord> records, int platformId) {
      int size = namesByPlatform(records, platformId).size();
      String name = null;
      if (size == 0) {
         return null;
      }

      ArrayList<NameRecord> onPlatform = new ArrayList<>();
      for (NameRecord record : records) {
         if (record.platformId == platformId) {
            onPlatform.add(record);
         }
      }
      records = onPlatform;

      ArrayList<NameRecord> filtered = new ArrayList<>();
      for (NameRecord record : records) {
         // Records with platform 3 and encoding 3 are skipped.
         if (record.platformId != 3 || record.encodingId != 3) {
            filtered.add(record);
            filtered.size();
         }
      }

      // Keeps the unfiltered list when filtering would leave nothing, so a font that has only such
      // records still gets a name.
      if (filtered.size() != 0) {
         records = filtered;
      }

      if (records.size() != 0) {
         if (platformId == 3) {
            name = findName(records, 1033);
         } else if (platformId == 1) {
            name = findName(records, 0);
         }

         if (name == null) {
            name = records.get(0).value;
         }
      }

      return name;
   }

   /**
    * Keeps input order and may contain duplicate strings.
    */
   public static ArrayList<String> namesByPlatform(ArrayList<NameRecord> records, int platformId) {
      ArrayList<String> names = new ArrayList<>();
      for (NameRecord record : records) {
         if (record.platformId == platformId) {
            names.add(record.value);
            names.size();
         }
      }

      return names;
   }

   /**
    * Anchor constraints on the owner's start anchor all run before those on its end anchor.
    */
   public void arrangeSpecial() {
      for (Constraint constraint : (ArrayList<Constraint>) ((LayoutContainer) container).solver.constraints) {
         if (constraint.anchor == ((LayoutElement) owner).startAnchor && constraint instanceof AnchorConstraint) {
            constraint.apply();
         }
      }

      for (Constraint constraint : (ArrayList<Constraint>) ((LayoutContainer) container).solver.constraints) {
         if (constraint.anchor == ((LayoutElement) owner).endAnchor && constraint instanceof AnchorConstraint) {
            constraint.apply();
         }
      }
   }

   /**
    * Returns what the map holds for index after the put, not necessarily the object just created.
    */
   public IndexedNode createNode(int index) {
      ((IntMap) source).put(index, new IndexedNode(index, (LayoutElement) owner), false);
      return (IndexedNode) ((IntMap) source).get(index);
   }

   /**
    * The FAT must be loaded and checked before readChain and verifyChain, because both follow
    * sector chains through table. The mini FAT chain is read at its sector count times 512 bytes
    * and is kept in owner as the mini sector table.
    */
   public void load(SeekableStream stream) {
      this.source = stream;
      stream.seek(0L);
      TextEncoding encoding = TextEncoding.getDefault();
      BinaryReader reader = new BinaryReader(stream);
      reader.encoding = encoding;
      StorageHeader storageHeader = new StorageHeader(reader);
      this.header = storageHeader;
      FatTable fat = new FatTable(stream, storageHeader);
      this.table = fat;
      fat.load();
      this.checkFat();
      MemoryStream miniFatData = this.readChain(storageHeader.miniFatStart, storageHeader.miniFatSectorCount * 512, storageHeader.miniFatSectorCount * 512);
      this.owner = new SectorTable(miniFatData, 2);
      this.verifyChain();
   }

   /**
    * Lazily builds the mini stream from the root directory entry's chain and caches it in buffer.
    * With no mini FAT sectors it is an empty stream, and if the root entry's start sector is -1,
    * buffer stays null.
    */
   public MemoryStream getMiniStream() {
      if (((StorageHeader) header).miniFatSectorCount * 512 == 0) {
         this.buffer = new MemoryStream(0);
      }

      if (this.buffer == null) {
         DirectoryEntry rootEntry = ((DirectoryEntries) container).get(0);
         int start = rootEntry.startSector;
         if (start != -1) {
            long size = rootEntry.size;
            this.buffer = this.readChain(start, (int) size, (int) size);
         }
      }

      return (MemoryStream) this.buffer;
   }

   public void verifyChain() {
      // Each 512-byte directory sector holds four 128-byte entries, which are read in chain order
      // until the end-of-chain marker -2.
      this.container = new DirectoryEntries(4);
      SeekableStream stream = (SeekableStream) this.source;
      TextEncoding encoding = TextEncoding.getDefault();
      BinaryReader reader = new BinaryReader(stream);
      reader.encoding = encoding;
      int sector = ((StorageHeader) header).directoryStart;
      // Records the sectors already read; reaching one of them again means the FAT chain loops,
      // and the walk would otherwise never end.
      HashMap visited = new HashMap<>();
      while (sector != -2) {
         ((SeekableStream) this.source).seek(ByteUtil.sectorOffset(sector, true));
         for (int i = 0; i < 4; i++) {
            DirectoryEntries entries = (DirectoryEntries) this.container;
            DirectoryEntry entry = new DirectoryEntry(reader);
            CollectionHelper.append(entries.items, entry);
         }

         Integer key = sector;
         if (!visited.containsKey(key)) {
            CommonUtils.putValue(visited, key, Boolean.FALSE);
         }

         sector = ((FatTable) table).nextSector(sector);
         if (visited.containsKey(sector)) {
            throw new IllegalStateException("The structured storage file seems to be corrupt. FAT contains cycles.");
         }
      }
   }

   /**
    * Returns the links whose dependent is node, in list order; propagateSize walks these.
    */
   public ArrayList<Link> linksFrom(ChainNode node) {
      ArrayList<Link> links = new ArrayList<>();
      for (Link link : (ArrayList<Link>) root) {
         if (link.dependent == node) {
            links.add(link);
            links.size();
         }
      }

      return links;
   }

   /**
    * With special true it gathers the bindings of items of type 22 or 27, and otherwise those of
    * all other types. It keeps only bindings with no isSameAs match among the solver's constraints
    * and skips items without a binding.
    */
   public ArrayList<Constraint> collectUnbound(boolean special) {
      ArrayList<Constraint> unbound = new ArrayList<>();
      for (DirectoryItem item : (Iterable<DirectoryItem>) (Iterable) (StringMap.Values) ((StringMap) header).values()) {
         int type = item.getType();
         boolean bound = false;
         if (special == (type == 22 || type == 27)) {
            ItemConstraint constraint = item.getBinding();
            if (constraint != null) {
               for (Constraint existing : (ArrayList<Constraint>) ((LayoutContainer) container).solver.constraints) {
                  if (existing.isSameAs(constraint)) {
                     bound = true;
                     break;
                  }
               }

               if (!bound) {
                  unbound.add(constraint);
                  unbound.size();
               }
            }
         }
      }

      return unbound;
   }

   /**
    * Items are stored under keyOf, so getEntry with an equal key finds them.
    */
   public void register(DirectoryItem item) {
      ((StringMap) header).put(keyOf(item.getKey()), item, false);
   }

   /**
    * Walks the directory's sibling tree: it reads the child subtree first, then recurses into the
    * left sibling, then loops on the right sibling instead of recursing. Because visited is set
    * before anything else, a repeated or cyclic reference is processed only once, and an empty
    * entry (type 0) ends the branch.
    */
   public void readEntries(DirectoryEntry entry, StorageNode parent) {
      while (!entry.visited) {
         entry.visited = true;
         int type = entry.type;
         if (type == 0) {
            return;
         }

         if (type == 2) {
            int size = (int) entry.size;
            // Streams below the size cutoff live in the mini stream with 64-byte sectors and the
            // mini FAT, while larger ones use the main FAT with 512-byte sectors.
            boolean regular = ((StorageHeader) header).isRegularStream(size);
            SectorTable sectors = regular ? (FatTable) table : (SectorTable) owner;
            SeekableStream data = regular ? (SeekableStream) source : this.getMiniStream();
            int sectorSize = regular ? 512 : 64;
            parent.add(entry.name, new StreamNode(data, sectors, entry.startSector, size, sectorSize));
         } else if (type == 1 || type == 5) {
            StorageNode node = new StorageNode(entry.classId);
            // The first root entry (type 5) becomes this.root instead of being attached to a
            // parent, which is why readRootEntries can pass a null parent.
            if (entry.type == 5 && (StorageNode) root == null) {
               this.root = node;
            } else {
               parent.add(entry.name, node);
            }

            DirectoryEntry child = ((DirectoryEntries) container).resolve(entry, entry.childId);
            if (child != null) {
               this.readEntries(child, node);
            }
         } else {
            throw new IllegalStateException("Unknown type of directory entry in the structured storage.");
         }

         DirectoryEntry left = ((DirectoryEntries) container).resolve(entry, entry.leftSiblingId);
         if (left != null) {
            this.readEntries(left, parent);
         }

         entry = ((DirectoryEntries) container).resolve(entry, entry.rightSiblingId);
         if (entry == null) {
            return;
         }
      }
   }

   /**
    * Walks depth-first from the path's start along linksFrom and multiplies scale by each link's
    * ratio. When path has more than one node and `last` is the first node, a loop has closed; if
    * its combined ratio is below 1 (ratios 0.5 and 1.5 give 0.75), every node on the path is
    * invalidated. A repeat of `last` at an interior position stops the branch, so loops that do
    * not pass through the start do not recurse forever.
    */
   public void propagateSize(ArrayList<ChainNode> path, float scale) {
      ChainNode first = path.get(0);
      ChainNode last = (ChainNode) androidx.constraintlayout.core.widgets.analyzer.ListElementFromEnd.a(path, 1);
      if (path.size() != 1) {
         if (last == first) {
            if (scale < 1.0F) {
               for (ChainNode node : path) {
                  node.invalidate();
               }
            }
            return;
         }

         for (int i = 1; i < path.size() - 2; i++) {
            if (path.get(i) == last) {
               return;
            }
         }
      }

      // Removes the appended node after each branch so that sibling links see the same prefix.
      for (Link link : this.linksFrom(last)) {
         path.add(link.reference);
         path.size();
         this.propagateSize(path, link.ratio * scale);
         path.remove(path.size() - 1);
      }
   }

   /**
    * Adds non-deferred item constraints to the solver first and deferred ones after, so every
    * deferred constraint follows all the others.
    */
   public void applyParentConstraints() {
      LayoutElement element = (LayoutElement) this.owner;
      LogChannel log = element.context.log;
      if (!log.muted) {
         StringUtils.format("{0}: Applying parent constraints to children", LogChannel.describe(element));
      }

      for (DirectoryItem item : (Iterable<DirectoryItem>) (Iterable) (StringMap.Values) ((StringMap) header).values()) {
         if (!item.isDeferred()) {
            ((LayoutContainer) container).solver.addConstraint(item.getConstraint());
         }
      }

      for (DirectoryItem item : (Iterable<DirectoryItem>) (Iterable) (StringMap.Values) ((StringMap) header).values()) {
         if (item.isDeferred()) {
            ((LayoutContainer) container).solver.addConstraint(item.getConstraint());
         }
      }
   }

   /**
    * Clamps a node's width to its limit when the limit is finite and the width's magnitude exceeds
    * it. Example: width 120 with max 100 becomes 100, while width -80 with max 100 is kept.
    */
   public void applyLimits() {
      for (SizeLimit limit : (ArrayList<SizeLimit>) buffer) {
         boolean infinite = Float.isInfinite(limit.max);
         boolean withinLimit = true;
         if (!infinite && !(Math.abs(limit.node.getWidth()) <= Math.abs(limit.max))) {
            withinLimit = false;
         }

         if (!withinLimit) {
            limit.node.setWidth(limit.max);
         }
      }
   }

   /**
    * Relaxes the links: a dependent that is infinite, or larger in magnitude than reference times
    * ratio, is set to exactly that product on the link's axis and inherits the reference's fixed
    * flag. Example: reference 100, ratio 0.5 and dependent 80 give 50. The loop stops after a pass
    * with no change or after size+1 passes, so 3 links get at most 4 passes.
    */
   public void solveConstraints() {
      int pass = 0;

      do {
         boolean stable = true;
         for (Link link : (ArrayList<Link>) root) {
            boolean changed;
            // An infinite reference gives no usable target, so that link is left alone.
            if (Float.isInfinite(link.dimensionOf(link.reference))
                  || !Float.isInfinite(link.dimensionOf(link.dependent)) && Math.abs(link.dimensionOf(link.dependent)) <= Math.abs(link.dimensionOf(link.reference) * link.ratio)) {
               changed = false;
            } else {
               if (link.horizontal) {
                  link.dependent.setWidth(link.reference.getWidth() * link.ratio);
               } else {
                  link.dependent.setHeight(link.reference.getHeight() * link.ratio);
               }

               if (link.reference.isFixed()) {
                  link.dependent.setFixed(true);
               }

               changed = true;
            }

            if (changed) {
               stable = false;
            }
         }

         if (stable) {
            return;
         }

         pass++;
      } while (pass <= ((ArrayList) root).size());
   }

   /**
    * Runs every non-anchor constraint whose anchor belongs to the owner.
    */
   public void arrangeOthers() {
      for (Constraint constraint : (ArrayList<Constraint>) ((LayoutContainer) container).solver.constraints) {
         if (constraint.anchor.getOwner() == (LayoutElement) owner && !(constraint instanceof AnchorConstraint)) {
            constraint.apply();
         }
      }
   }

   /**
    * Tries Windows (3), then Macintosh (1), then Unicode (0), and the first platform that yields a
    * name wins.
    */
   public static String pickFontName(ArrayList<NameRecord> records) {
      String name = pickName(records, 3);
      if (name == null) {
         name = pickName(records, 1);
      }

      return name == null ? pickName(records, 0) : name;
   }

   /**
    * Uses the same platform order as pickFontName but returns every string of the first platform
    * that has any.
    */
   public static ArrayList<String> pickNameList(ArrayList<NameRecord> records) {
      ArrayList<String> names = namesByPlatform(records, 3);
      if (names.size() == 0) {
         names = namesByPlatform(records, 1);
      }

      return names.size() == 0 ? namesByPlatform(records, 0) : names;
   }

   /**
    * Order matters: earlier state is disposed, constraints are placed, width limits are clamped,
    * and only then are ratio links solved against the clamped sizes.
    */
   public void layoutAll() {
      this.disposeAll();
      this.arrangeOthers();
      this.arrangeSpecial();
      this.applyLimits();
      this.solveConstraints();
   }

   public IndexedNode getNode(int index) {
      return (IndexedNode) ((IntMap) source).get(index);
   }

   public DirectoryItem getEntry(ItemKey key) {
      return (DirectoryItem) ((StringMap) header).get(keyOf(key));
   }

   /**
    * Copies size bytes from a FAT chain, where size is the smaller of length and maxLength and
    * must fit within entryCount * 512. Each sector supplies up to 512 bytes, and position tracks
    * the stream so that a contiguous sector needs no seek. Example: a size of 1300 reads 512, 512
    * and 276 bytes from three sectors. The loop ends at -2 or -1, or as soon as size bytes have
    * been read.
    */
   public MemoryStream readChain(int sector, int length, int maxLength) {
      int size = Math.min(length, maxLength);
      if (size < 0 || size > (long) ((FatTable) this.table).getEntryCount() * 512L) {
         throw new IllegalStateException("The structured storage file seems to be corrupt. Stream size exceeds the FAT.");
      }

      MemoryStream result = new MemoryStream(size);
      result.setLength(size);
      SectorTable fat = (FatTable) this.table;
      SeekableStream stream = (SeekableStream) this.source;
      long position = stream.getPosition();
      int offset = 0;

      for (; sector != -2 && sector != -1; sector = fat.nextSector(sector)) {
         long sectorStart = ByteUtil.sectorOffset(sector, true);
         if (position != sectorStart) {
            stream.seek(sectorStart);
            position = sectorStart;
         }

         int remaining = size - offset;
         if (remaining == 0) {
            break;
         }

         int chunk = Math.min(512, remaining);
         stream.read(result.getBuffer(), offset, chunk);
         offset += chunk;
         position += (long) chunk;
      }

      return result;
   }

   /**
    * Builds the directory tree on the first call and caches it in root.
    */
   public StorageNode getRootEntry() {
      if ((StorageNode) this.root == null) {
         this.readRootEntries();
      }

      return (StorageNode) this.root;
   }

   /**
    * Directory entry 0 is the root entry.
    */
   public void readRootEntries() {
      this.readEntries(((DirectoryEntries) container).get(0), null);
   }

   /**
    * Checks the first ten FAT entries, or fewer if the FAT is shorter, and throws only when all of
    * them are zero; a FAT with no entries throws at once.
    */
   public void checkFat() {
      int limit = Math.min(10, ((FatTable) table).getEntryCount());
      for (int i = 0; (i & 0xffffffffL) < limit; i++) {
         if (((FatTable) table).nextSector(i) != 0) {
            return;
         }
      }

      throw new IllegalStateException("The FAT in the structured storage document seems to be corrupted.");
   }

   /**
    * Disposes every node and item so each layout pass starts fresh.
    */
   public void disposeAll() {
      for (ChainNode node : (Iterable<ChainNode>) (Iterable) (IntMap.Values) ((IntMap) source).values()) {
         node.dispose();
      }

      for (DirectoryItem item : (Iterable<DirectoryItem>) (Iterable) (StringMap.Values) ((StringMap) header).values()) {
         item.dispose();
      }
   }
}
