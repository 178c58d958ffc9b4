package events;

import com.valbelio.kantar.feature.demographic.model.UserDetailModel;

/**
 * Posted to look up the addresses of a postcode; carries the details entered so far.
 */
public final class PostcodeLookupEvent {
    /** The postcode to look up. */
    public final String path;
    /** The details entered so far, merged into the profile before the lookup screen opens. */
    public final UserDetailModel userDetails;
    /** Passed to the lookup screen; empty for the plain lookup. */
    public final String lockUpType;

    public PostcodeLookupEvent(String path, UserDetailModel userDetails, int lockUpType) {
        this.path = path;
        this.userDetails = userDetails;
        this.lockUpType = lockUpType == 0 ? "" : String.valueOf(lockUpType);
    }

    public PostcodeLookupEvent(String path, UserDetailModel userDetails) {
        this(path, userDetails, 0);
    }
}
