/*
 * Holds one discovered renderer: its display name, icon URL, SOAP control URL, description
 * location and UUID.
 */
package dlna;

public final class DlnaDevice {
    public final String controlUrl, location, uuid;

    public final String friendlyName;
    public final String iconUrl;

    public DlnaDevice(String name, String icon, String controlUrl, String location, String uuid) {
        this.controlUrl = controlUrl;
        this.friendlyName = name;
        this.iconUrl = icon;
        this.location = location;
        this.uuid = uuid;
    }
}
