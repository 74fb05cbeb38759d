package app.ads;

public interface ResultListener2 {
    void onSuccess();

    void onError(int code);
}
