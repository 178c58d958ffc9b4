/*
 * Supplies a Random by casting whatever the holder returns; a non-Random value throws
 * ClassCastException.
 */
package app.random

import java.util.Random

class PooledRandom : RandomSource() {

  @JvmField
  val holder = RandomHolder(0)

  override fun random(): Random {
    return holder.get() as Random
  }
}
