/*
 * Holds a link path and share id returned by the server, and joins them into a shareable URL with
 * one query parameter.
 */
package veltenix;

public class ShareHandLink {

    public static final String PARAMETER_ID = "i";

    private String id;

    private String urlPath;

    public ShareHandLink() {
    }

    /**
     * Example: urlPath "h/view" and id "42" give "h/view?i=42". Both values go in as they are, so
     * a null field shows up as the text "null".
     */
    public final String buildUrl() {
        return urlPath + "?" + PARAMETER_ID + "=" + id;
    }

    public String getId() {
        return id;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }
}
