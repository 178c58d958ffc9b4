package app.bridge;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.ExifInterface;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import backend.BackendConfig;
import backend.BackendRequest;

import callbacks.CursorCallback;

import app.camera.CameraController;
import app.camera.PictureTakenCallback;

import com.valbelio.kantar.feature.main.notification.NotificationFragment;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryAdapter;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryFragment;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryPresenter;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherListFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.VoucherListAdapter;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.VoucherResultConsumer;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.MyVoucher;
import com.valbelio.kantar.feature.main.survey.SurveyListFragment;
import com.valbelio.kantar.feature.scanner.model.ScannerSession;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextSwitchDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.ProfilePictureView;
import com.google.firebase.encoders.EncodingException;

import eventstore.CursorFunction;
import eventstore.EventStore;

import events.OpenWebPageEvent;

import reward.home.DispatchingConsumer;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import metrics.DropReason;
import metrics.DroppedEventCounts;

import notification.NotificationPresenter;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

import org.json.JSONException;
import org.json.JSONObject;

import app.receipts.EndlessScrollListener;

import refresh.HomeUpdateCallback;

import reporting.MetricsBuilder;

import responses.OpenShoppingEvent;

import scanning.ScannerException;

import scheduling.EventDispatchTask;
import scheduling.StoreHolder;

import app.survey.SurveyListPresenter;

import sync.LockedTask;

import tracking.Analytics;

import transport.TransportContext;

import app.vouchers.VouchersPresenter;

/**
 * One object implements many callback interfaces. `kind` picks the branch in methods that switch
 * on it, and `target` must be of the type that branch casts it to, or a ClassCastException
 * follows. Methods without a switch ignore `kind`.
 */
public final class DispatchingCallback implements GraphRequest.GraphJSONObjectCallback, HomeUpdateCallback, DaemonRequest.Callback, LoginClient.OnCompletedListener, ActivityResultCallback, ImageRequest.Callback, ObservableOnSubscribe, LockedTask, CursorFunction, EventListener.Factory, FileDownloadTask.Callback {

    public final int kind;
    public final Object target;

    public DispatchingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCompleted(JSONObject object, GraphResponse graphResponse) {
        // This overload is reached with kind 0 from FacebookLoginCallback.onSuccess, so `target`
        // must be that callback.
        FacebookLoginCallback oThis = (FacebookLoginCallback) target;

        // A null profile object does nothing at all: no logout, no analytics event.
        if (object != null) {
            try {
                // A missing email field gives null, which is passed on unchanged to either branch.
                String id = object.has("email") ? object.getString("email") : null;
                LoginManager.getInstance().logOut();
                // pendingEmail holds the access token string set in
                // FacebookLoginCallback.onSuccess, not an email address.
                if (oThis.fragment.isWaitlist) {
                    oThis.fragment.submitCredentials(oThis.fragment.pendingEmail, id, true);
                } else {
                    ((WelcomePresenter) oThis.fragment.getPresenter()).checkTaldanex("fb", id);
                }
            } catch (JSONException | NullPointerException e) {
                // A NullPointerException from the fragment or presenter chain is also reported
                // here. The logged message may be null.
                e.printStackTrace();
                String error = e.getMessage();
                HashMap<String, Object> map = new HashMap<>();
                map.put("message", error);
                Analytics.logEvent("register_facebook_failed", map);
            }
        }

    }

    @Override
    public void onActivityResult(Object o) {
        LoginFragment.e((OpenWebPageEvent) target, (ActivityResult) o);
    }

    @Override
    public void onRefresh() {
        Object oThis = target;

        // Only 1, 12 and 13 are listed; every other kind expects a MyVoucherListFragment target.
        switch (kind) {
            case 1: {
                PointHistoryPresenter presenter = (PointHistoryPresenter) ((PointHistoryFragment) oThis).getPresenter();
                PointHistoryFragment view = (PointHistoryFragment) presenter.getView();
                // Reset the list and paging state, then load again from the first page
                PointHistoryAdapter adapter = view.adapter;
                adapter.loadingMore = false;
                adapter.items.clear();
                adapter.notifyDataSetChanged();
                EndlessScrollListener scrollListener = view.scrollListener;
                scrollListener.loading = false;
                scrollListener.lastPageReached = false;
                // Paging restarts at offset 0 with 10 items per page.
                presenter.pageSize = 10;
                presenter.offset = 0;
                presenter.loadHistory();
                break;
            }
            case 12: {
                NotificationPresenter presenter = (NotificationPresenter) ((NotificationFragment) oThis).getPresenter();
                presenter.clear();
                presenter.load();
                break;
            }
            case 13: {
                SurveyListPresenter presenter = (SurveyListPresenter) ((SurveyListFragment) oThis).getPresenter();
                presenter.clear();
                presenter.load();
                break;
            }
            default: {
                VouchersPresenter presenter = (VouchersPresenter) ((MyVoucherListFragment) oThis).getPresenter();
                VoucherListAdapter adapter = ((MyVoucherListFragment) presenter.getView()).adapter;
                // Remove the vouchers one at a time so each removal is notified to the list
                while (adapter.getItemCount() > 0) {
                    List items = adapter.items;
                    MyVoucher voucher = items != null ? (MyVoucher) items.get(0) : null;
                    int index = adapter.items.indexOf(voucher);
                    if (index > -1) {
                        adapter.items.remove(index);
                        adapter.notifyItemRemoved(index);
                    }
                }
                // The reload starts only after the list is empty. Results go to
                // VoucherResultConsumer kind 1 and errors to DispatchingConsumer kind 12.
                presenter.addSubscription(presenter.voucherService.getMyVouchers().compose(DefaultRxSchedulersApplier.applySchedulers())
                        .subscribe(new VoucherResultConsumer(presenter, 1), new DispatchingConsumer(presenter, 12)));
            }
        }
    }

    @Override
    public void onCompleted(LoginClient.Result result) {
        LoginFragment.f((LoginFragment) target, result);
    }

    @Override
    public void onCompleted(GraphResponse graphResponse) {
        // Kind 3 goes to the choose dialog and 4 to the create dialog; any other kind expects a
        // ContextSwitchDialog.
        switch (kind) {
            case 3:
                ContextChooseDialog.a((ContextChooseDialog) target, graphResponse);
                break;
            case 4:
                ContextCreateDialog.b((ContextCreateDialog) target, graphResponse);
                break;
            default:
                ContextSwitchDialog.a((ContextSwitchDialog) target, graphResponse);
        }
    }

    @Override
    public void onCompleted(ImageResponse imageResponse) {
        ProfilePictureView.a((ProfilePictureView) target, imageResponse);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        Object oThis = target;

        // Kind 9 post-processes a scanned image; any other kind expects a CameraController and
        // takes a picture.
        switch (kind) {
            case 9: {
                ScannerSession session = (ScannerSession) oThis;
                String imagePath;
                int rotation;
                try {
                    // A ScannerException from these getters ends the stream through onError before
                    // any file is touched.
                    session.getSessionId();
                    session.getGroupIndex();
                    imagePath = android.support.v4.media.session.e_2.Y(session.getCurrentGroup());
                    // Rotation starts at 0, so an unknown orientation or a failed EXIF read leaves
                    // the image unrotated.
                    rotation = 0;
                } catch (ScannerException e) {
                    emitter.onError(e);
                    return;
                }
                // Translate the EXIF orientation tag into a rotation in degrees
                try {
                    int orientation = new ExifInterface(imagePath).getAttributeInt("Orientation", 0);
                    // Only EXIF values 3, 6 and 8 rotate. For example, 6 gives 90 and 8 gives 270.
                    if (orientation != 3) {
                        if (orientation != 6) {
                            if (orientation == 8) {
                                rotation = 270;
                            }
                        } else {
                            rotation = 90;
                        }
                    } else {
                        rotation = 180;
                    }
                } catch (Exception e) {
                    // A read failure is only logged; processing continues with rotation 0.
                    Log.e("e", "Error getting rotation info");
                }
                try {
                    // The formatted string is discarded.
                    String.format("Output image EXIF rotation: %d", Integer.valueOf(rotation));
                    session.getSessionId();
                    session.getGroupIndex();
                    File outputFile = com.bumptech.glide.c_2.o();
                    // The call gets the source path, a fresh output path and the rotation. The
                    // source file is deleted only after this call returns.
                    com.bumptech.glide.d_2.c0(imagePath, outputFile.getAbsolutePath(), rotation);
                    File sourceFile = new File(imagePath);
                    if (sourceFile.exists()) {
                        sourceFile.delete();
                    }
                    session.getCurrentGroup().setOutputImagePath(outputFile.getAbsolutePath());
                    // The emitted value is the source path, not the output path stored on the
                    // group just above.
                    emitter.onNext(imagePath);
                    emitter.onComplete();
                } catch (ScannerException e) {
                    // Only ScannerException goes to the emitter here; other exceptions leave
                    // subscribe.
                    emitter.onError(e);
                }
                break;
            }
            default: {
                CameraController controller = (CameraController) oThis;
                try {
                    // The picture arrives through PictureTakenCallback, which holds the emitter;
                    // this method neither emits nor completes.
                    controller.camera.takePicture(null, null, new PictureTakenCallback(controller, emitter));
                } catch (Exception e) {
                    Log.e("c", "takePicture() - Exception", e);
                    emitter.onError(e);
                }
            }
        }
    }

    @Override
    public void onComplete(File file) {
        ((ModelManager.TaskHandler.Companion) null).a((List<String>) target, file);
    }

    @Override
    public EventListener create(Call call) {
        return Util.a((EventListener) target, call);
    }

    /**
     * Rows come from the grouped query in execute kind 17. Column 0 is COUNT(*), so `eventId`
     * holds the number of expired events for that transport. Each row is recorded as
     * MESSAGE_TOO_OLD. The return value is always null.
     */
    @Override
    public Object apply(Object o) {
        EventStore store = (EventStore) target;
        Cursor cursor = (Cursor) o;
        while (cursor.moveToNext()) {
            int eventId = cursor.getInt(0);
            String transportName = cursor.getString(1);

            store.recordDropped(eventId, DropReason.MESSAGE_TOO_OLD, transportName);
        }

        return null;
    }

    @Override
    public Object execute() {
        Object oThis = target;

        // 16, 17 and 18 work on an event store; any other kind expects an EventDispatchTask.
        switch (kind) {
            case 16: {
                EventStore store = (EventStore) oThis;
                MetricsBuilder builder = new MetricsBuilder(18, false);
                builder.timeWindow = null;
                builder.logSourceMetrics = new ArrayList<>();
                builder.globalMetrics = null;
                builder.appNamespace = "";
                HashMap map = new HashMap<>();
                SQLiteDatabase database = store.getDatabase();
                // The query and CursorCallback kind 3 run inside one transaction. finally ends it
                // even if the callback throws.
                database.beginTransaction();
                DroppedEventCounts counts;
                try {
                    counts = (DroppedEventCounts) EventStore.withCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            new String[0]), new CursorCallback(store, map, builder, 3));
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return counts;
            }
            case 17: {
                EventStore store = (EventStore) oThis;
                // Cutoff is now minus the maximum age. For example, a time of 1,000,000 with a max
                // age of 600,000 gives 400,000. The comparison is strictly less-than, so an event
                // stamped exactly 400,000 is kept.
                long cutoff = store.clock.getTime() - store.config.eventMaxAgeMillis;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                int deleted;
                try {
                    // Both statements share these arguments inside one transaction, so the rows
                    // counted as dropped are the rows deleted.
                    String[] args = {String.valueOf(cutoff)};
                    // Record the expired events per transport as dropped before deleting them
                    EventStore.withCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args), new DispatchingCallback(store, 21));
                    // If the counting callback throws, the delete is skipped and the transaction
                    // is not marked successful.
                    deleted = database.delete("events", "timestamp_ms < ?", args);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Returns the number of rows deleted; 0 when nothing was older than the cutoff.
                return deleted;
            }
            case 18: {
                // The target is a StoreHolder whose metricsStore must be an EventStore.
                EventStore store = (EventStore) ((StoreHolder) oThis).metricsStore;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the drop counts and stamping the upload time share one transaction,
                    // so both apply or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                EventDispatchTask task = (EventDispatchTask) oThis;
                // Every TransportContext the transaction returns is handed to the scheduler with 1
                // and false.
                for (TransportContext context : (Iterable<TransportContext>) ((EventStore) task.eventStore).runInTransaction(new com.facebook.f(29))) {
                    task.scheduler.schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    /**
     * The target must be a BackendConfig. Connection failures while writing return 500 and
     * encoding or I/O failures return 400, both with a null URL and a wait of 0. 301, 302 and 307
     * return the Location URL; 200 returns the parsed wait; any other code is returned as is.
     */
    public com.google.crypto.tink.shaded.protobuf.d_2 sendRequest(Object o) throws IOException {
        BackendConfig oThis = (BackendConfig) target;

        BackendRequest request = (BackendRequest) o;
        URL url = request.url;

        int responseCode;

        // Level 4 is Log.INFO. The formatted string is discarded, so the check only gates the
        // formatting.
        if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {

            String.format("Making request to: %s", new Object[]{url});
        }

        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30000 ms; the read timeout comes from the config.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(oThis.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed, so 301, 302 and 307 reach the Location handling below.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", new Object[]{"3.1.9"}));
        // The body is gzip-compressed below, matching this header. Accept-Encoding lets the reply
        // come back gzipped, which the 200 branch handles.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The API key header is sent only when a key is set.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Only failures while writing the request body are mapped to 500 or 400
        try {
            // The gzip stream is closed before the output stream, so the compressed data is
            // finished before the connection stream closes. addSuppressed keeps the first error
            // when a close also fails.
            OutputStream outputStream = connection.getOutputStream();

            try {
                GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);

                try {
                    oThis.encoder.encode(request.payload, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                } catch (Throwable gzipThrowable) {
                    try {
                        gzipStream.close();
                    } catch (Throwable closeError) {
                        gzipThrowable.addSuppressed(closeError);
                    }

                    throw gzipThrowable;
                }

                gzipStream.close();
            } catch (Throwable outputThrowable) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        outputThrowable.addSuppressed(closeError);
                    }
                }

                throw outputThrowable;
            }

            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException exception) {
            // ConnectException and UnknownHostException are IOExceptions, so the order of these
            // two catches decides whether they map to 500 or 400.
            android.support.v4.media.session.e_2.z("CctTransportBackend", "Couldn't open connection, returning with 500", exception);
            return new com.google.crypto.tink.shaded.protobuf.d_2(500, (URL) null, 0L);
        } catch (EncodingException | IOException exception) {
            android.support.v4.media.session.e_2.z("CctTransportBackend", "Couldn't encode request, returning with 400", exception);
            return new com.google.crypto.tink.shaded.protobuf.d_2(400, (URL) null, 0L);
        }

        // Failures from here on are not mapped to a status; they leave the method as IOException.
        responseCode = connection.getResponseCode();
        if (Log.isLoggable("TRuntime.".concat("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", new Object[]{responseCode});
        }

        android.support.v4.media.session.e_2.x("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        android.support.v4.media.session.e_2.x("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // Only these three redirect codes read Location; any other non-200 code falls to the
        // plain-code return.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            long nextRequestWaitMillis;
            if (responseCode != 200) {
                // Non-200 replies are returned without reading the body.
                return new com.google.crypto.tink.shaded.protobuf.d_2(responseCode, (URL) null, 0L);
            } else {
                InputStream inputStream = connection.getInputStream();

                com.google.crypto.tink.shaded.protobuf.d_2 result;
                try {
                    // The reply is decompressed only when its Content-Encoding is gzip.
                    InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;

                    try {
                        // The wait time parsed from the body is carried only in the 200 result.
                        nextRequestWaitMillis = OpenShoppingEvent.parse(new BufferedReader(new InputStreamReader((InputStream) stream))).nextRequestWaitMillis;
                        result = new com.google.crypto.tink.shaded.protobuf.d_2(responseCode, (URL) null, nextRequestWaitMillis);
                    } catch (Throwable streamThrowable) {
                        if (stream != null) {
                            try {
                                ((InputStream) stream).close();
                            } catch (Throwable closeError) {
                                streamThrowable.addSuppressed(closeError);
                            }
                        }
                        throw streamThrowable;
                    }

                    if (stream != null) {
                        ((InputStream) stream).close();
                    }
                } catch (Throwable gzipResult) {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            gzipResult.addSuppressed(closeError);
                        }
                    }
                    throw gzipResult;
                }

                if (inputStream != null) {
                    inputStream.close();
                }
                return result;
            }
        } else {
            String location = connection.getHeaderField("Location");
            return new com.google.crypto.tink.shaded.protobuf.d_2(responseCode, new URL(location), 0L);
        }
    }
}
