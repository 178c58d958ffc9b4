/*
 * Wraps a list of log requests as one request, with equality, hash and text derived from the list
 * alone.
 */
package app.logging.transport;

import java.util.ArrayList;

public final class BatchedLogRequest extends LogRequestBase
{

  /**
   * Raw list; equality and hash delegate to ArrayList, so element order matters.
   */
  public final ArrayList logRequests;

  public BatchedLogRequest(ArrayList logRequests)
  {
    this.logRequests = logRequests;
  }

  @Override
  public final boolean equals(Object other)
  {
    if (other == this) return true;
    if (!(other instanceof LogRequestBase)) return false;
    ArrayList logRequests = this.logRequests;
    Object o = ((BatchedLogRequest) (LogRequestBase) other).logRequests;
    boolean ret = logRequests.equals(o);
    return ret;
  }

  @Override
  public final int hashCode()
  {
    // XORs 1000003 with the list's hash, so batches with equal lists hash alike.
    return 1000003 ^ this.logRequests.hashCode();
  }

  @Override
  public final String toString()
  {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("BatchedLogRequest{logRequests=");
    stringBuilder.append(this.logRequests);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }
}
