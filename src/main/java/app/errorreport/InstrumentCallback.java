/*
 * Routes a completed Graph API response to one of two static handlers, picked by the kind code
 * fixed at construction, and passes along the payload the request was built with.
 */
package app.errorreport;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class InstrumentCallback implements GraphRequest.Callback
{
    /**
     * 0 sends the response to ExceptionAnalyzer; any other value sends it to ErrorReportHandler.
     */
    public final int kind;
    /**
     * Must be InstrumentData for kind 0 and an ArrayList otherwise, or the cast in onCompleted
     * throws ClassCastException.
     */
    public final Object payload;

    public InstrumentCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        switch (this.kind) {
            case 0: {
                ExceptionAnalyzer.a((InstrumentData)this.payload, graphResponse);
                return;
            }
            default: {
                ErrorReportHandler.a((ArrayList)this.payload, graphResponse);
                return;
            }
        }
    }
}
