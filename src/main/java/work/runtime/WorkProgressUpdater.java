/*
 * Only registers its log tag in a static initializer and has no members.
 */
package work.runtime;

import work.core.Logger2;

public final class WorkProgressUpdater {
    static {
        Logger2.createTag("WorkProgressUpdater");
    }
}
