/*
 * Immutable value holding twelve device and build attributes for logging. equals compares every
 * field null-safely, hashCode mixes the same fields in the same order, and toString lists them
 * all, so equal objects always hash alike.
 */
package app.logging.transport;

public final class AndroidClientInfo extends ClientInfoBase
{

  /**
   * Boxed so it can be null; equals and hashCode treat null as a value of its own.
   */
  public final Integer sdkVersion;
  public final String model;
  public final String hardware;
  public final String device;
  public final String product;
  public final String osBuild;
  public final String manufacturer;
  public final String fingerprint;
  public final String locale;
  public final String country;
  public final String mccMnc;
  public final String applicationBuild;

  /**
   * Stores each argument as given, nulls included, without validation.
   */
  public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild,
                           String manufacturer, String fingerprint, String locale, String country, String mccMnc,
                           String applicationBuild)
  {
    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
    this.locale = locale;
    this.country = country;
    this.mccMnc = mccMnc;
    this.applicationBuild = applicationBuild;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this) return true;
    // Anything that is not a ClientInfoBase is unequal; a ClientInfoBase is then read as an
    // AndroidClientInfo.
    if (!(other instanceof ClientInfoBase)) return false;
    ClientInfoBase clientInfoBase = (ClientInfoBase) other;
    // Each field is compared the same way: two nulls match, null against a value does not, and
    // otherwise Integer or String equals decides. The first mismatch returns false, so later
    // fields are not checked.
    boolean sdkVersionEq = this.sdkVersion == null ? ((AndroidClientInfo) clientInfoBase).sdkVersion == null : this.sdkVersion.equals(((AndroidClientInfo) clientInfoBase).sdkVersion);
    if (!sdkVersionEq) return false;
    boolean modelEq = this.model == null ? ((AndroidClientInfo) clientInfoBase).model == null : this.model.equals(((AndroidClientInfo) clientInfoBase).model);
    if (!modelEq) return false;
    boolean hardwareEq = this.hardware == null ? ((AndroidClientInfo) clientInfoBase).hardware == null : this.hardware.equals(((AndroidClientInfo) clientInfoBase).hardware);
    if (!hardwareEq) return false;
    boolean deviceEq = this.device == null ? ((AndroidClientInfo) clientInfoBase).device == null : this.device.equals(((AndroidClientInfo) clientInfoBase).device);
    if (!deviceEq) return false;
    boolean productEq = this.product == null ? ((AndroidClientInfo) clientInfoBase).product == null : this.product.equals(((AndroidClientInfo) clientInfoBase).product);
    if (!productEq) return false;
    boolean osBuildEq = this.osBuild == null ? ((AndroidClientInfo) clientInfoBase).osBuild == null : this.osBuild.equals(((AndroidClientInfo) clientInfoBase).osBuild);
    if (!osBuildEq) return false;
    boolean manufacturerEq = this.manufacturer == null ? ((AndroidClientInfo) clientInfoBase).manufacturer == null : this.manufacturer.equals(((AndroidClientInfo) clientInfoBase).manufacturer);
    if (!manufacturerEq) return false;
    boolean fingerprintEq = this.fingerprint == null ? ((AndroidClientInfo) clientInfoBase).fingerprint == null : this.fingerprint.equals(((AndroidClientInfo) clientInfoBase).fingerprint);
    if (!fingerprintEq) return false;
    boolean localeEq = this.locale == null ? ((AndroidClientInfo) clientInfoBase).locale == null : this.locale.equals(((AndroidClientInfo) clientInfoBase).locale);
    if (!localeEq) return false;
    boolean countryEq = this.country == null ? ((AndroidClientInfo) clientInfoBase).country == null : this.country.equals(((AndroidClientInfo) clientInfoBase).country);
    if (!countryEq) return false;
    boolean mccMncEq = this.mccMnc == null ? ((AndroidClientInfo) clientInfoBase).mccMnc == null : this.mccMnc.equals(((AndroidClientInfo) clientInfoBase).mccMnc);
    if (!mccMncEq) return false;
    boolean applicationBuildEq = this.applicationBuild == null ? ((AndroidClientInfo) clientInfoBase).applicationBuild == null : this.applicationBuild.equals(((AndroidClientInfo) clientInfoBase).applicationBuild);
    return applicationBuildEq;
  }

  @Override
  public final int hashCode()
  {
    // Starts from 1000003, then for each field XORs in its hash (0 for null) and multiplies by
    // 1000003, letting int overflow wrap. Example: sdkVersion 28 gives 1000003 ^ 28 = 1000031 for
    // the first step, which is then multiplied by 1000003.
    int h = 1000003;
    int h2 = 0;
    int h3 = this.sdkVersion == null ? 0 : this.sdkVersion.hashCode();
    int hash = (h ^ h3) * 1000003;
    String s = this.model;
    h = s == null ? 0 : s.hashCode();
    hash = (hash ^ h) * 1000003;
    s = this.hardware;
    h = s == null ? 0 : s.hashCode();
    hash = (hash ^ h) * 1000003;
    s = this.device;
    h = s == null ? 0 : s.hashCode();
    hash = (hash ^ h) * 1000003;
    s = this.product;
    h = s == null ? 0 : s.hashCode();
    hash = (hash ^ h) * 1000003;
    s = this.osBuild;
    h = s == null ? 0 : s.hashCode();
    hash = (hash ^ h) * 1000003;
    s = this.manufacturer;
    h = s == null ? 0 : s.hashCode();
    hash = (hash ^ h) * 1000003;
    s = this.fingerprint;
    h = s == null ? 0 : s.hashCode();
    hash = (hash ^ h) * 1000003;
    s = this.locale;
    h = s == null ? 0 : s.hashCode();
    hash = (hash ^ h) * 1000003;
    s = this.country;
    h = s == null ? 0 : s.hashCode();
    hash = (hash ^ h) * 1000003;
    s = this.mccMnc;
    h = s == null ? 0 : s.hashCode();
    hash = (hash ^ h) * 1000003;
    s = this.applicationBuild;
    // The last field is XORed in without the final multiply, and a null leaves h2 at 0.
    if (s != null) {
      h2 = s.hashCode();
    }
    hash = (hash ^ h2);
    return hash;
  }

  @Override
  public final String toString()
  {
    // Produces AndroidClientInfo{sdkVersion=28, model=..., ..., applicationBuild=...}; a null
    // field prints as null.
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("AndroidClientInfo{sdkVersion=");
    stringBuilder.append(this.sdkVersion);
    stringBuilder.append(", model=");
    stringBuilder.append(this.model);
    stringBuilder.append(", hardware=");
    stringBuilder.append(this.hardware);
    stringBuilder.append(", device=");
    stringBuilder.append(this.device);
    stringBuilder.append(", product=");
    stringBuilder.append(this.product);
    stringBuilder.append(", osBuild=");
    stringBuilder.append(this.osBuild);
    stringBuilder.append(", manufacturer=");
    stringBuilder.append(this.manufacturer);
    stringBuilder.append(", fingerprint=");
    stringBuilder.append(this.fingerprint);
    stringBuilder.append(", locale=");
    stringBuilder.append(this.locale);
    stringBuilder.append(", country=");
    stringBuilder.append(this.country);
    stringBuilder.append(", mccMnc=");
    stringBuilder.append(this.mccMnc);
    stringBuilder.append(", applicationBuild=");
    stringBuilder.append(this.applicationBuild);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
