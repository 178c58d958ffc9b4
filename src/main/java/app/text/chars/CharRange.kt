package app.text.chars

/**
 * A range of values of type `Char`.
 */
class CharRange internal constructor(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
  /**
   * All empty ranges are equal whatever their bounds, e.g. 'b'..'a' equals 'z'..'y'.
   */
  override fun equals(other: Any?): Boolean {
    return other is CharRange
        && (first > last && other.first > other.last || first == other.first && last == other.last)
  }

  override fun hashCode(): Int {
    // Empty ranges share -1 to match equals; 'a'..'c' gives 31*97+99 = 3106.
    return if (first > last) -1 else (31 * first.code + last.code)
  }

  override fun toString(): String = "$first..$last"

  companion object {
    init {
      // Builds an empty range once when the class is loaded.
      CharRange('\u0001', '\u0000')
    }
  }
}
