/*
 * Walks char codes from first toward last by step, and stops after yielding last.
 */
package app.text.chars

class CharProgressionIterator(
  first: Char,
  last: Char,
  @JvmField val step: Int,
) : Iterator<Char> {

  @JvmField
  val last = last.code

  /**
   * This is false for an empty range, for example 'c' to 'a' with step 1, so the first next()
   * throws.
   */
  @JvmField
  var hasNext = if (step > 0) first <= last else first >= last
  @JvmField
  var next = if (hasNext) first.code else this.last

  override fun hasNext(): Boolean {
    return hasNext
  }

  override fun next(): Char {
    val value = next
    // Reaching last clears hasNext instead of stepping, so a further call throws.
    if (value == last) {
      if (!hasNext) throw NoSuchElementException()
      hasNext = false
    } else {
      next += step
    }
    return value.toChar()
  }
}
