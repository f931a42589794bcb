package cn.miritra.update.listener;

/**
 * Progress of one APK download; override the steps of interest.
 */
public abstract class OnSingleUpdateListener {

    /** The download has been handed to the system and runs in the background. */
    public void onStart() {
    }

    /** The APK is downloaded and the installer is being opened. */
    public void onSuccess() {
    }

    /** The download failed or could not be started. */
    public void onError() {
    }
}
