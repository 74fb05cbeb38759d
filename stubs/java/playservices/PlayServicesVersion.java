// Stand-in for Play services' version constant.
package playservices;

public final class PlayServicesVersion {
    public static final int versionCode = 12451000;
}
