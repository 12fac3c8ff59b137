package epic.mychart.android.library.api.interfaces.listeners;

/**
 * Told whether the user agreed to the prominent disclosure shown before a permission request.
 */
public interface IWPProminentDisclosureCompleteListener {
    void onComplete(boolean agreed);
}
