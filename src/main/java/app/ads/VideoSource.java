/*
 * One resolved link with a quality label. Priority and enabled come from the resolver's
 * matchedResolver, or are 0 and true when it is null.
 */
package app.ads;

public final class VideoSource {
    public final String url;
    public final String label;
    public final int priority;
    public final boolean enabled;

    public VideoSource(LinkResolver host, String url, String label) {
        super();
        this.url = url;
        this.label = label;
        SourceSettings matchedResolver = host.matchedResolver;
        priority= (matchedResolver==null) ? 0 : matchedResolver.priority;
        enabled= (matchedResolver==null) || matchedResolver.enabled;
    }
}
