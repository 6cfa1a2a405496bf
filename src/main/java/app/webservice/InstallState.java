/*
 * Install states from the server reply, matched by exact constant name.
 */
package app.webservice;

public enum InstallState
{
  NEW, EXISTING
}
