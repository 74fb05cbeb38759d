// Stand-in for the media engine's TransferListener (media3 TransferListener).
package datasource;

public interface TransferListener {
    void onTransferInitializing();

    void onTransferStart(DataSpec dataSpec, boolean isNetwork);

    void onBytesTransferred(DataSpec dataSpec, boolean isNetwork, int bytes);

    void onTransferEnd(DataSpec dataSpec, boolean isNetwork);
}
