package activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

/**
 * Base class for contracts, which implement methods to determine request parameters
 */
abstract class ActivityResultContract {

    /**
     * Constructs the Intent for the given input.
     */
    abstract fun createIntent(context: Context, input: Any?): Intent

    /**
     * Converts the Intent result to an object.
     *
     * @param resultCode to parse
     * @param intent to parse, nullable.
     * @return parsed output
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): Any?

    /**
     * Returns a result that is available without launching, if any; none by default.
     */
    open fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<*>? {
        // Subclasses override this to skip launching, and null means nothing is available without
        // launching.
        return null
    }

}
