/*
 * Client descriptor whose client type is fixed to ANDROID_FIREBASE and whose only stored data is
 * an AndroidClientInfo. equals, hashCode and toString all include the constant type next to that
 * record.
 */
package app.logging.transport;

public final class ClientInfo extends ClientInfoBase2
{

  public final AndroidClientInfo androidClientInfo;

  public ClientInfo(AndroidClientInfo androidClientInfo)
  {
    this.androidClientInfo = androidClientInfo;
  }

  @Override
  public final boolean equals(Object other)
  {
    boolean ret = true;
    if (other == this) return true;
    if (!(other instanceof ClientInfoBase2)) return false;
    ClientInfoBase2 otherInfo = (ClientInfoBase2) other;
    ClientType clientType = ClientType.ANDROID_FIREBASE;
    ((ClientInfo) otherInfo).getClass();
    // The type is the same constant for every instance, so the result rests on comparing the two
    // AndroidClientInfo records.
    return !clientType.equals(clientType) || !this.androidClientInfo.equals(((ClientInfo) otherInfo).androidClientInfo) ? false : ret;
  }

  @Override
  public final int hashCode()
  {
    // Mixes the constant type's hash first and the nested record's hash second, using the same
    // 1000003 scheme as the other value classes.
    return (1000003 ^ ClientType.ANDROID_FIREBASE.hashCode()) * 1000003 ^ this.androidClientInfo.hashCode();
  }

  @Override
  public final String toString()
  {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("ClientInfo{clientType=");
    ClientType ct = ClientType.ANDROID_FIREBASE;
    stringBuilder.append(ct);
    stringBuilder.append(", androidClientInfo=");
    AndroidClientInfo aci = this.androidClientInfo;
    stringBuilder.append(aci);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
