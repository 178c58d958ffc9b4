/*
 * Mutable pair of a string tag and an int count, with no behaviour.
 */
package app.storage;

public final class TaggedValue {

   public String tag;
   public int count;
   
}
