/*
 * Runs deferred cache maintenance as a Callable, with the mode fixed by the constructor. The blob
 * constructor ignores its stream, length and flags and selects mode 0. The DiskCache constructor
 * selects mode 1, which trims the cache and rebuilds it when needsRebuild reports true.
 */
package app.storage;

import cache.DiskCache;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class CacheTrimTask implements Callable {

   public final Closeable target;
   public final int mode;

   public CacheTrimTask(StorageBlob blob, ByteArrayInputStream stream, long length, int flags) {
      this.target = blob;
      this.mode = 0;
   }

   public CacheTrimTask(DiskCache cache) {
      this.mode = 1;
      this.target = cache;
   }

   @Override
   public final Object call() throws IOException {
      switch (this.mode) {
         case 0:
            // This mode is not supported and always fails
            throw new ClassCastException();
         default:
            DiskCache cache = (DiskCache) this.target;
            // Locking the cache makes the writer check, trim and rebuild one step against other
            // code synchronized on it; with no writer nothing is done.
            synchronized (cache) {
               if (((DiskCache) this.target).writer != null) {
                  ((DiskCache) this.target).trim();
                  if (((DiskCache) this.target).needsRebuild()) {
                     ((DiskCache) this.target).rebuild();
                     ((DiskCache) this.target).pendingOps = 0;
                  }
               }
            }
            // Success always yields null.
            return null;
      }
   }

}
