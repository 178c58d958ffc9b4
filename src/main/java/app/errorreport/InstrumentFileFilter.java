/*
 * Lets one FilenameFilter class stand for four filename tests, picking the static test by a kind
 * code fixed at construction.
 */
package app.errorreport;

import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.io.File;
import java.io.FilenameFilter;

public final class InstrumentFileFilter implements FilenameFilter {
    /**
     * 0, 1 and 2 pick InstrumentUtility tests; every other value, negatives included, falls
     * through to ErrorReportHandler.
     */
    public final int filterKind;

    public InstrumentFileFilter(int n) {
        this.filterKind = n;
    }

    @Override
    public final boolean accept(File file, String string) {
        switch (this.filterKind) {
            case 0: {
                return InstrumentUtility.b(file, string);
            }
            case 1: {
                return InstrumentUtility.a(file, string);
            }
            case 2: {
                return InstrumentUtility.c(file, string);
            }
            default: {
                return ErrorReportHandler.b(file, string);
            }
        }
    }
}
