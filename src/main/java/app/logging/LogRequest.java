/*
 * Immutable log request holding two timestamps, client info, an optional numeric and named log
 * source, and the event list. equals and hashCode compare and mix these six fields in declaration
 * order. equals, hashCode and toString all use the fixed QosTier.DEFAULT as the quality tier
 * instead of a stored field.
 */
package app.logging;

import java.util.ArrayList;

public final class LogRequest extends LogRequestBase
{
  public final long requestTimeMs;
  public final long requestUptimeMs;
  public final ClientInfo clientInfo;
  public final Integer logSource;
  public final String logSourceName;
  public final ArrayList logEvents;

  /**
   * Stores the arguments as given. equals and hashCode later dereference clientInfo and logEvents
   * without null checks, so both must be non-null.
   */
  public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents)
  {
    super();
    QosTier qosTier = QosTier.DEFAULT;
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    this.logEvents = logEvents;
  }

  @Override
  public final boolean equals(Object object)
  {
    if (object == this)
    {
      return true;
    }
    else
    {
      if (object instanceof LogRequestBase)
      {
        LogRequestBase logRequestBase = (LogRequestBase)object;
        QosTier qosTier = QosTier.DEFAULT;
        LogRequest logRequest = (LogRequest)logRequestBase;
        ArrayList logEvents = logRequest.logEvents;
        String logSourceName = logRequest.logSourceName;
        Integer logSource = logRequest.logSource;
        ClientInfo clientInfo = logRequest.clientInfo;
        long requestTimeMs = logRequest.requestTimeMs;
        // The primitive times compare with ==, and clientInfo uses its own equals. The nullable
        // logSource and logSourceName then follow the null-matches-null rule, and the event lists
        // are compared last.
        if (this.requestTimeMs == requestTimeMs && this.requestUptimeMs == logRequest.requestUptimeMs && this.clientInfo.equals(clientInfo))
        {
          Integer ownLogSource = this.logSource;
          if (ownLogSource == null)
          {
            if (logSource != null)
            {
              return false;
            }
          }
          else if (!ownLogSource.equals(logSource))
          {
            return false;
          }

          String ownLogSourceName = this.logSourceName;
          if (ownLogSourceName == null)
          {
            if (logSourceName != null)
            {
              return false;
            }
          }
          else if (!ownLogSourceName.equals(logSourceName))
          {
            return false;
          }

          if (this.logEvents.equals(logEvents) && qosTier.equals(qosTier))
          {
            return true;
          }
        }

        return false;
      }

      return false;
    }
  }

  @Override
  public final int hashCode()
  {
    int logSourceNameHash = 0;
    long requestTimeMs = this.requestTimeMs;
    long requestUptimeMs = this.requestUptimeMs;
    // Each long is folded to an int as (v ^ v >>> 32) before the XOR with 1000003 and the
    // multiply. For example, requestTimeMs 4294967296 gives 4294967297, which casts to 1.
    int hash = (((int)(requestTimeMs ^ requestTimeMs >>> 32) ^ 1000003) * 1000003 ^ (int)(requestUptimeMs ^ requestUptimeMs >>> 32)) * 1000003;
    hash = (hash ^ this.clientInfo.hashCode()) * 1000003;
    Integer logSourceValue = this.logSource;
    hash = (hash ^ (logSourceValue == null ? 0 : logSourceValue.hashCode())) * 1000003;
    String logSourceNameValue = this.logSourceName;
    if (logSourceNameValue != null)
    {
      logSourceNameHash = logSourceNameValue.hashCode();
    }

    // A null logSourceName contributes 0. The hash of the constant QosTier.DEFAULT is XORed in
    // last, so that term is the same for every instance.
    return ((hash ^ logSourceNameHash) * 1000003 ^ this.logEvents.hashCode()) * 1000003 ^ QosTier.DEFAULT.hashCode();
  }

  @Override
  public final String toString()
  {
    return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource
        + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + QosTier.DEFAULT + "}";
  }
}
