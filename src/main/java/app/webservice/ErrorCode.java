/*
 * Server error codes, each with the string looked for in response bodies.
 */
package app.webservice;

public enum ErrorCode
{
  INCOMPATIBLE_SERVER_VERSION("9001");

  private String code;

  ErrorCode(String code)
  {
    this.code = code;
  }

  public String getCode()
  {
    return code;
  }
}
