/*
 * Mutable holder of six string fields plus a kind fixed at construction.
 */
package app.storage;

public final class RecordFields {

   public String type;
   public String source;
   public String target;
   public String value;
   public String unit;
   public String name;

   public final int kind;

   public RecordFields(int kind) {
      this.kind = kind;
   }

}
