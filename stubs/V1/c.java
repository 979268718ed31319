// Stand-in for the consent SDK's OnConsentInfoUpdateSuccessListener.
package V1;

import app.listeners.CommentList;

public interface c extends CommentList {
    void p();
}
