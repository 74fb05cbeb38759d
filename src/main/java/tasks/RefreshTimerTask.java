/*
 * On each timer tick sends a SOAP GetTransportInfo request to the connected renderer's control
 * URL, with a TransportStateCallback of kind 2 handling the answer.
 */
package tasks;

import java.util.TimerTask;

import dlna.DlnaController;
import dlna.DlnaDevice;
import dlna.TransportStateCallback;
import kc.HttpRequest;

/** DlnaController's poll (kind 1): asks the connected renderer for its transport state. */
public final class RefreshTimerTask extends TimerTask {
    public final DlnaController owner;
    public final int kind;

    public RefreshTimerTask(DlnaController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // While no renderer is connected the poll is skipped.
        DlnaDevice device = owner.device;
        // The device was read once into a local, so the check and the request see the same device
        // even if owner.device changes during the run.
        if (device == null) {
            return;
        }
        HttpRequest request = new HttpRequest(device.controlUrl, new TransportStateCallback(owner, 2),
                DlnaController.buildSoapBody("GetTransportInfo", null, ""));
        // Headers are set before execute, which sends the request.
        request.headers = DlnaController.buildHeaders("GetTransportInfo");
        request.execute();
    }
}
