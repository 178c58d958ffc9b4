/*
 * Creates a String array of the requested length, for calls such as Stream.toArray; a negative
 * size throws.
 */
package tutorial;

import com.valbelio.kantar.feature.tutorial.page.TutorialPageActiveSubmissionFragment;

import java.util.function.IntFunction;

public final class TutorialArrayFactory implements IntFunction {
  @Override
  public final Object apply(int value) {
    String tag = TutorialPageActiveSubmissionFragment.pageTag;
    return new String[value];
  }
}
