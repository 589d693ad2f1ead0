/*
 * Growable list of primitive long values backed by an array and a size. Lists with no capacity
 * share the static zero-length EMPTY array; add grows storage to 4 and then by doubling, insert
 * shifts the tail up, and equality and hashing depend only on the first size values, in order.
 */
package app.core;

public class LongList {
   /**
    * Shared by every list with zero capacity; add replaces it with a real array before storing
    * anything.
    */
   public static long[] EMPTY;
   public int size;
   /**
    * Only indices below size hold values; the rest is spare capacity.
    */
   public long[] elements;

   public LongList() {
      this.elements = EMPTY;
   }

   /** An empty list with room for capacity values. */
   public LongList(int capacity) {
      // A negative capacity makes the array allocation throw NegativeArraySizeException.
      this.elements = capacity == 0 ? EMPTY : new long[capacity];
   }

   /**
    * A list of the given values: with copy the array is copied, otherwise the list takes it as
    * its storage, so that changes show in both.
    */
   public LongList(long[] values, boolean copy) {
      this.elements = copy ? values.clone() : values;
      this.size = values.length;
   }

   /** A copy of the values of other. */
   public LongList(LongList other) {
      // Capacity is exactly other's size, so the next add grows the array.
      this(other.size);
      ArrayUtil.copy(other.elements, 0, this.elements, 0, other.size);
      this.size = other.size;
   }

   /** Empties the list; the capacity is kept. */
   public final void clear() {
      // Only the used range is zeroed; the array and its length stay as they are.
      java.util.Arrays.fill(this.elements, 0, this.size, 0L);
      this.size = 0;
   }

   /** Inserts value at index (0..size), moving the values from index on up by one. */
   public final void insert(int index, long value) {
      BitPacker.checkRange(index, 0, this.size, "index");
      // add(0L) grows the array if needed and raises size. Example: [a,b,c] with insert(1,x)
      // becomes [a,b,c,0], copying two values from index 1 to 2 gives [a,b,b,c], then index 1
      // becomes x: [a,x,b,c].
      this.add(0L);
      ArrayUtil.copy(this.elements, index, this.elements, index + 1, this.size - 1 - index);
      this.elements[index] = value;
   }

   /** Inserts all values of other at index (0..size), keeping their order. */
   public final void insertAll(int index, LongList other) {
      BitPacker.checkRange(index, 0, this.size, "index");
      int count = other.size;
      // Grows to at least double the capacity; e.g. capacity 4 and size 4 with 3 values to insert
      // grows to 8.
      if (this.elements.length < this.size + count) {
         this.ensureCapacity(Math.max(this.size + count, this.elements.length * 2));
      }
      // The tail moves first so that other's values land in the opened gap.
      ArrayUtil.copy(this.elements, index, this.elements, index + count, this.size - index);
      ArrayUtil.copy(other.elements, 0, this.elements, index, count);
      this.size += count;
   }

   public final void add(long value) {
      int required = this.size + 1;
      if (this.elements.length < required) {
         // Empty storage jumps to 4, otherwise it doubles, e.g. 4, 8, 16; required wins if it is
         // larger.
         int grown = this.elements.length == 0 ? 4 : this.elements.length * 2;
         this.ensureCapacity(grown >= required ? grown : required);
      }

      this.elements[this.size++] = value;
   }

   public final long get(int index) {
      // Valid indices are 0 through size - 1; spare capacity cannot be read.
      BitPacker.checkRange(index, 0, this.size - 1, "index");
      return this.elements[index];
   }

   @Override
   public boolean equals(Object other) {
      if (BitPacker.referenceEquals((Object)null, other)) {
         return false;
      } else if (BitPacker.referenceEquals(this, other)) {
         return true;
      } else if (other.getClass() != LongList.class) {
         return false;
      } else {
         LongList list = (LongList)other;
         if (!BitPacker.referenceEquals((Object)null, list)) {
            if (BitPacker.referenceEquals(this, list)) {
               return true;
            }

            // Capacity is ignored; only size and the used values count.
            if (this.size != list.size) {
               return false;
            }

            for(int index = 0; index < this.size; ++index) {
               if (this.get(index) != list.get(index)) {
                  return false;
               }
            }

            return true;
         }

         return false;
      }
   }

   @Override
   public String toString() {
      // Values are joined by single spaces, e.g. "1 2 3"; an empty list gives an empty string.
      StringBuilder builder = new StringBuilder();

      for(int index = 0; index < this.size; ++index) {
         if (index != 0) {
            builder.append(" ");
         }

         builder.append(this.elements[index]);
      }

      return builder.toString();
   }

   public final void ensureCapacity(int capacity) {
      // Asking for the current capacity does nothing.
      if (capacity != this.elements.length) {
         BitPacker.checkNonNegative(capacity, "value");
         // Shrinking below size throws, so no stored value is dropped.
         if (capacity < this.size) {
            throw new IllegalArgumentException("The specified capacity is less than the current size.\r\nParameter name: value");
         } else {
            if (capacity > 0) {
               long[] resized = new long[capacity];
               if (this.size > 0) {
                  ArrayUtil.copy(this.elements, 0, resized, 0, this.size);
               }

               this.elements = resized;
            } else {
               // Capacity 0, possible only when size is 0, goes back to the shared EMPTY array.
               this.elements = EMPTY;
            }

         }
      }
   }

   @Override
   public int hashCode() {
      long[] values = this.elements;
      int length = this.size;
      int hash = 0;

      for(int index = 0; index < length; ++index) {
         long value = values[index];
         // Order-sensitive: each step multiplies the running hash by 397 before the XOR, so value
         // hashes h1 and h2 give h1*397 ^ h2.
         hash = hash * 397 ^ HashUtil.hashLong(value);
      }

      return hash;
   }

   static {
      EMPTY = new long[0];
   }
}
