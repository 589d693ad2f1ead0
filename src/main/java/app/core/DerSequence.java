/*
 * Wraps an Asn1Sequence as an array of Asn1Entry values and compares such sequences by attribute
 * types and canonical values. Hashing XORs per-attribute hashes, so entry order does not change
 * it, and caches the result. Equality first compares primitive forms, then falls back to the
 * shared Asn1Comparator, which also produces toString.
 */
package app.core;

import java.util.Enumeration;
import java.util.Objects;

public final class DerSequence extends Asn1Constructed implements Asn1Encodable {
   /**
    * Comparator copied into each new instance's strategy field; the static block sets it to
    * DefaultAsn1Strategy.INSTANCE.
    */
   public static Asn1Comparator defaultStrategy;
   public Asn1Entry[] elements;
   public Asn1Comparator strategy;
   /**
    * Kept apart from cachedHash so that a computed hash of 0 still counts as cached.
    */
   public boolean hashCached;
   public int cachedHash;

   public DerSequence(Asn1Sequence sequence) {
      this.strategy = defaultStrategy;
      this.elements = new Asn1Entry[sequence.size()];
      Enumeration objects = sequence.getObjects();

      for(int index = 0; objects.hasMoreElements(); ++index) {
         Object element = objects.nextElement();
         // Entries are kept as they are, other non-null objects are wrapped through
         // Asn1ElementSet.from, and null elements stay null in the array.
         this.elements[index] = element instanceof Asn1Entry ? (Asn1Entry)element : element != null ? new Asn1Entry(Asn1ElementSet.from(element)) : null;
      }

   }

   @Override
   public final int hashCode() {
      if (this.hashCached) {
         return this.cachedHash;
      } else {
         this.hashCached = true;
         Objects.requireNonNull(this.strategy);
         Asn1Entry[] entries = this.copyElements();
         int hash = 0;

         for(int entryIndex = 0; entryIndex != entries.length; ++entryIndex) {
            // A multi-valued entry contributes every one of its attributes; a single-valued one
            // contributes only its first.
            if (entries[entryIndex].isMultiValued()) {
               AttributeTypeValue[] attributes = entries[entryIndex].getAttributes();

               for(int attributeIndex = 0; attributeIndex != attributes.length; ++attributeIndex) {
                  // Each value is escaped and then canonicalized before hashing, so values that
                  // canonicalize alike hash alike.
                  hash = hash ^ attributes[attributeIndex].type.hashCode() ^ PrintUtils.canonicalizeName(PrintUtils.escapeRdnValue(attributes[attributeIndex].value)).hashCode();
               }
            } else {
               hash = hash ^ entries[entryIndex].getFirst().type.hashCode() ^ PrintUtils.canonicalizeName(PrintUtils.escapeRdnValue(entries[entryIndex].getFirst().value)).hashCode();
            }
         }

         this.cachedHash = hash;
         return hash;
      }
   }

   public static DerSequence from(Object source) {
      if (source instanceof DerSequence) {
         return (DerSequence)source;
      } else {
         // null gives null; any other object goes through Asn1Sequence.from and is wrapped anew.
         return source != null ? new DerSequence(Asn1Sequence.from(source)) : null;
      }
   }

   @Override
   public final Asn1Value toPrimitive() {
      return new SequenceView(this.elements);
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof DerSequence) && !(other instanceof Asn1Sequence)) {
         return false;
      } else {
         Asn1Value otherPrimitive = ((Asn1Holder)other).toPrimitive();
         if (this.toPrimitive().equals(otherPrimitive)) {
            return true;
         }

         try {
            // When the primitive forms differ, other is rebuilt as a DerSequence so the comparator
            // sees two of the same type; any exception from that conversion or comparison counts
            // as not equal.
            return this.strategy.areEqual(this, new DerSequence(Asn1Sequence.from(((Asn1Holder)other).toPrimitive())));
         } catch (Exception e) {
            return false;
         }
      }
   }

   /**
    * Shallow copy: the array is new but the Asn1Entry objects are shared with this sequence.
    */
   public final Asn1Entry[] copyElements() {
      Asn1Entry[] copy = new Asn1Entry[this.elements.length];
      System.arraycopy(this.elements, 0, copy, 0, copy.length);
      return copy;
   }

   @Override
   public final String toString() {
      return this.strategy.format(this);
   }

   static {
      defaultStrategy = DefaultAsn1Strategy.INSTANCE;
   }
}
