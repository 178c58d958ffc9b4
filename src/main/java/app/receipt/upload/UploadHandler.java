/*
 * Runs receipt storage and upload work on one Looper thread, dispatching each Message by arg1 to
 * insert or upsert a Realm object, delete image files no stored receipt points at, or send every
 * stored receipt through an RxJava upload chain built from ReceiptUploadFunction steps that
 * receive this handler. The chain subscribes on this handler's looper, so its source is read on
 * the thread that owns realm. The constructor posts RealmSessionTask, queued ahead of any message
 * sent after construction. The static deleteReceipt opens its own Realm and then asks the receipt
 * list screen to reload.
 */
package app.receipt.upload;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.bridge.DispatchingCallback;
import app.demographic.DemographicRunAction;
import app.demographic.DemographicStepConsumer;
import app.errors.ResultConsumer;
import app.analytics.Analytics;

import receiptmodel.ReceiptImageRecord;
import receiptmodel.ReceiptRecord;

import com.valbelio.kantar.feature.main.receipt.ReceiptListFragment;
import com.valbelio.kantar.feature.main.receipt.ReloadReceiptsRunnable;
import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptService;
import com.valbelio.kantar.shared.di.service.UserPrefs;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;


public final class UploadHandler extends Handler {
	// Upload handler commands
	private static final int SAVE_RECEIPT = 2;
	/**
	 * These command codes are matched against msg.arg1, not msg.what; a combined value such as 6
	 * matches no case and does nothing.
	 */
	private static final int INSERT_RECEIPT = 4;
	private static final int UPLOAD_PENDING_FILES = 8;
	private static final int DELETE_DANGLING_FILES = 16;
	/**
	 * Realm instances are tied to the thread that opened them, so use this one only on this
	 * handler's looper thread.
	 */
	public Realm realm;
	public final UploadReceiptService service;
	
	public UploadHandler(final UploadReceiptService service, final Looper looper) {
		super(looper);
		this.service = service;
		try {
			this.post(new RealmSessionTask(this, 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Any exception from a command is swallowed, so the sender gets no sign that it failed.
		try {
			switch (msg.arg1) {
			case DELETE_DANGLING_FILES:
				msg.toString();
				deleteDanglingFiles();
				break;
			case UPLOAD_PENDING_FILES:
				uploadPendingReceipts(msg.arg2);
				break;
			// insert fails on an object whose primary key is already stored, while SAVE_RECEIPT's
			// insertOrUpdate overwrites it.
			case INSERT_RECEIPT:
				realm.beginTransaction();
				realm.insert((RealmModel) msg.obj);
				realm.commitTransaction();
				break;
			case SAVE_RECEIPT:
				realm.beginTransaction();
				realm.insertOrUpdate((RealmModel) msg.obj);
				realm.commitTransaction();
				break;
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Collects the file path of every image of every stored receipt, then deletes each file in the
	 * image directory whose absolute path is not in that set, keeping .nomedia. With a.jpg, b.jpg
	 * and .nomedia on disk and only a.jpg's absolute path stored, b.jpg is deleted.
	 */
	public final void deleteDanglingFiles() {
		HashSet<String> assignedFiles = new HashSet();
		RealmQuery<ReceiptRecord> realmQuery = realm
				.where(ReceiptRecord.class);
		RealmResults<ReceiptRecord> pendingReceipts = realmQuery
				.findAll();
		if (pendingReceipts.size() > 0) {
			Iterator<ReceiptRecord> iterator = pendingReceipts.iterator();
			while (iterator.hasNext()) {
				ReceiptRecord pendingReceipt = iterator.next();
				if (null != pendingReceipt.getImages()
						&& pendingReceipt.getImages().size() > 0) {
					for (ReceiptImageRecord responseRecord : pendingReceipt
							.getImages()) {
						assignedFiles.add(responseRecord.getFilePath());
					}
				}
			}
		}

		assignedFiles.size();
		try {
			final File[] files = app.camera.PictureFiles.getImageDirectory().exists()
					? app.camera.PictureFiles.getImageDirectory().listFiles()
					: null;

			// A missing directory, or listFiles returning null, deletes nothing.
			if (null == files) {
				return;
			}
			for (final File file : files) {
				final String path = file.getAbsolutePath();
				if (!path.endsWith(".nomedia") && !assignedFiles.contains(path)) {
					file.delete();
				}
			}
		} catch (final Exception e) {
			Log.e("UploadReceiptService", "Error deleting dangling files: " + e.getMessage());
		}
	}

	public final void uploadPendingReceipts(final int startId) {
		Thread.currentThread().getName();
		RealmResults<ReceiptRecord> pendingReceipts = null;
		try {
			RealmQuery<ReceiptRecord> realmQuery = realm
					.where(ReceiptRecord.class);
			pendingReceipts = realmQuery
					.findAll();
		} catch (Exception e) {
			e.getMessage();
		}

		// stopSelf(startId) stops the service only if startId is its most recent start request.
		if (pendingReceipts.size() == 0) {
			service.stopSelf(startId);
			return;
		}

		if (pendingReceipts.size() > 0) {
			// A receipt with any image file missing on disk is deleted whole; break stops checking
			// its remaining images.
			Iterator<ReceiptRecord> iterator = pendingReceipts.iterator();
			while (iterator.hasNext()) {
				ReceiptRecord pendingReceipt = iterator.next();
				for (ReceiptImageRecord responseRecord : pendingReceipt.getImages()) {
					File file = new File(responseRecord.getFilePath());
					if (!file.exists()) {
						// an image file is gone, remove the receipt at its position
						realm.beginTransaction();
						pendingReceipts.indexOf(pendingReceipt);
						int index = pendingReceipts.indexOf(pendingReceipt);
						Realm baseRealm = realm;
						// The removal below throws unless it runs between beginTransaction and
						// commitTransaction.
						if (!baseRealm.isInTransaction()) {
							throw new IllegalStateException(
									"Changing Realm data can only be done from inside a transaction.");
						}
						pendingReceipts.deleteFromRealm(index);
						realm.commitTransaction();
						break;
					}
				}
			}
		}

		String.format("Uploading %d receipt(s)", Integer.valueOf(pendingReceipts.size()));

		// appUserId is null when the preference is absent; pendingFileSize counts receipts left
		// after the deletions above.
		UserPrefs Pref = (UserPrefs) service.sharedService;
		String appUserId = Pref.prefs.getString("Update_app_User_Id", null);
		int pendingFileSize = pendingReceipts.size();
		HashMap<String, String> user_data = new HashMap<>();
		user_data.put("appUserId", appUserId);
		user_data.put("pendingFileSize", String.valueOf(pendingFileSize));
		Analytics.logEvent("upload_receipt_user_data", user_data);

		// Create an observable from the queue
		Observable<ReceiptRecord> receipts = Observable
				.fromIterable(pendingReceipts).subscribeOn(AndroidSchedulers
						.from(getLooper()));

		Log.e("UploadReceiptService", "createReceipt Task is running");

		// Each receipt passes through ReceiptUploadFunction steps 3, 0, 4, 1, 2 and 5 in that
		// order; concatMap at step 0 keeps receipt order for that stage, while flatMap stages may
		// interleave receipts. doOnTerminate runs on completion or error, and errors reach
		// DemographicStepConsumer.
		Disposable disposable = receipts
				.flatMap(new ReceiptUploadFunction(this,3))
				.concatMap(new ReceiptUploadFunction(this,0))
				.flatMap(new ReceiptUploadFunction(this,4))
				.flatMap(new ReceiptUploadFunction(this,1))
				.flatMap(new ReceiptUploadFunction(this, 2))
				.flatMap(new ReceiptUploadFunction(this,5))
				.doOnTerminate(new DemographicRunAction(startId, 2 , this))
				.subscribe(new ResultConsumer(6), new DemographicStepConsumer(startId, 3 , this));

		// manage observable
		if (service.disposables == null || service.disposables.isDisposed()) {
			// A disposed CompositeDisposable disposes anything added to it at once, so a missing
			// or disposed one is replaced before the new subscription is added.
			service.disposables = new CompositeDisposable();
		}
		service.disposables.add(disposable);
	}

	/**
	 * Opens its own default Realm on the calling thread and closes it in finally, so it does not
	 * use the handler's realm; an unknown receiptId deletes nothing but still commits.
	 */
	public static void deleteReceipt(final String receiptId) {
		Realm realm = Realm.getDefaultInstance();
		try {
			// delete receipt from database
			realm.beginTransaction();
			RealmQuery<ReceiptRecord> realmQuery = realm
					.where(ReceiptRecord.class);
			realmQuery.equalTo("receiptId", receiptId);
			ReceiptRecord receipt = realmQuery.findFirst();
			if (receipt != null) {
				receipt.deleteFromRealm();
			}
			realm.commitTransaction();
		} finally {
			realm.close();
		}
		// If a callback is registered, its target must be a ReceiptListFragment or the cast
		// throws; the reload is posted to the UI thread only while the fragment is attached to an
		// activity.
		final DispatchingCallback appComponent = UploadReceiptService.appComponent;
		if (null != appComponent) {
			final ReceiptListFragment activity = (ReceiptListFragment) appComponent.target;
			if (activity.getActivity() != null) {
				final Activity act = activity.getActivity();
				act.runOnUiThread(new ReloadReceiptsRunnable(activity));
			}
		}
	}
}
