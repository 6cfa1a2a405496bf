package app.webservice;

/**
 * Checked: thrown when no usable content could be had from the server, including a blank
 * successful body.
 */
public class NetworkException extends Exception
{
}
