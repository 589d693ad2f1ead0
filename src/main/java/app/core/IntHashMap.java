/*
 * Maps int keys to int values. A key's hash is the key with its sign bit cleared, its bucket is
 * that hash modulo the bucket count, and slots in one bucket are chained by index, newest first.
 * put rejects duplicate keys, get returns Integer.MIN_VALUE for an absent key, and when every slot
 * is used the arrays grow to RateMath.getPrime of double the slot count.
 */
package app.core;

// Separate-chaining hash map over parallel arrays; freed slots are linked through chain
public final class IntHashMap {
   /**
    * Head slot index of each bucket's chain, or -1 when the bucket is empty.
    */
   public int[] buckets;
   /**
    * hashes, chain, keys and values are parallel arrays indexed by slot.
    */
   public int[] hashes;
   /**
    * Next slot in the same bucket, or -1 at the chain's end; for a freed slot it links the free
    * list instead.
    */
   public int[] chain;
   public int[] keys;
   public int[] values;
   /**
    * Raised on every insert, every overwrite and every clear of a used map.
    */
   public int modCount;
   /**
    * Slots handed out so far; size is slotCount minus freeCount.
    */
   public int slotCount;
   public int freeCount;
   /**
    * First free slot to reuse, or -1 when there is none.
    */
   public int freeHead;

   public IntHashMap() {
      this(0);
   }

   public IntHashMap(int capacity) {
      // Capacity 0 leaves every array null until the first insert allocates them.
      BitPacker.checkNonNegative(capacity, "capacity");
      if (capacity > 0) {
         this.allocate(capacity);
      }

   }

   public static boolean keysEqual(int first, int second) {
      return first == second;
   }

   public static boolean isEmptyKey(int key) {
      // Integer.MIN_VALUE is also the value get returns for a missing key.
      return key == -2147483648;
   }

   public static void fillWithEmpty(int[] array) {
      for(int index = 0; index < array.length; ++index) {
         array[index] = -1;
      }

   }

   public final void put(int key, int value) {
      this.insert(key, value, true);
   }

   public final void clear() {
      // A map that never used a slot skips the work and leaves modCount unchanged.
      if (this.slotCount != 0) {
         fillWithEmpty(this.buckets);
         ArrayUtil.clearRange(this.hashes, 0, this.slotCount);
         ArrayUtil.clearRange(this.chain, 0, this.slotCount);
         ArrayUtil.clearRange(this.keys, 0, this.slotCount);
         ArrayUtil.clearRange(this.values, 0, this.slotCount);
         this.freeHead = -1;
         this.slotCount = 0;
         this.freeCount = 0;
         ++this.modCount;
      }

   }

   public final int get(int key) {
      int slot = this.findSlot(key);
      // A stored value of Integer.MIN_VALUE looks the same as a missing key here; containsKey
      // tells them apart.
      return slot >= 0 ? this.values[slot] : -2147483648;
   }

   public final int size() {
      return this.slotCount - this.freeCount;
   }

   public final void allocate(int capacity) {
      int size = RateMath.getPrime(capacity);
      this.buckets = new int[size];
      fillWithEmpty(this.buckets);
      this.hashes = new int[size];
      this.chain = new int[size];
      this.keys = new int[size];
      this.values = new int[size];
      this.freeHead = -1;
   }

   /**
    * Returns the slot holding key, or -1 when it is absent or nothing is allocated. Example: key
    * -1 has hash 2147483647, which with 7 buckets lands in bucket 1.
    */
   public final int findSlot(int key) {
      if (this.buckets != null) {
         int hash = 2147483647 & key;
         int slot = this.buckets[hash % this.buckets.length];

         // The cheap hash comparison runs before the key comparison.
         while(slot >= 0 && (this.hashes[slot] != hash || !keysEqual(this.keys[slot], key))) {
            slot = this.chain[slot];
         }

         return slot;
      } else {
         return -1;
      }
   }

   /**
    * With addOnly a matching key throws; otherwise its value is replaced in place.
    */
   public final void insert(int key, int value, boolean addOnly) {
      if (this.buckets == null) {
         this.allocate(0);
      }

      int hash = 2147483647 & key;

      int slot;
      for(slot = this.buckets[hash % this.buckets.length]; slot >= 0; slot = this.chain[slot]) {
         if (this.hashes[slot] == hash && keysEqual(this.keys[slot], key)) {
            if (addOnly) {
               throw new IllegalStateException("A value with the specified key has already been added.");
            }

            this.values[slot] = value;
            ++this.modCount;
            return;
         }
      }

      // Freed slots are reused before the arrays are extended.
      if (this.freeCount > 0) {
         slot = this.freeHead;
         this.freeHead = this.chain[slot];
         --this.freeCount;
      } else {
         // Growth happens only when every slot is used and none is free; chains are rebuilt
         // because bucket indices depend on the bucket count.
         if (this.slotCount == this.hashes.length) {
            int newSize = RateMath.getPrime(this.slotCount * 2);
            int[] newBuckets = new int[newSize];
            fillWithEmpty(newBuckets);
            int[] newHashes = new int[newSize];
            ArrayUtil.copy(this.hashes, 0, newHashes, 0, this.slotCount);
            int[] newChain = new int[newSize];
            int[] resized = new int[newSize];
            ArrayUtil.copy(this.keys, 0, resized, 0, this.slotCount);
            this.keys = resized;
            resized = new int[newSize];
            ArrayUtil.copy(this.values, 0, resized, 0, this.slotCount);
            this.values = resized;

            // Rehash every used slot into the new buckets
            for(int index = 0; index < this.slotCount; ++index) {
               // Stored hashes are non-negative, so the modulo always gives a valid bucket.
               int bucket = newHashes[index] % newSize;
               newChain[index] = newBuckets[bucket];
               newBuckets[bucket] = index;
            }

            this.buckets = newBuckets;
            this.hashes = newHashes;
            this.chain = newChain;
         }

         slot = this.slotCount++;
      }

      // Reduced only after any growth, so the bucket index matches the current bucket count.
      hash %= this.buckets.length;
      this.hashes[slot] = key & 2147483647;
      // The new slot becomes the bucket's head and points at the previous head.
      this.chain[slot] = this.buckets[hash];
      this.keys[slot] = key;
      this.values[slot] = value;
      this.buckets[hash] = slot;
      ++this.modCount;
   }

   public final boolean containsKey(int key) {
      return this.findSlot(key) >= 0;
   }

   /**
    * Linear scan over all handed-out slots; stored hashes are never negative, so the hash test
    * passes for each of them.
    */
   public final boolean containsValue(int value) {
      for(int index = 0; index < this.slotCount; ++index) {
         if (this.hashes[index] >= 0 && this.values[index] == value) {
            return true;
         }
      }

      return false;
   }
}
