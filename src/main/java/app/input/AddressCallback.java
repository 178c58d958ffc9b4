/*
 * Single-method callback through which an implementer receives a chosen Address.
 */
package app.input;

import com.valbelio.kantar.shared.webapi.postcode.model.Address;

public interface AddressCallback {
    void onAddressSelected(Address address);
}
