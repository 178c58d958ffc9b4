/*
 * Builds upload work from a finished scanner session and feeds it to an UploadHandler running on a
 * dedicated HandlerThread. onCreate injects dependencies and starts that thread, so every other
 * entry point relies on it having run first. onBind, onRebind and onUnbind keep the bound flag
 * current for onStartCommand. queueUploads reads Realm to skip images already recorded and then
 * sends at most one message carrying the new record. onDestroy releases subscriptions and posts a
 * RealmSessionTask to the same handler.
 */
package com.valbelio.kantar.feature.scanner.uploadservice;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import app.bridge.DispatchingCallback;

import receiptmodel.ReceiptImageRecord;
import receiptmodel.ReceiptRecord;

import app.receipt.upload.RealmSessionTask;
import app.receipt.upload.UploadBinder;
import app.receipt.upload.UploadHandler;
import app.upload.UploadReceiptServiceModule;

import app.di3.KantarAppBase;

import com.valbelio.kantar.feature.scanner.model.PictureGroup;
import com.valbelio.kantar.feature.scanner.model.PictureInfo;
import com.valbelio.kantar.feature.scanner.model.ScannerSession;

import com.valbelio.kantar.shared.di.service.UserPrefsContract;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import dates.DateFormats;

import app.scanner.ReceiptRepository;

import org.joda.time.DateTime;

/**
 * Service that turns a finished scanner session into one ReceiptRecord and hands it to a handler
 * thread for upload. The bound flag decides whether onStartCommand queues work of its own.
 */
public class UploadReceiptService extends Service {

    public static DispatchingCallback appComponent;
    public ReceiptRepository dataStore;
    public UserPrefsContract sharedService;
    public CompositeDisposable disposables;

    /**
     * Assigned at the end of onCreate on the HandlerThread's looper; every message sent here is
     * handled on that one thread in send order.
     */
    public UploadHandler handler;
    /**
     * Created once with this service; every onBind returns this same instance.
     */
    public final UploadBinder binder = new UploadBinder(this);
    /**
     * True from onBind or onRebind until onUnbind; onStartCommand reads it to decide whether to
     * queue work.
     */
    public boolean bound;

    /**
     * Creates at most one ReceiptRecord per call, holding one ReceiptImageRecord per non-empty picture
     * group whose output path is not already stored. Nothing is sent when every group is null,
     * empty or already recorded.
     */
    public void queueUploads(ScannerSession session) {

        String sessionId = session.getSessionId();

        // Opened per call and closed before the message is sent; the records below are built with
        // new rather than through this Realm, so the handler can still read them after the close.
        Realm realm = Realm.getDefaultInstance();

        ReceiptRecord surveyRecord = null;

        for (PictureGroup pictureGroup : session.getPictureGroups()) {
            if (pictureGroup != null) {
                if (pictureGroup.size() > 0) {

                    PictureInfo pictureInfo = pictureGroup.get(0);

                    // Depends only on the session, so every group gets the same value; any mode
                    // other than A4 or LONG keeps STANDARD.
                    String captureMode = "STANDARD";

                    switch(session.getScannerMode()) {
                        case A4: captureMode = "A4"; break;
                        case LONG: captureMode = "LONG"; break;
                    }

                    // A stored ReceiptImageRecord with the same filePath means this group was
                    // already queued, so the group adds nothing.
                    RealmQuery<ReceiptImageRecord> query = realm.where(ReceiptImageRecord.class);
                    query.equalTo("filePath", pictureGroup.getOutputImagePath());
                    ReceiptImageRecord optionRecord = query.findFirst();

                    if(optionRecord == null) {

                        String outputImagePath = pictureGroup.getOutputImagePath();

                        optionRecord = new ReceiptImageRecord();
                        if (outputImagePath != null) {
                            outputImagePath.substring(outputImagePath.lastIndexOf("/") + 1);
                            optionRecord.filePath = outputImagePath;
                            // upload name stamped with the current GMT time
                            Date date = new Date();
                            // The pattern gives fifteen digits, two each for year, month, day,
                            // hour, minute and second and three for milliseconds, so names look
                            // like output- then fifteen digits then .jpg.
                            DateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmssSSS", Locale.US);
                            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            optionRecord.fileName = ("output-" + dateFormat.format(date) + ".jpg").replace(" ", "");
                        }
                        // Flash, width and height come from the group's first picture only, while
                        // imageCount records how many pictures the group holds.
                        optionRecord.flash = pictureInfo.isFlash();
                        optionRecord.width = pictureInfo.getmWidth();
                        optionRecord.height = pictureInfo.getmHeigh();
                        optionRecord.captureMode = captureMode;
                        optionRecord.imageCount = pictureGroup.size();

                        // Created lazily on the first new image, so a session with nothing new
                        // builds no record and sends no message.
                        if (surveyRecord == null) {
                            surveyRecord = new ReceiptRecord();
                            surveyRecord.sessionId = sessionId;
                            surveyRecord.createdAt = new DateTime().toString(DateFormats.TIMESTAMP);
                        }

                        // A freshly built record may have no list yet; later images in the same
                        // call append to this same list.
                        if (surveyRecord.getImages() == null) {
                            surveyRecord.setImages(new RealmList<>());
                        }

                        surveyRecord.getImages().add(optionRecord);

                        // This block runs again for every added image, writing the same session
                        // values each time.
                        surveyRecord.setSurveyCompleted(false);

                        // A retake copies the existing receipt id and is marked as survey sent; a
                        // fresh capture instead carries the survey answer and rating and starts
                        // with a retry count of zero.
                        if (session.isRetakeSession()) {
                            surveyRecord.setReceiptId(session.getReceiptId());
                            surveyRecord.markSurveySent();
                        } else {
                            surveyRecord.setSurveyAnswer(session.getSurveyIndividualId());
                            surveyRecord.setSurveyScore(session.getSurveyRating());
                            surveyRecord.setRetryCount(0);
                        }
                    }
                }
            }
        }

        realm.close();

        if (surveyRecord != null) {
            // Needs onCreate to have set handler; before that this call throws a
            // NullPointerException.
            Message msg = handler.obtainMessage();
            msg.arg1 = 2;
            msg.obj = surveyRecord;
            handler.sendMessage(msg);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        bound = true;
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The Application must be a KantarAppBase, or this cast throws.
        KantarAppBase app = (KantarAppBase) getApplication();
        // The component is built per service instance from the application-wide one, and injection
        // finishes before the handler thread exists.
        UploadReceiptServiceComponent component = app.appComponent
                .plus(new UploadReceiptServiceModule());

        component.inject(this);

        // Start up the thread running the handler
        HandlerThread thread = new HandlerThread(
                "UploadReceiptService-HandlerThread",
                5);
        // The thread must be started before getLooper is called, because an unstarted thread has
        // no looper to return.
        thread.start();

        // Get the HandlerThread looper
        handler = new UploadHandler(this, thread.getLooper());
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Disposes only when something live is held, then drops the reference either way, so a
        // second onDestroy skips this block.
        if (disposables != null) {
            if (disposables.size() > 0 && !disposables.isDisposed()) {
                disposables.dispose();
            }
            disposables = null;
        }

        // post appends the task behind messages already queued, so pending upload messages are
        // handled before it runs.
        handler.post(new RealmSessionTask(handler, 0));
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        bound = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // While a client is bound, start requests queue nothing; otherwise two messages go out in
        // order, the second carrying startId.
        if (!bound) {
            Message msg = handler.obtainMessage();
            msg.arg1 = 16;
            handler.sendMessage(msg);

            Message msg2 = handler.obtainMessage();
            msg2.arg1 = 8;
            msg2.arg2 = startId;
            handler.sendMessage(msg2);
        }

        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        bound = false;
        // Returning true makes the system call onRebind rather than onBind when clients bind
        // again, which is why onRebind also sets bound.
        return true;
    }
}
