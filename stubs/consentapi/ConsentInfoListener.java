// Stand-in for UMP's form load failure listener.
package consentapi;

public interface ConsentInfoListener {
    void onFormLoadFailed(FormError formError);
}
