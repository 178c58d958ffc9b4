/*
 * Serves random values from the calling thread's ThreadLocalRandom.
 */
package app.random.system

import app.random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * [RandomSource] implementation backed by [ThreadLocalRandom].
 */
class SystemRandomSource : RandomSource() {

  /**
   * Half-open bounds: until is excluded, and from >= until throws IllegalArgumentException.
   */
  override fun nextInt(from: Int, until: Int): Int {
    return ThreadLocalRandom.current().nextInt(from, until)
  }

  /**
   * The returned instance is tied to the calling thread, so don't share it across threads.
   */
  override fun random(): Random {
    return ThreadLocalRandom.current()
  }
}
