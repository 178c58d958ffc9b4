package events;

import com.valbelio.kantar.shared.webapi.postcode.model.FullAddress;

/**
 * Posted by the postcode lookup with the address the user picked; null when none was picked.
 */
public final class AddressSelectedEvent {
    public FullAddress address;
}
