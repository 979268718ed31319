// Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener.
package app.listeners;

public interface XmlParserBase {
    void d(Object error);
}
