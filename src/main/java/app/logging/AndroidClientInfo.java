/*
 * Immutable value holding twelve device and build descriptors, any of which may be null. equals,
 * hashCode and toString all walk the fields in the same declared order. Two instances are equal
 * when every field pair is either both null or equal by equals. Equal instances also hash alike,
 * because a null field maps to 0 in the hash. toString assembles its text up to applicationBuild
 * and hands it, with that value and a closing brace, to SqlBuilder.build.
 */
package app.logging;

import a4.SqlBuilder;

public final class AndroidClientInfo extends AndroidClientInfoBase
{
  /**
   * Boxed so that it can be null, like the eleven String fields below.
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
   * Stores every argument as given; no field is checked, so any may be null.
   */
  public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild)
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

  /**
   * Accepts any AndroidClientInfoBase and casts it to AndroidClientInfo. Compares sdkVersion, then
   * the eleven strings in declaration order, returning false at the first pair that differs.
   */
  @Override
  public final boolean equals(Object object)
  {
    if (object == this)
    {
      return true;
    }
    else if (object instanceof AndroidClientInfoBase)
    {
      AndroidClientInfoBase androidClientInfoBase = (AndroidClientInfoBase)object;
      Integer ownSdkVersion = this.sdkVersion;
      AndroidClientInfo androidClientInfo = (AndroidClientInfo)androidClientInfoBase;
      Integer otherSdkVersion = androidClientInfo.sdkVersion;
      // The same null-safe rule repeats for every field: two nulls match, a null against a value
      // does not, and otherwise the value's own equals decides.
      if (ownSdkVersion == null)
      {
        if (otherSdkVersion != null)
        {
          return false;
        }
      }
      else if (!ownSdkVersion.equals(otherSdkVersion))
      {
        return false;
      }

      String ownValue = this.model;
      String otherValue = androidClientInfo.model;
      if (ownValue == null)
      {
        if (otherValue != null)
        {
          return false;
        }
      }
      else if (!ownValue.equals(otherValue))
      {
        return false;
      }

      ownValue = this.hardware;
      otherValue = androidClientInfo.hardware;
      if (ownValue == null)
      {
        if (otherValue != null)
        {
          return false;
        }
      }
      else if (!ownValue.equals(otherValue))
      {
        return false;
      }

      ownValue = this.device;
      otherValue = androidClientInfo.device;
      if (ownValue == null)
      {
        if (otherValue != null)
        {
          return false;
        }
      }
      else if (!ownValue.equals(otherValue))
      {
        return false;
      }

      ownValue = this.product;
      otherValue = androidClientInfo.product;
      if (ownValue == null)
      {
        if (otherValue != null)
        {
          return false;
        }
      }
      else if (!ownValue.equals(otherValue))
      {
        return false;
      }

      ownValue = this.osBuild;
      otherValue = androidClientInfo.osBuild;
      if (ownValue == null)
      {
        if (otherValue != null)
        {
          return false;
        }
      }
      else if (!ownValue.equals(otherValue))
      {
        return false;
      }

      ownValue = this.manufacturer;
      otherValue = androidClientInfo.manufacturer;
      if (ownValue == null)
      {
        if (otherValue != null)
        {
          return false;
        }
      }
      else if (!ownValue.equals(otherValue))
      {
        return false;
      }

      ownValue = this.fingerprint;
      otherValue = androidClientInfo.fingerprint;
      if (ownValue == null)
      {
        if (otherValue != null)
        {
          return false;
        }
      }
      else if (!ownValue.equals(otherValue))
      {
        return false;
      }

      ownValue = this.locale;
      otherValue = androidClientInfo.locale;
      if (ownValue == null)
      {
        if (otherValue != null)
        {
          return false;
        }
      }
      else if (!ownValue.equals(otherValue))
      {
        return false;
      }

      ownValue = this.country;
      otherValue = androidClientInfo.country;
      if (ownValue == null)
      {
        if (otherValue != null)
        {
          return false;
        }
      }
      else if (!ownValue.equals(otherValue))
      {
        return false;
      }

      ownValue = this.mccMnc;
      otherValue = androidClientInfo.mccMnc;
      if (ownValue == null)
      {
        if (otherValue != null)
        {
          return false;
        }
      }
      else if (!ownValue.equals(otherValue))
      {
        return false;
      }

      ownValue = this.applicationBuild;
      otherValue = androidClientInfo.applicationBuild;
      if (ownValue == null)
      {
        if (otherValue != null)
        {
          return false;
        }
      }
      else if (!ownValue.equals(otherValue))
      {
        return false;
      }

      // Reached only when all twelve field pairs matched.
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Mixes the fields in the order equals compares them. Each step XORs in a field hash, using 0
   * for null, then multiplies by 1000003 with int overflow.
   */
  @Override
  public final int hashCode()
  {
    int applicationBuildHash = 0;
    Integer sdkVersionValue = this.sdkVersion;
    // Example: sdkVersion 30 gives 30 ^ 1000003 = 1000029, which is then multiplied by 1000003 and
    // wraps as an int. A null sdkVersion starts from 1000003 * 1000003 instead.
    int hash = ((sdkVersionValue == null ? 0 : sdkVersionValue.hashCode()) ^ 1000003) * 1000003;
    String value = this.model;
    hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
    value = this.hardware;
    hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
    value = this.device;
    hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
    value = this.product;
    hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
    value = this.osBuild;
    hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
    value = this.manufacturer;
    hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
    value = this.fingerprint;
    hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
    value = this.locale;
    hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
    value = this.country;
    hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
    value = this.mccMnc;
    hash = (hash ^ (value == null ? 0 : value.hashCode())) * 1000003;
    String applicationBuildValue = this.applicationBuild;
    // applicationBuild is XORed in last with no trailing multiply, and adds 0 when it is null.
    if (applicationBuildValue != null)
    {
      applicationBuildHash = applicationBuildValue.hashCode();
    }

    return hash ^ applicationBuildHash;
  }

  @Override
  public final String toString()
  {
    // The text is built in declaration order up to "applicationBuild=". That builder, the
    // applicationBuild value and the closing brace are passed to SqlBuilder.build, whose result is
    // returned.
    return SqlBuilder.build(new StringBuilder("AndroidClientInfo{sdkVersion=").append(this.sdkVersion).append(", model=").append(this.model).append(", hardware=").append(this.hardware).append(", device=").append(this.device).append(", product=").append(this.product).append(", osBuild=").append(this.osBuild).append(", manufacturer=").append(this.manufacturer).append(", fingerprint=").append(this.fingerprint).append(", locale=").append(this.locale).append(", country=").append(this.country).append(", mccMnc=").append(this.mccMnc).append(", applicationBuild="), this.applicationBuild, "}");
  }
}
