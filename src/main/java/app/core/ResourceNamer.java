/*
 * Builds resource names from a type prefix and a counter kept per type index.
 */
package app.core;

public final class ResourceNamer {
   public int[] counters;

   public ResourceNamer(int[] counters) {
      this.counters = counters;
   }

   /**
    * Any kind other than 1 gets eight counters, one per prefix in nextName; kind 1 gets none, so
    * nextName on it throws ArrayIndexOutOfBoundsException.
    */
   public ResourceNamer(int kind) {
      if(kind != 1) {
         this.counters = new int[8];
      } else {
         this.counters = new int[0];
      }

   }

   /**
    * The counter is incremented before use, so the first name of a type uses 1, e.g. type 1 yields
    * font followed by DateFormatter's text for 1; a type without a case gets an empty prefix.
    */
   public String nextName(int type) {
      StringBuilder builder = new StringBuilder();
      String prefix = "";
      switch(type) {
      case 0:
         prefix = "image";
         break;
      case 1:
         prefix = "font";
         break;
      case 2:
         prefix = "text";
         break;
      case 3:
         prefix = "svg";
         break;
      case 4:
         prefix = "clip";
         break;
      case 5:
         prefix = "gradient";
         break;
      case 6:
         prefix = "texture";
         break;
      case 7:
         prefix = "hatch";
      }

      builder.append(prefix).append(DateFormatter.format(++this.counters[type]));
      return builder.toString();
   }
}
