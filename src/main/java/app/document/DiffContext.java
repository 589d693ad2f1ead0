/*
 * Carries the state of one comparison between two document parts: both documents, a depth, frame
 * and option settings, and flags that the constructor derives from their style sheets. When either
 * part is a host window and the style sets differ, the constructor checks each tracked id and
 * records the ones whose values differ in numberChanges. hasNumberChanges then reports whether any
 * were recorded.
 */
package app.document;

import java.util.Objects;

import app.core.BitPacker;
import common.DiffOptions;
import app.core.IntHashMap;
import app.core.MutableAttributes;
import app.core.StringUtils;

/**
 * Holds the state used when comparing two documents.
 */
public final class DiffContext {
    public IntHashMap fieldsA = new IntHashMap();
    public IntHashMap fieldsB = new IntHashMap();
    public IntHashMap fieldsC = new IntHashMap();
    public IntHashMap fieldsD = new IntHashMap();
    public IntHashMap fieldsE = new IntHashMap();
    public DocumentPart docA;
    public DocumentPart docB;
    public boolean hasChanged;
    public int depth;
    /**
     * Starts at Long.MAX_VALUE, which no int can equal, so differsAt returns true for every test
     * until this field is changed.
     */
    public long lastValue = Long.MAX_VALUE;
    public MutableAttributes<Integer, String> numberChanges = new MutableAttributes<>();
    public DocNode diffRoot;
    public FrameInfo frameInfo;
    public DiffOptions options;

    /**
     * Passing null for the frame and the options makes the main constructor create default ones.
     */
    public DiffContext(DocumentPart documentA, DocumentPart documentB, int length) {
        this(documentA, documentB, length, null, null);
    }

    public final boolean differsAt(int test) {
        // Never null after construction, because the constructor puts in a new FrameInfo when none
        // is given.
        Objects.requireNonNull(frameInfo);
        return this.lastValue != test;
    }

    public final boolean hasNumberChanges() {
        return this.numberChanges.count > 0;
    }

    public DiffContext(DocumentPart documentA, DocumentPart documentB, int length, FrameInfo test, DiffOptions options) {
        this.docA = documentA;
        this.docB = documentB;
        this.depth = length;
        this.frameInfo = null == test ? new FrameInfo() : test;
        this.options = null == options ? new DiffOptions() : options;

        if ((documentA instanceof HostWindow) || (documentB instanceof HostWindow)) {
            StyleSheet attrsA = documentA.getStyleSheet();
            StyleSheet attrsB = documentB.getStyleSheet();

            if (!BitPacker.sameStyleSet(attrsA, attrsB)) {
                for (int key : ConfigSource.trackedIds) {
                    PropertyReader readA = new PropertyReader(key);
                    PropertyReader readB = new PropertyReader(key);

                    if (!StringUtils.equalValues(PropertyReader.read(readA, attrsA), PropertyReader.read(readB, attrsB))) {
                        // The value stored is document A's, read again with readA.
                        this.numberChanges.put(key, PropertyReader.read(readA, attrsA));
                    }
                }
            }
        }

        StyleSheet defaultSheet = StyleSheet.defaultSheet;
        // True only when the style sets differ and either their order matches or their palette ids
        // differ. For example, differing sets in a different order with equal palette ids give
        // false.
        this.hasChanged = !(BitPacker.sameStyleSet(documentA.getStyleSheet(), documentB.getStyleSheet()) || 
        		!BitPacker.hasSameOrder(documentA.getStyleSheet(), documentB.getStyleSheet()) && documentA.getStyleSheet().getPalette().getId() == documentB.getStyleSheet().getPalette().getId());
    }
}
